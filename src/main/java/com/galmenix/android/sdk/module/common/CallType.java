/*
 * Call type whose code string is sent as callType in the call request; each code equals its
 * constant's name.
 */
package com.galmenix.android.sdk.module.common;

/**
 * 呼叫类型：成人医生 / 儿童医生
 */
public enum CallType {
    all("all"),
    child("child");

    private final String code;

    CallType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
