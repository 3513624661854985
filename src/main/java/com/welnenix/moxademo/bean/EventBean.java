package com.welnenix.moxademo.bean;

/**
 * Posted on the event bus when the moxibustion screen is left (aijiu 1).
 */
public class EventBean {

    private int aijiu;

    public int getAijiu() {
        return aijiu;
    }

    public void setAijiu(int aijiu) {
        this.aijiu = aijiu;
    }
}
