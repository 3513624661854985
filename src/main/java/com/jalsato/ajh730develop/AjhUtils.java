/*
 * Treats the chair as on when its massage mode is 1 through 14.
 */
package com.jalsato.ajh730develop;

import com.melrirex.ble530a730.bean.MassageArmchair730;

public class AjhUtils {


    public static boolean isAjhOpen() {
        int massageMode = MassageArmchair730.getInstance().getMassageMode();
        return massageMode > 0 && massageMode < 15;
    }
}
