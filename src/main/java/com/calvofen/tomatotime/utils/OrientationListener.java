/*
 * Turns accelerometer readings into portrait, landscape or reverse-landscape screen orientations
 * and reports only changes to a single listener. The last reported value is kept between events,
 * starting as portrait. Each event reads the gravity on x and y, picks an orientation by a fixed
 * threshold, and calls back only when that orientation differs from the stored one.
 */
package com.calvofen.tomatotime.utils;

import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * 屏幕方向监听器
 */
public class OrientationListener implements SensorEventListener {
    private OnOrientationChangeListener mListener;
    /**
     * Because this starts as portrait, a first reading that resolves to portrait produces no
     * callback.
     */
    private int mOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public OrientationListener(OnOrientationChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        Sensor sensor = event.sensor;
        if (Sensor.TYPE_ACCELEROMETER != sensor.getType()) {
            return;
        }

        float[] values = event.values;
        float x = values[0]; // x轴方向的重力加速度
        float y = values[1]; // y轴方向的重力加速度

        // 以4.5为阈值判断方向，其他情况按竖屏处理
        int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        // Upright, x is about 0 and y about 9.8, giving portrait. Lying flat, both are near 0, no
        // branch matches and the result stays portrait.
        if (x < 4.5 && x >= -4.5 && y >= 4.5) { // 竖屏
            orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else if (x >= 4.5 && y < 4.5 && y >= -4.5) { // 横屏
            // Turned on its side with x about 9.8 and y near 0, this branch gives landscape; x
            // about -9.8 falls to the next branch.
            orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else if (x <= -4.5 && y < 4.5 && y >= -4.5) { // 反向横屏
            orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        }

        if (mOrientation != orientation) {
            if (mListener != null) {
                mListener.orientationChanged(orientation);
            }
            // Stored after the callback so the same orientation is not reported again on later
            // events.
            mOrientation = orientation;
        }
    }

    /**
     * 方向监听回调
     */
    public interface OnOrientationChangeListener {
        void orientationChanged(int orientation);
    }
}
