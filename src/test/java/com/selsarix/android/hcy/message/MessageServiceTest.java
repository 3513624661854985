/*
 * Runs the message path against BackendRule. The test sets up a logged-in member and four stored
 * messages, launches MainActivity, then finds the MessageService intent it started and creates
 * that service. It waits until MessageManager has saved two messages and checks that the
 * clear-cache message emptied a file from the cache directory. It then opens MessagesActivity and
 * checks that its list shows exactly the message for everyone and the member's own message. The
 * stored login is cleared after the test.
 */
package com.selsarix.android.hcy.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lorvanix.ky3h.R;
import com.lorvanix.ky3h.testsupport.BackendRule;
import com.lorvanix.ky3h.testsupport.HomeData;
import com.lorvanix.ky3h.testsupport.Looping;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.hcyandroid.util.ACache;
import com.selsarix.hcyphone.MainActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Job 13: MainActivity starts MessageService, which polls /user_message/messages.jhtml; the
 * messages for everyone and for the member land in the message centre (MessagesActivity), while a
 * clear-cache action ("QW12$12") is not shown and empties the cache directory.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageServiceTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @After
    public void loggedOut() {
        LoginControllor.clearLastLoginInfo();
    }

    @Test
    public void servicePollsAndMessageCentreShowsMessages() throws Exception {
        int memberId = HomeData.loggedInMember("13900000013");
        // Four messages: one for all, one whose content is the clear-cache action padded with
        // spaces, one for this member and one for another member id. Only the first and third are
        // expected to be kept.
        HomeData.store().put("messages", "["
                + "{\"id\":1,\"title\":\"系统通知\",\"content\":\"欢迎使用\",\"sendType\":\"system\",\"type\":\"all\",\"createDate\":1000},"
                + "{\"id\":2,\"title\":\"清理\",\"content\":\" " + ActionManager.ACTION_CLEAR_CACHE + " \",\"sendType\":\"system\",\"type\":\"all\",\"createDate\":2000},"
                + "{\"id\":3,\"title\":\"报告已出\",\"content\":\"请查看\",\"sendType\":\"system\",\"type\":\"one\",\"memberId\":\"" + memberId + "\",\"createDate\":3000},"
                + "{\"id\":4,\"title\":\"别人的\",\"content\":\"x\",\"sendType\":\"system\",\"type\":\"one\",\"memberId\":\"999999\",\"createDate\":4000}]");
        // A file placed in ACache.CACHE_PATH beforehand; its removal is the visible effect of the
        // clear-cache message.
        File cached = new File(ACache.CACHE_PATH, "old");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());

        Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        Intent started;
        // getNextStartedService hands out started intents one at a time. The loop skips other
        // services and ends on null if MessageService was never started.
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (started != null && !MessageService.class.getName().equals(started.getComponent().getClassName()));
        assertNotNull("MainActivity did not start MessageService", started);
        // Built from the intent MainActivity sent and only created, not started, before the looper
        // is idled.
        ServiceController<MessageService> service = Robolectric.buildService(MessageService.class, started).create();
        try {
            // Two saved messages means the list was filtered: the clear-cache message and the
            // other member's message were left out.
            Looping.idleUntil(() -> {
                List<HcyMessage> saved = new MessageManager().getHcyMessagesFromSp();
                return saved != null && saved.size() == 2;
            }, 20000);
            // Checked only after the wait above, since that idling is what lets the poll and its
            // clear-cache action run.
            assertFalse(cached.exists());

            MessagesActivity centre = Robolectric.buildActivity(MessagesActivity.class).setup().get();
            ListView list = (ListView) centre.findViewById(R.id.listviewnews);
            assertEquals(View.VISIBLE, list.getVisibility());
            ListAdapter adapter = list.getAdapter();
            Set<String> titles = new HashSet<>();
            for (int i = 0; i < adapter.getCount(); i++) {
                titles.add(((HcyMessage) adapter.getItem(i)).getTitle());
            }
            assertEquals(new HashSet<>(Arrays.asList("系统通知", "报告已出")), titles);
        } finally {
            // Destroyed in finally so the service ends even when an assert fails.
            service.destroy();
        }
    }
}
