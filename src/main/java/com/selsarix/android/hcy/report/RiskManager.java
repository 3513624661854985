package com.selsarix.android.hcy.report;

import com.alibaba.fastjson.JSON;
import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.android.hcy.asynchttp.HcyHttpClient;
import com.selsarix.android.hcy.asynchttp.HcyHttpResponseHandler;
import com.selsarix.hcyandroid.bean.VisceraIdentityResult;
import com.loopj.android.http.RequestParams;

/**
 * 脏腑辨识 (viscera identification) results of a member child.
 */
public class RiskManager {

    /**
     * One page of results; the reply is a List of VisceraIdentityResult, empty past the last page.
     */
    public void getIdentityReportList(String memberChildId, String page, AbstractDefaultHttpHandlerCallback callback) {
        RequestParams params = new RequestParams();
        params.put("memberChildId", memberChildId);
        // The page goes first in the URL (see RecordManager.getReportListByTag).
        HcyHttpClient.submitAutoLogin(HcyHttpClient.METHOD_GET, "/member/risk/identityReportList.jhtml?pageNumber=" + page, params,
                new HcyHttpResponseHandler(callback) {
                    @Override
                    protected Object contentParse(String content) {
                        return JSON.parseArray(content, VisceraIdentityResult.class);
                    }
                }, "memberId", callback.getContext());
    }
}
