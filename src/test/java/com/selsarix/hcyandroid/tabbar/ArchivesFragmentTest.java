/*
 * Drives MainActivity's archive tab against Backend: each test logs in an account, stores records
 * either straight into the backend's archive store by reflection (seed) or through UploadManager,
 * then opens the tab, clicks filters and rows and reads the adapter's ArchivesItem rows. Answers
 * arrive asynchronously, so each wait goes through Looping.idleUntil with a 20-second limit.
 * Screens a tap starts are read from the shadow of MainActivity. The ECG download tests call the
 * fragment's private download method on its own thread group against a one-shot local HTTP server,
 * which can cut the body short or finish it after the fragment is gone.
 */
package com.selsarix.hcyandroid.tabbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.galmenix.activity.ViewDetailAct;
import com.lorvanix.ky3h.R;
import com.lorvanix.ky3h.testsupport.Backend;
import com.lorvanix.ky3h.testsupport.BackendRule;
import com.lorvanix.ky3h.testsupport.Looping;
import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.android.hcy.asynchttp.HcyHttpClient;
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

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The archive tab (jobs 15-18) in MainActivity, against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class ArchivesFragmentTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Id of the account's first child member, taken from the backend's member JSON; history and
     * quarterly URLs carry it as memberChildId.
     */
    private int childId;
    private MainActivity main;
    private ArchivesFragment archives;
    private LoadMoreListView list;

    @Before
    public void logIn() throws Exception {
        // HcyHttpClient refuses a request when its recent requests (kept across tests) repeat; start afresh.
        Field recent = HcyHttpClient.class.getDeclaredField("requestInfoBeanList");
        // The field is private and static, so it needs setAccessible and is read with a null
        // target.
        recent.setAccessible(true);
        ((List<?>) recent.get(null)).clear();
        // Drops any stored login from an earlier test before the new login.
        LoginControllor.clearLastLoginInfo();
        // addAccount returns the member id; the member JSON then lists its children under
        // mengberchild.
        int memberId = Backend.addAccount("13800000005", "secret5", "李档案");
        childId = JSON.parseObject(Backend.memberJson(memberId)).getJSONArray("mengberchild").getJSONObject(0).getIntValue("id");
        // A one-element array, so the anonymous callback can set a flag that the wait below reads.
        final boolean[] done = {false};
        new UserManager().login("13800000005", "secret5", new AbstractDefaultHttpHandlerCallback(org.robolectric.RuntimeEnvironment.getApplication()) {
            @Override
            protected void onResponseSuccess(Object obj) {
                done[0] = true;
            }
        });
        Looping.idleUntil(() -> done[0], 20000);
        // The activity is built only after the login callback has fired.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    // ---- job 15: the lists

    @Test
    public void eachFilter_asksForItsReports_andListsThem() throws Exception {
        // One record of each kind; ECG and blood pressure go in as upload types 10 and 30, and 30
        // is the dataType in the history URL checked at the end.
        seed("addQuestionnaireReport", childId, "JLBS", "JL-1", "经络辨识报告");
        seed("addQuestionnaireReport", childId, "TZBS", "TZ-1", "平和质");
        seed("addVisceraResult", childId, "PH-1", "肝郁", "胁痛");
        seed("addCase", childId, "内科", "王医生", "头痛", "MR-1", "");
        uploadEcg(new byte[]{10, 20, 30}, 72);
        Map<String, Object> bp = new HashMap<>();
        bp.put("highPressure", "120");
        bp.put("lowPressure", "80");
        bp.put("pulse", "70");
        upload(30, bp);
        openArchives();

        // The newest list shows five report rows (type 2) and the case as one consultation row
        // (type 4).
        waitRows(5, 2);
        assertEquals(1, rows(4).size());
        assertTrue(rows(2).contains("血压:高压120 低压80"));

        pick(R.id.rb_meridian);
        // From here on most filters wait for exact contents, since the previous filter's single
        // row already meets a count of one.
        waitRows(1, 2);
        assertEquals(Collections.singletonList("经络辨识:经络辨识报告"), rows(2));
        pick(R.id.rb_body);
        waitFor(() -> rows(2).equals(Collections.singletonList("体质辨识:平和质")));
        pick(R.id.rb_viscera);
        waitFor(() -> rows(2).equals(Collections.singletonList("脏腑辨识:肝郁")));
        pick(R.id.rb_ECG);
        waitFor(() -> rows(2).equals(Collections.singletonList("心率:72")));
        pick(R.id.rb_case);
        waitFor(() -> rows(4).equals(Collections.singletonList("内科:王医生")));
        pick(R.id.rb_quarterly);
        // The quarterly filter shows one quarterly card (type 0) and no report rows.
        waitFor(() -> rows(0).size() == 1 && rows(2).isEmpty());
        pick(R.id.rb_new);
        waitFor(() -> rows(2).size() == 5);
        // Back on the newest list, the quarterly card is the first row.
        assertEquals(0, item(0).getItemYype());
        // tap removes the started intent from the shadow's queue, so each call reads only the
        // screen its own tap opened.
        assertEquals("JL-1", tap(position("经络辨识")).getStringExtra("subjectId"));
        assertEquals("TZ-1", tap(position("体质辨识")).getStringExtra("subjectId"));
        assertTrue(tap(position("脏腑辨识")).getStringExtra("strurl4").contains("physique_id=PH-1"));

        // The blood pressure filter hides the list and loads the member's history page in the
        // WebView instead.
        pick(R.id.rb_blood_pressure);
        WebView web = (WebView) archives.getView().findViewById(R.id.wv_report);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("http://healthapp.example/healthlm/member/service/history.jhtml?memberChildId=" + childId + "&dataType=30",
                shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void measurementBroadcast_opensTheArchiveOnItsHistory() {
        // The broadcast alone switches MainActivity to the archive tab, so findArchives is used
        // below instead of clicking the tab.
        Intent seeArchive = new Intent(MainActivity.ACTION_MY_HEALTH_FILE);
        seeArchive.putExtra("ArchivesFragment", "3");
        seeArchive.putExtra("otherReport", "true");
        seeArchive.putExtra("Jump", 6);
        seeArchive.putExtra("tag", "blood_pressure");
        main.sendBroadcast(seeArchive);
        findArchives();

        assertEquals(MainActivity.TAB_ARCHIVES, main.getCurrentTab());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("http://healthapp.example/healthlm/member/service/history.jhtml?memberChildId=" + childId + "&dataType=30",
                shadowOf((WebView) archives.getView().findViewById(R.id.wv_report)).getLastLoadedUrl());
    }

    @Test
    public void paging_loadsToTheEnd_andRefreshStartsAgainFromPageOne() throws Exception {
        // 23 records in pages of 10 rows come in as 10, 20 and then 23.
        for (int i = 0; i < 23; i++) {
            seed("addQuestionnaireReport", childId, "JLBS", "JL-" + i, "报告" + i);
        }
        openArchives();
        waitRows(10, 2);
        pick(R.id.rb_meridian);
        waitFor(() -> rows(2).size() == 10 && rows(2).get(0).startsWith("经络辨识:"));
        scrollToEnd();
        waitRows(20, 2);
        scrollToEnd();
        waitRows(23, 2);
        scrollToEnd();
        // noMore is private; reading it confirms the fragment has taken the last page before the
        // extra scroll.
        Field noMore = ArchivesFragment.class.getDeclaredField("noMore");
        noMore.setAccessible(true);
        waitFor(() -> {
            try {
                return noMore.getBoolean(archives);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        // A scroll after the last page must not add rows.
        scrollToEnd();
        assertEquals(23, rows(2).size());

        // The refresh listener is read from SwipeRefreshLayout's private mListener field and
        // called directly, as a pull-down would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(archives.getView().findViewById(R.id.sw))).onRefresh();
        // Refresh starts again from page one, dropping the 23 rows, and paging then goes on as
        // before.
        waitRows(10, 2);
        scrollToEnd();
        waitRows(20, 2);
    }

    // ---- job 16: the rows open their screens

    @Test
    public void rows_openTheirScreens() throws Exception {
        seed("addQuestionnaireReport", childId, "JLBS", "JL-7", "经络辨识报告");
        // Sugar goes in as upload type 60, which the row's history link carries as dataType=60.
        Map<String, Object> sugar = new HashMap<>();
        sugar.put("levels", 5.6);
        upload(60, sugar);
        // A three-byte picture in the cache directory, uploaded with a report whose content is
        // 血常规.
        File picture = new File(main.getCacheDir(), "p.jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        final boolean[] done = {false};
        new UploadManager().uploadReport("血常规", Collections.singletonList(picture), callback(() -> done[0] = true));
        Looping.idleUntil(() -> done[0], 20000);
        openArchives();
        waitRows(3, 2);

        Intent report = tap(position("经络"));
        assertEquals(ReportInfoActivity.class.getName(), report.getComponent().getClassName());
        // strurl4 holds only a path; ReportInfoActivity adds the host before loading it, as the
        // next assertion shows.
        assertEquals("/member/service/report.jhtml?subject_sn=JL-7", report.getStringExtra("strurl4"));
        Activity info = Robolectric.buildActivity(ReportInfoActivity.class, report).setup().get();
        assertEquals("http://healthapp.example/healthlm/member/service/report.jhtml?subject_sn=JL-7",
                shadowOf((WebView) info.findViewById(R.id.wv_report_info)).getLastLoadedUrl());

        Intent history = tap(position("血糖"));
        assertEquals("/member/service/history.jhtml?memberChildId=" + childId + "&dataType=60", history.getStringExtra("strurl4"));

        Intent detail = tap(position("体检报告"));
        assertEquals(ReportListDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("血常规", detail.getStringExtra("content"));
        Activity details = Robolectric.buildActivity(ReportListDetailActivity.class, detail).setup().get();
        assertEquals("血常规", ((TextView) details.findViewById(R.id.tv_report_content)).getText().toString());
        GridView grid = (GridView) details.findViewById(R.id.gv_report_image);
        // Clicking the first grid image opens BigPhotoActivity with that image's URL, which points
        // at the uploaded file on the API server.
        grid.performItemClick(null, 0, 0);
        Intent big = shadowOf(details).getNextStartedActivity();
        assertEquals(BigPhotoActivity.class.getName(), big.getComponent().getClassName());
        String url = (String) grid.getAdapter().getItem(0);
        assertEquals(url, big.getStringExtra("photo"));
        assertTrue(url.startsWith("http://api.example/healthlm/member/file/"));
    }

    @Test
    public void quarterlyReport_opensOnlyForVip() throws Exception {
        seed("addQuestionnaireReport", childId, "TZBS", "TZ-2", "平和质");
        openArchives();
        waitRows(1, 2);
        pick(R.id.rb_quarterly);
        waitFor(() -> rows(0).size() == 1);

        // Without a bound card the tap opens nothing and shows a dialog.
        assertNull(tap(0));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // Marking the logged-in member's card as bound makes the same tap open the quarterly
        // report, with quarter and year taken from the row's item.
        LoginControllor.getLoginMember().setBindCard("1");
        Intent quarter = tap(0);
        assertEquals(ReportInfoActivity.class.getName(), quarter.getComponent().getClassName());
        assertEquals("/member/service/reports.jhtml?memberChildId=" + childId + "&quarter=" + item(0).getQuaterNum()
                + "&year=" + item(0).getYearNum(), quarter.getStringExtra("strurl4"));
    }

    @Test
    public void ecg_downloadsTheFileFirst_thenOpensTheCachedCopy() throws Exception {
        String url = uploadEcg(new byte[]{5, 6, 7, 8}, 66);
        // The cache file is named after the last path segment of the uploaded URL and is deleted
        // first, so the first tap has to download it.
        String name = url.substring(url.lastIndexOf('/') + 1);
        File cached = new File(Constant.BASE_PATH + "/ECG/" + name);
        cached.delete();
        openArchives();
        waitRows(1, 2);
        pick(R.id.rb_ECG);
        waitRows(1, 2);

        // The first tap starts nothing at once; the review screen opens only after the download
        // ends.
        assertNull(tap(position("心率")));
        Looping.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null, 20000);
        Intent review = shadowOf(main).getNextStartedActivity();
        assertEquals(ECGReviewActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(name, review.getExtras().getString("ecgFileName"));
        assertTrue(Arrays.equals(new byte[]{5, 6, 7, 8}, Files.readAllBytes(cached.toPath())));
        Activity shown = Robolectric.buildActivity(ECGReviewActivity.class, review).setup().get();
        assertTrue(((TextView) shown.findViewById(R.id.tv_ecg_info)).getText().toString().startsWith(name));

        // With the file cached now, the second tap opens the review screen at once.
        Intent again = tap(position("心率"));
        assertEquals(name, again.getExtras().getString("ecgFileName"));
        assertEquals("58", again.getStringExtra("pageId"));
    }

    @Test
    public void ecg_downloadCutShort_leavesNoPartialFileBehind() throws Exception {
        openArchives();
        File cached = new File(Constant.BASE_PATH + "/ECG/cut.ecg");
        cached.delete();
        CountDownLatch go = new CountDownLatch(1);
        // The server promises 105 bytes but sends 5, then waits on go; once the cache file holds
        // those 5 bytes the latch is released and the server resets the connection.
        try (ServerSocket server = serveOnce("12345", go, null)) {
            ThreadGroup worker = download("http://127.0.0.1:" + server.getLocalPort() + "/cut.ecg");
            waitFor(() -> cached.length() == 5);
            go.countDown();
            // The download's worker runs in the group that download created, since a new thread
            // joins its creator's group; no active thread left means the download has ended.
            waitFor(() -> worker.activeCount() == 0);
        }
        // The partial file must be gone.
        assertFalse(cached.exists());
    }

    @Test
    public void ecg_downloadEndingAfterTheScreenIsLeft_opensNothing() throws Exception {
        openArchives();
        File cached = new File(Constant.BASE_PATH + "/ECG/late.ecg");
        cached.delete();
        CountDownLatch go = new CountDownLatch(1);
        // Headers with Content-Length 3 go out first with no body; the body 123 follows only after
        // the fragment has been removed.
        try (ServerSocket server = serveOnce("", go, "123")) {
            ThreadGroup worker = download("http://127.0.0.1:" + server.getLocalPort() + "/late.ecg");
            main.getSupportFragmentManager().beginTransaction().remove(archives).commitNow();
            go.countDown();
            waitFor(() -> worker.activeCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The whole file is still written, but no screen opens, because the fragment that asked
        // for it is gone.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(3, cached.length());
    }

    // ---- job 17: upload a report

    @Test
    public void uploadReport_showsUnderMyReports() throws Exception {
        openArchives();
        // Both the upload radio button and the upload text open UploadReportActivity.
        archives.getView().findViewById(R.id.rb_upload_report).performClick();
        assertEquals(UploadReportActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        archives.getView().findViewById(R.id.tv_upload).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(UploadReportActivity.class.getName(), open.getComponent().getClassName());
        UploadReportActivity upload = Robolectric.buildActivity(UploadReportActivity.class, open).setup().get();
        Uri image = Uri.parse("content://media/external/images/1");
        // Registers bytes behind a content Uri, so the screen can read the picture the picker
        // result below returns.
        shadowOf(upload.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(new byte[]{9, 9}));
        upload.findViewById(R.id.tv_add_picture).performClick();
        Intent pickPicture = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pickPicture.getAction());
        // Answers the ACTION_GET_CONTENT request as a picker would, with the image Uri as the
        // data.
        shadowOf(upload).receiveResult(pickPicture, Activity.RESULT_OK, new Intent().setData(image));
        ((EditText) upload.findViewById(R.id.et_report_content)).setText("体检报告一份");
        upload.findViewById(R.id.tv_submit_report).performClick();
        // The screen finishes itself once the report has been sent.
        Looping.idleUntil(upload::isFinishing, 20000);

        pick(R.id.rb_report_list);
        waitFor(() -> rows(2).equals(Collections.singletonList("体检报告:体检报告一份")));
        assertEquals(1, item(position("体检报告")).getReportPicture().size());
    }

    // ---- job 18: case record

    @Test
    public void caseRecord_opensItsDetailWithTheMembersToken() throws Exception {
        seed("addCase", childId, "儿科", "赵医生", "发热", "MR-9", "");
        seed("addQuestionnaireReport", childId, "JLBS", "JL-9", "经络辨识报告");
        openArchives();
        waitRows(1, 2);
        // From the newest list, tapping the case row opens a page titled 病历存档, but only after a
        // request, not at once.
        tap(position("儿科"));
        Looping.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null, 20000);
        assertEquals("病历存档", Uri.parse(shadowOf(main).getNextStartedActivity().getStringExtra("url")).getQueryParameter("title"));
        pick(R.id.rb_case);
        // The case filter shows only the consultation row, with no report rows.
        waitFor(() -> rows(4).size() == 1 && rows(2).isEmpty());

        tap(position("儿科"));
        Looping.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null, 20000);
        // The detail screen is ViewDetailAct, its URL carries record id MR-9, and its pageId is
        // 54.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ViewDetailAct.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("url"), detail.getStringExtra("url").contains("medicRecordId=MR-9"));
        assertEquals("54", detail.getStringExtra("pageId"));
        assertEquals("病历存档", Uri.parse(detail.getStringExtra("url")).getQueryParameter("title"));
    }

    // ---- helpers

    /** Picks the archive tab of MainActivity. */
    private void openArchives() {
        // Clicks the tab's radio button, then looks the fragment up.
        main.findViewById(R.id.rb_main_archives).performClick();
        findArchives();
    }

    private void findArchives() {
        // Idling first lets the tab switch's fragment transaction run; the fragment is then found
        // by the tag MainActivity gives each tab and must have a view and be visible.
        shadowOf(Looper.getMainLooper()).idle();
        archives = (ArchivesFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_" + MainActivity.TAB_ARCHIVES);
        assertNotNull(archives.getView());
        assertTrue(archives.isVisible());
        list = (LoadMoreListView) archives.getView().findViewById(R.id.lv_bao_gao);
    }

    /** Calls a static add method of the backend's archive store (ArchivesPart, in the JVM's own class loader). */
    private static Object seed(String method, Object... args) throws Exception {
        // Loaded through the system class loader, not this test's loader; Backend.state() is put
        // in front of the arguments of every call.
        Class<?> part = Class.forName("com.lorvanix.ky3h.backend.ArchivesPart", true, ClassLoader.getSystemClassLoader());
        Object[] all = new Object[args.length + 1];
        all[0] = Backend.state();
        System.arraycopy(args, 0, all, 1, args.length);
        // Invokes statically the first public method with this name that takes the state plus all
        // args, matched by name and count only.
        for (Method m : part.getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == all.length) {
                Object record = m.invoke(null, all);
                // Waits 2 ms after each record, so consecutive seeds are at least 2 ms apart.
                Thread.sleep(2);
                return record;
            }
        }
        throw new IllegalArgumentException(method);
    }

    /**
     * A handler bound to main that runs onSuccess when its request succeeds.
     */
    private AbstractDefaultHttpHandlerCallback callback(Runnable onSuccess) {
        return new AbstractDefaultHttpHandlerCallback(main) {
            @Override
            protected void onResponseSuccess(Object obj) {
                onSuccess.run();
            }
        };
    }

    private void upload(int type, Object data) {
        final boolean[] done = {false};
        // Posts a checked-data record of the given type and blocks until its success callback
        // runs, for up to 20 seconds.
        new UploadManager().uploadCheckedData(type, data, 0L, callback(() -> done[0] = true));
        Looping.idleUntil(() -> done[0], 20000);
    }

    /** Uploads a wave file and its record the way ECGCheckActivity does; returns the file's URL. */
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
        Looping.idleUntil(() -> path[0] != null, 20000);
        Map<String, Object> ecg = new HashMap<>();
        ecg.put("name", path[0].substring(path[0].indexOf("/") + 2));
        ecg.put("heartRate", heartRate);
        // ECG records go in as upload type 10.
        upload(10, ecg);
        return path[0];
    }

    private void pick(int filter) {
        archives.getView().findViewById(filter).performClick();
    }

    private ArchivesItem item(int position) {
        return (ArchivesItem) list.getAdapter().getItem(position);
    }

    /** "textOne:textTwo" of the rows of one kind (0 quarterly card, 2 report, 4 consultation). */
    private List<String> rows(int type) {
        List<String> out = new ArrayList<>();
        // Joins textOne and textTwo with a colon for each row of the given type, in list order.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item(i).getItemYype() == type) {
                out.add(item(i).getTextOne() + ":" + item(i).getTextTwo());
            }
        }
        return out;
    }

    private void waitRows(int count, int type) {
        waitFor(() -> rows(type).size() == count);
    }

    private void waitFor(java.util.function.BooleanSupplier condition) {
        Looping.idleUntil(condition, 20000);
    }

    private int position(String textOne) {
        // Returns the first row whose textOne equals the text exactly; with no such row it fails,
        // listing the report rows.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (textOne.equals(item(i).getTextOne())) {
                return i;
            }
        }
        throw new AssertionError("no row " + textOne + " in " + rows(2));
    }

    /** Taps a row; returns the screen it started at once, or null. */
    private Intent tap(int position) {
        // Clicks with position also used as the row id; getNextStartedActivity then takes the
        // started intent, or null, off the shadow's queue.
        list.performItemClick(null, position, position);
        return shadowOf(main).getNextStartedActivity();
    }

    /** Runs the fragment's ECG download of url; returns the thread group its worker runs in. */
    private ThreadGroup download(String url) throws Exception {
        // The download method is private, so it is reached by reflection under its declared name.
        Method load = ArchivesFragment.class.getDeclaredMethod("dowmLoadECGPath", String.class);
        load.setAccessible(true);
        ThreadGroup group = new ThreadGroup("ecg");
        // The call runs on a thread in a fresh group and is joined; any thread it starts joins the
        // same group, which the tests then wait on.
        Thread caller = new Thread(group, () -> {
            try {
                load.invoke(archives, url);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        caller.start();
        caller.join();
        return group;
    }

    /**
     * Answers one request on 127.0.0.1: the headers and first, then after go either rest or, if
     * rest is null, a connection reset halfway through the body.
     */
    private static ServerSocket serveOnce(String first, CountDownLatch go, String rest) throws IOException {
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        new Thread(() -> {
            try (Socket socket = server.accept()) {
                OutputStream out = socket.getOutputStream();
                // Content-Length counts first plus rest, or first plus 100 bytes that are never
                // sent when rest is null; for first 12345 that is 105.
                int length = first.length() + (rest == null ? 100 : rest.length());
                out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + length + "\r\n\r\n" + first).getBytes());
                out.flush();
                go.await();
                if (rest == null) {
                    // Linger on with a zero timeout makes the close at the end of the try send a
                    // reset instead of a normal end.
                    socket.setSoLinger(true, 0);
                } else {
                    out.write(rest.getBytes());
                }
            } catch (IOException | InterruptedException e) {
                // Thrown on the server thread, so they end only that thread and never reach the
                // test method.
                throw new IllegalStateException(e);
            }
        }).start();
        return server;
    }

    /** Scrolls to the last row and lets go, as the user asks for the next page. */
    private void scrollToEnd() {
        // setSelection takes effect at the next layout, so the list is measured and laid out at
        // 480 by 800 before the idle scroll state is reported; the last idle then runs whatever
        // main-thread work that queues.
        list.setSelection(list.getAdapter().getCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
