package com.selsarix.hcyandroid.tabbar.healthinformation;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lorvanix.ky3h.testsupport.Backend;
import com.lorvanix.ky3h.testsupport.Looping;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.hcyandroid.BaseApplication;
import com.selsarix.hcyandroid.datamanager.LectureManager;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Random;

/**
 * The information part's tests: a logged-in member, the lectures the backend replacement holds
 * (InfoPart, reached in the JVM's own class loader) and bookings made through LectureManager.
 */
public final class InfoTestSupport {

    public static final String FREE_LECTURE = "四季养生与经络保健";
    public static final String PAID_LECTURE = "高血压的饮食调理";

    private static int memberId;

    private InfoTestSupport() {
    }

    /**
     * A member who logs in by password (stored for auto-login), logged in now; returns the id. Each
     * gets a phone of its own: HcyHttpClient drops a request sent more than four times in 3 s.
     */
    public static int login() {
        LoginControllor.clearLastLoginInfo();
        String phone = String.format("139%08d", new Random().nextInt(100000000));
        int id = Backend.addAccount(phone, "pw123456", "张三");
        memberId = id;
        LoginControllor.setAutoLoginByMiMa(true, phone, "pw123456");
        final boolean[] done = {false};
        LoginControllor.requestLogin(BaseApplication.getContext(), () -> done[0] = true);
        Looping.idleUntil(() -> done[0], 20000);
        return id;
    }

    /** Calls a static method of the backend's InfoPart with the state as its first argument. */
    public static Object part(String method, Object... args) {
        try {
            Class<?> c = Class.forName("com.lorvanix.ky3h.backend.InfoPart", true, ClassLoader.getSystemClassLoader());
            Object[] all = new Object[args.length + 1];
            all[0] = Backend.state();
            System.arraycopy(args, 0, all, 1, args.length);
            for (Method m : c.getMethods()) {
                if (m.getName().equals(method) && m.getParameterCount() == all.length) {
                    return m.invoke(null, all);
                }
            }
            throw new IllegalArgumentException(method);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int lectureId(String title) {
        return (Integer) part("lectureId", title);
    }

    /** The logged-in member's reservations, oldest first, as "id:status:paymentStatus". */
    @SuppressWarnings("unchecked")
    public static List<String> reservations() {
        return (List<String>) part("reservationsOf", memberId);
    }

    /** Books through the app's LectureManager; returns the message (what, arg1, obj). */
    public static Message reserve(String title, int count, double money) {
        final Message[] result = {null};
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                result[0] = Message.obtain(msg);
            }
        };
        new LectureManager(handler).reserveHealthLecture(lectureId(title) + "", count, money);
        Looping.idleUntil(() -> result[0] != null, 20000);
        return result[0];
    }
}
