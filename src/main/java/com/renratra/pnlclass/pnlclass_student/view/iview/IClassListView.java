/*
 * Class list screen on top of IActivity: receives a StudentClassListBean with an isRefresh flag,
 * or a load error message.
 */
package com.renratra.pnlclass.pnlclass_student.view.iview;

import com.renratra.pnlclass.pnlclass_student.bean.StudentClassListBean;

/**
 * ClassList View 接口
 */

public interface IClassListView extends IActivity {

    void showLoadError(String error);

    void showCourseList(StudentClassListBean studentClassListBean, boolean isRefresh);

}
