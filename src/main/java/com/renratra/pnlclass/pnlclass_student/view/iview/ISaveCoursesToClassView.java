/*
 * Activity callbacks that pair a result bean or an error message for adding to a class and for
 * adding an electronic student ID.
 */
package com.renratra.pnlclass.pnlclass_student.view.iview;

import com.renratra.pnlclass.pnlclass_student.bean.UccessAddClass;

public interface ISaveCoursesToClassView extends IActivity{
    void showUccessAddClassList(UccessAddClass uccessAddClassList);
    void showError(String msg);
    //添加电子学生证
    void Electronicsucceed(UccessAddClass uccessAddClass);
    void Electronicerror(String msg);

}
