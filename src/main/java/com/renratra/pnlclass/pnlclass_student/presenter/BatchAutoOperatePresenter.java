/*
 * Sends two kinds of updates and reports each outcome to one IBatchAutoOperateView. Batch
 * operations for a class instance go through StudentModel, and practice entries go through
 * MusicBookModel. The two actions use separate callbacks, and each request leads to at most one
 * view call.
 */
package com.renratra.pnlclass.pnlclass_student.presenter;

import com.renratra.pnlclass.pnlclass_student.bean.AddPracticeBean;
import com.renratra.pnlclass.pnlclass_student.model.MusicBookModel;
import com.renratra.pnlclass.pnlclass_student.model.StudentModel;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.view.iview.IBatchAutoOperateView;

/**
 * 加练  更新课程状态
 */

public class BatchAutoOperatePresenter {

    private IBatchAutoOperateView iBatchAutoOperateView;

    public BatchAutoOperatePresenter(IBatchAutoOperateView iBatchAutoOperateView) {
        this.iBatchAutoOperateView = iBatchAutoOperateView;
    }

    /**
     * @param wx_class_instance_id
     * @param operateList
     */
    public void postBatchAutoOperate(String wx_class_instance_id, String operateList) {
        StudentModel.getInstance().postBatchAutoOperate(wx_class_instance_id, operateList, new DataResponseCallback<String>() {
            @Override
            public void onResponseSuccess(String result) {
                // A null result counts as neither success nor failure, so the view gets no call in
                // that case.
                if (result != null) {
                    iBatchAutoOperateView.showucceed();
                }
            }

            @Override
            public void onResponseFail(String msg) {
                // The failure message from the model is passed on unchanged.
                iBatchAutoOperateView.showLoadFail(msg);

            }
        });
    }

    /**
     * 添加加练数据
     */
    public void addPractice(AddPracticeBean addPracticeBean) {
        MusicBookModel.getInstance().addPractice(addPracticeBean, new DataResponseCallback<String>() {
            @Override
            public void onResponseSuccess(String result) {
                // The result text is ignored and any success counts. A failure reaches addError
                // without its message.
                iBatchAutoOperateView.addSuccess();
            }

            @Override
            public void onResponseFail(String msg) {
                iBatchAutoOperateView.addError();
            }

        });
    }

}
