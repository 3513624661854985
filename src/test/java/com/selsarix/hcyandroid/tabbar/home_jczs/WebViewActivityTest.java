/*
 * Checks the web-page screens against the BackendRule backend: WebViewActivity, whose URL comes
 * from a regimen path, the chosen child member's id and fangType, and HomeActiveDetailsActivity,
 * which loads a banner's indexLink. Each test logs in a member with a phone of its own through
 * HomeData, then reads the shadow WebView's last loaded URL. Link handling is tested by passing
 * URLs straight to the page's WebViewClient and checking which activity starts next, or by
 * comparing against the class name HomeData.tapAction returns.
 */
package com.selsarix.hcyandroid.tabbar.home_jczs;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalsato.AjhMassageMainActivity;
import com.lorvanix.ky3h.R;
import com.lorvanix.ky3h.testsupport.BackendRule;
import com.lorvanix.ky3h.testsupport.HomeData;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.hcyphone.main.HomeActiveDetailsActivity;
import com.tordador.activity.FtjVisceraIdentityActivity;
import com.tordador.activity.FtjYueYaoActivity;
import com.welnenix.moxademo.activity.MainActivityJDF;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The regimen web pages (job 14): the page URL built from the regimen and the chosen family
 * member, tel: links dialled, a /member/action/ link (of the served regimen and package pages) opening
 * its native screen; the banner page and its massage link.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void regimenPage_urlForTheChild_telAndActionLinks() throws Exception {
        HomeData.loggedInMember("13800138400");
        // The page is keyed to the chosen child member's id, not the logged-in member's, so the
        // expected URL and the userid extra both use this value.
        int childId = LoginControllor.getChoosedChildMember().getId();
        Intent intent = new Intent().putExtra("title", "音乐处方")
                .putExtra("type", "/member/service/view/fang/JLBS/1/").putExtra("fangType", "yiting");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView web = (WebView) page.findViewById(R.id.home_wv);
        // The URL joins the type path, the child id and ".jhtml", then adds fangType as the type
        // parameter and fontSize=1.0. With child id 7 it reads
        // …/fang/JLBS/1/7.jhtml?type=yiting&fontSize=1.0.
        assertEquals("http://healthapp.example/healthlm/member/service/view/fang/JLBS/1/" + childId
                + ".jhtml?type=yiting&fontSize=1.0", shadowOf(web).getLastLoadedUrl());

        // The regimen page's "yinyue" action link opens FtjYueYaoActivity.
        assertEquals(FtjYueYaoActivity.class.getName(), HomeData.tapAction(page, web, "yinyue"));
        // the package page the home tile opens lists the child's tasks, each with its screen's link
        WebViewActivity home = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("type", "/member/service/home/1/")).setup().get();
        assertEquals(FtjVisceraIdentityActivity.class.getName(),
                HomeData.tapAction(home, home.findViewById(R.id.home_wv), "zangfu"));

        WebViewClient client = shadowOf(web).getWebViewClient();
        // A true result means the app handles the link itself instead of the WebView loading it.
        // Here a tel: link becomes an ACTION_DIAL intent carrying the same URI.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:4001234567"));
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());

        // A /member/action/aijiu link opens MainActivityJDF with the child's id as "userid". It
        // also finishes the web page, which the isFinishing check confirms.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://healthapp.example/healthlm/member/action/aijiu"));
        Intent moxa = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivityJDF.class.getName(), moxa.getComponent().getClassName());
        assertEquals(childId, moxa.getIntExtra("userid", 0));
        assertTrue(page.isFinishing());
    }

    @Test
    public void bannerPage_loadsItsLink_andItsMusicLinkOpensMassage() {
        HomeData.loggedInMember("13800138401");
        HomeActiveDetailsActivity banner = Robolectric.buildActivity(HomeActiveDetailsActivity.class,
                new Intent().putExtra("indexLink", "/active/1.html")).setup().get();
        WebView web = (WebView) banner.findViewById(R.id.wb_home_details);
        // The relative indexLink is appended to the host's base path.
        assertEquals("http://app.example/healthlm/active/1.html", shadowOf(web).getLastLoadedUrl());

        // The "yinyue" action path that opens FtjYueYaoActivity from the regimen page opens
        // AjhMassageMainActivity from the banner page.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "http://app.example/healthlm/member/action/yinyue"));
        assertEquals(AjhMassageMainActivity.class.getName(),
                shadowOf(banner).getNextStartedActivity().getComponent().getClassName());
    }
}
