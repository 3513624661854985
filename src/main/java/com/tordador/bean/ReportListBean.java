/*
 * Holds one uploaded report as parsed from the server: id, creation time in two forms, text,
 * picture URLs and custId, with plain getters and setters and no logic.
 */
package com.tordador.bean;

import java.util.Date;
import java.util.List;

/**
 * A report the member uploaded: its text and picture URLs.
 */
public class ReportListBean {

    /**
     * Boxed, so it stays null when the reply has no id, unlike the primitive createDate, which
     * then stays 0.
     */
    private Integer id;
    private Date createTime;
    private long createDate;
    private String content;
    /**
     * Null when the reply carries no pictures.
     */
    private List<String> pictures;
    private String custId;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }
}
