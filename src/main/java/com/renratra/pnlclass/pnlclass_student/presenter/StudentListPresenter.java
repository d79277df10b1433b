/*
 * Pages through a class list for the IClassListView given at construction, using the StudentModel
 * singleton. Both request methods share one page counter. A refresh resets it to 1, and each
 * successful response advances it by one. A failure leaves it unchanged, so the next call asks for
 * the same page again.
 */
package com.renratra.pnlclass.pnlclass_student.presenter;

import com.renratra.pnlclass.pnlclass_student.bean.StudentClassListBean;
import com.renratra.pnlclass.pnlclass_student.model.StudentModel;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.view.iview.IClassListView;

public class StudentListPresenter {

    /**
     * The counter stays 0 until a refresh sets it to 1, so a first call with refresh false
     * requests page 0.
     */
    private int page;
    private IClassListView iClassListView;

    public StudentListPresenter(IClassListView iClassListView) {
        this.iClassListView = iClassListView;
    }

    /**
     * 获取课程列表
     *
     * @param refresh     刷新 加载
     */
    public void getStudentCourseList(boolean refresh, int pageSize) {
        // For example, a refresh loads page 1 and, on success, sets page to 2; a later call
        // without refresh then loads page 2.
        if (refresh) {
            this.page = 1;
        }

        StudentModel.getInstance().getClassList(page, pageSize, new DataResponseCallback<StudentClassListBean>() {
            @Override
            public void onResponseSuccess(StudentClassListBean studentClassListBean) {
                page++;
                // The refresh flag is passed on so the view knows which kind of load this response
                // belongs to.
                iClassListView.showCourseList(studentClassListBean, refresh);
            }

            @Override
            public void onResponseFail(String errorString) {
                iClassListView.showLoadError(errorString);
            }
        });
    }

    /**
     * 获取30天课程列表
     *
     * @param refresh     刷新 加载
     */
    public void getThirtyClassList(boolean refresh, int pageSize) {
        // This method shares the counter with getStudentCourseList, so switching lists without a
        // refresh continues from the other list's page.
        if (refresh) {
            this.page = 1;
        }
        StudentModel.getInstance().getThirtyClassList(page, pageSize, new DataResponseCallback<StudentClassListBean>() {
            @Override
            public void onResponseSuccess(StudentClassListBean studentClassListBean) {
                page++;
                iClassListView.showCourseList(studentClassListBean, refresh);
            }

            @Override
            public void onResponseFail(String errorString) {
                iClassListView.showLoadError(errorString);
            }
        });
    }
}
