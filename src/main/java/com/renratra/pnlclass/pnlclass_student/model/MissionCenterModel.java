/*
 * Task center requests for finished-class detail, incomplete classes and completed classes, each
 * forwarding caller params to a "task/" endpoint through OkGoUtil.postJava.
 */
package com.renratra.pnlclass.pnlclass_student.model;

import com.renratra.pnlclass.pnlclass_student.bean.FinishClassSituationBean;
import com.renratra.pnlclass.pnlclass_student.bean.MissionFinishBean;
import com.renratra.pnlclass.pnlclass_student.bean.MissionNoFinishBean;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.OkGoUtil;

import java.util.Map;

/**
 * 任务中心模型
 */
public class MissionCenterModel {

    /**
     * Created lazily on the first getInstance call; the public constructor still allows separate
     * instances.
     */
    public static MissionCenterModel missionCenterModel = null;

    public MissionCenterModel() {
    }

    public static MissionCenterModel getInstance() {
        if (missionCenterModel == null) {
            missionCenterModel = new MissionCenterModel();
        }
        return missionCenterModel;
    }

    //完成课次详情
    public void finishClassSituation(Map params, DataResponseCallback<FinishClassSituationBean> bean) {
        // The params map is forwarded unchanged and the result goes to the callback.
        OkGoUtil.postJava("task/finishClassSituation", params, bean);
    }

    //未完成课次
    public void incompleteList(Map params, DataResponseCallback<MissionNoFinishBean> bean) {
        OkGoUtil.postJava("task/incompleteList", params, bean);
    }

    //完成课次列表
    public void completeList(Map params, DataResponseCallback<MissionFinishBean> bean) {
        OkGoUtil.postJava("task/completeList", params, bean);
    }
}
