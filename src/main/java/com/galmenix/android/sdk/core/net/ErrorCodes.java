/*
 * Status codes found in the server's reply, plus the rule for which failures go to the global
 * handler; needNotify returns false for every other code.
 */
package com.galmenix.android.sdk.core.net;

/**
 * 服务端 status 码
 */
public class ErrorCodes {
    public static final int SUCCESS = 200;
    /** 登录失效 */
    public static final int LOGIN_INVALID = 401;
    /** 账号被禁用 */
    public static final int FORBIDDEN = 403;

    /**
     * 需要交给 HHNetApplicationConfig 的全局观察者处理的码
     */
    public static boolean needNotify(int status) {
        return status == LOGIN_INVALID || status == FORBIDDEN;
    }
}
