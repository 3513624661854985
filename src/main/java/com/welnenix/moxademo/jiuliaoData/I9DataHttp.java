/*
 * Carries one session's identifiers and figures as plain fields. Nothing derives the duration from
 * start and end, so each field holds only what the caller sets.
 */
package com.welnenix.moxademo.jiuliaoData;

/**
 * One channel's moxibustion session (start and end in ms, duration in s, temperature in °C), uploaded by IJiuManager.
 */
public class I9DataHttp {

    private String member;
    private String deviceSn;
    /**
     * The channel number is kept as a string, not an int.
     */
    private String num;
    private long starTime;
    private long endtime;
    /**
     * In seconds, while start and end are in milliseconds: a 10-minute session has duration 600
     * and an end minus start of 600,000.
     */
    private int duration;
    private int temperature;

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

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public long getStarTime() {
        return starTime;
    }

    public void setStarTime(long starTime) {
        this.starTime = starTime;
    }

    public long getEndtime() {
        return endtime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }
}
