/*
 * Loads the list of completed missions through the shared MissionCenterModel instance. It pushes
 * the bean to the view's completeList, or passes the failure text to the view's showNetError.
 */
package com.renratra.pnlclass.pnlclass_student.presenter;

import com.renratra.pnlclass.pnlclass_student.bean.MissionFinishBean;
import com.renratra.pnlclass.pnlclass_student.model.MissionCenterModel;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.view.iview.MissionFinishView;

import java.util.Map;

public class MissionFinishPresenter {
    private MissionFinishView missionCenterView;

    public MissionFinishPresenter(MissionFinishView mMissionCenterView) {
        this.missionCenterView = mMissionCenterView;
    }

    /**
     * Parameters reach the model untouched. If the request succeeds with a null bean, the view
     * gets neither a list nor an error. Failure is reported only when a view was supplied.
     */
    public void completeList(Map<String, Object> map) {
        MissionCenterModel.getInstance().completeList(map, new DataResponseCallback<MissionFinishBean>() {
            @Override
            public void onResponseSuccess(MissionFinishBean message) {
                if (message != null) {
                    missionCenterView.completeList(message);
                }
            }

            @Override
            public void onResponseFail(String errMsg) {
                if (missionCenterView != null) {
                    missionCenterView.showNetError(errMsg);
                }
            }
        });
    }
}
