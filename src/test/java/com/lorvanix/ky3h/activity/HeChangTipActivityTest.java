/*
 * A Robolectric test of HeChangTipActivity against the BackendRule backend: a logged-in member
 * with a bound card gets two pending tasks stored for the chosen child, and the screen must list
 * both. Tapping the first opens WebViewActivity with the task's type and advice and gets the task
 * marked done in the backend store. Tapping the second opens OneClockActivity the first time,
 * whose image leads to FtjBodyQuestionActivity, and opens the questionnaire directly the next
 * time. recycler() finds the list inside the content view.
 */
package com.lorvanix.ky3h.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.lorvanix.ky3h.R;
import com.lorvanix.ky3h.testsupport.BackendRule;
import com.lorvanix.ky3h.testsupport.HomeData;
import com.lorvanix.ky3h.testsupport.Looping;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.hcyandroid.tabbar.home_jczs.OneClockActivity;
import com.selsarix.hcyandroid.tabbar.home_jczs.WebViewActivity;
import com.tordador.activity.FtjBodyQuestionActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The task reminders (job 11): the child's tasks are listed and a tapped one opens its regimen: the
 * sport page with its advice for a paid member, and the task is marked done on the server; for 一点
 * the intro screen the first time, which leads to the questionnaire, and the questionnaire itself
 * from then on.
 */
@RunWith(RobolectricTestRunner.class)
public class HeChangTipActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Depth-first search that returns the view itself if it is a RecyclerView, otherwise the first
     * one found among its descendants, or null if there is none.
     */
    private static RecyclerView recycler(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = recycler(((ViewGroup) v).getChildAt(i));
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    @Test
    public void reminders_listTasks_andATapOpensItsRegimen() {
        HomeData.loggedInMember("13800138500");
        LoginControllor.getLoginMember().setBindCard("1");
        int childId = LoginControllor.getChoosedChildMember().getId();
        // Tasks are kept in the backend store as a JSON array under "tasks:" plus the child id;
        // both start with done false.
        HomeData.store().put("tasks:" + childId, "[{\"id\":81,\"type\":\"yizhan\",\"advice\":\"八段锦\",\"done\":false},"
                + "{\"id\":82,\"type\":\"yidian\",\"advice\":\"体质辨识\",\"done\":false}]");
        HeChangTipActivity tips = Robolectric.buildActivity(HeChangTipActivity.class).setup().get();
        RecyclerView list = recycler(tips.findViewById(R.id.rlv_content));
        // Rows exist only once the tasks have loaded, so the wait lasts until the adapter holds
        // both.
        Looping.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2, 20000);
        // Exact 1080×1920 specs give the list room to lay out both rows, so getChildAt(0) and
        // getChildAt(1) are not null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        list.getChildAt(0).performClick();
        Intent sport = shadowOf(tips).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), sport.getComponent().getClassName());
        assertEquals("yizhan", sport.getStringExtra("fangType"));
        assertEquals("八段锦", sport.getStringExtra("advice"));
        // Reads the stored array back until the first task's done flag has been set to true.
        Looping.idleUntil(() -> JSON.parseArray((String) HomeData.store().get("tasks:" + childId))
                .getJSONObject(0).getBooleanValue("done"), 20000);

        list.getChildAt(1).performClick();
        Intent intro = shadowOf(tips).getNextStartedActivity();
        assertEquals(OneClockActivity.class.getName(), intro.getComponent().getClassName());
        // The intro screen is built from the intent the tap produced, so it receives the same
        // extras.
        OneClockActivity oneClock = Robolectric.buildActivity(OneClockActivity.class, intro).setup().get();
        oneClock.findViewById(R.id.img_click).performClick();
        assertEquals(FtjBodyQuestionActivity.class.getName(),
                shadowOf(oneClock).getNextStartedActivity().getComponent().getClassName());

        // The same row tapped again must skip the intro and open the questionnaire with categorySn
        // TZBS.
        list.getChildAt(1).performClick();
        Intent question = shadowOf(tips).getNextStartedActivity();
        assertEquals(FtjBodyQuestionActivity.class.getName(), question.getComponent().getClassName());
        assertEquals("TZBS", question.getStringExtra("categorySn"));
    }
}
