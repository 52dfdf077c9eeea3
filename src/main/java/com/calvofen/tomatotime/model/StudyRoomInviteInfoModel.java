/*
 * Holds a study room ranking list of StudyRoomPersonalInfoModel entries, plus a total_user count.
 */
package com.calvofen.tomatotime.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StudyRoomInviteInfoModel {

    private List<StudyRoomPersonalInfoModel> ranking;

    /**
     * Read from its own JSON key and never derived from ranking, so it can differ from the list's
     * size.
     */
    @SerializedName("total_user")
    private int totalUser;

    public List<StudyRoomPersonalInfoModel> getRanking() {
        return ranking;
    }

    public int getTotalUser() {
        return totalUser;
    }

    public void setRanking(List<StudyRoomPersonalInfoModel> ranking) {
        this.ranking = ranking;
    }

    public void setTotalUser(int totalUser) {
        this.totalUser = totalUser;
    }
}
