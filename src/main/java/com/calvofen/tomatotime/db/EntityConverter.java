/*
 * Static, stateless converters that copy fields one by one between each model type and its
 * database entity type, in both directions. Each method returns null for null input. Otherwise it
 * builds a new object and sets the same fields it reads, so a field added to one side has to be
 * copied in both methods of its pair. The focus time, history and tomato pairs copy the id along
 * with the other fields. The task pair also carries the type field. Only the focus time
 * model-to-entity direction changes a value: a zero id is turned into null.
 */
package com.calvofen.tomatotime.db;

import com.calvofen.tomatotime.db.entity.FocusTimeEntity;
import com.calvofen.tomatotime.db.entity.HistoryEntity;
import com.calvofen.tomatotime.db.entity.TaskEntity;
import com.calvofen.tomatotime.db.entity.TomatoEntity;
import com.calvofen.tomatotime.model.FocusTimeModel;
import com.calvofen.tomatotime.model.HistoryModel;
import com.calvofen.tomatotime.model.TaskModel;
import com.calvofen.tomatotime.model.TomatoModel;

public class EntityConverter {

    public static FocusTimeEntity convertToFocusTimeEntity(FocusTimeModel data) {
        if (data == null) return null;
        FocusTimeEntity focusTimeDB = new FocusTimeEntity();
        // The model's zero id is written to the entity as null, so the entity carries no id. For
        // example, model id 0 gives a null entity id, while model id 7 gives 7. The reverse method
        // copies the entity id back unchanged.
        focusTimeDB.setId(data.getId() == 0 ? null : data.getId());
        focusTimeDB.setCreateTime(data.getCreateTime());
        focusTimeDB.setFocusTime(data.getFocusTime());
        return focusTimeDB;
    }

    public static FocusTimeModel convertToFocusTimeModel(FocusTimeEntity data) {
        if (data == null) return null;
        FocusTimeModel focusTimeModel = new FocusTimeModel();
        focusTimeModel.setId(data.getId());
        focusTimeModel.setCreateTime(data.getCreateTime());
        focusTimeModel.setFocusTime(data.getFocusTime());
        return focusTimeModel;
    }

    public static HistoryEntity convertToHistoryEntity(HistoryModel data) {
        if (data == null) return null;
        HistoryEntity historyDB = new HistoryEntity();
        // Unlike convertToFocusTimeEntity, this copies the id as it is, with no mapping of zero to
        // null.
        historyDB.setId(data.getId());
        historyDB.setTaskName(data.getTaskName());
        historyDB.setTaskIconName(data.getTaskIconName());
        historyDB.setCreateTime(data.getCreateTime());
        historyDB.setUsedTomatoCount(data.getUsedTomatoCount());
        historyDB.setFocusTime(data.getFocusTime());
        return historyDB;
    }

    public static HistoryModel convertToHistoryModel(HistoryEntity data) {
        if (data == null) return null;
        HistoryModel historyModel = new HistoryModel();
        historyModel.setId(data.getId());
        historyModel.setTaskName(data.getTaskName());
        historyModel.setTaskIconName(data.getTaskIconName());
        historyModel.setCreateTime(data.getCreateTime());
        historyModel.setUsedTomatoCount(data.getUsedTomatoCount());
        historyModel.setFocusTime(data.getFocusTime());
        return historyModel;
    }

    public static TaskEntity convertToTaskEntity(TaskModel data) {
        if (data == null) return null;
        TaskEntity taskDB = new TaskEntity();
        // The id is copied unchanged here too, including a zero value.
        taskDB.setId(data.getId());
        taskDB.setTaskName(data.getTaskName());
        taskDB.setTaskIconName(data.getTaskIconName());
        taskDB.setCreateTime(data.getCreateTime());
        taskDB.setUsedTomatoCount(data.getUsedTomatoCount());
        taskDB.setFocusTime(data.getFocusTime());
        taskDB.setType(data.getType());
        return taskDB;
    }

    public static TaskModel convertToTaskModel(TaskEntity data) {
        if (data == null) return null;
        TaskModel taskModel = new TaskModel();
        taskModel.setTaskName(data.getTaskName());
        taskModel.setTaskIconName(data.getTaskIconName());
        taskModel.setCreateTime(data.getCreateTime());
        taskModel.setUsedTomatoCount(data.getUsedTomatoCount());
        taskModel.setFocusTime(data.getFocusTime());
        taskModel.setType(data.getType());
        // The id is set last in this method, but the order of these setters does not matter
        // because each one writes a separate field.
        taskModel.setId(data.getId());
        return taskModel;
    }

    public static TomatoEntity convertToTomatoEntity(TomatoModel data) {
        if (data == null) return null;
        TomatoEntity tomatoEntity = new TomatoEntity();
        // The id and the task id are copied directly. Nothing checks that the task id refers to an
        // existing task.
        tomatoEntity.setId(data.getId());
        tomatoEntity.setCreateTime(data.getCreateTime());
        tomatoEntity.setTaskId(data.getTaskId());
        return tomatoEntity;
    }

    public static TomatoModel convertToTomatoModel(TomatoEntity data) {
        if (data == null) return null;
        TomatoModel tomatoModel = new TomatoModel();
        tomatoModel.setId(data.getId());
        tomatoModel.setCreateTime(data.getCreateTime());
        tomatoModel.setTaskId(data.getTaskId());
        return tomatoModel;
    }
}
