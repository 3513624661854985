/*
 * Shared connection callback that turns connection events into BleStateManager state codes. On a
 * successful connection it stores the device, broadcasts DEV_CONNECTED, asks
 * BleTransferController730 to open indications, and passes the device to DataManager.
 */
package com.jalsato.ajh730;

import android.bluetooth.BluetoothGatt;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.jalsato.DataManager;
import com.melrirex.ble530a730.ble.BleTransferController730;

public class BleGattCallbackImp extends BleGattCallback {
    private BleDevice device;
    private static BleGattCallbackImp instance;
    /**
     * Creates the single instance on first use; the second null check inside the lock stops two
     * threads from each creating one.
     */
    public static BleGattCallbackImp getInstance(){
        if (instance==null){
            synchronized (BleGattCallbackImp.class){
                if (instance==null)
                    instance=new BleGattCallbackImp();
            }
        }
        return instance;
    }

    /**
     * Null until the first successful connection; disconnecting does not clear it.
     */
    public BleDevice getDevice() {
        return device;
    }

    @Override
    public void onStartConnect() {
        BleStateManager.getInstance().setBleState(BleStateManager.START_CONNECT);
    }

    @Override
    public void onConnectFail(BleDevice bleDevice, BleException exception) {
        BleStateManager.getInstance().setBleState(BleStateManager.DEV_CONNECTED_FAIL);
    }

    @Override
    public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
        // The device is stored before the state is broadcast, so a listener reacting to
        // DEV_CONNECTED can already read it through getDevice.
        this.device = bleDevice;
        BleStateManager.getInstance().setBleState(BleStateManager.DEV_CONNECTED);
        BleTransferController730.getInstance().openBleIndicate();
        DataManager.getInstance().setBleDevice(device);
    }

    @Override
    public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
        BleStateManager.getInstance().setBleState(BleStateManager.DEV_DISCONNECTED);
    }
}
