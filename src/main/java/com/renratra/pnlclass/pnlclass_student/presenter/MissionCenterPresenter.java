/*
 * Asks the shared MissionCenterModel instance for a class-completion summary and hands the
 * resulting bean to the mission-center view. If the request fails, it calls the view's onError
 * instead. The view given to the constructor is kept for the presenter's lifetime and is used by
 * both callbacks.
 */
package com.renratra.pnlclass.pnlclass_student.presenter;

import com.renratra.pnlclass.pnlclass_student.bean.FinishClassSituationBean;
import com.renratra.pnlclass.pnlclass_student.model.MissionCenterModel;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.view.iview.IMissionCenterView;

import java.util.Map;

public class MissionCenterPresenter {

    private IMissionCenterView missionCenterView;

    public MissionCenterPresenter(IMissionCenterView mMissionCenterView) {
        this.missionCenterView = mMissionCenterView;
    }

    /**
     * The map goes to the model unchanged as the request parameters. A successful but null bean is
     * dropped without telling the view, and the failure text is discarded because onError takes no
     * argument.
     */
    public void finishClassSituation(Map<String, String> map) {
        MissionCenterModel.getInstance().finishClassSituation(map, new DataResponseCallback<FinishClassSituationBean>() {
            @Override
            public void onResponseSuccess(FinishClassSituationBean message) {
                if (message != null) {
                    missionCenterView.showBean(message);
                }
            }

            @Override
            public void onResponseFail(String errMsg) {
                if (missionCenterView != null) {
                    missionCenterView.onError();
                }
            }
        });
    }

}
