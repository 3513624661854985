/*
 * Holds one lecture as the server lists it. LectureManager parses a list of these from the reply's
 * "data" array, and MyHealthLecture carries one inside each reservation. fastjson fills it through
 * the setters, and the screens pass it on as a Serializable.
 */
package com.selsarix.hcyandroid.bean;

import java.io.Serializable;

/**
 * 健康讲座 (fastjson bean): a lecture as the server lists it; handed between the lecture screens
 * as a Serializable.
 */
public class HealthLecture implements Serializable {

    /**
     * fastjson fills each field through the setter whose name matches the JSON key (setId for
     * "id", setLaveListeners for "laveListeners"), so renaming a getter or setter changes which
     * server key lands here; a key the server leaves out keeps the Java default, 0 or null.
     */
    private int id;
    private String title;
    /** 主讲人 */
    private String talker;
    /** 讲座地点 */
    private String area;
    private String picture;
    /** 讲座详情页地址 */
    private String path;
    private int productId;
    private double price;
    /**
     * beginDate and endDate bound the lecture as plain long values and stay 0 when the reply has
     * no such keys.
     */
    private long beginDate;
    private long endDate;
    /** 讲座开讲时间 */
    private long lectureDate;
    /** 每人最多预约人数, 0 不限 */
    private int reserveLimit;
    /** 剩余座位 */
    private int laveListeners;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTalker() {
        return talker;
    }

    public void setTalker(String talker) {
        this.talker = talker;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public long getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(long beginDate) {
        this.beginDate = beginDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public long getLectureDate() {
        return lectureDate;
    }

    public void setLectureDate(long lectureDate) {
        this.lectureDate = lectureDate;
    }

    public int getReserveLimit() {
        return reserveLimit;
    }

    public void setReserveLimit(int reserveLimit) {
        this.reserveLimit = reserveLimit;
    }

    public int getLaveListeners() {
        return laveListeners;
    }

    public void setLaveListeners(int laveListeners) {
        this.laveListeners = laveListeners;
    }
}
