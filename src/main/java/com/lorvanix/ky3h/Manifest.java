/*
 * Holds the app's custom permission name strings as constants in the nested permission class; each
 * string begins with the package com.lorvanix.ky3h, so code can refer to them by constant.
 */
package com.lorvanix.ky3h;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.lorvanix.ky3h.permission.C2D_MESSAGE";
    public static final String INCOMING_CALL = "com.lorvanix.ky3h.permission.INCOMING_CALL";
    public static final String MESSAGE = "com.lorvanix.ky3h.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.lorvanix.ky3h.permission.MIPUSH_RECEIVE";
    public static final String RECEIVE_MSG = "com.lorvanix.ky3h.permission.RECEIVE_MSG";
  }
}
