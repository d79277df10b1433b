/*
 * Presenter for the booking home page. It asks its own AppointmentBookModel, created in the
 * constructor, for the timed and temporary class data and relays the outcome to a view: the
 * success bean goes to succeed and a failure message goes to error.
 */
package com.renratra.pnlclass.pnlclass_student.presenter;

import com.renratra.pnlclass.pnlclass_student.bean.AppointmentBean;
import com.renratra.pnlclass.pnlclass_student.model.AppointmentBookModel;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.view.iview.IBaseView;

import java.util.Map;

/**
 * 约课首页（定时课/临时课）
 */

public class AppointmentBookPresenter {

    private AppointmentBookModel appointmentBookModel;

    public AppointmentBookPresenter() {
        appointmentBookModel = new AppointmentBookModel();
    }

    /**
     * 约课首页（定时课+临时课）
     */
    public void getTempclass(Map params, final IBaseView<AppointmentBean> iBaseView) {
        // The params map is handed to the model as given, and the callback holds on to the view
        // until the request answers.
        appointmentBookModel.getTempclass(params, new DataResponseCallback<AppointmentBean>() {

            @Override
            public void onResponseSuccess(AppointmentBean responseBean) {
                iBaseView.succeed(responseBean);
            }

            @Override
            public void onResponseFail(String msg) {
                iBaseView.error(msg);
            }
        });
    }
}
