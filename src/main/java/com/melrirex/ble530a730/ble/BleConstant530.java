/*
 * Holds the Bluetooth command strings for the 530 set as implicitly public static final String
 * fields, to be read against those in BleConstant730. Six-character frame headers come first.
 * Request headers begin with 9FG and their paired replies with 9FH. Two-character command codes
 * follow, grouped by the section comments. Code that builds or matches frames refers to these
 * names rather than the literals, so changing a value here changes what is sent or recognised.
 */
package com.melrirex.ble530a730.ble;

/**
 * <p>Description:  蓝牙各指令</p>
 */
public interface BleConstant530 {

    /**
     * PONG, SEND, SEND_REPLY, ID_QUERY and ID_REPLY hold the same values as the same names in
     * BleConstant730.
     */
    String PONG = "9FG;13";
    String SEND = "9FG814";
    String SEND_REPLY = "9FH814";
    String ID_QUERY = "9FG>13";
    String ID_REPLY = "9FH>23";
    /**
     * Here both user-order headers are six characters, while BleConstant730 keeps only their first
     * four characters under the same names.
     */
    String USER_ORDER_SEND = "9FG<1F";
    String USER_ORDER_REPLY = "9FH<14";
    /**
     * The three device-state headers and DEV_FAULT begin with 9FH and have no 9FG counterpart in
     * this interface.
     */
    String DEV_STATE_ONE = "9FH91H";
    String DEV_STATE_TWO = "9FH:23";
    String DEV_STATE_THREE = "9FH;16";
    String DEV_FAULT = "9FH@17";
    String SELF_SEND = "9FGA1F";
    String SELF_SEND_REPLY = "9FHA14";
    String QUERY_TIME = "9FGI13";
    String QUERY_TIME_REPLY = "9FHI16";
    /**
     * KNEE_MESSAGE is a two-character code placed among the six-character headers, so length alone
     * does not tell a header from a command code in this list.
     */
    String KNEE_MESSAGE = "86";


    String TURN_ON = "25";//开机
    String ORDER_TIME = "27";//定时
    /**
     * In BleConstant730, TURN_OFF holds 55 and 28 is AUTO_THREE, so these codes must come from the
     * interface that matches the target.
     */
    String TURN_OFF = "28";//关机
    String PAUSE = "26";//暂停

    //主题
    String THEME_ONE = "2F";

    String THEME_TWO = "2G";

    String THEME_THREE = "2H";

    String THEME_FOUR = "2I";

    String THEME_FIVE = "2J";

    String THEME_SIX = "34";

    //自选按摩功能
    String EXCLUSIVE_ONE = "2;";

    String EXCLUSIVE_TWO = "2<";

    String EXCLUSIVE_THREE = "2=";

    String EXCLUSIVE_FOUR = "2E";

    //美姿功能
    String SCENE_ONE = "3E";

    String SCENE_TWO = "3F";

    String SCENE_THREE = "3G";

    String LADY_ONE = "38";

    String LADY_TWO = "39";

    String LADY_THREE = "3:";

    String LADY_FOUR = "3;";

    String LADY_FIVE = "3<";

    String LADY_SIX = "3=";

    //护理功能
    String HAND_CONTROL_CHIROPRACTIC = "4H";

    String HAND_CONTROL_CLAP = "4G";

    String HAND_CONTROL_KNEAD = "4F";

    String HAND_CONTROL_KNOCK = "4I";

    String HAND_CONTROL_MANIPULATION = "4E";

    String HAND_CONTROL_POINT = "46";

    String HAND_CONTROL_SECTION = "47";

    String HAND_CONTROL_SWEDEN = "4J";

    String HAND_CONTROL_WHOLE_BACK = "54";

    //一点推功能
    String KNEAD_SPEED_PLUS = "44";

    String KNOCK_SPEED_PLUS = "45";

    String KNEAD_SPEED_DECREASE = "3I";

    String KNOCK_SPEED_DECREASE = "56";

    String MESSAGE_STRENGTH_PLUS = "3J";

    String MESSAGE_STRENGTH_DECREASE = "3H";

    String MECHANISM_NARROW = "48";

    String MECHANISM_WIDE = "49";

    String MECHANISM_RISE = "4:";

    String MECHANISM_DOWN = "4;";

    String MECHANISM_3D_SPREAD = "4<";

    String MECHANISM_3D_CONTRACT = "4=";

    String END_SHOULDER_ADJUST = "89";

    String WAIST_ROLL_PRESS = "7;";

    //气囊
    String LEG_GAS = "6F";

    String ARM_GAS = "6E";

    String SEAT_GAS = "6=";

    String SHOULDER_GAS = "6<";

    String WHOLE_GAS = "6J";

    String GAS_STRENGTH_PLUS = "6;";

    String GAS_STRENGTH_DECREASE = "6:";

    String RISE_LEG = "59";

    String REVERSE_BACK = "57";

    String RISE_BACK = "58";

    String NECK_SHOULDER_4D = "7:";

    String ACHE_CHECK_FINISH = "8;";

    String SHOULDER_CHECK_AGAIN = "8:";

    String BACK_HOT = "7F";

    String CHECK_PAIN = "2:";

    String LED_SWITCH = "7H";

    String LED_DIM = "7I";

    String LED_HOT = "7J";

    String LED_WAVE = "7<";

    String LED_BREATH = "7=";

    String LED_WAKE = "7E";

    String LED_SLACK = "84";

    String LED_RAINBOW = "85";

    String AREA_ONE = "35";

    String AREA_TWO = "36";

    String AREA_THREE = "37";

    String ANGLE_ONE = "5F";

    String ANGLE_TWO = "5G";

    String ANGLE_THREE = "5H";

    String DOWN_LEG = "5:";

    String LEG_EXTEND_ONE = "5;";

    String LEG_SHRINK_ONE = "5<";

    String LEG_EXTEND_TWO = "5=";

    String LEG_SHRINK_TWO = "5E";

    String FOOT_ROLL = "7G";

    String LEG_HOT = "87";

    String SENIOR_FOOT_ROLL = "6I";

    String AUTO_CHECK = "G4";

    String HAND_CHECK = "G5";

    String PACKING = "G6";

    /**
     * These two type confirmations are eight characters long: one header followed by a fixed
     * two-character tail, and FAMILY and RENT differ only in the last character, while
     * TYPE_CONFIRM_REPLY is the six-character header alone.
     */
    String TYPE_CONFIRM_FAMILY = "9FG?1453";

    String TYPE_CONFIRM_RENT = "9FG?1454";

    String TYPE_CONFIRM_REPLY = "9FH?13";

}
