/*
 * Requests one class's details from the presenter's own ManyClassDetailModel. It sends the class
 * id together with the device's current time-zone offset, then forwards the resulting bean or
 * failure message to the caller's IBaseView.
 */
package com.renratra.pnlclass.pnlclass_student.presenter;

import com.renratra.pnlclass.pnlclass_student.bean.ManyClassDetailBean;
import com.renratra.pnlclass.pnlclass_student.model.ManyClassDetailModel;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.view.iview.IBaseView;

import java.util.HashMap;

public class ManyClassDetailPresenter {
    private ManyClassDetailModel model=new ManyClassDetailModel();
    public void getClassData(String classId,final IBaseView<ManyClassDetailBean> iBaseView){
        // A new raw HashMap is built on each call, so separate requests never share parameters.
        HashMap request = new HashMap<>();
        //课程id
        request.put("classId",classId);
        //当前时区的毫秒值 例如GMT+8 28800000
        request.put("timeZone", AppDateUtil.getDefaultTimeZoneRawOffset());
        // Success and failure are forwarded unchanged, and the bean is not checked for null.
        model.getClassData(request, new DataResponseCallback<ManyClassDetailBean>() {
            @Override
            public void onResponseSuccess(ManyClassDetailBean manyClassDetailBean) {
                iBaseView.succeed(manyClassDetailBean);
            }

            @Override
            public void onResponseFail(String errorMessage) {
                iBaseView.error(errorMessage);
            }
        });
    }
}
