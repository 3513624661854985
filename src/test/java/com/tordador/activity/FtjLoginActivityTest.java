/*
 * Drives the password login screen under Robolectric against the test backend that BackendRule
 * supplies: it seeds an account, opens the password form, presses login once without the agreement
 * box and once with it. It then checks the started activity and the login state that
 * LoginControllor keeps in static storage.
 */
package com.tordador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lorvanix.ky3h.R;
import com.lorvanix.ky3h.testsupport.Backend;
import com.lorvanix.ky3h.testsupport.BackendRule;
import com.lorvanix.ky3h.testsupport.Looping;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.hcyphone.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Password login on the login screen: the agreement gate, then MainActivity with the member. */
@RunWith(RobolectricTestRunner.class)
public class FtjLoginActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void loggedOut() {
        // Login state is static and outlives a test, so it is cleared to start from logged out.
        LoginControllor.clearLastLoginInfo();
    }

    @Test
    public void passwordLogin_needsAgreement_thenOpensMain() {
        int id = Backend.addAccount("13600136000", "pw123", "赵六");
        FtjLoginActivity login = Robolectric.buildActivity(FtjLoginActivity.class).setup().get();
        // Switches to the password form; the phone and password fields filled below belong to it.
        login.findViewById(R.id.tv_pwd_login).performClick();
        ((EditText) login.findViewById(R.id.et_pwd_phone)).setText("13600136000");
        ((EditText) login.findViewById(R.id.et_pwd_mm)).setText("pw123");

        login.findViewById(R.id.bt_login_mm).performClick();
        // The agreement box is still unchecked, so the press must only show this toast and start
        // nothing.
        assertEquals(login.getString(R.string.ftj_login_cb_tips), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        ((CheckBox) login.findViewById(R.id.cb_pwd)).setChecked(true);
        login.findViewById(R.id.bt_login_mm).performClick();
        // Waits, with a limit of 20000, for the login screen to finish once the login goes
        // through.
        Looping.idleUntil(login::isFinishing, 20000);

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The member id must match the id addAccount returned for the seeded account.
        assertEquals(id, LoginControllor.getLoginMember().getId());
        // A password login turns password auto-login on and leaves SMS auto-login off.
        assertTrue(LoginControllor.isIsAutologinByMiMa());
        assertFalse(LoginControllor.isIsAutologinBySms());
    }
}
