/*
 * Walks the card package flow for an account with no mobile number: an empty package, a card
 * looked up by its code, an activation that first demands phone binding by SMS code, and a second
 * activation that stores the card. Setup creates the account, logs it in and seeds the backend's
 * card table. The checks read the logged-in member and the backend's bound list.
 */
package com.tordador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.lorvanix.ky3h.testsupport.Backend;
import com.lorvanix.ky3h.testsupport.BackendRule;
import com.lorvanix.ky3h.testsupport.Looping;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.hcyandroid.BaseApplication;
import com.selsarix.hcyandroid.tabbar.usercenter.MyCardPackageActivity;
import com.tordador.MySupport;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Card package (job 26): a card is looked up by its code and bound, but only once the account has
 * a mobile number (phone binding by SMS code first).
 */
@RunWith(RobolectricTestRunner.class)
public class ScanCardDetailsActivityTest {

    private static final String UNION = "wx-union-88";
    private static final String PHONE = "13900139001";

    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void loggedInWithoutMobile() {
        LoginControllor.clearLastLoginInfo();
        Backend.call("createAccount", UNION, "pw", null, "微信用户");
        LoginControllor.setAutoLoginByMiMa(true, UNION, "pw");
        final boolean[] done = {false};
        LoginControllor.requestLogin(BaseApplication.getContext(), () -> done[0] = true);
        Looping.idleUntil(() -> done[0], 20000);
        // Seeds one card, C001, with one service entry, which is why the details list shows one
        // row.
        MySupport.store().put("cards", "{\"C001\":{\"code\":\"C001\",\"name\":\"体检卡\",\"description\":\"年度体检\","
                + "\"lmMdServiceAttr\":[{\"name\":\"体检\",\"num\":2}]}}");
    }

    @Test
    public void cardIsBound_onlyAfterTheAccountHasAMobileNumber() {
        MyCardPackageActivity pack = Robolectric.buildActivity(MyCardPackageActivity.class).setup().get();
        // Waits for the empty-package view so the first load has finished before a card is added.
        Looping.idleUntil(() -> pack.findViewById(R.id.tv_my_cards_empty).getVisibility() == View.VISIBLE, 20000);
        pack.findViewById(R.id.bt_add_card).performClick();
        InputAddCardActivity input = MySupport.start(InputAddCardActivity.class,
                MySupport.next(pack, InputAddCardActivity.class));
        ((EditText) input.findViewById(R.id.et_card_code)).setText("C001");
        input.findViewById(R.id.bt_card_query).performClick();
        // Peeking leaves the started intent in place for MySupport.next to read.
        Looping.idleUntil(() -> org.robolectric.Shadows.shadowOf(input).peekNextStartedActivity() != null, 20000);
        ScanCardDetailsActivity details = MySupport.start(ScanCardDetailsActivity.class,
                MySupport.next(input, ScanCardDetailsActivity.class));
        assertEquals("体检卡", ((TextView) details.findViewById(R.id.tv_card_details_title)).getText().toString());
        assertEquals(1, ((RecyclerView) details.findViewById(R.id.rv_card_details)).getAdapter().getItemCount());

        details.findViewById(R.id.btn_add_card_package).performClick();
        // Confirming activation while the account has no mobile opens phone binding instead of
        // binding the card.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_activate_yes).performClick();
        BandingPhoneNumberActivity bind = MySupport.start(BandingPhoneNumberActivity.class,
                MySupport.next(details, BandingPhoneNumberActivity.class));
        ((EditText) bind.findViewById(R.id.et_bind_phone)).setText("1234567");
        // A seven-digit number is rejected before any code is sent.
        bind.findViewById(R.id.tv_bind_get_code).performClick();
        assertEquals(bind.getString(R.string.login_phone_format_error), ShadowToast.getTextOfLatestToast());
        ((EditText) bind.findViewById(R.id.et_bind_phone)).setText(PHONE);
        bind.findViewById(R.id.tv_bind_get_code).performClick();
        // Waits until the backend has issued a code for the number, then types that code.
        Looping.idleUntil(() -> Backend.smsCode(PHONE) != null, 20000);
        ((EditText) bind.findViewById(R.id.et_bind_code)).setText(Backend.smsCode(PHONE));
        bind.findViewById(R.id.bt_bind_submit).performClick();
        Looping.idleUntil(bind::isFinishing, 20000);
        // After binding, the member's username is the new number.
        assertEquals(PHONE, LoginControllor.getLoginMember().getUsername());
        // A missing key counts as an empty list, because binding the phone must not also bind the
        // card.
        assertTrue(((String) MySupport.store().getOrDefault("bound:" + LoginControllor.getLoginMember().getId(), "[]"))
                .equals("[]"));

        // The second press binds the card and closes both the details screen and the code input
        // screen.
        details.findViewById(R.id.btn_add_card_package).performClick();
        Looping.idleUntil(details::isFinishing, 20000);
        assertTrue(input.isFinishing());
        assertTrue(((String) MySupport.store().get("bound:" + LoginControllor.getLoginMember().getId())).contains("C001"));
    }
}
