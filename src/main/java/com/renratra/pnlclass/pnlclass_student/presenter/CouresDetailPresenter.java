/*
 * Loads and saves a class's course data for one detail view: course details, preference status,
 * the last music or class list, the class course list, a new course order and imported courses.
 * Some calls go through StudentModel, others post straight to server paths through OkGoUtil. Every
 * result comes back asynchronously to the view given at construction. Both save calls report
 * through showSaveMusic and showSaveMusicFail, and both last-list calls report failures through
 * showLastMusicFail, so the view sees the same callback whichever of the pair ran.
 */
package com.renratra.pnlclass.pnlclass_student.presenter;

import com.example.miaokecloudbasicandroid.utils.JsonTools;
import com.renratra.pnlclass.pnlclass_student.bean.CouresDetailBean;
import com.renratra.pnlclass.pnlclass_student.bean.LastMusicBean;
import com.renratra.pnlclass.pnlclass_student.bean.PreferenceStatusBean;
import com.renratra.pnlclass.pnlclass_student.bean.UccessAddClass;
import com.renratra.pnlclass.pnlclass_student.bean.detail_class.CourseImportBean;
import com.renratra.pnlclass.pnlclass_student.bean.detail_class.CourseListBean;
import com.renratra.pnlclass.pnlclass_student.bean.detail_class.LastClassListBean;
import com.renratra.pnlclass.pnlclass_student.bean.detail_class.MusicSortBean;
import com.renratra.pnlclass.pnlclass_student.model.StudentModel;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.OkGoUtil;
import com.renratra.pnlclass.pnlclass_student.presenter.ipresenter.ICouresDetailPresenter;
import com.renratra.pnlclass.pnlclass_student.view.iview.ICouresDetailView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouresDetailPresenter implements ICouresDetailPresenter {

    private ICouresDetailView iCouresDetailView;

    public CouresDetailPresenter(ICouresDetailView iCouresDetailView) {
        this.iCouresDetailView = iCouresDetailView;
    }

    @Override
    public void getMCouresDetail(String classId) {

        // A null body is reported through showLoadFail with a fixed message, so the view gets a
        // failure call rather than silence.
        StudentModel.getInstance().getCourseData(classId, new DataResponseCallback<CouresDetailBean>() {
            @Override
            public void onResponseSuccess(CouresDetailBean mData) {
                if (mData != null) {
                    iCouresDetailView.showCouresDetail(mData);
                }else{
                    iCouresDetailView.showLoadFail("数据异常");
                }
            }

            @Override
            public void onResponseFail(String errorInfo) {
                iCouresDetailView.showLoadFail(errorInfo);

            }
        });
    }

    public void getPreferenceStatus() {
        // A failed lookup is ignored: the view hears nothing and keeps whatever preference state
        // it already had.
        StudentModel.getInstance().getPreferenceStatus(new DataResponseCallback<PreferenceStatusBean>() {
            @Override
            public void onResponseSuccess(PreferenceStatusBean mData) {
                iCouresDetailView.getPreferenceStatus(mData);

            }

            @Override
            public void onResponseFail(String errorInfo) {

            }
        });
    }

    /**
     * Goes through StudentModel, while getLastClassList posts its own request with the same two
     * ids. Both send their failures to showLastMusicFail.
     */
    public void GetMusicList(String classId, String instrumentId) {
        StudentModel.getInstance().GetLastMusic(classId, instrumentId, new DataResponseCallback<LastMusicBean>() {
            @Override
            public void onResponseSuccess(LastMusicBean mData) {
                iCouresDetailView.showLastMusic(mData);
            }

            @Override
            public void onResponseFail(String errorInfo) {
                iCouresDetailView.showLastMusicFail(errorInfo);

            }
        });
    }

    public void SaveMusicList(String studentId, String classIds, String privateCourses, String publicCourses) {

        // showSaveMusic takes no data, so the UccessAddClass reply is not passed on to the view.
        StudentModel.getInstance().SaveMusic(studentId, classIds, privateCourses, publicCourses, new DataResponseCallback<UccessAddClass>() {
            @Override
            public void onResponseSuccess(UccessAddClass mData) {
                iCouresDetailView.showSaveMusic();
            }

            @Override
            public void onResponseFail(String errorInfo) {
                iCouresDetailView.showSaveMusicFail(errorInfo);

            }
        });


    }

    public void getCourseList(String classId) {
        // Unlike the other direct posts, this one uses OkGoUtil.post rather than postJava and adds
        // the device time zone offset from AppDateUtil. A null reply leaves the view unchanged,
        // while a failure goes to showLoadFail like the detail load.
        Map<String, String> pageData = new HashMap<>();
        pageData.put("classId", classId);
        pageData.put("timeZone", AppDateUtil.getDefaultTimeZoneRawOffset());

        OkGoUtil.post("course/privateClassCourseList", pageData, new DataResponseCallback<CourseListBean>() {

            @Override
            public void onResponseSuccess(CourseListBean mData) {
                if (mData != null) {
                    iCouresDetailView.getCourseList(mData);
                }
            }

            @Override
            public void onResponseFail(String errorInfo) {
                iCouresDetailView.showLoadFail(errorInfo);

            }
        });
    }

    public void sortCourseList(List<MusicSortBean.MusicScoreBean> musicSortBean) {
        Map<String, String> pageData = new HashMap<>();
        // The whole list is sent as one JSON string under "musicScore". The reply text is logged
        // and then passed on unchanged.
        pageData.put("musicScore", JsonTools.getJsonString(musicSortBean));

        OkGoUtil.postJava("course/classCourseSort", pageData, new DataResponseCallback<String>() {

            @Override
            public void onResponseSuccess(String mData) {
                AppLogUtil.i(mData);
                iCouresDetailView.showSortCourseListSuccess(mData);
            }

            @Override
            public void onResponseFail(String errorInfo) {
                AppLogUtil.i(errorInfo);
                iCouresDetailView.showSortCourseListFail(errorInfo);

            }
        });
    }

    /**
     * Differs from SaveMusicList in its route: it posts directly with a class id and a list of
     * imported courses. Both end in the same view calls.
     */
    public void saveMusicList(String classId, List<CourseImportBean> courseImportBeans) {
        Map<String, String> pageData = new HashMap<>();
        pageData.put("classId", classId);
        // The imported courses travel as a single JSON string under "addCourse", next to the class
        // id.
        pageData.put("addCourse", JsonTools.getJsonString(courseImportBeans));

        OkGoUtil.postJava("course/batchSaveCoursesToClassImport", pageData, new DataResponseCallback<String>() {

            @Override
            public void onResponseSuccess(String mData) {
                AppLogUtil.i(mData);
                iCouresDetailView.showSaveMusic();
            }

            @Override
            public void onResponseFail(String errorInfo) {
                AppLogUtil.i(errorInfo);
                iCouresDetailView.showSaveMusicFail(errorInfo);

            }
        });

    }

    public void getLastClassList(String classId, String instrumentId) {
        Map<String, String> pageData = new HashMap<>();
        pageData.put("classId", classId);
        pageData.put("instrumentId", instrumentId);

        // The reply is passed on even when null, unlike getCourseList, which checks for null
        // first.
        OkGoUtil.postJava("course/getLastClassListV2", pageData, new DataResponseCallback<LastClassListBean>() {

            @Override
            public void onResponseSuccess(LastClassListBean mData) {
                iCouresDetailView.showLastClassList(mData);
            }

            @Override
            public void onResponseFail(String errorInfo) {
                AppLogUtil.i(errorInfo);
                iCouresDetailView.showLastMusicFail(errorInfo);

            }
        });

    }


}
