/*
 * Passes two StudentModel requests to the caller's IBaseView: the growth-value detail list and the
 * point-time data. Success beans and failure messages are forwarded unchanged, and the presenter
 * holds no state between calls.
 */
package com.renratra.pnlclass.pnlclass_student.presenter;

import com.renratra.pnlclass.pnlclass_student.bean.PointsTimeBean;
import com.renratra.pnlclass.pnlclass_student.bean.grade.GrowthValueDetailListBean;
import com.renratra.pnlclass.pnlclass_student.model.StudentModel;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.view.iview.IBaseView;

import java.util.HashMap;

public class GrowthValueDetailPresenter {

    /**
     * The request map goes to the model as is, so any paging or filter keys come from the caller.
     * This method adds none.
     */
    public void getGrowthValueDetailList(HashMap<String, String> request,final IBaseView<GrowthValueDetailListBean> iBaseView){
        StudentModel.getInstance().getGrowthValueDetailList(request, new DataResponseCallback<GrowthValueDetailListBean>() {
            @Override
            public void onResponseSuccess(GrowthValueDetailListBean growthValueDetailListBean) {
                // The bean is forwarded without a null check, so an empty body still arrives
                // through succeed.
                iBaseView.succeed(growthValueDetailListBean);
            }

            @Override
            public void onResponseFail(String errorMessage) {
                iBaseView.error(errorMessage);
            }
        });
    }

    /**
     * Takes no parameters. The view gets either the PointsTimeBean or the failure message.
     */
    public void getPointTime(final IBaseView<PointsTimeBean> iBaseView){
        StudentModel.getInstance().getPointTime(new DataResponseCallback<PointsTimeBean>() {
            @Override
            public void onResponseSuccess(PointsTimeBean pointsTimeBean) {
                iBaseView.succeed(pointsTimeBean);
            }

            @Override
            public void onResponseFail(String errorMessage) {
                iBaseView.error(errorMessage);
            }
        });
    }
}
