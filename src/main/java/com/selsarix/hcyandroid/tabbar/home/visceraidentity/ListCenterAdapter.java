/*
 * Adapts a list of ICDItem to ListView rows, each showing the name with any alias, the ICD code,
 * and a background colour that marks whether the item is chosen. The adapter keeps the caller's
 * list itself rather than a copy, so changes to that list appear once the caller notifies the
 * adapter.
 */
package com.selsarix.hcyandroid.tabbar.home.visceraidentity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.selsarix.hcyandroid.bean.ICDItem;

import java.util.List;

/**
 * The diseases found by the search: name (with its alias), ICD code, and whether it is picked.
 */
public class ListCenterAdapter extends BaseAdapter {

    private final Context context;
    private final List<ICDItem> items;

    public ListCenterAdapter(Context context, List<ICDItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, and every field below is overwritten so nothing from its
        // previous item remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_quest_icd, parent, false);
        }
        ICDItem item = items.get(position);
        String name = item.getName();
        // The alias is appended in full-width parentheses only when it is non-empty; name "A" with
        // alias "B" displays as "A（B）".
        if (!TextUtils.isEmpty(item.getAlias())) {
            name += "（" + item.getAlias() + "）";
        }
        ((TextView) convertView.findViewById(R.id.tv_icd_name)).setText(name);
        ((TextView) convertView.findViewById(R.id.tv_icd_code)).setText(item.getMicd());
        // The background is set on every bind, not only for chosen rows, so a recycled row that
        // was chosen does not stay highlighted.
        convertView.setBackgroundResource(item.isChoosed() ? R.color.quest_row_chosen_bg : R.color.quest_row_bg);
        return convertView;
    }
}
