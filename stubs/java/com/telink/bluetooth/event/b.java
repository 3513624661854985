// Stand-in for the Telink mesh SDK's device status event (com.telink.bluetooth.event.b): written from the app's callers.
package com.telink.bluetooth.event;

import com.telink.bluetooth.light.DeviceInfo;

public class b extends a<DeviceInfo> {
    public b(Object sender, String type, DeviceInfo args) {
        super(sender, type, args);
    }
}
