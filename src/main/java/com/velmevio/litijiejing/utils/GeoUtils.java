package com.velmevio.litijiejing.utils;

import android.text.TextUtils;

import com.velmevio.litijiejing.bean.PoiBean;

/**
 * Coordinate helpers for places shown on the web scene page.
 */
public class GeoUtils {

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * A plain bounding box around China (longitude 72.004 to 137.8347, latitude 0.8293 to
     * 55.8271), the box that the public GCJ-02 formulas use.
     */
    public static boolean isInChina(PoiBean poi) {
        double lat = poi.getLatitude();
        double lng = poi.getLongitude();
        return lng >= 72.004 && lng <= 137.8347 && lat >= 0.8293 && lat <= 55.8271;
    }

    /**
     * True for a real city name: not empty and not a placeholder such as "null" or "未知".
     */
    public static boolean isValidCity(String city) {
        if (TextUtils.isEmpty(city) || TextUtils.isEmpty(city.trim())) {
            return false;
        }
        String name = city.trim();
        return !"null".equalsIgnoreCase(name) && !"未知".equals(name);
    }

    /**
     * Converts BD09 latitude and longitude to GCJ-02 by the standard public formula.
     */
    public static GeoPoint convert(double lat, double lng) {
        double x = lng - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new GeoPoint(z * Math.sin(theta), z * Math.cos(theta));
    }

    public static class GeoPoint {
        public double latitude;
        public double longitude;

        public GeoPoint(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }
}
