/*
 * Runs a Bluetooth blood pressure measurement and uploads the reading. Setup asks for coarse
 * location, turns on the Bluetooth adapter and builds ioSession from a BloodPressureModel;
 * onResume connects it, and onConnected/onDisconnected write a status label that onClick later
 * reads back as the connection state. Starting a measurement sends a start command and begins an
 * 80-second countdown, and whichever comes first, the device's response message or the countdown
 * reaching zero, calls submitBloodPressure. That method sends a stop command, validates and grades
 * the three displayed values, uploads them after login and shows BloodPressureDialog, whose
 * buttons restore the start button.
 */
package com.selsarix.hcyandroid.tabbar.sicknesscheck;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvanix.ky3h.R;
import com.selsarix.android.comm.AbstractDeviceActivity;
import com.selsarix.android.comm.AbstractIOSession;
import com.selsarix.android.comm.AbstractMessage;
import com.selsarix.android.comm.Error_English;
import com.selsarix.android.hcy.OnCompleteListener;
import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.android.hcy.report.UploadManager;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.android.hcy.view.TitleBarView;
import com.selsarix.android.health.device.message.HealthDeviceMessageType;
import com.selsarix.android.health.device.message.bloodpressure.BloodPressureBatteryPercentageMessage;
import com.selsarix.android.health.device.message.bloodpressure.BloodPressureCommand;
import com.selsarix.android.health.device.message.bloodpressure.BloodPressureERR;
import com.selsarix.android.health.device.message.bloodpressure.BloodPressureResponseMessage;
import com.selsarix.android.health.device.message.bloodpressure.BloodPressureValueMessage;
import com.selsarix.android.health.device.model.BloodPressureModel;
import com.selsarix.hcyandroid.bean.BloodPressureData;
import com.selsarix.hcyandroid.bean.CheckStep;
import com.selsarix.hcyandroid.util.ToastUtil;
import com.selsarix.hcyphone.MainActivity;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 血压检测 蓝牙血压 手动上传
 */
public class BloodPressureCheckActivity extends AbstractDeviceActivity implements View.OnClickListener {
    /**
     * Log tag for the session callbacks at the bottom; the permission and Bluetooth checks log
     * under "tag" instead.
     */
    private String TAG = "BluetoothBleIOSession";
    private ImageView iv_device_connect_status;
    private TextView tv_device_connect_status;
    private ImageView iv_up_button;
    private ImageView iv_down_button;
    private ImageView iv_xueya_restart;
    private ImageView iv_use_specification;
    /**
     * tv_SSY, tv_SZY and tv_MB are the only place submitBloodPressure reads the reading from, so
     * whatever text they hold at submit time is what gets validated and uploaded.
     */
    private TextView tv_SSY;
    private TextView tv_SZY;
    private TextView tv_MB;
    /**
     * Kept as fields rather than locals because the login, upload and dialog callbacks run later
     * and still read these three strings.
     */
    private String strssy;
    private String strszy;
    private String strmb;
    /**
     * During a measurement linear_jishi (the countdown) is visible and tv_time_end hidden; every
     * path that ends a measurement swaps them back.
     */
    private LinearLayout linear_jishi;
    private TextView tv_time_miao;
    private TextView tv_time_s;
    private TextView tv_time_end;

    private UploadManager uploadManager;
    private Context context;
    /**
     * Written only by the grading chain in submitBloodPressure and read later by the upload
     * success callback; if no grading branch matches, it keeps its previous value (null on the
     * first run).
     */
    private String isNormal;//结果说明 正常高压低压

    /**
     * defaultMiao and defaultMiaoInt must hold the same number: the text is shown before the first
     * tick, the int is loaded into time by startTimer.
     */
    private String defaultMiao = "80";
    private int defaultMiaoInt = 80;
    /**
     * timer and timerTask are rebuilt after every stopTimer, since a cancelled java.util.Timer
     * cannot take new tasks and one TimerTask can be scheduled only once; time is decremented on
     * the timer thread and read on the main thread.
     */
    private Timer timer;
    private TimerTask timerTask;
    private int time;

    private List<CheckStep> steps;
    private ListView lv_tips;

    /**
     * Reset to 0 by both start buttons and incremented per response message; only the first
     * response of a measurement submits, later ones just refresh the three values on screen.
     */
    private int myCount = 0;//计算次数，保证设备返回的结果只提交一次

    private Dialog waittingDialog;

    @Override
    public void setContentView() {
        // Keeps the display on while this window is visible, so the screen does not sleep during
        // the 80-second countdown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_blood_pressure_check);
        // context is assigned before the permission check and is the context submitBloodPressure
        // uses for its toasts.
        context = this;
        checkBlePermission();//判断是否有定位权限和打开蓝牙
    }


    /**
     * 判断定位权限
     */
    public void checkBlePermission() {
        // Request code 1 here must match the case handled in onRequestPermissionsResult; without
        // the grant, ioSession is not created on this path.
        int checkPermission = ContextCompat.checkSelfPermission(com.selsarix.hcyandroid.tabbar.sicknesscheck.BloodPressureCheckActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (checkPermission != PackageManager.PERMISSION_GRANTED) {
            //权限还没有授予，需要在这里写申请权限的代码
            ActivityCompat.requestPermissions(com.selsarix.hcyandroid.tabbar.sicknesscheck.BloodPressureCheckActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        } else {
            Log.i("tag", "已申请权限");
            //如果授权了 就判断蓝牙有没有打开
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                checkBleDevice();//判断蓝牙是否打开
            }
            ioSession = new BloodPressureModel().getIOSession(com.selsarix.hcyandroid.tabbar.sicknesscheck.BloodPressureCheckActivity.this);
        }
    }

    /**
     * 请求权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 1 is handled; a cancelled request arrives with an empty grantResults
        // and is treated as a denial, leaving ioSession null so onResume shows the init-failure
        // toast and both start buttons return early.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: {
                // 如果请求被取消，那么结果数组就是空的
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.i("tag", "同意申请");
                    //如果授权了 就判断蓝牙有没有打开
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        checkBleDevice();//判断蓝牙是否打开
                    }
                    ioSession = new BloodPressureModel().getIOSession(com.selsarix.hcyandroid.tabbar.sicknesscheck.BloodPressureCheckActivity.this);

                } else {
                    Log.i("tag", "拒绝申请");
                }
                return;
            }
        }
    }

    /**
     * 判断蓝牙是否打开
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)//修饰方法 标记需要的最低Android API检查
    private void checkBleDevice() {
        // BluetoothAdapter.enable() returns at once, and true only means switching on has begun,
        // so the adapter may still be off when ioSession tries to connect.
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager != null) {
            BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();
            if (mBluetoothAdapter != null) {
                if (!mBluetoothAdapter.isEnabled()) {
                    boolean openBle = mBluetoothAdapter.enable();
                    if (openBle != true) {
                        Log.i("tag", "蓝牙打开失败");
                    } else {
                        Log.i("tag", "蓝牙已打开");
                    }
                }
            } else {
                Log.i("tag", "同意申请");
            }
        }
    }


    @Override
    public void initViews() {
        TitleBarView titleBarView = new TitleBarView();
        titleBarView.init(this, getString(R.string.bpc_title), titleBarView, 1);

        iv_device_connect_status = (ImageView) findViewById(R.id.iv_device_connect_status);
        tv_device_connect_status = (TextView) findViewById(R.id.tv_device_connect_status);
        tv_MB = (TextView) findViewById(R.id.tv_MB);
        tv_SSY = (TextView) findViewById(R.id.tv_SSY);
        tv_SZY = (TextView) findViewById(R.id.tv_SZY);

        iv_up_button = (ImageView) findViewById(R.id.iv_up_button);
        iv_down_button = (ImageView) findViewById(R.id.iv_down_button);
        iv_xueya_restart = (ImageView) findViewById(R.id.iv_xueya_restart);
        iv_use_specification = (ImageView) findViewById(R.id.iv_use_specification);
        // All four clickable views share this activity's onClick, which dispatches on the view id.
        iv_use_specification.setOnClickListener(this);

        linear_jishi = (LinearLayout) findViewById(R.id.linear_jishi);
        tv_time_miao = (TextView) findViewById(R.id.tv_time_miao);
        tv_time_s = (TextView) findViewById(R.id.tv_time_s);
        tv_time_end = (TextView) findViewById(R.id.tv_time_end);

        // Shows the full countdown length before any measurement has started.
        tv_time_miao.setText(defaultMiao);

        iv_xueya_restart.setOnClickListener(this);
        iv_up_button.setOnClickListener(this);
        iv_down_button.setOnClickListener(this);
    }

    //开始计时
    public void startTimer() {
        // time is reset on every call; with a 1000 ms delay and period, the first tick makes it 79
        // and the 80th tick, about 80 seconds in, makes it 0.
        time = defaultMiaoInt;
        // Existing objects are reused only when non-null; callers run stopTimer first, so in
        // practice a fresh Timer and TimerTask are built, because rescheduling an already
        // scheduled task throws IllegalStateException.
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // run executes on the Timer's background thread, which must not touch views,
                    // so it only decrements time and posts what -10 to handler, which was created
                    // on the main thread and handles it there.
                    time--;
                    Message message = handler.obtainMessage(-10);
                    handler.sendMessage(message);
                }
            };
        }
        if (timer != null) {
            timer.schedule(timerTask, 1000, 1000);
        }
    }

    //结束计时
    public void stopTimer() {
        // Cancelling stops further ticks, and nulling both fields lets startTimer build new ones;
        // setting time to 0 is what the restart branch of onClick reads as "no countdown running".
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        time = 0;
    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case -10://计时
                    // A tick already queued before stopTimer can still arrive; because stopTimer
                    // nulls timer, such a message only updates the label and cannot submit a
                    // second time after a response or an earlier expiry.
                    tv_time_miao.setText(String.valueOf(time));//有读秒就设置
                    if (time <= 0 && timer != null) {
                        stopTimer();
                        // Reaching zero ends the measurement the same way a device response does:
                        // hide the countdown, show the end label, then submit whatever the three
                        // value views hold.
                        linear_jishi.setVisibility(View.GONE);
                        tv_time_end.setVisibility(View.VISIBLE);

                        submitBloodPressure();//保存数据 弹窗显示
                    }
                    break;
            }
            return false;
        }
    });

    @Override
    public void initDatas() {
        // uploadManager must exist before any submit reaches the upload step, and initDatas
        // provides it.
        uploadManager = new UploadManager();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // ioSession stays null until location permission is granted, so this toast repeats on each
        // resume until then; once it exists, a session that is not CONNECTED is asked to connect
        // on every resume.
        if (ioSession == null) {
            ToastUtil.invokeShortTimeToast(this, getString(R.string.bpc_lanya_init_failure));
            return;
        }
        if (ioSession.status != AbstractIOSession.Status.CONNECTED) {
            ioSession.connect();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_use_specification://使用说明
                startActivity(new Intent(com.selsarix.hcyandroid.tabbar.sicknesscheck.BloodPressureCheckActivity.this, BloodPressureUseSpecificationActivity.class));
                break;
            case R.id.iv_up_button://开始测量
                // Clearing the three values first means a countdown that expires without a device
                // response submits empty text and gets the data-empty toast instead of
                // re-uploading the previous reading.
                myCount = 0;
                tv_MB.setText("");
                tv_SSY.setText("");
                tv_SZY.setText("");
                if (ioSession == null) {//蓝牙服务不存在时不处理
                    return;
                }
                // The status label text doubles as the connection state: no_access means
                // disconnected, bpc_connected means connected, and any other text sends nothing.
                if (getString(R.string.no_access).equals(tv_device_connect_status.getText().toString())) {
                    iv_device_connect_status.setImageResource(R.drawable.ecg_not_connect);
                    tv_device_connect_status.setText(getString(R.string.no_access));
                    return;
                }
                // When connected, the start command is sent, any running countdown is stopped so
                // startTimer can build a fresh one, and the start button is replaced by the
                // restart button until the dialog or a disconnect brings it back.
                if (getString(R.string.bpc_connected).equals(tv_device_connect_status.getText().toString())) {
                    BloodPressureCommand bloodPressureCommand = new BloodPressureCommand();
                    bloodPressureCommand.setCommandType(BloodPressureCommand.CommandType.Bl_PRESSURE_START_MEASUTING);
                    ioSession.sendMessage(bloodPressureCommand);
                    if (timer != null) {//如果计时已经在开启状态 就先关闭了
                        stopTimer();
                    }
                    tv_time_miao.setText(defaultMiao);
                    startTimer();

                    tv_time_end.setVisibility(View.GONE);
                    linear_jishi.setVisibility(View.VISIBLE);

                    iv_up_button.setVisibility(View.GONE);
                    iv_xueya_restart.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.iv_down_button://手动录入
                // Manual entry opens a separate screen; this activity stays underneath with its
                // session and countdown untouched.
                startActivity(new Intent(com.selsarix.hcyandroid.tabbar.sicknesscheck.BloodPressureCheckActivity.this, com.tordador.activity.FtjBloodPressureWriteActivity.class));
                break;
            case R.id.iv_xueya_restart://重新检测
                // Restart repeats the start path but leaves the button visibility as it is; time >
                // 0 means a countdown is running and must be stopped first, otherwise a new one is
                // started directly, so both branches end with a fresh 80-second countdown.
                myCount = 0;//重置次数
                tv_MB.setText("");
                tv_SSY.setText("");
                tv_SZY.setText("");
                if (ioSession == null) {//蓝牙服务不存在时不处理
                    return;
                }
                if (getString(R.string.no_access).equals(tv_device_connect_status.getText().toString())) {
                    iv_device_connect_status.setImageResource(R.drawable.ecg_not_connect);
                    tv_device_connect_status.setText(getString(R.string.no_access));
                    return;
                }
                if (getString(R.string.bpc_connected).equals(tv_device_connect_status.getText().toString())) {
                    BloodPressureCommand bloodPressureCommand = new BloodPressureCommand();
                    bloodPressureCommand.setCommandType(BloodPressureCommand.CommandType.Bl_PRESSURE_START_MEASUTING);
                    ioSession.sendMessage(bloodPressureCommand);
                    if (time > 0) {//如果计时已经在开启状态 就先关闭了
                        stopTimer();
                        tv_time_miao.setText(defaultMiao);

                        startTimer();

                        tv_time_end.setVisibility(View.GONE);
                        linear_jishi.setVisibility(View.VISIBLE);
                    } else {//重启一个新计时
                        tv_time_miao.setText(defaultMiao);

                        startTimer();

                        tv_time_end.setVisibility(View.GONE);
                        linear_jishi.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    /**
     * 上传血压数据 先暂停蓝牙测试
     * ioSession.sendMessage(bloodPressureCommand);//向设备发送停止命令 暂停测量
     */
    private void submitBloodPressure() {
        // The stop command is sent on both trigger paths, after a device response and after the
        // countdown expires.
        if (ioSession != null) {
            BloodPressureCommand bloodPressureCommand = new BloodPressureCommand();
            bloodPressureCommand.setCommandType(BloodPressureCommand.CommandType.Bl_PRESSURE_STOP_MEASUTING);
            ioSession.sendMessage(bloodPressureCommand);
        }
        strssy = tv_SSY.getText().toString();
        strszy = tv_SZY.getText().toString();
        strmb = tv_MB.getText().toString();
        // Blank text or the "— —" placeholder in any of the three views shows bpc_data_empty and
        // uploads nothing.
        if (TextUtils.isEmpty(strssy) || TextUtils.isEmpty(strszy) || TextUtils.isEmpty(strmb)) {
            ToastUtil.invokeShortTimeToast(context, getString(R.string.bpc_data_empty));
        } else if ("— —".equals(strssy) || "— —".equals(strszy) || "— —".equals(strmb)) {
            ToastUtil.invokeShortTimeToast(context, getString(R.string.bpc_data_empty));
        } else if (Integer.parseInt(strssy) > 250) {
            ToastUtil.invokeShortTimeToast(context, getString(R.string.bpc_range_gaoya));
        } else if (Integer.parseInt(strszy) > 150) {
            ToastUtil.invokeShortTimeToast(context, getString(R.string.bpc_range_diya));
        } else if (Integer.parseInt(strmb) > 150) {
            ToastUtil.invokeShortTimeToast(context, getString(R.string.bpc_range_maibo));
        } else {//根据收缩压和舒张压判断血压分级
            int ssyData = Integer.parseInt(strssy);
            int szyData = Integer.parseInt(strszy);
            // Grades are tested top-down and the first match wins, and most branches match on
            // either value alone; for example 150/85 skips the first two, matches 140–159 and
            // gives bpc_isNormal3, 100/85 matches the 80–89 diastolic test and gives
            // bpc_isNormal4, and 110/70 gives bpc_isNormal5.
            if ((ssyData >= 180 && szyData >= 110) || ssyData >= 180 || szyData >= 110) {
                isNormal = getString(R.string.bpc_isNormal1);
            } else if ((ssyData >= 160 && ssyData <= 179 && szyData >= 100 && szyData <= 109) || (ssyData >= 160 && ssyData <= 179) || (szyData >= 100 && szyData <= 109)) {
                isNormal = getString(R.string.bpc_isNormal2);
            } else if ((ssyData >= 140 && ssyData <= 159 && szyData >= 90 && szyData <= 99) || (ssyData >= 140 && ssyData <= 159) || (szyData >= 90 && szyData <= 99)) {
                isNormal = getString(R.string.bpc_isNormal3);
            } else if ((ssyData >= 120 && ssyData <= 139 && szyData >= 80 && szyData <= 89) || (ssyData >= 120 && ssyData <= 139) || (szyData >= 80 && szyData <= 89)) {
                isNormal = getString(R.string.bpc_isNormal4);
            } else if (ssyData >= 90 && ssyData < 120 && szyData >= 60 && szyData < 80) {
                isNormal = getString(R.string.bpc_isNormal5);
            } else if ((ssyData > 0 && ssyData < 90 && szyData > 0 && szyData < 60) || (ssyData > 0 && ssyData < 90) || (szyData > 0 && szyData < 60)) {
                isNormal = getString(R.string.bpc_isNormal6);
            } else if ((ssyData >= 120 && ssyData <= 139 && szyData >= 80 && szyData <= 89) || (ssyData >= 120 && ssyData <= 139) || (szyData >= 80 && szyData <= 89)) {
                isNormal = getString(R.string.bpc_isNormal4);
            } else if (ssyData >= 90 && ssyData < 120 && szyData >= 60 && szyData < 80) {
                isNormal = getString(R.string.bpc_isNormal5);
            } else if ((ssyData > 0 && ssyData < 90 && szyData > 0 && szyData < 60) || (ssyData > 0 && ssyData < 90) || (szyData > 0 && szyData < 60)) {
                isNormal = getString(R.string.bpc_isNormal6);
            }
            //血压测量，不需要选择德育成员
            LoginControllor.requestLogin(this, new OnCompleteListener() {
                @Override
                public void onComplete() {
                    /**
                     * 不区分是否有孩子，都不要传孩子ID了
                     */
                    LoginControllor.getLoginMember().getMengberchild().size();
                    // The record carries the strings exactly as displayed, not parsed numbers.
                    BloodPressureData bloodPressureData = new BloodPressureData();
                    bloodPressureData.setHighPressure(strssy);
                    bloodPressureData.setLowPressure(strszy);
                    bloodPressureData.setPulse(strmb);
                    uploadManager.uploadCheckedData(30, bloodPressureData, 0L, new AbstractDefaultHttpHandlerCallback(com.selsarix.hcyandroid.tabbar.sicknesscheck.BloodPressureCheckActivity.this) {

                        @Override
                        protected void onResponseSuccess(Object responseObj) {
                            // The dialog is shown only from onResponseSuccess; until it is
                            // dismissed through one of its buttons the restart button stays in
                            // place of the start button.
                            BloodPressureDialog bloodPressureDialog = new BloodPressureDialog(com.selsarix.hcyandroid.tabbar.sicknesscheck.BloodPressureCheckActivity.this,
                                    getString(R.string.bpw_dialog_text_dangqianmaibo) + strmb + getString(R.string.bpc_unit_count),
                                    strssy + "mmHg",
                                    strszy + "mmHg",
                                    isNormal);
                            // Turning off outside-touch cancel means the dialog closes only
                            // through its two buttons, both of which restore the start button.
                            bloodPressureDialog.setCanceledOnTouchOutside(false);//点击外部不结束
                            bloodPressureDialog.show();
                        }
                    });
                }
            });
        }

    }

    /**
     * 蓝牙血压测量 弹窗
     */
    public class BloodPressureDialog extends AlertDialog implements View.OnClickListener {
        Context context;
        String mb;
        String ssy, szy;
        String isnormal;
        String str_tishi = "";
        private TextView tv_breath_prompt_tishi_ssy;
        private TextView tv_breath_prompt_tishi_szy;
        private TextView tv_breath_prompt_tishi_mb;
        private TextView tv_is_normal;
        private TextView text_back;
        private TextView text_see_dangan;


        /**
         * Receives the already formatted pulse, pressure and grade strings; they are put into the
         * views in onCreate, which AlertDialog runs when the dialog is first shown.
         */
        public BloodPressureDialog(Context context, String mb, String ssy, String szy, String isnormal) {
            super(context);
            this.context = context;
            this.mb = mb;
            this.ssy = ssy;
            this.szy = szy;
            this.isnormal = isnormal;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            this.setContentView(R.layout.bloodpressure_submit_prompt);
            tv_breath_prompt_tishi_mb = (TextView) this.findViewById(R.id.tv_breath_prompt_tishi_mb);
            tv_breath_prompt_tishi_mb.setText(mb);
            tv_breath_prompt_tishi_ssy = (TextView) this.findViewById(R.id.tv_breath_prompt_tishi_ssy);
            tv_breath_prompt_tishi_ssy.setText(ssy);
            tv_breath_prompt_tishi_szy = (TextView) this.findViewById(R.id.tv_breath_prompt_tishi_szy);
            tv_breath_prompt_tishi_szy.setText(szy);
            tv_is_normal = (TextView) this.findViewById(R.id.tv_is_normal);
            tv_is_normal.setText(isnormal);

            TextView text_gaoya = (TextView) this.findViewById(R.id.text_gaoya);
            // These reference ranges are fixed literals around a label string and do not depend on
            // the measured values.
            text_gaoya.setText("90" + " < " +getString(R.string.bpw_text_range_gaoya)+ "< 140");
            TextView text_diya = (TextView) this.findViewById(R.id.text_diya);
            text_diya.setText("60" + " < " +getString(R.string.bpw_text_range_diya)+ "< 90");

            text_back = (TextView) this.findViewById(R.id.text_back);
            text_back.setOnClickListener(this);
            text_see_dangan = (TextView) this.findViewById(R.id.text_see_dangan);
            text_see_dangan.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Closing the dialog puts the start button back, so the next measurement goes
                // through the iv_up_button path again.
                case R.id.text_back://返回
                    this.dismiss();
                    iv_up_button.setVisibility(View.VISIBLE);
                    iv_xueya_restart.setVisibility(View.GONE);
                    break;
                case R.id.text_see_dangan://查看档案
                    this.dismiss();
                    iv_up_button.setVisibility(View.VISIBLE);
                    iv_xueya_restart.setVisibility(View.GONE);

                    //发送广播通知接口
                    Intent intentReceiver = new Intent("com.selsarix.hcyandroid.tabbar.intent.action.MyHealthFileBroadcast");
                    intentReceiver.putExtra("ArchivesFragment", "3");
                    intentReceiver.putExtra("otherReport", "true");
                    intentReceiver.putExtra("Jump", 6);
                    sendBroadcast(intentReceiver);
                    // With FLAG_ACTIVITY_CLEAR_TOP plus SINGLE_TOP, an existing MainActivity in
                    // the task is brought forward, the activities above it (this one included) are
                    // finished, and the intent is delivered to that instance's onNewIntent.
                    Intent intent = new Intent(com.selsarix.hcyandroid.tabbar.sicknesscheck.BloodPressureCheckActivity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    break;
            }

        }
    }


    @Override
    public void onConnectFailed(com.selsarix.android.comm.Error error) {
        // Failures are reported as a short toast with the error's description;
        // onConnectFailedEnglist does the same for the Error_English variant.
        Toast.makeText(com.selsarix.hcyandroid.tabbar.sicknesscheck.BloodPressureCheckActivity.this, error.getDesc(), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onConnectFailedEnglist(Error_English error_english) {
        Toast.makeText(com.selsarix.hcyandroid.tabbar.sicknesscheck.BloodPressureCheckActivity.this, error_english.getDesc(), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onConnected() {
        // The text set here must equal R.string.bpc_connected exactly, because onClick compares
        // the label against that string to decide whether to send the start command.
        iv_device_connect_status.setImageResource(R.drawable.ecg_connect);
        tv_device_connect_status.setText(getString(R.string.bpc_connected));
    }

    @Override
    protected void onDisconnected() {
        // A disconnect restores the start button and stops any countdown without submitting; the
        // label becomes no_access, which onClick treats as not connected.
        iv_device_connect_status.setImageResource(R.drawable.ecg_not_connect);
        tv_device_connect_status.setText(getString(R.string.no_access));
        iv_up_button.setVisibility(View.VISIBLE);
        iv_xueya_restart.setVisibility(View.GONE);

        if (timer != null) {//如果计时已经在开启状态 就先关闭了
            stopTimer();
        }
        linear_jishi.setVisibility(View.GONE);

        tv_time_end.setVisibility(View.VISIBLE);

    }

    /**
     * 蓝牙通信异常
     */
    @Override
    protected void onExceptionCaught(Throwable throwable) {
        // String.valueOf turns a null exception message into the text "null" for the log call.
        Log.e(TAG, String.valueOf(throwable.getMessage()));
    }

    @Override
    protected void onMessageReceived(AbstractMessage message) {
        Log.d(TAG, "message received..........." + message.toString());
        // The cast expects every message this session delivers to carry a HealthDeviceMessageType.
        switch ((HealthDeviceMessageType) message.getMessageType()) {
            case BLOOD_PRESSURE_VALUE://血压测量中的值
                BloodPressureValueMessage bloodPressureValueMessage = (BloodPressureValueMessage) message;
                break;
            case BLOOD_PRESSURE_BATTERY_PERCENTAGE://血压测量电量信息
                BloodPressureBatteryPercentageMessage bloodPressureBatteryPercentageMessage = (BloodPressureBatteryPercentageMessage) message;
                break;
            case BLOOD_PRESSURE_RESPONSE://血压测量的响应值
                BloodPressureResponseMessage bloodPressureResponseMessage = (BloodPressureResponseMessage) message;
                // The values are written to the views before submitting, because
                // submitBloodPressure reads them back from these views.
                tv_SSY.setText(String.valueOf(bloodPressureResponseMessage.getSystol_ic()));
                tv_SZY.setText(String.valueOf(bloodPressureResponseMessage.getDiastol_ic()));
                tv_MB.setText(String.valueOf(bloodPressureResponseMessage.getPulse_rate()));

                myCount = myCount + 1;

                // Only the first response after a start or restart stops the countdown and
                // submits; myCount keeps later responses from uploading the same measurement
                // again.
                if (myCount == 1) {//保证只执行一次
                    if (timer != null) {
                        stopTimer();
                    }
                    linear_jishi.setVisibility(View.GONE);
                    tv_time_end.setVisibility(View.VISIBLE);


                    submitBloodPressure();//保存数据 弹窗显示
                }


                break;
            case BLOOD_PRESSURE_ERR://血压测量错误命令
                BloodPressureERR bloodPressureERR = (BloodPressureERR) message;
                // Each error code from 0x01 to 0x07 shows its own long toast; any other code shows
                // nothing and does not end the countdown.
                switch (bloodPressureERR.getErr()) {
                    case 0x01:
                        ToastUtil.invokeLongTimeToast(com.selsarix.hcyandroid.tabbar.sicknesscheck.BloodPressureCheckActivity.this, getString(R.string.bpc_tips_exception));
                        break;
                    case 0x02:
                        ToastUtil.invokeLongTimeToast(com.selsarix.hcyandroid.tabbar.sicknesscheck.BloodPressureCheckActivity.this, getString(R.string.bpc_tips_not_measure));
                        break;
                    case 0x03:
                        ToastUtil.invokeLongTimeToast(com.selsarix.hcyandroid.tabbar.sicknesscheck.BloodPressureCheckActivity.this, getString(R.string.bpc_tips_measure_exception));
                        break;
                    case 0x04:
                        ToastUtil.invokeLongTimeToast(com.selsarix.hcyandroid.tabbar.sicknesscheck.BloodPressureCheckActivity.this, getString(R.string.bpc_tips_guosong_or_louqi));
                        break;
                    case 0x05:
                        ToastUtil.invokeLongTimeToast(com.selsarix.hcyandroid.tabbar.sicknesscheck.BloodPressureCheckActivity.this, getString(R.string.bpc_tips_guojin_or_zuse));
                        break;
                    case 0x06:
                        ToastUtil.invokeLongTimeToast(com.selsarix.hcyandroid.tabbar.sicknesscheck.BloodPressureCheckActivity.this, getString(R.string.bpc_tips_ganraoyanzhong));
                        break;
                    case 0x07:
                        ToastUtil.invokeLongTimeToast(com.selsarix.hcyandroid.tabbar.sicknesscheck.BloodPressureCheckActivity.this, getString(R.string.bpc_tips_yali));
                        break;
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping the countdown before the activity goes away keeps the timer thread from posting
        // further ticks to this activity's views after destruction.
        stopTimer();
        super.onDestroy();
    }
}
