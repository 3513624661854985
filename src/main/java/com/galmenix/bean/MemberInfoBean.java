/*
 * Serializable holder of one member token, which CallSelectorAct passes to HHDoctor.login.
 */
package com.galmenix.bean;

import java.io.Serializable;

/**
 * 视频医生的会员信息：token 用于打开就诊记录
 */
public class MemberInfoBean implements Serializable {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
