/*
 * Plain holder of five strings describing a logged-in user, read through getters with no checks or
 * conversion.
 */
package com.calvofen.tomatotime.model;

/**
 * The logged-in user as weChatLoginUser returns it. Every field may be null until its setter runs.
 */
public class User {
    private String openId;
    private String token;
    private String userName;
    private String userImg;
    private String inAppid;

    public String getInAppid() {
        return inAppid;
    }

    public String getToken() {
        return token;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Setters store the given value as is, so null or empty strings pass through unchanged.
     */
    public void setInAppid(String inAppid) {
        this.inAppid = inAppid;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
