// Stand-in for the Telink mesh SDK's MeshEvent (errors, offline, mesh updates): written from the app's callers.
package com.telink.bluetooth.event;

import com.telink.bluetooth.light.DeviceInfo;

public class MeshEvent extends a<DeviceInfo> {
    public MeshEvent(Object sender, String type, DeviceInfo args) {
        super(sender, type, args);
    }

    public DeviceInfo getDeviceInfo() {
        return args;
    }
}
