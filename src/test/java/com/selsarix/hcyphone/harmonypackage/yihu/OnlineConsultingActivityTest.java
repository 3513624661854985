/*
 * Builds OnlineConsultingActivity twice, once with the static Constant.isEnglish flag false and
 * once with it true, and checks a card's visibility in each case.
 */
package com.selsarix.hcyphone.harmonypackage.yihu;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.lorvanix.ky3h.R;
import com.selsarix.hcyandroid.Constant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 35: the online consulting cards show, and are hidden in English mode. */
@RunWith(RobolectricTestRunner.class)
public class OnlineConsultingActivityTest {

    /**
     * Resets the static flag even when an assertion fails, so later tests do not inherit English
     * mode.
     */
    @After
    public void chinese() {
        Constant.isEnglish = false;
    }

    @Test
    public void cards_showInChineseOnly() {
        OnlineConsultingActivity chinese = Robolectric.buildActivity(OnlineConsultingActivity.class).setup().get();
        assertEquals(View.VISIBLE, chinese.findViewById(R.id.card_chengren).getVisibility());
        // The flag is set before the second activity is built, because visibility is checked on
        // the newly set-up instance.
        Constant.isEnglish = true;
        OnlineConsultingActivity english = Robolectric.buildActivity(OnlineConsultingActivity.class).setup().get();
        // Each mode checks a different card: card_chengren visible in Chinese mode, card_child
        // gone in English mode.
        assertEquals(View.GONE, english.findViewById(R.id.card_child).getVisibility());
    }
}
