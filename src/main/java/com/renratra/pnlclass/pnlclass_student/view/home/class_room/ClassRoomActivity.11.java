package com.renratra.pnlclass.pnlclass_student.view.home.class_room;
import android.Manifest;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.CouresDetailBean;
import com.renratra.pnlclass.pnlclass_student.bean.ListBean;
import com.renratra.pnlclass.pnlclass_student.model.StudentModel;
import com.renratra.pnlclass.pnlclass_student.model.UserModel;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.constants.RoomType;
import com.renratra.pnlclass.pnlclass_student.other.constants.VideoChatType;
import com.renratra.pnlclass.pnlclass_student.other.utils.LocationUtils;
import com.renratra.pnlclass.pnlclass_student.other.widget.LogDownloadListener;
import com.renratra.pnlclass.pnlclass_student.other.widget.MkScaleView;
import com.renratra.pnlclass.pnlclass_student.other.widget.VerticalSeekBar;
import com.renratra.pnlclass.pnlclass_student.other.widget.class_room_window.IClassHelp;
import com.renratra.pnlclass.pnlclass_student.other.widget.imageview.circleimageview.CircleImageView;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IChatRoomView;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class ClassRoomActivity extends AppBaseActivity implements IChatRoomView, LogDownloadListener.OnDownloadFinishListener, IClassHelp {

    private VideoChatType videoChatType = VideoChatType.notUse;

    private CouresDetailBean studentCourseListBean;
    private MkScaleView viewDoodle;
    private VerticalSeekBar seekBarVertical;
    private List<ListBean> list;

    private ImageView btnOpenBigVideo;//展开
    private ImageView btnSmallSize;//缩小

    private FrameLayout viewStudentVideo;//学生
    private FrameLayout viewTeacherVideo;//老师

    private int fishCameraHeightAll = 0;

    private LinearLayout llAgreeVideo;
    private CircleImageView ivTeacherIconInvite;

    private ImageView ivFishViewTierod;
    private ConstraintLayout layoutTeacherCallTovideo;
    private RelativeLayout studentCamFRl;

    private RelativeLayout teacherCamFRl;

    private RelativeLayout rlShowVideo;

    private ImageView ivMultiple;
    private ImageView fpFullScreeIv;
    private ImageView fpMirrorIv;
    private ImageView fpFloatingWindow;
    private View layout_video_view;
    private View layout_chat_title_view;
    private ImageView iv_tierod_video;
    private TextView teacherCallContentTv;
    private boolean teacherCameraType = true;
    private int fishHightType = 0;//鱼眼高度 0窄 1高 2全屏

    private RelativeLayout layout_fishCameraTeacher;
    private ImageView tFullScreenIv;

    private ImageView sFullScreenIv;

    private View rlFishViewTeacher;
    private View rlFishView;

    private ImageView bigMirrorIv;

    private ImageView bigVideoSplitScreenIv;
    private ImageView ivCloseFishTeacher1;
    private ImageView ivCloseFish1;
    private RelativeLayout layout_fishCamera;
    private int fullScreenFishHight;
    private int hightFishHight;
    private int narrowFishHight;
    private int justLookAt = 0;//1只看老师  2只看学生  0一起看
    private int splitorFull = 0;//0分屏 1全屏 2缩小
    private int bigIsTeacher = 0;
    private int width;
    private int height;
    private int moveCount;

    private int pmWidth;

    /**
     * Sets the fisheye preview height mode: 0 narrow, 1 tall, 2 full screen; any other value only
     * reapplies the current params. Only mode 2 resizes the outer layout_fishCamera containers, so
     * after leaving full screen they keep the full-screen height until it is set again.
     */
    private void setOpenFishHight(int type) {

        ConstraintLayout.LayoutParams child1Params = (ConstraintLayout.LayoutParams) rlFishView.getLayoutParams();
        ConstraintLayout.LayoutParams child2Params = (ConstraintLayout.LayoutParams) rlFishViewTeacher.getLayoutParams();

        RelativeLayout.LayoutParams child3Params = (RelativeLayout.LayoutParams) layout_fishCamera.getLayoutParams();
        RelativeLayout.LayoutParams child4Params = (RelativeLayout.LayoutParams) layout_fishCameraTeacher.getLayoutParams();

        // Narrow mode hides the full-screen toggles and shows the close and multiple buttons;
        // modes 1 and 2 do the reverse, so only one of the two button sets is shown at a time.
        if (type == 0) {
            fishHightType = 0;
            tFullScreenIv.setVisibility(View.GONE);
            sFullScreenIv.setVisibility(View.GONE);
            ivCloseFishTeacher1.setVisibility(View.VISIBLE);
            ivCloseFish1.setVisibility(View.VISIBLE);
            ivMultiple.setVisibility(View.VISIBLE);

            child1Params.height = narrowFishHight;
            child2Params.height = narrowFishHight;
        } else if (type == 1) {
            fishHightType = 1;
            tFullScreenIv.setImageResource(R.mipmap.icon_full_screen);
            sFullScreenIv.setImageResource(R.mipmap.icon_full_screen);
            tFullScreenIv.setVisibility(View.VISIBLE);
            sFullScreenIv.setVisibility(View.VISIBLE);

            ivCloseFishTeacher1.setVisibility(View.GONE);
            ivCloseFish1.setVisibility(View.GONE);
            ivMultiple.setVisibility(View.GONE);
            child1Params.height = hightFishHight;
            child2Params.height = hightFishHight;
        } else if (type == 2) {
            fishHightType = 2;
            // In full screen the toggle shows the close-full-screen icon, so the same button
            // switches back.
            tFullScreenIv.setImageResource(R.mipmap.icon_colse_full_screen);
            sFullScreenIv.setImageResource(R.mipmap.icon_colse_full_screen);
            tFullScreenIv.setVisibility(View.VISIBLE);
            sFullScreenIv.setVisibility(View.VISIBLE);

            ivCloseFishTeacher1.setVisibility(View.GONE);
            ivCloseFish1.setVisibility(View.GONE);
            ivMultiple.setVisibility(View.GONE);
            child1Params.height = fullScreenFishHight;
            child2Params.height = fullScreenFishHight;

            child3Params.height = fullScreenFishHight;
            child4Params.height = fullScreenFishHight;
        }

        // The params are edited in place, so setLayoutParams must be called again to trigger a new
        // layout pass.
        rlFishView.setLayoutParams(child1Params);
        rlFishViewTeacher.setLayoutParams(child2Params);
        layout_fishCameraTeacher.setLayoutParams(child4Params);
        layout_fishCamera.setLayoutParams(child3Params);

        // Passing false only recalculates fishCameraHeightAll; the doodle margin and seek bar stay
        // as they are.
        setYuPuMaodian(false);
    }

    /**
     * Shows one or both fisheye panes: 1 teacher only, 2 student only, 0 both. Any other value
     * still hides the title bar and resets the icon but leaves pane visibility unchanged.
     */
    private void justLookAtTeacherOrStudent(int type) {
        justLookAt = type;
        ivFishViewTierod.setImageResource(R.mipmap.icon_tierod_video_t);
        layout_chat_title_view.setVisibility(View.GONE);
        if (2 == type) {
            rlFishView.setVisibility(View.VISIBLE);
            rlFishViewTeacher.setVisibility(View.GONE);
        }

        if (1 == type) {
            rlFishView.setVisibility(View.GONE);
            rlFishViewTeacher.setVisibility(View.VISIBLE);
        }

        if (type == 0) {
            rlFishView.setVisibility(View.VISIBLE);
            rlFishViewTeacher.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called through the event bus for the "switchpaly" tag; the int is forwarded as is to the
     * monitor log.
     */
    @Subscriber(tag = "switchpaly")
    public void switchDesk(int method) {
        UserModel.getInstance().logMonitor(method);
    }

    /**
     * 分屏
     */
    private void showVideoSplitScreen() {
        // Each video view may still be attached to any of the three containers; all are emptied
        // first, because a view with a parent cannot be added to another, and addView would throw
        // IllegalStateException.
        splitorFull = 0;
        if (rlShowVideo.getChildCount() > 0) {
            rlShowVideo.removeAllViews();
        }

        if (studentCamFRl.getChildCount() > 0) {
            studentCamFRl.removeAllViews();
        }

        if (teacherCamFRl.getChildCount() > 0) {
            teacherCamFRl.removeAllViews();
        }

        studentCamFRl.addView(viewStudentVideo);
        teacherCamFRl.addView(viewTeacherVideo);

        ConstraintLayout.LayoutParams child1Params = (ConstraintLayout.LayoutParams) studentCamFRl.getLayoutParams();
        child1Params.setMargins(0, 0, 0, 0);
        child1Params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        // Each pane takes half the screen width; with pmWidth 1080 both are 540 wide and the
        // teacher pane is pushed 540 right.
        child1Params.width = pmWidth / 2;

        ConstraintLayout.LayoutParams child4Params = (ConstraintLayout.LayoutParams) teacherCamFRl.getLayoutParams();
        child4Params.setMargins(pmWidth / 2, 0, 0, 0);
        child4Params.width = pmWidth / 2;
        child4Params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        teacherCamFRl.setLayoutParams(child4Params);

        if (teacherCameraType) {
            viewTeacherVideo.setVisibility(View.VISIBLE);
        } else {
            viewTeacherVideo.setVisibility(View.GONE);
            // With the teacher camera off, the student pane is offset by a quarter width (270 of
            // 1080), which centres its half-width pane on the screen.
            child1Params.setMargins(pmWidth / 4, 0, 0, 0);
            child1Params.leftToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        }

        // Student params are applied only after the teacher-camera branch, so the margin set there
        // takes effect.
        studentCamFRl.setLayoutParams(child1Params);
        tsVideoDivide();
        layoutTeacherCallTovideo.setVisibility(View.VISIBLE);
        findViewById(R.id.layout_call_teacher).setVisibility(View.GONE);
        layout_video_view.setVisibility(View.GONE);
        llAgreeVideo.setVisibility(View.GONE);
        ivTeacherIconInvite.setVisibility(View.GONE);
        teacherCallContentTv.setVisibility(View.GONE);
        fpFloatingWindow.setVisibility(View.VISIBLE);
        fpFullScreeIv.setVisibility(View.VISIBLE);
        fpMirrorIv.setVisibility(View.VISIBLE);
        teacherCamFRl.setVisibility(View.VISIBLE);
        studentCamFRl.setVisibility(View.VISIBLE);
        bigMirrorIv.setVisibility(View.VISIBLE);
        setYuPuMaodian(false);
    }

    /**
     * Shows the videos full size, stacked in rlShowVideo. Any exception is caught and printed, so
     * a failure here leaves the layout partly switched rather than crashing.
     */
    private void videoBig() {
        try {
            if (btnSmallSize != null)
                btnSmallSize.setVisibility(View.VISIBLE);
            if (btnOpenBigVideo != null)
                btnOpenBigVideo.setVisibility(View.GONE);

            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(0, 0, 0, 0);
            layout_video_view.setLayoutParams(params);
            layout_video_view.setVisibility(View.VISIBLE);
            iv_tierod_video.setVisibility(View.GONE);
            findViewById(R.id.layout_call_teacher).setVisibility(View.GONE);
            findViewById(R.id.avchat_video_bottom_control).setVisibility(View.VISIBLE);

            bigVideoSplitScreenIv.setImageResource(R.mipmap.icon_big_split_screen);
            bigMirrorIv.setVisibility(View.VISIBLE);
            layoutTeacherCallTovideo.setVisibility(View.GONE);

            // splitorFull: 0 split, 1 full, 2 small. setYuPuMaodian reads it, so it is set before
            // that call.
            splitorFull = 1;
            if (rlShowVideo.getChildCount() > 0) {
                rlShowVideo.removeAllViews();
            }
            if (studentCamFRl.getChildCount() > 0) {
                studentCamFRl.removeAllViews();
            }
            if (teacherCamFRl.getChildCount() > 0) {
                teacherCamFRl.removeAllViews();
            }

            // The teacher is added first and the student on top; the maximize call below then
            // decides which one fills the view and brings the other to the front.
            rlShowVideo.addView(viewTeacherVideo);
            rlShowVideo.addView(viewStudentVideo);

            // With no teacher camera the student is forced big, and bigIsTeacher stays 1 after the
            // camera returns until teacherVideoMaximize runs.
            if (!teacherCameraType) {
                bigIsTeacher = 1;
                viewTeacherVideo.setVisibility(View.GONE);
            } else {
                viewTeacherVideo.setVisibility(View.VISIBLE);
            }

            if (bigIsTeacher == 0) {
                teacherVideoMaximize();
            } else {
                studentVideoMaximize();
            }
            showGoneView();
            setYuPuMaodian(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 缩小
     */
    private void videoSmall() {
        // Shrinks the videos to a draggable 100x150 dp window in the top-right corner over the
        // whiteboard.
        splitorFull = 2;

        if (rlShowVideo.getChildCount() > 0) {
            rlShowVideo.removeAllViews();
        }
        if (studentCamFRl.getChildCount() > 0) {
            studentCamFRl.removeAllViews();
        }
        if (teacherCamFRl.getChildCount() > 0) {
            teacherCamFRl.removeAllViews();
        }
        if (!teacherCameraType) {
            bigIsTeacher = 1;
        }

        // The view added last is drawn on top; with the teacher big (0) the teacher is added last
        // and covers the student, so only the teacher shows in the small window.
        if (bigIsTeacher == 0) {
            rlShowVideo.addView(viewStudentVideo);
            rlShowVideo.addView(viewTeacherVideo);
        } else {
            rlShowVideo.addView(viewTeacherVideo);
            rlShowVideo.addView(viewStudentVideo);
        }

        tsVideoDivide();

        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        params.width = AppUtil.dip2px(this, 100);
        params.height = AppUtil.dip2px(this, 150);
        // These margins are raw pixels, not dp, unlike the size above.
        params.setMargins(0,50,50,0);
        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        layout_video_view.setLayoutParams(params);
        btnSmallSize.setVisibility(View.GONE);
        btnOpenBigVideo.setVisibility(View.VISIBLE);

        bigMirrorIv.setVisibility(View.GONE);
        fpMirrorIv.setVisibility(View.GONE);
        findViewById(R.id.avchat_video_bottom_control).setVisibility(View.GONE);

        bigVideoSplitScreenIv.setImageResource(R.mipmap.icon_small_split_screen);
        showWhiteDoodleView();
        showGoneView();
        layout_video_view.setVisibility(View.VISIBLE);
        // Dragging moves the small window. The listener is set again each time this runs and
        // simply replaces the previous one.
        layout_video_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // 按下：
                    case MotionEvent.ACTION_DOWN:
                        AppLogUtil.i("按下");
                        moveCount = 0;
                        showGoneView();
                        break;
                    // 移动：
                    case MotionEvent.ACTION_MOVE:
                        AppLogUtil.i("滑动");
                        moveCount++;
                        // The raw touch point is shifted by half the view size and by the title
                        // bar and status bar heights, so the position is given relative to the
                        // content area below them.
                        smallVideoMove((int) event.getRawX() + layout_video_view.getWidth() / 2, (int) event.getRawY() - layout_video_view.getHeight() / 2
                                - layout_chat_title_view.getHeight() - AppUtil.getStatusBarHeight(ClassRoomActivity.this));
                        break;
                    // 抬起：
                    case MotionEvent.ACTION_UP:
                        AppLogUtil.i("抬起");
                        // More than 10 move events counts as a drag: the UP is consumed so it does
                        // not also fire a click. A short tap returns false and the click goes
                        // through.
                        if (moveCount > 10) {
                            return true;
                        }
                        break;
                }
                return false;
            }
        });

        setYuPuMaodian(false);
    }

    /*学生全屏*/
    private void studentVideoMaximize() {
        // bigIsTeacher: 0 teacher fills the view, 1 student fills it; both maximize methods set
        // it, so later mode switches keep the same big side.
        bigIsTeacher = 1;
        RelativeLayout.LayoutParams bigVideoParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        viewStudentVideo.setLayoutParams(bigVideoParams);

        RelativeLayout.LayoutParams smallVideoParams = (RelativeLayout.LayoutParams) viewTeacherVideo.getLayoutParams();
        smallVideoParams.setMargins(50, 50, 0, 0);
        smallVideoParams.width = AppUtil.dip2px(this, 100);
        smallVideoParams.height = AppUtil.dip2px(this, 150);
        viewTeacherVideo.setLayoutParams(smallVideoParams);
        // Bringing the small view to the front keeps it above the full-size one, whatever order
        // they were added in.
        viewTeacherVideo.bringToFront();
        // The mirror button is shown only while the teacher video is big.
        bigMirrorIv.setVisibility(View.GONE);
    }


    /*老师全屏*/
    private void teacherVideoMaximize() {
        bigIsTeacher = 0;
        RelativeLayout.LayoutParams bigVideoParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        viewTeacherVideo.setLayoutParams(bigVideoParams);

        RelativeLayout.LayoutParams smallVideoParams = (RelativeLayout.LayoutParams) viewStudentVideo.getLayoutParams();
        smallVideoParams.setMargins(50, 50, 0, 0);
        smallVideoParams.width = AppUtil.dip2px(this, 100);
        smallVideoParams.height = AppUtil.dip2px(this, 150);
        viewStudentVideo.setLayoutParams(smallVideoParams);
        viewStudentVideo.bringToFront();

        bigMirrorIv.setVisibility(View.VISIBLE);
    }


    /*老师和学生视频大小恢复*/
    private void tsVideoDivide() {
        // Both views get MATCH_PARENT so each fills its own container; this removes the inset and
        // fixed size left over from the maximize methods.
        RelativeLayout.LayoutParams bigVideoParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        viewTeacherVideo.setLayoutParams(bigVideoParams);
        RelativeLayout.LayoutParams smallVideoParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        viewStudentVideo.setLayoutParams(smallVideoParams);
    }


    @Override
    public void loadData() {



    }

    /**
     * Works out how much vertical space the video strip takes above the doodle view, in px.
     * Example: if fish_height resolves to 200 px, both fisheye panes visible gives 400, and one
     * narrow pane gives 200. Full-screen fisheye, split-off normal video or no video all give 0.
     */
    private void setYuPuMaodian(boolean boo) {
        if (videoChatType == VideoChatType.fishVideo) {
            if (rlFishViewTeacher.getVisibility() == View.VISIBLE && rlFishView.getVisibility() == View.VISIBLE) {
                fishCameraHeightAll = (int) (getResources().getDimension(R.dimen.fish_height) * 2);
            } else if (rlFishViewTeacher.getVisibility() == View.GONE && rlFishView.getVisibility() == View.GONE) {
                fishCameraHeightAll = 0;
            } else {
                if (fishHightType == 0) {
                    fishCameraHeightAll = (int) (getResources().getDimension(R.dimen.fish_height));
                } else if (fishHightType == 1) {
                    fishCameraHeightAll = (int) (getResources().getDimension(R.dimen.fish_height) * 2);
                } else {
                    fishCameraHeightAll = 0;
                }
            }
        } else if (videoChatType == VideoChatType.normalVideo) {
            if (splitorFull == 0) {
                fishCameraHeightAll = (int) (getResources().getDimension(R.dimen.fish_height) * 2);
            } else {
                fishCameraHeightAll = 0;
            }
        } else {
            fishCameraHeightAll = 0;
        }

        // Only when true is the result applied: the seek bar is reset, the doodle view is pushed
        // down by the height, and the seek bar is hidden when there is nothing to scroll past.
        if (boo) {
            seekBarVertical.setProgress(0);
            ViewGroup.MarginLayoutParams doodleLp = (ViewGroup.MarginLayoutParams) viewDoodle.getLayoutParams();
            doodleLp.topMargin = fishCameraHeightAll;
            viewDoodle.setLayoutParams(doodleLp);

            if (fishCameraHeightAll <= 0) {
                seekBarVertical.setVisibility(View.GONE);
            } else {
                seekBarVertical.setVisibility(View.VISIBLE);
            }
        }


    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Both TRIM_MEMORY_RUNNING_LOW and level 60 (TRIM_MEMORY_MODERATE) report the same
        // low-memory error; other levels report nothing.
        if (TRIM_MEMORY_RUNNING_LOW == level) {
            UserModel.getInstance().connectSDKError("内存不足", 502, "0", null);
        }

        if (level == 60) {
            UserModel.getInstance().connectSDKError("内存不足", 502, "0", null);
        }

    }


    private void postGps() {
        // Location is logged only when versionStatus is 7, and only after both fine and coarse
        // location permissions are granted; a partial grant or a denial logs nothing.
        if (UIApplication.getInstance().versionStatus == 7) {
            XXPermissions.with(mContext).permission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                try {
                                    LocationUtils.getInstance(mContext).setAddressCallback(new LocationUtils.AddressCallback() {
                                        @Override
                                        public void onGetLocation(String strAdd, double latitude, double longitude) {
                                            // The callback is removed after the first fix, so each
                                            // call logs at most one location. It reads
                                            // studentCourseListBean at callback time, so that bean
                                            // must be set by then.
                                            StudentModel.getInstance().studentClassGPSLog(studentCourseListBean.getClassId(), 21, strAdd, longitude + "", latitude + "");
                                            LocationUtils.getInstance(mContext).cleareAddressCallback();
                                        }
                                    });
                                } catch (Exception e) {
                                } catch (Error e) {
                                }
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {

                        }
                    });
        }
    }

    @Override
    public void showFz(RoomType roomType) {

    }

    private void showAndHideTitleBar() {

    }

}
