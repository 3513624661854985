/*
 * Holds one identification result for listing. fastjson fills it through the setters, and the
 * underscore names setPhysique_id and setCust_id map to the JSON keys physique_id and cust_id.
 */
package com.selsarix.hcyandroid.bean;

import java.util.Date;

/**
 * A viscera (zang-fu) identification result; link is the path of its report page.
 */
public class VisceraIdentityResult {

    /**
     * createTime is a Date and createDate a boxed Long, each with its own setter, so one can be
     * filled while the other stays null.
     */
    private Date createTime;
    private Long createDate;
    private String name;
    private String physique_id;
    private String cust_id;
    private String link;

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhysique_id() {
        return physique_id;
    }

    public void setPhysique_id(String physique_id) {
        this.physique_id = physique_id;
    }

    public String getCust_id() {
        return cust_id;
    }

    public void setCust_id(String cust_id) {
        this.cust_id = cust_id;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
