/*
 * Holds one tomato record: its own id and creation time, the id of its task, and optionally the
 * task object itself. The id and creation-time accessors of TaskModel are overridden to use the
 * fields declared here.
 */
package com.calvofen.tomatotime.model;

/**
 * 番茄
 */
public class TomatoModel extends TaskModel {

    private long taskId;
    private long createTime;

    private long id;

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public long getId() {
        return id;
    }

    public long getTaskId() {
        return taskId;
    }

    /**
     * Set separately from taskId, and nothing here keeps the two in step.
     */
    private TaskModel taskModel;

    public TaskModel getTaskModel() {
        return taskModel;
    }

    @Override
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }


    public void setTaskModel(TaskModel taskModel) {
        this.taskModel = taskModel;
    }
}
