/*
 * Plain holder of the init options. Every setting is a public field with its default set here. The
 * exception is the product id, which the constructor fixes and which can only be read afterwards.
 */
package com.galmenix.android.sdk.config;

/**
 * SDK初始化配置，HHDoctor.init 把这些值写入 SDKConfig；默认值与 SDKConfig 的默认值相同。
 */
public class HHSDKOptions {
    private String sdkProductId;

    public boolean dev;                     //测试环境
    public boolean isDebug;                 //打印日志
    public DeviceType mDeviceType = DeviceType.NORMAL;
    public String mImei;
    public int mOrientation = 1;
    public boolean isOpenCamera = true;
    public boolean useCustomRingSound;
    public boolean isOpenEvaluation = true;
    public boolean videoDefaultFrontCamera = true;
    public int deviceDefaultRotation;
    public boolean enablePush = true;
    public boolean enableCallErrorToast = true;
    public String mCoopId;
    public HHPushConfig pushConfig;

    /**
     * The product id is stored as given; nothing here checks it for null or empty.
     */
    public HHSDKOptions(String sdkProductId) {
        this.sdkProductId = sdkProductId;
    }

    public String getSdkProductId() {
        return sdkProductId;
    }
}
