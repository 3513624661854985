/*
 * Drives MainActivity's information tab under Robolectric against the BackendRule backend, with a
 * member logged in before each test. setUp logs in first, then builds the activity, switches to
 * the tab and drains the main looper, so every test starts with the tab's fragment attached.
 * Server answers arrive asynchronously on the main looper, so each test polls with
 * Looping.idleUntil, up to 20 s, before it inspects views or started intents. Booking results are
 * checked twice: through the intent the details screen starts, and through InfoTestSupport's
 * direct reads of the backend's reservations and seat counts.
 */
package com.selsarix.hcyandroid.tabbar.healthinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.lorvanix.ky3h.testsupport.BackendRule;
import com.lorvanix.ky3h.testsupport.Looping;
import com.selsarix.hcyandroid.PaySuccessActivity;
import com.selsarix.hcyandroid.bean.HealthInformation;
import com.selsarix.hcyandroid.tabbar.InformationFragment;
import com.selsarix.hcyphone.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Jobs 19 and 20 through MainActivity's information tab: categories and articles, the lecture
 * list, and booking a free lecture (PaySuccessActivity, which closes the booking) or a paid one
 * (the payment screen with the new unpaid order).
 */
@RunWith(RobolectricTestRunner.class)
public class InformationTabTest {

    /**
     * Gives each test its own backend state, which InfoTestSupport.part reads through
     * Backend.state().
     */
    @Rule
    public BackendRule backend = new BackendRule();

    private MainActivity main;

    @Before
    public void setUp() {
        // Login runs before the activity is built and blocks until its callback fires, so
        // MainActivity is created with the member already logged in.
        InfoTestSupport.login();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(MainActivity.TAB_INFORMATION);
        // Runs the tasks that setup and the tab switch queued on the main looper, so the tab's
        // fragment has a view before the tests look it up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Searches the attached fragments rather than keeping a reference, and fails the test with an
     * AssertionError if the tab was never attached.
     */
    private InformationFragment informationFragment() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof InformationFragment) {
                return (InformationFragment) f;
            }
        }
        throw new AssertionError("no information tab");
    }

    /**
     * Matches a button by its exact text. Every child is cast to TextView, so any other child type
     * would throw ClassCastException before the search ends.
     */
    private TextView button(LinearLayout buttons, String text) {
        for (int i = 0; i < buttons.getChildCount(); i++) {
            TextView b = (TextView) buttons.getChildAt(i);
            if (text.equals(b.getText().toString())) {
                return b;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /**
     * Returns null while the article list is not yet in fl_content; the polling condition at the
     * next test checks for that before it touches the adapter.
     */
    private RecyclerView articleList() {
        return (RecyclerView) main.findViewById(R.id.fl_content).findViewById(R.id.rv_health_culture);
    }

    @Test
    public void categoriesAndArticlesOpenTheArticle() {
        final LinearLayout buttons = (LinearLayout) informationFragment().getView().findViewById(R.id.linner_buttons);
        // the two fixed buttons, then the server's three categories
        Looping.idleUntil(() -> buttons.getChildCount() == 5, 20000);

        button(buttons, "饮食营养").performClick();
        // Waits until the adapter holds exactly one article, the number this test expects for the
        // chosen category.
        Looping.idleUntil(() -> articleList() != null && articleList().getAdapter() != null
                && articleList().getAdapter().getItemCount() == 1, 20000);
        RecyclerView list = articleList();
        // A RecyclerView has no view holders until it is measured and laid out; without this step
        // findViewHolderForAdapterPosition(0) returns null. The fixed 1080×1920 size leaves room
        // for the single row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // activity can be read only once.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ShowHealthInformationActivity.class.getName(), intent.getComponent().getClassName());
        HealthInformation article = intent.getParcelableExtra("healthInformation");
        assertEquals("高血压人群的饮食原则", article.getTitle());
        // The clicked button's tag is passed on as the "tag" extra. The default of 0 means a
        // missing extra fails unless the tag itself is 0.
        assertEquals(button(buttons, "饮食营养").getTag(), intent.getIntExtra("tag", 0));
    }

    @Test
    public void categoriesAnsweredAfterTheScreenIsDestroyedAreDropped() {
        final LinearLayout buttons = (LinearLayout) informationFragment().getView().findViewById(R.id.linner_buttons);
        Looping.idleUntil(() -> buttons.getChildCount() == 5, 20000);
        // Clears earlier log lines, including this test's own category answer, so the wait below
        // only matches answers logged after this point.
        ShadowLog.clear();
        // A second MainActivity, independent of the one built in setUp, whose tab is torn down
        // while its request is still pending.
        ActivityController<MainActivity> other = Robolectric.buildActivity(MainActivity.class).setup();
        other.get().selectTab(MainActivity.TAB_INFORMATION);
        // the tab's view is made and its category request sent; the screen goes before the answer
        other.get().getSupportFragmentManager().executePendingTransactions();
        // The test makes no assertion after this step. It passes when the late answer is logged
        // and handed to the destroyed screen's callback without an exception escaping the looper
        // during the wait.
        other.pause().stop().destroy();
        // HcyHttpResponseHandler logs each answer on the main looper as it hands it to the callback
        Looping.idleUntil(() -> ShadowLog.getLogsForTag("HcyHttpResponseHandler").stream()
                .anyMatch(log -> log.msg.contains("饮食营养")), 20000);
    }

    /** Opens the lecture tab and the details screen of the lecture with the given title. */
    private HealthLectureDetailsActivity openLecture(String title) {
        LinearLayout buttons = (LinearLayout) informationFragment().getView().findViewById(R.id.linner_buttons);
        button(buttons, "健康讲座").performClick();
        // Waits until the lecture list shows both lectures, the free one and the paid one.
        Looping.idleUntil(() -> {
            ListView lv = (ListView) main.findViewById(R.id.lv_healthlecture);
            return lv != null && lv.getAdapter() != null && lv.getAdapter().getCount() == 2;
        }, 20000);
        ListView lv = (ListView) main.findViewById(R.id.lv_healthlecture);
        // A linear search by title. If the title is not in the list, getItem runs past the end and
        // throws instead of returning.
        int position = 0;
        while (!title.equals(((com.selsarix.hcyandroid.bean.HealthLecture) lv.getAdapter().getItem(position)).getTitle())) {
            position++;
        }
        // the row shows the lecture's day (beginDate)
        long day = ((com.selsarix.hcyandroid.bean.HealthLecture) lv.getAdapter().getItem(position)).getLectureDate();
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(day)),
                ((TextView) lv.getAdapter().getView(position, null, lv).findViewById(R.id.tvlectureDate)).getText().toString());
        // The row view is null here; the position is passed both as the position and as the row
        // id.
        lv.performItemClick(null, position, position);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(HealthLectureDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The details screen is built from the intent the list started, so it receives the same
        // extras the app would pass.
        return Robolectric.buildActivity(HealthLectureDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void freeLectureIsBookedAndThePaySuccessScreenClosesTheBooking() {
        HealthLectureDetailsActivity details = openLecture(InfoTestSupport.FREE_LECTURE);
        details.findViewById(R.id.tv_health_deatil_yuyue).performClick();
        // peekNextStartedActivity leaves the intent queued, so the getNextStartedActivity call
        // that follows still returns it.
        Looping.idleUntil(() -> shadowOf(details).peekNextStartedActivity() != null, 20000);

        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, InfoTestSupport.reservations().size());
        // A free booking is stored with status normal and the payment field "-", meaning no
        // payment state.
        assertTrue(InfoTestSupport.reservations().get(0).endsWith(":normal:-"));
        assertEquals(49, InfoTestSupport.part("seatsLeft", InfoTestSupport.lectureId(InfoTestSupport.FREE_LECTURE)));

        PaySuccessActivity success = Robolectric.buildActivity(PaySuccessActivity.class, next).setup().get();
        // The confirm button closes the success screen and the details screen that opened it, as
        // the two isFinishing checks show.
        success.findViewById(R.id.ivpaysure).performClick();
        assertTrue(success.isFinishing());
        assertTrue(details.isFinishing());
    }

    @Test
    public void paidLectureOpensThePaymentScreenWithItsOrder() {
        HealthLectureDetailsActivity details = openLecture(InfoTestSupport.PAID_LECTURE);
        // Raises the seat count from one to two. The total of ¥40 for two seats implies 20 per
        // seat, and the intent extras below repeat count 2 and 40.0.
        details.findViewById(R.id.iv_plus).performClick();
        assertEquals("预约金额：  ¥40", ((TextView) details.findViewById(R.id.tv_total_to_pay)).getText().toString());
        details.findViewById(R.id.tv_health_deatil_yuyue).performClick();
        Looping.idleUntil(() -> shadowOf(details).peekNextStartedActivity() != null, 20000);

        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(HealthLecturePayInformationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("count", 0));
        assertEquals(40.0, next.getDoubleExtra("totalMoney", 0), 0.001);
        // A positive orderId shows the backend created an order for the booking before the payment
        // screen opened.
        assertTrue(next.getIntExtra("orderId", 0) > 0);
        // The member has only this reservation, so get(0) is this booking. A paid booking starts
        // out unpaid.
        assertTrue(InfoTestSupport.reservations().get(0).endsWith(":normal:unpaid"));
    }
}
