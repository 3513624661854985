/*
 * Fetches a member child's consultation records in one GET request and hands the callback a parsed
 * list of Case.
 */
package com.selsarix.android.hcy.report;

import com.alibaba.fastjson.JSON;
import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.android.hcy.asynchttp.HcyHttpClient;
import com.selsarix.android.hcy.asynchttp.HcyHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * 病历存档: the video-consultation records of a member child.
 */
public class CaseManager {

    /**
     * All records at once; the reply is a List of Case.
     */
    public void getCaseList(int memberChildId, AbstractDefaultHttpHandlerCallback callback) {
        RequestParams params = new RequestParams();
        // No page parameter is sent, unlike the paged lists of RiskManager and RecordManager, so
        // one request returns the whole list.
        params.put("memberChildId", memberChildId);
        HcyHttpClient.submitAutoLogin(HcyHttpClient.METHOD_GET, "/member/medicRecord/list.jhtml", params,
                new HcyHttpResponseHandler(callback) {
                    @Override
                    protected Object contentParse(String content) {
                        // Maps each element of the reply's JSON array to a Case by its keys.
                        return JSON.parseArray(content, Case.class);
                    }
                }, "memberId", callback.getContext());
    }
}
