/*
 * Receives a FinishClassSituationBean to display, or an error with no message.
 */
package com.renratra.pnlclass.pnlclass_student.view.iview;

import com.renratra.pnlclass.pnlclass_student.bean.FinishClassSituationBean;

public interface IMissionCenterView {

    void showBean(FinishClassSituationBean finishClassSituationBean);


    void onError();
}
