package com.lorvanix.ky3h.collectdata;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * 埋点（使用统计）上报。每个事件把它的字段按顺序拼成一条记录写入日志；
 * 代码里没有统计服务器的地址，所以记录只留在本机日志中。
 */
public class CDRequestUtils {

    private static final String TAG = "CDRequestUtils";

    /** 当前选中的家庭成员 id，登录后设置。 */
    public static String childId;

    /** 页面访问：会员、页面编号、进入时间、版本。 */
    public static void getVisit(String memberId, String pageCode, long startTime, String version, String extra) {
        report("visit", memberId, pageCode, startTime, System.currentTimeMillis(), version, extra);
    }

    /** 艾灸设备使用。 */
    public static void getDeviceAiJiu(String memberId, String userId, String deviceName, String temperature,
                                      String timeLong, long startTime, long endTime) {
        report("aijiu", memberId, userId, deviceName, temperature, timeLong, startTime, endTime);
    }

    /** 按摩椅自动程序效果。 */
    public static void getJalsaToEffect(String a1, String a2, String a3, String a4, String a5, String a6, String a7,
                                        String a8, String a9, String a10, String a11, String a12, String a13,
                                        long startTime) {
        report("jalsaEffect", a1, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11, a12, a13, startTime);
    }

    /** 按摩椅高级按摩。 */
    public static void getJalsaToAdvanced(String a1, String a2, String a3, String a4, String a5, String a6, String a7,
                                          String a8, String a9, String a10, String a11, String a12, String a13,
                                          String a14, String a15, String a16, String a17, String a18, String a19,
                                          String a20, String a21, String a22, String a23, String a24, String a25,
                                          long startTime, String subjectId, String typeName) {
        report("jalsaAdvanced", a1, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11, a12, a13, a14, a15, a16, a17, a18,
                a19, a20, a21, a22, a23, a24, a25, startTime, subjectId, typeName);
    }

    /** 下载。 */
    public static void getDownload(String a1, String a2, String a3, String a4, String a5, String a6) {
        report("download", a1, a2, a3, a4, a5, a6);
    }

    /** 启动。 */
    public static void getStart(Activity activity, Context context, String a1, String a2, String a3, String a4,
                                String a5, String a6, String a7, String a8) {
        report("start", a1, a2, a3, a4, a5, a6, a7, a8);
    }

    /** 用户信息。 */
    public static void getInfo(Activity activity, Context context, String memberId, String childId, int gender,
                               String birthday, String a1, String a2, String bindCard) {
        report("info", memberId, childId, gender, birthday, a1, a2, bindCard);
    }

    /** 设备环境。 */
    public static void getDevice(String memberId, String childId, String brand, String model, String os,
                                 String screen, String operator, String network, String osVersion, String extra) {
        report("device", memberId, childId, brand, model, os, screen, operator, network, osVersion, extra);
    }

    private static void report(String event, Object... fields) {
        StringBuilder sb = new StringBuilder(event);
        for (Object field : fields) {
            sb.append('|').append(field);
        }
        Log.i(TAG, sb.toString());
    }
}
