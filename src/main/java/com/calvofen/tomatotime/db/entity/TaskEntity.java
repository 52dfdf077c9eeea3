/*
 * A greenDAO entity for one task: name, icon name, creation time, used tomato count, focus time
 * and an int type, keyed by an autoincrement id. The all-columns constructor takes them in field
 * order. The empty one leaves the strings null and the numbers at 0 for the setters to fill.
 */
package com.calvofen.tomatotime.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class TaskEntity {

    /**
     * Null until the row is inserted; a null id lets the database assign the next key.
     */
    @Id(autoincrement = true)
    private Long id;
    private String taskName;
    private String taskIconName;
    private long createTime;
    private int usedTomatoCount;
    private int focusTime;
    /**
     * A plain int with no checks here, so any value is stored as given.
     */
    private int type;

    /**
     * The arguments must follow the field order. Swapping usedTomatoCount and focusTime would
     * still compile, because both are int.
     */
    public TaskEntity(Long id, String taskName, String taskIconName, long createTime, int usedTomatoCount, int focusTime, int type) {
        this.id = id;
        this.taskName = taskName;
        this.taskIconName = taskIconName;
        this.createTime = createTime;
        this.usedTomatoCount = usedTomatoCount;
        this.focusTime = focusTime;
        this.type = type;
    }

    public TaskEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTaskName() {
        return this.taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskIconName() {
        return this.taskIconName;
    }

    public void setTaskIconName(String taskIconName) {
        this.taskIconName = taskIconName;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getUsedTomatoCount() {
        return this.usedTomatoCount;
    }

    public void setUsedTomatoCount(int usedTomatoCount) {
        this.usedTomatoCount = usedTomatoCount;
    }

    public int getFocusTime() {
        return this.focusTime;
    }

    public void setFocusTime(int focusTime) {
        this.focusTime = focusTime;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
