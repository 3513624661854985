/*
 * ListView adapter with one TextView row per string. Rows are reused through convertView, and each
 * row's text comes from textOf, which subclasses override to map an item to what is shown.
 * setmDatas replaces the whole list and redraws.
 */
package com.selsarix.hcyphone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvanix.ky3h.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 体征检测页"根据检测方法"的检测提示列表，每行一条提示。
 */
public class HealthDetectionSuggestAdapter extends BaseAdapter {

    protected final Context context;
    /**
     * Starts empty, so getCount is 0 before setmDatas. setmDatas needs a non-null list, since
     * getCount calls size on it.
     */
    private List<String> mDatas = new ArrayList<>();

    public HealthDetectionSuggestAdapter(Context context) {
        this.context = context;
    }

    public void setmDatas(List<String> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_measure_suggest, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_measure_suggest)).setText(textOf(mDatas.get(position)));
        return convertView;
    }

    /** The text a row shows for its item. */
    protected String textOf(String item) {
        return item;
    }
}
