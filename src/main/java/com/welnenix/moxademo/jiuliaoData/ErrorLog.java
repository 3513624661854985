/*
 * Holds one error record as six strings with getters and setters. No field is checked or parsed.
 */
package com.welnenix.moxademo.jiuliaoData;

/**
 * A heater error, uploaded by IJiuManager.
 */
public class ErrorLog {

    private String type;
    private String deviceName;
    private String code;
    /**
     * Stored as text, unlike the millisecond longs in I9DataHttp.
     */
    private String time;
    private String message;
    private String member;

    /**
     * Leaves every field null, for callers that fill the record through setters.
     */
    public ErrorLog() {
    }

    /**
     * Sets every field except member, which stays null until setMember is called.
     */
    public ErrorLog(String type, String deviceName, String code, String time, String message) {
        this.type = type;
        this.deviceName = deviceName;
        this.code = code;
        this.time = time;
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMember() {
        return member;
    }

    public void setMember(String member) {
        this.member = member;
    }
}
