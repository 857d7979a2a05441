/*
 * Draws a polar sky plot from three parallel arrays. setSatellites stores the arrays and calls
 * invalidate so that onDraw repaints. onDraw paints a dark disc with three rings and a cross, then
 * turns each satellite's elevation into a distance from the centre and its azimuth into a
 * clockwise angle from up.
 */
package com.velmevio.litijiejing.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Satellite radar: rings of elevation (90 degrees at the centre, 0 at the rim) with north up, and a
 * dot per satellite at its azimuth, green when used in the fix and yellow otherwise.
 */
public class RadarView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    private float[] azimuths = new float[0];
    private float[] elevations = new float[0];
    private boolean[] usedInFix = new boolean[0];

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * density);
    }

    /**
     * The three arrays run in parallel, one entry per satellite.
     */
    public void setSatellites(float[] azimuths, float[] elevations, boolean[] usedInFix) {
        // The arrays are kept as given, not copied. onDraw loops up to azimuths.length, so the
        // other two arrays must be at least that long.
        this.azimuths = azimuths;
        this.elevations = elevations;
        this.usedInFix = usedInFix;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // The 8 dp margin keeps the rim and the dots inside the view. A view not yet laid out, or
        // one under 16 dp across, gets a radius of zero or less and draws nothing.
        float radius = Math.min(cx, cy) - 8 * density;
        if (radius <= 0) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(Color.LTGRAY);
        for (int ring = 1; ring <= 3; ring++) {
            // Rings at one third, two thirds and the full radius mark elevations of 60, 30 and 0
            // degrees.
            canvas.drawCircle(cx, cy, radius * ring / 3, paint);
        }
        canvas.drawLine(cx - radius, cy, cx + radius, cy, paint);
        canvas.drawLine(cx, cy - radius, cx, cy + radius, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText("北", cx - 10 * density, cy - radius + 16 * density, paint);
        for (int i = 0; i < azimuths.length; i++) {
            // Elevation is clamped to 0 through 90, so a negative value sits on the rim. An
            // elevation of 45 gives radius / 2.
            float distance = radius * (90 - Math.max(0, Math.min(90, elevations[i]))) / 90;
            double angle = Math.toRadians(azimuths[i]);
            paint.setColor(usedInFix[i] ? Color.GREEN : Color.YELLOW);
            // Sine for x and minus cosine for y put azimuth 0 straight up and azimuth 90 to the
            // right, because screen y grows downward.
            canvas.drawCircle(cx + distance * (float) Math.sin(angle),
                    cy - distance * (float) Math.cos(angle), 5 * density, paint);
        }
    }
}
