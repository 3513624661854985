/*
 * A vertical number picker view that draws the current adapter item centred on an optional
 * drawable, with visibleItems / 2 neighbours above and below, and turns drags and taps into
 * whole-item moves. Drawing, measuring and touch handling all derive their geometry from
 * itemHeight(), so changing textSize rescales the rows, the view height and the drag step
 * together. Every change of the current item goes through setCurrentItem, which wraps or rejects
 * the index and then notifies the changing listeners in the order they were added.
 */
package com.welnenix.moxademo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.welnenix.moxademo.adapter.NumericWheelAdapter;
import com.welnenix.moxademo.interfaces.OnWheelChangedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A number wheel: the current item in the middle (on the centre drawable, with a label), the
 * neighbours above and below. Dragging moves it by whole items; values in the warning range are
 * drawn in the warning colour. Listeners are told each time the current item changes.
 */
public class WheelView extends View {

    /**
     * Supplies the item count, the numeric value and the display text for each index; while it is
     * null, onDraw draws nothing and getCurrentValue returns 0.
     */
    private NumericWheelAdapter adapter;
    private String label = "";
    private boolean cyclic;
    private Drawable centerDrawable;
    private int textSize = 48;
    private boolean itemShadows = true;
    /**
     * The defaults make an empty warning range, because no int is both at least Integer.MAX_VALUE
     * and at most Integer.MIN_VALUE, so nothing is warned until setWarnNum is called.
     */
    private int warnStart = Integer.MAX_VALUE;
    private int warnEnd = Integer.MIN_VALUE;
    private int warnColor = Color.RED;
    private int valueTextColor = Color.BLACK;
    private int visibleItems = 3;
    /**
     * Index into the adapter, not the value shown; getCurrentValue maps it to the value.
     */
    private int currentItem;
    /**
     * Touch anchor. ACTION_MOVE advances it by each whole item consumed, so it marks the last step
     * and not the original press.
     */
    private float downY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(NumericWheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        // Unlike the setters around it, this does not invalidate; the new mode shows at the next
        // redraw or change of item.
        this.cyclic = cyclic;
    }

    public void setCenterDrawable(int resId) {
        centerDrawable = getResources().getDrawable(resId);
        invalidate();
    }

    public void setTextSize(int size) {
        textSize = size;
        invalidate();
    }

    public void isNeedItemShadows(boolean shadows) {
        itemShadows = shadows;
    }

    /** Values from start to end (inclusive) are drawn in color. */
    public void setWarnNum(int start, int end, int color) {
        warnStart = start;
        warnEnd = end;
        warnColor = color;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Ignored when there is no adapter or it is empty. Out-of-range indexes are dropped in
     * non-cyclic mode and wrapped in cyclic mode.
     */
    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            // Java's % keeps the sign of the dividend, so the extra + count and second % are
            // needed for negatives: with count 10, -1 gives ((-1 % 10) + 10) % 10 = 9, and 12
            // gives 2.
            index = ((index % count) + count) % count;
        }
        // Setting the same index does nothing. Listeners get the old and new index after
        // currentItem is already updated, so getCurrentItem inside a callback returns the new one.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    /** The number shown in the middle. */
    public int getCurrentValue() {
        return adapter == null ? 0 : adapter.getValue(currentItem);
    }

    /**
     * One row is 1.5 times the text size, truncated: the default 48 gives 72 px.
     */
    private int itemHeight() {
        return (int) (textSize * 1.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The wanted height is exactly visibleItems rows (3 × 72 = 216 px by default), limited by
        // an AT_MOST spec or replaced by an EXACTLY one; the width takes whatever size the parent
        // offers.
        int height = resolveSize(itemHeight() * visibleItems, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) {
            return;
        }
        int h = itemHeight();
        // Top of the middle row, so the current item sits in the vertical centre whatever height
        // the view was given.
        int centerTop = (getHeight() - h) / 2;
        if (centerDrawable != null) {
            centerDrawable.setBounds(0, centerTop, getWidth(), centerTop + h);
            centerDrawable.draw(canvas);
        }
        int count = adapter.getItemsCount();
        // Integer division: 3 visible items give rows -1, 0 and 1 relative to the current item.
        int half = visibleItems / 2;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                // In cyclic mode, rows past either end wrap around, so item 0 shows the last item
                // above it.
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            int value = adapter.getValue(index);
            // Inclusive on both ends; the warn colour replaces both the centre colour and the grey
            // of the side rows.
            boolean warn = value >= warnStart && value <= warnEnd;
            paint.setTextSize(i == 0 ? textSize : textSize * 0.7f);
            // setColor also resets alpha to the colour's own, which stops the 120 alpha set for a
            // side row from carrying over into the next row drawn.
            paint.setColor(warn ? warnColor : (i == 0 ? valueTextColor : Color.GRAY));
            if (itemShadows && i != 0) {
                paint.setAlpha(120);
            }
            String text = adapter.getItem(index) + (i == 0 ? label : "");
            // ascent is negative, so subtracting half of (descent + ascent) moves the baseline
            // down until the glyphs sit centred in the row i rows away from the middle one.
            float y = centerTop + i * h + h / 2f - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(text, getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                // Dragging up makes downY - y positive and moves to later items. The cast
                // truncates, so with 72 px rows a 150 px drag gives 2 steps and a 60 px drag gives
                // none yet.
                int steps = (int) ((downY - event.getY()) / itemHeight());
                if (steps != 0) {
                    setCurrentItem(currentItem + steps);
                    // Only the consumed distance is removed: after the 150 px drag, 144 px are
                    // taken and the 6 px left over count towards the next step.
                    downY -= steps * itemHeight();
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                // Measured from the anchor as moves have shifted it, so a tap is any release
                // within a quarter row (18 px at the default size) of the last step.
                if (Math.abs(downY - event.getY()) < itemHeight() / 4f) {
                    // A tap above or below the middle steps one item that way.
                    float y = event.getY();
                    int centerTop = (getHeight() - itemHeight()) / 2;
                    if (y < centerTop) {
                        setCurrentItem(currentItem - 1);
                    } else if (y > centerTop + itemHeight()) {
                        setCurrentItem(currentItem + 1);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
