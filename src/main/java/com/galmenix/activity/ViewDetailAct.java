/*
 * Opens the page given in the "url" extra in an in-app web view and uses the "title" extra as the
 * screen title; the back key steps through the page history before it leaves the screen.
 */
package com.galmenix.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorvanix.ky3h.R;

/**
 * 就诊详情页：在应用内打开 extra "url"，标题取 extra "title"
 */
public class ViewDetailAct extends Activity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_detail);
        String title = getIntent().getStringExtra("title");
        // A missing or empty title keeps the default title.
        if (!TextUtils.isEmpty(title)) setTitle(title);
        webView = (WebView) findViewById(R.id.wv_detail);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links loading inside this view instead of handing
        // them to a browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // Without a url the view stays blank.
        if (!TextUtils.isEmpty(url)) webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
