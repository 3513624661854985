/*
 * Shared constants: JSON key names and success values for server replies, plus integer outcome
 * codes. HttpCallbackHandle reads errorCode and errorMsg by these keys and reports parse and
 * server errors with FAILURE_CODE.
 */
package com.selsarix.hcyphone.okhttp;

/**
 * 网络API请求回调常量
 *
 */
public class HttpCallbackCode {

    public static final String CODE = "code";
    public static final String CODE_NORMAL = "200";

    // ------------------------------------- 服务器返回值

    public static final String ERROR_CODE = "errorCode";
    public static final String ERROR_MSG = "errorMsg";

    // ------------------------------------- 网络回调

    public static final int SUCCESS_CODE = 0;
    public static final int FAILURE_CODE = 1;

    public static final int SALE_NOT_EXIST = 700;
    public static final int TOKEN_EXPIRE_CODE = 400;

    public static final int RESULT_SUC_CODE = 200;

}
