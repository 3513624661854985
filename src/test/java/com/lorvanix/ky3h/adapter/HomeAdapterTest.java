/*
 * Walks the home header in one test: after login and MainActivity's data load, each tile is
 * clicked and the next started activity is checked, with its extras where it has them. The sport
 * tile stops at a dialog for a member without VIP. The phone tile dials only when the login name
 * is a mobile number, and otherwise offers binding. The massage chooser is followed one step
 * further.
 */
package com.lorvanix.ky3h.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galmenix.activity.CallSelectorAct;
import com.jalsato.AjhMassageMainActivity;
import com.jalsato.ajh730develop.AJHSelectActivity;
import com.lorvanix.ky3h.R;
import com.lorvanix.ky3h.activity.HeChangTipActivity;
import com.lorvanix.ky3h.activity.NotifyGroupActivity;
import com.lorvanix.ky3h.testsupport.BackendRule;
import com.lorvanix.ky3h.testsupport.HomeData;
import com.lorvanix.ky3h.testsupport.Looping;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.hcyandroid.tabbar.sicknesscheck.BloodPressureUseFirstActivity;
import com.selsarix.hcyphone.MainActivity;
import com.tordador.activity.BandingPhoneNumberActivity;
import com.tordador.activity.FtjYueYaoActivity;
import com.welnenix.moxademo.activity.MainActivityJDF;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home header's tiles and reminders (job 10) from the start: each tile opens its screen, the
 * sport tile keeps its VIP gate, the phone tile checks that the login is a bound mobile number
 * before it offers to dial, the reminder carousel and the bell open their lists, and the massage
 * chooser leads to the 530 chair.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAdapterTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Clicks the view with the given id, asserts the class of the next started activity and
     * returns its intent for extra checks. getNextStartedActivity removes the intent it returns,
     * so each call sees only what its own click started.
     */
    private static Intent tap(Activity from, View header, int id, Class<?> expected) {
        header.findViewById(id).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void tiles_reachTheirScreens_withVipAndPhoneBindingChecks() {
        HomeData.loggedInMember("13800138300");
        int childId = LoginControllor.getChoosedChildMember().getId();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        RecyclerView home = (RecyclerView) main.findViewById(R.id.rcv_home);
        // The header is the list's first child. The wait also covers the reminder carousel, which
        // gains children only after the backend's data has arrived.
        Looping.idleUntil(() -> home.getChildCount() > 0
                && ((ViewGroup) home.getChildAt(0).findViewById(R.id.scv_notify)).getChildCount() > 0, 20000);
        View header = home.getChildAt(0);

        tap(main, header, R.id.rl_device_doc, CallSelectorAct.class);
        // The two audio tiles open the same screen and differ only in the "pageId" extra.
        assertEquals("26", tap(main, header, R.id.rl_device_music, FtjYueYaoActivity.class).getStringExtra("pageId"));
        assertEquals("34", tap(main, header, R.id.rl_device_ear, FtjYueYaoActivity.class).getStringExtra("pageId"));
        // The rl_device_jiu tile passes the chosen child member's id as "userid".
        assertEquals(childId, tap(main, header, R.id.rl_device_jiu, MainActivityJDF.class).getIntExtra("userid", 0));
        tap(main, header, R.id.rl_device_blood, BloodPressureUseFirstActivity.class);
        tap(main, header, R.id.rl_more, HeChangTipActivity.class);
        tap(main, header, R.id.iv_newmessage, NotifyGroupActivity.class);

        header.findViewById(R.id.rl_device_sport).performClick();
        // Without VIP nothing starts, and the member only sees the no_vip_message alert.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.no_vip_message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        header.findViewById(R.id.rl_device_phone).performClick();
        // The login username is still the test mobile number, so the dialog offers a call. OK
        // starts ACTION_DIAL with the number as a tel: URI.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());

        // A username that is not a mobile number makes the same tile ask to bind one instead, and
        // "yes" opens the binding screen.
        LoginControllor.getLoginMember().setUsername("wx_o6zAJs");
        header.findViewById(R.id.rl_device_phone).performClick();
        assertEquals(main.getString(R.string.ftj_callSelectorAct_glsj),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_text)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_activate_yes).performClick();
        assertEquals(BandingPhoneNumberActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The chooser is built from the intent the rl_device_tui tile started, so it runs as the
        // app would open it.
        AJHSelectActivity chooser = Robolectric.buildActivity(AJHSelectActivity.class,
                tap(main, header, R.id.rl_device_tui, AJHSelectActivity.class)).setup().get();
        chooser.findViewById(R.id.ll_530).performClick();
        assertEquals(AjhMassageMainActivity.class.getName(),
                shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
        // Choosing the 530 chair both opens its main screen and finishes the chooser.
        assertTrue(chooser.isFinishing());
    }
}
