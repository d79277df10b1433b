/*
 * Posts an empty parameter map to the user/classDevice endpoint through OkGoUtil.postJava and
 * leaves all response handling to the caller's callback.
 */
package com.renratra.pnlclass.pnlclass_student.model.about_us;

import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.BaseResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.OkGoUtil;

import java.util.HashMap;
import java.util.Map;

public class LearnDeviceModel {

    public LearnDeviceModel() {
    }

    public void getDeviceDada(BaseResponseCallback callback) {
        Map<String , Object> map =new HashMap<>();
        OkGoUtil.postJava("user/classDevice",map,callback);
    }
}
