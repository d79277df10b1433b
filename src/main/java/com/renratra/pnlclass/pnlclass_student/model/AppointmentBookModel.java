/*
 * Posts the caller's parameter map unchanged to the tempClass/tempclassData endpoint through
 * OkGoUtil.post, with a callback typed for an AppointmentBean result.
 */
package com.renratra.pnlclass.pnlclass_student.model;

import com.renratra.pnlclass.pnlclass_student.bean.AppointmentBean;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.OkGoUtil;

import java.util.Map;

public class AppointmentBookModel {

    public void getTempclass(Map map, DataResponseCallback<AppointmentBean> callback) {
        OkGoUtil.post("tempClass/tempclassData",map,callback);
    }
}
