/*
 * Detects shakes from accelerometer readings. The constructor registers this object at game rate,
 * and stop() unregisters it. Each reading taken at least 50 ms after the last counted one is
 * compared with the previous reading to get a scaled speed. A fast enough reading calls the
 * OnShakeListener, with at most one call per second. The last reading and times are kept in fields
 * and shared from one event to the next.
 */
package com.mivevan.yourdekan.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 摇一摇: listens to the accelerometer from its creation until stop(), and tells of a shake when the
 * phone moves fast enough; one shake at most each second.
 */
public class SensorManagerHelper implements SensorEventListener {

    /**
     * Measured in the scaled units computed in onSensorChanged, not in m/s².
     */
    private static final int SPEED_SHRESHOLD = 3000;
    private static final int UPTATE_INTERVAL_TIME = 50;
    private static final int SHAKE_GAP_TIME = 1000;

    private final SensorManager sensorManager;
    private OnShakeListener onShakeListener;
    private float lastX, lastY, lastZ;
    private long lastUpdateTime, lastShakeTime;

    public SensorManagerHelper(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            // On a device with no accelerometer, nothing is registered and no shake is ever
            // reported.
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void setOnShakeListener(OnShakeListener listener) {
        onShakeListener = listener;
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long now = System.currentTimeMillis();
        long interval = now - lastUpdateTime;
        // Events that arrive too soon are dropped without moving lastUpdateTime, so the next
        // interval is still measured from the last counted reading.
        if (interval < UPTATE_INTERVAL_TIME) {
            return;
        }
        lastUpdateTime = now;
        float x = event.values[0], y = event.values[1], z = event.values[2];
        // For the first counted reading, the last values are 0 and lastUpdateTime is 0. The
        // interval is then the whole epoch in ms, which keeps that speed close to 0.
        float dx = x - lastX, dy = y - lastY, dz = z - lastZ;
        lastX = x;
        lastY = y;
        lastZ = z;
        // The change in the reading's length per ms is scaled by 10000. For example, a change of
        // 15 over 50 ms gives 15 / 50 × 10000 = 3000, which just reaches the threshold.
        double speed = Math.sqrt(dx * dx + dy * dy + dz * dz) / interval * 10000;
        // A shake needs the speed, more than SHAKE_GAP_TIME since the last reported shake, and a
        // listener. lastShakeTime moves only when a shake is reported.
        if (speed >= SPEED_SHRESHOLD && now - lastShakeTime > SHAKE_GAP_TIME && onShakeListener != null) {
            lastShakeTime = now;
            onShakeListener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OnShakeListener {
        void onShake();
    }
}
