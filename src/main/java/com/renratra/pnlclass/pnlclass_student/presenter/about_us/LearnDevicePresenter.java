/*
 * Connects a view to LearnDeviceModel. The presenter creates one model when it is built and
 * forwards each device-data request to it. The model's result or error text is passed back to the
 * view's succeed or error method.
 */
package com.renratra.pnlclass.pnlclass_student.presenter.about_us;

import com.renratra.pnlclass.pnlclass_student.bean.my.LearnDeviceBean;
import com.renratra.pnlclass.pnlclass_student.model.about_us.LearnDeviceModel;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.view.iview.IBaseView;

public class LearnDevicePresenter {

    private final LearnDeviceModel model;
    public LearnDevicePresenter() {
         model  = new LearnDeviceModel();
    }

    /**
     * 获得数据
     */
    public void getDeviceDada(final IBaseView<LearnDeviceBean> iView) {
        // The anonymous callback keeps iView, so the result goes to the view passed to this call.
        model.getDeviceDada(new DataResponseCallback<LearnDeviceBean>() {
            @Override
            public void onResponseSuccess(LearnDeviceBean learnDeviceBeanlData) {
                iView.succeed(learnDeviceBeanlData);
            }

            @Override
            public void onResponseFail(String errorInfo) {
                iView.error(errorInfo);
            }
        });
    }


}
