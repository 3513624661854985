/*
 * Drives an advanced massage-chair control screen over BLE and mirrors the chair's reported state
 * back into the UI. initData turns three sets of parallel arrays into adjust-bean lists, and
 * initView binds them, plus the inherited menuBeanList, to RecyclerView grids; every item click
 * writes that bean's command string through BleTransferController530. The device callbacks
 * onDevStateReply530 and onSendReply530 read the MassageArmchair530 singleton. refershState copies
 * its timer, levels, pause flag, acupoint position and per-function flags into views and bean
 * statuses, and it accumulates the range of massage and gas levels seen. onDestroy uploads those
 * accumulated range strings together with AjhMenuConstant values through CDRequestUtils. initData
 * must run before initView, and initView before any state callback, because the adapters wrap the
 * lists and refershState uses views and adapters without null checks.
 */
package com.jalsato;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.lorvanix.ky3h.collectdata.CDRequestUtils;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.android.hcy.utils.SpUtils;
import com.melrirex.ble530a730.bean.MassageArmchair530;
import com.melrirex.ble530a730.ble.BleTransferController530;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AjhSeniorActivity extends AjhMyBaseActivity implements View.OnClickListener {
    private RelativeLayout rlBottomMenu;
    private RecyclerView clv_menu;
    private ImageView iv_up;
    private ImageView iv_one;
    private ImageView iv_two;
    private ImageView iv_three;
    private ImageView iv_four;
    private ImageView iv_five;
    /**
     * True while the bottom menu is raised. Only open_menu and closeMenu change it, and onClick
     * and the adapter's touch callbacks read it to decide which way to move the menu.
     */
    private boolean open;
    private RecyclerView clv_adjust_massage, clv_adjust_other, clv_gas;

    private ObjectAnimator translationUp, translationDown;
    private ObjectAnimator traslationCoverUp, traslationCoverDown;
    private ObjectAnimator mAnimatorOne, mAnimatorTwo, mAnimatorThree, mAnimatorFour, mAnimatorFive;
    private AnimatorSet animatorSetOpen, animatorSetClose, animatorSetGif;
    private AjhMenuAdapter menuAdapter;
    private AjhSeniorAdjustAdapter massageAdjustAdapter, adjustAdapterOther, gasAdjustAdapter;
    private ProgressBar pbMessageStrength, pbGasStrength;
    private TextView tvTime, tv_title;
    private TextView tv_acupoint, tv_acupoint_efficacy;
    private View cover, cover_left, cover_right;
    private final int mechanismY[] = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13};
    /**
     * acupoints and efficacys are parallel arrays of 14 entries, indexed together by
     * getMechanismY() in refershState. Positions 0 and 1 have an empty efficacy string, so the
     * efficacy text is cleared there.
     */
    private final String acupoints[] = {"环中/环跳", "八髎穴", "膀胱俞","肾俞", "肾俞", "脾俞", "肝俞", "肝俞", "心俞", "心俞", "肺俞", "肩中/肩井", "肩中/肩井","风池/天柱"};
    private final String efficacys[] = {"","","保健功效：清热利湿，通淋止痛","保健功效：生精化髓，纳气归根，益肾壮阳，腰强利水祛湿","保健功效：生精化髓，纳气归根，益肾壮阳，腰强利水祛湿","保健功效：升清降浊，帮助消化","保健功效：疏肝解郁，清降肝火","保健功效：疏肝解郁，清降肝火","保健功效：补气养血，滋养心神，清心火，益心气，宁心神","保健功效：补气养血，滋养心神，清心火，益心气，宁心神","保健功效：祛风解表，润肺益气","保健功效：宣肺解表，散风活络、缓解肩部酸痛。调气行血，解郁散结。","保健功效：宣肺解表，散风活络、缓解肩部酸痛。调气行血，解郁散结。","保健功效：平肝息风，疏风解表，祛风通络，提神醒脑，缓解眼睛疲劳与肩部酸痛"};
    private int tv_time_top;
    private int tv_time_bottom;
    private ScrollView scrollView;
    private TextView tv_time;
    private TextView tv_title_time;
    private LinearLayout ll_up;
    private int height;
    private List<AjhAdjustBean> massageAdjustBeans;
    private List<AjhAdjustBean> gasAdjustBeans;
    private List<AjhAdjustBean> otherAdjustBeans;
    private List<Integer> gasList;
    private List<Integer> massageList;
    private ImageView iv_favorite, iv_pause;
    private ImageView iv_message_strength_plus;
    private ImageView iv_message_strength_decrease;
    private ImageView iv_power_big;
    private int typeId;
    private AjhAutoBean currentAutoBean;
    private ImageView iv_power;
    private String minute;
    private String secend;
    private ImageView iv_gas_min;
    private ImageView iv_gas_plus;

    /**
     * The image, command and name arrays for massage items are parallel. initData pairs index i of
     * each into one bean, so all three must keep the same length (10) and order. refershState also
     * sets statuses by the fixed indexes 0 to 9 in this order, so reordering the arrays means
     * changing those lines too.
     */
    private final int massageAdjustImageIds[] = {R.drawable.ajh_knead, R.drawable.ajh_knock, R.drawable.ajh_zhiya, R.drawable.ajh_tuina, R.drawable.ajh_clap, R.drawable.ajh_shoulder_neck_4d_senior, R.drawable.ajh_waist, R.drawable.ajh_knee, R.drawable.ajh_leg_hot, R.drawable.ajh_swedish};
    private final String massageAdjustCommands[] = {"4F", "4I", "4H", "4E", "4G", "7:", "7;", "86", "87", "4J"};
    private final String massageAdjustNames[] = {"揉捏", "敲击", "指压", "推拿", "拍打", "肩颈4D", "腰部滚压", "膝盖按摩", "小腿加热", "瑞典"};
    /**
     * Gas items, parallel in the same way with 5 entries. refershState writes statuses to indexes
     * 0 to 4 in this order.
     */
    private final int gasAdjustImageIds[] = {R.drawable.ajh_gas_whole, R.drawable.ajh_gas_shoulder_neck, R.drawable.ajh_gas_arm, R.drawable.ajh_gas_waist, R.drawable.ajh_gas_leg};
    private final String gasAdjustCommands[] = {"6J", "6<", "6E", "6=", "6F"};
    private final String gasAdjustNames[] = {"全身", "肩颈", "手臂", "腰臀", "小腿"};
    /**
     * Two further items, parallel in the same way. refershState sets index 0 from getBackHot and
     * index 1 from getFootRoll, so the order here must match.
     */
    private final int otherAdjustImageIds[] = {R.drawable.ajh_back_hot, R.drawable.ajh_foot_roll};
    private final String otherAdjustCommands[] = {"7F", "7G"};
    private final String otherAdjustNames[] = {"背部加热", "脚底滚轮"};
    private String typeName;
    private String TAG = "menu";
    private GestureDetector gestureDetector;
    private int totaldy;
    private float moveY;
    private float pressY;
    private float y = -600;
    /**
     * Every distinct level reported since the activity was created. Duplicates collapse in the
     * set, and refershState only uses the smallest and largest values.
     */
    private Set<Integer> gasLevList = new HashSet<>();
    private Set<Integer> massageLevList = new HashSet<>();
    /**
     * Each of these strings starts as "0". refershState replaces it with the current level-range
     * string while the matching AjhMenuConstant flag equals "1", and onDestroy sends all of them.
     */
    private String rounieStr = "0";
    private String qiaojiStr = "0";
    private String zhiyaStr = "0";
    private String tuinaStr = "0";
    private String paidaStr = "0";
    private String jianjing4Str = "0";
    private String yaobugunyaStr = "0";
    private String xigaianmoStr = "0";
    private String xiaotuijiareStr = "0";
    private String ruidianStr = "0";
    private String bodyStr = "0";
    private String jianjingStr = "0";
    private String shoubiStr = "0";
    private String yaotunStr = "0";
    private String xiaotuiStr = "0";
    private String subjectId;

    /**
     * 获取新的指令的时候调用刷新UI
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onDevStateReply530() {
        // Calls super first, so the base class sees the reply before this screen refreshes. The
        // power icon is updated first, then the full state.
        super.onDevStateReply530();
        refershUI();
        refershState();
    }

    /**
     * 发送指令后，刷新数据
     */
    @Override
    public void onSendReply530(String s, String s1) {
        // Only the power icon is refreshed after a send reply. The rest of the screen waits for
        // the next onDevStateReply530.
        super.onSendReply530(s, s1);
        Log.d(TAG, "onSendReply s: " + s + "s1: " + s1);
        refershUI();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void refershState() {
        MassageArmchair530 massageArmchair = MassageArmchair530.getInstance();
        int orderSecond = massageArmchair.getOrderSecond();
        int orderMinute = massageArmchair.getOrderMinute();
        // Pads each value to two digits; for example, 7 minutes and 5 seconds show as "07:05".
        // Values of 10 or more are used as they are, so 100 would show three digits. The same text
        // goes to both the body timer and the title timer.
        if (orderSecond < 10) {
            secend = "0" + orderSecond;
        } else {
            secend = orderSecond + "";
        }
        if (orderMinute < 10) {
            minute = "0" + orderMinute;
        } else {
            minute = orderMinute + "";
        }
        String time = minute + ":" + secend;
        tvTime.setText(time);
        tv_title_time.setText(time);
        pbGasStrength.setProgress(massageArmchair.getGasLev());
        // The current gas level is added to the set, then copied into a new list and sorted, so
        // index 0 is the minimum seen and the last index is the maximum.
        gasLevList.add(massageArmchair.getGasLev());
        gasList = new ArrayList<>(gasLevList);
        //对gasList进行升序排列
        Collections.sort(gasList);

        // The massage level goes through the same path: progress bar, then set, then sorted list.
        pbMessageStrength.setProgress(massageArmchair.getMassageLev());
        massageLevList.add(massageArmchair.getMassageLev());
        massageList = new ArrayList<>(massageLevList);
        Collections.sort(massageList);

        // Builds "<lowest massage level seen>-<highest>|<same for gas>". For example, massage
        // levels 2, 3 and 5 and gas levels 1 and 4 give "2-5|1-4".
        // get(0) cannot fail here because a level was added just above.
        String str = String.valueOf(massageList.get(0)) + "-" + massageList.get(massageList.size() - 1) + "|" + String.valueOf(gasList.get(0)) + "-" + gasList.get(gasList.size() - 1);
        // Each flag is checked on its own, so several strings can take the same range in one call.
        // When a flag stops being "1", its string keeps its last range rather than going back to
        // "0".
        if (AjhMenuConstant.ROUNIE.equals("1")) {
            rounieStr = str;
        }
        if (AjhMenuConstant.QIAOJI.equals("1")) {
            qiaojiStr = str;
        }
        if (AjhMenuConstant.ZHIYA.equals("1")) {
            zhiyaStr = str;
        }
        if (AjhMenuConstant.TUINA.equals("1")) {
            tuinaStr = str;
        }
        if (AjhMenuConstant.PAIDA.equals("1")) {
            paidaStr = str;
        }
        if (AjhMenuConstant.JIANJING4.equals("1")) {
            jianjing4Str = str;
        }
        if (AjhMenuConstant.YAOBUGUNYA.equals("1")) {
            yaobugunyaStr = str;
        }
        if (AjhMenuConstant.XIGAIANMO.equals("1")) {
            xigaianmoStr = str;
        }
        if (AjhMenuConstant.XIAOTUIJIARE.equals("1")) {
            xiaotuijiareStr = str;
        }
        if (AjhMenuConstant.RUIDIAN.equals("1")) {
            ruidianStr = str;
        }
        if (AjhMenuConstant.BODY.equals("1")) {
            bodyStr = str;
        }
        if (AjhMenuConstant.JIANJING.equals("1")) {
            jianjingStr = str;
        }
        if (AjhMenuConstant.SHOUBI.equals("1")) {
            shoubiStr = str;
        }
        if (AjhMenuConstant.YAOTUN.equals("1")) {
            yaotunStr = str;
        }
        if (AjhMenuConstant.XIAOTUI.equals("1")) {
            xiaotuiStr = str;
        }

        // A pause value of 1 shows the pause drawable. The ring animation is paused only if it has
        // started; otherwise it is resumed or, the first time, started. If the first reply already
        // reports a pause, the set is never started and the rings stay still until a reply without
        // a pause arrives.
        int pause = massageArmchair.getPause();
        iv_pause.setImageResource(pause == 1 ? R.drawable.ajh_pause : R.drawable.ajh_play);
        if (animatorSetGif != null) {
            if (pause == 1) {
                if (animatorSetGif.isStarted()) {
                    animatorSetGif.pause();
                }
            } else {
                if (animatorSetGif.isStarted()) {
                    animatorSetGif.resume();
                } else {
                    animatorSetGif.start();
                }
            }
        }

        //刷新其他调节数据
        otherAdjustBeans.get(0).setStatu(massageArmchair.getBackHot());//背部加热
        otherAdjustBeans.get(1).setStatu(massageArmchair.getFootRoll());//脚底滚轮
        adjustAdapterOther.notifyDataSetChanged();
        //刷新菜单
        menuBeanList.get(0).setStatu(massageArmchair.getAngleTwo());
        menuBeanList.get(1).setStatu(massageArmchair.getAngleOne());
        menuBeanList.get(2).setStatu(massageArmchair.getAngleThree());
        menuBeanList.get(3).setStatu(massageArmchair.getBackDown());//后背放低
        menuBeanList.get(4).setStatu(massageArmchair.getLegRise());//腿部抬高
        menuBeanList.get(5).setStatu(massageArmchair.getBackRise());//背部抬高
        menuBeanList.get(6).setStatu(massageArmchair.getLegDown());//腿部放低
        menuAdapter.notifyDataSetChanged();
        //刷新按摩调节
        if (massageArmchair.getHandControlKneadOne() == 1 || massageArmchair.getHandControlKneadTwo() == 1) {
            massageAdjustBeans.get(0).setStatu(1);//揉捏
        } else {
            massageAdjustBeans.get(0).setStatu(0);//揉捏
        }
        if (massageArmchair.getHandControlKnockOne() == 1 || massageArmchair.getHandControlKnockTwo() == 1) {
            massageAdjustBeans.get(1).setStatu(1);//敲击
        } else {
            massageAdjustBeans.get(1).setStatu(0);//敲击
        }
        if (massageArmchair.getHandControlChiropracticOne() == 1 || massageArmchair.getHandControlChiropracticTwo() == 1) {
            massageAdjustBeans.get(2).setStatu(1);//指压
        } else {
            massageAdjustBeans.get(2).setStatu(0);//指压
        }
        massageAdjustBeans.get(3).setStatu(massageArmchair.getHandControlManipulation());//推拿
        if (massageArmchair.getHandControlClapOne() == 1 || massageArmchair.getHandControlClapTwo() == 1) {
            massageAdjustBeans.get(4).setStatu(1);//拍打
        } else {
            massageAdjustBeans.get(4).setStatu(0);//拍打
        }
        massageAdjustBeans.get(5).setStatu(massageArmchair.getNeckShoulder4d());//肩颈4D
        massageAdjustBeans.get(6).setStatu(massageArmchair.getBackRollPress());//腰部滚压
        massageAdjustBeans.get(7).setStatu(massageArmchair.getKneeMessage());//膝盖按摩
        massageAdjustBeans.get(8).setStatu(massageArmchair.getLegHotShow());//小腿加热
        if (massageArmchair.getHandControlSwedenOne() == 1 || massageArmchair.getHandControlSwedenTwo() == 1) {
            massageAdjustBeans.get(9).setStatu(1);//瑞典
        } else {
            massageAdjustBeans.get(9).setStatu(0);//瑞典
        }

        // All ten statuses are set before one notifyDataSetChanged call, so the grid redraws once
        // per reply rather than once per item.
        massageAdjustAdapter.notifyDataSetChanged();
        //刷新气囊调节
        gasAdjustBeans.get(0).setStatu(massageArmchair.getWholeGas());//全身
        gasAdjustBeans.get(1).setStatu(massageArmchair.getShoulderGas());//肩颈
        gasAdjustBeans.get(2).setStatu(massageArmchair.getGasArm());//手臂
        gasAdjustBeans.get(3).setStatu(massageArmchair.getSeatGas());//腰臀
        gasAdjustBeans.get(4).setStatu(massageArmchair.getLegGas());//小腿
        gasAdjustAdapter.notifyDataSetChanged();
        // The reported position selects both texts. For example, 3 shows "肾俞" with its efficacy
        // line, and 0 shows "环中/环跳" with an empty efficacy line.
        int position = massageArmchair.getMechanismY();
        tv_acupoint.setText(acupoints[position]);
        tv_acupoint_efficacy.setText(efficacys[position]);
    }

    /**
     * 关机时调用
     */
    @Override
    public void onDevClose530() {
        super.onDevClose530();
        // Shows the off icon and cancels the rings. A cancelled set is no longer started, so a
        // later state reply without a pause starts it again from the beginning.
        iv_power.setImageResource(R.drawable.ajh_power_off);
        animatorSetGif.cancel();
    }

    private void refershUI() {
        MassageArmchair530 massageArmchair = MassageArmchair530.getInstance();
        int powerOn = massageArmchair.getPowerOn();//1为开启
        // Guards against a reply that arrives before initView has assigned the power view.
        if (iv_power != null) {
            if (powerOn == 1) {
                iv_power.setImageResource(R.drawable.ajh_power_on);
            } else {
                iv_power.setImageResource(R.drawable.ajh_power_off);
            }
        }
    }

    /**
     * 回到页面时刷新开关机状态
     */
    @Override
    protected void onResume() {
        // On return to the screen, only the power state is refreshed. Other values update on the
        // next device reply.
        super.onResume();
        refershUI();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ajh_senior);
        Intent intent = getIntent();
        // typeId falls back to -1 when the extra is absent. typeName and subjectId are then null,
        // and onDestroy skips the upload in that case.
        typeId = intent.getIntExtra("typeId", -1);
        typeName = intent.getStringExtra("typeName");
        subjectId = intent.getStringExtra("subjectId");
        // initData must come first because initView builds the adapters around the bean lists it
        // fills.
        initData();
        initView();

        // This runs after initView so that typeName overrides the default title set there. For
        // typeId 99 it also immediately writes "7:", the same command as the 肩颈4D massage item.
        if (typeId == 99) {
            tv_title.setText(typeName);
            BleTransferController530.getInstance().writeNormalCommand("7:");//选择肩颈4D
        }
    }

    private void initData() {
        massageAdjustBeans = new ArrayList<>();
        for (int i = 0; i < massageAdjustNames.length; i++) {
            AjhAdjustBean bean = new AjhAdjustBean();
            bean.setCommand(massageAdjustCommands[i]);
            bean.setImageid(massageAdjustImageIds[i]);
            bean.setName(massageAdjustNames[i]);
            massageAdjustBeans.add(bean);
        }
        gasAdjustBeans = new ArrayList<>();
        for (int i = 0; i < gasAdjustNames.length; i++) {
            AjhAdjustBean bean = new AjhAdjustBean();
            bean.setCommand(gasAdjustCommands[i]);
            bean.setImageid(gasAdjustImageIds[i]);
            bean.setName(gasAdjustNames[i]);
            gasAdjustBeans.add(bean);
        }
        otherAdjustBeans = new ArrayList<>();
        for (int i = 0; i < otherAdjustNames.length; i++) {
            AjhAdjustBean bean = new AjhAdjustBean();
            bean.setCommand(otherAdjustCommands[i]);
            bean.setImageid(otherAdjustImageIds[i]);
            bean.setName(otherAdjustNames[i]);
            otherAdjustBeans.add(bean);
        }
        // Keeps the last autoBean whose typeId matches. If none matches, currentAutoBean stays
        // null.
        for (AjhAutoBean autoBean : autoBeans) {
            if (typeId == autoBean.getTypeId()) {
                currentAutoBean = autoBean;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        tv_acupoint = (TextView) findViewById(R.id.tv_acupoint);
        tv_acupoint_efficacy = (TextView) findViewById(R.id.tv_acupoint_efficacy);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("高级按摩");
        tvTime = (TextView) findViewById(R.id.tv_time);
        pbMessageStrength = (ProgressBar) findViewById(R.id.pb_message_strength);
        pbGasStrength = (ProgressBar) findViewById(R.id.pb_gas_strength);
        iv_power = (ImageView) findViewById(R.id.iv_power);
        iv_power.setOnClickListener(this);
        findViewById(R.id.iv_back_big).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        iv_favorite = (ImageView) findViewById(R.id.iv_favorite);
        iv_favorite.setVisibility(View.GONE);
        iv_pause = (ImageView) findViewById(R.id.iv_pause);
        iv_pause.setOnClickListener(this);
        iv_message_strength_plus = (ImageView) findViewById(R.id.iv_message_strength_plus);
        iv_message_strength_plus.setOnClickListener(this);
        iv_message_strength_decrease = (ImageView) findViewById(R.id.iv_message_strength_decrease);
        iv_message_strength_decrease.setOnClickListener(this);
        iv_gas_min = (ImageView) findViewById(R.id.iv_gas_min);
        iv_gas_min.setOnClickListener(this);
        iv_gas_plus = (ImageView) findViewById(R.id.iv_gas_plus);
        iv_gas_plus.setOnClickListener(this);
        cover = findViewById(R.id.cover);
        // Any touch on the cover closes the menu. Returning false leaves the event unconsumed, so
        // the cover's normal touch handling still runs.
        cover.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                closeMenu();
                return false;
            }
        });
        cover_left = findViewById(R.id.cover_left);
        cover_right = findViewById(R.id.cover_right);

        rlBottomMenu = (RelativeLayout) findViewById(R.id.rl_bottom_menu);
        rlBottomMenu.setOnClickListener(this);

        ObjectAnimator objectAnimator = new ObjectAnimator();
        // The menu and the cover slide together by 200 px in 200 ms. The close set below mirrors
        // this, going from -200 back to 0, so both sets must keep matching distances.
        translationUp = objectAnimator.ofFloat(rlBottomMenu, "translationY", 0.0f, -200f);
        translationUp.setDuration(200);

        ObjectAnimator coverObjectAnimatorUp = new ObjectAnimator();
        traslationCoverUp = coverObjectAnimatorUp.ofFloat(cover, "translationY", 0.0f, -200);
        traslationCoverUp.setDuration(200);

        animatorSetOpen = new AnimatorSet();
        animatorSetOpen.play(translationUp).with(traslationCoverUp);

        ObjectAnimator objectAnimator2 = new ObjectAnimator();
        translationDown = objectAnimator2.ofFloat(rlBottomMenu, "translationY", -200, 0f);
        translationDown.setDuration(200);

        ObjectAnimator coverObjectAnimatorDown = new ObjectAnimator();
        traslationCoverDown = coverObjectAnimatorDown.ofFloat(cover, "translationY", -200, 0f);
        traslationCoverDown.setDuration(200);

        animatorSetClose = new AnimatorSet();
        animatorSetClose.play(translationDown).with(traslationCoverDown);

        iv_up = (ImageView) findViewById(R.id.iv_up);
        clv_menu = (RecyclerView) findViewById(R.id.clv_menu);
        // A 12-span grid: the first three items take 4 spans each (three per row), and the rest
        // take 3 spans each (four per row). Seven menu items therefore lay out as a row of 3 and a
        // row of 4.
        GridLayoutManager mgr = new GridLayoutManager(this, 12);
        clv_menu.setLayoutManager(mgr);
        menuAdapter = new AjhMenuAdapter(menuBeanList);
        clv_menu.setAdapter(menuAdapter);
        mgr.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position < 3) {
                    return 4;
                } else {
                    return 3;
                }
            }
        });
        // A click sends the clicked menu bean's command. The item's highlighted status changes
        // only when refershState reads the chair's reply.
        menuAdapter.setOnItemClickListener(new AjhMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String data, int position) {
                AjhMenuBean menuBean = menuBeanList.get(position);
                BleTransferController530.getInstance().writeNormalCommand(menuBean.getCommand());
            }

        });

        // Runs once after the first layout to read the grid's measured height. The listener
        // removes itself first so later layout passes do not resize the container again. The
        // container is then set to the grid height plus 50 px, which gives the slide animation
        // room to reveal the grid.
        clv_menu.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                clv_menu.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                height = clv_menu.getHeight();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlBottomMenu.getLayoutParams();
                layoutParams.height = height + 50;
                rlBottomMenu.setLayoutParams(layoutParams);
            }
        });

        // A swipe up on the menu opens it and a swipe down closes it. Each happens only from the
        // opposite state, so repeated gestures do not restart the animation.
        menuAdapter.setOnItemTouchListener(new AjhMenuAdapter.OnItemTouchListener() {
            @Override
            public void onUp() {
                if (!open) {
                    open_menu();
                }
            }

            @Override
            public void onDown() {
                if (open) {
                    closeMenu();
                }
            }
        });

        clv_adjust_massage = (RecyclerView) findViewById(R.id.clv_massage_adjust_area);
        GridLayoutManager mgr1 = new GridLayoutManager(this, 5);
        clv_adjust_massage.setLayoutManager(mgr1);
        massageAdjustAdapter = new AjhSeniorAdjustAdapter(massageAdjustBeans, 1);
        clv_adjust_massage.setAdapter(massageAdjustAdapter);
        // The item at the clicked position supplies the command, so positions must line up with
        // massageAdjustBeans. This holds because the adapter is built from that same list.
        massageAdjustAdapter.setOnItemClickListener(new AjhSeniorAdjustAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String data, int position) {
                AjhAdjustBean adjustBean = massageAdjustBeans.get(position);
                BleTransferController530.getInstance().writeNormalCommand(adjustBean.getCommand());

            }
        });



        clv_adjust_other = (RecyclerView) findViewById(R.id.clv_other_adjust_area);
        GridLayoutManager mgr2 = new GridLayoutManager(this, 2);
        clv_adjust_other.setLayoutManager(mgr2);
        adjustAdapterOther = new AjhSeniorAdjustAdapter(otherAdjustBeans, 2);
        clv_adjust_other.setAdapter(adjustAdapterOther);
        adjustAdapterOther.setOnItemClickListener(new AjhSeniorAdjustAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String data, int position) {
                AjhAdjustBean adjustBean = otherAdjustBeans.get(position);
                BleTransferController530.getInstance().writeNormalCommand(adjustBean.getCommand());
            }
        });

        iv_one = (ImageView) findViewById(R.id.iv_one);
        iv_two = (ImageView) findViewById(R.id.iv_two);
        iv_three = (ImageView) findViewById(R.id.iv_three);
        iv_four = (ImageView) findViewById(R.id.iv_four);
        iv_five = (ImageView) findViewById(R.id.iv_five);

        // Needs iv_one to iv_five to be found first, because the animators bind to those views.
        initAnimator();

        clv_gas = (RecyclerView) findViewById(R.id.clv_gas_area);
        GridLayoutManager mgr3 = new GridLayoutManager(this, 5);
        clv_gas.setLayoutManager(mgr3);
        gasAdjustAdapter = new AjhSeniorAdjustAdapter(gasAdjustBeans, 3);
        clv_gas.setAdapter(gasAdjustAdapter);
        gasAdjustAdapter.setOnItemClickListener(new AjhSeniorAdjustAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String data, int position) {
                AjhAdjustBean adjustBean = gasAdjustBeans.get(position);
                BleTransferController530.getInstance().writeNormalCommand(adjustBean.getCommand());
            }
        });

        tv_title_time = (TextView) findViewById(R.id.tv_title_time);
        tv_time = (TextView) findViewById(R.id.tv_time);
        // Records tv_time's top and bottom on every layout, so the scroll listener below always
        // compares against current bounds.
        tv_time.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                tv_time_top = top;
                tv_time_bottom = bottom;
            }
        });
        scrollView = (ScrollView) findViewById(com.telink.R.id.scrollView);
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Cross-fades the title and the title timer as tv_time scrolls past. With top 100
                // and bottom 200, scrollY 150 gives alpha (150-100)/100 = 0.5 for both. The middle
                // band ends at bottom-10, so alpha reaches at most 0.9 before jumping to 1. A
                // scrollY exactly equal to top, or exactly equal to bottom-10, matches no branch
                // and leaves the alphas unchanged.
                if (scrollY < tv_time_top) { //标题中的時間隱藏，標題顯示
                    tv_title_time.setAlpha(0f);
                    tv_title.setAlpha(1f);
                } else if (tv_time_top < scrollY && scrollY < tv_time_bottom - 10) { //標題中的時間逐漸顯示，標題逐漸隐藏
                    float alpha = (float) (scrollY - tv_time_top) / (tv_time_bottom - tv_time_top);
                    tv_title_time.setAlpha(alpha);
                    tv_title.setAlpha(1 - alpha);
                } else if (scrollY > tv_time_bottom - 10) {//標題中的時間顯示，標題隐藏
                    tv_title_time.setAlpha(1f);
                    tv_title.setAlpha(0f);
                }
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void initAnimator() {
        // Five rings each turn a full circle, taking 5, 4, 3, 2 and 5 seconds. A repeat count of
        // -1 makes them repeat without end, and the linear interpolator keeps the speed constant
        // across restarts. The AnimatorSet below starts, pauses and cancels all five together.
        mAnimatorOne = ObjectAnimator.ofFloat(iv_one, "rotation", 0f, 360f);
        mAnimatorOne.setDuration(5000);
        mAnimatorOne.setRepeatCount(-1);
        mAnimatorOne.setRepeatMode(ValueAnimator.RESTART);
        TimeInterpolator TimeInterpolator = new LinearInterpolator();
        mAnimatorOne.setInterpolator(TimeInterpolator);

        mAnimatorTwo = ObjectAnimator.ofFloat(iv_two, "rotation", 0f, 360f);
        mAnimatorTwo.setDuration(4000);
        mAnimatorTwo.setRepeatCount(-1);
        mAnimatorTwo.setRepeatMode(ValueAnimator.RESTART);
        TimeInterpolator TimeInterpolator2 = new LinearInterpolator();
        mAnimatorTwo.setInterpolator(TimeInterpolator2);

        mAnimatorThree = ObjectAnimator.ofFloat(iv_three, "rotation", 0f, 360f);
        mAnimatorThree.setDuration(3000);
        mAnimatorThree.setRepeatCount(-1);
        mAnimatorThree.setRepeatMode(ValueAnimator.RESTART);
        TimeInterpolator TimeInterpolator3 = new LinearInterpolator();
        mAnimatorThree.setInterpolator(TimeInterpolator3);

        mAnimatorFour = ObjectAnimator.ofFloat(iv_four, "rotation", 0f, 360f);
        mAnimatorFour.setDuration(2000);
        mAnimatorFour.setRepeatCount(-1);
        mAnimatorFour.setRepeatMode(ValueAnimator.RESTART);
        TimeInterpolator TimeInterpolator4 = new LinearInterpolator();
        mAnimatorFour.setInterpolator(TimeInterpolator4);

        mAnimatorFive = ObjectAnimator.ofFloat(iv_five, "rotation", 0f, 360f);
        mAnimatorFive.setDuration(5000);
        mAnimatorFive.setRepeatCount(-1);
        mAnimatorFive.setRepeatMode(ValueAnimator.RESTART);
        TimeInterpolator TimeInterpolator5 = new LinearInterpolator();
        mAnimatorFive.setInterpolator(TimeInterpolator5);

        animatorSetGif = new AnimatorSet();
        animatorSetGif.play(mAnimatorOne).with(mAnimatorTwo).with(mAnimatorThree).with(mAnimatorFour).with(mAnimatorFive);
    }

    private void closeMenu() {
        // The flag is cleared first so that touch callbacks fired during the animation already see
        // the menu as closed. The covers are hidden, and the corner button gets a fully
        // transparent background with the up icon.
        open = false;
        animatorSetClose.start();
        cover.setVisibility(View.GONE);
        cover_left.setVisibility(View.GONE);
        cover_right.setVisibility(View.GONE);
        iv_up.setBackgroundColor(Color.parseColor("#00ffffff"));
        iv_up.setImageResource(R.drawable.ajh_up_corner);
    }

    private void open_menu() {
        // Mirrors closeMenu: it shows the covers, gives the corner button a translucent dark
        // background, and switches to the down icon.
        open = true;
        animatorSetOpen.start();
        cover.setVisibility(View.VISIBLE);
        cover_left.setVisibility(View.VISIBLE);
        cover_right.setVisibility(View.VISIBLE);
        iv_up.setBackgroundColor(Color.parseColor("#66000000"));
        iv_up.setImageResource(R.drawable.ajh_down_corner);
    }

    @Override
    public void onClick(View view) {
        // Each button writes one fixed command and changes nothing locally. Pause icon, levels and
        // power state update only when the chair's reply triggers the callbacks.
        switch (view.getId()) {
            case R.id.iv_pause:
                BleTransferController530.getInstance().writeNormalCommand("26");
                break;
            case R.id.iv_message_strength_plus:
                BleTransferController530.getInstance().writeNormalCommand("3J");
                break;
            case R.id.iv_message_strength_decrease:
                BleTransferController530.getInstance().writeNormalCommand("3H");
                break;
            case R.id.iv_gas_min:
                BleTransferController530.getInstance().writeNormalCommand("6:");
                break;
            case R.id.iv_gas_plus:
                BleTransferController530.getInstance().writeNormalCommand("6;");
                break;
            case R.id.iv_power:
                // Reads the current power state from the singleton. When it is on, the code writes
                // "28" and closes the screen. Otherwise it writes "25" and stays, and the icon
                // turns on only after the reply.
                if (MassageArmchair530.getInstance().getPowerOn() == 1) {
                    BleTransferController530.getInstance().writeNormalCommand("28");
                    finish();
                } else {
                    BleTransferController530.getInstance().writeNormalCommand("25");
                }
                break;
            // Tapping the menu container toggles it in whichever direction the open flag
            // indicates.
            case R.id.rl_bottom_menu:
                if (!open) {
                    open_menu();
                } else {
                    closeMenu();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the rings, then reads the stored start time, which defaults to 0L when none is
        // saved. The upload runs only when both typeName and subjectId are non-empty. It sends the
        // member id as a string, the AjhMenuConstant values and the fifteen accumulated range
        // strings.
        animatorSetGif.cancel();
        long massageAdvanceStartTime = (long) SpUtils.get(this, "massageAdvanceStartTime", 0L);
        if (!TextUtils.isEmpty(typeName) && !TextUtils.isEmpty(subjectId))
            CDRequestUtils.getJalsaToAdvanced(LoginControllor.getLoginMember().getId() + "",
                    AjhMenuConstant.BLACKHEAT, AjhMenuConstant.SOLEROLLER, rounieStr, qiaojiStr, zhiyaStr, tuinaStr, paidaStr, jianjing4Str, yaobugunyaStr, xigaianmoStr, xiaotuijiareStr, ruidianStr, bodyStr, jianjingStr, shoubiStr, yaotunStr, xiaotuiStr,
                    AjhMenuConstant.ZEROG,
                    AjhMenuConstant.TAKEIN,
                    AjhMenuConstant.SPREADON,
                    AjhMenuConstant.DAOBEI,
                    AjhMenuConstant.TAITUI,
                    AjhMenuConstant.SHENGBEI,
                    AjhMenuConstant.JIANGTUI,
                    massageAdvanceStartTime, subjectId, typeName);
    }
}
