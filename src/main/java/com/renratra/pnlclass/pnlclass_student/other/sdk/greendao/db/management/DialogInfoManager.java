/*
 * Manager for ActivityBean records, built on BaseDao with the caller's context; DaoUtils creates
 * the shared instance with the application context.
 */
package com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.management;

import android.content.Context;

import com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.entity.ActivityBean;

import java.util.Date;
import java.util.List;

/**
 * 活动操作类
 */

public class DialogInfoManager extends BaseDao<ActivityBean> {

    public DialogInfoManager(Context context) {
        super(context);
    }

    public void update() {
    }

    public List<ActivityBean> getDialogInfoBeans(Date date, int activityResourceType) {
        return null;
    }

    public ActivityBean getDialogInfoBean(String activityId) {
        return null;
    }

    public void deleteByName(List<ActivityBean> activityBeanList) {
    }
}
