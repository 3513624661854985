package com.galmenix.android.sdk.config;

/**
 * 测试环境判断工具类
 */

public class NetEnvironmental {
    /**
     * 判断是否是测试环境
     *
     * @return 测试环境 return true
     */
    public static boolean isTest() {
        // Same value as SDKConfig.isInTest, which HHDoctor.init sets from the dev option.
        return SDKConfig.isInTest();
    }
}
