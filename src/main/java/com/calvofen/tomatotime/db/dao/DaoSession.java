/*
 * Holds one DAO per entity table over a shared database. Each DAO gets its own copy of the
 * master's config, so its identity scope, the cache of loaded entities, belongs to this session
 * alone. clear empties all four caches at once.
 */
package com.calvofen.tomatotime.db.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.calvofen.tomatotime.db.entity.FocusTimeEntity;
import com.calvofen.tomatotime.db.entity.HistoryEntity;
import com.calvofen.tomatotime.db.entity.TaskEntity;
import com.calvofen.tomatotime.db.entity.TomatoEntity;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig focusTimeDaoConfig;
    private final DaoConfig historyDaoConfig;
    private final DaoConfig taskDaoConfig;
    private final DaoConfig tomatoDaoConfig;

    private final FocusTimeDao focusTimeDao;
    private final HistoryDao historyDao;
    private final TaskDao taskDao;
    private final TomatoDao tomatoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps sessions from sharing one cache; if the map lacks this DAO class, get
        // returns null and this line throws.
        focusTimeDaoConfig = daoConfigMap.get(FocusTimeDao.class).clone();
        focusTimeDaoConfig.initIdentityScope(type);

        historyDaoConfig = daoConfigMap.get(HistoryDao.class).clone();
        historyDaoConfig.initIdentityScope(type);

        taskDaoConfig = daoConfigMap.get(TaskDao.class).clone();
        taskDaoConfig.initIdentityScope(type);

        tomatoDaoConfig = daoConfigMap.get(TomatoDao.class).clone();
        tomatoDaoConfig.initIdentityScope(type);

        // The scopes must be set on the configs before the DAOs are built, since each DAO takes
        // its scope from its config.
        focusTimeDao = new FocusTimeDao(focusTimeDaoConfig, this);
        historyDao = new HistoryDao(historyDaoConfig, this);
        taskDao = new TaskDao(taskDaoConfig, this);
        tomatoDao = new TomatoDao(tomatoDaoConfig, this);

        // Maps each entity class to its DAO so the session's generic insert, update and load calls
        // reach the right table.
        registerDao(FocusTimeEntity.class, focusTimeDao);
        registerDao(HistoryEntity.class, historyDao);
        registerDao(TaskEntity.class, taskDao);
        registerDao(TomatoEntity.class, tomatoDao);
    }

    public void clear() {
        // Only the caches are dropped; the rows stay in the database, and entities loaded
        // afterwards are new objects.
        focusTimeDaoConfig.clearIdentityScope();
        historyDaoConfig.clearIdentityScope();
        taskDaoConfig.clearIdentityScope();
        tomatoDaoConfig.clearIdentityScope();
    }

    public FocusTimeDao getFocusTimeDao() {
        return focusTimeDao;
    }

    public HistoryDao getHistoryDao() {
        return historyDao;
    }

    public TaskDao getTaskDao() {
        return taskDao;
    }

    public TomatoDao getTomatoDao() {
        return tomatoDao;
    }

}
