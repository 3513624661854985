// Stand-in for the Telink mesh SDK's DeviceInfo bean: written from the app's callers.
package com.telink.bluetooth.light;

import java.io.Serializable;

public class DeviceInfo implements Serializable {

    /** 0 connecting, 3 logged in, 4 logged out. */
    public int status;
    public int meshAddress;
    public String deviceName;
    public String macAddress;
    public String meshName;
    public int meshUUID;
    public int productUUID;
}
