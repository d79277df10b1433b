/*
 * Wraps greenDAO queries on the video table: lookups by video id or address, an existence check,
 * and inserts, listing and clearing that delegate to the inherited BaseDao helpers. Lookups go
 * through the session's VideoInfoBeanDao and swallow any exception, so callers get null or false
 * instead of an error.
 */
package com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.VideoManager;

import android.content.Context;

import com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.DBManage.VideoInfoBeanDao;
import com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.entity.VideoInfoBean;
import com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.management.BaseDao;

import java.util.List;

/**
 * 视频管理
 */

public class VideoInfoManager extends BaseDao<VideoInfoBean> {


    public VideoInfoManager(Context context){
        super(context);
    }
    /**
     * 根据videoid查询
     * @param videoId
     * @return
     */
    public VideoInfoBean getVideoInfoBean(int videoId){
        try {
            // unique() returns null when no row matches and throws when more than one does. The
            // catch turns both that throw and any other failure into null, so duplicate VideoID
            // rows read the same as no row.
            VideoInfoBean videoInfoBean =
                    daoSession.getVideoInfoBeanDao().queryBuilder().where(VideoInfoBeanDao.Properties.VideoID.eq(videoId)).
                            build().
                            unique();
            return videoInfoBean;
        }catch (Exception e){
            return null;
        }
    }

    /**
     * 根据地址查询信息
     * @param videoAddress
     * @return
     */
    public VideoInfoBean GetInfoByAddress(String videoAddress){
        try {
            // Same unique()-and-catch pattern, so two rows with the same address also give null.
            VideoInfoBean videoInfoBean =
                    daoSession.getVideoInfoBeanDao().queryBuilder().where(VideoInfoBeanDao.Properties.VideoAddress.eq(videoAddress)).
                            build().
                            unique();
            return videoInfoBean;
        }catch (Exception e){
            return null;
        }
    }
    /**
     * 插入视频信息
     * @param videoInfoBean
     */
    public void insertVideo(VideoInfoBean videoInfoBean){
        insertObject(videoInfoBean);
    }
    /**
     * 插入数据
     * */
    public Boolean insertData(List<VideoInfoBean> list) {
        return insertMultObject(list);
    }

    /**
     * 查询所有视频信息
     * @return
     */
    public List<VideoInfoBean> queryAllVideo(){
        return QueryAll(VideoInfoBean.class);
    }

    /**
     * 清空所有存放的视频信息
     * @return
     */
    public Boolean deleteAll(){
        // Calls the inherited deleteAll(Class) overload, not this method, since the parameter
        // lists differ.
        return deleteAll(VideoInfoBean.class);
    }

    /**
     * 根据视频Id查询是否已经存在
     * @param classId
     * @return
     */
    public Boolean queryData(int classId){
        try {
            // Returns true only when exactly one row has this VideoID; no match, several matches
            // or any exception all give false.
            Boolean isHave = false;
            VideoInfoBean videoInfoBean = daoSession.getVideoInfoBeanDao().queryBuilder()
                    .where(VideoInfoBeanDao.Properties.VideoID.eq(classId))
                    .build()
                    .unique();
            if (videoInfoBean!=null){
                isHave = true;
            }
            return isHave;
        }catch (Exception e){
            return false;
        }
    }
}
