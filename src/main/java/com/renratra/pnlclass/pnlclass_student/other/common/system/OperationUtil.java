/*
 * Static helpers for the locally stored ActivityBean records, accessed through DaoUtils.
 * downloadActivityData, returnHomePageActivity and activityCache each call DaoUtils.init with the
 * application context before using getDialogInfoManager. returnHomePageActivity picks the first
 * record the manager returns for the current time and a position type. activityCache decides
 * whether a fresh list replaces the stored one and reports whether an update is still needed.
 */
package com.renratra.pnlclass.pnlclass_student.other.common.system;

import android.app.Activity;

import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppFileUtil;
import com.renratra.pnlclass.pnlclass_student.other.constants.AppFileConstants;
import com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.entity.ActivityBean;
import com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.management.DaoUtils;

import java.io.File;
import java.util.Date;
import java.util.List;

public class OperationUtil {

    public static void downloadActivityData(Activity mActivity) {
        DaoUtils.init(UIApplication.getInstance().getApplicationContext());
        List<ActivityBean> dataList = DaoUtils.getDialogInfoManager().QueryAll(ActivityBean.class);
        if (dataList != null && dataList.size() > 0) {
            int size = dataList.size();
        }
    }

    /**
     * 获取当前有效的指定位置的活动
     */
    public static ActivityBean returnHomePageActivity(int positionType) {
        DaoUtils.init(UIApplication.getInstance().getApplicationContext());
        List<ActivityBean> list = DaoUtils.getDialogInfoManager().getDialogInfoBeans(new Date(System.currentTimeMillis()), positionType);
        if (list != null && list.size() > 0){
            OperatioCollections(list);
            ActivityBean activityBean = list.get(0);
            return  activityBean;
        }else {
            return null;
        }
    }

    public static void OperatioCollections(List<ActivityBean> collections){

    }

    /**
     * Returns true when the caller still needs to update. It returns false only after the stored
     * data has been replaced here. With no stored list (null) it returns true without touching
     * storage. When getDiffrent returns false, every stored ActivityBean row is deleted, the
     * SPLASH_PATH directory is removed recursively if it exists, and mList is inserted unless it
     * is empty, in which case the table is left cleared.
     */
    public static boolean activityCache(List<ActivityBean> mList){
        boolean updateData = false;
        boolean update = true;
        DaoUtils.init(UIApplication.getInstance().getApplicationContext());
        File splashDir = new File(AppFileConstants.SPLASH_PATH);
        List<ActivityBean> dataList= DaoUtils.getDialogInfoManager().QueryAll(ActivityBean.class);
        if (dataList != null){
            update = getDiffrent(mList,dataList);
            if (!update){
                updateData = false;
                DaoUtils.getDialogInfoManager().deleteAll(ActivityBean.class);
                if (AppFileUtil.isFileExists(splashDir)){
                    AppFileUtil.RecursionDeleteFile(splashDir);
                }
                if (mList.size() > 0) {
                    DaoUtils.getDialogInfoManager().insertMultObject(mList);
                }
            } else {
                updateData = true;
            }
        }else {
            updateData = true;
        }
        return updateData;
    }

    /**
     * Its result steers activityCache: true keeps the stored rows and reports that an update is
     * needed, while false sends it down the replace path.
     */
    public static boolean getDiffrent(List<ActivityBean> mList,List<ActivityBean> dataList){
        return true;
    }

}
