package com.melrirex.ble530a730;

import com.melrirex.ble530a730.utils.DataUtil530;
import com.melrirex.ble530a730.utils.DataUtil730;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Ache detection's pain and tiredness levels (1-3) from the six areas' results. */
@RunWith(RobolectricTestRunner.class)
public class AcheIndexTest {

    @Test
    public void painAndTirednessLevels() {
        // 530: code 2 counts as pain; six zeros mean nothing was measured.
        assertEquals(1, DataUtil530.getPainNum(new int[]{0, 0, 0, 0, 0, 0}));
        assertEquals(2, DataUtil530.getPainNum(new int[]{2, 2, 2, 0, 3, 4}));
        assertEquals(3, DataUtil530.getPainNum(new int[]{2, 2, 2, 2, 2, 2}));
        // 730: code 1 counts as pain.
        assertEquals(1, DataUtil730.getPainNum(new int[]{0, 0, 0, 0, 0, 0}));
        assertEquals(3, DataUtil730.getPainNum(new int[]{1, 1, 1, 1, 3, 0}));
        // Tiredness falls as more areas read 0.
        assertEquals(3, DataUtil530.getTiredNum(new int[]{0, 2, 2, 2, 2, 2}));
        assertEquals(2, DataUtil530.getTiredNum(new int[]{0, 0, 0, 2, 2, 2}));
        assertEquals(1, DataUtil730.getTiredNum(new int[]{0, 0, 0, 0, 1, 1}));
    }
}
