package com.lorvanix.ky3h.testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.android.hcy.user.UserManager;
import com.selsarix.hcyandroid.BaseApplication;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Home part test data: a logged-in member, what the backend's home store holds (JSON text by
 * key, see stubs/backend HomePart), and a tap on a served page's action link.
 */
public final class HomeData {

    private HomeData() {
    }

    /** Adds an account, logs it in through UserManager and returns its member id. */
    public static int loggedInMember(String mobile) {
        LoginControllor.clearLastLoginInfo();
        int id = Backend.addAccount(mobile, "secret1", "王五");
        final boolean[] done = {false};
        new UserManager().login(mobile, "secret1", new AbstractDefaultHttpHandlerCallback(BaseApplication.getContext()) {
            @Override
            protected void onResponseSuccess(Object obj) {
                done[0] = true;
            }
        });
        Looping.idleUntil(() -> done[0], 20000);
        return id;
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> store() {
        return (Map<String, Object>) Backend.call("store", "home");
    }

    /**
     * Taps the link to /member/action/&lt;action&gt; on the page the backend serves to web (hands it to the
     * page's WebViewClient) and returns the name of the screen it opens, or null.
     */
    public static String tapAction(Activity page, WebView web, String action) throws IOException {
        String served = new String(new URL(shadowOf(web).getLastLoadedUrl()).openStream().readAllBytes(), StandardCharsets.UTF_8);
        Matcher link = Pattern.compile("href=\"([^\"]*/member/action/" + action + ")\"").matcher(served);
        assertTrue(served, link.find());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1)));
        Intent next = shadowOf(page).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }
}
