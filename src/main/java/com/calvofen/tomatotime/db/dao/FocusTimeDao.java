/*
 * Maps FocusTimeEntity to the FOCUS_TIME_ENTITY table, with an autoincrement key and two required
 * numbers. bindValues writes an entity into an insert or update statement, the readEntity methods
 * build or refill one from a cursor row, and updateKeyAfterInsert puts the new row id back on the
 * entity. All of them use the same column order.
 */
package com.calvofen.tomatotime.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.calvofen.tomatotime.db.entity.FocusTimeEntity;

/**
 * DAO for table "FOCUS_TIME_ENTITY".
 */
public class FocusTimeDao extends AbstractDao<FocusTimeEntity, Long> {

    public static final String TABLENAME = "FOCUS_TIME_ENTITY";

    /**
     * Properties of entity FocusTimeEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position; the bind and read methods below depend on
         * these ordinals.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CreateTime = new Property(1, long.class, "createTime", false, "CREATE_TIME");
        public final static Property FocusTime = new Property(2, int.class, "focusTime", false, "FOCUS_TIME");
    }


    public FocusTimeDao(DaoConfig config) {
        super(config);
    }

    public FocusTimeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ids that are not reused after deletes.
        db.execSQL("CREATE TABLE " + constraint + "\"FOCUS_TIME_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"CREATE_TIME\" INTEGER NOT NULL ," +
                "\"FOCUS_TIME\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FOCUS_TIME_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FocusTimeEntity entity) {
        // The statement is reused across entities; clearing stops a previous entity's id from
        // staying bound.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so the insert gets a fresh id from SQLite.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCreateTime());
        stmt.bindLong(3, entity.getFocusTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FocusTimeEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCreateTime());
        stmt.bindLong(3, entity.getFocusTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, nonzero when other columns
        // come first in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FocusTimeEntity readEntity(Cursor cursor, int offset) {
        // With offset 0 and a row of _id 7, CREATE_TIME 1000 and FOCUS_TIME 25, this builds an
        // entity with id 7, createTime 1000 and focusTime 25.
        FocusTimeEntity entity = new FocusTimeEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getLong(offset + 1),
            cursor.getInt(offset + 2)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FocusTimeEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreateTime(cursor.getLong(offset + 1));
        entity.setFocusTime(cursor.getInt(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(FocusTimeEntity entity, long rowId) {
        // For an INTEGER PRIMARY KEY the row id is the _id value, so the entity now carries its
        // table key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FocusTimeEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FocusTimeEntity entity) {
        // Unlike getKey, a null entity throws here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
