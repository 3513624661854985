package com.selsarix.android.hcy.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown shown on a button-like TextView while a new SMS code can't be asked for yet
 * ("60s" ... "1s"); at the end the listener restores the view.
 */
public class MyCountTimer extends CountDownTimer {

    public interface OnCountTimerFinishListener {
        void onTimerFinish();
    }

    private final Activity activity;
    private final TextView textView;
    private final int type;
    private OnCountTimerFinishListener countTimerFinishListener;

    /**
     * @param type 1: "重新发送(Ns)", 2: "Ns"
     */
    public MyCountTimer(Activity activity, long millisInFuture, long countDownInterval, TextView textView, int type) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.textView = textView;
        this.type = type;
    }

    public void setCountTimerFinishListener(OnCountTimerFinishListener countTimerFinishListener) {
        this.countTimerFinishListener = countTimerFinishListener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (activity.isFinishing()) {
            cancel();
            return;
        }
        long seconds = (millisUntilFinished + 999) / 1000;
        if (type == 1) {
            textView.setText("重新发送(" + seconds + "s)");
        } else {
            textView.setText(seconds + "s");
        }
    }

    @Override
    public void onFinish() {
        if (countTimerFinishListener != null) {
            countTimerFinishListener.onTimerFinish();
        }
    }
}
