package com.renratra.pnlclass.pnlclass_student.presenter;

import com.renratra.pnlclass.pnlclass_student.bean.UccessAddClass;
import com.renratra.pnlclass.pnlclass_student.model.StudentModel;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.view.iview.ISaveCoursesToClassView;

public class SaveCoursesToClassPresenter {
    private ISaveCoursesToClassView iSaveCoursesToClassView;

    public SaveCoursesToClassPresenter(ISaveCoursesToClassView iSaveCoursesToClassView) {
        this.iSaveCoursesToClassView = iSaveCoursesToClassView;
    }

    /**
     * 添加课程到公共课程表
     */
    public void savePublicCouresesToClass(String keys, String orderNumber, String studentId) {
        StudentModel.getInstance().savePublicCouresesToClass(keys, orderNumber, studentId, new DataResponseCallback<UccessAddClass>() {
            @Override
            public void onResponseSuccess(UccessAddClass uccessAddClass) {
                iSaveCoursesToClassView.showUccessAddClassList(uccessAddClass);
            }

            @Override
            public void onResponseFail(String errorString) {
                iSaveCoursesToClassView.showError(errorString);
            }
        });
    }

    /**
     * 添加课程到私人课程表
     */
    public void savePrivateCouresesToClass(String orderNumber, String studentId) {
        StudentModel.getInstance().savePrivateCouresesToClass(orderNumber, studentId, new DataResponseCallback<UccessAddClass>() {
            @Override
            public void onResponseSuccess(UccessAddClass uccessAddClass) {
                iSaveCoursesToClassView.showUccessAddClassList(uccessAddClass);
            }

            @Override
            public void onResponseFail(String errorString) {
                iSaveCoursesToClassView.showError(errorString);
            }
        });
    }

    /**
     * 保存曲目到课程表
     */
    public void SaveMusicList(String orderNumber, String studentId, String lessonIds,String saleTypeId) {
        StudentModel.getInstance().SaveMusic(orderNumber, studentId, lessonIds,saleTypeId, new DataResponseCallback<UccessAddClass>() {
            @Override
            public void onResponseSuccess(UccessAddClass uccessAddClass) {
                iSaveCoursesToClassView.Electronicsucceed(uccessAddClass);
            }

            @Override
            public void onResponseFail(String errorString) {
                iSaveCoursesToClassView.Electronicerror(errorString);
            }
        });
    }
}
