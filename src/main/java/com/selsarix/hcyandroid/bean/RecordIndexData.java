/*
 * A plain holder whose setters store values and whose getters return them unchanged. The result is
 * a String, so a reading is kept as text rather than as a number, and the time is a long that
 * stays 0 until it is set.
 */
package com.selsarix.hcyandroid.bean;

/**
 * 体征检测首页的一项：某类检测（心率、血压、血氧、体温、血糖、呼吸）最近一次的结果和时间。
 */
public class RecordIndexData {

    private String category;
    private String result;
    private long time;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
