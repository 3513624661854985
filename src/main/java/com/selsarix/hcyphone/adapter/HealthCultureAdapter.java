/*
 * RecyclerView adapter over the caller's list of HealthInformation articles. onCreateViewHolder
 * inflates a row, and onBindViewHolder fills its title, summary, date and picture. A row's click
 * reports its current position and article to the OnItemClick, if one was set. The list is kept by
 * reference, so the caller must notify the adapter after changing it.
 */
package com.selsarix.hcyphone.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selsarix.hcyandroid.bean.HealthInformation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 健康资讯列表: one row per article (picture, title, summary, date); a tap hands the row's
 * position and article to the OnItemClick.
 */
public class HealthCultureAdapter extends RecyclerView.Adapter<HealthCultureAdapter.ViewHolder> {

    public interface OnItemClick {
        void onItem(int position, HealthInformation healthInformation);
    }

    private Context context;
    private List<HealthInformation> informations;
    private OnItemClick onItemClick;
    /**
     * Shared by every row: the same default picture shows while loading, for an empty URI and on
     * failure, and fetched images are kept in the disk cache.
     */
    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.health_information_defult)
            .showImageForEmptyUri(R.drawable.health_information_defult)
            .showImageOnFail(R.drawable.health_information_defult)
            .cacheOnDisk(true).build();

    public HealthCultureAdapter(Context context, List<HealthInformation> informations) {
        this.context = context;
        this.informations = informations;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.info_health_culture_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final HealthInformation information = informations.get(position);
        holder.tv_culture_title.setText(information.getTitle());
        // A null or empty summary is set as "" rather than passed on as it is.
        holder.tv_culture_desc.setText(TextUtils.isEmpty(information.getSeoDescription()) ? "" : information.getSeoDescription());
        // getCreateDate is read as milliseconds since the epoch and shown as year-month-day in the
        // device's default time zone, e.g. 0 gives 1970-01-01 when that zone is UTC.
        holder.tv_culture_date.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(information.getCreateDate())));
        ImageLoader.getInstance().displayImage(information.getPicture(), holder.iv_culture_icon, imageOptions);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time rather than captured at bind time, so a row that has moved
                // since binding reports its current index. NO_POSITION means the row is being
                // removed or the data changed before layout, and the click is dropped.
                int adapterPosition = holder.getAdapterPosition();
                if (onItemClick != null && adapterPosition != RecyclerView.NO_POSITION) {
                    onItemClick.onItem(adapterPosition, informations.get(adapterPosition));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must not be null; an empty list shows no rows.
        return informations.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_culture_icon;
        TextView tv_culture_title;
        TextView tv_culture_desc;
        TextView tv_culture_date;

        ViewHolder(View itemView) {
            super(itemView);
            iv_culture_icon = (ImageView) itemView.findViewById(R.id.iv_culture_icon);
            tv_culture_title = (TextView) itemView.findViewById(R.id.tv_culture_title);
            tv_culture_desc = (TextView) itemView.findViewById(R.id.tv_culture_desc);
            tv_culture_date = (TextView) itemView.findViewById(R.id.tv_culture_date);
        }
    }
}
