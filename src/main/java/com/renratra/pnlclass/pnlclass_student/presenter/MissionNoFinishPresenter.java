/*
 * Loads the list of missions not yet completed through the shared MissionCenterModel instance. It
 * forwards the bean to the view's incompleteList, or the error text to the view's showNetError.
 */
package com.renratra.pnlclass.pnlclass_student.presenter;

import com.renratra.pnlclass.pnlclass_student.bean.MissionNoFinishBean;
import com.renratra.pnlclass.pnlclass_student.model.MissionCenterModel;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.view.iview.MissionNoFinishView;

import java.util.Map;

public class MissionNoFinishPresenter {
    private MissionNoFinishView missionCenterView;

    public MissionNoFinishPresenter(MissionNoFinishView mIMissionCenterView) {
        this.missionCenterView = mIMissionCenterView;
    }

    /**
     * The map is passed to the model as given. A null bean on success produces no view call at
     * all, and a failure reaches the view only if one was supplied to the constructor.
     */
    public void incompleteList(Map<String, Object> map) {
        MissionCenterModel.getInstance().incompleteList(map, new DataResponseCallback<MissionNoFinishBean>() {
            @Override
            public void onResponseSuccess(MissionNoFinishBean message) {
                if (message != null) {
                    missionCenterView.incompleteList(message);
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
