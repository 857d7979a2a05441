/*
 * Custom View that draws a bubble level from the two angles given to setTilt. onDraw paints the
 * disc, a centre ring and crosshairs, then maps roll and pitch linearly onto the range the bubble
 * can travel. When the result would leave that range, it is pulled back to the rim along the same
 * direction. The bubble is green when both angles round to 0 degrees.
 */
package com.velmevio.litijiejing.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Bubble level: the bubble leaves the centre by roll (across) and pitch (down), reaching the rim at
 * 90 degrees and staying inside it beyond that.
 */
public class LevelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    private float roll, pitch;

    public LevelView(Context context) {
        this(context, null);
    }

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param roll  横滚角（度）
     * @param pitch 俯仰角（度）
     */
    public void setTilt(float roll, float pitch) {
        this.roll = roll;
        this.pitch = pitch;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - 2 * density;
        float bubble = radius / 5;
        // The bubble is a fifth of the radius, so this only returns early for a radius of zero or
        // less.
        if (radius <= bubble) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, bubble, paint);
        canvas.drawLine(cx - radius, cy, cx + radius, cy, paint);
        canvas.drawLine(cx, cy - radius, cx, cy + radius, paint);
        float range = radius - bubble;
        // Example with a range of 100px: roll 45 moves the bubble 50px right, and pitch 45 moves
        // it 50px down.
        float dx = roll / 90 * range, dy = pitch / 90 * range;
        float distance = (float) Math.hypot(dx, dy);
        // Scaling both offsets by range/distance keeps the direction: roll 90 and pitch 90 give
        // 100,100 (about 141px), which is pulled back to about 70.7,70.7.
        if (distance > range) {
            dx = dx * range / distance;
            dy = dy * range / distance;
        }
        paint.setStyle(Paint.Style.FILL);
        // Each axis is rounded separately, so a tilt under 0.5 degrees on both counts as level.
        paint.setColor(Math.abs(Math.round(roll)) + Math.abs(Math.round(pitch)) == 0 ? Color.GREEN : Color.YELLOW);
        canvas.drawCircle(cx + dx, cy + dy, bubble, paint);
    }
}
