// Stand-in for the Telink mesh SDK's OnlineStatusEvent: written from the app's callers.
package com.telink.bluetooth.event;

import com.telink.bluetooth.light.MeshStatusNotify;

import java.util.List;

public class OnlineStatusEvent extends a<List<MeshStatusNotify.StatusItem>> {
    public OnlineStatusEvent(Object sender, String type, List<MeshStatusNotify.StatusItem> args) {
        super(sender, type, args);
    }

    public List getStatusList() {
        return args;
    }
}
