/*
 * One message category in the group list; all five fields are only read and are kept as strings,
 * so compare them as text, e.g. num equal to "1".
 */
package com.lorvanix.ky3h.bean;

/**
 * 一类消息的分组：num 为消息类型（"1" 为最新资讯），status "1" 表示有未读，title/time 为最新一条。
 */
public class NotifyGroupBean {

    private String status;
    private String num;
    private String typeName;
    private String title;
    private String time;

    public String getStatus() {
        return status;
    }

    public String getNum() {
        return num;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }
}
