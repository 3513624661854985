/*
 * Runs the massage-chair home screen. It builds a recommended massage from the meridian type in
 * FtjConstant.wuyintype, shows the fixed and favorited programs, and manages the Bluetooth link to
 * the chair. onCreate builds the dialogs, the recommendation and the views, then connectBle scans
 * unless a stored device is already connected. Scan results either fill a pick list or, when an
 * address was saved before, lead to an automatic connectDevice call. Recommendation and favorite
 * clicks check the link and the chair's power state; when power is off they send "25" and set a
 * pending flag, which refershUI consumes once a device reply reports power on, and then open the
 * matching massage screen.
 */
package com.jalsato;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigman.wmzx.customcardview.library.CardView;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.lorvanix.ky3h.R;
import com.lorvanix.ky3h.collectdata.CDRequestUtils;
import com.tordador.fragment.FtjConstant;
import com.tordador.utils.DialogUtils;
import com.tordador.utils.PackageUtils;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.android.hcy.user.Member;
import com.selsarix.android.hcy.utils.SpUtils;
import com.selsarix.android.hcy.voicediagnosis.BianShiActivity;
import com.selsarix.hcyandroid.music.SharedUtils;
import com.selsarix.hcyandroid.tabbar.home_jczs.OneSayActivity;
import com.selsarix.hcyandroid.util.SharedPreferenceUtil;
import com.jalsato.ajh730.ViewUtil;
import com.jalsato.ajhcommon.CommonData;
import com.melrirex.ble530a730.bean.MassageArmchair530;
import com.melrirex.ble530a730.ble.BleTransferController530;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the power icon, the Bluetooth icon, the recommendation card and
 * its result area, all routed through onClick. The autoBeans list and the 530 device callbacks
 * come from AjhMyBaseActivity.
 */
public class AjhMassageMainActivity extends AjhMyBaseActivity implements View.OnClickListener {
    //各五音类型对应的板块ID，最后一项为默认值0
    private static final String SUBJECT_ID[] = {"19","20","18","17","16","22","25","21","24","23",
            "29","27","28","30","26","33","31","32","34","35","38","39","37","40","36",
            "0"
    };
    private TextView tv_recmmed_three;
    private ImageView iv_power, iv_ble;
    private TextView tv_recmmed_two;
    private TextView tv_recmmed_one;
    private CardView cv_recommend_massage;
    private RecyclerView rvlMassageType;
    private BleAdapter adapter;
    private Dialog bleDialog;
    private ProgressDialog connectDialog, scanDialog;
    protected BleDevice device;
    private ImageView iv_recommend_img_default;
    private ImageView ivRecommendImg;
    private TextView tvRecommendName;
    private List<AjhAutoBean> favorites;
    private AutoAdapter autoAdapter;
    private LinearLayout ll_result;
    private ImageView iv_power_big;
    /**
     * recommendImageIds, recommendNames, recommendCommands, recommendTypeId and wuyin are parallel
     * arrays of 26 entries read with the same index: five per group for indices 0 to 24, and index
     * 25 as the default used when no detection result exists.
     */
    private final int[] recommendImageIds = {
            R.drawable.ftj_gong, R.drawable.ftj_gong, R.drawable.ftj_gong, R.drawable.ftj_gong, R.drawable.ftj_gong,
            R.drawable.ftj_shang, R.drawable.ftj_shang, R.drawable.ftj_shang, R.drawable.ftj_shang, R.drawable.ftj_shang,
            R.drawable.ftj_jue, R.drawable.ftj_jue, R.drawable.ftj_jue, R.drawable.ftj_jue, R.drawable.ftj_jue,
            R.drawable.ftj_zhi, R.drawable.ftj_zhi, R.drawable.ftj_zhi, R.drawable.ftj_zhi, R.drawable.ftj_zhi,
            R.drawable.ftj_yu, R.drawable.ftj_yu, R.drawable.ftj_yu, R.drawable.ftj_yu, R.drawable.ftj_yu,
            R.drawable.ajh_shoulder_neck_4d_recommed2  //未检测时的默认图片
    };
    /**
     * Names are shown on the recommendation card and passed as "typeName" to the massage screen.
     */
    private final String recommendNames[] = {
            "少宫推拿手法", "左角宫推拿手法", "上宫推拿手法", "加宫推拿手法", "大宫推拿手法",
            "少商推拿手法", "左商推拿手法", "上商推拿手法", "右商推拿手法", "釱商推拿手法",
            "少角推拿手法", "判角推拿手法", "上角推拿手法", "釱角推拿手法", "大角推拿手法",
            "少徵推拿手法", "判徵推拿手法", "上徵推拿手法", "右徵推拿手法", "质徵推拿手法",
            "少羽推拿手法", "桎羽推拿手法", "上羽推拿手法", "众羽推拿手法", "大羽推拿手法",
            "" //未检测时的默认名称
    };
    /**
     * The code reads these only in fromRecommendToMassage, where "7:" picks the senior screen.
     * Only index 7 (上商) holds "7:".
     */
    private final String recommendCommands[] = {
            "3<", "3<", "3;", "35", "2J",
            "2F", "3=", "7:", "2<", "2;",
            "3E", "37", "39", "2=", "36",
            "3F", "2H", "3G", "2G", "2G",
            "34", "34", "2I", "38", "2E",
            "2;"
    };
    /**
     * Passed as the "typeId" extra. Index 7 holds 99, the same value fromRecommendToMassage sends
     * for the "7:" case.
     */
    private final int[] recommendTypeId = {
            18, 18, 5, 13, 11,
            7, 19, 99, 1, 0,
            20, 15, 4, 2, 14,
            21, 10, 22, 9, 9,
            12, 12, 8, 16, 3,
            0
    };
    /**
     * Each entry is tested with FtjConstant.wuyintype.contains(...). The last entry, "null",
     * matches when wuyintype is the string "null", which selects the default slot.
     */
    private final String wuyin[] = {
            "少宫", "左角宫", "上宫", "加宫", "大宫",
            "少商", "左商", "上商", "右商", "釱商",
            "少角", "判角", "上角", "釱角", "大角",
            "少徵", "判徵", "上徵", "右徵", "质徵",
            "少羽", "桎羽", "上羽", "众羽", "大羽", "null"
    };
    /**
     * Rebuilt by initRecommend and setRecommedMassage. initView dereferences it, so it must be set
     * before initView runs.
     */
    private AjhAutoBean recommendAutobean;
    private String TAG = AjhMassageMainActivity.class.getSimpleName();
    //申请位置权限
    private String[] permissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    /**
     * Holds named scan results and backs BleAdapter, so the pick list and item positions refer to
     * this list. It is cleared when a scan starts and when a connection starts.
     */
    private List<BleDevice> devices = new ArrayList<>();
    /**
     * Holds the last connected chair address, or "empty". "empty" makes a scan open the pick list
     * instead of auto-connecting when the scan finishes.
     */
    protected String ajhDevice;
    /**
     * Reset at every scan finish; it stays false when no scanned address matches ajhDevice, which
     * shows the failure dialog.
     */
    private boolean findDevice;
    /**
     * Tracks whether a scan is running so that cancel, rescan and connect can stop it first. It is
     * set from onScanStarted's success flag and cleared in onScanFinished.
     */
    private boolean isScanning = false;
    private boolean powerOnByRecommendClick;  //因为点击推拿音，且椅子处于关机状态，则需要先开机，开机后去调用fromRecommendToMassage()方法，利用该标记位进行该操作的判断
    private boolean powerOnByFravoriteItemClick; //因为点击收藏部分的，且椅子处于关机状态，则需要先开机，开机后去调用fromFavriteToMassage()方法，利用该标记位进行该操作的判断
    /**
     * Position and name of the clicked favorite, kept so refershUI can replay the click after the
     * chair powers on.
     */
    private int powerOnByFravoriteItemClickPosition;
    private String powerOnByFravoriteItemClickStr;
    /**
     * The four reason texts fill the recommendation area. In recommend_reason2, the "上宫" text is
     * replaced by the detected type.
     */
    private String recommend_reason1 = "1、您的经络检测类型为";
    private String recommend_reason2 = "2、建议您选用上宫推拿手法";
    private String recommend_reason3 = "1、您尚未进行经络检测";
    private String recommend_reason4 = "2、点我立即检测";
    private String meridianType = "null";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");
        setContentView(R.layout.activity_ajh_massage_main);

        // The stored value defaults to 0. Only the value 2 suppresses the intro dialog; any other
        // value shows it.
        int dialogNoTips = (int) SpUtils.get(this,"dialogNoTips",0);
        if(dialogNoTips == 2){
            DialogUtils.dismissDialog();
        }else{
            DialogUtils.setJieduDialog(AjhMassageMainActivity.this, getString(R.string.tuina_dialog_content),2);
        }

        // The device stored in DataManager is shared with other screens. It may be null when
        // nothing has been connected.
        device = DataManager.getInstance().getBleDevice();

        // bleOperation must run before connectBle, because the scan callbacks use scanDialog,
        // bleDialog and adapter. initRecommend must run before initView, because initView reads
        // recommendAutobean.
        bleOperation();
        //设置推荐推拿类型
        initRecommend();
        initView();
        //连接蓝牙
        connectBle();
        // The saved address defaults to "empty" when none was stored, which routes scans to the
        // manual pick list.
        ajhDevice = SharedUtils.getString(this, "ajhDevice", "empty");
    }

    /**
     * 默认展示的推荐推拿
     */
    private void initRecommend() {
        // Every index is checked and the last match wins. For example, wuyintype "少羽" matches only
        // index 20, giving command "34" and typeId 12. If nothing matches, recommendAutobean keeps
        // its previous value.
        for(int i = 0 ; i< recommendNames.length ; i++){
            if (FtjConstant.wuyintype.contains(wuyin[i])) {
                recommendAutobean = new AjhAutoBean();
                recommendAutobean.setImageId(recommendImageIds[i]);
                recommendAutobean.setCommand(recommendCommands[i]);
                recommendAutobean.setName(recommendNames[i]);
                recommendAutobean.setTypeId(recommendTypeId[i]);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on every resume, so favorites toggled elsewhere and a changed
        // FtjConstant.wuyintype both show up when the user returns to this screen.
        initFavorite();
        refershUI();
        //设置推荐推拿类型
        initRecommend();
        setRecommedMassage();
    }

    private void initFavorite() {
        // The first pass adds the fixed program names in autoBeans order. The second pass adds any
        // item whose saved favorite flag is true. autoAdapter must already exist, which initView
        // guarantees before onResume.
        favorites = new ArrayList<>();
        for (int i = 0; i < autoBeans.size(); i++) {
            AjhAutoBean autoBean = autoBeans.get(i);
            if ("大师精选".equals(autoBean.getName())
                    || "活血循环".equals(autoBean.getName())
                    || "美臀塑型".equals(autoBean.getName())
                    || "肩颈4D".equals(autoBean.getName())
                    || "运动派".equals(autoBean.getName())
                    || "低头族".equals(autoBean.getName())
                    || autoBean.getName().equals("酸痛检测")
                    || autoBean.getName().equals("高级按摩")
                    ) {
                favorites.add(autoBean);
            }
        }
        for (int i = 0; i < autoBeans.size(); i++) {
            AjhAutoBean autoBean = autoBeans.get(i);
            if ("大师精选".equals(autoBean.getName())
                    || "活血循环".equals(autoBean.getName())
                    || "美臀塑型".equals(autoBean.getName())
                    || "肩颈4D".equals(autoBean.getName())
                    || "运动派".equals(autoBean.getName())
                    || "低头族".equals(autoBean.getName())
                    || autoBean.getName().equals("酸痛检测")
                    || autoBean.getName().equals("高级按摩")
                    ) {
                //固定项已在上面添加
            }
            // queryFavoriteStatus also writes the flag back onto the bean, so the adapter can draw
            // favorite state from the bean itself.
            if (queryFavoriteStatus(autoBean)) {
                favorites.add(autoBean);
            }
        }
        // The "更多按摩" entry is always appended last, with no command or type set. Click handlers
        // recognise it by its name and open AjhMoreMassageActivity instead of a program.
        AjhAutoBean more = new AjhAutoBean();
        more.setImageId(R.drawable.more_massage);
        more.setName("更多按摩");
        favorites.add(more);
        autoAdapter.setAutoBeans(favorites);
    }

    private boolean queryFavoriteStatus(AjhAutoBean autoBean) {
        // The favorite flag is keyed by the program's name in SharedUtils and is false when it was
        // never stored.
        boolean collection = SharedUtils.getBoolean(this, autoBean.getName(), false);
        autoBean.setFavorite(collection);
        return collection;
    }


    protected void bleOperation() {
        // 初始化BleManager
        BleManager.getInstance().init(getApplication(), CommonData.key, CommonData.AppId);
        // 对话框
        bleDialog = new Dialog(this, R.style.dialog);
        bleDialog.getWindow().addFlags(Window.FEATURE_NO_TITLE);
        bleDialog.setContentView(R.layout.ajh_layout_ble_list);
        ListView lv_ble = (ListView) bleDialog.findViewById(R.id.lv_ble);
        adapter = new BleAdapter();
        lv_ble.setAdapter(adapter);
        lv_ble.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("retrofit","=====蓝牙点击监听=====");
                // Clicking a list item only selects it; connecting happens through btn_connect.
                // The position indexes devices, the same list the adapter draws.
                device = devices.get(position);
            }
        });

        device = DataManager.getInstance().getBleDevice();

        bleDialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scan is stopped on cancel because, with ajhDevice "empty", each onScanning
                // call reopens bleDialog while the scan runs.
                if (isScanning) {
                    BleManager.getInstance().cancelScan();
                    isScanning = false;
                }
                bleDialog.dismiss();
            }
        });
        bleDialog.findViewById(R.id.btn_connect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // device may still hold the DataManager device, so pressing connect without
                // picking an item connects that one. Only a null device makes this a no-op.
                if (device == null) {
                    return;
                }
                BleManager.getInstance().connect(device, new BleGattCallback() {
                    @Override
                    public void onStartConnect() {
                        // Starting a connection closes the picker and stops the scan, so further
                        // results do not reopen the dialog.
                        connectDialog.show();
                        bleDialog.dismiss();
                        devices.clear();
                        if (isScanning) {
                            BleManager.getInstance().cancelScan();
                            isScanning = false;
                        }
                    }

                    @Override
                    public void onConnectFail(BleDevice bleDevice, BleException exception) {
                        iv_ble.setImageResource(R.drawable.ajh_ble_off);
                        connectDialog.dismiss();
                        Toast.makeText(AjhMassageMainActivity.this, "设备连接失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                        iv_ble.setImageResource(R.drawable.ajh_ble_on);
                        connectDialog.dismiss();
                        // Publishes the connected device for other screens and saves its address
                        // to SharedUtils. The ajhDevice field itself is not updated on this path;
                        // connectDevice does update it.
                        DataManager.getInstance().setBleDevice(device);
                        String address = device.getDevice().getAddress();
                        SharedUtils.saveString(AjhMassageMainActivity.this, "ajhDevice", address);
                        //开启蓝牙通知
                        BleTransferController530.getInstance().openBleIndicate();
                    }

                    @Override
                    public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                        iv_ble.setImageResource(R.drawable.ajh_ble_off);
                        Toast.makeText(AjhMassageMainActivity.this, "连接断开", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        // Both progress dialogs are non-cancelable, so only the scan and connect callbacks dismiss
        // them.
        scanDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
        scanDialog.setCancelable(false);
        scanDialog.setMessage("正在扫描蓝牙设备...");

        connectDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
        connectDialog.setCancelable(false);
        connectDialog.setMessage("正在连接蓝牙设备...");
    }

    public void initView() {
        tv_recmmed_one = findViewById(R.id.tv_recmmed_one);
        tv_recmmed_two = findViewById(R.id.tv_recmmed_two);
        tv_recmmed_three = findViewById(R.id.tv_recmmed_three);
        // The third reason line starts the meridian detection flow, like the link that
        // setRecommedMassage adds in the no-result case.
        tv_recmmed_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doBianShi();
            }
        });
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("推拿");
        iv_power = findViewById(R.id.iv_power);
        iv_power.setOnClickListener(this);

        iv_ble = findViewById(R.id.iv_ble);
        iv_ble.setVisibility(View.VISIBLE);
        iv_ble.setOnClickListener(this);
        // The favorite icon in the shared title bar is hidden on this screen.
        findViewById(R.id.iv_favorite).setVisibility(View.GONE);
        findViewById(R.id.iv_back_big).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        cv_recommend_massage = findViewById(R.id.cv_recommend_massage);
        cv_recommend_massage.setOnClickListener(this);

        ll_result = findViewById(R.id.ll_result);
        ll_result.setOnClickListener(this);

        //未进行经络检测时显示的默认图片
        iv_recommend_img_default = (ImageView) findViewById(R.id.iv_recommend_img_default);
        // Stays hidden until setRecommedMassage finds no detection result.
        iv_recommend_img_default.setVisibility(View.GONE);

        ivRecommendImg = (ImageView) findViewById(R.id.iv_recommend_img);
        tvRecommendName = (TextView) findViewById(R.id.tv_recommend_name);
        // Relies on initRecommend having set recommendAutobean. The handler later redraws these
        // views when a result exists.
        ivRecommendImg.setImageResource(recommendAutobean.getImageId());
        tvRecommendName.setText(recommendAutobean.getName());
        // Called only after the views it touches have been found. onResume calls it again.
        setRecommedMassage();


        rvlMassageType = findViewById(R.id.rvl_massage_type);
        // Programs are laid out three per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rvlMassageType.setLayoutManager(layoutManager);
        autoAdapter = new AutoAdapter();
        autoAdapter.setOnItemClickListener(new AutoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String name, int position) {
                // The "more" entry opens its screen without any Bluetooth check.
                if ("更多按摩".equals(name)) {
                    Intent intent = new Intent(AjhMassageMainActivity.this, AjhMoreMassageActivity.class);
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else {
                    // The device is re-read from DataManager because other screens or callbacks
                    // may have replaced or cleared it.
                    device = DataManager.getInstance().getBleDevice();
                    if (device != null) {
                        if (!BleManager.getInstance().isConnected(device)) {
                            Toast toast = Toast.makeText(AjhMassageMainActivity.this, "请先连接蓝牙", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        } else {
                            // Power state 0 sends "25" and stores the click for refershUI to
                            // replay. State 1 opens the program directly. Any other value does
                            // nothing.
                            int powerOn = MassageArmchair530.getInstance().getPowerOn();
                            if (powerOn == 0) {
                                BleTransferController530.getInstance().writeNormalCommand("25");
                                powerOnByFravoriteItemClick = true;
                                powerOnByFravoriteItemClickPosition = position;
                                powerOnByFravoriteItemClickStr = name;
                            } else if (powerOn == 1) {
                                fromFavriteToMassage(name, position);
                            }
                        }
                    } else {
                        Toast toast = Toast.makeText(AjhMassageMainActivity.this, "请先连接蓝牙", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }
            }
        });
        rvlMassageType.setAdapter(autoAdapter);
    }

    private void fromFavriteToMassage(String name, int position) {
        if ("更多按摩".equals(name)) {
            Intent intent = new Intent(AjhMassageMainActivity.this, AjhMoreMassageActivity.class);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            // The screen is chosen by name: 高级按摩 and 肩颈4D go to AjhSeniorActivity, 酸痛检测 to
            // AjhAcheDetectionActivity, and everything else to AjhAutoMassageActivity. Each branch
            // records its start-time key first, except ache detection.
            if ("高级按摩".equals(name) || "肩颈4D".equals(name)) {
                SpUtils.put(AjhMassageMainActivity.this, "massageAdvanceStartTime", System.currentTimeMillis());
                Intent intent = new Intent(AjhMassageMainActivity.this, AjhSeniorActivity.class);
                // position must still index the current favorites list. The list is rebuilt in
                // onResume.
                intent.putExtra("typeId", favorites.get(position).getTypeId());
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            } else {
                if ("酸痛检测".equals(name)) {
                    Intent intent2 = new Intent(AjhMassageMainActivity.this, AjhAcheDetectionActivity.class);
                    intent2.putExtra("typeId", favorites.get(position).getTypeId());
                    startActivity(intent2);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else {
                    SpUtils.put(AjhMassageMainActivity.this, "massageEffectStartTime", System.currentTimeMillis());
                    Intent intent = new Intent(AjhMassageMainActivity.this, AjhAutoMassageActivity.class);
                    intent.putExtra("typeId", favorites.get(position).getTypeId());
                    intent.putExtra("typeName", favorites.get(position).getName());
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            }
        }
    }

    /**
     * Either shows the "not yet detected" layout or asks mHandler to draw the detected result.
     */
    private void setRecommedMassage(){
        Log.e("retrofit","======wenyintype===="+ FtjConstant.wuyintype);
        // This compares against the literal string "null", the same value as the last wuyin entry,
        // so initRecommend also lands on the default slot.
        if (FtjConstant.wuyintype.equals("null")) {
            recommendAutobean = new AjhAutoBean();
            recommendAutobean.setImageId(recommendImageIds[recommendImageIds.length - 1]);
            recommendAutobean.setCommand(recommendCommands[recommendCommands.length - 1]);
            recommendAutobean.setName(recommendNames[recommendNames.length - 1]);
            recommendAutobean.setTypeId(recommendTypeId[recommendTypeId.length - 1]);
            iv_recommend_img_default.setVisibility(View.VISIBLE);
            iv_recommend_img_default.setImageResource(R.drawable.ajh_shoulder_neck_4d_recommed2);
            ll_result.setVisibility(View.GONE);
            tv_recmmed_one.setText(recommend_reason3);
            tv_recmmed_two.setText(recommend_reason4);
            tv_recmmed_three.setVisibility(View.GONE);
            tv_recmmed_two.setTextColor(Color.parseColor("#1E82D2"));
            // In the no-result state, the second reason line becomes a blue link to detection. The
            // handler removes this listener once a result exists.
            tv_recmmed_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doBianShi();
                }
            });
        }else {
            ll_result.setVisibility(View.VISIBLE);
            iv_recommend_img_default.setVisibility(View.GONE);
            // The worker thread only posts message 1. The views are changed in mHandler, on the
            // thread whose looper it was bound to.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 1;
                    mHandler.sendMessage(message);
                }
            }).start();
        }
    }
    /**
     * Created while the activity is constructed, so the no-argument Handler binds to that thread's
     * looper, and handleMessage runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                ivRecommendImg.setImageResource(recommendAutobean.getImageId());
                tvRecommendName.setText(recommendAutobean.getName());
                tv_recmmed_one.setText(recommend_reason1 + FtjConstant.wuyintype);
                // For example, wuyintype "少羽" turns the line into "2、建议您选用少羽推拿手法".
                tv_recmmed_two.setText(recommend_reason2.replace("上宫",FtjConstant.wuyintype));
                tv_recmmed_two.setTextColor(Color.parseColor("#ff000000"));
                // Clears the detection link that the no-result branch attached, and restores black
                // text.
                tv_recmmed_two.setOnClickListener(null);
                tv_recmmed_three.setVisibility(View.VISIBLE);
            }
            super.handleMessage(msg);
        }
    };

    private void doBianShi() {
        // Only members whose bindCard is "1" may run detection. OneSayActivity is chosen when the
        // stored oneSay flag is "true"; otherwise BianShiActivity opens with tagMassage set to 2.
        Member loginMember = LoginControllor.getLoginMember();
        if (loginMember.getBindCard() != null && loginMember.getBindCard().equals("1")) {
            String oneSay = SharedPreferenceUtil.getOneSay();
            if (oneSay != null && oneSay.equals("true")) {
                startActivity(new Intent(AjhMassageMainActivity.this, OneSayActivity.class));
            } else {
                Intent intent_mh = new Intent(this, BianShiActivity.class);
                SpUtils.put(this, "tagMassage", 2);
                startActivity(intent_mh);
            }
        } else {
            DialogUtils.setDialogOneBtn(AjhMassageMainActivity.this, "您还不是会员", null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reports the visit with the stored menuStartTime, which is 0 when never set, along with
        // the member id and app version name.
        long menuStartTime = (long) SpUtils.get(AjhMassageMainActivity.this, "menuStartTime", 0L);
        CDRequestUtils.getVisit(LoginControllor.getLoginMember().getId() + "", "33", menuStartTime, PackageUtils.getVersionName(this), "");
    }

    @Override
    public void onDevStateReply530() {
        super.onDevStateReply530();
        refershUI();
    }

    @Override
    public void onSendReply530(String s, String s1) {
        super.onSendReply530(s, s1);
        Log.d(TAG, "onSendReply s: " + s + "s1: " + s1);
        refershUI();
    }

    @Override
    public void onDevClose530() {
        super.onDevClose530();
        // Only the power icon changes here; the Bluetooth icon is left as it is.
        iv_power.setImageResource(R.drawable.ajh_power_off);
    }

    /**
     * The power icon shows on only when the chair reports 1 and the link is up. The Bluetooth icon
     * is updated only when a device is known.
     */
    private void refershUI() {
        int powerOn = MassageArmchair530.getInstance().getPowerOn();
        boolean connected = BleManager.getInstance().isConnected(device);
        if (iv_power != null) {
            if (powerOn == 1 && connected) {
                iv_power.setImageResource(R.drawable.ajh_power_on);
            } else {
                iv_power.setImageResource(R.drawable.ajh_power_off);
            }
        }
        if (device != null) {
            if (connected) {
                iv_ble.setImageResource(R.drawable.ajh_ble_on);
            } else {
                iv_ble.setImageResource(R.drawable.ajh_ble_off);
            }
        }
        // Both flags are cleared before navigating, so the next reply cannot open the screen
        // again. The recommendation check runs first, so if both flags were set, the favorite
        // replay is dropped.
        if (powerOnByRecommendClick && powerOn == 1) {
            powerOnByRecommendClick = false;
            powerOnByFravoriteItemClick = false;
            fromRecommendToMassage();
        }
        if (powerOnByFravoriteItemClick && powerOn == 1) {
            powerOnByRecommendClick = false;
            powerOnByFravoriteItemClick = false;
            fromFavriteToMassage(powerOnByFravoriteItemClickStr, powerOnByFravoriteItemClickPosition);
        }
    }

    /**
     * A scan, after the permission check, happens only when no stored device exists or the stored
     * one is not connected.
     */
    protected void connectBle() {
        BleDevice bleDevice = DataManager.getInstance().getBleDevice();
        if (bleDevice == null || !BleManager.getInstance().isConnected(bleDevice)) {
            checkPermission();
        }
    }

    private void checkPermission() {
        // From API 23, location permission is checked at runtime. Only coarse location is checked,
        // but both permissions are requested under code 100, which onRequestPermissionsResult
        // matches.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, 100);
            } else {
                scanBle();
            }
        } else {
            scanBle();
        }
    }

    protected void scanBle() {
        // 检测蓝牙开启
        if (!BleManager.getInstance().isBlueEnable()) {
            // With Bluetooth off, this only asks to enable it and does not scan. The scan starts
            // later from onBleStateChange when STATE_ON arrives.
            BleManager.getInstance().enableBluetooth();
        } else {
            // A running scan is cancelled and the list emptied, so each scan starts from an empty
            // pick list.
            if (isScanning) {
                BleManager.getInstance().cancelScan();
                isScanning = false;
            }
            devices.clear();
            BleManager.getInstance().scan(new BleScanCallback() {
                @Override
                public void onScanStarted(boolean success) {
                    // A scan that failed to start gets no finish callback, so it shows no dialog.
                    isScanning = success;
                    // When the scan fails to start, isScanning stays false and no progress dialog
                    // is shown.
                    if (!success) {
                        return;
                    }
                    scanDialog.show();
                }

                @Override
                public void onScanning(BleDevice bleDevice) {
                    // Devices without a name are never listed, so they can neither be picked nor
                    // matched for auto-connect.
                    if (!TextUtils.isEmpty(bleDevice.getDeviceName())) {
                        devices.add(bleDevice);
                        adapter.notifyDataSetChanged();
                    }
                    // This check runs for every result, named or not. With no saved address, the
                    // first result replaces the progress dialog with the pick list.
                    if (ajhDevice.equals("empty")) {
                        //本地缓存中没有蓝牙信息，则弹窗选择蓝牙列表中对应的蓝牙
                        if (scanDialog.isShowing()) {
                            scanDialog.dismiss();
                        }
                        if (!bleDialog.isShowing()) {
                            bleDialog.show();
                        }
                    } else {
                        //如果已经连接过该按摩椅，则在扫描结束后自动连接到上次使用的蓝牙
                        if (bleDialog.isShowing()) {
                            bleDialog.dismiss();
                        }
                    }
                }

                @Override
                public void onScanFinished(List<BleDevice> scanResultList) {
                    // Finishing always dismisses the progress dialog. Auto-connect is attempted
                    // only when an address was saved.
                    isScanning = false;
                    if (scanDialog.isShowing()) {
                        scanDialog.dismiss();
                    }
                    if (!ajhDevice.equals("empty")) {
                        findDevice = false;
                        // Only named devices are searched, and the first one whose address equals
                        // ajhDevice is connected.
                        for (BleDevice bleDevice : devices) {
                            String address = bleDevice.getDevice().getAddress();
                            if (!TextUtils.isEmpty(address) && address.equals(ajhDevice)) {
                                device = bleDevice;
                                // 连接设备
                                if (device == null) {

                                    return;
                                }
                                connectDevice();
                                findDevice = true;
                                break;
                            }
                        }
                        // When no scanned address matched, a failure dialog is shown and no
                        // connection is attempted.
                        if (!findDevice) {
                            DialogUtils.setDialogOneBtn(AjhMassageMainActivity.this, "设备连接失败", null);
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onBleStateChange(int state) {
        super.onBleStateChange(state);
        // Bluetooth turning off clears the shared device and both icons. Turning on repeats the
        // permission check, which leads to a scan.
        if (state == BluetoothAdapter.STATE_OFF) {
            // 蓝牙关闭
            iv_ble.setImageResource(R.drawable.ajh_ble_off);
            iv_power.setImageResource(R.drawable.ajh_power_off);
            DataManager.getInstance().setBleDevice(null);
        } else if (state == BluetoothAdapter.STATE_ON) {
            // 蓝牙开启
            checkPermission();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // i stays 1 unless a result is denied. An empty grantResults array therefore still
            // starts a scan.
            int i = 1;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    i = 0;
                }
            }
            if (i == 1) {
                scanBle();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_power:
                // Connected: toggles with "28" when powered and "25" otherwise. The icon only
                // changes when a later reply reaches refershUI.
                if (BleManager.getInstance().isConnected(device)) {
                    int powerOn = MassageArmchair530.getInstance().getPowerOn();
                    if (powerOn == 1) {
                        BleTransferController530.getInstance().writeNormalCommand("28");
                    } else {
                        BleTransferController530.getInstance().writeNormalCommand("25");
                    }
                } else {
                    DialogUtils.setDialogOneBtn(AjhMassageMainActivity.this, "需要先启动蓝牙", new DialogUtils.DialogUtilsCallBack() {
                        @Override
                        public void onClickOkBtn() {
                            // Setting ajhDevice to "empty" makes the next scan show the pick list
                            // instead of auto-connecting. The saved preference is not changed.
                            ajhDevice = "empty";
                            scanBle();
                        }
                    });
                }
                break;
            case R.id.iv_ble:
                //已连接则断开蓝牙并清空缓存的设备，未连接则重新扫描
                if (BleManager.getInstance().isConnected(device)) {
                    BleManager.getInstance().disconnect(device);
                    iv_ble.setImageResource(R.drawable.ajh_ble_off);
                    iv_power.setImageResource(R.drawable.ajh_power_off);
                    DataManager.getInstance().setBleDevice(null);
                } else {

                    ajhDevice = "empty";
                    scanBle();
                }
                break;
            case R.id.cv_recommend_massage://点击推荐推拿卡片
                // The card and the result area run the same flow.
                recommeItemClickMethod();
                break;
            case R.id.ll_result://点击推荐图标
                recommeItemClickMethod();
                break;
        }
    }

    private void recommeItemClickMethod() {
        // Follows the same connection and power checks as a favorite click, but the pending action
        // is the recommendation.
        device = DataManager.getInstance().getBleDevice();
        if (device != null) {
            if (!BleManager.getInstance().isConnected(device)) {
                Toast toast = Toast.makeText(AjhMassageMainActivity.this, "请先连接蓝牙", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                int powerOn = MassageArmchair530.getInstance().getPowerOn();
                if (powerOn == 0) {
                    BleTransferController530.getInstance().writeNormalCommand("25");
                    powerOnByRecommendClick = true;
                } else if (powerOn == 1) {
                    fromRecommendToMassage();
                }
            }
        } else {
            Toast toast = Toast.makeText(AjhMassageMainActivity.this, "请先连接蓝牙", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    private void fromRecommendToMassage() {
        // "0" is sent when no wuyin entry matches.
        String subjectId = "0";
        // Only the 上商 recommendation carries "7:". It opens AjhSeniorActivity with typeId 99 and a
        // subject ID; every other recommendation opens AjhAutoMassageActivity with tagYin "2".
        if (recommendAutobean.getCommand() == "7:") {
            SpUtils.put(AjhMassageMainActivity.this, "massageAdvanceStartTime", System.currentTimeMillis());
            // The last matching entry wins. For example, wuyintype "上商" matches index 7, so
            // subjectId is SUBJECT_ID[7], "21".
            for (int i = 0 ; i < wuyin.length;i++){
                if (FtjConstant.wuyintype.contains(wuyin[i])) {
                    subjectId = SUBJECT_ID[i];
                }
            }
            Intent intent = new Intent(AjhMassageMainActivity.this, AjhSeniorActivity.class);
            intent.putExtra("typeId", 99);
            intent.putExtra("subjectId", subjectId);
            intent.putExtra("typeName", recommendAutobean.getName());
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            SpUtils.put(AjhMassageMainActivity.this, "massageEffectStartTime", System.currentTimeMillis());
            Intent intent = new Intent(AjhMassageMainActivity.this, AjhAutoMassageActivity.class);
            intent.putExtra("typeId", recommendAutobean.getTypeId());
            intent.putExtra("tagYin", "2");
            intent.putExtra("typeName", recommendAutobean.getName());
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * Used by the auto-connect path. Unlike the picker's connect button, it clears DataManager on
     * failure and updates the ajhDevice field on success.
     */
    private void connectDevice(){
        BleManager.getInstance().connect(device, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                // The pick list is not closed here, because on the auto-connect path it was
                // dismissed during scanning.
                connectDialog.show();
                devices.clear();
                if (isScanning) {
                    BleManager.getInstance().cancelScan();
                    isScanning = false;
                }
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                iv_ble.setImageResource(R.drawable.ajh_ble_off);
                DataManager.getInstance().setBleDevice(null);
                connectDialog.dismiss();
                Toast.makeText(AjhMassageMainActivity.this, "设备连接失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                iv_ble.setImageResource(R.drawable.ajh_ble_on);
                connectDialog.dismiss();
                DataManager.getInstance().setBleDevice(device);
                // The address is saved only for a non-null device, so a later scan can
                // auto-connect to it.
                if (device != null) {
                    String address = device.getDevice().getAddress();
                    SharedUtils.saveString(AjhMassageMainActivity.this, "ajhDevice", address);
                    ajhDevice = address;
                    //开启蓝牙通知
                    BleTransferController530.getInstance().openBleIndicate();
                }
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                iv_ble.setImageResource(R.drawable.ajh_ble_off);
                Toast.makeText(AjhMassageMainActivity.this, "连接断开", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Each row is a new padded TextView showing the device name. convertView is not reused, and
     * getItemId returns 0 for every row.
     */
    class BleAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return devices.size();
        }

        @Override
        public Object getItem(int position) {
            return devices.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = new TextView(AjhMassageMainActivity.this);
            textView.setPadding(ViewUtil.dip2px(18), ViewUtil.dip2px(10), ViewUtil.dip2px(18), ViewUtil.dip2px(10));
            textView.setTextColor(Color.parseColor("#000000"));
            textView.setText(devices.get(position).getDeviceName());
            return textView;
        }
    }
}
