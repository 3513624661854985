/*
 * Shows a health-mall web page in a WebView, taking the title, URL and page id from the launching
 * intent. The page loads only after LoginControllor.requestLogin reports completion, and scripts
 * on it can reach a PayInterface bound to this activity. When the activity is destroyed it reports
 * a visit, and the back key walks back through the web history before closing the screen.
 */
package com.selsarix.hcyandroid;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.lorvanix.ky3h.R;
import com.lorvanix.ky3h.collectdata.CDRequestUtils;
import com.tordador.utils.PackageUtils;
import com.selsarix.android.hcy.OnCompleteListener;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.android.hcy.utils.SpUtils;
import com.selsarix.android.hcy.view.TitleBarView;
import com.selsarix.hcyandroid.tabbar.healthmall.PayInterface;
import com.selsarix.hcyandroid.util.WebViewUtil;

/**
 * 健康商城
 */
public class WebViewAboutHealthMallActivity extends BaseActivity {
	private String title;
	private WebView wv;
	private String url;
	private ProgressBar progressBar;
	private LinearLayout linear_request_error;
	private ProgressBar progressbar;
	private String pageId;
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_webview);
	}

	@Override
	public void initViews() {
		
	}

	TitleBarView titleBar ;

	@Override
	public void initDatas() {
		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		url = intent.getStringExtra("url");
		pageId = intent.getStringExtra("pageId");
		titleBar = new TitleBarView();
		titleBar.init(this, title, titleBar, 1);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		wv = (WebView) findViewById(R.id.wv);
		linear_request_error = (LinearLayout) findViewById(R.id.linearmy_request_error);
		// Scripts reach this object under the name payInterface. It is added before the URL loads
		// because a WebView only exposes such objects to pages loaded after the call.
		wv.addJavascriptInterface(new PayInterface(this), "payInterface");
		LoginControllor.requestLogin(this,
				new OnCompleteListener() {

					@Override
					public void onComplete() {
						new WebViewUtil().setWebViewInit(wv, progressBar, WebViewAboutHealthMallActivity.this, url);
					}
				});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A missing start time falls back to 0, and the member id is joined with an empty string
		// so it is passed as text.
		long startTime = (long) SpUtils.get(this,"myFragmentStartTime",0L);
		CDRequestUtils.getVisit(""+LoginControllor.getLoginMember().getId(),pageId,startTime, PackageUtils.getVersionName(this),"");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& keyCode == KeyEvent.KEYCODE_BACK) {
			if (wv.canGoBack()) {
				wv.goBack();
			} else {
				finish();
			}
			// Returning true consumes the back key, so the handling in super never runs for it.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
