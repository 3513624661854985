/*
 * Fetches the uploaded report list with one GET and hands it to the callback as parsed objects.
 */
package com.tordador.manager;

import com.alibaba.fastjson.JSON;
import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.android.hcy.asynchttp.HcyHttpClient;
import com.selsarix.android.hcy.asynchttp.HcyHttpResponseHandler;
import com.tordador.bean.ReportListBean;
import com.loopj.android.http.RequestParams;

/**
 * 我的上传报告: the reports the chosen member child uploaded (UploadReportActivity).
 */
public class CaseReportManager {

    /**
     * The reply is a List of ReportListBean, newest first.
     */
    public void reportList(AbstractDefaultHttpHandlerCallback callback) {
        // submitAutoLogin is given memberChildId here, where the consult and amount calls give
        // memberId.
        HcyHttpClient.submitAutoLogin(HcyHttpClient.METHOD_GET, "/member/memberHealthr/list.jhtml", new RequestParams(),
                new HcyHttpResponseHandler(callback) {
                    @Override
                    protected Object contentParse(String content) {
                        // fastjson turns the body, a JSON array, into a List of ReportListBean
                        // that becomes the callback's result.
                        return JSON.parseArray(content, ReportListBean.class);
                    }
                }, "memberChildId", callback.getContext());
    }
}
