/*
 * Lists Task rows, each with its type's on-screen name, its advice, a side line and a dot. Done
 * tasks get a grey line and no dot; open tasks get a blue line and a visible dot. setTasks swaps
 * the list and redraws, and typeName is static and needs only a Context.
 */
package com.tordador.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.selsarix.hcyandroid.bean.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页今日任务列表：任务类别、建议内容，未完成的任务带一个圆点。
 */
public class TaskAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts empty, so getCount is 0 before setTasks; setTasks may still store null, which
     * getCount treats as empty.
     */
    private List<Task> tasks = new ArrayList<>();

    public TaskAdapter(Context context) {
        this.mContext = context;
    }

    public void setTasks(List<Task> tasks) {
        this.tasks = tasks;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tasks == null ? 0 : tasks.size();
    }

    @Override
    public Object getItem(int position) {
        return tasks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A Holder is built once per inflated row and kept as the view's tag, so reused rows skip
        // the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.task_item, parent, false);
            holder = new Holder();
            holder.tvType = (TextView) convertView.findViewById(R.id.tv_task_type);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_task_content);
            holder.tvLine = (TextView) convertView.findViewById(R.id.tv_line);
            holder.ivDot = (ImageView) convertView.findViewById(R.id.iv_dot);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        Task task = tasks.get(position);
        holder.tvType.setText(typeName(mContext, task.getType()));
        holder.tvContent.setText(task.getAdvice());
        // The line colour and the dot are both set on every bind, since a recycled row may come
        // from a task in the other state.
        holder.tvLine.setBackgroundColor(Color.parseColor(task.isDone() ? "#CCCCCC" : "#66A8E9"));
        holder.ivDot.setVisibility(task.isDone() ? View.GONE : View.VISIBLE);
        return convertView;
    }

    /** The task type's name on screen (yitui, yizhan, ...), or the type itself when it has none. */
    public static String typeName(Context context, String type) {
        // 0 stands for no known type; Android resource ids are never 0, so it cannot clash with a
        // real string.
        int res = 0;
        if ("yitui".equals(type)) {
            res = R.string.home_yitui;
        } else if ("yizhan".equals(type)) {
            res = R.string.home_yizhan;
        } else if ("yiting".equals(type)) {
            res = R.string.home_yiting;
        } else if ("yidai".equals(type)) {
            res = R.string.home_yidai;
        } else if ("yishuo".equals(type)) {
            res = R.string.home_yishuo;
        } else if ("yixie".equals(type)) {
            res = R.string.home_yixie;
        } else if ("yidian".equals(type)) {
            res = R.string.home_yidian;
        }
        // Unknown types come back unchanged (walk gives walk), a null type gives an empty string,
        // and yitui gives the home_yitui text.
        return res == 0 ? (type == null ? "" : type) : context.getString(res);
    }

    static class Holder {
        TextView tvType;
        TextView tvContent;
        TextView tvLine;
        ImageView ivDot;
    }
}
