package com.tordador.manager;

import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.android.hcy.asynchttp.HcyHttpClient;
import com.selsarix.android.hcy.asynchttp.HcyHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * The logged-in member's counts for the "My" tab: points ("integrals"), favourites ("collect") and
 * cards ("card"). The answer is handed on as the JSON text.
 */
public class AmountManager {

    public void getAmount(AbstractDefaultHttpHandlerCallback callback) {
        HcyHttpClient.submitAutoLogin(HcyHttpClient.METHOD_GET, "/member/amount.jhtml", new RequestParams(),
                new HcyHttpResponseHandler(callback) {
                    @Override
                    protected Object contentParse(String content) {
                        return content;
                    }
                }, "memberId", callback.getContext());
    }
}
