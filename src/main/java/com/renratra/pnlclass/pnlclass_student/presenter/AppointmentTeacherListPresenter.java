/*
 * Presenter for the teacher filter list that loads pages of teachers and the filter bar options,
 * reporting both to one IAppointmentTeacherView. The page counter is the only state shared between
 * calls: a refresh resets it and each successful load advances it.
 */
package com.renratra.pnlclass.pnlclass_student.presenter;

import com.renratra.pnlclass.pnlclass_student.bean.ChooseTeacherBean;
import com.renratra.pnlclass.pnlclass_student.bean.TeacherOptionBarBean;
import com.renratra.pnlclass.pnlclass_student.bean.response.ResponseBean;
import com.renratra.pnlclass.pnlclass_student.model.AppointmentTeacherListModel;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.ResponseCallbackTwo;
import com.renratra.pnlclass.pnlclass_student.view.iview.IAppointmentTeacherView;

import java.util.Map;

/**
 * 约课筛选 老师列表总逻辑
 */
public class AppointmentTeacherListPresenter {
    private IAppointmentTeacherView iAppointmentTeacherView;
    private AppointmentTeacherListModel appointmentTeacherListModel;

    /**
     * Next page to request. It stays at 0 until the first refresh sets it to 1.
     */
    private int page;

    public AppointmentTeacherListPresenter(IAppointmentTeacherView iAppointmentTeacherView) {
        this.iAppointmentTeacherView = iAppointmentTeacherView;
        appointmentTeacherListModel = new AppointmentTeacherListModel();
    }

    /**
     * 从数据分类栏获取筛选条件
     */
    public void getAppointmentTeacherList(final boolean isRefresh, Map params) {
        // For example, a refresh requests page 1 and on success moves to 2, so the next load-more
        // call asks for page 2. A failed load leaves page unchanged, so a retry asks for the same
        // page again.
        if (isRefresh){
            page = 1;
        }
        appointmentTeacherListModel.getAppointmentTeacher(page, params, new ResponseCallbackTwo() {
            @Override
            public void onResponseSuccess(ResponseBean responseBean) {
                // A response can arrive without failing yet still be unsuccessful. Only code
                // 500001002 is then shown; any other code leaves the view without a call.
                if (responseBean.isSuccess()) {
                    page++;
                    // isRefresh is passed on so the view knows which kind of load produced this
                    // list.
                    iAppointmentTeacherView.showCourseList(responseBean.getData(ChooseTeacherBean.class), isRefresh);

                } else if (responseBean.getCode() == 500001002) {
                    iAppointmentTeacherView.showLoadError("筛选项已更新");
                }
            }

            @Override
            public void onResponseFail(String msg) {
                iAppointmentTeacherView.showLoadError(msg);
            }
        });
    }

    /**
     * 筛选选项 教学方式列表+时间栏
     */
    public void getTempClassFilterInfo(String subjectId,String gradeId,String needCampus) {
        // The three filter arguments go to the model unchanged, and this request does not touch
        // the page counter.
        appointmentTeacherListModel.getTempClassFilterInfo(subjectId,gradeId,needCampus,new DataResponseCallback<TeacherOptionBarBean>() {
            @Override
            public void onResponseSuccess(TeacherOptionBarBean teacherOptionBarBean) {
                iAppointmentTeacherView.getTeacherOptionBar(teacherOptionBarBean);
            }

            @Override
            public void onResponseFail(String msg) {
                iAppointmentTeacherView.teacherOptionBarError(msg);
            }
        });
    }
}
