/*
 * Shows one article from a Parcelable extra: its title, its creation date as yyyy-MM-dd and its
 * HTML body in a WebView. The back arrow finishes the screen.
 */
package com.selsarix.hcyandroid.tabbar.healthinformation;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.selsarix.hcyandroid.BaseActivity;
import com.selsarix.hcyandroid.bean.HealthInformation;

import java.text.SimpleDateFormat;

/**
 * 一篇健康资讯：标题、日期和正文（extra "healthInformation"）。
 */
public class ShowHealthInformationActivity extends BaseActivity {

    private TextView tvTitle;
    private TextView tvDate;
    private WebView wvContent;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_show_health_information);
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.information_detail_title);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle = (TextView) findViewById(R.id.tv_info_title);
        tvDate = (TextView) findViewById(R.id.tv_info_date);
        wvContent = (WebView) findViewById(R.id.wv_info_content);
    }

    @Override
    public void initDatas() {
        HealthInformation information = getIntent().getParcelableExtra("healthInformation");
        // Without the extra, the screen keeps its empty views.
        if (information == null) {
            return;
        }
        tvTitle.setText(information.getTitle());
        // SimpleDateFormat formats in the device's default time zone.
        tvDate.setText(new SimpleDateFormat("yyyy-MM-dd").format(information.getCreateDate()));
        // Empty or null content falls back to the SEO description, and a null result falls back to
        // "", so loadDataWithBaseURL always gets text.
        String body = TextUtils.isEmpty(information.getContent()) ? information.getSeoDescription() : information.getContent();
        wvContent.loadDataWithBaseURL(null, body == null ? "" : body, "text/html", "utf-8", null);
    }
}
