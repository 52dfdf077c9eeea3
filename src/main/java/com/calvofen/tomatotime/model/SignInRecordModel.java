/*
 * Holds a sign-in streak record: break days, current and total focus minutes, a start and end time
 * as strings, and prize details. The int status fields are read through boolean helpers. Each flag
 * helper requires exactly 1, and the two count helpers require a value above 0. The class
 * implements Serializable, and every field is an int or a String.
 */
package com.calvofen.tomatotime.model;

import java.io.Serializable;

public class SignInRecordModel implements Serializable {
    private int breakDays;
    private int changeStatus;
    private int currentFocusMinute;
    private String endTime;
    private int isPrize;
    private String prizeIcon;
    private String prizeName;
    private String prizeRunId;
    /**
     * No helper reads this field, unlike the other status ints, so callers compare the raw value.
     */
    private int prizeStatus;
    private int retroactiveStatus;
    /**
     * startTime and endTime are kept as strings and are never parsed here, so no format or
     * ordering between them is enforced.
     */
    private String startTime;
    private int totalFocusMinute;

    public int getBreakDays() {
        return breakDays;
    }

    public int getChangeStatus() {
        return changeStatus;
    }

    public int getCurrentFocusMinute() {
        return currentFocusMinute;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getIsPrize() {
        return isPrize;
    }

    public String getPrizeIcon() {
        return prizeIcon;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public String getPrizeRunId() {
        return prizeRunId;
    }

    public int getPrizeStatus() {
        return prizeStatus;
    }

    public int getRetroactiveStatus() {
        return retroactiveStatus;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getTotalFocusMinute() {
        return totalFocusMinute;
    }

    /**
     * True for any positive breakDays. For example, 1 or 5 return true, while 0 returns false.
     */
    public boolean hasBreadRecord() {
        return breakDays > 0;
    }

    /**
     * The test is > 0, so 0 minutes returns false here. SignInRecordDetailModel.hasFocusTime uses
     * >= 0 and returns true for 0.
     */
    public boolean hasFocusTime() {
        return currentFocusMinute > 0;
    }

    /**
     * True only when retroactiveStatus is 1. Any other value, including the default 0, reads as
     * false.
     */
    public boolean hasRetroactive() {
        return retroactiveStatus == 1;
    }

    /**
     * Reads changeStatus, not prizeStatus. The result is true only when changeStatus is exactly 1.
     */
    public boolean hasUpdatePrize() {
        return changeStatus == 1;
    }

    /**
     * Reads the same isPrize flag as the prize name and icon fields, using the 1-means-true rule.
     */
    public boolean isBlindBoxPrize() {
        return isPrize == 1;
    }

    public void setBreakDays(int breakDays) {
        this.breakDays = breakDays;
    }

    public void setChangeStatus(int changeStatus) {
        this.changeStatus = changeStatus;
    }

    public void setCurrentFocusMinute(int currentFocusMinute) {
        this.currentFocusMinute = currentFocusMinute;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setIsPrize(int isPrize) {
        this.isPrize = isPrize;
    }

    public void setPrizeIcon(String prizeIcon) {
        this.prizeIcon = prizeIcon;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public void setPrizeRunId(String prizeRunId) {
        this.prizeRunId = prizeRunId;
    }

    public void setPrizeStatus(int prizeStatus) {
        this.prizeStatus = prizeStatus;
    }

    public void setRetroactiveStatus(int retroactiveStatus) {
        this.retroactiveStatus = retroactiveStatus;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTotalFocusMinute(int totalFocusMinute) {
        this.totalFocusMinute = totalFocusMinute;
    }
}
