/*
 * Cancellation view callbacks: the cancellable course list as a CancelCourseBean, two results that
 * both arrive as DoClassCancelBean, and an error message.
 */
package com.renratra.pnlclass.pnlclass_student.view.iview;

import com.renratra.pnlclass.pnlclass_student.bean.CancelCourseBean;
import com.renratra.pnlclass.pnlclass_student.bean.DoClassCancelBean;

//取消课程
public interface ICanCelCouresView {
    void showCancelCouresList(CancelCourseBean cancelCourseBean);

    void getCancelCouresState(DoClassCancelBean doClassCancelBean);
    void getCancelCouresConfirm(DoClassCancelBean doClassCancelBean);

    void showLevelError(String message);

}
