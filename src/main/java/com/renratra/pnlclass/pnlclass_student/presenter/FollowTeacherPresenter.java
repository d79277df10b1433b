/*
 * Passes the followed-teacher list request and the follow action to the presenter's own
 * FollwedTeacherModel. It relays each outcome to an IBaseModel callback from the caller. Both
 * methods forward success payloads and failure messages unchanged, and the presenter keeps no
 * state beyond the model instance.
 */
package com.renratra.pnlclass.pnlclass_student.presenter;

import com.renratra.pnlclass.pnlclass_student.bean.ConcernedTeacherInfoBean;
import com.renratra.pnlclass.pnlclass_student.bean.FocusTeacherListBean;
import com.renratra.pnlclass.pnlclass_student.model.FollwedTeacherModel;
import com.renratra.pnlclass.pnlclass_student.model.imodel.IBaseModel;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;

/**
 * 描    述：我关注的老师列表的presenter
 */

public class FollowTeacherPresenter {

    /**
     * One model is created per presenter and shared by both requests.
     */
    private FollwedTeacherModel follwedTeacherModel =new FollwedTeacherModel();

    /**
     * Results go to an IBaseModel rather than a view interface. The list bean and the failure
     * message pass through untouched.
     */
    public void getFollwedTeacherList(final IBaseModel<FocusTeacherListBean> iBaseModel){
        follwedTeacherModel.getFollwedTeacherList(new DataResponseCallback<FocusTeacherListBean>() {
            @Override
            public void onResponseSuccess(FocusTeacherListBean focusTeacherListBean) {
                iBaseModel.succeed(focusTeacherListBean);
            }

            @Override
            public void onResponseFail(String errorMessage) {
                iBaseModel.error(errorMessage);
            }
        });
    }

    /**
     * 关注老师
     */
    public void follwedTeacher(ConcernedTeacherInfoBean concernedTeacherInfoBean,final IBaseModel<String> iBaseModel){
        // The server's String reply is passed on as is, and its content is not inspected here.
        follwedTeacherModel.follwedTeacher(concernedTeacherInfoBean, new DataResponseCallback<String>() {
            @Override
            public void onResponseSuccess(String s) {
                iBaseModel.succeed(s);
            }

            @Override
            public void onResponseFail(String errorMessage) {
                iBaseModel.error(errorMessage);
            }
        });
    }
}
