/*
 * Hosts the health mall page in a WebView and links its scripts to native login and payment.
 * initView registers two JavaScript interfaces and then loads the mall page with the saved font
 * size. The LoginInterface is given this fragment's handler. A message with what 100 carrying a
 * URL makes the handler run the login flow, sync cookies and reload that URL, with a language
 * header when the app is in English.
 */
package com.selsarix.hcyphone.main;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.selsarix.android.hcy.OnCompleteListener;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.android.hcy.utils.SpUtils;
import com.selsarix.android.utils.Logger;
import com.selsarix.hcyandroid.Constant;
import com.selsarix.hcyandroid.tabbar.healthmall.LoginInterface;
import com.selsarix.hcyandroid.tabbar.healthmall.PayInterface;
import com.selsarix.hcyandroid.util.WebViewUtil;
import com.selsarix.hcyphone.BaseFragment;

import java.util.HashMap;
import java.util.Map;

public class HealthMallFragment extends BaseFragment {

    private final String tag = getClass().getSimpleName();
    private ProgressBar progressBar;
    private WebView wv;
    private WebViewUtil webViewUtil;
    private LinearLayout linear_request_error;
    private ImageView img_request_again;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void initView(View fragmentRootView) {
        TextView tv_title = (TextView) fragmentRootView.findViewById(R.id.tv_title);
        tv_title.setText(getString(R.string.health_mall_title));

        progressBar = (ProgressBar) fragmentRootView.findViewById(R.id.progressbar);

        wv = (WebView) fragmentRootView.findViewById(R.id.wv);

        linear_request_error = (LinearLayout) fragmentRootView.findViewById(R.id.linearmy_request_error);
        img_request_again = (ImageView) fragmentRootView.findViewById(R.id.img_request_again);

        //Webview 界面可以与用户进行交互
        wv.addJavascriptInterface(new LoginInterface(handler), "loginInterface");
        // Both interfaces are registered before the page is loaded below, so scripts on the first
        // loaded page can already call loginInterface and payInterface by name.
        wv.addJavascriptInterface(new PayInterface(getActivity()), "payInterface");

        // The font size is read with 1.0 as the default and appended as the last query value; for
        // example, a saved 1.2 ends the URL with fontSize=1.2.
        String url = "http://app.example/healthlm/mobileIndex.html?fontSize=" + ((Float) SpUtils.get(getActivity(), "fontSize", 1.0f)).floatValue();
        webViewUtil = new WebViewUtil();
        webViewUtil.setWebViewInit(wv, progressBar, getActivity(), url);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, so
     * handleMessage runs on that thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    // The URL is kept final so the login callback below can load it once login
                    // completes.
                    final String aurl = (String) msg.obj;
                    Logger.i(tag, "aurl = " + aurl);
                    LoginControllor.requestLogin(getActivity(), new OnCompleteListener() {
                        @Override
                        public void onComplete() {
                            // Cookies are synced before loadUrl, so whatever syncCookie puts in
                            // place is there for the request.
                            WebViewUtil.syncCookie(getActivity());

                            // In English mode the URL is loaded with a language header of us-en;
                            // otherwise it is loaded with no extra headers.
                            if (Constant.isEnglish) {
                                Map<String, String> extraHeaders = new HashMap<>();
                                extraHeaders.put("language", "us-en");
                                wv.loadUrl(aurl, extraHeaders);
                            } else
                                wv.loadUrl(aurl);
                        }
                    });
                    break;
            }
        }
    };

    @Override
    protected void initData() {

    }

    @Override
    protected void initStartup() {

    }

    @Override
    protected int getContentViewResource() {
        return R.layout.fragment_health_mall;
    }

}
