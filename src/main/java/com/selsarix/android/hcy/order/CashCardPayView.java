/*
 * Compound view with a card-number field and a pay button. init must supply the product and the
 * PayView, which carries out the payment and shows the result.
 */
package com.selsarix.android.hcy.order;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lorvanix.ky3h.R;

/**
 * 储值卡支付: pays the order of the given PayView with a cash card's number, for the product the
 * card is used on. The outcome is shown by the PayView.
 */
public class CashCardPayView extends LinearLayout {

    private String productId;
    private PayView payView;
    private EditText et_cash_card_no;

    public CashCardPayView(Context context) {
        this(context, null);
    }

    public CashCardPayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_cash_card_pay, this, true);
        et_cash_card_no = (EditText) findViewById(R.id.et_cash_card_no);
        Button bt_cash_card_pay = (Button) findViewById(R.id.bt_cash_card_pay);
        bt_cash_card_pay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so input made only of spaces counts as empty and gets the toast instead
                // of a request.
                String cardNo = et_cash_card_no.getText().toString().trim();
                if (TextUtils.isEmpty(cardNo)) {
                    Toast.makeText(getContext(), R.string.pay_cash_card_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Before init, a click with a card number entered does nothing.
                if (payView != null) {
                    // payType joins the fixed prefix and productId, so product 7 gives
                    // "cashCard:7"; before init, productId is null and gives "cashCard:null".
                    payView.pay("cashCard:" + productId, cardNo);
                }
            }
        });
    }

    public void init(String productId, PayView payView) {
        this.productId = productId;
        this.payView = payView;
    }
}
