/*
 * Shows NotifyContentBean notifications in rows inflated from item_notify. Each row shows the
 * message text, the title, the push time and an icon chosen from the bean's message-type code. The
 * list reference is kept as given and replaced by refreshAdapter, which redraws all rows. A tap
 * reports its adapter position to the NotifyClickInterface set through onNotifyClick, and that
 * listener must be registered before any row is tapped.
 */
package com.lorvanix.ky3h.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.lorvanix.ky3h.bean.NotifyContentBean;

import java.util.List;

public class NotifyManagerAdapter extends RecyclerView.Adapter<NotifyManagerAdapter.NotifyMangerHolder> {

    private Context context;
    private List<NotifyContentBean> notifyContentBeans;
    /**
     * Null until onNotifyClick assigns it. Listeners read the field at click time, so they use
     * whichever callback is registered at that moment.
     */
    NotifyClickInterface mNotifyClickInterface;


    public NotifyManagerAdapter(Context context, List<NotifyContentBean> notifyContentBeans) {
        this.context = context;
        this.notifyContentBeans = notifyContentBeans;
    }


    @NonNull
    @Override
    public NotifyMangerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NotifyMangerHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_notify, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NotifyMangerHolder holder,final int position) {
        // Captures the bound position. The listener is reset on each bind, so a recycled row
        // reports the item it now displays.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNotifyClickInterface.onItemNotifyClick(position);
            }
        });

        NotifyContentBean notifyContentBean = notifyContentBeans.get(position);
        holder.tvNotifyContent.setText(notifyContentBean.getMessage());

        // The literal string is compared first, so a null type code matches no branch and ends in
        // the cleared-icon case instead of throwing.
        String msgType = notifyContentBean.getMsgType();
        holder.tvNotifyType.setText(notifyContentBean.getTitle());
        // The push time is shown exactly as the bean holds it, without any date formatting.
        holder.tvTime.setText(notifyContentBean.getPushTime());
        // Codes "1" to "4" map to the same four drawables that NotifyGroupAdapter picks by type
        // name, in the same order. Any other code clears the icon.
        if ("1".equals(msgType)) {
            holder.ivIcon.setImageResource(R.drawable.iv_news_read);
        } else if ("2".equals(msgType)) {
            holder.ivIcon.setImageResource(R.drawable.iv_news_server);
        } else if ("3".equals(msgType)) {
            holder.ivIcon.setImageResource(R.drawable.iv_news_mall);
        } else if ("4".equals(msgType)) {
            holder.ivIcon.setImageResource(R.drawable.iv_system_server);
        } else {
            // Clearing is needed because a recycled holder may still carry one of the four icons
            // from the row it showed before.
            holder.ivIcon.setImageDrawable(null);
        }

    }




    @Override
    public int getItemCount() {
        return notifyContentBeans.size();
    }


    public void refreshAdapter(List<NotifyContentBean> notifyContentBeans) {
        // Stores the new list reference and redraws every row. Later changes to that same list
        // show up only after another notify call.
        this.notifyContentBeans = notifyContentBeans;
        notifyDataSetChanged();
    }

    /**
     * Caches the row's views once when it is inflated. The red-shape view is looked up here, but
     * binding does not set it.
     */
    class  NotifyMangerHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon,ivRedShape;
        TextView tvNotifyContent,tvTime,tvNotifyType;
        public NotifyMangerHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            ivRedShape = itemView.findViewById(R.id.iv_red_shape);
            tvNotifyContent = itemView.findViewById(R.id.tv_notify_content);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvNotifyType = itemView.findViewById(R.id.tv_notify_type);
        }
    }


    /**
     * Receives the adapter position of the tapped notification row.
     */
    public  interface   NotifyClickInterface{
        void  onItemNotifyClick(int position);
    }

    public void  onNotifyClick(NotifyClickInterface  mNotifyClickInterface){
        this.mNotifyClickInterface = mNotifyClickInterface;
    }
}
