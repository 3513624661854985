/*
 * Gets a doctor for an outgoing call and then rings that doctor. call posts the stored user id and
 * token with the call type. If the reply names a doctor account, it reports onStart with the order
 * id and rings through AvChatObserver. Otherwise it releases the call lock, shows a tip and
 * reports FAIL_DISPATCH. Any reply that arrives while the lock is not held is dropped, so the lock
 * has to be taken before call for the result to count.
 */
package com.galmenix.android.sdk.module.call;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galmenix.android.sdk.core.net.HHGsonRequest;
import com.galmenix.android.sdk.core.net.HHNetErrorHelper;
import com.galmenix.android.sdk.core.net.HHNetQueue;
import com.galmenix.android.sdk.core.net.RequestConfig;
import com.galmenix.android.sdk.module.user.UserUtils;
import com.galmenix.android.sdk.module.video.avchat.AvChatNotification;
import com.galmenix.android.sdk.module.video.avchat.sound.AvChatObserver;
import com.galmenix.android.sdk.utils.HHUtils;

import java.util.HashMap;

/**
 * Asks the SDK server for a doctor of the call type, then rings the doctor it assigns.
 * Reply data: {orderId, doctorAccount}.
 */
public class CallDispatcher {
    public static final String PATH_CALL = "/sdk/call/request";
    /** The server gave no doctor. */
    public static final int FAIL_DISPATCH = -1;

    public static class CallOrder {
        public String orderId;
        public String doctorAccount;
    }

    private static CallDispatcher instance;
    private final Context context;

    private CallDispatcher(Context context) {
        // Only the application context is kept, because the single instance lives for the rest of
        // the process.
        this.context = context.getApplicationContext();
    }

    public static synchronized CallDispatcher getInstance(Context context) {
        if (instance == null) instance = new CallDispatcher(context);
        return instance;
    }

    public void call(String callType) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("uuid", UserUtils.getUserId(context));
        body.put("userToken", UserUtils.getUserToken(context));
        body.put("callType", callType);
        RequestConfig config = new RequestConfig(PATH_CALL, body, CallOrder.class);
        HHNetQueue.add(context, new HHGsonRequest<CallOrder>(config, new Response.Listener<CallOrder>() {
            @Override
            public void onResponse(CallOrder order) {
                // hung up while the server was choosing a doctor
                if (!AvChatObserver.getInstance().isCall()) return;
                // A null body or an empty doctor account counts as no doctor, e.g. a reply with an
                // orderId but no doctorAccount fails with 暂无医生接诊.
                if (order == null || TextUtils.isEmpty(order.doctorAccount)) {
                    fail("暂无医生接诊");
                    return;
                }
                // onStart goes out before ringing, so the listener sees the order before any
                // in-call or failure report.
                AvChatNotification.start(order.orderId);
                AvChatObserver.getInstance().placeCall(order.doctorAccount);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!AvChatObserver.getInstance().isCall()) return;
                // An error with no message still unlocks and reports FAIL_DISPATCH; only the toast
                // is skipped.
                fail(error == null ? null : HHNetErrorHelper.getMessage(error));
            }
        }));
    }

    private void fail(String msg) {
        // The lock is released before the listener is told, so a listener that calls again right
        // away finds the line free.
        AvChatObserver.getInstance().unlockCall();
        HHUtils.errorTips(context, msg);
        AvChatNotification.fail(FAIL_DISPATCH);
    }
}
