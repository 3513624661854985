/*
 * Receives server status codes flagged by ErrorCodes.needNotify, together with the server's error
 * message.
 */
package com.galmenix.android.sdk.core.net;

/**
 * 提供异常code，可以对异常进一步进行处理
 */

public interface HHNetObserver {
    void onException(int statusCode, String errorMesage);
}
