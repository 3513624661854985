/*
 * Static read-only view of SDKConfig's product id and test flag, plus an empty method with no
 * effect.
 */
package com.galmenix.android.sdk.config;

import java.io.Serializable;

public class HHCommonConfig implements Serializable {
  public static void nothing() {
    // do nothing
  }

  public static String getSdkProductId() {
    return SDKConfig.getProductId();
  }

  public static boolean isInTest() {
    return SDKConfig.isInTest();
  }
}
