package com.renratra.pnlclass.pnlclass_student.view.home.class_room;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayerManager;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.renratra.pnlclass.pnlclass_student.bean.ListBean;
import com.renratra.pnlclass.pnlclass_student.bean.MusicBookIdGetBean;
import com.renratra.pnlclass.pnlclass_student.bean.web.ClassLogWebBean;
import com.renratra.pnlclass.pnlclass_student.model.StudentModel;
import com.renratra.pnlclass.pnlclass_student.other.common.file.GetFileSize;
import com.renratra.pnlclass.pnlclass_student.other.constants.AppFileConstants;
import com.renratra.pnlclass.pnlclass_student.other.constants.VideoChatType;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;
import com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.entity.VideoInfoBean;
import com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.management.DaoUtils;
import com.renratra.pnlclass.pnlclass_student.other.sdk.video.ClassRoomVideoPlayerStandard;
import com.renratra.pnlclass.pnlclass_student.other.widget.LogDownloadListener;
import com.renratra.pnlclass.pnlclass_student.other.widget.MkScaleView;
import com.renratra.pnlclass.pnlclass_student.other.widget.VerticalSeekBar;
import com.renratra.pnlclass.pnlclass_student.other.widget.class_room_window.IClassHelp;
import com.renratra.pnlclass.pnlclass_student.other.widget.doodleview.DoodleView;
import com.renratra.pnlclass.pnlclass_student.presenter.classRoom.ClassRoomPresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IChatRoomView;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ClassRoomActivity extends AppBaseActivity implements IChatRoomView, LogDownloadListener.OnDownloadFinishListener, IClassHelp {

    private ClassRoomPresenter mChatRoomPresenter;//直播类

    private View layout_video_view, layout_chat_title_view, rlFishView, rlFishViewTeacher;//视频类型、鱼眼
    private ConstraintLayout layoutTeacherCallTovideo, clFishViewTierod;//老师呼叫学生视频
    private FrameLayout viewStudentVideo, viewTeacherVideo;//视频类型
    private ClassRoomVideoPlayerStandard videoplayer;//视频播放
    private VerticalSeekBar seekBarVertical;//白板竖向滑动条
    private LinearLayout llAgreeVideo;//是否同意老师视频
    private ImageView classEndGifIv, iv_tierod_video, btnOpenBigVideo, btnSmallSize, bigMirrorIv, fpFloatingWindow, fpFullScreeIv, fpMirrorIv;
    private RelativeLayout teacherCamFRl, studentCamFRl;

    private VideoChatType videoChatType = VideoChatType.notUse;//当前聊天状态类型
    private ImageView ivFishViewTierod;//鱼眼白板拖动

    private ClassLogWebBean classLogWebBean;//课堂日志实体

    private LogDownloadListener listener;//视频下载回调
    private boolean isVideo = false;//当前页面判断是否显示视频播放
    private List<DoodleView> doodleViews = new ArrayList<>();
    private MkScaleView viewDoodle;
    private boolean isRubberSelected;
    private boolean isPencilSelected;
    private boolean canDrawFlag = true;//是否可以操作画笔
    private int otherType;//外接笔类型
    private int musicId;
    private String privateUrl = "", oldUrl = "";
    private List<MusicBookIdGetBean.MusicDataBean> Beans = null;//从服务端获取的数据
    private List<ListBean> list;//视频下载列表

    private int fishViewType = 0;

    private int fishCameraHeightAll = 0;//鱼眼高度
    private int isThroughTo=0;//一对一
    private boolean teacherCameraType=true;
    private int rtcErrorDialogShow=0;//error错误窗口
    private int fishHightType=0;
    private int splitorFull=0;

    //教师是否开启摄像头
    @Override
    public void teacherCamera(boolean isOpen) {

        teacherCameraType=isOpen;

        // In one-to-one video, isThroughTo 0 means the layout is not applied yet, so only the
        // camera flag is stored. splitorFull chooses the layout: 0 is split screen, 1 is big
        // video, 2 is small video.
        if (videoChatType == VideoChatType.normalVideo) {//一对一
            if(isThroughTo==0){
                return;
            }
            if(splitorFull==0){
                showVideoSplitScreen();
            }
            if(splitorFull==1){
                videoBig();
            }
            if(splitorFull==2){
                videoSmall();
            }

        }

        if (videoChatType == VideoChatType.fishVideo) {//鱼眼
            // fishHightType 0 shows or hides the teacher view together with the drag handle.
            // Otherwise the teacher view only reappears when both fish views are hidden, and the
            // handle is left alone.
            if(fishHightType==0){

                if (teacherCameraType) {
                    rlFishViewTeacher.setVisibility(View.VISIBLE);
                    clFishViewTierod.setVisibility(View.VISIBLE);
                     // fishViewType records which icon the handle shows. It is 4 when the student
                     // fish view is also visible and 1 when only the teacher view is.
                     if(rlFishView.getVisibility()==View.VISIBLE){
                         fishViewType=4;
                         ivFishViewTierod.setImageResource(com.renratra.pnlclass.pnlclass_student.R.mipmap.icon_tierod_video_t);
                     }else{
                         fishViewType=1;
                         ivFishViewTierod.setImageResource(com.renratra.pnlclass.pnlclass_student.R.mipmap.icon_tierod_video_b);
                     }

                } else {
                    rlFishViewTeacher.setVisibility(View.GONE);
                    clFishViewTierod.setVisibility(View.GONE);

                }
            }else{

                if (teacherCameraType) {
                    if(rlFishViewTeacher.getVisibility()==View.GONE && rlFishView.getVisibility()==View.GONE ){
                        rlFishViewTeacher.setVisibility(View.VISIBLE);
                        ivFishViewTierod.setImageResource(com.renratra.pnlclass.pnlclass_student.R.mipmap.icon_tierod_video_gone);
                    }
                } else {
                    rlFishViewTeacher.setVisibility(View.GONE);
                }
            }


            // When neither fish view is visible, the title bar and the handle are shown again so
            // the user can reopen a video. Otherwise the title bar is hidden.
            if(rlFishViewTeacher.getVisibility()==View.GONE && rlFishView.getVisibility()==View.GONE ){
                layout_chat_title_view.setVisibility(View.VISIBLE);
                clFishViewTierod.setVisibility(View.VISIBLE);
                ivFishViewTierod.setImageResource(com.renratra.pnlclass.pnlclass_student.R.mipmap.icon_tierod_video_gone);
            }else{
                layout_chat_title_view.setVisibility(View.GONE);
            }
            setYuPuMaodian(true);
        }
    }

    //设置滑动条位置
    @Override
    public void teacherSlidingDistance(float position) {//滑动条设置位置
        // The seek bar works in hundredths, so 0.25 becomes progress 25.
        seekBarVertical.setProgress((int) (position * 100));
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewDoodle.getLayoutParams();
        if (isVideo) {
            // position runs from 0 to 1, and the doodle layer is pushed down by the part that is
            // not covered. For example, position 0.25 with a 400 px player gives topMargin 300.
            // The "* 100 / 100" has no effect on the result.
            layoutParams.topMargin = (int) (((1 - position) * 100) / 100 * videoplayer.getHeight());
        } else {
            layoutParams.topMargin = (int) (((1 - position) * 100) / 100 * fishCameraHeightAll);
        }
        viewDoodle.setLayoutParams(layoutParams);
    }

    @Override
    public void endCourse() {
        classEndGifIv.setVisibility(View.VISIBLE);

        GlideImageLoader.loadGifImg(this, com.renratra.pnlclass.pnlclass_student.R.drawable.class_end, classEndGifIv);

        // The 3000 ms delay lets the end-of-class GIF play before the activity closes. The Handler
        // is created on the calling thread, so it needs a Looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finishActivity();
            }
        }, 3000);
    }

    @Override
    public void joinError(int error) {
        // rtcErrorDialogShow is set to 1 the first time and never reset here. Repeated join errors
        // therefore show only one dialog, and confirming it closes the room.
        if(rtcErrorDialogShow==0){
            rtcErrorDialogShow=1;
            showDialog(getResources().getString(com.renratra.pnlclass.pnlclass_student.R.string.failed_to_join_classroom),
                    getResources().getString(com.renratra.pnlclass.pnlclass_student.R.string.failed_to_join_classroom_restart_again ),
                    "",
                    getString(com.renratra.pnlclass.pnlclass_student.R.string.confirm), new IDialogTwoView() {
                        @Override
                        public void onSure() {
                            finishActivity();
                        }

                        @Override
                        public void cancel() {

                        }
                    });
        }
    }

    @Override
    public void onPlayVideo() {
        try {
            // isWaitTeacher 0 means playing and 1 means waiting for the teacher. Any exception,
            // such as no current player, is swallowed, so play and stop commands are ignored when
            // no video is open.
            videoplayer.isWaitTeacher = 0;
            JZVideoPlayerManager.getCurrentJzvd().onEvent(4);
            JZMediaManager.start();
            JZVideoPlayerManager.getCurrentJzvd().onStatePlaying();
            JZVideoPlayerManager.getCurrentJzvd().waitTeacher.setVisibility(View.GONE);
        } catch (Exception e) {

        }
    }

    @Override
    public void onStopVideo() {
        try {
            videoplayer.isWaitTeacher = 1;
            JZVideoPlayerManager.getCurrentJzvd().onEvent(3);
            JZMediaManager.pause();
            JZVideoPlayerManager.getCurrentJzvd().onStatePause();
            JZVideoPlayerManager.getCurrentJzvd().waitTeacher.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDownloadVideo() {
        // The database helper is initialised before every query, because this can run before any
        // other database access.
        DaoUtils.init(getApplicationContext());
        // Nothing is downloaded until GetVideoInfo has filled list with the current music entry.
        if (list == null || list.size() == 0) {
            return;
        }
        // With no stored row, any leftover task under the same id is removed first, so the new
        // download starts clean instead of resuming.
        boolean isHaveData = DaoUtils.getVideoInfoManager().queryData(musicId);//获取是否数据库存在

        if (!isHaveData) {
            DownloadTask task = OkDownload.getInstance().getTask("" + musicId);
            if (task != null) {
                task.remove();
            }
            StudentModel.getInstance().VideoDownload(list, listener);

            mChatRoomPresenter.sendMessage("下载视频演示:" + musicId);
        } else {
            //查询视频
            VideoInfoBean videoInfoBean = DaoUtils.getVideoInfoManager().getVideoInfoBean(musicId);
            //如果视频作废则删除
            if (!videoInfoBean.getOldUrl().equals(oldUrl)) {
                //查询任务
                DownloadTask task = OkDownload.getInstance().getTask("" + musicId);
                if (task != null) {
                    //任务存在则删除
                    task.remove();
                }
                if (videoInfoBean != null) {
                    DaoUtils.getVideoInfoManager().deleteByID(videoInfoBean.getId());//数据库存在则删除
                }
                //重新下载
                StudentModel.getInstance().VideoDownload(list, listener);

                mChatRoomPresenter.sendMessage("下载视频演示:" + musicId);
            } else {
                // The stored video matches the current oldUrl, so success is reported straight
                // away without downloading again.
                mChatRoomPresenter.sendMessage("下载演示视频成功:" + musicId);
            }
        }
    }

    @Override
    public void closeVideoDown() {
        // Tasks are keyed by musicId as a string, the same key used everywhere else here. Pausing
        // keeps partial data so the download can resume later.
        DownloadTask task = OkDownload.getInstance().getTask("" + musicId);
        if (task != null) {
            task.pause();
        }
    }

    @Override
    public void downloadFinish(int state, ListBean downloadInfo, String path) {
        // A state of 0 means success and 1 means failure. The row is inserted or updated depending
        // on whether one already exists for that music id.
        if (state == 0) {
            VideoInfoBean bean = new VideoInfoBean();
            bean.setVideoID(downloadInfo.getMusicId());
            bean.setVideoAddress(path);
            bean.setOldUrl(downloadInfo.getOldUrl());

            DaoUtils.init(getApplicationContext());

            if (DaoUtils.getVideoInfoManager().getVideoInfoBean(downloadInfo.getMusicId()) == null) {
                DaoUtils.getVideoInfoManager().insertVideo(bean);
            } else {
                DaoUtils.getVideoInfoManager().updateObject(bean);
            }
            mChatRoomPresenter.sendMessage("下载演示视频成功:" + downloadInfo.getMusicId());
        } else if (state == 1) {
            DownloadTask task = OkDownload.getInstance().getTask("" + downloadInfo.getMusicId());
            if (task != null) {
                task.remove();
            }
            mChatRoomPresenter.sendMessage("下载演示视频失败:" + downloadInfo.getMusicId());
            // The free-space check compares against the exact text "0 GB" from
            // GetFileSize.getAvailSdSize. When it matches, every download task, the whole video
            // folder and every database row are dropped together, so no record is left pointing at
            // a file that no longer exists.
            if (GetFileSize.getAvailSdSize(this).equals("0 GB")) {
                OkDownload.getInstance().removeAll();
                GetFileSize.deleteFile(new File(AppFileConstants.VIDEO_DOWN_ADDRESS));
                DaoUtils.getVideoInfoManager().deleteAll();
                OkDownload.getInstance().removeAll();
            }
        }
    }

    @Override
    public void GetVideoInfo(List<MusicBookIdGetBean.MusicDataBean> Beans, int serviceOffset) {
        list = new ArrayList<>();
        // The download list is reset before this early return. If both lists are null, list stays
        // empty and onDownloadVideo returns without downloading anything.
        if (Beans == null && this.Beans == null) {
            return;
        }

        if (Beans != null) {
            this.Beans = Beans;
            // this.Beans was assigned on the line above, so this size comparison is always false.
            // The list kept is always the incoming one whenever it is non-null.
            if (Beans.size() != this.Beans.size()) {
                this.Beans = Beans;
            }
        }

        // serviceOffset must be a valid index into the stored list, otherwise get throws.
        // privateUrl and oldUrl keep their previous values when the new entry has null URLs.
        musicId = this.Beans.get(serviceOffset).getMusicId();
        if (this.Beans.get(serviceOffset).getPrivateUrl() != null) {
            privateUrl = this.Beans.get(serviceOffset).getPrivateUrl();
        }
        if (this.Beans.get(serviceOffset).getOldUrl() != null) {
            oldUrl = this.Beans.get(serviceOffset).getOldUrl();
        }

        ListBean downloadListData = new ListBean();
        downloadListData.setMusicId(musicId);
        downloadListData.setPrivateUrl(privateUrl);
        downloadListData.setOldUrl(oldUrl);
        list.add(downloadListData);

    }

    @Override
    public void setOutSidePenType(int type) {
        this.otherType = type;
        for (DoodleView doodleView : doodleViews) {
            doodleView.setOutSdePenType(type);
        }
    }

    /**
     * This reapplies the stored pen, draw and eraser settings to every DoodleView. Rubber takes
     * precedence over pencil.
     */
    private void switchMusics() {
        setCanDrawFlag(canDrawFlag);
        setOutSidePenType(otherType);
        if (isRubberSelected) {
            setTuYaViewMode(2);
        } else if (isPencilSelected) {
            setTuYaViewMode(1);
        }
    }

    /**
     * Mode 2 is the rubber and mode 1 is the pencil, as chosen in switchMusics.
     */
    private void setTuYaViewMode(int type) {
        for (DoodleView doodleView : doodleViews) {
            doodleView.setMode(type);
            doodleView.setDrawFlag(true);
        }
    }

    private void setCanDrawFlag(boolean canDrawFlag) {
        for (DoodleView doodleView : doodleViews) {
            doodleView.setCanDrawFlag(canDrawFlag);
        }
    }

    @Override
    public void onDuration(long position) {
        // Seeking is ignored unless the video player is showing. Player errors are swallowed.
        if (isVideo) {
            try {
                JZMediaManager.seekTo(position);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void openFishVideo() {
        // A fish video that is already open is closed before a new one starts.
        if (videoChatType == VideoChatType.fishVideo) {
            closeFishCamera();
        }

        XXPermissions.with(mContext)
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Playback only proceeds when every requested permission was granted.
                        if (all) {
                            try {
                                VideoInfoBean videoInfoBean = DaoUtils.getVideoInfoManager().getVideoInfoBean(musicId);
                                if (videoInfoBean != null) {
                                    String videoPath = videoInfoBean.getVideoAddress();
                                    File file = new File(videoPath);
                                    // A database row whose file has gone is deleted and the video
                                    // is downloaded again, so the row never keeps pointing at a
                                    // missing file.
                                    if (file.exists()) {
                                        mChatRoomPresenter.sendMessage("学生开始播放视频演示:" + musicId);
                                        showFishVideoView(videoPath);
                                    } else {
                                        if (videoInfoBean != null) {
                                            DaoUtils.getVideoInfoManager().deleteByID(videoInfoBean.getId());//数据库存在则删除
                                        }

                                        DownloadTask task = OkDownload.getInstance().getTask("" + musicId);
                                        if (task != null) {
                                            task.remove();
                                        }

                                        StudentModel.getInstance().VideoDownload(list, listener);

                                        mChatRoomPresenter.sendMessage("下载视频演示:" + musicId);
                                    }
                                }else{
                                    DownloadTask task = OkDownload.getInstance().getTask("" + musicId);
                                    if (task != null) {
                                        task.remove();
                                    }

                                    StudentModel.getInstance().VideoDownload(list, listener);

                                    mChatRoomPresenter.sendMessage("下载视频演示:" + musicId);
                                }
                            } catch (Exception e) {

                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        showDialogToast("没有文件访问权限\n不可使用视频播放");
                    }
                });
    }

    @Override
    public void closeFishVideo() {
        cancelFishVideoView();
    }

    @Override
    public void closeChatRoom() {//会议关闭
        showDialogToast("时间过长\n会议室无效!");
        finishActivity();
    }

    /**
     * 老师接受同意连麦回调
     */
    @Override
    public void teacherAcceptVideo() {
        // Type 14 logs that the teacher accepted the video call. userHangUpVideo logs type 15 for
        // hang-up.
        classLogWebBean.setType(14);
        StudentModel.getInstance().studentClassLog(classLogWebBean);
        videoChatType = VideoChatType.normalVideo;
        View viewLayout = findViewById(com.renratra.pnlclass.pnlclass_student.R.id.layout_call_teacher);
        viewLayout.setVisibility(View.GONE);
        layout_video_view.setVisibility(View.VISIBLE);
        layoutTeacherCallTovideo.setVisibility(View.GONE);
    }

    /**
     * 老师发起挂断
     */
    @Override
    public void teacherHangupVideo() {
        // userHangUpVideo resets videoChatType to notUse. The check below therefore always fails,
        // and the hang-up toast never shows.
        userHangUpVideo();
        if (videoChatType == VideoChatType.normalVideo) {
            showDialogToast(getResources().getString(com.renratra.pnlclass.pnlclass_student.R.string.the_video_call_was_hung_up));
        }
    }

    /**
     * 用户发起挂断
     */
    public void userHangUpVideo() {
        mChatRoomPresenter.stopRequestVideo();
        showWhiteDoodleView();

        mChatRoomPresenter.stopRequestNetEaseTeacherVideo();

        classLogWebBean.setType(15);
        StudentModel.getInstance().studentClassLog(classLogWebBean);

        videoChatType = VideoChatType.notUse;
        viewTeacherVideo.setVisibility(View.VISIBLE);
        viewTeacherVideo.removeAllViews();

        viewStudentVideo.removeAllViews();
        viewStudentVideo.setVisibility(View.VISIBLE);
        iv_tierod_video.setVisibility(View.GONE);
        layout_video_view.setVisibility(View.GONE);

        //恢复视频窗口小图标的初始状态
        btnSmallSize.setVisibility(View.VISIBLE);
        btnOpenBigVideo.setVisibility(View.GONE);
        bigMirrorIv.setVisibility(View.GONE);
        llAgreeVideo.setVisibility(View.VISIBLE);

        fpFloatingWindow.setVisibility(View.GONE);
        fpFullScreeIv.setVisibility(View.GONE);
        fpMirrorIv.setVisibility(View.GONE);

        // The split-screen and call state are reset, so the next call starts in split screen and
        // waits for isThroughTo to be set again.
        splitorFull=0;

        isThroughTo=0;
        teacherCamFRl.setVisibility(View.GONE);
        studentCamFRl.setVisibility(View.GONE);

        videoChatType = VideoChatType.notUse;


        setYuPuMaodian(true);
    }
}
