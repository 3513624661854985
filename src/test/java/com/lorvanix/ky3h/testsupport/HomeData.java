package com.lorvanix.ky3h.testsupport;

import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.android.hcy.user.UserManager;
import com.selsarix.hcyandroid.BaseApplication;

import java.util.Map;

/**
 * Home part test data: a logged-in member, and what the backend's home store holds (JSON text by
 * key, see stubs/backend HomePart).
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
}
