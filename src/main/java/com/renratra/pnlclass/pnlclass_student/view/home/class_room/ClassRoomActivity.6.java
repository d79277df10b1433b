package com.renratra.pnlclass.pnlclass_student.view.home.class_room;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Path;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayer;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.CouresDetailBean;
import com.renratra.pnlclass.pnlclass_student.bean.ListBean;
import com.renratra.pnlclass.pnlclass_student.bean.MarkRecordBean;
import com.renratra.pnlclass.pnlclass_student.bean.web.ClassLogWebBean;
import com.renratra.pnlclass.pnlclass_student.bean.web.PictureRotateBean;
import com.renratra.pnlclass.pnlclass_student.model.StudentModel;
import com.renratra.pnlclass.pnlclass_student.other.common.CountDownTimerUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.media.PlayerAudio;
import com.renratra.pnlclass.pnlclass_student.other.common.system.NetWorkReceiver;
import com.renratra.pnlclass.pnlclass_student.other.constants.VideoChatType;
import com.renratra.pnlclass.pnlclass_student.other.sdk.netease.DoodleViewPager;
import com.renratra.pnlclass.pnlclass_student.other.sdk.video.ClassRoomMediaIjkplayer;
import com.renratra.pnlclass.pnlclass_student.other.sdk.video.ClassRoomVideoPlayerStandard;
import com.renratra.pnlclass.pnlclass_student.other.widget.HVScrollView;
import com.renratra.pnlclass.pnlclass_student.other.widget.LogDownloadListener;
import com.renratra.pnlclass.pnlclass_student.other.widget.MkScaleView;
import com.renratra.pnlclass.pnlclass_student.other.widget.VerticalSeekBar;
import com.renratra.pnlclass.pnlclass_student.other.widget.class_room_window.IClassHelp;
import com.renratra.pnlclass.pnlclass_student.other.widget.doodleview.DoodleView;
import com.renratra.pnlclass.pnlclass_student.other.widget.imageview.circleimageview.CircleImageView;
import com.renratra.pnlclass.pnlclass_student.presenter.CommonSetPresenter;
import com.renratra.pnlclass.pnlclass_student.presenter.classRoom.ClassRoomPresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IChatRoomView;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ClassRoomActivity extends AppBaseActivity implements IChatRoomView, LogDownloadListener.OnDownloadFinishListener, IClassHelp {

    private Dialog dialogTH;
    private View layout_wait_call_TeacherIcon;
    private TextView tvWaitTeacher;
    private CircleImageView ivTeacherIconInvite;
    private TextView teacherCallContentTv;
    private LinearLayout llRejectVideo;
    private RelativeLayout teacherCamFRl;
    private RelativeLayout studentCamFRl;
    private LinearLayout llAgreeVideo;
    private ConstraintLayout layoutTeacherCallTovideo;
    private RelativeLayout layout_fishCamera, layout_fishCameraTeacher;
    private View rlFishView, rlFishViewTeacher;
    private ImageView ivFishViewTierod;
    private ConstraintLayout clFishViewTierod;
    private HVScrollView scFishView, scFishTeacherView;
    private int fishViewMultiple = 1;
    private int fishTeacherViewMultiple = 1;
    private VerticalSeekBar seekBarVertical;//视频进度条
    private TextView tvTimeCompany;
    private View layout_chat_title_view;
    private ClassRoomVideoPlayerStandard videoplayer;//视频画面
    private MkScaleView viewDoodle;//涂鸦板
    private DoodleViewPager viewpager;
    private VideoChatType videoChatType = VideoChatType.notUse;//视频类型
    private ClassRoomPresenter mChatRoomPresenter;
    private boolean isVideo = false;
    private int fishViewType = 0;
    private int fishCameraHeightAll = 0;
    private int fishCameraHeightLittle = 0;
    private CountDownTimerUtil roomCallTeacher;
    private ClassLogWebBean classLogWebBean;
    private NetWorkReceiver myNetReceiver;
    private boolean titleIsShowed = true;
    private boolean isTeacherCalled;
    private ImageView fpFloatingWindow;//切换悬浮窗
    private ImageView fpFullScreeIv;//是否全屏
    private ImageView fpMirrorIv;//切换镜像
    private View layout_fishGuide;//鱼眼指引
    //所有涂鸦区域，使用时仅用指定正确index的doodleView
    private List<DoodleView> doodleViews = new ArrayList<>();
    private List<MarkRecordBean> recordBeansPre;//其他音乐标记
    private List<MarkRecordBean> recordBeansCur;//当前页面课程标记
    private int currPage = 0;
    private int isThroughTo = 0;
    private List<ListBean> list;
    private CouresDetailBean studentCourseListBean;
    private boolean isTeacherInRoom = false;
    private boolean isCalling; //老师是否正在连麦
    private boolean teacherCameraType = true;//老师有无视频流

    /**
     * Switches the screen into fish camera mode. The teacher view and its pull rod are shown only
     * while teacherCameraType reports a teacher stream, and fishViewType 4 and the hidden title
     * are state that other handlers read back.
     */
    private void showFishCameraView() {
        showGoneView();
        classLogWebBean.setType(12);
        StudentModel.getInstance().studentClassLog(classLogWebBean);
        videoChatType = VideoChatType.fishVideo;
        mChatRoomPresenter.showFishCamera(layout_fishCamera);
        mChatRoomPresenter.showFishTeacherCamera(layout_fishCameraTeacher);
        rlFishView.setVisibility(View.VISIBLE);
        if (teacherCameraType) {
            rlFishViewTeacher.setVisibility(View.VISIBLE);
        } else {
            rlFishViewTeacher.setVisibility(View.GONE);
        }
        ivFishViewTierod.setImageResource(R.mipmap.icon_tierod_video_t);
        if (teacherCameraType) {
            clFishViewTierod.setVisibility(View.VISIBLE);
        } else {
            clFishViewTierod.setVisibility(View.GONE);
        }
        fishViewType = 4;
        seekBarVertical.setVisibility(View.VISIBLE);
        layout_chat_title_view.setVisibility(View.GONE);
        titleIsShowed = false;
        setOpenFishHight(0);
        //鱼眼画面居中
        scFishView.scrollTo((int) ((layout_fishCamera.getWidth() - scFishView.getWidth()) * 0.5),
                (int) ((layout_fishCamera.getHeight() - scFishView.getHeight()) * 0.5));
        scFishTeacherView.scrollTo((int) ((layout_fishCameraTeacher.getWidth() - scFishTeacherView.getWidth()) * 0.5),
                (int) ((layout_fishCameraTeacher.getHeight() - scFishTeacherView.getHeight()) * 0.5));
        // Both zoom levels are reset to 1 before the enlarge calls so that opening the fish camera
        // always starts from the base scale, whatever it was left at last time.
        fishTeacherViewMultiple = 1;
        fishViewMultiple = 1;
        teacherMultipleEnlargeFish();
        multipleEnlargeFish();
        setYuPuMaodian(true);
    }

    /**
     * Both heights stay 0 until a course bean is present; the full height is always twice the
     * small one.
     */
    private void initFishCameraHeight() {
        if (studentCourseListBean != null) {
            fishCameraHeightLittle = (int) getResources().getDimension(R.dimen.fish_height);
            fishCameraHeightAll = (int) (getResources().getDimension(R.dimen.fish_height) * 2.0F);
        }
    }

    private void showFishVideoView(String url) {
        // Guard against a second start while a video is already showing; isVideo is cleared only
        // in cancelFishVideoView.
        if (isVideo) {
            return;
        }
        isVideo = true;
        classLogWebBean.setType(17);
        StudentModel.getInstance().studentClassLog(classLogWebBean);
        videoplayer.setVisibility(View.VISIBLE);
        seekBarVertical.setVisibility(View.VISIBLE);
        layout_chat_title_view.setVisibility(View.VISIBLE);
        // Posted so it runs after the player has been laid out; reading getHeight() directly here
        // could return 0 and leave the doodle board under the video.
        videoplayer.post(new Runnable() {
            @Override
            public void run() {
                seekBarVertical.setProgress(0);
                //涂鸦板下移到视频画面下方
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewDoodle.getLayoutParams();
                layoutParams.topMargin = (int) (videoplayer.getHeight() * 1.0);
                viewDoodle.setLayoutParams(layoutParams);
            }
        });
        // Any previous video is released before setUp, and the ijk media interface is set before
        // startVideo, so playback starts on that engine.
        JZVideoPlayer.releaseAllVideos();
        videoplayer.setUp(url, 0, "0");
        JZVideoPlayer.setMediaInterface(new ClassRoomMediaIjkplayer());
        videoplayer.startVideo();
    }

    private void cancelFishVideoView() {
        // In sensor orientation the player is taken out of full screen with backPress after
        // pausing; otherwise releasing all videos is enough. Either way the doodle board margins
        // go back to 0 so it fills the space the video left.
        if (ActivityInfo.SCREEN_ORIENTATION_SENSOR == getRequestedOrientation()) {
            JZMediaManager.pause();
            JZVideoPlayer.backPress();
        } else {
            ClassRoomVideoPlayerStandard.releaseAllVideos();
        }
        isVideo = false;
        classLogWebBean.setType(18);
        StudentModel.getInstance().studentClassLog(classLogWebBean);
        seekBarVertical.setVisibility(View.GONE);
        videoplayer.setVisibility(View.GONE);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewDoodle.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        viewDoodle.setLayoutParams(layoutParams);
    }

    /**
     * Any failure reading the first child's rotation, including an empty group, yields 0 degrees,
     * so callers treat "no child" the same as "not rotated".
     */
    private float getFishViewRotate(ViewGroup group) {
        try {
            return group.getChildAt(0).getRotation();
        } catch (Exception e) {
            AppLogUtil.i("没有拿到控件");
            return 0.0F;
        }
    }

    /**
     * 两指连线的角度，取不到第二个触点时返回 -1
     */
    private float rotation(MotionEvent event) {
        // Angle in degrees of the line from the second pointer to the first, in the range -180 to
        // 180; with fewer than two pointers getX(1) throws and the method returns -1, which is
        // also a valid angle and cannot be told apart from a real reading.
        double toDegrees;
        try {
            double deltaX = event.getX(0) - event.getX(1);
            toDegrees = Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), deltaX));
        } catch (Exception e) {
            return -1.0F;
        }
        return (float) toDegrees;
    }

    @Override
    public void clearAll() {
        // The page index must be inside the list, so an empty list or a currPage past the end does
        // nothing.
        if (doodleViews != null && doodleViews.size() > 0 && doodleViews.size() > currPage) {
            DoodleView doodleView = doodleViews.get(currPage);
            doodleView.clearImage();
            removeCurrentIndexMarkRecord(currPage);
        }
    }

    /**
     * 移除当前页面涂鸦以及标注
     */
    private void removeCurrentIndexMarkRecord(int index) {
        if (mChatRoomPresenter.getStudentCourseListBean() != null) {
            if (!TextUtils.isEmpty(mChatRoomPresenter.getStudentCourseListBean().getNowsongId())){
                //音乐
                removeCurrentMusicRecord(index);
            }else {
                //课程
                removeCurrentSelfRecord(index);
            }
        }
    }

    //课程
    private void removeCurrentSelfRecord(int index) {
        if (recordBeansCur != null && recordBeansCur.size() > 0) {
            Iterator<MarkRecordBean> markRecordBeanIterator = recordBeansCur.iterator();
            while (markRecordBeanIterator.hasNext()) {
                MarkRecordBean markRecordBean = markRecordBeanIterator.next();
                // Marks are stored with the page as a string, so the int index is turned into a
                // string for the match. Removal goes through the iterator so the list can be
                // changed while it is walked.
                if (markRecordBean.getSongName() != null
                        && markRecordBean.getSongName().equals(mChatRoomPresenter.getStudentCourseListBean().getNowSongName())
                        && markRecordBean.getPage() != null && markRecordBean.getPage().equals(String.valueOf(index))) {
                    markRecordBeanIterator.remove();
                }
            }
        }
    }

    //音乐
    private void removeCurrentMusicRecord(int index) {
        if (recordBeansPre != null && recordBeansPre.size() > 0) {
            Iterator<MarkRecordBean> markRecordBeanIterator = recordBeansPre.iterator();
            while (markRecordBeanIterator.hasNext()) {
                MarkRecordBean markRecordBean = markRecordBeanIterator.next();
                if (markRecordBean.getSongId() != null && markRecordBean.getSongId().equals(mChatRoomPresenter.getStudentCourseListBean().getNowsongId())
                        && markRecordBean.getPage() != null && markRecordBean.getPage().equals(String.valueOf(index))) {
                    markRecordBeanIterator.remove();
                }
            }
        }
        if (recordBeansCur != null && recordBeansCur.size() > 0) {
            Iterator<MarkRecordBean> markRecordBeanIterator = recordBeansCur.iterator();
            while (markRecordBeanIterator.hasNext()) {
                MarkRecordBean markRecordBean = markRecordBeanIterator.next();
                if (markRecordBean.getSongId() != null && markRecordBean.getSongId().equals(mChatRoomPresenter.getStudentCourseListBean().getNowsongId())
                        && markRecordBean.getPage() != null && markRecordBean.getPage().equals(String.valueOf(index))) {
                    markRecordBeanIterator.remove();
                }
            }
        }
    }

    @Override
    public void clearStudentLastStep() {
        if (doodleViews != null && doodleViews.size() > 0) {
            doodleViews.size();
        }
    }

    @Override
    public void clearTeacherLastStep() {
        if (doodleViews != null && doodleViews.size() > 0) {
            doodleViews.size();
        }
    }

    @Override
    public DoodleView getDoodleView() {
        if (doodleViews != null && doodleViews.size() > 0 && doodleViews.size() > currPage) {
            DoodleView doodleView = doodleViews.get(currPage);
            return doodleView;
        }
        return null;
    }

    @Override
    public void acceptData(Path path, List<MarkRecordBean.PointArrayBean> list) {
        // Nothing is drawn or recorded unless currPage points at an existing page.
        if (doodleViews != null && doodleViews.size() > 0 && doodleViews.size() > currPage) {
            if (path != null) {
                DoodleView doodleView = doodleViews.get(currPage);
                doodleView.drawAPenOutside(path);
            }
            // A mark is recorded only when points are present and the course has either a song id
            // or a song name; the current list is created on first use.
            if (list != null && list.size() > 0 && (!TextUtils.isEmpty(mChatRoomPresenter.getStudentCourseListBean().getNowsongId()) || !TextUtils.isEmpty(mChatRoomPresenter.getStudentCourseListBean().getNowSongName()))) {
                MarkRecordBean markRecordBean = mChatRoomPresenter.saveTeacherMarkRecordPath(list, getDoodleView().getOutSideMode(), currPage);
                if (markRecordBean != null) {
                    if (recordBeansCur == null) {
                        recordBeansCur = new ArrayList<>();
                    }
                    recordBeansCur.add(markRecordBean);
                }
            }
        }
    }

    @Override
    public void showCompanyTime(String time) {
        tvTimeCompany.setText(getString(R.string.class_has_started1) + ":" + time);
        tvTimeCompany.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        AppLogUtil.i("执行onDestroy方法");
        super.onDestroy();
        // studentCourseListBean is read without a null check here, so it must be set before the
        // activity can be destroyed.
        new CommonSetPresenter().upLoadTxLiveLog(this, true, studentCourseListBean.getClassStart());
        JZVideoPlayer.releaseAllVideos();
        JZVideoPlayer.backPress();
        // The dialog is dismissed only while it is still showing, which avoids dismissing an
        // already closed dialog.
        if (dialogTH != null && dialogTH.isShowing() && !isDestroyed()) {
            dialogTH.dismiss();
        }
    }

    @Override
    public void finish() {
        // Result code 3003 is set on every finish. The receiver field is cleared after it is
        // unregistered so a second finish does not unregister it twice.
        super.finish();
        setResult(3003);
        if (mChatRoomPresenter != null) {
            mChatRoomPresenter.unregisterRoomExit(0);
        }
        if (roomCallTeacher != null) {
            roomCallTeacher.cancelCountDown();
        }
        PlayerAudio.getInstance(getApplicationContext()).stopPlayer();
        if (myNetReceiver != null) {
            UIApplication.getInstance().unregisterReceiver(myNetReceiver);
            myNetReceiver = null;
        }
    }

    @Override
    public boolean onKeyBack(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the teacher is in the room the back key is consumed and a toast is shown
            // instead, so the student cannot leave mid-class.
            if (isTeacherInRoom) {
                //上下课 并且老师在听课的情况下 禁止点返回按钮
                showDialogToast(getString(R.string.please_keep_app_open_during_class));
                return true;
            }
        }
        return super.onKeyBack(keyCode, event);
    }

    @Override
    public void teacherRequestVideo() {
        // A direct invite from the teacher closes the fish camera first, because the two video
        // modes are not shown together.
        if (videoChatType == VideoChatType.fishVideo) {
            //老师直接邀请连麦的话 先关闭鱼眼
            closeFishCamera();
        }
        if (layout_fishGuide.getVisibility() == View.VISIBLE) {
            layout_fishGuide.setVisibility(View.GONE);
        }
        videoChatType = VideoChatType.normalVideo;
        llRejectVideo.setVisibility(View.VISIBLE);
        llAgreeVideo.setVisibility(View.VISIBLE);
        ivTeacherIconInvite.setVisibility(View.VISIBLE);
        teacherCallContentTv.setVisibility(View.VISIBLE);
        fpFloatingWindow.setVisibility(View.GONE);
        fpFullScreeIv.setVisibility(View.GONE);
        fpMirrorIv.setVisibility(View.GONE);
        teacherCamFRl.setVisibility(View.GONE);
        studentCamFRl.setVisibility(View.GONE);
        layoutTeacherCallTovideo.setVisibility(View.VISIBLE);
        // The invite resets the connection state to 0 and shows only the accept and reject
        // controls, hiding the floating, full screen and mirror buttons until the call is set up.
        isThroughTo = 0;
        setYuPuMaodian(true);
    }

    @Override
    public void fishSyncHeight(double angle, double rotate) {
        //鱼眼定位  纵向比例
        scFishView.scrollTo(0, (int) ((layout_fishCamera.getHeight() - scFishView.getHeight()) * angle));
        //鱼眼定位  旋转角度（弧度转角度）
        int affia = (int) (rotate * 57.29577951308232);
        // The second argument selects the layout to rotate: 0 here for the student fish view, 1 in
        // fishSyncTeacherHeight for the teacher view.
        mChatRoomPresenter.rotateFishLayout(affia, 0);
    }

    @Override
    public void fishSyncTeacherHeight(double angle, double rotate) {
        scFishTeacherView.scrollTo(0, (int) ((layout_fishCameraTeacher.getHeight() - scFishTeacherView.getHeight()) * angle));
        //鱼眼定位  旋转角度（弧度转角度）
        int affia = (int) (rotate * 57.29577951308232);
        mChatRoomPresenter.rotateFishLayout(affia, 1);
    }

    @Override
    public void showWaitTeacherCallIcon(boolean isShow) {
        // If a call is already in progress, the request is only remembered in isTeacherCalled and
        // no new call to the teacher is made.
        if (isShow) {
            if (isCalling) {
                isTeacherCalled = true;
                return;
            }
            layout_wait_call_TeacherIcon.setVisibility(View.VISIBLE);
            tvWaitTeacher.setVisibility(View.GONE);
            isTeacherCalled = false;
            mChatRoomPresenter.callTeacher();
        } else {
            layout_wait_call_TeacherIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDoodleViewPage(int position, PictureRotateBean pictureRotateBean) {
        viewDoodle.setInitScale();
        // The page changes only when both the old currPage and the new position are inside the
        // list; otherwise only a log line is written. Saved course marks are drawn onto a page
        // only the first time it is loaded, checked with isLoadCurrent.
        if (doodleViews.size() != 0 && doodleViews.size() > currPage && doodleViews.size() > position) {
            currPage = position;
            viewpager.setCurrentItem(position);
            DoodleView doodleView = getDoodleView();
            if (doodleView != null && !doodleView.isLoadCurrent()) {
                if (recordBeansCur != null && recordBeansCur.size() > 0 && !TextUtils.isEmpty(mChatRoomPresenter.getStudentCourseListBean().getNowSongName())) {
                    //课程
                    loadMarkRecordsCurSelf(doodleView, recordBeansCur, mChatRoomPresenter.getStudentCourseListBean().getNowSongName(), currPage);
                }
            }
            // pictureRotateBean itself must not be null; only its url is checked before the
            // background is changed.
            if (pictureRotateBean.getUrl() != null) {
                AppLogUtil.i("当前不为空"+pictureRotateBean.getUrl());
                showMusicBackground(pictureRotateBean.getUrl(), pictureRotateBean.getRotate(), false);
            }
        } else {
            AppLogUtil.i("为空");
        }
    }
}
