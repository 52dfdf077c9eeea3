/*
 * Answers statistics queries over the local database: focus time totals and lists, history and
 * task lists, and tomato counts and lists, each filtered by a CreateTime window. A single instance
 * is created lazily through a holder class. Each DAO is fetched from the shared DBHelper session
 * on first use and then cached in a field. The DAO getters read the static application context, so
 * init must run before any query. Query results arrive as entities and are turned into models
 * through EntityConverter, dropping any that convert to null.
 */
package com.calvofen.tomatotime.manager;

import android.content.Context;

import com.calvofen.tomatotime.db.DBHelper;
import com.calvofen.tomatotime.db.EntityConverter;
import com.calvofen.tomatotime.db.dao.FocusTimeDao;
import com.calvofen.tomatotime.db.dao.HistoryDao;
import com.calvofen.tomatotime.db.dao.TaskDao;
import com.calvofen.tomatotime.db.dao.TomatoDao;
import com.calvofen.tomatotime.db.entity.FocusTimeEntity;
import com.calvofen.tomatotime.db.entity.HistoryEntity;
import com.calvofen.tomatotime.db.entity.TaskEntity;
import com.calvofen.tomatotime.db.entity.TomatoEntity;
import com.calvofen.tomatotime.model.FocusTimeModel;
import com.calvofen.tomatotime.model.HistoryModel;
import com.calvofen.tomatotime.model.TaskModel;
import com.calvofen.tomatotime.model.TomatoModel;
import com.calvofen.tomatotime.utils.DateUtils;
import com.calvofen.tomatotime.utils.ToolUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 统计类 统计 1.历史任务 2.任务 3.番茄钟数量 4.番茄钟时间长度
 */
public class TomatoTaskStatsManager {
    private static final String TAG = "TomatoTaskStatsManager";

    private int mDefaultDaysAgo = 7;


    private static final int TODAY = 0;
    private static final int YESTERDAY = 1;


    private    FocusTimeDao mFocusTimeDao;
    private    HistoryDao mHistoryDao;
    private    TaskDao mTaskDao;
    private    TomatoDao mTomatoDao;


    /**
     * Static so init can set it before the singleton exists; it holds the application context, so
     * the long-lived singleton never keeps an Activity alive.
     */
    private static Context mContext;

    /**
     * 保存ApplicationContext，避免上下文问题
     */
    public static void init(Context context) {
        // Fails fast on null, since every DAO getter later passes this context to DBHelper.
        if (context == null) {
            throw new RuntimeException("TomatoTaskStatsManager init context is null");
        }
        mContext = context.getApplicationContext();
    }

    /**
     * Holder idiom: the JVM initialises INSTANCE only when getInstance first touches this class,
     * giving lazy, thread-safe creation without explicit locking.
     */
    private static final class TomatoTaskStatsManagerHolder{
        private static final TomatoTaskStatsManager INSTANCE = new TomatoTaskStatsManager();
    }

    public static TomatoTaskStatsManager getInstance() {
        return TomatoTaskStatsManagerHolder.INSTANCE;
    }

    /**
     * 未实现，始终返回null
     */
    private List<TaskModel> getTaskModelList(long startTime, long endTime) {
        return  null;
    }


    /**
     *  获取前几天的专注时间，默认到今天
     */
    public int getFocusTime(int daysAgo){
        return getFocusTime(daysAgo, true);
    }

    /**
     * 获取前几天的专注时间
     * @param untilNow 是否要到今天
     */
    public int getFocusTime(int daysAgo, boolean untilNow){
        // Index 0 is the window start and index 1 its end, both used as inclusive ge/le bounds, so
        // a record stamped exactly at either edge is counted.
        long[] startAndEndTimestamp = DateUtils.getStartAndEndTimestamp(daysAgo,untilNow);
        long startTime = startAndEndTimestamp[0];
        long endTime = startAndEndTimestamp[1];
        List<FocusTimeEntity> list = getFocusTimeDao().queryBuilder()
                .where(FocusTimeDao.Properties.CreateTime.ge(startTime),
                        FocusTimeDao.Properties.CreateTime.le(endTime)).list();
        // Stays 0 when no rows match; the int sum would overflow only if the matched focus times
        // together exceed Integer.MAX_VALUE.
        int focusTime = 0;
        if (!ToolUtil.isEmptyCollects(list)) {
            for (FocusTimeEntity entity : list) {
                focusTime += entity.getFocusTime();
            }
        }
        return focusTime;
    }

    public FocusTimeDao getFocusTimeDao(){
        // The session is looked up once, on the first focus time query, and reused afterwards; the
        // other three DAO getters follow the same pattern.
        if (mFocusTimeDao == null) {
            mFocusTimeDao = DBHelper.getInstance(mContext).getDaoSession().getFocusTimeDao();
        }
        return mFocusTimeDao;
    }


    /**
     * 数据落在现在和daysAgo前的天数
     */
    public List<FocusTimeModel> getFocusTimeList(int daysAgo){
        List<FocusTimeModel> focusTimeModels = new ArrayList<>();
        // Only the start of the window is used, so the list runs from that start to the newest
        // row, including any stamped after now.
        long createTime = DateUtils.getStartAndEndTimestamp(daysAgo)[0];
        List<FocusTimeEntity> list = getFocusTimeDao().queryBuilder()
                .where(FocusTimeDao.Properties.CreateTime.ge(createTime))
                .list();
        if (!ToolUtil.isEmptyCollects(list)) {
            for(FocusTimeEntity entity : list) {
                FocusTimeModel focusTimeModel = EntityConverter.convertToFocusTimeModel(entity);
                // Entities the converter cannot turn into a model are skipped rather than added as
                // null.
                if (focusTimeModel != null) {
                    focusTimeModels.add(focusTimeModel);
                }
            }
        }
        return  focusTimeModels;
    }


    public HistoryDao getHistoryDao(){
        if (mHistoryDao == null) {
            mHistoryDao = DBHelper.getInstance(mContext).getDaoSession().getHistoryDao();
        }
        return mHistoryDao;
    }

    public List<HistoryModel> getHistoryList(Calendar calendar, boolean containToday) {
        List<HistoryModel> historyModels = new ArrayList<>();
        long[] startAndEndTimestamp = DateUtils.getStartAndEndTimestamp(calendar, containToday);
        long beginTime = startAndEndTimestamp[0];
        long endTime = startAndEndTimestamp[1];
        // Newest history first, because of orderDesc on CreateTime.
        List<HistoryEntity> list = getHistoryDao().queryBuilder()
                .where(HistoryDao.Properties.CreateTime.ge(beginTime),
                        HistoryDao.Properties.CreateTime.le(endTime))
                .orderDesc(HistoryDao.Properties.CreateTime).list();
        if (!ToolUtil.isEmptyCollects(list)) {
            for(HistoryEntity entity : list) {
                HistoryModel historyModel = EntityConverter.convertToHistoryModel(entity);
                if (historyModel != null) {
                    historyModels.add(historyModel);
                }
            }
        }
        return  historyModels;
    }


    public TaskDao getTaskDao(){
        if (mTaskDao == null) {
            mTaskDao = DBHelper.getInstance(mContext).getDaoSession().getTaskDao();
        }
        return mTaskDao;
    }

    public  List<TaskModel> getTaskList(Calendar calendar, boolean containToday) {
        List<TaskModel> taskModels = new ArrayList<>();
        long[] startAndEndTimestamp = DateUtils.getStartAndEndTimestamp(calendar, containToday);
        long beginTime = startAndEndTimestamp[0];
        long endTime = startAndEndTimestamp[1];
        // Same inclusive window and newest-first order as the history list, applied to tasks.
        List<TaskEntity> list = getTaskDao().queryBuilder()
                .where(TaskDao.Properties.CreateTime.ge(beginTime),
                        TaskDao.Properties.CreateTime.le(endTime))
                .orderDesc(TaskDao.Properties.CreateTime).list();
        if (!ToolUtil.isEmptyCollects(list)) {
            for(TaskEntity taskEntity : list) {
                TaskModel taskModel = EntityConverter.convertToTaskModel(taskEntity);
                if (taskModel != null) {
                    taskModels.add(taskModel);
                }
            }
        }
        return  taskModels;
    }


    public int getTomatoCount(int daysAgo){
        return getTomatoCount(daysAgo, true);
    }

    /**
     * 可以选择是否到今天，习惯默认到今天
     */
    public int getTomatoCount(int daysAgo, boolean untilNow){
        long[] startAndEndTimestamp = DateUtils.getStartAndEndTimestamp(daysAgo,untilNow);
        long startTime = startAndEndTimestamp[0];
        long endTime = startAndEndTimestamp[1];

        // Counts by loading every matching entity and taking the list size, so cost grows with the
        // number of rows in the window.
        return getTomatoDao().queryBuilder()
                .where(TomatoDao.Properties.CreateTime.ge(startTime),
                        TomatoDao.Properties.CreateTime.le(endTime)).list().size();
    }

    public TomatoDao getTomatoDao(){
        if (mTomatoDao == null) {
            mTomatoDao = DBHelper.getInstance(mContext).getDaoSession().getTomatoDao();
        }
        return mTomatoDao;
    }


    public List<TomatoModel> getTomatoList(Calendar calendar, boolean containToday){

        List<TomatoModel> tomatoModels = new ArrayList<>();

        long[] startAndEndTimestamp = DateUtils.getStartAndEndTimestamp(calendar, containToday);
        long beginTime = startAndEndTimestamp[0];
        long endTime = startAndEndTimestamp[1];
         // Unlike the history and task lists, no ordering is requested, so rows come in whatever
         // order the query returns.
         List<TomatoEntity> list = getTomatoDao().queryBuilder()
                    .where(TomatoDao.Properties.CreateTime.ge(beginTime),
                            TomatoDao.Properties.CreateTime.le(endTime)).list();
        if(!ToolUtil.isEmptyCollects(list)) {
            for (TomatoEntity tomatoEntity : list) {
              TomatoModel tomatoModel = EntityConverter.convertToTomatoModel(tomatoEntity);
              if (tomatoModel != null) {
                  // One extra task load per tomato, keyed by its task id; the converted result is
                  // attached without a null check, so the tomato is kept even when its task model
                  // is null.
                  TaskModel taskModel = EntityConverter.convertToTaskModel(getTaskDao().load(tomatoModel.getTaskId()));
                  tomatoModel.setTaskModel(taskModel);
                  tomatoModels.add(tomatoModel);
              }
            }
        }
        return  tomatoModels;
    }


    public int getTotalFocusTime(){
        // All-time total: loads every focus time row with no window and sums them.
        List<FocusTimeEntity> list = getFocusTimeDao().loadAll();
        int focusTime = 0;
        if (!ToolUtil.isEmptyCollects(list)) {
            for(FocusTimeEntity entity : list) {
                focusTime += entity.getFocusTime();
            }
        }
        return  focusTime;
    }

    public int getTotalTomatoCount(){
        // All-time count, again by loading every row and taking its size.
        return getTomatoDao().loadAll().size();
    }


}
