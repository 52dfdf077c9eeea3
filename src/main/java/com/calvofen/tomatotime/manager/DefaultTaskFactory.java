/*
 * Singleton that builds TaskEntity objects for the three task types: one app default task, six
 * built-in local tasks, and user custom tasks. initDefaultData runs once per install: it combines
 * the default task and the six local tasks and writes all seven to the task table in one
 * transaction. A "first_launch_app" preference flag then marks the seeding as done.
 */
package com.calvofen.tomatotime.manager;

import android.content.Context;

import com.calvofen.tomatotime.db.DBHelper;
import com.calvofen.tomatotime.db.entity.TaskEntity;
import com.calvofen.tomatotime.model.TaskModel;
import com.calvofen.tomatotime.utils.ContextUtils;
import com.calvofen.tomatotime.utils.DateUtils;
import com.calvofen.tomatotime.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 类型描述：DefaultTaskFactory：创建本地默认task工厂类
 */
public class DefaultTaskFactory {
    private DefaultTaskFactory() {

    }

    /**
     * Holder idiom: the class loader creates INSTANCE on the first getInstance call, with no
     * explicit locking.
     */
    private static final class DefaultTaskFactoryHolder {
        private static final DefaultTaskFactory INSTANCE = new DefaultTaskFactory();
    }

    public static DefaultTaskFactory getInstance() {
        return DefaultTaskFactoryHolder.INSTANCE;
    }

    /**
     * Each row pairs a task name with an icon resource name. Each entity starts with 0 used
     * tomatoes, a focus time of 25 and type TYPE_LOCAL_DEFAULT.
     */
    private List<TaskEntity> createLocalDefault() {
        String[][] names = {
                {"写作业", "ic_write_homework"},
                {"背单词", "ic_back_word"},
                {"背文章", "ic_back_article"},
                {"练字", "ic_practice_word"},
                {"跑步", "ic_run"},
                {"看书", "ic_reading"}
        };

        // Initial capacity matches the six rows above.
        List<TaskEntity> taskEntities = new ArrayList<>(6);
        for (int i = 0; i < names.length; i++) {
            TaskEntity taskEntity = new TaskEntity();
            taskEntity.setTaskName(names[i][0]);
            taskEntity.setTaskIconName(names[i][1]);
            taskEntity.setCreateTime(DateUtils.getCurrentTimeMillis());
            taskEntity.setUsedTomatoCount(0);
            taskEntity.setFocusTime(25);
            taskEntity.setType(TaskModel.TYPE_LOCAL_DEFAULT);
            taskEntities.add(taskEntity);
        }
        return taskEntities;
    }

    public TaskEntity createDefaultTask() {
        TaskEntity taskEntity = new TaskEntity();
        taskEntity.setTaskName("番茄时间-默认");
        taskEntity.setTaskIconName("ic_tomato_default");
        taskEntity.setCreateTime(DateUtils.getCurrentTimeMillis());
        taskEntity.setUsedTomatoCount(0);
        taskEntity.setFocusTime(25);
        taskEntity.setType(TaskModel.TYPE_DEFAULT);
        return taskEntity;
    }

    /**
     * Changes and returns the same object passed in. It clears the id and resets the create time,
     * tomato count, focus time (25) and type, so only caller-set fields such as name and icon
     * carry over.
     */
    public TaskEntity createCustomTask(TaskEntity task) {
        if (task == null) {
            return null;
        }
        task.setId(null);
        task.setCreateTime(DateUtils.getCurrentTimeMillis());
        task.setUsedTomatoCount(0);
        task.setFocusTime(25);
        task.setType(TaskModel.TYPE_CUSTOM);
        return task;
    }

    /**
     * Returns early for an invalid context or when seeding has already run; the flag defaults to
     * true, so a fresh install seeds.
     */
    public void initDefaultData(Context context) {
        if (!ContextUtils.checkContext(context)) {
            return;
        }

        boolean isFirstLaunch = SPUtil.getValue("first_launch_app", true);
        if (!isFirstLaunch) {
            return;
        }
        List<TaskEntity> taskEntities = new ArrayList<>();
        TaskEntity tomatoTask = createDefaultTask();
        taskEntities.add(tomatoTask);
        List<TaskEntity> list = createLocalDefault();
        taskEntities.addAll(list);
        DBHelper dbHelper = DBHelper.getInstance(context);
        // Inserts all seven entities in one transaction, default task first.
        dbHelper.getDaoSession().getTaskDao().insertInTx(taskEntities);
        // The flag is cleared only after the insert; if the insert throws, the flag stays true and
        // seeding is tried again on the next call.
        SPUtil.setValue("first_launch_app", false);
    }
}
