/*
 * Shows GNSS satellites in a radar view. registerGnssStatus is the single entry point, called from
 * onResume, from onHiddenChanged when shown, and after a permission grant. It does nothing unless
 * every condition holds, so those calls can overlap freely. gnssStatusCallback doubles as the
 * registered flag, and unregisterGnssStatus clears it on pause, hide and view destruction.
 * initViews gets the LocationManager and, without fine location, asks for it through an
 * explanation dialog and RxPermissions.
 */
package com.velmevio.litijiejing.ui.fragment;

import android.content.Context;
import android.location.GnssStatus;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.velmevio.litijiejing.R;
import com.velmevio.litijiejing.databinding.FragmentRadarBinding;
import com.velmevio.litijiejing.dialog.ConfirmDialog;
import com.velmevio.litijiejing.utils.PermissionUtils;

import io.reactivex.disposables.Disposable;

/**
 * GPS radar: the satellites of the GnssStatus drawn by azimuth and elevation, with the counts in
 * view and in use. The callback runs while the fragment is resumed and shown, and the location
 * permission is granted.
 */
public class RadarFragment extends BaseFragment<FragmentRadarBinding> {
    private static final String[] LOCATION_PERMISSIONS = {"android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"};
    private LocationManager locationManager;
    // 已注册的卫星状态回调，未注册时为 null
    private GnssStatus.Callback gnssStatusCallback;

    /**
     * Registers once, on API 24 and later, and only with ACCESS_FINE_LOCATION granted.
     */
    private void registerGnssStatus() {
        // The callback API needs N, and a non-null field means the callback is already registered.
        // A paused or hidden fragment takes no updates, so a grant reported while paused is
        // dropped here and picked up by the next onResume.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || gnssStatusCallback != null || !isResumed() || isHidden()
                || !PermissionUtils.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION")) {
            return;
        }
        gnssStatusCallback = new GnssStatus.Callback() {
            @Override
            public void onSatelliteStatusChanged(GnssStatus status) {
                showSatellites(status);
            }
        };
        // The main-looper Handler delivers status changes on the UI thread, so showSatellites can
        // write to the views directly.
        locationManager.registerGnssStatusCallback(gnssStatusCallback, new Handler(Looper.getMainLooper()));
    }

    private void unregisterGnssStatus() {
        if (gnssStatusCallback != null) {
            locationManager.unregisterGnssStatusCallback(gnssStatusCallback);
            // Clearing the field allows a later registerGnssStatus to register again.
            gnssStatusCallback = null;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void showSatellites(GnssStatus status) {
        int count = status.getSatelliteCount();
        int usedCount = 0;
        // Three parallel arrays are indexed by satellite. Example: count 8 with 5 satellites used
        // in the fix gives arrays of length 8, the used text 5 and the count text 8.
        float[] azimuths = new float[count];
        float[] elevations = new float[count];
        boolean[] usedInFix = new boolean[count];
        for (int i = 0; i < count; i++) {
            azimuths[i] = status.getAzimuthDegrees(i);
            elevations[i] = status.getElevationDegrees(i);
            usedInFix[i] = status.usedInFix(i);
            if (usedInFix[i]) {
                usedCount++;
            }
        }
        binding.radarView.setSatellites(azimuths, elevations, usedInFix);
        binding.usedSatelliteText.setText(String.valueOf(usedCount));
        binding.satelliteCountText.setText(String.valueOf(count));
    }

    /**
     * 申请定位权限，同意后开始接收卫星状态
     */
    private void requestLocationPermission() {
        showPermissionDialog("权限申请说明", "定位权限：用于获取卫星信息，显示GPS雷达。", "去授权", "暂不", new ConfirmDialog.Callback() {
            @Override
            public void onConfirm() {
                Disposable disposable = new RxPermissions(RadarFragment.this)
                        .request(LOCATION_PERMISSIONS)
                        .subscribe((Boolean granted) -> {
                            if (granted) {
                                registerGnssStatus();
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
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_radar;
    }

    @Override
    protected void initViews() {
        locationManager = (LocationManager) requireActivity().getSystemService(Context.LOCATION_SERVICE);
        // When the permission is already granted nothing is asked, and onResume registers the
        // callback.
        if (!PermissionUtils.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION")) {
            requestLocationPermission();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        registerGnssStatus();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterGnssStatus();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            unregisterGnssStatus();
        } else {
            registerGnssStatus();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view is torn down, because showSatellites writes to binding.
        unregisterGnssStatus();
        super.onDestroyView();
    }
}
