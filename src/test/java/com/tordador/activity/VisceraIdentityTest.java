/*
 * Covers the organ risk flow: a symptom list and sex on the first screen, an ICD disease search
 * filtered by sex, the HPI screen, and a report web page loaded from the built URL. Separate tests
 * check the search rules alone: the sex filter, the five-disease limit and English names. Screens
 * are chained by taking each started intent and building the next screen from it.
 * Constant.isEnglish is static and is reset after every test.
 */
package com.tordador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.lorvanix.ky3h.testsupport.BackendRule;
import com.selsarix.hcyandroid.BaseApplication;
import com.selsarix.hcyandroid.Constant;
import com.selsarix.hcyandroid.bean.ICDItem;
import com.selsarix.hcyandroid.tabbar.home.visceraidentity.VisceraIdentityReportActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 33: symptoms and sex → ICD10 disease search → HPI → risk report; and its rules: the sex
 * filter, at most five diseases, the English symptom table and search.
 */
@RunWith(RobolectricTestRunner.class)
public class VisceraIdentityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @After
    public void chinese() {
        // Keeps the English mode that one test sets from leaking into the others.
        Constant.isEnglish = false;
    }

    /**
     * Takes the next started intent, fails unless it targets the expected class, and returns it so
     * that screen can be built.
     */
    private static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Opens the disease list directly with only the isMan extra, skipping the symptom screen.
     */
    private static FtjVisceraDiseaseListActivity diseaseList(boolean isMan) {
        Intent intent = new Intent(BaseApplication.getContext(), FtjVisceraDiseaseListActivity.class)
                .putExtra("isMan", isMan);
        return Robolectric.buildActivity(FtjVisceraDiseaseListActivity.class, intent).setup().get();
    }

    /** Searches and returns the names listed. */
    private static List<String> search(FtjVisceraDiseaseListActivity list, String text) {
        ((EditText) list.findViewById(R.id.et_list)).setText(text);
        // The adapter is read right after setText with no looper idling, so the list must already
        // reflect the typed text.
        ListView center = list.findViewById(R.id.listview_center);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < center.getAdapter().getCount(); i++) {
            names.add(((ICDItem) center.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    @Test
    public void symptomsAndDiseases_giveRiskReport() throws Exception {
        // Logs in through a helper of the body question test.
        FtjBodyQuestionActivityTest.login("13800138002");
        FtjVisceraIdentityActivity identity = Robolectric.buildActivity(FtjVisceraIdentityActivity.class).setup().get();
        ListView symptoms = identity.findViewById(R.id.lv_symptom);
        assertEquals("自汗", ((TextView) symptoms.getAdapter().getView(0, null, symptoms)
                .findViewById(R.id.tv_symptom_name)).getText().toString());
        shadowOf(symptoms).performItemClick(0);
        // Tapping the first symptom opens a chooser; item 1 sets the value sent with that symptom.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        identity.findViewById(R.id.rb_woman).performClick();
        identity.findViewById(R.id.tv_next_step).performClick();

        // Builds the list from the intent the identity screen started, so its extras, including
        // sex, carry over.
        Intent toList = next(identity, FtjVisceraDiseaseListActivity.class);
        FtjVisceraDiseaseListActivity list = Robolectric.buildActivity(FtjVisceraDiseaseListActivity.class, toList)
                .setup().get();
        assertEquals(List.of("痛经"), search(list, "痛经"));
        shadowOf((ListView) list.findViewById(R.id.listview_center)).performItemClick(0);
        list.findViewById(R.id.tv_disease_sure).performClick();

        HpiActivity hpi = Robolectric.buildActivity(HpiActivity.class, next(list, HpiActivity.class)).setup().get();
        // The add button opens the search again for the same sex.
        hpi.findViewById(R.id.iv_disease_add).performClick();
        assertFalse(next(hpi, FtjVisceraDiseaseListActivity.class).getBooleanExtra("isMan", true));
        hpi.findViewById(R.id.tv_hpi_submit).performClick();
        String url = next(hpi, VisceraIdentityReportActivity.class).getStringExtra("url");
        // contains lets the check hold wherever these parameters sit in the URL; icds carries the
        // code of the picked disease.
        assertTrue(url, url.contains("symptomStr=63-1.0&icds=N94.6&level=2&zxNum=1&disNum=1&sex=1&device=1"));
        // A second tap sends the same parameters, not doubled ones.
        hpi.findViewById(R.id.tv_hpi_submit).performClick();
        assertEquals(url, next(hpi, VisceraIdentityReportActivity.class).getStringExtra("url"));
        // Submitting also closes the earlier screens of the flow.
        assertTrue(identity.isFinishing());
        assertTrue(list.isFinishing());

        VisceraIdentityReportActivity report = Robolectric.buildActivity(VisceraIdentityReportActivity.class,
                new Intent().putExtra("url", url)).setup().get();
        assertEquals(url, shadowOf((WebView) report.findViewById(R.id.wv_viscera_report)).getLastLoadedUrl());
        // Fetches the report page itself and expects the low risk level.
        assertTrue(FtjBodyQuestionActivityTest.fetch(url).contains("风险等级：低"));
    }

    @Test
    public void search_listsDiseasesOfTheChosenSexOnly_andAtMostFiveArePicked() {
        // A female search finds none of the 前列腺 entries, while a male search finds three of them
        // and nothing for 痛经.
        assertEquals(List.of(), search(diseaseList(false), "前列腺"));
        FtjVisceraDiseaseListActivity men = diseaseList(true);
        assertEquals(List.of(), search(men, "痛经"));
        assertEquals(3, search(men, "前列腺").size());

        // The search must give more than five results so that a sixth pick can be tried.
        assertTrue(search(men, "炎").size() > 5);
        ListView center = men.findViewById(R.id.listview_center);
        for (int i = 0; i < 6; i++) {
            shadowOf(center).performItemClick(i);
        }
        // The sixth pick shows the limit dialog and is not added, so only five diseases are sent
        // in list_right.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(men.getString(R.string.vdl_tips_max_disease), ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.tv_prompt_title)).getText().toString());
        men.findViewById(R.id.tv_disease_sure).performClick();
        assertEquals(5, ((List<?>) next(men, HpiActivity.class).getSerializableExtra("list_right")).size());
    }

    @Test
    public void englishMode_showsEnglishSymptomsAndSearchesEnglishNames() {
        Constant.isEnglish = true;
        FtjVisceraIdentityActivity identity = Robolectric.buildActivity(FtjVisceraIdentityActivity.class).setup().get();
        ListView symptoms = identity.findViewById(R.id.lv_symptom);
        assertEquals("spontaneous sweating", ((TextView) symptoms.getAdapter().getView(0, null, symptoms)
                .findViewById(R.id.tv_symptom_name)).getText().toString());
        // English mode also makes the disease search match part of an English name.
        assertEquals(List.of("Dysmenorrhoea"), search(diseaseList(false), "Dysmenor"));
    }
}
