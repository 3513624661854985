package com.selsarix.android.hcy.order;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.selsarix.android.hcy.OnCompleteListener;
import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.hcyandroid.PaySuccessActivity;

import java.text.DecimalFormat;

/**
 * 支付: shows what is paid for and how much, lets the member pick a channel and pays the order
 * through the billing service. The result is shown here; a paid order runs the complete listener
 * and opens PaySuccessActivity.
 */
public class PayView extends LinearLayout {

    private int type;
    private double price;
    private String orderSn;
    private String describe;
    private int orderId;
    private OnCompleteListener onCompleteListener;
    private TextView tv_pay_describe;
    private TextView tv_pay_price;
    private TextView tv_pay_result;
    private RadioGroup rg_pay_channel;

    public PayView(Context context) {
        this(context, null);
    }

    public PayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_pay, this, true);
        tv_pay_describe = (TextView) findViewById(R.id.tv_pay_describe);
        tv_pay_price = (TextView) findViewById(R.id.tv_pay_price);
        tv_pay_result = (TextView) findViewById(R.id.tv_pay_result);
        rg_pay_channel = (RadioGroup) findViewById(R.id.rg_pay_channel);
        Button bt_pay_now = (Button) findViewById(R.id.bt_pay_now);
        bt_pay_now.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String payType = rg_pay_channel.getCheckedRadioButtonId() == R.id.rb_pay_alipay ? "alipay" : "weixin";
                pay(payType, null);
            }
        });
        TextView tv_pay_other = (TextView) findViewById(R.id.tv_pay_other);
        tv_pay_other.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), OtherPayActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("price", price);
                intent.putExtra("describe", describe);
                intent.putExtra("orderId", orderId);
                getContext().startActivity(intent);
            }
        });
    }

    /**
     * @param type     the order type (ReserveType, e.g. 10 for a lecture)
     * @param price    the amount to pay
     * @param orderSn  the order number, if the caller has one
     * @param describe what is paid for
     * @param orderId  the order to pay
     */
    public void init(int type, double price, String orderSn, String describe, int orderId) {
        this.type = type;
        this.price = price;
        this.orderSn = orderSn;
        this.describe = describe;
        this.orderId = orderId;
        tv_pay_describe.setText(describe);
        tv_pay_price.setText("¥" + new DecimalFormat("0.00").format(price));
        tv_pay_result.setText("");
    }

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

    /** Pays the order by the given channel (a cash card with its number). */
    void pay(String payType, String cardNo) {
        tv_pay_result.setText(R.string.pay_paying);
        PayRequest.pay(getContext(), orderId, type, price, payType, cardNo,
                new AbstractDefaultHttpHandlerCallback(getContext()) {
                    @Override
                    protected void onResponseSuccess(Object object) {
                        showResult((String) object);
                    }

                    @Override
                    protected void onResponseError(int responseCode, String responseText) {
                        tv_pay_result.setText(getContext().getString(R.string.pay_failed, responseText));
                    }
                });
    }

    private void showResult(String paymentStatus) {
        if (PayRequest.PAID.equals(paymentStatus)) {
            tv_pay_result.setText(R.string.pay_paid);
            if (onCompleteListener != null) {
                onCompleteListener.onComplete();
            }
            getContext().startActivity(new Intent(getContext(), PaySuccessActivity.class));
        } else {
            tv_pay_result.setText(R.string.pay_unpaid_result);
        }
    }
}
