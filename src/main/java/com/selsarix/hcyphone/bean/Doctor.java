/*
 * Value holder for a recommended doctor: name, head-picture URL, department, title and hospital,
 * each set once by the constructor.
 */
package com.selsarix.hcyphone.bean;

/**
 * 推荐医生
 */
public class Doctor {
    private String name;
    private String headUrl;
    private String department;
    private String title;
    private String hospital;

    public Doctor(String name, String headUrl, String department, String title, String hospital) {
        this.name = name;
        this.headUrl = headUrl;
        this.department = department;
        this.title = title;
        this.hospital = hospital;
    }
}
