/*
 * Describes one study room table: its id, name, how many people it admits, two time values and the
 * list of people seated. @SerializedName maps the snake_case JSON keys, such as table_id and
 * peoples, onto these fields. getDeskSeatPersonalInfo turns a seat position into the person at
 * that index, or null.
 */
package com.calvofen.tomatotime.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeskInfoModel {

    @SerializedName("done_time")
    private long doneTime;
    //只能进入的人数
    @SerializedName("limit_people_number")
    private int limitPeopleNumber;
    @SerializedName("limit_time")
    private long limitTime;
    /**
     * Filled from the key peoples; Gson leaves it null when that key is absent.
     */
    @SerializedName("peoples")
    private List<StudyRoomPersonalInfoModel> mStudyRoomPersonalInfoModels;
    //桌子ID
    @SerializedName("table_id")
    private int tableId;
    //桌子名称
    @SerializedName("table_name")
    private String tableName;

    /**
     * Returns the entry at position when the list exists and is long enough: with 3 entries,
     * position 2 gives the third and position 3 gives null. Position must be 0 or more, since a
     * negative one passes the size check and List.get then throws.
     */
    public StudyRoomPersonalInfoModel getDeskSeatPersonalInfo(int position){

        List<StudyRoomPersonalInfoModel> seatPersonalInfoModels =  getStudyRoomPersonalInfoModels();

        if (seatPersonalInfoModels != null && seatPersonalInfoModels.size() > position) {
            return  seatPersonalInfoModels.get(position);
        }

        // Also reached when the list is null, so callers must treat null as an empty seat.
        return null;
    }

    public long getDoneTime() {
        return doneTime;
    }

    public int getLimitPeopleNumber() {
        return limitPeopleNumber;
    }

    public long getLimitTime() {
        return limitTime;
    }

    public List<StudyRoomPersonalInfoModel> getStudyRoomPersonalInfoModels() {
        return mStudyRoomPersonalInfoModels;
    }

    public int getTableId() {
        return tableId;
    }

    public String getTableName() {
        return tableName;
    }

    public void setDoneTime(long doneTime) {
        this.doneTime = doneTime;
    }

    public void setLimitPeopleNumber(int limitPeopleNumber) {
        this.limitPeopleNumber = limitPeopleNumber;
    }

    public void setLimitTime(long limitTime) {
        this.limitTime = limitTime;
    }

    public void setStudyRoomPersonalInfoModels(List<StudyRoomPersonalInfoModel> studyRoomPersonalInfoModels) {
        mStudyRoomPersonalInfoModels = studyRoomPersonalInfoModels;
    }

    public void setTableId(int tableId) {
        this.tableId = tableId;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }
}
