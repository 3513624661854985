// Stand-in for the Telink mesh SDK's mesh strategy (com.telink.bluetooth.light.a): written from the app's callers.
// The app hands its own strategy (com.telink.ibluetooth.utils.MeshStrategy) to a(); the stand-in keeps it.
package com.telink.bluetooth.light;

public class a {

    private static a current;

    public static void a(a strategy) {
        current = strategy;
    }

    static a current() {
        return current;
    }
}
