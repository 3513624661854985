/*
 * Feeds every touch that reaches the RecyclerView to a GestureDetector from onInterceptTouchEvent,
 * but never claims the touch stream, so scrolling keeps working. The detector's callbacks find the
 * cell under the finger and its adapter position, and pass both to one OnItemClickListener. A tap
 * counts as a switch tap when its raw screen point falls inside the cell's item_channel_switch
 * view, and as a cell tap otherwise.
 */
package com.welnenix.moxademo.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.welnenix.moxademo.R;

/**
 * Turns touches on the channel grid into item events: a tap (or a tap on the cell's switch), a
 * long press, and the finger going down.
 */
public class RecyclerItemTouchDelegate implements RecyclerView.OnItemTouchListener {

    /**
     * onItemDown fires on touch-down, before onItemClick, onSwitchClick or onItemLongClick.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);

        void onItemDown(View view, int position);

        void onSwitchClick(View view, int position);
    }

    private final RecyclerView recyclerView;
    private final OnItemClickListener listener;
    private final GestureDetector detector;

    public RecyclerItemTouchDelegate(Context context, RecyclerView recyclerView, OnItemClickListener listener) {
        this.recyclerView = recyclerView;
        this.listener = listener;
        this.detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                View child = childAt(e);
                if (child != null) {
                    // Called for every down over a cell, before it is known whether the gesture is
                    // a tap or a long press.
                    RecyclerItemTouchDelegate.this.listener.onItemDown(child, position(child));
                }
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = childAt(e);
                if (child == null) {
                    // Taps on empty space between cells are ignored.
                    return false;
                }
                int position = position(child);
                View switchView = child.findViewById(R.id.item_channel_switch);
                // Uses raw screen coordinates because the switch's location is read on screen,
                // while the event's own x and y are relative to the RecyclerView.
                if (switchView != null && isInside(switchView, e)) {
                    RecyclerItemTouchDelegate.this.listener.onSwitchClick(switchView, position);
                } else {
                    RecyclerItemTouchDelegate.this.listener.onItemClick(child, position);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = childAt(e);
                if (child != null) {
                    // A long press on empty space reports nothing.
                    RecyclerItemTouchDelegate.this.listener.onItemLongClick(child, position(child));
                }
            }
        });
    }

    private View childAt(MotionEvent e) {
        return recyclerView.findChildViewUnder(e.getX(), e.getY());
    }

    private int position(View child) {
        return recyclerView.getChildAdapterPosition(child);
    }

    private static boolean isInside(View view, MotionEvent e) {
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        float x = e.getRawX();
        float y = e.getRawY();
        // Right and bottom edges are exclusive: a view 100 pixels wide at screen x 40 covers raw x
        // from 40 up to, but not including, 140.
        return x >= loc[0] && x < loc[0] + view.getWidth() && y >= loc[1] && y < loc[1] + view.getHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        detector.onTouchEvent(e);
        // Always false, so the RecyclerView never routes the gesture to onTouchEvent, and that
        // method can stay empty.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
