/*
 * Posts three requests through OkGoUtil.postJava and passes each outcome to an IBaseView. A null
 * success body is treated as an error with a fixed message, so succeed only ever receives a
 * non-null bean. The STS request also hands its result to the OSSUtils singleton.
 */
package com.renratra.pnlclass.pnlclass_student.presenter;

import com.renratra.pnlclass.pnlclass_student.bean.GetHomeWorkSingeImgBean;
import com.renratra.pnlclass.pnlclass_student.bean.OssStsBean;
import com.renratra.pnlclass.pnlclass_student.other.sdk.Oss.OSSUtils;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.OkGoUtil;
import com.renratra.pnlclass.pnlclass_student.view.iview.IBaseView;

import java.util.HashMap;

public class WorkVideoPostPresenter {

    public void getSingeCourseImg(String contentId, String studentId,String hwCourseId, final IBaseView<GetHomeWorkSingeImgBean> iBaseView){
        // Uses a raw map holding the three identifiers as given, and null arguments are put in as
        // they are.
        HashMap map=new HashMap();
        map.put("contentId",contentId);
        map.put("studentId",studentId);
        map.put("hwCourseId",hwCourseId);
        OkGoUtil.postJava("homework/singleCourse", map, new DataResponseCallback<GetHomeWorkSingeImgBean>() {
            @Override
            public void onResponseFail(String msg) {
                iBaseView.error(msg);
            }

            @Override
            public void onResponseSuccess(GetHomeWorkSingeImgBean result) {
                if(result==null){
                    iBaseView.error("获取内容失败");
                }else {
                    iBaseView.succeed(result);
                }
            }
        });
    }

    public void getSinglePrivateCourse(String contentId, final IBaseView<GetHomeWorkSingeImgBean> iBaseView){
        HashMap map=new HashMap();
        // The contentId argument is sent under the courseId key.
        map.put("courseId",contentId);
        OkGoUtil.postJava("course/getSinglePrivateCourse", map, new DataResponseCallback<GetHomeWorkSingeImgBean>() {
            @Override
            public void onResponseFail(String msg) {
                iBaseView.error(msg);
            }

            @Override
            public void onResponseSuccess(GetHomeWorkSingeImgBean result) {
                if(result==null){
                    iBaseView.error("获取内容失败");
                }else {
                    iBaseView.succeed(result);
                }
            }
        });
    }


    public void getStsToken(final IBaseView<OssStsBean> iBaseView){
        // No parameters are sent; null is passed as the map.
        OkGoUtil.postJava("courseware/getStsToken", null, new DataResponseCallback<OssStsBean>() {
            @Override
            public void onResponseFail(String msg) {
                iBaseView.error(msg);
            }

            @Override
            public void onResponseSuccess(OssStsBean result) {
                if(result==null){
                    iBaseView.error("获取OssSts内容失败");
                }else {
                    // The view's succeed runs before the token is stored in OSSUtils, so code
                    // inside succeed that reads the OSSUtils token still sees the earlier value.
                    iBaseView.succeed(result);
                    OSSUtils.getInstance().setOssToken(result);
                }
            }
        });
    }

}
