// Stand-in for the Telink mesh SDK's DeviceStatusEvent: written from the app's callers. It is the
// EVENT_STATUS_CHANGED event, which the app casts both to event.b and to this class.
package com.telink.bluetooth.event;

import com.telink.bluetooth.light.DeviceInfo;

public class DeviceStatusEvent extends b {
    public DeviceStatusEvent(Object sender, String type, DeviceInfo args) {
        super(sender, type, args);
    }
}
