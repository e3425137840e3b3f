/*
 * Wraps the SensorManager for the TYPE_ORIENTATION sensor. start registers this object at the UI
 * rate, stop unregisters it, and each event passes its heading to the OnOrientationListener set
 * through the setter. With no sensor service or no orientation sensor, start does nothing and no
 * callbacks arrive. Events keep coming until stop is called.
 */
package com.norvetra.event.listener;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Reports the device's heading in degrees from the orientation sensor while started.
 */
public class MyOrientationListener implements SensorEventListener {

    private final SensorManager sensorManager;
    private OnOrientationListener onOrientationListener;

    public MyOrientationListener(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void start() {
        // With no sensor service, start is a no-op.
        if (sensorManager == null) {
            return;
        }
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    /**
     * The listener may be set or replaced at any time; events that arrive while it is null are
     * dropped.
     */
    public void setOnOrientationListener(OnOrientationListener onOrientationListener) {
        this.onOrientationListener = onOrientationListener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            if (onOrientationListener != null) {
                // DATA_X is index 0, which for this sensor is the azimuth in degrees, from 0 to
                // 359.
                onOrientationListener.onOrientationChanged(event.values[SensorManager.DATA_X]);
            }
        }
    }

    /**
     * Accuracy changes are ignored.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OnOrientationListener {
        void onOrientationChanged(float x);
    }
}
