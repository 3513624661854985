/*
 * Envelope of each server reply. error() fills in an empty message, e.g. status 500 with no
 * error_msg becomes 请求异常：500.
 */
package com.galmenix.android.sdk.model;

import android.text.TextUtils;

/**
 * 服务端返回的外层结构：status 200 表示成功，data 为数据。
 */
public class HHModel<T> {
    public int status;
    public T data;
    public String error_msg;

    /**
     * 失败时保证 error_msg 有内容
     */
    public void error() {
        if (TextUtils.isEmpty(error_msg)) error_msg = "请求异常：" + status;
    }
}
