/*
 * Checks in Robolectric that MipushTestActivity, given a push payload, starts MainActivity and
 * then finishes itself.
 */
package com.lorvanix.ky3h.activity;

import android.content.Intent;

import com.selsarix.hcyphone.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tapped push notification (job 14): the trampoline opens the main screen and closes. */
@RunWith(RobolectricTestRunner.class)
public class MipushTestActivityTest {

    @Test
    public void pushClick_opensMainActivityAndFinishes() {
        // The "body" extra carries the notification's JSON payload. setup() runs the activity
        // through create, start and resume, so the forward has already happened before the
        // assertions run.
        MipushTestActivity push = Robolectric.buildActivity(MipushTestActivity.class,
                new Intent().putExtra("body", "{\"title\":\"提醒\"}")).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(push).getNextStartedActivity().getComponent().getClassName());
        assertTrue(push.isFinishing());
    }
}
