/*
 * Callbacks that deliver the completed-mission list bean or a network error message.
 */
package com.renratra.pnlclass.pnlclass_student.view.iview;

import com.renratra.pnlclass.pnlclass_student.bean.MissionFinishBean;

public interface MissionFinishView {
    void showNetError(String error);
    void completeList(MissionFinishBean missionFinishBean);
}
