/*
 * Drives an automatic massage program page for the 730 chair. initDatas reads the program title
 * from the intent, shows it, sends the matching command through startRespond and registers for
 * device callbacks. Every state reply then updates the remaining time and the massage and airbag
 * strength bars, and a close reply turns the power icon off and finishes the page. Buttons send
 * single commands for heat, strength, airbag, back roller and leg moves. Five images spin in one
 * AnimatorSet, and the bottom menu slides as isBottomShow flips; onDestroy stops the spinning and
 * unregisters.
 */
package com.jalsato.ajh730develop;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.selsarix.hcyandroid.BaseActivity;
import com.selsarix.hcyandroid.util.IntentConfigUtils;
import com.jalsato.ajhcommon.CommonData;
import com.melrirex.ble530a730.bean.MassageArmchair730;
import com.melrirex.ble530a730.ble.BleTransferController730;
import com.melrirex.ble530a730.listener.DevDataListener730;

public class AJH730AutoActivity extends BaseActivity implements View.OnClickListener, DevDataListener730 {

    private static final String TAG = "AJH730AutoActivity";
    private ImageView mIvBack;
    private TextView mTvTitle;
    private ImageView ivBle;
    private ImageView ivPower;
    private LinearLayout mLlCustom;
    private RelativeLayout mRlBottomMenu;
    private LinearLayout mLlBottomMenu;
    /**
     * Starts false so the first scrollBottomView call, made from initDatas after layout, collapses
     * the menu.
     */
    private boolean isBottomShow = false; // 为 true 时底部菜单收起
    private int mMeasuredHeight;
    private ObjectAnimator mObjectAnimator;
    private ImageView mIvUpButton;
    private ImageView mIvOne;
    private ImageView mIvTwo;
    private ImageView mIvThree;
    private ImageView mIvFour;
    private ImageView mIvFive;
    private ObjectAnimator mAnimatorOne;
    private ObjectAnimator mAnimatorTwo;
    private ObjectAnimator mAnimatorThree;
    private ObjectAnimator mAnimatorFour;
    private ObjectAnimator mAnimatorFive;
    private AnimatorSet animatorSetGif;
    private TextView mTvTime;
    private ImageView ivHeatOpen;
    private ImageView ivHeatClose;
    private ProgressBar pbMessageStrength;
    private ProgressBar pbGasStrength;
    private ImageView ivMessageStrengthPlus;
    private ImageView ivMessageStrengthDecrease;
    private ImageView ivGasPlus;
    private ImageView ivGasMin;
    private ImageView ivBackUp;    // 后背向上滚动
    private ImageView ivBackDown;    // 后背向下滚动
    private LinearLayout llLegUp;
    private LinearLayout llLegDown;
    private LinearLayout llLegOut;
    private LinearLayout llLegShrink;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_ajh730_auto);
    }

    @Override
    public void initViews() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        ivBle = (ImageView) findViewById(R.id.iv_ble);
        ivBle.setVisibility(View.GONE);
        ivPower = (ImageView) findViewById(R.id.iv_power);
        mLlCustom = (LinearLayout) findViewById(R.id.ll_custom);
        mRlBottomMenu = (RelativeLayout) findViewById(R.id.rl_bottom_menu);
        mLlBottomMenu = (LinearLayout) findViewById(R.id.ll_bottom_menu);
        mIvUpButton = (ImageView) findViewById(R.id.iv_up_button);
        mIvOne = (ImageView) findViewById(R.id.iv_one);
        mIvTwo = (ImageView) findViewById(R.id.iv_two);
        mIvThree = (ImageView) findViewById(R.id.iv_three);
        mIvFour = (ImageView) findViewById(R.id.iv_four);
        mIvFive = (ImageView) findViewById(R.id.iv_five);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        ivHeatOpen = (ImageView) findViewById(R.id.iv_heat_open);
        ivHeatClose = (ImageView) findViewById(R.id.iv_heat_close);
        pbMessageStrength = (ProgressBar) findViewById(R.id.pb_message_strength);
        pbGasStrength = (ProgressBar) findViewById(R.id.pb_gas_strength);
        ivMessageStrengthPlus = (ImageView) findViewById(R.id.iv_message_strength_plus);
        ivMessageStrengthDecrease = (ImageView) findViewById(R.id.iv_message_strength_decrease);
        ivGasPlus = (ImageView) findViewById(R.id.iv_gas_plus);
        ivGasMin = (ImageView) findViewById(R.id.iv_gas_min);
        ivBackUp = (ImageView) findViewById(R.id.iv_back_up);
        ivBackDown = (ImageView) findViewById(R.id.iv_back_down);
        llLegUp = (LinearLayout) findViewById(R.id.ll_leg_up);
        llLegDown = (LinearLayout) findViewById(R.id.ll_leg_down);
        llLegOut = (LinearLayout) findViewById(R.id.ll_leg_out);
        llLegShrink = (LinearLayout) findViewById(R.id.ll_leg_shrink);

        mIvBack.setOnClickListener(this);
        ivPower.setOnClickListener(this);
        mIvUpButton.setOnClickListener(this);
        ivHeatOpen.setOnClickListener(this);
        ivHeatClose.setOnClickListener(this);
        ivMessageStrengthPlus.setOnClickListener(this);
        ivMessageStrengthDecrease.setOnClickListener(this);
        ivGasPlus.setOnClickListener(this);
        ivGasMin.setOnClickListener(this);
        ivBackUp.setOnClickListener(this);
        ivBackDown.setOnClickListener(this);
        llLegUp.setOnClickListener(this);
        llLegDown.setOnClickListener(this);
        llLegOut.setOnClickListener(this);
        llLegShrink.setOnClickListener(this);



        mLlCustom.setOnClickListener(this);
        mLlCustom.setVisibility(View.GONE);

        initAnimation();
    }

    /**
     * Searches CommonData.commandNames730 for the title and sends the entry at the same index of
     * CommonData.commands730, so the two arrays must stay parallel. Every matching name sends its
     * command, and nothing is sent when no name matches. The title must be non-null, because
     * equals is called on it.
     */
    private void startRespond(String title) {
        for (int i = 0; i < CommonData.commandNames730.length; i++) {
            if (title.equals(CommonData.commandNames730[i])) {
                BleTransferController730.getInstance().writeNormalCommand(CommonData.commands730[i]);   // 开启指令
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the icon each time the page comes to the foreground, so it matches
        // AjhUtils.isAjhOpen() at that moment.
        showPowerIv();
    }

    /**
     * 切换开关指示图标
     */
    private void showPowerIv() {
        if (AjhUtils.isAjhOpen()) {
            ivPower.setImageResource(R.drawable.ajh_power_on);
        } else {
            ivPower.setImageResource(R.drawable.ajh_power_off);
        }
    }

    /**
     * Each image turns 360 degrees at a constant rate and restarts without end. One turn takes
     * 5000, 4000, 3000, 2000 and 5000 ms for images one to five, so the fourth spins fastest.
     */
    private void initAnimation() {
        mAnimatorOne = ObjectAnimator.ofFloat(mIvOne, "rotation", 0f, 360f);
        mAnimatorOne.setDuration(5000);
        mAnimatorOne.setRepeatCount(ValueAnimator.INFINITE);
        mAnimatorOne.setRepeatMode(ValueAnimator.RESTART);
        mAnimatorOne.setInterpolator(new LinearInterpolator());

        mAnimatorTwo = ObjectAnimator.ofFloat(mIvTwo, "rotation", 0f, 360f);
        mAnimatorTwo.setDuration(4000);
        mAnimatorTwo.setRepeatCount(ValueAnimator.INFINITE);
        mAnimatorTwo.setRepeatMode(ValueAnimator.RESTART);
        mAnimatorTwo.setInterpolator(new LinearInterpolator());

        mAnimatorThree = ObjectAnimator.ofFloat(mIvThree, "rotation", 0f, 360f);
        mAnimatorThree.setDuration(3000);
        mAnimatorThree.setRepeatCount(ValueAnimator.INFINITE);
        mAnimatorThree.setRepeatMode(ValueAnimator.RESTART);
        mAnimatorThree.setInterpolator(new LinearInterpolator());

        mAnimatorFour = ObjectAnimator.ofFloat(mIvFour, "rotation", 0f, 360f);
        mAnimatorFour.setDuration(2000);
        mAnimatorFour.setRepeatCount(ValueAnimator.INFINITE);
        mAnimatorFour.setRepeatMode(ValueAnimator.RESTART);
        mAnimatorFour.setInterpolator(new LinearInterpolator());

        mAnimatorFive = ObjectAnimator.ofFloat(mIvFive, "rotation", 0f, 360f);
        mAnimatorFive.setDuration(5000);
        mAnimatorFive.setRepeatCount(ValueAnimator.INFINITE);
        mAnimatorFive.setRepeatMode(ValueAnimator.RESTART);
        mAnimatorFive.setInterpolator(new LinearInterpolator());

        animatorSetGif = new AnimatorSet();
        // play(...).with(...) starts all five together. Because each repeats infinitely, the set
        // never ends on its own and is cancelled in onDestroy.
        animatorSetGif.play(mAnimatorOne).with(mAnimatorTwo).with(mAnimatorThree).with(mAnimatorFour).with(mAnimatorFive);
        animatorSetGif.start();
    }

    @Override
    public void initDatas() {
        // Posted so the menu height is read after layout. Read directly, it could still be 0 and
        // the first slide would move nothing.
        mLlBottomMenu.post(new Runnable() {
            @Override
            public void run() {
                mMeasuredHeight = mLlBottomMenu.getMeasuredHeight();
                scrollBottomView(mMeasuredHeight / 2);  // 动画
            }
        });

        // The same extra both titles the page and selects the command that startRespond sends.
        String title = getIntent().getStringExtra(IntentConfigUtils.AJH730Title);
        mTvTitle.setText(title);

        startRespond(title);

        // Registered after the start command is sent, so only replies arriving from this point on
        // reach showState.
        BleTransferController730.getInstance().registerDevDataListener(AJH730AutoActivity.this);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // With the chair open, the close command is sent and the page is left. Otherwise "25"
            // is sent and the icon is redrawn from AjhUtils.isAjhOpen() while the page stays.
            case R.id.iv_power:// 切换开关
                if (AjhUtils.isAjhOpen()) {
                    BleTransferController730.getInstance().writeNormalCommand("55");// 关闭指令
                    finish();
                } else {
                    BleTransferController730.getInstance().writeNormalCommand("25");// 开启指令 退出矫正
                    showPowerIv();
                }


                break;
            case R.id.iv_up_button:
                // Hiding the custom row here has no lasting effect when the toggle expands the
                // menu, because the expand branch shows it again.
                mLlCustom.setVisibility(View.GONE);
                scrollBottomView(mMeasuredHeight / 2);
                break;
            case R.id.iv_heat_open:// 加热打开
                // Each button from here down sends one command per press and changes nothing on
                // screen; the bars move only when the next state reply arrives.
                BleTransferController730.getInstance().writeNormalCommand("35");
                break;
            case R.id.iv_heat_close:// 加热关闭
                BleTransferController730.getInstance().writeNormalCommand("34");
                break;
            case R.id.iv_message_strength_plus:// 按摩力度加
                BleTransferController730.getInstance().writeNormalCommand("3E");
                break;
            case R.id.iv_message_strength_decrease:// 按摩力度减
                BleTransferController730.getInstance().writeNormalCommand("3F");
                break;
            case R.id.iv_gas_plus:// 气囊力度加
                BleTransferController730.getInstance().writeNormalCommand("48");
                break;
            case R.id.iv_gas_min:// 气囊力度减
                BleTransferController730.getInstance().writeNormalCommand("49");
                break;
            case R.id.iv_back_up://  后背向上滚动
                BleTransferController730.getInstance().writeNormalCommand("99");
                break;
            case R.id.iv_back_down:// 后背向下滚动
                BleTransferController730.getInstance().writeNormalCommand("9:");
                break;
            case R.id.ll_leg_up:// 腿向上滚动
                BleTransferController730.getInstance().writeNormalCommand("9;");
                break;
            case R.id.ll_leg_down:// 腿向下滚动
                BleTransferController730.getInstance().writeNormalCommand("9<");
                break;
            case R.id.ll_leg_out:// 腿伸出
                BleTransferController730.getInstance().writeNormalCommand("9=");
                break;
            case R.id.ll_leg_shrink:// 腿收缩
                BleTransferController730.getInstance().writeNormalCommand("9E");
                break;
        }
    }

    /**
     * @param position 所要滑动的y轴坐标
     */
    private void scrollBottomView(int position) {
        // 进行取反变换
        isBottomShow = !isBottomShow;
        // After the flip, true slides the menu down by half its measured height (200 px for a 400
        // px menu), and false slides it back to 0. A new 300 ms animator replaces the previous one
        // on each call.
        if (isBottomShow) {
            /**隐藏*/
            // 修改动画的动画方式
            mObjectAnimator = ObjectAnimator.ofFloat(mRlBottomMenu, "translationY", mMeasuredHeight / 2);

            mLlCustom.setVisibility(View.GONE);
            mIvUpButton.setImageResource(R.drawable.ajh_up_corner);
        } else {
            /**显示*/
            mLlCustom.setVisibility(View.VISIBLE);
            mObjectAnimator = ObjectAnimator.ofFloat(mRlBottomMenu, "translationY", 0);

            // 修改UI
            mIvUpButton.setImageResource(R.drawable.ajh_down_corner);
        }
        // 设置动画执行的时长，动画执行
        mObjectAnimator.setDuration(300);
        mObjectAnimator.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the endlessly repeating rotations, which would otherwise keep running
        // after the page is gone.
        if (animatorSetGif.isStarted()) {
            animatorSetGif.cancel();
        }
        // Unregistering stops device replies from calling showState or finish on this destroyed
        // activity.
        BleTransferController730.getInstance().unRegisterDevDataListener(this);
    }


    @Override
    public void onSendReply730(String request, String response) {

    }

    // 主动获取设备状态成功回调
    @Override
    public void onDevStateReply730() {
        showState();
    }

    private void showState() {
        MassageArmchair730 instance = MassageArmchair730.getInstance();
        // Remaining time is halved with integer division before display, so 30 shows "15min" and
        // 31 also shows "15min".
        int minute = instance.getRestTime() / 2;
        mTvTime.setText(minute + "min");

        int strength = instance.getStrength();
        // Strength 3 is shown as 2 and 5 as 3; every other value goes to the bar unchanged, so 1
        // stays 1.
        if (3 == strength) {
            strength = 2;
        } else if (5 == strength) {
            strength = 3;
        }

        // The airbag level goes to its bar as reported, with no remapping.
        int gasLev = instance.getGasLev();

        pbMessageStrength.setProgress(strength);
        pbGasStrength.setProgress(gasLev);
    }

    // 关闭设备、断电回调
    @Override
    public void onDevClose730() {
        // The icon is set to off directly rather than through showPowerIv, and the page closes on
        // every close reply.
        ivPower.setImageResource(R.drawable.ajh_power_off);
        finish();
    }
}
