package com.selsarix.android.hcy.order;

import com.alibaba.fastjson.JSON;
import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.android.hcy.asynchttp.HcyHttpClient;
import com.selsarix.android.hcy.asynchttp.HcyHttpResponseHandler;
import com.tordador.bean.ScanCardDetailsBean;
import com.loopj.android.http.RequestParams;

/**
 * The member's service cards: those in the card package, a card looked up by its code, and
 * binding a card to the member.
 */
public class CardManager {

    /** The cards bound to the logged-in member, as a List of ScanCardDetailsBean. */
    public void getMyCards(AbstractDefaultHttpHandlerCallback callback) {
        HcyHttpClient.submitAutoLogin(HcyHttpClient.METHOD_GET, "/member/card/list.jhtml", new RequestParams(),
                new HcyHttpResponseHandler(callback) {
                    @Override
                    protected Object contentParse(String content) {
                        return JSON.parseArray(content, ScanCardDetailsBean.class);
                    }
                }, "memberId", callback.getContext());
    }

    /** The card with this code (a ScanCardDetailsBean), before it is bound. */
    public void getCardDetails(String code, AbstractDefaultHttpHandlerCallback callback) {
        RequestParams params = new RequestParams();
        params.put("code", code);
        HcyHttpClient.submitAutoLogin(HcyHttpClient.METHOD_POST, "/member/card/details.jhtml", params,
                new HcyHttpResponseHandler(callback) {
                    @Override
                    protected Object contentParse(String content) {
                        return JSON.parseObject(content, ScanCardDetailsBean.class);
                    }
                }, "memberId", callback.getContext());
    }

    /** Binds the card with this code to the logged-in member; the answer is the server's text. */
    public void bindCard(String code, AbstractDefaultHttpHandlerCallback callback) {
        RequestParams params = new RequestParams();
        params.put("code", code);
        HcyHttpClient.submitAutoLogin(HcyHttpClient.METHOD_POST, "/member/card/bindCard.jhtml", params,
                new HcyHttpResponseHandler(callback) {
                    @Override
                    protected Object contentParse(String content) {
                        return content;
                    }
                }, "memberId", callback.getContext());
    }
}
