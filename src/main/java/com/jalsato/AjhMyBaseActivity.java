/*
 * Base activity for the massage screens. In onCreate it registers a receiver for Bluetooth adapter
 * state changes and registers itself as DevDataListener530 on the BleTransferController530
 * singleton. It then builds the program and menu bean lists from parallel arrays, and onDestroy
 * undoes both registrations. The device callbacks are empty defaults, so a subclass overrides only
 * the replies it needs. Adapter on/off changes reach subclasses through onBleStateChange.
 */
package com.jalsato;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.lorvanix.ky3h.R;
import com.selsarix.hcyandroid.util.StatusBarUtils;
import com.melrirex.ble530a730.ble.BleTransferController530;
import com.melrirex.ble530a730.listener.DevDataListener530;

import java.util.ArrayList;
import java.util.List;

public abstract class AjhMyBaseActivity extends Activity implements DevDataListener530 {

    private BleBroadCastReceiver receiver;
    /**
     * 7个菜单按钮
     */
    protected List<AjhMenuBean> menuBeanList = new ArrayList<>();
    /**
     * 全部的自动式数据
     */
    protected List<AjhAutoBean> autoBeans = new ArrayList<>();
    /**
     * Built like autoBeans, but no category is set and typeId is always the array index.
     */
    protected List<AjhAutoBean> autoBeansMeridian = new ArrayList<>();

    /**
     * 25款自动式数据项（name）
     */
    private final String[] programNames = {"大师精选", "轻松自在", "关节呵护",
            "脊柱支柱", "活血循环", "美臀塑型", "肩颈4D", "上班族", "运动派", "低头族", "驾车族", "御宅派", "爱购派", "巴黎式", "中式", "泰式",
            "深层按摩", "活力唤醒", "元气复苏", "绽放魅力", "清晨唤醒", "瞬间补眠", "夜晚助眠", "酸痛检测", "高级按摩"};
    /**
     * 25款自动式数据项（图片资源）
     */
    private final int[] imageId = {R.drawable.exclusive_one, R.drawable.exclusive_two, R.drawable.exclusive_three, R.drawable.exclusive_four,
            R.drawable.lady_two, R.drawable.lady_four, R.drawable.neck_shoulder_4d, R.drawable.theme_one, R.drawable.theme_four,
            R.drawable.theme_two, R.drawable.theme_three, R.drawable.theme_five, R.drawable.theme_six, R.drawable.area_one,
            R.drawable.area_two, R.drawable.area_three, R.drawable.lady_one, R.drawable.lady_three, R.drawable.lady_five, R.drawable.lady_six,
            R.drawable.scene_one, R.drawable.scene_two, R.drawable.scene_three, R.drawable.ajh_ache_check, R.drawable.senior_massage};
    /**
     * 25款自动式数据项（命令）
     */
    private final String[] commands = {"2;", "2<", "2=", "2E", "39", "3;", "7:", "2F", "2I",
            "2G", "2H", "2J", "34", "35", "36", "37", "38", "3:", "3<", "3=", "3E", "3F", "3G", "2:", "null"};
    /**
     * 25款自动式数据项（种类）
     */
    private final int[] category = {1, 1, 1, 1, 4, 4, 6, 2, 2, 2, 2, 2, 2, 3, 3, 3, 4, 4, 4, 4, 5, 5, 5, 6, 6};
    /**
     * 7个菜单按钮(图片ID)
     */
    private final int[] menuImageIds = {R.drawable.ajh_btn_zero, R.drawable.ajh_btn_home, R.drawable.ajh_btn_open, R.drawable.ajh_reverse_back,
            R.drawable.ajh_rise_leg, R.drawable.ajh_up_back, R.drawable.ajh_down_leg};
    /**
     * 7个菜单按钮(命令)
     */
    private final String[] menuCommands = {"5G", "5F", "5H", "57", "59", "58", "5:"};
    /**
     * 7个菜单按钮(名称)
     */
    private final String[] menuNames = {"零重力", "收纳", "展开", "倒背", "抬腿", "升背", "降腿"};


    /**
     * 经络推拿（图片id）
     */
    private final int[] imageIdMeridian = {R.drawable.ftj_gong, R.drawable.ftj_gong, R.drawable.ftj_gong, R.drawable.ftj_gong, R.drawable.ftj_gong
            , R.drawable.ftj_shang, R.drawable.ftj_shang, R.drawable.ftj_shang, R.drawable.ftj_shang, R.drawable.ftj_shang, R.drawable.ftj_jue,
            R.drawable.ftj_jue, R.drawable.ftj_jue, R.drawable.ftj_jue, R.drawable.ftj_jue, R.drawable.ftj_zhi, R.drawable.ftj_zhi
            , R.drawable.ftj_zhi, R.drawable.ftj_zhi, R.drawable.ftj_zhi, R.drawable.ftj_yu, R.drawable.ftj_yu
            , R.drawable.ftj_yu, R.drawable.ftj_yu, R.drawable.ftj_yu};
    /**
     * 经络推拿（名称）
     */
    private final String[] programNamesMeridian = {"少宫推拿手法", "左角宫推拿手法", "上宫推拿手法", "加宫推拿手法", "大宫推拿手法",
            "少商推拿手法", "左商推拿手法", "上商推拿手法", "右商推拿手法", "釱商推拿手法", "少角推拿手法", "判角推拿手法", "上角推拿手法",
            "釱角推拿手法", "大角推拿手法", "推拿手法少徵", "推拿手法判徵", "上徵推拿手法", "右徵推拿手法", "质徵推拿手法"
            , "少羽推拿手法", "桎羽推拿手法", "上羽推拿手法", "众羽推拿手法", "大羽推拿手法"};

    /**
     * 经络推拿命令
     */
    private final String[] commandsMeridian = {"3<", "3<", "3;", "35", "2J", "2F", "3=", "7:", "2<", "2;", "3E", "37",
            "39", "2=", "36", "3F", "2H", "3G", "2G", "2G", "34", "34",
            "2I", "38", "2E", "2;"};

    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Subclasses call super.onCreate first, so menuBeanList, autoBeans and autoBeansMeridian
        // are filled before their own setup reads them.
        super.onCreate(savedInstanceState);
        StatusBarUtils.setWindowStatusBarColor(this, com.telink.R.color.white);
        //注册蓝牙广播接收器
        receiver = new BleBroadCastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(receiver, intentFilter);


        // This registration happens before init and before any subclass sets its content view.
        // Callbacks can therefore reach a subclass whose views are not yet assigned.
        BleTransferController530.getInstance().registerDevDataListener(this);

        init();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the two registrations made in onCreate, so this activity stops receiving adapter
        // broadcasts and device callbacks once destroyed.
        unregisterReceiver(receiver);
        BleTransferController530.getInstance().unRegisterDevDataListener(this);

    }

    /**
     * 初始化数据
     */
    private void init() {
        // programNames, commands, imageId and category are read in lockstep, so each must hold at
        // least programNames.length (25) entries. For example, i = 4 gives 活血循环 with command "39"
        // and category 4.
        for (int i = 0; i < programNames.length; i++) {
            AjhAutoBean bean = new AjhAutoBean();
            bean.setName(programNames[i]);
            bean.setCommand(commands[i]);
            bean.setImageId(imageId[i]);
            bean.setCategory(category[i]);
            // 肩颈4D (index 6) is given typeId 99. Every other program's typeId equals its index, so
            // the ids are 0 to 24 without 6, plus 99.
            if (programNames[i].equals("肩颈4D")) {
                bean.setTypeId(99);
            } else {
                bean.setTypeId(i);
            }
            autoBeans.add(bean);
        }

        // Seven menu beans are built, one per index of the three menu arrays, which must stay the
        // same length.
        for (int i = 0; i < menuNames.length; i++) {
            AjhMenuBean menuBean = new AjhMenuBean();
            menuBean.setCommand(menuCommands[i]);
            menuBean.setImageid(menuImageIds[i]);
            menuBean.setName(menuNames[i]);
            menuBeanList.add(menuBean);
        }

        // The loop is bounded by programNamesMeridian, and imageIdMeridian and commandsMeridian
        // are read at the same index.
        for (int i = 0; i < programNamesMeridian.length; i++) {
            AjhAutoBean bean = new AjhAutoBean();
            bean.setCommand(commandsMeridian[i]);
            bean.setName(programNamesMeridian[i]);
            bean.setImageId(imageIdMeridian[i]);
            bean.setTypeId(i);
            autoBeansMeridian.add(bean);
        }

    }

    /**
     * Default no-op hook. It receives the adapter state taken from the broadcast.
     */
    protected void onBleStateChange(int state) {
    }


    /**
     * Empty DevDataListener530 implementations, so subclasses need not implement every callback.
     */
    @Override
    public void onDevStateReply530() {

    }

    @Override
    public void onSendReply530(String s, String s1) {

    }

    @Override
    public void onDevClose530() {

    }

    @Override
    public void onDevFault530(List<Integer> list) {

    }

    @Override
    public void onDevIdReply530(String s) {

    }

    @Override
    public void onDevUseTimeReply530(int i, int i1) {

    }

    /**
     * 蓝牙广播接收器
     */
    class BleBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) { // 监听蓝牙开关行为
                // The state defaults to 0 when the broadcast has no EXTRA_STATE. The value is
                // forwarded unchanged to the activity's hook.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                onBleStateChange(state);
            }
        }
    }
}
