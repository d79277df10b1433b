package com.renratra.pnlclass.pnlclass_student.view.home.class_room;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.netease.DoodleViewPager;
import com.renratra.pnlclass.pnlclass_student.other.sdk.video.ClassRoomVideoPlayerStandard;
import com.renratra.pnlclass.pnlclass_student.other.widget.HVScrollView;
import com.renratra.pnlclass.pnlclass_student.other.widget.LogDownloadListener;
import com.renratra.pnlclass.pnlclass_student.other.widget.MkScaleView;
import com.renratra.pnlclass.pnlclass_student.other.widget.VerticalSeekBar;
import com.renratra.pnlclass.pnlclass_student.other.widget.class_room_window.IClassHelp;
import com.renratra.pnlclass.pnlclass_student.other.widget.imageview.circleimageview.CircleImageView;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IChatRoomView;

/**
 * Classroom screen for the student. It binds the doodle pager, the teacher and student camera
 * views, video call prompts and praise views, and sizes the score paper to fit the space left by
 * the layout.
 */
public class ClassRoomActivity extends AppBaseActivity implements IChatRoomView,LogDownloadListener.OnDownloadFinishListener,IClassHelp {

    private ImageView doodleBackGround,btnOpenBigVideo,btnSmallSize;
    private Button btnCancelVideo;
    private ImageView btnAgreeVideo,btnRejectVideo;
    private LinearLayout llRejectVideo,llAgreeVideo;
    private TextView btnExit, tvRecordHint,tvShowRecord;
    private TextView tvPencil, tvEraser;
    private TextView tvCamera, tvAmplificationGuide;
    private TextView btnCallTeacher,tvFigure,tvVideo;
    private LinearLayout tabLayout;
    private ConstraintLayout content;
    private DoodleViewPager viewpager;
    private VerticalSeekBar seekBarVertical;
    private View viewNoUpLoad;
    private View layout_chat_title_view;
    private View layout_video_view;
    private View layout_wait_call_TeacherIcon;

    private CircleImageView headTeacherIv, headStudentIv, ivTeacherIconInvite, teacherHead_iv;
    private ImageView teacherNetIv, studentNetIv;
    private ImageView ivMultiple, ivMirrorTeacher;
    private TextView tvWaitTeacher;
    private View layout_fishGuide;
    private View middleLayout;
    private View extraLayout;
    private TextView ivReduceFish;
    private TextView ivReduceFishTeacher;
    private ImageView ivCloseFish1;
    private ImageView ivCloseFishTeacher1;
    private MkScaleView viewDoodle;
    private ClassRoomVideoPlayerStandard videoplayer;

    private View rlFishView;
    private View rlFishViewTeacher;
    private HVScrollView scFishView;
    private HVScrollView scFishTeacherView;
    private RelativeLayout layout_fishCamera, layout_fishCameraTeacher;
    private TextView tvTimeCompany;
    private ImageView ivFishViewTierod;
    private ImageView tvHangUpVideoOn;
    private RelativeLayout rlShowVideo; // 大小屏
    private ImageView sFullScreenIv,tFullScreenIv; // 大小屏
    private View layout_WaitTeacher;
    private RelativeLayout studentCamFRl;
    private RelativeLayout teacherCamFRl;

    private ImageView iv_tierod_video;
    private FrameLayout viewTeacherVideo;
    private FrameLayout viewStudentVideo;

    private ImageView fpFullScreeIv,fpFloatingWindow; // 悬浮窗,小窗
    private TextView teacherCallContentTv; // 彈出悬浮窗视频提示语
    private ImageView bigVideoSplitScreenIv; // 切换大视频
    private ImageView bigMirrorIv,fpMirrorIv; // 镜像

    private int fullScreenFishHight,narrowFishHight,hightFishHight;
    private int height, width, pmWidth;

    private LottieAnimationView la_aw; // 动画
    private RelativeLayout amplificationGuide; // 谱纸放大引导图
    private ImageView ivAmplificationGuide; // 谱纸放大引导图ICON
    private ImageView classEndGifIv; // 结束
    private ConstraintLayout clFishViewTierod;

    private ConstraintLayout layoutTeacherCallTovideo;

    private ImageView ivPraise;
    private TextView tvPraiseCount;
    private TextView tvPraiseHide;

    @Override
    public void initView() {
        tabLayout = findViewById(R.id.tabLayout);
        content = findViewById(R.id.content);
        tvWaitTeacher = findViewById(R.id.tvWaitTeacher);
        layout_fishGuide = findViewById(R.id.layout_fishGuide);
        viewNoUpLoad = findViewById(R.id.viewNoUpLoad);
        rlFishView = findViewById(R.id.rlFishView);
        rlFishViewTeacher = findViewById(R.id.rlFishViewTeacher);

        scFishView = findViewById(R.id.scFishView);
        scFishTeacherView = findViewById(R.id.scFishTeacherView);
        // Only the teacher fish view has touch disabled. The student fish view keeps its default
        // touch handling.
        scFishTeacherView.setTouch(false);

        videoplayer = findViewById(R.id.videoplayer);
        seekBarVertical = findViewById(R.id.seekBarVertical);
        viewDoodle = findViewById(R.id.viewDoodle);
        // The doodle view starts out touchable. The guide handler below turns its scale touch off
        // later.
        viewDoodle.setIsCanTouch(true);
        tvFigure = findViewById(R.id.tvFigure);
        layout_chat_title_view = findViewById(R.id.layout_chat_title_view);
        ivMultiple = findViewById(R.id.ivMultiple);
        ivMirrorTeacher = findViewById(R.id.ivMirrorTeacher);

        layout_fishCamera = findViewById(R.id.layout_fishCamera);
        layout_fishCameraTeacher = findViewById(R.id.layout_fishCameraTeacher);
        tvHangUpVideoOn = findViewById(R.id.tvHangUpVideoOn);
        tvTimeCompany = findViewById(R.id.tvTimeCompany);

        doodleBackGround = findViewById(R.id.doodleBackGround);

        btnAgreeVideo = findViewById(R.id.btnAgreeVideo);
        btnRejectVideo = findViewById(R.id.btnRejectVideo);

        llRejectVideo = findViewById(R.id.llRejectVideo);
        llAgreeVideo = findViewById(R.id.llAgreeVideo);

        btnSmallSize = findViewById(R.id.btnSmallSize);
        btnOpenBigVideo = findViewById(R.id.btnOpenBigVideo);
        btnCancelVideo = findViewById(R.id.btnCancelVideo);

        viewpager = findViewById(com.renratra.pnlclass.pnlclass_student.R.id.viewpager);
        // Swiping between doodle pages is turned off, so pages change only through code.
        viewpager.setNoScroll(true);

        tvShowRecord = findViewById(R.id.tvShowRecord);
        btnExit = findViewById(R.id.btnExit);
        tvVideo = findViewById(R.id.tvVideo);
        tvEraser = findViewById(R.id.tvEraser);

        layout_WaitTeacher = findViewById(R.id.layout_WaitTeacher);
        studentCamFRl = findViewById(R.id.studentCamFRl);
        teacherCamFRl = findViewById(R.id.teacherCamFRl);

        fpFullScreeIv = findViewById(R.id.fpFullScreeIv);
        fpFloatingWindow = findViewById(R.id.fpFloatingWindow);
        teacherCallContentTv = findViewById(R.id.teacherCallContentTv);

        bigVideoSplitScreenIv = findViewById(R.id.bigVideoSplitScreenIv);
        bigMirrorIv = findViewById(R.id.bigMirrorIv);
        fpMirrorIv = findViewById(R.id.fpMirrorIv);

        btnCallTeacher = findViewById(R.id.btnCallTeacher);

        tvRecordHint = findViewById(R.id.tvRecordHint);

        headTeacherIv = findViewById(R.id.headTeacherIv);
        headStudentIv = findViewById(R.id.headStudentIv);
        ivTeacherIconInvite = findViewById(R.id.ivTeacherIconInvite);
        teacherHead_iv = findViewById(R.id.teacherHead_iv);

        tvCamera = findViewById(R.id.tvCamera);

        tvPencil = findViewById(R.id.tvPencil);
        layout_video_view = findViewById(R.id.layout_video_view);
        layout_wait_call_TeacherIcon = findViewById(R.id.layout_wait_call_TeacherIcon);
        teacherNetIv = findViewById(R.id.teacherNetIv);
        studentNetIv = findViewById(R.id.studentNetIv);
        middleLayout = findViewById(R.id.middleLayout);
        extraLayout = findViewById(R.id.extraLayout);
        ivReduceFish = findViewById(R.id.ivReduceFish);
        ivReduceFishTeacher = findViewById(R.id.ivReduceFishTeacher);
        ivCloseFish1 = findViewById(R.id.ivCloseFish1);
        ivCloseFishTeacher1 = findViewById(R.id.ivCloseFishTeacher1);
        iv_tierod_video = findViewById(com.renratra.pnlclass.pnlclass_student.R.id.iv_tierod_video);
        ivFishViewTierod = findViewById(com.renratra.pnlclass.pnlclass_student.R.id.ivFishViewTierod);

        amplificationGuide = findViewById(com.renratra.pnlclass.pnlclass_student.R.id.amplificationGuide);
        ivAmplificationGuide = findViewById(com.renratra.pnlclass.pnlclass_student.R.id.ivAmplificationGuide);
        tvAmplificationGuide = findViewById(com.renratra.pnlclass.pnlclass_student.R.id.tvAmplificationGuide);

        sFullScreenIv = findViewById(com.renratra.pnlclass.pnlclass_student.R.id.sFullScreenIv);
        tFullScreenIv = findViewById(com.renratra.pnlclass.pnlclass_student.R.id.tFullScreenIv);
        rlShowVideo = findViewById(com.renratra.pnlclass.pnlclass_student.R.id.rlShowVideo);

        classEndGifIv = findViewById(R.id.classEndGifIv);
        clFishViewTierod = findViewById(R.id.clFishViewTierod);

        la_aw = findViewById(R.id.la_aw);

        layoutTeacherCallTovideo = findViewById(R.id.layout_teacher_call_tovideo);

        //学生视频view
        viewStudentVideo = LayoutInflater.from(this).inflate(R.layout.layout_student_classroom_camera, null).findViewById(com.renratra.pnlclass.pnlclass_student.R.id.viewStudentVideo);
        //老师视频view
        viewTeacherVideo = LayoutInflater.from(this).inflate(R.layout.layout_teacher_classroom_camera, null).findViewById(com.renratra.pnlclass.pnlclass_student.R.id.viewTeacherVideo);

        int screenWidth = AppUtil.getScreenWidth(this);
        // The player height is derived from the screen width. For example, a width of 1080 px
        // gives (int)(1080 / 1.7) = 635 px.
        int altitude = (int) (screenWidth / 1.7);
        // This changes the existing params object and then sets it back, so the new height takes
        // effect on the next layout.
        ViewGroup.LayoutParams layoutParams = videoplayer.getLayoutParams();
        layoutParams.height = altitude;
        videoplayer.setLayoutParams(layoutParams);

        ivPraise = findViewById(R.id.iv_praise);
        tvPraiseCount = findViewById(R.id.tv_praise_count);
        tvPraiseHide = findViewById(R.id.tv_praise_hide);

        //谱纸放大引导
        viewDoodle.setOnClickListener(new MkScaleView.onSClickListener() {
            @Override
            public void onShow() {
                viewDoodle.setMkScaleViewTouch(false);
                if (isGotGuide("mkScaleViewTouch") == 0) {
                    amplificationGuide.setVisibility(View.VISIBLE);
                    ivAmplificationGuide.setImageResource(R.mipmap.amplification_guide_1);
                    tvAmplificationGuide.setText(getResources().getString(R.string.use_two_fingers_to_move_sheet_music));
                }
            }
        });

        // The thumb size is given in dp (10 by 39) and converted to px, so it scales with screen
        // density.
        seekBarVertical.setThumbSize(AppUtil.dip2px(this, 10), AppUtil.dip2px(this, 39));

        // Posting defers the sizing until the first layout pass is done. Run directly, getHeight()
        // and getWidth() on these views would still return 0, and the paper would be sized to
        // nothing.
        middleLayout.post(new Runnable() {
            @Override
            public void run() {
                // The full screen fish eye height is the window height minus the tab bar.
                fullScreenFishHight = AppUtil.getWindowHight(mContext) - tabLayout.getHeight();// 全屏鱼眼高度(标题除外)
                narrowFishHight = (int) getResources().getDimension(R.dimen.fish_height);// 窄鱼眼高度
                // The int cast is applied before doubling, so any fraction is dropped first. A
                // dimension of 120.5 px gives 240, not 241.
                hightFishHight = (int) getResources().getDimension(R.dimen.fish_height) * 2;
                // The usable height excludes extraLayout, because the paper is placed below it.
                height = middleLayout.getHeight() - extraLayout.getHeight();
                pmWidth = middleLayout.getWidth();
                // The paper keeps a fixed height to width ratio of 1.4369. For example, a usable
                // height of 1437 px gives a width of 1000 px.
                width = (int) (height * 1.0 / 1.4369);
                // When the width worked out from the height is wider than the middle area, the
                // width is capped instead and the height is recomputed from it. For example, with
                // pmWidth 800 the height becomes (int)(800 * 1.4369) = 1149. The paper then fits
                // in both directions.
                if (width>pmWidth){
                    width = pmWidth;
                    height = (int) (width * 1.4369);
                }
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewDoodle.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height;
                // The top margin equals the height of extraLayout, so the paper starts just under
                // that view instead of overlapping it.
                layoutParams.setMargins(0, extraLayout.getHeight(), 0, 0);
                if (viewDoodle != null) {
                    viewDoodle.setLayoutParams(layoutParams);
                }
            }
        });

    }
}
