/*
 * register swaps in a new accelerometer listener that calls the given ShakeListener, and
 * unregister removes it. Both static fields are shared, so each registration replaces the one
 * before it.
 */
package com.teldero.hxgtproperty.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Shake detection on the accelerometer for one listener at a time: a reading over twice the
 * earth's gravity is a shake, and shakes closer than SHAKE_GAP ms count once.
 */
public class SensorUtil {

    private static final float SHAKE_G = 2f;
    private static final long SHAKE_GAP = 1500;

    private static SensorManager sensorManager;
    private static SensorEventListener sensorListener;

    public static void register(Context context, final ShakeListener shakeListener) {
        // Drops any earlier listener before the new one is made.
        unregister();
        sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        // Without a sensor manager or an accelerometer, nothing is registered and shakes are never
        // reported.
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor == null) {
            return;
        }
        sensorListener = new SensorEventListener() {
            // Starts at 0, so the first strong reading always counts.
            private long lastShake;

            @Override
            public void onSensorChanged(SensorEvent event) {
                float x = event.values[0], y = event.values[1], z = event.values[2];
                // Ratio of the reading's magnitude to gravity. A device at rest reads about 1, so
                // a shake needs more than about 19.6 m/s².
                double g = Math.sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH;
                long now = System.currentTimeMillis();
                if (g > SHAKE_G && now - lastShake > SHAKE_GAP) {
                    lastShake = now;
                    shakeListener.onShake();
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_UI);
    }

    public static void unregister() {
        if (sensorManager != null && sensorListener != null) {
            sensorManager.unregisterListener(sensorListener);
        }
        sensorListener = null;
    }

    public interface ShakeListener {
        void onShake();
    }
}
