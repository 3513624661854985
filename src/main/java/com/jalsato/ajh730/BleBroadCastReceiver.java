/*
 * Passes the system Bluetooth on and off broadcasts to BleStateManager as BLE_ON or BLE_OFF.
 */
package com.jalsato.ajh730;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 监听系统蓝牙开关，转给BleStateManager
 */
public class BleBroadCastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action that reaches this receiver is ignored.
        if (!BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
            return;
        }
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        // Only the settled states are passed on; turning on, turning off and the ERROR default
        // leave the stored state unchanged.
        if (state == BluetoothAdapter.STATE_ON) {
            BleStateManager.getInstance().setBleState(BleStateManager.BLE_ON);
        } else if (state == BluetoothAdapter.STATE_OFF) {
            BleStateManager.getInstance().setBleState(BleStateManager.BLE_OFF);
        }
    }
}
