// Stand-in for the location SDK's BDLocation: one fix, taken from an android.location.Location.
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final float radius;
    private final float speed;
    private final double altitude;
    String city;
    String addrStr;

    /**
     * A failed fix carries Double.MIN_VALUE as both coordinates.
     */
    BDLocation(double latitude, double longitude, float radius, float speed, double altitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.speed = speed;
        this.altitude = altitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * @return the accuracy radius in metres
     */
    public float getRadius() {
        return radius;
    }

    /**
     * @return the speed in metres per second
     */
    public float getSpeed() {
        return speed;
    }

    /**
     * @return metres above sea level
     */
    public double getAltitude() {
        return altitude;
    }

    /**
     * @return the city, or null when no geocoder answered
     */
    public String getCity() {
        return city;
    }

    /**
     * @return the address line, or null when no geocoder answered
     */
    public String getAddrStr() {
        return addrStr;
    }
}
