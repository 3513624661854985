/*
 * Builds a report from free text and gallery pictures and hands both to UploadManager. Each picked
 * picture is first copied into the cache directory, so the upload works from local files in the
 * pictures list instead of content URIs. The views must be bound and the manager created before
 * submit runs, and the screen closes only once the upload succeeds.
 */
package com.tordador.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.android.hcy.report.UploadManager;
import com.selsarix.hcyandroid.BaseActivity;
import com.selsarix.hcyandroid.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传报告: a text and pictures picked from the gallery, saved as a report of the chosen member child. It then
 * shows in the archive under 我的报告.
 */
public class UploadReportActivity extends BaseActivity {

    static final int REQUEST_PICK_PICTURE = 301;
    private EditText et_report_content;
    private TextView tv_picture_count;
    /**
     * Local copies of the picked pictures in pick order; its size also feeds the count label and
     * the cache file names.
     */
    private final List<File> pictures = new ArrayList<>();
    private UploadManager uploadManager;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_upload_report);
    }

    @Override
    public void initViews() {
        setTitle(getString(R.string.upload_report_title));
        et_report_content = (EditText) findViewById(R.id.et_report_content);
        tv_picture_count = (TextView) findViewById(R.id.tv_picture_count);
        findViewById(R.id.tv_add_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_PICK_PICTURE);
            }
        });
        findViewById(R.id.tv_submit_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    public void initDatas() {
        uploadManager = new UploadManager();
        // Uses tv_picture_count, so initViews must have run first; an empty list shows a count of
        // 0.
        showPictureCount();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled pick and a result without a URI.
        if (requestCode == REQUEST_PICK_PICTURE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            File file = copyToCache(data.getData());
            if (file != null) {
                pictures.add(file);
                showPictureCount();
            }
        }
    }

    private void showPictureCount() {
        tv_picture_count.setText(getString(R.string.upload_report_picture_count, pictures.size()));
    }

    private File copyToCache(Uri uri) {
        // Time in milliseconds plus list size, e.g. upload_report_1712345678901_2.jpg for the
        // third picture, keeps names apart even within one millisecond; the extension is .jpg
        // whatever the picked type.
        File file = new File(getCacheDir(), "upload_report_" + System.currentTimeMillis() + "_" + pictures.size() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[4096];
            int len;
            // Copies in chunks of up to 4096 bytes: a 10000-byte image goes across as 4096, 4096
            // and 1808.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void submit() {
        String content = et_report_content.getText().toString().trim();
        // After trimming, text of only spaces counts as empty; the report is refused only when
        // text and pictures are both missing.
        if (TextUtils.isEmpty(content) && pictures.isEmpty()) {
            ToastUtil.invokeShortTimeToast(this, getString(R.string.upload_report_empty));
            return;
        }
        uploadManager.uploadReport(content, pictures, new AbstractDefaultHttpHandlerCallback(this) {
            @Override
            protected void onResponseSuccess(Object obj) {
                ToastUtil.invokeShortTimeToast(UploadReportActivity.this, getString(R.string.upload_report_success));
                finish();
            }
        });
    }
}
