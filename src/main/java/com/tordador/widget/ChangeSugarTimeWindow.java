/*
 * Popup listing eight measurement periods as tappable rows in a fixed order, marking the row whose
 * text equals the given current period as selected; a tap passes that row's text to the listener
 * and closes the popup.
 */
package com.tordador.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvanix.ky3h.R;

/**
 * 选择血糖测量时段（凌晨、早餐前……睡前）的弹窗。点选一项即回调该时段的文字并关闭；当前时段高亮显示。
 */
public class ChangeSugarTimeWindow extends PopupWindow {

    public interface OnTimeListener {
        void onClick(String timeQuantum);
    }

    /**
     * The order here is the order of rows on screen; entries are string resources, so the text
     * shown and returned follows the app's language.
     */
    private static final int[] QUANTUMS = {R.string.sugar_lingchen, R.string.sugar_zaocanqian, R.string.sugar_zaocanhou,
            R.string.sugar_wucanqian, R.string.sugar_wucanhou, R.string.sugar_wancanqian, R.string.sugar_wancanhou,
            R.string.sugar_shuiqian};

    private OnTimeListener onTimeListener;

    public ChangeSugarTimeWindow(Context context, String current) {
        super(context);
        View root = LayoutInflater.from(context).inflate(R.layout.popup_sugar_time, null);
        LinearLayout list = (LinearLayout) root.findViewById(R.id.ll_sugar_time_list);
        for (int id : QUANTUMS) {
            final TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.item_sugar_time, list, false);
            item.setText(id);
            // Compared by resolved text, so current must be in the same language as the resources;
            // a null or unmatched current leaves every row unselected.
            item.setSelected(item.getText().toString().equals(current));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTimeListener != null) {
                        // The text is read back from the row, so the listener gets exactly what
                        // was displayed.
                        onTimeListener.onClick(item.getText().toString());
                    }
                    dismiss();
                }
            });
            list.addView(item);
        }
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
    }

    public void setOnTimeListener(OnTimeListener onTimeListener) {
        this.onTimeListener = onTimeListener;
    }
}
