package com.melrirex.ble530a730;

import com.melrirex.ble530a730.ble.BleTransferController730;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The 730 frame rules: the checksum byte, the resend cycle and the replies that end it. */
@RunWith(RobolectricTestRunner.class)
public class ResendAndChecksumTest {
    private BleTransferController730 controller;

    @Before
    public void setUp() throws Exception {
        ChairTestSupport.freshBluetooth();
        controller = BleTransferController730.getInstance();
    }

    private String check(String frame) throws Exception {
        return (String) ChairTestSupport.call(controller, "getCheckData", new Class<?>[]{String.class}, frame);
    }

    /** Starts a resend of frame and returns how many resends ran once the cycle had time to end. */
    private int resendsAfter(String reply) throws Exception {
        ChairTestSupport.put(controller, "sendCommandCache", "25");
        ChairTestSupport.call(controller, "repeat", new Class<?>[]{String.class}, "A1B253");
        if (reply != null) {
            ChairTestSupport.call(controller, "analyseData", new Class<?>[]{String.class}, reply);
        }
        ChairTestSupport.idleUntil(() -> false);
        return (int) ChairTestSupport.get(controller, "repeatSendCount");
    }

    @Test
    public void checksumIsTheLastByteOfTheSum() throws Exception {
        assertEquals("A1B253", check("a1b2"));
        assertEquals("FF0100", check("FF01"));
    }

    @Test
    public void aCommandIsResentTwiceUnlessTheChairAnswersIt() throws Exception {
        assertEquals(2, resendsAfter(null));
        assertEquals(0, resendsAfter("9FH8142500"));
        // FF and 88 replies do not end the cycle.
        assertEquals(2, resendsAfter("9FH814FF00"));
    }
}
