/*
 * Prepares a WebView for the app's web pages and loads one of them. It turns on JavaScript, copies
 * the HTTP client's session cookies into the WebView store, and adds a language header in English
 * mode. A server login check runs alongside the load and starts an automatic login if needed. The
 * installed clients open native screens for two URL patterns and keep other navigation in the
 * view. A failed load puts an inflated retry page into the WebView's LinearLayout parent. The
 * views, failing URL and error flag are shared instance state, so setWebViewInit must run first.
 */
package com.selsarix.hcyandroid.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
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
import com.selsarix.android.hcy.OnCompleteListener;
import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.android.hcy.asynchttp.HcyHttpClient;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.android.hcy.user.UserManager;
import com.selsarix.android.utils.Logger;
import com.selsarix.hcyandroid.Constant;
import com.selsarix.hcyphone.MainActivity;
import com.jalsato.AjhMassageMainActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebViewUtil {

    private static final String TAG = "WebViewUtil";
    private ProgressBar progressBar;
    private WebView webviewInit;
    /**
     * Set by a failed load or an error-like title; while true, onPageFinished leaves the error
     * page up. Only the retry button resets it.
     */
    private boolean loadError = false;
    private Context context;
    /**
     * Null until showErrorPage first runs; onPageFinished uses that to tell that no error page was
     * ever added.
     */
    private LinearLayout webParentView;
    private View mErrorView;
    /**
     * The URL the retry button reloads; it is set when the device is offline at start or by
     * onReceivedError.
     */
    private String mFailingUrl = null;

    /** The app's own backend hosts whose pages this class loads; only they get the session cookies. */
    private static final List<String> BACKEND_HOSTS =
            Arrays.asList("health.example", "app.example", "mall.example", "healthapp.example");


    /**
     * Replaces every cookie in the WebView store with the client's JSESSIONID and token on the
     * fixed backend origin. Exceptions are logged and not rethrown, so on failure the page loads
     * without a session.
     */
    public static void syncCookie(Context context) {
        try {
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);

            // This clears cookies for every site, not only the backend.
            cookieManager.removeAllCookie();

            String domainName = "http://health.example";
            if ("http://health.example/healthlm".equals("http://203.0.113.10:8080/healthlm")) {
                domainName = "http://203.0.113.10:8080";
            }
            setSessionCookies(cookieManager, domainName);
            // Pushes the in-memory cookie store to persistent storage.
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            Logger.e("WebViewUtil", e);
        }
    }

    /** Puts the HTTP client's JSESSIONID and token on the given origin. */
    private static void setSessionCookies(CookieManager cookieManager, String origin) {
        // Each call sets one name=value pair for the origin, with values taken from the HTTP
        // client's cookie jar.
        cookieManager.setCookie(origin, "JSESSIONID=" + HcyHttpClient.getCookie("JSESSIONID"));
        cookieManager.setCookie(origin, "token=" + HcyHttpClient.getCookie("token"));
    }




    public void setWebViewInit(WebView webView, ProgressBar progressBar, final Context context, String url) {
        webviewInit = webView;
        this.progressBar = progressBar;
        this.context = context;

        // The check is asynchronous and the load below does not wait for it, so the first request
        // can carry the old session; autologin completion is only logged.
        new UserManager().checkLoginStatus(new AbstractDefaultHttpHandlerCallback(context) {
            @Override
            protected void onResponseSuccess(Object result) {
                boolean bool = (boolean) result;
                // True means the server still sees a logged-in session; only false starts
                // autologin.
                if (!bool) {
                LoginControllor.autoLoginAndChooseChildMember(context, new OnCompleteListener() {

                    @Override
                    public void onComplete() {
                        Log.d(TAG, "onComplete: 未登录状态访问网页");
                    }
                });
            }

            }
        });

        // WebChromeClient progress runs from 0 to 100, which matches this maximum.
        progressBar.setMax(100);
        // Must come before the per-page cookies below, because syncCookie removes every cookie
        // before setting its own.
        setWebView(webView, context);
        // syncCookie puts the session on http://health.example; the page's own origin gets it as
        // well when it is one of the app's own backend hosts.
        Uri page = Uri.parse(url);
        if (BACKEND_HOSTS.contains(page.getHost())) {
            setSessionCookies(CookieManager.getInstance(), page.getScheme() + "://" + page.getAuthority());
        }
        // When offline nothing is loaded; the URL is kept so the retry button can load it later.
        if (NetWorkUtils.isNetworkConnected(context)) {
            // In English mode every load adds the header language: us-en, and navigation and retry
            // make the same choice.
            if(Constant.isEnglish){
                Map<String,String> map = new HashMap<>();
                map.put("language","us-en");
                webviewInit.loadUrl(url,map);
            }else {
                webviewInit.loadUrl(url);
            }
        } else {
            mFailingUrl = url;
            showErrorPage();
        }

    }

    @SuppressLint("SetJavaScriptEnabled")
    public void setWebView(final WebView webView, final Context context) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        settings.setTextZoom(100);
        syncCookie(context);

        // Before KitKat, images wait until onPageFinished so that text shows first; from KitKat on
        // they load at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Logger.i("Log.i", "newProgress-->" + newProgress);
                progressBar.setProgress(newProgress);
                // Hides the bar at 100; onPageStarted shows it again for the next page.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(title))
                {
                    // Lowercasing lets any capitalization of "error" match. A matching title only
                    // marks the load as failed; it does not show the error page.
                    title = title.toLowerCase();
                    if (title.contains("error") || title.contains("页面不存在") || title.contains("找不到网页")) {
                        loadError = true;
                    }
                }
            }
        });

        //设置WebView的点击事件，是为在本应用中显示网页
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("reportUrl","==拦截的网址=="+url);
                // This is a substring match on the whole URL, so the pattern also triggers inside
                // a query string. The native activity opens and the WebView stays where it is.
                if (url.contains("member/action/yinyue")) {
                    Intent bgmIntent = new Intent(context, AjhMassageMainActivity.class);
                    context.startActivity(bgmIntent);
                    return true;
                }

                if (url.contains("mobileIndex.html")){
                    Intent massageMainIntent = new Intent(context, MainActivity.class);
                    massageMainIntent.putExtra("mainId",3);
                    context.startActivity(massageMainIntent);
                    return true;
                }
                // Loading by hand and returning true, rather than returning false, is what carries
                // the language header on in-page navigation.
                if(Constant.isEnglish){
                    Map<String,String> map = new HashMap<String, String>();
                    map.put("language","us-en");
                    view.loadUrl(url,map);
                }else {
                    view.loadUrl(url);
                }

                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shown on every page start, including redirects and retries.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);

                // Swaps back to the page only if an error page exists and this load was not
                // flagged. After a retry the flag is false, so a good reload lands here.
                if (!loadError && webParentView != null && mErrorView != null)
                {
                    mErrorView.setVisibility(View.GONE);
                    webviewInit.setVisibility(View.VISIBLE);
                }

                // On pre-KitKat devices this turns image loading on after the first page, and it
                // stays on for later pages.
                if (!settings.getLoadsImagesAutomatically()) {
                    settings.setLoadsImagesAutomatically(true);
                }

                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                loadError = true;
                mFailingUrl = failingUrl;
                showErrorPage();
            }
        });
    }

    /**
     * Reads webviewInit, so setWebViewInit must have run. The WebView's parent must be a
     * LinearLayout, or the cast throws.
     */
    protected void showErrorPage() {
        webParentView = (LinearLayout) webviewInit.getParent();
        initErrorPage();
        // Removes children from the front until one remains, so the WebView must be the last
        // child. Afterwards the parent holds the error view followed by the WebView.
        while (webParentView.getChildCount() > 1) {
            webParentView.removeViewAt(0);
        }
        LinearLayout.LayoutParams mErrorViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Index 0 with full height puts the error view first and takes the space the page would
        // use.
        webParentView.addView(mErrorView, 0, mErrorViewParams);
    }


    protected void initErrorPage() // 创建错误页面
    {
        // The first call inflates a new view. Later calls detach the old view and inflate a fresh
        // one, so only one error view is ever attached.
        if (mErrorView == null) {
            // Inflated with a null root, so the layout's own size is dropped and showErrorPage
            // supplies full-size params.
            mErrorView = View.inflate(context, R.layout.request_error, null);
            ((ImageView) mErrorView.findViewById(R.id.img_request_again)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry does nothing while offline. Otherwise it clears the flag and reloads
                    // mFailingUrl, so a good load lets onPageFinished hide this view.
                    if (NetWorkUtils.isNetworkConnected(context)) {
                        loadError = false;
                        if(Constant.isEnglish){
                            Map<String,String> map = new HashMap<String, String>();
                            map.put("language","us-en");
                            webviewInit.loadUrl(mFailingUrl,map);
                        }else {
                            webviewInit.loadUrl(mFailingUrl);
                        }
                    }
                }
            });
            mErrorView.setOnClickListener(null);
        } else {
            ViewParent parent = mErrorView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(mErrorView);
            }

            mErrorView = View.inflate(context, R.layout.request_error, null);
            ((ImageView) mErrorView.findViewById(R.id.img_request_again)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same retry rule as the first-inflation branch: no action offline, otherwise
                    // clear the flag and reload the failing URL.
                    if (NetWorkUtils.isNetworkConnected(context)) {
                        loadError = false;
                        if(Constant.isEnglish){
                            Map<String,String> map = new HashMap<String, String>();
                            map.put("language","us-en");
                            webviewInit.loadUrl(mFailingUrl,map);
                        }else {
                            webviewInit.loadUrl(mFailingUrl);
                        }
                    }
                }
            });
            mErrorView.setOnClickListener(null);
        }
    }

}
