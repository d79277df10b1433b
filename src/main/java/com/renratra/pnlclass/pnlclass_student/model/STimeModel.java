package com.renratra.pnlclass.pnlclass_student.model;

import com.renratra.pnlclass.pnlclass_student.bean.TeacherConfirmBean;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseYKCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.OkGoUtil;

import java.util.Map;

/**
 * Asks the server whether a temporary class time is valid by posting the caller's map to
 * tempClass/checkClass. TeacherTimeModel.checkTime posts to the same endpoint.
 */
public class STimeModel {
    public void checkTime(Map map, DataResponseYKCallback<TeacherConfirmBean> callback) {
        OkGoUtil.post("tempClass/checkClass", map, callback);

    }
}
