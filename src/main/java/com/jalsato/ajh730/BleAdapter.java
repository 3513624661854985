/*
 * Feeds a ListView with BleDevice entries: each row is a TextView built from code that shows the
 * device name, and the row whose index equals the selected position gets a blue background.
 * Callers move the highlight through setSelectPos, which redraws the list.
 */
package com.jalsato.ajh730;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.clj.fastble.data.BleDevice;
import com.lorvanix.ky3h.R;

import java.util.List;

public class BleAdapter extends BaseAdapter {
    private List<BleDevice> devices;
    /**
     * -1 means no row is highlighted, because list positions start at 0.
     */
    private int selectPos = -1;

    public BleAdapter(List<BleDevice> devices) {
        this.devices = devices;
        selectPos = -1;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the ListView never calls getItem or getView.
        return devices == null ? 0 : devices.size();
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * notifyDataSetChanged makes the ListView call getView again, so the highlight moves to the
     * new row.
     */
    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each call builds a new row and no recycled row carries an old
        // background.
        TextView textView = new TextView(parent.getContext());
        textView.setPadding(ViewUtil.dip2px(18), ViewUtil.dip2px(10), ViewUtil.dip2px(18), ViewUtil.dip2px(10));
        textView.setTextSize(15);
        textView.setTextColor(parent.getContext().getResources().getColor(R.color.color1A1A1A));
        textView.setText(devices.get(position).getDeviceName());
        // The text colour is the same in both branches; only the background marks the selection.
        if (position == selectPos) {
            textView.setBackgroundColor(parent.getContext().getResources().getColor(R.color.colorBlue));
            textView.setTextColor(parent.getContext().getResources().getColor(R.color.color1A1A1A));
        } else {
            textView.setBackgroundColor(parent.getContext().getResources().getColor(com.telink.R.color.white));
            textView.setTextColor(parent.getContext().getResources().getColor(R.color.color1A1A1A));
        }
        return textView;
    }
}
