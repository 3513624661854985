package com.selsarix.hcyphone.manager;

import com.google.gson.Gson;
import com.lorvanix.ky3h.testsupport.BackendRule;
import com.lorvanix.ky3h.testsupport.HomeData;
import com.lorvanix.ky3h.testsupport.Looping;
import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.hcyandroid.BaseApplication;
import com.selsarix.hcyandroid.bean.Task;
import com.selsarix.hcyphone.bean.IndexPicBean;
import com.selsarix.hcyphone.bean.NewInsBean;
import com.selsarix.hcyphone.main.HomeManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The home tab's data (job 9): today's tasks load, one is marked done on the server, the package
 * state answers "no package" for an unpaid member, and the banner list is empty, not null, when
 * the server holds no pictures.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTasksTest {

    @Rule
    public BackendRule backend = new BackendRule();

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

        Object await() {
            Looping.idleUntil(() -> done, 20000);
            return result;
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Task> tasks(int childId) {
        Answer a = new Answer();
        new TaskManager().getUserTask_ftj(childId, a);
        return (List<Task>) a.await();
    }

    @Test
    public void tasksLoad_andOneIsMarkedDone() {
        HomeData.loggedInMember("13800138100");
        int childId = LoginControllor.getChoosedChildMember().getId();

        List<Task> tasks = tasks(childId);
        assertEquals(3, tasks.size());
        assertEquals("yishuo", tasks.get(0).getType());
        assertFalse(tasks.get(0).isDone());

        Answer done = new Answer();
        new TaskManager().submitTaskCompleted(BaseApplication.getContext(), childId, tasks.get(1).getId(), done);
        done.await();

        List<Task> again = tasks(childId);
        assertFalse(again.get(0).isDone());
        assertTrue(again.get(1).isDone());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void unpaidMemberHasNoPackage_andNoBannerIsAnEmptyList() {
        HomeData.loggedInMember("13800138101");
        int childId = LoginControllor.getChoosedChildMember().getId();

        Answer state = new Answer();
        new HarmonyPackageManager().getCurrentState(BaseApplication.getContext(), childId, state);
        NewInsBean bean = new Gson().fromJson((String) state.await(), NewInsBean.class);
        assertEquals(111, bean.getNum());

        Answer pics = new Answer();
        new HomeManager().getIndexPic(pics);
        assertTrue(((List<IndexPicBean>) pics.await()).isEmpty());

        HomeData.store().put("indexPics", "[{\"type\":2,\"picurl\":\"/a.png\",\"link\":\"/active/1.html\"}]");
        Answer pics2 = new Answer();
        new HomeManager().getIndexPic(pics2);
        List<IndexPicBean> list = (List<IndexPicBean>) pics2.await();
        assertEquals("/active/1.html", list.get(0).getLink());
        assertEquals(2, list.get(0).getType());
    }
}
