/*
 * Shows one automatic massage mode for a BLE-connected massage chair, sends its commands and
 * mirrors the chair's reported state on screen. onCreate reads the mode's typeId, builds the
 * adjustment items, finds the matching mode bean and binds the views, in that order, then writes
 * the mode command. Each device-state reply refreshes the timer, strength bars, pause icon,
 * spinning animation, the adjustment and bottom-menu toggles and the acupoint text. Along the way
 * it collects every distinct gas and massage strength reported. onDestroy sends their min–max
 * ranges, with an effect id derived from typeId, through CDRequestUtils.getJalsaToEffect.
 */
package com.jalsato;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.lorvanix.ky3h.collectdata.CDRequestUtils;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.android.hcy.utils.SpUtils;
import com.selsarix.hcyandroid.music.SharedUtils;
import com.selsarix.hcyphone.utils.PxDpUtils;
import com.melrirex.ble530a730.bean.MassageArmchair530;
import com.melrirex.ble530a730.ble.BleTransferController530;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AjhAutoMassageActivity extends AjhMyBaseActivity implements View.OnClickListener {
    private ImageView iv_power, iv_favorite, iv_pause, iv_message_strength_plus,
            iv_message_strength_decrease, iv_gas_min, iv_gas_plus, iv_up, iv_one,
            iv_three, iv_four, iv_five,iv_two;
    private TextView tvTitle;
    private TextView tvTime;
    private TextView tv_acupoint_efficacy;
    private TextView tv_acupoint;
    private ProgressBar pbMessageStrength, pbGasStrength;
    private ObjectAnimator translationUp, traslationCoverUp, translationDown, traslationCoverDown;
    private AnimatorSet animatorSetOpen;
    private AnimatorSet animatorSetClose;
    private boolean open;
    private RecyclerView clv_menu;
    private RecyclerView clv_adjust_area;
    private LinearLayout ll_up;
    private AjhMenuAdapter menuAdapter;
    private AjhAdjustAdapter adjustAdapter;
    private List<AjhAdjustBean> adjustBeans;
    private RelativeLayout rlBottomMenu;
    private int height;
    private int itemHeight;
    private int typeId;
    private long actionDownTime, scrollTime;
    private float moveY, pressY;
    private View cover, cover_left, cover_right;
    private String minute, secend;
    private ObjectAnimator mAnimatorOne, mAnimatorTwo, mAnimatorThree, mAnimatorFour, mAnimatorFive;
    private AnimatorSet animatorSetGif;
    private AnimatorSet animatorSet;
    // 机芯位置
    private final int[] mechanismY = {
            0, 1, 2, 3, 4, 5, 6,
            7, 8, 9, 10, 11, 12, 13,
    };

    //穴位--名称
    private final String[] acupoints = {
            "环中/环跳", "八髎穴", "膀胱俞", "肾俞", "肾俞",
            "脾俞", "肝俞", "肝俞", "心俞", "心俞", "肺俞",
            "肩中/肩井", "肩中/肩井", "风池/天柱",
    };
    //穴位--功效
    private final String[] efficacys = { "", "",
            "保健功效：清热利湿，通淋止痛", "保健功效：生精化髓，纳气归根，益肾壮阳，腰强利水祛湿", "保健功效：生精化髓，纳气归根，益肾壮阳，腰强利水祛湿", "保健功效：升清降浊，帮助消化", "保健功效：疏肝解郁，清降肝火",
            "保健功效：疏肝解郁，清降肝火", "保健功效：补气养血，滋养心神，清心火，益心气，宁心神", "保健功效：补气养血，滋养心神，清心火，益心气，宁心神", "保健功效：祛风解表，润肺益气","保健功效：宣肺解表，散风活络、缓解肩部酸痛。调气行血，解郁散结。",
            "保健功效：宣肺解表，散风活络、缓解肩部酸痛。调气行血，解郁散结。", "保健功效：平肝息风，疏风解表，祛风通络，提神醒脑，缓解眼睛疲劳与肩部酸痛"};

    //调节项(功能)--图片
    private final int[] adjustImageIds = {R.drawable.ajh_back_hot, R.drawable.ajh_foot_roll};
    //调节项(功能)--指令
    private final String[] adjustCommands = {"7F", "7G"};
    //调节项(功能)--中文名称
    private final String[] adjustNames = {"背部加热", "脚底滚轮"};

    //当前自动模式
    private AjhAutoBean currentAutoBean;
    private String TAG = "menu";
    private float y = -600;
    /**
     * Keeps each distinct gas level seen in any state reply during this screen's life, so
     * duplicates collapse and onDestroy can report the lowest and highest.
     */
    private Set<Integer> gasLevList=new HashSet<>();  //存进集合中的气囊强度（所有的强度都在这里）
    /**
     * Sorted copy of gasLevList, rebuilt on every state reply; it stays null until the first reply
     * arrives.
     */
    private List<Integer> gasList;  //用来取值
    /**
     * Same as gasLevList but for massage strength levels; it feeds massageList and the range sent
     * in onDestroy.
     */
    private Set<Integer> massageLevList=new HashSet<>();  //存进集合中的按摩强度（所有的强度都在这里）
    private List<Integer> massageList;  //用来取值
    int count = 0;


    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onDevStateReply530() {
        // The base class handles the reply first; afterwards the power icon and the rest of the
        // screen are redrawn from the MassageArmchair530 singleton.
        super.onDevStateReply530();
        refershUI();
        refershState();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void refershState() {
        MassageArmchair530  massageArmchair530 = MassageArmchair530.getInstance();
        int s = massageArmchair530.getOrderSecond();
        int m = massageArmchair530.getOrderMinute();
        // Pads single digits so the timer always shows two digits per part, e.g. 5 minutes 7
        // seconds gives "05:07".
        if (s < 10) {
            secend = "0" + s;

        } else {
            secend = "" + s;

        }
        if (m < 10) {
            minute = "0" + m;

        } else {
            minute = "" + m;
        }

        String time = minute + ":" + secend;
        tvTime.setText(time);

        pbGasStrength.setProgress(massageArmchair530.getGasLev());//气囊强度
        // Adding to a set and re-sorting keeps the list ascending and duplicate-free, e.g. replies
        // with levels 3, 1, 3, 5 give [1, 3, 5], so onDestroy reports "1-5".
        gasLevList.add(massageArmchair530.getGasLev());//存进集合中的气囊强度（所有的强度都在这里）
        gasList=new ArrayList<>(gasLevList);//给list赋值
        Collections.sort(gasList);//排序
        Log.e("massageProgress", "==气囊强度==" + gasList.toString());

        pbMessageStrength.setProgress(massageArmchair530.getMassageLev());//按摩强度
        massageLevList.add(massageArmchair530.getMassageLev());//存进集合中的按摩强度（所有的强度都在这里）
        massageList=new ArrayList<>(massageLevList);//给list赋值
        Collections.sort(massageList);//排序
        Log.e("massageProgress", "==按摩强度==" + massageList.toString());

        // A pause value of 1 selects the pause image and any other value selects the play image,
        // and the same test drives the animation below.
        iv_pause.setImageResource(massageArmchair530.getPause() == 1 ? R.drawable.ajh_pause : R.drawable.ajh_play);

        if (animatorSetGif != null) {
            boolean state = massageArmchair530.getPause() == 1;
            // When paused, the set is paused only if it has already started. When running, a
            // started set is resumed and an unstarted one is started, so the first non-paused
            // reply starts the spinning.
            if (state) {
                if(animatorSetGif.isStarted()){
                    animatorSetGif.pause();
                }
            } else {
                if(animatorSetGif.isStarted()){
                    animatorSetGif.resume();
                }else {
                    animatorSetGif.start();
                }
            }
        }

        //加热滚轮
        adjustBeans.get(0).setStatu(massageArmchair530.getBackHot());
        adjustBeans.get(1).setStatu(massageArmchair530.getFootRoll());
        adjustAdapter.notifyDataSetChanged();

        //底部菜单列表
        menuBeanList.get(0).setStatu(massageArmchair530.getAngleTwo());
        menuBeanList.get(1).setStatu(massageArmchair530.getAngleOne());
        menuBeanList.get(2).setStatu(massageArmchair530.getAngleThree());
        menuBeanList.get(3).setStatu(massageArmchair530.getBackDown());//背降
        menuBeanList.get(4).setStatu(massageArmchair530.getLegRise());//腿升
        menuBeanList.get(5).setStatu(massageArmchair530.getBackRise());//背升
        menuBeanList.get(6).setStatu(massageArmchair530.getLegDown());//腿降
        menuAdapter.notifyDataSetChanged();

        //穴位-名称
        int strong =massageArmchair530.getMechanismY();
        tv_acupoint.setText(acupoints[strong]);
        //穴位-功效
        tv_acupoint_efficacy.setText(efficacys[strong]);
    }


    @Override
    public void onSendReply530(String s, String s1) {
        super.onSendReply530(s, s1);
        Log.d(TAG, "onSendReply s: " + s + "==s1: " + s1);
        // A send reply refreshes only the power icon, not the full state.
        refershUI();
    }

    @Override
    public void onDevClose530() {
        super.onDevClose530();
        // The icon is set to off without reading the chair state, and the spinning set is
        // cancelled, which resets it so a later state reply starts it afresh.
        iv_power.setImageResource(R.drawable.ajh_power_off);
        //停止动画
        animatorSetGif.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Power state may change while the screen is in the background, so the icon is re-read on
        // every resume.
        refershUI();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ajh_auto_massage);

        Intent intent = getIntent();
        // -1 is the fallback when no typeId extra is passed; it matches a bean only if one has
        // that id, and setEffectId then yields an empty id.
        typeId = intent.getIntExtra("typeId", -1);//接收类型是表示按摩类型id
        Log.e("massageTypeId","===按摩椅TypeId==="+typeId);
        String tagYin = intent.getStringExtra("tagYin");//标签
        String typeName = intent.getStringExtra("typeName");//接收类型值是表示按摩类型name

        // This local shadows the tvTitle field. initView later binds the field to the same view
        // id.
        TextView tvTitle=(TextView)findViewById(R.id.tv_title);
        tvTitle.setText(typeName);

        // initData must run first: initView builds the adjust adapter from adjustBeans and reads
        // currentAutoBean to load its favorite state.
        initData();
        initView();
        if (currentAutoBean != null) {
            //写入
            BleTransferController530.getInstance().writeNormalCommand(currentAutoBean.getCommand());
            // With tag "2" the favorite button is hidden and the title keeps the passed typeName;
            // otherwise the title is replaced by the bean's own name.
            if (!TextUtils.isEmpty(tagYin) && tagYin.equals("2")) {
                //隐藏收藏
                iv_favorite.setVisibility(View.GONE);
            } else {
                //显示模式名称
                tvTitle.setText(currentAutoBean.getName());
            }
            //这些模式不可收藏
            if ("大师精选".equals(currentAutoBean.getName()) || "活血循环".equals(currentAutoBean.getName()) || "美臀塑型".equals(currentAutoBean.getName()) || "肩颈4D".equals(currentAutoBean.getName())
                    || "运动派".equals(currentAutoBean.getName()) || "低头族".equals(currentAutoBean.getName())) {

                // These named modes are marked not favoritable and their favorite button is
                // hidden, whatever tagYin was.
                currentAutoBean.setCouldFavorite(false);
                iv_favorite.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 按摩类型id对应的效果id
     */
    private String setEffectId() {
        // Maps typeId to the effect id sent in onDestroy, e.g. typeId 4 gives "15". typeId 6, -1
        // and any value above 22 match no branch and return the empty string.
        String effectId= "";
        if(typeId==0){
            effectId="1";
        }else if(typeId==1){
            effectId="2";
        }else if(typeId==2){
            effectId="3";
        }else if(typeId==3){
            effectId="4";
        }else if(typeId==4){
            effectId="15";
        }else if(typeId==5){
            effectId="17";
        }else if(typeId==7){
            effectId="5";
        }else if(typeId==8){
            effectId="8";
        }else if(typeId==9){
            effectId="6";
        }else if(typeId==10){
            effectId="7";
        }else if(typeId==11){
            effectId="9";
        }else if(typeId==12){
            effectId="10";
        }else if(typeId==13){
            effectId="11";
        }else if(typeId==14){
            effectId="12";
        }else if(typeId==15){
            effectId="13";
        }else if(typeId==16){
            effectId="14";
        }else if(typeId==17){
            effectId="16";
        }else if(typeId==18){
            effectId="18";
        }else if(typeId==19){
            effectId="19";
        }else if(typeId==20){
            effectId="20";
        }else if(typeId==21){
            effectId="21";
        }else if(typeId==22){
            effectId="22";
        }

        return effectId;
    }


    private void initData() {
        // Builds one adjustment bean per entry of the three parallel arrays, which must stay the
        // same length since all three are indexed by i.
        adjustBeans = new ArrayList<>();

        for (int i = 0; i < adjustNames.length;
             i++) {

            AjhAdjustBean adjustBean = new AjhAdjustBean();
            adjustBean.setCommand(adjustCommands[i]);
            adjustBean.setImageid(adjustImageIds[i]);
            adjustBean.setName(adjustNames[i]);
            adjustBeans.add(adjustBean);
        }
        // The loop does not break, so if several beans share the typeId the last one wins; with no
        // match currentAutoBean stays null.
        for (AjhAutoBean bean : autoBeans) {
            if (typeId==bean.getTypeId()) {
                currentAutoBean = bean;
            }
        }

    }

    private void setFavoriteStatus(AjhAutoBean currentAutoBean) {
        // Updates the icon and then writes the flag under the mode name as key, so modes with the
        // same name share one stored value.
        if (currentAutoBean.isFavorite()) {
            iv_favorite.setImageResource(R.drawable.ajh_favorite);
        } else {
            iv_favorite.setImageResource(R.drawable.ajh_unfavorite);

        }
        SharedUtils.saveBoolean(this, currentAutoBean.getName(), currentAutoBean.isFavorite());

    }

    private void queryFavoriteStatus(AjhAutoBean currentAutoBean) {
        // Reads the saved flag with false as default. setFavoriteStatus then writes the same value
        // back and sets the icon.
        currentAutoBean.setFavorite(SharedUtils.getBoolean(AjhAutoMassageActivity.this, currentAutoBean.getName(), false));
        setFavoriteStatus(currentAutoBean);
    }

    private void refershUI() {
        int power = MassageArmchair530.getInstance().getPowerOn();
        // The null check lets this run from a device callback before initView has bound the power
        // icon.
        if (iv_power != null) {
            if (power == 1) {
                iv_power.setImageResource(R.drawable.ajh_power_on);
            } else {
                iv_power.setImageResource(R.drawable.ajh_power_off);
            }

        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        tv_acupoint = (TextView) findViewById(R.id.tv_acupoint);
        tv_acupoint_efficacy = (TextView) findViewById(R.id.tv_acupoint_efficacy);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTime = (TextView) findViewById(R.id.tv_time);
        pbMessageStrength = (ProgressBar) findViewById(R.id.pb_message_strength);
        pbGasStrength = (ProgressBar) findViewById(R.id.pb_gas_strength);
        iv_power = (ImageView) findViewById(R.id.iv_power);
        iv_power.setOnClickListener(this);
        findViewById(R.id.iv_back_big).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_favorite = (ImageView) findViewById(R.id.iv_favorite);
        iv_favorite.setOnClickListener(this);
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
        // Any touch on the dimming cover closes the menu; returning false leaves the event
        // unconsumed.
        cover.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                closeMenu();
                return false;
            }
        });
        cover_left = findViewById(R.id.cover_left);
        cover_right = findViewById(R.id.cover_right);

        rlBottomMenu = (RelativeLayout) findViewById(R.id.rl_bottom_menu);
        rlBottomMenu.setOnClickListener(this);

        // Open and close each move the bottom menu and the cover together by 200 px over 200 ms,
        // so the cover stays aligned with the panel.
        translationUp = ObjectAnimator.ofFloat(rlBottomMenu, "translationY", 0, -200);
        translationUp.setDuration(200);
        traslationCoverUp = ObjectAnimator.ofFloat(cover, "translationY", 0, -200);
        traslationCoverUp.setDuration(200);
        animatorSetOpen = new AnimatorSet();
        animatorSetOpen.play(translationUp).with(traslationCoverUp);

        translationDown = ObjectAnimator.ofFloat(rlBottomMenu, "translationY",-200, 0);
        translationDown.setDuration(200);
        traslationCoverDown = ObjectAnimator.ofFloat(cover, "translationY", -200,0);
        traslationCoverDown.setDuration(200);
        animatorSetClose = new AnimatorSet();
        animatorSetClose.play(translationDown).with(traslationCoverDown);


        ll_up = (LinearLayout) findViewById(R.id.ll_up);
        ll_up.setOnClickListener(this);
        iv_up = (ImageView) findViewById(R.id.iv_up);
        clv_menu = (RecyclerView) findViewById(R.id.clv_menu);
        // A 12-span grid: the first three items span 4 (three per row) and the rest span 3 (four
        // per row). With seven menu entries, items 0–2 fill row one and 3–6 fill row two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 12);
        clv_menu.setLayoutManager(gridLayoutManager);
        menuAdapter = new AjhMenuAdapter(menuBeanList);
        clv_menu.setAdapter(menuAdapter);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position < 3) {
                    return 4;
                } else {
                    return 3;
                }
            }
        });


        // Swiping up on an item opens the panel and swiping down closes it; the open flag stops a
        // second open or close from replaying the animation.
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
        menuAdapter.setOnItemClickListener(new AjhMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String click_title, int position) {
                //底部菜单栏
                AjhMenuBean menuBean = menuBeanList.get(position);
                // Each menu item sends its own stored command; the shown state comes only from
                // later device-state replies.
                BleTransferController530.getInstance().writeNormalCommand(menuBean.getCommand());
            }


        });

        clv_menu.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the sizing below runs only on the first
                // layout pass.
                clv_menu.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                height = clv_menu.getHeight();
                itemHeight = PxDpUtils.px2dip(AjhAutoMassageActivity.this, height);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlBottomMenu.getLayoutParams();
                // The panel is made 50 px taller than the measured grid height.
                layoutParams.height = height + 50;
                rlBottomMenu.setLayoutParams(layoutParams);

            }
        });


        /**
         * 调节项
         */
        clv_adjust_area = (RecyclerView) findViewById(R.id.clv_adjust_area);
        GridLayoutManager adjustGridLayoutManager = new GridLayoutManager(this, 2);
        clv_adjust_area.setLayoutManager(adjustGridLayoutManager);
        adjustAdapter = new AjhAdjustAdapter(adjustBeans);
        clv_adjust_area.setAdapter(adjustAdapter);
        // Each adjustment tile sends its command; its on/off look is updated by refershState from
        // the chair's reported status.
        adjustAdapter.setOnItemClickListener(new AjhAdjustAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String click_title, int position) {

                AjhAdjustBean adjustBean = adjustBeans.get(position);
                BleTransferController530.getInstance().writeNormalCommand(adjustBean.getCommand());
            }
        });

        iv_one = (ImageView) findViewById(R.id.iv_one);
        iv_two =  (ImageView) findViewById(R.id.iv_two);
        iv_three =  (ImageView) findViewById(R.id.iv_three);
        iv_four =  (ImageView) findViewById(R.id.iv_four);
        iv_five =  (ImageView) findViewById(R.id.iv_five);
        initAnimator();
        // The favorite icon is loaded from saved preferences only when a mode bean was found.
        if (currentAutoBean != null) {
            queryFavoriteStatus(currentAutoBean);
        }
    }

    private void initAnimator() {
        // Five endless linear rotations with periods of 5, 4, 3, 2 and 5 seconds. They are grouped
        // in one set so pause, resume and cancel act on all of them at once.
        mAnimatorOne = ObjectAnimator.ofFloat(iv_one, "rotation", 0, 360);
        mAnimatorOne.setDuration(5000);//默认300ms
        mAnimatorOne.setRepeatCount(ObjectAnimator.INFINITE);
        mAnimatorOne.setRepeatMode(ObjectAnimator.RESTART);
        mAnimatorOne.setInterpolator(new LinearInterpolator());

        mAnimatorTwo = ObjectAnimator.ofFloat(iv_two, "rotation", 0, 360);
        mAnimatorTwo.setDuration(4000);//默认300ms
        mAnimatorTwo.setRepeatCount(ObjectAnimator.INFINITE);
        mAnimatorTwo.setRepeatMode(ObjectAnimator.RESTART);
        mAnimatorTwo.setInterpolator(new LinearInterpolator());

        mAnimatorThree = ObjectAnimator.ofFloat(iv_three, "rotation", 0, 360);
        mAnimatorThree.setDuration(3000);//默认300ms
        mAnimatorThree.setRepeatCount(ObjectAnimator.INFINITE);
        mAnimatorThree.setRepeatMode(ObjectAnimator.RESTART);
        mAnimatorThree.setInterpolator(new LinearInterpolator());

        mAnimatorFour = ObjectAnimator.ofFloat(iv_four, "rotation", 0, 360);
        mAnimatorFour.setDuration(2000);//默认300ms
        mAnimatorFour.setRepeatCount(ObjectAnimator.INFINITE);
        mAnimatorFour.setRepeatMode(ObjectAnimator.RESTART);
        mAnimatorFour.setInterpolator(new LinearInterpolator());

        mAnimatorFive = ObjectAnimator.ofFloat(iv_five, "rotation", 0, 360);
        mAnimatorFive.setDuration(5000);//默认300ms
        mAnimatorFive.setRepeatCount(ObjectAnimator.INFINITE);
        mAnimatorFive.setRepeatMode(ObjectAnimator.RESTART);
        mAnimatorFive.setInterpolator(new LinearInterpolator());
        animatorSetGif = new AnimatorSet();
        animatorSetGif.play(mAnimatorOne).with(mAnimatorTwo).with(mAnimatorThree).with(mAnimatorFour).with(mAnimatorFive);
    }

    private  void  closeMenu(){
        // The flag is cleared before the animation starts, so a second call while the panel is
        // moving still plays the close animation.
        open=false;
        animatorSetClose.start();
        cover.setVisibility(View.GONE);
        cover_left.setVisibility(View.GONE);
        cover_right.setVisibility(View.GONE);
        // Restores a white background and the up arrow, undoing what open_menu sets.
        iv_up.setBackgroundColor(Color.parseColor("#ffffffff"));//设置为白色
        iv_up.setImageResource(R.drawable.ajh_up_corner);
    }


    private void open_menu(){
        // Records the time the menu was opened and sets open before animating, so the item touch
        // callbacks see the new state immediately.
        scrollTime = System.currentTimeMillis();//记录打开时间
        open=true;
        animatorSetOpen.start();
        cover.setVisibility(View.VISIBLE);
        cover_left.setVisibility(View.VISIBLE);
        cover_right.setVisibility(View.VISIBLE);
        iv_up.setBackgroundColor(Color.parseColor("#66000000"));
        iv_up.setImageResource(R.drawable.ajh_down_corner);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_power:
             int power = MassageArmchair530.getInstance().getPowerOn();
                // If the chair reports power on, this sends "28" and closes the screen; otherwise
                // it sends "25" and stays, and the icon changes on the next reply.
                if (power == 1) {
                    //已开机
                    BleTransferController530.getInstance().writeNormalCommand("28");
                    finish();
                } else {
                    BleTransferController530.getInstance().writeNormalCommand("25");
                }

                break;
            case R.id.ll_up:
                if (open) {
                    closeMenu();
                }else {
                    open_menu();
                }


                break;
            case R.id.iv_favorite:
                //收藏
                if (currentAutoBean == null) {
                    break;
                }
                // Flips the flag, then setFavoriteStatus saves it under the mode name and redraws
                // the icon.
                if (currentAutoBean.isFavorite()) {
                    currentAutoBean.setFavorite(false);
                } else {
                    currentAutoBean.setFavorite(true);
                }
                setFavoriteStatus(currentAutoBean);

                break;
            case R.id.iv_pause:
                // One command serves both pause and resume; the icon changes only when the next
                // state reply reports the new pause value.
                BleTransferController530.getInstance().writeNormalCommand("26");
                break;
            case R.id.iv_message_strength_plus:
                //按摩强度+
                BleTransferController530.getInstance().writeNormalCommand("3J");
                break;
            case R.id.iv_message_strength_decrease:
                //按摩强度-
                BleTransferController530.getInstance().writeNormalCommand("3H");
                break;
            // The gas and massage buttons each send a fixed step command; the progress bars move
            // only when the chair reports the new level.
            case R.id.iv_gas_min:
                //气囊强度-
                BleTransferController530.getInstance().writeNormalCommand("6:");
                break;
            case R.id.iv_gas_plus:
                //气囊强度+
                BleTransferController530.getInstance().writeNormalCommand("6;");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The spinning set is cancelled before the session report is sent.
        animatorSetGif.cancel();
        /**
         *将数据给后台
         */
        long calculateTime= (long) SpUtils.get(AjhAutoMassageActivity.this,"massageEffectStartTime",0L);
        // 未收到设备状态时强度列表为空
        String gasRange = (gasList == null || gasList.isEmpty()) ? "" : gasList.get(0)+"-"+gasList.get(gasList.size()-1);
        String massageRange = (massageList == null || massageList.isEmpty()) ? "" : massageList.get(0)+"-"+massageList.get(massageList.size()-1);
        // Sends the logged-in member id, the effect id for typeId, both strength ranges, the
        // constant menu values and the start time in one request.
        CDRequestUtils.getJalsaToEffect(""+LoginControllor.getLoginMember().getId(),setEffectId(),AjhMenuConstant.BLACKHEAT,AjhMenuConstant.SOLEROLLER,gasRange,massageRange,AjhMenuConstant.ZEROG,AjhMenuConstant.TAKEIN,AjhMenuConstant.SPREADON,AjhMenuConstant.DAOBEI,AjhMenuConstant.TAITUI,AjhMenuConstant.SHENGBEI,AjhMenuConstant.JIANGTUI,calculateTime);
    }
}
