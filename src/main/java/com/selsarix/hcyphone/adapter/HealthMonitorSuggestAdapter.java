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
 * 体征检测页的保健监测提示列表。数据是检测项目的编号（XL 心率、XYa 血压、XT 血糖），每行显示该项目的监测建议。
 */
public class HealthMonitorSuggestAdapter extends BaseAdapter {

    private final Context context;
    private List<String> mDatas = new ArrayList<>();

    public HealthMonitorSuggestAdapter(Context context) {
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
        ((TextView) convertView.findViewById(R.id.tv_measure_suggest)).setText(suggestOf(mDatas.get(position)));
        return convertView;
    }

    private String suggestOf(String code) {
        switch (code) {
            case "XL":
                return context.getString(R.string.measure_suggest_xl);
            case "XYa":
                return context.getString(R.string.measure_suggest_xya);
            case "XT":
                return context.getString(R.string.measure_suggest_xt);
            default:
                return code;
        }
    }
}
