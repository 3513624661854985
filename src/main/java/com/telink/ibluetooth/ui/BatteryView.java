/*
 * Custom view that draws a battery icon centred in its measured size: a gray 60x30 outline, a fill
 * whose width follows the power level, and a small terminal on the right. setPower stores the
 * level, raising negatives to 0, and invalidates the view so onDraw repaints it. The fill is red
 * at 20 or below and green above.
 */
package com.telink.ibluetooth.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class BatteryView extends View {

    private Paint fillPaint;
    private int power = 100;//当前电量 范围 0-100
    private Paint borderPaint;
    private int measuredWidth, measuredHeight;

    public BatteryView(Context context) {
        this(context, null);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Top-left corner of the 60x30 body, chosen so the body sits centred; e.g. a 200x100 view
        // gives x=70 and y=35.
        int x = measuredWidth / 2 - 30;
        int y = measuredHeight / 2 - 15;
        borderPaint = new Paint();
        borderPaint.setColor(Color.GRAY);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(2);
        borderPaint.setStyle(Paint.Style.STROKE);//空心
        RectF rect = new RectF(x, y, x + 60, y + 30);
        canvas.drawRoundRect(rect, 2, 2, borderPaint);
        float percent = power / 100f;
        fillPaint = new Paint(borderPaint);
        fillPaint.setStyle(Paint.Style.FILL);//填充

        if (power <= 20) {
            fillPaint.setColor(Color.RED);
        } else {
            fillPaint.setColor(Color.GREEN);
        }
        // At power 0 no fill is drawn, leaving only the outline and terminal.
        if (percent != 0) {
            // The fill sits 2 px inside the border and spans (int)(58*percent) px; e.g. power 50
            // gives a right edge at x+29, and power 100 at x+58, from a left edge at x+2, between
            // y+2 and y+28.
            RectF fillRect = new RectF(x + 2, y + 2, (int) (58 * percent) - 2 + x + 2, y + 2 + 30 - 4);
            canvas.drawRoundRect(fillRect, 2, 2, fillPaint);
        }
        // Terminal is 5 px wide and 15 px tall; 15/2 is integer 7, so it spans y+8 to y+23,
        // centred on the body's 30 px height.
        RectF endRect = new RectF(x + 60, y + 15 - 15 / 2, x + 60 + 5, y + 15 - 15 / 2 + 15);
        canvas.drawRoundRect(endRect, 2, 2, borderPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes whatever the mode, so the view fills the space offered and onDraw
        // centres the icon inside it.
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }


    /**
     * Negative values are stored as 0 before the redraw is requested.
     */
    public void setPower(int power) {
        this.power = power;
        if (this.power < 0) {
            this.power = 0;
        }
        invalidate();
    }
}
