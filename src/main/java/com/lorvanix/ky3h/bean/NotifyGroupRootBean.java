/*
 * Reply wrapper; check that getCode is 200 before using getData, whose list holds one entry per
 * message category.
 */
package com.lorvanix.ky3h.bean;

import java.util.List;

/**
 * getTypeMessageGroups.jhtml 的回复：code 200 时 data 为各类消息分组。
 */
public class NotifyGroupRootBean {

    private int code;
    private String message;
    private List<NotifyGroupBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<NotifyGroupBean> getData() {
        return data;
    }
}
