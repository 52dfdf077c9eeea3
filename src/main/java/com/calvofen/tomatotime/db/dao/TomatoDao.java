/*
 * Maps TomatoEntity to TOMATO_ENTITY: an autoincrement id, a required creation time and a required
 * task id, all integers. The bind, read and key methods follow the same three-column order, so a
 * change to Properties must be repeated in createTable and in every method that uses an index.
 */
package com.calvofen.tomatotime.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.calvofen.tomatotime.db.entity.TomatoEntity;

/**
 * DAO for table "TOMATO_ENTITY".
 */
public class TomatoDao extends AbstractDao<TomatoEntity, Long> {

    public static final String TABLENAME = "TOMATO_ENTITY";

    /**
     * Properties of entity TomatoEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CreateTime = new Property(1, long.class, "createTime", false, "CREATE_TIME");
        /**
         * TASK_ID holds a task's id as a plain number; createTable declares no foreign key, so the
         * database does not check that such a task exists.
         */
        public final static Property TaskId = new Property(2, long.class, "taskId", false, "TASK_ID");
    }


    public TomatoDao(DaoConfig config) {
        super(config);
    }

    public TomatoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column is INTEGER, and only _id may be left NULL on insert, when SQLite fills it.
        db.execSQL("CREATE TABLE " + constraint + "\"TOMATO_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"CREATE_TIME\" INTEGER NOT NULL ," +
                "\"TASK_ID\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TOMATO_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TomatoEntity entity) {
        // Cleared first so a null id on this entity is sent as NULL, not as the previous entity's
        // id.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCreateTime());
        // taskId is a primitive long, so it is always bound and never NULL.
        stmt.bindLong(3, entity.getTaskId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TomatoEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCreateTime());
        stmt.bindLong(3, entity.getTaskId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TomatoEntity readEntity(Cursor cursor, int offset) {
        // At offset 0, a row of 4, 1000, 7 yields id 4, createTime 1000 and taskId 7; columns 1
        // and 2 skip isNull because NOT NULL rules out empty cells.
        TomatoEntity entity = new TomatoEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getLong(offset + 1),
            cursor.getLong(offset + 2)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TomatoEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreateTime(cursor.getLong(offset + 1));
        entity.setTaskId(cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(TomatoEntity entity, long rowId) {
        // The id now equals the row id SQLite assigned, which for an INTEGER PRIMARY KEY is the
        // _id value.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TomatoEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TomatoEntity entity) {
        // true once an id is set, as after insert; a null entity throws here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
