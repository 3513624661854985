// Stand-in for the Telink mesh SDK's login parameters (com.telink.bluetooth.light.i): written from the app's callers.
package com.telink.bluetooth.light;

import java.util.HashMap;
import java.util.Map;

public class i {
    String meshName;
    String password;
    int timeoutSeconds;
    boolean autoConnect;
    final Map<String, Object> extras = new HashMap<>();

    public i a(String meshName) {
        this.meshName = meshName;
        return this;
    }

    public i b(String password) {
        this.password = password;
        return this;
    }

    public i a(int timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
        return this;
    }

    public i a(boolean autoConnect) {
        this.autoConnect = autoConnect;
        return this;
    }

    public i a(String key, Object value) {
        extras.put(key, value);
        return this;
    }
}
