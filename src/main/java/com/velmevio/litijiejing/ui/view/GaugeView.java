/*
 * Custom View that draws a 270-degree arc gauge. init sets the maximum and unit, setData sets the
 * current value, and both redraw. onDraw fills a disc, draws the grey track and a green arc in
 * proportion to value/max, and writes the rounded value with the unit below it.
 */
package com.velmevio.litijiejing.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Arc gauge from 0 to max over 270 degrees, with the value and its unit in the middle. Without init
 * it reads 0 to 200 km/h.
 */
public class GaugeView extends View {
    /**
     * Canvas angles run clockwise from 3 o'clock, so starting at 135 and sweeping 270 ends at 45
     * and leaves the gap at the bottom.
     */
    private static final float START_ANGLE = 135, SWEEP_ANGLE = 270;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private final float density = getResources().getDisplayMetrics().density;
    private int max = 200;
    private String unit = "km/h";
    private float value;

    public GaugeView(Context context) {
        this(context, null);
    }

    public GaugeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * @param max  表盘最大值
     * @param unit 单位
     */
    public void init(int max, String unit) {
        this.max = max;
        this.unit = unit;
        invalidate();
    }

    public void setData(float value) {
        this.value = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - 4 * density;
        if (radius <= 0) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(cx, cy, radius, paint);
        float stroke = 10 * density;
        // Insetting the rectangle by the stroke width keeps the thick arc inside the disc.
        arcRect.set(cx - radius + stroke, cy - radius + stroke, cx + radius - stroke, cy + radius - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.GRAY);
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, paint);
        // Clamped to 0..1: with max 200, value 50 fills a quarter (67.5 degrees), 250 stops at the
        // full 270, and negative values draw no green arc.
        float fraction = Math.max(0, Math.min(1, value / max));
        paint.setColor(Color.GREEN);
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE * fraction, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextSize(radius / 3);
        // Math.round shows whole numbers, so 49.6 reads as 50.
        canvas.drawText(String.valueOf(Math.round(value)), cx, cy + radius / 9, paint);
        paint.setTextSize(radius / 6);
        canvas.drawText(unit, cx, cy + radius / 2, paint);
    }
}
