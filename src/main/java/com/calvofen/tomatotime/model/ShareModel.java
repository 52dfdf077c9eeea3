/*
 * Carries the data for one share action: two int resource ids, a share type, several text and URL
 * strings, and raw thumbnail bytes. There is no logic here, and each getter returns exactly what
 * its setter stored.
 */
package com.calvofen.tomatotime.model;

public class ShareModel {
    /**
     * The int fields default to 0 until they are set. No constants for their values are defined in
     * this class.
     */
    private int bgResId;
    private int colourBarId;
    /**
     * A plain int with no helper or constant list here, so the code that builds and reads the
     * model decides what each value means.
     */
    private int shareType;

    private String title;
    private String content;
    private String contentUrl;
    private String picUrl;
    private String prizeTitle;
    private String prizeUrl;
    /**
     * Stored apart from contentUrl, picUrl and prizeUrl. Nothing here derives one of these links
     * from another.
     */
    private String shareLink;

    /**
     * The array is kept by reference. setThumbData stores the caller's array and getThumbData
     * returns that same array, so later writes to it show through the model. It stays null until
     * it is set.
     */
    private byte[] thumbData;

    public int getBgResId() {
        return bgResId;
    }

    public int getColourBarId() {
        return colourBarId;
    }

    public String getContent() {
        return content;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPrizeTitle() {
        return prizeTitle;
    }

    public String getPrizeUrl() {
        return prizeUrl;
    }

    public String getShareLink() {
        return shareLink;
    }

    public int getShareType() {
        return shareType;
    }

    public byte[] getThumbData() {
        return thumbData;
    }

    public String getTitle() {
        return title;
    }

    public void setBgResId(int bgResId) {
        this.bgResId = bgResId;
    }

    public void setColourBarId(int colourBarId) {
        this.colourBarId = colourBarId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPrizeTitle(String prizeTitle) {
        this.prizeTitle = prizeTitle;
    }

    public void setPrizeUrl(String prizeUrl) {
        this.prizeUrl = prizeUrl;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setThumbData(byte[] thumbData) {
        this.thumbData = thumbData;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
