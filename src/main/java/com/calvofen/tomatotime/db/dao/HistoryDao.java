/*
 * Maps HistoryEntity to HISTORY_ENTITY: an autoincrement id, two optional text columns for the
 * task name and icon name, and three required numbers. Writes go through bindValues, reads through
 * the readEntity methods, and inserts hand the new row id back through updateKeyAfterInsert. All
 * of them follow one column order, matching the ordinals in Properties.
 */
package com.calvofen.tomatotime.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.calvofen.tomatotime.db.entity.HistoryEntity;

/**
 * DAO for table "HISTORY_ENTITY".
 */
public class HistoryDao extends AbstractDao<HistoryEntity, Long> {

    public static final String TABLENAME = "HISTORY_ENTITY";

    /**
     * Properties of entity HistoryEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * String properties map to nullable TEXT columns, so the bind and read methods treat them
         * with null checks.
         */
        public final static Property TaskName = new Property(1, String.class, "taskName", false, "TASK_NAME");
        public final static Property TaskIconName = new Property(2, String.class, "taskIconName", false, "TASK_ICON_NAME");
        public final static Property CreateTime = new Property(3, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UsedTomatoCount = new Property(4, int.class, "usedTomatoCount", false, "USED_TOMATO_COUNT");
        public final static Property FocusTime = new Property(5, int.class, "focusTime", false, "FOCUS_TIME");
    }


    public HistoryDao(DaoConfig config) {
        super(config);
    }

    public HistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only TASK_NAME and TASK_ICON_NAME may hold NULL; the numeric columns are NOT NULL,
        // matching their primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"TASK_NAME\" TEXT ," +
                "\"TASK_ICON_NAME\" TEXT ," +
                "\"CREATE_TIME\" INTEGER NOT NULL ," +
                "\"USED_TOMATO_COUNT\" INTEGER NOT NULL ," +
                "\"FOCUS_TIME\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryEntity entity) {
        // Cleared first so a null name on this entity stays NULL instead of keeping the previous
        // entity's text.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String taskName = entity.getTaskName();
        // A null name is simply not bound, and the cleared slot writes NULL.
        if (taskName != null) {
            stmt.bindString(2, taskName);
        }

        String taskIconName = entity.getTaskIconName();
        if (taskIconName != null) {
            stmt.bindString(3, taskIconName);
        }
        // Primitive fields cannot be null, so they are always bound; ints are widened to long.
        stmt.bindLong(4, entity.getCreateTime());
        stmt.bindLong(5, entity.getUsedTomatoCount());
        stmt.bindLong(6, entity.getFocusTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String taskName = entity.getTaskName();
        if (taskName != null) {
            stmt.bindString(2, taskName);
        }

        String taskIconName = entity.getTaskIconName();
        if (taskIconName != null) {
            stmt.bindString(3, taskIconName);
        }
        stmt.bindLong(4, entity.getCreateTime());
        stmt.bindLong(5, entity.getUsedTomatoCount());
        stmt.bindLong(6, entity.getFocusTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HistoryEntity readEntity(Cursor cursor, int offset) {
        // Text columns check isNull, so a NULL cell gives a null field; numbers are read directly
        // since the schema forbids NULL. With offset 0, a row of 3, NULL, "a", 1000, 2, 50 gives
        // id 3, a null taskName, taskIconName "a", createTime 1000, usedTomatoCount 2 and
        // focusTime 50.
        HistoryEntity entity = new HistoryEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.getLong(offset + 3),
            cursor.getInt(offset + 4),
            cursor.getInt(offset + 5)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HistoryEntity entity, int offset) {
        // Refills an existing entity in place, field by field, in the same column order as the
        // constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTaskName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTaskIconName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateTime(cursor.getLong(offset + 3));
        entity.setUsedTomatoCount(cursor.getInt(offset + 4));
        entity.setFocusTime(cursor.getInt(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(HistoryEntity entity, long rowId) {
        // The new row id becomes the entity's id, so later updates and deletes target this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HistoryEntity entity) {
        if(entity != null) {
            // A null entity gives a null key rather than throwing.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HistoryEntity entity) {
        // An entity not yet inserted has no id; a null entity throws here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
