/*
 * Binds a list of HealthInformation articles to RecyclerView rows inflated from
 * health_culture_item. Each row shows a title, a description, a creation date and a picture loaded
 * through GlideApp. The list is held by reference and replaced wholesale by refreshAdapter, which
 * redraws every row. Both getItemCount and onBindViewHolder read that current list. Row taps are
 * passed, as an adapter position, to the NotifyClickInterface registered with onNotifyClick, so
 * registration has to happen before the first tap.
 */
package com.lorvanix.ky3h.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.selsarix.hcyandroid.bean.HealthInformation;
import com.selsarix.hcyphone.utils.GlideApp;

import java.text.SimpleDateFormat;
import java.util.List;

public class NotifyArticleAdapter extends RecyclerView.Adapter<NotifyArticleAdapter.NotifyMangerHolder> {

    private Context context;
    private List<HealthInformation> healthInformationList;
    /**
     * Null until onNotifyClick sets it. The click listeners read this field when a tap happens,
     * not when the row is bound, so a registration made after binding still reaches rows already
     * on screen.
     */
    NotifyClickInterface mNotifyClickInterface;


    public NotifyArticleAdapter(Context context, List<HealthInformation> healthInformationList) {
        this.context = context;
        this.healthInformationList = healthInformationList;
    }


    @NonNull
    @Override
    public NotifyMangerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NotifyMangerHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.health_culture_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NotifyMangerHolder holder,final int position) {
        // The position is fixed when the row is bound. Because the listener is replaced on every
        // bind, a recycled view reports the position of the item it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNotifyClickInterface.onItemNotifyClick(position);
            }
        });
        HealthInformation healthInformation = healthInformationList.get(position);
        holder.tv_information_title.setText(healthInformation.getTitle());
        String seoDescription = healthInformation.getSeoDescription();
        // TextUtils.isEmpty is true for both null and "", so either case shows a blank description
        // rather than the text left over from a recycled row.
        if (!TextUtils.isEmpty(seoDescription)){
            holder.tv_information_desc.setText(seoDescription);
        } else {
            holder.tv_information_desc.setText("");
        }
        // The creation date is written as year-month-day digits in the device's default time zone,
        // and the time of day is dropped.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String picDate = formatter.format(healthInformation.getCreateDate());
        holder.tv_information_date.setText(picDate);
        // The image load is skipped when the adapter was built with a null context. The same
        // default drawable is used while loading, when the load fails, and as a fallback when the
        // picture value is null, and it is scaled with fitCenter.
        if ( context != null){
            GlideApp.with(context).load(healthInformation.getPicture())
                    .placeholder(R.drawable.health_information_defult)
                    .error(R.drawable.health_information_defult)
                    .fallback(R.drawable.health_information_defult)
                    .fitCenter()
                    .into(holder.iv_information_icon);
        }
    }




    @Override
    public int getItemCount() {
        return healthInformationList.size();
    }


    public void refreshAdapter(List<HealthInformation> healthInformationList) {
        // Keeps the passed list itself rather than a copy, then redraws all rows because no finer
        // change notification is given.
        this.healthInformationList = healthInformationList;
        notifyDataSetChanged();
    }

    /**
     * Looks up the four row views once for each inflated view, so binding does not repeat
     * findViewById.
     */
    class  NotifyMangerHolder extends RecyclerView.ViewHolder {
        ImageView iv_information_icon;
        TextView tv_information_title,tv_information_date,tv_information_desc;
        public NotifyMangerHolder(View itemView) {
            super(itemView);
            iv_information_icon = (ImageView)itemView.findViewById(R.id.iv_information_icon);
            tv_information_title = (TextView)itemView.findViewById(R.id.tv_information_title);
            tv_information_date = (TextView)itemView.findViewById(R.id.tv_information_date);
            tv_information_desc = (TextView)itemView.findViewById(R.id.tv_information_desc);
        }
    }


    /**
     * Implemented by the host screen to receive the adapter position of a tapped row.
     */
    public  interface   NotifyClickInterface{
        void  onItemNotifyClick(int position);
    }

    public void  onNotifyClick(NotifyClickInterface mNotifyClickInterface){
        this.mNotifyClickInterface = mNotifyClickInterface;
    }
}
