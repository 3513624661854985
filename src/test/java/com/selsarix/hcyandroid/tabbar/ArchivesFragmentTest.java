package com.selsarix.hcyandroid.tabbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.alibaba.fastjson.JSON;
import com.galmenix.activity.ViewDetailAct;
import com.lorvanix.ky3h.R;
import com.lorvanix.ky3h.testsupport.Backend;
import com.lorvanix.ky3h.testsupport.BackendRule;
import com.lorvanix.ky3h.testsupport.Looping;
import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.android.hcy.report.UploadManager;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.android.hcy.user.UserManager;
import com.selsarix.hcyandroid.Constant;
import com.selsarix.hcyandroid.bean.ArchivesItem;
import com.selsarix.hcyandroid.tabbar.archives.ECGReviewActivity;
import com.selsarix.hcyandroid.tabbar.archives.ReportInfoActivity;
import com.selsarix.hcyandroid.view.LoadMoreListView;
import com.selsarix.hcyphone.MainActivity;
import com.tordador.activity.BigPhotoActivity;
import com.tordador.activity.ReportListDetailActivity;
import com.tordador.activity.UploadReportActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The archive tab (jobs 15-18) through MainActivity, against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class ArchivesFragmentTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private int childId;
    private MainActivity main;
    private ArchivesFragment archives;
    private LoadMoreListView list;

    @Before
    public void setUp() {
        int memberId = Backend.addAccount("13800000005", "secret5", "李档案");
        childId = JSON.parseObject(Backend.memberJson(memberId)).getJSONArray("mengberchild").getJSONObject(0).getIntValue("id");
        main = Robolectric.buildActivity(MainActivity.class).get();
        final boolean[] done = {false};
        new UserManager().login("13800000005", "secret5", new AbstractDefaultHttpHandlerCallback(main) {
            @Override
            protected void onResponseSuccess(Object obj) {
                done[0] = true;
            }
        });
        Looping.idleUntil(() -> done[0], 10000);
    }

    /** Opens the archive tab as the user does, and waits for its first ("all") list. */
    private void openArchives() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        main = c.get();
        main.findViewById(R.id.rb_main_archives).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        archives = (ArchivesFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_" + MainActivity.TAB_ARCHIVES);
        assertNotNull(archives);
        list = (LoadMoreListView) archives.getView().findViewById(R.id.lv_bao_gao);
    }

    // ---- seeding: the backend's archive store (ArchivesPart, in the JVM's own class loader)

    private static Object seed(String method, Object... args) {
        try {
            Class<?> part = Class.forName("com.lorvanix.ky3h.backend.ArchivesPart", true, ClassLoader.getSystemClassLoader());
            Object[] all = new Object[args.length + 1];
            all[0] = Backend.state();
            System.arraycopy(args, 0, all, 1, args.length);
            for (Method m : part.getMethods()) {
                if (m.getName().equals(method) && m.getParameterCount() == all.length) {
                    return m.invoke(null, all);
                }
            }
            throw new IllegalArgumentException(method);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void upload(int type, Object data) {
        final boolean[] done = {false};
        new UploadManager().uploadCheckedData(type, data, 0L, new AbstractDefaultHttpHandlerCallback(main) {
            @Override
            protected void onResponseSuccess(Object obj) {
                done[0] = true;
            }
        });
        Looping.idleUntil(() -> done[0], 10000);
    }

    /** Uploads an ECG wave file and its record as ECGCheckActivity does; returns the file's URL. */
    private String uploadEcg(byte[] wave, int heartRate) throws Exception {
        File file = new File(main.getCacheDir(), "wave.ecg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(wave);
        }
        final String[] path = {null};
        new UploadManager().uploadFile(file, "file", new AbstractDefaultHttpHandlerCallback(main) {
            @Override
            protected void onResponseSuccess(Object obj) {
                path[0] = (String) obj;
            }
        });
        Looping.idleUntil(() -> path[0] != null, 10000);
        Map<String, Object> ecg = new HashMap<>();
        ecg.put("name", path[0].substring(path[0].indexOf("/") + 2));
        ecg.put("heartRate", heartRate);
        upload(10, ecg);
        return path[0];
    }

    private void pick(int buttonId) {
        int before = requests;
        main.findViewById(buttonId).performClick();
    }

    private int requests;

    private List<ArchivesItem> rows() {
        List<ArchivesItem> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add((ArchivesItem) adapter.getItem(i));
        }
        return rows;
    }

    private List<String> texts(int type) {
        List<String> out = new ArrayList<>();
        for (ArchivesItem item : rows()) {
            if (item.getItemYype() == type) {
                out.add(item.getTextOne() + ":" + item.getTextTwo());
            }
        }
        return out;
    }

    private void waitRows(final int reportRows, final int type) {
        Looping.idleUntil(() -> texts(type).size() == reportRows, 10000);
    }

    private int position(String textOne) {
        List<ArchivesItem> rows = rows();
        for (int i = 0; i < rows.size(); i++) {
            if (textOne.equals(rows.get(i).getTextOne())) {
                return i;
            }
        }
        throw new AssertionError("no row " + textOne + " in " + texts(2));
    }

    private Intent tap(int position) {
        list.performItemClick(null, position, position);
        return shadowOf(main).getNextStartedActivity();
    }

    private void scrollToEnd() {
        list.setSelection(list.getCount() - 1);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }
}
