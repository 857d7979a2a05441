/*
 * Wraps the system SensorManager so that start registers this object for the default
 * TYPE_ORIENTATION sensor at UI rate, and stop unregisters it. Each event's first value is folded
 * into the 0 to 360 range and passed to the listener. The listener field is read on every event,
 * so it may be set or replaced at any time.
 */
package com.velmevio.litijiejing.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Turns the TYPE_ORIENTATION sensor into a heading of 0 to 360 degrees, reported to the listener
 * while started.
 */
public class OrientationSensor implements SensorEventListener {
    private final SensorManager sensorManager;
    private OrientationListener listener;

    public OrientationSensor(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOnOrientationListener(OrientationListener listener) {
        this.listener = listener;
    }

    /**
     * 注册方向监听
     */
    public void start() {
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        // A device without this sensor gets no registration, so the listener is simply never
        // called and no error is raised.
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    /**
     * 取消方向监听
     */
    public void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float degrees = event.values[0];
        if (listener != null) {
            // Adding 360 before the second modulo keeps negative readings in range: -30 gives -30
            // + 360 = 330, while 370 gives (10 + 360) % 360 = 10.
            listener.onOrientationChanged((degrees % 360 + 360) % 360);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OrientationListener {
        /**
         * @param degrees 方位角，0 到 360 度（0 为正北）
         */
        void onOrientationChanged(float degrees);
    }
}
