package com.selsarix.hcyandroid.util;

/**
 * Keys and values the massage-chair (AJH730) screens pass between each other.
 */
public class IntentConfigUtils {

    /** Extra: the title of the massage programme screen. */
    public static final String AJH730Title = "ajh730Title";
    /** Preference holding AJH730Tip once the user chose not to see the tips dialog again. */
    public static final String AJH730TipKey = "ajh730DialogNoTips";
    public static final int AJH730Tip = 3;
}
