package com.lorvanix.ky3h.collectdata;

/**
 * The app's usage reports.
 */
public class CDRequestUtils {

    /** Id of the family member the reports are about; set at login. */
    public static String childId = "";
}
