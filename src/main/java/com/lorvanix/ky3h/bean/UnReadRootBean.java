/*
 * Holds only the result code and the message; these replies carry no data to read.
 */
package com.lorvanix.ky3h.bean;

/**
 * 设置已读（setTypeMessageRead/setAllMessageRed/setMessageRead）的回复。
 */
public class UnReadRootBean {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
