/*
 * Process-wide OkHttp wrapper. getInstance creates one HttpClient on first use, holding a single
 * OkHttpClient with body-level logging and fixed timeouts. Every request method builds a Request
 * and enqueues it, so the given Callback, such as an HttpCallbackHandle, receives the outcome
 * asynchronously. httpGet puts the parameters in the query string through processUrl, httpPost
 * sends them as a JSON body, and httpPostFiles sends a multipart form with the member id, text and
 * files. The language and version headers are recomputed on each call.
 */
package com.selsarix.hcyphone.okhttp;

import android.net.Uri;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.hcyandroid.Constant;
import com.selsarix.hcyphone.utils.AppHelpUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 功能：http请求OKhttp
 *
 */
public class HttpClient {

    /**
     * Timeouts in seconds: 20 to connect, 10 per write and 30 per read.
     */
    private static final int TIMEOUT_CONNECTION = 20;
    private static final int TIMEOUT_WRITE = 10;
    private static final int TIMEOUT_READ = 30;

    private static final String MEDIA_JSON = "application/json";

    private OkHttpClient mOkHttpClient;

    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse(MEDIA_JSON + "; charset=utf-8");

    private String LANGUAGE;

    private static HttpClient mHttpClient = null;

    private HttpClient() {
        if (mOkHttpClient == null) {
            mOkHttpClient = getOkHttpClient();
        }
    }

    /**
     * Later calls return the same instance, so all requests share one OkHttpClient and its
     * settings.
     */
    public static HttpClient getInstance() {

        if (mHttpClient == null) {
            mHttpClient = new HttpClient();
        }
        return mHttpClient;
    }

    private OkHttpClient getOkHttpClient() {

        // 添加拦截器，方便输出请求日志
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String s) {
                Log.d("okHttpLogInfo", s);
            }
        });
        // 可以设置请求过滤的水平,body,basic,headers
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .connectTimeout(TIMEOUT_CONNECTION, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_READ, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_WRITE, TimeUnit.SECONDS)
                .build();
        return client;
    }

    public void httpGet(String url, Map<String, Object> params, Callback callback) {
        // A null map becomes empty, so processUrl only adds a question mark, which then stays at
        // the end of the URL.
        if (params == null) {
            params = new HashMap<>();
        }
        String resultPath = processUrl(url, params);

        if (Constant.isEnglish) {
            LANGUAGE = "us-en";
        } else {
            LANGUAGE = "";
        }

        Request request = new Request.Builder()
                .url(resultPath)
                .get()
                .header("language", LANGUAGE)
                .header("Accept", "application/json")
                .addHeader("Content-Type", "application/json")
                .addHeader("version", "hcy_android_oem-oem-" + AppHelpUtils.getVersionCode())
                .build();
        // enqueue returns at once, and OkHttp calls the callback later on its own worker thread.
        mOkHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * http 方式的POST 请求
     *
     * @param url
     * @param params
     * @param callback
     */
    public void httpPost(String url, Map<String, Object> params, Callback callback) {
        if (params == null) {
            params = new HashMap<>();
        }

        if (Constant.isEnglish) {
            LANGUAGE = "us-en";
        } else {
            LANGUAGE = "";
        }

        // fastjson writes the map as a JSON object, so {id=5} becomes {"id":5}, sent as
        // application/json in UTF-8.
        String result = JSON.toJSONString(params);
        Request request = new Request.Builder()
                .url(url)
                .header("language", LANGUAGE)
                .post(RequestBody.create(MEDIA_TYPE_JSON, result))
                .header("Accept", MEDIA_JSON)
                .addHeader("Content-Type", MEDIA_JSON)
                .addHeader("version", "hcy_android_oem-oem-" + AppHelpUtils.getVersionCode())
                .build();
        mOkHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * 提交文本内容和文件
     */
    public void httpPostFiles(String content, String url, List<File> allfile, String fileName,
                              List<byte[]> fileBytes, Callback callback) {

        MultipartBody.Builder builder = new MultipartBody.Builder();
        //设置类型
        builder.setType(MultipartBody.FORM);
        //追加参数
        builder.addFormDataPart("memberId", "" + LoginControllor.getLoginMember().getId());
        builder.addFormDataPart("content", content);
        //追加文件
        if (allfile != null) {
            // Files and byte arrays are paired by index, so fileBytes must have an entry for each
            // file. The bytes are what gets sent; the file only supplies its name and an existence
            // check. fileName is parsed as the media type of every part.
            for (int i = 0; i < allfile.size(); i++) {
                File file = allfile.get(i);
                byte[] bytes = fileBytes.get(i);
                if (file.exists()) {
                    RequestBody body1 = RequestBody.create(MediaType.parse(fileName), bytes);
                    builder.addFormDataPart("myfiles", file.getName(), body1);
                }
            }
        }

        //创建RequestBody
        MultipartBody body = builder.build();

        Request request = new Request.Builder()
                .url(url)
                .header("language", "")
                .header("Accept", "application/json")
                .addHeader("Content-Type", "application/json")
                .addHeader("version", "hcy_android_oem-oem-" + AppHelpUtils.getVersionCode())
                .post(body)
                .build();
        mOkHttpClient.newCall(request).enqueue(callback);

    }

    private String processUrl(String url, Map<String, Object> apiParams) {

        StringBuilder stringBuilder = new StringBuilder(url);
        if (stringBuilder.indexOf("?") < 0) {
            stringBuilder.append('?');
        }
        if (apiParams != null) {
            Set<String> strings = apiParams.keySet();
            for (String key : strings) {
                stringBuilder.append('&');
                stringBuilder.append(key);
                stringBuilder.append('=');
                Object value = apiParams.get(key);
                // String.valueOf turns a null value into the text null before encoding.
                stringBuilder.append(Uri.encode(String.valueOf(value)));
            }
        }
        String result = stringBuilder.toString().replace("?&", "?");
        return result;
    }

}
