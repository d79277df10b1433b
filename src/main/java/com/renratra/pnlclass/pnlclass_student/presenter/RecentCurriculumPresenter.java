/*
 * Implements IRecentAdapterInterface for the recent-course detail screen. Requests go through the
 * StudentModel singleton, and each outcome goes to the IRecentDetailView given at construction.
 * GetRecent loads one session's details and ImportMark posts a class mark request, and each
 * success and each failure maps to its own view method.
 */
package com.renratra.pnlclass.pnlclass_student.presenter;

import com.renratra.pnlclass.pnlclass_student.bean.RecentCurriculum;
import com.renratra.pnlclass.pnlclass_student.model.StudentModel;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.presenter.ipresenter.IRecentAdapterInterface;
import com.renratra.pnlclass.pnlclass_student.view.iview.IRecentDetailView;

public class RecentCurriculumPresenter implements IRecentAdapterInterface {
    /**
     * This field has the same name as its interface type. Java resolves an expression name to the
     * variable first, so IRecentDetailView.showRecentDetail below calls a method on this field.
     */
    private IRecentDetailView IRecentDetailView;

    public RecentCurriculumPresenter(IRecentDetailView IRecentDetailView) {
        this.IRecentDetailView = IRecentDetailView;
    }

    @Override
    public void GetRecent(String sessionId) {
        // The callbacks call the view without a null check, so the view must still be set when the
        // response arrives.
        StudentModel.getInstance().postRecentCurriculum(sessionId, new DataResponseCallback<RecentCurriculum>() {
            @Override
            public void onResponseSuccess(RecentCurriculum recentCurriculum) {
                IRecentDetailView.showRecentDetail(recentCurriculum);
            }

            @Override
            public void onResponseFail(String errorStr) {
                IRecentDetailView.showLoadFail(errorStr);
            }
        });
    }

    @Override
    public void ImportMark(String classFrom, String classTo, String mdUsrckOut) {
        // The three arguments are forwarded as given, and the model's success String is passed to
        // importSuccess.
        StudentModel.getInstance().postClassMark(classFrom, classTo, mdUsrckOut, new DataResponseCallback<String>() {
            @Override
            public void onResponseSuccess(String success) {
                IRecentDetailView.importSuccess(success);
            }

            @Override
            public void onResponseFail(String errorStr) {
                IRecentDetailView.importFail(errorStr);
            }
        });
    }
}
