/*
 * Static session token and server time. The setter ignores an empty token, so only reset clears
 * the token; reset also sets the time back to 0.
 */
package com.galmenix.android.sdk.core.net;

import android.text.TextUtils;

public final class SessionState {
  private static String sessionToken;
  private static long serverTime;

  public static void setSessionToken(String token) {
    if (!TextUtils.isEmpty(token)) sessionToken = token;
  }

  public static String getSessionToken() {
    return sessionToken;
  }

  public static long getServerTime() {
    return serverTime;
  }

  public static void setServerTime(long serverTime) {
    SessionState.serverTime = serverTime;
  }

  public static void reset() {
    serverTime = 0;
    sessionToken = null;
  }
}
