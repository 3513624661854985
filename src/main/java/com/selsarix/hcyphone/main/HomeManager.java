/*
 * Requests the home page pictures from the index endpoint through the auto-login client and parses
 * the JSON array reply into IndexPicBean objects.
 */
package com.selsarix.hcyphone.main;

import com.alibaba.fastjson.JSON;
import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.android.hcy.asynchttp.HcyHttpClient;
import com.selsarix.android.hcy.asynchttp.HcyHttpResponseHandler;
import com.selsarix.hcyphone.bean.IndexPicBean;
import com.loopj.android.http.RequestParams;

public class HomeManager {
    public void getIndexPic(AbstractDefaultHttpHandlerCallback callback) {
        RequestParams params = new RequestParams();
        HcyHttpClient.submitAutoLogin(0, "/mobile/index/newIndexpic.jhtml", params, new HcyHttpResponseHandler(callback) {
            @Override
            protected Object contentParse(String response) {
                // The reply must be a JSON array whose items map onto IndexPicBean fields; the
                // parsed list is returned as the content.
                return JSON.parseArray(response, IndexPicBean.class);
            }
        }, "memberId", callback.getContext());
    }
    
}
