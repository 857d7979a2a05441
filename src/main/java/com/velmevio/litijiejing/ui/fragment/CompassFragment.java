/*
 * Shows a compass heading, the current location and GPS satellite counts on one screen. initViews
 * creates the OrientationSensor, whose readings are posted to the UI thread and turned into
 * compass rotation. It also builds a Baidu LocationClient together with the system
 * LocationManager. The client is started on resume, when the tab is shown and after location
 * permission is granted, and each valid fix fills in the address, coordinates and accuracy before
 * the client is stopped. Satellite totals come from a GnssStatus callback on API 24 and later or a
 * GpsStatus listener below it; both write the shared count fields that are then shown as text.
 */
package com.velmevio.litijiejing.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.superpanorama.net.net.util.PublicUtil;
import com.superpanorama.net.net.util.SharePreferenceUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.velmevio.litijiejing.R;
import com.velmevio.litijiejing.dialog.ConfirmDialog;
import com.velmevio.litijiejing.databinding.FragmentCompassBinding;
import com.velmevio.litijiejing.sensor.OrientationSensor;
import com.velmevio.litijiejing.utils.PermissionUtils;

import io.reactivex.disposables.Disposable;

import java.util.Iterator;

public class CompassFragment extends BaseFragment<FragmentCompassBinding>  {
    // 指南针当前的角度
    private float currentAzimuth;
    // 方向传感器
    private OrientationSensor orientationSensor;
    // 百度定位 LocationClient
    private LocationClient locationClient;

    private static final String[] LOCATION_PERMISSIONS = {"android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"};
    // 卫星数统计
    private int satelliteCount, usedSatelliteCount;
    /**
     * Set in initLocationClient; scheduleGpsRegistration and unregisterGpsStatus do nothing while
     * it is null.
     */
    private LocationManager locationManager;


    private OrientationSensor.OrientationListener createOrientationListener() {

        return this::onOrientationChanged;
    }

    private void startLocating() {
        initLocationClient();
    }

    private void startOrientation() {
        orientationSensor = new OrientationSensor(context);
        orientationSensor.setOnOrientationListener(createOrientationListener());
    }

    private void onOrientationChanged(float azimuth) {
        // The view update is posted with runOnUiThread, so it runs on the UI thread whatever
        // thread delivers the reading.
        requireActivity().runOnUiThread(() -> updateCompass(azimuth));
    }


    private void onLocationButtonClick(View v) {
        requestLocationPermission();
    }

    private void updateGpsSatelliteStatus(int event) {
        // Both location permissions are required; without either one the satellite texts keep
        // their old values.
        if (!PermissionUtils.hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION") ||
                !PermissionUtils.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION")) {
            return;
        }

        // Fetches a LocationManager locally rather than using the field, then reads a fresh
        // GpsStatus snapshot to count from.
        LocationManager locationManager = (LocationManager)
                requireActivity().getSystemService(Context.LOCATION_SERVICE);
        GpsStatus gpsStatus = locationManager.getGpsStatus(null);

        updateGpsSatellites(event, gpsStatus);
        binding.usedSatelliteText.setText(String.valueOf(usedSatelliteCount));
        binding.satelliteCountText.setText(String.valueOf(satelliteCount));
    }

    private void updateCompass(float degree) {
        rotateCompass(degree);
    }


    private void registerGpsStatus() {
        // API 24 and later use the GnssStatus callback and older versions the GpsStatus listener;
        // unregisterGpsStatus makes the same choice, so the object that was added is the one
        // removed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locationManager.registerGnssStatusCallback(gnssStatusCallback);
        } else {
            locationManager.addGpsStatusListener(gpsStatusListener);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void updateGnssSatellites(GnssStatus status, int itemCount) {
        // Every satellite in the status counts toward the total, and only those with usedInFix
        // true raise the used count, so 12 satellites with 7 used in the fix show 12 and 7.
        satelliteCount = itemCount;
        usedSatelliteCount = 0;
        if (itemCount > 0) {
            for (int i = 0; i < itemCount; i++) {
                if (status.usedInFix(i)) {
                    usedSatelliteCount++;
                }
            }
        }
    }

    private void scheduleGpsRegistration() {
        if (locationManager == null) {
            return;
        }
        // Registration is handed to PermissionUtils.runWhenReady rather than done at once, and is
        // skipped when no LocationManager has been obtained yet.
        PermissionUtils.runWhenReady(this::registerGpsStatus);
    }

    private void rotateCompass(float degree) {
        // Small changes are skipped: at 120.3 a reading of 120.4 rounds to a change of 0 and is
        // ignored, while 121.0 rounds to -1 and rotates the view.
        if (currentAzimuth != 0) {
            int degreeChange = Math.round(currentAzimuth - degree);
            if (degreeChange == 0) {
                return;
            }
        }
        currentAzimuth = degree;
        binding.compassView.setDegree(degree);
    }

    // Built only on API 24 and later, where GnssStatus.Callback exists.
    @RequiresApi(api = Build.VERSION_CODES.N)
    private final GnssStatus.Callback gnssStatusCallback = Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? null : new GnssStatus.Callback() {
        @Override
        public void onSatelliteStatusChanged(GnssStatus status) {
            // Recomputes both counts from the whole status on each update, then refreshes the two
            // text views.
            super.onSatelliteStatusChanged(status);
            int itemCount = status.getSatelliteCount();
            updateGnssSatellites(status, itemCount);
            binding.usedSatelliteText.setText(String.valueOf(usedSatelliteCount));
            binding.satelliteCountText.setText(String.valueOf(satelliteCount));
        }
    };

    private void unregisterGpsStatus() {
        if (locationManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locationManager.unregisterGnssStatusCallback(gnssStatusCallback);
        } else {
            locationManager.removeGpsStatusListener(gpsStatusListener);
        }
    }

    private void updateGpsSatellites(int event, GpsStatus status) {
        // Only satellite-status events recount; other GpsStatus events leave the counts as they
        // were.
        if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
            Iterator<GpsSatellite> satellites = status.getSatellites().iterator();
            int maxSatellites = status.getMaxSatellites();

            int count = 0;
            satelliteCount = 0;
            usedSatelliteCount = 0;
            // Both counts are reset to zero first, so each event rebuilds them from scratch; the
            // loop ends when the iterator runs out or once count has passed maxSatellites.
            while (satellites.hasNext() && count <= maxSatellites) {
                if (satellites.next().usedInFix()) {
                    usedSatelliteCount++;
                }
                satelliteCount++;
                count++;
            }
        }
    }

    /**
     * GPS 状态监听
     */
    private final GpsStatus.Listener gpsStatusListener = this::updateGpsSatelliteStatus;

    /**
     * 百度定位监听
     */
    private BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            onLocationReceived(location);
        }
    };

    /**
     * location初始化
     */
    public void initLocationClient() {
        // Keeps a single client per view; onDestroyView clears the field so the next initViews
        // builds a new one.
        if (locationClient != null) {
            return;
        }
        // 初始化系统 LocationManager
        locationManager = (LocationManager) requireActivity().getSystemService(Context.LOCATION_SERVICE);
        // locationManager must be assigned before this call, because scheduleGpsRegistration
        // returns early while it is null.
        scheduleGpsRegistration();
        try {
            // The client is only configured here; it is started in onResume, onHiddenChanged or
            // after permission is granted.
            locationClient = new LocationClient(context);
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
            option.setCoorType("bd09ll");// 设置返回值的坐标类型。
            option.setOpenGps(true);
            option.setScanSpan(10000);// 设置发起定位请求的间隔时间为10000ms
            option.setIsNeedAltitude(true);
            option.setIsNeedAddress(true);
            option.setIsNeedLocationDescribe(true);
            option.setLocationNotify(true);
            option.setNeedDeviceDirect(true);
            locationClient.registerLocationListener(locationListener);// 注册监听函数
            locationClient.setLocOption(option);
        } catch (Exception e) {
            // Any failure while creating or configuring the client is rethrown as an unchecked
            // exception to the caller.
            throw new RuntimeException(e);
        }
    }

    private void onLocationReceived(BDLocation location) {
        if (location == null) {
            return;
        }
        double latitude = location.getLatitude();// 获取纬度信息
        double longitude = location.getLongitude();// 获取经度信息

        //权限、定位图标
        if (latitude != 0 && longitude != 0 && latitude != Double.MIN_VALUE && longitude != Double.MIN_VALUE) {
            // A fix counts as valid only when neither coordinate is exactly 0 or Double.MIN_VALUE;
            // the outcome is saved under "location_permission" and a valid fix hides the location
            // button.
            SharePreferenceUtils.put("location_permission", true);
            binding.locationButton.setVisibility(View.INVISIBLE);
            // 刷新地址
            if (!TextUtils.isEmpty(location.getAddrStr())) {
                // An empty address leaves the previous text in place.
                binding.addressText.setText(location.getAddrStr());
            }
            String latStr = PublicUtil.latLongitudeTransition(latitude);// 经纬度转换
            String lngStr = PublicUtil.latLongitudeTransition(longitude);// 经纬度转换

            // 经纬度和定位精度
            binding.latitudeText.setText(getLatitudeHemisphere(latitude) + latStr);
            // Each coordinate gets a hemisphere prefix from its sign before the converted text;
            // the radius below is rounded, so 25.6 becomes "26M".
            binding.longitudeText.setText(getLongitudeHemisphere(longitude) + lngStr);
            binding.radiusText.setText(Math.round(location.getRadius()) + "M");
            // Updates stop after the first valid fix; the client only runs again on the next
            // resume, tab show or permission grant.
            locationClient.stop();
        } else {
            // Fixes that fail the check only store false and leave the screen unchanged.
            SharePreferenceUtils.put("location_permission", false);
        }
    }

    /**
     * 申请定位权限
     */
    public void requestLocationPermission() {

        showPermissionDialog("权限申请说明", "定位权限：用于获取当前位置，显示地址、经纬度等信息。", "去授权", "暂不", new ConfirmDialog.Callback() {
            @Override
            public void onConfirm() {
                // RxPermissions asks for both permissions and emits one result that is true only
                // when every one is granted; the subscription is handed to addDisposable.
                Disposable disposable = new RxPermissions(CompassFragment.this)
                        .request(LOCATION_PERMISSIONS)
                        .subscribe((Boolean granted) -> {
                            if (granted) {//用户已经同意该权限
                                // Starting the client here delivers a fix without waiting for the
                                // next resume.
                                locationClient.start();
                            }
                        });
                addDisposable(disposable);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(locationClient != null){
            locationClient.unRegisterLocationListener(locationListener);
        }
    }

    @Override
    public void onDestroyView() {
        if (locationClient != null) {
            // Stops and drops the client together with the view, which lets initLocationClient
            // create a fresh one when the view is rebuilt.
            locationClient.stop();
            locationClient = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing releases the sensor, the satellite callback and location updates; onResume and
        // onHiddenChanged start them again.
        orientationSensor.stop();
        unregisterGpsStatus();
        if (locationClient != null) {
            locationClient.stop();
        }
    }

    @Override
    public boolean hasAds() {
        return true;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_compass;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pads the status bar placeholder view each time the fragment resumes.
        StatusBarUtils.setPadding(binding.statusBarView, requireActivity());

        // A hidden fragment does not restart the sensor, the GNSS callback or location updates.
        if (!this.isHidden()) {
            orientationSensor.start();
            scheduleGpsRegistration();
            if(locationClient != null){
                locationClient.start();
            }
        }
    }

    /**
     * A tab that was hidden when the app came back starts listening once it is shown.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            orientationSensor.start();
            scheduleGpsRegistration();
            if (locationClient != null) {
                locationClient.start();
            }
        }
    }

    @Override
    public void initViews() {
        startOrientation();
        startLocating();
        binding.locationButton.setVisibility(View.VISIBLE);
        // A click first shows the permission explanation dialog; the system request follows only
        // on confirm.
        binding.locationButton.setOnClickListener(this::onLocationButtonClick);
    }

    private String getLatitudeHemisphere(double latitude) {
        // Positive latitude gives the north prefix, negative the south one and exactly 0 none, so
        // 31.2 is shown as "北纬 " followed by the converted text.
        if (latitude > 0) {
            return "北纬 ";
        } else if (latitude < 0) {
            return "南纬 ";
        } else {
            return "";
        }
    }

    private String getLongitudeHemisphere(double longitude) {
        // Same rule for longitude: positive east, negative west, 0 without a prefix.
        if (longitude > 0) {
            return "东经 ";
        } else if (longitude < 0) {
            return "西经 ";
        } else {
            return "";
        }
    }
}
