/*
 * Requests the country code list through OkGoUtil.postJava with no parameters, handing over a list
 * callback typed to AreaCodeBean.
 */
package com.renratra.pnlclass.pnlclass_student.model;

import com.renratra.pnlclass.pnlclass_student.bean.AreaCodeBean;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataListResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.OkGoUtil;

public class AreaCodeListModel {

    public void getAreaCodeList(DataListResponseCallback<AreaCodeBean> responseCallback){
        OkGoUtil.postJava("student/country-code",null,responseCallback);
    }
}
