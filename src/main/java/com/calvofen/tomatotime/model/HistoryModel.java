/*
 * Holds one history entry of a focus session: id, creation time, focus time, the task's name and
 * icon name, and a used tomato count.
 */
package com.calvofen.tomatotime.model;

public class HistoryModel {

    /**
     * A long with no unit enforced here; conversion and formatting are left to callers.
     */
    private long createTime;
    private int focusTime;
    private long id;
    private String taskIconName;
    private String taskName;
    /**
     * Plain int with no range check, so negative values are stored as given.
     */
    private int usedTomatoCount;

    public long getCreateTime() {
        return createTime;
    }

    public int getFocusTime() {
        return focusTime;
    }

    public long getId() {
        return id;
    }

    public String getTaskIconName() {
        return taskIconName;
    }

    public String getTaskName() {
        return taskName;
    }

    public int getUsedTomatoCount() {
        return usedTomatoCount;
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

    public void setTaskIconName(String taskIconName) {
        this.taskIconName = taskIconName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setUsedTomatoCount(int usedTomatoCount) {
        this.usedTomatoCount = usedTomatoCount;
    }
}
