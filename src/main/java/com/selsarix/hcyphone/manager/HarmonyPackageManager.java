/*
 * Fetches the current state for a given child from the server and returns the raw reply text as
 * the parsed content. The Handler constructor passes the handler to BaseManager and also keeps it
 * in the handler field. The no-argument constructor leaves that field null, which getCurrentState
 * does not need because its result goes through the callback.
 */
package com.selsarix.hcyphone.manager;

import android.content.Context;
import android.os.Handler;

import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.android.hcy.asynchttp.HcyHttpClient;
import com.selsarix.android.hcy.asynchttp.HcyHttpResponseHandler;
import com.selsarix.hcyandroid.datamanager.BaseManager;
import com.loopj.android.http.RequestParams;

public class HarmonyPackageManager extends BaseManager {
    Handler handler;

    public static final int CURRENT_STATE_MESSAGE = 111;

    public HarmonyPackageManager(Handler handler) {
        super(handler);
        this.handler = handler;
    }

    public HarmonyPackageManager() {
    }

    /**
     * 获取【今日调理】的数据
     *
     * @param context
     * @param memberChildId 判断是哪个宝宝
     * @param callback
     */
    public void getCurrentState(final Context context, final int memberChildId, AbstractDefaultHttpHandlerCallback callback) {
        RequestParams params = new RequestParams();
        params.put("memberChildId", memberChildId);
        // isnew is always sent as 1 along with the child id.
        params.put("isnew", 1);
        HcyHttpClient.submitAutoLogin(0, "/member/new_ins/current.jhtml", params, new HcyHttpResponseHandler(callback) {
            @Override
            public Object contentParse(String response) {
                // A null or empty reply is turned into an empty string, so the parsed result is
                // never null.
                if (response != null && !response.equals("")) {
                    return response;
                } else {
                    return "";
                }
            }
        }, "memberId", callback.getContext());
    }

}
