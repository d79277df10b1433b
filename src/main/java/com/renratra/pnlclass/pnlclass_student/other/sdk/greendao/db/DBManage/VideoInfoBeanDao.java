/*
 * Maps VideoInfoBean objects to rows of the VIDEO_INFO_BEAN SQLite table for greenDAO, keyed by a
 * Long row id. The Properties ordinals fix the column order. Both bindValues overloads (1-based
 * statement parameters) and the readKey and readEntity methods (0-based cursor columns past an
 * offset) must follow that order. An insert leaves a null id unbound so SQLite assigns one, and
 * updateKeyAfterInsert writes that id back into the entity.
 */
package com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.DBManage;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.entity.VideoInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class VideoInfoBeanDao extends AbstractDao<VideoInfoBean, Long> {

    public static final String TABLENAME = "VIDEO_INFO_BEAN";

    /**
     * Properties of entity VideoInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name; the
         * ordinal matches the cursor offset read for that column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property VideoID = new Property(1, int.class, "VideoID", false, "VIDEO_ID");
        public final static Property VideoAddress = new Property(2, String.class, "VideoAddress", false, "VIDEO_ADDRESS");
        public final static Property OldUrl = new Property(3, String.class, "oldUrl", false, "OLD_URL");
    }


    public VideoInfoBeanDao(DaoConfig config) {
        super(config);
    }

    public VideoInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL starts CREATE TABLE IF NOT EXISTS, so calling it on an
        // existing table changes nothing; with false, an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_INFO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"VIDEO_ID\" INTEGER NOT NULL ," + // 1: VideoID
                "\"VIDEO_ADDRESS\" TEXT," + // 2: VideoAddress
                "\"OLD_URL\" TEXT);"); // 3: oldUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoInfoBean entity) {
        // Clearing first keeps each parameter skipped below at NULL, so values bound for an
        // earlier entity on a reused statement do not leak into this row.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, letting the AUTOINCREMENT key choose the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // VideoID is a primitive int, so it is always bound, which matches the NOT NULL column.
        stmt.bindLong(2, entity.getVideoID());

        String VideoAddress = entity.getVideoAddress();
        if (VideoAddress != null) {
            stmt.bindString(3, VideoAddress);
        }

        String oldUrl = entity.getOldUrl();
        if (oldUrl != null) {
            stmt.bindString(4, oldUrl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoInfoBean entity) {
        // Same bindings as the DatabaseStatement overload, for a raw Android SQLiteStatement; the
        // two must stay in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getVideoID());

        String VideoAddress = entity.getVideoAddress();
        if (VideoAddress != null) {
            stmt.bindString(3, VideoAddress);
        }

        String oldUrl = entity.getOldUrl();
        if (oldUrl != null) {
            stmt.bindString(4, oldUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public VideoInfoBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the Properties order; VideoID skips the isNull check because its column
        // is NOT NULL.
        VideoInfoBean entity = new VideoInfoBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // VideoID
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // VideoAddress
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // oldUrl
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VideoInfoBean entity, int offset) {
        // Refills an existing entity with the same offsets and null handling as the
        // constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVideoID(cursor.getInt(offset + 1));
        entity.setVideoAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOldUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(VideoInfoBean entity, long rowId) {
        // Storing the SQLite-assigned rowId lets later updates and deletes of this object find its
        // row through getKey.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(VideoInfoBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(VideoInfoBean entity) {
        // Unlike getKey, this needs a non-null entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
