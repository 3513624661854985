// Stand-in for the Telink mesh SDK's LightPeripheral (a node seen in a scan): written from the app's callers.
package com.telink.bluetooth.light;

import android.bluetooth.BluetoothDevice;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one scanned node's parsed advertisement. setNewMeshAddress stores a separate value, so
 * getMeshAddress keeps returning the advertised address.
 */
public class LightPeripheral {

    private final BluetoothDevice device;
    final int rssi;
    final String meshName;
    final int meshAddress;
    final int meshUUID;
    final int productUUID;
    final int status;
    int newMeshAddress = -1;
    final Map<String, String> advProperties = new HashMap<>();

    LightPeripheral(BluetoothDevice device, int rssi, String meshName, int meshAddress,
                    int meshUUID, int productUUID, int status) {
        this.device = device;
        this.rssi = rssi;
        this.meshName = meshName;
        this.meshAddress = meshAddress;
        this.meshUUID = meshUUID;
        this.productUUID = productUUID;
        this.status = status;
    }

    public String getAdvPropertyAsString(String key) {
        return advProperties.get(key);
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getMacAddress() {
        return device.getAddress();
    }

    public String getMeshNameStr() {
        return meshName;
    }

    public int getMeshAddress() {
        return meshAddress;
    }

    public void setNewMeshAddress(int address) {
        this.newMeshAddress = address;
    }

    public int getMeshUUID() {
        return meshUUID;
    }

    public int getProductUUID() {
        return productUUID;
    }

    public int getStatus() {
        return status;
    }
}
