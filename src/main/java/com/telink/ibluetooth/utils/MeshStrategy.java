package com.telink.ibluetooth.utils;

/**
 * The app's mesh strategy, handed to the SDK by MoxaModule.doInitMesh.
 */
public class MeshStrategy extends com.telink.bluetooth.light.a {

    public MeshStrategy() {
    }
}
