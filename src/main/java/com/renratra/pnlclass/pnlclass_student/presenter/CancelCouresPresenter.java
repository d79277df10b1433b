/*
 * Sends a class's cancel requests through the shared StudentModel instance and reports each
 * asynchronous outcome back to the one view given at construction. Three requests share that view:
 * loading the list of cancellable items, a first cancel step, and a confirm step carrying the
 * cancel details. Every failure of the three goes to the same showLevelError method, so that call
 * does not tell the view which request failed. A success whose body is null gets no callback at
 * all.
 */
package com.renratra.pnlclass.pnlclass_student.presenter;

import com.renratra.pnlclass.pnlclass_student.bean.CancelCourseBean;
import com.renratra.pnlclass.pnlclass_student.bean.DoClassCancelBean;
import com.renratra.pnlclass.pnlclass_student.model.StudentModel;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.view.iview.ICanCelCouresView;
import com.renratra.pnlclass.pnlclass_student.view.iview.ICancelCouresPresenter;

public class CancelCouresPresenter implements ICancelCouresPresenter {

    /**
     * The only state. It is set once in the constructor and read from every response callback,
     * which may run after the calling method has returned.
     */
    private ICanCelCouresView iCanCelCouresView;

    public CancelCouresPresenter(ICanCelCouresView iCanCelCouresView) {
        this.iCanCelCouresView = iCanCelCouresView;

    }

    @Override
    public void getCanCelCouresList(String classId) {
        // The result arrives in the callback rather than as a return value. A null bean leaves the
        // view untouched.
        StudentModel.getInstance().getCancelList(classId, new DataResponseCallback<CancelCourseBean>() {
            @Override
            public void onResponseSuccess(CancelCourseBean mData) {
                if (mData != null) {
                    iCanCelCouresView.showCancelCouresList(mData);
                }
            }

            @Override
            public void onResponseFail(String errorInfo) {
                if (iCanCelCouresView != null) {
                    iCanCelCouresView.showLevelError(errorInfo);
                }
            }
        });

    }

    @Override
    public void postCancelCoures(final String classId) {
        // Only the class id is sent here; the reason and its type are sent by
        // postCancelCouresConConfirm.
        StudentModel.getInstance().doClassCancel(classId, new DataResponseCallback<DoClassCancelBean>() {
            @Override
            public void onResponseSuccess(DoClassCancelBean mData) {
                if (mData != null) {
                    // The first step's reply goes to getCancelCouresState, kept apart from
                    // getCancelCouresConfirm used by the confirm step, so the view can tell the
                    // two replies apart.
                    iCanCelCouresView.getCancelCouresState(mData);
                }
            }

            @Override
            public void onResponseFail(String errorInfo) {
                if (iCanCelCouresView != null) {
                    iCanCelCouresView.showLevelError(errorInfo);
                }
            }
        });
    }

    @Override
    public void postCancelCouresConConfirm(String classId, String secondTime, String reason, String reasonType) {
        // The four strings are passed through as given; the presenter does not check any of them.
        StudentModel.getInstance().doClassCancelConfirm(classId, secondTime, reason, reasonType, new DataResponseCallback<DoClassCancelBean>() {
            @Override
            public void onResponseSuccess(DoClassCancelBean mData) {
                if (mData != null) {
                    iCanCelCouresView.getCancelCouresConfirm(mData);
                }
            }

            @Override
            public void onResponseFail(String errorInfo) {
                if (iCanCelCouresView != null) {
                    iCanCelCouresView.showLevelError(errorInfo);
                }
            }
        });
    }
}
