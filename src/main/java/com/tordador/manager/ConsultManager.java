/*
 * Sends a new consultation with POST and reads the list with GET, both through submitAutoLogin
 * with memberId. The send returns the server's raw text, while the list comes back parsed into
 * ConsultBean objects.
 */
package com.tordador.manager;

import com.alibaba.fastjson.JSON;
import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.android.hcy.asynchttp.HcyHttpClient;
import com.selsarix.android.hcy.asynchttp.HcyHttpResponseHandler;
import com.tordador.bean.ConsultBean;
import com.loopj.android.http.RequestParams;

/**
 * The member's picture-text consultations: ask one, list those asked (newest first).
 */
public class ConsultManager {

    public void submitConsult(String content, AbstractDefaultHttpHandlerCallback callback) {
        RequestParams params = new RequestParams();
        // The question text is the single form field of the request.
        params.put("content", content);
        HcyHttpClient.submitAutoLogin(HcyHttpClient.METHOD_POST, "/member/consult/save.jhtml", params,
                new HcyHttpResponseHandler(callback) {
                    @Override
                    protected Object contentParse(String content) {
                        // This content is the reply body, which shadows the question parameter; it
                        // is passed on unparsed.
                        return content;
                    }
                }, "memberId", callback.getContext());
    }

    /** A List of ConsultBean. */
    public void getConsults(AbstractDefaultHttpHandlerCallback callback) {
        HcyHttpClient.submitAutoLogin(HcyHttpClient.METHOD_GET, "/member/consult/list.jhtml", new RequestParams(),
                new HcyHttpResponseHandler(callback) {
                    @Override
                    protected Object contentParse(String content) {
                        // Expects a JSON array; each element fills one ConsultBean.
                        return JSON.parseArray(content, ConsultBean.class);
                    }
                }, "memberId", callback.getContext());
    }
}
