/*
 * Holds one reservation the member has made, as LectureManager.getMyLectures parses it from the
 * reply's "data" array. fastjson builds the nested HealthLecture and OrderItem from nested JSON
 * objects through their setters. Both classes are Serializable, so a reservation can be passed
 * between screens together with its lecture and order.
 */
package com.selsarix.hcyandroid.bean;

import java.io.Serializable;

/**
 * 我的健康讲座 (fastjson bean): one reservation of a lecture, with its order when the lecture is
 * paid for (none for a free one).
 */
public class MyHealthLecture implements Serializable {

    private int id;
    /** 预约编号 */
    private String sn;
    /**
     * Built by fastjson from the nested "lecture" object under the same key-to-setter rules as
     * HealthLecture; null when the reply has no such object.
     */
    private HealthLecture lecture;
    private double actualPayment;
    private int reserveNums;
    /** "cancelled" once the reservation is cancelled */
    private String status;
    private OrderItem orderItem;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public HealthLecture getLecture() {
        return lecture;
    }

    public void setLecture(HealthLecture lecture) {
        this.lecture = lecture;
    }

    public double getActualPayment() {
        return actualPayment;
    }

    public void setActualPayment(double actualPayment) {
        this.actualPayment = actualPayment;
    }

    public int getReserveNums() {
        return reserveNums;
    }

    public void setReserveNums(int reserveNums) {
        this.reserveNums = reserveNums;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns null for a reservation that has no order object, and reading a field through that
     * null throws NullPointerException.
     */
    public OrderItem getOrderItem() {
        return orderItem;
    }

    public void setOrderItem(OrderItem orderItem) {
        this.orderItem = orderItem;
    }

    /**
     * 订单: paymentStatus unpaid / partialPayment / paid / partialRefunds / refunded.
     */
    public static class OrderItem implements Serializable {

        /**
         * The order's own id, separate from the reservation id of the outer class.
         */
        private int id;
        /** 订单号 */
        private String sn;
        private String paymentStatus;
        /**
         * The amounts are doubles read from JSON numbers, so arithmetic on them can carry binary
         * rounding; for example, 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double amountPaid;
        private double amountPayable;
        private double refundPay;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getPaymentStatus() {
            return paymentStatus;
        }

        public void setPaymentStatus(String paymentStatus) {
            this.paymentStatus = paymentStatus;
        }

        public double getAmountPaid() {
            return amountPaid;
        }

        public void setAmountPaid(double amountPaid) {
            this.amountPaid = amountPaid;
        }

        public double getAmountPayable() {
            return amountPayable;
        }

        public void setAmountPayable(double amountPayable) {
            this.amountPayable = amountPayable;
        }

        public double getRefundPay() {
            return refundPay;
        }

        public void setRefundPay(double refundPay) {
            this.refundPay = refundPay;
        }
    }
}
