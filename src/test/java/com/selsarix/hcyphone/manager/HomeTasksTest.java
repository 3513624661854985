/*
 * Robolectric tests of MainActivity's home tab and of two managers, using JSON text that the tests
 * put into HomeData's store as backend data. The Answer callback records an HTTP result and lets a
 * test block until it arrives. The main test seeds tasks, a banner and push notices, then checks
 * the task list, the bell count, task and banner clicks, and the reminder carousel after new tasks
 * and a pause and resume. The other tests check that a task without a subject is listed, and check
 * HarmonyPackageManager and HomeManager results.
 */
package com.selsarix.hcyphone.manager;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.lorvanix.ky3h.R;
import com.lorvanix.ky3h.testsupport.BackendRule;
import com.lorvanix.ky3h.testsupport.HomeData;
import com.lorvanix.ky3h.testsupport.Looping;
import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.hcyandroid.BaseApplication;
import com.selsarix.hcyphone.bean.IndexPicBean;
import com.selsarix.hcyphone.bean.NewInsBean;
import com.selsarix.hcyandroid.tabbar.home_jczs.WebViewActivity;
import com.selsarix.hcyphone.MainActivity;
import com.selsarix.hcyphone.main.HomeActiveDetailsActivity;
import com.selsarix.hcyphone.main.HomeManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab (job 9): today's tasks load, a tapped one opens its regimen and is marked done on
 * the server, the VIP gate, the banner; the package state answers "no package" for an unpaid
 * member, and the banner list is empty, not null, when the server holds no pictures.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTasksTest {

    /**
     * JUnit applies this rule around each test, and the HomeData store it serves is filled per
     * test.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Records the object from a successful response. Both success and error set done, so await
     * returns promptly on an error, but with result still null.
     */
    private static class Answer extends AbstractDefaultHttpHandlerCallback {
        Object result;
        boolean done;

        Answer() {
            super(BaseApplication.getContext());
        }

        @Override
        protected void onResponseSuccess(Object obj) {
            result = obj;
            done = true;
        }

        @Override
        protected void onResponseError(int code, String text) {
            done = true;
        }

        /**
         * Returns null after an error response, and callers cast and dereference the result, so an
         * error surfaces as an exception rather than a clean assertion failure.
         */
        Object await() {
            Looping.idleUntil(() -> done, 20000);
            return result;
        }
    }

    /**
     * From the start: the home tab lists today's tasks and its bell the notice groups with unread
     * notices; a tapped regimen task opens its page and is marked done on the server; the sport
     * regimen keeps its VIP gate; the banner opens its page; after a refresh the reminder carousel
     * shows the new plan's tasks in turn.
     */
    @Test
    public void homeTab_listsTasks_tapOpensRegimenAndMarksItDone() {
        // Tasks are stored under the chosen child member's id, while push notices use the member
        // id that this call returns.
        int memberId = HomeData.loggedInMember("13800138100");
        int childId = LoginControllor.getChoosedChildMember().getId();
        // Two open tasks: id 71 of type yiting with a subject, and id 72 of type yizhan with a
        // subject.
        HomeData.store().put("tasks:" + childId, "[{\"id\":71,\"type\":\"yiting\",\"advice\":\"听宫调\",\"done\":false,"
                + "\"subject\":{\"name\":\"宫\"}},{\"id\":72,\"type\":\"yizhan\",\"advice\":\"八段锦\",\"done\":false,"
                + "\"subject\":{\"name\":\"八段锦\"}}]");
        HomeData.store().put("indexPics", "[{\"type\":2,\"picurl\":\"/a.png\",\"link\":\"/active/1.html\"}]");
        // Four notices spread over msgTypes 2, 3 and 4, with statuses 1 and 2. The bell's expected
        // "2" is the group count the test's doc describes, not the number of notices.
        HomeData.store().put("push:" + memberId, "[{\"msgType\":\"2\",\"pushTime\":\"1\",\"status\":\"1\"},"
                + "{\"msgType\":\"2\",\"pushTime\":\"2\",\"status\":\"1\"},{\"msgType\":\"3\",\"pushTime\":\"3\",\"status\":\"2\"},"
                + "{\"msgType\":\"4\",\"pushTime\":\"4\",\"status\":\"1\"}]");
        // The controller is kept so that the pause and resume below can refresh the activity.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        MainActivity main = home.get();
        ListView list = (ListView) main.findViewById(R.id.task_list);
        // The task list and the banner image load independently, so both conditions are polled
        // together.
        Looping.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2
                && main.findViewById(R.id.iv_activity).getVisibility() == View.VISIBLE, 20000);
        TextView bell = (TextView) main.findViewById(R.id.tv_red_point);
        Looping.idleUntil(() -> bell.getVisibility() == View.VISIBLE, 20000);
        assertEquals("2", bell.getText().toString());

        // Position 0 is the yiting task. A freshly made row view is passed because no layout pass
        // has run.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("yiting", page.getStringExtra("fangType"));
        // The "type" extra carries the regimen page path for the tapped task.
        assertEquals("/member/service/view/fang/JLBS/1/", page.getStringExtra("type"));
        // The stored JSON is re-read until task 0's done flag flips, which shows the click updated
        // the server copy.
        Looping.idleUntil(() -> JSON.parseArray((String) HomeData.store().get("tasks:" + childId))
                .getJSONObject(0).getBooleanValue("done"), 20000);

        // The yizhan task starts no activity and shows the VIP dialog instead, yet it is still
        // marked done on the server.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.no_vip_message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        Looping.idleUntil(() -> JSON.parseArray((String) HomeData.store().get("tasks:" + childId))
                .getJSONObject(1).getBooleanValue("done"), 20000);

        main.findViewById(R.id.iv_activity).performClick();
        Intent banner = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeActiveDetailsActivity.class.getName(), banner.getComponent().getClassName());
        // The banner's link is passed on unchanged as "indexLink".
        assertEquals("/active/1.html", banner.getStringExtra("indexLink"));

        // The new plan replaces the stored tasks: id 73 of type yitui, then id 74 of type yiting.
        HomeData.store().put("tasks:" + childId, "[{\"id\":73,\"type\":\"yitui\",\"advice\":\"梳经捋络推拿\",\"done\":false},"
                + "{\"id\":74,\"type\":\"yiting\",\"advice\":\"听商调\",\"done\":false}]");
        // Pausing and resuming the same activity is the refresh, and the carousel must pick up the
        // new tasks from it.
        home.pause().resume();
        ViewGroup carousel = (ViewGroup) main.findViewById(R.id.scv_notify);
        Looping.idleUntil(() -> "梳经捋络推拿".equals(shown(carousel)), 20000);
        // Each poll advances the main looper's clock by one second, so the carousel's timed switch
        // to the second task can happen.
        Looping.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return "听商调".equals(shown(carousel));
        }, 20000);
    }

    /** A sport task that comes without a subject is listed like any other. */
    @Test
    public void sportTaskWithoutSubject_isListed() {
        HomeData.loggedInMember("13800138102");
        int childId = LoginControllor.getChoosedChildMember().getId();
        // The task has no "subject" key, and a count of 1 shows it was not dropped.
        HomeData.store().put("tasks:" + childId, "[{\"id\":75,\"type\":\"yizhan\",\"advice\":\"八段锦\",\"done\":false}]");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        ListView list = (ListView) main.findViewById(R.id.task_list);
        Looping.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1, 20000);
    }

    /** The carousel's task text on show. */
    private static String shown(ViewGroup carousel) {
        // The carousel flips between two children. If child 0 is not VISIBLE, child 1 is read
        // without checking its own visibility.
        View item = carousel.getChildAt(0).getVisibility() == View.VISIBLE ? carousel.getChildAt(0) : carousel.getChildAt(1);
        return ((TextView) item.findViewById(R.id.tv_scroll_content)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    @Test
    public void unpaidMemberHasNoPackage_andNoBannerIsAnEmptyList() {
        HomeData.loggedInMember("13800138101");
        int childId = LoginControllor.getChoosedChildMember().getId();

        Answer state = new Answer();
        new HarmonyPackageManager().getCurrentState(BaseApplication.getContext(), childId, state);
        // The success result is JSON text, which is parsed into NewInsBean with Gson.
        NewInsBean bean = new Gson().fromJson((String) state.await(), NewInsBean.class);
        // 111 is the num the unpaid member's state must carry.
        assertEquals(111, bean.getNum());

        Answer pics = new Answer();
        new HomeManager().getIndexPic(pics);
        // Nothing is stored under "indexPics" yet in this test, so the call must produce a list
        // with no entries.
        assertTrue(((List<IndexPicBean>) pics.await()).isEmpty());

        HomeData.store().put("indexPics", "[{\"type\":2,\"picurl\":\"/a.png\",\"link\":\"/active/1.html\"}]");
        // A fresh Answer is needed because the first one's done flag is already true, so its await
        // would return at once.
        Answer pics2 = new Answer();
        new HomeManager().getIndexPic(pics2);
        List<IndexPicBean> list = (List<IndexPicBean>) pics2.await();
        assertEquals("/active/1.html", list.get(0).getLink());
        // The stored type 2 comes back as an int.
        assertEquals(2, list.get(0).getType());
    }
}
