/*
 * Drives the notification screens against the backend replacement. Each test logs in a fresh
 * member and writes that member's pushes or articles into the backend's home store as JSON text.
 * It then opens the screens with Robolectric and polls the main looper until the HTTP answers have
 * filled the lists. Read state is checked in the store itself through allRead, so a tap counts
 * only once the backend has recorded it.
 */
package com.lorvanix.ky3h.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorvanix.ky3h.R;
import com.lorvanix.ky3h.testsupport.BackendRule;
import com.lorvanix.ky3h.testsupport.HomeData;
import com.lorvanix.ky3h.testsupport.Looping;
import com.selsarix.hcyandroid.bean.HealthInformation;
import com.selsarix.hcyandroid.tabbar.healthinformation.ShowHealthInformationActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Notifications (job 12): the groups with their unread marks, a tapped group marked read and its
 * messages, "all read", the news articles and one article, and the empty list.
 */
@RunWith(RobolectricTestRunner.class)
public class NotifyScreensTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Builds one push record as JSON by plain concatenation, so no argument may hold a quote or a
     * backslash. The message is the title plus a fixed suffix, and the tests seed status "1",
     * which allRead counts as unread.
     */
    private static String push(String id, String type, String title, String time, String status) {
        return "{\"msgId\":\"" + id + "\",\"msgType\":\"" + type + "\",\"title\":\"" + title
                + "\",\"message\":\"" + title + "内容\",\"pushTime\":\"" + time + "\",\"status\":\"" + status + "\"}";
    }

    /**
     * True when every stored push of the member has status "2". The check covers only the given
     * msgType, or every type when type is null, and an empty array gives true.
     */
    private static boolean allRead(int memberId, String type) {
        for (Object o : JSON.parseArray((String) HomeData.store().get("push:" + memberId))) {
            JSONObject m = (JSONObject) o;
            if ((type == null || type.equals(m.getString("msgType"))) && !"2".equals(m.getString("status"))) {
                return false;
            }
        }
        return true;
    }

    /** The first RecyclerView under the view (PullLoadMoreRecyclerView holds one). */
    private static RecyclerView recycler(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        // Depth-first: children are searched in order and the first match wins. A leaf that is not
        // a RecyclerView gives null.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = recycler(((ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /**
     * Measures and lays the view out at a fixed 1080 by 1920 so the RecyclerView creates and binds
     * its rows. Until then getChildAt has no row views to return.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    @Test
    public void groups_tapMarksReadAndOpensMessages_thenAllRead() {
        int memberId = HomeData.loggedInMember("13800138200");
        // Two pushes of msgType "2" and one of msgType "4", all unread, so the group list should
        // show two rows, one per type.
        HomeData.store().put("push:" + memberId, "[" + push("1", "2", "体检预约成功", "2026-12-01 09:00", "1") + ","
                + push("2", "2", "服务到期提醒", "2026-12-02 09:00", "1") + ","
                + push("3", "4", "系统升级", "2026-12-03 09:00", "1") + "]");

        NotifyGroupActivity groups = Robolectric.buildActivity(NotifyGroupActivity.class).setup().get();
        RecyclerView list = (RecyclerView) groups.findViewById(R.id.rlv_content);
        // The adapter may still be null right after setup, so the condition checks it before
        // counting.
        Looping.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2, 20000);
        layout(list);
        View first = list.getChildAt(0);
        // The first row is the msgType "2" group: its label, the title of its later-pushed message
        // and the unread dot.
        assertEquals("健康服务", ((TextView) first.findViewById(R.id.tv_notify_type)).getText().toString());
        assertEquals("服务到期提醒", ((TextView) first.findViewById(R.id.tv_notify_content)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_red_shape).getVisibility());

        first.performClick();
        Intent opened = shadowOf(groups).getNextStartedActivity();
        assertEquals(NotifyManagerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", opened.getStringExtra("type"));
        // Marking read goes over HTTP, so it is polled. The type "4" push must still be unread,
        // which shows the tap marked only its own group.
        Looping.idleUntil(() -> allRead(memberId, "2"), 20000);
        assertFalse(allRead(memberId, null));

        // Reusing the opened intent gives the message screen the same "type" extra, so its title
        // and its two rows come from that group.
        NotifyManagerActivity messages = Robolectric.buildActivity(NotifyManagerActivity.class, opened).setup().get();
        assertEquals("健康服务", ((TextView) messages.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView rows = recycler(messages.findViewById(R.id.rl_notify));
        Looping.idleUntil(() -> rows.getAdapter().getItemCount() == 2, 20000);

        // The right toolbar icon asks for confirmation. OK in the latest dialog marks every push
        // read, type "4" included.
        groups.findViewById(R.id.iv_right).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView().findViewById(R.id.update_dialog_ok).performClick();
        Looping.idleUntil(() -> allRead(memberId, null), 20000);
    }

    @Test
    public void messagesOfATypeWithNone_showTheEmptyView() {
        int memberId = HomeData.loggedInMember("13800138201");
        HomeData.store().put("push:" + memberId, "[" + push("1", "2", "体检预约成功", "2026-12-01 09:00", "1") + "]");
        // This member's only push is type "2", so type "3" has no rows and the screen must fall
        // back to its empty view.
        Intent intent = new Intent().putExtra("type", "3").putExtra("title", "商城消息");
        ActivityController<NotifyManagerActivity> c = Robolectric.buildActivity(NotifyManagerActivity.class,
                intent.setClassName("com.lorvanix.ky3h", NotifyManagerActivity.class.getName()));
        NotifyManagerActivity messages = c.setup().get();
        Looping.idleUntil(() -> messages.findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE, 20000);
        assertEquals(View.GONE, messages.findViewById(R.id.rl_notify).getVisibility());
    }

    @Test
    public void newsArticles_listAndOpenOne() {
        HomeData.loggedInMember("13800138202");
        // Only article 7 has a description and HTML content. Article 8 carries just a title and a
        // createDate in epoch milliseconds.
        HomeData.store().put("articles", "[{\"id\":7,\"title\":\"冬季养生\",\"seoDescription\":\"防寒保暖\","
                + "\"content\":\"<p>多喝热水</p>\",\"createDate\":1765022400000},"
                + "{\"id\":8,\"title\":\"春季养肝\",\"createDate\":1764000000000}]");

        NotifyArticleActivity articles = Robolectric.buildActivity(NotifyArticleActivity.class,
                new Intent().putExtra("type", "1").putExtra("title", "最新资讯")).setup().get();
        RecyclerView rows = recycler(articles.findViewById(R.id.rl_notify));
        Looping.idleUntil(() -> rows.getAdapter().getItemCount() == 2, 20000);
        layout(rows);
        assertEquals("2025-12-06", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_information_date)).getText().toString());
        rows.getChildAt(0).performClick();

        Intent opened = shadowOf(articles).getNextStartedActivity();
        // The tap passes the whole article as the Parcelable extra "healthInformation", and the
        // detail screen is built from that same intent.
        HealthInformation info = opened.getParcelableExtra("healthInformation");
        assertEquals("冬季养生", info.getTitle());
        ShowHealthInformationActivity show = Robolectric.buildActivity(ShowHealthInformationActivity.class, opened).setup().get();
        assertEquals("冬季养生", ((TextView) show.findViewById(R.id.tv_info_title)).getText().toString());
        assertTrue(((TextView) show.findViewById(R.id.tv_info_date)).getText().length() > 0);
    }
}
