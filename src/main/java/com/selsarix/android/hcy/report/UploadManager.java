package com.selsarix.android.hcy.report;

import com.alibaba.fastjson.JSON;
import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.android.hcy.asynchttp.HcyHttpClient;
import com.selsarix.android.hcy.asynchttp.HcyHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

/**
 * Uploads: measurement data, files (ECG wave files, pictures), voice recordings and the member's own reports.
 * A file that cannot be read is left out of the request, and the server refuses the upload.
 */
public class UploadManager {

    /**
     * Saves one measurement for the chosen member child. type is the data type (10 ECG, 20 SpO2, 30 blood
     * pressure, 40 temperature, 50 breath, 60 blood sugar); data goes as JSON; createDate 0 means now.
     */
    public void uploadCheckedData(int type, Object data, long createDate, AbstractDefaultHttpHandlerCallback callback) {
        RequestParams params = new RequestParams();
        params.put("dataType", type);
        params.put("data", JSON.toJSONString(data));
        params.put("createDate", createDate);
        HcyHttpClient.submitAutoLogin(HcyHttpClient.METHOD_POST, "/member/checkedData/upload.jhtml", params,
                new HcyHttpResponseHandler(callback) {
                    @Override
                    protected Object contentParse(String content) {
                        return content;
                    }
                }, "memberChildId", callback.getContext());
    }

    /**
     * Uploads one file; the reply is the path the server keeps it under.
     *
     * @param type "file" for an ECG wave file, "image" for a picture
     */
    public void uploadFile(File file, String type, AbstractDefaultHttpHandlerCallback callback) {
        RequestParams params = new RequestParams();
        params.put("fileType", type);
        putFile(params, "file", file);
        HcyHttpClient.submitAutoLogin(HcyHttpClient.METHOD_POST, "/member/fileUpload/upload.jhtml", params,
                new HcyHttpResponseHandler(callback) {
                    @Override
                    protected Object contentParse(String content) {
                        return content;
                    }
                }, "memberId", callback.getContext());
    }

    /**
     * Uploads a voice recording to url (which names the member child) with the session headers.
     */
    public void uploadWenYinFile(File file, String url, AbstractDefaultHttpHandlerCallback callback) {
        RequestParams params = new RequestParams();
        putFile(params, "file", file);
        HcyHttpClient.submitWenYin(HcyHttpClient.METHOD_POST, url, params, new HcyHttpResponseHandler(callback) {
            @Override
            protected Object contentParse(String content) {
                return content;
            }
        });
    }

    /**
     * Saves a report of the chosen member child: its text and pictures. It then shows in the archive under
     * 我的报告 (CaseReportManager.reportList).
     */
    public void uploadReport(String content, List<File> pictures, AbstractDefaultHttpHandlerCallback callback) {
        RequestParams params = new RequestParams();
        params.put("content", content);
        for (int i = 0; i < pictures.size(); i++) {
            putFile(params, "picture" + i, pictures.get(i));
        }
        HcyHttpClient.submitAutoLogin(HcyHttpClient.METHOD_POST, "/member/memberHealthr/save.jhtml", params,
                new HcyHttpResponseHandler(callback) {
                    @Override
                    protected Object contentParse(String content) {
                        return content;
                    }
                }, "memberChildId", callback.getContext());
    }

    private void putFile(RequestParams params, String key, File file) {
        try {
            params.put(key, file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }
}
