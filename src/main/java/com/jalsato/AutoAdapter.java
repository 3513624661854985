/*
 * Feeds a RecyclerView from a list of AjhAutoBean. Each row is inflated from ajh_layout_auto_item
 * and filled with the bean's name and image resource. Each row also gets a click handler that
 * forwards the bean's name and row position to whichever OnItemClickListener was last set. The
 * list reference is held, not copied, and setAutoBeans swaps it and redraws every row.
 */
package com.jalsato;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvanix.ky3h.R;

import java.util.List;

public class AutoAdapter extends RecyclerView.Adapter<AutoAdapter.AutoViewHolder> {

    /**
     * Read directly by getItemCount and onBindViewHolder, so it must be non-null before the
     * adapter is attached; the no-argument constructor leaves it null until setAutoBeans is
     * called.
     */
    private List<AjhAutoBean> autoBeans;

    public AutoAdapter(){
    }

    public AutoAdapter(List<AjhAutoBean> autoBeans) {
        this.autoBeans = autoBeans;
    }

    public void setAutoBeans(List<AjhAutoBean> autoBeans) {
        this.autoBeans = autoBeans;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AutoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.ajh_layout_auto_item, null);
        AutoViewHolder holder = new AutoViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull AutoViewHolder holder, final int position) {
        // The bean and position are captured at bind time and the click reports those values, so a
        // row rebound to another position gets a fresh listener with the new values.
        final AjhAutoBean autoBean = autoBeans.get(position);
        holder.tv_name.setText(autoBean.getName());
        holder.iv_img.setImageResource(autoBean.getImageId());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(view, autoBean.getName(), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return autoBeans.size();
    }

    /**
     * Optional; while it is null, row clicks do nothing.
     */
    private OnItemClickListener onItemClickListener = null;

    public interface OnItemClickListener {
        void onItemClick(View view, String name, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class AutoViewHolder extends RecyclerView.ViewHolder{
        ImageView iv_img;
        TextView tv_name;
        LinearLayout ll_item;

        AutoViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
            tv_name = itemView.findViewById(R.id.tv_name);
            ll_item = itemView.findViewById(R.id.ll_item);
        }

    }
}
