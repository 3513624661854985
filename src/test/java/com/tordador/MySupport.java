package com.tordador;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lorvanix.ky3h.testsupport.Backend;
import com.lorvanix.ky3h.testsupport.Looping;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.hcyandroid.BaseApplication;

import java.util.Map;

import org.robolectric.Robolectric;

/** Shared steps of the "My" part's tests: a logged-in member, the part's backend store. */
public final class MySupport {

    private MySupport() {
    }

    /** A new account, logged in through the stored SMS login; returns its member id. */
    public static int loggedIn(String phone, String name) {
        int id = Backend.addAccount(phone, "pw", name);
        LoginControllor.setIsAutologinBySms(true, phone);
        final boolean[] done = {false};
        LoginControllor.requestLogin(BaseApplication.getContext(), () -> done[0] = true);
        Looping.idleUntil(() -> done[0], 20000);
        return id;
    }

    /** The backend's "my" store (JSON text by key). */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> store() {
        return (Map<String, Object>) Backend.call("store", "my");
    }

    /** A public field of the account the backend holds for this login name. */
    public static Object account(String username, String field) throws ReflectiveOperationException {
        Object a = Backend.call("accountByUsername", username);
        return a.getClass().getField(field).get(a);
    }

    /** The activity the intent names, started and resumed. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next activity the given one started, checked to be of the given class. */
    public static Intent next(Activity from, Class<?> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        return next;
    }
}
