/*
 * Gson fills this class with one user's study room entry. Each field is mapped from a snake_case
 * key by its annotation. The "product" key is read as a whole nested RewardInfoModel, whose own
 * product_* keys are resolved inside that object. The boolean field follows the JavaBean naming
 * pair isInStudyRoom and setInStudyRoom.
 */
package com.calvofen.tomatotime.model;

import com.google.gson.annotations.SerializedName;

public class StudyRoomPersonalInfoModel {

    /**
     * Two separate minute counts from separate keys. focusMinutes is never summed into
     * totalFocusMinutes here.
     */
    @SerializedName("focus_minute")
    private int focusMinutes;

    /**
     * The annotation ties this field to is_in_study_room. The getter is isInStudyRoom() and the
     * setter drops the "is" prefix, becoming setInStudyRoom.
     */
    @SerializedName("is_in_study_room")
    private boolean isInStudyRoom;

    @SerializedName("open_id")
    private String openId;

    /**
     * The field name differs from its JSON key. Renaming the field is safe while the annotation
     * keeps "product".
     */
    @SerializedName("product")
    private RewardInfoModel rewardInfoModel;

    @SerializedName("total_focus_minute")
    private int totalFocusMinutes;

    /**
     * The user id is an int, while openId beside it is a String.
     */
    @SerializedName("user_id")
    private int userId;

    @SerializedName("user_img")
    private String userImg;

    @SerializedName("user_name")
    private String userName;

    public int getFocusMinutes() {
        return focusMinutes;
    }

    public String getOpenId() {
        return openId;
    }

    public RewardInfoModel getRewardInfoModel() {
        return rewardInfoModel;
    }

    public int getTotalFocusMinutes() {
        return totalFocusMinutes;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isInStudyRoom() {
        return isInStudyRoom;
    }

    public void setFocusMinutes(int focusMinutes) {
        this.focusMinutes = focusMinutes;
    }

    public void setInStudyRoom(boolean inStudyRoom) {
        isInStudyRoom = inStudyRoom;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setRewardInfoModel(RewardInfoModel rewardInfoModel) {
        this.rewardInfoModel = rewardInfoModel;
    }

    public void setTotalFocusMinutes(int totalFocusMinutes) {
        this.totalFocusMinutes = totalFocusMinutes;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
