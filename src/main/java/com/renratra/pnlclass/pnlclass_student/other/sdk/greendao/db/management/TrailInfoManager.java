/*
 * Looks up and inserts TrailInfoBean records through the session's TrailInfoBeanDao and the
 * inherited BaseDao insert helper; DaoUtils keeps the shared instance.
 */
package com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.management;

import android.content.Context;

import com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.DBManage.TrailInfoBeanDao;
import com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.entity.TrailInfoBean;

/**
 * 登录信息管理类
 */

public class TrailInfoManager extends BaseDao<TrailInfoBean> {



    public TrailInfoManager(Context context){
        super(context);
    }



    /**
     * 根据课程ID查询信息
     * @return
     */
    public TrailInfoBean getTrainInfoBean(String classId) {
        try {
            // unique() throws when several rows share the ClassId. The catch returns null for
            // that, for no match and for any other failure, so a null result alone does not tell
            // these cases apart.
            TrailInfoBean trailInfoBean =
                    daoSession.getTrailInfoBeanDao()
                    .queryBuilder()
                    .where(TrailInfoBeanDao.Properties.ClassId.eq(classId))
                    .build()
                    .unique();
            return trailInfoBean;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 插入登陆信息
     * @param trailInfoBean
     */
    public void insertTrail(TrailInfoBean trailInfoBean){
        insertObject(trailInfoBean);
    }

}
