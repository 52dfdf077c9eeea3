/*
 * Holds a focus task: id, name, icon name, creation time, focus time, used tomato count, a
 * selection flag and a type. The type is one of the three TYPE_ constants: 1, 2 or 3. The class
 * implements Serializable. All its fields are primitives or Strings.
 */
package com.calvofen.tomatotime.model;

import java.io.Serializable;

public class TaskModel implements Serializable {
    // 自定义
    public static final int TYPE_CUSTOM = 3;
    // 默认
    public static final int TYPE_DEFAULT = 1;
    // 默认，本地数据
    public static final int TYPE_LOCAL_DEFAULT = 2;
    /**
     * A raw long value with no unit fixed in this class. It defaults to 0.
     */
    private long createTime;
    /**
     * An int with no unit applied here. It is kept apart from usedTomatoCount, and neither value
     * is derived from the other.
     */
    private int focusTime;
    private long id;
    //用于选框
    private boolean isSelected;
    private String taskIconName;
    private String taskName;
    // 任务类型
    private int type;
    private int usedTomatoCount;

    /**
     * Leaves every field at its default: 0, null or false. A type of 0 matches none of the TYPE_
     * constants until setType is called.
     */
    public TaskModel() {
    }

    /**
     * Sets only the icon name. The id, name and type stay at 0 or null.
     */
    public TaskModel(String taskIconName) {
        this.taskIconName = taskIconName;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public int getFocusTime() {
        return this.focusTime;
    }

    public long getId() {
        return this.id;
    }

    public String getTaskIconName() {
        return this.taskIconName;
    }

    public String getTaskName() {
        return this.taskName;
    }

    public int getType() {
        return this.type;
    }

    public int getUsedTomatoCount() {
        return this.usedTomatoCount;
    }

    public boolean isSelected() {
        return this.isSelected;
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

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public void setTaskIconName(String taskIconName) {
        this.taskIconName = taskIconName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUsedTomatoCount(int usedTomatoCount) {
        this.usedTomatoCount = usedTomatoCount;
    }
}
