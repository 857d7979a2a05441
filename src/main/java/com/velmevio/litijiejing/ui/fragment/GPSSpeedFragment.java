/*
 * Shows a speedometer with current position, altitude, and current and highest speed from Baidu
 * location fixes. initViews first checks whether GPS is on; if it is off, a dialog can open the
 * system location settings with request code 2002. onActivityResult then checks again and either
 * starts the client or shows the dialog once more. Once running, the client delivers a fix about
 * every 10000 ms; pause stops it and resume restarts it if it is not already started.
 */
package com.velmevio.litijiejing.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.superpanorama.net.net.util.PublicUtil;
import com.superpanorama.net.net.util.SharePreferenceUtils;
import com.velmevio.litijiejing.R;
import com.velmevio.litijiejing.dialog.ConfirmDialog;
import com.velmevio.litijiejing.databinding.FragmentGpsSpeedBinding;
import com.velmevio.litijiejing.utils.LocationUtils;

import java.text.DecimalFormat;

@SuppressLint("MissingPermission")
public class GPSSpeedFragment extends BaseFragment<FragmentGpsSpeedBinding> {
    private LocationClient locationClient;

    private BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            onLocationReceived(location);
        }
    };

    /**
     * Highest raw speed seen, in meters per second; since it starts at 0.0, a speed of 0 never
     * updates the max text.
     */
    private double maxSpeed = 0.0;

    private void showGpsDisabledDialog() {
        if (!LocationUtils.isGpsEnabled(context)) {
            showPermissionDialog("提示", "您的GPS未打开，不能进行定位，请打开GPS", "打开", "暂不", new ConfirmDialog.Callback() {
                @Override
                public void onConfirm() {
                    // Request code 2002 is matched in onActivityResult to recheck GPS when the
                    // user comes back from settings.
                    GPSSpeedFragment.this.startActivityForResult(
                            new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 2002
                    );
                }

                @Override
                public void onCancel() {
                }
            });
        } else {
            startLocatingIfGpsOn();
        }
    }

    private void onLocationReceived(BDLocation location) {
        if (location == null) return;

        double latitude = location.getLatitude();
        double longitude = location.getLongitude();

        // Zero or Double.MIN_VALUE in either coordinate means no usable fix, and then only
        // "location_permission" false is stored.
        if (latitude != 0 && longitude != 0 && latitude != Double.MIN_VALUE && longitude != Double.MIN_VALUE) {
            SharePreferenceUtils.put("location_permission", true);

            double speed = location.getSpeed(); // 速度（米/秒）
            Log.e("GPSSpeedFragment","speed = " + speed);
            // The pattern always prints six decimals, so 39.9 is shown as "39.900000".
            DecimalFormat df = new DecimalFormat("#.000000");
            binding.latitudeText.setText(df.format(latitude));
            binding.longitudeText.setText(df.format(longitude));
            binding.altitudeText.setText(Math.round(location.getAltitude()) + "米"); // 海拔高度

            // 更新当前速度
            double roundedSpeed = PublicUtil.round(speed, 1);
            String currentSpeedText = "当前速度：" + roundedSpeed + "米/秒";
            binding.currentSpeedText.setText(currentSpeedText);
            // 表盘按 km/h 显示
            binding.speedGauge.setData((float) (roundedSpeed * 3600.0 / 1000.0));

            // Compares the raw speed, not the rounded one, and leaves the text unchanged unless a
            // new maximum is reached.
            if (speed > maxSpeed) {
                maxSpeed = speed;
                String maxSpeedText = "最高速度：" + PublicUtil.round(maxSpeed, 1) + "米/秒";
                binding.maxSpeedText.setText(maxSpeedText);
            }

        } else {
            SharePreferenceUtils.put("location_permission", false);
        }
    }

    private void startLocatingIfGpsOn() {
        startLocationClient();
    }

    /**
     * location 初始化
     */
    public void startLocationClient() {
        try {
            // Builds, configures and starts the client in one step; any failure is rethrown as an
            // unchecked exception.
            locationClient = new LocationClient(context);
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setCoorType("bd09ll");
            option.setOpenGps(true);
            option.setScanSpan(10000);
            option.setIsNeedAltitude(true);
            option.setIsNeedAddress(true);
            option.setIsNeedLocationDescribe(true);
            option.setLocationNotify(true);
            option.setNeedDeviceDirect(true);

            locationClient.registerLocationListener(locationListener);
            locationClient.setLocOption(option);
            locationClient.start();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_gps_speed;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are ignored here.
        if (requestCode == 2002) {
            if (LocationUtils.isGpsEnabled(getActivity())) {
                startLocatingIfGpsOn();
            } else {
                showGpsDisabledDialog();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(locationClient != null){
            locationClient.unRegisterLocationListener(locationListener);
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The isStarted checks avoid stopping a client that is not running and starting one that
        // already is.
        if(locationClient != null && locationClient.isStarted()){
            locationClient.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(locationClient != null && !locationClient.isStarted()){
            locationClient.start();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        showGpsDisabledDialog();
    }
}
