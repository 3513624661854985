/*
 * Opens three regimen screens with chosen extras and checks the title and info text that each one
 * shows.
 */
package com.tordador.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.selsarix.android.hcy.content.GongFaActivity2;
import com.selsarix.hcyandroid.BaseApplication;
import com.selsarix.hcyphone.harmonypackage.CombingStateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 35: the regimen screens show what their openers hand them. */
@RunWith(RobolectricTestRunner.class)
public class RegimenScreensTest {

    /**
     * Points the given intent at the screen with setClass, builds the screen and returns title and
     * info joined by "|", for example "乐络一|页面：34".
     */
    private static String shown(Class<? extends Activity> screen, Intent intent) {
        Activity a = Robolectric.buildActivity(screen, intent.setClass(BaseApplication.getContext(), screen)).setup().get();
        return ((TextView) a.findViewById(R.id.tv_regimen_title)).getText() + "|"
                + ((TextView) a.findViewById(R.id.tv_regimen_info)).getText();
    }

    @Test
    public void screens_showTheirOpenersExtras() {
        assertEquals("乐络一|页面：34", shown(FtjYueYaoActivity.class,
                new Intent().putExtra("title", "乐络一").putExtra("pageId", "34")));
        // With no extras, this screen shows a fixed title and text.
        assertEquals("功法|按体质调养的功法练习", shown(GongFaActivity2.class, new Intent()));
        // The OneSit value decides which info text is shown.
        assertEquals("经络梳理|干预方案", shown(CombingStateActivity.class, new Intent().putExtra("OneSit", "ganyufangan")));
    }
}
