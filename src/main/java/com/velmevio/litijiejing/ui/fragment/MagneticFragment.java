/*
 * Reads the device magnetometer and shows each axis, the combined field strength on a gauge and
 * needle, and the largest and smallest strength seen so far. The SensorManager is fetched once in
 * onCreate. The listener is registered in onResume when the fragment is not hidden, or in
 * onHiddenChanged when it becomes visible while resumed, and it is unregistered in onPause.
 * maxMagnetic and minMagnetic are updated by every callback and never reset, so they cover the
 * whole life of this fragment instance.
 */
package com.velmevio.litijiejing.ui.fragment;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.superpanorama.net.net.util.PublicUtil;
import com.velmevio.litijiejing.R;
import com.velmevio.litijiejing.databinding.FragmentMagneticBinding;

/**
 * 地磁测量
 */
public class MagneticFragment extends BaseFragment<FragmentMagneticBinding> {

    /**
     * Null until onCreate runs; registering and unregistering both do nothing while it is null.
     */
    private SensorManager sensorManager;

    // 最大磁场
    private double maxMagnetic = 0.0D;

    // 最小磁场
    private double minMagnetic = 0.0D;

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_magnetic;
    }

    @Override
    public boolean hasAds() {
        return true;
    }

    // Sensor返回的数据,会由该回调返回,需要注册监听才能被调用
    private final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // 拿到类型是磁场才处理数据
            if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                // TYPE_MAGNETIC_FIELD：环境的地磁场参数
                // values[0]：得到 X 轴方向的地磁大小,单位uT,下同
                // values[1]：得到 Y 轴方向的地磁大小
                // values[2]：得到 Z 轴方向的地磁大小

                double x = event.values[0];
                // Each axis is rounded to a whole number and then widened back to double, so 24.6
                // is shown as "25.0uT".
                double y = event.values[1];
                double z = event.values[2];

                // 设置各个轴的数据
                binding.xValue.setText((double) Math.round(x) + "uT");
                binding.yValue.setText((double) Math.round(y) + "uT");
                binding.zValue.setText((double) Math.round(z) + "uT");

                // 三个轴方向的地磁合成后的磁场强度
                double magnetic = Math.sqrt(event.values[0] * event.values[0] + event.values[1] * event.values[1] + event.values[2] * event.values[2]);
                // 设置地磁数据
                binding.gauge.setData(Math.round(magnetic));
                // The strength is the length of the three-axis vector. For example, (3, 4, 12)
                // gives sqrt(9+16+144) = 13, so the gauge gets 13 and the needle turns 13 - 90 =
                // -77 degrees.
                binding.needle.setRotation(Math.round(magnetic) - 90);
                // 记录最大磁场
                updateMaxMagnetic(magnetic);
                // 记录最小磁场
                updateMinMagnetic(magnetic);
                binding.statusText.setText("检测中");

            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    /**
     * Only a strictly greater reading replaces the stored maximum and rewrites its label. Because
     * the maximum starts at 0, the first positive reading sets it.
     */
    private void updateMaxMagnetic(double magnetic) {
        // 记录最大磁场
        if (magnetic > maxMagnetic) {
            maxMagnetic = magnetic;
            binding.maxValue.setText("最大磁场:" + PublicUtil.round(maxMagnetic, 2) + "uT");
        }
    }

    /**
     * A stored minimum of 0 counts as not yet set, so the first reading becomes the minimum. After
     * that, only a strictly smaller reading replaces it.
     */
    private void updateMinMagnetic(double magnetic) {
        // 记录最小磁场
        if (minMagnetic == 0 || minMagnetic > magnetic) {
            minMagnetic = magnetic;
            binding.minValue.setText("最小磁场:" + PublicUtil.round(minMagnetic, 2) + "uT");
        }
    }

    // 通过 Context 获取系统的传感器服务
    private void initSensorManager() {
        sensorManager = (SensorManager) requireActivity().getSystemService(Context.SENSOR_SERVICE);
    }

    // 反注册Listener
    private void unregisterSensorListener() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
    }

    // 为地磁强度设置监听者,设置检测的频率
    private void registerSensorListener() {
        // Looks up the default magnetic-field sensor and asks for its events at the UI delivery
        // rate.
        if (sensorManager != null) {
            // 获取地磁强度对应的Sensor对象
            Sensor magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            sensorManager.registerListener(sensorListener, magneticSensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化SensorManager
        initSensorManager();
    }

    @Override
    public void onPause() {
        super.onPause();
        // 页面暂停时反注册监听
        unregisterSensorListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment does not start listening here; onHiddenChanged registers it once it is
        // shown while resumed.
        if (!isHidden()) {
            // 页面显示时开始传感器监听
            registerSensorListener();
        }
        // The ad is requested on every resume, whether or not the fragment is hidden.
        adManager.showAd(binding.container, requireActivity());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 隐藏时恢复的页面在显示时开始监听
        if (!hidden && isResumed()) {
            registerSensorListener();
        }
    }

    @Override
    public void initViews() {
        // Sets up the gauge with 500 and the unit label before any reading reaches setData.
        binding.gauge.init(500, "uT");
    }


}
