/*
 * Cancellation requests: a list by student id, a cancel by lesson id, and a confirm call taking
 * two ids plus a selection string and an edit text string.
 */
package com.renratra.pnlclass.pnlclass_student.view.iview;

//取消课程
public interface ICancelCouresPresenter {
    void getCanCelCouresList(String studentId);

    void postCancelCoures(String lessonId);

    void postCancelCouresConConfirm(String mId, String mStudentId,String cancelSelect,String cancelEdit);
}
