package com.lorvanix.ky3h.testsupport;

import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.android.hcy.report.RecordManager;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.android.hcy.user.UserManager;
import com.selsarix.hcyandroid.BaseApplication;
import com.selsarix.hcyandroid.bean.RecordIndexData;

import java.util.List;

/** Logs a new account of the backend replacement in through the app's UserManager. */
public final class MeasureLogin {

    private MeasureLogin() {
    }

    /** Returns the id of the member child the app has chosen. */
    public static int newMember(String mobile) {
        LoginControllor.clearLastLoginInfo();
        Backend.addAccount(mobile, "secret1", "测量用户");
        final boolean[] done = new boolean[1];
        new UserManager().login(mobile, "secret1", new AbstractDefaultHttpHandlerCallback(BaseApplication.getContext()) {
            @Override
            protected void onResponseSuccess(Object obj) {
                done[0] = true;
            }
        });
        Looping.idleUntil(() -> done[0], 20000);
        return LoginControllor.getChoosedChildMember().getId();
    }

    /** The latest value of each measurement the backend keeps for the child, as RecordManager reads it. */
    public static List<RecordIndexData> latestValues(int childId) {
        final Object[] got = new Object[1];
        new RecordManager().oldgetRecordIndex(childId, new AbstractDefaultHttpHandlerCallback(BaseApplication.getContext()) {
            @Override
            protected void onResponseSuccess(Object obj) {
                got[0] = obj;
            }
        });
        Looping.idleUntil(() -> got[0] != null, 20000);
        @SuppressWarnings("unchecked")
        List<RecordIndexData> list = (List<RecordIndexData>) got[0];
        return list;
    }
}
