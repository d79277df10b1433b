/*
 * Drives a grading screen through the one IGradingView set at construction. The first three
 * methods go through the StudentModel singleton: they fetch a grading list for a course, fetch
 * grading details and submit grading details. All three hand their results to the same showList
 * method with different bean types, so the view has to tell them apart by type. The task pop-up
 * request goes through TaskpopModel and reports through showTask. The first three methods signal
 * failure with onError and no message, while pop-up failures are only logged.
 */
package com.renratra.pnlclass.pnlclass_student.presenter;

import com.renratra.pnlclass.pnlclass_student.bean.Grading;
import com.renratra.pnlclass.pnlclass_student.bean.GradingDetails;
import com.renratra.pnlclass.pnlclass_student.bean.TaskPopBean;
import com.renratra.pnlclass.pnlclass_student.bean.response.ResponseBean;
import com.renratra.pnlclass.pnlclass_student.model.StudentModel;
import com.renratra.pnlclass.pnlclass_student.model.TaskpopModel;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.ResponseCallback;
import com.renratra.pnlclass.pnlclass_student.view.iview.IGradingView;

import java.util.HashMap;

public class GradingPresenter {

    /**
     * Set only by the constructor, and read by every callback when its response arrives.
     */
    private IGradingView gradingView;

    public GradingPresenter(IGradingView view) {
        gradingView = view;
    }

    private int page = 1;

    //审核列表
    public void getMyCourseList(String course){
        // The course string is passed to the model unchanged.
        StudentModel.getInstance().GradingClass(course,new DataResponseCallback<Grading>() {
            @Override
            public void onResponseSuccess(Grading grading) {
                // A null Grading body produces no callback at all: the view gets neither showList
                // nor onError.
                if(grading != null){
                    gradingView.showList(grading);
                }
            }

            @Override
            public void onResponseFail(String errorMessage) {
           // On failure the error message is dropped, and the view only learns that the request
           // failed.
           if(gradingView != null) {
               gradingView.onError();
           }
            }
        });
    }


    //审核列表数据请求
    public void getDetails() {
        // Takes no arguments. A null details body is swallowed the same way as in getMyCourseList.
        StudentModel.getInstance().GradingDetails(new DataResponseCallback<GradingDetails>() {
            @Override
            public void onResponseSuccess(GradingDetails gradingDetails) {
                if(gradingDetails != null){
                    gradingView.showList(gradingDetails);
                }
            }

            @Override
            public void onResponseFail(String errorMessage) {
                if(gradingView != null) {
                    gradingView.onError();
                }
            }
        });
    }

    //审核列表数据提交
    public void UpGradingDetails(HashMap<String,String> parames) {
        // The parames map is submitted as given, and nothing is added or checked here.
        StudentModel.getInstance().UpGradingDetails(parames,new ResponseCallback(){
            @Override
            public void onResponseSuccess(ResponseBean bean) {
                // Only a code of exactly 200 counts as success, and the whole ResponseBean goes to
                // showList. Any other code, such as 500, leaves the view untouched, and onError
                // fires only when the request itself fails.
                if(bean.getCode()==200){
                    gradingView.showList(bean);
                }
            }

            @Override
            public void onResponseFail(String errorMessage) {
                if(gradingView != null) {
                    gradingView.onError();
                }
            }
        });
    }

    //资源审核的详情弹窗
    public void getTaskPop(String id) {
        AppLogUtil.e("==执行了=222"+id);
        // The first argument is the fixed string "9" on every call, and only the id varies.
        TaskpopModel.getInstance().getTaskPop("9", id, new DataResponseCallback<TaskPopBean>() {
            @Override
            public void onResponseSuccess(TaskPopBean taskPopBean) {
                AppLogUtil.e("=bean==="+taskPopBean.toString());
                gradingView.showTask(taskPopBean);
            }
            @Override
            public void onResponseFail(String errorMessage) {
                // On failure the message is logged and the view is not told.
                AppLogUtil.e("==执行了=222"+errorMessage);
            }
        });
    }

}
