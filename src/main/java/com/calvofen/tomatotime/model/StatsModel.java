/*
 * Holds focus statistics: a list of per-session records, plus separate counts for focus days,
 * today's minutes and total minutes. The nested FocusRecordModel describes one session in that
 * list. The three totals are stored values, not computed from the list, so nothing here keeps them
 * in step with its contents.
 */
package com.calvofen.tomatotime.model;

import java.util.List;

public class StatsModel {
    /**
     * The list reference is stored and returned as is. It is null until it is set, and changes to
     * the caller's list show through this model.
     */
    private List<FocusRecordModel> appFocusMinuteRunList;
    /**
     * An int count here, while SignInRecordDetailModel keeps a field of the same name as a String.
     */
    private int focusDay;
    private int todayFocusMinute;
    private int totalFocusMinute;

    public List<FocusRecordModel> getAppFocusMinuteRunList() {
        return appFocusMinuteRunList;
    }

    public int getFocusDay() {
        return focusDay;
    }

    public int getTodayFocusMinute() {
        return todayFocusMinute;
    }

    public int getTotalFocusMinute() {
        return totalFocusMinute;
    }

    public void setAppFocusMinuteRunList(List<FocusRecordModel> appFocusMinuteRunList) {
        this.appFocusMinuteRunList = appFocusMinuteRunList;
    }

    public void setFocusDay(int focusDay) {
        this.focusDay = focusDay;
    }

    public void setTodayFocusMinute(int todayFocusMinute) {
        this.todayFocusMinute = todayFocusMinute;
    }

    public void setTotalFocusMinute(int totalFocusMinute) {
        this.totalFocusMinute = totalFocusMinute;
    }

    /**
     * A static nested class, so it holds no reference to a StatsModel and can be created on its
     * own.
     */
    public static class FocusRecordModel {

        /**
         * createTime and focusTime are strings that are not parsed here. Only focusMinute is
         * numeric, and it is the only field usable for arithmetic.
         */
        private String createTime;
        private int focusMinute;
        private String focusTime;
        /**
         * An int id, whereas productId and userId are kept as Strings.
         */
        private int inAppid;
        private String productId;
        private String productName;
        private String userId;

        public String getCreateTime() {
            return createTime;
        }

        public int getFocusMinute() {
            return focusMinute;
        }

        public String getFocusTime() {
            return focusTime;
        }

        public int getInAppid() {
            return inAppid;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getUserId() {
            return userId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setFocusMinute(int focusMinute) {
            this.focusMinute = focusMinute;
        }

        public void setFocusTime(String focusTime) {
            this.focusTime = focusTime;
        }

        public void setInAppid(int inAppid) {
            this.inAppid = inAppid;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
