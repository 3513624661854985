// Stand-in for the Telink mesh SDK's MeshStatusNotify: written from the app's callers.
package com.telink.bluetooth.light;

public class MeshStatusNotify {

    public static class StatusItem {
        public int meshAddress;
        public ConnectionStatus connectionStatus;

        public StatusItem(int meshAddress, ConnectionStatus connectionStatus) {
            this.meshAddress = meshAddress;
            this.connectionStatus = connectionStatus;
        }
    }
}
