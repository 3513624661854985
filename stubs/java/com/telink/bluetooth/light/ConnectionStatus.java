// Stand-in for the Telink mesh SDK's ConnectionStatus: written from the app's callers.
package com.telink.bluetooth.light;

public enum ConnectionStatus {
    OFF,
    ON,
    OFFLINE
}
