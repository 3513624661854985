package com.selsarix.hcyandroid.bean;

/**
 * A doctor's schedule entry (fastjson bean); isSubscribe tells whether it can still be reserved.
 */
public class DoctorSchedule {

    private boolean subscribe;

    public boolean isSubscribe() {
        return subscribe;
    }

    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }
}
