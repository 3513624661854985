package com.selsarix.android.hcy.report;

import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.android.hcy.asynchttp.HcyHttpClient;
import com.selsarix.android.hcy.asynchttp.HcyHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Uploads a file of the logged-in member; the reply is the path the server keeps it under.
 */
public class UploadManager {

    /**
     * @param type "image" for a picture
     */
    public void uploadFile(File file, String type, AbstractDefaultHttpHandlerCallback callback) {
        RequestParams params = new RequestParams();
        params.put("fileType", type);
        try {
            params.put("file", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        HcyHttpClient.submitAutoLogin(HcyHttpClient.METHOD_POST, "/member/fileUpload/upload.jhtml", params,
                new HcyHttpResponseHandler(callback) {
                    @Override
                    protected Object contentParse(String content) {
                        return content;
                    }
                }, "memberId", callback.getContext());
    }
}
