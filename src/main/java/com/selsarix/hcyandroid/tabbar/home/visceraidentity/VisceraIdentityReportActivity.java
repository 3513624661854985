/*
 * Shows the page whose address arrives in the launching intent's "url" extra, inside a WebView
 * that fills the activity's layout.
 */
package com.selsarix.hcyandroid.tabbar.home.visceraidentity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorvanix.ky3h.R;

/**
 * The viscera identification risk report: the page at the "url" extra (HpiActivity builds it).
 */
public class VisceraIdentityReportActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viscera_identity_report);
        setTitle(R.string.viscera_report_title);
        WebView webView = (WebView) findViewById(R.id.wv_viscera_report);
        // With a WebViewClient set, links followed on the page load inside this WebView instead of
        // being handed to an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
