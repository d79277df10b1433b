/*
 * Fetches points data through the shared StudentModel instance: point time data, a ranged and
 * paged list of point records, and the points profile. Each request has its own success and
 * failure methods on the IpointDetailView held from construction. The three requests share no
 * state besides that view.
 */
package com.renratra.pnlclass.pnlclass_student.presenter;

import com.renratra.pnlclass.pnlclass_student.bean.PointDetailBean;
import com.renratra.pnlclass.pnlclass_student.bean.PointProfileBean;
import com.renratra.pnlclass.pnlclass_student.bean.PointsTimeBean;
import com.renratra.pnlclass.pnlclass_student.model.StudentModel;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.view.iview.IpointDetailView;

public class MusicDetialPresenter {
    private IpointDetailView iPointView;

    public MusicDetialPresenter(IpointDetailView iPointView) {
        this.iPointView = iPointView;
    }
    //获取积分时间
    public void GetTime(){
        // The bean goes to the view without a null check, and the failure text is passed on
        // unchanged.
        StudentModel.getInstance().getPointTime(new DataResponseCallback<PointsTimeBean>() {
            @Override
            public void onResponseSuccess(PointsTimeBean message) {
                iPointView.showSuccess(message);


            }

            @Override
            public void onResponseFail(String errMsg) {
                iPointView.showFail(errMsg);
            }
        });
    }
    //积分详情
    public void GetPointDetail(String symbol,String rangeStartTime,String rangeEndTime,String pageNo,String pageSize){
        // All five arguments are strings handed to the model exactly as given, including pageNo
        // and pageSize. Paging is therefore tracked by the caller, not by this presenter.
        StudentModel.getInstance().getPointDetail(symbol, rangeStartTime, rangeEndTime, pageNo, pageSize, new DataResponseCallback<PointDetailBean>() {
            @Override
            public void onResponseSuccess(PointDetailBean message) {
                iPointView.showPointDetailSuccess(message);
            }

            @Override
            public void onResponseFail(String errMsg) {
                iPointView.showPointDetailFail(errMsg);
            }
        });
    }
    //获取积分概况
    public void GetPointProfile(){
        StudentModel.getInstance().getPointProfile(new DataResponseCallback<PointProfileBean>() {
            @Override
            public void onResponseSuccess(PointProfileBean message) {
                iPointView.PointProfileSuccess(message);
            }

            @Override
            public void onResponseFail(String errMsg) {
                iPointView.PointProfileFail(errMsg);
            }
        });
    }
}
