package com.selsarix.android.health.device.message.auricular;

/**
 * Í¨Ñ¶ÃüÁî±àºÅ
 */
public class CommandID {

    /**
     * Ö¼ÔÚ´òÈë¿ªÊ¼ÏûÏ¢
     */
    public static final byte REQUEST_BEGIN = (byte) 0xE1;

    /**
     * Ö¼ÔÚ´òÈëÍ£Ö¹ÏûÏ¢
     */
    public static final byte REQUEST_STOP = (byte) 0xE2;

    /**
     * Ö¼ÔÚ´òÈëÔö¼ÓÏûÏ¢
     */
    public static final byte REQUEST_ADD = (byte) 0xE3;

    /**
     * Ö¼ÔÚ´òÈë¼õÐ¡ÏûÏ¢
     */
    public static final byte REQUEST_REDUCE = (byte) 0xE4;

    /**
     * ÔÝÍ£
     */
    public static final byte REQUEST_PAUSE = (byte) 0xE5;

    /**
     * »Ö¸´
     */
    public static final byte REQUEST_RESUME = (byte) 0xE6;
}
