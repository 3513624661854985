// Stand-in for the Telink mesh SDK's bind parameters (com.telink.bluetooth.light.j): written from the app's callers.
package com.telink.bluetooth.light;

public class j {
    String meshName;
    String password;
    int timeoutSeconds;
    DeviceInfo device;

    public j a(String meshName) {
        this.meshName = meshName;
        return this;
    }

    public j b(String password) {
        this.password = password;
        return this;
    }

    public j a(int timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
        return this;
    }

    public j a(DeviceInfo device) {
        this.device = device;
        return this;
    }
}
