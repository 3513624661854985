package com.selsarix.hcyandroid.util;

import android.content.Context;

import com.selsarix.hcyandroid.Constant;

import java.util.Locale;

public class LanguageUtil {

    private static final LanguageUtil instance = new LanguageUtil();

    public static LanguageUtil getInstance() {
        return instance;
    }

    /** The language the app shows: English in the English interface, else Chinese (its only resources). */
    public Locale getAppLocale(Context context) {
        return Constant.isEnglish ? Locale.ENGLISH : Locale.CHINESE;
    }
}
