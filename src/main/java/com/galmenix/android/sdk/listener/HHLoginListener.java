/*
 * Reports the outcome of a login: onSuccess with no data, or onError with a message.
 */
package com.galmenix.android.sdk.listener;

/**
 * 登录回调
 */
public interface HHLoginListener {
    void onSuccess();

    void onError(String errorMsg);
}
