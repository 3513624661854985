/*
 * Builds a title bar by inflating a layout into itself. Its power and pause buttons send fixed
 * commands straight to BleTransferController530, while the host sets the title text and the back
 * button's visibility and listener through setters.
 */
package com.jalsato.ajh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.melrirex.ble530a730.ble.BleTransferController530;

public class TitleBar extends FrameLayout implements View.OnClickListener {

    private TextView tvTitle;
    private TextView btnBack;

    public TitleBar(Context context) {
        // The shorter constructors chain to the three-argument one, so every creation path
        // inflates the layout and looks up the views.
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as root attaches the layout under this FrameLayout and returns this, so the
        // lookups below search only the bar's own children.
        final View view = LayoutInflater.from(context).inflate(R.layout.ajh_layout_titlebar, this);
        view.findViewById(R.id.btn_power).setOnClickListener(this);
        view.findViewById(R.id.btn_pause).setOnClickListener(this);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        btnBack = (TextView) view.findViewById(R.id.btn_back);
    }

    public void setOnBackClickListener(OnClickListener listener) {
        // The back button does nothing until the host supplies a listener here.
        btnBack.setOnClickListener(listener);
    }

    public void setOnBackVisibility(boolean visible) {
        // GONE removes the button from layout space, unlike INVISIBLE.
        btnBack.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    public void onClick(View v) {
        // Only power and pause are registered with this listener.
        switch (v.getId()) {
            case R.id.btn_pause:
                BleTransferController530.getInstance().writeNormalCommand("26");
                break;

            case R.id.btn_power:
                BleTransferController530.getInstance().writeNormalCommand("25");
                break;
        }
    }
}
