/*
 * Static entry point for HTTP calls, built on one shared AsyncHttpClient whose cookies persist
 * across app starts. Most submit variants prefix the path with the server base URL, add the stored
 * "token" cookie to POST parameters, and hand results to an HcyHttpResponseHandler. submit also
 * throttles repeats by keeping the last 20 request keys with their times. The cached variants look
 * the response data up by request key first; on a miss they tell the handler which key to store
 * under and then call submit. The submitAutoLogin variants first run a login or child-member
 * choice through LoginControllor, add the chosen id to the parameters, and then call submit.
 */
package com.selsarix.android.hcy.asynchttp;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.selsarix.android.hcy.OnCompleteListener;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.android.utils.Logger;
import com.selsarix.hcyandroid.BaseApplication;
import com.selsarix.hcyandroid.Constant;
import com.selsarix.hcyandroid.util.ACache;
import com.selsarix.hcyandroid.util.Md5Util;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.cookie.Cookie;
import cz.msebera.android.httpclient.message.BasicHeader;

public class HcyHttpClient {

    /**
     * These are the values for the method argument; any other value sends nothing.
     */
    public static final int METHOD_GET = 0;
    public static final int METHOD_POST = 1;
    /**
     * Sliding window of recent submit calls, shared by all threads and guarded by synchronizing on
     * the list itself.
     */
    private static List<RequestInfoBean> requestInfoBeanList;

    private String url;

    private static PersistentCookieStore cookieStore;
    private static AsyncHttpClient client_en;
    private static AsyncHttpClient client = new AsyncHttpClient();
    /**
     * Value of the "language" header: "us-en" when Constant.isEnglish is set, otherwise empty;
     * submit refreshes it on each allowed call.
     */
    private static String LANGUAGE;

    static {
        // Up to 10 requests run at once. The timeout is in milliseconds, so 200000 is 200 seconds.
        client.setThreadPool(Executors.newFixedThreadPool(10));
        client.setMaxConnections(10);
        client.setTimeout(200000);
        // Cookies are kept on disk through the application context, so the token survives restarts
        // and getCookie can read it.
        cookieStore = new PersistentCookieStore(BaseApplication.getContext());
        client.setCookieStore(cookieStore);
        if (Constant.isEnglish) {
            LANGUAGE = "us-en";
        } else {
            LANGUAGE = "";
        }
        if ("http://api.example/healthlm".equals("http://203.0.113.10:8080/healthlm")) {
            // The version header is the fixed prefix plus the package version code; for example,
            // code 12 gives "hcy_android_oem-oem-12".
            client.addHeader("version", "hcy_android_oem-oem-" + getVersionCode());
            client.addHeader("language", LANGUAGE);
        } else if ("http://api.example/healthlm".equals("http://api.example/healthlm")) {
            client.addHeader("version", "hcy_android_oem-oem-" + getVersionCode());
            client.addHeader("language", LANGUAGE);
        }
        // The capacity matches the 20-entry limit kept in submit.
        requestInfoBeanList = new ArrayList<>(20);
    }

    public static void download(String url, HcyBinaryResponseHandler handler) {
        // The url is used as given, without the base prefix, so it must be absolute.
        client.get(url, handler);
    }

    /**
     * Sends the same request as submit, but without throttling and without refreshing the language
     * header.
     */
    public static void submitNoPre(int method, String url, RequestParams params, HcyHttpResponseHandler handler) {
        if (method == METHOD_GET) {
            client.get("http://api.example/healthlm" + url, params, handler);
        } else if (method == METHOD_POST) {
            // A POST needs non-null params, because the token cookie is added to them; the token
            // is null if no such cookie is stored.
            params.add("token", getCookie("token"));
            client.post("http://api.example/healthlm" + url, params, handler);
        }
    }

    public static void submit(int method, String url, RequestParams params, HcyHttpResponseHandler handler) {
        // This is the throttling key, the url plus the params text. It is cut to 100 characters,
        // so two longer keys that share their first 100 characters count as the same request.
        String requestKey = url + (params != null ? params.toString() : "");

        if (!TextUtils.isEmpty(requestKey) && requestKey.length() > 100) {
            requestKey = requestKey.substring(0, 100);
        }
        //存储请求最后的20条参数
        boolean allowSubmit;
        synchronized (requestInfoBeanList) {
            // Removing the oldest entry before adding the new one keeps the list at 20 entries or
            // fewer.
            if (requestInfoBeanList.size() == 20) {
                requestInfoBeanList.remove(0);
            }
            requestInfoBeanList.add(new RequestInfoBean(requestKey, System.currentTimeMillis()));
            // The check includes the call just added, so the repeat that reaches the limit is
            // itself refused.
            allowSubmit = isAllowSubmit(requestInfoBeanList);
        }
        if (allowSubmit) {
            if (Constant.isEnglish) {
                LANGUAGE = "us-en";
                Log.d("isAllowSubmit", "true: " + requestKey);

            } else {
                LANGUAGE = "";
                Log.d("isAllowSubmit", "true: " + requestKey);
            }
            Log.d("isAllowSubmit", "true: " + requestKey);
            if (method == METHOD_GET) {
                // addHeader sets the header on the shared client, so the value also goes out with
                // later requests made through the other methods.
                client.addHeader("language", LANGUAGE);
                client.get("http://api.example/healthlm" + url, params, handler);
            } else if (method == METHOD_POST) {
                params.add("token", getCookie("token"));
                client.addHeader("language", LANGUAGE);
                client.post("http://api.example/healthlm" + url, params, handler);
            }
        } else {
            // A refused call sends nothing, and the handler gets no callback. After 2 seconds the
            // whole window is cleared, so the same request can go through again. Each refusal
            // starts its own Timer, which cancels itself after running.
            final Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                public void run() {
                    synchronized (requestInfoBeanList) {
                        requestInfoBeanList.clear();
                    }
                    timer.cancel();
                }
            };
            timer.schedule(task, 2000);
        }
    }

    public static void getSecret(HcyHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("pluginname", "weixinPayHcyPhonePlugin");
        // The token here is an MD5 digest of the plugin name joined to a fixed salt string, not
        // the login cookie.
        params.put("token", Md5Util.stringMD5("weixinPayHcyPhonePlugin" + "YOUR_TOKEN_SALT"));
        client.post("http://api.example/healthlm" + "/weiq/weiq/getWeiqSecret.jhtml", params, handler);
    }

    public static void submitWenYin(int method, String url, RequestParams params, HcyHttpResponseHandler handler) {
        if (method == METHOD_GET) {
            client.get("http://api.example/healthlm" + url, params, handler);
        } else if (method == METHOD_POST) {
            // Sends the token as a Cookie header together with the session id from
            // LoginControllor, and again as a "token" header, rather than as a parameter.
            Header[] headers = {
                    new BasicHeader("Cookie", "token=" + getCookie("token") + ";JSESSIONID=" + LoginControllor.getLoginMemberJSESSIONID()),
                    new BasicHeader("token", getCookie("token"))
            };
            // The context and content type are null, and params form the body.
            client.post(null, "http://api.example/healthlm" + url, headers, params, null, handler);
        }
    }

    /**
     * Returns false, refusing the submit, in two cases. The first is when the oldest and newest
     * entries are less than 3000 ms apart and any key appears 5 or more times in the window. The
     * second is a run of equal keys in consecutive entries. The run from entry 0 counts that entry
     * and refuses at 5 in a row. After a key change the counter restarts at 0 without counting the
     * new entry, so later runs refuse only at 6 in a row.
     */
    private static boolean isAllowSubmit(List<RequestInfoBean> requestInfoBeenList) {
        try {
            if (requestInfoBeenList != null && requestInfoBeenList.size() > 0) {
                RequestInfoBean firstRequestBean = requestInfoBeenList.get(0);
                RequestInfoBean lastlastRequestBean = requestInfoBeenList.get(requestInfoBeenList.size() - 1);

                // For example, keys A, A, B, A, A, A added within 2 seconds give A a count of 5,
                // so the call is refused even though A is not five in a row.
                if (lastlastRequestBean.getCrateTime() - firstRequestBean.getCrateTime() < 3000) {
                    Map<String, Integer> submitCountMap = new HashMap<String, Integer>();
                    for (RequestInfoBean requestBean : requestInfoBeenList) {
                        Integer count = submitCountMap.get(requestBean.getUrlAndParmar());
                        count = count == null ? 1 : count + 1;
                        submitCountMap.put(requestBean.getUrlAndParmar(), count);
                    }
                    Set<String> keyStrings = submitCountMap.keySet();
                    for (String key : keyStrings) {
                        if (submitCountMap.get(key) > 4) {
                            return false;
                        }
                    }
                }
                RequestInfoBean firstlastRequestBean = requestInfoBeenList.get(0);
                int sameCount = 0;
                for (RequestInfoBean requestBean : requestInfoBeenList) {
                    if (firstlastRequestBean.getUrlAndParmar().equals(requestBean.getUrlAndParmar())) {
                        sameCount++;
                        if (sameCount == 5) {
                            return false;
                        }
                    } else {
                        firstlastRequestBean = requestBean;
                        // 请求变化后重新计数
                        sameCount = 0;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is printed, and the call is then allowed.
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Serves cached data when ACache holds a non-empty string under the url plus params text. In
     * that case the handler's contentParse runs on the cached text just as it would on fresh data,
     * and no request is made.
     */
    public static void submitCached(int method, String url, RequestParams params, HcyHttpResponseHandler handler) {
        String requestKey = url + (params != null ? params.toString() : "");
        String string = ACache.getAsString(requestKey);
        if (!TextUtils.isEmpty(string)) {
            handler.cacheParse(string);
        } else {
            // Tells the handler to store the data field under this key on success; saveTime stays
            // whatever the handler already holds, 0 for a new handler.
            handler.setCache(requestKey);
            submit(method, url, params, handler);
        }
    }
    public static void submitOneDayOneCached(int method, String url, RequestParams params, HcyHttpResponseHandler handler) {
        String requestKey = url + (params != null ? params.toString() : "");
        String string = ACache.getAsString(requestKey);
        if (!TextUtils.isEmpty(string)) {
            handler.cacheParse(string);
        } else {
            // 24 * 60 * 60 * 10 = 864000.
            int saveTime = 24 * 60 * 60 * 10;  //10 day
            handler.setCache(requestKey,saveTime);
            submit(method, url, params, handler);
        }
    }


    public static void submitCachedWithDay(int method, int day, String url, RequestParams params, HcyHttpResponseHandler handler) {
        // Appending Constant.isEnglish ("true" or "false") keeps English and other-language
        // responses under different keys.
        String requestKey = url + (params != null ? params.toString() : "") + Constant.isEnglish;
        Log.d("cache", "submitCachedWithDay: " + requestKey);
        String string = ACache.getAsString(requestKey);  //asking key for file
        if (!TextUtils.isEmpty(string)) {
            handler.cacheParse(string);
        } else {
            // For example, day 3 gives 3 * 24 * 3600 = 259200.
            int saveTime = day * 24 * 3600;
            handler.setCache(requestKey, saveTime);
            submit(method, url, params, handler);
        }
    }
    /**
     * Skips the cache lookup and always fetches, so the fresh data overwrites the entry under the
     * same key that submitCachedWithDay reads.
     */
    public static void submitReCachedWithDay(int method, int day, String url, RequestParams params, HcyHttpResponseHandler handler) {
        String requestKey = url + (params != null ? params.toString() : "") + Constant.isEnglish;
        Log.d("cache", "submitCachedWithDay: " + requestKey);
            int saveTime = day * 24 * 3600;
            handler.setCache(requestKey, saveTime);
            submit(method, url, params, handler);


    }
    /**
     * 带自动注入功能的提交方法, 带参数
     *
     * @param method
     * @param url
     * @param params
     * @param handler
     * @param authType   memberId, memberChildId  区别在于点击请求之后, 判断身份后登陆
     * @param httpRequestContext 用于登陆弹框
     */
    public static void submitAutoLogin(int method, String url, RequestParams params, HcyHttpResponseHandler handler,
                                       @HttpRequest.Auth String authType, Context httpRequestContext) {

        // The request is registered on the callback only when authType is non-empty, so only then
        // can the callback reach it.
        HttpRequest httpRequest = new HttpRequest(method, url, params, handler);
        if (!TextUtils.isEmpty(authType)) {
            httpRequest.setAuthType(authType);
            handler.getAbstractHttpHandlerCallback().setHttpRequest(httpRequest);
        }

        submitAutoLogin(httpRequest, httpRequestContext);
    }

    /**
     * Same as the overload above, for the HcyHttpResponseHandler2 type.
     */
    public static void submitAutoLogin(int method, String url, RequestParams params, HcyHttpResponseHandler2 handler,
                                       @HttpRequest.Auth String authType, Context httpRequestContext) {

        HttpRequest httpRequest = new HttpRequest(method, url, params, handler);
        if (!TextUtils.isEmpty(authType)) {
            httpRequest.setAuthType(authType);
            handler.getAbstractHttpHandlerCallback().setHttpRequest(httpRequest);
        }

        submitAutoLogin(httpRequest, httpRequestContext);
    }

    /**
     * 带自动注入功能的提交方法, 仅含http request对象
     * @param httpRequest
     * @param httpRequestContext  用于登陆弹框
     */
    public static void submitAutoLogin(final HttpRequest httpRequest, Context httpRequestContext) {

        // A switch on a String compares with equals; any other auth type submits straight away.
        switch (httpRequest.getAuthType()) {
            case "memberChildId":

                // The request is sent only once the child choice completes, and params must be
                // non-null because the id is put into them.
                LoginControllor.chooseChildMember(httpRequestContext, new OnCompleteListener() {
                    @Override
                    public void onComplete() {

                        // The same child id goes in under both memberChildId and cust_id.
                        httpRequest.getParams().put("memberChildId",
                                LoginControllor.getChoosedChildMember().getId());
                        httpRequest.getParams().put("cust_id",
                                LoginControllor.getChoosedChildMember().getId());

                        submit(httpRequest.getMethod(), httpRequest.getUrl(),
                                httpRequest.getParams(), httpRequest.getResponseHandler());
                    }
                });
                break;

            case "memberId":

                // Sends only after login completes, with the logged-in member's id added as
                // memberId.
                LoginControllor.requestLogin(httpRequestContext, new OnCompleteListener() {
                    @Override
                    public void onComplete() {

                        httpRequest.getParams().put("memberId",
                                LoginControllor.getLoginMember().getId());

                        submit(httpRequest.getMethod(), httpRequest.getUrl(),
                                httpRequest.getParams(), httpRequest.getResponseHandler());
                    }
                });
                break;

            default:
                // Every branch ends in submit, so requests made here are throttled like any other.
                submit(httpRequest.getMethod(), httpRequest.getUrl(), httpRequest.getParams(), httpRequest.getResponseHandler());
                break;

        }
    }

    /**
     * 按名称获取Cookie的值
     */
    public static String getCookie(String name) {
        // Returns the value of the first cookie with that name, or null for an empty name or when
        // no cookie matches.
        if (!TextUtils.isEmpty(name)) {
            List<Cookie> cookies = cookieStore.getCookies();
            for (Cookie cookie : cookies) {
                if (name.equals(cookie.getName())) {
                    return cookie.getValue();
                }
            }
        }
        return null;
    }

    public static void removeCookie() {
        if (cookieStore != null) {
            // Clears every stored cookie, token included, so getCookie returns null for it until
            // the server sets a new one.
            cookieStore.clear();
        }
    }

    private static int getVersionCode() {
        Context ctx = BaseApplication.getContext();
        int versionCode = 0;
        String packageName = ctx.getPackageName();
        try {
            // Falls back to 0 when the package cannot be found.
            versionCode = ctx.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.i("hcy", e.getMessage());
        }
        return versionCode;
    }

}
