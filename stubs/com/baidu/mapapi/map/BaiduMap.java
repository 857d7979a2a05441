// Stand-in for the map SDK's map controller: keeps the map's state (type, status within the zoom limits, location layer) and calls its listeners.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    private final MapView view;
    private int mapType = MAP_TYPE_NORMAL;
    /**
     * A new map looks at the centre of Beijing.
     */
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12);
    private OnMapStatusChangeListener statusListener;
    private OnMapLoadedCallback loadedCallback;
    private boolean loaded;
    boolean myLocationEnabled;
    MyLocationConfiguration locationConfig;
    private MyLocationData locationData;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
        view.redraw();
    }

    public int getMapType() {
        return mapType;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public float getMaxZoomLevel() {
        return 21;
    }

    public float getMinZoomLevel() {
        return 4;
    }

    /**
     * Applies the update at once, then tells the status listener that the change started, went
     * on and finished. A listener may animate again from inside its callbacks.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        MapStatus from = status;
        MapStatus to = update.apply(from, getMinZoomLevel(), getMaxZoomLevel());
        status = to;
        view.redraw();
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(from);
            statusListener.onMapStatusChangeStart(from, OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION);
            statusListener.onMapStatusChange(to);
            statusListener.onMapStatusChangeFinish(to);
        }
    }

    public Projection getProjection() {
        return new Projection(view, status);
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
    }

    /**
     * The stand-in draws no markers, so no marker is ever clicked.
     */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.redraw();
    }

    public void setMyLocationConfiguration(MyLocationConfiguration config) {
        locationConfig = config;
        view.redraw();
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
        view.redraw();
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    void onLoaded() {
        if (!loaded) {
            loaded = true;
            if (loadedCallback != null) {
                loadedCallback.onMapLoaded();
            }
        }
    }

    public interface OnMapStatusChangeListener {
        int REASON_DEVELOPER_ANIMATION = 3;

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Object marker);
    }
}
