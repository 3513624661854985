/*
 * Exposes encrypt and decrypt from the native library encryptUtil, which is loaded when the class
 * initializes.
 */
package com.melrirex.ble530a730.ble;

/**
 * 保密处理工具类
 */
public class EncryptUtil {

    static {
        System.loadLibrary("encryptUtil");
    }


    static native String encrypt(String origin);
    static native String decrypt(String encrypted);

}
