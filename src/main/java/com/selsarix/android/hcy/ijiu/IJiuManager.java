/*
 * Turns moxibustion device records into form posts for the server. Four EventBus subscribers, run
 * on the main thread, each wrap one incoming bean and pass it to the matching submit method with a
 * callback that only logs. Each submit method sends a member value plus either single fields or
 * the whole list serialized by fastjson as the data parameter, and posts it through
 * HcyHttpClient.submitNoPre to its own endpoint. The subscribers fire only while an instance is
 * registered on an EventBus; the submit methods can also be called directly with any callback.
 */
package com.selsarix.android.hcy.ijiu;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.android.hcy.asynchttp.HcyHttpClient;
import com.selsarix.android.hcy.asynchttp.HcyHttpResponseHandler;
import com.welnenix.moxademo.jiuliaoData.ActiviteInfo;
import com.welnenix.moxademo.jiuliaoData.ErrorLog;
import com.welnenix.moxademo.jiuliaoData.I9DataHttp;
import com.welnenix.moxademo.jiuliaoData.I9DataJDF;
import com.loopj.android.http.RequestParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Collections;
import java.util.List;

public class IJiuManager {
    private final static  String TAG = "IJiuManager";

    /**
     * The moxibustion screen posts its usage beans on the EventBus; registered there, this
     * manager uploads each one as it comes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActiviteInfo(ActiviteInfo activiteInfo) {
        sumbitActivitedData(activiteInfo, new UploadCallback());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onI9DataHttp(I9DataHttp i9Data) {
        // Wraps the single reading in a one-element list so it can reuse the batch upload path,
        // which serializes the list as a JSON array.
        sumbitDatatest(Collections.singletonList(i9Data), new UploadCallback());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onI9DataJDF(I9DataJDF i9DataJDF) {
        sumbitDataforjiudaifutest(Collections.singletonList(i9DataJDF), new UploadCallback());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorLog(ErrorLog errorLog) {
        sumbitIJiuError(Collections.singletonList(errorLog), new UploadCallback());
    }

    /** Uploads run in the background: the answer is only logged. */
    private static class UploadCallback extends AbstractDefaultHttpHandlerCallback {

        /**
         * Passes null to the base callback; success only logs the parsed object, and no other
         * outcome is overridden here.
         */
        UploadCallback() {
            super(null);
        }

        @Override
        protected void onResponseSuccess(Object obj) {
            Log.d(TAG, "uploaded: " + obj);
        }
    }

    /**
     * Sends the activation fields as separate form parameters rather than JSON; the callback
     * receives the raw response text, which is also logged.
     */
    public void sumbitActivitedData(ActiviteInfo activiteInfo, AbstractDefaultHttpHandlerCallback callback){

        RequestParams params=new RequestParams();
        params.put("member",activiteInfo.getMember());
        params.put("deviceSn",activiteInfo.getDeviceSn());
        params.put("activiteStatus",activiteInfo.getActiviteStatus());
        params.put("activiteTime",activiteInfo.getActiviteTime());

        HcyHttpClient.submitNoPre(1, "/member/mox/activite.jhtml", params, new HcyHttpResponseHandler(callback) {

            @Override
            protected Object contentParse(String content) {

                Log.d(TAG, "contentParse: "+content);

                return content;
            }
        });

    }

    /**
     * Expects a non-empty list: element 0 alone supplies the member parameter for the whole batch,
     * and an empty list fails at get(0) before anything is sent.
     */
    public void  sumbitDatatest(List<I9DataHttp> listData, AbstractDefaultHttpHandlerCallback callback ) {
        String dataJsonString = JSON.toJSONString(listData);

        RequestParams params=new RequestParams();
        params.put("member",listData.get(0).getMember());
        params.put("data",dataJsonString);
        Log.d(TAG, "dataJsonString: "+dataJsonString);
        HcyHttpClient.submitNoPre(1, "/member/mox/moxdataupload.jhtml", params, new HcyHttpResponseHandler(callback) {

            @Override
            protected Object contentParse(String content) {

                return content;
            }
        });

    }
    /**
     * Same shape as the reading upload but to the info endpoint and without logging the JSON; the
     * callback receives the raw response string.
     */
    public void sumbitDataforjiudaifutest(List<I9DataJDF> jdfInfo, AbstractDefaultHttpHandlerCallback callback){
        String dataJsonString = JSON.toJSONString(jdfInfo);

        RequestParams params=new RequestParams();
        params.put("member",jdfInfo.get(0).getMember());
        params.put("data",dataJsonString);
        HcyHttpClient.submitNoPre(1, "/member/mox/moxinfoupload.jhtml", params, new HcyHttpResponseHandler(callback) {

            @Override
            protected Object contentParse(String content) {

                return content;
            }
        });


    }

    /**
     * Same list contract as the other batch uploads: member from the first entry, all entries as a
     * JSON array in data.
     */
    public void sumbitIJiuError(List<ErrorLog> errorLogs, AbstractDefaultHttpHandlerCallback callback){

        String dataJsonString = JSON.toJSONString(errorLogs);

        RequestParams params=new RequestParams();
        params.put("member",errorLogs.get(0).getMember());
        params.put("data",dataJsonString);
        HcyHttpClient.submitNoPre(1, "/member/mox/moxexceptiondataupload.jhtml", params, new HcyHttpResponseHandler(callback) {

            @Override
            protected Object contentParse(String content) {

                return content;
            }
        });

    }


}
