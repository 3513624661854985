/*
 * One push message: title, body, type, push time and read status. Only status has a setter, so
 * code can mark a message as read while the other fields are only read.
 */
package com.lorvanix.ky3h.bean;

/**
 * 一条推送消息；msgType 1-4 对应资讯、服务、商城、系统，status "2" 为已读。
 */
public class NotifyContentBean {

    private String title;
    private String message;
    private String msgType;
    private String pushTime;
    private String status;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getPushTime() {
        return pushTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
