// Stand-in for the map SDK's PoiInfo: one place found by the search.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String uid;
    public String name;
    public String address;
    public String city;
    /**
     * BD09LL.
     */
    public LatLng location;
    private final int adCode;

    public PoiInfo(String uid, String name, String address, String city, int adCode, LatLng location) {
        this.uid = uid;
        this.name = name;
        this.address = address;
        this.city = city;
        this.adCode = adCode;
        this.location = location;
    }

    /**
     * @return the administrative division code of the place's district
     */
    public int getAdCode() {
        return adCode;
    }
}
