/*
 * Runs the main screen for a Bluetooth mesh device: a two-column grid of channels whose
 * temperature, time and on/off state the user changes by tapping, long-pressing, using the wheel
 * dialog or pressing the one-key switch. Commands go to a ChannelsContract.Presenter, and the
 * presenter reports back through the ChannelsContract.View callbacks here (connecting, success,
 * failure, refresh, end of session), which update the top status bar, the guide view and the grid.
 * Channel data lives in the shared Channels singleton, which both sides read and mutate. Usage,
 * activation and error beans are posted on the EventBus to mIJiuManager, which is registered in
 * onCreate and unregistered in onDestroy. A screen-bright wake lock is held from resume to pause,
 * and a delayed handler message reports failure if Bluetooth stays off.
 */
package com.welnenix.moxademo.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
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

import com.lorvanix.ky3h.collectdata.CDRequestUtils;
import com.selsarix.android.hcy.ijiu.IJiuManager;
import com.selsarix.android.hcy.utils.SpUtils;
import com.welnenix.moxademo.R;
import com.welnenix.moxademo.adapter.ChannelAdapter;
import com.welnenix.moxademo.bean.EventBean;
import com.welnenix.moxademo.interfaces.OnChangeStateListener;
import com.welnenix.moxademo.jiuliaoData.ActiviteInfo;
import com.welnenix.moxademo.jiuliaoData.ErrorLog;
import com.welnenix.moxademo.jiuliaoData.I9DataHttp;
import com.welnenix.moxademo.jiuliaoData.I9DataJDF;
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
import com.telink.ibluetooth.sdk.MoxaModule;
import com.telink.ibluetooth.utils.AndroidUtils;
import com.telink.ibluetooth.utils.MoxaUtils;
import com.telink.ibluetooth.utils.VoiceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class MainActivityJDF extends AppCompatActivity implements TopStateView.TopStateListener, EasyPermissions.PermissionCallbacks, RecyclerItemTouchDelegate.OnItemClickListener, ChannelsContract.View {
    /**
     * Delay in milliseconds (5000) between presenterStart finding Bluetooth disabled and
     * ObserveBLEStatusHandler checking it again.
     */
    static final int TIMER_PERIOD = 5 * 1000;
    /**
     * The `what` code of the delayed Bluetooth check; sending, handling and removing the message
     * all match on it.
     */
    static final int MESSAGE_TIME = 0x101f;
    /**
     * Used by both the GridLayoutManager and the divider decoration. Together with the half-height
     * row size in registserLayoutObserver, the grid shows two rows of two.
     */
    private static final int NUM_COLUMNS = 2;
    /**
     * At most one warning dialog is kept: showWarnningDialog dismisses the previous one before
     * building a new one.
     */
    private Dialog mWarnningDialog;
    /**
     * reStartAutoConnect replaces this object, so code must read the field each time and not keep
     * an older reference.
     */
    private ChannelsContract.Presenter mPresenter;
    // Uploads the usage beans this screen posts on the EventBus (registered while the screen lives).
    private final IJiuManager mIJiuManager = new IJiuManager();
    private Context mContext;
    private RecyclerView mChannelGrid;
    private ChannelAdapter mChannelAdapter;
    private Dialog mBluetoothErrorDialog;
    private VoiceUtils mVoiceUtils;
    private TopStateView mTopStateView;
    private LinearLayout layoutControl;
    private View root;
    private DeviceGuideView mDeviceGuideView;

    private PasswdInputDialog mPasswdDialog;
    private static final int REQ_SETTING = 10000;
    /**
     * Chooses the one-key button text and whether a press opens every channel or asks to close
     * them all. openAllChannel, onChangeState (with an apply-to-all flag) and
     * checkCurrentChannelStatus set it to true; closeAllChannel, showMoxaOverView and
     * checkCurrentChannelStatus set it to false.
     */
    private boolean channelIsAllOpen = false;
    private Configuration mAppConfig;
    /**
     * False after a connect failure and true after a connect success. showLoadingIndicator takes a
     * reduced branch while it is false, and setConnectDeviceInfo works only while it is false.
     */
    private boolean isShowControlView = true;

    private TextView mEmptyView;

    /**
     * Maps a grid position to the channel's time in seconds plus one, recorded the first time
     * channelChange opens that position. showMoxaOverView clears it.
     */
    private Map<Integer, Integer> firstSetTime = new HashMap<>();
    /**
     * Saved and restored under TAG_FIRSTCOUNT across recreation. disconnectAll, reStartAutoConnect
     * and onDestroy set it to zero, and refreshItem counts re-uploads only while it is above zero.
     */
    private int firstCount = 0;
    private static final String TAG_FIRSTCOUNT = "TAG_FIRSTCOUNT";
    /**
     * Set by connectAll. Cleared by disconnectAll, showMoxaOverView, and refreshItem once
     * reUploadCount reaches the channel count.
     */
    private boolean isReConnect = false;
    private boolean hasStart = false;
    /**
     * Counts refreshItem calls during a reconnect. With 4 channels, the 4th counted refresh sets
     * isReConnect to false and this counter back to 0.
     */
    private int reUploadCount = 0;

    /**
     * Non-null while a one-shot layout listener is pending. registserLayoutObserver checks it so
     * that only one listener is registered at a time.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutObserver;


    /**
     * Starts true. After reScanRecord has run more than five times it becomes false, which lets
     * requestLocationPermission show the location-service dialog once; that method then sets it
     * back to true.
     */
    private boolean isScanWork = true;
    private int notScanCount = 0;

    /**
     * setStatusInfo returns at once when this is non-zero.
     */
    private int mRecipelId = 0;

    private TextView mOneKeySwitch;
    private TextView moxaScheme;
    private TextView moxaRecord;

    private static final String TAG = "MainActivityJDF";
    /**
     * Read from the "userid" intent extra, defaulting to 0, and written as a string into every
     * bean posted here.
     */
    private int userid;

    private boolean mIsSwitchOn = true;

    /**
     * Selected grid position, -1 when nothing is selected. refreshItem recomputes the status text
     * only for this position.
     */
    private int mCurrIndex = -1;

    /**
     * Created lazily in presenterStart. Its pending check is removed and the field set to null on
     * connect success and in onDestroy.
     */
    private ObserveBLEStatusHandler observeBLEStatusHandler = null;

    /**
     * Runs delayed auto-connect restarts. onDestroy removes all of its callbacks, so no restart
     * fires after the screen is gone.
     */
    private final Handler mRestartHandler = new Handler();

    /**
     * Passed to each WheelControlDialog, which calls onChangeState with the chosen values.
     */
    private class ChangeStateListener implements OnChangeStateListener {
        @Override
        public void onChangeState(int poi, int temp, int times, boolean isTempWarn, boolean changeAllTemp) {
            // Static, so it keeps the largest duration in seconds seen across all instances of
            // this screen.
            if (times > HIGHEST_TIME) {
                HIGHEST_TIME = times;
            }


            // Without a mesh login the method only shows a hint and changes no channel.
            if (!MeshClient.getInstance().isLogin()) {
                MoxaClueDialog.ShowMsgForClue(MainActivityJDF.this, getResources().getString(R.string.moxa_first_link_welnenix_hint));
                return;
            }
            List<Channel> channels = Channels.getInstance().get();

            // Despite its name, this becomes true when channel poi is online, whether or not it is
            // working. It gates the warning at the end.
            boolean currentChannelIsWorking = false;
            for (int i = 0; i < channels.size(); i++) {
                Channel channel = channels.get(i);
                // Offline channels are skipped completely: they are not changed, refreshed or
                // reported.
                if (channel.getConnectionStatus() == ConnectionStatus.OFFLINE) {
                    continue;
                }
                if (i == poi) {
                    currentChannelIsWorking = true;
                }
                if (channel.isWorking()) {// 通道已开启工作，若设置了操作位置通道的温度或者显示了所有通道均设置一致，则重设该通道的新温度值
                    // Example: poi=1 with isTempWarn false means only channel 1 gets the new
                    // temperature, and the command is sent only if temp differs from its current
                    // target.
                    if ((isTempWarn || poi == i) && temp != channel.getTargetState().getTemp()) {
                        channel.getTargetState().setTemp(temp);
                        mPresenter.setTemp(channel);
                    }

                    // times is in seconds while the target stores milliseconds, so 30 becomes
                    // 30000 before presenter.setTime.
                    if ((changeAllTemp || poi == i) && times != channel.getTargetState().getTimeSeconds()) {
                        channel.getTargetState().setTimeMilliseconds(times * 1000);
                        mPresenter.setTime(channel);
                    }
                } else {// 未开启状态，如果设置了温度或者同时设置温度时，把时间一起
                    // Records now as the start time that requestStop later reads. This runs for
                    // every online idle channel the loop visits.
                    SpUtils.put(MainActivityJDF.this, "aijiuStartTime", System.currentTimeMillis());
                    if (isTempWarn || changeAllTemp || poi == i) {//change all or curr poi
                        if (isTempWarn || poi == i) {
                            channel.getTargetState().setTemp(temp);
                        }
                        if (changeAllTemp || poi == i) {
                            channel.getTargetState().setTimeMilliseconds(times * 1000);
                        }

                        // An idle channel whose target time is still zero is not started. The
                        // continue also skips the refresh and the data post below for it.
                        if (channel.getTargetState().getTimeMilliseconds() == 0) {
                            continue;
                        }
                        // The target is marked WORKING and the countdown base is stamped with
                        // elapsedRealtime before the open command is sent.
                        channel.getTargetState().setState(Channel.State.WORKING);
                        channel.setLastCountDownTime(SystemClock.elapsedRealtime());
                        mPresenter.openChannel(channel);
                    }

                }
                // Each online channel that gets this far is refreshed and reported, changed or
                // not.
                refreshItem(i);

                sumbitI9Data(channel, userid);

                // deviceName ends up as the name of the last online channel handled. The
                // activation bean is posted only while the "deviceName" key in the "ijiuinfo"
                // prefs is absent (read back as "null"); once a name is stored it is not posted
                // again.
                deviceName = channel.getDeviceName();
                String name = sp.getString("deviceName", "null");
                if (name.equals("null")) {
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("deviceName", deviceName);
                    editor.apply();

                    submitActivitedInfo(deviceName);
                }
            }
            // When either apply-to-all flag is set, the screen treats all channels as open and
            // relabels the switch.
            if (isTempWarn || changeAllTemp) {
                channelIsAllOpen = true;
                updateSwitchText();
            }
            // The warning looks only at the temperature passed in. It fires only when channel poi
            // is online, and it names poi as the channel.
            if (temp >= VoiceUtils.WARNNING_WENDU && currentChannelIsWorking) {
                mVoiceUtils.startWarnningVoice(temp);
                showWarnningDialog(poi, temp);
            }
        }
    }

    /**
     * Storage and location permissions are requested together as one EasyPermissions request.
     */
    private static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    private static final int RC_LOCATION_PERMISSIONS = 12302;
    private static final int REQUEST_CODE_LOCATION_SETTINGS = 1101;
    /**
     * Results with this code are passed straight to the presenter in onActivityResult.
     */
    private static final int REQUEST_SCAN = 0x66;

    /**
     * Non-null exactly while the lock is held by this screen.
     */
    private PowerManager.WakeLock sWakeLock = null;

    /**
     * The "ijiuinfo" preferences, assigned in onCreate after init. They hold the first device name
     * reported.
     */
    private SharedPreferences sp;
    /**
     * Filled from a channel in onChangeState and sent as the device name by requestStop.
     */
    private String deviceName = "";

    private View.OnClickListener buyDeviceListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    private PopupWindow.OnDismissListener popDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
        }
    };


    /**
     * Order matters here: the presenter must exist before init, because init calls
     * mPresenter.start(). The layout must be set before init looks up views, and the bus must be
     * registered before any bean is posted.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the counter written by onSaveInstanceState.
        if (savedInstanceState != null) {
            firstCount = savedInstanceState.getInt(TAG_FIRSTCOUNT);
        }
        mPresenter = new ChannelsPresenter(getApplication(), this, this);
        // Loads stored mesh addresses; onDestroy and reStartAutoConnect save them back.
        com.telink.ibluetooth.sdk.MeshAddressRepository.getInstance().loadAddress();
        mContext = this;
        // Takes the screen-bright lock before any UI. It is held until onPause releases it.
        setWakeMode(mContext, PowerManager.SCREEN_BRIGHT_WAKE_LOCK);
        setContentView(R.layout.activity_main_jdf);
        userid = getIntent().getIntExtra("userid", 0);
        // mIJiuManager receives the beans posted by the submit methods until onDestroy unregisters
        // it.
        EventBus.getDefault().register(mIJiuManager);

        init();

        sp = getSharedPreferences("ijiuinfo", MODE_PRIVATE);
        Log.d(TAG, "onCreate: ");
    }
    /**
     * Builds an activation bean with the current time in milliseconds and the user id, both as
     * strings, and posts it on the bus.
     */
    private void submitActivitedInfo(String tempDeviceName) {
        ActiviteInfo activiteInfo = new ActiviteInfo();
        activiteInfo.setActiviteStatus("activited");
        activiteInfo.setActiviteTime(""+System.currentTimeMillis());
        activiteInfo.setDeviceSn(tempDeviceName);
        activiteInfo.setMember(""+userid);
        EventBus.getDefault().post(activiteInfo);
    }

    /**
     * Reports one channel's session: it starts now and ends start plus duration. A 1800 s target
     * gives an end time of now + 1,800,000 ms and a duration of 1800.
     */
    private void sumbitI9Data(Channel channel, int userid) {
        I9DataHttp i9Data = new I9DataHttp();
        i9Data.setMember(""+userid);
        i9Data.setDeviceSn(channel.getDeviceName());
        i9Data.setNum(""+channel.getNumber());
        long nowTime = System.currentTimeMillis();
        i9Data.setStarTime(nowTime);
        int time = channel.getTargetState().getTimeSeconds();
        i9Data.setDuration(time);
        i9Data.setEndtime(nowTime+(time*1000));
        i9Data.setTemperature(channel.getTargetState().getTemp());
        EventBus.getDefault().post(i9Data);
    }

    /**
     * Wraps the given info, device name and user id in an I9DataJDF and posts it on the bus.
     */
    private void submitDateForJDF(String moxaInfo, String deviceName, String userid) {
        I9DataJDF i9DataJDF = new I9DataJDF();
        i9DataJDF.setDevice_name(deviceName);
        i9DataJDF.setMember(userid);
        i9DataJDF.setMoxa_info(moxaInfo);

        EventBus.getDefault().post(i9DataJDF);
    }

    /**
     * The numeric code and the current time are turned into strings for the ErrorLog bean before
     * posting.
     */
    private void submitError(String type, String deviceName, int code, String message) {
        ErrorLog errorLog = new ErrorLog(type, deviceName, "" + code, "" + System.currentTimeMillis(), message);
        EventBus.getDefault().post(errorLog);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Written before super so the value is in the bundle that onCreate restores.
        outState.putInt(TAG_FIRSTCOUNT, firstCount);
        super.onSaveInstanceState(outState);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Releases the screen-bright lock while the screen is hidden; onResume acquires it again.
        releaseWakeMode();
    }

    /**
     * Re-acquires the wake lock, reloads Configuration, redraws all items and starts the presenter
     * again. This runs after init's own start on first launch.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setWakeMode(mContext, PowerManager.SCREEN_BRIGHT_WAKE_LOCK);
        mAppConfig.read(this);
        mChannelAdapter.notifyDataSetChanged();
        presenterStart();
    }


    /**
     * Sends a stop record using values stored by SpUtils, with the current time as the end. The
     * casts assume each key was stored with the matching type (String, long, int). Called each
     * time a working channel is closed and from onDestroy.
     */
    public void requestStop() {
        String aijiuId = (String) SpUtils.get(this, "aijiuId", "0");
        String userId = (String) SpUtils.get(this, "aijiuUserId", "0");
        long startTime = (long) SpUtils.get(this, "aijiuStartTime", 0l);
        int temp = (int) SpUtils.get(this, "aijiuTemperature", 0);
        String timeLong = (String) SpUtils.get(this, "yueyaoTimeLong", "1");
        CDRequestUtils.getDeviceAiJiu(aijiuId, userId, deviceName, "" + temp, timeLong, startTime, System.currentTimeMillis());
    }

    /**
     * Teardown order: release the lock, drop pending restarts and the Bluetooth check, dismiss
     * dialogs, end the presenter, send the stop record, unregister the bus, stop voices and save
     * mesh addresses.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseWakeMode();
        mRestartHandler.removeCallbacksAndMessages(null);
        if (observeBLEStatusHandler != null) {
            observeBLEStatusHandler.removeMessages(MESSAGE_TIME);
            observeBLEStatusHandler = null;
        }
        AndroidUtils.dismissDialog(mWarnningDialog);
        AndroidUtils.dismissDialog(mPasswdDialog);
        AndroidUtils.dismissDialog(mBluetoothErrorDialog);

        mPresenter.end();
        requestStop();
        EventBus.getDefault().unregister(mIJiuManager);
        mVoiceUtils.stopAllVoice();
        com.telink.ibluetooth.sdk.MeshAddressRepository.getInstance().saveAddress();
        firstCount = 0;
        // Posted after mIJiuManager is unregistered, so only other subscribers can receive it.
        EventBean eventBean = new EventBean();
        eventBean.setAijiu(1);
        EventBus.getDefault().post(eventBean);
    }

    /**
     * Only OK results from the settings screen are handled. MODIFY_PSWD needs no action here, and
     * FORGOT_PSWD reopens the password dialog for the current peripheral's mesh name when one
     * exists. Scan results go to the presenter whatever their result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_SETTING && resultCode == RESULT_OK) {
            if (data != null) {
                String action = data.getAction();
                if ("com.welnenix.moxa.action.MODIFY_PSWD".equals(action)) {

                } else if ("com.welnenix.moxa.action.FORGOT_PSWD".equals(action)) {
                    LightPeripheral lightPeripheral = MeshClient.getInstance().getPeripheral();
                    if (lightPeripheral != null) {
                        showPwdDialog(lightPeripheral.getMeshNameStr());
                    }
                }
            }
        } else if (requestCode == REQUEST_SCAN) {
            mPresenter.onResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        showWheelControlPop(position);
    }

    /**
     * A long press selects the channel and then asks an online channel to vibrate so the user can
     * spot it; offline channels are only selected.
     */
    @Override
    public void onItemLongClick(View view, int position) {
        if (mCurrIndex != position) {
            setCurrentIndex(position);
        }
        Channel channel = Channels.getInstance().get(position);

        if (channel.getConnectionStatus() != ConnectionStatus.OFFLINE) {


            // Sends the vibrate command three times in a row.
            for (int i = 0; i < 3; i++) {// 开或关状态们的灯光均需要闪烁，以便用户识别
                mPresenter.vibrateChannel(channel);
            }
        }
    }

    @Override
    public void onSwitchClick(View view, int position) {
        channelChange(position);
    }

    /**
     * Clearing isShowControlView makes later status texts go through the reduced branch of
     * showLoadingIndicator.
     */
    private void doSomethingOnConnectFail() {
        isShowControlView = false;
        mTopStateView.hideProgressBar();
        mTopStateView.setBlueState(getString(R.string.ununited));
    }

    /**
     * Cancels the pending Bluetooth check so it cannot mark this connection as failed, shows the
     * controls instead of the guide, and restarts the presenter.
     */
    private void doSomethingOnConnectSuccess(String str) {
        if (observeBLEStatusHandler != null) {
            observeBLEStatusHandler.removeMessages(MESSAGE_TIME);
            observeBLEStatusHandler = null;
        }
        isShowControlView = true;
        isShowGuide(false);
        presenterStart();
        showLoadingIndicator(false, str);
    }

    /**
     * Builds the views and listeners, sizes the grid and starts the presenter. Configuration is
     * read before it is handed to VoiceUtils.
     */
    private void init() {
        root = findViewById(android.R.id.content);
        mVoiceUtils = new VoiceUtils(this);
        mAppConfig = new Configuration();
        mAppConfig.read(this);
        mVoiceUtils.setAppConfig(mAppConfig);

        mDeviceGuideView = findViewById(R.id.layout_guide);
        layoutControl = findViewById(R.id.layout_control);

        mTopStateView = this.findViewById(R.id.topstate_view);
        mTopStateView.setTopStateListener(this);
        // mListener is assigned before it is attached to any of the three buttons.
        mListener = new ToolbarClickListener();
        mOneKeySwitch = this.findViewById(R.id.one_key_on_off);
        mOneKeySwitch.setOnClickListener(mListener);

        moxaScheme = this.findViewById(R.id.btn_moxa_scheme);
        moxaRecord = this.findViewById(R.id.btn_moxa_record);
        moxaScheme.setOnClickListener(mListener);
        moxaRecord.setOnClickListener(mListener);

        mDeviceGuideView.setOnGuideTextClickListener(buyDeviceListener);
        childHighTempHint = findViewById(R.id.layout_child_high_temp_hint);
        setSwitchOn(mIsSwitchOn);
        mEmptyView = this.findViewById(R.id.empty_view);

        mChannelGrid = this.findViewById(R.id.home_channel_grid);


        mChannelGrid.setLayoutManager(new GridLayoutManager(getContext(), NUM_COLUMNS));
        mChannelGrid.addItemDecoration(new GridDividerItemDecoration(getContext(), NUM_COLUMNS));
        // With no item animator, notifyItemChanged redraws a cell in place without a change
        // animation.
        mChannelGrid.setItemAnimator(null);
        mChannelAdapter = new ChannelAdapter(this);
        mChannelGrid.setAdapter(mChannelAdapter);
        // Routes taps, long presses and switch clicks on grid cells to this activity's
        // OnItemClickListener methods.
        RecyclerItemTouchDelegate itemTouchDelegate = new RecyclerItemTouchDelegate(getContext(), mChannelGrid, this);

        mChannelGrid.addOnItemTouchListener(itemTouchDelegate);

        registserLayoutObserver();
        childHighTempHint.setVisibility(View.VISIBLE);
        mTopStateView.setLampState(true);
        // This second call returns at once, because the first one left mLayoutObserver non-null
        // until layout happens.
        registserLayoutObserver();
        mPresenter.start();
    }

    public void setSwitchOn(boolean switchOn) {
        this.mIsSwitchOn = switchOn;
    }

    /**
     * Does nothing while a lock is already held, so repeated onResume calls never stack
     * acquisitions. The lock is tagged with this class name.
     */
    protected void setWakeMode(Context context, int flag) {
        if (sWakeLock != null) {
            return;
        }
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        sWakeLock = pm.newWakeLock(flag, MainActivityJDF.class.getName());
        //设置常亮不锁屏
        sWakeLock.acquire();
    }

    /**
     * Calling it again after a release does nothing, since the field is null by then; both onPause
     * and onDestroy call it.
     */
    protected void releaseWakeMode() {
        if (sWakeLock != null) {
            sWakeLock.release();
            sWakeLock = null;
        }
    }




    /**
     * Built once on first use and shown again on later calls.
     */
    private AlertDialog.Builder builder = null;

    private void showSetLocationServiceDialog() {
        if (builder == null) {
            builder = new AlertDialog.Builder(mContext);
            builder.setTitle(R.string.set_location_service_dialog_title_text)
                    .setMessage(R.string.set_location_service_dialog_msg_text)
                    .setPositiveButton(R.string.set_location_service_dialog_pbtn_text, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            setLocationService();
                        }
                    }).setNegativeButton(R.string.set_location_service_dialog_nbtn_text, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
        }
        builder.show();
    }

    /**
     * 设置GPS
     */
    private void setLocationService() {
        Intent intent1 = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);//打开手机设置界面
        startActivityForResult(intent1, REQUEST_CODE_LOCATION_SETTINGS);//设置完成后返回到原来的界面
    }

    @AfterPermissionGranted(RC_LOCATION_PERMISSIONS)
    protected void requestLocationPermission() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (hasLocationPermissions()) {

                    // Have permission, do the thing!
                    if (!(Utils.isLocationEnable(mContext)) && !isScanWork) {
                        isScanWork = true;
                        showSetLocationServiceDialog();
                    }
                } else {
                    // Ask for the permissions

                    EasyPermissions.requestPermissions(
                            new PermissionRequest.Builder(this, RC_LOCATION_PERMISSIONS, LOCATION_PERMISSIONS)
                                    .setRationale(R.string.request_permission_rationale_tips_text)
                                    .setPositiveButtonText(R.string.request_permission_rationale_pbtn_text)
                                    .setNegativeButtonText(R.string.request_permission_rationale_nbtn_text)
                                    .build());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean hasLocationPermissions() {
        return EasyPermissions.hasPermissions(mContext, LOCATION_PERMISSIONS);
    }

    /**
     * Forwarding lets EasyPermissions call onPermissionsGranted or onPermissionsDenied and re-run
     * the annotated method.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        Log.e("MainActivityJDF", "onPermissionsGranted-------->>>" + requestCode + "       perms----->>>" + perms);
    }

    /**
     * Only permanently denied permissions lead to the app-settings dialog; ordinary denials are
     * ignored.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // (Optional) Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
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


    /**
     * Checks permissions and location before handing the tap to the presenter.
     */
    @Override
    public void clickBlueStateText() {
        requestLocationPermission();
        mPresenter.onTitleClicked();
    }

    @Override
    public void onHeadClicked(View view) {
        Log.e("MainActivityJDF", "onHeadClicked-------->>>" + view);
    }

    @Override
    public void clickSettingBtn() {
        Intent intent = new Intent();
        intent.setClass(this, SettingActivity.class);
        // REQ_SETTING lets onActivityResult recognise the password actions returned by the
        // settings screen.
        startActivityForResult(intent, REQ_SETTING);
    }

    @Override
    public void onLampStateChange(boolean lampOn) {
        Log.e("MainActivityJDF", "onLampStateChange-------->>>" + lampOn);
    }

    @Override
    public void onClickLeftView(View view) {
        // Finishing the screen runs the onDestroy teardown.
        finish();
    }

    /**
     * Public and static; ChangeStateListener raises it to the largest duration it is given.
     */
    public static int HIGHEST_TIME = 0;



    /**
     * Expected form is "temp-minutes", split on "-".
     */
    private String mDefaultTempTimePair = null;


    /**
     * Example "45-30": if the device is working, settings becomes {45, 1800}; if not, settings[0]
     * is MoxaBleComm.defaultTemp and settings[1] is still 1800. A part that is not a number falls
     * back to the default. The pair needs a "-", otherwise pair[1] is out of range. settings must
     * hold at least two slots. Returns false when no pair is set.
     */
    @Override
    public boolean getDefaultSetting(int[] settings) {
        if (!TextUtils.isEmpty(mDefaultTempTimePair)) {
            String[] pair = mDefaultTempTimePair.split("-");
            if (!MoxaUtils.I9DeviceIsWorking()) {
                settings[0] = MoxaBleComm.defaultTemp;
            } else {
                settings[0] = toInt(pair[0], MoxaBleComm.defaultTemp);
            }

            settings[1] = 60 * toInt(pair[1], MoxaBleComm.defaultTime / 60);
            return true;
        }
        return false;
    }


    @Override
    public void showLoadingIndicator(boolean indicator, int id) {
        showLoadingIndicator(indicator, getString(id));
    }

    @Override
    public int getCurrentIndex() {
        return mCurrIndex;
    }

    @Override
    public void setCurrIndex(int poi) {
        this.mCurrIndex = poi;
    }

    @Override
    public void showConnecting() {
        showLoadingIndicator(true, R.string.moxa_connecting_ble_hint);
    }

    /**
     * While the controls are hidden, only three kinds of text change the top bar. A text
     * containing "AJi9" has the linked hint removed and the rest passed on as a device name. The
     * connecting hint is shown with the spinner, and the cannot-open hint is shown without it.
     * Other texts are ignored. With the controls shown, every text is displayed, the guide follows
     * isShowGuide(String), and the spinner follows show.
     */
    public void showLoadingIndicator(boolean show, String extra) {
        if (!isShowControlView) {
            if (!TextUtils.isEmpty(extra) && extra.contains("AJi9")) {
                extra = extra.replace(getString(R.string.moxa_linked_ble_hint), "");
                setConnectDeviceInfo(extra);
            }
            if (!TextUtils.isEmpty(extra) && extra.contains(getString(R.string.moxa_connecting_ble_hint))) {
                mTopStateView.setBlueState(extra);
                mTopStateView.showProgressBar();
            }
            if (!TextUtils.isEmpty(extra) && extra.contains(getString(R.string.moxa_cannot_open_ble_hint))) {
                mTopStateView.setBlueState(extra);
            }
        } else {
            mTopStateView.setBlueState(extra);
            isShowGuide(extra);
            if (show) {
                mTopStateView.showProgressBar();
            } else {
                mTopStateView.hideProgressBar();
            }
        }
    }



    @Override
    public void showConnectSuccess(String extra) {

        showLoadingIndicator(false, extra);

        if (isShowControlView)
            mVoiceUtils.moxaStartVoice();
        presenterStart();
        doSomethingOnConnectSuccess(extra);
    }

    @Override
    public void showConnectFail() {
        doSomethingOnConnectFail();
    }

    @Override
    public void showMeshError() {
        if (mBluetoothErrorDialog != null && mBluetoothErrorDialog.isShowing())
            return;
        mBluetoothErrorDialog = new android.app.AlertDialog.Builder(MainActivityJDF.this)
                .setTitle(R.string.warm_prompt).setMessage(R.string.restart_bluetooth)
                .setCancelable(false)
                .setNeutralButton(R.string.btn_confirm, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mBluetoothErrorDialog.dismiss();
                        mPresenter.restartBluetooth();

                    }
                }).create();
        mBluetoothErrorDialog.show();
    }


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
    public void showEmptyView(int stringId) {
        mChannelGrid.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setText(stringId);
    }

    @Override
    public void showPwdDialog(final String meshName) {
        if (mPasswdDialog != null && mPasswdDialog.isShowing())
            return;

        mPasswdDialog = PasswdInputDialog.create(getContext()).setMessage(meshName)
                .setPositiveListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mPasswdDialog.dismiss();
                        if (mPresenter.connect(mPasswdDialog.getInputPasswd())) {
                            // The device serial is the name of the mesh being connected to, whatever the dialog showed.
                            String tempDeviceName = MoxaModule.getInstance().getMesh().name;
                            ActiviteInfo activiteInfo = new ActiviteInfo();
                            activiteInfo.setActiviteStatus("activited");
                            activiteInfo.setActiviteTime(""+System.currentTimeMillis());
                            activiteInfo.setDeviceSn(tempDeviceName);
                            activiteInfo.setMember(""+userid);
                            EventBus.getDefault().post(activiteInfo);
                        }

                    }
                }).setNeutralListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        getPassword();
                    }
                }).setNegativeListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        showLoadingIndicator(false, R.string.moxa_nolink_ble_hint);
                        postDelayedReStartAutoConnect();
                    }

                });
        if (!this.isFinishing()) {
            mPasswdDialog.show();
        }
    }

    @Override
    public void dimissPwdDialog() {
        if (mPasswdDialog != null && mPasswdDialog.isShowing())
            mPasswdDialog.dismiss();
    }

    @Override
    public void turnSwitch(boolean on) {
        setSwitchOn(on);
    }

    @Override
    public void enableActions(boolean enable) {
        mTopStateView.setBlueState(getString(R.string.moxa_bt_manage));
        mTopStateView.hideProgressBar();
        mTopStateView.getBleStateView().setEnabled(enable);
    }

    @Override
    public void refreshAll() {
        mChannelAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshItem(int position) {
        mChannelAdapter.notifyItemChanged(position);

        if (position == mCurrIndex) {
            updateChannelInfo(position);
        }

        // Positions past the end of the channel list skip the reconnect counting.
        if (Channels.getInstance() != null && Channels.getInstance().size() > 0 && position < Channels.getInstance().size()) {
            Channel channel = Channels.getInstance().get(position);

            if (channel.isWorking()) {
                hasStart = true;
            }

            if (isReConnect && channel != null && hasStart) {
                if (firstCount > 0) {
                    int temp = channel.getTargetState().getTemp();
                    int time = channel.getTargetState().getTimeSeconds();
                    int numTemp = Channels.getInstance().size();
                    int numIndex = channel.getNumber();
                    reUploadCount++;
                    if (reUploadCount == Channels.getInstance().size()) {
                        isReConnect = false;
                        reUploadCount = 0;
                    }
                }
            }
        }

    }

    @Override
    public void pauseAll() {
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
        startActivityForResult(new Intent(this, DeviceScanActivity.class), REQUEST_SCAN);
    }

    @Override
    public void reStart() {
        reStartAutoConnect();
    }

    @Override
    public void reScanRecord() {
        notScanCount++;
        if (notScanCount > 5) {
            isScanWork = false;
            notScanCount = 0;
        }
        requestLocationPermission();
    }

    /**
     * Restarts auto-connect 2000 ms later on mRestartHandler; onDestroy cancels any restart still
     * pending.
     */
    private void postDelayedReStartAutoConnect() {
        mRestartHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                reStartAutoConnect();
            }
        }, 2 * 1000);
    }

    /**
     * Ends the current presenter and starts a new one for auto connect.
     */
    private void reStartAutoConnect() {
        // Does nothing when no presenter exists. Otherwise it ends the old presenter, saves mesh
        // addresses and resets firstCount before a fresh presenter starts.
        if (mPresenter != null) {
            mPresenter.end();
            MeshAddressRepository.getInstance().saveAddress();
            firstCount = 0;
            mPresenter = null;
            mPresenter = new ChannelsPresenter(getApplication(), getContext(), this);
            mPresenter.start();
        }


    }

    /**
     * Started without a request code, so nothing returns from it to onActivityResult.
     */
    private void getPassword() {
        Intent i = new Intent();
        i.setClass(getContext(), ForgotPasswdActivity.class);
        startActivity(i);
    }

    private void updateStatus() {
        updateSwitchText();
        mChannelAdapter.notifyDataSetChanged();
    }

    /**
     * Skipped while the device reports it is working. Otherwise any target temperature above
     * MoxaBleComm.defaultTemp is lowered to it and sent; temperatures at or below the default stay
     * as they are.
     */
    private void resetTempOnConnect() {
        List<Channel> list = Channels.getInstance().get();

        if (MoxaUtils.I9DeviceIsWorking()) {
            return;
        }
        for (Channel channel : list) {
            Channel.Info targetInfo = channel.getTargetState();
            if (targetInfo.getTemp() > MoxaBleComm.defaultTemp) {
                targetInfo.setTemp(MoxaBleComm.defaultTemp);
                mPresenter.setTemp(channel);
            }
        }
    }
    protected void doMoxaOver() {
        mVoiceUtils.moxaStopVoice(getMoxaOverVoiceId());
    }

    /**
     * Sound resource played at session end; being protected, it can be overridden.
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
     * Ignores an empty list, an out-of-range index or the current index. Moving from 0 to 2
     * redraws cell 0 (removes the highlight) and cell 2 (adds it), then refreshes the status info.
     */
    private void setCurrentIndex(int i ) {

        if (Channels.getInstance().isEmpty()) return;

        if (i < 0
                || i >= Channels.getInstance().size()
                || mCurrIndex == i)
            return;

        int oldIndex = mCurrIndex;

        mCurrIndex = i;

        if (oldIndex != -1) {
            mChannelAdapter.notifyItemChanged(oldIndex);
        }

        mChannelAdapter.notifyItemChanged(mCurrIndex);
        //更新
        updateChannelInfo(i);
    }


    /**
     * Offline with battery below 5 shows low battery in the warning colour; offline otherwise
     * shows disconnected. Working at or above the warning temperature shows high temperature in
     * the warning colour; working below it shows normal temperature. Any other state shows
     * stopped.
     */
    private void updateChannelInfo(int curIndex) {
        Channel current = Channels.getInstance().get(curIndex);
        Channel.Info info = current.getTargetState();

        String status;
        int res;

        if (current.getConnectionStatus() == ConnectionStatus.OFFLINE) {
            if (current.getTargetState().getBattery() < 5) {// 离线状态
                status = getString(R.string.chl_status_low_battery);
                res = R.color.warnning_text;
            } else {
                status = getString(R.string.chl_status_disconnect);
                res = R.color.normal_text;
            }
        } else {// 在线状态
            if (info.getState() == Channel.State.WORKING) {
                if (info.getTemp() >= VoiceUtils.WARNNING_WENDU) {
                    status = getString(R.string.chl_status_high_temp);
                    res = R.color.warnning_text;
                } else {
                    status = getString(R.string.chl_status_normal_temp);
                    res = R.color.normal_text;
                }
            } else {// 停止
                status = getString(R.string.chl_status_stop);
                res = R.color.normal_text;
            }
        }
        setStatusInfo(status, res);
    }

    public void setStatusInfo(String status, int res) {
        if (mRecipelId != 0)
            return;
    }

    /**
     * Closing all channels needs a confirmation dialog; opening all happens right away.
     */
    protected void oneKeySwitchClick() {
        if (channelIsAllOpen) {
            showAllChannelCloseHintDialog();
        } else {
            openAllChannel();
        }
    }

    private void showAllChannelCloseHintDialog() {
        final NormalDialog ndialog = new NormalDialog(this);
        ndialog.setTitle(getString(R.string.dialog_title));
        ndialog.setMsg(getString(R.string.sure_close_all_channel));
        ndialog.setNegativeListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ndialog.dismiss();
            }
        });
        ndialog.setPositiveListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closeAllChannel();
                ndialog.dismiss();
            }
        });
        ndialog.show();
    }

    /**
     * Opens every channel that is not working, giving any channel with zero time a 30-minute
     * default (1,800,000 ms). Among the opened channels at or above the warning level, it tracks
     * the highest temperature and its index so that only one warning is raised. Example: 50 then
     * 48, both at or above the level. The first sets max=50 and i2=0; the second is not above 50,
     * so max stays 50 and i2 stays 0.
     */
    private void openAllChannel() {
        List<Channel> ndevices = Channels.getInstance().get();
        int max = 0, i2 = 0;
        int max2 = 0, i3 = 0;
        for (int i = 0; i < ndevices.size(); i++) {
            Channel device = ndevices.get(i);
            Channel.Info info = device.getTargetState();
            if (info.getState() == Channel.State.WORKING) {
                continue;
            }
            int _temp = info.getTemp();
            int _timeS = info.getTimeSeconds();
            // compare with the previous high-temperature channel
            if (_temp >= VoiceUtils.WARNNING_WENDU) {
                if (_temp > max2) {
                    max = _temp;
                    i2 = i;
                    max2 = _temp;
                    i3 = i;
                } else {
                    max = max2;
                    i2 = i3;
                }
            }
            if (info.getTimeSeconds() == 0) {
                info.setTimeMilliseconds(30 * 60 * 1000);//把时间默认为30分
            }
            info.getTimeSeconds();
            mPresenter.openChannel(device);

        }
        if (max >= VoiceUtils.WARNNING_WENDU) {
            mVoiceUtils.startWarnningVoice(max);
            showWarnningDialog(i2, max);
        }
        channelIsAllOpen = true;
        updateStatus();
    }

    /**
     * Each working channel is closed and gets its own stop record; idle channels are left alone.
     */
    private void closeAllChannel() {
        for (Channel channel : Channels.getInstance().get()) {
            Channel.State state = channel.getTargetState().getState();
            Channel.Info info = channel.getTargetState();
            info.getTemp();
            info.getTimeSeconds();
            if (state == Channel.State.WORKING) {
                mPresenter.closeChannel(channel);
                requestStop();
            }
        }

        channelIsAllOpen = false;
        updateStatus();
    }

    /**
     * The flag becomes true only when every channel is working; the first channel that is not
     * working sets it false. An empty list leaves the flag unchanged.
     */
    private void checkCurrentChannelStatus() {
        List<Channel> ndevices = Channels.getInstance().get();
        if (ndevices != null && ndevices.size() == 0) {
            return;
        }
        for (int i = 0; i < ndevices.size(); i++) {
            Channel device = ndevices.get(i);
            Channel.Info info = device.getTargetState();
            if (info.getState() != Channel.State.WORKING) {
                channelIsAllOpen = false;
                updateStatus();
                return;
            }
        }
        channelIsAllOpen = true;
        updateStatus();
    }

    /**
     * Made visible in init.
     */
    private LinearLayout childHighTempHint;

    /**
     * 是否显示指南页
     *
     * @param isShow true显示false不显示
     */
    private void isShowGuide(boolean isShow) {

        // The guide and the control layout are never visible together.
        if (isShow) {
            mDeviceGuideView.setVisibility(View.VISIBLE);
            layoutControl.setVisibility(View.GONE);
        } else {
            mDeviceGuideView.setVisibility(View.GONE);
            layoutControl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The guide is shown only for the no-link and cannot-open hints; any other text shows the
     * controls.
     */
    private void isShowGuide(String currTips) {
        boolean show = TextUtils.equals(currTips, getString(R.string.moxa_nolink_ble_hint))
                || TextUtils.equals(currTips, getString(R.string.moxa_cannot_open_ble_hint));

        isShowGuide(show);
    }

    /**
     * Starts the presenter and, if Bluetooth is off, schedules a check in TIMER_PERIOD ms. The
     * check reports a connect failure if Bluetooth is still off then. It also registers the
     * grid-sizing observer if none is pending.
     */
    private void presenterStart() {
        registserLayoutObserver();
        //初始化
        mPresenter.start();
        if (observeBLEStatusHandler == null) {
            observeBLEStatusHandler = new ObserveBLEStatusHandler();
        }

        if (mPresenter != null && (!mPresenter.isBluetoothEnable())) {//判断蓝牙状态
            observeBLEStatusHandler.sendMessageDelayed(observeBLEStatusHandler.obtainMessage(MESSAGE_TIME), TIMER_PERIOD);
        }
    }

    /**
     * One-shot: the listener removes itself on the first global layout, then sizes the cells from
     * the grid height. Both version branches end in removing it.
     */
    private void registserLayoutObserver() {
        // auto adjust item height
        if (mLayoutObserver == null && mChannelGrid != null) {
            mLayoutObserver = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    if (AndroidUtils.isJellyBeanOrLater()) {
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                            mChannelGrid.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    } else {
                        mChannelGrid.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    mLayoutObserver = null;

                    int gridHeight = mChannelGrid.getHeight();
                    // two rows, minus a twentieth of the grid height
                    int childHeight = gridHeight / 2 - gridHeight / 20;
                    mChannelAdapter.setItemHeight(childHeight);
                    Log.e(TAG, "grid h=" + gridHeight + " item h=" + childHeight);
                }
            };

            mChannelGrid.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutObserver);
        }
    }

    /**
     * Replaces any earlier warning. Both buttons stop the warning voice; reset also opens the
     * wheel dialog for the given position.
     */
    private void showWarnningDialog(final int position, int temp) {
        AndroidUtils.dismissDialog(mWarnningDialog);
        mWarnningDialog = new WenDuWarnningDialog(mContext, position, temp, new WenDuWarnningDialog.WenDuWarnningListener() {
            @Override
            public void resetWenDu(int wenDu) {
                mVoiceUtils.stopWarnningVoice();
                showWheelControlPop(position);
            }

            @Override
            public void confirmWenDu(int wenDu) {
                mVoiceUtils.stopWarnningVoice();
            }
        });
        mWarnningDialog.show();
    }

    /**
     * Each call builds a new dialog with a new ChangeStateListener and vibrates the channel so the
     * device can be spotted.
     */
    private void showWheelControlPop(int position) {
        WheelControlDialog wheelControlDialog = new WheelControlDialog(this, position, new ChangeStateListener());
        wheelControlDialog.setOnDismissListener(popDismissListener);
        wheelControlDialog.showPopwindow(root);
        Channel channel = Channels.getInstance().get(position);
        mPresenter.vibrateChannel(channel);
    }

    /**
     * Toggles one channel. It selects the channel first and ignores offline ones. An idle channel
     * with no temperature or time opens the wheel dialog instead of starting. An idle channel with
     * both set records its first time once, opens and may warn. A working channel is closed and
     * gets a stop record. Finally the cell and the all-open flag are refreshed.
     */
    private void channelChange(int position) {
        Channel channel = Channels.getInstance().get(position);
        if (channel == null) {
            return;
        }
        if (mCurrIndex != position) {
            setCurrentIndex(position);
        }
        if (channel.getConnectionStatus() == ConnectionStatus.OFFLINE) {
            return;
        }
        channel.getRealState();
        Channel.Info info = channel.getTargetState();
        int temp = info.getTemp();
        if (!channel.isWorking()) {
            // no temperature or time set yet, let the user choose first
            if (temp == 0 || info.getTimeSeconds() == 0) {
                showWheelControlPop(position);
                return;
            }
            if (firstSetTime != null && firstSetTime.get(position) == null) {
                firstSetTime.put(position, channel.getTargetState().getTimeSeconds() + 1);
            }
            mPresenter.openChannel(channel);
            if (temp >= VoiceUtils.WARNNING_WENDU) {
                mVoiceUtils.startWarnningVoice(temp);
                // After setCurrentIndex has run, mCurrIndex equals position for any valid
                // position.
                showWarnningDialog(mCurrIndex, temp);
            }
        } else {
            mPresenter.closeChannel(channel);
            requestStop();
        }
        mChannelAdapter.notifyItemChanged(position);
        checkCurrentChannelStatus();
    }

    /**
     * Empty or non-numeric text gives defValue: "30" gives 30, while "" or "abc" gives defValue.
     */
    protected int toInt(String s, int defValue) {
        if (TextUtils.isEmpty(s)) {
            return defValue;
        }

        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }



    //底部功能按钮
    private ToolbarClickListener mListener;

    /**
     * Only the one-key button id triggers an action.
     */
    private class ToolbarClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.one_key_on_off) {//全开全关
                oneKeySwitchClick();
            }

        }
    }


    /**
     * The current guide name is read before the checks. Nothing changes while the controls are
     * shown or when the name is unchanged; otherwise the guide shows the device and the top bar
     * asks for another mode.
     */
    private void setConnectDeviceInfo(String deviceName) {
        String tempDeviceName = mDeviceGuideView.getDeviceNameText();

        if (isShowControlView) return;
        if (TextUtils.equals(tempDeviceName, deviceName)) {
            return;
        }
        mDeviceGuideView.setDeviceIconAndName(R.mipmap.ajys_connect, deviceName);
        mDeviceGuideView.setCurrentMode(1);
        mDeviceGuideView.setOnMyDeviceTextClickListener(myDeviceTextClickListener);

        mTopStateView.setBlueState(getString(R.string.select_other_mode));
    }

    /**
     * Returns to the controls, restarts the presenter, and shows the linked hint followed by the
     * guide's device name.
     */
    private View.OnClickListener myDeviceTextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            isShowGuide(false);
            presenterStart();
            String linked = MainActivityJDF.this.getResources().getString(R.string.moxa_linked_ble_hint);
            String blueName = mDeviceGuideView.getDeviceNameText();
            final StringBuilder str = new StringBuilder(linked);
            str.append(blueName);
            mTopStateView.setBlueState(str.toString());
        }
    };

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onItemDown(View view, int position) {
    }

    @Override
    public void setPresenter(ChannelsContract.Presenter presenter) {
    }

    @Override
    public void showMeshOffline() {
    }

    @Override
    public void showNoChannels() {
    }

    @Override
    public void waitingStart() {
    }

    /**
     * Built in presenterStart on the main thread, so it posts to that thread's Looper. Being an
     * inner class it holds the activity, and onDestroy removes its pending message.
     */
    class ObserveBLEStatusHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Only MESSAGE_TIME is handled; if Bluetooth is still disabled at that moment, the
            // screen switches to the connect-failed state.
            if (msg.what == MESSAGE_TIME) {
                if (MainActivityJDF.this.mPresenter != null && (!MainActivityJDF.this.mPresenter.isBluetoothEnable())) {
                    doSomethingOnConnectFail();
                }
            }
        }
    }


}
