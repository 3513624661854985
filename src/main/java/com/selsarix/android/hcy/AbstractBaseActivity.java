/*
 * Base activity that fixes the setup order for its subclasses, closes itself when an "exit_system"
 * broadcast arrives, and hides the soft keyboard when a touch lands outside the focused text
 * field. onCreate sets the status bar color, calls the subclass's setContentView, registers the
 * exit receiver, and then runs initViews and initDatas in that order. onDestroy unregisters that
 * same receiver.
 */
package com.selsarix.android.hcy;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.selsarix.hcyandroid.util.StatusBarUtils;
import com.telink.R;

public abstract class AbstractBaseActivity extends Activity {

    private static final String ACTION_EXIT = "exit_system";

    /**
     * onCreate calls this before initViews and initDatas, so the layout exists when those two run.
     */
    protected abstract void setContentView();
    protected abstract void initViews();
    protected abstract void initDatas();

    private ExitReceiver mBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        setContentView();

        //初始化广播接收器,注册广播.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_EXIT);
        mBroadcastReceiver = new ExitReceiver();
        // Each instance registers its own receiver for the span from onCreate to onDestroy, so one
        // ACTION_EXIT broadcast finishes every such activity still alive.
        registerReceiver(mBroadcastReceiver, intentFilter);

        initViews();

        initDatas();
    }


    @Override
    protected void onDestroy() {
        // Unregisters the receiver from onCreate; without this the registration would outlive the
        // activity.
        super.onDestroy();
        //注销广播
        unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * It is a non-static inner class so that finish() closes the activity that registered it.
     */
    public class ExitReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    //点击editText外部自动收起键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a press is checked, and the event is always passed on, so the touched view still
        // receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private  boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = { 0, 0 };
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The bounds are exclusive. For an EditText at (100, 200) sized 300 by 50, the
            // keyboard stays only for x strictly between 100 and 400 and y strictly between 200
            // and 250, and a touch exactly on an edge hides it.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditView上，和用户用轨迹球选择其他的焦点
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves open a keyboard that was shown with SHOW_FORCED.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
