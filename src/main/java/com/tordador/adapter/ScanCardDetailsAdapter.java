/*
 * Binds each card service from ScanCardDetailsBean into an item_card_service row, showing its name
 * and its remaining count through the card_service_times format string.
 */
package com.tordador.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.tordador.bean.ScanCardDetailsBean;

import java.util.List;

/**
 * The services of a card, one row each: its name and the times it can still be used.
 */
public class ScanCardDetailsAdapter extends RecyclerView.Adapter<ScanCardDetailsAdapter.Holder> {

    private final Context context;
    private final List<ScanCardDetailsBean.LmMdServiceAttrBean> list;

    public ScanCardDetailsAdapter(Context context, List<ScanCardDetailsBean.LmMdServiceAttrBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_card_service, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ScanCardDetailsBean.LmMdServiceAttrBean service = list.get(position);
        holder.tvName.setText(service.getName());
        // The count is the format argument, so num 5 fills the string's placeholder with 5; the
        // wording around it comes from the resource.
        holder.tvNum.setText(context.getString(R.string.card_service_times, service.getNum()));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never reached for it.
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up both TextViews once per inflated row, so rebinding a recycled row only sets text.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvNum;

        Holder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_card_service_name);
            tvNum = (TextView) itemView.findViewById(R.id.tv_card_service_num);
        }
    }
}
