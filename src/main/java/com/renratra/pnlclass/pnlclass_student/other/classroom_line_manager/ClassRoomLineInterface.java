/*
 * Defines the operations a classroom audio-video line must offer: joining a room, showing and
 * closing the local and teacher video, rotation, focus, whiteboard paint data, recording and
 * teardown. It also holds the presenter, context, two video containers and course detail that
 * implementations work with. The constructor stores these shared references, and the course bean
 * can be replaced later through its setter.
 */
package com.renratra.pnlclass.pnlclass_student.other.classroom_line_manager;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.renratra.pnlclass.pnlclass_student.bean.CouresDetailBean;
import com.renratra.pnlclass.pnlclass_student.other.widget.doodleview.DrawPathWeb;
import com.renratra.pnlclass.pnlclass_student.presenter.classRoom.ClassRoomPresenter;

public abstract class ClassRoomLineInterface {
    protected ClassRoomPresenter classRoomPresenter;
    protected Context context;
    protected FrameLayout teacherVideoLayout;
    protected FrameLayout studentVideoLayout;
    protected CouresDetailBean studentCourseListBean;

    public CouresDetailBean getStudentCourseListBean() {
        return studentCourseListBean;
    }

    public void setStudentCourseListBean(CouresDetailBean studentCourseListBean) {
        this.studentCourseListBean = studentCourseListBean;
    }

    public ClassRoomLineInterface(ClassRoomPresenter classRoomPresenter, Context context, FrameLayout teacherVideoLayout, FrameLayout studentVideoLayout, CouresDetailBean studentCourseListBean) {
        this.classRoomPresenter = classRoomPresenter;
        this.context = context;
        this.teacherVideoLayout = teacherVideoLayout;
        this.studentCourseListBean = studentCourseListBean;
        this.studentVideoLayout = studentVideoLayout;
    }

    /**
     * Most methods are package-private and abstract, so any subclass implementing them must live
     * in this package; only closeConnect and release are public.
     */
    abstract void enterRoom(String IdInfo);

    abstract void closeTeacherVideo(boolean judge);

    abstract void rotateFishLayout(int degrees, int isLocal);

    abstract void autoFocusMetering(float eventX, float eventY);

    abstract void userHangUpVideo();

    abstract void stopRequestVideo();

    abstract void requestTeacherVideo();

    abstract void sendPaintData(DrawPathWeb mWebBegan);

    abstract void startRecord();

    abstract String stopRecord();

    //关闭视频会议
    abstract void closeAllConnect();

    //关闭视频通道
    public abstract void closeConnect();

    abstract void doodleBack();

    abstract void showFishCamera(ViewGroup localCameraView);

    //显示老师视频
    abstract void showFishTeacherCamera(ViewGroup teacherCameraView);

    abstract void closeFishCamera(ViewGroup localCameraView);

    // 停止会议
    public abstract void release();

    // 显示学生发音
    abstract void showPronounCamera();
}
