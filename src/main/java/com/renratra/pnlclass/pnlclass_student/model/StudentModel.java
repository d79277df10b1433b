/*
 * Wraps the student app's server calls. Each method packs its arguments, and sometimes values read
 * from the stored user info, the time-zone helpers, the config file or the device, into a string
 * map or a request bean. It then hands that, with a callback, to OkGoUtil.post or
 * OkGoUtil.postJava under a fixed endpoint path. Several methods supply their own inline callback,
 * which does nothing or only logs, so the server's answer is dropped. Apart from the lazily
 * created shared instance the class keeps no state, and VideoDownload alone queues file downloads
 * through OkDownload instead of posting.
 */
package com.renratra.pnlclass.pnlclass_student.model;

import android.os.Build;
import android.text.TextUtils;

import com.example.miaokecloudbasicandroid.im.TencentIMModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.ActivityInfoBean;
import com.renratra.pnlclass.pnlclass_student.bean.AppraiseBean;
import com.renratra.pnlclass.pnlclass_student.bean.CancelAbnormalClassBean;
import com.renratra.pnlclass.pnlclass_student.bean.CancelCourseBean;
import com.renratra.pnlclass.pnlclass_student.bean.CheckeAbnormalClassBean;
import com.renratra.pnlclass.pnlclass_student.bean.ClassAbnormalClassListBean;
import com.renratra.pnlclass.pnlclass_student.bean.ClassCalenderBean;
import com.renratra.pnlclass.pnlclass_student.bean.ClassCancelAbnormalClassBean;
import com.renratra.pnlclass.pnlclass_student.bean.ClassStudentInBean;
import com.renratra.pnlclass.pnlclass_student.bean.CouresDetailBean;
import com.renratra.pnlclass.pnlclass_student.bean.DoClassCancelBean;
import com.renratra.pnlclass.pnlclass_student.bean.EvaluateSucceedBean;
import com.renratra.pnlclass.pnlclass_student.bean.EvaluateTagListBean;
import com.renratra.pnlclass.pnlclass_student.bean.EvaluationTeacherInfo;
import com.renratra.pnlclass.pnlclass_student.bean.FixedReminderBean;
import com.renratra.pnlclass.pnlclass_student.bean.GetAboutUsBean;
import com.renratra.pnlclass.pnlclass_student.bean.Grading;
import com.renratra.pnlclass.pnlclass_student.bean.GradingDetails;
import com.renratra.pnlclass.pnlclass_student.bean.HelpListSwitchBean;
import com.renratra.pnlclass.pnlclass_student.bean.HomeDataBean;
import com.renratra.pnlclass.pnlclass_student.bean.HomeNotice;
import com.renratra.pnlclass.pnlclass_student.bean.LastMusicBean;
import com.renratra.pnlclass.pnlclass_student.bean.ListBean;
import com.renratra.pnlclass.pnlclass_student.bean.LogoutTextBean;
import com.renratra.pnlclass.pnlclass_student.bean.MedalDetailsBean;
import com.renratra.pnlclass.pnlclass_student.bean.MedalHomeBean;
import com.renratra.pnlclass.pnlclass_student.bean.NoPayListBean;
import com.renratra.pnlclass.pnlclass_student.bean.PointDetailBean;
import com.renratra.pnlclass.pnlclass_student.bean.PointProfileBean;
import com.renratra.pnlclass.pnlclass_student.bean.PointsTimeBean;
import com.renratra.pnlclass.pnlclass_student.bean.PreferenceStatusBean;
import com.renratra.pnlclass.pnlclass_student.bean.RecentCurriculum;
import com.renratra.pnlclass.pnlclass_student.bean.SaveProcessBean;
import com.renratra.pnlclass.pnlclass_student.bean.StudentClassListBean;
import com.renratra.pnlclass.pnlclass_student.bean.StudentRecordDetailBean;
import com.renratra.pnlclass.pnlclass_student.bean.TagListBean;
import com.renratra.pnlclass.pnlclass_student.bean.UccessAddClass;
import com.renratra.pnlclass.pnlclass_student.bean.UserChannelQrodeBean;
import com.renratra.pnlclass.pnlclass_student.bean.WorkOrderBean;
import com.renratra.pnlclass.pnlclass_student.bean.grade.BenfitInfoBean;
import com.renratra.pnlclass.pnlclass_student.bean.grade.GrowthValueDetailListBean;
import com.renratra.pnlclass.pnlclass_student.bean.grade.MyLevelBean;
import com.renratra.pnlclass.pnlclass_student.bean.home.ClickMedalNotClickLIstBean;
import com.renratra.pnlclass.pnlclass_student.bean.home.HomeActivityAdBean;
import com.renratra.pnlclass.pnlclass_student.bean.home.HomeAddUserActivityRecord;
import com.renratra.pnlclass.pnlclass_student.bean.home.PointNoticeBean;
import com.renratra.pnlclass.pnlclass_student.bean.response.ResponseBean;
import com.renratra.pnlclass.pnlclass_student.bean.web.ClassLogWebBean;
import com.renratra.pnlclass.pnlclass_student.bean.web.StudentEvaluateWebBean;
import com.renratra.pnlclass.pnlclass_student.bean.web.StudentRemarkWebBean;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFileImpl;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.constants.UrlConstants;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.OkGoUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.ResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.ResponseCallbackTwo;
import com.renratra.pnlclass.pnlclass_student.other.widget.LogDownloadListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StudentModel {
    /**
     * Shared instance filled in by getInstance on first use; being public and static, any code can
     * read or replace it.
     */
    public static StudentModel studentModel;

    /**
     * The public constructor lets callers build extra instances beside the shared one; with no
     * instance fields, every instance behaves the same.
     */
    public StudentModel() {

    }

    /**
     * Returns the shared instance, creating it on the first call while studentModel is null; later
     * calls return that same object.
     */
    public static StudentModel getInstance() {
        if (studentModel == null) {
            studentModel = new StudentModel();
        }
        return studentModel;
    }

    /**
     * page is sent exactly as given under the key page; the raw DataResponseCallback leaves the
     * result type to the caller.
     */
    public void getStudentClassList(String page, DataResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page);
        OkGoUtil.post("home/student-home", params, callback);
    }

    public void getStudentTable(int type, DataResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        // The int type goes out under the key day, turned into text by concatenation with an empty
        // string, e.g. type 3 becomes the string 3.
        params.put("day", type + "");
        // appTime and timeZone are both read at call time, so each request carries the device
        // clock and raw zone offset as they are when it is sent.
        params.put("appTime", AppDateUtil.getCurrentTimeLong() + "");
        params.put("timeZone", AppDateUtil.getDefaultTimeZoneRawOffset());
        OkGoUtil.post("home/get-student-class-table", params, callback);
    }

    /**
     * 新主页数据接口
     *
     * @param callback
     */
    public void getStudentHomeData(DataResponseCallback<HomeDataBean> callback) {
        //判断游客模式
        OkGoUtil.isYouke(true);
        // Reads the overseas flag from the stored user info; a null or empty value is sent as 0
        // under isOversea, and any other value is sent unchanged.
        String isOverseas = UserInfoUtil.getUserInfo(UIApplication.getInstance()).getIsOverseas();
        HashMap<String, String> params = new HashMap<>();
        // Here the zone offset is sent under timeZoneId, whereas the other methods in this class
        // use the key timeZone.
        params.put("timeZoneId", AppDateUtil.getDefaultTimeZoneRawOffset());
        params.put("isOversea", TextUtils.isEmpty(isOverseas)?"0":isOverseas);
        OkGoUtil.postJava("home/mobile/studentPage", params, callback);
    }

    /**
     * 首页公告与跑马灯
     *
     * @param callback
     */
    public void getHomePublicNotice(DataResponseCallback<HomeNotice> callback) {
        // userRole stays 0 when the stored uid is null or empty; with a uid present it becomes 2
        // when getIsPay returns 0 and 1 for any other value, e.g. isPay 1 or 5 both give 1.
        int userRole = 0;
        //获取用户信息
        if (UserInfoUtil.getUserInfo(UIApplication.getInstance()).getUid() != null && !UserInfoUtil.getUserInfo(UIApplication.getInstance()).getUid().equals("")) {
            if (UserInfoUtil.getUserInfo(UIApplication.getInstance()).getIsPay() == 0) {
                userRole = 2;//未付费学生
            } else {
                userRole = 1;//付费学生
            }
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("userRole", userRole + "");
        // Same null-or-empty fallback to 0 for isOversea as in getStudentHomeData.
        String isOverseas = UserInfoUtil.getUserInfo(UIApplication.getInstance()).getIsOverseas();
        params.put("isOversea", TextUtils.isEmpty(isOverseas)?"0":isOverseas);
        OkGoUtil.postJava("home/publicNotice", params, callback);
    }

    /**
     * Derives userRole by the same uid and isPay rules as getHomePublicNotice, then adds the
     * caller's type; e.g. a logged-in user with isPay 0 sends userRole 2 together with that type.
     */
    public void getActivityInfo(String type, DataResponseCallback<ActivityInfoBean> callback) {
        int userRole = 0;
        //获取用户信息
        if (UserInfoUtil.getUserInfo(UIApplication.getInstance()).getUid() != null && !UserInfoUtil.getUserInfo(UIApplication.getInstance()).getUid().equals("")) {
            if (UserInfoUtil.getUserInfo(UIApplication.getInstance()).getIsPay() == 0) {
                userRole = 2;//未付费学生
            } else {
                userRole = 1;//付费学生
            }
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("userRole", userRole + "");
        String isOverseas = UserInfoUtil.getUserInfo(UIApplication.getInstance()).getIsOverseas();
        params.put("isOversea", TextUtils.isEmpty(isOverseas)?"0":isOverseas);
        params.put("type", type);
        OkGoUtil.postJava("homePage/getPadActivityInfo", params, callback);
    }


    /**
     * Sends the same classId and timeZone pair as getCourseData but to a different path; both
     * callbacks expect CouresDetailBean.
     */
    public void getClassDetail(String class_id, DataResponseCallback<CouresDetailBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("classId", class_id);
        params.put("timeZone", AppDateUtil.getDefaultTimeZoneRawOffset());
        OkGoUtil.post("home/student-detail", params, callback);
    }

    /**
     * Posts classId with the current time-zone offset; the reply is typed as ClassStudentInBean.
     */
    public void classStudentIn(String classId, DataResponseCallback<ClassStudentInBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("classId", classId);
        params.put("timeZone", AppDateUtil.getDefaultTimeZoneRawOffset());
        OkGoUtil.post("home/classStudentIn", params, callback);
    }

    public void getCourseData(String classId, DataResponseCallback<CouresDetailBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("classId", classId);
        params.put("timeZone", AppDateUtil.getDefaultTimeZoneRawOffset());
        OkGoUtil.post("course/getCourseData", params, callback);
    }

    /**
     * remarks is sent under studentRemark, paired with classId, and the server's reply reaches the
     * String callback.
     */
    public void addClassRemarks(String classId, String remarks, DataResponseCallback<String> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("classId", classId);
        params.put("studentRemark", remarks);
        OkGoUtil.post("course/addClassRemarks", params, callback);
    }


    /**
     * page and pagesize are ints turned into strings, e.g. page 2 and pagesize 20 go out as 2 and
     * 20, alongside appTime and timeZone read at call time.
     */
    public void getClassList(int page, int pagesize, DataResponseCallback<StudentClassListBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("pageSize", pagesize + "");
        params.put("appTime", AppDateUtil.getCurrentTimeLong() + "");
        params.put("timeZone", AppDateUtil.getDefaultTimeZoneRawOffset());
        OkGoUtil.post("home/get-student-class-list", params, callback);
    }

    /**
     * Builds exactly the same four fields as getClassList but posts them through postJava to the
     * -new path.
     */
    public void getThirtyClassList(int page, int pagesize, DataResponseCallback<StudentClassListBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("pageSize", pagesize + "");
        params.put("appTime", AppDateUtil.getCurrentTimeLong() + "");
        params.put("timeZone", AppDateUtil.getDefaultTimeZoneRawOffset());
        OkGoUtil.postJava("home/get-student-class-list-new", params, callback);
    }

    /**
     * syncMusic and syncClassMark send the same classId and instrumentId pair and differ only in
     * the path they post to.
     */
    public void syncMusic(String classId, String instrumentId, DataResponseCallback<String> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("classId", classId);
        params.put("instrumentId", instrumentId);
        OkGoUtil.postJava("course/sync-music", params, callback);
    }

    public void syncClassMark(String classId, String instrumentId, DataResponseCallback<String> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("classId", classId);
        params.put("instrumentId", instrumentId);
        OkGoUtil.postJava("course/sync-class-mark", params, callback);
    }

    /**
     * The bean itself is handed to OkGoUtil.post as the request data instead of a map;
     * getClassProcess reads the same bean type back for a class.
     */
    public void saveClassProcess(SaveProcessBean saveProcessBean, ResponseCallback callback) {
        OkGoUtil.post("course/class-schedule", saveProcessBean, callback);
    }

    public void getPreferenceStatus(DataResponseCallback<PreferenceStatusBean> callback) {
        // Sends null rather than an empty map as parameters, as getPointTime, getPointProfile,
        // getLogoutText and logOutCheck also do.
        OkGoUtil.post("course/course-preference-status", null, callback);
    }

    /**
     * Raw DataResponseCallback, so the caller decides how to read what course/get-image returns
     * for classId.
     */
    public void getMusicBook(String classId, DataResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("classId", classId);
        OkGoUtil.postJava("course/get-image", params, callback);
    }

    public void getClassProcess(String classId, DataResponseCallback<SaveProcessBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("classId", classId);
        OkGoUtil.postJava("course/get-class-schedule", params, callback);
    }

    /**
     * Fire-and-forget: the inline ResponseCallback ignores both success and failure, so the caller
     * never learns whether the audio value was saved.
     */
    public void studentAddAudio(String classId, String audio) {
        HashMap<String, String> params = new HashMap<>();
        params.put("classId", classId);
        params.put("audio", audio);
        OkGoUtil.post("course/save-audio", params, new ResponseCallback() {
            @Override
            public void onResponseSuccess(ResponseBean responseBean) {

            }

            @Override
            public void onResponseFail(String error) {

            }
        });
    }

    /**
     * netWorkQuality is sent under netDesc and userId under userName; as in studentAddAudio, the
     * reply is ignored.
     */
    public void sendNetWorkQuality(String classId, String userId, String netWorkQuality, String line) {
        HashMap<String, String> params = new HashMap<>();
        params.put("classId", classId);
        params.put("line", line);
        params.put("netDesc", netWorkQuality);
        params.put("userName", userId);
        OkGoUtil.post("course/class-net", params, new ResponseCallback() {
            @Override
            public void onResponseSuccess(ResponseBean responseBean) {

            }

            @Override
            public void onResponseFail(String error) {

            }
        });
    }

    /**
     * Posts a fixed title and message to the UrlConstants.STUDENT_CALL_TEACHER path, aimed at the
     * user uId under otherUid.
     */
    public void studentCallTeacher(String classId, String uId, String callTag) {
        HashMap<String, String> params = new HashMap<>();
        params.put("content", "学生已经在教室等着你了,赶紧进入教室上课吧!");
        // Packs the class id into a prefixed string, e.g. classId 77 becomes class_id:77.
        params.put("params", "class_id:" + classId);
        params.put("title", "上课时间已到,开始上课了哦");
        // callTag is already a String; String.valueOf turns a null tag into the text null rather
        // than throwing.
        params.put("type", String.valueOf(callTag));
        params.put("otherUid", uId);
        OkGoUtil.post(UrlConstants.STUDENT_CALL_TEACHER, params, new ResponseCallback() {
            @Override
            public void onResponseSuccess(ResponseBean responseBean) {
                // Only success writes a debug log; a failure is dropped without trace.
                AppLogUtil.d("呼叫成功");
            }

            @Override
            public void onResponseFail(String error) {

            }
        });
    }

    /**
     * Takes a ResponseCallbackTwo instead of a DataResponseCallback, and the student id comes from
     * the stored user info rather than an argument.
     */
    public void getStudentRecordLists(String StartDate, String EndData, ResponseCallbackTwo responseCallback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("studentId", UserInfoUtil.getUserInfo(UIApplication.getInstance()).getUid());
        params.put("startTime", StartDate);
        params.put("endTime", EndData);
        // presentTime is in whole seconds: the millisecond clock is divided by 1000 with integer
        // division, e.g. 12,345 ms becomes 12.
        params.put("presentTime",System.currentTimeMillis()/1000+"");
        params.put("timeZone", AppDateUtil.getDefaultTimeZoneRawOffset());
        // Both flags come from the app config file; appending an empty string turns a null stored
        // value into the text null.
        params.put("hasFixedClass", AppConfigFileImpl.getStringParams(UIApplication.getInstance(),"HasFixedClass") + "");
        params.put("payStatus", AppConfigFileImpl.getStringParams(UIApplication.getInstance(),"payStatus") + "");
        OkGoUtil.postJava("classSummary/getClassInfo", params, responseCallback);
    }

    /**
     * Sends the prepared ClassLogWebBean to log/class-log and ignores the reply;
     * studentClassGPSLog posts to the same path with a map instead.
     */
    public void studentClassLog(ClassLogWebBean classLogWebBean) {
        OkGoUtil.post("log/class-log", classLogWebBean, new ResponseCallback() {
            @Override
            public void onResponseSuccess(ResponseBean responseBean) {

            }

            @Override
            public void onResponseFail(String error) {

            }
        });
    }

    public void studentClassGPSLog(String classId, int type, String coordinateAddress, String longitude, String latitude) {
        HashMap<String, String> params = new HashMap<>();
        params.put("classId", classId);
        params.put("type", type + "");
        // The coordinate system is always labelled WGS84, while longitude, latitude and the
        // address are forwarded as the caller's strings without checks.
        params.put("coordinateSystem", "WGS84");
        params.put("coordinateAddress", coordinateAddress);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        OkGoUtil.post("log/class-log", params, new ResponseCallback() {
            @Override
            public void onResponseSuccess(ResponseBean responseBean) {

            }

            @Override
            public void onResponseFail(String error) {

            }
        });
    }

    /**
     * The remark bean goes straight to postJava, and the outcome comes back through
     * ResponseCallbackTwo.
     */
    public void studentSaveCourseRemark(StudentRemarkWebBean studentRemarkWebBean, ResponseCallbackTwo responseCallbackTwo) {
        OkGoUtil.postJava("course/class-remark", studentRemarkWebBean, responseCallbackTwo);
    }

    public void studentCourseLine(String classId, ResponseCallback responseCallback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("classId", classId);

        // liteavOpen is 1 while TencentIMModel's isLiteavLogin is true and 0 otherwise, read at
        // call time; agoraOpen is always sent as 0.
        String lite = TencentIMModel.getInstance().isLiteavLogin ? "1" : "0";

        params.put("agoraOpen", "0");
        params.put("liteavOpen", lite);
        OkGoUtil.post("course/class-line", params, responseCallback);
    }

    /**
     * isFinileClass goes out under type and recordId under pageToken, with useNewData fixed at 1
     * on every call.
     */
    public void getRecordDetail(String classId, String isFinileClass, String recordId, DataResponseCallback<StudentRecordDetailBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("classId", classId);
        params.put("type", isFinileClass);
        params.put("useNewData", "1");
        params.put("pageToken", recordId);
        OkGoUtil.postJava("record/record-info", params, callback);
    }


    public void getUserChannelQrcode(DataResponseCallback<UserChannelQrodeBean> callback) {
        OkGoUtil.post("user/get-user-channel-qrcode", null, callback);
    }


    /**
     * Posts an empty map; getMyLevel, noPayStudentClass, GradingDetails and geAboutUs do the same
     * on their own paths.
     */
    public void getMedalHome(DataResponseCallback<MedalHomeBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        OkGoUtil.post("medal/medalHome", params, callback);
    }

    public void getMedalInfo(int medalId, DataResponseCallback<MedalDetailsBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("medalId", medalId + "");
        OkGoUtil.post("medal/medalInfo", params, callback);
    }

    public void getMyLevel(DataResponseCallback<MyLevelBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        OkGoUtil.post("ranking/myLevel", params, callback);
    }

    /**
     * shareType is converted from int to text; the inline String callback ignores the outcome
     * either way.
     */
    public void appMailShareBp(String medalId, int shareType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("medalId", medalId);
        params.put("shareType", shareType + "");
        OkGoUtil.post("appMail/shareBp", params, new DataResponseCallback<String>() {
            @Override
            public void onResponseSuccess(String responseBean) {

            }

            @Override
            public void onResponseFail(String error) {

            }
        });
    }

    public void noticeMedal(String medalID) {
        HashMap<String, String> params = new HashMap<>();
        params.put("medalId", medalID);
        // Success only writes an info log; failures are dropped.
        OkGoUtil.post("achievement/medal-notice", params, new DataResponseCallback<String>() {
            @Override
            public void onResponseSuccess(String responseBean) {
                AppLogUtil.i("勋章弹出通知后台成功");
            }

            @Override
            public void onResponseFail(String error) {

            }
        });
    }



    /**
     * type is passed through unchanged, and the caller gets the raw String result.
     */
    public void postStatistics(String type, DataResponseCallback<String> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        OkGoUtil.post("achievement/statistics", params, callback);
    }

    //web 评价上课内容，随机标签
    public void getTagList(String recordId, DataResponseCallback<TagListBean> callback) {
        // recordId is the only field sent; the reply is typed as TagListBean.
        HashMap<String, String> params = new HashMap<>();
        params.put("recordId", recordId);
        OkGoUtil.postJava("record/tag-list", params, callback);
    }

    //学生评价标签
    public void getTagLists(DataResponseCallback<EvaluateTagListBean> callback) {
        // Builds a fresh empty map inline rather than sending null.
        OkGoUtil.postJava("classSummary/getTeacherTag", new HashMap<>(),callback);
    }

    //获取老师信息
    public void getTeacherInfo(String classId, DataResponseCallback<EvaluationTeacherInfo> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("classId", classId);
        OkGoUtil.postJava("classSummary/getTeacherInfo", params, callback);
    }


    /**
     * studentEvaluateTeacher and studentAppraiseTeacher send the same StudentEvaluateWebBean to
     * different paths with different callback types.
     */
    public void studentEvaluateTeacher(StudentEvaluateWebBean studentEvaluateWebBean, ResponseCallback callback) {
        OkGoUtil.postJava("record/add-assess", studentEvaluateWebBean, callback);
    }

    //Java接口，学生评价老师
    public void studentAppraiseTeacher(StudentEvaluateWebBean studentEvaluateWebBean, DataResponseCallback<EvaluateSucceedBean> callback) {
        OkGoUtil.postJava("classSummary/appraiseTeacher", studentEvaluateWebBean, callback);
    }

    /**
     * Pairs classId with teacherId for classSummary/avoidTeacher; both ids are passed as given.
     */
    public void avoidTeacher(String classId, String teacherId, DataResponseCallback<String> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("classId", classId);
        params.put("teacherId", teacherId);
        OkGoUtil.postJava("classSummary/avoidTeacher", params, callback);
    }


    public void pwdVerification(String pwd, DataResponseCallback<String> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("password", pwd);
        OkGoUtil.postJava("user/pwd-verification", params, callback);
    }

    /**
     * Only classId is sent, and the reply is read as CancelCourseBean.
     */
    public void getCancelList(String classId, DataResponseCallback<CancelCourseBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("classId", classId);
        OkGoUtil.post("course/cancel-class", params, callback);
    }

    public void noPayStudentClass(DataResponseCallback<NoPayListBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        OkGoUtil.post("home/no-pay-student-class-list", params, callback);
    }

    /**
     * instrumentId picks which catalog user-grade/catalog returns, typed as Grading.
     */
    public void GradingClass(String instrumentId, DataResponseCallback<Grading> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("instrumentId", instrumentId);
        OkGoUtil.postJava("user-grade/catalog", params, callback);
    }


    public void GradingDetails(DataResponseCallback<GradingDetails> callback) {
        HashMap<String, String> params = new HashMap<>();
        OkGoUtil.postJava("user-grade/details", params, callback);
    }

    /**
     * The caller builds the whole parameter map, which is forwarded unchanged to user-grade/edit.
     */
    public void UpGradingDetails(HashMap<String, String> params, ResponseCallback callback) {
        OkGoUtil.postJava("user-grade/edit", params, callback);
    }

    /**
     * doClassCancel sends only classId; doClassCancelConfirm adds reason, reasonType and a time,
     * and both read DoClassCancelBean.
     */
    public void doClassCancel(String classId, DataResponseCallback<DoClassCancelBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("classId", classId);
        OkGoUtil.post("course/do-class-cancel", params, callback);
    }

    public void doClassCancelConfirm(String classId, String resultTime, String reason, String reasonType, DataResponseCallback<DoClassCancelBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("classId", classId);
        params.put("reason", reason);
        // resultTime is sent under the key secondTime.
        params.put("secondTime", resultTime);
        params.put("reasonType", reasonType);
        OkGoUtil.post("course/do-class-cancel-confirm", params, callback);
    }

    /**
     * The reply is ignored; type is converted from int and pageToken passed unchanged.
     */
    public void studentLeaveRecord(String recordId, int type, String pageToken) {
        HashMap<String, String> params = new HashMap<>();
        params.put("recordId", recordId);
        params.put("type", type + "");
        params.put("pageToken", pageToken);
        OkGoUtil.post("record/leave", params, new ResponseCallback() {
            @Override
            public void onResponseSuccess(ResponseBean responseBean) {

            }

            @Override
            public void onResponseFail(String error) {

            }
        });
    }


    public void studentPushShare(String recordId, int type, int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("recordId", recordId);
        // type is sent as shareMode and page as shareType, e.g. type 1 and page 2 give shareMode 1
        // and shareType 2; the reply is ignored.
        params.put("shareMode", type + "");
        params.put("shareType", page + "");
        OkGoUtil.postJava("push/share", params, new ResponseCallback() {
            @Override
            public void onResponseSuccess(ResponseBean responseBean) {

            }

            @Override
            public void onResponseFail(String error) {

            }
        });
    }


    //批量操作教材Java接口
    public void postBatchAutoOperate(String classId, String list, DataResponseCallback<String> callback) {
        // list is a single string prepared by the caller, not a collection, and goes out as the
        // list field next to classId.
        HashMap<String, String> params = new HashMap<>();
        params.put("classId", classId);
        params.put("list", list);
        OkGoUtil.postJava("class-image/batchAutoOperateV2", params, callback);
    }


    //下载上课视频
    public void VideoDownload(List<ListBean> find, LogDownloadListener downloadListener) {
        // Queues one OkDownload task per lesson with a non-empty private URL. Lessons with a null
        // or empty private URL are skipped.
        for (ListBean lesson : find) {
            if (!TextUtils.isEmpty(lesson.getPrivateUrl())) {
                GetRequest<File> request = OkGo.get(lesson.getPrivateUrl());
                // The music id, turned into a string, serves as both the task tag and the file
                // name, e.g. music id 42 gives tag 42 and file 42. The lesson rides along as
                // extra1, and the listener is registered before start().
                OkDownload.request(lesson.getMusicId() + "", request).extra1(lesson).save()
                        .fileName(lesson.getMusicId() + "")
                        .register(downloadListener).start();
            }
        }
    }

    //获取最近上课内容，节客户端Java
    public void postRecentCurriculum(String classId, DataResponseCallback<RecentCurriculum> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("classId", classId);
        OkGoUtil.postJava("course/recent-curriculum-requirements", params, callback);
    }

    //批量导入上节课记录
    public void postClassMark(String classFrom, String classTo, String mdUsrckOut, DataResponseCallback<String> callback) {
        // classFrom, classTo and mdUsrckOut are forwarded unchanged to course/ipmort-class-mark.
        HashMap<String, String> params = new HashMap<>();
        params.put("classFrom", classFrom);
        params.put("mdUsrckOut", mdUsrckOut);
        params.put("classTo", classTo);
        OkGoUtil.postJava("course/ipmort-class-mark", params, callback);
    }


    //批量公共教材加入,教室
    public void savePublicCouresesToClass(String list, String bookId, String courseIds, DataResponseCallback<UccessAddClass> callback) {
        HashMap<String, String> params = new HashMap<>();
        // list already holds the class ids as one string and goes out under classIds, next to
        // bookId and courseIds.
        params.put("classIds", list);
        params.put("bookId", bookId);
        params.put("courseIds", courseIds);
        OkGoUtil.postJava("course/batch-save-public-courses-to-class", params, callback);
    }

    //批量私有教材加入,提交教室
    public void savePrivateCouresesToClass(String classId, String jsonArray, DataResponseCallback<UccessAddClass> callback) {
        HashMap<String, String> params = new HashMap<>();
        // The single classId argument is sent under the plural key classIds, and jsonArray under
        // list.
        params.put("classIds", classId);
        params.put("list", jsonArray);
        OkGoUtil.postJava("course/batch-save-private-courses-to-class-v2", params, callback);

    }


    //获取学生上课对老师的评价
    public void getClassTeacherEvaluation(String classId,DataResponseCallback<AppraiseBean> callback){
        // classId is the only field sent; the reply is typed as AppraiseBean.
        HashMap<String, String> params = new HashMap<>();
        params.put("classId",classId);
        OkGoUtil.postJava("classSummary/getAppraise" ,params,callback);

    }

    public void getClassAbnormalClassList(String uid, DataResponseCallback<ClassAbnormalClassListBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        // The student id comes from the caller here, whereas getClassCancelAbnormalClass and
        // getClassReplaceTeacher read it from the stored user info.
        params.put("studentId",uid);
        OkGoUtil.postJava("class/abnormalClassList", params, callback);
    }

    public void getClassCheckAbnormalClass(String classId, DataResponseCallback<CheckeAbnormalClassBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("classId",classId);
        OkGoUtil.postJava("class/checkeAbnormalClass", params, callback);
    }


    public void getClassCancelAbnormalClass(String classId, DataResponseCallback<CancelAbnormalClassBean> callback) {
        // Uses a bean instead of a map because classId is sent as a list; the single id is wrapped
        // in a one-element list.
        ClassCancelAbnormalClassBean classCancelAbnormalClassBean = new ClassCancelAbnormalClassBean();
        List<String> list = new ArrayList<>();
        list.add(classId);
        classCancelAbnormalClassBean.setClassId(list);
        // Fixed flags on every call: isDeductionClassTime 0, isError 1 and type 0; only the class
        // id and the stored uid vary.
        classCancelAbnormalClassBean.setIsDeductionClassTime(0);
        classCancelAbnormalClassBean.setIsError(1);
        classCancelAbnormalClassBean.setStudentId(UserInfoUtil.getUserInfo(UIApplication.getInstance()).getUid());
        classCancelAbnormalClassBean.setType(0);
        OkGoUtil.postJava("class/cancelAbnormalClass",classCancelAbnormalClassBean,callback);
    }

    public void getClassReplaceTeacher(String actualRatio, String superTeacherLevel, String classId, String teacherId, DataResponseCallback<CheckeAbnormalClassBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("superTeacherLevel",superTeacherLevel);
        params.put("actualRatio",actualRatio);
        params.put("classId",classId);
        // studentId is the stored user's uid, not an argument.
        params.put("studentId",UserInfoUtil.getUserInfo(UIApplication.getInstance()).getUid());
        params.put("teacherId",teacherId);
        // platform is the same fixed value on every call.
        params.put("platform","3");
        OkGoUtil.postJava("class/replaceTeacher", params, callback);
    }

    public void geAboutUs(DataResponseCallback<GetAboutUsBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        OkGoUtil.post("user/get-about-us-url", params, callback);
    }

    /**
     * 首页活动
     * @param userRole
     * @param callback
     */
    public void getHomeActivityAd(int userRole, DataResponseCallback<HomeActivityAdBean> callback){
        // Unlike getHomePublicNotice, userRole is supplied by the caller here, and the device id
        // from AppUtil is sent as equipmentId.
        HashMap<String, String> params = new HashMap<>();
        String isOverseas = UserInfoUtil.getUserInfo(UIApplication.getInstance()).getIsOverseas();
        params.put("isOversea", TextUtils.isEmpty(isOverseas)?"0":isOverseas);
        params.put("userRole",userRole+"");
        params.put("equipmentId", AppUtil.getDeviceId(UIApplication.getInstance()));
        OkGoUtil.postJava("homePage/getActivity", params, callback);
    }

    public void homeAddUserActivityRecord(int isClick,int activityId,DataResponseCallback<HomeAddUserActivityRecord> callback){
        HashMap<String, String> params = new HashMap<>();
        params.put("equipmentId",AppUtil.getDeviceId(UIApplication.getInstance()));
        // isClick goes out as operateType and activityId as text, tied to the same device id that
        // getHomeActivityAd sends.
        params.put("operateType",isClick+"");
        params.put("activityId",activityId+"");//活动id
        OkGoUtil.postJava("homePage/addUserActivityRecord", params, callback);
    }

    public void GetLastMusic(String classId,String instrumentId,DataResponseCallback<LastMusicBean> callback){
        HashMap<String, String> params = new HashMap<>();
        params.put("classId",classId);
        params.put("instrumentId",instrumentId);
        OkGoUtil.postJava("course/getMusicList", params, callback);
    }


    /**
     * privateCourses and publicCourses are sent under addPrivateCourse and addPublicCourse; the
     * reply type UccessAddClass matches the batch-save methods above.
     */
    public void SaveMusic(String studentId,String classIds,String privateCourses,String publicCourses,DataResponseCallback<UccessAddClass> callback){
        HashMap<String, String> params = new HashMap<>();
        params.put("studentId",studentId);
        params.put("classIds",classIds);
        params.put("addPrivateCourse",privateCourses);
        params.put("addPublicCourse",publicCourses);
        OkGoUtil.postJava("class-image/batch-save-last-course", params, callback);

    }

    public void getJwtToken(ResponseCallbackTwo responseCallbackTwo) {
        // Posts an empty map to function/isJWTExpired; the answer goes only to the
        // ResponseCallbackTwo.
        OkGoUtil.postJava("function/isJWTExpired",new HashMap<>(),responseCallbackTwo);
    }


    public void upDateUrlConfig(String type, DataResponseCallback<String> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type",type);
        // type is forwarded unchanged to book/update-url-config.
        OkGoUtil.post("book/update-url-config",params,callback);
    }


    public void getClassSyncCalendar(DataResponseCallback<ClassCalenderBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        // Same appTime and timeZone pair as getClassList, read at call time, but with no paging
        // fields.
        params.put("appTime", AppDateUtil.getCurrentTimeLong() + "");
        params.put("timeZone", AppDateUtil.getDefaultTimeZoneRawOffset());
        OkGoUtil.post("home/get-class-sync-calendar",params,callback);
    }

    public void getHelpListSwitch(String classId, DataResponseCallback<HelpListSwitchBean> callback) {
        HashMap<String,String> params = new HashMap<>();
        params.put("classId",classId);
        OkGoUtil.post("class/help-list-switch",params,callback);
    }

    /**
     * Maps the argument names onto server keys: elPhone to phone, voidId to classId, allowTime to
     * classTime, url to screenshotUrl, pushHasPingmu to cameraAuth, pushHasExcuse to microAuth and
     * askId to questionId.
     */
    public void getHelpSubmit(String elPhone,String voidId,String allowTime,String url,String pushHasPingmu,String pushHasExcuse,String askId, DataResponseCallback callback) {
        HashMap<String,String> params = new HashMap<>();
        params.put("phone",elPhone);
        params.put("classId",voidId);
        params.put("classTime",allowTime);
        params.put("screenshotUrl",url);
        params.put("cameraAuth",pushHasPingmu);
        params.put("microAuth",pushHasExcuse);
        // isOpenSilence is always 0, and device is the handset model string from Build.MODEL.
        params.put("isOpenSilence","0");
        params.put("device",Build.MODEL);
        params.put("questionId",askId);
        OkGoUtil.post("class/help-submit",params,callback);
    }


    /**
     * 积分相关
     */

    //积分
    public void getPointNotice(DataResponseCallback<PointNoticeBean> callback){
        // Sends an empty map, while getPointTime and getPointProfile send null.
        OkGoUtil.postJava("home/pointNotice",new HashMap<>(),callback);
    }

    //成长值明细
    public void getGrowthValueDetailList(HashMap<String,String> map, DataResponseCallback<GrowthValueDetailListBean> callback){
        // The caller's map is sent as is, so any paging or filter fields come from the caller.
        OkGoUtil.postJava("ranking/growLog",map,callback);
    }

    //积分值分组时间
    public void getPointTime(DataResponseCallback<PointsTimeBean> callback){
        OkGoUtil.postJava("point/time",null,callback);
    }

    //积分明细
    public void getPointDetail(String symbol,String rangeStartTime,String rangeEndTime,String pageNo,String pageSize, DataResponseCallback<PointDetailBean> callback){
        // All five values, including pageNo and pageSize, arrive as strings and are sent
        // unchanged.
        HashMap<String,String> params=new HashMap<>();
        params.put("symbol",symbol);
        params.put("rangeStartTime",rangeStartTime);
        params.put("rangeEndTime",rangeEndTime);
        params.put("pageNo",pageNo);
        params.put("pageSize",pageSize);
        OkGoUtil.postJava("point/detailLogs",params,callback);
    }

    //等级与权益
    public void getBenifitInfo(DataResponseCallback<BenfitInfoBean> callback){
        // Uses post rather than postJava, unlike the point calls around it, with an empty map.
        OkGoUtil.post("ranking/benefitInfo",new HashMap<>(),callback);
    }

    //PointProfile 积分用户属性
    public void getPointProfile(DataResponseCallback<PointProfileBean> callback){
        OkGoUtil.postJava("point/profile",null,callback);
    }

    public void clickMedalNotClick(){
        HashMap<String,String> map =new HashMap<>();
        // Fire-and-forget: the typed callback ignores both the ClickMedalNotClickLIstBean result
        // and any failure.
        OkGoUtil.postJava("medal/clickMedalNotClickList",map,new DataResponseCallback<ClickMedalNotClickLIstBean>() {
            @Override
            public void onResponseSuccess(ClickMedalNotClickLIstBean result) {

            }

            @Override
            public void onResponseFail(String error) {

            }
        });
    }

    //提醒上课
    public void fixedReminder(HashMap map,DataResponseCallback<FixedReminderBean> callback){
        // The caller's raw HashMap is forwarded unchanged to tempClass/fixedReminder.
        OkGoUtil.postJava("tempClass/fixedReminder",map,callback);
    }

    //工单类型
    public void workOrder(String teacherId,DataResponseCallback<WorkOrderBean> callback){
        HashMap<String,String> params=new HashMap<>();
        params.put("teacherId",teacherId);
        // teacherId is the only field sent; the reply is typed as WorkOrderBean.
        OkGoUtil.postJava("tempClass/workOrder",params,callback);
    }

    //新增注销账户文案
    public void getLogoutText(DataResponseCallback<LogoutTextBean> callback){
        OkGoUtil.postJava("login/logoutText",null,callback);
    }

    //判断学生能不能注销
    public void logOutCheck(ResponseCallbackTwo responseCallbackTwo){
        // Sends null parameters; the answer reaches the ResponseCallbackTwo, the same callback
        // type confirmLogout takes.
        OkGoUtil.postJava("login/studentLogoutCheck",null,responseCallbackTwo);

    }

    public void confirmLogout(HashMap map,ResponseCallbackTwo responseCallbackTwo){
        // The caller's raw map is forwarded unchanged to login/confirmLogout.
        OkGoUtil.postJava("login/confirmLogout",map,responseCallbackTwo);

    }
}
