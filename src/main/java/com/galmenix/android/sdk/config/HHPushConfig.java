/*
 * Public holder of push settings, including the notification icon resource id and the Activity a
 * notification opens; no field is checked here.
 */
package com.galmenix.android.sdk.config;

import android.app.Activity;

public class HHPushConfig {
    public String hwCertificateName;
    public String xmAppId;
    public String xmAppKey;
    public String xmCertificateName;
    public String vivoCertificateName;
    public int notificationSmallIconId;
    public Class<? extends Activity> notificationEntrance;
}
