/*
 * Sends a time-check request through STimeModel and passes the result to an IBase2View. The
 * callback type has two failure paths. onFail carries a numeric code and goes to the two-argument
 * error method. onResponseFail carries only a message and goes to the one-argument error method.
 */
package com.renratra.pnlclass.pnlclass_student.presenter;

import com.renratra.pnlclass.pnlclass_student.bean.TeacherConfirmBean;
import com.renratra.pnlclass.pnlclass_student.model.STimeModel;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseYKCallback;
import com.renratra.pnlclass.pnlclass_student.view.iview.IBase2View;

import java.util.Map;

public class STimePresenter {
    private STimeModel sTimeModel;

    public STimePresenter() {
        sTimeModel = new STimeModel();
    }
    /**
     * The map is forwarded unchanged as the request parameters.
     */
    public void checkTime(Map map, final IBase2View<TeacherConfirmBean> iBaseView) {
        sTimeModel.checkTime(map,new DataResponseYKCallback<TeacherConfirmBean>() {
            @Override
            public void onResponseSuccess(TeacherConfirmBean result) {
                iBaseView.succeed(result);
            }

            @Override
            public void onFail(int code, String error) {
                iBaseView.error(code,error);
            }

            @Override
            public void onResponseFail(String errorString) {
                iBaseView.error(errorString);
            }
        });
    }
}
