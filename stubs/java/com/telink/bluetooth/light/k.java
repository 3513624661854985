// Stand-in for the Telink mesh SDK's connect parameters (com.telink.bluetooth.light.k): written from the app's callers.
package com.telink.bluetooth.light;

public class k {
    int retries;
    int intervalMs;

    public k a(int retries) {
        this.retries = retries;
        return this;
    }

    public k b(int intervalMs) {
        this.intervalMs = intervalMs;
        return this;
    }
}
