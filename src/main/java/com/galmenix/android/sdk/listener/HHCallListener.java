package com.galmenix.android.sdk.listener;

/**
 * 呼叫回调
 */
public interface HHCallListener {
    /** 已下单，等待医生接通 */
    void onStart(String orderId);

    /** 通话中 */
    void onInTheCall();

    /** 通话结束，时长（秒） */
    void onFinish(long seconds);

    /** 呼叫失败；-5 为登录失败 */
    void onFail(int code);
}
