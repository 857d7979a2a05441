/*
 * Static helpers for PoiBean coordinates and city names: a bounding-box test, a city-name check
 * and two datum conversions. Both conversions return GeoPoint, which holds latitude before
 * longitude. convert maps BD09 to GCJ-02 and gcjToWgs maps GCJ-02 to WGS-84, so calling one after
 * the other goes from BD09 to WGS-84.
 */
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
        // The name is trimmed first, so " 北京 " passes. "NULL" fails because that comparison
        // ignores case, while "未知" has to match exactly.
        String name = city.trim();
        return !"null".equalsIgnoreCase(name) && !"未知".equals(name);
    }

    /**
     * Converts BD09 latitude and longitude to GCJ-02 by the standard public formula.
     */
    public static GeoPoint convert(double lat, double lng) {
        // Removes the fixed offset and takes the point into polar form. The radius and angle are
        // then nudged by small sine and cosine terms, and the point is turned back: the sine gives
        // the latitude and the cosine the longitude.
        double x = lng - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new GeoPoint(z * Math.sin(theta), z * Math.cos(theta));
    }

    /**
     * Converts GCJ-02 latitude and longitude back to WGS-84 by the public formula: the GCJ-02
     * offset, computed at the given point, is taken off.
     */
    public static GeoPoint gcjToWgs(double lat, double lng) {
        double a = 6378245.0;
        double ee = 0.00669342162296594323;
        double x = lng - 105.0;
        double y = lat - 35.0;
        // Terms shared by both offsets. x and y are measured from the point at longitude 105,
        // latitude 35.
        double common = 0.1 * x * y + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + common + 0.2 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320.0 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        double dLng = 300.0 + x + 2.0 * y + 0.1 * x * x + common + 0.1 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        double radLat = lat / 180.0 * Math.PI;
        double magic = 1 - ee * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        // Turns the offsets into degrees using the ellipsoid's curvature radii at this latitude:
        // along the meridian for dLat and along the parallel for dLng.
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (a / sqrtMagic * Math.cos(radLat) * Math.PI);
        // The offset is applied to any input, whether or not isInChina holds for it.
        return new GeoPoint(lat - dLat, lng - dLng);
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
