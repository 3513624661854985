/*
 * Runs the main screen for a device whose channels each hold a target temperature and time, shown
 * as a two-column grid that the user opens, closes and adjusts. It acts as the
 * ChannelsContract.View: a ChannelsPresenter handles the mesh connection and calls back into the
 * show*, refresh*, connect* and disconnect* methods, while touches on the grid come in through
 * RecyclerItemTouchDelegate and become presenter calls such as openChannel, closeChannel, setTemp
 * and setTime. The Channels singleton list, the selected index mCurrIndex, channelIsAllOpen and
 * isShowControlView are the state that these paths share. onCreate must create the presenter
 * before init, because init starts it. presenterStart then starts it again and arranges a delayed
 * Bluetooth check.
 */
package com.welnenix.moxademo.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welnenix.moxademo.R;
import com.welnenix.moxademo.adapter.ChannelAdapter;
import com.welnenix.moxademo.interfaces.OnChangeStateListener;
import com.welnenix.moxademo.utils.Utils;
import com.welnenix.moxademo.view.DeviceGuideView;
import com.welnenix.moxademo.view.GridDividerItemDecoration;
import com.welnenix.moxademo.view.MoxaClueDialog;
import com.welnenix.moxademo.view.NormalDialog;
import com.welnenix.moxademo.view.PasswdInputDialog;
import com.welnenix.moxademo.view.RecyclerItemTouchDelegate;
import com.welnenix.moxademo.view.TopStateView;
import com.welnenix.moxademo.view.WenDuWarnningDialog;
import com.welnenix.moxademo.view.WheelControlDialog;
import com.telink.bluetooth.light.ConnectionStatus;
import com.telink.bluetooth.light.LightPeripheral;
import com.telink.ibluetooth.expose.ChannelsPresenter;
import com.telink.ibluetooth.expose.MeshClient;
import com.telink.ibluetooth.interfaces.ChannelsContract;
import com.telink.ibluetooth.model.Channel;
import com.telink.ibluetooth.model.Channels;
import com.telink.ibluetooth.model.MoxaBleComm;
import com.telink.ibluetooth.sdk.Configuration;
import com.telink.ibluetooth.sdk.MeshAddressRepository;
import com.telink.ibluetooth.utils.AndroidUtils;
import com.telink.ibluetooth.utils.MoxaUtils;
import com.telink.ibluetooth.utils.VoiceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * 艾灸仪主界面
 */

@SuppressWarnings("ALL")
public class JDFActivity extends AppCompatActivity implements
        TopStateView.TopStateListener,
        EasyPermissions.PermissionCallbacks,
        RecyclerItemTouchDelegate.OnItemClickListener,
        ChannelsContract.View {

    /**
     * The `what` code that ObserveBLEStatusHandler acts on. presenterStart posts it TIMER_PERIOD
     * milliseconds (5000) after it finds Bluetooth disabled.
     */
    static final int MESSAGE_TIME = 4127;
    /**
     * Serves as the grid's span count and also as the row divisor when registserLayoutObserver
     * works out the item height.
     */
    private static final int NUM_COLUMNS = 2;
    //设置过的最长时间
    public static int HIGHEST_TIME = 0;
    private static final String TAG = "MainActivity";
    private static final int RC_LOCATION_PERMISSIONS = 12302;
    static final int TIMER_PERIOD = 5000;
    /**
     * These are requested in one batch, and hasLocationPermissions is true only when every entry
     * is granted.
     */
    private static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    private static final int REQUEST_CODE_LOCATION_SETTINGS = 1101;
    /**
     * The settings screen is started with this code. onActivityResult acts on its result only when
     * the result is RESULT_OK, and then chooses by the returned Intent's action.
     */
    private static final int REQ_SETTING = 10000;
    /**
     * The Bundle key under which firstCount survives recreation of the activity. onCreate reads it
     * back and onSaveInstanceState writes it.
     */
    private static final String TAG_FIRSTCOUNT = "TAG_FIRSTCOUNT";

    /**
     * The device scan screen is started with this code, and its results go unchanged to
     * mPresenter.onResult.
     */
    private static final int REQUEST_SCAN = 102;

    private ToolbarClickListener mListener;
    private TextView mOneKeySwitch; //一键开关

    private RecyclerView mChannelGrid;
    private ChannelAdapter mChannelAdapter;
    private TextView mEmptyView;

    private ChannelsContract.Presenter mPresenter;

    private TopStateView mTopStateView;

    private PasswdInputDialog mPasswdDialog;
    private Dialog mBluetoothErrorDialog;

    private ViewTreeObserver.OnGlobalLayoutListener mLayoutObserver;

    private Dialog mWarnningDialog;
    private TextView moxaScheme; //灸疗方案
    private TextView moxaRecord; //历史记录

    /**
     * Keyed by grid position. channelChange stores the target seconds plus one the first time a
     * channel is opened from its switch, and showMoxaOverView clears the map when a session ends.
     */
    private Map<Integer, Integer> firstSetTime = new HashMap<>();//用以标示是否是第一次调节温度时间
    /**
     * Reset to 0 by disconnectAll, reStartAutoConnect and onDestroy. The reconnect bookkeeping in
     * refreshItem runs only while it is above 0.
     */
    private int firstCount = 0;

    /**
     * connectAll sets this. It is cleared by disconnectAll and showMoxaOverView, or by refreshItem
     * once reUploadCount reaches the channel count.
     */
    private boolean isReConnect = false;
    private boolean hasStart = false;
    /**
     * Counts qualifying refreshItem calls during a reconnect. With four channels, the fourth call
     * resets it to 0 and clears isReConnect.
     */
    private int reUploadCount = 0;
    /**
     * reScanRecord counts calls in notScanCount, and on the sixth call it sets isScanWork to
     * false. The next requestLocationPermission that finds location off then shows the settings
     * dialog once and sets the flag back to true.
     */
    private boolean isScanWork = true;
    private int notScanCount = 0;
    private VoiceUtils mVoiceUtils;
    private Configuration mAppConfig;
    /**
     * True while a device is connected and false after a connect failure. showLoadingIndicator
     * uses it to choose between the full status update and the filtered guide-mode handling.
     */
    private boolean isShowControlView = true;

    private LinearLayout layoutControl,childHighTempHint;
    private DeviceGuideView mDeviceGuideView;

    private boolean mIsSwitchOn = true; //开关是否ON
    /**
     * Sets the one-key button's text and decides whether a press opens every channel or asks
     * before closing them all.
     */
    private boolean channelIsAllOpen = false; //所有的灸座是否开启

    /**
     * While this is nonzero, setStatusInfo returns at once.
     */
    private int mRecipelId = 0;

    /**
     * Holds a "temp-time" pair with the time in minutes, which getDefaultSetting parses. While it
     * is null or empty, getDefaultSetting reports that no default exists.
     */
    private String mDefaultTempTimePair = null;
    private Context mContext;
    /**
     * -1 means that no grid item is selected.
     */
    private int mCurrIndex = -1;
    /**
     * Created lazily by presenterStart. doSomethingOnConnectSuccess and onDestroy drop it after
     * removing its pending check.
     */
    private ObserveBLEStatusHandler observeBLEStatusHandler = null;
    private PowerManager.WakeLock mWakeLock = null;
    private View root;
    /**
     * Runs the delayed restart posted after the password dialog is cancelled. onDestroy removes
     * its callbacks so that a restart cannot build a presenter for a destroyed activity.
     */
    private final Handler mReStartHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restores the counter only on recreation. On a fresh launch it keeps its field value of
        // 0.
        if (savedInstanceState != null) {
            firstCount = savedInstanceState.getInt(TAG_FIRSTCOUNT);
        }
        // The presenter must exist before init, because init ends by calling mPresenter.start().
        mPresenter = new ChannelsPresenter(getApplication(), this, this);

        // Mesh addresses are loaded here and saved again in onDestroy and reStartAutoConnect.
        MeshAddressRepository.getInstance().loadAddress();
        mContext = this;
        // A screen-bright wake lock is held while the activity is in the foreground. It is released
        // in onPause and onDestroy and acquired again in onResume. setWakeMode
        // returns early if one is already held, so only one lock is ever acquired.
        setWakeMode(mContext, PowerManager.SCREEN_BRIGHT_WAKE_LOCK);
        setContentView(R.layout.activity_main_jdf);

        init();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(TAG_FIRSTCOUNT, firstCount);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-reads the configuration into the same Configuration object that init handed to
        // mVoiceUtils, so values changed while the activity was paused take effect.
        mAppConfig.read(this);

        mChannelAdapter.notifyDataSetChanged();

        // On first launch the presenter's start runs twice, once from init and once here, because
        // presenterStart always calls it.
        presenterStart();
        setWakeMode(mContext, PowerManager.SCREEN_BRIGHT_WAKE_LOCK);
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseWakeMode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        releaseWakeMode();
        // Drops any restart still pending from the password dialog's cancel button.
        mReStartHandler.removeCallbacksAndMessages(null);
        if (observeBLEStatusHandler != null) {
            observeBLEStatusHandler.removeMessages(MESSAGE_TIME);
            observeBLEStatusHandler = null;
        }
        AndroidUtils.dismissDialog(mWarnningDialog);
        AndroidUtils.dismissDialog(mPasswdDialog);
        AndroidUtils.dismissDialog(mBluetoothErrorDialog);

        // The presenter is ended before the addresses are saved and the voices are stopped.
        mPresenter.end();

        mVoiceUtils.stopAllVoice();
        MeshAddressRepository.getInstance().saveAddress();

        firstCount = 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQ_SETTING && resultCode == RESULT_OK) { //设置页面
            if (data != null) {
                String action = data.getAction();

                if ("com.welnenix.moxa.action.MODIFY_PSWD".equals(action)) { //修改艾灸仪密码后

                } else if ("com.welnenix.moxa.action.FORGOT_PSWD".equals(action)) { //忘记艾灸仪密码后
                    // After a forgotten-password flow, asks for the password again, passing the
                    // peripheral's mesh name as the dialog message. Without a current peripheral,
                    // no prompt appears.
                    LightPeripheral device = MeshClient.getInstance().getPeripheral();

                    if (device != null) {
                        String mac = device.getMeshNameStr();

                        showPwdDialog(mac);
                    }
                }
            }
        } else if (requestCode == REQUEST_SCAN) {
            // Forwards the result and its request code to the presenter unchanged, whatever the
            // resultCode.
            mPresenter.onResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onItemClick(View view, int postion) {
        showWheelControlPop(postion);
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // Selects the item first, so the status line follows the long-pressed channel.
        if (mCurrIndex != position) {
            setCurrentIndex(position);
        }
        Channel channel = Channels.getInstance().get(position);
        // Offline channels are skipped. Any other channel gets three vibrate commands, sent back
        // to back with no delay between them.
        if (channel.getConnectionStatus() != ConnectionStatus.OFFLINE) {
            for (int i = 0; i < 3; i++) {
                mPresenter.vibrateChannel(channel);
            }
        }

    }

    @Override
    public void onItemDown(View view, int position) {
    }

    @Override
    public void onSwitchClick(View view, int position) {
        channelChange(position);
    }

    //连接失败是做的处理
    private void doSomethingOnConnectFail() {
        isShowControlView = false;
        mTopStateView.hideProgressBar();
        mTopStateView.setBlueState("未连接");
    }

    /**
     * Cancels the pending Bluetooth check, switches from the guide view to the control panel and
     * restarts the presenter. If Bluetooth is still off, presenterStart creates a fresh handler
     * and schedules another check.
     */
    private void doSomethingOnConnectSuccess(String text) {
        if (observeBLEStatusHandler != null) {
            observeBLEStatusHandler.removeMessages(MESSAGE_TIME);
            observeBLEStatusHandler = null;
        }

        // Must be set before showLoadingIndicator, which otherwise takes its guide-mode branch and
        // ignores most status texts.
        isShowControlView = true;
        isShowGuide(false);
        presenterStart();
        showLoadingIndicator(false, text);
    }

    private void init() {
        // The attached content view is the anchor for the wheel popup.
        root = findViewById(android.R.id.content);
        mVoiceUtils = new VoiceUtils(this);

        mAppConfig = new Configuration();
        mAppConfig.read(this);
        // The voice helper keeps a reference to this Configuration, which onResume re-reads in
        // place.
        mVoiceUtils.setAppConfig(mAppConfig);

        mDeviceGuideView = (DeviceGuideView) findViewById(R.id.layout_guide);
        layoutControl = (LinearLayout) findViewById(R.id.layout_control);

        mTopStateView = (TopStateView) findViewById(R.id.topstate_view);
        mTopStateView.setTopStateListener(this);
        mListener = new ToolbarClickListener();
        mOneKeySwitch = (TextView) findViewById(R.id.one_key_on_off);
        mOneKeySwitch.setOnClickListener(mListener);

        moxaScheme = (TextView) findViewById(R.id.btn_moxa_scheme);
        moxaRecord = (TextView) findViewById(R.id.btn_moxa_record);
        moxaScheme.setOnClickListener(mListener);
        moxaRecord.setOnClickListener(mListener);

        mDeviceGuideView.setOnGuideTextClickListener(buyDeviceListener);

        childHighTempHint = (LinearLayout)findViewById(R.id.layout_child_high_temp_hint);

        setSwitchOn(mIsSwitchOn);

        mEmptyView = (TextView) findViewById(R.id.empty_view);
        mChannelGrid = (RecyclerView) findViewById(R.id.home_channel_grid);
        mChannelGrid.setLayoutManager(new GridLayoutManager(getContext(), NUM_COLUMNS));
        mChannelGrid.addItemDecoration(new GridDividerItemDecoration(getContext(), NUM_COLUMNS));

        // A null item animator turns off RecyclerView's change animation, so notifyItemChanged
        // redraws items in place without a crossfade.
        mChannelGrid.setItemAnimator(null);

        mChannelAdapter = new ChannelAdapter(this);
        mChannelGrid.setAdapter(mChannelAdapter);

        // Routes clicks, long presses, touch-downs and switch taps on grid items back to this
        // activity's OnItemClickListener methods.
        RecyclerItemTouchDelegate touchDelegate = new RecyclerItemTouchDelegate(getContext(), mChannelGrid, this);

        mChannelGrid.addOnItemTouchListener(touchDelegate);

        registserLayoutObserver();

        childHighTempHint.setVisibility(View.VISIBLE);
        mTopStateView.setLampState(true);
        // This second call does nothing while the first listener is still waiting for a layout
        // pass, because mLayoutObserver is then non-null.
        registserLayoutObserver();

        mPresenter.start();
    }

    public void setSwitchOn(boolean isOn) {
        this.mIsSwitchOn = isOn;

    }

    /**
     * Does nothing while a lock is held, so calls from both onCreate and onResume acquire a single
     * lock. releaseWakeMode clears the field so the next call can acquire a new one.
     */
    @SuppressWarnings("deprecation")
    protected void setWakeMode(Context context, int mode) {
        if (mWakeLock != null) {
            return;
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(POWER_SERVICE);
        mWakeLock = powerManager.newWakeLock(mode, JDFActivity.class.getName());
        mWakeLock.acquire();
    }

    protected void releaseWakeMode() {
        if (mWakeLock != null) {
            mWakeLock.release();
            mWakeLock = null;
        }
    }

    /**
     * Built once on first use. Each later call to showSetLocationServiceDialog shows a new dialog
     * from the same builder.
     */
    private AlertDialog.Builder builder = null;

    private void showSetLocationServiceDialog() {
        if (builder == null) {
            builder = new AlertDialog.Builder(mContext);
            builder.setTitle(R.string.set_location_service_dialog_title_text)
                    .setMessage(R.string.set_location_service_dialog_msg_text)
                    .setPositiveButton(R.string.set_location_service_dialog_pbtn_text, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            setLocationService();
                        }
                    }).setNegativeButton(R.string.set_location_service_dialog_nbtn_text, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });
        }
        builder.show();
    }

    /**
     * Opens the system location settings. REQUEST_CODE_LOCATION_SETTINGS is not one of the cases
     * onActivityResult handles.
     */
    private void setLocationService() {
        Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, REQUEST_CODE_LOCATION_SETTINGS);
    }

    /**
     * fix android 6.0
     */
    @AfterPermissionGranted(RC_LOCATION_PERMISSIONS)
    protected void requestLocationPermission() {
        try {
            if (android.os.Build.VERSION.SDK_INT < 23) {
                return;
            }

            if (hasLocationPermissions()) {
                // With every permission granted but location services off, the settings prompt
                // appears only after reScanRecord has cleared isScanWork. Clearing it again takes
                // six more reScanRecord calls.
                if (!Utils.isLocationEnable(mContext)) {
                    if (!isScanWork) {
                        showSetLocationServiceDialog();
                        isScanWork = true;
                    }
                }
            } else {
                EasyPermissions.requestPermissions(
                        new PermissionRequest.Builder(this, RC_LOCATION_PERMISSIONS, LOCATION_PERMISSIONS)
                                .setRationale(R.string.request_permission_rationale_tips_text)
                                .setPositiveButtonText(R.string.request_permission_rationale_pbtn_text)
                                .setNegativeButtonText(R.string.request_permission_rationale_nbtn_text)
                                .build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean hasLocationPermissions() {
        return EasyPermissions.hasPermissions(mContext, LOCATION_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a permanent denial leads to the app settings dialog. An ordinary denial gets no
        // response, and the request is made again on the next status-text tap.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle(R.string.app_setting_dialog_title_text)
                    .setRationale(R.string.app_setting_dialog_rationale_text)
                    .setPositiveButton(R.string.app_setting_dialog_pbtn_text)
                    .setNegativeButton(R.string.app_setting_dialog_nbtn_text)
                    .build()
                    .show();
        }
    }

    @Override
    public void clickBlueStateText() {
        // Checks permissions first, then lets the presenter respond to the tap on the Bluetooth
        // status text.
        requestLocationPermission();
        mPresenter.onTitleClicked();
    }

    @Override
    public void clickSettingBtn() {
        Intent intent = new Intent();
        intent.setClass(this, SettingActivity.class);
        startActivityForResult(intent, REQ_SETTING);
    }

    @Override
    public void onClickLeftView(View v) {
        finish();
    }

    /**
     * Fills vals with the default temperature and time in seconds and returns true, or returns
     * false when no pair is stored. For "45-30", vals[1] is 1800; vals[0] is 45 when
     * MoxaUtils.I9DeviceIsWorking() is true and MoxaBleComm.defaultTemp otherwise. An unparsable
     * half falls back to its default, with the time rounded down to whole minutes by the /60*60.
     */
    @Override
    public boolean getDefaultSetting(int[] vals) {
        if (!TextUtils.isEmpty(mDefaultTempTimePair)) {

            String[] arr = mDefaultTempTimePair.split("-");

            if (!MoxaUtils.I9DeviceIsWorking()) {
                vals[0] = MoxaBleComm.defaultTemp;
                vals[1] = toInt(arr[1], MoxaBleComm.defaultTime / 60) * 60;
            } else {
                vals[0] = toInt(arr[0], MoxaBleComm.defaultTemp);
                vals[1] = toInt(arr[1], MoxaBleComm.defaultTime / 60) * 60;
            }

            return true;
        }

        return false;
    }

    @Override
    public void showLoadingIndicator(boolean active, int textId) {
        showLoadingIndicator(active, getString(textId));
    }

    @Override
    public int getCurrentIndex() {
        return mCurrIndex;
    }

    @Override
    public void setCurrIndex(int index) {
        mCurrIndex = index;
    }

    @Override
    public void showConnecting() {
        showLoadingIndicator(true, R.string.moxa_connecting_ble_hint);
    }

    /**
     * isShowControlView still holds its value from before doSomethingOnConnectSuccess, so after a
     * connect failure the start voice is skipped on this connect. The loading indicator and
     * presenterStart also run a second time through doSomethingOnConnectSuccess.
     */
    @Override
    public void showConnectSuccess(String deviceName) {
        showLoadingIndicator(false, deviceName);
        if (isShowControlView) {
            mVoiceUtils.moxaStartVoice();
        }
        presenterStart();


        //按照设计更改UI
        doSomethingOnConnectSuccess(deviceName);
    }

    @Override
    public void showConnectFail() {
        //按照设计更改UI
        doSomethingOnConnectFail();
    }

    @Override
    public void showMeshError() {
        // Only one Bluetooth error dialog is shown at a time. The dialog cannot be cancelled, so
        // the user must confirm, which restarts Bluetooth through the presenter.
        if (mBluetoothErrorDialog != null && mBluetoothErrorDialog.isShowing()) {
            return;
        }
        mBluetoothErrorDialog = (android.app.AlertDialog) new
                android.app.AlertDialog.Builder(this)
                .setTitle(R.string.warm_prompt)
                .setMessage(R.string.restart_bluetooth)
                .setCancelable(false)
                .setNeutralButton(R.string.btn_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mBluetoothErrorDialog.dismiss();
                        mPresenter.restartBluetooth();
                    }
                })
                .create();
        mBluetoothErrorDialog.show();
    }

    @Override
    public void showMeshOffline() {
    }

    /**
     * Called when a session ends. It plays the end voice, clears the first-set record, lowers
     * targets above the default temperature (unless MoxaUtils.I9DeviceIsWorking() is true) and
     * resets the one-key button to "open".
     */
    @Override
    public void showMoxaOverView() {
        isReConnect = false;
        doMoxaOver();
        firstSetTime.clear();
        resetTempOnConnect();

        channelIsAllOpen = false;
        updateStatus();
    }

    @Override
    public void showEmptyView(int resId) {
        mChannelGrid.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setText(resId);
    }

    @Override
    public void showNoChannels() {
    }

    @Override
    public void showPwdDialog(String mac) {
        // An already visible password dialog is left as it is rather than replaced.
        if (mPasswdDialog != null && mPasswdDialog.isShowing()) {
            return;
        }

        mPasswdDialog = PasswdInputDialog.create(getContext())
                .setMessage(mac)
                .setPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed before its input is read; the typed text is
                        // still read from the same dialog object.
                        mPasswdDialog.dismiss();

                        String pass = mPasswdDialog.getInputPasswd();

                        mPresenter.connect(pass);
                    }
                })
                .setNeutralListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPassword();
                    }
                })
                .setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoadingIndicator(false, R.string.moxa_nolink_ble_hint);
                        // Cancelling shows the not-linked hint and rebuilds the presenter 2
                        // seconds later, through mReStartHandler.
                        postDelayedReStartAutoConnect();
                    }
                });

        // Skips showing while the activity is finishing, since its window is going away.
        if (!isFinishing()) {
            mPasswdDialog.show();
        }
    }

    @Override
    public void dimissPwdDialog() {
        if (mPasswdDialog != null && mPasswdDialog.isShowing()) {
            mPasswdDialog.dismiss();
        }
    }

    @Override
    public void turnSwitch(boolean isOn) {
        setSwitchOn(isOn);
    }

    /**
     * Resets the top bar to the Bluetooth-manage text and hides the progress bar, whatever the
     * value of enabled; enabled only decides whether the state view takes taps.
     */
    @Override
    public void enableActions(boolean enabled) {
        mTopStateView.setBlueState(getString(R.string.moxa_bt_manage));
        mTopStateView.hideProgressBar();
        mTopStateView.getBleStateView().setEnabled(enabled);
    }

    @Override
    public void refreshAll() {
        mChannelAdapter.notifyDataSetChanged();
    }

    /**
     * Redraws one grid item, updates the status line if that item is selected, then does the
     * reconnect bookkeeping. Only positions inside the Channels list reach that bookkeeping.
     */
    @Override
    public void refreshItem(int position) {
        mChannelAdapter.notifyItemChanged(position);

        if (position == mCurrIndex) {
            updateChannelInfo(position);
        }

        if (Channels.getInstance() != null && Channels.getInstance().size() > 0 && position < Channels.getInstance().size()) {
            Channel channel = Channels.getInstance().get(position);
            // hasStart is only ever set to true, so once any refreshed channel has been seen
            // working, it stays true for the rest of the activity's life.
            if (channel.isWorking()) {
                hasStart = true;
            }
            if (isReConnect && channel != null && hasStart && firstCount > 0) {

                int temp = channel.getTargetState().getTemp();
                int time = channel.getTargetState().getTimeSeconds();

                reUploadCount = reUploadCount + 1;

                // Counts one call per qualifying refresh until the count equals the number of
                // channels, then ends the reconnect phase.
                if (reUploadCount == Channels.getInstance().size()) {
                    isReConnect = false;
                    reUploadCount = 0;
                }
            }
        }
    }

    @Override
    public void pauseAll() {
        // Only lowers over-default target temperatures; when MoxaUtils.I9DeviceIsWorking() is
        // true, resetTempOnConnect leaves every channel unchanged.
        resetTempOnConnect();
    }

    @Override
    public void disconnectAll() {
        isReConnect = false;
        firstCount = 0;

    }

    @Override
    public void connectAll() {
        isReConnect = true;
    }

    @Override
    public void startScanUI() {
        Intent intent = new Intent(this, DeviceScanActivity.class);

        startActivityForResult(intent, REQUEST_SCAN);
    }

    @Override
    public void waitingStart() {

    }

    @Override
    public void reStart() {
        reStartAutoConnect();
    }

    @Override
    public void reScanRecord() {
        // Counts repeated scan records. On the sixth call the counter returns to 0 and isScanWork
        // is cleared, which lets requestLocationPermission show the location settings prompt.
        notScanCount = notScanCount + 1;

        if (notScanCount > 5) {
            isScanWork = false;
            notScanCount = 0;
        }
        requestLocationPermission();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setPresenter(ChannelsContract.Presenter presenter) {

    }


    @Override
    public void onHeadClicked(View v) {

    }

    @Override
    public void onLampStateChange(boolean on) {

    }

    /**
     * Delays the presenter rebuild by 2000 ms on the main-thread handler that onDestroy clears.
     */
    private void postDelayedReStartAutoConnect() {
        mReStartHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                reStartAutoConnect();
            }
        }, 2000);
    }

    /**
     * Ends the current presenter, saves the mesh addresses, resets firstCount and then starts a
     * new presenter bound to this same view. It does nothing if mPresenter is null.
     */
    private void reStartAutoConnect() {
        if (mPresenter != null) {
            mPresenter.end();
            MeshAddressRepository.getInstance().saveAddress();
            firstCount = 0;

            mPresenter = null;

            mPresenter = new ChannelsPresenter(getApplication(), getContext(), this);
            mPresenter.start();
        }
    }

    private void getPassword() {
        Intent intent = new Intent();
        intent.setClass(getContext(), ForgotPasswdActivity.class);
        startActivity(intent);
    }

    private void updateStatus() {
        updateSwitchText();

        mChannelAdapter.notifyDataSetChanged();
    }

    /**
     * When MoxaUtils.I9DeviceIsWorking() is false, each channel whose target temperature is above
     * MoxaBleComm.defaultTemp is lowered to that default, and setTemp sends the change for that
     * channel alone.
     */
    private void resetTempOnConnect() {
        List<Channel> channels = Channels.getInstance().get();

        if (MoxaUtils.I9DeviceIsWorking()) {
            return;
        }

        for (Channel channel : channels) {
            Channel.Info target = channel.getTargetState();

            if (target.getTemp() > MoxaBleComm.defaultTemp) {
                target.setTemp(MoxaBleComm.defaultTemp);
                mPresenter.setTemp(channel);

            }
        }
    }

    protected void doMoxaOver() {
        mVoiceUtils.moxaStopVoice(getMoxaOverVoiceId());
    }

    /**
     * Returns the sound resource that doMoxaOver passes to moxaStopVoice. It is protected, so a
     * subclass can return another sound.
     */
    protected int getMoxaOverVoiceId() {
        return R.raw.moxaend_i9;
    }


    protected void updateSwitchText() {
        if (channelIsAllOpen) {
            mOneKeySwitch.setText(getString(R.string.one_key_close));

        } else {
            mOneKeySwitch.setText(getString(R.string.one_key_open));
        }

    }

    /**
     * Ignores an empty list, an out-of-range position or the current index. Otherwise it redraws
     * the old and the new item, so the selection highlight moves, and refreshes the status line.
     */
    private void setCurrentIndex(int position) {
        if (Channels.getInstance().isEmpty()) {
            return;
        }

        if (position < 0 || position >= Channels.getInstance().size()) {
            return;
        }

        if (mCurrIndex == position) {
            return;
        }

        int oldIndex = mCurrIndex;
        mCurrIndex = position;

        // -1 is the "nothing selected" marker, which has no item to redraw.
        if (oldIndex != -1) {
            mChannelAdapter.notifyItemChanged(oldIndex);
        }

        mChannelAdapter.notifyItemChanged(mCurrIndex);

        updateChannelInfo(position);
    }

    /**
     * Picks the status text and color: low battery when offline with battery below 5, otherwise
     * disconnected; high temperature when working at or above VoiceUtils.WARNNING_WENDU, otherwise
     * normal temperature; stopped in every other case. The battery level comes from the target
     * state.
     */
    private void updateChannelInfo(int position) {
        Channel channel = Channels.getInstance().get(position);

        Channel.Info info = channel.getTargetState();

        String status;
        int color;

        if (channel.getConnectionStatus() == ConnectionStatus.OFFLINE) {
            if (channel.getTargetState().getBattery() < 5) {
                status = getString(R.string.chl_status_low_battery);
                color = R.color.warnning_text;
            } else {
                status = getString(R.string.chl_status_disconnect);
                color = R.color.normal_text;
            }
        } else if (info.getState() == Channel.State.WORKING) {
            if (info.getTemp() >= VoiceUtils.WARNNING_WENDU) {
                status = getString(R.string.chl_status_high_temp);
                color = R.color.warnning_text;
            } else {
                status = getString(R.string.chl_status_normal_temp);
                color = R.color.normal_text;
            }
        } else {
            status = getString(R.string.chl_status_stop);
            color = R.color.normal_text;
        }

        setStatusInfo(status, color);

    }

    public void setStatusInfo(String info, int color) {

        if (mRecipelId != 0) {
            return;
        }

    }

    /**
     * The button's action depends only on channelIsAllOpen: closing all needs confirmation,
     * opening all happens at once.
     */
    protected void oneKeySwitchClick() {
        if (channelIsAllOpen) {  // 一键开关打开，再按,关闭所有灸座
            showAllChannelCloseHintDialog();
        } else {
            openAllChannel();
        }
    }

    /**
     * displays a all channel close warning hint dialog
     */
    private void showAllChannelCloseHintDialog() {
        // Asks before closing everything. Only the positive button calls closeAllChannel; both
        // buttons dismiss the dialog.
        final NormalDialog dialog = new NormalDialog(this);
        dialog.setTitle(getString(R.string.dialog_title));
        dialog.setMsg(getString(R.string.sure_close_all_channel));
        dialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAllChannel();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Opens each channel that is not working and raises at most one temperature warning, for the
     * hottest of them. Say three channels at 50, 52 and 49, all at or above
     * VoiceUtils.WARNNING_WENDU: index 0 gives max 50; index 1 raises it to 52; index 2 takes the
     * else branch and keeps index 1, so the warning shows channel 1 at 52.
     */
    private void openAllChannel() {

        List<Channel> channels = Channels.getInstance().get();

        int maxTemp = 0;
        int maxIndex = 0;
        int warningIndex = 0;
        int warningTemp = 0;

        for (int i = 0; i < channels.size(); i++) {
            Channel channel = channels.get(i);

            Channel.Info info = channel.getTargetState();

            if (info.getState() != Channel.State.WORKING) {
                int temp = info.getTemp();
                int time = info.getTimeSeconds();

                if (temp >= VoiceUtils.WARNNING_WENDU) {//由于可能一次打开多个通道并且有大于48度的，所以只显示温度最大的一个
                    if (temp > maxTemp) {
                        warningTemp = temp;
                        warningIndex = i;
                        maxTemp = temp;
                        maxIndex = i;
                    } else {
                        warningTemp = maxTemp;
                        warningIndex = maxIndex;
                    }
                }

                // A channel with no time set gets 1800000 ms (30 minutes) before it is opened.
                if (info.getTimeSeconds() == 0) {
                    info.setTimeMilliseconds(1800000);
                }

                mPresenter.openChannel(channel);
            }
        }
        // Checked once after the loop, so a single voice and a single dialog cover all the
        // channels that were opened hot.
        if (warningTemp >= VoiceUtils.WARNNING_WENDU) {//由于可能一次打开多个通道并且有大于48度的，所以只显示温度最大的一个
            mVoiceUtils.startWarnningVoice(warningTemp);
            showWarnningDialog(warningIndex, warningTemp);
        }

        // Set whatever the presenter calls did, so the button switches to "close all" as soon as
        // the commands are sent.
        channelIsAllOpen = true;
        updateStatus();
    }

    /**
     * Sends close only to channels whose target state is WORKING, then sets the one-key button
     * back to "open".
     */
    private void closeAllChannel() {
        List<Channel> channels = Channels.getInstance().get();

        for (Channel channel : channels) {
            Channel.State state = channel.getTargetState().getState();
            Channel.Info targetInfo = channel.getTargetState();
            int temp = targetInfo.getTemp();
            int time = targetInfo.getTimeSeconds();

            if (state == Channel.State.WORKING) {
                mPresenter.closeChannel(channel);
            }
        }

        channelIsAllOpen = false;
        updateStatus();
    }

    /**
     * Sets channelIsAllOpen to true only when every channel's target state is WORKING; the first
     * channel in any other state sets it to false and ends the loop. An empty list leaves the flag
     * unchanged.
     */
    private void checkCurrentChannelStatus() {
        List<Channel> channels = Channels.getInstance().get();

        if (channels != null && channels.size() == 0) {
            return;
        }

        for (Channel channel : channels) {
            Channel.State state = channel.getTargetState().getState();

            if (state != Channel.State.WORKING) {
                channelIsAllOpen = false;
                updateStatus();
                return;
            }

        }

        channelIsAllOpen = true;
        updateStatus();
    }

    /**
     * The guide view and the control panel are never visible at the same time.
     */
    private void isShowGuide(boolean visible) {
        if (visible) {
            mDeviceGuideView.setVisibility(View.VISIBLE);
            layoutControl.setVisibility(View.GONE);
        } else {
            mDeviceGuideView.setVisibility(View.GONE);
            layoutControl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the guide only when the status text equals the not-linked hint or the cannot-open
     * hint; any other text shows the control panel.
     */
    private void isShowGuide(String blueStateText) {
        isShowGuide((TextUtils.equals(blueStateText, getString(R.string.moxa_nolink_ble_hint))
                || TextUtils.equals(blueStateText, getString(R.string.moxa_cannot_open_ble_hint))));
    }

    /**
     * 点击立刻购买的监听
     */
    private View.OnClickListener buyDeviceListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    /**
     * Registers the height observer if none is pending, starts the presenter and makes sure the
     * check handler exists. If Bluetooth is off, it schedules one check TIMER_PERIOD ms later,
     * which sets the UI to not connected if Bluetooth is still off then.
     */
    private void presenterStart() {

        registserLayoutObserver();
        mPresenter.start();
        if (observeBLEStatusHandler == null) {
            observeBLEStatusHandler = new ObserveBLEStatusHandler();
        }
        if (mPresenter != null) {
            boolean isBleEnable = mPresenter.isBluetoothEnable();
            if (!isBleEnable) {
                observeBLEStatusHandler.sendMessageDelayed(observeBLEStatusHandler.obtainMessage(MESSAGE_TIME),
                        TIMER_PERIOD);
            }
        }
    }

    /**
     * Registers a one-shot listener that sizes the grid items after the next layout pass. The
     * listener removes itself and clears mLayoutObserver, so a later call can register again.
     */
    private void registserLayoutObserver() {
        if (mLayoutObserver == null && mChannelGrid != null) {
            mLayoutObserver = new ViewTreeObserver.OnGlobalLayoutListener() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                @SuppressWarnings("deprecation")
                @Override
                public void onGlobalLayout() {

                    // removeOnGlobalLayoutListener exists only from API 16, the Jelly Bean level;
                    // older releases need the deprecated removeGlobalOnLayoutListener.
                    if (AndroidUtils.isJellyBeanOrLater()) {
                        mChannelGrid.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        mChannelGrid.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    mLayoutObserver = null;

                    int totalHeight = mChannelGrid.getHeight();

                    // Fits two rows with a margin, using integer division. A 1000 px grid gives
                    // 1000/2 - 1000/20 = 500 - 50 = 450 px per item.
                    int itemHeight = totalHeight / NUM_COLUMNS - totalHeight / 20;

                    mChannelAdapter.setItemHeight(itemHeight);

                    Log.e(TAG, "grid h=" + totalHeight + " item h=" + itemHeight);
                }
            };

            mChannelGrid.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutObserver);
        }

    }

    /**
     * Shared by the one-key, scheme and record buttons. Only the one-key button's id has a case;
     * clicks from the other two reach the default branch.
     */
    private class ToolbarClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.one_key_on_off:
                    oneKeySwitchClick();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Created with the no-argument Handler constructor on the main thread, so its messages are
     * handled on the UI thread. A missing presenter counts as Bluetooth being disabled.
     */
    class ObserveBLEStatusHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MESSAGE_TIME) {
                boolean isBleEnable = false;
                if (mPresenter != null) {
                    isBleEnable = mPresenter.isBluetoothEnable();
                }

                if (!isBleEnable) {
                    doSomethingOnConnectFail();
                }
            }
        }
    }

    /**
     * 温度警告dialog
     */
    private void showWarnningDialog(final int index, int temp) {
        AndroidUtils.dismissDialog(mWarnningDialog);
        mWarnningDialog = new WenDuWarnningDialog(mContext, index, temp,
                new WenDuWarnningDialog.WenDuWarnningListener() {
                    @Override
                    public void resetWenDu(int position) {
                        mVoiceUtils.stopWarnningVoice();
                        showWheelControlPop(index);
                    }

                    @Override
                    public void confirmWenDu(int position) {
                        mVoiceUtils.stopWarnningVoice();
                    }
                });
        mWarnningDialog.show();
    }

    private PopupWindow.OnDismissListener popDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
        }
    };

    /**
     * Opens the temperature and time wheel for one channel, anchored at the content root. A
     * vibrate command goes to the chosen channel as the wheel opens.
     */
    private void showWheelControlPop(final int position) {

        WheelControlDialog dialog = new WheelControlDialog(this, position, new ChangeStateListener());
        dialog.setOnDismissListener(popDismissListener); /*设置弹窗消失的监听事件*/
        dialog.showPopwindow(root);

        final Channel channel = Channels.getInstance().get(position);
        mPresenter.vibrateChannel(channel);
    }


    //拨轮盘调整温度、时间的监听
    private class ChangeStateListener implements OnChangeStateListener {

        @Override
        public void onChangeState(int position, int temp, int time, boolean syncTemp, boolean syncTime) {


            // HIGHEST_TIME is updated before the login check, so it records a dialed time even
            // when the change is then refused.
            if (time > HIGHEST_TIME) {
                HIGHEST_TIME = time;
            }

            // Without a mesh login, nothing is sent; a hint is shown instead.
            if (!MeshClient.getInstance().isLogin()) {
                MoxaClueDialog.ShowMsgForClue(JDFActivity.this, JDFActivity.this.getResources().getString(R.string.moxa_first_link_welnenix_hint));
                return;
            }

            // Offline channels are skipped entirely. For each other channel, a sync flag spreads
            // the dialed value to it, and without a flag only the dialed position changes. For
            // example, with position 1, syncTemp true and syncTime false, working channel 0 gets
            // only the new temperature, while channel 1 gets both new values.
            List<Channel> channels = Channels.getInstance().get();

            boolean isPos = false;
            for (int i = 0; i < channels.size(); i++) {
                Channel channel = channels.get(i);

                if (channel.getConnectionStatus() != ConnectionStatus.OFFLINE) {
                    if (i == position) {
                        isPos = true;
                    }

                    // Working channels get separate setTemp and setTime commands, each only when
                    // its value differs.
                    if (channel.isWorking()) {
                        //同步设置或当前拨动的灸座，直接改变温度时间
                        if ((syncTemp || position == i) && temp != channel.getTargetState().getTemp()) {
                            channel.getTargetState().setTemp(temp);
                            mPresenter.setTemp(channel);
                        }

                        if ((syncTime || position == i) && time != channel.getTargetState().getTimeSeconds()) {
                            // time is in seconds and the target stores milliseconds, so 600
                            // becomes 600000.
                            channel.getTargetState().setTimeMilliseconds(time * 1000);
                            mPresenter.setTime(channel);
                        }
                    } else if (syncTemp || syncTime || position == i) {

                        if (syncTemp || position == i) {
                            channel.getTargetState().setTemp(temp);
                        }

                        if (syncTime || position == i) {
                            channel.getTargetState().setTimeMilliseconds(time * 1000);
                        }

                        // A stopped channel whose resulting time is zero keeps its new target
                        // values but is not opened, and no redraw is requested for it.
                        if (channel.getTargetState().getTimeMilliseconds() == 0) {
                            continue;
                        }

                        channel.getTargetState().setState(Channel.State.WORKING);
                        // The countdown start is stamped with elapsedRealtime, which keeps
                        // counting through deep sleep and is not changed by wall-clock edits.
                        channel.setLastCountDownTime(SystemClock.elapsedRealtime());

                        mPresenter.openChannel(channel);
                    }

                    refreshItem(i);
                }
            }

            // Any sync marks the one-key state as all open, without checking each channel.
            if (syncTemp || syncTime) {
                channelIsAllOpen = true;
                updateSwitchText();
            }
            // isPos is true only when the dialed position is online, so no warning is raised for
            // an offline channel.
            if (temp >= VoiceUtils.WARNNING_WENDU && isPos) {//温度大于48就开始报警
                mVoiceUtils.startWarnningVoice(temp);
                showWarnningDialog(position, temp);
            }
        }

    }

    /**
     * Toggles one channel from its switch. It selects the channel and ignores offline ones. A
     * working channel is closed. A stopped channel with no temperature or time opens the wheel and
     * returns before any redraw; otherwise it is opened, with a warning if hot.
     */
    private void channelChange(int position) {
        Channel channel = Channels.getInstance().get(position);

        if (channel == null) return;

        if (mCurrIndex != position) {
            setCurrentIndex(position);
        }

        if (channel.getConnectionStatus() == ConnectionStatus.OFFLINE) {
            return;
        }

        Channel.Info realInfo = channel.getRealState();
        Channel.Info targetInfo = channel.getTargetState();

        int temp = targetInfo.getTemp();
        if (channel.isWorking()) { //表示已经在工作状态，关闭他
            mPresenter.closeChannel(channel);
        } else {
            if (temp == 0 || targetInfo.getTimeSeconds() == 0) {//温度或时间未设置时，弹出拨轮盘
                showWheelControlPop(position);
                return;
            } else {

                // Stored only the first time, so a 1800 s target records 1801, and later opens of
                // the same position leave that value.
                if (null != firstSetTime && firstSetTime.get(position) == null) {
                    firstSetTime.put(position, channel.getTargetState().getTimeSeconds() + 1);

                }

                mPresenter.openChannel(channel);
                if (temp >= VoiceUtils.WARNNING_WENDU) {
                    //如果温度大于48，弹出警报提示框，且有提示音
                    mVoiceUtils.startWarnningVoice(temp);
                    // mCurrIndex equals position here once setCurrentIndex has accepted it above.
                    showWarnningDialog(mCurrIndex, temp);
                }
            }
        }

        mChannelAdapter.notifyItemChanged(position);
        // Recomputes channelIsAllOpen from every channel's target state, so the one-key text
        // follows single switches.
        checkCurrentChannelStatus();
    }

    // convert int
    protected int toInt(String val, int defaultVal) {
        if (TextUtils.isEmpty(val)) {
            return defaultVal;
        }

        try {
            int result = Integer.parseInt(val);

            return result;
        } catch (NumberFormatException e) {
            // ignore
        }

        return defaultVal;
    }

    public void showLoadingIndicator(boolean active, String topstate) {
        // In guide mode the active flag is ignored and only three texts have an effect: text
        // containing "AJi9" has "已连接" removed and becomes the guide's device name; text containing
        // "正在连接..." is shown with the progress bar; text containing "蓝牙未打开" is shown alone.
        if (!isShowControlView) {
            if (!TextUtils.isEmpty(topstate) && topstate.contains("AJi9")) {
                topstate = topstate.replace("已连接", "");
                setConnectDeviceInfo(topstate);
            }

            if (!TextUtils.isEmpty(topstate) && topstate.contains("正在连接...")) {
                mTopStateView.setBlueState(topstate);
                mTopStateView.showProgressBar();
            }

            if (!TextUtils.isEmpty(topstate) && topstate.contains("蓝牙未打开")) {
                mTopStateView.setBlueState(topstate);
            }

            return;
        }

        // In control mode every text is shown, chooses guide versus panel through
        // isShowGuide(String), and sets the progress bar from active.
        mTopStateView.setBlueState(topstate);

        isShowGuide(topstate);

        if (active) {
            mTopStateView.showProgressBar();
        } else {
            mTopStateView.hideProgressBar();
        }
    }

    /**
     * 设置导航页面底部视图内容
     *
     * @param deviceName
     */
    private void setConnectDeviceInfo(String deviceName) {
        String previousDeviceName = mDeviceGuideView.getDeviceNameText();
        if (isShowControlView || TextUtils.equals(previousDeviceName, deviceName)) {
            return;
        }

        mDeviceGuideView.setDeviceIconAndName(R.mipmap.ajys_connect, deviceName);
        mDeviceGuideView.setCurrentMode(1);
        mDeviceGuideView.setOnMyDeviceTextClickListener(myDeviceTextClickListener);

        mTopStateView.setBlueState(getString(R.string.select_other_mode));
    }

    //我的设备视图->点击->功能
    private View.OnClickListener myDeviceTextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            isShowGuide(false);
            presenterStart();
            String prefix = getResources().getString(R.string.moxa_linked_ble_hint);
            mTopStateView.setBlueState(prefix + mDeviceGuideView.getDeviceNameText());
        }
    };


}
