/*
 * Passes two teacher-time requests from TeacherTimeModel to view interfaces and turns each model
 * callback into a succeed or error call on the view passed in. The request map goes to the model
 * as given, and the presenter keeps no state besides its one model instance.
 */
package com.renratra.pnlclass.pnlclass_student.presenter;

import com.renratra.pnlclass.pnlclass_student.bean.AppointmentBean;
import com.renratra.pnlclass.pnlclass_student.bean.TeacherConfirmBean;
import com.renratra.pnlclass.pnlclass_student.model.TeacherTimeModel;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseYKCallback;
import com.renratra.pnlclass.pnlclass_student.view.iview.IBase2View;
import com.renratra.pnlclass.pnlclass_student.view.iview.IBaseView;

import java.util.Map;

public class TeacherTimePresenter {

    private TeacherTimeModel teacherTimeModel = new TeacherTimeModel();

    public void getTempclass(Map map, final IBaseView<AppointmentBean> iBaseView){
        teacherTimeModel.getTempclass(map, new DataResponseCallback<AppointmentBean>() {
            @Override
            public void onResponseFail(String msg) {
                iBaseView.error(msg);
            }

            @Override
            public void onResponseSuccess(AppointmentBean result) {
                iBaseView.succeed(result);
            }
        });
    }

    /**
     * Unlike getTempclass, this uses the callback variant with an extra onFail(code, msg). The
     * view must therefore be an IBase2View, which can receive the numeric code along with the
     * message.
     */
    public void checkTime(Map map, final IBase2View<TeacherConfirmBean> iBaseView){
        teacherTimeModel.checkTime(map, new DataResponseYKCallback<TeacherConfirmBean>() {
            @Override
            public void onResponseFail(String msg) {
                iBaseView.error(msg);
            }

            @Override
            public void onResponseSuccess(TeacherConfirmBean result) {
                iBaseView.succeed(result);
            }

            @Override
            public void onFail(int code, String msg) {
                iBaseView.error(code, msg);
            }
        });
    }

}
