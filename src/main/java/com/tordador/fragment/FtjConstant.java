package com.tordador.fragment;

/**
 * Values the tordador screens share.
 */
public class FtjConstant {

    /**
     * The member's five-tone (五音) constitution type from the home screen's test; the text "null"
     * (not a null reference) until one is known, and again after logout.
     */
    public static String wuyintype = "null";
}
