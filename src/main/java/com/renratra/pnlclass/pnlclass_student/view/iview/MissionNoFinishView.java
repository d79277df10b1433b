/*
 * Callbacks that deliver the incomplete-mission list bean, or a network error message, to a view.
 */
package com.renratra.pnlclass.pnlclass_student.view.iview;

import com.renratra.pnlclass.pnlclass_student.bean.MissionNoFinishBean;

public interface MissionNoFinishView {
    void showNetError(String error);
    void incompleteList(MissionNoFinishBean missionNoFinishBean);
}
