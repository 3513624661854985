/*
 * Builds the app's usage reports as form parameters and posts each one asynchronously through the
 * shared AsyncHttpClientUtil client. Every public method fills a RequestParams with its fields,
 * the two massage methods add the shared chair settings through putChair, and send turns the
 * report kind into the endpoint path. The version is read from the package manager where a Context
 * is passed. The visit and massage reports take their end time at the moment of the call, so they
 * belong at the end of the session they report.
 */
package com.lorvanix.ky3h.collectdata;

import android.app.Activity;
import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.selsarix.android.utils.Logger;
import com.selsarix.hcyandroid.util.AsyncHttpClientUtil;

import cz.msebera.android.httpclient.Header;

/**
 * The app's usage reports (page visits, device and member info, downloads, app start/quit, massage
 * and moxibustion sessions), each posted as a form to the collect endpoint of its kind. They are
 * sent and forgotten: a failed report is only logged.
 */
public class CDRequestUtils {

    /**
     * Base path; send appends the kind and ".jhtml", so the kind "visit" posts to COLLECT_URL +
     * "visit.jhtml".
     */
    static final String COLLECT_URL = "http://api.example/healthlm/collect/";

    /** Id of the family member the reports are about; set at login. */
    public static String childId = "";

    /** A page was visited: which page (pageId), when it was opened, the app version. */
    public static void getVisit(String memberId, String pageId, long startTime, String version, String remark) {
        RequestParams p = new RequestParams();
        p.put("memberId", memberId);
        p.put("childId", childId);
        p.put("pageId", pageId);
        p.put("startTime", startTime);
        // The end time is now, so the visit covers startTime up to this call; call it when the
        // page closes.
        p.put("endTime", System.currentTimeMillis());
        p.put("version", version);
        p.put("remark", remark);
        send("visit", p);
    }

    /** The member's details: gender 1 male, 2 female, 0 unknown. */
    public static void getInfo(Activity activity, Activity from, String memberId, String childMemberId, int gender,
                               String birthday, String platform, String remark, String bindCard) {
        RequestParams p = new RequestParams();
        p.put("memberId", memberId);
        p.put("childId", childMemberId);
        p.put("gender", gender);
        p.put("birthday", birthday);
        p.put("platform", platform);
        p.put("remark", remark);
        p.put("bindCard", bindCard);
        // Version of the installed package through versionOf, or an empty string if the lookup
        // fails.
        p.put("version", versionOf(activity));
        send("info", p);
    }

    /** The phone the app runs on. */
    public static void getDevice(String memberId, String childMemberId, String brand, String model, String os,
                                 String screen, String operator, String network, String osVersion, String remark) {
        RequestParams p = new RequestParams();
        p.put("memberId", memberId);
        p.put("childId", childMemberId);
        p.put("brand", brand);
        p.put("model", model);
        p.put("os", os);
        p.put("screen", screen);
        p.put("operator", operator);
        p.put("network", network);
        p.put("osVersion", osVersion);
        p.put("remark", remark);
        // The device facts are sent as given; CDDeviceUtils can supply them.
        send("device", p);
    }

    /** A report was downloaded. */
    public static void getDownload(String memberId, String childMemberId, String platform, String version,
                                   String downloadTime, String remark) {
        RequestParams p = new RequestParams();
        p.put("memberId", memberId);
        p.put("childId", childMemberId);
        p.put("platform", platform);
        p.put("version", version);
        // downloadTime is passed through as the caller's string.
        p.put("downloadTime", downloadTime);
        p.put("remark", remark);
        send("download", p);
    }

    /** One use of the app, from start to quit. */
    public static void getStart(Context context, Activity activity, String memberId, String childMemberId,
                                String platform, String channel, String startTime, String quitTime,
                                String type, String remark) {
        RequestParams p = new RequestParams();
        p.put("memberId", memberId);
        p.put("childId", childMemberId);
        p.put("platform", platform);
        p.put("channel", channel);
        p.put("startTime", startTime);
        p.put("quitTime", quitTime);
        p.put("type", type);
        p.put("remark", remark);
        // The version comes from context; startTime and quitTime are sent as the caller's strings,
        // not as times computed here.
        p.put("version", versionOf(context));
        send("start", p);
    }

    /** A moxibustion session: device, temperature, planned length, start and end. */
    public static void getDeviceAiJiu(String aijiuId, String userId, String deviceName, String temperature,
                                      String timeLong, long startTime, long endTime) {
        RequestParams p = new RequestParams();
        // The moxibustion ids go under the shared keys: aijiuId is sent as memberId and userId as
        // childId.
        p.put("memberId", aijiuId);
        p.put("childId", userId);
        p.put("deviceName", deviceName);
        p.put("temperature", temperature);
        p.put("timeLong", timeLong);
        // Unlike the massage reports, this one takes both the start and the end time from the
        // caller.
        p.put("startTime", startTime);
        p.put("endTime", endTime);
        send("aijiu", p);
    }

    /** A massage-chair programme run (effect mode) and the chair settings it used. */
    public static void getJalsaToEffect(String memberId, String effectId, String blackHeat, String soleRoller,
                                        String gasRange, String massageRange, String zeroG, String takeIn,
                                        String spreadOn, String daoBei, String taiTui, String shengBei,
                                        String jiangTui, long startTime) {
        RequestParams p = new RequestParams();
        p.put("memberId", memberId);
        p.put("effectId", effectId);
        p.put("blackHeat", blackHeat);
        p.put("soleRoller", soleRoller);
        p.put("gasRange", gasRange);
        p.put("massageRange", massageRange);
        // The same seven chair-setting keys as the advanced report, added by putChair.
        putChair(p, zeroG, takeIn, spreadOn, daoBei, taiTui, shengBei, jiangTui);
        p.put("startTime", startTime);
        // The end time is the moment of this call, so the run spans from startTime to now.
        p.put("endTime", System.currentTimeMillis());
        send("massageEffect", p);
    }

    /** An advanced (hand-set) massage run: the level of each technique and body part, and the chair settings. */
    public static void getJalsaToAdvanced(String memberId, String blackHeat, String soleRoller, String rounie,
                                          String qiaoji, String zhiya, String tuina, String paida, String jianjing4,
                                          String yaobugunya, String xigaianmo, String xiaotuijiare, String ruidian,
                                          String body, String jianjing, String shoubi, String yaotun, String xiaotui,
                                          String zeroG, String takeIn, String spreadOn, String daoBei, String taiTui,
                                          String shengBei, String jiangTui, long startTime, String subjectId,
                                          String typeName) {
        RequestParams p = new RequestParams();
        p.put("memberId", memberId);
        p.put("blackHeat", blackHeat);
        p.put("soleRoller", soleRoller);
        // Each technique and body-part level is sent under its own parameter name, unchanged from
        // its argument.
        p.put("rounie", rounie);
        p.put("qiaoji", qiaoji);
        p.put("zhiya", zhiya);
        p.put("tuina", tuina);
        p.put("paida", paida);
        p.put("jianjing4", jianjing4);
        p.put("yaobugunya", yaobugunya);
        p.put("xigaianmo", xigaianmo);
        p.put("xiaotuijiare", xiaotuijiare);
        p.put("ruidian", ruidian);
        p.put("body", body);
        p.put("jianjing", jianjing);
        p.put("shoubi", shoubi);
        p.put("yaotun", yaotun);
        p.put("xiaotui", xiaotui);
        putChair(p, zeroG, takeIn, spreadOn, daoBei, taiTui, shengBei, jiangTui);
        p.put("startTime", startTime);
        // As with the effect report, the run ends at this call.
        p.put("endTime", System.currentTimeMillis());
        p.put("subjectId", subjectId);
        p.put("typeName", typeName);
        send("massageAdvanced", p);
    }

    /**
     * Adds the seven chair settings under fixed keys, so the effect and advanced reports send them
     * under the same names.
     */
    private static void putChair(RequestParams p, String zeroG, String takeIn, String spreadOn, String daoBei,
                                 String taiTui, String shengBei, String jiangTui) {
        p.put("zeroG", zeroG);
        p.put("takeIn", takeIn);
        p.put("spreadOn", spreadOn);
        p.put("daoBei", daoBei);
        p.put("taiTui", taiTui);
        p.put("shengBei", shengBei);
        p.put("jiangTui", jiangTui);
    }

    /**
     * Any failure, such as the package not being found, yields an empty string, so the report is
     * still sent without a version.
     */
    private static String versionOf(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Posts without waiting: the method returns at once and the handler runs later.
     */
    private static void send(final String kind, RequestParams params) {
        // kind is final so that the anonymous handler can use it in its log line.
        AsyncHttpClientUtil.getClient().post(COLLECT_URL + kind + ".jhtml", params, new TextHttpResponseHandler() {
            // A successful post needs no action; the response body is ignored.
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A failure is only logged with the kind and the status code; the report is
                // neither retried nor queued.
                Logger.i("collect", kind + " report not sent: " + statusCode);
            }
        });
    }
}
