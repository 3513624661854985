/*
 * Rotates through a task list by flipping between two item views. addView inflates them,
 * upDataListAndView binds the first task, and startLooping schedules next. next binds the
 * following task into the hidden view, swaps the two views' visibility and reposts itself after
 * each interval. Detaching from the window stops the loop.
 */
package com.lorvanix.ky3h.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.selsarix.hcyandroid.bean.Task;
import com.tordador.adapter.TaskAdapter;

import java.util.List;

/**
 * 和畅提醒轮播：两个相同的条目视图交替显示任务列表中的一条，每隔一段时间换到下一条。
 */
public class CarouselView extends FrameLayout {

    private List<Task> tasks;
    /**
     * Milliseconds each task stays shown; used as the delay for each post.
     */
    private int interval;
    private int index;
    /**
     * Cleared on detach; next checks it, so a run that comes late does nothing.
     */
    private boolean looping;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!looping || tasks == null || tasks.isEmpty() || getChildCount() < 2) {
                return;
            }
            // Wraps to the start: with 3 tasks, index 2 becomes 0.
            index = (index + 1) % tasks.size();
            // Only the first two children take part: child 0 counts as shown if it is VISIBLE,
            // otherwise child 1 does.
            View shown = getChildAt(0).getVisibility() == VISIBLE ? getChildAt(0) : getChildAt(1);
            View hidden = shown == getChildAt(0) ? getChildAt(1) : getChildAt(0);
            // The next task is bound before its view becomes visible, so stale text is never
            // shown.
            bind(hidden, tasks.get(index));
            hidden.setVisibility(VISIBLE);
            shown.setVisibility(GONE);
            postDelayed(this, interval);
        }
    };

    public CarouselView(Context context) {
        super(context);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 用条目布局加入两个视图，一个显示当前条，一个备用显示下一条。 */
    public void addView(int layoutRes) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View current = inflater.inflate(layoutRes, this, false);
        View following = inflater.inflate(layoutRes, this, false);
        following.setVisibility(GONE);
        addView(current);
        addView(following);
    }

    /** 换成新的任务列表，从第一条开始显示；intervalMs 为每条停留的毫秒数。 */
    public void upDataListAndView(List<Task> list, int intervalMs) {
        tasks = list;
        interval = intervalMs;
        index = 0;
        // Resets to the first task but neither starts nor stops the loop; call startLooping
        // afterwards to rotate.
        if (getChildCount() >= 2 && tasks != null && !tasks.isEmpty()) {
            bind(getChildAt(0), tasks.get(0));
            getChildAt(0).setVisibility(VISIBLE);
            getChildAt(1).setVisibility(GONE);
        }
    }

    public void startLooping() {
        // Removing a pending run first stops repeated calls from stacking posts and speeding up
        // the rotation.
        removeCallbacks(next);
        looping = true;
        // With zero or one task nothing is posted, since there is nothing to rotate to.
        if (tasks != null && tasks.size() > 1) {
            postDelayed(next, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        looping = false;
        removeCallbacks(next);
    }

    private void bind(View item, Task task) {
        TextView type = (TextView) item.findViewById(R.id.tv_scroll_type);
        TextView content = (TextView) item.findViewById(R.id.tv_scroll_content);
        type.setText(TaskAdapter.typeName(getContext(), task.getType()));
        content.setText(task.getAdvice());
    }
}
