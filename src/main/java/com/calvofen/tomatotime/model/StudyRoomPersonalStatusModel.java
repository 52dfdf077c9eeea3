/*
 * Gson fills this class from a personal status object: activity_status, exchange, focus_status and
 * join_study_room_status. It holds the values without logic.
 */
package com.calvofen.tomatotime.model;

import com.google.gson.annotations.SerializedName;

public class StudyRoomPersonalStatusModel {

    /**
     * The field is a plain int and is not annotated with StudyRoomActivityStatus, so any value is
     * accepted as received.
     */
    @SerializedName("activity_status")
    private int activityStatus;

    /**
     * No annotation is present, so the field is read from the JSON key "exchange".
     */
    private int exchange;

    /**
     * A String, unlike the other three status fields, which are ints.
     */
    @SerializedName("focus_status")
    private String focusStatus;

    /**
     * Compared by callers with StudyRoomPersonalStatus codes. Nothing here restricts the value to
     * those five codes.
     */
    @SerializedName("join_study_room_status")
    private int joinStatus;

    public int getActivityStatus() {
        return activityStatus;
    }

    public int getExchange() {
        return exchange;
    }

    public String getFocusStatus() {
        return focusStatus;
    }

    public int getJoinStatus() {
        return joinStatus;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public void setExchange(int exchange) {
        this.exchange = exchange;
    }

    public void setFocusStatus(String focusStatus) {
        this.focusStatus = focusStatus;
    }

    public void setJoinStatus(int joinStatus) {
        this.joinStatus = joinStatus;
    }
}
