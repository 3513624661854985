/*
 * Holds the process-wide Bluetooth connection state and the listeners told of each change.
 * BleGattCallbackImp drives it through the package-private setBleState. It also wraps the default
 * BluetoothAdapter to check or turn on Bluetooth.
 */
package com.jalsato.ajh730;

import android.bluetooth.BluetoothAdapter;

import java.util.ArrayList;
import java.util.List;

public class BleStateManager {

    private static BleStateManager instance;
    public static final int BLE_ON = 0x00;
    public static final int BLE_OFF = 0x01;
    public static final int DEV_CONNECTED = 0x02;
    public static final int DEV_DISCONNECTED = 0x03;
    public static final int START_CONNECT = 0x04;
    public static final int DEV_CONNECTED_FAIL = 0x05;
    /**
     * A static field, so every caller sees one value; it stays -1 until the first setBleState.
     */
    public static int BLE_STATE = -1;
    private BluetoothAdapter mBluetoothAdapter;
    private List<BleStateListener> bleStateListenerList;


    public static BleStateManager getInstance() {
        if (instance == null) {
            synchronized (BleStateManager.class) {
                if (instance == null)
                    instance = new BleStateManager();
            }
        }
        return instance;
    }

    private BleStateManager() {
        // getDefaultAdapter returns null on hardware without Bluetooth, which is why the adapter
        // methods check for null.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        bleStateListenerList = new ArrayList<>();
    }

    public void registerBleStateListener(BleStateListener listener) {
        // A listener already in the list is not added again, so it gets each change only once.
        if (!bleStateListenerList.contains(listener))
            bleStateListenerList.add(listener);
    }

    public void unRegisterBleStateListener(BleStateListener listener) {
        bleStateListenerList.remove(listener);
    }


    public int getBleState() {
        return BLE_STATE;
    }


    /**
     * Only DEV_CONNECTED counts: START_CONNECT or -1 return false.
     */
    public boolean isConnected() {
        return BLE_STATE == DEV_CONNECTED;
    }

    /**
     * 打开蓝牙
     */
    public void openBle() {
        if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
            mBluetoothAdapter.enable();
        }
    }

    /**
     * 蓝牙状态改变通知
     */
    void setBleState(int bleState) {
        // The state is stored before listeners run, so a listener that calls getBleState sees the
        // new value.
        BLE_STATE = bleState;
        // Listeners run on the caller's thread, in the order they registered.
        for (BleStateListener listener : bleStateListenerList) {
            listener.onStateChange(bleState);
        }
    }

    public boolean isBleEnable() {
        return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
    }
}
