/*
 * A greenDAO entity for one row: an auto-assigned id, a creation time and a focus time. It has a
 * constructor that fills every column, an empty one, and a getter and setter for each column.
 */
package com.calvofen.tomatotime.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class FocusTimeEntity {

    /**
     * A boxed Long, so a new row can carry null and get its key from the database's autoincrement
     * on insert.
     */
    @Id(autoincrement = true)
    private Long id;
    private long createTime;
    private int focusTime;

    public FocusTimeEntity(Long id, long createTime, int focusTime) {
        this.id = id;
        this.createTime = createTime;
        this.focusTime = focusTime;
    }

    public FocusTimeEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getFocusTime() {
        return this.focusTime;
    }

    public void setFocusTime(int focusTime) {
        this.focusTime = focusTime;
    }
}
