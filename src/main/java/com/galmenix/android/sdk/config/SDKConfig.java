/*
 * Process-wide static settings read by the network and call code. HHDoctor.init overwrites most
 * fields from HHSDKOptions; the rest keep the defaults below. The device id is computed once when
 * the class loads. The product id accepts only non-empty values, and deviceType falls back to
 * NORMAL whenever it is found null.
 */
package com.galmenix.android.sdk.config;

import android.os.Build;
import android.text.TextUtils;

import java.util.UUID;

public class SDKConfig {
  //sdk基本配置
  private static String productId = "3001"; //产品id
  public static String coopId = "YOUR_COOP_ID";

  public static boolean openCamera = true; //开启相机
  public static boolean enablePush = true;//开启推送服务
  public static boolean customRingSound = false;//通话时铃声使用用户自定义资源
  public static boolean videoDefaultFrontCamera = true;

  /**
   * Changed only through enableTest and disableTest.
   */
  private static boolean inTest; //测试环境
  public static DeviceType deviceType = DeviceType.NORMAL;
  private static String deviceId; //设备id，内部生成
  private static String imei; //设备imei，可以通过接口设置
  public static boolean debug; //debug模式下会在logCat中打印日志
  public static int orientation = 1;
  public static int deviceDefaultRotation = 0;

  public static boolean enableCallErrorToast = true;

  public static boolean openEvaluation = true;

  static {
    deviceId = generateDeviceId();
  }

  public static String generateDeviceId() {
    // "35" followed by seven digits, each a Build string length mod 10. For example, a board name
    // of length 8 adds 8, and a model name of length 12 adds 2.
    String m_szDevIDShort = "35" +
        Build.BOARD.length() % 10 + Build.BRAND.length() % 10 +
        Build.CPU_ABI.length() % 10 + Build.DEVICE.length() % 10 +
        Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 +
        Build.PRODUCT.length() % 10;
    try {
      // The serial is read by reflection; if that fails, the literal "serial" is hashed instead.
      // The two int hashes, widened to long, become the UUID's high and low halves.
      String serial = Build.class.getField("SERIAL").get(null).toString();
      return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
    } catch (Exception e) {
      String serial = "serial";
      return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
    }
  }

  public static String getSdkVersion() {
    return "2.4.4";
  }

  public static String getProductId() {
    return productId;
  }

  public static String getImei() {
    return imei;
  }

  public static String getDeviceId() {
    return deviceId;
  }

  public static boolean isSoundDevice() {
    // A null deviceType is reset to NORMAL first, so this is true only for SOUND.
    if (deviceType == null)
      deviceType = DeviceType.NORMAL;
    return deviceType == DeviceType.SOUND;
  }

  public static boolean isInTest() {
    return inTest;
  }

  public static void enableTest() {
    SDKConfig.inTest = true;
  }

  public static void disableTest() {
    SDKConfig.inTest = false;
  }

  public static void setProductId(String productId) {
    if(!TextUtils.isEmpty(productId)){
      SDKConfig.productId = productId;
    }
  }

  public static DeviceType getDeviceType() {
    if (deviceType == null)
      deviceType = DeviceType.NORMAL;
    return deviceType;
  }

  public static void setOpenEvaluation(boolean openEvaluation) {
    SDKConfig.openEvaluation = openEvaluation;
  }

  public static String getCoopId(){
    return coopId;
  }

  public static void setImei(String imei) {
    SDKConfig.imei = imei;
  }
}
