/*
 * Enters blood pressure and blood sugar by dragging the ruler views with synthetic touch events,
 * submits, and reads both the result dialog and the newest reading stored for the member. The
 * values in the comments imply one unit per 10-pixel step: 45 steps raise systolic pressure from
 * 120 to 165, and 38 steps raise sugar from 5.3 to 9.1 in tenths of mmol/L. The sugar test submits
 * twice to show the summary counting stored readings.
 */
package com.tordador.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.lorvanix.ky3h.testsupport.BackendRule;
import com.lorvanix.ky3h.testsupport.Looping;
import com.lorvanix.ky3h.testsupport.MeasureLogin;
import com.selsarix.hcyandroid.bean.RecordIndexData;
import com.selsarix.hcyandroid.view.XRTextView;


import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 28: blood pressure and blood sugar entered by hand, uploaded, and the sugar summary. */
@RunWith(RobolectricTestRunner.class)
public class HandEntryTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Member id from MeasureLogin.newMember, used to read the latest stored values.
     */
    private int childId;

    @Before
    public void setUp() {
        childId = MeasureLogin.newMember("13600136000");
    }

    /** Drags a ruler by the given number of 10-pixel steps (to the left: larger values). */
    private static void drag(View ruler, int steps) {
        // Every event shares this one timestamp; x starts at 600 and every event sits at y 10.
        long t = SystemClock.uptimeMillis();
        float x = 600;
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // For 45 steps x goes 600, 590, and so on down to 150; negative steps move right, and zero
        // steps send only down and up at 600.
        for (int i = 0; i < Math.abs(steps); i++) {
            x -= Math.signum(steps) * 10;
            ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, 10, 0));
        }
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 10, 0));
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private Dialog submitAndAwaitDialog(View submit) {
        // Remembers the dialog that was latest before the press, so the wait does not stop on a
        // previous submission's dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        submit.performClick();
        // Waits for a new dialog that is actually showing, with a limit of 20000.
        Looping.idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing(), 20000);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void bloodPressureByHand_isGradedAndStored() {
        FtjBloodPressureWriteActivity screen = Robolectric.buildActivity(FtjBloodPressureWriteActivity.class).setup().get();
        drag(screen.findViewById(R.id.rv_gao_ya), 45);   // 120 -> 165
        drag(screen.findViewById(R.id.rv_di_ya), 5);     // 80 -> 85
        drag(screen.findViewById(R.id.rv_xinlv), -4);    // 70 -> 66

        Dialog dialog = submitAndAwaitDialog(screen.findViewById(R.id.tv_submit));

        assertEquals("165mmHg", text(dialog, R.id.tv_breath_prompt_tishi_ssy));
        assertEquals("85mmHg", text(dialog, R.id.tv_breath_prompt_tishi_szy));
        // A reading of 165 over 85 must get the grade text bpc_isNormal2.
        assertEquals(screen.getString(R.string.bpc_isNormal2), text(dialog, R.id.tv_is_normal));
        // Index 0 is the newest stored reading; its result joins systolic and diastolic with a
        // single unit.
        RecordIndexData stored = MeasureLogin.latestValues(childId).get(0);
        assertEquals("血压", stored.getCategory());
        assertEquals("165/85mmHg", stored.getResult());
    }

    @Test
    public void bloodSugarByHand_summaryCountsEveryStoredReading() {
        FtjBloodSugarCheckActivity screen = Robolectric.buildActivity(FtjBloodSugarCheckActivity.class).setup().get();
        // before lunch (the default period), 5.0 -> 5.3: normal
        drag(screen.findViewById(R.id.rv_sugar), 3);
        Dialog first = submitAndAwaitDialog(screen.findViewById(R.id.tv_sugar_submit));
        // After one reading the count line reads 1, 1, 0 between the four fixed texts; after the
        // second, high reading it reads 2, 1, 1. So the first number grows with each stored
        // reading and the last counts the high one.
        assertEquals(screen.getString(R.string.bsc_dialog_text1) + 1 + screen.getString(R.string.bsc_dialog_text2) + 1
                + screen.getString(R.string.bsc_dialog_text3) + 0 + screen.getString(R.string.bsc_dialog_text4),
                ((XRTextView) first.findViewById(R.id.tv_bloodsugar_prompt_cishu)).getText().toString());
        // Closes the first dialog before the period is changed.
        first.findViewById(R.id.text_back).performClick();

        // after breakfast, 5.3 -> 9.1: high
        screen.findViewById(R.id.ll_sugar_time_quantum).performClick();
        // The period chooser is a PopupWindow, found through the application's shadow.
        PopupWindow periods = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        LinearLayout list = periods.getContentView().findViewById(R.id.ll_sugar_time_list);
        // Clicks only the row whose text matches the after-breakfast label.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i)).getText().toString().equals(screen.getString(R.string.sugar_zaocanhou))) {
                list.getChildAt(i).performClick();
            }
        }
        // Runs pending main-thread work so the chosen period is shown before the label is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.sugar_zaocanhou),
                ((TextView) screen.findViewById(R.id.tv_sugar_time_quantum)).getText().toString());
        // The drag continues from 5.3, where the first reading left the ruler.
        drag(screen.findViewById(R.id.rv_sugar), 38);
        Dialog second = submitAndAwaitDialog(screen.findViewById(R.id.tv_sugar_submit));

        assertEquals(screen.getString(R.string.bsc_dialog_text1) + 2 + screen.getString(R.string.bsc_dialog_text2) + 1
                + screen.getString(R.string.bsc_dialog_text3) + 1 + screen.getString(R.string.bsc_dialog_text4),
                ((XRTextView) second.findViewById(R.id.tv_bloodsugar_prompt_cishu)).getText().toString());
        // The value line uses the after-meal prefix, and the advice layout is visible for a high
        // reading.
        assertEquals(screen.getString(R.string.bsc_dialog_fanhou_value) + "9.1mmol/L",
                ((XRTextView) second.findViewById(R.id.tv_bloodsugar_prompt_xuetang)).getText().toString());
        assertEquals(View.VISIBLE, second.findViewById(R.id.linearlayout).getVisibility());
        assertEquals("9.1mmol/L", MeasureLogin.latestValues(childId).get(0).getResult());
    }
}
