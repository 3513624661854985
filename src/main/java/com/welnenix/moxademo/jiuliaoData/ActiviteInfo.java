/*
 * Holds four string fields with getters and setters. Nothing checks or converts them, so status
 * and time keep whatever text the caller sets.
 */
package com.welnenix.moxademo.jiuliaoData;

/**
 * A heater's activation, uploaded by IJiuManager to /member/mox/activite.
 */
public class ActiviteInfo {

    private String member;
    private String deviceSn;
    private String activiteStatus;
    /**
     * Kept as text, unlike the millisecond longs that I9DataHttp uses for session times.
     */
    private String activiteTime;

    public String getMember() {
        return member;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getActiviteStatus() {
        return activiteStatus;
    }

    public void setActiviteStatus(String activiteStatus) {
        this.activiteStatus = activiteStatus;
    }

    public String getActiviteTime() {
        return activiteTime;
    }

    public void setActiviteTime(String activiteTime) {
        this.activiteTime = activiteTime;
    }
}
