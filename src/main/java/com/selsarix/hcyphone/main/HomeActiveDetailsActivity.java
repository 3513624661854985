/*
 * Shows an activity detail page in a WebView. onCreate sets the layout and title bar, reads the
 * indexLink extra from the launching intent and loads it appended to the base health mall path.
 * The setContentView, initViews and initDatas overrides are empty, so all setup happens in
 * onCreate.
 */
package com.selsarix.hcyphone.main;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.lorvanix.ky3h.R;
import com.selsarix.android.hcy.view.TitleBarView;
import com.selsarix.hcyandroid.BaseActivity;
import com.selsarix.hcyandroid.util.WebViewUtil;

public class HomeActiveDetailsActivity extends BaseActivity {

	private WebView wbDetails;
	private String indexLink;
	private ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_active_details);

		TitleBarView titleBarView = new TitleBarView();
		titleBarView.init(this, getString(R.string.home_active_details_title), titleBarView, 1);
		wbDetails = (WebView) findViewById(R.id.wb_home_details);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);

		Intent intent = getIntent();
		// The extra is appended to the base path as is, so a missing extra puts the text null into
		// the URL.
		indexLink=intent.getStringExtra("indexLink");

		WebViewUtil webViewUtil=new WebViewUtil();
		webViewUtil.setWebViewInit(wbDetails,progressBar,this, "http://app.example/healthlm"+indexLink);
	}

	@Override
	public void setContentView() {

	}

	@Override
	public void initViews() {

	}

	@Override
	public void initDatas() {

	}
}
