/*
 * Requests class detail data with OkGoUtil.post, not postJava.
 */
package com.renratra.pnlclass.pnlclass_student.model;

import com.renratra.pnlclass.pnlclass_student.bean.ManyClassDetailBean;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.OkGoUtil;

import java.util.Map;

public class ManyClassDetailModel {
    public void getClassData(Map params, DataResponseCallback<ManyClassDetailBean> detailBeanDataResponseCallback){
        // The caller's params are forwarded unchanged.
        OkGoUtil.post("course/getClassData",params,detailBeanDataResponseCallback);
    }
}
