/*
 * Lets a web page ask for login. toLogin runs on a WebView bridge thread rather than the UI
 * thread, so it only posts message 100 with the URL to the handler.
 */
package com.selsarix.hcyandroid.tabbar.healthmall;

import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

/**
 * 网页里的 loginInterface：页面需要登录时把登录后要打开的地址交给原生页面（消息 100）。
 */
public class LoginInterface {

    private Handler handler;

    public LoginInterface(Handler handler) {
        this.handler = handler;
    }

    @JavascriptInterface
    public void toLogin(String url) {
        Message message = handler.obtainMessage(100, url);
        handler.sendMessage(message);
    }
}
