/*
 * Turns orientation sensor readings into a bubble-level display with tilt angles. initViews
 * obtains the SensorManager, onResume registers the listener at game rate and onPause removes it,
 * so readings arrive only while the fragment is resumed. Each reading moves the level view and
 * updates the two angle texts.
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

import com.velmevio.litijiejing.R;
import com.velmevio.litijiejing.databinding.FragmentGradienterBinding;

public class GradienterFragment extends BaseFragment<FragmentGradienterBinding> {
    private SensorManager sensorManager;

    /**
     * 方向传感器监听器：
     * onSensorChanged 中根据俯仰角和横滚角更新水平仪和角度文本。
     */
    private final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // 获取传感器数据
            float[] values = event.values;

            // 方向传感器数据
            if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
                float azimuth = values[0];
                float pitch = values[1];
                // Roll is negated before use, so the level and its text use the opposite sign of
                // the sensor value; both texts show whole degrees, so a pitch of 3.6 reads "4°".
                float roll = -values[2];

                // 更新UI显示
                binding.levelView.setTilt(roll, pitch);
                binding.angleText.setText(Math.round(roll) + "°");
                binding.valueText.setText(Math.round(pitch) + "°");
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    private void unregisterSensor() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
    }

    private void initSensorManager() {
        sensorManager = (SensorManager) requireActivity().getSystemService(Context.SENSOR_SERVICE);
    }

    private void registerSensor() {
        // Nothing is registered while sensorManager is still null, that is before initViews has
        // run.
        if (sensorManager != null) {
            // 注册方向传感器监听器
            Sensor orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            sensorManager.registerListener(sensorListener, orientationSensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 移除注册的传感器监听器
        unregisterSensor();
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_gradienter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 注册传感器监听器
        registerSensor();
    }

    @Override
    public void initViews() {
        initSensorManager();
    }
}
