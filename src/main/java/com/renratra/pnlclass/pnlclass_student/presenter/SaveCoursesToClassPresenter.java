/*
 * Saves courses or music tracks to class timetables through the StudentModel singleton and reports
 * to the ISaveCoursesToClassView held from construction. The public and private course saves share
 * showUccessAddClassList and showError. The music save reports through Electronicsucceed and
 * Electronicerror, so the view can tell which kind of request finished.
 */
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
    public void savePublicCouresesToClass(String classIds, String bookId, String courseIds) {
        // The class and course ids arrive as single strings, and any separator format inside them
        // is left to the caller and the model.
        StudentModel.getInstance().savePublicCouresesToClass(classIds, bookId, courseIds, new DataResponseCallback<UccessAddClass>() {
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
    public void savePrivateCouresesToClass(String classIds, String courseIds) {
        // Unlike the public variant, this call sends no book id.
        StudentModel.getInstance().savePrivateCouresesToClass(classIds, courseIds, new DataResponseCallback<UccessAddClass>() {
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
    public void SaveMusicList(String studentId, String classIds, String privateCourses,String publicCourses) {
        // The student id and both the private and public course strings go out in one request.
        StudentModel.getInstance().SaveMusic(studentId, classIds, privateCourses,publicCourses, new DataResponseCallback<UccessAddClass>() {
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
