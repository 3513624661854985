/*
 * Screen that shows the order's description and price from the launching intent. Its button asks
 * PayRequest to pay with payType "other" and no card number. A "paid" status updates the result
 * line and opens PaySuccessActivity. Any other status, or an error answer from the server, is
 * shown in that same line. HTTP and network failures keep the callback's default toasts.
 */
package com.selsarix.android.hcy.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.android.hcy.view.TitleBarView;
import com.selsarix.hcyandroid.BaseActivity;
import com.selsarix.hcyandroid.PaySuccessActivity;
import com.selsarix.hcyandroid.util.SharedPreferenceUtil;

import java.text.DecimalFormat;

/**
 * 其他支付方式: pays the order (extras type, price, describe, orderId) by another channel
 * (找人代付) through the billing service and shows the outcome. A paid lecture order marks
 * healthlecturenum "3", so PaySuccessActivity also closes this screen.
 */
public class OtherPayActivity extends BaseActivity {

    /**
     * Static, so it keeps the most recently created instance, even after that instance is
     * destroyed, until another one replaces it.
     */
    public static Activity activity;
    private TextView tv_other_pay_result;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_other_pay);
        activity = this;
    }

    @Override
    public void initViews() {
        TitleBarView titleBarView = new TitleBarView();
        titleBarView.init(this, getString(R.string.pay_other_title), titleBarView, 1);
        tv_other_pay_result = (TextView) findViewById(R.id.tv_other_pay_result);
    }

    @Override
    public void initDatas() {
        final Intent intent = getIntent();
        // Missing extras fall back to 0, so an intent without orderId sends orderId 0 to the
        // billing service.
        final int type = intent.getIntExtra("type", 0);
        final double price = intent.getDoubleExtra("price", 0);
        final int orderId = intent.getIntExtra("orderId", 0);
        ((TextView) findViewById(R.id.tv_other_pay_describe)).setText(intent.getStringExtra("describe"));
        ((TextView) findViewById(R.id.tv_other_pay_price)).setText("¥" + new DecimalFormat("0.00").format(price));
        Button bt_other_pay = (Button) findViewById(R.id.bt_other_pay);
        bt_other_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_other_pay_result.setText(R.string.pay_paying);
                // The callback is built with this Activity as its context, so its default toasts
                // appear on this screen.
                PayRequest.pay(OtherPayActivity.this, orderId, type, price, "other", null,
                        new AbstractDefaultHttpHandlerCallback(OtherPayActivity.this) {
                            @Override
                            protected void onResponseSuccess(Object object) {
                                // Comparing against the constant also handles a null status, which
                                // takes the unpaid branch.
                                if (PayRequest.PAID.equals(object)) {
                                    tv_other_pay_result.setText(R.string.pay_paid);
                                    // Type 10 is the lecture order type given in PayView.init;
                                    // only that type writes "3" to healthlecturenum before
                                    // PaySuccessActivity starts.
                                    if (type == 10) {
                                        SharedPreferenceUtil.saveString("healthlecturenum", "3");
                                    }
                                    startActivity(new Intent(OtherPayActivity.this, PaySuccessActivity.class));
                                } else {
                                    tv_other_pay_result.setText(R.string.pay_unpaid_result);
                                }
                            }

                            @Override
                            protected void onResponseError(int responseCode, String responseText) {
                                // Replaces the default toast: the server's text is formatted into
                                // the result line instead.
                                tv_other_pay_result.setText(getString(R.string.pay_failed, responseText));
                            }
                        });
            }
        });
    }
}
