/*
 * Drives one blood pressure reading from a Bluetooth cuff and uploads the result. Setup asks for
 * coarse location permission, switches Bluetooth on and builds the device session, and onResume
 * connects it. The connect callbacks keep a status string that gates the start buttons. The first
 * response message after a start fills the three value fields and triggers submitBloodPressure,
 * which validates and grades the values, uploads them after login and shows the inner result
 * dialog.
 */
package com.tordador.activity;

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
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvanix.ky3h.R;
import com.lorvanix.ky3h.collectdata.CDRequestUtils;
import com.tordador.utils.PackageUtils;
import com.selsarix.android.comm.AbstractDeviceActivity;
import com.selsarix.android.comm.AbstractIOSession;
import com.selsarix.android.comm.AbstractMessage;
import com.selsarix.android.comm.Error_English;
import com.selsarix.android.hcy.OnCompleteListener;
import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.android.hcy.report.UploadManager;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.android.hcy.utils.SpUtils;
import com.selsarix.android.hcy.view.TitleBarView;
import com.selsarix.android.health.device.message.HealthDeviceMessageType;
import com.selsarix.android.health.device.message.bloodpressure.BloodPressureBatteryPercentageMessage;
import com.selsarix.android.health.device.message.bloodpressure.BloodPressureCommand;
import com.selsarix.android.health.device.message.bloodpressure.BloodPressureERR;
import com.selsarix.android.health.device.message.bloodpressure.BloodPressureResponseMessage;
import com.selsarix.android.health.device.message.bloodpressure.BloodPressureValueMessage;
import com.selsarix.android.health.device.model.BloodPressureModel;
import com.selsarix.hcyandroid.BaseApplication;
import com.selsarix.hcyandroid.bean.BloodPressureData;
import com.selsarix.hcyandroid.bean.CheckStep;
import com.selsarix.hcyandroid.util.StatusBarUtils;
import com.selsarix.hcyandroid.util.ToastUtil;
import com.selsarix.hcyphone.MainActivity;

import java.util.List;

/**
 * Description: 血压机
 */

public class FtjBloodPressureCheckActivity extends AbstractDeviceActivity implements View.OnClickListener {
    /**
     * Log tag shared by the session callbacks and the message handler.
     */
    private String TAG = "BluetoothBleIOSession";
    /**
     * Connection state as text, compared against the no_access and bpc_connected strings rather
     * than held as a view. It is read from the application context because the activity's own
     * resources are not usable before the base context is attached.
     */
    private String tv_device_connect_status = BaseApplication.getContext().getString(R.string.no_access);
    private Dialog waittingDialog;
    private TextView iv_down_button;
    private TextView tv_MB, tv_SSY, tv_SZY;
    private TextView iv_up_button;
    private List<CheckStep> steps;
    private Context context;
    private UploadManager uploadManager;
    private TextView iv_xueya_restart;
    /**
     * Grade text picked in submitBloodPressure and later shown in the result dialog.
     */
    private String isNormal;
    /**
     * Counts response messages since the last start or restart press, so that only the first one
     * submits.
     */
    private int myCount = 0;
    /**
     * Copies of the displayed values, kept in fields so the login and upload callbacks can read
     * them after submitBloodPressure returns.
     */
    private String strssy;
    private String strszy;
    private String strmb;

    @Override
    public void setContentView() {
        // Keeps the screen on while the cuff measures.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatusBarUtils.setWindowStatusBarColor(this, com.telink.R.color.white);
        setContentView(R.layout.activity_ftj_blood_pressure_check);
        context = this;
        // Runs during layout setup, so when permission is already granted the session exists
        // before onResume tries to connect it.
        checkBlePermission();
    }


    /**
     * Builds the session right away if coarse location is granted, and otherwise asks for it. The
     * session is then built in onRequestPermissionsResult.
     */
    public void checkBlePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 must match the case handled in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        } else {
            Log.i("tag", "已申请权限");
            // Guards checkBleDevice, which needs API 18, while the session is still built on older
            // versions.
            if (Build.VERSION.SDK_INT >= 18) {
                checkBleDevice();
            }
            ioSession = new BloodPressureModel().getIOSession(this);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1, the location request, is handled. Other codes fall to an empty
        // default.
        switch (requestCode) {
            case 1: {
                // An interrupted request delivers empty arrays, so the length check treats it as a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.i("tag", "同意申请");
                    if (Build.VERSION.SDK_INT >= 18) {
                        checkBleDevice();
                    }
                    // Same session setup as the already-granted path in checkBlePermission.
                    ioSession = new BloodPressureModel().getIOSession(this);

                } else {
                    // No session is built on denial, so unless one already exists, onResume shows
                    // the init failure toast.
                    Log.i("tag", "拒绝申请");
                }
                break;
            }
            default:
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void checkBleDevice() {
        // When the manager or the adapter is missing, nothing is enabled and the session is still
        // built by the caller.
        BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        if (manager != null) {
            BluetoothAdapter adapter = manager.getAdapter();
            if (adapter != null) {
                if (!adapter.isEnabled()) {
                    // Turns Bluetooth on without a user prompt. A false result means the switch
                    // could not start, and it is only logged.
                    boolean enable = adapter.enable();
                    if (!enable) {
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
        TitleBarView titileBar = new TitleBarView();
        // The title bar is bound to this activity with mode 1.
        titileBar.init(FtjBloodPressureCheckActivity.this, getString(R.string.bpc_title_new), titileBar, 1);
        tv_MB = (TextView) findViewById(R.id.tv_MB);
        tv_SSY = (TextView) findViewById(R.id.tv_SSY);
        tv_SZY = (TextView) findViewById(R.id.tv_SZY);
        iv_up_button = (TextView) findViewById(R.id.iv_up_button);
        iv_down_button = (TextView) findViewById(R.id.iv_down_button);
        iv_xueya_restart = (TextView) findViewById(R.id.iv_xueya_restart);
        // Start, restart and manual-entry buttons all route to this activity's onClick.
        iv_xueya_restart.setOnClickListener(this);
        iv_up_button.setOnClickListener(this);
        iv_down_button.setOnClickListener(this);
    }

    @Override
    public void initDatas() {
        // Used only after login in submitBloodPressure to send the reading.
        uploadManager = new UploadManager();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A null session means permission was not yet granted or setup failed, so only a toast is
        // shown.
        if (ioSession == null) {
            ToastUtil.invokeShortTimeToast(FtjBloodPressureCheckActivity.this, getString(R.string.bpc_lanya_init_failure));
        } else {
            // Reconnects on every resume unless the session is already connected.
            if (ioSession.status != AbstractIOSession.Status.CONNECTED) {
                ioSession.connect();

            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.iv_up_button:
                // Resetting the counter lets the next response message submit again.
                myCount = 0;
                if (ioSession != null) {
                    // Nothing is sent until onConnected has set the status to bpc_connected.
                    if (getString(R.string.no_access).equals(tv_device_connect_status.toString())) {
                        tv_device_connect_status = getString(R.string.no_access);
                    } else if (getString(R.string.bpc_connected).equals(tv_device_connect_status.toString())) {
                        BloodPressureCommand bloodPressureCommand = new BloodPressureCommand();
                        bloodPressureCommand
                                .setCommandType(BloodPressureCommand.CommandType.Bl_PRESSURE_START_MEASUTING);
                        ioSession.sendMessage(bloodPressureCommand);
                        // Swaps the start button for the restart button. onDisconnected and the
                        // result dialog swap them back.
                        iv_up_button.setVisibility(View.GONE);
                        iv_xueya_restart.setVisibility(View.VISIBLE);

                    }
                }
                break;

            case R.id.iv_xueya_restart:
                // Clears the fields first, so old values are not shown while the new measurement
                // runs.
                myCount = 0;
                tv_MB.setText("");
                tv_SSY.setText("");
                tv_SZY.setText("");
                if (ioSession != null) {
                    if (getString(R.string.no_access).equals(tv_device_connect_status.toString())) {
                        tv_device_connect_status = getString(R.string.no_access);
                    } else if (getString(R.string.bpc_connected).equals(tv_device_connect_status.toString())) {
                        BloodPressureCommand bloodPressureCommand = new BloodPressureCommand();
                        bloodPressureCommand
                                .setCommandType(BloodPressureCommand.CommandType.Bl_PRESSURE_START_MEASUTING);
                        ioSession.sendMessage(bloodPressureCommand);

                    }
                }
                break;

            // Opens the manual-entry screen and does not need a connection.
            case R.id.iv_down_button:
                intent = new Intent(FtjBloodPressureCheckActivity.this, FtjBloodPressureWriteActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Stops the cuff, reads the three displayed values, rejects empty, "_" or out-of-range ones,
     * picks a grade, then logs in and uploads. The result dialog appears only when the upload
     * succeeds.
     */
    private void submitBloodPressure() {
        if (ioSession != null) {
            // The stop command is sent even when the values turn out to be invalid.
            BloodPressureCommand bloodPressureCommand = new BloodPressureCommand();
            bloodPressureCommand
                    .setCommandType(BloodPressureCommand.CommandType.Bl_PRESSURE_STOP_MEASUTING);
            ioSession.sendMessage(bloodPressureCommand);

        }
        strssy = tv_SSY.getText().toString();
        strszy = tv_SZY.getText().toString();
        strmb = tv_MB.getText().toString();
        // Empty fields mean no response has filled them yet.
        if (TextUtils.isEmpty(strssy) || TextUtils.isEmpty(strszy) || TextUtils.isEmpty(strmb)) {
            ToastUtil.invokeShortTimeToast(context, getString(R.string.bpc_data_empty));
        } else if ("_".equals(strssy) || "_".equals(strszy) || "_".equals(strmb)) {
            ToastUtil.invokeShortTimeToast(context, getString(R.string.bpc_data_empty));
        } else {

            // Upper limits of 250 for systolic and 150 for diastolic and pulse. Only the first
            // value over its limit is reported, and nothing is uploaded.
            if (Integer.parseInt(strssy) > 250) {
                ToastUtil.invokeShortTimeToast(context, getString(R.string.bpc_range_gaoya));
            } else if (Integer.parseInt(strszy) > 150) {
                ToastUtil.invokeShortTimeToast(context, getString(R.string.bpc_range_diya));
            } else if (Integer.parseInt(strmb) > 150) {
                ToastUtil.invokeShortTimeToast(context, getString(R.string.bpc_range_maibo));
            } else {

                //高血压范围
                int high1 = 180;
                // Thresholds for the top grade, 180 systolic or 110 diastolic.
                int high2 = 110;

                int ssy = Integer.parseInt(strssy);
                int szy = Integer.parseInt(strszy);
                // The first clause is covered by the second, so either value reaching its
                // threshold is enough: 185/70 and 120/112 both get bpc_isNormal1.
                if ((ssy >= high1 && szy >= high2) || (ssy >= high1 || szy >= high2)) {
                    isNormal = getString(R.string.bpc_isNormal1);
                } else if ((ssy >= 160 && ssy <= 179 && szy >= 100 && szy <= 109) || (ssy >= 160 && ssy <= 179) ||
                        (szy >= 100 && szy <= 109)) {
                    // Bands are tested from highest to lowest, and either value inside a band
                    // picks it. For example, 150/105 matches the diastolic 100–109 band here
                    // before the systolic 140–159 band below.
                    isNormal = getString(R.string.bpc_isNormal2);
                } else if ((ssy >= 140 && ssy <= 159 && szy >= 90 && szy <= 99) || (ssy >= 140 && ssy <= 159) ||
                        (szy >= 90 && szy <= 99)) {
                    // Systolic 140–159 or diastolic 90–99. For example, 145/70 lands here.
                    isNormal = getString(R.string.bpc_isNormal3);
                } else if ((ssy >= 120 && ssy <= 139 && szy >= 80 && szy <= 89) || (ssy >= 120 && ssy <= 139) ||
                        (szy >= 80 && szy <= 89)) {
                    // Systolic 120–139 or diastolic 80–89. For example, 125/70 lands here.
                    isNormal = getString(R.string.bpc_isNormal4);
                } else if (ssy >= 90 && ssy < 120 && szy >= 60 && szy < 80) {
                    // Unlike the bands above, this one needs both values inside it: 100/70
                    // matches, while 100/50 falls through to the next branch.
                    isNormal = getString(R.string.bpc_isNormal5);
                } else if ((ssy > 0 && ssy < 90 && szy > 0 && szy < 60) || (ssy > 0 && ssy < 90) || (szy > 0 && szy < 60)) {
                    // Either value below its floor, systolic under 90 or diastolic under 60, while
                    // above zero.
                    isNormal = getString(R.string.bpc_isNormal6);
                } else if ((ssy >= 120 && ssy <= 139 && szy >= 80 && szy <= 89) || (ssy >= 120 && ssy <= 139) ||
                        (szy >= 80 && szy <= 89)) {
                    isNormal = getString(R.string.bpc_isNormal4);
                } else if (ssy >= 90 && ssy < 120 && szy >= 60 && szy < 80) {
                    isNormal = getString(R.string.bpc_isNormal5);
                } else if ((ssy > 0 && ssy < 90 && szy > 0 && szy < 60) || (ssy > 0 && ssy < 90) || (szy > 0 && szy < 60)) {
                    isNormal = getString(R.string.bpc_isNormal6);
                }

                // The upload runs only after the login check completes.
                LoginControllor.requestLogin(FtjBloodPressureCheckActivity.this, new OnCompleteListener() {
                    @Override
                    public void onComplete() {
                        LoginControllor.getLoginMember().getMengberchild().size();
                        BloodPressureData data = new BloodPressureData();
                        data.setHighPressure(strssy);
                        data.setLowPressure(strszy);
                        data.setPulse(strmb);
                        // Sends the reading with type code 30 and a zero long argument. The
                        // callback is bound to this activity.
                        uploadManager.uploadCheckedData(30, data, 0L, new AbstractDefaultHttpHandlerCallback(FtjBloodPressureCheckActivity.this) {
                            @Override
                            protected void onResponseSuccess(Object responseInfo) {
                                // The pulse line joins the prefix text, the value and the count
                                // unit. Pressures get an "mmHg" suffix.
                                BloodPressureDialog bloodPressureDialog = new BloodPressureDialog(FtjBloodPressureCheckActivity.this, getString(R.string.bpw_dialog_text_dangqianmaibo) + strmb + getString(R.string.bpc_unit_count), strssy + "mmHg", strszy + "mmHg", isNormal);
                                bloodPressureDialog.setCanceledOnTouchOutside(false);
                                bloodPressureDialog.show();
                            }
                        });
                    }
                });
            }
        }

    }

    @Override
    public void onConnectFailed(com.selsarix.android.comm.Error error) {
        // Shows the localized description of the error.
        Toast.makeText(FtjBloodPressureCheckActivity.this, error.getDesc(), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onConnectFailedEnglist(Error_English error) {
        Toast.makeText(FtjBloodPressureCheckActivity.this, error.getDesc(), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onConnected() {
        // Enables the start and restart buttons through the status string.
        tv_device_connect_status = getString(R.string.bpc_connected);
    }

    @Override
    protected void onDisconnected() {
        // Also restores the start button, so a new measurement can begin after reconnecting.
        tv_device_connect_status = getString(R.string.no_access);
        iv_up_button.setVisibility(View.VISIBLE);
        iv_xueya_restart.setVisibility(View.GONE);
    }

    @Override
    protected void onExceptionCaught(Throwable e) {
        // String.valueOf keeps a null message from breaking the log call.
        Log.e(TAG, String.valueOf(e.getMessage()));
    }

    @Override
    protected void onMessageReceived(AbstractMessage message) {
        Log.d(TAG, "message received..........." + message.toString());
        // The cast assumes that every message from this session carries a HealthDeviceMessageType.
        HealthDeviceMessageType type = (HealthDeviceMessageType) message.getMessageType();
        switch (type) {
            case BLOOD_PRESSURE_VALUE:
                // Value and battery messages are cast but do not change the screen. Only response
                // messages carry the final reading here.
                BloodPressureValueMessage bloodPressureValueMessage = (BloodPressureValueMessage) message;

                break;
            case BLOOD_PRESSURE_BATTERY_PERCENTAGE:
                BloodPressureBatteryPercentageMessage bloodPressureBatteryPercentageMessage = (BloodPressureBatteryPercentageMessage) message;
                break;
            case BLOOD_PRESSURE_RESPONSE:
                BloodPressureResponseMessage bloodPressureResponseMessage = (BloodPressureResponseMessage) message;
                // Systolic, diastolic and pulse are written to the fields that submitBloodPressure
                // later reads back.
                tv_SSY.setText(String.valueOf(bloodPressureResponseMessage.getSystol_ic())); //高压
                tv_SZY.setText(String.valueOf(bloodPressureResponseMessage.getDiastol_ic()));  //低压
                tv_MB.setText(String.valueOf(bloodPressureResponseMessage.getPulse_rate()));  //脉率
                myCount++;
                // Submits only on the first response after a start. Later responses update the
                // fields without uploading again until myCount is reset.
                if (myCount == 1) {
                    submitBloodPressure();
                }
                break;

            case BLOOD_PRESSURE_ERR:
                BloodPressureERR mErr = (BloodPressureERR) message;
                // Codes 1 to 7 each map to a long toast. Any other code shows nothing.
                int err = mErr.getErr();
                switch (err) {
                    case 1:
                        ToastUtil.invokeLongTimeToast(FtjBloodPressureCheckActivity.this, getString(R.string.bpc_tips_exception));
                        break;
                    case 2:
                        ToastUtil.invokeLongTimeToast(FtjBloodPressureCheckActivity.this, getString(R.string.bpc_tips_not_measure));
                        break;
                    case 3:
                        ToastUtil.invokeLongTimeToast(FtjBloodPressureCheckActivity.this, getString(R.string.bpc_tips_measure_exception));
                        break;
                    case 4:
                        ToastUtil.invokeLongTimeToast(FtjBloodPressureCheckActivity.this, getString(R.string.bpc_tips_guosong_or_louqi));
                        break;
                    case 5:
                        ToastUtil.invokeLongTimeToast(FtjBloodPressureCheckActivity.this, getString(R.string.bpc_tips_guojin_or_zuse));
                        break;
                    case 6:
                        ToastUtil.invokeLongTimeToast(FtjBloodPressureCheckActivity.this, getString(R.string.bpc_tips_ganraoyanzhong));
                        break;
                    case 7:
                        ToastUtil.invokeLongTimeToast(FtjBloodPressureCheckActivity.this, getString(R.string.bpc_tips_yali));
                        break;
                }
            default:
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reads the stored menu start time, defaulting to 0 when it is absent.
        long menuStartTime = (Long) SpUtils.get(FtjBloodPressureCheckActivity.this, "menuStartTime",0l);
        // Reports the visit with the member id as text, code "31", the start time and the app
        // version.
        CDRequestUtils.getVisit( LoginControllor.getLoginMember().getId()+"",
                "31",
                menuStartTime,
                PackageUtils.getVersionName(FtjBloodPressureCheckActivity.this),
                "");
    }


    /**
     * Inner class, so its buttons can reset the activity's start and restart buttons directly.
     */
    public class BloodPressureDialog extends AlertDialog implements View.OnClickListener {
        public BloodPressureDialog(Context context, String mb,
                                   String ssy, String szy, String isnormal) {
            super(context);
            // Shadows the activity's own context field for use inside the dialog.
            this.context = context;
            this.mb = mb;
            this.ssy = ssy;
            this.szy = szy;
            this.isnormal = isnormal;
        }

        Context context;
        String mb;
        String ssy;
        String szy;
        String isnormal;
        String str_tishi = "";

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Fills the layout from constructor values, so it must be built with the final texts
            // before show().
            setContentView(R.layout.bloodpressure_submit_prompt);
            TextView mbTextView = (TextView) findViewById(R.id.tv_breath_prompt_tishi_mb);
            mbTextView.setText(mb);
            TextView ssyTextView = (TextView) findViewById(R.id.tv_breath_prompt_tishi_ssy);
            ssyTextView.setText(ssy);
            TextView szyTextView = (TextView) findViewById(R.id.tv_breath_prompt_tishi_szy);
            szyTextView.setText(szy);
            TextView tiptextview = (TextView) findViewById(R.id.tv_is_normal);
            tiptextview.setText(isnormal);
            TextView text_gaoya = (TextView) findViewById(R.id.text_gaoya);
            // Shows the reference ranges 90 to 140 systolic and 60 to 90 diastolic. These are
            // fixed text and do not depend on the reading.
            text_gaoya.setText("90 < " + getString(R.string.bpw_text_range_gaoya) + "< 140");
            TextView text_diya = (TextView) findViewById(R.id.text_diya);
            text_diya.setText("60 < " + getString(R.string.bpw_text_range_diya) + "< 90");
            TextView textBack = (TextView) findViewById(R.id.text_back);
            textBack.setOnClickListener(this);
            TextView textSeeDangan = (TextView) findViewById(R.id.text_see_dangan);
            textSeeDangan.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.text_back:
                    // Both buttons close the dialog and restore the start button, so another
                    // measurement can begin.
                    this.dismiss();
                    iv_up_button.setVisibility(View.VISIBLE);
                    iv_xueya_restart.setVisibility(View.GONE);
                    break;

                case R.id.text_see_dangan:
                    this.dismiss();
                    iv_up_button.setVisibility(View.VISIBLE);
                    iv_xueya_restart.setVisibility(View.GONE);
                    // Broadcasts the health-file request with its tab and report extras, then
                    // brings MainActivity forward.
                    Intent intent = new Intent("com.selsarix.hcyandroid.tabbar.intent.action.MyHealthFileBroadcast");
                    intent.putExtra("ArchivesFragment", "3");
                    intent.putExtra("otherReport", "true");
                    intent.putExtra("Jump", 6);
                    sendBroadcast(intent);
                    Intent openIntent = new Intent(FtjBloodPressureCheckActivity.this, MainActivity.class);
                    // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and closes the
                    // activities above it, this one included.
                    openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    openIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(openIntent);
                    break;
            }
        }

    }

}
