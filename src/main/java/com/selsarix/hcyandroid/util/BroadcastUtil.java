package com.selsarix.hcyandroid.util;

import android.content.Context;
import android.content.Intent;

import com.selsarix.hcyandroid.PayTypeBroadcastReceiver;

/**
 * Tells the pay-result screen what is being paid for: callers set BroadreserveID (a
 * ReserveType id, e.g. LECTURE or MY_LECTURE) and send the order type (a ReserveType type, e.g.
 * 10 for a lecture); PayTypeBroadcastReceiver keeps both for PaySuccessActivity.
 */
public class BroadcastUtil {

    public static final String ACTION_PAY_TYPE = "com.selsarix.hcyandroid.intent.action.PayTypeBroadcast";
    public static final String EXTRA_RESERVE_TYPE = "reserveType";
    public static final String EXTRA_RESERVE_ID = "reserveID";

    public static int BroadreserveID;

    public static void sendTypeToPayResult(Context context, int reserveType) {
        Intent intent = new Intent(context, PayTypeBroadcastReceiver.class);
        intent.setAction(ACTION_PAY_TYPE);
        intent.putExtra(EXTRA_RESERVE_TYPE, reserveType);
        intent.putExtra(EXTRA_RESERVE_ID, BroadreserveID);
        context.sendBroadcast(intent);
    }
}
