/*
 * Fills a grid with one image cell per picture URL, loading each through Glide.
 */
package com.tordador.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorvanix.ky3h.R;

import java.util.List;

/**
 * The picture grid of an uploaded report: one cell per picture URL.
 */
public class GridReportDetailAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> pictures;

    public GridReportDetailAdapter(Context context, List<String> pictures) {
        this.context = context;
        this.pictures = pictures;
    }

    @Override
    public int getCount() {
        // A null list yields no cells, so the grid then asks for no position.
        return pictures == null ? 0 : pictures.size();
    }

    @Override
    public String getItem(int position) {
        return pictures.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The layout's root view must itself be an ImageView, since getView casts convertView
            // to one.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_report_image, parent, false);
        }
        // Glide is handed the recycled view each time, so a reused cell shows the new URL's image
        // in place of the old one.
        Glide.with(context).load(getItem(position)).into((ImageView) convertView);
        return convertView;
    }
}
