/*
 * Shows server pages from the healthlm base in a WebView and connects them to native screens.
 * initViews reads the intent extras, registers the loginInterface and payInterface script objects
 * and configures the WebView through setWebView. After login, setInit builds the address and loads
 * it. In English mode a "language: us-en" header is added to the request. The installed
 * WebViewClient handles navigation: tel: links go to the dialer, member action URLs start native
 * activities, and other URLs retitle the bar and load. loadError is shared between both clients
 * and decides in onPageFinished whether the error panel replaces the page.
 */
package com.selsarix.hcyandroid.tabbar.home_jczs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.lorvanix.ky3h.R;
import com.tordador.activity.FtjTuWenActivity;
import com.tordador.activity.FtjVisceraIdentityActivity;
import com.tordador.activity.FtjYueYaoActivity;
import com.tordador.fragment.FtjConstant;
import com.selsarix.android.hcy.AbstractBaseActivity;
import com.selsarix.android.hcy.OnCompleteListener;
import com.selsarix.android.hcy.asynchttp.HcyHttpClient;
import com.selsarix.android.hcy.content.GongFaActivity2;
import com.selsarix.android.hcy.user.ChildMember;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.android.hcy.user.Member;
import com.selsarix.android.hcy.utils.SpUtils;
import com.selsarix.android.hcy.view.TitleBarView;
import com.selsarix.android.hcy.voicediagnosis.BianShiActivity;
import com.selsarix.android.utils.Logger;
import com.selsarix.hcyandroid.Constant;
import com.selsarix.hcyandroid.tabbar.healthmall.LoginInterface;
import com.selsarix.hcyandroid.tabbar.healthmall.PayInterface;
import com.selsarix.hcyandroid.util.NetWorkUtils;
import com.selsarix.hcyphone.harmonypackage.CombingStateActivity;
import com.selsarix.hcyphone.harmonypackage.MeasureInfoActivity;
import com.welnenix.moxademo.activity.MainActivityJDF;

import java.util.HashMap;

public class WebViewActivity extends AbstractBaseActivity implements View.OnClickListener {

    /**
     * The single WebView used by the handler, the back-key logic and the clients installed in
     * setWebView.
     */
    private WebView home_wv;

    private ProgressBar progressBar;

    private TitleBarView titleBar;

    /**
     * A path fragment from the intent. When it is non-empty it selects a URL pattern in setInit;
     * otherwise the url extra is used.
     */
    private String type;

    /**
     * Starts as the intent title. shouldOverrideUrlLoading overwrites it when a URL matches a
     * known report, and the error paths reuse it.
     */
    private String title;

    private String advice;

    private String url;

    /**
     * Sent as the type query parameter, but only by the fang-style URL patterns.
     */
    private String fangType;

    private ImageView img_request_again;

    /**
     * Set by onReceivedError or by an error-like page title, and read in onPageFinished. It is
     * cleared only when setInit runs with a connection.
     */
    private boolean loadError = false;

    private LinearLayout linear_request_error;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    // For message 100, msg.obj must be a String URL. Login completes first, then
                    // the session cookies are copied into the WebView before the load, so the page
                    // sees the logged-in session.
                    final String url = (String) msg.obj;
                    LoginControllor.requestLogin(WebViewActivity.this, new OnCompleteListener() {
                        @Override
                        public void onComplete() {
                            syncCookie(WebViewActivity.this);
                            if (Constant.isEnglish) {
                                HashMap<String, String> additionalHttpHeaders = new HashMap<>();
                                additionalHttpHeaders.put("language", "us-en");
                                home_wv.loadUrl(url, additionalHttpHeaders);
                            } else {
                                home_wv.loadUrl(url);
                            }
                        }
                    });
                    break;
            }
        }

        ;
    };

    /**
     * The "pub" preferences file, opened in setContentView. The tuwen action writes its pubsort
     * flag here.
     */
    private SharedPreferences sp;

    /**
     * The id embedded in type-based URLs. It keeps its previous value (0 at first) when there is
     * neither a chosen child member nor a logged-in member.
     */
    private int memberChildId;

    private static final String TAG = "WebViewActivity";

    @Override
    protected void setContentView() {
        setContentView(R.layout.layout_home_webview);
        sp = getSharedPreferences("pub", MODE_PRIVATE);
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void initViews() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        type = intent.getStringExtra("type");
        fangType = intent.getStringExtra("fangType");
        url = intent.getStringExtra("url");
        advice = intent.getStringExtra("advice");

        titleBar = new TitleBarView();

        home_wv = (WebView) findViewById(R.id.home_wv);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        // onProgressChanged reports values from 0 to 100, which matches this maximum.
        progressBar.setMax(100);
        linear_request_error = (LinearLayout) findViewById(R.id.linearmy_request_error);
        img_request_again = (ImageView) findViewById(R.id.img_request_again);
        img_request_again.setOnClickListener(this);

        // The script objects are registered before any loadUrl, so page script can reach them from
        // the first loaded page.
        home_wv.addJavascriptInterface(new LoginInterface(handler), "loginInterface");
        home_wv.addJavascriptInterface(new PayInterface(this), "payInterface");
        // Besides setting up the clients, this runs syncCookie once, before login has completed.
        setWebView(home_wv, this);
        // No page loads until login completes. The completion callback builds and loads the
        // address.
        LoginControllor.requestLogin(this, new OnCompleteListener() {
            @Override
            public void onComplete() {
                setInit();
            }
        });
    }

    /**
     * Also serves as the retry action for img_request_again. Without a connection it sets only the
     * title and the error panel and loads nothing.
     */
    private void setInit() {
        if (NetWorkUtils.isNetworkConnected(this)) {
            linear_request_error.setVisibility(View.GONE);
            home_wv.setVisibility(View.VISIBLE);
            loadError = false;
            titleBar.init(this, title, titleBar, 1);
            titleBar.setIv_familiesUnable();
            // A chosen child member takes priority over the logged-in member for the id placed in
            // URLs.
            ChildMember choosedChildMember = LoginControllor.getChoosedChildMember();
            if (choosedChildMember == null) {
                Member loginMember = LoginControllor.getLoginMember();
                if (loginMember != null)
                    memberChildId = loginMember.getId();
            } else {
                memberChildId = choosedChildMember.getId();
            }

            if (!TextUtils.isEmpty(type)) {
                // The font scale is stored under "fontSize" with a default of 1f. The cast
                // requires that a Float was stored there.
                float daXiao = (float) SpUtils.get(this, "fontSize", 1f);
                String doctorUrl = null;
                if (type.contains("/member/service/home/1/")) {
                    doctorUrl = "http://healthapp.example/healthlm" + type + memberChildId + ".jhtml?isnew=1&fontSize=" + daXiao;
                } else if (type.contains("member/service/view/fang/sn")) {
                    doctorUrl = "http://healthapp.example/healthlm" + type + memberChildId + ".jhtml?type=" + fangType + "&fontSize=" + daXiao;
                } else if (type.contains("/member/service/view/fang/JLBS/")) {
                    doctorUrl = "http://healthapp.example/healthlm" + type + memberChildId + ".jhtml?type=" + fangType + "&fontSize=" + daXiao;
                    Log.d(TAG, "onComplete: " + doctorUrl);
                } else if (type.contains("/member/service/view/fang/TZBS/")) {
                    doctorUrl = "http://healthapp.example/healthlm" + type + memberChildId + ".jhtml?type=" + fangType + "&fontSize=" + daXiao;
                } else if (type.contains("/member/service/zf_report.jhtml?")) {
                    // Here type already ends with "?", so the member id goes into the cust_id
                    // parameter instead of the path.
                    doctorUrl = "http://healthapp.example/healthlm" + type + "cust_id=" + memberChildId + "&physique_id=171204145316853673&device=1&fontSize=" + daXiao;
                } else if (type.contains("/member/service/zf_chufang/")) {
                    // Chufang URLs get an extra "/1" path segment after the id.
                    doctorUrl = "http://healthapp.example/healthlm" + type + memberChildId + "/1.jhtml?fontSize=" + daXiao;
                } else {
                    doctorUrl = "http://healthapp.example/healthlm" + type + memberChildId + ".jhtml?fontSize=" + daXiao;
                }
                // Extra headers apply only to this loadUrl call, so every load path in this class
                // repeats the English check.
                if (Constant.isEnglish) {
                    HashMap<String, String> additionalHttpHeaders = new HashMap<>();
                    additionalHttpHeaders.put("language", "us-en");
                    home_wv.loadUrl(doctorUrl, additionalHttpHeaders);
                } else {
                    home_wv.loadUrl(doctorUrl);
                }
            } else {
                String doctorUrl = "http://healthapp.example/healthlm" + url;
                if (Constant.isEnglish) {
                    HashMap<String, String> additionalHttpHeaders = new HashMap<>();
                    additionalHttpHeaders.put("language", "us-en");
                    home_wv.loadUrl(doctorUrl, additionalHttpHeaders);
                } else {
                    home_wv.loadUrl(doctorUrl);
                }

            }
        } else {
            // Offline, the title bar is still initialized, and the error panel replaces the
            // WebView.
            titleBar.init(this, title, titleBar, 1);
            linear_request_error.setVisibility(View.VISIBLE);
            home_wv.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    // 捕获返回键：网页可后退时后退，否则关闭页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (home_wv.canGoBack()) {
                        // Going back from the insurance-mall page restores the health insurance
                        // title, matching the title-bar back button set up in
                        // shouldOverrideUrlLoading.
                        if (titleBar.tv_title.getText().toString().equals(getString(R.string.web_kunlun_insurance))) {
                            home_wv.goBack();
                            titleBar.tv_title.setText(getString(R.string.web_health_insurance));
                        } else {
                            home_wv.goBack();
                        }
                    } else {
                        finish();
                    }
                    // The back key is consumed in both branches, so the default handling does not
                    // also run.
                    return true;
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initDatas() {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            //错误界面点击重新加载
            case R.id.img_request_again:
                // Retrying repeats the network check and rebuilds the URL from the same intent
                // extras.
                setInit();
                break;
        }
    }

    //同步WebView的Cookie
    public static void syncCookie(Context ctx) {
        // Replaces all WebView cookies with the JSESSIONID and token values held by HcyHttpClient,
        // so pages share the native HTTP session. Because removeAllCookie runs first, cookies set
        // earlier by pages are dropped. Exceptions are only logged.
        try {
            // createInstance must run before CookieSyncManager.getInstance() below, which throws
            // otherwise.
            CookieSyncManager.createInstance(ctx);
            CookieManager cm = CookieManager.getInstance();
            cm.setAcceptCookie(true);
            cm.removeAllCookie();
            String domain = "http://healthapp.example";
            if ("http://healthapp.example/healthlm".equals("http://203.0.113.10:8080/healthlm")) {
                domain = "http://203.0.113.10:8080";
            }
            cm.setCookie(domain, "JSESSIONID=" + HcyHttpClient.getCookie("JSESSIONID"));
            cm.setCookie(domain, "token=" + HcyHttpClient.getCookie("token"));
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    public void setWebView(final WebView webview, final Context context) {
        webview.setWebChromeClient(new WebChromeClient());
        final WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Text zoom is fixed at 100, so the system font scale does not resize pages. Font size
        // reaches the server through the fontSize query parameter instead.
        webSettings.setTextZoom(100);
        syncCookie(context);
        // 要解析图片
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            // Before KitKat, images wait until onPageFinished turns automatic loading on.
            webSettings.setLoadsImagesAutomatically(false);
        }

        webview.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Logger.i("Log.i", "newProgress-->" + newProgress);
                progressBar.setProgress(newProgress);
                // The bar hides at 100 percent; onPageStarted shows it again for the next page.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A load counts as failed if its title contains "error" in any letter case or
                // either of two Chinese not-found phrases, even when the HTTP request itself
                // succeeded.
                if (!TextUtils.isEmpty(title) && (title.toLowerCase().contains("error") || title.contains("页面不存在") || title.contains("找不到网页"))) {
                    loadError = true;
                }
            }
        });

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // This only sets the flag; onPageFinished switches the views.
                loadError = true;
            }


            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                Log.i("Log.i", "shouldOverrideUrl-->" + url);
                // tel: links open the dialer with the number filled in instead of loading in the
                // WebView.
                if (!TextUtils.isEmpty(url) && url.startsWith("tel:")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.contains("http://healthapp.example/healthlm/hcy/member/action") || url.contains("http://healthapp.example/healthlm/member/action")) {
                    // The native screen is chosen by the last path segment. For example,
                    // .../member/action/tizhi opens OneClockActivity. A URL ending in "/" gives an
                    // empty segment, matches no branch, and still finishes this screen.
                    String last = url.substring(url.lastIndexOf("/") + 1);
                    if ("manbing".equals(last)) {
                        startActivity(new Intent(context, MeasureInfoActivity.class));
                    } else if ("tuwen".equals(last)) {
                        // tuwen requires login. The pubsort flag is committed synchronously before
                        // FtjTuWenActivity starts.
                        LoginControllor.requestLogin(context, new OnCompleteListener() {
                            @Override
                            public void onComplete() {
                                Intent intent = new Intent(context, FtjTuWenActivity.class);
                                SharedPreferences.Editor editor = sp.edit();
                                editor.putBoolean("pubsort", true);
                                editor.commit();
                                startActivity(intent);
                            }
                        });
                    } else if ("erxue".equals(last)) {
                        Intent intent = new Intent(context, FtjYueYaoActivity.class);
                        intent.putExtra("title", getString(R.string.web_leluoyi));
                        startActivity(intent);
                    } else if ("yinyue".equals(last)) {
                        Intent intent = new Intent(context, FtjYueYaoActivity.class);
                        intent.putExtra("title", getString(R.string.web_leyao));
                        startActivity(intent);
                    } else if ("yundong".equals(last)) {
                        Log.e("retrofit", "====和畅提醒运动Type===" + FtjConstant.wuyintype);
                        Intent intent = new Intent(context, GongFaActivity2.class);
                        startActivity(intent);
                    } else if ("tizhi".equals(last)) {
                        Intent intent = new Intent(context, OneClockActivity.class);
                        startActivity(intent);
                    } else if ("wenyin".equals(last)) {
                        Intent intent = new Intent(context, BianShiActivity.class);
                        startActivity(intent);
                    } else if ("zangfu".equals(last)) {
                        Intent intent = new Intent(context, FtjVisceraIdentityActivity.class);
                        startActivity(intent);
                    } else if ("ganyufangan".equals(last)) {
                        Intent intent = new Intent(context, CombingStateActivity.class);
                        intent.putExtra("OneSit", last);
                        startActivity(intent);
                        // Both plan actions pass the segment itself as OneSit and return before
                        // finish(), so this screen stays open underneath.
                        return true;
                    } else if ("fangan".equals(last)) {
                        Intent intent = new Intent(context, CombingStateActivity.class);
                        intent.putExtra("OneSit", last);
                        startActivity(intent);
                        return true;
                    } else if ("aijiu".equals(last)) {
                        Intent intent = new Intent(context, MainActivityJDF.class);
                        ChildMember childMember = LoginControllor.getChoosedChildMember();
                        // userid is set only when a child member is chosen; otherwise
                        // MainActivityJDF starts without it.
                        if (childMember != null) {
                            intent.putExtra("userid", childMember.getId());
                        }
                        startActivity(intent);
                    }
                    // Every other action segment, including unrecognized ones, closes this screen
                    // after any target has started.
                    finish();
                } else {
                    Log.i("url", url);
                    // The title is chosen by substring in this order, and it keeps its previous
                    // value when nothing matches.
                    if (url.contains("JLBS")) {
                        title = getString(R.string.web_jingluo_report);
                    } else if (url.contains("zf_report")) {
                        title = getString(R.string.web_zangfu_report);
                    } else if (url.contains("tiyan/TZBS")) {
                        title = getString(R.string.web_medical_report);
                    } else if (url.contains("yibao/TZBS")) {
                        title = getString(R.string.web_health_insurance);
                    } else if (url.contains("mall.kunlunhealth.com/")) {
                        title = getString(R.string.web_kunlun_insurance);
                    }

                    titleBar.init(WebViewActivity.this, title, titleBar, 1);
                    // The back button is rebound on each such navigation. Going back from a
                    // non-insurance page sets the title to the harmony package string.
                    titleBar.linear_back.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (home_wv.canGoBack()) {
                                if (getString(R.string.web_kunlun_insurance).equals(titleBar.tv_title.getText().toString())) {
                                    home_wv.goBack();
                                    titleBar.tv_title.setText(getString(R.string.web_health_insurance));
                                } else {
                                    home_wv.goBack();
                                    titleBar.tv_title.setText(getString(R.string.main_harmony_package));
                                }
                            } else {
                                finish();
                            }
                        }
                    });
                    // This loadUrl carries the language header in English mode. Returning false
                    // also lets the WebView continue with its own navigation to the URL.
                    if (Constant.isEnglish) {
                        HashMap<String, String> additionalHttpHeaders = new HashMap<>();
                        additionalHttpHeaders.put("language", "us-en");
                        webview.loadUrl(url, additionalHttpHeaders);
                    } else {
                        webview.loadUrl(url);
                    }

                    titleBar.setIv_familiesUnable();
                    return false;
                }
                // Reached only for member action URLs that did not return earlier, so the WebView
                // does not navigate to them.
                return true;
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                Logger.i("Log.i", "onPageFinished-->" + url);
                // The error panel replaces the WebView whenever the flag is set. Because only
                // setInit clears it, later pages also show the panel until a retry.
                if (loadError) {
                    titleBar.init(WebViewActivity.this, title, titleBar, 1);
                    linear_request_error.setVisibility(View.VISIBLE);
                    home_wv.setVisibility(View.GONE);
                } else {
                    linear_request_error.setVisibility(View.GONE);
                    home_wv.setVisibility(View.VISIBLE);
                    loadError = false;
                }
                // This turns on image loading that setWebView deferred on devices older than
                // KitKat.
                if (!webSettings.getLoadsImagesAutomatically()) {
                    webSettings.setLoadsImagesAutomatically(true);
                }
                super.onPageFinished(view, url);
            }
        });
    }
}
