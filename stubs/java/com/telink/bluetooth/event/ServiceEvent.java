// Stand-in for the Telink mesh SDK's ServiceEvent (light service bound / unbound): written from the app's callers.
package com.telink.bluetooth.event;

import android.os.IBinder;

public class ServiceEvent extends a<IBinder> {
    public ServiceEvent(Object sender, String type, IBinder args) {
        super(sender, type, args);
    }
}
