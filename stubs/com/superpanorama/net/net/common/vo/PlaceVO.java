// Stand-in for the maker's network library place of the global search (one entry of places.json).
package com.superpanorama.net.net.common.vo;

import org.json.JSONObject;

/**
 * 全球地点。坐标为 BD09LL（境外为 WGS84）。
 */
public class PlaceVO {
    private final String name;
    private final String address;
    private final String city;
    private final double latitude;
    private final double longitude;
    private final boolean inChina;

    public PlaceVO(JSONObject json) {
        name = json.optString("name");
        address = json.optString("address");
        city = json.optString("city");
        latitude = json.optDouble("lat");
        longitude = json.optDouble("lng");
        inChina = json.optBoolean("china");
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public boolean isInChina() {
        return inChina;
    }
}
