/*
 * Presenter for the teacher and booking screens that sends each request through one
 * AppointmentTeacherListModel created in the constructor. Every method takes a parameter map and
 * an IBaseModel callback, then wraps that callback in a DataResponseCallback. A success bean
 * therefore reaches succeed and a failure message reaches error without changes. Only the teacher
 * info request adds data of its own: two values read from the app config file. No state is kept
 * between calls beyond the shared model.
 */
package com.renratra.pnlclass.pnlclass_student.presenter;

import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.AppointmentConfirmBean;
import com.renratra.pnlclass.pnlclass_student.bean.CommentAggretationBean;
import com.renratra.pnlclass.pnlclass_student.bean.EvaluationTeacherBean;
import com.renratra.pnlclass.pnlclass_student.bean.TeacherClassEndingBean;
import com.renratra.pnlclass.pnlclass_student.bean.TeacherDetailsBean;
import com.renratra.pnlclass.pnlclass_student.bean.TeacherInfoBean;
import com.renratra.pnlclass.pnlclass_student.model.AppointmentTeacherListModel;
import com.renratra.pnlclass.pnlclass_student.model.imodel.IBaseModel;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFileImpl;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;

import java.util.Map;

/** 学生约用户课程列表
 */

public class AppointmentClassPresenter {

    /**
     * Single model shared by all six requests of this presenter.
     */
    private AppointmentTeacherListModel appointmentTeacherListModel;

    public AppointmentClassPresenter() {
        appointmentTeacherListModel = new AppointmentTeacherListModel();
    }

    /**
     * 教师信息
     * @param param1
     * @param iBaseModel
     */
    public void getTeacherInfo(Map param1, final IBaseModel<TeacherInfoBean> iBaseModel) {
        // This writes into the caller's map, so the same map passed again still carries these
        // keys. Concatenating with an empty string turns a null setting into the text "null".
        param1.put("hasFixedClass", "" + AppConfigFileImpl.getStringParams(UIApplication.getInstance(), "HasFixedClass"));
        // Both values are read from the config at call time, so a changed setting shows up on the
        // next request without rebuilding the presenter.
        param1.put("payStatus", "" + AppConfigFileImpl.getStringParams(UIApplication.getInstance(), "payStatus"));

        appointmentTeacherListModel.getTeacherInfo(param1, new DataResponseCallback<TeacherInfoBean>() {
            @Override
            public void onResponseSuccess(TeacherInfoBean responseBean) {
                iBaseModel.succeed(responseBean);
            }

            @Override
            public void onResponseFail(String msg) {
                iBaseModel.error(msg);
            }
        });
    }

    /**
     * 教师详情
     */
    public void getAppointmentTeacherDetail(Map param, final IBaseModel<TeacherDetailsBean> iBaseView) {
        // The map goes to the model untouched. Unlike getTeacherInfo, no config values are added
        // here.
        appointmentTeacherListModel.getAppointmentTeacherDetail(param, new DataResponseCallback<TeacherDetailsBean>() {
            @Override
            public void onResponseSuccess(TeacherDetailsBean responseBean) {
                iBaseView.succeed(responseBean);
            }

            @Override
            public void onResponseFail(String msg) {
                iBaseView.error(msg);
            }
        });
    }

    /**
     * 约课确认页
     */
    public void appointmentConfirm(Map param, final IBaseModel<AppointmentConfirmBean> responseBean) {
        // Unlike the other requests here, this one uses the model's post method. The outer
        // callback is named responseBean and the inner bean responseBean1, so the two stay
        // distinct inside the anonymous class.
        appointmentTeacherListModel.postAppointmentConfirm(param, new DataResponseCallback<AppointmentConfirmBean>() {
            @Override
            public void onResponseSuccess(AppointmentConfirmBean responseBean1) {
                responseBean.succeed(responseBean1);
            }

            @Override
            public void onResponseFail(String msg) {
                responseBean.error(msg);
            }
        });
    }

    /**
     * 获取用户评价
     */
    public void getStudentComment(Map param, final IBaseModel<EvaluationTeacherBean> responseBean) {
        // The result type here is EvaluationTeacherBean, and it is passed to succeed as received.
        appointmentTeacherListModel.getStudentComment(param, new DataResponseCallback<EvaluationTeacherBean>() {
            @Override
            public void onResponseSuccess(EvaluationTeacherBean responseBean1) {
                responseBean.succeed(responseBean1);
            }

            @Override
            public void onResponseFail(String msg) {
                responseBean.error(msg);
            }

        });
    }

    /**
     * 获取评价聚合
     */
    public void getCommentAggretation(Map param, final IBaseModel<CommentAggretationBean> responseBean) {
        // The aggregate comment data comes back as a CommentAggretationBean and goes to succeed
        // unchanged. A failure message goes to error.
        appointmentTeacherListModel.getCommentAggretation(param, new DataResponseCallback<CommentAggretationBean>() {
            @Override
            public void onResponseSuccess(CommentAggretationBean responseBean1) {
                responseBean.succeed(responseBean1);
            }

            @Override
            public void onResponseFail(String msg) {
                responseBean.error(msg);
            }
        });
    }

    /**
     * 获取答疑录音答疑图片
     */
    public void getTeacherClassEndingDetail(Map param, final IBaseModel<TeacherClassEndingBean> responseBean) {
        // The class-ending detail, named in the javadoc as recordings and pictures, is delivered
        // as one TeacherClassEndingBean. Any failure text reaches error as is.
        appointmentTeacherListModel.getTeacherClassEndingDetail(param, new DataResponseCallback<TeacherClassEndingBean>() {
            @Override
            public void onResponseSuccess(TeacherClassEndingBean responseBean1) {
                responseBean.succeed(responseBean1);
            }

            @Override
            public void onResponseFail(String msg) {
                responseBean.error(msg);
            }

        });
    }

}
