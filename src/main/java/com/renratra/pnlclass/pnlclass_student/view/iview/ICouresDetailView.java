/*
 * Course detail screen contract. It receives the detail, the course list, the last-class list,
 * preference status and the last music. It also reports the outcome of sorting the course list and
 * of saving music. Sorting, last music and saving each have separate success and failure
 * callbacks, while showLoadFail takes a message with no bean.
 */
package com.renratra.pnlclass.pnlclass_student.view.iview;

import com.renratra.pnlclass.pnlclass_student.bean.CouresDetailBean;
import com.renratra.pnlclass.pnlclass_student.bean.LastMusicBean;
import com.renratra.pnlclass.pnlclass_student.bean.PreferenceStatusBean;
import com.renratra.pnlclass.pnlclass_student.bean.detail_class.CourseListBean;
import com.renratra.pnlclass.pnlclass_student.bean.detail_class.LastClassListBean;

/**
 * View 接口
 */

public interface ICouresDetailView {

    void showCouresDetail(CouresDetailBean couresDetailBean);



    void showLoadFail(String message);

    void getCourseList(CourseListBean courseListBean);

    /**
     * Sort success carries a message string, not data.
     */
    void showSortCourseListSuccess(String message);

    void showSortCourseListFail(String message);

    void showLastClassList(LastClassListBean lastClassListBean);

    void getPreferenceStatus(PreferenceStatusBean preferenceStatusBean);

    void showLastMusic(LastMusicBean lastMusicBean);

    void showLastMusicFail(String message);

    /**
     * Save success carries no data; failure carries a message.
     */
    void showSaveMusic();

    void showSaveMusicFail(String message);

}
