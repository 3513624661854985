// Stand-in for com.clj.fastble.BleManager of the FastBle fork (not served by any registry): the members
// the massage-chair code calls, scanning, connecting, writing and indicating through Android's Bluetooth
// API. The fork's licence check (isCheckSuccess) never passes here: there is no licence server to confirm
// the key and AppId given to init, so the chair controllers' gates stay closed.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleIndicateCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BleManager {

    private static final long SCAN_TIMEOUT = 10000;
    private static final long CONNECT_TIMEOUT = 10000;
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static BleManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Application context;
    private String key;
    private String appId;
    private boolean checkSuccess;

    private ScanCallback scanCallback;
    private BleScanCallback bleScanCallback;
    private final List<BleDevice> scanResults = new ArrayList<>();
    private final Runnable scanTimeout = new Runnable() {
        @Override
        public void run() {
            cancelScan();
        }
    };

    /** One entry per device connect() was called for, keyed by MAC. */
    private final Map<String, Connection> connections = new LinkedHashMap<>();

    protected BleManager() {
    }

    public static BleManager getInstance() {
        if (instance == null) {
            synchronized (BleManager.class) {
                if (instance == null) {
                    instance = new BleManager();
                }
            }
        }
        return instance;
    }

    /**
     * Keeps the credentials and runs the licence check. The check needs the maker's licence server,
     * which does not answer here, so it is refused and isCheckSuccess stays false.
     */
    public void init(Application app, String key, String appId) {
        this.context = app;
        this.key = key;
        this.appId = appId;
        this.checkSuccess = false;
    }

    public boolean isCheckSuccess() {
        return checkSuccess;
    }

    public String getKey() {
        return key;
    }

    public String getAppId() {
        return appId;
    }

    private BluetoothAdapter adapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    public boolean isBlueEnable() {
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.isEnabled();
    }

    public void enableBluetooth() {
        BluetoothAdapter adapter = adapter();
        if (adapter != null) {
            adapter.enable();
        }
    }

    // ---------------------------------------------------------------- scan

    /** Scans for 10 s; each new device goes to onScanning, the whole list to onScanFinished. */
    public void scan(final BleScanCallback callback) {
        if (callback == null) {
            return;
        }
        BluetoothLeScanner scanner = isBlueEnable() ? adapter().getBluetoothLeScanner() : null;
        if (scanner == null || scanCallback != null) {
            callback.onScanStarted(false);
            return;
        }
        bleScanCallback = callback;
        scanResults.clear();
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, final ScanResult result) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        found(result);
                    }
                });
            }

            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                for (ScanResult r : results) {
                    onScanResult(0, r);
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        cancelScan();
                    }
                });
            }
        };
        callback.onScanStarted(true);
        scanner.startScan(scanCallback);
        handler.postDelayed(scanTimeout, SCAN_TIMEOUT);
    }

    private void found(ScanResult result) {
        if (bleScanCallback == null) {
            return;
        }
        BluetoothDevice device = result.getDevice();
        for (BleDevice d : scanResults) {
            if (d.getMac().equals(device.getAddress())) {
                return;
            }
        }
        String name = result.getScanRecord() != null && result.getScanRecord().getDeviceName() != null
                ? result.getScanRecord().getDeviceName() : device.getName();
        BleDevice bleDevice = new BleDevice(device, name, result.getRssi());
        scanResults.add(bleDevice);
        bleScanCallback.onScanning(bleDevice);
    }

    public void cancelScan() {
        handler.removeCallbacks(scanTimeout);
        if (scanCallback == null) {
            return;
        }
        BluetoothLeScanner scanner = isBlueEnable() ? adapter().getBluetoothLeScanner() : null;
        if (scanner != null) {
            scanner.stopScan(scanCallback);
        }
        scanCallback = null;
        BleScanCallback callback = bleScanCallback;
        bleScanCallback = null;
        if (callback != null) {
            callback.onScanFinished(new ArrayList<>(scanResults));
        }
    }

    // ---------------------------------------------------------------- connect

    private class Connection extends BluetoothGattCallback {
        final BleDevice bleDevice;
        final BleGattCallback callback;
        BluetoothGatt gatt;
        boolean connected;
        boolean activeDisconnect;
        BleWriteCallback writeCallback;
        BluetoothGattCharacteristic writeCharacteristic;
        BleIndicateCallback indicateCallback;
        BluetoothGattCharacteristic indicateCharacteristic;
        final Runnable timeout = new Runnable() {
            @Override
            public void run() {
                failConnect(new BleException(BleException.ERROR_CODE_TIMEOUT, "connect timeout"));
            }
        };

        Connection(BleDevice bleDevice, BleGattCallback callback) {
            this.bleDevice = bleDevice;
            this.callback = callback;
        }

        void failConnect(BleException e) {
            handler.removeCallbacks(timeout);
            connections.remove(bleDevice.getMac());
            if (gatt != null) {
                gatt.close();
            }
            if (callback != null) {
                callback.onConnectFail(bleDevice, e);
            }
        }

        @Override
        public void onConnectionStateChange(final BluetoothGatt g, final int status, final int newState) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                        if (!g.discoverServices()) {
                            failConnect(new BleException(BleException.ERROR_CODE_GATT, "service discovery failed"));
                        }
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        if (connected) {
                            connected = false;
                            connections.remove(bleDevice.getMac());
                            g.close();
                            if (callback != null) {
                                callback.onDisConnected(activeDisconnect, bleDevice, g, status);
                            }
                        } else if (connections.get(bleDevice.getMac()) == Connection.this) {
                            failConnect(new BleException(BleException.ERROR_CODE_GATT, "gatt status " + status));
                        }
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt g, final int status) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (status != BluetoothGatt.GATT_SUCCESS) {
                        failConnect(new BleException(BleException.ERROR_CODE_GATT, "gatt status " + status));
                        return;
                    }
                    handler.removeCallbacks(timeout);
                    connected = true;
                    if (callback != null) {
                        callback.onConnectSuccess(bleDevice, g, status);
                    }
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, final BluetoothGattCharacteristic characteristic, final int status) {
            final byte[] value = characteristic.getValue();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    BleWriteCallback cb = writeCallback;
                    if (cb == null || characteristic != writeCharacteristic) {
                        return;
                    }
                    writeCallback = null;
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        cb.onWriteSuccess(1, 1, value);
                    } else {
                        cb.onWriteFailure(new BleException(BleException.ERROR_CODE_GATT, "gatt status " + status));
                    }
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, final BluetoothGattDescriptor descriptor, final int status) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    BleIndicateCallback cb = indicateCallback;
                    if (cb == null || descriptor.getCharacteristic() != indicateCharacteristic) {
                        return;
                    }
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        cb.onIndicateSuccess();
                    } else {
                        indicateCallback = null;
                        cb.onIndicateFailure(new BleException(BleException.ERROR_CODE_GATT, "gatt status " + status));
                    }
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, final BluetoothGattCharacteristic characteristic) {
            final byte[] value = characteristic.getValue();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    BleIndicateCallback cb = indicateCallback;
                    if (cb != null && characteristic == indicateCharacteristic && value != null) {
                        cb.onCharacteristicChanged(toHex(value));
                    }
                }
            });
        }
    }

    public BluetoothGatt connect(BleDevice bleDevice, BleGattCallback callback) {
        if (bleDevice == null || bleDevice.getDevice() == null) {
            return null;
        }
        Connection old = connections.get(bleDevice.getMac());
        if (old != null) {
            return old.gatt;
        }
        Connection c = new Connection(bleDevice, callback);
        connections.put(bleDevice.getMac(), c);
        if (callback != null) {
            callback.onStartConnect();
        }
        if (!isBlueEnable()) {
            c.failConnect(new BleException(BleException.ERROR_CODE_OTHER, "Bluetooth not enabled"));
            return null;
        }
        // Called without a transport argument, so Android chooses the transport, unlike stock
        // FastBle, which asks for TRANSPORT_LE on API 23 and up.
        c.gatt = bleDevice.getDevice().connectGatt(context, false, c);
        if (c.gatt == null) {
            c.failConnect(new BleException(BleException.ERROR_CODE_GATT, "connectGatt failed"));
            return null;
        }
        handler.postDelayed(c.timeout, CONNECT_TIMEOUT);
        return c.gatt;
    }

    public void disconnect(BleDevice bleDevice) {
        if (bleDevice == null) {
            return;
        }
        Connection c = connections.get(bleDevice.getMac());
        if (c == null || c.gatt == null) {
            return;
        }
        c.activeDisconnect = true;
        c.gatt.disconnect();
        if (c.connected) {
            // The stack reports the change through onConnectionStateChange.
            c.onConnectionStateChange(c.gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        } else {
            handler.removeCallbacks(c.timeout);
            connections.remove(bleDevice.getMac());
            c.gatt.close();
        }
    }

    public boolean isConnected(BleDevice bleDevice) {
        if (bleDevice == null) {
            return false;
        }
        Connection c = connections.get(bleDevice.getMac());
        return c != null && c.connected;
    }

    public List<BleDevice> getAllConnectedDevice() {
        List<BleDevice> list = new ArrayList<>();
        for (Connection c : connections.values()) {
            if (c.connected) {
                list.add(c.bleDevice);
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- write / indicate

    /** Finds the characteristic, or null after reporting why through fail. */
    private BluetoothGattCharacteristic characteristic(Connection c, String serviceUuid, String characteristicUuid,
                                                       Failure fail) {
        if (c == null || !c.connected) {
            fail.report(new BleException(BleException.ERROR_CODE_OTHER, "device not connected"));
            return null;
        }
        UUID service;
        UUID characteristic;
        try {
            service = UUID.fromString(serviceUuid);
            characteristic = UUID.fromString(characteristicUuid);
        } catch (RuntimeException e) {
            fail.report(new BleException(BleException.ERROR_CODE_OTHER, "not a UUID: " + e.getMessage()));
            return null;
        }
        BluetoothGattService s = c.gatt.getService(service);
        BluetoothGattCharacteristic ch = s == null ? null : s.getCharacteristic(characteristic);
        if (ch == null) {
            fail.report(new BleException(BleException.ERROR_CODE_OTHER, "this characteristic not support"));
        }
        return ch;
    }

    private interface Failure {
        void report(BleException e);
    }

    public void write(BleDevice bleDevice, String serviceUuid, String writeUuid, final byte[] data,
                      final BleWriteCallback callback) {
        final Connection c = bleDevice == null ? null : connections.get(bleDevice.getMac());
        BluetoothGattCharacteristic ch = characteristic(c, serviceUuid, writeUuid, new Failure() {
            @Override
            public void report(BleException e) {
                if (callback != null) {
                    callback.onWriteFailure(e);
                }
            }
        });
        if (ch == null) {
            return;
        }
        if (data == null) {
            if (callback != null) {
                callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "the data to write is null"));
            }
            return;
        }
        // Each connection holds only one pending write callback in this stub, so writing a second
        // characteristic before the first write answers leaves the first callback unanswered,
        // unlike stock FastBle, which keeps its write callbacks per characteristic UUID.
        c.writeCallback = callback;
        c.writeCharacteristic = ch;
        // The whole array goes into one writeCharacteristic call and success is reported as packet
        // 1 of 1 in this stub, unlike stock FastBle, whose write by default splits data longer
        // than 20 bytes into 20-byte packets and reports each packet's index and the total.
        ch.setValue(data);
        boolean started;
        try {
            started = c.gatt.writeCharacteristic(ch);
        } catch (RuntimeException e) {
            started = false;
        }
        if (!started) {
            c.writeCallback = null;
            if (callback != null) {
                callback.onWriteFailure(new BleException(BleException.ERROR_CODE_GATT, "gatt writeCharacteristic fail"));
            }
        }
    }

    public void indicate(BleDevice bleDevice, String serviceUuid, String indicateUuid, final BleIndicateCallback callback) {
        final Connection c = bleDevice == null ? null : connections.get(bleDevice.getMac());
        Failure fail = new Failure() {
            @Override
            public void report(BleException e) {
                if (callback != null) {
                    callback.onIndicateFailure(e);
                }
            }
        };
        BluetoothGattCharacteristic ch = characteristic(c, serviceUuid, indicateUuid, fail);
        if (ch == null) {
            return;
        }
        BluetoothGattDescriptor descriptor = ch.getDescriptor(CLIENT_CONFIG);
        if (!c.gatt.setCharacteristicNotification(ch, true) || descriptor == null) {
            fail.report(new BleException(BleException.ERROR_CODE_GATT, "gatt setCharacteristicNotification fail"));
            return;
        }
        // Only one indicate callback and characteristic are kept per connection here, so
        // indicating a second characteristic stops the first one's values from reaching its
        // callback, unlike stock FastBle, which keeps its indicate callbacks per characteristic
        // UUID.
        c.indicateCallback = callback;
        c.indicateCharacteristic = ch;
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
        boolean started;
        try {
            started = c.gatt.writeDescriptor(descriptor);
        } catch (RuntimeException e) {
            started = false;
        }
        if (!started) {
            c.indicateCallback = null;
            fail.report(new BleException(BleException.ERROR_CODE_GATT, "gatt writeDescriptor fail"));
        }
    }

    private static String toHex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
