/*
 * Robolectric tests of MainActivity's mall tab and of the "My" tab's order page, run against the
 * BackendRule backend. The first test finds the HealthMallFragment's WebView and calls its
 * registered JavaScript bridge objects directly: the login bridge must log in again and then load
 * the page it names, and the pay bridge must answer with a string. The second test reserves a paid
 * lecture, switches to the "My" tab by broadcast, and opens the all-orders page. It then requests
 * the order lists over HTTP with the WebView's cookie, checking that the session token goes with
 * the request.
 */
package com.selsarix.hcyphone.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.lorvanix.ky3h.R;
import com.lorvanix.ky3h.testsupport.BackendRule;
import com.lorvanix.ky3h.testsupport.Looping;
import com.selsarix.android.hcy.asynchttp.HcyHttpClient;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.hcyandroid.WebViewAboutHealthMallActivity;
import com.selsarix.hcyandroid.tabbar.MyFragmentBroadcast;
import com.selsarix.hcyandroid.tabbar.healthinformation.InfoTestSupport;
import com.selsarix.hcyandroid.tabbar.healthmall.LoginInterface;
import com.selsarix.hcyandroid.tabbar.healthmall.PayInterface;
import com.selsarix.hcyphone.MainActivity;
import com.tordador.MySupport;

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
 * that answers unpaid) and the "My" tab's order page in the member's session.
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
        // Idling lets the fragment transaction started by selectTab commit before the fragment
        // list is read.
        shadowOf(Looper.getMainLooper()).idle();
        HealthMallFragment mall = null;
        // If several fragments match, the last one wins; if none matches, mall stays null and the
        // next line throws NullPointerException.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HealthMallFragment) {
                mall = (HealthMallFragment) f;
            }
        }
        WebView wv = (WebView) mall.getView().findViewById(R.id.wv);
        // Only the prefix is compared, because the fontSize value follows it in the loaded URL.
        assertTrue(shadowOf(wv).getLastLoadedUrl().startsWith("http://app.example/healthlm/mobileIndex.html?fontSize="));

        // the page asks for a login before a purchase: after it the page the bridge names opens
        LoginControllor.clearLastLoginInfo();
        String goods = "http://app.example/healthlm/mobileIndex.html?goods=1";
        ((LoginInterface) shadowOf(wv).getJavascriptInterface("loginInterface")).toLogin(goods);
        // Login finishes asynchronously before the named page loads, so the test polls the last
        // loaded URL.
        Looping.idleUntil(() -> goods.equals(shadowOf(wv).getLastLoadedUrl()), 20000);
        assertTrue(LoginControllor.isLogin());

        // "D1" is passed as the order id, and the bridge's returned string is compared.
        assertEquals("unpaid", ((PayInterface) shadowOf(wv).getJavascriptInterface("payInterface")).pay("D1"));
    }

    @Test
    public void myTabOrderPageCarriesTheSessionAndListsTheMembersOrders() throws Exception {
        InfoTestSupport.login();
        // Creates an order for PAID_LECTURE, which both order lists below must contain.
        InfoTestSupport.reserve(InfoTestSupport.PAID_LECTURE, 1, 20);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab switch is driven by the broadcast's "MyFragment" extra and happens
        // asynchronously, hence the poll on getCurrentTab.
        main.sendBroadcast(new Intent(MyFragmentBroadcast.ACTION).putExtra("MyFragment", "myFrag"));
        Looping.idleUntil(() -> main.getCurrentTab() == MainActivity.TAB_MY, 20000);
        main.findViewById(R.id.ll_all_dingdan).performClick();
        // next throws AssertionError unless the click started WebViewAboutHealthMallActivity;
        // start then builds it from that intent.
        WebViewAboutHealthMallActivity page = MySupport.start(WebViewAboutHealthMallActivity.class,
                MySupport.next(main, WebViewAboutHealthMallActivity.class));
        String url = "http://mall.example/healthlm/member/mobile/order/list.jhtml?type=all&fontSize=1.0";
        WebView wv = (WebView) page.findViewById(R.id.wv);
        Looping.idleUntil(() -> url.equals(shadowOf(wv).getLastLoadedUrl()), 20000);
        assertTrue(shadowOf(wv).getJavascriptInterface("payInterface") instanceof PayInterface);

        // the WebView's cookie for the page carries the session, and with it 全部订单 and 待付款
        // list the member's unpaid order with the pay bridge's call
        String cookie = CookieManager.getInstance().getCookie(url);
        // The cookie is passed as the assertion message so a failure shows it. The token must
        // equal the one HcyHttpClient holds.
        assertTrue(cookie, cookie.contains("token=" + HcyHttpClient.getCookie("token")));
        for (String type : new String[]{"all", "unpaid"}) {
            // Only the type query value is swapped. The cookie is set by hand because
            // HttpURLConnection does not read the WebView CookieManager.
            HttpURLConnection c = (HttpURLConnection) new URL(url.replace("type=all", "type=" + type)).openConnection();
            c.setRequestProperty("Cookie", cookie);
            String html = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            // Each list must name the lecture and contain a pay-bridge call whose order id starts
            // with "D".
            assertTrue(html, html.contains(InfoTestSupport.PAID_LECTURE) && html.contains("payInterface.pay('D"));
        }
    }
}
