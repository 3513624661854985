/*
 * Reply wrapper; use getData for the page of messages only when getCode is 200, and getMessage for
 * the reply's text.
 */
package com.lorvanix.ky3h.bean;

/**
 * getAllPushInfos.jhtml 的回复：code 200 时 data 为一页消息。
 */
public class NotifyRootBean {

    private int code;
    private String message;
    private NotifyBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public NotifyBean getData() {
        return data;
    }
}
