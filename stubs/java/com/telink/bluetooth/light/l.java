// Stand-in for the Telink mesh SDK's update-mesh parameters (com.telink.bluetooth.light.l): written from the app's callers.
package com.telink.bluetooth.light;

import java.util.HashMap;
import java.util.Map;

public class l {
    String oldName;
    String oldPassword;
    String newName;
    String newPassword;
    final Map<String, Object> extras = new HashMap<>();

    public l a(String oldName) {
        this.oldName = oldName;
        return this;
    }

    public l c(String oldPassword) {
        this.oldPassword = oldPassword;
        return this;
    }

    public l b(String newName) {
        this.newName = newName;
        return this;
    }

    public l d(String newPassword) {
        this.newPassword = newPassword;
        return this;
    }

    public l a(String key, Object value) {
        extras.put(key, value);
        return this;
    }
}
