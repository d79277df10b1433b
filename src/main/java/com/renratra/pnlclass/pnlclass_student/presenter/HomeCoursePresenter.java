/*
 * Fetches the data for the home-page fragment from the StudentModel singleton. This covers an
 * activity ad for a type, the student's home data, the public notice, an activity's info by box id
 * and point-notice data. It also sends two one-way reports: an activity record and a click on the
 * medal list. The fetch methods hand their bean to the caller's IBaseView. Three of them turn a
 * null body into error with an empty message, so the view's error path covers both failed and
 * empty responses. The report methods take no view and only log what happened.
 */
package com.renratra.pnlclass.pnlclass_student.presenter;

import com.renratra.pnlclass.pnlclass_student.bean.ActivityInfoBean;
import com.renratra.pnlclass.pnlclass_student.bean.HomeDataBean;
import com.renratra.pnlclass.pnlclass_student.bean.HomeNotice;
import com.renratra.pnlclass.pnlclass_student.bean.home.HomeActivityAdBean;
import com.renratra.pnlclass.pnlclass_student.bean.home.HomeAddUserActivityRecord;
import com.renratra.pnlclass.pnlclass_student.bean.home.PointNoticeBean;
import com.renratra.pnlclass.pnlclass_student.model.StudentModel;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.view.iview.IBaseView;

/**
 * 描    述：首页里面fragment的presenter
 */

public class HomeCoursePresenter {

    /**
     * The type is passed through unchanged, and both outcomes are logged before the view is told.
     */
    public void getHomeActivity(int type, final IBaseView<HomeActivityAdBean> iBaseView){
        StudentModel.getInstance().getHomeActivityAd(type, new DataResponseCallback<HomeActivityAdBean>() {
            @Override
            public void onResponseSuccess(HomeActivityAdBean homeActivityAdBean) {
                AppLogUtil.i("getHomeActivity---------onResponseSuccess");
                iBaseView.succeed(homeActivityAdBean);
            }

            @Override
            public void onResponseFail(String errorMessage) {
                AppLogUtil.i("getHomeActivity---------onResponseFail:"+errorMessage);
                iBaseView.error(errorMessage);
            }
        });
    }

    /**
     * No view is involved, so the caller cannot learn whether the record was stored. Outcomes
     * appear only in the log.
     */
    public void homeAddUserActivityRecord(int isClick, int activityId) {
        StudentModel.getInstance().homeAddUserActivityRecord(isClick, activityId, new DataResponseCallback<HomeAddUserActivityRecord>() {
            @Override
            public void onResponseSuccess(HomeAddUserActivityRecord homeAddUserActivityRecord) {
               AppLogUtil.i("homeAddUserActivityRecord---onResponseSuccess");
            }

            @Override
            public void onResponseFail(String errorMessage) {
                AppLogUtil.i("homeAddUserActivityRecord---onResponseFail");
            }
        });
    }
    public  void getStudentHomeData(final  IBaseView<HomeDataBean> iBaseView){
        StudentModel.getInstance().getStudentHomeData(new DataResponseCallback<HomeDataBean>() {
            @Override
            public void onResponseSuccess(HomeDataBean homeDataBean) {
                // A null body counts as a failure with an empty message. An error callback with ""
                // therefore means the server answered with no data, while a non-empty message
                // means the request itself failed.
                if(homeDataBean != null){
                    iBaseView.succeed(homeDataBean);
                }else {
                    iBaseView.error("");
                }
            }
            @Override
            public void onResponseFail(String errorMessage) {
                iBaseView.error(errorMessage);
            }
        });
    }

    public void getHomePublicNotice(final IBaseView<HomeNotice> iBaseView){
        StudentModel.getInstance().getHomePublicNotice(new DataResponseCallback<HomeNotice>() {
            @Override
            public void onResponseSuccess(HomeNotice homeNotice) {
                // Applies the same null rule as getStudentHomeData, checked the other way round.
                if(homeNotice == null){
                    iBaseView.error("");
                }else {
                    iBaseView.succeed(homeNotice);
                }

            }

            @Override
            public void onResponseFail(String errorMessage) {
                iBaseView.error(errorMessage);
            }
        });
    }

    public void getActivityInfo(String boxId, final IBaseView<ActivityInfoBean> iBaseView){
        StudentModel.getInstance().getActivityInfo(boxId, new DataResponseCallback<ActivityInfoBean>() {
            @Override
            public void onResponseSuccess(ActivityInfoBean activityInfoBean) {
                // Applies the same null rule: an activity with no info reaches error("").
                if(activityInfoBean != null){
                    iBaseView.succeed(activityInfoBean);
                }else {
                    iBaseView.error("");
                }

            }

            @Override
            public void onResponseFail(String errorMessage) {
                iBaseView.error(errorMessage);
            }
        });
    }
    //获取积分数据
    public void getPointNotice(final IBaseView<PointNoticeBean> iBaseView){
        StudentModel.getInstance().getPointNotice(new DataResponseCallback<PointNoticeBean>() {
            @Override
            public void onResponseSuccess(PointNoticeBean pointNoticeBean) {
                // Unlike the three methods above, this one forwards a null bean to succeed as is.
                iBaseView.succeed(pointNoticeBean);
            }

            @Override
            public void onResponseFail(String errorMessage) {
                iBaseView.error(errorMessage);
            }
        });
    }

    //点击前往奖章列表上报
    public void clickMedalNotClickList() {
        // Called with no callback, so nothing comes back to the caller.
        StudentModel.getInstance().clickMedalNotClick();
    }
}
