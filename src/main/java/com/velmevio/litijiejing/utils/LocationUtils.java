/*
 * Asks the system LocationManager whether the GPS provider is enabled. A missing manager counts as
 * not enabled.
 */
package com.velmevio.litijiejing.utils;

import android.content.Context;
import android.location.LocationManager;

public class LocationUtils {

    /**
     * True when the GPS location provider is switched on.
     */
    public static boolean isGpsEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
