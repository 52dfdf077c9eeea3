/*
 * A greenDAO entity for one tomato: an autoincrement id, a creation time and a taskId, each with a
 * getter and setter.
 */
package com.calvofen.tomatotime.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class TomatoEntity {

    @Id(autoincrement = true)
    private Long id;
    private long createTime;
    /**
     * A primitive long, so it can't be null and is 0 after the empty constructor.
     */
    private long taskId;

    public TomatoEntity(Long id, long createTime, long taskId) {
        this.id = id;
        this.createTime = createTime;
        this.taskId = taskId;
    }

    public TomatoEntity() {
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

    public long getTaskId() {
        return this.taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }
}
