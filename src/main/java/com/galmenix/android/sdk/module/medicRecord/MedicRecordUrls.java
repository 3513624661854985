/*
 * Builds the web addresses of the user's medical record pages. Each address carries the product
 * id, the stored user token and id, and the title, plus a field specific to that page. The
 * parameters are sorted by key and their values URL-encoded.
 */
package com.galmenix.android.sdk.module.medicRecord;

import android.content.Context;

import com.galmenix.android.sdk.config.SDKConfig;
import com.galmenix.android.sdk.module.user.UserUtils;
import com.galmenix.android.sdk.utils.HHStringUtils;

import java.util.HashMap;

/**
 * Pages of the SDK's web host showing the logged-in user's medical records (就诊记录).
 */
public class MedicRecordUrls {
    public static final String WEB_URL = "http://web.doctor.example";
    public static final String TEST_WEB_URL = "http://test.web.doctor.example";

    private static String base(String page) {
        // The host is chosen on every call by SDKConfig.isInTest, so a change of environment
        // applies to the next address built.
        return (SDKConfig.isInTest() ? TEST_WEB_URL : WEB_URL) + "/medicRecord/" + page + "?";
    }

    private static HashMap<String, Object> params(Context context, String title) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sdkProductId", SDKConfig.getProductId());
        params.put("userToken", UserUtils.getUserToken(context));
        params.put("uuid", UserUtils.getUserId(context));
        params.put("title", title);
        return params;
    }

    /**
     * @param all true: the records of the whole family, false: the user's own
     */
    public static String getListUrl(Context context, String title, boolean all) {
        HashMap<String, Object> params = params(context, title);
        // With createLinkString's key order, the list address reads scope, sdkProductId, title,
        // userToken, uuid; a null title or product id is left out.
        params.put("scope", all ? "all" : "self");
        return base("list.html") + HHStringUtils.createLinkString(params, true);
    }

    public static String getDetailUrl(Context context, String title, String medicId) {
        HashMap<String, Object> params = params(context, title);
        // The record id is added under medicRecordId; a null id is left out of the address.
        params.put("medicRecordId", medicId);
        return base("detail.html") + HHStringUtils.createLinkString(params, true);
    }
}
