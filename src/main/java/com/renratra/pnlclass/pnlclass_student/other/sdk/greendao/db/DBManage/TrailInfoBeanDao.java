/*
 * Maps TrailInfoBean to a three-column table whose _id column is the SQLite row id. bindValues
 * writes the id, the class id and the flag as 1 or 0, and readEntity reads them back at the same
 * offsets. After an insert, updateKeyAfterInsert copies the new row id into the entity, so later
 * update and delete calls can find the row by key.
 */
package com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.DBManage;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.entity.TrailInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps TrailInfoBean to the TRAIL_INFO_BEAN table, keyed by the nullable Long "_id" column.
 */
public class TrailInfoBeanDao extends AbstractDao<TrailInfoBean, Long> {

    public static final String TABLENAME = "TRAIL_INFO_BEAN";

    /**
     * Properties of entity TrailInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * true marks _id as the primary key; the other two properties are plain columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClassId = new Property(1, String.class, "classId", false, "CLASS_ID");
        /**
         * A primitive boolean, stored as INTEGER 1 or 0 in a NOT NULL column.
         */
        public final static Property CanLoad = new Property(2, boolean.class, "canLoad", false, "CAN_LOAD");
    }


    public TrailInfoBeanDao(DaoConfig config) {
        super(config);
    }

    public TrailInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ever-larger ids that are not reused after rows are
        // deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"TRAIL_INFO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CLASS_ID\" TEXT," + // 1: classId
                "\"CAN_LOAD\" INTEGER NOT NULL );"); // 2: canLoad
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRAIL_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TrailInfoBean entity) {
        // Cleared first because the statement is reused for each entity. A null id is then left
        // unbound and goes in as NULL, so SQLite assigns the next row id.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String classId = entity.getClassId();
        if (classId != null) {
            stmt.bindString(2, classId);
        }
        // true binds 1 and false binds 0, so the NOT NULL column always receives a value.
        stmt.bindLong(3, entity.getCanLoad() ? 1L: 0L);
    }

    /**
     * Holds the same three bindings for Android's statement type; keep it identical to the version
     * above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TrailInfoBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String classId = entity.getClassId();
        if (classId != null) {
            stmt.bindString(2, classId);
        }
        stmt.bindLong(3, entity.getCanLoad() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, which is the first of this entity's columns in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TrailInfoBean readEntity(Cursor cursor, int offset) {
        // getShort(...) != 0 turns the stored 1 or 0 back into the flag. No isNull check is needed
        // because the column is NOT NULL.
        TrailInfoBean entity = new TrailInfoBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // classId
                cursor.getShort(offset + 2) != 0 // canLoad
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TrailInfoBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClassId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCanLoad(cursor.getShort(offset + 2) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(TrailInfoBean entity, long rowId) {
        // For example, an insert that returns row id 7 sets the entity's id to 7, so a following
        // update targets that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TrailInfoBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * An entity with a null id counts as not yet stored, so greenDAO's save inserts it; one with
     * an id is updated instead.
     */
    @Override
    public boolean hasKey(TrailInfoBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
