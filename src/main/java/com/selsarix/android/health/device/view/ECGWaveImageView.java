/*
 * Draws a stored ECG byte array as a static trace inside an ImageView, starting at a chosen index
 * and stopping at the drawing width. setData stores the array and requests a redraw; onDraw
 * rebuilds the scale from the shared EcgDrawAttrs and strokes the samples as a single path.
 */
package com.selsarix.android.health.device.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.selsarix.R;

public class ECGWaveImageView extends ImageView {

    private final int numberPerMv;
    private final int pointsPerSecond;
    private final int maxValue;
    private final int minValue;
    private final Paint paint;
    private final Path path;
    private final PointF lastPoint;
    private static final int MM_PER_SECONDS = 25;
    private EcgDrawAttrs ecgDrawAttrs;
    private double pixelPerPacket;
    private double pixelPerNumber;
    private float xStep = 1;
    private byte[] data;
    private int startIndex;
    private double maxHeight;
    private float offset;
    private double yScale;
    private int pointsPerView;

    /**
     * Line colour and stroke width come from the styled attributes, defaulting to white and 3. The
     * scale is fixed at 63 units per mV, 250 samples per second and a range of 0..250.
     */
    public ECGWaveImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        int lineColor = Color.WHITE;
        int strokeWidth = 3;
        final TypedArray a = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.ECGWaveImageView, 0, 0);
        try {
            lineColor = a.getColor(R.styleable.ECGWaveImageView_wave_line_color, lineColor);
            strokeWidth = a.getDimensionPixelSize(R.styleable.ECGWaveImageView_stroke_width, strokeWidth);
        } finally {
            a.recycle();
        }
        //设置画笔
        paint = new Paint();
        paint.setColor(lineColor);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);

        path = new Path();
        setBackgroundColor(Color.TRANSPARENT);

        numberPerMv = 63;
        pointsPerSecond = 250;
        maxValue = 250;
        minValue = 0;

        lastPoint = new PointF(0, 0);
    }

    /**
     * The array is kept by reference, and the trace starts at startIndex.
     */
    public void setData(byte[] data, int startIndex) {
        this.data = data;
        this.startIndex = startIndex;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Scale values are computed on every draw, so size changes and other views sharing the
        // attributes are picked up.
        ecgDrawAttrs = EcgDrawAttrs.getInstance(ECGWaveImageView.this);
        if (ecgDrawAttrs != null) {
            pixelPerPacket = xStep * ecgDrawAttrs.xPixelPerMM * MM_PER_SECONDS / pointsPerSecond;
            pixelPerNumber = ecgDrawAttrs.yPixelPerMM * 10 / (double) numberPerMv;
            maxHeight = ((maxValue - minValue) * pixelPerNumber);
            offset = (float) ((maxHeight - ecgDrawAttrs.height) / 2);
            yScale = ecgDrawAttrs.height / ((maxValue - minValue) * pixelPerNumber);
            // Samples that fit across the width: at 0.4 px per sample and 1000 px width, 2500.
            pointsPerView = (int) (ecgDrawAttrs.width / pixelPerPacket);
        }
        if (data != null) {
            path.reset();
            int index = 0;
            float x, y;
            for (int i = startIndex; i < data.length; i++) {
                x = Math.round(index * pixelPerPacket);
                if (x > ecgDrawAttrs.width) {
                    break;
                }
                x += ecgDrawAttrs.xStart;
                // Bytes are read unsigned (0..255). With minValue 0, y works out to yEnd - value *
                // height / 250, so 250 reaches the top of the drawing height and 255 goes slightly
                // above it.
                y = ecgDrawAttrs.yEnd - Float.valueOf((float) (((data[i] & 0XFF) * pixelPerNumber) * yScale));

                if ((lastPoint.x != 0) || (lastPoint.y != 0)) {
                    path.moveTo(lastPoint.x, lastPoint.y);
                    path.lineTo(x, y);
                }
                lastPoint.x = x;
                lastPoint.y = y;
                index++;
            }
            canvas.drawPath(path, paint);
        }
        // Resetting lastPoint stops the next draw from joining its first sample to this draw's
        // last one.
        lastPoint.x = 0;
        lastPoint.y = 0;
    }

    /**
     * Set only in onDraw, so this reads 0 until the view has drawn with attributes available.
     */
    public int getPointsPerView() {
        return pointsPerView;
    }
}
