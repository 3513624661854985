package com.selsarix.hcyandroid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selsarix.hcyandroid.util.BroadcastUtil;

/**
 * Keeps the order type and reservation id of the payment under way (sent by
 * BroadcastUtil.sendTypeToPayResult) for PaySuccessActivity, which routes by them.
 */
public class PayTypeBroadcastReceiver extends BroadcastReceiver {

    public static int reserveType;
    public static int reserveID;

    @Override
    public void onReceive(Context context, Intent intent) {
        reserveType = intent.getIntExtra(BroadcastUtil.EXTRA_RESERVE_TYPE, 0);
        reserveID = intent.getIntExtra(BroadcastUtil.EXTRA_RESERVE_ID, 0);
    }
}
