/*
 * Shows the advanced massage page, whose bottom menu slides between half hidden and fully shown.
 * initDatas waits for layout to measure the menu, then makes the first toggle, which hides half of
 * it; the up button toggles it again. isBottomShow records the current side, and each toggle
 * builds and starts a fresh 300 ms translation animation. The power button sends the close command
 * and leaves when the chair is open; otherwise it sends "25" and stays.
 */
package com.jalsato.ajh730develop;

import android.animation.ObjectAnimator;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.selsarix.hcyandroid.BaseActivity;
import com.melrirex.ble530a730.ble.BleTransferController730;

/**
 * 高级按摩页面
 */
public class AJH730AdvancedActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mIvBack;
    private TextView mTvTitle;
    private ImageView ivBle;
    private ImageView ivPower;
    private LinearLayout mLlCustom;
    private RelativeLayout mRlBottomMenu;
    private LinearLayout mLlBottomMenu;
    private CardView mCvBottom;
    private ImageView mIvUpButton;
    /**
     * Starts false so the first scrollBottomView call, made from initDatas, collapses the menu.
     */
    private boolean isBottomShow = false; // 为 true 时底部菜单收起
    private int mMeasuredHeight;
    private ObjectAnimator mObjectAnimator;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_ajh730_advanced);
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
        mCvBottom = (CardView) findViewById(R.id.cv_bottom);
        mIvUpButton = (ImageView) findViewById(R.id.iv_up_button);

        mIvBack.setOnClickListener(this);
        ivPower.setOnClickListener(this);
        mIvUpButton.setOnClickListener(this);
        mLlCustom.setOnClickListener(this);
        mLlCustom.setVisibility(View.GONE);
    }

    @Override
    public void initDatas() {
        mTvTitle.setText("高级按摩");
        // Posted so the height is read after the menu has been laid out. Read directly here, it
        // could still be 0 and the slide would move nothing.
        mLlBottomMenu.post(new Runnable() {
            @Override
            public void run() {
                mMeasuredHeight = mLlBottomMenu.getMeasuredHeight();
                scrollBottomView(mMeasuredHeight / 2);  // 动画
            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_power:
                if (AjhUtils.isAjhOpen()) {
                    BleTransferController730.getInstance().writeNormalCommand("55");// 关闭指令
                    finish();
                } else {
                    BleTransferController730.getInstance().writeNormalCommand("25");// 开启指令
                }
                break;
            case R.id.iv_up_button:
                // Hiding the custom row here has no lasting effect when the toggle expands the
                // menu, because the expand branch makes it visible again.
                mLlCustom.setVisibility(View.GONE);
                scrollBottomView(mMeasuredHeight / 2);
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
        // px menu), and false slides it back to 0.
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
}
