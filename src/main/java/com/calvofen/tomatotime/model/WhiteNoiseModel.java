/*
 * Describes one white noise sound: pricing and purchase flags, display colours and icon names,
 * play and cover locations, and local download state. Flags are kept as ints, with raw int getters
 * alongside boolean checks that treat only 1 as true. Every field is a primitive or a String, so
 * the whole object can be written out by Java serialization.
 */
package com.calvofen.tomatotime.model;

import java.io.Serializable;

/**
 * 白噪音
 */
public class WhiteNoiseModel implements Serializable {
    // 是否需要购买 1 是
    private int isPaid;
    //金额
    private double price;
    //折后价格 注意 是折后价格 不是折扣
    private double discountedPrice;
    //是否限时免费 1 是
    private int free;

    /**
     * Numeric identifier of the sound, stored and returned unchanged.
     */
    private long id;

    private String intro;
    private String playUrl;
    private String name;
    private String textColor;
    private String bgColor;
    private String coverUrl;
    //选中的图标
    private String iconName;
    //默认
    private String resIdName;
    //选中状态下 的播放动图
    private String icProgress;
    private String smallLogo;

    //已下载的保存文件路径
    private String downloadedSaveFilePath;
    //试听时长
    private int sampleDuration;
    //是否已经授权
    private int authorized;

    private int duration;


    /**
     * Raw flag value; use isAuthorized for the 1-means-yes check.
     */
    public int getAuthorized() {
        return authorized;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    /**
     * Stored independently of price; nothing here derives one from the other, so price 6.0 with
     * discountedPrice 3.0 are simply two separate values.
     */
    public double getDiscountedPrice() {
        return discountedPrice;
    }

    public String getDownloadedSaveFilePath() {
        return downloadedSaveFilePath;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Raw flag value; isFree applies the 1-means-yes rule.
     */
    public int getFree() {
        return free;
    }


    public String getIcProgress() {
        return icProgress;
    }

    public String getIconName() {
        return iconName;
    }

    public long getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public String getName() {
        return name;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public double getPrice() {
        return price;
    }

    public String getResIdName() {
        return resIdName;
    }

    public int getSampleDuration() {
        return sampleDuration;
    }

    public String getSmallLogo() {
        return smallLogo;
    }

    public String getTextColor() {
        return textColor;
    }


    /**
     * Only the value 1 counts as authorized; 0, 2 or any other int gives false.
     */
    public boolean isAuthorized() {
        return authorized == 1;
    }

    /**
     * True only when free is exactly 1; any other stored value reads as not free.
     */
    public boolean isFree() {
        return free == 1;
    }

    /**
     * True only when the stored purchase flag is exactly 1.
     */
    public boolean isPaid() {
        return isPaid == 1;
    }

    public void setAuthorized(int authorized) {
        this.authorized = authorized;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDiscountedPrice(double discountedPrice) {
        this.discountedPrice = discountedPrice;
    }

    public void setDownloadedSaveFilePath(String downloadedSaveFilePath) {
        this.downloadedSaveFilePath = downloadedSaveFilePath;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFree(int free) {
        this.free = free;
    }


    public void setIcProgress(String icProgress) {
        this.icProgress = icProgress;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Writes the isPaid field read by isPaid(), so setPaid(1) makes isPaid() return true.
     */
    public void setPaid(int paid) {
        isPaid = paid;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setResIdName(String resIdName) {
        this.resIdName = resIdName;
    }

    public void setSampleDuration(int sampleDuration) {
        this.sampleDuration = sampleDuration;
    }

    public void setSmallLogo(String smallLogo) {
        this.smallLogo = smallLogo;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

}
