/*
 * Public entry point of the SDK: it copies HHSDKOptions into the static SDKConfig, passes login
 * and logout to UserLogin, and starts doctor video calls. A call needs a logged-in user; if there
 * is none, call logs in again by the stored user id through CallLoginListener, whose success
 * callback re-enters call. Call state is shared with AvChatObserver, which is locked before
 * dispatch, and with AvChatNotification, which holds the listeners registered here.
 */
package com.galmenix.android.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.galmenix.android.sdk.config.HHCommonConfig;
import com.galmenix.android.sdk.config.HHSDKOptions;
import com.galmenix.android.sdk.config.SDKConfig;
import com.galmenix.android.sdk.listener.HHAddressListener;
import com.galmenix.android.sdk.listener.HHCallListener;
import com.galmenix.android.sdk.listener.HHCallbackListener;
import com.galmenix.android.sdk.listener.HHLoginListener;
import com.galmenix.android.sdk.module.call.CallDispatcher;
import com.galmenix.android.sdk.module.common.CallType;
import com.galmenix.android.sdk.module.init.SdkInitializer;
import com.galmenix.android.sdk.module.medicRecord.MedicRecordUrls;
import com.galmenix.android.sdk.module.user.UserLogin;
import com.galmenix.android.sdk.module.user.UserUtils;
import com.galmenix.android.sdk.module.video.avchat.AvChatNotification;
import com.galmenix.android.sdk.module.video.avchat.ObserveIncoming;
import com.galmenix.android.sdk.module.video.avchat.sound.Accept;
import com.galmenix.android.sdk.module.video.avchat.sound.AvChatObserver;
import com.galmenix.android.sdk.module.video.avchat.sound.ControllerObserver;
import com.galmenix.android.sdk.module.video.avchat.sound.Refuse;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.orhanobut.logger.Logger;

public class HHDoctor {

    /**
     * Only the getter and setter below read or write this flag.
     */
    private static boolean mainTaskLaunching;

    /**
     * 获取SDK的版本号
     *
     * @return
     */
    public static String SDKVersion() {
        return SDKConfig.getSdkVersion();
    }

    /** +
     * 初始化sdk
     *
     * @param context   Application
     * @param sdkConfig sdk配置
     */
    public static void init(Context context, HHSDKOptions sdkConfig) {
        // Without options, or with an empty product id, init returns silently: SDKConfig keeps its
        // defaults and SdkInitializer is not run.
        if (sdkConfig == null || TextUtils.isEmpty(sdkConfig.getSdkProductId())) return;
        // Failures are only logged, so init never throws to the host app; an exception in
        // initConfig also skips SdkInitializer.init.
        try {
            Log.i("HH", "init");
            initConfig(sdkConfig);
            SdkInitializer.init(context, sdkConfig.pushConfig);
        } catch (Exception e) {
            Log.e("HH", e.toString());
        }
        // Its body is empty, so this call has no effect.
        HHCommonConfig.nothing();
    }

    /**+
     * 登出
     *
     * @param context Application
     */
    public static void loginOut(Context context) {
        UserLogin.logout(context);
    }

    /**
     * 登录,token取自后台
     *
     * @param context  Application
     * @param listener 登录回调
     */
    public static void login(Context context, String token, HHLoginListener listener) {
        // Bad input is reported through listener.onError rather than an exception; with a null
        // listener the method only logs and returns.
        if (context == null) {
            Log.e("HH", "context is null,error");
            if(listener != null) listener.onError("context is null,error");
            return ;
        }
        if (TextUtils.isEmpty(token)) {
            Log.e("HH","token is empty");
            if(listener != null) listener.onError("token is empty");
            return;
        }
        UserLogin.loginWithToken(context, token, listener);
    }

    @Deprecated
    public static void login(Context context, long parId, HHLoginListener listener) {
        UserLogin.loginWithUserId(context, parId, listener);
    }


    public static void setCallbackListener(HHCallbackListener listener) {
        AvChatNotification.addCallbackListener(listener);
    }

    public static void setAddressListener(HHAddressListener listener) {
        AvChatNotification.addAddressListener(listener);
    }

    static void call(Context context, CallType callFor, final HHCallListener listener) {
        // If a call is already active, either flagged by AvChatObserver or shown by a non-zero
        // current AVChat id, this returns without calling the listener at all.
        if (AvChatObserver.getInstance().isCall() || (AVChatManager.getInstance().getCurrentChatId() != 0)) {
            Log.e("HHDoctor", "is in call,do return");
            Logger.w("is in call,do return");
            return;
        }

        boolean hasLogin = UserUtils.isLogin(context);
        if (hasLogin) {
            // Locks the call in AvChatObserver first, then registers the listener for call events
            // and dispatches by the call type's code.
            AvChatObserver.getInstance().lockCall();
            AvChatNotification.addListener(listener);
            CallDispatcher.getInstance(context).call(callFor.getCode());
        } else {
            // Not logged in: the stored user id must parse as a long. For example, "12345" starts
            // a login by id whose CallLoginListener retries this call; "abc" throws
            // NumberFormatException and reports -5.
            String id = UserUtils.getUserId(context);
            if (!TextUtils.isEmpty(id)) {
                try {
                    long longId = Long.parseLong(id);
                    login(context, longId, new CallLoginListener(context, callFor, listener));
                } catch (Exception e) {
                    Logger.e(e.toString());
                    callBackLogin(listener);
                }
            } else {
                // No stored user id at all also reports -5.
                callBackLogin(listener);
            }
        }
    }

    /**
     * Shared failure path for calls that need a login: code -5 goes to onFail, and a null listener
     * is skipped.
     */
    static void callBackLogin(final HHCallListener listener) {
        if (listener != null) listener.onFail(-5);
    }

    /**
     * 呼叫成人医生
     */
    public static void callForAdult(final Context context, final HHCallListener listener) {
        Logger.d("call adult");
        HHDoctor.call(context, CallType.all, listener);
    }

    /**
     * 呼叫儿童医生
     */
    public static void callForChild(final Context context, final HHCallListener listener) {
        Logger.d("call child");
        HHDoctor.call(context, CallType.child, listener);
    }

    /**
     * 判断UUID是否创建
     */
    public static boolean checkUUID(Context context) {
        // Same check as isLogined: both return UserUtils.isLogin.
        return UserUtils.isLogin(context);
    }

    public static boolean isLogined(Context context) {
        return UserUtils.isLogin(context);
    }

    /**
     * 接听视频
     */
    public static void onAccept(Context context, HHCallListener listener) {
        Accept.accept(context, listener);
    }

    /**
     * 拒绝接听
     */
    public static void onRefuse(Context context, String tag, Refuse.OnCallback calback) {
        Refuse.refuse(context, tag, calback);
    }

    /**
     * 获取就诊信息列表url
     *
     * @param context
     * @param title     自定义标题
     * @return
     */
    public static String getMedicListUrl(Context context, String title) {
        // getMedicListUrl and getAllMedics differ only in the last flag passed to
        // MedicRecordUrls.getListUrl: false here, true there.
        return MedicRecordUrls.getListUrl(context, title, false);
    }

    public static String getAllMedics(Context context, String title) {
        return MedicRecordUrls.getListUrl(context, title, true);
    }

    /**
     * 获取就诊详情
     *
     * @param context
     * @param title   自定义标题
     * @param medicId 就诊ID
     * @return
     */
    public static String getMedicDetailUrl(Context context, String title, String medicId) {
        return MedicRecordUrls.getDetailUrl(context, title, medicId);
    }

    private static void initConfig(HHSDKOptions option) {
        if (option != null) {
            // dev chooses the test environment that SDKConfig.isInTest later reports; the other
            // options are copied one to one.
            if (option.dev) {
                SDKConfig.enableTest();
            } else {
                SDKConfig.disableTest();
            }
            SDKConfig.setProductId(option.getSdkProductId());
            SDKConfig.debug = option.isDebug;
            SDKConfig.deviceType = option.mDeviceType;
            SDKConfig.setImei(option.mImei);
            SDKConfig.orientation = option.mOrientation;
            SDKConfig.openCamera = option.isOpenCamera;
            SDKConfig.customRingSound = option.useCustomRingSound;
            SDKConfig.setOpenEvaluation(option.isOpenEvaluation);
            SDKConfig.videoDefaultFrontCamera = option.videoDefaultFrontCamera;
            SDKConfig.deviceDefaultRotation = option.deviceDefaultRotation;
            SDKConfig.enablePush = option.enablePush;
            SDKConfig.enableCallErrorToast = option.enableCallErrorToast;
            // coopId is overwritten only by a non-empty value; otherwise the SDKConfig default
            // stays.
            if (!TextUtils.isEmpty(option.mCoopId)) SDKConfig.coopId = option.mCoopId;
        }
    }

    public static void hangUp() {
        // Hang-up is signalled through ControllerObserver with an empty string as the payload.
        ControllerObserver.getInstance().notify("");
    }

    public static void release(Context applicationContext) {
        try {
            // Unregisters the incoming-call observer; any exception is logged and swallowed.
            ObserveIncoming.getInstance(applicationContext).register(false);
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    public static boolean isMainTaskLaunching() {
        return mainTaskLaunching;
    }

    public static void setMainTaskLaunching(boolean mainTaskLaunching) {
        HHDoctor.mainTaskLaunching = mainTaskLaunching;
    }
}
