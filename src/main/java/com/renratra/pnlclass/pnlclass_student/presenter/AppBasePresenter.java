/*
 * Base presenter that passes a class detail request for a class instance id straight to the shared
 * StudentModel instance. The given callback receives the result or the failure unchanged.
 */
package com.renratra.pnlclass.pnlclass_student.presenter;

import com.renratra.pnlclass.pnlclass_student.bean.CouresDetailBean;
import com.renratra.pnlclass.pnlclass_student.model.StudentModel;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;

/**
 * presenter基类
 */

public class AppBasePresenter {

    /**  课程详情数据
     * @param classInstanceId
     * @param dataResponseCallback
     */
    public void getClassDetail(String classInstanceId, DataResponseCallback<CouresDetailBean> dataResponseCallback) {
        StudentModel.getInstance().getClassDetail(classInstanceId, dataResponseCallback);
    }
}
