/*
 * Groups a list of AppFocusUserRunsBean entries, each with a user name, a user image string and a
 * focus minute count, with a propleNum count.
 */
package com.calvofen.tomatotime.model;

import java.util.List;

public class FocusUserRuns {

    private List<AppFocusUserRunsBean> appFocusUserRuns;
    /**
     * Stored separately and not derived from the list's size, so the two can differ.
     */
    private int propleNum;

    public List<AppFocusUserRunsBean> getAppFocusUserRuns() {
        return appFocusUserRuns;
    }

    public int getPropleNum() {
        return propleNum;
    }

    public void setAppFocusUserRuns(List<AppFocusUserRunsBean> appFocusUserRuns) {
        this.appFocusUserRuns = appFocusUserRuns;
    }

    public void setPropleNum(int propleNum) {
        this.propleNum = propleNum;
    }

    /**
     * Static nested so lists of it can be built on their own; every field is a plain accessor with
     * no validation.
     */
    public static class AppFocusUserRunsBean {

        private int focusMinute;
        private String userImg;
        private String userName;

        public int getFocusMinute() {
            return focusMinute;
        }

        public String getUserImg() {
            return userImg;
        }

        public String getUserName() {
            return userName;
        }

        public void setFocusMinute(int focusMinute) {
            this.focusMinute = focusMinute;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
