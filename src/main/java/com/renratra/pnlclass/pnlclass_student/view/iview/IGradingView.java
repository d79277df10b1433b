/*
 * Grading screen contract. showList is overloaded for Grading, GradingDetails and ResponseBean, so
 * the argument's static type picks the overload. onError carries no message, and showTask delivers
 * a TaskPopBean.
 */
package com.renratra.pnlclass.pnlclass_student.view.iview;

import com.renratra.pnlclass.pnlclass_student.bean.Grading;
import com.renratra.pnlclass.pnlclass_student.bean.GradingDetails;
import com.renratra.pnlclass.pnlclass_student.bean.TaskPopBean;
import com.renratra.pnlclass.pnlclass_student.bean.response.ResponseBean;

public interface IGradingView {

    void showList(Grading grading);

    void showList(GradingDetails gradingDetails);

    void showList(ResponseBean responseBean);

    void onError();


    void showTask(TaskPopBean taskPopBean);
}
