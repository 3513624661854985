/*
 * Package-private helper that posts a payment for one order under the member's login. It reduces
 * the JSON answer to its paymentStatus string, which is passed to the callback.
 */
package com.selsarix.android.hcy.order;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.android.hcy.asynchttp.HcyHttpClient;
import com.selsarix.android.hcy.asynchttp.HcyHttpResponseHandler;

/**
 * Asks the billing service to pay an order; the callback gets the order's payment status after
 * the attempt ("paid", or "unpaid" when the payment did not go through).
 */
class PayRequest {

    static final String PAID = "paid";

    static void pay(Context context, int orderId, int type, double amount, String payType, String cardNo,
                    AbstractDefaultHttpHandlerCallback callback) {
        RequestParams params = new RequestParams();
        params.put("orderId", orderId);
        params.put("type", type);
        // The amount is sent as a decimal string from String.valueOf, so 12.5 becomes "12.5" and
        // 30 becomes "30.0".
        params.put("amount", String.valueOf(amount));
        params.put("payType", payType);
        // cardNo is sent only when one is given; callers pass null for channels without a card,
        // and the parameter is then left out.
        if (cardNo != null) {
            params.put("cardNo", cardNo);
        }
        HcyHttpClient.submitAutoLogin(HcyHttpClient.METHOD_POST, "/member/payment/pay.jhtml", params,
                new HcyHttpResponseHandler(callback) {
                    @Override
                    protected Object contentParse(String response) {
                        JSONObject result = JSON.parseObject(response);
                        // A null parse result gives null rather than an exception, and a missing
                        // paymentStatus also gives null; callers treat both as unpaid.
                        return result == null ? null : result.getString("paymentStatus");
                    }
                }, "memberId", context);
    }
}
