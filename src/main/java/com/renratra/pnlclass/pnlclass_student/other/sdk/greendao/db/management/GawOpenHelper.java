/*
 * Opens the app's greenDAO database. On a schema version change it migrates the ActivityBean,
 * VideoInfoBean and TrailInfoBean tables rather than only dropping and recreating them, which
 * DevOpenHelper's own upgrade would do.
 */
package com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.management;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.DBManage.ActivityBeanDao;
import com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.DBManage.DaoMaster;
import com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.DBManage.TrailInfoBeanDao;
import com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.DBManage.VideoInfoBeanDao;

import org.greenrobot.greendao.database.Database;

/**
 * 数据库升级类
 */

public class GawOpenHelper extends DaoMaster.DevOpenHelper {


    public GawOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }
    /**
     * 重写该方法,通过MigrationHelper迁移各表数据完成数据库升级
     * @param db
     * @param oldVersion
     * @param newVersion
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // MigrationHelper calls back into this listener to drop and rebuild the tables through
        // DaoMaster, carrying the rows of the listed DAO classes across. oldVersion and newVersion
        // are not consulted, so every upgrade runs the same migration.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }
           @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, ActivityBeanDao.class,VideoInfoBeanDao.class,TrailInfoBeanDao.class);
    }
}
