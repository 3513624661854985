/*
 * Loads a stored ECG wave file named by a bundle extra and reads it whole into a byte array. It
 * hands the array to ECGWaveImageView and shows the file name and sample count. When the extra is
 * missing, the file isn't there or it can't be read, only a no-file message shows. On destroy it
 * reports a page visit when a pageId extra was given.
 */
package com.selsarix.hcyandroid.tabbar.archives;

import android.text.TextUtils;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.lorvanix.ky3h.collectdata.CDRequestUtils;
import com.selsarix.android.health.device.view.ECGWaveImageView;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.android.hcy.utils.SpUtils;
import com.selsarix.hcyandroid.BaseActivity;
import com.selsarix.hcyandroid.Constant;
import com.tordador.utils.PackageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Replays a stored ECG: the wave file "ecgFileName" (bundle) in Constant.BASE_PATH/ECG, one unsigned byte per
 * sample, drawn as a static trace.
 */
public class ECGReviewActivity extends BaseActivity {

    public static final String ECG_FILE_BUNDLE_NAME = "ecgFileName";
    private ECGWaveImageView iv_ecg_wave;
    private TextView tv_ecg_info;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_ecg_review);
    }

    @Override
    public void initViews() {
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.report_title_xl);
        }
        setTitle(title);
        iv_ecg_wave = (ECGWaveImageView) findViewById(R.id.iv_ecg_wave);
        tv_ecg_info = (TextView) findViewById(R.id.tv_ecg_info);
    }

    @Override
    public void initDatas() {
        // getExtras() is null when the Intent carries no extras, hence the check before reading
        // the name.
        String fileName = getIntent().getExtras() == null ? null : getIntent().getExtras().getString(ECG_FILE_BUNDLE_NAME);
        // With no name the path ends in "/ECG/null"; the fileName check below keeps that path from
        // being read.
        File file = new File(Constant.BASE_PATH + "/ECG/" + fileName);
        byte[] data = null;
        if (fileName != null && file.isFile()) {
            data = readFile(file);
        }
        if (data == null) {
            tv_ecg_info.setText(getString(R.string.ecg_review_no_file));
            return;
        }
        // Each byte is one sample, so a 5000-byte file shows 5000.
        tv_ecg_info.setText(fileName + "  " + getString(R.string.ecg_review_samples, data.length));
        iv_ecg_wave.setData(data, 0);
    }

    private byte[] readFile(File file) {
        // The array is sized from file.length() cast to int, and the loop is needed because one
        // read call may return fewer bytes than asked.
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                // If the file ends early, the rest of the array stays 0 and is still returned.
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return data;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        String pageId = getIntent().getStringExtra("pageId");
        if (!TextUtils.isEmpty(pageId)) {
            // The start time saved under reportInfoStartTime, or 0 when none was saved, is sent
            // with the member id, the page id and the app version.
            long startTimeLong = (long) SpUtils.get(this, "reportInfoStartTime", 0L);
            CDRequestUtils.getVisit(LoginControllor.getLoginMember().getId() + "", pageId,
                    startTimeLong, PackageUtils.getVersionName(this), "");
        }
    }
}
