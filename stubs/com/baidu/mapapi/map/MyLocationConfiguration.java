// Stand-in for the map SDK's location-layer settings: the marker and whether it turns with the direction.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    final boolean enableDirection;
    final BitmapDescriptor customMarker;

    /**
     * The stand-in draws no accuracy circle, so its two colours are not kept.
     */
    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker,
                                   int accuracyCircleFillColor, int accuracyCircleStrokeColor) {
        this.enableDirection = enableDirection;
        this.customMarker = customMarker;
    }

    public enum LocationMode {
        NORMAL
    }
}
