/*
 * Sends the two followed-teacher requests through OkGoUtil.postJava and fills in the current
 * student's id from UserInfoUtil on each call, so callers never supply it.
 */
package com.renratra.pnlclass.pnlclass_student.model;

import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.ConcernedTeacherInfoBean;
import com.renratra.pnlclass.pnlclass_student.bean.FocusTeacherListBean;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFileImpl;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.OkGoUtil;

import java.util.HashMap;
import java.util.Map;

public class FollwedTeacherModel {
    public void getFollwedTeacherList(DataResponseCallback<FocusTeacherListBean> dataResponseCallback){
        Map<String, String> params = new HashMap<>();
        // Appending "" turns a null stored value into the string "null" instead of dropping the
        // parameter.
        params.put("hasFixedClass",AppConfigFileImpl.getStringParams(UIApplication.getInstance(),"HasFixedClass")+"");
        params.put("payStatus", AppConfigFileImpl.getStringParams(UIApplication.getInstance(),"payStatus")+"");
        params.put("studentId",UserInfoUtil.getUserInfo(UIApplication.getInstance()).getUid());
        // The parsed FocusTeacherListBean or failure is delivered to the caller's callback.
        OkGoUtil.postJava("classSummary/concernedTeacherListV2",params,dataResponseCallback);
    }

    public void follwedTeacher(ConcernedTeacherInfoBean concernedTeacherInfoBean, DataResponseCallback<String> dataResponseCallback){
        // The caller's bean is changed in place, getting the student id and platform 3, and is
        // then posted as the request body.
        concernedTeacherInfoBean.setStudentId(UserInfoUtil.getUserInfo(UIApplication.getInstance()).getUid());
        concernedTeacherInfoBean.setPlatform(3);
        OkGoUtil.postJava("classSummary/concernedTeacher",concernedTeacherInfoBean,dataResponseCallback);
    }
}
