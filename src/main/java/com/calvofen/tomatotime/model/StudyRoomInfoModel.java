/*
 * Gson fills this class from a study room object. The keys end_time and start_time map to long
 * fields, while tables and title match by field name. The tables list holds DeskInfoModel entries.
 */
package com.calvofen.tomatotime.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StudyRoomInfoModel {

    /**
     * A raw long value. This class applies no time unit and does not check that it is greater than
     * startTime.
     */
    @SerializedName("end_time")
    private long endTime;

    @SerializedName("start_time")
    private long startTime;

    /**
     * This field has no annotation, so it is read from the JSON key "tables". It is null when that
     * key is absent.
     */
    private List<DeskInfoModel> tables;

    private String title;

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public List<DeskInfoModel> getTables() {
        return tables;
    }

    public String getTitle() {
        return title;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTables(List<DeskInfoModel> tables) {
        this.tables = tables;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
