/*
 * Finds the shared title bar widgets in the host activity's window decor view, sets their
 * visibility from index and title, and handles clicks on them. Every init overload stores its
 * optional callbacks and then delegates to the four-argument init, which must run before
 * refreshUnread or the click handlers can work, since both use the widgets it looks up. Bars
 * passed as view are registered through weak references in the static Constant.titleBarViews list,
 * so one page's check of stored messages can switch every live bar's news icon to unread. A back
 * click goes to the callback or finishes the activity, and the news icon opens MessagesActivity.
 */
package com.selsarix.android.hcy.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvanix.ky3h.R;
import com.selsarix.android.hcy.OnCompleteListener;
import com.selsarix.android.hcy.message.HcyMessage;
import com.selsarix.android.hcy.message.MessageManager;
import com.selsarix.android.hcy.message.MessagesActivity;
import com.selsarix.hcyandroid.BaseApplication;
import com.selsarix.hcyandroid.Constant;
import com.selsarix.hcyandroid.callback.MyCallBack;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 统一标题栏
 */

public class TitleBarView implements View.OnClickListener {

    public ImageView iv_news;
    public LinearLayout linear_back;

    Context context;
    private View decorView;
    public TextView tv_title;
    private String tvTitle;
    private ImageView iv_families;
    private WeakReference<Activity> weakActivity;
    private WeakReference<TitleBarView> weakTitleBarView;
    private OnCompleteListener onCompleteListener;
    private MyCallBack.OnBackClickListener onBackClickListener;
    private MyCallBack.OnLoginTrueLinstener onLoginTrueLinstener;
    /**
     * Stays -1 until init; initView only handles 0 and 1, so any other value leaves every widget's
     * visibility as the layout inflated it.
     */
    private int index = -1;
    private MessageManager messageManager = new MessageManager();

    /**
     *
     * @param context  当前页面的 activty
     * @param onBackClickListener 回退按钮的回调方法
     * @param title 标题 可空
     * @param index 0 隐藏回退按钮， 1 显示 回退按钮
     */
    public void init(Activity context,String title, TitleBarView view, int index, MyCallBack.OnBackClickListener onBackClickListener) {
        this.onBackClickListener = onBackClickListener;
        init(context,title, view, index);
    }

    public void init(Activity context, String title, TitleBarView view, int index, MyCallBack.OnLoginTrueLinstener onLoginTrueLinstener) {
        this.onLoginTrueLinstener = onLoginTrueLinstener;
        init(context, title, view, index);
    }

    /**
     *
     * @param context 当前页面的 activty
     * @param title 标题 可空
     * @param index 0 隐藏回退按钮， 1 显示 回退按钮
     */
    public void init(Activity context,String title, TitleBarView view, int index, OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
        init(context, title, view, index);
    }

    public void init(Activity context, String title, TitleBarView view, int index, OnCompleteListener onCompleteListener, MyCallBack.OnBackClickListener onBackClickListener) {
        this.onCompleteListener = onCompleteListener;
        this.onBackClickListener = onBackClickListener;
        init(context, title, view, index);
    }

    public void init(Activity context, String title, TitleBarView view, int index) {
        this.context = context;
        if (view != null) {
            // The weak reference is created only on the first call with a non-null view, so
            // repeated init calls on one instance add a single list entry.
            if (weakTitleBarView == null) {
                weakTitleBarView = new WeakReference<>(view);
                Constant.titleBarViews.add(weakTitleBarView);
            }
        }
        // Also kept from the first call: a later init with another activity still reads the first
        // activity's decor view and starts or finishes that activity on clicks.
        if (weakActivity == null) {
            weakActivity = new WeakReference<>(context);
        }
        // Requires that activity to still be alive; widgets are looked up across its whole window,
        // so its layout must contain the title bar ids.
        decorView = weakActivity.get().getWindow().getDecorView();
        this.index = index;
        this.tvTitle = title;
        initView();
        // A null or empty title keeps whatever text the layout gives tv_title.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        List<HcyMessage> hcyMessages = messageManager.getHcyMessagesFromSp();
        // Only switches bars to unread; nothing here resets them, so a bar shows no news only
        // through the default set in initView. Entries whose bar has been collected are skipped.
        if (!messageManager.isAllRead(hcyMessages)) {
            for (WeakReference<TitleBarView> msgView : Constant.titleBarViews) {
                if (msgView.get() != null)
                    msgView.get().refreshUnread(true);
            }
        }

    }

    public void refreshUnread(boolean isUnread) {
        if (isUnread) {
            iv_news.setImageResource(R.drawable.title_bar_right_have_news);
        } else {
            iv_news.setImageResource(R.drawable.title_bar_right_no_news);
        }
    }

    private void initView() {
        tv_title = decorView.findViewById(R.id.tv_title);
        tv_title.setOnClickListener(new View.OnClickListener() {
            // Uptimes of the last four taps, oldest first; each tap shifts them left and stores
            // the newest at the end.
            long[] mHints = new long[4];

            @Override
            public void onClick(View v) {
                // 连续快速点击四次时显示版本信息
                System.arraycopy(mHints, 1, mHints, 0, mHints.length - 1);
                mHints[mHints.length - 1] = SystemClock.uptimeMillis();
                // Fires once the oldest of four taps is within 700 ms of now, e.g. taps at 1000,
                // 1200, 1400 and 1600 ms give 600 ms and show the toast; with fewer than four taps
                // the first slot is still zero, so the gap equals the whole uptime.
                if (SystemClock.uptimeMillis() - mHints[0] <= 700) {
                    // Diagnostic text with the screen size and whether the build is not
                    // debuggable.
                    String s="http://vendor.example/app 宽"+ BaseApplication.screenWidth+"  高"+BaseApplication.screenHeight
                            +"  是否签名？"+!BaseApplication.isApkDebugable()+"  版本号3.3.7  打包日期2021/02/04 09:45:33";
                    Toast.makeText(weakActivity.get(), s, Toast.LENGTH_LONG).show();

                }
            }
        });
        linear_back = decorView.findViewById(R.id.linear_back_title);
        iv_families = decorView.findViewById(R.id.iv_families);
        linear_back.setOnClickListener(this);
        ImageView iv_main_left = decorView.findViewById(R.id.iv_main_left);
        RadioGroup rg_segment = decorView.findViewById(R.id.rg_segment);
        iv_news = decorView.findViewById(R.id.iv_newmessage);
        // Default icon; init may switch it to unread right after this returns.
        iv_news.setImageResource(R.drawable.title_bar_right_no_news);
        iv_news.setOnClickListener(this);

        // Both index-0 cases hide the back button and show the left icon, differing only in
        // whether the title is visible; index 1 also shows the back button. In all three the
        // segment group is gone and the families icon invisible.
        if (index == 0
                && TextUtils.isEmpty(tvTitle)) {
            linear_back.setVisibility(View.INVISIBLE);
            iv_main_left.setVisibility(View.VISIBLE);
            rg_segment.setVisibility(View.GONE);
            tv_title.setVisibility(View.INVISIBLE);
            iv_families.setVisibility(View.INVISIBLE);


        } else if (index == 0
                && !TextUtils.isEmpty(tvTitle)) {

            linear_back.setVisibility(View.INVISIBLE);
            iv_main_left.setVisibility(View.VISIBLE);
            rg_segment.setVisibility(View.GONE);
            iv_families.setVisibility(View.INVISIBLE);
            tv_title.setVisibility(View.VISIBLE);

        } else if (index == 1) {
            linear_back.setVisibility(View.VISIBLE);
            iv_main_left.setVisibility(View.VISIBLE);
            rg_segment.setVisibility(View.GONE);
            tv_title.setVisibility(View.VISIBLE);
            iv_families.setVisibility(View.INVISIBLE);
        }

        iv_families.setOnClickListener(this);
    }

    /**
     * Removes the families icon's click listener; does nothing if init has not run yet.
     */
    public void setIv_familiesUnable() {
        if (iv_families != null) {
            iv_families.setOnClickListener(null);
        }

    }

    @Override
    public void onClick(View v) {
        // Stays null for the back button, so only the news icon leads to startActivity below.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.linear_back_title:
                // A registered back callback replaces the default of finishing the activity.
                if (onBackClickListener != null) {
                    onBackClickListener.onBackClicked();
                } else {
                    if (weakActivity != null)
                        weakActivity.get().finish();
                }
                break;
            case R.id.iv_newmessage:
                intent = new Intent(weakActivity.get(), MessagesActivity.class);
                break;
        }

        if (intent != null)
            weakActivity.get().startActivity(intent);
    }

}
