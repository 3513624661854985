/*
 * Drives FtjBodyQuestionActivity with categorySn "TZBS" against the backend, after logging in a
 * new account through SMS auto-login. The first test taps one answer button per question, with
 * each tap bringing up the next row. It then waits for ReportInfoActivity and reads the one report
 * saved in the "quest" store through reflection on its public fields. Finally it fetches the
 * report page over HTTP. The second test taps an answer before the activity resumes and re-answers
 * an earlier row, checking the row count each time.
 */
package com.tordador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.lorvanix.ky3h.R;
import com.lorvanix.ky3h.testsupport.Backend;
import com.lorvanix.ky3h.testsupport.BackendRule;
import com.lorvanix.ky3h.testsupport.Looping;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.hcyandroid.BaseApplication;
import com.selsarix.hcyandroid.tabbar.archives.ReportInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/** Job 32: the constitution questionnaire is answered to its last question, saved and its report opened. */
@RunWith(RobolectricTestRunner.class)
public class FtjBodyQuestionActivityTest {

    /**
     * JUnit applies this rule around each test; the "quest" store read below belongs to it.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Clears any stored login before registering the account. done flips only in the login
     * callback, so a login that never calls back stops at idleUntil's limit.
     */
    static void login(String mobile) {
        LoginControllor.clearLastLoginInfo();
        Backend.addAccount(mobile, "pw", "赵六");
        LoginControllor.setIsAutologinBySms(true, mobile);
        final boolean[] done = {false};
        LoginControllor.requestLogin(BaseApplication.getContext(), () -> done[0] = true);
        Looping.idleUntil(() -> done[0], 20000);
    }

    @Test
    public void answeringEveryQuestion_savesAnswersOnceAndOpensReport() throws Exception {
        login("13800138001");
        Intent start = new Intent(BaseApplication.getContext(), FtjBodyQuestionActivity.class)
                .putExtra("categorySn", "TZBS");
        ActivityController<FtjBodyQuestionActivity> controller =
                Robolectric.buildActivity(FtjBodyQuestionActivity.class, start).setup();
        FtjBodyQuestionActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.rcv_question);
        // The adapter is set once the questions have arrived, so its presence is the signal to
        // start answering.
        Looping.idleUntil(() -> list.getAdapter() != null, 20000);

        // "经常" (4) for the first half, "没有" (1) for the rest; answering the last one submits.
        int questions = 18;
        // Indices 0 to 5 tap answer4 and indices 6 to 17 tap answer1. The saved keys run from 101
        // to 118, so key 101 gets 4 and key 118 gets 1.
        for (int i = 0; i < questions; i++) {
            activity.findViewById(i < 6 ? R.id.answer4 : R.id.answer1).performClick();
            // Idling after each tap lets the next question's row be added before the following
            // click.
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // The last answer adds no further row (the last question is not repeated).
        assertEquals(questions, list.getAdapter().getItemCount());

        // peek leaves the intent queued, so getNextStartedActivity on the next line still returns
        // it.
        Looping.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 20000);
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportInfoActivity.class.getName(), report.getComponent().getClassName());

        List<?> saved = (List<?>) ((Map<?, ?>) Backend.call("store", "quest")).get("reports");
        // Exactly one saved report shows the answers were submitted once, not once per tap.
        assertEquals(1, saved.size());
        Object r = saved.get(0);
        // The subjectSn field is read by reflection and must match the "subjectId" extra that the
        // report intent carries.
        assertEquals(r.getClass().getField("subjectSn").get(r), report.getStringExtra("subjectId"));
        Map<?, ?> answers = (Map<?, ?>) r.getClass().getField("answers").get(r);
        assertEquals(questions, answers.size());
        assertEquals(4, answers.get(101));
        assertEquals(1, answers.get(118));
        // 平和质 and 气虚质 items answered 经常, the 阳虚质 items too: the highest unbalanced one wins.
        assertEquals("气虚质", r.getClass().getField("constitution").get(r));
        assertNotNull(report.getStringExtra("title"));

        // The report screen shows the saved report's page, kept in the member's health archive.
        ReportInfoActivity info = Robolectric.buildActivity(ReportInfoActivity.class, report).setup().get();
        String page = shadowOf((WebView) info.findViewById(R.id.wv_report_info)).getLastLoadedUrl();
        assertTrue(fetch(page).contains("体质辨识报告（气虚质）"));
    }

    /**
     * An answer tapped before the questions arrive does nothing; a tapped earlier question takes
     * the next answer and no question is added.
     */
    @Test
    public void earlyAnswerIsIgnored_andAnEarlierQuestionCanBeAnsweredAgain() {
        login("13800138002");
        Intent start = new Intent(BaseApplication.getContext(), FtjBodyQuestionActivity.class)
                .putExtra("categorySn", "TZBS");
        ActivityController<FtjBodyQuestionActivity> controller =
                Robolectric.buildActivity(FtjBodyQuestionActivity.class, start).create();
        FtjBodyQuestionActivity activity = controller.get();
        activity.findViewById(R.id.answer1).performClick();
        // The rest of the lifecycle runs only after the early tap.
        controller.start().postCreate(null).resume().visible();
        RecyclerView list = activity.findViewById(R.id.rcv_question);
        Looping.idleUntil(() -> list.getAdapter() != null, 20000);

        for (int i = 0; i < 3; i++) {
            activity.findViewById(R.id.answer4).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // Three answers give four rows: each answer adds the next question, so the row count is
        // the answer count plus one until the last question.
        assertEquals(4, list.getAdapter().getItemCount());

        // A RecyclerView has no child views until it is measured and laid out, so an exact 1080 by
        // 1920 pass is forced.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View first = list.getChildAt(0);
        // The first row's tag holds its position, 0.
        assertEquals(0, first.getTag());
        first.performClick();
        // After the first row is tapped, answer2 goes to that earlier question, and the row count
        // stays at 4.
        activity.findViewById(R.id.answer2).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(4, list.getAdapter().getItemCount());
    }

    /** The page at url, as the backend replacement serves it. */
    static String fetch(String url) throws Exception {
        // getInputStream throws for an HTTP error status, so a missing page fails the test with an
        // exception.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            in.transferTo(body);
        }
        // The body is decoded as UTF-8 so the Chinese title can be matched.
        return body.toString(StandardCharsets.UTF_8.name());
    }
}
