/*
 * Mutable bean holding an error code and an error message as strings, each with a getter and
 * setter; both read null until set.
 */
package com.selsarix.hcyphone.okhttp;

/**
 * 请求失败时的错误码和错误信息
 */
public class CommonResponse {
    private String errorCode;
    private String errorMsg;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
