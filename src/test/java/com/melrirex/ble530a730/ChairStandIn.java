package com.melrirex.ble530a730;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.Arrays;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for a massage chair at the Bluetooth layer (Robolectric's shadows): it advertises under its
 * name, takes a GATT connection, and offers a plain service with a write and an indicate characteristic
 * under its own UUIDs (the chair's real UUIDs are hidden by EncryptUtil and stay so).
 */
public class ChairStandIn {
    public static final UUID SERVICE = UUID.fromString("0000aa00-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("0000aa01-0000-1000-8000-00805f9b34fb");
    public static final UUID INDICATE = UUID.fromString("0000aa02-0000-1000-8000-00805f9b34fb");
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final BluetoothDevice device;
    private BluetoothGatt gatt;
    private BluetoothGattDescriptor clientConfig;

    public ChairStandIn(String name, String mac) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(mac);
        ShadowBluetoothDevice shadow = shadowOf(device);
        shadow.setName(name);
        // Answers a connection: offer the service, then report the link as up.
        shadow.setGattConnectionInterceptor(g -> {
            gatt = g;
            BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            service.addCharacteristic(new BluetoothGattCharacteristic(WRITE,
                    BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
            BluetoothGattCharacteristic indicate = new BluetoothGattCharacteristic(INDICATE,
                    BluetoothGattCharacteristic.PROPERTY_INDICATE, BluetoothGattCharacteristic.PERMISSION_READ);
            clientConfig = new BluetoothGattDescriptor(CLIENT_CONFIG,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE);
            indicate.addDescriptor(clientConfig);
            service.addCharacteristic(indicate);
            ShadowBluetoothGatt sg = shadowOf(g);
            sg.addDiscoverableService(service);
            sg.allowCharacteristicNotification(indicate);
            new Handler(Looper.getMainLooper()).post(() ->
                    shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED));
        });
        // Advertises: the next LE scan finds it.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, -50, 0));
    }

    /** The last frame a central wrote to the write characteristic, or null. */
    public byte[] lastWritten() {
        return gatt == null ? null : shadowOf(gatt).getLatestWrittenBytes();
    }

    /** Whether a central switched indications on for the indicate characteristic. */
    public boolean indicating() {
        return clientConfig != null
                && Arrays.equals(clientConfig.getValue(), BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
    }
}
