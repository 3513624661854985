/*
 * Holds a device name, a member and one moxa_info string, each with a getter and setter and no
 * checks.
 */
package com.welnenix.moxademo.jiuliaoData;

/**
 * A heater's session summary, uploaded by IJiuManager.
 */
public class I9DataJDF {

    private String device_name;
    private String member;
    /**
     * The whole summary is one unparsed string, and its layout is whatever the caller puts in.
     */
    private String moxa_info;

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getMember() {
        return member;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public String getMoxa_info() {
        return moxa_info;
    }

    public void setMoxa_info(String moxa_info) {
        this.moxa_info = moxa_info;
    }
}
