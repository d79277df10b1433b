/*
 * Sends the student's evaluation requests to the StudentModel singleton and passes each
 * asynchronous result to the IBaseView the caller supplies. These requests submit an evaluation,
 * submit an appraisal, fetch tag lists and fetch a teacher's info. No state is kept between calls,
 * and each method builds a fresh callback, so results reach the caller only through that view.
 * studentEvaluateTeacher judges a plain ResponseBean itself. The other methods receive an
 * already-typed bean from a DataResponseCallback and pass it on unchanged. The three fetch methods
 * notify the view only on success.
 */
package com.renratra.pnlclass.pnlclass_student.presenter;

import com.renratra.pnlclass.pnlclass_student.bean.EvaluateSucceedBean;
import com.renratra.pnlclass.pnlclass_student.bean.EvaluateTagListBean;
import com.renratra.pnlclass.pnlclass_student.bean.EvaluationTeacherInfo;
import com.renratra.pnlclass.pnlclass_student.bean.TagListBean;
import com.renratra.pnlclass.pnlclass_student.bean.response.ResponseBean;
import com.renratra.pnlclass.pnlclass_student.bean.web.StudentEvaluateWebBean;
import com.renratra.pnlclass.pnlclass_student.model.StudentModel;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.ResponseCallback;
import com.renratra.pnlclass.pnlclass_student.view.iview.IBaseView;

public class EvaluateTeacherPresenter {

    public void studentEvaluateTeacher(StudentEvaluateWebBean studentEvaluateWebBean, final IBaseView<String> iBaseView){
        StudentModel.getInstance().studentEvaluateTeacher(studentEvaluateWebBean, new ResponseCallback() {
            @Override
            public void onResponseSuccess(ResponseBean responseBean) {
                // A delivered response is not enough here, because the body's isSuccess flag
                // decides the outcome. A response flagged unsuccessful still ends in the view's
                // error path.
                if (responseBean.isSuccess()){
                    // Success carries no payload, so the view gets an empty string as its String
                    // result.
                    iBaseView.succeed("");
                    return;
                }else {
                    // The fixed message (submission failed, please retry) is shown instead of any
                    // text from the server.
                    iBaseView.error("提交失败,请重试");
                }
            }

            @Override
            public void onResponseFail(String errorMessage) {
                // Network or parse failures pass the callback's own message through unchanged.
                iBaseView.error(errorMessage);
            }
        });
    }

    /**
     * Unlike studentEvaluateTeacher, this method hands the result bean itself to the view and
     * checks no success flag.
     */
    public void studentAppraiseTeacher(StudentEvaluateWebBean studentEvaluateWebBean,final IBaseView<EvaluateSucceedBean> iBaseView){
        StudentModel.getInstance().studentAppraiseTeacher(studentEvaluateWebBean, new DataResponseCallback<EvaluateSucceedBean>() {
            @Override
            public void onResponseSuccess(EvaluateSucceedBean evaluateSucceedBean) {
                iBaseView.succeed(evaluateSucceedBean);
            }

            @Override
            public void onResponseFail(String errorMessage) {
                iBaseView.error(errorMessage);
            }
        });
    }
    public void getTagList(String id,final IBaseView<TagListBean> iBaseView){
        StudentModel.getInstance().getTagList(id, new DataResponseCallback<TagListBean>() {
            @Override
            public void onResponseSuccess(TagListBean tagListBean) {
                iBaseView.succeed(tagListBean);
            }

            // On failure the view receives neither succeed nor error, so this method does not
            // clear any loading state the view shows.
            @Override
            public void onResponseFail(String errorMessage) {
            }
        });
    }

    /**
     * Fetches the tag lists with no id. As with getTagList, only a success reaches the view.
     */
    public void getTagLists(final IBaseView<EvaluateTagListBean> iBaseView){
        StudentModel.getInstance().getTagLists(new DataResponseCallback<EvaluateTagListBean>() {
            @Override
            public void onResponseSuccess(EvaluateTagListBean evaluateTagListBean) {
                iBaseView.succeed(evaluateTagListBean);
            }

            @Override
            public void onResponseFail(String errorMessage) {

            }
        });
    }
    /**
     * The id is passed to the model unchanged. Only a successful EvaluationTeacherInfo reaches the
     * view, and failures produce no callback.
     */
    public void getTeacherInfo(String id,final IBaseView<EvaluationTeacherInfo> iBaseView){
        StudentModel.getInstance().getTeacherInfo(id, new DataResponseCallback<EvaluationTeacherInfo>() {
            @Override
            public void onResponseSuccess(EvaluationTeacherInfo evaluationTeacherInfo) {
                iBaseView.succeed(evaluationTeacherInfo);
            }

            @Override
            public void onResponseFail(String errorMessage) {

            }
        });
    }
}
