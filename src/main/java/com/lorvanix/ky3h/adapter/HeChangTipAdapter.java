/*
 * Binds a list of Task objects to task_item rows. Each row shows a dot while its task is not done,
 * and for the listed types it also shows a coloured side line, a type label from string resources
 * and the advice text. A tap reports the row's position through the ClickPositionCallBack given to
 * onClickBack.
 */
package com.lorvanix.ky3h.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.lorvanix.ky3h.inter.ClickPositionCallBack;
import com.selsarix.hcyandroid.bean.Task;

import java.util.List;

public class HeChangTipAdapter extends RecyclerView.Adapter<HeChangTipAdapter.TipHolder> {

    private Context mContext;
    private List<Task> mTaskList;
    /**
     * Set only through onClickBack. Each row's click listener calls it directly, so it must be set
     * before any row is tapped.
     */
    ClickPositionCallBack mClickInterface;

    public HeChangTipAdapter(Context context, List<Task> taskList) {
        mContext = context;
        // The caller's list is kept by reference, so the rows and the count follow that list as it
        // stands at each bind.
        mTaskList = taskList;
    }

    @NonNull
    @Override
    public TipHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TipHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.task_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TipHolder holder, final int position) {
        Task task = mTaskList.get(position);
        String type = task.getType();
        //是否完成
        if (task.isDone()){
            holder.ivDot.setVisibility(View.GONE);
        }else {
            holder.ivDot.setVisibility(View.VISIBLE);
        }
        // Only rows with a non-empty type, a non-empty advice and one of the listed types get
        // their line colour, label and text set. Any other row has those three views back as the
        // layout sets them.
        holder.tvLine.setBackgroundResource(R.color.home_tile);
        holder.tvType.setText("");
        holder.tvContent.setText("");
        if (type!=null && !type.isEmpty()){
            //内容
            String advice = task.getAdvice();
            if (advice != null && !advice.isEmpty()){
                // For example, type "yixie" with advice "rest" gets line #F0B764, the home_yixie
                // label and "rest". Type "yitui" with an empty advice keeps the reset values. The
                // first five types share colour #66A8E9.
                if (type.equals("yitui")){
                    holder.tvLine.setBackgroundColor(Color.parseColor("#66A8E9"));
                    holder.tvType.setText(mContext.getString(R.string.home_yitui));
                    holder.tvContent.setText(advice);
                }else if (type.equals("yizhan")){
                    holder.tvLine.setBackgroundColor(Color.parseColor("#66A8E9"));
                    holder.tvType.setText(mContext.getString(R.string.home_yizhan));
                    holder.tvContent.setText(advice);
                }else if (type.equals("yiting")){
                    holder.tvLine.setBackgroundColor(Color.parseColor("#66A8E9"));
                    holder.tvType.setText(mContext.getString(R.string.home_yiting));
                    holder.tvContent.setText(advice);
                }else if (type.equals("yidai")){
                    holder.tvLine.setBackgroundColor(Color.parseColor("#66A8E9"));
                    holder.tvType.setText(mContext.getString(R.string.home_yidai));
                    holder.tvContent.setText(advice);
                }else if (type.equals("yishuo")){
                    holder.tvLine.setBackgroundColor(Color.parseColor("#66A8E9"));
                    holder.tvType.setText(mContext.getString(R.string.home_yishuo));
                    holder.tvContent.setText(advice);
                }else if (type.equals("yixie")){
                    holder.tvLine.setBackgroundColor(Color.parseColor("#F0B764"));
                    holder.tvType.setText(mContext.getString(R.string.home_yixie));
                    holder.tvContent.setText(advice);
                }else if (type.equals("yidian")){
                    holder.tvLine.setBackgroundColor(Color.parseColor("#8992F0"));
                    holder.tvType.setText(mContext.getString(R.string.home_yidian));
                    holder.tvContent.setText(advice);
                }
            }
        }
        //内容点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position is the one captured when this row was last bound.
                mClickInterface.onItemClickBack(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTaskList.size();
    }

    /**
     * Replaces any callback set earlier, so only one receiver gets the row taps.
     */
    public void onClickBack(ClickPositionCallBack clickPositionCallBack) {
        mClickInterface = clickPositionCallBack;
    }

    /**
     * Looks up the four row views once per inflated row, so onBindViewHolder only sets their
     * values.
     */
    class TipHolder extends RecyclerView.ViewHolder {

        TextView tvType;
        TextView tvContent;
        TextView tvLine;
        ImageView ivDot;

        public TipHolder(View itemView) {
            super(itemView);
            tvType = itemView.findViewById(R.id.tv_task_type);
            tvContent = itemView.findViewById(R.id.tv_task_content);
            tvLine = itemView.findViewById(R.id.tv_line);
            ivDot = itemView.findViewById(R.id.iv_dot);
        }
    }
}
