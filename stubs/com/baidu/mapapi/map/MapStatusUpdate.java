// Stand-in for the map SDK's MapStatusUpdate: a change of target and zoom, applied within the zoom limits.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
    private final MapStatus status;
    private final float zoomBy;

    /**
     * @param status the target and zoom to set, either one unset
     * @param zoomBy levels added to the zoom afterwards
     */
    MapStatusUpdate(MapStatus status, float zoomBy) {
        this.status = status;
        this.zoomBy = zoomBy;
    }

    MapStatus apply(MapStatus current, float minZoom, float maxZoom) {
        LatLng target = status.target != null ? status.target : current.target;
        float zoom = (Float.isNaN(status.zoom) ? current.zoom : status.zoom) + zoomBy;
        return new MapStatus(target, Math.max(minZoom, Math.min(maxZoom, zoom)));
    }
}
