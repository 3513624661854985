/*
 * Holds one blood-pressure reading as the strings highPressure, lowPressure and pulse, read and
 * written through plain getters and setters.
 */
package com.selsarix.hcyandroid.bean;

/**
 * 一次血压测量的数据，作为 JSON 随 UploadManager.uploadCheckedData(30, ...) 上传。
 */
public class BloodPressureData {

    /**
     * Kept as text, so each value goes out exactly as set, with no numeric check, and an unset
     * value stays null rather than 0.
     */
    private String highPressure;
    private String lowPressure;
    private String pulse;

    public String getHighPressure() {
        return highPressure;
    }

    public void setHighPressure(String highPressure) {
        this.highPressure = highPressure;
    }

    public String getLowPressure() {
        return lowPressure;
    }

    public void setLowPressure(String lowPressure) {
        this.lowPressure = lowPressure;
    }

    public String getPulse() {
        return pulse;
    }

    public void setPulse(String pulse) {
        this.pulse = pulse;
    }
}
