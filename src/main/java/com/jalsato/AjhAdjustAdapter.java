/*
 * Lists adjustment buttons in a RecyclerView and sends a button's BLE command when its row area is
 * tapped. Binding paints each button blue or gray from its status. For positions 0 and 1 it also
 * writes that status into the global AjhMenuConstant.BLACKHEAT and SOLEROLLER flags, so those
 * flags follow whichever list was bound last. A separate item-click listener reports the holder's
 * current position to the host.
 */
package com.jalsato;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.melrirex.ble530a730.ble.BleTransferController530;

import java.util.List;

public class AjhAdjustAdapter extends RecyclerView.Adapter<AjhAdjustAdapter.ViewHolder> {
    private List<AjhAdjustBean> adjustBeans;
    public AjhAdjustAdapter(List<AjhAdjustBean> autoBeans){
        this.adjustBeans = autoBeans;

    }
    /**
     * Keeps the given list itself rather than a copy, and redraws every row.
     */
    public void setAutoBeans(List<AjhAdjustBean> autoBeans){
        this.adjustBeans = autoBeans;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        //LayoutInflater作用：将xml 布局文件转成view对象
        View item;
            // With a null parent, the inflated root's layout_ attributes are not applied.
            item= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ajh_adjust_btn_item,null);
        final ViewHolder viewHolder=new ViewHolder(item);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener!=null){
                    // getLayoutPosition is read at click time, so a recycled holder reports the
                    // row it shows now; the data argument is always "s".
                    onItemClickListener.onItemClick(view,"s", viewHolder.getLayoutPosition());
                }
            }
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        final AjhAdjustBean adjustBean=adjustBeans.get(i);
        viewHolder.iv_img.setImageResource(adjustBean.getImageid());
        viewHolder.tv_name.setText(adjustBean.getName());

        int finalI1 =i;
        viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("message","onClick: "+adjustBean.getName());
                // The bean's command string goes unchanged to the BLE controller; the listener is
                // reattached on every bind so it targets the bean currently shown.
                BleTransferController530.getInstance().writeNormalCommand(adjustBean.getCommand());

            }
        });

        // Status 1 means active. Position 0 maps to BLACKHEAT and position 1 to SOLEROLLER, and
        // other positions set no flag; for example, binding row 1 with status 0 sets SOLEROLLER to
        // "0".
        if(adjustBean.getStatu()==1) {
            viewHolder.iv_img.setBackgroundResource(R.drawable.ajh_btn_bg_blue);
            if (finalI1 ==0){
                AjhMenuConstant.BLACKHEAT="1";

            }else if(finalI1 ==1){
                AjhMenuConstant.SOLEROLLER="1";
            }
        }else {
            viewHolder.iv_img.setBackgroundResource(R.drawable.ajh_btn_bg_gray);
            if (finalI1 ==0){
               AjhMenuConstant.BLACKHEAT="0";

            }else if(finalI1 ==1){
                AjhMenuConstant.SOLEROLLER="0";
            }

        }

    }

    @Override
    public int getItemCount() {
        return adjustBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rl_item;
        TextView tv_name;
        ImageView iv_img;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_image);
            tv_name = itemView.findViewById(R.id.tv_name);
            rl_item = itemView.findViewById(R.id.rl_item);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, String data, int position);

    }

    private AjhAdjustAdapter.OnItemClickListener onItemClickListener=null;

    public void setOnItemClickListener(AjhAdjustAdapter.OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }

}
