// Stand-in for the location SDK's options: the stand-in applies GPS use, scan span, address and once-only; the rest are taken and have nothing to act on.
package com.baidu.location;

public class LocationClientOption {
    boolean openGps;
    int scanSpan;
    boolean needAddress;
    boolean onceLocation;

    public void setLocationMode(LocationMode mode) {
    }

    /**
     * Fixes are handed on in the coordinates the device gives.
     */
    public void setCoorType(String coorType) {
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /**
     * @param scanSpan the least time between two fixes of a provider, in milliseconds
     */
    public void setScanSpan(int scanSpan) {
        // The span goes straight to requestLocationUpdates, so 0 or anything under 1000 gives a
        // stream of updates. In the location SDK, such a span means one fix only.
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAltitude(boolean needAltitude) {
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setIsNeedLocationDescribe(boolean needDescribe) {
    }

    public void setLocationNotify(boolean notify) {
    }

    public void setNeedDeviceDirect(boolean needDirect) {
    }

    /**
     * With this set the client stops after the first fix of each start.
     */
    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    public enum LocationMode {
        Hight_Accuracy
    }
}
