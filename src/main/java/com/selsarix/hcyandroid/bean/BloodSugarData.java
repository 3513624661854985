/*
 * Holds one blood-sugar entry for upload through its getters and setters. Unlike BloodSugar its
 * fields are primitives, so an unset levels is 0.0 and an unset abnormity is false rather than
 * null.
 */
package com.selsarix.hcyandroid.bean;

/**
 * 一次血糖录入的数据，作为 JSON 随 UploadManager.uploadCheckedData(60, ...) 上传。
 * type 为测量时段（empty 午餐前、full 午餐后、beforeBreakfast 等），levels 为血糖值 (mmol/L)。
 */
public class BloodSugarData {

    private String type;
    private double levels;
    private boolean abnormity;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public double getLevels() {
        return levels;
    }

    public void setLevels(double levels) {
        this.levels = levels;
    }

    public boolean isAbnormity() {
        return abnormity;
    }

    public void setAbnormity(boolean abnormity) {
        this.abnormity = abnormity;
    }
}
