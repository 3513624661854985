/*
 * RecyclerView adapter that shows one button per CommandBean, labelled with the bean's name. The
 * adapter itself is the click handler for every button. It reads the position from the clicked
 * button's tag and passes it to an optional OnItemClickListener.
 */
package com.jalsato.ajh730;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lorvanix.ky3h.R;

import java.util.List;

public class CommandAdapter extends RecyclerView.Adapter<CommandAdapter.CommandViewHolder> implements View.OnClickListener{
    private List<CommandBean> beanList;
    private OnItemClickListener itemClickListener;

    public CommandAdapter(List<CommandBean> beanList) {
        this.beanList = beanList;
    }

    @NonNull
    @Override
    public CommandViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_command, parent, false);
        return new CommandViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CommandViewHolder holder, int position) {
        // Holders are recycled, so the tag is reset on every bind to match the position shown now;
        // onClick relies on it.
        holder.btnCommand.setTag(position);
        CommandBean bean = beanList.get(position);
        holder.btnCommand.setText(bean.getName());
    }

    @Override
    public int getItemCount() {
        // A null list shows no items.
        return beanList == null ? 0 : beanList.size();
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored until setOnItemClickListener supplies a listener.
        if (itemClickListener!=null)
            itemClickListener.onItemClick(view,(int)view.getTag());
    }

    class CommandViewHolder extends RecyclerView.ViewHolder {
        Button btnCommand;

        public CommandViewHolder(@NonNull View itemView) {
            super(itemView);
            btnCommand = itemView.findViewById(R.id.btn_command);
            // The shared listener is attached once when the holder is created, not on every bind.
            btnCommand.setOnClickListener(CommandAdapter.this);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(View view,int pos);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }
}
