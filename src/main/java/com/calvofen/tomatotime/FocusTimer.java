/*
 * Runs one focus countdown, tracked by a state code (0 idle, 1 running, 2 paused, 3 abandoned) and
 * a phase worked out from cycleIndex. While running, time is held as an absolute endTime on
 * SystemClock.elapsedRealtime(); otherwise it is held in remainingTime, and getRemainingMillis
 * reads whichever applies. tick() resets duration to the planned minutes when idle or abandoned,
 * and abandons a running timer whose end has passed. recordAndReset saves the minutes focused
 * through the focus time DAO and returns the timer to idle with no fruit.
 */
package com.calvofen.tomatotime;

import android.content.Context;
import android.os.SystemClock;

import com.calvofen.tomatotime.db.EntityConverter;
import com.calvofen.tomatotime.db.entity.FocusTimeEntity;
import com.calvofen.tomatotime.manager.TomatoTaskStatsManager;
import com.calvofen.tomatotime.model.FocusTimeModel;
import com.calvofen.tomatotime.model.FruitModel;
import com.calvofen.tomatotime.utils.DateUtils;

import java.util.concurrent.TimeUnit;

public class FocusTimer {

    public boolean abandoned;
    public boolean completed;
    public int progress;
    public boolean finishing = false;

    private FruitModel fruit;
    private int cycleIndex;
    // 0 idle, 1 running, 2 paused, 3 abandoned
    private int state = 0;
    private long duration;
    private long endTime;
    private long remainingTime;

    public FocusTimer(Context app) {

    }


    public void recordAndReset(){
        try {
            finishing = false;
            if(fruit==null)
                return;

            int focusTime = 0;
            // Only work and long break phases count, and only when the countdown was not
            // completed.
            if (isCountdownState(getPhase()) && !completed) {
                // Example: duration 1,500,000 ms (25 min) with 600,000 ms left gives 900,000 ms,
                // so 15 minutes; toMinutes truncates, so under one minute gives 0 and nothing is
                // stored.
                focusTime = (int) TimeUnit.MILLISECONDS.toMinutes((duration - getRemainingMillis()));
            }
            if (focusTime != 0) {
                FocusTimeModel model = new FocusTimeModel();
                model.setCreateTime(DateUtils.getCurrentTimeMillis());
                model.setFocusTime(focusTime);
                FocusTimeEntity entity= EntityConverter.convertToFocusTimeEntity(model);
                TomatoTaskStatsManager.getInstance().getFocusTimeDao().insert(entity);
            }

            fruit.getMinute();

            setState(0);
            cycleIndex = 0;
            fruit = null;
            // With state 0, fruit null and cycleIndex 0, this tick sets duration and remainingTime
            // back to the 25-minute default.
            tick();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public void abandon() {
        setState(3);
        clearTimerState();
        tick();
    }

    public void tick() {

        switch (state) {
            case 1:
                // elapsedRealtime keeps counting through deep sleep and ignores wall-clock
                // changes; a timer found past its end is abandoned here, not marked completed.
                if (SystemClock.elapsedRealtime() > endTime) {
                    abandon();
                }
                break;
            case 0:
            case 3:
                duration = TimeUnit.MINUTES.toMillis(getPlannedMinutes());
                remainingTime = duration;
                break;
        }
    }

    public void start() {
        setState(1);
        // Uses whatever duration holds, so tick() must have run in state 0 or 3 first to load the
        // planned length.
        endTime = SystemClock.elapsedRealtime() + duration;
    }

    public void reset() {
        setState(0);
        clearTimerState();
        tick();
    }

    public void pause() {
        setState(2);
        // The result can be negative if the end passed before pause was called.
        remainingTime = endTime - SystemClock.elapsedRealtime();
    }

    public void resume() {
        setState(1);
        // The new end is now plus the time left, so the paused interval is not counted.
        endTime = SystemClock.elapsedRealtime() + remainingTime;
    }

    public boolean canExit() {
        return true;
    }

    public int getState() {
        return state;
    }

    // 0 work, 1 short break, 2 long break
    public int getPhase() {
        // Example: cycleIndex 0 gives 0, odd values 1 and 3 give 1, even values 2 and 4 give 2.
        if (cycleIndex == 0) {
            return 0;
        }
        if (cycleIndex % 2 == 1) {
            return 1;
        }
        return 2;
    }

    public int getPlannedMinutes() {
        switch (getPhase()) {
            case 0:
            case 2:
                // Falls back to 25 minutes when no fruit is set.
                return fruit != null ? fruit.getMinute() : 25;
            case 1:
                return 5;
            default:
                return 0;
        }
    }

    public long getRemainingMillis() {
        return state == 1 ? endTime - SystemClock.elapsedRealtime() : remainingTime;
    }

    public long getDuration() {
        return duration;
    }

    public FruitModel getFruit() {
        return fruit;
    }


    public void setRemainingTime(long time) {
        remainingTime = time;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isCountdownState(int phase) {
        return phase == 0 || phase == 2;
    }

    public void setFruit(FruitModel fruit) {
        this.fruit = fruit;
        // A new fruit clears the completed flag and the progress value.
        completed = false;
        this.progress = 0;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    private void clearTimerState() {

    }


}
