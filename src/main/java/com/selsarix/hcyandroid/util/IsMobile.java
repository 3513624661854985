package com.selsarix.hcyandroid.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks of what a user types as a phone number or e-mail.
 */
public class IsMobile {

    /** Mainland mobile number: 11 digits starting 13-19. */
    public static boolean isMobileNO(String mobiles) {
        return !TextUtils.isEmpty(mobiles) && Pattern.matches("^1[3-9]\\d{9}$", mobiles);
    }

    /** International number: optional +, 6 to 15 digits. */
    public static boolean isEnglishMobileNO(String mobiles) {
        return !TextUtils.isEmpty(mobiles) && Pattern.matches("^\\+?\\d{6,15}$", mobiles);
    }

    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email)
                && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
    }
}
