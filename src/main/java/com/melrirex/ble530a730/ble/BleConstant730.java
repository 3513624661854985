/*
 * Holds, as implicitly public static final String fields, the Bluetooth command strings for the
 * 730 set. Six-character 9FG and 9FH frame headers come first. Two-character codes follow for
 * massage modes, hand techniques, air bags, voice, LED, warmth, leg and back movement, and a long
 * numbered run of ache recommendations. Several two-character values also appear in BleConstant530
 * under unrelated names, so a code is read through the interface it belongs to. Past the ache run,
 * technique, movement and power codes are mixed in no fixed order.
 */
package com.melrirex.ble530a730.ble;

/**
 * <p>Description:  蓝牙各指令</p>
 */
public interface BleConstant730 {

    String PONG = "9FG;13";

    String SEND = "9FG814";

    String SEND_REPLY = "9FH814";

    String ID_QUERY = "9FG>13";

    String ID_REPLY = "9FH>23";

    /**
     * Unlike every other header here, the two user-order headers are four characters long, so code
     * that compares or builds frames with them cannot assume a six-character header.
     */
    String USER_ORDER_SEND = "9FG<";

    String USER_ORDER_REPLY = "9FH<";

    /**
     * All three device-state headers end differently from the same names in BleConstant530, and
     * this interface has no DEV_FAULT, SELF_SEND or QUERY_TIME headers.
     */
    String DEV_STATE_ONE = "9FH91F";

    String DEV_STATE_TWO = "9FH:1F";

    String DEV_STATE_THREE = "9FH;13";

    //按摩模式
    String STRONG = "3E";

    String WEAK = "3F";

    String UP = "3:";

    String DOWN = "3;";

    String WIDE = "3<";

    String NARROW = "3=";

    String NECK_SPREAD = "3G";

    String SHOULDER_SPREAD = "3H";

    String WAIST_SPREAD = "3I";

    String LEG_SPREAD = "3J";

    //手法
    String STOP = "4:";

    /**
     * Each technique has its own _CLAP code, which is not derived from the plain one:
     * HAND_NECK_KNEAD is 57 while HAND_NECK_KNEAD_CLAP is 6G.
     */
    String HAND_NECK_KNEAD = "57";

    String HAND_NECK_ZHIYA = "58";

    String HAND_NECK_ROUAN = "59";

    String HAND_NECK_SCROLL = "5;";

    String HAND_NECK_ROUFU = "5:";

    String HAND_SHOULDER_KNEAD = "5<";

    String HAND_SHOULDER_ZHIYA = "5=";

    String HAND_SHOULDER_ROUAN = "5E";

    String HAND_SHOULDER_ROUFU = "5F";

    String HAND_SHOULDER_SCROLL = "5G";

    String HAND_BACK_KNEAD = "5H";

    String HAND_BACK_ZHIYA = "5I";

    String HAND_BACK_ROUAN = "5J";

    String HAND_BACK_SCROLL = "65";

    String HAND_BACK_ROUFU = "64";

    /**
     * AUTO_TWO through AUTO_FOUR hold 27, 28 and 29, the first two of which are ORDER_TIME and
     * TURN_OFF in BleConstant530.
     */
    String AUTO_TWO = "27";

    String AUTO_THREE = "28";

    String AUTO_FOUR = "29";

    String HAND_SHOULDER_KNEAD_CLAP = "75";

    String HAND_SHOULDER_ZHIYA_CLAP = "76";

    String HAND_SHOULDER_ROUAN_CLAP = "77";

    String HAND_SHOULDER_ROUFU_CLAP = "78";

    String HAND_SHOULDER_SCROLL_CLAP = "79";

    String HAND_NECK_KNEAD_CLAP = "6G";

    String HAND_NECK_ZHIYA_CLAP = "6H";

    String HAND_NECK_ROUAN_CLAP = "6I";

    String HAND_NECK_SCROLL_CLAP = "74";

    String HAND_NECK_ROUFU_CLAP = "6J";

    String HAND_BACK_KNEAD_CLAP = "7:";

    String HAND_BACK_ZHIYA_CLAP = "7;";

    String HAND_BACK_ROUAN_CLAP = "7<";

    String HAND_BACK_SCROLL_CLAP = "7I";

    String HAND_BACK_ROUFU_CLAP = "7=";

    //气囊
    String ARM_GAS = "45";

    String FOOT_GAS = "47";

    String WAIST_GAS = "46";

    String SHOULDER_GAS = "44";

    String GAS_STRONG = "48";

    String GAS_WEAK = "49";

    String EXPERIENCE_QUICK = ":I";

    String VOICE_ON = "::";

    String VOICE_OFF = ":;";

    /**
     * BODY_CHECK holds 26, the value of PAUSE in BleConstant530.
     */
    String BODY_CHECK = "26";

    String BODY_ONE = "2:";

    String BODY_TWO = "2;";

    String LED_ON = "2G";

    String LED_OFF = "2H";

    String CLAP = "37";

    /**
     * FOOT_ROLL is H5 here but 7G in BleConstant530, so the same name does not carry the same code
     * across the two interfaces.
     */
    String FOOT_ROLL = "H5";//足底

    /**
     * ACHE_RECOMAND_ONE is :J and stands apart from TWO through EIGHTY_ONE, which run from ;4 to
     * FJ. ACHE_CHECK is declared between ONE and TWO, and its value 2< is EXCLUSIVE_TWO in
     * BleConstant530.
     */
    String ACHE_RECOMAND_ONE = ":J";

    String ACHE_CHECK = "2<";

    String ACHE_RECOMAND_TWO = ";4";

    String ACHE_RECOMAND_THREE = ";5";

    String ACHE_RECOMAND_FOUR = ";6";

    String ACHE_RECOMAND_FIVE = ";7";

    String ACHE_RECOMAND_SIX = ";8";

    String ACHE_RECOMAND_SEVEN = ";9";

    String ACHE_RECOMAND_EIGHT = ";:";

    String ACHE_RECOMAND_NINE = ";;";

    String ACHE_RECOMAND_TEN = ";<";

    String ACHE_RECOMAND_ELEVEN = ";=";

    String ACHE_RECOMAND_TWELVE = ";E";

    String ACHE_RECOMAND_THIRTEEN = ";F";

    String ACHE_RECOMAND_FOURTEEN = ";G";

    String ACHE_RECOMAND_FIFTEEN = ";H";

    String ACHE_RECOMAND_SIXTEEN = ";I";

    String ACHE_RECOMAND_SEVENTEEN = ";J";

    String ACHE_RECOMAND_EIGHTEEN = "C4";

    String ACHE_RECOMAND_NINETEEN = "C5";

    String ACHE_RECOMAND_TWENTY = "C6";

    String ACHE_RECOMAND_TWENTY_ONE = "C7";

    String ACHE_RECOMAND_TWENTY_TWO = "C8";

    String ACHE_RECOMAND_TWENTY_THREE = "C9";

    String ACHE_RECOMAND_TWENTY_FOUR = "C:";

    String ACHE_RECOMAND_TWENTY_FIVE = "C;";

    String ACHE_RECOMAND_TWENTY_SIX = "C<";

    String ACHE_RECOMAND_TWENTY_SEVEN = "C=";

    String ACHE_RECOMAND_TWENTY_EIGHT = "CE";

    String ACHE_RECOMAND_TWENTY_NINE = "CF";

    String ACHE_RECOMAND_THIRTY = "CG";

    String ACHE_RECOMAND_THIRTY_ONE = "CH";

    String ACHE_RECOMAND_THIRTY_TWO = "CI";

    String ACHE_RECOMAND_THIRTY_THREE = "CJ";

    String ACHE_RECOMAND_THIRTY_FOUR = "D4";

    String ACHE_RECOMAND_THIRTY_FIVE = "D5";

    String ACHE_RECOMAND_THIRTY_SIX = "D6";

    String ACHE_RECOMAND_THIRTY_SEVEN = "D7";

    String ACHE_RECOMAND_THIRTY_EIGHT = "D8";

    String ACHE_RECOMAND_THIRTY_NINE = "D9";

    String ACHE_RECOMAND_FOURTY = "D:";

    String ACHE_RECOMAND_FOURTY_ONE = "D;";

    String ACHE_RECOMAND_FOURTY_TWO = "D<";

    String ACHE_RECOMAND_FOURTY_THREE = "D=";

    String ACHE_RECOMAND_FOURTY_FOUR = "DE";

    String ACHE_RECOMAND_FOURTY_FIVE = "DF";

    String ACHE_RECOMAND_FOURTY_SIX = "DG";

    String ACHE_RECOMAND_FOURTY_SEVEN = "DH";

    String ACHE_RECOMAND_FOURTY_EIGHT = "DI";

    String ACHE_RECOMAND_FOURTY_NINE = "DJ";

    String ACHE_RECOMAND_FIFTY = "E4";

    String ACHE_RECOMAND_FIFTY_ONE = "E5";

    String ACHE_RECOMAND_FIFTY_TWO = "E6";

    String ACHE_RECOMAND_FIFTY_THREE = "E7";

    String ACHE_RECOMAND_FIFTY_FOUR = "E8";

    String ACHE_RECOMAND_FIFTY_FIVE = "E9";

    String ACHE_RECOMAND_FIFTY_SIX = "E:";

    String ACHE_RECOMAND_FIFTY_SEVEN = "E;";

    String ACHE_RECOMAND_FIFTY_EIGHT = "E<";

    String ACHE_RECOMAND_FIFTY_NINE = "E=";

    String ACHE_RECOMAND_SIXTY = "EE";

    String ACHE_RECOMAND_SIXTY_ONE = "EF";

    String ACHE_RECOMAND_SIXTY_TWO = "EG";

    String ACHE_RECOMAND_SIXTY_THREE = "EH";

    String ACHE_RECOMAND_SIXTY_FOUR = "EI";

    String ACHE_RECOMAND_SIXTY_FIVE = "EJ";

    String ACHE_RECOMAND_SIXTY_SIX = "F4";

    String ACHE_RECOMAND_SIXTY_SEVEN = "F5";

    String ACHE_RECOMAND_SIXTY_EIGHT = "F6";

    String ACHE_RECOMAND_SIXTY_NINE = "F7";

    String ACHE_RECOMAND_SEVENTY = "F8";

    String ACHE_RECOMAND_SEVENTY_ONE = "F9";

    String ACHE_RECOMAND_SEVENTY_TWO = "F:";

    String ACHE_RECOMAND_SEVENTY_THREE = "F;";

    String ACHE_RECOMAND_SEVENTY_FOUR = "F<";

    String ACHE_RECOMAND_SEVENTY_FIVE = "F=";

    String ACHE_RECOMAND_SEVENTY_SIX = "FE";

    String ACHE_RECOMAND_SEVENTY_SEVEN = "FF";

    String ACHE_RECOMAND_SEVENTY_EIGHT = "FG";

    String ACHE_RECOMAND_SEVENTY_NINE = "FH";

    String ACHE_RECOMAND_EIGHTY = "FI";

    String ACHE_RECOMAND_EIGHTY_ONE = "FJ";

    /**
     * TURN_ON matches BleConstant530, but TURN_OFF does not: it is 55 here and 28 there.
     */
    String TURN_ON = "25";//开机

    String TURN_OFF = "55";//关机

    /**
     * From here the upper and waist technique codes and the back and leg movement codes are
     * interleaved rather than grouped, so look them up by name rather than by position.
     */
    String HAND_UPPER_ZHIYA = "6<";

    String BACK_UP = "99";

    String HAND_UPPER_SCROLL_CLAP = "97";

    String LEG_SHRINK = "9E";

    String LEG_EXTEND = "9=";

    String HAND_UPPER_KNEAD = "6;";

    String HAND_WAIST_ZHIYA_CLAP = "84";

    String HAND_UPPER_KNEAD_CLAP = "8J";

    String HAND_UPPER_ROUAN = "6=";

    String HAND_WAIST_ROUAN = "68";

    String HAND_WAIST_ROUFU_CLAP = "8H";

    String OFF_LINE_ACHE_CHECK = "2=";

    String LEG_DOWN = "9<";


    /**
     * WARM_OFF and WARM_ON reuse 34 and 35, which are THEME_SIX and AREA_ONE in BleConstant530.
     */
    String WARM_OFF = "34";
    String WARM_ON = "35";

    String HAND_UPPER_ROUFU_CLAP = "96";

    String HAND_UPPER_ZHIYA_CLAP = "94";

    String HAND_WAIST_SCROLL_CLAP = "8I";

    String HAND_WAIST_KNEAD_CLAP = "7J";

    String HAND_WAIST_ROUAN_CLAP = "8G";

    /**
     * The movement codes in this tail are BACK_UP 99, BACK_DOWN 9:, LEG_UP 9;, LEG_DOWN 9<,
     * LEG_EXTEND 9= and LEG_SHRINK 9E, and they are scattered among the technique codes.
     */
    String BACK_DOWN = "9:";

    String HAND_UPPER_SCROLL = "6F";

    String HAND_UPPER_ROUAN_CLAP = "95";

    String LEG_UP = "9;";

    String HAND_WAIST_ROUFU = "69";

    String HAND_WAIST_KNEAD = "66";

    String HAND_UPPER_ROUFU = "6E";

    String HAND_WAIST_SCROLL = "6:";

    String HAND_WAIST_ZHIYA = "67";
}
