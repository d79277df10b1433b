package com.renratra.pnlclass.pnlclass_student.model;

import com.renratra.pnlclass.pnlclass_student.bean.ClassTabInfoBean;
import com.renratra.pnlclass.pnlclass_student.bean.ClassTabInfoNewBean;
import com.renratra.pnlclass.pnlclass_student.bean.HomeMsgBean;
import com.renratra.pnlclass.pnlclass_student.bean.home.NextClassTimeBean;
import com.renratra.pnlclass.pnlclass_student.bean.home.TimetableListBean;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.OkGoUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.ResponseCallbackTwo;

import java.util.Map;

/**
 * Groups the timetable requests: class table info in an older and a newer form, the calendar, the
 * next class time, unread message count, and class cancellation. Each method only picks an
 * endpoint and forwards the caller's parameters and callback to OkGoUtil.post, so the response
 * types are fixed by the callback generics.
 */
public class TimetableModel {
	public void classTabInfo(Map map, DataResponseCallback<ClassTabInfoBean> callback) {
		OkGoUtil.post("studentClassTable/classTabInfo",map,callback);
	}

	/**
	 * This uses a separate endpoint from classTabInfo and parses into ClassTabInfoNewBean, so the
	 * two response shapes are not interchangeable.
	 */
	public void classTabInfoNew(Map map, DataResponseCallback<ClassTabInfoNewBean> callback) {
		OkGoUtil.post("studentClassTable/classTabInfoNew",map,callback);
	}

	public void teacherCalendar(Map<String, String> map, DataResponseCallback<TimetableListBean> callback) {
		OkGoUtil.post("timetable/studentCalendar",map,callback);
	}

	/**
	 * Sends no parameters.
	 */
	public void getStudentNextClassTime(DataResponseCallback<NextClassTimeBean> callback) {
		OkGoUtil.post("temp-class/getStudentNextClassTime",null,callback);
	}

	/**
	 * Sends no parameters; the count arrives as a HomeMsgBean.
	 */
	public void studentUnreadCount(DataResponseCallback<HomeMsgBean> callback) {
		OkGoUtil.post("mailMessage/studentUnreadCount",null,callback);
	}
	/**
	 * Both cancellation calls use ResponseCallbackTwo instead of a typed DataResponseCallback.
	 */
	public void cancelClass(Map<String, String> map, ResponseCallbackTwo callback) {
		OkGoUtil.post("class/cancelClass", map, callback);
	}
	public void checkCancelClass(Map<String, String> map, ResponseCallbackTwo callback) {
		OkGoUtil.post("class/checkCancelClass", map, callback);
	}
}
