/*
 * Binds the shared Channels singleton to a grid. Both the item count and each cell are read from
 * it at bind time, so the adapter keeps no list of its own and a notify call is needed after
 * Channels changes. An offline channel shows a disconnect text, a blank time and a disabled
 * switch. An optional fixed height, given through setItemHeight, is applied to each cell as it is
 * bound.
 */
package com.welnenix.moxademo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telink.bluetooth.light.ConnectionStatus;
import com.telink.ibluetooth.model.Channel;
import com.telink.ibluetooth.model.Channels;
import com.welnenix.moxademo.R;

/**
 * One grid cell per connected channel: its number, temperature, time left, battery and its
 * on/off switch.
 */
public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.Holder> {

    private final Context context;
    /**
     * 0 means the cell keeps the height from its layout.
     */
    private int itemHeight;

    public ChannelAdapter(Context context) {
        this.context = context;
    }

    public void setItemHeight(int itemHeight) {
        // Skips a full rebind when the height has not changed.
        if (this.itemHeight != itemHeight) {
            this.itemHeight = itemHeight;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return Channels.getInstance().size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_moxa_channel, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Only a positive height overrides the layout. 0 leaves the inflated height as it is.
        if (itemHeight > 0) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            lp.height = itemHeight;
            holder.itemView.setLayoutParams(lp);
        }
        Channel channel = Channels.getInstance().get(position);
        // Temperature, time and battery all come from the target state, not from a measured one.
        Channel.Info info = channel.getTargetState();
        holder.number.setText(context.getString(R.string.channel_number, channel.getNumber()));
        boolean offline = channel.getConnectionStatus() == ConnectionStatus.OFFLINE;
        if (offline) {
            holder.temp.setText(R.string.chl_status_disconnect);
            holder.time.setText("");
        } else {
            holder.temp.setText(info.getTemp() + context.getString(R.string.degree_centigrade));
            // Integer division drops the milliseconds: 125,400 ms gives 125 s, shown as 02:05.
            int seconds = info.getTimeMilliseconds() / 1000;
            holder.time.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
        }
        // Battery is shown whether or not the channel is offline.
        holder.battery.setText(info.getBattery() + "%");
        boolean working = channel.isWorking();
        holder.switchView.setSelected(working);
        holder.switchView.setText(working ? R.string.moxa_channel_on : R.string.moxa_channel_off);
        // An offline channel's switch still shows its on/off text but cannot be pressed.
        holder.switchView.setEnabled(!offline);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView number;
        final TextView temp;
        final TextView time;
        final TextView battery;
        final TextView switchView;

        Holder(View itemView) {
            super(itemView);
            number = (TextView) itemView.findViewById(R.id.item_channel_number);
            temp = (TextView) itemView.findViewById(R.id.item_channel_temp);
            time = (TextView) itemView.findViewById(R.id.item_channel_time);
            battery = (TextView) itemView.findViewById(R.id.item_channel_battery);
            switchView = (TextView) itemView.findViewById(R.id.item_channel_switch);
        }
    }
}
