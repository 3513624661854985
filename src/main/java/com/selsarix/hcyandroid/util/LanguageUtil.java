package com.selsarix.hcyandroid.util;

import android.content.Context;
import android.os.Build;

import com.selsarix.hcyandroid.Constant;

import java.util.Locale;

public class LanguageUtil {

    private static final LanguageUtil instance = new LanguageUtil();

    public static LanguageUtil getInstance() {
        return instance;
    }

    /** The language the app shows: English in the English interface, else the configuration's. */
    public Locale getAppLocale(Context context) {
        if (Constant.isEnglish) {
            return Locale.ENGLISH;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.getResources().getConfiguration().getLocales().get(0);
        }
        return context.getResources().getConfiguration().locale;
    }
}
