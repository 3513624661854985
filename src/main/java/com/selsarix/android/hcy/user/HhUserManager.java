package com.selsarix.android.hcy.user;

import com.alibaba.fastjson.JSON;
import com.galmenix.bean.MemberInfoBean;
import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.android.hcy.asynchttp.HcyHttpClient;
import com.selsarix.android.hcy.asynchttp.HcyHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * The logged-in member's account at the video-doctor (HH) service.
 */
public class HhUserManager {

    /**
     * The reply is a MemberInfoBean; its token opens the member's medical records (HHDoctor.getMedicDetailUrl).
     */
    public void getMemberInfo(AbstractDefaultHttpHandlerCallback callback) {
        HcyHttpClient.submitAutoLogin(HcyHttpClient.METHOD_GET, "/member/hh/memberInfo.jhtml", new RequestParams(),
                new HcyHttpResponseHandler(callback) {
                    @Override
                    protected Object contentParse(String content) {
                        return JSON.parseObject(content, MemberInfoBean.class);
                    }
                }, "memberId", callback.getContext());
    }
}
