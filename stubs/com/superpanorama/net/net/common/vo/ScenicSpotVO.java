// Stand-in for the maker's network library scenic spot (one entry of scenic_spots.json).
package com.superpanorama.net.net.common.vo;

import android.net.Uri;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 景点。坐标为 BD09LL（境外为 WGS84）；页面地址由坐标生成：
 * google 景点为街景全景页，其它为百度地图标注页。
 */
public class ScenicSpotVO implements Serializable {
    private final String name;
    private final String address;
    private final String tag;
    private final String url;
    private final boolean vip;
    private final long countryId;
    private final boolean international;
    private final boolean userUpload;

    public ScenicSpotVO(JSONObject json) {
        name = json.optString("name");
        address = json.optString("address");
        tag = json.optString("tag");
        vip = json.optBoolean("vip");
        countryId = json.optLong("country");
        international = json.optBoolean("intl");
        userUpload = json.optBoolean("upload");
        String location = json.optDouble("lat") + "," + json.optDouble("lng");
        url = "google".equals(tag)
                ? "https://www.google.com/maps/@?api=1&map_action=pano&viewpoint=" + location
                : "https://api.map.baidu.com/marker?location=" + location + "&title=" + Uri.encode(name)
                        + "&content=" + Uri.encode(address) + "&coord_type=bd09ll&output=html&src=webapp.velmevio.litijiejing";
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
    }

    public boolean isVip() {
        return vip;
    }

    public long getCountryId() {
        return countryId;
    }

    public boolean isInternational() {
        return international;
    }

    public boolean isUserUpload() {
        return userUpload;
    }
}
