/*
 * Binds adjustment buttons into a RecyclerView. Each row shows a bean's image and name, writes the
 * bean's command to the chair when its rl_item is tapped, and tints the image blue or gray by
 * status. While binding, it also copies each row's status as "1" or "0" into static
 * AjhMenuConstant fields. The constructor's tag picks the group of fields and the row position
 * picks the field. A separately set listener receives clicks on the whole item view.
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

public class AjhSeniorAdjustAdapter extends RecyclerView.Adapter<AjhSeniorAdjustAdapter.ViewHolder> {


    private List<AjhAdjustBean> adjustBeans;
    /**
     * The values 1, 2 and 3 route status to setTag1, setTag2 and setTag3; any other value records
     * nothing.
     */
    private int tag;

    public AjhSeniorAdjustAdapter(List<AjhAdjustBean> list,int tag) {
        this.adjustBeans = list;
        this.tag=tag;
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setAutoBeans(List<AjhAdjustBean> baseBeans) {
        this.adjustBeans = baseBeans;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AjhSeniorAdjustAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The item is inflated without a parent, so layout_ attributes on the item's root are not
        // applied.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ajh_adjust_btn_item, null);
        final ViewHolder viewHolder=new ViewHolder(inflate);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null){
                    // getLayoutPosition is read at click time rather than captured at creation, so
                    // it reflects where the recycled holder currently sits.
                    onItemClickListener.onItemClick(v,"s",viewHolder.getLayoutPosition());
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final AjhSeniorAdjustAdapter.ViewHolder viewHolder, final int i) {
        final AjhAdjustBean adjustBean=adjustBeans.get(i);

        viewHolder.iv_img.setImageResource(adjustBean.getImageid());
        viewHolder.tv_name.setText(adjustBean.getName());
        // The listener is rebuilt on every bind so that it captures the bean now shown in this
        // recycled holder, not an earlier one.
        viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("message", "onClick: "+adjustBean.getName());
                BleTransferController530.getInstance().writeNormalCommand(adjustBean.getCommand());
            }
        });
        // Constants only update when a row is bound, so a row never bound keeps whatever value was
        // set before. For example, with tag 2, binding position 1 with status 1 turns the image
        // blue and sets SOLEROLLER to "1".
        if (adjustBean.getStatu() ==1){
            viewHolder.iv_img.setBackgroundResource(R.drawable.ajh_btn_bg_blue);
            if (tag==1){
                setTag1("1",i);
            }else if (tag==2){
                setTag2("1",i);
            }else if (tag==3){
                setTag3("1",i);
            }
        }else {
            viewHolder.iv_img.setBackgroundResource(R.drawable.ajh_btn_bg_gray);
            if (tag==1){
                setTag1("0",i);
            }else if (tag==2){
                setTag2("0",i);
            }else if (tag==3){
                setTag3("0",i);
            }
        }
    }

    /**
     * Maps positions 0 to 9 onto ten fields; other positions are ignored.
     */
    private void setTag1(String str,int i){
        if (i==0){
            AjhMenuConstant.ROUNIE=str;
        }else if (i==1){
            AjhMenuConstant.QIAOJI=str;
        }else if (i==2){
            AjhMenuConstant.ZHIYA=str;
        }else if (i==3){
            AjhMenuConstant.TUINA=str;
        }else if (i==4){
            AjhMenuConstant.PAIDA=str;
        }else if (i==5){
            AjhMenuConstant.JIANJING4=str;
        }else if (i==6){
            AjhMenuConstant.YAOBUGUNYA=str;
        }else if (i==7){
            AjhMenuConstant.XIGAIANMO=str;
        }else if (i==8){
            AjhMenuConstant.XIAOTUIJIARE=str;
        }else if (i==9){
            AjhMenuConstant.RUIDIAN=str;
        }
    }
    /**
     * Only positions 0 and 1 have fields.
     */
    private void setTag2(String str,int i){
        if (i==0){
            AjhMenuConstant.BLACKHEAT=str;
        }else if (i==1){
            AjhMenuConstant.SOLEROLLER=str;
        }
    }
    /**
     * Covers positions 0 to 4.
     */
    private void setTag3(String str,int i){
        if (i==0){
            AjhMenuConstant.BODY=str;
        }else if (i==1){
            AjhMenuConstant.JIANJING=str;
        }else if (i==2){
            AjhMenuConstant.SHOUBI=str;
        }else if (i==3){
            AjhMenuConstant.YAOTUN=str;
        }else if (i==4){
            AjhMenuConstant.XIAOTUI=str;
        }
    }
    @Override
    public int getItemCount() {
        // The list passed in must be non-null, since its size is read directly.
        return adjustBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        TextView tv_name;
        RelativeLayout rl_item;
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_img=itemView.findViewById(R.id.iv_image);
            tv_name=itemView.findViewById(R.id.tv_name);
            rl_item=itemView.findViewById(R.id.rl_item);
        }
    }
    /**
     * item 的点击监听
     */
    private OnItemClickListener onItemClickListener = null;
    /**
     *设置item 的监听器
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * 创建点击回调的接口 item
     */
    public interface OnItemClickListener{
        void onItemClick(View view, String s,int i);
    }
}
