/*
 * Reads and changes message notification switches through two OkGoUtil.postJava requests.
 */
package com.renratra.pnlclass.pnlclass_student.model;

import com.renratra.pnlclass.pnlclass_student.bean.MsgSetBean;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.OkGoUtil;

import java.util.Map;

public class MsgSetModel {

    public void msgSwitchStatus(Map params, DataResponseCallback<MsgSetBean> dataResponseCallback){
        // Returns the current switch states as an MsgSetBean.
        OkGoUtil.postJava("message/msgSwitchStatus",params,dataResponseCallback);
    }

    public void msgSwitchOperation(Map params, DataResponseCallback<String> dataResponseCallback){
        // The change to apply is carried in params; the reply comes back as a String.
        OkGoUtil.postJava("message/msgSwitchOperation",params,dataResponseCallback);
    }


}
