// Stand-in for the Telink mesh SDK's NotificationInfo: written from the app's callers.
// c holds what a node sent back: its 8-byte frame, then its mesh address, low byte first.
package com.telink.bluetooth.light;

public class NotificationInfo {
    public byte[] c;

    public NotificationInfo(byte[] c) {
        this.c = c;
    }
}
