// Stand-in for the Telink mesh SDK's notification event (com.telink.bluetooth.event.d): written from the app's callers.
package com.telink.bluetooth.event;

import com.telink.bluetooth.light.NotificationInfo;

public class d extends a<NotificationInfo> {
    public d(Object sender, String type, NotificationInfo args) {
        super(sender, type, args);
    }
}
