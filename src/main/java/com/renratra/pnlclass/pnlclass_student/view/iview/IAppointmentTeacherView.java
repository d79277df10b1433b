/*
 * View callbacks for a teacher list with an isRefresh flag and for the teacher option bar, each
 * with its own error-message callback.
 */
package com.renratra.pnlclass.pnlclass_student.view.iview;

import com.renratra.pnlclass.pnlclass_student.bean.ChooseTeacherBean;
import com.renratra.pnlclass.pnlclass_student.bean.TeacherOptionBarBean;

public interface IAppointmentTeacherView {

    void showCourseList(ChooseTeacherBean chooseTeacherBean, boolean isRefresh);

    void showLoadError(String message);

    void getTeacherOptionBar(TeacherOptionBarBean teacherOptionBarBean);

    void teacherOptionBarError(String message);

}
