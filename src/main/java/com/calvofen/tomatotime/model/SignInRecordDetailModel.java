/*
 * Holds one day's entry: a day string and that day's focus minutes.
 */
package com.calvofen.tomatotime.model;

public class SignInRecordDetailModel {
    private String focusDay;
    private int todayFocusMinute;

    public String getFocusDay() {
        return focusDay;
    }

    public int getTodayFocusMinute() {
        return todayFocusMinute;
    }

    /**
     * The test is >= 0, so zero minutes still counts as having focus time. For example, 0 returns
     * true and only -1 or below returns false.
     */
    public boolean hasFocusTime() {
        return todayFocusMinute >= 0;
    }

    public void setFocusDay(String focusDay) {
        this.focusDay = focusDay;
    }

    public void setTodayFocusMinute(int todayFocusMinute) {
        this.todayFocusMinute = todayFocusMinute;
    }
}
