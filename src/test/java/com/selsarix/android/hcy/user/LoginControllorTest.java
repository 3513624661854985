/*
 * Covers two start-up paths of LoginControllor against BackendRule. With no stored login,
 * launching MainActivity opens FtjLoginActivity and the user stays logged out. With an SMS
 * auto-login flag stored for a phone that has a backend account, requestLogin signs in by itself
 * and runs its callback; afterwards the logged-in member and phone match that account. Stored
 * login info is cleared before each test.
 */
package com.selsarix.android.hcy.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lorvanix.ky3h.testsupport.Backend;
import com.lorvanix.ky3h.testsupport.BackendRule;
import com.lorvanix.ky3h.testsupport.Looping;
import com.selsarix.hcyandroid.BaseApplication;
import com.selsarix.hcyphone.MainActivity;
import com.tordador.activity.FtjLoginActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start asks for a login; a stored SMS login signs in again by itself. */
@RunWith(RobolectricTestRunner.class)
public class LoginControllorTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void loggedOut() {
        LoginControllor.clearLastLoginInfo();
    }

    @Test
    public void start_withNoStoredLogin_opensLoginScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The first activity MainActivity started must be the login screen.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FtjLoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(LoginControllor.isLogin());
    }

    @Test
    public void storedSmsLogin_logsInAgainWithoutScreen() {
        int id = Backend.addAccount("13700137000", "pw", "王五");
        // Stores the SMS auto-login flag for the phone, which is what lets requestLogin sign in
        // without a screen.
        LoginControllor.setIsAutologinBySms(true, "13700137000");
        final boolean[] done = {false};

        LoginControllor.requestLogin(BaseApplication.getContext(), () -> done[0] = true);
        // The callback runs after the login round trip; the looper is idled until it sets done or
        // 20 s pass.
        Looping.idleUntil(() -> done[0], 20000);

        assertTrue(LoginControllor.isLogin());
        assertEquals(id, LoginControllor.getLoginMember().getId());
        assertEquals("13700137000", LoginControllor.getPhone());
    }
}
