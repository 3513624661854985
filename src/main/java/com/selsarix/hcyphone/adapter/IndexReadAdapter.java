/*
 * Adapter for a list of articles. Each row shows a picture loaded through GlideApp and a title. A
 * click hands the row's position and article to the OnItemClick set by setOnItemClick, and nothing
 * happens when none is set.
 */
package com.selsarix.hcyphone.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.selsarix.hcyandroid.bean.HealthInformation;
import com.selsarix.hcyphone.utils.GlideApp;

import java.util.List;

/**
 * 首页“推荐阅读”横向列表：每项一张图和标题。
 */
public class IndexReadAdapter extends RecyclerView.Adapter<IndexReadAdapter.ReadHolder> {

    private Context mContext;
    private List<HealthInformation> informations;
    private OnItemClick onItemClick;

    /**
     * mContext is used only for Glide loads. The list is kept as given and may be null, which
     * means no rows.
     */
    public IndexReadAdapter(Context context, List<HealthInformation> informations) {
        this.mContext = context;
        this.informations = informations;
    }

    @NonNull
    @Override
    public ReadHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context, and attachToRoot is false because RecyclerView adds
        // the row itself.
        return new ReadHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_read, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReadHolder holder, int position) {
        // pos and information are fixed when the row is bound, so a click reports the row as it
        // was last bound, not the item currently at that index.
        final int pos = position;
        final HealthInformation information = informations.get(position);
        holder.tvTitle.setText(information.getTitle());
        // Glide ties the load to mContext and to this ImageView, so a reused row's earlier request
        // is replaced. One default picture serves as placeholder while loading, as error on
        // failure and as fallback for a null URL.
        GlideApp.with(mContext)
                .load(information.getPicture())
                .placeholder(R.drawable.health_information_defult)
                .error(R.drawable.health_information_defult)
                .fallback(R.drawable.health_information_defult)
                .into(holder.ivPic);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.onItem(pos, information);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return informations == null ? 0 : informations.size();
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void onItem(int pos, HealthInformation information);
    }

    class ReadHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;
        TextView tvTitle;

        ReadHolder(View itemView) {
            super(itemView);
            ivPic = (ImageView) itemView.findViewById(R.id.iv_read_pic);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_read_title);
        }
    }
}
