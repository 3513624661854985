/*
 * Runs a serial-style session over a Bluetooth LE GATT link. The constructor checks for BLE
 * support and asks the adapter to turn on; doConnect then waits for the adapter, scans for a
 * device whose name contains btName, and connects to the first match. BLECallback discovers the
 * configured service, turns on notifications for the receive characteristic by writing its client
 * configuration descriptor, and then calls onConnected. Outgoing bytes are written to the send
 * characteristic, and incoming values go to parseData. The isScanning flag, cleared through
 * claimScan, decides whether a matching device or the timeout ends each scan.
 */
package com.selsarix.android.comm.iosession;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.selsarix.android.comm.AbstractCodec;
import com.selsarix.android.comm.AbstractDeviceActivity;
import com.selsarix.android.comm.AbstractIOSession;
import com.selsarix.android.comm.Error;
import com.selsarix.android.utils.ByteUtil;
import com.selsarix.android.utils.Logger;

import java.io.IOException;
import java.util.UUID;

/**
 * Bluetooth IOSession
 * <p/>
 * 蓝牙连接类，只支持蓝牙4.0串口
 *
 */
@SuppressLint("NewApi")
public class BluetoothBleIOSession extends AbstractIOSession {

    /**
     * Scan timeout in milliseconds, used as the postDelayed delay, so a scan with no matching
     * device ends with DEVICE_NOT_FOUND after 10 seconds.
     */
    private static final long SCAN_PERIOD = 10000;
    private BluetoothAdapter btAdapter;

    /**
     * Assigned in onLeScan when a matching device is found and null until then, which is why
     * doSendMessage and doClose test it first.
     */
    private BluetoothGatt bluetoothGatt;

    /**
     * Volatile so that the scan callback and the delayed timeout see the writes made by doConnect,
     * doClose and claimScan.
     */
    private volatile boolean isScanning = false;

    //蓝牙名字
    private String btName;

    //当前蓝牙服务的uuid
    private UUID uuidService;
    //蓝牙接收特征值的uuid
    private UUID uuidCharacterReceive;
    //客户端编写特征值的uuid
    private UUID uuidClientCharacterConfig;
    //发送特征值的uuid
    private UUID uuidCharaterSend;

    /**
     * Throws IOException if the device lacks the BLE feature or if no BluetoothManager or adapter
     * can be obtained.
     */
    public BluetoothBleIOSession(AbstractDeviceActivity activity, AbstractCodec codec) throws IOException {
        super(activity, codec);

        if (!this.activity.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_BLUETOOTH_LE)) {
            throw new IOException("本设备无法支持蓝牙BLE功能！");
        }

        BluetoothManager btManager = (BluetoothManager) this.activity
                .getSystemService(Context.BLUETOOTH_SERVICE);
        if (btManager == null) {
            throw new IOException("无法初始化BluetoothManager.");
        }

        this.btAdapter = btManager.getAdapter();
        if (this.btAdapter == null) {
            throw new IOException("无法初始化BluetoothAdapter.");
        }

        // enable() only requests that the adapter turn on and returns at once, so doConnect polls
        // isEnabled before it scans.
        if (!this.btAdapter.isEnabled()) {
            this.btAdapter.enable();
        }

        this.bluetoothGattCallback = new BLECallback();


        this.leScanCallback = new ScanCallback();
    }

    /**
     * Both callbacks are created once in the constructor, so the same leScanCallback instance
     * given to startLeScan can later be given to stopLeScan.
     */
    private final BluetoothGattCallback bluetoothGattCallback;
    private final BluetoothAdapter.LeScanCallback leScanCallback;

    private final class ScanCallback implements BluetoothAdapter.LeScanCallback {
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi,
                             byte[] scanRecord) {
            // Results that arrive after the scan was claimed or stopped are ignored. A device
            // matches when its non-empty name contains btName, so "ABC" matches "ABC-01".
            // claimScan is tested last, so only a matching device can claim the scan.
            if (isScanning) {

                Logger.i("UsbSerialIOSession", " ---检测到蓝牙设备：" + device.getName() + "\n" + "UUid-->" + device.getUuids() + "\n");

                //如果蓝牙设备存在UUID，打印内容
                if (device.getUuids() != null && device.getUuids().length > 0){
                    for (int i = 0;i < device.getUuids().length;i ++){
                        Log.i("UsbSerialIOSession", "uuid-->" + device.getUuids()[i] + "\n");
                    }
                }

                //当前是自己的蓝牙设备
                if (!TextUtils.isEmpty(device.getName()) && device.getName().contains(btName) && claimScan()) {
                    // The scan stops before the connection starts, and the pending timeout will
                    // then find claimScan false and do nothing.
                    btAdapter.stopLeScan(leScanCallback);
                    Logger.i("UsbSerialIOSession", " ---启动与设备的蓝牙连接：" + device.getName());

                    // With autoConnect set to false, a direct connection is requested, and its
                    // progress is reported to BLECallback.
                    bluetoothGatt = device.connectGatt(activity, false, bluetoothGattCallback);
                }

            }
        }
    }

    /**
     * Atomically tests and clears isScanning, so it returns true only to the first caller after a
     * scan starts. For example, if a device matches at 6 s, this returns true and clears the flag;
     * when the timeout calls it at 10 s it gets false and leaves the new connection alone.
     */
    private synchronized boolean claimScan() {
        boolean wasScanning = isScanning;
        isScanning = false;
        return wasScanning;
    }

    /**
     * Reuses the existing GATT when the session is already connected. Otherwise it waits for the
     * adapter and starts a fresh scan with a timeout.
     */
    @Override
    public void doConnect() {
        //如果当前已是连接状态，直接重新连接
        if (status == Status.CONNECTED && bluetoothGatt != null) {
            Logger.i("UsbSerialIOSession", "---存在已有蓝牙连接，进行重新连接。");
            bluetoothGatt.connect();
        } else {
            //等待蓝牙开起完成
            for (int i = 0; i < 10; i++) {
                // Polls up to 10 times, one second apart, and blocks the calling thread while
                // doing so. If the adapter comes up at 3.5 s, the pass at 4 s breaks out.
                if (!btAdapter.isEnabled()) {
                    Logger.i("UsbSerialIOSession", "---等待蓝牙启动完成。");
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        Logger.e("UsbSerialIOSession", e);
                    }
                } else {
                    break;
                }
            }

            // Checked again because the loop can end right after its last sleep, when the adapter
            // may just have turned on.
            if (this.btAdapter.isEnabled()) {
                // A Handler built this way uses the calling thread's Looper, so doConnect must run
                // on a thread that has one.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The connection fails here only if no matching device has claimed the
                        // scan in the meantime.
                        if (claimScan()) {
                            btAdapter.stopLeScan(leScanCallback);

                            onConnectFailed(Error.DEVICE_NOT_FOUND);
                        }
                    }
                }, SCAN_PERIOD);
                this.btAdapter.startLeScan(leScanCallback);
                // onLeScan ignores results until this flag is true.
                this.isScanning = true;
                Logger.i("UsbSerialIOSession", "---开始扫描蓝牙设备。");
            } else {
                // The adapter was still off after the whole wait.
                onConnectFailed(Error.ADAPTER_INIT_FAILED);
            }
        }
    }

    @Override
    public void doClose() {
        // Clearing isScanning here also makes any later scan result and the pending timeout do
        // nothing.
        if (isScanning) {
            Logger.i("UsbSerialIOSession", "---停止搜索蓝牙。");
            btAdapter.stopLeScan(leScanCallback);
            isScanning = false;
        }

        // Requests a disconnect and closes the GATT, since STATE_DISCONNECTED may never arrive.
        if (this.bluetoothGatt != null) {
            Logger.i("UsbSerialIOSession", "---准备断开蓝牙。");
            this.bluetoothGatt.disconnect();
            this.bluetoothGatt.close();
        }

    }

    /**
     * The service and send characteristic are looked up on every call. If either is missing, the
     * error is logged and the data is not sent; if there is no GATT, the session is closed.
     */
    @Override
    public void doSendMessage(final byte[] data) {
        if (bluetoothGatt != null) {
            BluetoothGattService gattService = bluetoothGatt.getService(uuidService);
            if (gattService != null) {
                BluetoothGattCharacteristic characteristic = gattService
                        .getCharacteristic(uuidCharaterSend);

                if (characteristic != null) {
                    characteristic.setValue(data);
                    this.bluetoothGatt.writeCharacteristic(characteristic);
                    Logger.i("UsbSerialIOSession", "发送新消息： Send Data = " + ByteUtil.bytesToHexString(data));
                } else {
                    Logger.e("UsbSerialIOSession", "characteristic为空！");
                }
            } else {
                Logger.e("UsbSerialIOSession", "gattService为空！");
            }
        } else {
            Logger.e("UsbSerialIOSession", "蓝牙连接不存在，无法发送消息！");
            close();
        }
    }


    /**
     * Drives the connection after connectGatt: the connected state leads to service discovery,
     * discovery leads to the descriptor write, and that write leads to onConnected.
     */
    private class BLECallback extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status,
                                            int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                Logger.i("UsbSerialIOSession", "---蓝牙连接成功。");
                // Discovery is started on handler's thread, and its result comes back in
                // onServicesDiscovered.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        bluetoothGatt.discoverServices();
                    }
                });
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // On disconnect, the GATT is closed before the session closes. Other states, such
                // as connecting, are ignored.
                bluetoothGatt.close();
                close();
            }

        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (gatt != null) {
                BluetoothGattService gattService = gatt.getService(uuidService);
                if (gattService != null) {
                    Logger.i("UsbSerialIOSession", "---蓝牙服务获取成功。");
                    //接收信息特征值
                    BluetoothGattCharacteristic characteristicReceive = gattService
                            .getCharacteristic(uuidCharacterReceive);
                    // If the receive characteristic or its configured descriptor is missing, the
                    // connection fails with SERVICE_NOT_SUPPORT.
                    BluetoothGattDescriptor descriptor = characteristicReceive == null ? null
                            : characteristicReceive.getDescriptor(uuidClientCharacterConfig);
                    if (descriptor == null) {
                        onConnectFailed(Error.SERVICE_NOT_SUPPORT);
                        return;
                    }
                    // Enabling notification locally only routes updates to
                    // onCharacteristicChanged. The peripheral starts sending them only after
                    // ENABLE_NOTIFICATION_VALUE is written to the descriptor, so both steps are
                    // needed.
                    gatt.setCharacteristicNotification(characteristicReceive, true);

                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    // onConnected runs once the descriptor write completes, or at once if the
                    // write could not be issued.
                    if (!gatt.writeDescriptor(descriptor)) {
                        onConnected();
                    }
                } else {
                    onConnectFailed(Error.SERVICE_NOT_SUPPORT);
                }
            } else {
                // A null gatt is reported as DRIVER_NOT_FOUND.
                onConnectFailed(Error.DRIVER_NOT_FOUND);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor,
                                      int status) {
            // Only a write to the configured client configuration descriptor completes the
            // connection.
            if (uuidClientCharacterConfig.equals(descriptor.getUuid())) {
                onConnected();
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {

            // Notifications from other characteristics are ignored. The whole value array goes to
            // parseData, so its length is the byte count.
            if(uuidCharacterReceive.equals(characteristic.getUuid())){
                final byte[] data = characteristic.getValue();
                parseData(data, data.length);
            }
        }

        @Override
        public void onCharacteristicRead(
                BluetoothGatt gatt,
                BluetoothGattCharacteristic characteristic,
                int status) {
            // Reads of the receive characteristic take the same route to parseData as
            // notifications.
            if(uuidCharacterReceive.equals(characteristic.getUuid())){
                final byte[] data = characteristic.getValue();
                parseData(data, data.length);
            }
        }

    }

    /**
     * Must be set before doConnect, because onLeScan calls contains(btName), which throws on null.
     */
    public void setBtName(String btName) {
        this.btName = btName;
    }

    public void setUuidService(UUID uuidService) {
        this.uuidService = uuidService;
    }

    public void setUuidCharacterReceive(UUID uuidCharacterReceive) {
        this.uuidCharacterReceive = uuidCharacterReceive;
    }

    /**
     * Also compared in onDescriptorWrite, so it must be non-null before the descriptor write
     * completes.
     */
    public void setUuidClientCharacterConfig(UUID uuidClientCharacterConfig) {
        this.uuidClientCharacterConfig = uuidClientCharacterConfig;
    }

    public void setUuidCharaterSend(UUID uuidCharaterSend) {
        this.uuidCharaterSend = uuidCharaterSend;
    }

    /**
     * Always returns -1 and leaves buffer untouched. Received bytes reach the session only through
     * parseData in BLECallback.
     */
    @Override
    public int read(byte[] buffer) throws IOException {
        return -1;
    }
}
