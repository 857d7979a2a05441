// Stand-in for the panorama SDK's BaiduPanoData: the street panorama found near a point, if any.
package com.baidu.lbsapi.model;

public class BaiduPanoData {
    private final String pid;

    /**
     * @param pid the panorama's id, or null when none is near
     */
    public BaiduPanoData(String pid) {
        this.pid = pid;
    }

    public boolean hasStreetPano() {
        return pid != null;
    }

    public String getPid() {
        return pid;
    }
}
