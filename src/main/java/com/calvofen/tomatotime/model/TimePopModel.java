/*
 * Holds a time reward entry: a deadline string, two ids, a minute amount, a user id and a claim
 * flag.
 */
package com.calvofen.tomatotime.model;

public class TimePopModel {
    private String deadline;
    /**
     * Two separate ids: a long id and an int innerId. Neither is derived from the other.
     */
    private long id;
    private int innerId;
    private int isGet;//是否领取0: 未领取 1: 已领取
    private int minute;
    private String userId;

    public String getDeadline() {
        return deadline;
    }

    public long getId() {
        return id;
    }

    public int getInnerId() {
        return innerId;
    }

    public int getIsGet() {
        return isGet;
    }

    public int getMinute() {
        return minute;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * True only for 1. The value 0 and any other value read as unclaimed.
     */
    public boolean hasGet() {
        return isGet == 1;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInnerId(int innerId) {
        this.innerId = innerId;
    }

    public void setIsGet(int isGet) {
        this.isGet = isGet;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
