/*
 * Renders the archive rows by mapping each item's itemYype to one of four view types, each with
 * its own layout. Quarterly cards show a quarter and year, date headers show a date and cannot be
 * clicked, and reports and consultations share one layout whose empty text fields are hidden.
 */
package com.selsarix.hcyandroid.tabbar.usercenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.selsarix.hcyandroid.bean.ArchivesItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康档案列表: shows the rows of ArchivesFragment in the order they are held. itemYype 0 is a quarterly
 * card, 1 a date header, 2 a report and 4 a consultation record.
 */
public class ArchivesBaogaoAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * Starts empty so getCount works before setMyList; setMyList may later replace it with null,
     * which getCount treats as zero rows.
     */
    private List<ArchivesItem> myList = new ArrayList<>();

    public ArchivesBaogaoAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Shows this very list, so positions given to an item click index the caller's list.
     */
    public void setMyList(List<ArchivesItem> myList) {
        // The caller's list is kept, not copied, and notifyDataSetChanged redraws the rows from it
        // at once.
        this.myList = myList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return myList == null ? 0 : myList.size();
    }

    @Override
    public ArchivesItem getItem(int position) {
        return myList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the number of distinct values getItemViewType returns (0 to 3), or ListView's
        // view recycling breaks.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Types 0 and 1 keep their own view types, 4 maps to 3, and every other value, including
        // 2, maps to 2; for example, itemYype 4 gives view type 3.
        switch (getItem(position).getItemYype()) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 4:
                return 3;
            default:
                return 2;
        }
    }

    @Override
    public boolean isEnabled(int position) {
        // Date headers are disabled, so taps on them are not delivered as item clicks.
        return getItem(position).getItemYype() != 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ArchivesItem item = getItem(position);
        // ListView only offers a convertView from the same view type, so each branch below
        // receives a view inflated from its own layout.
        int type = getItemViewType(position);
        if (type == 0) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_archives_quater, parent, false);
            }
            // A background id of 0 leaves the background as it is, either the layout's own or one
            // from a previous row.
            if (item.getBackgroundId() != 0) {
                convertView.findViewById(R.id.ll_quater_report).setBackgroundResource(item.getBackgroundId());
            }
            ((TextView) convertView.findViewById(R.id.tv_quater)).setText(item.getQuarter());
            ((TextView) convertView.findViewById(R.id.tv_quater_year)).setText(item.getYear());
        } else if (type == 1) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_archives_date, parent, false);
            }
            ((TextView) convertView).setText(item.getTimeDate());
        } else {
            // View types 2 and 3 share the report layout and differ only in their data.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_archives_report, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.tv_time)).setText(item.getTimeMin());
            setText((TextView) convertView.findViewById(R.id.tv_text_one), item.getTextOne());
            setText((TextView) convertView.findViewById(R.id.tv_text_two), item.getTextTwo());
            setText((TextView) convertView.findViewById(R.id.tv_text_three), item.getTextThree());
            setText((TextView) convertView.findViewById(R.id.tv_text_four), item.getTextFour());
        }
        return convertView;
    }

    /**
     * Sets the text and hides the view when the text is null or empty, so a report with only two
     * texts shows two lines.
     */
    private void setText(TextView textView, String text) {
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
