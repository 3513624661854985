/*
 * Horizontal ruler that picks a value by dragging. Its state is one integer, steps, the number of
 * intervals above the minimum; touch moves change it, onDraw lays ticks out around it, and result
 * turns it into text with BigDecimal so decimal intervals don't pick up float noise. The
 * attributes are read once in the constructor and fixed afterwards.
 */
package com.tordador.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lorvanix.ky3h.R;

import java.math.BigDecimal;

/**
 * 横向刻度尺：左右拖动选择一个数值。拖动中每次数值变化回调 onScrollResult，松手时回调 onEndResult。
 * 取值范围、刻度间隔和初始值由布局属性 rulerMinValue / rulerMaxValue / rulerPerValue / rulerDefaultValue 给出；
 * 刻度间隔为整数时结果是整数文字（"120"），否则保留间隔的小数位（"5.6"）。
 */
public class RulerView extends View {

    public interface OnChooseResulterListener {
        void onEndResult(String result);

        void onScrollResult(String result);
    }

    private final float minValue;
    private final float maxValue;
    private final float perValue;
    /**
     * Decimal places of the result, taken from the interval: 0.1 gives 1, while 1.0 and 10 give 0
     * (stripping 10.0 yields scale -1, clamped to 0).
     */
    private final int scale;
    /** 相邻两个刻度之间的像素 */
    private final float stepPixels;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int steps;
    private float lastX;
    private float dragPixels;
    private OnChooseResulterListener listener;

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RulerView);
        minValue = a.getFloat(R.styleable.RulerView_rulerMinValue, 0);
        maxValue = a.getFloat(R.styleable.RulerView_rulerMaxValue, 100);
        perValue = a.getFloat(R.styleable.RulerView_rulerPerValue, 1);
        float defaultValue = a.getFloat(R.styleable.RulerView_rulerDefaultValue, minValue);
        a.recycle();
        scale = Math.max(0, new BigDecimal(String.valueOf(perValue)).stripTrailingZeros().scale());
        stepPixels = 10 * context.getResources().getDisplayMetrics().density;
        // The start is rounded to the nearest tick, e.g. default 5.6, minimum 3 and interval 0.1
        // give 26 steps.
        steps = Math.round((defaultValue - minValue) / perValue);
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(2);
        markPaint.setColor(Color.rgb(0xFF, 0x6F, 0x5E));
        markPaint.setStrokeWidth(4);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnChooseResulterListener(OnChooseResulterListener listener) {
        this.listener = listener;
    }

    private int maxSteps() {
        return Math.round((maxValue - minValue) / perValue);
    }

    private String result() {
        // Built from the decimal strings of the floats, not their binary values: minimum 3,
        // interval 0.1 and 26 steps give "5.6" after scaling.
        BigDecimal value = new BigDecimal(String.valueOf(minValue))
                .add(new BigDecimal(String.valueOf(perValue)).multiply(new BigDecimal(steps)));
        return value.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                dragPixels = 0;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // 向左拖动数值变大
                dragPixels += lastX - event.getX();
                lastX = event.getX();
                // Whole ticks covered so far, truncated toward zero; the leftover stays in
                // dragPixels, so with 30 px ticks a 75 px left drag moves 2 steps and keeps 15 px
                // for the next move.
                int moved = (int) (dragPixels / stepPixels);
                if (moved != 0) {
                    dragPixels -= moved * stepPixels;
                    // Clamped to 0..maxSteps; at an end nothing is reported and invalidate is
                    // skipped.
                    int next = Math.max(0, Math.min(maxSteps(), steps + moved));
                    if (next != steps) {
                        steps = next;
                        invalidate();
                        if (listener != null) {
                            listener.onScrollResult(result());
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) {
                    // Reported on every release, even when the value did not change during this
                    // touch.
                    listener.onEndResult(result());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        int height = getHeight();
        // Ticks from the centre to one edge plus one, so partly visible ticks at both ends are
        // drawn too.
        int visible = (int) (centerX / stepPixels) + 1;
        for (int i = Math.max(0, steps - visible); i <= Math.min(maxSteps(), steps + visible); i++) {
            float x = centerX + (i - steps) * stepPixels;
            // Every tenth tick counted from the minimum is taller and labelled, whatever the
            // interval.
            boolean major = i % 10 == 0;
            canvas.drawLine(x, 0, x, major ? height / 2f : height / 4f, linePaint);
            if (major) {
                // steps is swapped to the tick's index only so result() can format that tick's
                // label, then restored before the next tick and the centre marker are drawn.
                int saved = steps;
                steps = i;
                canvas.drawText(result(), x, height * 0.8f, textPaint);
                steps = saved;
            }
        }
        canvas.drawLine(centerX, 0, centerX, height * 0.6f, markPaint);
    }
}
