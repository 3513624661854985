/*
 * Runs the main screen's My tab under Robolectric against the test backend, starting logged out
 * because the @Before clears the stored login. The test logs a member in, seeds point and focus
 * records keyed by the member id, switches to the tab by broadcast and waits for the counts to
 * load. It then clicks each entry and checks which screen or dialog it opens. It ends by
 * submitting a text consult and reading it back from the consult records screen.
 */
package com.tordador.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.lorvanix.ky3h.testsupport.BackendRule;
import com.lorvanix.ky3h.testsupport.Looping;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.hcyandroid.WebViewAboutHealthMallActivity;
import com.selsarix.hcyandroid.tabbar.MyFragmentBroadcast;
import com.selsarix.hcyandroid.tabbar.usercenter.MyCardPackageActivity;
import com.selsarix.hcyphone.MainActivity;
import com.tordador.MySupport;
import com.tordador.activity.FtjMyConsultActivity;
import com.tordador.activity.FtjSettingActivity;
import com.tordador.activity.FtjTuWenActivity;
import com.tordador.activity.FtjUserInfoActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The My tab (job 23) from the start: header, counts, mall pages, card package, consults, settings. */
@RunWith(RobolectricTestRunner.class)
public class FtjMyFragmentTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void loggedOut() {
        // Runs before each test so no login is left over from an earlier test.
        LoginControllor.clearLastLoginInfo();
    }

    /**
     * Reads the text of the TextView with the given id in the main activity.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void myTab_showsMemberAndCounts_andOpensItsPages() {
        // The returned member id keys the store entries put in just below.
        int id = MySupport.loggedIn("13100131000", "郑十一");
        // The two records carry 100 and 20 points, so the points count on the tab should read 120.
        MySupport.store().put("points:" + id, "[{\"content\":\"签到\",\"integral\":100},{\"content\":\"评价\",\"integral\":20}]");
        // Three focus entries, so the collect count should read 3.
        MySupport.store().put("focus:" + id, "[{\"name\":\"艾条\"},{\"name\":\"足浴盆\"},{\"name\":\"颈椎枕\"}]");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        // The broadcast with this extra switches the main activity to the My tab.
        main.sendBroadcast(new Intent(MyFragmentBroadcast.ACTION).putExtra("MyFragment", "myFrag"));
        // Waits until the tab has switched and the points have loaded, 20 s at most, so the
        // assertions below see loaded data.
        Looping.idleUntil(() -> main.getCurrentTab() == MainActivity.TAB_MY
                && "120".equals(text(main, R.id.tv_jifen_count)), 20000);
        assertEquals("郑十一", text(main, R.id.tv_user_name));
        assertEquals("3", text(main, R.id.tv_collect_count));
        assertEquals("0", text(main, R.id.tv_card_package_count));

        // The unpaid-orders entry opens the mall web page, with the page id and a URL that carries
        // the order type and font size.
        main.findViewById(R.id.ll_daifukuan).performClick();
        Intent mall = MySupport.next(main, WebViewAboutHealthMallActivity.class);
        assertEquals("39", mall.getStringExtra("pageId"));
        assertEquals("http://mall.example/healthlm/member/mobile/order/list.jhtml?type=unpaid&fontSize=1.0",
                mall.getStringExtra("url"));

        // The user icon, card package and settings entries each start their own screen; only the
        // screen's class is checked.
        main.findViewById(R.id.iv_user_icon).performClick();
        MySupport.next(main, FtjUserInfoActivity.class);
        main.findViewById(R.id.ll_card_pack).performClick();
        MySupport.next(main, MyCardPackageActivity.class);
        main.findViewById(R.id.ll_setting).performClick();
        MySupport.next(main, FtjSettingActivity.class);
        // The consultant-team entry opens no screen; it shows a dialog with the not-yet-open
        // message.
        main.findViewById(R.id.ll_health_consultant_team).performClick();
        assertEquals(main.getString(R.string.shangweikaifang),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message)).getText().toString());

        main.findViewById(R.id.ll_callback).performClick();
        // Runs the consult screen from the intent the tab started, so it gets the same extras.
        FtjTuWenActivity tuwen = MySupport.start(FtjTuWenActivity.class, MySupport.next(main, FtjTuWenActivity.class));
        ((EditText) tuwen.findViewById(R.id.et_tuwen_content)).setText("最近总是失眠");
        tuwen.findViewById(R.id.bt_tuwen_submit).performClick();
        // A successful submit finishes the consult screen, so the test waits for that before
        // looking for the next screen.
        Looping.idleUntil(tuwen::isFinishing, 20000);
        // The finished consult screen has started the records screen, which is run from that
        // intent.
        FtjMyConsultActivity records = MySupport.start(FtjMyConsultActivity.class,
                MySupport.next(tuwen, FtjMyConsultActivity.class));
        ListView list = (ListView) records.findViewById(R.id.lv_my_consult);
        // The adapter is set only once the records have loaded.
        Looping.idleUntil(() -> list.getAdapter() != null, 20000);
        // Exactly the one consult just sent, and its text holds the typed words.
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_consult_content))
                .getText().toString().contains("失眠"));
    }
}
