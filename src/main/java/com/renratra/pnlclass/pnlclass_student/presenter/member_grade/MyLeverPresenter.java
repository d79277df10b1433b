/*
 * Relays three remote lookups to a view. Each method asks a shared model singleton for one bean
 * and passes the result to the view's succeed callback, or the failure message to its error
 * callback. The presenter keeps no state of its own, so one instance can serve any number of
 * calls.
 */
package com.renratra.pnlclass.pnlclass_student.presenter.member_grade;

import com.renratra.pnlclass.pnlclass_student.bean.RecommendTaskBean;
import com.renratra.pnlclass.pnlclass_student.bean.grade.BenfitInfoBean;
import com.renratra.pnlclass.pnlclass_student.bean.grade.MyLevelBean;
import com.renratra.pnlclass.pnlclass_student.model.StudentModel;
import com.renratra.pnlclass.pnlclass_student.model.UserModel;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.view.iview.IBaseView;

public class MyLeverPresenter {

    public void getMyLevel(final IBaseView<MyLevelBean> iBaseView){
        StudentModel.getInstance().getMyLevel(new DataResponseCallback<MyLevelBean>() {
            @Override
            public void onResponseSuccess(MyLevelBean bean) {
                // The bean goes to the view exactly as received, with no null check, so the view
                // has to handle whatever the model delivers.
                iBaseView.succeed(bean);
            }

            @Override
            public void onResponseFail(String msg) {
                iBaseView.error(msg);
            }
        });
    }

    public void getBenfitInfo(final IBaseView<BenfitInfoBean> iBaseView){
        StudentModel.getInstance().getBenifitInfo(new DataResponseCallback<BenfitInfoBean>() {
            @Override
            public void onResponseSuccess(BenfitInfoBean bean) {
                iBaseView.succeed(bean);
            }

            @Override
            public void onResponseFail(String msg) {
                iBaseView.error(msg);
            }
        });
    }

    public void GetTaskRecommend(final IBaseView<RecommendTaskBean> iBaseView){
        // Unlike the two level calls, this one goes through UserModel instead of StudentModel, but
        // reaches the view the same way.
        UserModel.getInstance().getTaskRecommend(new DataResponseCallback<RecommendTaskBean>() {
            @Override
            public void onResponseSuccess(RecommendTaskBean bean) {
                iBaseView.succeed(bean);
            }

            @Override
            public void onResponseFail(String msg) {
                iBaseView.error(msg);
            }
        });
    }
}
