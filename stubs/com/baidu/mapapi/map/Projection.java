// Stand-in for the map SDK's Projection: screen pixels to BD09LL around the map's target, at the scale of its zoom.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
    private final MapView view;
    private final MapStatus status;

    Projection(MapView view, MapStatus status) {
        this.view = view;
        this.status = status;
    }

    /**
     * Degrees of longitude per pixel: one Mercator metre per pixel at zoom 18, twice as many at
     * each level below, and 111319.49 Mercator metres per degree.
     */
    static double degreesPerPixel(float zoom) {
        return Math.pow(2, 18 - zoom) / 111319.49;
    }

    /**
     * @param point a point on the screen; the map's target sits at the centre of the view
     */
    public LatLng fromScreenLocation(Point point) {
        int[] origin = new int[2];
        view.getLocationOnScreen(origin);
        double dx = point.x - (origin[0] + view.getWidth() / 2.0);
        double dy = point.y - (origin[1] + view.getHeight() / 2.0);
        double unit = degreesPerPixel(status.zoom);
        LatLng target = status.target;
        return new LatLng(target.latitude - dy * unit * Math.cos(Math.toRadians(target.latitude)),
                target.longitude + dx * unit);
    }
}
