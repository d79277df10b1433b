package com.renratra.pnlclass.pnlclass_student.view.home.class_room;
import android.Manifest;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.ClassMusicBookBean;
import com.renratra.pnlclass.pnlclass_student.bean.CouresDetailBean;
import com.renratra.pnlclass.pnlclass_student.bean.HelpListSwitchBean;
import com.renratra.pnlclass.pnlclass_student.bean.ListBean;
import com.renratra.pnlclass.pnlclass_student.model.StudentModel;
import com.renratra.pnlclass.pnlclass_student.other.common.CountDownTimerUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.media.PlayerAudio;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.constants.VideoChatType;
import com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.entity.VideoInfoBean;
import com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.management.DaoUtils;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.sensors.SensorsDataUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.video.ClassRoomVideoPlayerStandard;
import com.renratra.pnlclass.pnlclass_student.other.widget.HVScrollView;
import com.renratra.pnlclass.pnlclass_student.other.widget.LogDownloadListener;
import com.renratra.pnlclass.pnlclass_student.other.widget.class_room_window.IClassHelp;
import com.renratra.pnlclass.pnlclass_student.other.widget.class_room_window.MoreBtnPopupWindow;
import com.renratra.pnlclass.pnlclass_student.presenter.classRoom.ClassRoomPresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.BaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.MusicScoreActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IChatRoomView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ClassRoomActivity extends AppBaseActivity implements IChatRoomView, LogDownloadListener.OnDownloadFinishListener, IClassHelp {

    /**
     * 老师直播视频界面
     */
    private FrameLayout viewTeacherVideo;
    /**
     * 学生直播视频界面
     */
    private FrameLayout viewStudentVideo;
    private Button btnCancelVideo;
    private ClassRoomPresenter mChatRoomPresenter;
    private ConstraintLayout layoutTeacherCallTovideo;
    private VideoChatType videoChatType = VideoChatType.notUse;
    private TextView tvVideo;
    private TextView tvFigure;
    private TextView tvCamera;
    private TextView tvPencil;
    private TextView tvEraser;
    private View layout_chat_title_view;
    private boolean isCalling;
    private CountDownTimerUtil roomCallTeacher;
    private TextView btnCallTeacher;
    private View layout_fishGuide;
    private RelativeLayout layout_fishCamera;
    private CouresDetailBean studentCourseListBean;
    private ImageView ivMirrorTeacher;
    private ImageView ivFishViewTierod;
    private View rlFishView;
    private boolean isVideo = false;
    private ImageView ivMultiple;
    private boolean isMirrorTeacher = false;
    private TextView btnExit;
    private HVScrollView scFishTeacherView;
    private HVScrollView scFishView;
    private int fishViewMultiple = 1;
    private ImageView btnOpenBigVideo;
    private ClassRoomVideoPlayerStandard videoplayer;
    private HelpListSwitchBean helpListSwitchBean;
    private ArrayList<String> idList;
    private List<ListBean> list;
    private boolean isTeacherCalled;
    private int fishViewType = 0;
    private ImageView btnRejectVideo;
    private ImageView btnAgreeVideo;
    private ImageView btnSmallSize;
    private ImageView tvHangUpVideoOn;

    int thisRotation = 0;
    float oldRotation = 0;
    float viewOldRotation = 0;
    private ImageView ivCloseFish1;
    private ImageView fpMirrorIv;
    private ImageView fpFloatingWindow;
    private ImageView fpFullScreeIv;

    private ConstraintLayout clFishViewTierod;
    private ImageView iv_tierod_video;

    private View layout_video_view;//yoho 显示栏
    private RelativeLayout amplificationGuide;//放大提示
    private ImageView bigVideoSplitScreenIv;//切换分屏
    private ImageView bigMirrorIv;//镜像按钮

    private ImageView sFullScreenIv;

    /**
     * 拖动时的移动事件计数
     */
    private int moveCount;
    /**
     * 老师是否加入房间中
     */
    private boolean isTeacherInRoom = false;
    /**
     * 摄像头类型
     */
    private boolean teacherCameraType = true;
    /**
     * 鱼眼打开时 视图高度，0：默认高度，1：全屏幕高度，2：屏幕高度的一半
     */
    private int fishHightType = 0;
    /**
     * 之前一直在看谁
     */
    private int justLookAt = 0;
    /**
     * 0：分屏，1：全屏，2：再起打开全屏后又分屏
     */
    private int splitorFull = 0;
    /**
     * 0:student,1:teacher
     */
    private int bigIsTeacher = 0;
    private int isThroughTo = 0;
    private int musicId;
    private View rlFishViewTeacher;
    private ImageView ivCloseFishTeacher1;
    private ImageView tFullScreenIv;
    private RelativeLayout layout_fishCameraTeacher;

    @Override
    public void bindEvent() {
        iv_tierod_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_tierod_video.setVisibility(View.GONE);
                layout_video_view.setVisibility(View.VISIBLE);

            }
        });
        ivFishViewTierod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGoneView();

                // fishHightType 0 is the default height. Here the arrow cycles through the
                // fishViewType states; in the other heights it only hides whichever view is shown,
                // or reopens one if both are hidden.
                if (fishHightType == 0) {
                    if (teacherCameraType) {
                        // fishViewType transitions with the teacher camera on: 1 -> 4 shows the
                        // student view, 2 -> 3 hides it, 3 -> 1 shows the teacher view, 4 -> 1
                        // hides the student view. Any other value, including the initial 0, does
                        // nothing.
                        switch (fishViewType) {
                            case 1:
                                rlFishView.setVisibility(View.VISIBLE);
                                fishViewType = 4;
                                ivFishViewTierod.setImageResource(R.mipmap.icon_tierod_video_t);
                                layout_chat_title_view.setVisibility(View.GONE);
                                break;
                            case 2:
                                rlFishView.setVisibility(View.GONE);
                                fishViewType = 3;
                                ivFishViewTierod.setImageResource(R.mipmap.icon_tierod_video_gone);
                                layout_chat_title_view.setVisibility(View.VISIBLE);
                                break;
                            case 3:
                                rlFishViewTeacher.setVisibility(View.VISIBLE);
                                fishViewType = 1;
                                ivFishViewTierod.setImageResource(R.mipmap.icon_tierod_video_b);
                                layout_chat_title_view.setVisibility(View.GONE);

                                break;
                            case 4:
                                rlFishView.setVisibility(View.GONE);
                                fishViewType = 1;
                                ivFishViewTierod.setImageResource(R.mipmap.icon_tierod_video_b);
                                layout_chat_title_view.setVisibility(View.GONE);
                                break;
                            default:
                                break;
                        }
                    } else {
                        // Without the teacher camera only the student view toggles, and
                        // clFishViewTierod is shown exactly when that view is hidden.
                        if (rlFishView.getVisibility() == View.VISIBLE) {
                            ivFishViewTierod.setImageResource(R.mipmap.icon_tierod_video_gone);
                            rlFishView.setVisibility(View.GONE);
                            clFishViewTierod.setVisibility(View.VISIBLE);
                        } else {
                            ivFishViewTierod.setImageResource(R.mipmap.icon_tierod_video_t);
                            rlFishView.setVisibility(View.VISIBLE);
                            clFishViewTierod.setVisibility(View.GONE);
                        }

                        // The title bar is shown only when both views are hidden, so it never
                        // overlaps an open view.
                        if (rlFishView.getVisibility() == View.GONE && rlFishViewTeacher.getVisibility() == View.GONE) {
                            layout_chat_title_view.setVisibility(View.VISIBLE);
                        } else {
                            layout_chat_title_view.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (rlFishView.getVisibility() == View.VISIBLE) {
                        rlFishView.setVisibility(View.GONE);
                        layout_chat_title_view.setVisibility(View.VISIBLE);
                        ivFishViewTierod.setImageResource(R.mipmap.icon_tierod_video_gone);
                    } else if (rlFishViewTeacher.getVisibility() == View.VISIBLE) {
                        rlFishViewTeacher.setVisibility(View.GONE);
                        layout_chat_title_view.setVisibility(View.VISIBLE);
                        ivFishViewTierod.setImageResource(R.mipmap.icon_tierod_video_gone);

                    } else if (rlFishView.getVisibility() == View.GONE && rlFishViewTeacher.getVisibility() == View.GONE) {
                        layout_chat_title_view.setVisibility(View.GONE);
                        // When reopening from the hidden state, the teacher view is chosen only if
                        // it was the last one watched (justLookAt == 1) and the teacher camera is
                        // on; otherwise the student view opens.
                        if (justLookAt == 1 && teacherCameraType) {
                            rlFishViewTeacher.setVisibility(View.VISIBLE);
                        } else {
                            rlFishView.setVisibility(View.VISIBLE);
                        }

                        ivFishViewTierod.setImageResource(R.mipmap.icon_tierod_video_t);
                    }
                }
                // The false argument is passed after every show or hide so the dependent state is
                // refreshed after the visibility change.
                setYuPuMaodian(false);
            }
        });
        tFullScreenIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Full-screen toggles only between heights 1 and 2; at the default height 0 the
                // button does nothing.
                if (fishHightType == 1) {
                    setOpenFishHight(2);
                } else if (fishHightType == 2) {
                    setOpenFishHight(1);

                }
            }
        });
        sFullScreenIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fishHightType == 1) {
                    setOpenFishHight(2);
                } else if (fishHightType == 2) {
                    setOpenFishHight(1);

                }
            }
        });
        ivCloseFish1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGoneView();
                rlFishView.setVisibility(View.GONE);
                // After the student view closes, fishViewType becomes 3 if the teacher view is
                // also hidden, or 1 if it is still open, so the arrow's next state matches what is
                // on screen.
                if (teacherCameraType) {
                    if (rlFishViewTeacher.getVisibility() == View.GONE) {
                        fishViewType = 3;
                        ivFishViewTierod.setImageResource(R.mipmap.icon_tierod_video_gone);
                        layout_chat_title_view.setVisibility(View.VISIBLE);
                    } else {
                        fishViewType = 1;
                        ivFishViewTierod.setImageResource(R.mipmap.icon_tierod_video_b);
                        layout_chat_title_view.setVisibility(View.GONE);
                    }
                } else {
                    layout_chat_title_view.setVisibility(View.VISIBLE);
                    clFishViewTierod.setVisibility(View.VISIBLE);
                    ivFishViewTierod.setImageResource(R.mipmap.icon_tierod_video_gone);
                }
                setYuPuMaodian(false);
            }
        });
        ivCloseFishTeacher1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGoneView();
                rlFishViewTeacher.setVisibility(View.GONE);
                // After the teacher view closes, fishViewType becomes 3 if the student view is
                // also hidden, or 2 if it is still open.
                if (rlFishView.getVisibility() == View.GONE) {
                    fishViewType = 3;
                    ivFishViewTierod.setImageResource(R.mipmap.icon_tierod_video_gone);
                    layout_chat_title_view.setVisibility(View.VISIBLE);
                } else {
                    fishViewType = 2;
                    ivFishViewTierod.setImageResource(R.mipmap.icon_tierod_video_t);
                    layout_chat_title_view.setVisibility(View.GONE);
                }
                setYuPuMaodian(false);
            }
        });
        layout_fishGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_fishGuide.setVisibility(View.GONE);
                showFishCameraView();
            }
        });
        amplificationGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amplificationGuide.setVisibility(View.GONE);
            }
        });
        bigVideoSplitScreenIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVideoSplitScreen();
            }
        });
        bigMirrorIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two mirror buttons share the isMirrorTeacher flag with ivMirrorTeacher, so
                // pressing one affects the state the others toggle from. A scaleX of -1 flips the
                // teacher video horizontally.
                if (!isMirrorTeacher) {
                    isMirrorTeacher = true;
                    viewTeacherVideo.setScaleX(-1);
                } else {
                    isMirrorTeacher = false;
                    viewTeacherVideo.setScaleX(1);
                }
            }
        });
        fpMirrorIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isMirrorTeacher) {
                    isMirrorTeacher = true;
                    viewTeacherVideo.setScaleX(-1);
                } else {
                    isMirrorTeacher = false;
                    viewTeacherVideo.setScaleX(1);
                }
            }
        });
        fpFloatingWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoSmall();
            }
        });
        fpFullScreeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoBig();
            }
        });
        viewTeacherVideo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showGoneView();
                // Dragging and tap-to-maximize work only in full-screen mode (splitorFull == 1);
                // in other modes the event is returned unconsumed so normal view handling applies.
                if (splitorFull != 1) {
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        AppLogUtil.i("按下");
                        moveCount = 0;
                        showGoneView();
                        break;

                    case MotionEvent.ACTION_UP:
                        AppLogUtil.i("抬起");
                        // More than 10 move events counts as a drag, so the release is swallowed
                        // and is not treated as a tap.
                        if (moveCount > 10) {
                            return true;
                        } else {
                            // A tap enlarges the teacher view only when bigIsTeacher is 1, and the
                            // student view only when it is 0; a tap on the other view does
                            // nothing.
                            if (bigIsTeacher == 1) {
                                teacherVideoMaximize();
                            }

                            AppLogUtil.i("小于10等于点击了");
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                        AppLogUtil.i("滑动");
                        moveCount++;
                        // The first 10 move events are ignored so small finger jitter during a tap
                        // does not move the view.
                        if (moveCount > 10) {
                            // The target point is the raw finger position shifted right by half
                            // the width and up by half the height, the title bar height and the
                            // status bar height, which converts the screen coordinate into the
                            // container's coordinate space.
                            studentVideoMove(viewTeacherVideo, (int) event.getRawX() + viewTeacherVideo.getWidth() / 2, (int) event.getRawY() - viewTeacherVideo.getHeight() / 2 - layout_chat_title_view.getHeight() - AppUtil.getStatusBarHeight(ClassRoomActivity.this));
                        }
                        break;
                }

                return true;
            }
        });
        viewStudentVideo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showGoneView();
                if (splitorFull != 1) {
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        AppLogUtil.i("按下");
                        moveCount = 0;
                        showGoneView();
                        break;

                    case MotionEvent.ACTION_UP:
                        AppLogUtil.i("抬起");
                        if (moveCount > 10) {
                            return true;
                        } else {
                            if (bigIsTeacher == 0) {
                                studentVideoMaximize();
                            }
                            AppLogUtil.i("小于10等于点击了");
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                        AppLogUtil.i("滑动");
                        moveCount++;
                        if (moveCount > 10) {
                            // Same drag rule as the teacher view: moves begin only after 10 move
                            // events, and the offset subtracts half the height, the title bar and
                            // the status bar.
                            studentVideoMove(viewStudentVideo, (int) event.getRawX() + viewStudentVideo.getWidth() / 2, (int) event.getRawY() - viewStudentVideo.getHeight() / 2 - layout_chat_title_view.getHeight() - AppUtil.getStatusBarHeight(ClassRoomActivity.this));
                        }
                        break;
                }

                return true;
            }
        });
        btnOpenBigVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoBig();
            }
        });
        roomCallTeacher.setOnCountDownTick(new CountDownTimerUtil.OnCountDownTick() {
            @Override
            public void tick(int countTime) {
                // The remaining count is shown in the button text; the click handler relies on the
                // exact text "呼叫老师" to tell whether a call is already running.
                btnCallTeacher.setText(String.format("呼叫老师(%1$s)", countTime));
            }
        });
        roomCallTeacher.setOnCountDownFinish(new CountDownTimerUtil.OnCountDownFinish() {
            @Override
            public void finish() {
                PlayerAudio.getInstance(getApplicationContext()).stopPlayer();
                btnCallTeacher.setText("呼叫老师");
                isCalling = false;
                // When the countdown ends while the teacher has already called, the waiting icon
                // is shown again.
                if (isTeacherCalled) {
                    showWaitTeacherCallIcon(true);
                }
            }
        });
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the switch data the exit path is taken directly. Leaving is allowed only
                // while the teacher is not in the room; otherwise the user is asked to keep the
                // app open.
                if (helpListSwitchBean == null) {
                    track("退出教室");
                    if (!isTeacherInRoom) {
                        mChatRoomPresenter.isShowQuestionnaireDialog();
                        finishActivity();
                    } else {
                        showDialogToast(getString(R.string.please_keep_app_open_during_class));
                    }
                    return;
                }
                // Only users on the white list ("1") get the popup with exit and help; all others
                // exit directly, with the same teacher-in-room check.
                if ("1".equals(helpListSwitchBean.getIsInWhiteList())) {
                    new MoreBtnPopupWindow(ClassRoomActivity.this, ClassRoomActivity.this)
                            .setHelpListSwitchBean(helpListSwitchBean)
                            .setOnClickListener(new MoreBtnPopupWindow.onClickListener() {
                                @Override
                                public void clickExit() {
                                    track("退出教室");
                                    if (!isTeacherInRoom) {
                                        mChatRoomPresenter.isShowQuestionnaireDialog();
                                        finishActivity();
                                    } else {
                                        showDialogToast(getString(R.string.please_keep_app_open_during_class));
                                    }
                                }
                            }).showPopWindow(layout_chat_title_view, btnExit);
                    track("退出和帮助菜单");
                } else {
                    track("退出教室");
                    if (!isTeacherInRoom) {
                        mChatRoomPresenter.isShowQuestionnaireDialog();
                        finishActivity();
                    } else {
                        showDialogToast(getString(R.string.please_keep_app_open_during_class));
                    }
                }

            }
        });
        btnCallTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new call starts only when the button shows the idle text, which prevents a
                // second call during the countdown. Tracking still happens on every click.
                if (btnCallTeacher.getText().equals("呼叫老师")) {
                    PlayerAudio.getInstance(getApplicationContext()).startPlayer(R.raw.avchat_connecting, false);
                    mChatRoomPresenter.callTeacher();
                    roomCallTeacher.startCountDown();
                    isCalling = true;
                }
                try {
                    SensorsDataUtil.track("callTeacher", null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        ivMultiple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The zoom level grows with each tap and has no upper bound in this handler; the
                // new level is sent before the view is enlarged locally.
                fishViewMultiple++;
                mChatRoomPresenter.sendMessage("指法指导学生放大学生:" + fishViewMultiple);
                multipleEnlargeFish();
                showGoneView();
            }
        });
        ivMirrorTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isMirrorTeacher) {
                    isMirrorTeacher = true;
                    findViewById(R.id.rlShowFishTeacher).setScaleX(-1);
                } else {
                    isMirrorTeacher = false;
                    findViewById(R.id.rlShowFishTeacher).setScaleX(1);
                }
            }
        });
        tvFigure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isTeacherInRoom) {
                    showDialogToast(getString(R.string.waiting_for_teacher_enter_classroom));
                    return;
                }
                if (isVideo) {
                    showDialogToast(getResources().getString(R.string.fingering_guidance_not_supported_while_video_is_playing));
                    return;
                }
                // Any active video mode blocks fingering guidance, but only normal video shows a
                // message; fish video returns without one.
                if (videoChatType != VideoChatType.notUse) {
                    if (videoChatType == VideoChatType.normalVideo) {
                        showDialogToast(getResources().getString(R.string.fingering_guidance_not_supported_during_class));
                    }
                    return;
                }
                if (mChatRoomPresenter.isRecord()) {
                    showDialogToast(getResources().getString(R.string.fingering_guidance_not_supported_while_recording));
                    return;
                }
                if (videoChatType == VideoChatType.fishVideo) {
                    return;
                }
                // Only classroom type 2 opens the fish camera directly after the camera permission
                // is granted; other types show an explanation dialog.
                if (studentCourseListBean.getClassRoomType() == 2) {
                    XXPermissions.with(mContext).permission(Manifest.permission.CAMERA).request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // The camera opens only when every requested permission is granted; a
                            // partial grant does nothing.
                            if (all) {
                                showFishCameraView();
                                mChatRoomPresenter.sendMessage("学生开启指法指导");
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            showToast("必须开启相机权限才可以开启镜头");
                            mChatRoomPresenter.sendMessage("学生没有开启权限");
                        }
                    });
                } else {
                    showFishExplainDialog();
                }
                try {
                    SensorsDataUtil.track("instruction", null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isTeacherInRoom) {
                    if (isVideo) {
                        showDialogToast(getResources().getString(R.string.sheet_music_cannot_be_uploaded_while_video_is_playing));
                    } else {
                        if (videoChatType == VideoChatType.notUse) {
                            Drawable drawable1 = getResources().getDrawable(R.mipmap.ic_shangchuan1);
                            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                            tvCamera.setCompoundDrawables(null, drawable1, null, null);
                            tvCamera.setTextColor(Color.parseColor("#4A4A4A"));
                            tvCamera.setText(getString(R.string.upload_sheet_music));
                            showProgressDialog(getString(R.string.loading));
                            mChatRoomPresenter.sendMessage("学生进入上传电子乐谱页");
                            StudentModel.getInstance().getMusicBook(studentCourseListBean.getClassId(), new DataResponseCallback<ClassMusicBookBean>() {
                                @Override
                                public void onResponseSuccess(ClassMusicBookBean bean) {
                                    cancelProgressDialog();
                                    // idList is rebuilt only when the response has songs;
                                    // otherwise the list from an earlier load, or null, is saved.
                                    if (bean != null && bean.getLibCourse() != null && bean.getLibCourse().size() > 0) {
                                        idList = new ArrayList<>();
                                        for (int i = 0; i < bean.getLibCourse().size(); i++) {
                                            idList.add(bean.getLibCourse().get(i).getSongId() + "");
                                        }
                                    }
                                    Drawable drawable1 = getResources().getDrawable(R.mipmap.ic_shangchuan);
                                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                                    tvCamera.setCompoundDrawables(null, drawable1, null, null);
                                    tvCamera.setTextColor(Color.parseColor("#4A4A4A"));
                                    tvCamera.setText(getString(R.string.upload_sheet_music));
                                    UserInfoUtil.clearMusicBookLibCourse(ClassRoomActivity.this);
                                    UserInfoUtil.saveMusicBookLibCourse(ClassRoomActivity.this, idList);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("teacher", studentCourseListBean);
                                    bundle.putString("classId", studentCourseListBean.getClassId());
                                    bundle.putString("categoryId", studentCourseListBean.getInstrumentId() + "");
                                    bundle.putString("from", studentCourseListBean.getInstrumentName());
                                    // Both success and failure open the score screen with request
                                    // code 10001, so the user can still reach it if the song list
                                    // fails to load.
                                    bundle.putInt("classRoomType", 4);
                                    BaseActivity.launcherResult(10001, ClassRoomActivity.this, MusicScoreActivity.class, bundle);
                                }

                                @Override
                                public void onResponseFail(String msg) {
                                    cancelProgressDialog();
                                    Drawable drawable1 = getResources().getDrawable(R.mipmap.ic_shangchuan);
                                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                                    tvCamera.setCompoundDrawables(null, drawable1, null, null);
                                    tvCamera.setTextColor(Color.parseColor("#4A4A4A"));
                                    tvCamera.setText(getString(R.string.upload_sheet_music));
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("teacher", studentCourseListBean);
                                    bundle.putString("classId", studentCourseListBean.getClassId());
                                    bundle.putString("categoryId", studentCourseListBean.getInstrumentId() + "");
                                    bundle.putString("from", studentCourseListBean.getInstrumentName());
                                    bundle.putInt("classRoomType", 4);
                                    BaseActivity.launcherResult(10001, ClassRoomActivity.this, MusicScoreActivity.class, bundle);
                                }
                            });
                        } else {
                            if (videoChatType == VideoChatType.fishVideo) {
                                showDialogToast(getString(R.string.sheet_music_cannot_uploaded_fingerings_guide));
                            }
                            if (videoChatType == VideoChatType.normalVideo) {
                                showDialogToast(getString(R.string.sheet_music_cannot_uploaded_in_video));
                            }
                        }
                    }
                    track(getString(R.string.upload_sheet_music));
                } else {
                    showDialogToast(getString(R.string.waiting_for_teacher_enter_classroom));
                }
            }
        });
        tvPencil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPencilUse();
            }
        });
        tvEraser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEraserUse();
            }
        });
        tvVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isTeacherInRoom) {
                    if (isVideo) {
                        showDialogToast(getResources().getString(R.string.class_cannot_start_while_a_video_is_playing));
                    } else {
                        if (videoChatType == VideoChatType.notUse) {
                            XXPermissions.with(mContext).permission(Manifest.permission.CAMERA).request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    if (all) {
                                        videoChatType = VideoChatType.normalVideo;
                                        studentRequestVideo();
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    mChatRoomPresenter.sendMessage("学生关闭视频");
                                    showDialogToast(getResources().getString(R.string.enable_camera_permissions_to_make_video_calls));
                                    mChatRoomPresenter.sendMessage("学生没有开启权限");
                                }
                            });
                        } else if (videoChatType == VideoChatType.fishVideo) {
                            showDialogToast(getString(R.string.video_is_playing_not_supported_while_Fingering_guidance));
                        } else if (videoChatType == VideoChatType.normalVideo) {
                            showDialogToast(getString(R.string.In_progress));
                        }
                    }
                } else {
                    showDialogToast(getString(R.string.waiting_for_teacher_enter_classroom));
                }
                try {
                    SensorsDataUtil.track("video", null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        layout_video_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoBig();
            }
        });
        btnCancelVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogToast(getResources().getString(R.string.video_call_ended));
                showWhiteDoodleView();
                videoChatType = VideoChatType.notUse;
                mChatRoomPresenter.studentCancelTeacherVideo();
            }
        });
        btnSmallSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoSmall();
            }
        });
        btnRejectVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogToast(getResources().getString(R.string.video_call_is_closed));
                btnSmallSize.setVisibility(View.VISIBLE);
                showWhiteDoodleView();
                videoChatType = VideoChatType.notUse;
                mChatRoomPresenter.studentRejectTeacherVideo();
                userHangUpVideo();
                mChatRoomPresenter.studentHangupTeacherVideo();
                setYuPuMaodian(true);

            }
        });
        btnAgreeVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XXPermissions.with(mContext).permission(Manifest.permission.CAMERA).request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            // The permission result arrives asynchronously. If the incoming call
                            // panel has been hidden in the meantime, the call is no longer
                            // accepted.
                            if (layoutTeacherCallTovideo.getVisibility() == View.GONE) {
                                return;
                            }
                            videoChatType = VideoChatType.normalVideo;
                            mChatRoomPresenter.studentAcceptTeacherVideo();
                            mChatRoomPresenter.showPronounCamera();
                            showVideoSplitScreen();
                            layout_chat_title_view.setVisibility(View.VISIBLE);
                            // isThroughTo is set to 1 once the call connects and reset to 0 on
                            // hang-up.
                            isThroughTo = 1;
                            showGoneView();

                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        mChatRoomPresenter.sendMessage("学生关闭视频");
                        mChatRoomPresenter.sendMessage("学生没有开启权限");
                        showDialogToast(getResources().getString(R.string.enable_camera_permissions_to_make_video_calls));
                    }
                });

            }
        });
        tvHangUpVideoOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userHangUpVideo();
                mChatRoomPresenter.studentHangupTeacherVideo();
                showDialogToast("已结束视频");
                isThroughTo = 0;

            }
        });
        videoplayer.setOnCloseListener(new ClassRoomVideoPlayerStandard.OnCloseListener() {
            @Override
            public void onClose() {
                mChatRoomPresenter.sendMessage("关闭视频演示");
                cancelFishVideoView();
            }

            @Override
            public void onStateError(String address) {

                try {
                    // On a playback error, the download task keyed by musicId and the cached file
                    // and record for that address are removed so the next attempt downloads again.
                    // Exceptions are ignored so that cleanup cannot crash the player.
                    DownloadTask task = OkDownload.getInstance().getTask("" + musicId);
                    if (task != null) {
                        task.remove();
                    }
                    VideoInfoBean cacheVideoInfoBean = DaoUtils.getVideoInfoManager().GetInfoByAddress(address);
                    if (cacheVideoInfoBean != null) {
                        File file2 = new File(cacheVideoInfoBean.getVideoAddress());
                        if (file2.exists()) {
                            file2.delete();

                        }
                        DaoUtils.getVideoInfoManager().deleteByID(cacheVideoInfoBean.getId());
                    }
                } catch (Exception e) {
                }
            }
        });
        // 鱼眼视图双指旋转
        scFishView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                showGoneView();
                // Masking with ACTION_MASK is needed so ACTION_POINTER_DOWN matches for any
                // pointer index; the raw action also carries the pointer index bits.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    //当屏幕上已经有触点（手指），再有一个手指压下屏幕
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // The start angle and the layout's current rotation are captured only when
                        // a second finger lands, so rotation is always relative to the gesture
                        // start and does not jump to the raw finger angle.
                        oldRotation = rotation(event);
                        viewOldRotation = getFishViewRotate(layout_fishCamera);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // rotation(event) returning -1 is treated as "no usable angle" and the
                        // move is skipped; it is called again for the sum rather than cached, so
                        // both calls see the same event.
                        if (rotation(event) != -1) {
                            // The angle is the finger-line angle change since the second finger
                            // went down, added to the layout's rotation at that moment, wrapped
                            // with % 360; for example a start of 30, a move to 75 and a view
                            // already at 300 give (75 - 30 + 300) % 360 = 345. Java's % keeps the
                            // sign of the left side, so a negative sum stays negative, for example
                            // -20 rather than 340.
                            float height = (rotation(event) - oldRotation + viewOldRotation) % 360;
                            // A result of exactly zero is neither sent nor stored, so thisRotation
                            // keeps the previous non-zero angle, and that older value is what
                            // ACTION_UP syncs locally.
                            if (height != 0) {
                                AppLogUtil.i("旋转：" + height);
                                mChatRoomPresenter.rotateFishLayout((int) height, 0);
                                thisRotation = (int) height;
                            }
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        // Only the last sent angle is applied locally on release, so the local
                        // view turns once per gesture while the presenter receives every
                        // intermediate angle.
                        syncFishEyeLocal(thisRotation);
                        break;
                }
                // Returning false lets the scroll view keep handling the same events for panning
                // and scrolling while rotation is tracked here.
                return false;
            }
        });

        scFishTeacherView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                showGoneView();
                return false;
            }
        });
        layout_fishCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGoneView();
            }
        });
        layout_fishCamera.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A release at a point on the camera view triggers focus and metering there.
                    // Returning false still lets the click listener run.
                    mChatRoomPresenter.autoFocusMetering(event.getX(), event.getY());
                }
                return false;
            }
        });
        layout_fishCameraTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGoneView();
            }
        });
        layout_fishCameraTeacher.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mChatRoomPresenter.autoFocusMetering(event.getX(), event.getY());
                }
                return false;
            }
        });
    }

}
