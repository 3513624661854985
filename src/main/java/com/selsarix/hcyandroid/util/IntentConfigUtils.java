package com.selsarix.hcyandroid.util;

/**
 * 页面间传值的键与标记
 */
public class IntentConfigUtils {
    /** 730自动按摩页的标题（程序名） */
    public static final String AJH730Title = "AJH730Title";
    /** 730推拿提示框“不再提示”的存储键 */
    public static final String AJH730TipKey = "AJH730TipKey";
    /** 730推拿提示框的标记，存于AJH730TipKey时不再弹出 */
    public static final int AJH730Tip = 730;
}
