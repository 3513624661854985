// Stand-in for Umeng social SDK (com.umeng.socialize.PlatformConfig), which no registry serves:
// keeps the WeChat app id and secret that sign-in needs.
package com.umeng.socialize;

public class PlatformConfig {

    static String weixinAppId;
    static String weixinSecret;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinSecret = appSecret;
    }
}
