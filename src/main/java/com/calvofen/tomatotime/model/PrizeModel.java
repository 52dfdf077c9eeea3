/*
 * Describes one prize record: its identity and display fields, stock and validity codes, win,
 * change and shipping status codes, delivery contact and tracking data, date strings, and
 * focus-minute and streak counters. Most status fields are ints, which the has and is helpers turn
 * into booleans by comparing them with 1 or 0. hasFocusToday and hasArriveTodayTop instead compare
 * todayFocusMinute with 0 and with TODAY_FOCUS_TOP. Gson reads prizeId from either an id or a
 * prizeId key, and isSelected holds extra state kept beside the data.
 */
package com.calvofen.tomatotime.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PrizeModel implements Serializable {

    /**
     * Threshold used only by hasArriveTodayTop: a todayFocusMinute of 90 or more returns true, and
     * 89 returns false.
     */
    public static final int TODAY_FOCUS_TOP = 90;

    /**
     * 收件人
     */
    private String linkman;

    private String address;
    private int concenType;
    private int isValid;      //奖品是否有效
    private int inAppid;      //奖品所属APPID的ID
    private int inventory;    //奖品的存货数

    private int isPrize;      //1为盲盒奖励
    /**
     * Gson fills this from the key id and also accepts prizeId as an alternate name; when
     * serialized it is written as id.
     */
    @SerializedName(alternate = "prizeId", value = "id")
    private long prizeId;

    private int isWin;        //1已中奖

    private int changeStatus;
    /**
     * endTime, startTime and deadline are kept as raw Strings; nothing here parses or compares
     * them.
     */
    private String endTime;
    private String startTime;
    private String deadline;  //截止时间
    private String expressCompany;  //快递公司
    private String trackingNumber;  //快递单号

    private String prizeIcon;
    private String prizeName;
    private String prizeRunId;
    private List<String> images;

    private String phoneNumber;   //  手机号
    private int shippingStatus;   //0未发货，1已发货

    private int breakDays;
    private int continueDays;

    /**
     * State held beside the record; it defaults to false until setSelected is called.
     */
    private boolean isSelected;

    /**
     * True only when shippingStatus is exactly 1; 0 and any other code read as not shipped.
     */
    public boolean hasSendOut() {
        return shippingStatus == 1;
    }

    public boolean hasWinningPrize() {
        return isWin == 1;
    }

    /**
     * True only at exactly 0 stock; a negative inventory reads as still available.
     */
    public boolean hasPrizeGone() {
        return inventory == 0;
    }

    /**
     * True only when changeStatus is exactly 1.
     */
    public boolean hasUpdatePrize() {
        return changeStatus == 1;
    }

    public boolean isBlindBoxPrize() {
        return isPrize == 1;
    }

    /**
     * Any positive breakDays counts; 0 and negatives return false.
     */
    public boolean hasBreakDays() {
        return breakDays > 0;
    }

    /**
     * Reads todayFocusMinute, declared further down; Java fields are in scope across the whole
     * class.
     */
    public boolean hasFocusToday() {
        return todayFocusMinute > 0;
    }

    /**
     * Inclusive comparison, so reaching exactly TODAY_FOCUS_TOP counts as reaching the top.
     */
    public boolean hasArriveTodayTop() {
        return todayFocusMinute >= TODAY_FOCUS_TOP;
    }

    public String getAddress() {
        return address;
    }

    public int getBreakDays() {
        return breakDays;
    }

    public int getChangeStatus() {
        return changeStatus;
    }

    public int getConcenType() {
        return concenType;
    }

    public int getContinueDays() {
        return continueDays;
    }

    public int getCurrentFocusMinute() {
        return currentFocusMinute;
    }

    /**
     * 截止使用日期
     */
    public String getDeadline() {
        return deadline;
    }

    public String getEndTime() {
        return endTime;
    }

    //快递信息
    public String getExpressCompany() {
        return expressCompany;
    }

    public int getFocusMinute() {
        return focusMinute;
    }

    public List<String> getImages() {
        return images;
    }

    public int getInAppid() {
        return inAppid;
    }

    public int getInventory() {
        return inventory;
    }

    public int getIsPrize() {
        return isPrize;
    }

    /**
     * 奖品是否有效
     */
    public int getIsValid() {
        return isValid;
    }

    //中奖了么
    public int getIsWin() {
        return isWin;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPrizeIcon() {
        return prizeIcon;
    }

    /**
     * 奖品Id
     */
    public long getPrizeId() {
        return prizeId;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public String getPrizeRunId() {
        return prizeRunId;
    }

    public int getShippingStatus() {
        return shippingStatus;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getTodayFocusMinute() {
        return todayFocusMinute;
    }

    public int getTotalFocusMinute() {
        return totalFocusMinute;
    }

    public String getTrackingNumber() {
        return trackingNumber;
    }

    /**
     * These four minute counters are declared after the getters that read them; their place in the
     * class does not affect their use or their default of 0.
     */
    private int todayFocusMinute;
    private int totalFocusMinute;
    private int focusMinute;
    private int currentFocusMinute;

    public boolean isSelected() {
        return isSelected;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBreakDays(int breakDays) {
        this.breakDays = breakDays;
    }

    public void setChangeStatus(int changeStatus) {
        this.changeStatus = changeStatus;
    }

    public void setConcenType(int concenType) {
        this.concenType = concenType;
    }

    public void setContinueDays(int continueDays) {
        this.continueDays = continueDays;
    }

    public void setCurrentFocusMinute(int currentFocusMinute) {
        this.currentFocusMinute = currentFocusMinute;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setExpressCompany(String expressCompany) {
        this.expressCompany = expressCompany;
    }

    public void setFocusMinute(int focusMinute) {
        this.focusMinute = focusMinute;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setInAppid(int inAppid) {
        this.inAppid = inAppid;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public void setIsPrize(int isPrize) {
        this.isPrize = isPrize;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    public void setIsWin(int isWin) {
        this.isWin = isWin;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPrizeIcon(String prizeIcon) {
        this.prizeIcon = prizeIcon;
    }

    /**
     * Sets the same field that either the id or the prizeId key fills.
     */
    public void setPrizeId(long prizeId) {
        this.prizeId = prizeId;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public void setPrizeRunId(String prizeRunId) {
        this.prizeRunId = prizeRunId;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setShippingStatus(int shippingStatus) {
        this.shippingStatus = shippingStatus;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTodayFocusMinute(int todayFocusMinute) {
        this.todayFocusMinute = todayFocusMinute;
    }

    public void setTotalFocusMinute(int totalFocusMinute) {
        this.totalFocusMinute = totalFocusMinute;
    }

    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }
}
