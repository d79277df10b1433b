/*
 * Searches electronic music scores by course name and saves chosen courses to classes. Both search
 * overloads hand back the result rows through the IBaseView given with the call, or an error text
 * when the reply or its rows are null. The save call reports instead through the IElectronicView
 * held as a field.
 */
package com.renratra.pnlclass.pnlclass_student.presenter;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.ElectronicMusicScoreBean;
import com.renratra.pnlclass.pnlclass_student.bean.UccessAddClass;
import com.renratra.pnlclass.pnlclass_student.bean.rows;
import com.renratra.pnlclass.pnlclass_student.model.MusicBookModel;
import com.renratra.pnlclass.pnlclass_student.model.StudentModel;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.view.iview.IBaseView;
import com.renratra.pnlclass.pnlclass_student.view.iview.IElectronicView;

import java.util.List;

public class ElectronicMusicPresenter {

    /**
     * Set once in the constructor. Only SaveMusicList uses it; the searches report to the view
     * passed in with each call.
     */
    private IElectronicView iCouresDetailView;

    public ElectronicMusicPresenter(IElectronicView iCouresDetailView) {
        this.iCouresDetailView = iCouresDetailView;
    }

    /**
     * Searches by course name within a class; the two-argument overload below uses the V2 call
     * with the course name only.
     */
    public void getElectronicMusic(String courseName, String classId, final IBaseView<List<rows>> iBaseView) {

        MusicBookModel.getInstance().GETElectronicMusic(courseName, classId, new DataResponseCallback<ElectronicMusicScoreBean>() {
            @Override
            public void onResponseSuccess(ElectronicMusicScoreBean mData) {
                // A null reply or null rows become an error carrying the No_data string resource.
                // A row list that is present but empty still goes to succeed.
                if (mData != null && mData.getRows() != null) {
                    iBaseView.succeed(mData.getRows());
                } else {
                    iBaseView.error(UIApplication.getInstance().getBaseContext().getResources().getString(R.string.No_data));
                }
            }

            @Override
            public void onResponseFail(String errorInfo) {
                iBaseView.error(errorInfo);
            }
        });
    }

    public void getElectronicMusic(String courseName, final IBaseView<List<rows>> iBaseView) {

        // Null handling matches the three-argument form, so callers get the same No_data error
        // from either search.
        MusicBookModel.getInstance().GETElectronicMusicV2(courseName, new DataResponseCallback<ElectronicMusicScoreBean>() {
            @Override
            public void onResponseSuccess(ElectronicMusicScoreBean mData) {
                if (mData != null && mData.getRows() != null) {
                    iBaseView.succeed(mData.getRows());
                } else {
                    iBaseView.error(UIApplication.getInstance().getBaseContext().getResources().getString(R.string.No_data));
                }
            }

            @Override
            public void onResponseFail(String errorInfo) {
                iBaseView.error(errorInfo);
            }
        });
    }

    public void SaveMusicList(String studentId, String classIds, String privateCourses, String publicCourses) {

        // Same StudentModel save as in CouresDetailPresenter, but success and failure go to
        // Electronicsucceed and Electronicerror, and the reply body is not passed on.
        StudentModel.getInstance().SaveMusic(studentId, classIds, privateCourses, publicCourses, new DataResponseCallback<UccessAddClass>() {
            @Override
            public void onResponseSuccess(UccessAddClass mData) {
                iCouresDetailView.Electronicsucceed();

            }

            @Override
            public void onResponseFail(String errorInfo) {
                iCouresDetailView.Electronicerror(errorInfo);

            }
        });


    }
}
