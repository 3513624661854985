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
import com.lorvanix.ky3h.bean.NotifyGroupBean;

import java.util.List;

/**
 * One row per notification group. The icon is chosen by the group's type name, and a red dot marks
 * unread groups.
 */
public class NotifyGroupAdapter extends RecyclerView.Adapter<NotifyGroupAdapter.NotifyGroupHolder> {

    private Context mContext;
    private List<NotifyGroupBean> mGroupBeanListist;
    NotifyGroupClickInterface mNotifyClickInterface;


    public NotifyGroupAdapter(Context context, List<NotifyGroupBean> groupBeans) {
        this.mContext = context;
        this.mGroupBeanListist = groupBeans;
    }


    @NonNull
    @Override
    public NotifyGroupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NotifyGroupHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_notify_group, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NotifyGroupHolder holder, final int position) {
        NotifyGroupBean notifyContentBean = mGroupBeanListist.get(position);
        holder.tvNotifyContent.setText(notifyContentBean.getTitle());

        String typeName = notifyContentBean.getTypeName();
        holder.tvNotifyType.setText(typeName);
        holder.tvTime.setText(notifyContentBean.getTime());
        // typeName must equal one of these four literals exactly. Any other value, including null,
        // clears the icon.
        if ("最新资讯".equals(typeName)) {
            holder.ivIcon.setImageResource(R.drawable.iv_news_read);
        } else if ("健康服务".equals(typeName)) {
            holder.ivIcon.setImageResource(R.drawable.iv_news_server);
        } else if ("商城消息".equals(typeName)) {
            holder.ivIcon.setImageResource(R.drawable.iv_news_mall);
        } else if ("系统消息".equals(typeName)) {
            holder.ivIcon.setImageResource(R.drawable.iv_system_server);
        } else {
            holder.ivIcon.setImageDrawable(null);
        }
        String isRead = notifyContentBean.getStatus();
        // Only status "1" shows the dot. Every other value, including null, hides it.
        if ("1".equals(isRead)) {
            //未读
            holder.ivRedShape.setVisibility(View.VISIBLE);
        } else {
            holder.ivRedShape.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener must be registered with onNotifyClick before any row can be tapped,
                // because the handler calls it without a null check.
                mNotifyClickInterface.onItemNotifyClick(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return mGroupBeanListist.size();
    }


    /**
     * Keeps the given list reference and redraws every row. Passing null makes getItemCount throw.
     */
    public void refreshData(List<NotifyGroupBean> data) {
        this.mGroupBeanListist = data;
        notifyDataSetChanged();
    }

    class NotifyGroupHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon, ivRedShape;
        TextView tvNotifyContent, tvTime, tvNotifyType;

        public NotifyGroupHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            ivRedShape = itemView.findViewById(R.id.iv_red_shape);
            tvNotifyContent = itemView.findViewById(R.id.tv_notify_content);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvNotifyType = itemView.findViewById(R.id.tv_notify_type);

        }
    }


    public  interface   NotifyGroupClickInterface{
        void  onItemNotifyClick(int position);
    }

    public void  onNotifyClick(NotifyGroupClickInterface  mNotifyClickInterface){
        this.mNotifyClickInterface = mNotifyClickInterface;
    }
}
