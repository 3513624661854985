/*
 * Builds a horizontal bar of clickable text views in code. Every click goes through one onClick
 * that compares the clicked view with the stored fields and forwards to a TopStateListener. The
 * lamp keeps its own on/off flag: a click flips it and reports the new value, while setLampState
 * changes the flag without notifying. Clicks are dropped until a listener is set.
 */
package com.welnenix.moxademo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The bar above the channels: back, the Bluetooth state text (tap to pick another device), a
 * progress spinner, the lamp switch and the settings button.
 */
public class TopStateView extends LinearLayout implements View.OnClickListener {

    public interface TopStateListener {
        void clickBlueStateText();

        void clickSettingBtn();

        void onClickLeftView(View v);

        void onHeadClicked(View v);

        void onLampStateChange(boolean on);
    }

    private final TextView backView;
    private final TextView blueStateView;
    private final ProgressBar progressBar;
    private final TextView lampView;
    private final TextView settingView;
    private TopStateListener listener;
    /**
     * Mirrors the lamp view's selected state. Both are changed only through setLampState.
     */
    private boolean lampOn;

    public TopStateView(Context context) {
        this(context, null);
    }

    public TopStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        backView = addText(context, "返回");
        blueStateView = addText(context, "");
        // The state text takes the remaining width. addText already gave it LinearLayout params,
        // so the cast holds.
        LayoutParams lp = (LayoutParams) blueStateView.getLayoutParams();
        lp.weight = 1;
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        // Hidden until showProgressBar is called.
        progressBar.setVisibility(GONE);
        addView(progressBar);
        lampView = addText(context, "灯");
        settingView = addText(context, "设置");
    }

    private TextView addText(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        // Padding is in raw pixels, and each text view gets this bar as its click listener.
        view.setPadding(16, 16, 16, 16);
        view.setOnClickListener(this);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void setTopStateListener(TopStateListener listener) {
        this.listener = listener;
    }

    public void setBlueState(String text) {
        blueStateView.setText(text);
    }

    public String getBlueState() {
        return blueStateView.getText().toString();
    }

    public void showProgressBar() {
        progressBar.setVisibility(VISIBLE);
    }

    public void hideProgressBar() {
        progressBar.setVisibility(GONE);
    }

    /**
     * Does not call the listener, so the owner can mirror the device's lamp state without it being
     * reported back.
     */
    public void setLampState(boolean on) {
        lampOn = on;
        lampView.setSelected(on);
    }

    public View getBleStateView() {
        return blueStateView;
    }

    @Override
    public void onClick(View v) {
        // Clicks made before setTopStateListener are dropped, and for the lamp the flag is not
        // flipped either.
        if (listener == null) {
            return;
        }
        if (v == backView) {
            listener.onClickLeftView(v);
        } else if (v == blueStateView) {
            listener.clickBlueStateText();
        } else if (v == settingView) {
            listener.clickSettingBtn();
        } else if (v == lampView) {
            // Flips before reporting, so the listener receives the new state: off becomes on and
            // true is passed.
            setLampState(!lampOn);
            listener.onLampStateChange(lampOn);
        }
    }
}
