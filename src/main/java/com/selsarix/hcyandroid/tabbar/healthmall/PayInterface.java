/*
 * Answers a page's pay call at once with "unpaid" and does not use orderSn. The call arrives on a
 * WebView bridge thread, so the toast is posted to the UI thread with runOnUiThread while the
 * string returns to the script right away.
 */
package com.selsarix.hcyandroid.tabbar.healthmall;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.lorvanix.ky3h.R;

/**
 * 网页里的 payInterface：页面发起订单支付。本应用里没有支付渠道，支付一律答复未支付。
 */
public class PayInterface {

    public static final String UNPAID = "unpaid";

    private Activity activity;

    public PayInterface(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public String pay(String orderSn) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, R.string.pay_unpaid, Toast.LENGTH_SHORT).show();
            }
        });
        return UNPAID;
    }
}
