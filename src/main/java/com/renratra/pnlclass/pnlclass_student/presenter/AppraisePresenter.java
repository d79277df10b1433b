/*
 * Loads a class instance's teacher evaluation through the shared StudentModel and shows it in the
 * IAppraiseView given to the constructor. On failure the view is not told anything.
 */
package com.renratra.pnlclass.pnlclass_student.presenter;

import com.renratra.pnlclass.pnlclass_student.bean.AppraiseBean;
import com.renratra.pnlclass.pnlclass_student.model.StudentModel;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.view.iview.IAppraiseView;

/**
 * 课程评价
 */
public class AppraisePresenter {

    private IAppraiseView iAppraiseView;

    public AppraisePresenter(IAppraiseView iAppraiseView) {
        this.iAppraiseView = iAppraiseView;
    }

    /**
     * Each call starts a new request. Nothing is cached, so repeated calls fetch again.
     */
    public void getAppraise(String wx_class_instance_id) {
        StudentModel.getInstance().getClassTeacherEvaluation(wx_class_instance_id, new DataResponseCallback<AppraiseBean>() {
            @Override
            public void onResponseSuccess(AppraiseBean appraiseBean) {
                iAppraiseView.showAppraiseData(appraiseBean);
            }

            @Override
            public void onResponseFail(String msg) {


            }
        });
    }
}
