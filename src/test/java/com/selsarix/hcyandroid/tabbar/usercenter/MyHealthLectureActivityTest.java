/*
 * Robolectric tests for MyHealthLectureActivity against the test backend. InfoTestSupport logs in,
 * books lectures, marks orders paid, moves lecture dates, and reads the member's bookings as
 * "id:state:payment" strings. open builds the screen and waits for the first list load; row builds
 * the list row for one booking id. The tests cover the reservation-number dialog, repaying an
 * order the billing step leaves unpaid, cancelling before and after a lecture starts, and logging
 * in again when the session has expired.
 */
package com.selsarix.hcyandroid.tabbar.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.lorvanix.ky3h.testsupport.BackendRule;
import com.lorvanix.ky3h.testsupport.Looping;
import com.selsarix.android.hcy.asynchttp.HcyHttpClient;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.hcyandroid.bean.MyHealthLecture;
import com.selsarix.hcyandroid.tabbar.healthinformation.HealthLecturePayInformationActivity;
import com.selsarix.hcyandroid.tabbar.healthinformation.InfoTestSupport;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 21: my lectures (list, reservation number, repay with the billing service leaving the order
 * unpaid, cancel accepted and refused), and the re-login when the server says the session is gone (status 44).
 */
@RunWith(RobolectricTestRunner.class)
public class MyHealthLectureActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        // Every test starts logged in; the expired-session test breaks that session on purpose.
        InfoTestSupport.login();
    }

    /**
     * The list adapter is set only once the first query returns, so a non-null adapter marks the
     * loaded list.
     */
    private MyHealthLectureActivity open() {
        final MyHealthLectureActivity activity = Robolectric.buildActivity(MyHealthLectureActivity.class).setup().get();
        Looping.idleUntil(() -> {
            ListView lv = (ListView) activity.findViewById(R.id.lv_mylecture);
            return lv.getAdapter() != null;
        }, 20000);
        return activity;
    }

    /** The row of the reservation with the given id, laid out. */
    private View row(MyHealthLectureActivity activity, int reservationId) {
        ListView lv = (ListView) activity.findViewById(R.id.lv_mylecture);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (((MyHealthLecture) lv.getAdapter().getItem(i)).getId() == reservationId) {
                return lv.getAdapter().getView(i, null, lv);
            }
        }
        throw new AssertionError("no row " + reservationId);
    }

    /** The id of the member's n-th reservation (oldest first). */
    private static int reservationId(int n) {
        // Takes the text before the first colon: "12:normal:unpaid", for example, gives 12. Index
        // 0 is the oldest booking.
        return Integer.parseInt(InfoTestSupport.reservations().get(n).split(":")[0]);
    }

    @Test
    public void listShowsReservationNumberAndRepaysAnUnpaidOrder() {
        InfoTestSupport.reserve(InfoTestSupport.FREE_LECTURE, 2, 0);
        // Read right after the first booking, so index 0 is the free lecture and index 1 will be
        // the paid one.
        int free = reservationId(0);
        Message paid = InfoTestSupport.reserve(InfoTestSupport.PAID_LECTURE, 1, 20);
        MyHealthLectureActivity activity = open();

        View freeRow = row(activity, free);
        // A free booking shows its reservation-number button and no cancel button.
        assertEquals(View.VISIBLE, freeRow.findViewById(R.id.bt_reserve_sn_lecture).getVisibility());
        assertEquals(View.GONE, freeRow.findViewById(R.id.cancle_reserve_lecture).getVisibility());
        freeRow.findViewById(R.id.bt_reserve_sn_lecture).performClick();
        Dialog sn = ShadowDialog.getLatestDialog();
        // The number dialog's text ends with the booking id.
        assertTrue(((TextView) sn.findViewById(R.id.tv_reserve_sn)).getText().toString().endsWith(String.valueOf(free)));

        View unpaidRow = row(activity, reservationId(1));
        assertEquals("未付款", ((TextView) unpaidRow.findViewById(R.id.tvispay_lecture)).getText().toString());
        unpaidRow.findViewById(R.id.btnpaynow_lecture).performClick();
        Looping.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 20000);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(HealthLecturePayInformationActivity.class.getName(), pay.getComponent().getClassName());
        // The booking call returns a Message whose obj is the order id as an Integer, unboxed here
        // for the comparison.
        assertEquals((int) (Integer) paid.obj, pay.getIntExtra("orderId", 0));
        // 20.0 matches the amount passed when booking the paid lecture; 0.001 is the allowed
        // difference.
        assertEquals(20.0, pay.getDoubleExtra("totalMoney", 0), 0.001);

        // the billing service does not take the payment: the screen says so and the order stays unpaid
        HealthLecturePayInformationActivity payScreen = Robolectric.buildActivity(HealthLecturePayInformationActivity.class, pay)
                .setup().get();
        payScreen.findViewById(R.id.bt_pay_now).performClick();
        final TextView result = (TextView) payScreen.findViewById(R.id.tv_pay_result);
        Looping.idleUntil(() -> "支付未完成，订单未支付".equals(result.getText().toString()), 20000);
        // A refused payment opens no further screen, and the booking stays "normal:unpaid".
        assertNull(shadowOf(payScreen).getNextStartedActivity());
        assertTrue(InfoTestSupport.reservations().get(1).endsWith(":normal:unpaid"));
    }

    @Test
    public void cancelIsAcceptedBeforeTheLectureAndRefusedAfterItStarts() {
        InfoTestSupport.reserve(InfoTestSupport.PAID_LECTURE, 1, 20);
        int early = reservationId(0);
        // Marked paid so the row offers cancel.
        InfoTestSupport.part("markPaid", early);
        MyHealthLectureActivity activity = open();

        View row = row(activity, early);
        assertEquals(View.VISIBLE, row.findViewById(R.id.cancle_reserve_lecture).getVisibility());
        row.findViewById(R.id.cancle_reserve_lecture).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm_ok).performClick();
        Looping.idleUntil(() -> "取消预约成功".equals(ShadowToast.getTextOfLatestToast()), 20000);
        // The booking becomes cancelled but stays paid, and its row shows the refund state text.
        assertTrue(InfoTestSupport.reservations().get(0).endsWith(":cancelled:paid"));
        assertEquals("退款中", ((TextView) row(activity, early).findViewById(R.id.tvispay_lecture)).getText().toString());

        // another paid booking whose lecture has already begun
        InfoTestSupport.reserve(InfoTestSupport.PAID_LECTURE, 1, 20);
        int late = reservationId(1);
        InfoTestSupport.part("markPaid", late);
        // Moves the paid lecture's start one hour back: 60 × 60 × 1000 = 3,600,000 ms, and the L
        // keeps the product a long. Both bookings share this lecture, but the first is already
        // cancelled.
        InfoTestSupport.part("setLectureDate", InfoTestSupport.lectureId(InfoTestSupport.PAID_LECTURE),
                System.currentTimeMillis() - 60 * 60 * 1000L);
        // Reloads from the server and waits for both bookings, the cancelled one included, before
        // reading the new row.
        activity.queryRemote();
        Looping.idleUntil(() -> ((ListView) activity.findViewById(R.id.lv_mylecture)).getAdapter().getCount() == 2, 20000);
        row(activity, late).findViewById(R.id.cancle_reserve_lecture).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm_ok).performClick();
        Looping.idleUntil(() -> "讲座已开始，不能取消预约".equals(ShadowToast.getTextOfLatestToast()), 20000);
        // The refused cancel leaves the booking "normal:paid" and its row still paid.
        assertTrue(InfoTestSupport.reservations().get(1).endsWith(":normal:paid"));
        assertEquals("已付款", ((TextView) row(activity, late).findViewById(R.id.tvispay_lecture)).getText().toString());
    }

    @Test
    public void expiredSessionLogsInAgainAndLoadsTheList() {
        InfoTestSupport.reserve(InfoTestSupport.FREE_LECTURE, 1, 0);
        // the server no longer knows the session the app holds
        HcyHttpClient.removeCookie();
        LoginControllor.setLoginMemberToken("expired");
        LoginControllor.setLoginMemberJSESSIONID("expired");

        final MyHealthLectureActivity activity = Robolectric.buildActivity(MyHealthLectureActivity.class).setup().get();
        Looping.idleUntil(() -> ((ListView) activity.findViewById(R.id.lv_mylecture)).getAdapter() != null, 20000);
        assertTrue(ShadowToast.showedToast("登录已失效，请重新登录"));
        assertEquals(1, ((ListView) activity.findViewById(R.id.lv_mylecture)).getAdapter().getCount());
        assertTrue(LoginControllor.isLogin());
    }
}
