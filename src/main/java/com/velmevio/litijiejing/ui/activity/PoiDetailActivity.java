/*
 * Shows one place on a Baidu satellite map, with a heading-aware location marker and buttons for
 * zoom, reset, map type, navigation and VR. initListeners reads the PoiBean passed by start.
 * initData wires the views, the sensor and EventBus, then calls reqPano, whose background lookup
 * returns as a PanoramaEvent that sets hasPano on the main thread. When the map finishes loading,
 * initMap centers it on the place through moveToPoi, and each sensor reading rewrites the marker's
 * direction. The VR button and the zoom-limit listener both ask CacheUtils whether the MAP_VR
 * feature may be used.
 */
package com.velmevio.litijiejing.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.model.BaiduPanoData;
import com.baidu.lbsapi.panoramaview.PanoramaRequest;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.superpanorama.net.net.AppExecutors;
import com.superpanorama.net.net.CacheUtils;
import com.superpanorama.net.net.constants.FeatureEnum;
import com.velmevio.litijiejing.R;
import com.velmevio.litijiejing.sensor.OrientationSensor;
import com.velmevio.litijiejing.bean.PoiBean;
import com.velmevio.litijiejing.dialog.NavigationDialog;
import com.velmevio.litijiejing.databinding.ActivityPoiViewBinding;
import com.velmevio.litijiejing.event.PanoramaEvent;
import com.velmevio.litijiejing.utils.AppInfoUtils;
import com.velmevio.litijiejing.utils.Bootstrapper;
import com.velmevio.litijiejing.utils.GeoUtils;
import com.yingyongduoduo.ad.config.AdUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PoiDetailActivity extends BaseActivity<ActivityPoiViewBinding> implements View.OnClickListener, BaiduMap.OnMapLoadedCallback, OrientationSensor.OrientationListener {
    /**
     * Place shown by this screen, read from the "mPoi" extra in initListeners; if the extra is
     * absent it stays null and moveToPoi does nothing.
     */
    private PoiBean poi;
    private BaiduMap baiduMap;
    /**
     * Copied from poi in initListeners; reqPano and the VR button's panorama launch read these.
     */
    private double latitude, longitude;
    private OrientationSensor sensor;
    /**
     * True until the first moveToPoi, so only the first centering sets a zoom (7 for world places,
     * 15 otherwise); later resets keep the user's zoom.
     */
    private boolean needResetZoom = true;
    /**
     * Set from the PanoramaEvent; stays false if the lookup throws, because no event is posted
     * then.
     */
    private boolean hasPano = false;
    /**
     * Latest sensor heading, truncated to whole degrees; -1 until the first reading, and moveToPoi
     * passes it as the marker direction.
     */
    private int currentBearing = -1;

    private void reqPano() {
        // Runs the panorama lookup off the main thread; the result goes out through EventBus to
        // panoramaEvent on the main thread, so this object must already be registered.
        AppExecutors.runNetworkIO(() -> {
            try {
                PanoramaRequest panoRequest = PanoramaRequest.getInstance(PoiDetailActivity.this);
                final BaiduPanoData result = panoRequest.getPanoramaInfoByLatLon(this.longitude, latitude);
                PanoramaEvent panoramaEvent = new PanoramaEvent();
                panoramaEvent.success = result.hasStreetPano();
                panoramaEvent.result = result.getPid();
                EventBus.getDefault().post(panoramaEvent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    /**
     * Pulls the map back out when the user zooms past the limit without access to the VR feature.
     */
    BaiduMap.OnMapStatusChangeListener changeListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {
        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {
        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            // without the VR feature, zooming past the limit is pulled back
            float maxZoom = 18;
            // World places use a much lower limit: for example, a world place zoomed to 9 exceeds
            // 8 and, without access, is animated back to 7.
            if (poi != null && poi.isWorld()) {
                maxZoom = 8;
            }
            if (mapStatus.zoom > maxZoom) {
                // Applies only when payment is needed and MAP_VR is not unlocked; otherwise any
                // zoom up to the SDK's own maximum is kept.
                if (CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
                    baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(poi.isWorld() ? 7 : 15));
                    showLoadingDialog();
                }
            }
        }
    };


    /**
     * The extra key must match the one read in initListeners; the request code is returned to the
     * calling activity with any result.
     */
    public static void start(Activity activity, PoiBean poiBean) {
        Intent intent = new Intent(activity, PoiDetailActivity.class);
        intent.putExtra("mPoi", poiBean);
        activity.startActivityForResult(intent, 0xa6);
    }

    /**
     * Called from onMapLoaded, so it runs once the map is ready; it sets satellite view, hooks the
     * zoom-limit listener, configures the marker with its own icon and direction enabled, then
     * centers on the place.
     */
    public void initMap() {
        binding.mapView.showZoomControls(false);
        baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
        baiduMap.setOnMapStatusChangeListener(changeListener);
        MyLocationConfiguration config = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL,
                true,
                BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_white),
                Integer.MIN_VALUE,
                Integer.MIN_VALUE);
        baiduMap.setMyLocationConfiguration(config);
        moveToPoi(poi);
    }

    /**
     * Centers on the place and draws the marker there with the current heading and the place's
     * accuracy; the reset button also calls this.
     */
    public void moveToPoi(PoiBean poiBean) {
        if (poiBean == null) {
            return;
        }
        MapStatus.Builder builder = new MapStatus.Builder();
        LatLng ll = new LatLng(poiBean.getLatitude(), poiBean.getLongitude());
        builder.target(ll);
        if (needResetZoom) {
            builder.zoom(poiBean.isWorld() ? 7 : 15);
            needResetZoom = false;
        }
        MyLocationData locData = new MyLocationData.Builder()
                .direction(currentBearing)
                .latitude(poiBean.getLatitude())
                .longitude(poiBean.getLongitude())
                .accuracy((float) poiBean.getAccuracy())
                .build();
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        // The marker data set here is what onOrientationChanged later reads back and rewrites.
        baiduMap.setMyLocationData(locData);
    }

    public void zoomInMap() {
        // Zooms in one level only while below the SDK's maximum, so a tap at the limit is ignored;
        // zoomOutMap mirrors this at the minimum.
        if (baiduMap.getMaxZoomLevel() > baiduMap.getMapStatus().zoom) {
            baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomIn());
        }
    }

    public void zoomOutMap() {
        if (baiduMap.getMinZoomLevel() < baiduMap.getMapStatus().zoom) {
            baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomOut());
        }
    }


    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_poi_view;
    }

    @Override
    public void onOrientationChanged(float value) {
        // Kept so the next moveToPoi draws the marker with this heading.
        currentBearing = (int) value;
        // No marker data exists until moveToPoi has run, so earlier readings only update
        // currentBearing.
        if (baiduMap != null && baiduMap.getLocationData() != null) {
            double lat = baiduMap.getLocationData().latitude;
            double lng = baiduMap.getLocationData().longitude;
            float accuracy = baiduMap.getLocationData().accuracy;
            // Rebuilds the marker with the new direction but the same position and accuracy, since
            // MyLocationData is built as a whole.
            MyLocationData locData = new MyLocationData.Builder()
                    .direction(value)
                    .latitude(lat)
                    .longitude(lng)
                    .accuracy(accuracy)
                    .build();
            baiduMap.setMyLocationData(locData);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_reset:
                moveToPoi(poi);
                break;
            case R.id.ib_mapviewtype:
                // Steps to the previous map-type constant and wraps to satellite when that falls
                // to zero or below, so repeated taps cycle through the types.
                int type = baiduMap.getMapType() - 1;
                if (type <= 0) {
                    type = BaiduMap.MAP_TYPE_SATELLITE;
                }
                baiduMap.setMapType(type);
                break;
            case R.id.iv_nav_back:
                onBackPressed();
                break;
            case R.id.ib_vr:
                // Opens when the feature is unlocked or no payment is needed; otherwise the
                // loading dialog is shown instead.
                if (CacheUtils.canUse(FeatureEnum.MAP_VR) || !CacheUtils.isNeedPay()) {
                    // A street panorama found by reqPano opens PoiPanoramaActivity; without one,
                    // only world places get a web view fallback.
                    if (hasPano) {
                        PoiPanoramaActivity.start(this, latitude, longitude, poi.getName());
                    } else {
                        if (poi.isWorld()) {
                            // Places in China open the web view only when GeoUtils.isValidCity
                            // accepts their city, using coordinates converted by GeoUtils.convert,
                            // and otherwise nothing happens; places outside China use the raw
                            // coordinates.
                            if (GeoUtils.isInChina(poi)) {
                                if (GeoUtils.isValidCity(poi.getCity())) {
                                        GeoUtils.GeoPoint geoPoint = GeoUtils.convert(poi.getLatitude(), poi.getLongitude());
                                        ScenicWebViewActivity.start(this, geoPoint.latitude, geoPoint.longitude, poi.getName());
                                }
                            } else {
                                ScenicWebViewActivity.start(this, poi.getLatitude(), poi.getLongitude(), poi.getName());
                            }
                        } else {
                            // Non-world places without a panorama show a toast saying there is no
                            // street view at this location.
                            Bootstrapper.showToast("该位置暂无街景");
                        }
                    }
                } else {
                    showLoadingDialog();
                }
                break;
            case R.id.ib_minus:
                zoomOutMap();
                break;
            case R.id.ib_plus:
                zoomInMap();
                break;
            case R.id.ib_navo:
                NavigationDialog dialog = new NavigationDialog(this);
                dialog.setPoi(poi);
                dialog.show();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The panorama SDK's manager is created and initialized before super.onCreate; the init
        // callback ignores the state it receives.
        BMapManager mapManager = new BMapManager(getApplicationContext());
        mapManager.init(state -> {
        });
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onMapLoaded() {
        initMap();
    }

    @Override
    public void onPause() {
        binding.mapView.onPause();
        baiduMap.setMyLocationEnabled(false);
        sensor.stop();
        super.onPause();
    }

    @Override
    public void onResume() {
        binding.mapView.onResume();
        baiduMap.setMyLocationEnabled(true);
        sensor.start();
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        binding.mapView.onDestroy();
        // Matches the registration in initData, so the destroyed screen receives no further
        // PanoramaEvents.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void panoramaEvent(PanoramaEvent event) {
        // The VR button's visibility follows the result only when no payment is needed; otherwise
        // it is left as it was and the click handler decides what happens.
        hasPano = event.success;
        if (!CacheUtils.isNeedPay()) {
            binding.ibVr.setVisibility(hasPano ? View.VISIBLE : View.INVISIBLE);
        }
    }


    @Override
    public void initListeners() {
        super.initListeners();
        if (getIntent() != null) {
            poi = getIntent().getParcelableExtra("mPoi");
        }
        if (poi != null) {
            latitude = poi.getLatitude();
            longitude = poi.getLongitude();
            // A zero latitude or longitude counts as missing; the dialog is shown, but the screen
            // still loads with those values.
            if (latitude == 0 || longitude == 0) {
                showConfirmDialog("", "抱歉，没有查到该位置的地理信息", null);
            }
            binding.tvName.setText("地点:" + poi.getName());
            binding.tvAddress.setText(poi.getAddress());
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The sensor is created here but only started in onResume.
        sensor = new OrientationSensor(this);
        sensor.setOnOrientationListener(this);
        // Registration comes before reqPano below, so its PanoramaEvent can be delivered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        baiduMap = binding.mapView.getMap();
        binding.ivNavBack.setOnClickListener(this);
        binding.ibReset.setOnClickListener(this);
        binding.ibNavo.setOnClickListener(this);
        binding.ibMapviewtype.setOnClickListener(this);
        binding.ibPlus.setOnClickListener(this);
        binding.ibMinus.setOnClickListener(this);
        binding.ibVr.setOnClickListener(this);
        baiduMap.setOnMapLoadedCallback(this);
        binding.adLayout.setVisibility(AdUtils.isAdEnabled() ? View.VISIBLE : View.INVISIBLE);
        if (!TextUtils.isEmpty(AppInfoUtils.getAppName())) {
            binding.tvAppName.setText(AppInfoUtils.getAppName());
        }
        // Marker taps are consumed and do nothing.
        baiduMap.setOnMarkerClickListener(marker -> true);
        reqPano();
    }
}
