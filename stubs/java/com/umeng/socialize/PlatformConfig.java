// Stand-in for Umeng socialize (com.umeng.socialize.PlatformConfig): keeps the WeChat app id and secret
// the app configures before signing in.
package com.umeng.socialize;

public class PlatformConfig {

    private static String weixinAppId;
    private static String weixinSecret;

    public static void setWeixin(String appId, String secret) {
        weixinAppId = appId;
        weixinSecret = secret;
    }

    static boolean isWeixinConfigured() {
        return weixinAppId != null && weixinAppId.length() > 0 && weixinSecret != null && weixinSecret.length() > 0;
    }
}
