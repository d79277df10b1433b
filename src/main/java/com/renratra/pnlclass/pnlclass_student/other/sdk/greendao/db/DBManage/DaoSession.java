/*
 * Holds one DAO per entity for a single session. The constructor copies each DAO config from the
 * master's map, gives the copy its own identity scope, builds the DAO on it and registers it under
 * its entity class so the session's generic calls reach it. clear empties those scopes. Objects
 * loaded through two different sessions are therefore cached separately.
 */
package com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.DBManage;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.entity.ActivityBean;
import com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.entity.TrailInfoBean;
import com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.entity.VideoInfoBean;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig activityBeanDaoConfig;
    private final DaoConfig trailInfoBeanDaoConfig;
    private final DaoConfig videoInfoBeanDaoConfig;

    private final ActivityBeanDao activityBeanDao;
    private final TrailInfoBeanDao trailInfoBeanDao;
    private final VideoInfoBeanDao videoInfoBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // clone leaves the master's config untouched, so each session has its own scope. A class
        // missing from the map makes get return null, and the constructor throws.
        activityBeanDaoConfig = daoConfigMap.get(ActivityBeanDao.class).clone();
        activityBeanDaoConfig.initIdentityScope(type);

        trailInfoBeanDaoConfig = daoConfigMap.get(TrailInfoBeanDao.class).clone();
        trailInfoBeanDaoConfig.initIdentityScope(type);

        videoInfoBeanDaoConfig = daoConfigMap.get(VideoInfoBeanDao.class).clone();
        videoInfoBeanDaoConfig.initIdentityScope(type);

        activityBeanDao = new ActivityBeanDao(activityBeanDaoConfig, this);
        trailInfoBeanDao = new TrailInfoBeanDao(trailInfoBeanDaoConfig, this);
        videoInfoBeanDao = new VideoInfoBeanDao(videoInfoBeanDaoConfig, this);

        // registerDao lets generic calls such as insertOrReplace(object) find the right DAO from
        // the object's class.
        registerDao(ActivityBean.class, activityBeanDao);
        registerDao(TrailInfoBean.class, trailInfoBeanDao);
        registerDao(VideoInfoBean.class, videoInfoBeanDao);
    }

    /**
     * Empties the cached entities of all three DAOs, so later loads build fresh objects from the
     * database.
     */
    public void clear() {
        activityBeanDaoConfig.clearIdentityScope();
        trailInfoBeanDaoConfig.clearIdentityScope();
        videoInfoBeanDaoConfig.clearIdentityScope();
    }

    public ActivityBeanDao getActivityBeanDao() {
        return activityBeanDao;
    }

    public TrailInfoBeanDao getTrailInfoBeanDao() {
        return trailInfoBeanDao;
    }

    public VideoInfoBeanDao getVideoInfoBeanDao() {
        return videoInfoBeanDao;
    }

}
