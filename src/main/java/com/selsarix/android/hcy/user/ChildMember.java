/*
 * Holds one family member's profile as the server sends it; being Serializable lets an instance be
 * put into an Intent or Bundle as a serializable extra.
 */
package com.selsarix.android.hcy.user;

import java.io.Serializable;

/**
 * One person in the account's family (health archive), as the server sends it.
 */
public class ChildMember implements Serializable {

    private int id;
    private String name;
    private String mobile;
    private String gender;
    /**
     * Kept as the string the server sends, so any date parsing is left to callers.
     */
    private String birthday;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
