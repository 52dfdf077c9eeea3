/*
 * Holds the result of one focus session as plain state: the streak length, today's minutes, the
 * grade text and icon, and whether a prize was won, a new type was unlocked or a seed was
 * obtained. Three of the int fields are status flags, and each has a boolean helper that treats
 * only the value 1 as true. The class implements Serializable, and every field is an int or a
 * String. Nothing here links the fields to one another or checks them, so they are set one by one
 * through the setters.
 */
package com.calvofen.tomatotime.model;

import java.io.Serializable;

public class ReportModel implements Serializable {
    private int continueDays;//连续签到
    private int focusMinute;//今日专注
    private String focusDescribe;//描述
    private String focusGrade;//专注等级
    private String iconUrl;//图标
    /**
     * A flag field read by hasWinningPrize. The default 0 and any value other than 1 both count as
     * "no prize".
     */
    private int isPrize;//是否中奖
    /**
     * A minute count kept beside the prize fields. No helper reads it, so callers use the raw
     * number.
     */
    private int prizeFocusMinute;

    private String prizeName;//奖品名称
    private String prizeIcon;//奖品icon
    /**
     * A flag with the same 1-means-true rule, read by hasUnlockNewType. The field name is spelled
     * as it stands, and the getter and setter use that same spelling.
     */
    private int unlocak;//是否解锁新类型
    private String unlocakName;//解锁的名字
    private int seedStatus;//是否获取种子
    private String name;//种子名称
    private String actionId;

    public String getActionId() {
        return actionId;
    }

    public int getContinueDays() {
        return continueDays;
    }

    public String getFocusDescribe() {
        return focusDescribe;
    }

    public String getFocusGrade() {
        return focusGrade;
    }

    public int getFocusMinute() {
        return focusMinute;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getIsPrize() {
        return isPrize;
    }

    public String getName() {
        return name;
    }

    public int getPrizeFocusMinute() {
        return prizeFocusMinute;
    }

    public String getPrizeIcon() {
        return prizeIcon;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public int getSeedStatus() {
        return seedStatus;
    }

    public int getUnlocak() {
        return unlocak;
    }

    public String getUnlocakName() {
        return unlocakName;
    }

    /**
     * The test is exact equality with 1. For example, seedStatus 1 returns true, while 0 or 2
     * return false.
     */
    public boolean hasObtainSeed() {
        return seedStatus == 1;
    }

    /**
     * True only when unlocak is exactly 1. An unset model, where the field defaults to 0, reports
     * no unlock.
     */
    public boolean hasUnlockNewType() {
        return unlocak == 1;
    }

    /**
     * True only when isPrize is 1. The prize name and icon fields are not checked, so they may be
     * null even when this returns true.
     */
    public boolean hasWinningPrize() {
        return isPrize == 1;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public void setContinueDays(int continueDays) {
        this.continueDays = continueDays;
    }

    public void setFocusDescribe(String focusDescribe) {
        this.focusDescribe = focusDescribe;
    }

    public void setFocusGrade(String focusGrade) {
        this.focusGrade = focusGrade;
    }

    public void setFocusMinute(int focusMinute) {
        this.focusMinute = focusMinute;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setIsPrize(int isPrize) {
        this.isPrize = isPrize;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrizeFocusMinute(int prizeFocusMinute) {
        this.prizeFocusMinute = prizeFocusMinute;
    }

    public void setPrizeIcon(String prizeIcon) {
        this.prizeIcon = prizeIcon;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public void setSeedStatus(int seedStatus) {
        this.seedStatus = seedStatus;
    }

    public void setUnlocak(int unlocak) {
        this.unlocak = unlocak;
    }

    public void setUnlocakName(String unlocakName) {
        this.unlocakName = unlocakName;
    }
}
