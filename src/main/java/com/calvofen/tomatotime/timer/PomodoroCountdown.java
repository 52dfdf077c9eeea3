/*
 * Counts down on the main thread by reposting one Runnable through a Handler, keeping the deadline
 * as an elapsedRealtime end time so ticks follow real time rather than the number of posts. pause
 * stores the time left and resume rebuilds the end time from it, so start is just the first
 * resume.
 */
package com.calvofen.tomatotime.timer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 可暂停的倒计时：每秒回调一次 onTick，到点回调 onFinish（CountDownTimer 不能暂停）
 */
public class PomodoroCountdown {

    private static final long INTERVAL = 1000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mRemaining;
    private long mEndTime;
    private boolean mRunning;
    private CountdownListener mListener;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // Recomputed from the deadline on every run, so a late post shortens the following
            // wait instead of making the countdown drift.
            long left = mEndTime - SystemClock.elapsedRealtime();
            if (left <= 0) {
                mRunning = false;
                mRemaining = 0;
                if (mListener != null) {
                    mListener.onFinish();
                }
                return;
            }
            if (mListener != null) {
                mListener.onTick(left);
            }
            // 对齐到下一个整秒
            long delay = left % INTERVAL;
            // E.g. 25300 left ticks at 25300 and waits 300; the next run sees about 25000,
            // remainder 0, and waits a full second.
            mHandler.postDelayed(this, delay == 0 ? INTERVAL : delay);
        }
    };

    public PomodoroCountdown(long millisInFuture) {
        mRemaining = millisInFuture;
    }

    public void setListener(CountdownListener listener) {
        mListener = listener;
    }

    public void start() {
        resume();
    }

    public void pause() {
        if (mRunning) {
            mRunning = false;
            mHandler.removeCallbacks(mTick);
            mRemaining = Math.max(0, mEndTime - SystemClock.elapsedRealtime());
        }
    }

    public void resume() {
        if (!mRunning) {
            mRunning = true;
            mEndTime = SystemClock.elapsedRealtime() + mRemaining;
            // Clearing pending posts first keeps only one tick chain in flight.
            mHandler.removeCallbacks(mTick);
            mHandler.post(mTick);
        }
    }

    public void stopTimer() {
        mRunning = false;
        mHandler.removeCallbacks(mTick);
    }

    public boolean isRunning() {
        return mRunning;
    }

    public interface CountdownListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
