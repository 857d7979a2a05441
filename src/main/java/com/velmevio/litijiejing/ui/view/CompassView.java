/*
 * Custom View that draws a compass from one heading. setDegree stores a new heading and
 * invalidates only when the value changed. onDraw paints the disc and rim, then rotates the canvas
 * by -degree to draw 36 ticks and the four labels. After restoring the canvas, it draws the fixed
 * red dot above the disc.
 */
package com.velmevio.litijiejing.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Compass dial: a dark disc with ticks and 北/东/南/西, turned so that 北 points north for the heading
 * given to setDegree, under a fixed red mark for the way the device faces.
 */
public class CompassView extends View {
    private static final String[] DIRECTIONS = {"北", "东", "南", "西"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    private float degree;

    public CompassView(Context context) {
        this(context, null);
    }

    public CompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18 * density);
    }

    /**
     * @param degree 设备朝向，0 到 360 度
     */
    public void setDegree(float degree) {
        // Skipping equal values avoids a redraw for every sensor event that repeats the heading.
        if (this.degree != degree) {
            this.degree = degree;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // 12dp is left around the disc for the red dot above it; a view too small for that returns
        // without drawing.
        float radius = Math.min(cx, cy) - 12 * density;
        if (radius <= 0) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        canvas.drawCircle(cx, cy, radius, paint);
        canvas.save();
        // Example: a heading of 90 rotates the dial 90 degrees counterclockwise, which brings 东 to
        // the top under the red mark.
        canvas.rotate(-degree, cx, cy);
        for (int angle = 0; angle < 360; angle += 10) {
            // Every 30 degrees the tick is 12dp, otherwise 6dp. Each pass turns the canvas a
            // further 10 degrees, 360 in total.
            float length = (angle % 30 == 0 ? 12 : 6) * density;
            canvas.drawLine(cx, cy - radius, cx, cy - radius + length, paint);
            canvas.rotate(10, cx, cy);
        }
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < DIRECTIONS.length; i++) {
            // Labels go clockwise 北, 东, 南, 西, 90 degrees apart, and only 北 is red.
            paint.setColor(i == 0 ? Color.RED : Color.WHITE);
            canvas.drawText(DIRECTIONS[i], cx, cy - radius + 34 * density, paint);
            canvas.rotate(90, cx, cy);
        }
        canvas.restore();
        paint.setColor(Color.RED);
        canvas.drawCircle(cx, cy - radius - 6 * density, 4 * density, paint);
    }
}
