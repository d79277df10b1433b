package com.renratra.pnlclass.pnlclass_student.model;

import com.renratra.pnlclass.pnlclass_student.bean.AppointmentBean;
import com.renratra.pnlclass.pnlclass_student.bean.ErrorDeployBean;
import com.renratra.pnlclass.pnlclass_student.bean.TeacherConfirmBean;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseYKCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.OkGoUtil;

import java.util.Map;

/**
 * Wraps three tempClass endpoints used when booking a temporary class with a teacher. Each method
 * posts the caller's map unchanged and passes the caller's callback through.
 */
public class TeacherTimeModel {
    /**
     * Loads the teacher's available dates, parsed as an AppointmentBean.
     */
    public void getTempclass(Map map, DataResponseCallback<AppointmentBean> callback) {
        OkGoUtil.post("tempClass/teacherDatelist", map, callback);
    }

    /**
     * Uses the DataResponseYKCallback type rather than DataResponseCallback, the same pairing that
     * STimeModel uses for this endpoint.
     */
    public void checkTime(Map map, DataResponseYKCallback<TeacherConfirmBean> callback) {
        OkGoUtil.post("tempClass/checkClass", map, callback);

    }

    /**
     * Posts an error deployment status request, with the response parsed as an ErrorDeployBean.
     */
    public void errorDeployStatus(Map map, DataResponseCallback<ErrorDeployBean> callback) {
        OkGoUtil.post("tempClass/errorDeployStatus", map, callback);


    }
}
