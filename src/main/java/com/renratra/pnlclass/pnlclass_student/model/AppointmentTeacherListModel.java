/*
 * Wraps the teacher-booking and teacher-profile requests. Each method posts a parameter map to one
 * fixed endpoint through OkGoUtil.post and passes the caller's callback along, typed to the bean
 * that endpoint returns. No state is kept between calls, so the methods can be called in any
 * order. Only the teacher list and filter methods add parameters themselves; the others send the
 * caller's map unchanged.
 */
package com.renratra.pnlclass.pnlclass_student.model;

import com.renratra.pnlclass.pnlclass_student.bean.AppointmentConfirmBean;
import com.renratra.pnlclass.pnlclass_student.bean.CommentAggretationBean;
import com.renratra.pnlclass.pnlclass_student.bean.EvaluationTeacherBean;
import com.renratra.pnlclass.pnlclass_student.bean.TeacherClassEndingBean;
import com.renratra.pnlclass.pnlclass_student.bean.TeacherDetailsBean;
import com.renratra.pnlclass.pnlclass_student.bean.TeacherInfoBean;
import com.renratra.pnlclass.pnlclass_student.bean.TeacherOptionBarBean;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.OkGoUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.ResponseCallbackTwo;

import java.util.HashMap;
import java.util.Map;

public class AppointmentTeacherListModel {
    //约课老师列表
    public void getAppointmentTeacher(int key, Map map, ResponseCallbackTwo callback) {//key页码数
        map.put("page",String.valueOf(key));
        // Adds the device's default time zone offset as reported by AppDateUtil.
        map.put("timeZoneStr", AppDateUtil.getDefaultTimeZoneRawOffset());
        OkGoUtil.post("tempClass/teacherList",map,callback);
    }

    /**
     * 获得查询的老师筛选信息
     */
    public void getTempClassFilterInfo(String type, String instrumentType, String screen, DataResponseCallback<TeacherOptionBarBean> responseCallback){
        // Builds a fresh map, so a null argument is still stored as a key with a null value.
        HashMap<String, String> map = new HashMap<>();
        map.put("type",type);
        map.put("instrumentType",instrumentType);
        map.put("screen",screen);
        OkGoUtil.post("tempClass/filterInfo",map,responseCallback);
    }
    public void getAppointmentTeacherDetail(Map map, DataResponseCallback<TeacherDetailsBean> callback) {
        OkGoUtil.post("tempClass/tempAffirmTeacherInfo",map,callback);
    }

    /**
     * 增加约课
     */
    public void postAppointmentConfirm(Map map,DataResponseCallback<AppointmentConfirmBean> callback){
        OkGoUtil.post("tempClass/appointmentConfirm",map,callback);
    }

    /**
     * 获得老师基本信息
     */
    public void getTeacherInfo(Map map, DataResponseCallback<TeacherInfoBean> callback) {
        OkGoUtil.post("teacher/getTeacherInfoV3",map,callback);
    }

    /**
     * 获得老师评论
     */
    public void getStudentComment(Map map, DataResponseCallback<EvaluationTeacherBean> callback) {
        OkGoUtil.post("teacher/studentComment",map,callback);
    }

    public void getCommentAggretation(Map map, DataResponseCallback<CommentAggretationBean> dataResponseCallback) {
        OkGoUtil.post("teacher/commentAggretation",map,dataResponseCallback);
    }

    /**
     * 下课界面信息
     */
    public void getTeacherClassEndingDetail(Map map, DataResponseCallback<TeacherClassEndingBean> dataResponseCallback) {
        OkGoUtil.post("teacher/getTeacherClassEndingDetail",map,dataResponseCallback);
    }
}
