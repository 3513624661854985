/*
 * Shows a title and a web page taken from the Intent. initDatas writes into the views that
 * initViews found, so it depends on initViews having run first.
 */
package com.selsarix.hcyandroid.bodydiagnose;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.selsarix.hcyandroid.BaseActivity;

/**
 * Shows an article page (user agreement, about): extras "title" and "introduceCategory" (its URL).
 */
public class IntroductionActivity extends BaseActivity {

    private TextView tvTitle;
    private WebView webView;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_introduction);
    }

    @Override
    public void initViews() {
        tvTitle = (TextView) findViewById(R.id.tv_introduction_title);
        webView = (WebView) findViewById(R.id.wv_introduction);
        // A plain WebViewClient keeps link clicks inside this WebView instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initDatas() {
        tvTitle.setText(getIntent().getStringExtra("title"));
        String url = getIntent().getStringExtra("introduceCategory");
        // With no URL extra the page stays blank while the title still shows.
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
