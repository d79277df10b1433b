/*
 * Moves ActivityBean objects to and from the fourteen-column ACTIVITY_BEAN table. createTable
 * builds the table, the two bindValues methods fill insert statements column by column, and the
 * two readEntity methods rebuild an entity from a cursor row. The column order is shared by four
 * things: the Properties ordinals, the CREATE statement, the bind indexes (ordinal plus one) and
 * the cursor offsets, so all four must change together. Every column is nullable and every field
 * is a String or Integer, so an absent value goes in and comes back as null.
 */
package com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.DBManage;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.entity.ActivityBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps ActivityBean to the ACTIVITY_BEAN table. The entity has no primary key (key type Void),
 * so rows are only inserted, loaded and deleted as a whole, never updated one by one.
 */
public class ActivityBeanDao extends AbstractDao<ActivityBean, Void> {

    /**
     * greenDAO's DaoConfig reads this constant by reflection to name the table in the statements
     * it builds. It must match the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "ACTIVITY_BEAN";

    /**
     * Properties of entity ActivityBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, which is also the cursor offset and one less
         * than the bind index. false marks the column as not being a primary key, and the last
         * argument is the SQL column name.
         */
        public final static Property ActivityName = new Property(0, String.class, "activityName", false, "ACTIVITY_NAME");
        public final static Property ReferUrl = new Property(1, String.class, "referUrl", false, "REFER_URL");
        public final static Property ReferType = new Property(2, String.class, "referType", false, "REFER_TYPE");
        public final static Property ActivityImg = new Property(3, String.class, "activityImg", false, "ACTIVITY_IMG");
        public final static Property ActivityId = new Property(4, String.class, "activityId", false, "ACTIVITY_ID");
        public final static Property DisplayTime = new Property(5, String.class, "displayTime", false, "DISPLAY_TIME");
        public final static Property IsShare = new Property(6, String.class, "isShare", false, "IS_SHARE");
        public final static Property ShareTitle = new Property(7, String.class, "shareTitle", false, "SHARE_TITLE");
        public final static Property ShareContent = new Property(8, String.class, "shareContent", false, "SHARE_CONTENT");
        public final static Property ShareImg = new Property(9, String.class, "shareImg", false, "SHARE_IMG");
        public final static Property ShareType = new Property(10, String.class, "shareType", false, "SHARE_TYPE");
        /**
         * This is the only non-text column: Integer in Java and INTEGER in SQLite, bound with
         * bindLong and read with getInt.
         */
        public final static Property ActivityResourceType = new Property(11, Integer.class, "activityResourceType", false, "ACTIVITY_RESOURCE_TYPE");
        public final static Property ActivityResourceUrl = new Property(12, String.class, "activityResourceUrl", false, "ACTIVITY_RESOURCE_URL");
        public final static Property ReferOriginalUrl = new Property(13, String.class, "referOriginalUrl", false, "REFER_ORIGINAL_URL");
    }


    /**
     * This constructor leaves the DAO without a session; DaoSession builds its DAO with the second
     * constructor and its own cloned config.
     */
    public ActivityBeanDao(DaoConfig config) {
        super(config);
    }

    public ActivityBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, the statement reads CREATE TABLE IF NOT EXISTS and does nothing when the
        // table is already there. With false, an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column has a primary key, UNIQUE or NOT NULL constraint, so duplicate rows and rows
        // with every column NULL are both accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"ACTIVITY_BEAN\" (" + //
                "\"ACTIVITY_NAME\" TEXT," + // 0: activityName
                "\"REFER_URL\" TEXT," + // 1: referUrl
                "\"REFER_TYPE\" TEXT," + // 2: referType
                "\"ACTIVITY_IMG\" TEXT," + // 3: activityImg
                "\"ACTIVITY_ID\" TEXT," + // 4: activityId
                "\"DISPLAY_TIME\" TEXT," + // 5: displayTime
                "\"IS_SHARE\" TEXT," + // 6: isShare
                "\"SHARE_TITLE\" TEXT," + // 7: shareTitle
                "\"SHARE_CONTENT\" TEXT," + // 8: shareContent
                "\"SHARE_IMG\" TEXT," + // 9: shareImg
                "\"SHARE_TYPE\" TEXT," + // 10: shareType
                "\"ACTIVITY_RESOURCE_TYPE\" INTEGER," + // 11: activityResourceType
                "\"ACTIVITY_RESOURCE_URL\" TEXT," + // 12: activityResourceUrl
                "\"REFER_ORIGINAL_URL\" TEXT);"); // 13: referOriginalUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACTIVITY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ActivityBean entity) {
        // The statement object is reused for each entity, so the old bindings must go first. A
        // null field is simply not bound and then goes in as NULL, not as the previous entity's
        // value.
        stmt.clearBindings();

        String activityName = entity.getActivityName();
        if (activityName != null) {
            // SQLite parameters count from 1, so each field binds at its Property ordinal plus
            // one. For example, activityName has ordinal 0 and binds at 1; referOriginalUrl has
            // ordinal 13 and binds at 14.
            stmt.bindString(1, activityName);
        }
        String referUrl = entity.getReferUrl();
        if (referUrl != null) {
            stmt.bindString(2, referUrl);
        }
        String referType = entity.getReferType();
        if (referType != null) {
            stmt.bindString(3, referType);
        }
        String activityImg = entity.getActivityImg();
        if (activityImg != null) {
            stmt.bindString(4, activityImg);
        }
        String activityId = entity.getActivityId();
        if (activityId != null) {
            stmt.bindString(5, activityId);
        }
        String displayTime = entity.getDisplayTime();
        if (displayTime != null) {
            stmt.bindString(6, displayTime);
        }
        String isShare = entity.getIsShare();
        if (isShare != null) {
            stmt.bindString(7, isShare);
        }
        String shareTitle = entity.getShareTitle();
        if (shareTitle != null) {
            stmt.bindString(8, shareTitle);
        }
        String shareContent = entity.getShareContent();
        if (shareContent != null) {
            stmt.bindString(9, shareContent);
        }
        String shareImg = entity.getShareImg();
        if (shareImg != null) {
            stmt.bindString(10, shareImg);
        }
        String shareType = entity.getShareType();
        if (shareType != null) {
            stmt.bindString(11, shareType);
        }
        Integer activityResourceType = entity.getActivityResourceType();
        if (activityResourceType != null) {
            // The Integer unboxes to int and widens to long. A null Integer skips the bind and
            // stores NULL.
            stmt.bindLong(12, activityResourceType);
        }
        String activityResourceUrl = entity.getActivityResourceUrl();
        if (activityResourceUrl != null) {
            stmt.bindString(13, activityResourceUrl);
        }
        String referOriginalUrl = entity.getReferOriginalUrl();
        if (referOriginalUrl != null) {
            stmt.bindString(14, referOriginalUrl);
        }
    }

    /**
     * These are the same fourteen bindings for Android's own statement type; keep this method
     * identical to the DatabaseStatement version.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ActivityBean entity) {
        // Clearing is needed here for the same reason: without it, a null field would keep the
        // value bound for the previous entity.
        stmt.clearBindings();

        String activityName = entity.getActivityName();
        if (activityName != null) {
            stmt.bindString(1, activityName);
        }
        String referUrl = entity.getReferUrl();
        if (referUrl != null) {
            stmt.bindString(2, referUrl);
        }
        String referType = entity.getReferType();
        if (referType != null) {
            stmt.bindString(3, referType);
        }
        String activityImg = entity.getActivityImg();
        if (activityImg != null) {
            stmt.bindString(4, activityImg);
        }
        String activityId = entity.getActivityId();
        if (activityId != null) {
            stmt.bindString(5, activityId);
        }
        String displayTime = entity.getDisplayTime();
        if (displayTime != null) {
            stmt.bindString(6, displayTime);
        }
        String isShare = entity.getIsShare();
        if (isShare != null) {
            stmt.bindString(7, isShare);
        }
        String shareTitle = entity.getShareTitle();
        if (shareTitle != null) {
            stmt.bindString(8, shareTitle);
        }
        String shareContent = entity.getShareContent();
        if (shareContent != null) {
            stmt.bindString(9, shareContent);
        }
        String shareImg = entity.getShareImg();
        if (shareImg != null) {
            stmt.bindString(10, shareImg);
        }
        String shareType = entity.getShareType();
        if (shareType != null) {
            stmt.bindString(11, shareType);
        }
        Integer activityResourceType = entity.getActivityResourceType();
        if (activityResourceType != null) {
            stmt.bindLong(12, activityResourceType);
        }
        String activityResourceUrl = entity.getActivityResourceUrl();
        if (activityResourceUrl != null) {
            stmt.bindString(13, activityResourceUrl);
        }
        String referOriginalUrl = entity.getReferOriginalUrl();
        if (referOriginalUrl != null) {
            stmt.bindString(14, referOriginalUrl);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column, so there is nothing to read and the key is always null.
        return null;
    }

    @Override
    public ActivityBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, so a cursor may carry other
        // columns first; field i sits at offset + i. The isNull checks turn a NULL column into a
        // null field instead of whatever getString or getInt return for NULL.
        ActivityBean entity = new ActivityBean( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // activityName
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // referUrl
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // referType
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // activityImg
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // activityId
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // displayTime
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // isShare
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // shareTitle
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // shareContent
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // shareImg
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // shareType
                cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // activityResourceType
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // activityResourceUrl
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // referOriginalUrl
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ActivityBean entity, int offset) {
        // Uses the same column-to-field mapping as the constructing readEntity, but writes into an
        // existing object. Every field is overwritten, including with null.
        entity.setActivityName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setReferUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setReferType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setActivityImg(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setActivityId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDisplayTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsShare(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setShareTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setShareContent(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setShareImg(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setShareType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // A NULL ACTIVITY_RESOURCE_TYPE stays null here rather than becoming 0.
        entity.setActivityResourceType(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setActivityResourceUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setReferOriginalUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }

    /**
     * The row id SQLite gives the inserted row is dropped, because the entity has no field to keep
     * it in.
     */
    @Override
    protected final Void updateKeyAfterInsert(ActivityBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(ActivityBean entity) {
        return null;
    }

    /**
     * Because this always answers false, greenDAO's save treats every ActivityBean as new and
     * inserts it.
     */
    @Override
    public boolean hasKey(ActivityBean entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
