/*
 * Holds one focus record: a primary key id, a creation time kept as a long and a focus duration as
 * an int, read and written through plain getters and setters.
 */
package com.calvofen.tomatotime.model;

public class FocusTimeModel {
    // 创建时间
    private long createTime;
    // 专注时长
    private int focusTime;
    // 主键id
    private long id;

    public long getCreateTime() {
        return createTime;
    }

    public int getFocusTime() {
        return focusTime;
    }

    public long getId() {
        return id;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFocusTime(int focusTime) {
        this.focusTime = focusTime;
    }

    public void setId(long id) {
        this.id = id;
    }
}
