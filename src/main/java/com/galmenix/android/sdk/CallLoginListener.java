/*
 * Links a login attempt to a pending doctor call. HHDoctor.call creates it when the user is not
 * logged in. On success it calls HHDoctor.call again with the saved context, call type and
 * listener; on error it reports code -5 and shows the error text.
 */
package com.galmenix.android.sdk;

import android.content.Context;

import com.galmenix.android.sdk.listener.HHCallListener;
import com.galmenix.android.sdk.listener.HHLoginListener;
import com.galmenix.android.sdk.module.common.CallType;
import com.galmenix.android.sdk.utils.HHUtils;

final class CallLoginListener implements HHLoginListener {
    final Context context;
    final CallType callType;
    final HHCallListener listener;

    CallLoginListener(Context context, CallType callType, HHCallListener listener) {
        this.context = context;
        this.callType = callType;
        this.listener = listener;
    }

    @Override
    public void onError(String errorMsg) {
        HHDoctor.callBackLogin(listener);
        HHUtils.errorTips(context, errorMsg);
    }

    @Override
    public void onSuccess() {
        HHDoctor.call(context, callType, listener);
    }
}
