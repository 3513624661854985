package com.selsarix.hcyphone.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.webkit.WebView;

import com.lorvanix.ky3h.R;
import com.lorvanix.ky3h.testsupport.BackendRule;
import com.lorvanix.ky3h.testsupport.Looping;
import com.selsarix.android.hcy.asynchttp.HcyHttpClient;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.hcyandroid.WebViewAboutHealthMallActivity;
import com.selsarix.hcyandroid.tabbar.healthinformation.InfoTestSupport;
import com.selsarix.hcyandroid.tabbar.healthmall.LoginInterface;
import com.selsarix.hcyandroid.tabbar.healthmall.PayInterface;
import com.selsarix.hcyphone.MainActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 22: the mall tab (its page, the login bridge that opens a page after login, the pay bridge
 * that answers unpaid) and a mall page from the "My" tab.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthMallTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void mallTabLoadsItsPageAndItsBridgesLogInAndAnswerUnpaid() {
        InfoTestSupport.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(MainActivity.TAB_MALL);
        shadowOf(Looper.getMainLooper()).idle();
        HealthMallFragment mall = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HealthMallFragment) {
                mall = (HealthMallFragment) f;
            }
        }
        WebView wv = (WebView) mall.getView().findViewById(R.id.wv);
        assertTrue(shadowOf(wv).getLastLoadedUrl().startsWith("http://app.example/healthlm/mobileIndex.html?fontSize="));

        // the page asks for a login before a purchase: after it the page the bridge names opens
        LoginControllor.clearLastLoginInfo();
        String goods = "http://app.example/healthlm/mobileIndex.html?goods=1";
        ((LoginInterface) shadowOf(wv).getJavascriptInterface("loginInterface")).toLogin(goods);
        Looping.idleUntil(() -> goods.equals(shadowOf(wv).getLastLoadedUrl()), 20000);
        assertTrue(LoginControllor.isLogin());

        assertEquals("unpaid", ((PayInterface) shadowOf(wv).getJavascriptInterface("payInterface")).pay("D1"));
    }

    @Test
    public void mallPageOpensAfterLogin() throws Exception {
        InfoTestSupport.login();
        InfoTestSupport.reserve(InfoTestSupport.PAID_LECTURE, 1, 20);
        String url = "http://mall.example/healthlm/member/mobile/order/list.jhtml?type=unpaid&fontSize=1.0";
        Intent intent = new Intent().putExtra("title", "待付款").putExtra("url", url).putExtra("pageId", "39");
        WebViewAboutHealthMallActivity page = Robolectric.buildActivity(WebViewAboutHealthMallActivity.class,
                intent.setClassName("com.lorvanix.ky3h", WebViewAboutHealthMallActivity.class.getName())).setup().get();
        WebView wv = (WebView) page.findViewById(R.id.wv);
        Looping.idleUntil(() -> url.equals(shadowOf(wv).getLastLoadedUrl()), 20000);
        assertTrue(shadowOf(wv).getJavascriptInterface("payInterface") instanceof PayInterface);

        // 待付款 and 全部订单 list the member's unpaid order with the pay bridge's call
        for (String type : new String[]{"unpaid", "all"}) {
            HttpURLConnection c = (HttpURLConnection) new URL(url.replace("unpaid", type)).openConnection();
            c.setRequestProperty("Cookie", "token=" + HcyHttpClient.getCookie("token"));
            String html = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains(InfoTestSupport.PAID_LECTURE) && html.contains("payInterface.pay('D"));
        }
    }
}
