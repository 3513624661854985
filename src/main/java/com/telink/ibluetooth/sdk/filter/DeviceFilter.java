/*
 * Single-method predicate that decides whether a scanned Bluetooth device is accepted.
 */
package com.telink.ibluetooth.sdk.filter;

import android.bluetooth.BluetoothDevice;

public interface DeviceFilter {
    boolean accept(BluetoothDevice device);
}
