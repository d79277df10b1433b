package com.renratra.pnlclass.pnlclass_student.view.home.class_room;
import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.lzy.okserver.OkDownload;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.CouresDetailBean;
import com.renratra.pnlclass.pnlclass_student.bean.HelpListSwitchBean;
import com.renratra.pnlclass.pnlclass_student.bean.ListBean;
import com.renratra.pnlclass.pnlclass_student.bean.MarkRecordBean;
import com.renratra.pnlclass.pnlclass_student.bean.MusicBookIdGetBean;
import com.renratra.pnlclass.pnlclass_student.bean.web.ClassLogWebBean;
import com.renratra.pnlclass.pnlclass_student.model.StudentModel;
import com.renratra.pnlclass.pnlclass_student.other.adapter.MusicViewPagerAdapter;
import com.renratra.pnlclass.pnlclass_student.other.common.AppStrUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.CountDownTimerUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFileImpl;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.system.NetWorkReceiver;
import com.renratra.pnlclass.pnlclass_student.other.constants.VideoChatType;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;
import com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.management.DaoUtils;
import com.renratra.pnlclass.pnlclass_student.other.sdk.netease.DoodleViewPager;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.video.ClassRoomVideoPlayerStandard;
import com.renratra.pnlclass.pnlclass_student.other.widget.HVScrollView;
import com.renratra.pnlclass.pnlclass_student.other.widget.LogDownloadListener;
import com.renratra.pnlclass.pnlclass_student.other.widget.MkScaleView;
import com.renratra.pnlclass.pnlclass_student.other.widget.ToastUtils;
import com.renratra.pnlclass.pnlclass_student.other.widget.VerticalSeekBar;
import com.renratra.pnlclass.pnlclass_student.other.widget.class_room_window.IClassHelp;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.FishDialog;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.WindowDialog;
import com.renratra.pnlclass.pnlclass_student.other.widget.doodleview.DoodleView;
import com.renratra.pnlclass.pnlclass_student.other.widget.imageview.circleimageview.CircleImageView;
import com.renratra.pnlclass.pnlclass_student.presenter.classRoom.ClassRoomPresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IChatRoomView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Student classroom screen. It handles the teacher and student video views, the fish-camera
 * overlays, the doodle and music pages, and calls to the teacher. Call and room logic is delegated
 * to ClassRoomPresenter.
 */
public class ClassRoomActivity extends AppBaseActivity implements IChatRoomView, LogDownloadListener.OnDownloadFinishListener, IClassHelp {

    private RelativeLayout amplificationGuide;
    private ImageView ivAmplificationGuide;
    private TextView tvAmplificationGuide;

    public static final String TITLE = "\u6559\u5ba4";
    private CouresDetailBean studentCourseListBean;

    //浮层
    private RelativeLayout layout_fishCamera;
    private RelativeLayout layout_fishCameraTeacher;
    private HVScrollView scFishView;
    private HVScrollView scFishTeacherView;
    private VerticalSeekBar seekBarVertical;
    private View rlFishView;
    private View rlFishViewTeacher;
    private View layout_chat_title_view;
    private ImageView fpFloatingWindow;
    private ImageView fpFullScreeIv;
    private ImageView fpMirrorIv;

    private ConstraintLayout content;
    //鱼眼浮层
    private ConstraintLayout clFishViewTierod;
    //鱼眼摄像头图像缩小
    private ImageView ivFishViewTierod;

    private ImageView studentNetIv;
    private ImageView teacherNetIv;
    private CircleImageView headStudentIv;
    private CircleImageView headTeacherIv;


    //切换页面
    private ClassRoomVideoPlayerStandard videoplayer;
    private DoodleViewPager viewpager;
    private ImageView doodleBackGround;
    private ImageView iv_tierod_video;
    private RelativeLayout rlShowVideo;
    private FrameLayout viewTeacherVideo;
    private FrameLayout viewStudentVideo;
    private RelativeLayout teacherCamFRl;
    private RelativeLayout studentCamFRl;


    private ImageView tFullScreenIv;
    private ImageView sFullScreenIv;
    private MkScaleView viewDoodle;

    //导航
    
    private LinearLayout tabLayout;
    private ImageView btnSmallSize;




    private WindowDialog netWindowDialog;

    /**
     * 视频聊天或语音聊天
     */
    private VideoChatType videoChatType = VideoChatType.notUse;

    private String oldUrl = "";
    private List<MusicBookIdGetBean.MusicDataBean> Beans = null;

    private FishDialog fishDialog;

    private File cameraFile;

    //是否启用橡皮
    private boolean isRubberSelected;

    private ClassLogWebBean classLogWebBean;

    private List<MarkRecordBean> recordBeansPre;
    private List<MarkRecordBean> recordBeansCur;
    private CountDownTimerUtil recordCountUtil;

    private  int height ;
    private  int width;
    private  List<ListBean> list;


    private ClassRoomPresenter mChatRoomPresenter;
    private HelpListSwitchBean helpListSwitchBean;

    private ImageView bigMirrorIv;
    private ImageView bigVideoSplitScreenIv;
    private ImageView btnAgreeVideo;
    private TextView btnCallTeacher;
    private Button btnCancelVideo;
    private TextView btnExit;
    private ImageView btnOpenBigVideo;
    private ImageView btnRejectVideo;
    private ImageView classEndGifIv;
    private int contentTop;
    private Dialog dialogTH;
    private MusicViewPagerAdapter doodleViewPagerAdapter;
    private View extraLayout;
    private int fishHeight;
    private int fishWidth;
    private int fullScreenFishHight;
    private int hightFishHight;
    private ArrayList<String> idList;
    private boolean isCalling;
    private boolean isPencilSelected;
    private boolean isTeacherCalled;
    private ImageView ivCloseFish1;
    private ImageView ivCloseFishTeacher1;
    private ImageView ivMirrorTeacher;
    private ImageView ivMultiple;
    private ImageView ivPraise;
    private TextView ivReduceFish;
    private TextView ivReduceFishTeacher;
    private CircleImageView ivTeacherIconInvite;
    private LottieAnimationView la_aw;
    private ConstraintLayout layoutTeacherCallTovideo;
    private View layout_WaitTeacher;
    private View layout_fishGuide;
    private View layout_video_view;
    private View layout_wait_call_TeacherIcon;
    private LogDownloadListener listener;
    private LinearLayout llAgreeVideo;
    private LinearLayout llRejectVideo;
    private View middleLayout;
    private int moveCount;
    private int musicId;
    private NetWorkReceiver myNetReceiver;
    private int narrowFishHight;
    private int otherType;
    private int pmWidth;
    private int praiseCount;
    private CountDownTimerUtil roomCallTeacher;
    private TextView teacherCallContentTv;
    private CircleImageView teacherHead_iv;
    private TextView tvCamera;
    private TextView tvEraser;
    private TextView tvFigure;
    private ImageView tvHangUpVideoOn;
    private TextView tvPencil;
    private TextView tvPraiseCount;
    private TextView tvPraiseHide;
    private TextView tvRecordHint;
    private TextView tvShowRecord;
    private TextView tvTimeCompany;
    private TextView tvVideo;
    private TextView tvWaitTeacher;
    private View viewNoUpLoad;

    private boolean isPlay = false;
    private boolean isConnectBroken = false;
    private boolean isVideo = false;
    private String privateUrl = "";
    private boolean canDrawFlag = true;
    private boolean isMirrorTeacher = false;
    /**
     * The zoom multiples for the student and teacher fish views both start at 1.
     */
    private int fishViewMultiple = 1;
    private int fishTeacherViewMultiple = 1;
    private int fishViewType = 0;
    int thisRotation = 0;
    private int fishCameraHeightAll = 0;
    private int fishCameraHeightLittle = 0;
    private boolean titleIsShowed = true;
    float oldRotation = 0.0F;
    float viewOldRotation = 0.0F;
    private List<View> viewContainer = new ArrayList<>();
    private List<DoodleView> doodleViews = new ArrayList<>();
    private int currPage = 0;
    private int isThroughTo = 0;
    private int isUpDateUrlConfig = 0;
    private int isShowYupuImg = 0;
    private boolean isTeacherInRoom = false;
    private boolean teacherCameraType = true;
    private int rtcErrorDialogShow = 0;
    /**
     * Created on the thread that constructs the activity, so posted runnables such as
     * timerRunnable run on that thread and can touch views.
     */
    private final Handler handler = new Handler();

    //定时隐藏视频画面上的控制按钮
    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            if (videoChatType == VideoChatType.fishVideo) {
                if (fishHightType == 0) {
                    ivCloseFishTeacher1.setVisibility(View.GONE);
                    ivCloseFish1.setVisibility(View.GONE);
                    ivMultiple.setVisibility(View.GONE);
                } else if (fishHightType == 1) {
                    tFullScreenIv.setVisibility(View.GONE);
                    sFullScreenIv.setVisibility(View.GONE);
                } else if (fishHightType == 2) {
                    tFullScreenIv.setVisibility(View.GONE);
                    sFullScreenIv.setVisibility(View.GONE);
                }
                // The reduce and mirror buttons are hidden in every fish-camera layout, whatever
                // fishHightType is.
                ivReduceFish.setVisibility(View.GONE);
                ivReduceFishTeacher.setVisibility(View.GONE);
                ivMirrorTeacher.setVisibility(View.GONE);
            }
            // Normal video controls are hidden only once the call is connected. Before that,
            // isThroughTo is not 1 and the buttons stay visible.
            if (videoChatType == VideoChatType.normalVideo && isThroughTo == 1) {
                if (splitorFull == 0) {
                    llRejectVideo.setVisibility(View.GONE);
                    fpFloatingWindow.setVisibility(View.GONE);
                    fpFullScreeIv.setVisibility(View.GONE);
                    fpMirrorIv.setVisibility(View.GONE);
                } else if (splitorFull == 1) {
                    bigVideoSplitScreenIv.setVisibility(View.GONE);
                    findViewById(R.id.avchat_video_bottom_control).setVisibility(View.GONE);
                    btnSmallSize.setVisibility(View.GONE);
                    bigMirrorIv.setVisibility(View.GONE);
                } else if (splitorFull == 2) {
                    bigVideoSplitScreenIv.setVisibility(View.GONE);
                    btnOpenBigVideo.setVisibility(View.GONE);
                    bigMirrorIv.setVisibility(View.GONE);
                    fpMirrorIv.setVisibility(View.GONE);
                }
            }
            handler.removeCallbacks(timerRunnable);
        }
    };
    private int fishHightType = 0;
    private int justLookAt = 0;
    private int splitorFull = 0;
    private int bigIsTeacher = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on for the whole class, so the device does not sleep during a call.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_chat_room);

        // otherType is 2 only when the "isBubber" config flag is true, and 1 otherwise.
        if(AppConfigFileImpl.getBooleanParams(getApplicationContext(),"isBubber")) {
            otherType = 2;
        }else {
            otherType = 1;
        }

        // The database helper is initialised with the application context before any class records
        // are loaded below.
        DaoUtils.init(UIApplication.getInstance().getApplicationContext());

        //开启扬声器
        AppUtil.OpenSpeaker(getApplicationContext());
        classLogWebBean.setClassId(studentCourseListBean.getClassId());

        // A failure to register the network receiver is printed and ignored, so the classroom
        // still opens.
        try {
            registerBroadcastReceiver();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Without course details there is no class id or teacher data to work with, so the
        // activity shows a message and closes.
        if (studentCourseListBean != null) {
          // An old teacher version forces otherType back to 1, overriding the "isBubber" setting
          // read above. This must run after that setting is read, or the setting would win.
          teacherOldVersion = checkTeacherOldVersion();
          if(teacherOldVersion){
              otherType = 1;
          }

            // One doodle page is created and a blank music background is shown before the
            // presenter is built, so the drawing area exists before initData runs.
            createDoodleViews(1);
            showMusicBackground(null, 0, false);
            mChatRoomPresenter = new ClassRoomPresenter(this, getApplicationContext(),studentCourseListBean,viewTeacherVideo,viewStudentVideo);
            checkLoadPreClass(studentCourseListBean.getClassId());
            getMarkRecordsCur();
            mChatRoomPresenter.initData();
            // Class cannot go on without microphone access. The toast closes the activity when it
            // is dismissed, and the call is never picked up.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                AppLogUtil.i("\u7981\u6b62\u5f55\u97f3");
                ToastUtils.makeText(this, "\u5fc5\u987b\u5f00\u542f\u5f55\u97f3\u6743\u9650\n\u624d\u53ef\u4ee5\u6b63\u5e38\u4e0a\u8bfe", 0, new ToastUtils.ToastDismiss() {
                    @Override
                    public void dismissToast() {
                        finishActivity();
                    }
                }).show();
            } else {
                AppLogUtil.i("\u5141\u8bb8\u5f55\u97f3");
                // Everything from here on runs only when recording permission is granted.
                mChatRoomPresenter.studentPickUpPhone();
                postGps();
                GlideImageLoader.displayNoCache(this, headTeacherIv,studentCourseListBean.getHeadIcon(), R.mipmap.ic_teacher_icon);
                GlideImageLoader.displayNoCache(this, headStudentIv,UserInfoUtil.getUserInfo(this).getHeadIcon(), R.mipmap.ic_user);
                GlideImageLoader.displayNoCache(this, teacherHead_iv,studentCourseListBean.getHeadIcon(), R.mipmap.ic_teacher_icon);
                GlideImageLoader.displayNoCache(this, ivTeacherIconInvite,studentCourseListBean.getHeadIcon(), R.mipmap.ic_user);
                tvFigure.setVisibility(View.GONE);

                // The praise count is shown with an "x" prefix. For example, 3 is shown as "x3".
                tvPraiseCount.setText("x"+praiseCount);
                // Pauses all running OkDownload tasks when the student enters the classroom.
                OkDownload.getInstance().pauseAll();

                StudentModel.getInstance().getHelpListSwitch(studentCourseListBean.getClassId(), new DataResponseCallback<HelpListSwitchBean>() {
                    @Override
                    public void onResponseSuccess(HelpListSwitchBean bean) {
                       // Only a white-list value of exactly "1" stores the bean and turns the exit
                       // button into a "more" icon. In any other case helpListSwitchBean stays
                       // null and the exit button keeps its original look.
                       if("1".equals(bean.getIsInWhiteList())){
                           helpListSwitchBean = bean;
                           btnExit.setText("  ");
                           btnExit.setBackgroundResource(R.mipmap.ic_more);
                           btnExit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                       }
                    }

                    @Override
                    public void onResponseFail(String message) {
                        // On failure the error is only logged, and the exit button is left
                        // unchanged.
                        AppLogUtil.e(message);
                    }
                });
            }
        } else {
            showToast("\u6559\u5ba4\u4fe1\u606f\u6709\u8bef,\u8bf7\u9000\u51fa\u91cd\u8bd5");
            finishActivity();
        }
    }

    private boolean teacherOldVersion;

    @Override
    public void showProgressDialogCancel(String msg) {
        super.showProgressDialogCancel(msg);
        // Opening a cancellable progress dialog also hides the record hint if it is visible, so
        // the two do not overlap.
        if (tvShowRecord.getVisibility() == View.VISIBLE) {
            tvShowRecord.setVisibility(View.GONE);
        }
    }

    //去掉点号后的教师端版本号小于270视为老版本
    private boolean checkTeacherOldVersion() {
        try {
            int currentVersion = Integer.parseInt(AppStrUtil.replaceSpecialStr(studentCourseListBean.getTeacherVersion().replace(".", "")));
            if(currentVersion<270){
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
      return false;
    }

}
