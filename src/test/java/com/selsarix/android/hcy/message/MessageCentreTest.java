package com.selsarix.android.hcy.message;

import android.content.Intent;
import android.widget.ListView;

import com.lorvanix.ky3h.R;
import com.lorvanix.ky3h.testsupport.BackendRule;
import com.lorvanix.ky3h.testsupport.HomeData;
import com.lorvanix.ky3h.testsupport.Looping;
import com.selsarix.hcyandroid.tabbar.home_jczs.OneSayActivity;
import com.selsarix.hcyphone.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The message centre (job 13): the start launches MessageService, which fetches the member's and
 * everyone's messages; a title bar's bell lists them newest first, and a tapped one is read.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void startPollsMessages_bellListsThem_tapMarksRead() {
        int memberId = HomeData.loggedInMember("13800138600");
        HomeData.store().put("messages", "[{\"id\":1,\"title\":\"系统维护\",\"content\":\"今晚维护\",\"sendType\":\"system\","
                + "\"type\":\"all\",\"createDate\":1700000000000},{\"id\":2,\"title\":\"讲座开课\",\"content\":\"明天开课\","
                + "\"sendType\":\"lecture\",\"type\":\"one\",\"memberId\":" + memberId + ",\"createDate\":1700000100000}]");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        Intent started = shadowOf(main).getNextStartedService();
        assertEquals(MessageService.class.getName(), started.getComponent().getClassName());
        ServiceController<MessageService> service = Robolectric.buildService(MessageService.class, started).create();
        Looping.idleUntil(() -> {
            List<HcyMessage> held = new MessageManager().getHcyMessagesFromSp();
            return held != null && held.size() == 2;
        }, 20000);
        service.destroy();

        OneSayActivity anyPage = Robolectric.buildActivity(OneSayActivity.class).setup().get();
        anyPage.findViewById(R.id.iv_newmessage).performClick();
        MessagesActivity centre = Robolectric.buildActivity(MessagesActivity.class,
                shadowOf(anyPage).getNextStartedActivity()).setup().get();
        ListView list = (ListView) centre.findViewById(R.id.listviewnews);
        assertEquals(2, list.getAdapter().getCount());
        HcyMessage system = (HcyMessage) list.getAdapter().getItem(1);
        assertEquals("讲座开课", ((HcyMessage) list.getAdapter().getItem(0)).getTitle());
        assertFalse(system.isRead());
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertTrue(system.isRead());
    }
}
