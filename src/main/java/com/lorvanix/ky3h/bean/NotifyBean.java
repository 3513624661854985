/*
 * Holds one page of push messages as a list of rows that is only read.
 */
package com.lorvanix.ky3h.bean;

import java.util.List;

/**
 * 一页推送消息。
 */
public class NotifyBean {

    private List<NotifyContentBean> rows;

    public List<NotifyContentBean> getRows() {
        return rows;
    }
}
