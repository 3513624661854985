package com.galmenix.android.sdk.listener;

/**
 * 医生回拨（来电）回调，之后用 HHDoctor.onAccept / onRefuse 应答
 */
public interface HHCallbackListener {
    void onCallback(String fromAccount);
}
