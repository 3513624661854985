/*
 * Runs the home screen for a massage chair reached over BLE. It shows connection and power icons,
 * a one-tile grid of programs and a recommendation card built from a stored detection result.
 * initDatas registers this activity for BLE state and device data callbacks and builds the scan
 * dialogs. It then either marks the link as on or starts a scan, whose results fill the shared
 * devices list shown in a picker dialog. Callbacks from the state manager and the device
 * controller update icons, toasts and dialogs, and onDestroy removes the registrations. Program
 * taps and the card open sub-screens only when the link is up and the chair reports open;
 * otherwise they rescan or show a toast.
 */
package com.jalsato.ajh730develop;

import android.Manifest;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.lorvanix.ky3h.R;
import com.tordador.fragment.FtjConstant;
import com.tordador.utils.DialogUtils;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.android.hcy.user.Member;
import com.selsarix.android.hcy.utils.SpUtils;
import com.selsarix.android.hcy.voicediagnosis.BianShiActivity;
import com.selsarix.hcyandroid.BaseActivity;
import com.selsarix.hcyandroid.BaseApplication;
import com.selsarix.hcyandroid.tabbar.home_jczs.OneSayActivity;
import com.selsarix.hcyandroid.util.IntentConfigUtils;
import com.selsarix.hcyandroid.util.SharedPreferenceUtil;
import com.jalsato.AjhAutoBean;
import com.jalsato.AutoAdapter;
import com.jalsato.DataManager;
import com.jalsato.ajh730.BleAdapter;
import com.jalsato.ajh730.BleBroadCastReceiver;
import com.jalsato.ajh730.BleGattCallbackImp;
import com.jalsato.ajh730.BleListDialog;
import com.jalsato.ajh730.BleStateListener;
import com.jalsato.ajh730.BleStateManager;
import com.jalsato.ajh730.ToastUtil;
import com.jalsato.ajhcommon.CommonData;
import com.melrirex.ble530a730.bean.MassageArmchair730;
import com.melrirex.ble530a730.ble.BleTransferController730;
import com.melrirex.ble530a730.listener.DevDataListener730;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the three listener interfaces so the BLE state manager and the device controller can
 * call back into this screen once initBleListDialog has registered it.
 */
public class AJH730MainActivity extends BaseActivity implements View.OnClickListener, BleStateListener, DevDataListener730 {

    private static final String TAG = AJH730MainActivity.class.getSimpleName();
    private ImageView mIvBack;
    private TextView mTvTitle;
    private ImageView mIvBle;
    private ImageView mUnSpeak;
    private LinearLayout mLlResult;
    private ImageView mIvPower;
    private ImageView mIvResultSrc;
    private TextView mTvResultName;
    private TextView mTvOne;
    private TextView mTvTwo;
    private TextView mTvThree;

    /**
     * Three-column grid whose tiles come from reCommendName and reCommendPic by index.
     */
    private RecyclerView mRlvRecommend;
    private List<AjhAutoBean> mAutoBeanList;

    private Intent mIntent;

    //---------------ble---------------
    private BleAdapter bleAdapter;
    /**
     * Picker listing the named devices found by the scan; its sure, cancel and refresh buttons are
     * wired in initBleListDialog.
     */
    private BleListDialog bleListDialog;
    /**
     * One non-cancelable progress dialog reused for both the scanning message and the connecting
     * message.
     */
    private ProgressDialog scanDialog;
    private BleBroadCastReceiver receiver;

    /**
     * Target of the sure button: seeded from DataManager when the object is built, set by taps in
     * the list, and reset to null each time a scan starts successfully.
     */
    private BleDevice selectDev;
    /**
     * Shared by every BleAdapter built in startScan, so clearing or adding here changes what the
     * picker shows once notifyDataSetChanged runs.
     */
    private List<BleDevice> devices = new ArrayList<>();
    /**
     * Set from the result of onScanStarted and cleared by onScanFinished and by the sure button;
     * it decides whether a running scan must be cancelled before connecting or rescanning.
     */
    private boolean isScanning;


    /**
     * Resolved through the application context because field initializers run while the activity
     * object is being built, before its own resources are usable.
     */
    private String[] reCommendName = {
            BaseApplication.getContext().getResources().getString(R.string.recommend_ache)};
    private int[] reCommendPic = {
            R.drawable.iv_ajh_chair
    };

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_ajh730_mian);
    }

    /**
     * Runs before any lifecycle method, so the sure button has a device to connect to even before
     * the user taps a row.
     */
    public AJH730MainActivity() {
        selectDev = DataManager.getInstance().getBleDevice();
    }

    @Override
    public void initViews() {

        mIvBack = findViewById(R.id.iv_back);
        mTvTitle = findViewById(R.id.tv_title);
        mIvBle = findViewById(R.id.iv_ble);
        mIvPower = findViewById(R.id.iv_power);
        mUnSpeak = findViewById(R.id.iv_recommend_img_default);

        mLlResult = findViewById(R.id.ll_result);
        mIvResultSrc = findViewById(R.id.iv_recommend_img);
        mTvResultName = findViewById(R.id.tv_recommend_name);
        mTvOne = findViewById(R.id.tv_recmmed_one);
        mTvTwo = findViewById(R.id.tv_recmmed_two);
        mTvThree = findViewById(R.id.tv_recmmed_three);
        mRlvRecommend = findViewById(R.id.rvl_massage_type);
        // Three tiles per row.
        GridLayoutManager gridManager = new GridLayoutManager(this, 3);
        mRlvRecommend.setLayoutManager(gridManager);

        mIvBack.setOnClickListener(this);
        mIvBle.setOnClickListener(this);
        mIvPower.setOnClickListener(this);
        mLlResult.setOnClickListener(this);
        // mTvTwo gets its listener in initCheckCommend instead, because whether it is clickable
        // depends on the detection result.
        mTvThree.setOnClickListener(this);
    }

    @Override
    public void initDatas() {
        mTvTitle.setText(getResources().getString(R.string.ajh_title));
        // Must run before startScan below, which uses bleListDialog, and before any scan callback,
        // which uses scanDialog.
        initBleListDialog();
        initDialogTip();
        initReCommendAdapter();

        // isConnect looks at the device held by BleGattCallbackImp, so a link made before this
        // screen opened shows as on without rescanning.
        if (isConnect()) {
            mIvBle.setImageResource(R.drawable.ajh_ble_on);
        } else {
            mIvBle.setImageResource(R.drawable.ajh_ble_off);
            startScan();
        }
        showPowerIv();
    }

    private void showPowerIv() {
        // Called at start and again whenever the controller reports a device state or a close, so
        // the icon follows AjhUtils.isAjhOpen.
        if (AjhUtils.isAjhOpen()) {
            mIvPower.setImageResource(R.drawable.ajh_power_on);
        } else {
            mIvPower.setImageResource(R.drawable.ajh_power_off);
        }
    }

    @Override
    protected void onResume() {
        // The card is rebuilt on every resume, so a detection finished in another screen shows up
        // when the user comes back.
        super.onResume();
        //判断推荐图片显示
        initCheckCommend();
    }

    //-------------------蓝牙部分------------------
    private void initBleListDialog() {
        // onDestroy undoes the BleStateListener, receiver and DevDataListener730 registrations made
        // here.
        BleStateManager.getInstance().registerBleStateListener(this);

        BleTransferController730.getInstance().registerDevDataListener(this);

        receiver = new BleBroadCastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // The receiver is only told about Bluetooth adapter state changes.
        registerReceiver(receiver, intentFilter);
        scanDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);

        // Back cannot hide the progress; the code cancels it itself when results, failures or
        // connections arrive.
        scanDialog.setCancelable(false);
        bleListDialog = new BleListDialog(this);
        bleListDialog.setCancelable(false);

        // Sure does nothing until a device has been chosen; a running scan is stopped first and
        // the connection is handed to BleGattCallbackImp.
        bleListDialog.setOnSureClickListener(view -> {
            if (selectDev != null) {
                if (isScanning) {
                    BleManager.getInstance().cancelScan();
                    isScanning = false;
                }
                BleManager.getInstance().connect(selectDev, BleGattCallbackImp.getInstance());
                bleListDialog.dismiss();
            }
        });

        // Cancel stops any running scan and hides the picker without connecting.
        bleListDialog.setOnCancelClickListener(view -> {
            if (isScanning) {
                BleManager.getInstance().cancelScan();
            }
            bleListDialog.dismiss();
        });

        // Refresh runs the whole startScan path again, so the old list is emptied once the new
        // scan starts.
        bleListDialog.setOnRefreshClickListener(view -> {
            bleListDialog.dismiss();
            startScan();
        });
    }

    private void startScan() {
        // Each call replaces the adapter with a new one over the same devices list; the
        // highlighted row is kept by the adapter.
        bleAdapter = new BleAdapter(devices);
        bleListDialog.setLvBleAdapter(bleAdapter);
        // Tapping a row highlights it and stores that device, which the sure button later connects
        // to.
        bleListDialog.setOnLvBleItemClickListener((parent, view, position, id) -> {
            bleAdapter.setSelectPos(position);

            selectDev = devices.get(position);
        });

        // With the adapter off this only asks to enable it and does not scan; the other route into
        // checkPermission is onStateChange with state 0.
        if (!BleManager.getInstance().isBlueEnable()) {
            BleManager.getInstance().enableBluetooth();
        } else {
            checkPermission();
        }
    }

    private void checkPermission() {
        // Scanning is gated on coarse location; when denied, a toast asks the user to allow the
        // permission and nothing else happens.
        AndPermission.with(this).permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .onGranted(permissions -> scan())
                .onDenied(permissions -> ToastUtil.showToast("请允许相关权限在执行此操作", 0))
                .start();
    }

    private void scan() {
        // A scan still running is cancelled so the new one starts fresh.
        if (isScanning) {
            BleManager.getInstance().cancelScan();
        }
        BleManager.getInstance().scan(bleScanner);
    }

    private BleScanCallback bleScanner = new BleScanCallback() {
        @Override
        public void onScanFinished(List<BleDevice> scanResultList) {
            // The progress is hidden here only when nothing named was found; otherwise onScanning
            // already hid it at the first result.
            if (devices.size() == 0 && scanDialog.isShowing()) {
                scanDialog.cancel();
            }
            isScanning = false;
        }

        @Override
        public void onScanStarted(boolean success) {
            // A failed start returns early, leaving the old list, selection and dialogs as they
            // were.
            isScanning = success;
            if (!success) {
                return;
            }
            scanDialog.setMessage("扫描中...");
            if (!scanDialog.isShowing() && !isFinishing())
                scanDialog.show();
            // Each new scan drops the earlier selection and results, so sure cannot connect to a
            // device from a previous list.
            selectDev = null;
            bleAdapter.setSelectPos(-1);
            devices.clear();
        }

        @Override
        public void onScanning(BleDevice result) {
            // Devices with no name are skipped. Example: three results, the first nameless: the
            // second hides the progress and opens the picker, the third is appended to the open
            // list.
            if (!TextUtils.isEmpty(result.getDeviceName())) {
                if (devices.size() == 0 && scanDialog.isShowing()) {
                    scanDialog.cancel();
                }
                devices.add(result);
                bleAdapter.notifyDataSetChanged();
                if (!bleListDialog.isShowing())
                    bleListDialog.show();
            }
        }
    };

    /**
     * False when BleGattCallbackImp holds no device, otherwise asks the BLE manager whether that
     * device is still connected.
     */
    private boolean isConnect() {
        BleDevice device = BleGattCallbackImp.getInstance().getDevice();
        return device != null && BleManager.getInstance().isConnected(device);
    }
    //-------------end-----------------

    //-----------弹框显示--------------
    private void initDialogTip() {
        //判断tuina弹框是否弹出
        int dataTip = (int) SpUtils.get(this, IntentConfigUtils.AJH730TipKey, 0);
        // The stored value defaults to 0; the tip dialog is shown unless the saved value already
        // equals AJH730Tip, the same constant handed to the dialog helper.
        if (IntentConfigUtils.AJH730Tip == dataTip) {
            DialogUtils.dismissDialog();
        } else {
            DialogUtils.setJieduDialog(this, getString(R.string.tuina_dialog_content), IntentConfigUtils.AJH730Tip);
        }
    }
    //-----------判断经络是否检测
    private void initCheckCommend() {
        // The result is held as text, and the literal "null" marks that no detection was done;
        // mTvTwo then becomes a link to start one and the third line is hidden.
        if (FtjConstant.wuyintype.equals("null")) {
            mLlResult.setVisibility(View.GONE);
            mUnSpeak.setVisibility(View.VISIBLE);
            mTvOne.setText("1、您尚未进行经络检测");
            mTvTwo.setText("2、点我立即检测");
            mTvTwo.setOnClickListener(this);
            mTvTwo.setTextColor(getResources().getColor(com.telink.R.color.colorPrimary));
            mTvThree.setVisibility(View.GONE);
        } else {
            mUnSpeak.setVisibility(View.GONE);
            mLlResult.setVisibility(View.VISIBLE);
            // Uses contains, so every wuyin entry found inside the result text rewrites the card
            // and the last match in array order wins; for example, if entries 1 and 3 both occur,
            // the card shows entry 3. With no match the card is shown with its earlier contents.
            for (int i = 0; i < CommonData.wuyin.length; i++) {
                if (FtjConstant.wuyintype.contains(CommonData.wuyin[i])) {
                    mIvResultSrc.setImageResource(CommonData.recommendImageIds[i]);
                    mTvResultName.setText(CommonData.wuyin[i] + "推拿手法");
                    mTvOne.setText("1、您的经络检测类型为" + FtjConstant.wuyintype);
                    mTvTwo.setText("2、建议您选用" + CommonData.wuyin[i] + "推拿手法");
                    mTvThree.setText("3、" + "点我再次检测");
                    // The detection link moves from the second line to the third, which now starts
                    // a new detection.
                    mTvTwo.setOnClickListener(null);
                    mTvTwo.setTextColor(getResources().getColor(R.color.color_ff000000));
                    mTvThree.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    //-----------手法选择----------------
    private void initReCommendAdapter() {
        // One tile per name, with its picture taken from the same index of reCommendPic.
        mAutoBeanList = new ArrayList<>();
        for (int i = 0; i < reCommendName.length; i++) {
            AjhAutoBean massageTypeBean = new AjhAutoBean();
            massageTypeBean.setName(reCommendName[i]);
            massageTypeBean.setImageId(reCommendPic[i]);
            mAutoBeanList.add(massageTypeBean);
        }
        AutoAdapter autoAdapter = new AutoAdapter();
        mRlvRecommend.setAdapter(autoAdapter);
        autoAdapter.setAutoBeans(mAutoBeanList);
        autoAdapter.setOnItemClickListener(new AutoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String position, int index) {
                // Uses BleStateManager's connection flag, while the icons use isConnect; without a
                // link the tap starts a scan instead of opening a screen.
                if (BleStateManager.getInstance().isConnected()) {
                    toRespond(position);
                } else {
                    startScan();
                }
            }
        });
    }

    //---------------跳转推拿手法-------------
    private void toRespond(String title) {
        // Every route needs the chair to report open; otherwise a toast asks the user to turn it
        // on first.
        if (!AjhUtils.isAjhOpen()) {
            Toast.makeText(this, "请先开启按摩椅", Toast.LENGTH_SHORT).show();
            return;
        }
        // Three fixed titles each pick their own screen, and any other title opens
        // AJH730AutoActivity; every screen receives the title as the AJH730Title extra.
        if ("更多按摩".equals(title)) {
            mIntent = new Intent(this, AJH730MoreActivity.class);
            mIntent.putExtra(IntentConfigUtils.AJH730Title, title);
            startActivity(mIntent);
        } else if ("酸痛检测".equals(title)) {
            mIntent = new Intent(this, AJH730AcheDetectionActivity.class);
            mIntent.putExtra(IntentConfigUtils.AJH730Title, title);
            startActivity(mIntent);
        } else if ("高级按摩".equals(title)) {
            mIntent = new Intent(this, AJH730AdvancedActivity.class);
            mIntent.putExtra(IntentConfigUtils.AJH730Title, title);
            startActivity(mIntent);
        } else {
            mIntent = new Intent(this, AJH730AutoActivity.class);
            mIntent.putExtra(IntentConfigUtils.AJH730Title, title);
            startActivity(mIntent);
        }
    }

    /**
     * Writes commands730 at each index whose commandNames730 entry equals title; with no match
     * nothing is sent.
     */
    private void startRespond(String title) {
        for (int i = 0; i < CommonData.commandNames730.length; i++) {
            if (title.equals(CommonData.commandNames730[i])) {
                BleTransferController730.getInstance().writeNormalCommand(CommonData.commands730[i]);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Both detection lines lead to bindShi; the card needs a link and otherwise starts a scan.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_recmmed_three:
                bindShi();
                break;
            case R.id.ll_result:
                if(BleStateManager.getInstance().isConnected()){
                    // Here the result must equal a wuyin entry exactly, and that index picks the
                    // title from recommendTechnique730.
                    for (int i = 0; i < CommonData.wuyin.length; i++) {
                        if (FtjConstant.wuyintype.equals(CommonData.wuyin[i])) {
                            toRespond(CommonData.recommendTechnique730[i]);
                        }
                    }
                }else{
                    startScan();
                }

                break;
            case R.id.tv_recmmed_two:
                bindShi();
                break;
            case R.id.iv_power:
                openOrClose();
                break;
            case R.id.iv_ble:
                bleControl();
                break;
        }
    }

    private void openOrClose() {
        // Sends "55" while the chair reports open and "25" otherwise; the icon is not changed here
        // but follows the controller's later replies.
        if (AjhUtils.isAjhOpen()) {
            BleTransferController730.getInstance().writeNormalCommand("55");
        } else {
            BleTransferController730.getInstance().writeNormalCommand("25");
        }
    }

    private void bleControl() {
        // Disconnects selectDev while isConnect reports a link, otherwise starts a scan.
        if (isConnect()) {
            BleManager.getInstance().disconnect(selectDev);
        } else {
            startScan();
        }
    }

    private void bindShi() {
        Member loginMember = LoginControllor.getLoginMember();
        // Only a member whose bind card value is exactly "1" can start detection; anyone else gets
        // a one-button dialog saying they are not a member.
        if (loginMember.getBindCard() == null || !loginMember.getBindCard().equals("1")) {
            DialogUtils.setDialogOneBtn(this, "您还不是会员", null);
        } else {
            String oneSay = SharedPreferenceUtil.getOneSay();
            // When the stored flag is the text "true" OneSayActivity opens; otherwise tagMassage
            // is saved as 2 before BianShiActivity starts.
            if (null != oneSay && oneSay.equals("true")) {
                startActivity(new Intent(this, OneSayActivity.class));
            } else {
                Intent intent = new Intent(this, BianShiActivity.class);
                SpUtils.put(this, "tagMassage", 2);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // receiver is set only in initBleListDialog, so this check skips the unregistering when
        // that method never ran.
        if (receiver != null) {
            unregisterReceiver(receiver);
            BleStateManager.getInstance().unRegisterBleStateListener(this);
            BleTransferController730.getInstance().unRegisterDevDataListener(this);
        }
    }

    @Override
    public void onStateChange(int state) {
        // Case 0 re-enters checkPermission; 4 shows the connecting message; 5 and 2 hide the
        // progress, set the icon off or on and toast failure or success; 1 and 3 set the icon off
        // and toast that the link dropped. Any other value does nothing.
        switch (state) {
            case 0:
                checkPermission();
                break;

            case 4:
                scanDialog.setMessage("设备连接中");
                if (!scanDialog.isShowing() && !isFinishing())
                    scanDialog.show();
                break;

            case 5:
                if (scanDialog.isShowing()) {
                    scanDialog.cancel();
                }
                mIvBle.setImageResource(R.drawable.ajh_ble_off);
                ToastUtil.showToast("连接失败", 0);
                break;

            case 2:
                if (scanDialog.isShowing()) {
                    scanDialog.cancel();
                }
                mIvBle.setImageResource(R.drawable.ajh_ble_on);
                ToastUtil.showToast("连接成功", 0);
                break;

            case 1:
            case 3:
                mIvBle.setImageResource(R.drawable.ajh_ble_off);
                ToastUtil.showToast("连接中断", 0);
                break;

        }
    }

    @Override
    public void onDevClose730() {
        // Refreshes the power icon and resets the chair state held by MassageArmchair730.
        showPowerIv();
        MassageArmchair730.getInstance().clearInstance();
    }

    @Override
    public void onDevStateReply730() {
        showPowerIv();
    }

    @Override
    public void onSendReply730(String workMode, String pos) {
        // An empty reply is ignored; "AA" or "FF" toasts that opening failed, and any other value
        // opens AJH730AutoActivity with workMode as its title.
        if (TextUtils.isEmpty(pos)){
            return;
        }
        if (pos.equals("AA")||pos.equals("FF")){
            ToastUtil.showToast("打开失败",0);
        }else{
            mIntent = new Intent(this, AJH730AutoActivity.class);
            mIntent.putExtra(IntentConfigUtils.AJH730Title, workMode);
            startActivity(mIntent);
        }
    }
}
