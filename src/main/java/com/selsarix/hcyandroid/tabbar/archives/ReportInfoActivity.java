/*
 * Loads one report into a WebView. The path is the strurl4 extra or, failing that, a report.jhtml
 * path built from subjectId, and it is appended to RecordManager.REPORT_BASE_URL. A progress bar
 * follows the page load. On destroy a page visit is reported when a pageId extra was given.
 */
package com.selsarix.hcyandroid.tabbar.archives;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.lorvanix.ky3h.R;
import com.lorvanix.ky3h.collectdata.CDRequestUtils;
import com.selsarix.android.hcy.report.RecordManager;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.android.hcy.utils.SpUtils;
import com.selsarix.hcyandroid.BaseActivity;
import com.tordador.utils.PackageUtils;

/**
 * Shows one report page. The page is "strurl4" (a path below RecordManager.REPORT_BASE_URL), or else the report
 * of subject "subjectId"; "title" is the title.
 */
public class ReportInfoActivity extends BaseActivity {

    private WebView wv_report_info;
    private ProgressBar progressBar;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_report_info);
    }

    @Override
    public void initViews() {
        setTitle(getIntent().getStringExtra("title"));
        wv_report_info = (WebView) findViewById(R.id.wv_report_info);
        progressBar = (ProgressBar) findViewById(R.id.pb_report_info);
    }

    @Override
    public void initDatas() {
        String strUrl = getIntent().getStringExtra("strurl4");
        if (TextUtils.isEmpty(strUrl)) {
            // With no subjectId extra, string concatenation makes the query end in
            // "subject_sn=null".
            strUrl = "/member/service/report.jhtml?subject_sn=" + getIntent().getStringExtra("subjectId");
        }
        // JavaScript is turned on before the URL loads so that the report page's scripts run.
        wv_report_info.getSettings().setJavaScriptEnabled(true);
        wv_report_info.setWebViewClient(new WebViewClient());
        wv_report_info.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides at 100 and shows again below it, so it reappears when a link
                // inside the page starts loading.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        wv_report_info.loadUrl(RecordManager.REPORT_BASE_URL + strUrl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        String pageId = getIntent().getStringExtra("pageId");
        if (!TextUtils.isEmpty(pageId)) {
            // Sends the same visit report as ECGReviewActivity: the saved start time, or 0 if
            // none, goes with the member id, the page id and the app version.
            long startTimeLong = (long) SpUtils.get(this, "reportInfoStartTime", 0L);
            CDRequestUtils.getVisit(LoginControllor.getLoginMember().getId() + "", pageId,
                    startTimeLong, PackageUtils.getVersionName(this), "");
        }
    }
}
