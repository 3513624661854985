/*
 * Sends a visit report through CDRequestUtils and reads it back from the backend's collect store.
 * The test checks the member, child, page and start time the report carries.
 */
package com.lorvanix.ky3h.collectdata;

import static org.junit.Assert.assertEquals;

import com.lorvanix.ky3h.testsupport.Backend;
import com.lorvanix.ky3h.testsupport.BackendRule;
import com.lorvanix.ky3h.testsupport.Looping;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** The usage reports reach the backend's collect endpoint with what the screen reported. */
@RunWith(RobolectricTestRunner.class)
public class CDRequestUtilsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * The collect store maps a report kind to its list of reports. The list is null until the
     * first report of that kind arrives, which the wait below allows for.
     */
    @SuppressWarnings("unchecked")
    private static List<Map<String, String>> reports(String kind) {
        Map<String, Object> store = (Map<String, Object>) Backend.call("store", "collect");
        return (List<Map<String, String>>) store.get(kind);
    }

    @Test
    public void visitReport_isStoredWithPageMemberAndChild() {
        // childId is a static field carried into the report, so it must be set before getVisit is
        // called.
        CDRequestUtils.childId = "77";
        CDRequestUtils.getVisit("1001", "12", 1500000000000L, "3.3.7", "");

        Looping.idleUntil(() -> reports("visit") != null && !reports("visit").isEmpty(), 20000);
        Map<String, String> visit = reports("visit").get(0);
        assertEquals("1001", visit.get("memberId"));
        assertEquals("77", visit.get("childId"));
        assertEquals("12", visit.get("pageId"));
        // The millisecond start time comes back as its decimal text.
        assertEquals("1500000000000", visit.get("startTime"));
    }
}
