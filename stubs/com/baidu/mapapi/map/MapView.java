// Stand-in for the map SDK's MapView: a frame holding a plain map surface (child 0) and the logo (child 1); no tiles are drawn.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final View surface;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surface = new View(context) {
            @Override
            protected void onDraw(Canvas canvas) {
                drawMap(canvas);
            }
        };
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ImageView logo = new ImageView(context);
        logo.setBackgroundColor(Color.rgb(51, 133, 255));
        float density = getResources().getDisplayMetrics().density;
        addView(logo, new LayoutParams((int) (48 * density), (int) (16 * density), Gravity.BOTTOM | Gravity.START));
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * The stand-in draws no zoom controls, so there is nothing to show or hide.
     */
    public void showZoomControls(boolean show) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }

    /**
     * The map counts as loaded once the view is attached and its first frame is due.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(map::onLoaded);
    }

    void redraw() {
        surface.invalidate();
    }

    /**
     * A plain ground colour for the map type, and the location marker where the location layer
     * puts it, turned by its direction.
     */
    private void drawMap(Canvas canvas) {
        canvas.drawColor(map.getMapType() == BaiduMap.MAP_TYPE_SATELLITE ? Color.rgb(46, 74, 52) : Color.rgb(242, 239, 233));
        MyLocationData data = map.getLocationData();
        MyLocationConfiguration config = map.locationConfig;
        if (!map.myLocationEnabled || data == null || config == null) {
            return;
        }
        Drawable marker = getResources().getDrawable(config.customMarker.resourceId, null);
        MapStatus status = map.getMapStatus();
        double degreesPerPixel = Projection.degreesPerPixel(status.zoom);
        float x = (float) (getWidth() / 2.0 + (data.longitude - status.target.longitude) / degreesPerPixel);
        float y = (float) (getHeight() / 2.0 - (data.latitude - status.target.latitude)
                / (degreesPerPixel * Math.cos(Math.toRadians(status.target.latitude))));
        int half = Math.max(marker.getIntrinsicWidth(), (int) (24 * getResources().getDisplayMetrics().density)) / 2;
        marker.setBounds(-half, -half, half, half);
        canvas.save();
        canvas.translate(x, y);
        if (config.enableDirection) {
            canvas.rotate(data.direction);
        }
        marker.draw(canvas);
        canvas.restore();
    }
}
