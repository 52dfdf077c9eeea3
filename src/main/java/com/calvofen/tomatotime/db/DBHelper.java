/*
 * Opens the app database once and hands every caller the same DaoSession; only the first call's
 * context is used, later contexts are ignored.
 */
package com.calvofen.tomatotime.db;

import android.content.Context;

import com.calvofen.tomatotime.db.dao.DaoMaster;
import com.calvofen.tomatotime.db.dao.DaoSession;

/**
 * 数据库单例：在 ApplicationContext 上打开 DBConfig.DB_NAME，持有唯一的 DaoSession
 */
public class DBHelper {

    /**
     * volatile lets the unlocked first check see a fully built instance.
     */
    private static volatile DBHelper sInstance;

    private final DaoSession mDaoSession;

    private DBHelper(Context context) {
        // DevOpenHelper drops and recreates every table when the schema version rises, so stored
        // rows do not survive that upgrade.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DBConfig.DB_NAME);
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static DBHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DBHelper.class) {
                if (sInstance == null) {
                    sInstance = new DBHelper(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }
}
