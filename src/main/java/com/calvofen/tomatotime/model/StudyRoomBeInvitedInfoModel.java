/*
 * Gson fills the three fields from the snake_case keys table_id, user_img and user_name; there are
 * no setters.
 */
package com.calvofen.tomatotime.model;

import com.google.gson.annotations.SerializedName;

/**
 * One study-room invitation: the desk to join and who invited.
 */
public class StudyRoomBeInvitedInfoModel {

    /**
     * Stays 0, the int default, when table_id is absent from the reply.
     */
    @SerializedName("table_id")
    private int tableId;

    @SerializedName("user_img")
    private String userImg;

    @SerializedName("user_name")
    private String userName;

    public int getTableId() {
        return tableId;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getUserName() {
        return userName;
    }
}
