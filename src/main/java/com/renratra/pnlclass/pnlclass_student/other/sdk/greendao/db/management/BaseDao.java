/*
 * Gives entity managers shared insert, update, query and delete calls over one DaoSession per
 * process. The first constructor call opens the database and creates the session, and later calls
 * reuse it. Each helper catches any exception and logs it through AppLogUtil. deleteByID finds its
 * DAO from the entity type that the subclass names.
 */
package com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.management;

import android.content.Context;

import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.DBManage.DaoMaster;
import com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.DBManage.DaoSession;

import org.greenrobot.greendao.AbstractDao;

import java.lang.reflect.ParameterizedType;
import java.util.List;

/**
 * 数据库操作基类
 * All managers share one session on the database DB_NAME, opened through GawOpenHelper (which
 * migrates the tables on a schema upgrade). The helpers answer false/null instead of throwing.
 *
 * @param <T> the entity the subclass manages (the subclass names it: XxxManager extends BaseDao<Xxx>)
 */
public class BaseDao<T> {

    public static final String DB_NAME = "pnlclass_student.db";

    /**
     * Created once and shared by every manager in the process.
     */
    private static DaoSession sharedSession;

    /**
     * Each instance's reference to the shared session.
     */
    protected DaoSession daoSession;

    public BaseDao(Context context) {
        daoSession = session(context);
    }

    /**
     * synchronized so two threads building managers at the same moment cannot open two sessions.
     */
    private static synchronized DaoSession session(Context context) {
        if (sharedSession == null) {
            // The application context keeps the helper from holding on to whichever Activity or
            // Service asked first.
            GawOpenHelper helper = new GawOpenHelper(context.getApplicationContext(), DB_NAME, null);
            sharedSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return sharedSession;
    }

    /** 插入一条数据 */
    public boolean insertObject(T object) {
        try {
            // Replaces the row with the same key, or inserts a new one. An object whose class has
            // no registered DAO makes the session throw, which comes back as false.
            daoSession.insertOrReplace(object);
            return true;
        } catch (Exception e) {
            AppLogUtil.e("insertObject failed: " + e);
            return false;
        }
    }

    /** 在一个事务中插入多条数据 */
    public Boolean insertMultObject(final List<T> objects) {
        // A null or empty list returns false without touching the database.
        if (objects == null || objects.isEmpty()) {
            return false;
        }
        try {
            // All the inserts share one transaction: if any of them throws, none is kept and false
            // is returned.
            daoSession.runInTx(new Runnable() {
                @Override
                public void run() {
                    for (T object : objects) {
                        daoSession.insertOrReplace(object);
                    }
                }
            });
            return true;
        } catch (Exception e) {
            AppLogUtil.e("insertMultObject failed: " + e);
            return false;
        }
    }

    /** 按主键更新一条数据: the object must carry the key of its row. */
    public Boolean updateObject(T object) {
        try {
            // greenDAO throws when the object carries no key, and that comes back as false.
            daoSession.update(object);
            return true;
        } catch (Exception e) {
            AppLogUtil.e("updateObject failed: " + e);
            return false;
        }
    }

    /** 查询全部数据, or null when the query fails. */
    public List<T> QueryAll(Class<T> clazz) {
        try {
            // An empty table gives an empty list, not null, so a null result always means the
            // query failed.
            return daoSession.loadAll(clazz);
        } catch (Exception e) {
            AppLogUtil.e("QueryAll failed: " + e);
            return null;
        }
    }

    /** 删除表中全部数据 */
    public Boolean deleteAll(Class<T> clazz) {
        try {
            // Removes every row of the table mapped to clazz.
            daoSession.deleteAll(clazz);
            return true;
        } catch (Exception e) {
            AppLogUtil.e("deleteAll failed: " + e);
            return false;
        }
    }

    /** 按主键删除一条数据 of the subclass's entity. */
    @SuppressWarnings("unchecked")
    public Boolean deleteByID(Long id) {
        // A null id returns false without a database call.
        if (id == null) {
            return false;
        }
        try {
            // The cast is unchecked and assumes a Long key; the DAO is looked up by the subclass's
            // entity class.
            AbstractDao<T, Long> dao = (AbstractDao<T, Long>) daoSession.getDao(entityClass());
            dao.deleteByKey(id);
            return true;
        } catch (Exception e) {
            AppLogUtil.e("deleteByID failed: " + e);
            return false;
        }
    }

    @SuppressWarnings("unchecked")
    private Class<T> entityClass() {
        // Reads the type argument from the direct superclass, so a class declared as extending
        // BaseDao<Xxx> yields Xxx.class. When the direct superclass is not a parameterized type,
        // the cast throws, and deleteByID returns false.
        return (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
