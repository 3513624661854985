// Stand-in for the Telink mesh SDK's LeBluetooth (BLE scan switch): written from the app's callers.
package com.telink.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import java.util.UUID;

/**
 * Keeps one scan flag, so a second startScan returns false until stopScan clears it. The scan
 * callback ignores every result, so a scan started here reports no devices.
 */
public class LeBluetooth {

    private static LeBluetooth instance;
    private boolean scanning;

    private final BluetoothAdapter.LeScanCallback callback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        }
    };

    public static synchronized LeBluetooth getInstance() {
        if (instance == null) {
            instance = new LeBluetooth();
        }
        return instance;
    }

    public BluetoothAdapter getAdapter(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager != null ? manager.getAdapter() : BluetoothAdapter.getDefaultAdapter();
    }

    public synchronized boolean isScanning() {
        return scanning;
    }

    public synchronized boolean startScan(UUID[] serviceUuids) {
        if (scanning) {
            return false;
        }
        BluetoothAdapter a = BluetoothAdapter.getDefaultAdapter();
        if (a == null || !a.isEnabled()) {
            return false;
        }
        scanning = a.startLeScan(serviceUuids, callback);
        return scanning;
    }

    public synchronized void stopScan() {
        if (!scanning) {
            return;
        }
        BluetoothAdapter a = BluetoothAdapter.getDefaultAdapter();
        if (a != null) {
            a.stopLeScan(callback);
        }
        scanning = false;
    }
}
