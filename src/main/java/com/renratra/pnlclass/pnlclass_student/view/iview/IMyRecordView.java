/*
 * Callbacks that give a view the student record list bean or a load-failure signal.
 */
package com.renratra.pnlclass.pnlclass_student.view.iview;

import com.renratra.pnlclass.pnlclass_student.bean.StudentRecordInfoListBean;

public interface IMyRecordView {
    void showRecordList(StudentRecordInfoListBean studentRecordInfoListBean);
    void showLoadFail();
}
