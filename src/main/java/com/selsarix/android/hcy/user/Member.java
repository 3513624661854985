/*
 * Holds the logged-in account as plain get/set properties, so a JSON mapper can fill it and Java
 * serialization can copy it whole, child list included. No method checks or converts anything:
 * each getter returns the field as last set, which is null for the Strings and the list and 0 for
 * id until then.
 */
package com.selsarix.android.hcy.user;

import java.io.Serializable;
import java.util.List;

/**
 * The logged-in account as the server sends it (fastjson bean). userName and username name one
 * property: the server's "username".
 */
public class Member implements Serializable {

    private int id;
    private String username;
    private String password;
    private String name;
    private String gender;
    private String birthday;
    private String memberImage;
    private String email;
    private String mobile;
    private String bindCard;
    /**
     * The mengberchild spelling runs through the field, getter and setter, so the bean property
     * carries that name; renaming any of them changes what a mapper reads and writes.
     */
    private List<ChildMember> mengberchild;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Reads the same field as getUsername, and there is no setUserName beside it, so userName is
     * read-only and writes go only through setUsername.
     */
    public String getUserName() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getMemberImage() {
        return memberImage;
    }

    public void setMemberImage(String memberImage) {
        this.memberImage = memberImage;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBindCard() {
        return bindCard;
    }

    public void setBindCard(String bindCard) {
        this.bindCard = bindCard;
    }

    public List<ChildMember> getMengberchild() {
        return mengberchild;
    }

    public void setMengberchild(List<ChildMember> mengberchild) {
        this.mengberchild = mengberchild;
    }
}
