// Stand-in for the map SDK's PoiResult: one page of places.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class PoiResult {
    private final List<PoiInfo> pois;

    PoiResult(List<PoiInfo> pois) {
        this.pois = pois;
    }

    /**
     * @return the places of the page, or null when the page holds none
     */
    public List<PoiInfo> getAllPoi() {
        return pois;
    }
}
