/*
 * Runs the student's side of a live music class: a paged whiteboard over sheet-music images, a
 * fish-eye camera panel for fingering guidance, a one-to-one video call with split, full and
 * floating layouts, and a demo video player. ClassRoomPresenter carries the session. It calls the
 * IChatRoomView methods here when the teacher acts, and student actions go back to it through
 * sendMessage and sendPaintData. videoChatType, isTeacherInRoom and isVideo gate most buttons,
 * while fishHightType and splitorFull pick which controls showGoneView reveals. setYuPuMaodian
 * derives fishCameraHeightAll, the whiteboard's top offset. Strokes become mark records, replayed
 * per page by song id or song name.
 */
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
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.content.res.Resources;
import com.renratra.pnlclass.pnlclass_student.other.sdk.push.PushUtils;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lzy.okserver.download.DownloadTask;
import com.renratra.pnlclass.pnlclass_student.bean.ClassMusicBookBean;
import com.renratra.pnlclass.pnlclass_student.other.common.media.PlayerAudio;
import com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.entity.VideoInfoBean;
import com.renratra.pnlclass.pnlclass_student.other.sdk.sensors.SensorsDataUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.class_room_window.MoreBtnPopupWindow;
import com.renratra.pnlclass.pnlclass_student.view.BaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.MusicScoreActivity;
import android.text.TextUtils;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.LensExplainDialog;
import com.renratra.pnlclass.pnlclass_student.other.widget.doodleview.DrawPathWeb;
import com.renratra.pnlclass.pnlclass_student.other.widget.doodleview.PencilShowType;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogThreeView;
import java.util.Arrays;
import android.content.pm.ActivityInfo;
import android.graphics.Path;
import android.view.KeyEvent;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayer;
import com.renratra.pnlclass.pnlclass_student.bean.web.PictureRotateBean;
import com.renratra.pnlclass.pnlclass_student.other.sdk.video.ClassRoomMediaIjkplayer;
import com.renratra.pnlclass.pnlclass_student.presenter.CommonSetPresenter;
import java.util.Iterator;
import android.animation.Animator;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.RotateTransformation;
import com.renratra.pnlclass.pnlclass_student.other.utils.SoundPlayUtils;
import com.renratra.pnlclass.pnlclass_student.other.widget.frameAnimation.FrameAnimation;
import com.renratra.pnlclass.pnlclass_student.view.NetBrokenHelpActivity;
import android.text.TextPaint;
import org.simple.eventbus.Subscriber;
import cn.jzvd.JZVideoPlayerManager;
import com.renratra.pnlclass.pnlclass_student.other.common.file.GetFileSize;
import com.renratra.pnlclass.pnlclass_student.other.constants.AppFileConstants;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;
import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;
import android.view.animation.LinearInterpolator;
import androidx.appcompat.app.AlertDialog;
import com.example.miaokecloudbasicandroid.utils.JsonTools;
import com.renratra.pnlclass.pnlclass_student.bean.MarkRecordListBean;
import com.renratra.pnlclass.pnlclass_student.bean.SwitchTeacherBean;
import com.renratra.pnlclass.pnlclass_student.bean.response.ResponseBean;
import com.renratra.pnlclass.pnlclass_student.model.UserModel;
import com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.entity.TrailInfoBean;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.ResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.service.ReceiveMsgService;
import com.renratra.pnlclass.pnlclass_student.other.constants.RoomType;
import com.renratra.pnlclass.pnlclass_student.other.utils.LocationUtils;

public class ClassRoomActivity extends AppBaseActivity implements IChatRoomView, LogDownloadListener.OnDownloadFinishListener, IClassHelp {


    /**
     * Text line of the sheet-zoom guide overlay; the scale callback in initView fills it with the
     * two-finger hint the first time the sheet is scaled in a class.
     */
    private TextView tvAmplificationGuide;

    public static final String TITLE = "\u6559\u5ba4";
    /**
     * Course details read from the intent extra "teacher" in initEventData. onCreate closes the
     * screen when this is null, and most later methods read it directly, so they rely on that
     * check having passed.
     */
    private CouresDetailBean studentCourseListBean;

    //浮层
    private RelativeLayout layout_fishCamera;
    /**
     * Container that the presenter fills with the teacher's fish-eye stream in showFishCameraView;
     * teacherMultipleEnlargeFish and setOpenFishHight resize it.
     */
    private RelativeLayout layout_fishCameraTeacher;
    /**
     * Scrollable viewport over layout_fishCamera. Its vertical scroll offset divided by the scroll
     * range is the ratio that syncFishEyeLocal sends, and fishSyncHeight applies the same ratio in
     * reverse.
     */
    private HVScrollView scFishView;
    /**
     * Teacher-side viewport; initView turns its touch off, so it moves only through
     * fishSyncTeacherHeight.
     */
    private HVScrollView scFishTeacherView;
    /**
     * Student fish-eye panel. Its visibility together with rlFishViewTeacher decides whether the
     * title bar shows and how large fishCameraHeightAll becomes in setYuPuMaodian.
     */
    private View rlFishView;
    private View rlFishViewTeacher;

    private ConstraintLayout content;
    //鱼眼浮层
    private ConstraintLayout clFishViewTierod;
    //鱼眼摄像头图像缩小

    private ImageView studentNetIv;
    /**
     * Network-quality icon for the teacher, set by showTeacherQuality and made invisible by
     * isTeacherInRoom(false).
     */
    private ImageView teacherNetIv;
    private CircleImageView headStudentIv;
    private CircleImageView headTeacherIv;


    //切换页面
    private DoodleViewPager viewpager;
    /**
     * Sheet-music image behind the whiteboard; showMusicBackground loads it through Glide with a
     * rotation, or clears it with resource 0 when the url is null.
     */
    private ImageView doodleBackGround;
    /**
     * Edge handle that smallVideoMove shows when the floating call window is dragged past the left
     * or right edge; tapping it hides the handle and brings the window back.
     */
    private ImageView iv_tierod_video;
    /**
     * Right half of the split-screen call; showVideoSplitScreen places viewTeacherVideo in it at
     * half of pmWidth.
     */
    private RelativeLayout teacherCamFRl;
    /**
     * Left half of the split-screen call; holds viewStudentVideo, shifted to the middle when the
     * teacher sends no camera stream.
     */
    private RelativeLayout studentCamFRl;



    //导航
    
    private LinearLayout tabLayout;




    /**
     * Offline dialog, built on the first lost connection in registerBroadcastReceiver and reused
     * for every later one.
     */
    private WindowDialog netWindowDialog;

    /**
     * 视频聊天或语音聊天
     */

    private String oldUrl = "";

    /**
     * Tutorial dialog built on the first confirm in showFishExplainDialog and reused afterwards;
     * its close button opens the fish-eye camera.
     */
    private FishDialog fishDialog;

    private File cameraFile;

    //是否启用橡皮


    private CountDownTimerUtil recordCountUtil;

    /**
     * Whiteboard height in pixels, computed after layout in initView. It is stamped on every
     * outgoing stroke and passed to markRecordToPath, so replayed marks scale to this board.
     */
    private  int height ;
    /**
     * Whiteboard width, derived from height through the 1.4369 ratio in initView; used with height
     * for strokes and replayed marks.
     */
    private  int width;


    /**
     * Help-menu switch from the server, kept only when the student is on the white list ("1").
     * While non-null, the exit button opens MoreBtnPopupWindow instead of leaving directly.
     */
    private HelpListSwitchBean helpListSwitchBean;

    private ImageView btnAgreeVideo;
    private TextView btnCallTeacher;
    private Button btnCancelVideo;
    private TextView btnExit;
    private ImageView btnRejectVideo;
    /**
     * Status-bar height in pixels, read from the system dimension resource in initEventData.
     */
    private int contentTop;
    /**
     * Countdown dialog built by showOutClassDialog; onDestroy dismisses it if it is still showing.
     */
    private Dialog dialogTH;
    private MusicViewPagerAdapter doodleViewPagerAdapter;
    private View extraLayout;
    private int fishHeight;
    private int fishWidth;
    private int fullScreenFishHight;
    private int hightFishHight;
    /**
     * Song ids of the class music book, rebuilt when the tvCamera fetch returns a non-empty list
     * and saved to user info before MusicScoreActivity opens.
     */
    private ArrayList<String> idList;
    /**
     * Set when the presenter asks to show the wait-for-teacher prompt while the student's own call
     * countdown runs; the countdown's finish callback replays the prompt.
     */
    private boolean isTeacherCalled;
    private ImageView ivPraise;
    private CircleImageView ivTeacherIconInvite;
    private View layout_WaitTeacher;
    private View layout_wait_call_TeacherIcon;
    private LinearLayout llRejectVideo;
    private View middleLayout;
    /**
     * Number of ACTION_MOVE events since the last ACTION_DOWN on a video view. More than 10 counts
     * as a drag, anything less as a tap.
     */
    private int moveCount;
    /**
     * Id of the current demo video. It keys the OkDownload task (as "" + musicId) and the cached
     * VideoInfoBean row.
     */
    private int musicId;
    /**
     * Connectivity receiver registered on the application context; finish unregisters it and sets
     * it to null.
     */
    private NetWorkReceiver myNetReceiver;
    /**
     * Height of one fish-eye panel in the default layout, read from R.dimen.fish_height after the
     * first layout pass.
     */
    private int narrowFishHight;
    /**
     * Measured width of middleLayout; split-screen gives each video half of it.
     */
    private int pmWidth;
    /**
     * Praise total shown as "x" + count; starts from the course schedule count and rises by one on
     * each showTeacherPraise.
     */
    private int praiseCount;
    /**
     * 45-step countdown that runs on the call button while the student is calling the teacher.
     */
    private CountDownTimerUtil roomCallTeacher;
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

    /**
     * True while a praise animation is playing, from showTeacherPraise until the Lottie end
     * callback.
     */
    private boolean isPlay = false;
    private String privateUrl = "";
    /**
     * One mirror flag for three buttons. bigMirrorIv and fpMirrorIv flip viewTeacherVideo,
     * ivMirrorTeacher flips the fish-eye teacher view, so each press takes the opposite of
     * whatever the last press in any mode set.
     */
    private boolean isMirrorTeacher = false;
    /**
     * Student fish-eye zoom step, 1, 2 or 3. multipleEnlargeFish resets it to 0 after step 3, so
     * the next ivMultiple press comes back to 1.
     */
    private int fishViewMultiple = 1;
    private int fishTeacherViewMultiple = 1;
    /**
     * State of the fish-eye handle button, as the click handlers use it: 1 teacher panel only, 2
     * student panel only, 3 both hidden, 4 both shown.
     */
    private int fishViewType = 0;
    /**
     * Last rotation angle applied during a two-finger twist on the student fish-eye view;
     * syncFishEyeLocal receives it on finger up.
     */
    int thisRotation = 0;
    private int fishCameraHeightLittle = 0;
    private boolean titleIsShowed = true;
    /**
     * Angle of the line between two fingers when the second finger went down; the twist angle is
     * measured from it.
     */
    float oldRotation = 0.0F;
    /**
     * Rotation the fish-eye content already had when the twist began; added back so a new twist
     * continues from the current angle.
     */
    float viewOldRotation = 0.0F;
    /**
     * Inflated page views handed to MusicViewPagerAdapter; index i matches doodleViews index i.
     */
    private List<View> viewContainer = new ArrayList<>();
    /**
     * Index of the visible whiteboard page. It selects the DoodleView in doodleViews and, written
     * as a String, is the page number stored in mark records.
     */
    private int currPage = 0;
    /**
     * 0 until one server url-config refresh has succeeded after a failed sheet image; the Glide
     * error path only asks for a refresh while it is 0.
     */
    private int isUpDateUrlConfig = 0;
    /**
     * Becomes 1 once showMusicBackground has shown a non-null sheet url; isTeacherInRoom needs it
     * before offering the zoom guide.
     */
    private int isShowYupuImg = 0;
    private boolean isTeacherInRoom = false;
    /**
     * Created on the thread that builds the activity, which is the main thread; runs
     * timerRunnable.
     */
    private final Handler handler = new Handler();

    //定时隐藏视频画面上的控制按钮
    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            // Hides the controls that showGoneView revealed, mirroring its branches: fish-eye
            // controls chosen by fishHightType, call controls chosen by splitorFull, the latter
            // only once a call is through (isThroughTo == 1).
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
                ivReduceFish.setVisibility(View.GONE);
                ivReduceFishTeacher.setVisibility(View.GONE);
                ivMirrorTeacher.setVisibility(View.GONE);
            }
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
            // showGoneView posts this runnable on every touch without cancelling earlier posts;
            // removing all pending copies here stops those queued copies from running again after
            // the first one fires.
            handler.removeCallbacks(timerRunnable);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake for the whole class.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_chat_room);

        // Outside pen type handed to every DoodleView by switchMusics: 2 when the saved "isBubber"
        // flag is true, otherwise 1; an old teacher version forces it back to 1.
        if(AppConfigFileImpl.getBooleanParams(getApplicationContext(),"isBubber")) {
            otherType = 2;
        }else {
            otherType = 1;
        }

        // The local database has to be ready before checkLoadPreClass reads the saved trail flag
        // further down.
        DaoUtils.init(UIApplication.getInstance().getApplicationContext());

        //开启扬声器
        AppUtil.OpenSpeaker(getApplicationContext());
        // classLogWebBean is created in initEventData; copying the class id here means every later
        // studentClassLog call carries it. This method therefore assumes initView and
        // initEventData have already run.
        if (studentCourseListBean != null) {
            classLogWebBean.setClassId(studentCourseListBean.getClassId());
        }

        // A failure here is only printed, and the offline dialog and reconnect logic then stay off
        // for this screen.
        try {
            registerBroadcastReceiver();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (studentCourseListBean != null) {
          // teacherOldVersion also decides, in each page's onDrawing callback, that eraser strokes
          // are not sent.
          teacherOldVersion = checkTeacherOldVersion();
          if(teacherOldVersion){
              otherType = 1;
          }

            // Builds a one-page whiteboard and clears the background before the presenter exists;
            // neither call reaches mChatRoomPresenter on this path, which is why they can run
            // first.
            createDoodleViews(1);
            showMusicBackground(null, 0, false);
            // The presenter receives the two video frames inflated in initView and will render the
            // call streams into them.
            mChatRoomPresenter = new ClassRoomPresenter(this, getApplicationContext(),studentCourseListBean,viewTeacherVideo,viewStudentVideo);
            // Both loaders call into the presenter, so they have to follow its creation.
            checkLoadPreClass(studentCourseListBean.getClassId());
            getMarkRecordsCur();
            mChatRoomPresenter.initData();
            // Checks the microphone permission without requesting it; when it is missing, a toast
            // is shown and the screen closes once the toast is dismissed.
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
                // Joining the call and the rest of the set-up happen only once recording is
                // allowed.
                mChatRoomPresenter.studentPickUpPhone();
                postGps();
                GlideImageLoader.displayNoCache(this, headTeacherIv,studentCourseListBean.getHeadIcon(), R.mipmap.ic_teacher_icon);
                GlideImageLoader.displayNoCache(this, headStudentIv,UserInfoUtil.getUserInfo(this).getHeadIcon(), R.mipmap.ic_user);
                GlideImageLoader.displayNoCache(this, teacherHead_iv,studentCourseListBean.getHeadIcon(), R.mipmap.ic_teacher_icon);
                GlideImageLoader.displayNoCache(this, ivTeacherIconInvite,studentCourseListBean.getHeadIcon(), R.mipmap.ic_user);
                tvFigure.setVisibility(View.GONE);

                // Shows the starting praise total, e.g. a schedule count of 3 gives "x3".
                tvPraiseCount.setText("x"+praiseCount);
                // Pauses every running OkDownload task as the class starts.
                OkDownload.getInstance().pauseAll();

                // Asks whether this class shows the help menu; on "1" the exit button turns into a
                // plain "more" icon whose click opens the popup.
                StudentModel.getInstance().getHelpListSwitch(studentCourseListBean.getClassId(), new DataResponseCallback<HelpListSwitchBean>() {
                    @Override
                    public void onResponseSuccess(HelpListSwitchBean bean) {
                       if("1".equals(bean.getIsInWhiteList())){
                           helpListSwitchBean = bean;
                           btnExit.setText("  ");
                           btnExit.setBackgroundResource(R.mipmap.ic_more);
                           btnExit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                       }
                    }

                    @Override
                    public void onResponseFail(String message) {
                        AppLogUtil.e(message);
                    }
                });
            }
        } else {
            // No course details: tell the student and leave.
            showToast("\u6559\u5ba4\u4fe1\u606f\u6709\u8bef,\u8bf7\u9000\u51fa\u91cd\u8bd5");
            finishActivity();
        }
    }


    @Override
    public void showProgressDialogCancel(String msg) {
        // Hides the recording badge whenever a progress dialog appears.
        super.showProgressDialogCancel(msg);
        if (tvShowRecord.getVisibility() == View.VISIBLE) {
            tvShowRecord.setVisibility(View.GONE);
        }
    }

    //去掉点号后的教师端版本号小于270视为老版本
    private boolean checkTeacherOldVersion() {
        try {
            // Strips the dots and compares the digits as one number: "2.6.9" becomes 269, which is
            // below 270, so the teacher counts as old; "2.7.0" gives 270, which is not. A missing
            // or non-numeric version throws, is caught, and counts as not old.
            int currentVersion = Integer.parseInt(AppStrUtil.replaceSpecialStr(studentCourseListBean.getTeacherVersion().replace(".", "")));
            if(currentVersion<270){
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
      return false;
    }





    /**
     * Container used in full and floating call modes; videoBig and videoSmall move both video
     * frames into it.
     */
    private RelativeLayout rlShowVideo; // 大小屏


    private TextView teacherCallContentTv; // 彈出悬浮窗视频提示语
    private ImageView bigVideoSplitScreenIv; // 切换大视频


    private LottieAnimationView la_aw; // 动画
    private RelativeLayout amplificationGuide; // 谱纸放大引导图
    private ImageView ivAmplificationGuide; // 谱纸放大引导图ICON
    private ImageView classEndGifIv; // 结束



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
        // The teacher fish-eye view ignores touch; only fishSyncTeacherHeight scrolls it.
        scFishTeacherView.setTouch(false);

        videoplayer = findViewById(R.id.videoplayer);
        seekBarVertical = findViewById(R.id.seekBarVertical);
        viewDoodle = findViewById(R.id.viewDoodle);
        // Lets the scalable whiteboard receive touches so zooming and drawing reach the pages.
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
        // Swiping between pages is turned off; the page changes only through showDoodleViewPage
        // and showDoodleViewPage2.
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

        // The demo player is sized from screen width with a 1.7 aspect ratio, e.g. a
        // 1080-pixel-wide screen gives (int)(1080 / 1.7) = 635 pixels of height.
        int screenWidth = AppUtil.getScreenWidth(this);
        int altitude = (int) (screenWidth / 1.7);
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
                // isGotGuide also records this class under "mkScaleViewTouch", so the two-finger
                // guide appears only on the first scale per class and stops once three classes are
                // stored.
                if (isGotGuide("mkScaleViewTouch") == 0) {
                    amplificationGuide.setVisibility(View.VISIBLE);
                    ivAmplificationGuide.setImageResource(R.mipmap.amplification_guide_1);
                    tvAmplificationGuide.setText(getResources().getString(R.string.use_two_fingers_to_move_sheet_music));
                }
            }
        });

        // Sets the thumb of the vertical bar to 10 dp by 39 dp.
        seekBarVertical.setThumbSize(AppUtil.dip2px(this, 10), AppUtil.dip2px(this, 39));

        // Runs after layout so tabLayout, middleLayout and extraLayout report real sizes.
        middleLayout.post(new Runnable() {
            @Override
            public void run() {
                // Full-screen fish-eye height is the window height minus the tab bar.
                fullScreenFishHight = AppUtil.getWindowHight(mContext) - tabLayout.getHeight();// 全屏鱼眼高度(标题除外)
                narrowFishHight = (int) getResources().getDimension(R.dimen.fish_height);// 窄鱼眼高度
                // Double-height mode stacks two narrow panel heights.
                hightFishHight = (int) getResources().getDimension(R.dimen.fish_height) * 2;
                height = middleLayout.getHeight() - extraLayout.getHeight();
                pmWidth = middleLayout.getWidth();
                // Fits an A-series page (height / width = 1.4369) into the space. E.g. height 1000
                // gives width 695; if middleLayout is only 600 wide, width becomes 600 and height
                // 862.
                width = (int) (height * 1.0 / 1.4369);
                if (width>pmWidth){
                    width = pmWidth;
                    height = (int) (width * 1.4369);
                }
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewDoodle.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height;
                // The board starts right under extraLayout; later layout changes replace this top
                // margin.
                layoutParams.setMargins(0, extraLayout.getHeight(), 0, 0);
                if (viewDoodle != null) {
                    viewDoodle.setLayoutParams(layoutParams);
                }
            }
        });

    }


    /**
     * 检测日志下载是否完成
     */




    /**
     * 状态栏高度
     */

    /**
     * 演板UI控制
     */
    /**
     * 录制音频显示倒计时
     */





    @Override
    public void initEventData() {

        // Download events come back to downloadFinish through this listener.
        listener = new LogDownloadListener(this);
        listener.setOnDownloadFinishListener(this);

        Resources resources = getResources();
        // Log record reused by every studentClassLog call; only its type changes per event (12,
        // 13, 14, 15, 17, 18).
        classLogWebBean = new ClassLogWebBean();
        // getIdentifier returns 0 when the dimension is missing, and getDimensionPixelSize would
        // then fail.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen"
                , "android");
        contentTop = resources.getDimensionPixelSize(resourceId);
        doodleViewPagerAdapter = new MusicViewPagerAdapter();
        // The 2-step countdown writes into tvRecordHint, the same view it hides on finish.
        recordCountUtil = new CountDownTimerUtil(tvRecordHint, 2);
        recordCountUtil.setOnCountDownFinish(new CountDownTimerUtil.OnCountDownFinish() {
            @Override
            public void finish() {
                tvRecordHint.setVisibility(View.GONE);
            }
        });

        //课程信息
        studentCourseListBean = (CouresDetailBean) getIntent().getSerializableExtra("teacher");
        // 45-step call countdown that writes its ticks into the call button.
        roomCallTeacher = new CountDownTimerUtil(btnCallTeacher, 45);

        // The course was read from the "teacher" extra just above; the praise counter starts from
        // its schedule count.
        if (studentCourseListBean != null) {
            praiseCount = studentCourseListBean.getScheduleCount();
        }

        // initFishCameraHeight needs the course, so it follows the read above.
        initFishCameraHeight();

        // Hides the video-call button for classroom type 1.
        hideVideoButton();

        PushUtils.reportPushId(this, 3);
    }



    /**
     * 放大缩小鱼眼摄像头 1倍 2倍 3倍
     */

    private void multipleEnlargeFish() {
            //直接改变控件大小
            //通过该方法获取屏幕的一些信息
            if (fishViewMultiple == 1) {
                // Step 1: width equals screen width and height is width × 1.4, e.g. 1080 → 1080 ×
                // 1512. A new LayoutParams replaces the old one, so a full-screen height from
                // setOpenFishHight(2) is overwritten.
                int width = (int) (AppUtil.getScreenSize(this).widthPixels*1f);
                int height = (int) (width * 1.4f);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                layout_fishCamera.setLayoutParams(layoutParams);
                ivMultiple.setImageResource(R.mipmap.but_multiple);
            } else if (fishViewMultiple == 2) {
                // Step 2: 1.1 × screen width, e.g. 1080 → 1188 × 1663.
                int width = (int) (AppUtil.getScreenSize(this).widthPixels*1.1f);
                int height = (int) (width * 1.4f);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                layout_fishCamera.setLayoutParams(layoutParams);
                ivMultiple.setImageResource(R.mipmap.but_multiple_1);
            } else if(fishViewMultiple >= 3 ){
                // Step 3 and beyond: 1.2 × screen width, e.g. 1080 → 1296 × 1814. The counter is
                // reset to 0 so the next press cycles back to step 1; a value of 0 or below
                // matches no branch and changes nothing.
                int width = (int) (AppUtil.getScreenSize(this).widthPixels*1.2f);
                int height = (int) (width * 1.4f);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                layout_fishCamera.setLayoutParams(layoutParams);
                ivMultiple.setImageResource(R.mipmap.but_multiple_2);
                fishViewMultiple=0;
            }
    }

    /**
     * Same three zoom steps for the teacher container, without the icon change; step 3 resets
     * fishTeacherViewMultiple to 0. teacherAmplificationTeacherFish can set the step directly, and
     * a count of 0 or below leaves the size as it is.
     */
    private void teacherMultipleEnlargeFish() {
        //直接改变控件大小
        //通过该方法获取屏幕的一些信息
        if (fishTeacherViewMultiple == 1) {
            int width = (int) (AppUtil.getScreenSize(this).widthPixels*1f);
            int height = (int) (width * 1.4f);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
            layout_fishCameraTeacher.setLayoutParams(layoutParams);
        } else if (fishTeacherViewMultiple == 2) {
            int width = (int) (AppUtil.getScreenSize(this).widthPixels*1.1f);
            int height = (int) (width * 1.4f);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
            layout_fishCameraTeacher.setLayoutParams(layoutParams);
        } else if(fishTeacherViewMultiple >= 3 ){
            int width = (int) (AppUtil.getScreenSize(this).widthPixels*1.2f);
            int height = (int) (width * 1.4f);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
            layout_fishCameraTeacher.setLayoutParams(layoutParams);
            fishTeacherViewMultiple=0;
        }
    }


    /**
     * 老师直播视频界面
     */
    /**
     * 学生直播视频界面
     */



    private View layout_video_view;//yoho 显示栏
    /**
     * Mirror button for the big video; teacherVideoMaximize shows it and studentVideoMaximize
     * hides it.
     */
    private ImageView bigMirrorIv;//镜像按钮


    /**
     * 拖动时的移动事件计数
     */
    /**
     * 老师是否加入房间中
     */
    /**
     * 摄像头类型
     */
    /**
     * 鱼眼打开时 视图高度，0：默认高度，1：全屏幕高度，2：屏幕高度的一半
     */
    /**
     * 之前一直在看谁
     */
    /**
     * 0：分屏，1：全屏，2：再起打开全屏后又分屏
     */
    /**
     * 0:student,1:teacher
     */

    @Override
    public void bindEvent() {
        // Tapping the docked edge handle brings the floating call window back where it was.
        iv_tierod_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_tierod_video.setVisibility(View.GONE);
                layout_video_view.setVisibility(View.VISIBLE);

            }
        });
        // Handle button that walks through the fish-eye panel states.
        ivFishViewTierod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGoneView();

                // Default height with a teacher stream cycles fishViewType: 4 (both) → 1 (teacher)
                // → 4, while 2 (student) → 3 (none) → 1 → 4. The title bar shows only in state 3.
                if (fishHightType == 0) {
                    if (teacherCameraType) {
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
                        // Without a teacher stream only the student panel toggles; the handle
                        // container shows while that panel is hidden so it can be reopened.
                        if (rlFishView.getVisibility() == View.VISIBLE) {
                            ivFishViewTierod.setImageResource(R.mipmap.icon_tierod_video_gone);
                            rlFishView.setVisibility(View.GONE);
                            clFishViewTierod.setVisibility(View.VISIBLE);
                        } else {
                            ivFishViewTierod.setImageResource(R.mipmap.icon_tierod_video_t);
                            rlFishView.setVisibility(View.VISIBLE);
                            clFishViewTierod.setVisibility(View.GONE);
                        }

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
                        if (justLookAt == 1 && teacherCameraType) {
                            rlFishViewTeacher.setVisibility(View.VISIBLE);
                        } else {
                            rlFishView.setVisibility(View.VISIBLE);
                        }

                        ivFishViewTierod.setImageResource(R.mipmap.icon_tierod_video_t);
                    }
                }
                // Recomputes fishCameraHeightAll for the new panel set without moving the
                // whiteboard.
                setYuPuMaodian(false);
            }
        });
        tFullScreenIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between double height (1) and full screen (2); in the default height (0)
                // the button does nothing.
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
        // Closes the student panel. With a teacher stream the state becomes 3 if the teacher panel
        // is also hidden, else 1; without one the title bar and handle come back.
        ivCloseFish1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGoneView();
                rlFishView.setVisibility(View.GONE);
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
                // After closing the teacher panel the state is 3 when nothing is left open,
                // otherwise 2 for student only.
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
                // Dismissing the first-time guide opens the fish-eye camera directly.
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
                // Mirroring is a horizontal flip of the teacher frame through scaleX -1.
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
        // Drag and tap handling for the teacher frame; it acts only in full mode (splitorFull 1)
        // and otherwise returns false so the event goes to the parent.
        viewTeacherVideo.setOnTouchListener(new View.OnTouchListener() {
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
                        // More than 10 moves was a drag; the release ends it without swapping the
                        // big and small video.
                        if (moveCount > 10) {
                            return true;
                        } else {
                            // bigIsTeacher 1 means the student fills the screen, so a tap on the
                            // small teacher frame makes the teacher big.
                            if (bigIsTeacher == 1) {
                                teacherVideoMaximize();
                            }

                            AppLogUtil.i("小于10等于点击了");
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                        AppLogUtil.i("滑动");
                        moveCount++;
                        if (moveCount > 10) {
                            // Offsets centre the frame on the finger: with rawX 300 and width 200,
                            // left is 400 and studentVideoMove sets the left margin to 200, so the
                            // frame spans 200 to 400. Title and status bar heights are subtracted
                            // to move from screen to container coordinates.
                            studentVideoMove(viewTeacherVideo, (int) event.getRawX() + viewTeacherVideo.getWidth() / 2, (int) event.getRawY() - viewTeacherVideo.getHeight() / 2 - layout_chat_title_view.getHeight() - AppUtil.getStatusBarHeight(ClassRoomActivity.this));
                        }
                        break;
                }

                return true;
            }
        });
        // Same drag and tap handling for the student frame.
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
                            // bigIsTeacher 0 means the teacher fills the screen, so a tap on the
                            // small student frame makes the student big.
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
                // Shows the remaining steps in the label, e.g. "呼叫老师(30)". Because the click
                // handler compares with the bare label, taps during the countdown do nothing.
                btnCallTeacher.setText(String.format("呼叫老师(%1$s)", countTime));
            }
        });
        roomCallTeacher.setOnCountDownFinish(new CountDownTimerUtil.OnCountDownFinish() {
            @Override
            public void finish() {
                // When the countdown ends the ring tone stops, the label returns to its idle text
                // so a new call can start, and a prompt that arrived meanwhile is shown now.
                PlayerAudio.getInstance(getApplicationContext()).stopPlayer();
                btnCallTeacher.setText("呼叫老师");
                isCalling = false;
                if (isTeacherCalled) {
                    showWaitTeacherCallIcon(true);
                }
            }
        });
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the help switch the button leaves at once. Leaving is refused while the
                // teacher is in the room, and the questionnaire check runs before the screen
                // closes.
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
                // For white-listed classes the same exit path sits inside the popup menu, and
                // opening the menu is tracked separately.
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
                // Starts a call only from the idle label: ring tone, call request through the
                // presenter, countdown, and isCalling so a teacher-join prompt is held back until
                // the countdown ends.
                if (btnCallTeacher.getText().equals("呼叫老师")) {
                    PlayerAudio.getInstance(getApplicationContext()).startPlayer(R.raw.avchat_connecting, false);
                    mChatRoomPresenter.callTeacher();
                    roomCallTeacher.startCountDown();
                    isCalling = true;
                }
                try {
                    // The analytics call is wrapped so a tracking error cannot stop the button.
                    SensorsDataUtil.track("callTeacher", null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        ivMultiple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The step is incremented before sending, so the teacher receives the new value,
                // e.g. 2; at step 3 the message says 3 and multipleEnlargeFish then resets the
                // counter to 0.
                fishViewMultiple++;
                mChatRoomPresenter.sendMessage("指法指导学生放大学生:" + fishViewMultiple);
                multipleEnlargeFish();
                showGoneView();
            }
        });
        ivMirrorTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the fish-eye teacher container found by id, not the call frame.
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
                // Fingering guidance is refused while the teacher is absent, a demo video plays, a
                // call or fish-eye mode is active (only the call case gives a message), or the
                // presenter is recording.
                if (!isTeacherInRoom) {
                    showDialogToast(getString(R.string.waiting_for_teacher_enter_classroom));
                    return;
                }
                if (isVideo) {
                    showDialogToast(getResources().getString(R.string.fingering_guidance_not_supported_while_video_is_playing));
                    return;
                }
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
                // Classroom type 2 asks for the camera and opens the fish-eye view directly; other
                // types go through the explanation dialog first.
                if (studentCourseListBean.getClassRoomType() == 2) {
                    XXPermissions.with(mContext).permission(Manifest.permission.CAMERA).request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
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
                // Sheet-music upload requires the teacher in the room, no demo video and no active
                // camera mode.
                if (isTeacherInRoom) {
                    if (isVideo) {
                        showDialogToast(getResources().getString(R.string.sheet_music_cannot_be_uploaded_while_video_is_playing));
                    } else {
                        if (videoChatType == VideoChatType.notUse) {
                            // While the book list loads, the button shows the alternate icon; both
                            // callbacks restore the normal icon.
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
                                    // idList is rebuilt only when the book has songs; otherwise
                                    // the previous list, or null, is saved.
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
                                    bundle.putInt("classRoomType", 4);
                                    // Request code 10001 matches onActivityResult, which tells the
                                    // teacher the student has left the upload page.
                                    BaseActivity.launcherResult(10001, ClassRoomActivity.this, MusicScoreActivity.class, bundle);
                                }

                                @Override
                                public void onResponseFail(String msg) {
                                    // A failed book request still opens the upload page, just
                                    // without refreshing the saved song list.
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
                // Student-initiated call: it needs the teacher present, no demo video and no other
                // camera mode, and sets normalVideo only after the camera permission is granted.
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
                // Cancels the outgoing request before the teacher answers and returns to the plain
                // whiteboard.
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
                // Rejects or ends a teacher invitation: the reject and hang-up messages go out,
                // userHangUpVideo resets the call views, and setYuPuMaodian(true) puts the
                // whiteboard back at the top.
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
                            // The permission reply comes back later; if the invitation card is
                            // gone by then, the call is not started.
                            if (layoutTeacherCallTovideo.getVisibility() == View.GONE) {
                                return;
                            }
                            videoChatType = VideoChatType.normalVideo;
                            mChatRoomPresenter.studentAcceptTeacherVideo();
                            mChatRoomPresenter.showPronounCamera();
                            showVideoSplitScreen();
                            layout_chat_title_view.setVisibility(View.VISIBLE);
                            // Marks the call as through, which lets timerRunnable and
                            // teacherCamera treat the call layout as live.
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
                // The student ends a running call; isThroughTo returns to 0 so later camera
                // changes no longer rebuild the layout.
                userHangUpVideo();
                mChatRoomPresenter.studentHangupTeacherVideo();
                showDialogToast("已结束视频");
                isThroughTo = 0;

            }
        });
        videoplayer.setOnCloseListener(new ClassRoomVideoPlayerStandard.OnCloseListener() {
            @Override
            public void onClose() {
                // Closing the demo player tells the teacher and leaves video mode.
                mChatRoomPresenter.sendMessage("关闭视频演示");
                cancelFishVideoView();
            }

            @Override
            public void onStateError(String address) {

                try {
                    // A playback error removes the download task, the cached file and its database
                    // row for that address, so the next openFishVideo downloads again. Errors in
                    // this clean-up are ignored.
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
                // Masking with ACTION_MASK exposes ACTION_POINTER_DOWN, which the plain action
                // value hides behind the pointer index bits.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    //当屏幕上已经有触点（手指），再有一个手指压下屏幕
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // Records the finger angle and the current content rotation as the base of
                        // the twist.
                        oldRotation = rotation(event);
                        viewOldRotation = getFishViewRotate(layout_fishCamera);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (rotation(event) != -1) {
                            // New angle = finger angle now − finger angle at start + rotation at
                            // start, modulo 360. E.g. start 10°, content 30°, fingers now at 25° →
                            // 45°. Java's % keeps the sign, so −370 becomes −10.
                            float angle = (rotation(event) - oldRotation + viewOldRotation) % 360;
                            if (angle != 0) {
                                AppLogUtil.i("旋转：" + angle);
                                mChatRoomPresenter.rotateFishLayout((int) angle, 0);
                                thisRotation = (int) angle;
                            }
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        // ACTION_UP comes when the last finger lifts; position and angle are then
                        // sent once rather than on every move.
                        syncFishEyeLocal(thisRotation);
                        break;
                }
                // Returning false lets the scroll view keep scrolling with one finger.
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
                    // A tap focuses and meters the camera at the touch point in the container's
                    // coordinates.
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


    //鱼眼镜头背景图片



    //塗鴉相關view


    private boolean isPencilSelected; //是否是画笔涂鸦
    /**
     * Pencil and eraser exclude each other: selecting one clears the other in showPencilUse and
     * showEraserUse.
     */
    private boolean isRubberSelected; //是否是橡皮

    /**
     * True when checkTeacherOldVersion finds a teacher version below 270; eraser strokes are then
     * not sent.
     */
    private boolean teacherOldVersion;  //老师是否是旧版本






    private void syncFishEyeLocal(int direction) {
        // Vertical position as a share of the scroll range: scrollY 200 with a 1500-pixel camera
        // in a 700-pixel viewport gives 200 / 800 = 0.25. Equal heights divide by zero in double
        // arithmetic and give NaN, not an exception.
        double customScroll = scFishView.getScrollY() * 1.0 / (layout_fishCamera.getHeight() - scFishView.getHeight());

        float fangxiangx = scFishView.getScrollX();
        float width1 = layout_fishCamera.getWidth();
        int width2 = scFishView.getWidth();

        float fxRotate = getFishViewRotate(layout_fishCamera);

        // Degrees to radians (π / 180), e.g. 90° → 1.5708; fishSyncHeight converts back with
        // 57.29577951308232.
        fxRotate = fxRotate * 0.017453292F;
        String sendTe = "学生移动学生指法指导:" + customScroll + "," + fxRotate;

        if (mChatRoomPresenter != null)
            mChatRoomPresenter.sendMessage(sendTe);
    }

    private void hideVideoButton() {
        if (studentCourseListBean != null) {
            // Classroom type 1 gets no video-call button; any other type shows it.
            if (studentCourseListBean.getClassRoomType() == 1) {

                tvVideo.setVisibility(View.GONE);

            } else {
                tvVideo.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 显示鱼眼镜头解释图
     */
    private void showFishExplainDialog() {
        // Three outcomes: confirm shows the tutorial whose close button opens the camera; cancel
        // opens it at once; close also stores "fishDemo" so openFishCamerea skips this dialog next
        // time.
        LensExplainDialog dialog = new LensExplainDialog.Builder(this).show(new IDialogThreeView() {
            @Override
            public void onSure() {
                if (fishDialog == null) {
                    fishDialog = new FishDialog.Builder(ClassRoomActivity.this)
                            .setCancelable(false)
                            .setCloseButton(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The tutorial is dismissed before the camera opens;
                                    // closeScroll runs after that on the same dialog.
                                    fishDialog.dismiss();
                                    openFish();
                                    if (fishDialog != null)
                                        fishDialog.closeScroll(fishDialog);
                                }
                            })
                            .create();

                }
                fishDialog.show();
            }

            @Override
            public void cancel() {
                openFish();
            }

            @Override
            public void onClose() {
                AppConfigFileImpl.saveParams(ClassRoomActivity.this, "fishDemo", true);
                openFish();
            }
        }).create();
        dialog.setCancelable(false);
        dialog.show();
    }

    private void openFish() {
        // Same gates as the guidance button: teacher present, no demo video, no call and no
        // recording.
        if (!isTeacherInRoom) {
            showDialogToast(getString(R.string.waiting_for_teacher_enter_classroom));
            return;
        }
        if (isVideo) {
            showDialogToast(getResources().getString(R.string.fingering_guidance_not_supported_while_video_is_playing));
            return;
        }
        if (videoChatType == VideoChatType.notUse) {
            if (mChatRoomPresenter.isRecord()) {
                showDialogToast(getResources().getString(R.string.fingering_guidance_not_supported_while_recording));
                return;
            }
            XXPermissions.with(mContext)
                    .permission("android.permission.CAMERA")
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {

                            if (all) {
                                // The first time per class the guide overlay shows instead, and
                                // tapping it opens the camera; isGotGuide stores the class on that
                                // first call, so a second attempt skips the guide.
                                if (isGotGuide("showFishNum") == 1) {
                                    showFishCameraView();
                                } else {
                                    layout_fishGuide.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {

                            showToast("必须开启相机权限才可以开启鱼眼镜头");
                            mChatRoomPresenter.sendMessage("学生没有开启权限");
                        }
                    });

        } else if (videoChatType == VideoChatType.normalVideo) {
            showDialogToast(getResources().getString(R.string.fingering_guidance_not_supported_during_class));
            return;
        }

    }

    /**
     * 检查本地存的数据
     */
    private int isGotGuide(String key) {
        // Returns 0 the first time a key is seen for a class and 1 afterwards. E.g. empty → stores
        // "A,", 0; class B → "A,B,", 0; class C → "A,B,C,", 0; from then on any class gets 1,
        // because split drops the trailing empty part and counts 3.
        String classid = AppConfigFileImpl.getStringParams(this, key);
        AppLogUtil.d("本地存的classid : key --" + classid);
        if (TextUtils.isEmpty(classid)) {
            AppConfigFileImpl.saveParams(this, key, studentCourseListBean.getClassId() + ",");
            return 0;
        } else {
            String[] strs = classid.split(",");
            List<String> arr = Arrays.asList(strs);
            if (arr.size() >= 3) {
                return 1;
            } else {
                if (classid.contains(studentCourseListBean.getClassId())) {
                    return 1;
                } else {
                    String id = classid + studentCourseListBean.getClassId() + ",";
                    AppConfigFileImpl.saveParams(this, key, id);
                    return 0;
                }
            }
        }
    }

    @Override
    public void createDoodleViews(int size) {
        // Rebuilds the pages from scratch: old views release their drawing resources, and the
        // adapter is told about the empty list before new pages are added.
        viewContainer.clear();
        //釋放相應歌曲已經加載的繪畫資源
        releaseDoodleResource();
        doodleViews.clear();
        doodleViewPagerAdapter.notifyDataSetChanged();
        // Keeps every page alive off screen so strokes on other pages survive paging.
        viewpager.setOffscreenPageLimit(size);
        for (int i = 0; i < size; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_doodleview, null);
            DoodleView doodleView = (DoodleView) view.findViewById(R.id.doodle_view);
            viewContainer.add(view);
            doodleViews.add(doodleView);


            doodleView.setOnTuYaDrawing(new DoodleView.OnTuYaDrawing() {
                @Override
                public void onStartDraw() {
                }

                @Override
                public void onEndDraw() {
                }

                @Override
                public void onDrawing(DrawPathWeb path) {
                    AppLogUtil.i("宽高是" + width + height);

                    // Every stroke carries the board size so the receiving side can scale it.
                    path.setWidth(width);
                    path.setHeight(height);
                    if (isPencilSelected) {
                        mChatRoomPresenter.sendMessage("学生画笔类型");
                    } else if (isRubberSelected) {
                        mChatRoomPresenter.sendMessage("学生橡皮类型");
                    }

                    // An old teacher version gets no eraser strokes, only pencil ones.
                    if (teacherOldVersion && isRubberSelected) {
                        //老師是舊版本，但是是橡皮擦，不發送
                    } else {
                        // Pencil strokes go out as type 1, eraser strokes as type 2; with neither
                        // selected nothing is sent.
                        if (isPencilSelected)
                            mChatRoomPresenter.sendPaintData(path, 1);
                        else if (isRubberSelected)
                            mChatRoomPresenter.sendPaintData(path, 2);
                    }
                    //当前有歌谱时，保存到本地
                    if (!TextUtils.isEmpty(mChatRoomPresenter.getStudentCourseListBean().getNowsongId()) ||
                            !TextUtils.isEmpty(mChatRoomPresenter.getStudentCourseListBean().getNowSongName())) {
                        //保存doodleview和page、songname
                        MarkRecordBean markRecordBean = mChatRoomPresenter.saveStudentMarkRecordPath(path, getDoodleView().getmMode(), currPage);
                        //添加进Cur集合
                        if (markRecordBean != null) {
                            // The list is created lazily; null otherwise means the server list has
                            // not arrived yet.
                            if (recordBeansCur == null) {
                                recordBeansCur = new ArrayList<>();
                            }
                            recordBeansCur.add(markRecordBean);
                        }
                    }
                }

            });
        }
        // A new set of pages starts on the first page, and switchMusics reapplies the pen
        // permission, pen type and tool mode to it.
        currPage = 0;
        doodleViewPagerAdapter.setViewContainter(viewContainer);
        viewpager.setAdapter(doodleViewPagerAdapter);
        switchMusics();
    }

    @Override
    public void createDoodleViews2(MusicBookIdGetBean bookBean, int size, String songName) {
        // Same rebuild as createDoodleViews, plus replay of stored marks onto each new page i.
        viewContainer.clear();
        //釋放相應歌曲已經加載的繪畫資源
        releaseDoodleResource();
        doodleViews.clear();
        doodleViewPagerAdapter.notifyDataSetChanged();
        viewpager.setOffscreenPageLimit(size);

        for (int i = 0; i < size; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_doodleview, null);
            DoodleView doodleView = (DoodleView) view.findViewById(R.id.doodle_view);
            viewContainer.add(view);
            doodleViews.add(doodleView);


            doodleView.setOnTuYaDrawing(new DoodleView.OnTuYaDrawing() {
                @Override
                public void onStartDraw() {
                }

                @Override
                public void onEndDraw() {
                }

                @Override
                public void onDrawing(DrawPathWeb path) {
                    AppLogUtil.i("宽高是" + width + height);

                    path.setWidth(width);
                    path.setHeight(height);
                    if (isPencilSelected) {
                        mChatRoomPresenter.sendMessage("学生画笔类型");
                    } else if (isRubberSelected) {
                        mChatRoomPresenter.sendMessage("学生橡皮类型");
                    }

                    if (teacherOldVersion && isRubberSelected) {
                        //老師是舊版本，但是是橡皮擦，不發送
                    } else {
                        if (isPencilSelected)
                            mChatRoomPresenter.sendPaintData(path, 1);
                        else if (isRubberSelected)
                            mChatRoomPresenter.sendPaintData(path, 2);
                    }
                    //当前有歌谱时，保存到本地
                    if (!TextUtils.isEmpty(mChatRoomPresenter.getStudentCourseListBean().getNowsongId()) ||
                            !TextUtils.isEmpty(mChatRoomPresenter.getStudentCourseListBean().getNowSongName())) {
                        //保存doodleview和page、songname
                        MarkRecordBean markRecordBean = mChatRoomPresenter.saveStudentMarkRecordPath(path, getDoodleView().getmMode(), currPage);
                        //添加进Cur集合
                        if (markRecordBean != null) {
                            if (recordBeansCur == null) {
                                recordBeansCur = new ArrayList<>();
                            }
                            recordBeansCur.add(markRecordBean);
                        }
                    }
                }

            });


            //本地自己的songname不为空，说明是自己之前的书籍，则判断songname
            //云端的songname为空（没有songname），则判断songId

            if (size > 0) {

                // A song from the server has no name, so marks match by songId from both the
                // previous and current lists; a named song of the student's own matches both lists
                // by name.
                if (TextUtils.isEmpty(songName)) {

                    //前一本书，判断是否有pre数据
                    if (recordBeansPre != null && recordBeansPre.size() > 0)
                        loadMarkRecordsPre(doodleView, recordBeansPre, bookBean.getSongId(), i);
                    if (recordBeansCur != null && recordBeansCur.size() > 0)
                        loadMarkRecordsCur(doodleView, recordBeansCur, bookBean.getSongId(), i);
                } else {
                    if (recordBeansCur != null && recordBeansCur.size() > 0)
                        loadMarkRecordsCurSelf(doodleView, recordBeansCur, songName, i);

                    if (recordBeansPre != null && recordBeansPre.size() > 0)
                        loadMarkRecordsCurSelf(doodleView, recordBeansPre, songName, i);
                }
            }
        }
        currPage = 0;
        doodleViewPagerAdapter.setViewContainter(viewContainer);
        viewpager.setAdapter(doodleViewPagerAdapter);
        switchMusics();
    }

    /**
     * 釋放相應歌曲已經加載的繪畫資源
     */
    private void releaseDoodleResource() {
        // Lets each old page free its drawing resources before the list is cleared.
        if (doodleViews != null && doodleViews.size() > 0) {
            for (DoodleView doodleView : doodleViews) {
                doodleView.releaseViewResource();
            }
        }
    }

    /**
     * 加載課前加載的标记 -- 自己（按songname）
     */
    private void loadMarkRecordsCurSelf(DoodleView doodleView, List<MarkRecordBean> list, String songName, int page) {
        // Replays marks whose song name and page match; the page is compared as text, so page 2
        // matches "2". A non-numeric colour throws, and the catch then drops the rest of the list.
        try {
            if (doodleView == null || list == null || list.size() == 0) {
                return;
            }
            for (MarkRecordBean bean : list) {

                if (bean.getSongName() != null && bean.getPage() != null) {
                    if (bean.getSongName().equals(songName) && bean.getPage().equals(String.valueOf(page))) {
                        if (bean.getPointArray() != null && bean.getPointArray().size() > 0) {
                            doodleView.drawMarkRecordPath(mChatRoomPresenter.markRecordToPath(width, height, bean.getPointArray()), Integer.valueOf(bean.getMarkColor()));
                            //添加标识，代表是把所有的bean中的涂鸦都绘制，包括自己画的涂鸦
                            doodleView.setLoadCurrent(true);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加載課前加載的标记 -- 自己（按songId）
     */
    private void loadMarkRecordsCur(DoodleView doodleView, List<MarkRecordBean> list, String songId, int page) {
        // Same replay keyed by songId; this is the only loader that holds the activity's monitor
        // while it runs.
        synchronized (this) {
            try {
                if (doodleView == null || list == null || list.size() == 0) {
                    return;
                }
                for (MarkRecordBean bean : list) {

                    if (bean.getSongId() != null && bean.getPage() != null) {
                        if (bean.getSongId().equals(songId) && bean.getPage().equals(String.valueOf(page))) {
                            if (bean.getPointArray() != null && bean.getPointArray().size() > 0) {
                                doodleView.drawMarkRecordPath(mChatRoomPresenter.markRecordToPath(width, height, bean.getPointArray()), Integer.valueOf(bean.getMarkColor()));
                                //添加标识，代表是把所有的bean中的涂鸦都绘制，包括自己画的涂鸦
                                doodleView.setLoadCurrent(true);
                            }

                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 加載課前加載的标记 -- 自己上一本标记
     */
    private void loadMarkRecordsPre(DoodleView doodleView, List<MarkRecordBean> list, String songId, int page) {
        // Replays marks from the previous class. setLoad is a flag separate from setLoadCurrent,
        // so previous and current marks load independently on a page.
        try {
            if (doodleView == null || list == null || list.size() == 0) {
                return;
            }
            for (MarkRecordBean bean : list) {

                if (bean.getSongId() != null && bean.getPage() != null) {
                    if (bean.getSongId().equals(songId) && bean.getPage().equals(String.valueOf(page))) {
                        if (bean.getPointArray() != null && bean.getPointArray().size() > 0) {
                            doodleView.drawMarkRecordPath(mChatRoomPresenter.markRecordToPath(width, height, bean.getPointArray()), Integer.valueOf(bean.getMarkColor()));
                            //只是加载上一本的涂鸦
                            doodleView.setLoad(true);
                        }

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showConnecting(boolean on) {
        // The connecting dialog appears only while the teacher is in the room; any other call
        // hides it.
        if (on && isTeacherInRoom)
            showProgressDialog(getString(R.string.Connecting));
        else
            cancelProgressDialog();
    }


    private VerticalSeekBar seekBarVertical;//视频进度条
    private ClassRoomVideoPlayerStandard videoplayer;//视频画面
    private MkScaleView viewDoodle;//涂鸦板
    /**
     * The active camera mode. notUse allows starting either mode; fishVideo and normalVideo
     * exclude each other and block sheet upload.
     */
    private VideoChatType videoChatType = VideoChatType.notUse;//视频类型
    private ImageView fpFloatingWindow;//切换悬浮窗
    private ImageView fpFullScreeIv;//是否全屏
    private ImageView fpMirrorIv;//切换镜像
    private View layout_fishGuide;//鱼眼指引
    //所有涂鸦区域，使用时仅用指定正确index的doodleView
    private List<MarkRecordBean> recordBeansPre;//其他音乐标记
    /**
     * Current-class marks, from the server or appended as strokes are drawn; null means not
     * fetched yet, and getMarkRecordsCur only fetches while it is null.
     */
    private List<MarkRecordBean> recordBeansCur;//当前页面课程标记
    /**
     * True while the call countdown runs; set in the call button and cleared when the countdown
     * finishes.
     */
    private boolean isCalling; //老师是否正在连麦
    /**
     * Whether the teacher sends a camera stream; teacherCamera updates it and the layouts use it
     * to hide or shift the teacher frame.
     */
    private boolean teacherCameraType = true;//老师有无视频流

    private void showFishCameraView() {
        showGoneView();
        // Logs fish-eye start (type 12), switches mode, and lets the presenter render both camera
        // streams into their containers.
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
        // Narrow height first, then the content is centred and both zooms reset to step 1.
        setOpenFishHight(0);
        //鱼眼画面居中
        scFishView.scrollTo((int) ((layout_fishCamera.getWidth() - scFishView.getWidth()) * 0.5),
                (int) ((layout_fishCamera.getHeight() - scFishView.getHeight()) * 0.5));
        scFishTeacherView.scrollTo((int) ((layout_fishCameraTeacher.getWidth() - scFishTeacherView.getWidth()) * 0.5),
                (int) ((layout_fishCameraTeacher.getHeight() - scFishTeacherView.getHeight()) * 0.5));
        fishTeacherViewMultiple = 1;
        fishViewMultiple = 1;
        teacherMultipleEnlargeFish();
        multipleEnlargeFish();
        // Applies the new top margin so the whiteboard sits below the open panels.
        setYuPuMaodian(true);
    }

    private void initFishCameraHeight() {
        if (studentCourseListBean != null) {
            // Narrow panel height and the two-panel height, both from R.dimen.fish_height.
            fishCameraHeightLittle = (int) getResources().getDimension(R.dimen.fish_height);
            fishCameraHeightAll = (int) (getResources().getDimension(R.dimen.fish_height) * 2.0F);
        }
    }

    private void showFishVideoView(String url) {
        // isVideo prevents a second start while one demo is playing.
        if (isVideo) {
            return;
        }
        isVideo = true;
        classLogWebBean.setType(17);
        StudentModel.getInstance().studentClassLog(classLogWebBean);
        videoplayer.setVisibility(View.VISIBLE);
        seekBarVertical.setVisibility(View.VISIBLE);
        layout_chat_title_view.setVisibility(View.VISIBLE);
        // After layout, the whiteboard is moved below the player by its height.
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
        // Releases any other player before setting up this one with the IjkPlayer-based media
        // interface.
        JZVideoPlayer.releaseAllVideos();
        videoplayer.setUp(url, 0, "0");
        JZVideoPlayer.setMediaInterface(new ClassRoomMediaIjkplayer());
        videoplayer.startVideo();
    }

    private void cancelFishVideoView() {
        // A sensor-driven orientation means the player is in full screen, so it is paused and
        // backed out; otherwise all players are released.
        if (ActivityInfo.SCREEN_ORIENTATION_SENSOR == getRequestedOrientation()) {
            JZMediaManager.pause();
            JZVideoPlayer.backPress();
        } else {
            ClassRoomVideoPlayerStandard.releaseAllVideos();
        }
        // Logs the stop (type 18) and puts the whiteboard back at the top.
        isVideo = false;
        classLogWebBean.setType(18);
        StudentModel.getInstance().studentClassLog(classLogWebBean);
        seekBarVertical.setVisibility(View.GONE);
        videoplayer.setVisibility(View.GONE);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewDoodle.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        viewDoodle.setLayoutParams(layoutParams);
    }

    private float getFishViewRotate(ViewGroup group) {
        try {
            // Rotation of the first child; a missing child throws and is reported as 0.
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
        double toDegrees;
        try {
            // Angle of the line between the first two pointers in degrees, from −180 to 180; with
            // one pointer getX(1) throws and −1 comes back.
            double deltaX = event.getX(0) - event.getX(1);
            toDegrees = Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), deltaX));
        } catch (Exception e) {
            return -1.0F;
        }
        return (float) toDegrees;
    }

    @Override
    public void clearAll() {
        // Clears only the visible page and removes that page's records, so other pages and songs
        // keep their marks.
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
        // A current songId means a server song: records are removed from both lists by songId and
        // page. Otherwise only the current list is filtered, by song name and page.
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
            // Removing through the iterator avoids the ConcurrentModificationException that a list
            // remove inside the loop would cause.
            Iterator<MarkRecordBean> markRecordBeanIterator = recordBeansCur.iterator();
            while (markRecordBeanIterator.hasNext()) {
                MarkRecordBean markRecordBean = markRecordBeanIterator.next();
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
        // Null when there are no pages or currPage lies past the last one; callers such as
        // loadPreTrail check for null.
        if (doodleViews != null && doodleViews.size() > 0 && doodleViews.size() > currPage) {
            return doodleViews.get(currPage);
        }
        return null;
    }

    @Override
    public void acceptData(Path path, List<MarkRecordBean.PointArrayBean> list) {
        if (doodleViews != null && doodleViews.size() > 0 && doodleViews.size() > currPage) {
            if (path != null) {
                DoodleView doodleView = doodleViews.get(currPage);
                // Teacher strokes arrive as a ready Path and are drawn on the visible page.
                doodleView.drawAPenOutside(path);
            }
            // The raw points are also kept as a teacher mark, with the page's outside mode, while
            // a song is current.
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
        // Shows the elapsed class time after the started label.
        tvTimeCompany.setText(getString(R.string.class_has_started1) + ":" + time);
        tvTimeCompany.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        AppLogUtil.i("执行onDestroy方法");
        super.onDestroy();
        // Uploads the live log for this class start, then releases the video player and the
        // teacher-change dialog.
        new CommonSetPresenter().upLoadTxLiveLog(this, true, studentCourseListBean.getClassStart());
        JZVideoPlayer.releaseAllVideos();
        JZVideoPlayer.backPress();
        if (dialogTH != null && dialogTH.isShowing() && !isDestroyed()) {
            dialogTH.dismiss();
        }
    }

    @Override
    public void finish() {
        // Result code 3003 is returned to the caller. Room exit, the call countdown, the ring tone
        // and the receiver are then torn down.
        setResult(3003);
        super.finish();
        if (mChatRoomPresenter != null) {
            mChatRoomPresenter.unregisterRoomExit(0);
        }
        if (roomCallTeacher != null) {
            roomCallTeacher.cancelCountDown();
        }
        PlayerAudio.getInstance(getApplicationContext()).stopPlayer();
        // The receiver lives on the application context, so it is unregistered there; setting it
        // to null keeps a second finish from unregistering it again, which would throw
        // IllegalArgumentException.
        if (myNetReceiver != null) {
            UIApplication.getInstance().unregisterReceiver(myNetReceiver);
            myNetReceiver = null;
        }
    }

    @Override
    public boolean onKeyBack(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is swallowed while the teacher is in the room.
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
        // A teacher invitation closes the fish-eye panel first, since the two modes exclude each
        // other.
        if (videoChatType == VideoChatType.fishVideo) {
            //老师直接邀请连麦的话 先关闭鱼眼
            closeFishCamera();
        }
        if (layout_fishGuide.getVisibility() == View.VISIBLE) {
            layout_fishGuide.setVisibility(View.GONE);
        }
        videoChatType = VideoChatType.normalVideo;
        // Shows the invitation card with agree and reject, hides the call controls, and leaves
        // isThroughTo at 0 until the student agrees.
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
        isThroughTo = 0;
        setYuPuMaodian(true);
    }

    /**
     * Inverse of syncFishEyeLocal: a ratio of 0.25 with an 800-pixel scroll range scrolls to 200,
     * and 1.5708 radians becomes 90°. Target 0 rotates the student view; horizontal scroll is
     * reset to 0.
     */
    @Override
    public void fishSyncHeight(double angle, double rotate) {
        //鱼眼定位  纵向比例
        scFishView.scrollTo(0, (int) ((layout_fishCamera.getHeight() - scFishView.getHeight()) * angle));
        //鱼眼定位  旋转角度（弧度转角度）
        int degrees = (int) (rotate * 57.29577951308232);
        mChatRoomPresenter.rotateFishLayout(degrees, 0);
    }

    @Override
    public void fishSyncTeacherHeight(double angle, double rotate) {
        // Same sync for the teacher view; target 1 rotates the teacher content.
        scFishTeacherView.scrollTo(0, (int) ((layout_fishCameraTeacher.getHeight() - scFishTeacherView.getHeight()) * angle));
        //鱼眼定位  旋转角度（弧度转角度）
        int degrees = (int) (rotate * 57.29577951308232);
        mChatRoomPresenter.rotateFishLayout(degrees, 1);
    }

    @Override
    public void showWaitTeacherCallIcon(boolean isShow) {
        // While the student's own call countdown runs the prompt is only remembered; otherwise the
        // icon shows, the waiting text hides, and the presenter sends a call.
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
        // Each page change resets the zoom first.
        viewDoodle.setInitScale();
        // Switches only when the target page exists; then the page's current-class marks are
        // loaded by song name unless already loaded.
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
            // The background changes only when the event carries an image url.
            if (pictureRotateBean.getUrl() != null) {
                AppLogUtil.i("当前不为空"+pictureRotateBean.getUrl());
                showMusicBackground(pictureRotateBean.getUrl(), pictureRotateBean.getRotate(), false);
            }
        } else {
            AppLogUtil.i("为空");
        }
    }





    private ConstraintLayout layoutTeacherCallTovideo;     //老师呼叫学生视频弹窗
    private boolean isConnectBroken = false;  //是否断开连接






    @Override
    public void showDoodleViewPage2(String imgPath, int pageCount, PictureRotateBean pictureRotateBean) {
        // Resets zoom and refuses a page that does not exist.
        viewDoodle.setInitScale();
        if (doodleViews.size() == 0 || doodleViews.size() <= currPage || doodleViews.size() <= pageCount) {
            AppLogUtil.i("为空");
            return;
        }
        currPage = pageCount;
        viewpager.setCurrentItem(pageCount);
        DoodleView doodleView = getDoodleView();
        // imgPath serves as the songId for previous-class marks; current-class marks follow by
        // songId or else by song name, each loaded once per page.
        if (doodleView != null && !doodleView.isLoad()) {
            if (recordBeansPre != null && recordBeansPre.size() > 0) {
                loadMarkRecordsPre(doodleView, recordBeansPre, imgPath, currPage);
            }
        }
        if (doodleView != null && !doodleView.isLoadCurrent()) {
            if (recordBeansCur != null && recordBeansCur.size() > 0) {
                if (!TextUtils.isEmpty(mChatRoomPresenter.getStudentCourseListBean().getNowsongId())) {
                    loadMarkRecordsCur(doodleView, recordBeansCur, mChatRoomPresenter.getStudentCourseListBean().getNowsongId()
                            , currPage);
                } else if (!TextUtils.isEmpty(mChatRoomPresenter.getStudentCourseListBean().getNowSongName())) {
                    loadMarkRecordsCurSelf(doodleView, recordBeansCur, mChatRoomPresenter.getStudentCourseListBean().getNowSongName()
                            , currPage);
                }
            }
        }
        if (pictureRotateBean.getUrl() != null) {
            AppLogUtil.i("当前不为空" + pictureRotateBean.getUrl());
            showMusicBackground(pictureRotateBean.getUrl(), pictureRotateBean.getRotate(), false);
        }
    }
    @Override
    public void outClass() {
        // Shows the five-second leave dialog with the next-class text.
        showOutClassDialog(getString(R.string.class_starting_soon), getString(R.string.next_class_begin));
    }
    @Override
    public void showMusicBackground(final String url, final int rotate, boolean isNeedPlaceholder) {
        AppLogUtil.i("展示展位图");
        // The "not uploaded" placeholder shows only when there is no url and the caller asks for
        // it.
        if (url == null && isNeedPlaceholder) {
            AppLogUtil.i("展示没上传的图片");
            viewNoUpLoad.setVisibility(View.VISIBLE);
        } else {
            AppLogUtil.i("展示已上传的图片");
            viewNoUpLoad.setVisibility(View.GONE);
        }

        middleLayout.post(new Runnable() {
            @Override
            public void run() {

                // After layout: an open fish-eye camera has both zooms reset to step 1, otherwise
                // the whiteboard goes back to the top.
                if (layout_fishCamera.getVisibility() == View.VISIBLE) {
                    fishTeacherViewMultiple = 1;
                    fishViewMultiple = 1;
                    multipleEnlargeFish();
                    teacherMultipleEnlargeFish();
                } else {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) viewDoodle.getLayoutParams();
                    lp.topMargin = 0;
                    viewDoodle.setLayoutParams(lp);
                }

                if (null != url) {
                    AppLogUtil.i("展示成功");
                    // The zoom guide is offered once per class, and only while the teacher is in
                    // the room.
                    if (isTeacherInRoom && isGotGuide("amplificationGuide") == 0) {
                        amplificationGuide.setVisibility(View.VISIBLE);
                    }
                    isShowYupuImg = 1;
                    // Loads with the application context and rotates by the given angle; the
                    // listener handles failures and returns false so Glide still shows its error
                    // image.
                    Glide.with(getApplicationContext()).load(url)
                            .placeholder(R.mipmap.img_loading).dontAnimate().fitCenter().transform(new RotateTransformation(getApplicationContext(), rotate))
                            .error(R.mipmap.ic_error1).listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                            // On the first failure the server url config is refreshed, type "1"
                            // for a songId and "2" for an own song; success re-requests the page
                            // image, and failure retries the same url with glideRotateAgain.
                            if (isUpDateUrlConfig == 0) {
                                String songType;

                                if (!TextUtils.isEmpty(mChatRoomPresenter.getStudentCourseListBean().getNowsongId())) {
                                    songType = "1";
                                } else {
                                    songType = "2";
                                }
                                StudentModel.getInstance().upDateUrlConfig(songType, new DataResponseCallback<String>() {
                                    @Override
                                    public void onResponseSuccess(String data) {
                                        isUpDateUrlConfig = 1;
                                        if (!TextUtils.isEmpty(mChatRoomPresenter.getStudentCourseListBean().getNowsongId())) {
                                            mChatRoomPresenter.getSystemMusicImage(mChatRoomPresenter.getStudentCourseListBean().getNowsongId(), currPage, false);
                                        } else {
                                            mChatRoomPresenter.getIndependentImage(mChatRoomPresenter.getStudentCourseListBean().getNowSongName(),
                                                    currPage, false);
                                        }
                                    }

                                    @Override
                                    public void onResponseFail(String msg) {
                                        GlideImageLoader.glideRotateAgain(getApplicationContext(), url,
                                                doodleBackGround, rotate, R.mipmap.img_loading);
                                    }
                                });
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
                            return false;
                        }
                    }).into(doodleBackGround);
                } else {
                    // No url clears the background image.
                    doodleBackGround.setImageResource(0);
                }
                // The whiteboard offset is recomputed; when several apply, the last matching case
                // wins: invitation card over fish-eye over demo video.
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) viewDoodle.getLayoutParams();
                seekBarVertical.setProgress(0);
                              if (isVideo) {
                        lp.topMargin = (int) (videoplayer.getHeight() * 1f);
                    }
                    if (layout_fishCamera.getVisibility() == View.VISIBLE && videoChatType == VideoChatType.fishVideo) {
                        lp.topMargin = (int) (fishCameraHeightAll * 1f);
                    }
                    if (layoutTeacherCallTovideo.getVisibility() == View.VISIBLE && videoChatType == VideoChatType.normalVideo) {
                        lp.topMargin = (int) (layoutTeacherCallTovideo.getHeight() * 1f);
                    }
                viewDoodle.setLayoutParams(lp);

            }
        });

    }
    @Override
    public void showTeacherQuality(String quality) {
        // The two worst labels get the error icon, the middle label the general icon and the two
        // best the good icon; any other string leaves the icon unchanged.
        switch (quality) {
            case "很差":
            case "差":
                teacherNetIv.setImageResource(R.mipmap.ic_net_error);
                break;
            case "一般":
                teacherNetIv.setImageResource(R.mipmap.ic_net_general);
                break;
            case "很好":
            case "较好":
                teacherNetIv.setImageResource(R.mipmap.ic_net_good);
                break;
        }
    }
    @Override
    public void showStudentQuality(String quality) {
        switch (quality) {
            case "很差":
            case "差":
                studentNetIv.setImageResource(R.mipmap.ic_net_error);
                break;
            case "一般":
                studentNetIv.setImageResource(R.mipmap.ic_net_general);
                break;
            case "很好":
            case "较好":
                studentNetIv.setImageResource(R.mipmap.ic_net_good);
                break;
        }
    }


    /**
     * One DoodleView per page, in the same order as viewContainer; currPage indexes it.
     */
    private List<DoodleView> doodleViews = new ArrayList<>(); //白板





    private void showPraiseCount() {
        // Clears the image, then plays the praise frames from getRes with 70 as the frame time.
        ivPraise.setImageResource(0);
        new FrameAnimation(ivPraise, getRes(2), 70, false)
                .setAnimationListener(new FrameAnimation.AnimationListener() {

                    @Override
                    public void onAnimationStart() {

                        AppLogUtil.i("onAnimationStart");
                    }

                    @Override
                    public void onAnimationEnd() {
                        AppLogUtil.i("end");
                    }

                    @Override
                    public void onAnimationRepeat() {
                        AppLogUtil.i("repeat");
                    }
                });
    }


    private void showPraiseTextCount() {
        // Floats the hidden praise text 60 pixels up over 560 ms; the total updates only when the
        // animation ends.
        Animation mShowAction = new TranslateAnimation(0.0f, 0.0f, 0, -60f); //向上滑动
        mShowAction.setDuration(560);
        mShowAction.setFillAfter(false);
        tvPraiseHide.startAnimation(mShowAction);
        mShowAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                tvPraiseHide.setVisibility(View.VISIBLE);
                AppLogUtil.i("onAnimationStart: ");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                AppLogUtil.i("onAnimationEnd: ");
                tvPraiseHide.setVisibility(View.INVISIBLE);
                tvPraiseCount.setText("x" + praiseCount);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                AppLogUtil.i("onAnimationRepeat: ");
            }
        });

    }



    @Override
    public void showTeacherPraise(int type) {

        // Counts the praise at once; the displayed total follows after the animations.
        praiseCount++;
        isPlay = true;


        la_aw.setVisibility(View.VISIBLE);
        // Type 0 and 1 pick their own Lottie file; any other value plays the third.
        if (type == 0) {
            la_aw.setAnimation(R.raw.tigo_zan_1);
        } else if (type == 1) {
            la_aw.setAnimation(R.raw.tigo_zan_2);
        } else {
            la_aw.setAnimation(R.raw.tigo_zan_3);
        }

        la_aw.addAnimatorListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // When the Lottie animation ends, the frame animation and the rising text run and
                // the view hides.
                showPraiseCount();
                showPraiseTextCount();
                isPlay = false;
                la_aw.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        SoundPlayUtils.play(2);
        la_aw.playAnimation();

    }


    private int[] getRes(int id) {
        int[] ids = null;
        // Reads the resource ids from the praise array; a missing entry becomes −1, and the
        // TypedArray is recycled after reading.
        TypedArray ar1 = getResources().obtainTypedArray(R.array.praise);
        int len = ar1.length();
        ids = new int[len];
        for (int i = 0; i < len; i++) {
            ids[i] = ar1.getResourceId(i, -1);
        }
        ar1.recycle();
        return ids;
    }


    private void studentRequestVideo() {
        // A visible shrink button is read as "no call window in small mode"; only then does the
        // outgoing call card show and the invitation go out.
        if (btnSmallSize.getVisibility() == View.VISIBLE) {
            findViewById(R.id.layout_call_teacher).setVisibility(View.VISIBLE);
            mChatRoomPresenter.studentInviteTeacherVideo();
        } else {
            showToast(getString(R.string.In_progress));
        }

    }




    private void registerBroadcastReceiver() {
        // Registered once; a second call finds myNetReceiver set and does nothing.
        if (myNetReceiver == null) {
            myNetReceiver = new NetWorkReceiver(new NetWorkReceiver.IWorkReceiver() {
                @Override
                public void isNetWorkAvailable(boolean isNetWork) {
                    // Offline while this screen runs: show the help dialog (built on first use)
                    // and remember that the link broke.
                    if (!isNetWork && AppUtil.isActivityRunning(ClassRoomActivity.this, ClassRoomActivity.class.getName())) {
                        if (netWindowDialog == null) {
                            netWindowDialog = new WindowDialog.Builder(ClassRoomActivity.this)
                                    .show(R.mipmap.pic_net_error, getString(R.string.not_connected_to_network_please_check),
                                            getString(R.string.get_help), getString(R.string.contact_learning_advisor), new IDialogThreeView() {

                                                @Override
                                                public void onSure() {
                                                    BaseActivity.launcher(ClassRoomActivity.this, NetBrokenHelpActivity.class);
                                                }

                                                @Override
                                                public void cancel() {

                                                }

                                                @Override
                                                public void onClose() {

                                                }
                                            }).create();
                            netWindowDialog.setCancelable(true);
                        }
                        try {
                            // show is wrapped because the window may already be gone.
                            netWindowDialog.show();
                        } catch (Exception e) {
                        }
                        isConnectBroken = true;
                    } else {
                        // Back online: reconnect if the link broke earlier and close the dialog.
                        if (isConnectBroken) {
                            mChatRoomPresenter.studentReConnect();
                        }
                        if (netWindowDialog != null) {
                            netWindowDialog.dismiss();
                        }
                    }
                }
            });
            UIApplication.getInstance().registerReceiver(myNetReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public void galleryAddPic(String string) {
        // Asks the media scanner to index a file path; an empty path sends nothing.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        if (TextUtils.isEmpty(string)) {
            return;
        }
        File f = new File(string);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        ClassRoomActivity.this.sendBroadcast(mediaScanIntent);
    }






    //是否拥有画笔权限
    //橡皮是否被点击
    //画笔是否被点击

    //放大倍数
    //老师摄像头放大倍数

    //老师加入 呼叫老师倒计时器

    //记录标题是否显示

    //老师是否在会议室
    //老师摄像头类型

    @Subscriber(tag = "goCourseDetails")
    public void sendMessages(String time) {
        // Event-bus handler for "goCourseDetails": tells the teacher side that sheet music was
        // uploaded.
        mChatRoomPresenter.sendMessage("学生上传乐谱");
    }

    //ui



    // 橡皮工具被点击
    private void showEraserUse() {
        if(isTeacherInRoom){
            // Tools are refused while the teacher has disabled drawing.
            if (!canDrawFlag){
                showDialogToast(getResources().getString(R.string.eraser_is_disabled));
                return;
            }

            //修改加粗字体
            TextPaint paint = tvEraser.getPaint ();
            // Selecting the eraser deselects the pencil, puts every page in rubber mode with
            // drawing on, and tells the teacher.
            if (!isRubberSelected) {
                //画笔被选中时，画笔图片和文字恢复默认
                if (isPencilSelected) {
                    TextPaint pencil = tvPencil.getPaint ();
                    isPencilSelected = false;
                    Drawable pencilDrawable = getResources ().getDrawable (R.mipmap.ic_brush);

                    pencilDrawable.setBounds (0, 0, pencilDrawable.getMinimumWidth (), pencilDrawable.getMinimumHeight ());
                    tvPencil.setCompoundDrawables (null, pencilDrawable, null, null);

                    tvPencil.setTextColor (Color.parseColor ("#4A4A4A"));
                    tvPencil.setText (getString (R.string.pencil));
                    pencil.setFakeBoldText (false);
                }

                setTuYaViewMode (PencilShowType.TYPE_RUBBER);
                isRubberSelected = true;

                Drawable drawable = getResources ().getDrawable (R.mipmap.ic_class_room_rubber_on);

                drawable.setBounds (0, 0, drawable.getMinimumWidth (), drawable.getMinimumHeight ());
                tvEraser.setCompoundDrawables (null, drawable, null, null);

                tvEraser.setTextColor (Color.parseColor ("#4A4A4A"));
                tvEraser.setText (getString (R.string.eraser));
                paint.setFakeBoldText (true);
                if (doodleViews != null) {
                    if (doodleViews.size() > 0) {
                        doodleViews.size();
                    }
                }
                mChatRoomPresenter.sendMessage("学生橡皮类型");
            } else {
                // Deselecting turns drawing off on every page and restores the normal icon.
                isRubberSelected = false;
                for (DoodleView dv : doodleViews){
                    dv.setDrawFlag(false);
                }
                Drawable eraser = getResources ().getDrawable (R.mipmap.ic_eraser_not_press);

                eraser.setBounds (0, 0, eraser.getMinimumWidth (), eraser.getMinimumHeight ());
                tvEraser.setCompoundDrawables (null, eraser, null, null);

                tvEraser.setTextColor (Color.parseColor ("#4A4A4A"));
                tvEraser.setText (getString (R.string.eraser));
                paint.setFakeBoldText (false);
            }
        }else {
            showDialogToast(getString(R.string.waiting_for_teacher_enter_classroom));
        }
    }

    // 钢笔工具被点击
    private void showPencilUse() {
        if(isTeacherInRoom){
            if (!canDrawFlag){
                showDialogToast(getResources().getString(R.string.brushes_are_disabled));
                return;
            }

            //修改字体加粗
            TextPaint pencil = tvPencil.getPaint ();

            // Selecting the pencil deselects the eraser, puts every page in pen mode with drawing
            // on, and tells the teacher.
            if (!isPencilSelected) {

                //钢笔被点击，橡皮被选中,橡皮类型恢复默认类型， 文字设置为默认
                if (isRubberSelected) {
                    TextPaint eraser = tvEraser.getPaint ();

                    isRubberSelected = false;
                    Drawable eraserDefault = getResources ().getDrawable (R.mipmap.ic_eraser_not_press);

                    eraserDefault.setBounds (0, 0, eraserDefault.getMinimumWidth (), eraserDefault.getMinimumHeight ());
                    tvEraser.setCompoundDrawables (null, eraserDefault, null, null);

                    tvEraser.setTextColor (Color.parseColor ("#4A4A4A"));
                    tvEraser.setText (getString (R.string.eraser));
                    eraser.setFakeBoldText (false);
                }
                setTuYaViewMode (PencilShowType.TYPE_PEN);
                isPencilSelected = true;
                Drawable pencilSelect = getResources ().getDrawable (R.mipmap.ic_brush_press);

                pencilSelect.setBounds (0, 0, pencilSelect.getMinimumWidth (), pencilSelect.getMinimumHeight ());
                tvPencil.setCompoundDrawables (null, pencilSelect, null, null);

                tvPencil.setTextColor (Color.parseColor ("#4A4A4A"));
                tvPencil.setText (getString (R.string.pencil));
                pencil.setFakeBoldText (true);

                mChatRoomPresenter.sendMessage("学生画笔类型");
            } else {

                // Deselecting turns drawing off on every page.
                isPencilSelected = false;
                for (DoodleView dv : doodleViews){
                    dv.setDrawFlag(false);
                }
                Drawable pencilDefault = getResources ().getDrawable (R.mipmap.ic_brush);
                pencilDefault.setBounds (0, 0, pencilDefault.getMinimumWidth (), pencilDefault.getMinimumHeight ());

                tvPencil.setCompoundDrawables (null, pencilDefault, null, null);
                tvPencil.setTextColor (Color.parseColor ("#4A4A4A"));
                tvPencil.setText (getString (R.string.pencil));
                pencil.setFakeBoldText (false);
            }
        }else {
            showDialogToast(getString(R.string.waiting_for_teacher_enter_classroom));
        }

    }

    /**
     * 老师  设置学生画笔导航栏显示
     */

    @Override
    public void showDoodleUseMsg(boolean canUseDoodle) {
        // Applies the teacher's drawing permission. Selection flags are kept, so re-enabling
        // restores the same tool and look; while disabled both tools show the forbidden icons.
        canDrawFlag = canUseDoodle;
        TextPaint eraserPaint = tvEraser.getPaint ();
        TextPaint pencilPaint = tvPencil.getPaint ();

        if (canUseDoodle) {
            //画笔被选中
            if (isPencilSelected){
                Drawable pencilSelect = getResources ().getDrawable (R.mipmap.ic_brush_press);

                pencilSelect.setBounds (0, 0, pencilSelect.getMinimumWidth (), pencilSelect.getMinimumHeight ());
                tvPencil.setCompoundDrawables (null, pencilSelect, null, null);

                tvPencil.setTextColor (Color.parseColor ("#4A4A4A"));
                tvPencil.setText (getString (R.string.pencil));
                pencilPaint.setFakeBoldText (true);
            }else {

                Drawable pencilDefault = getResources ().getDrawable (R.mipmap.ic_brush);
                pencilDefault.setBounds (0, 0, pencilDefault.getMinimumWidth (), pencilDefault.getMinimumHeight ());

                tvPencil.setCompoundDrawables (null, pencilDefault, null, null);
                tvPencil.setTextColor (Color.parseColor ("#4A4A4A"));
                tvPencil.setText (getString (R.string.pencil));
                pencilPaint.setFakeBoldText (false);
            }

            //橡皮被选中
            if (isRubberSelected){
                Drawable rubberDefault = getResources ().getDrawable (R.mipmap.ic_class_room_rubber_on);
                rubberDefault.setBounds (0, 0, rubberDefault.getMinimumWidth (), rubberDefault.getMinimumHeight ());
                tvEraser.setCompoundDrawables (null, rubberDefault, null, null);

                tvEraser.setTextColor (Color.parseColor ("#4A4A4A"));
                tvEraser.setText (getString (R.string.eraser));
                eraserPaint.setFakeBoldText (true);
            }else {
                Drawable eraserDefault = getResources ().getDrawable (R.mipmap.ic_eraser_not_press);
                eraserDefault.setBounds (0, 0, eraserDefault.getMinimumWidth (), eraserDefault.getMinimumHeight ());

                tvEraser.setCompoundDrawables (null, eraserDefault, null, null);
                tvEraser.setTextColor (Color.parseColor ("#4A4A4A"));

                tvEraser.setText (getString (R.string.eraser));
                eraserPaint.setFakeBoldText (false);
            }
        } else {

            Drawable defaultForbid = getResources ().getDrawable (R.mipmap.ic_huabi);
            defaultForbid.setBounds (0, 0, defaultForbid.getMinimumWidth (), defaultForbid.getMinimumHeight ());

            tvPencil.setCompoundDrawables (null, defaultForbid, null, null);
            tvPencil.setText (getString (R.string.pencil));
            tvPencil.setTextColor (Color.parseColor ("#4A4A4A"));
            pencilPaint.setFakeBoldText (false);

            Drawable eraser = getResources ().getDrawable (R.mipmap.ic_huabi_forbid);
            eraser.setBounds (0, 0, eraser.getMinimumWidth (), eraser.getMinimumHeight ());

            tvEraser.setCompoundDrawables (null, eraser, null, null);
            tvEraser.setTextColor (Color.parseColor ("#4A4A4A"));
            tvEraser.setText (getString (R.string.eraser));
            eraserPaint.setFakeBoldText (false);
        }


        // Pushes the permission to every page.
        setCanDrawFlag(canUseDoodle);
    }

    @Override
    public void showRecordImg(boolean showRecordFlag) {
        // Recording on shows the badge; recording off shows the hint, which the 2-step countdown
        // hides again.
        if (showRecordFlag) {
            tvShowRecord.setVisibility (View.VISIBLE);
            tvRecordHint.setVisibility (View.GONE);

        } else {
            tvShowRecord.setVisibility (View.GONE);
            tvRecordHint.setVisibility (View.VISIBLE);

            if (recordCountUtil != null) {
                recordCountUtil.startCountDown ();
            }
        }
    }

    @Override
    public void showNetEaseKickOut() {
        // Closes the classroom when the session is taken over elsewhere.
        finishActivity ();
    }

    @Override
    public void isTeacherInRoom(boolean isInRoom) {
        // Teacher presence gates most buttons here.
        this.isTeacherInRoom = isInRoom;
        if (isTeacherInRoom) {

            // The zoom guide shows on the teacher's arrival only if a sheet image has been shown
            // before.
            if (isGotGuide("amplificationGuide") == 0) {
                if (isShowYupuImg == 1){
                    amplificationGuide.setVisibility(View.VISIBLE);
                }
            }

            //老师加入关闭摄像头
            if (isVideo) {
                cancelFishVideoView();
            }

            layout_WaitTeacher.setVisibility(View.GONE);
            AppLogUtil.i("老师进入会议教室");
            // Ends the student's call countdown and ringtone and hides the call button, since the
            // teacher is now present.
            roomCallTeacher.cancelCountDown();
            teacherNetIv.setVisibility(View.VISIBLE);
            headTeacherIv.setVisibility(View.VISIBLE);
            tvTimeCompany.setVisibility(View.VISIBLE);
            btnCallTeacher.setVisibility(View.GONE);
            PlayerAudio.getInstance(getApplicationContext()).stopPlayer();
            mChatRoomPresenter.sendMessage("学生退出上传电子乐谱页");
        } else {

            if (isVideo) {
                cancelFishVideoView();
            }

            AppLogUtil.i("只有学生在会议教室");
            // Teacher gone: reset the call label, hide teacher status and show the waiting layout.
            btnCallTeacher.setText("呼叫老师");
            teacherNetIv.setVisibility(View.INVISIBLE);
            headTeacherIv.setVisibility(View.INVISIBLE);
            tvWaitTeacher.setVisibility(View.VISIBLE);
            layout_WaitTeacher.setVisibility(View.VISIBLE);
            mChatRoomPresenter.showConnecting(false);
            tvTimeCompany.setVisibility(View.GONE);
        }
    }

    /**
     * 打开自己摄像头
     */
    @Override
    public void openFishCamerea() {
        // The teacher's request to open the student's camera is ignored while the screen is
        // closing or another mode is active.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (videoChatType == VideoChatType.notUse) {

            XXPermissions.with(mContext)
                    .permission(Manifest.permission.CAMERA)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                // Shows the tutorial until "fishDemo" has been saved, then opens
                                // directly.
                                boolean fishDemo = AppConfigFileImpl.getBooleanParams(ClassRoomActivity.this, "fishDemo");
                                if (!fishDemo) {
                                    //弹窗教程
                                    showFishExplainDialog();
                                } else {
                                    openFish();
                                }
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            showDialogToast("没有照像机权限\n不可使用镜头");
                            mChatRoomPresenter.sendMessage("学生没有开启权限");

                        }
                    });

        }
    }

    /**
     * 关闭学生 或者老师的摄像头
     */
    @Override
    public void closeFishCamera() {
        closeBigFishCamera();
    }

    //关闭放大的摄像头
    private void closeBigFishCamera() {
        // Logs the close (type 13) and updates the views on the UI thread, so this can be reached
        // from a callback on another thread.
        classLogWebBean.setType(13);
        StudentModel.getInstance().studentClassLog(classLogWebBean);
        ClassRoomActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (layout_fishGuide.getVisibility() == View.VISIBLE) {
                    layout_fishGuide.setVisibility(View.GONE);
                }

                // Leaving fish-eye mode hides both panels, releases both camera containers and
                // restores the title bar.
                videoChatType = VideoChatType.notUse;
                rlFishView.setVisibility(View.GONE);
                rlFishViewTeacher.setVisibility(View.GONE);
                clFishViewTierod.setVisibility(View.GONE);
                seekBarVertical.setVisibility(View.GONE);

                mChatRoomPresenter.closeFishCamera(layout_fishCamera);
                mChatRoomPresenter.closeFishCamera(layout_fishCameraTeacher);

                layout_chat_title_view.setVisibility(View.VISIBLE);
                AppUtil.full(ClassRoomActivity.this, false);
                ClassRoomActivity.this.titleIsShowed = true;

                // With mode notUse the margin becomes 0 and the seek bar hides.
                setYuPuMaodian(true);
            }
        });
        if (studentCourseListBean != null) {
            studentCourseListBean.getClassRoomType();
        }
    }


    //播放速度控制
    @Override
    public void changeSpeedSlow() {
        try {
            // Speed changes are ignored when no player is active; the error is swallowed.
            JZMediaManager.setSpeedPlaying(0.5f);
        } catch (Exception e) {

        }
    }

    @Override
    public void changeSpeedNormal() {
        try {
            JZMediaManager.setSpeedPlaying(1f);
        } catch (Exception e) {

        }
    }

    /**
     * 设置播放速度
     */
    @Override
    public void changeVideoSpeed(float speed) {
        try {
            JZMediaManager.setSpeedPlaying(speed);
        } catch (Exception e) {

        }
    }

    /**
     * 只看学生
     */
    @Override
    public void justLookStudentFish() {
        // Teacher asks for the student view only, at double height, with the handle shown.
        justLookAtTeacherOrStudent(2);
        setOpenFishHight(1);
        clFishViewTierod.setVisibility(View.VISIBLE);
    }

    /**
     * 只看老师
     */
    @Override
    public void justLookTeacherFish() {
        justLookAtTeacherOrStudent(1);
        setOpenFishHight(1);
        clFishViewTierod.setVisibility(View.VISIBLE);
    }

    /**
     * 查看学生
     */
    @Override
    public void checkStudentFish() {
        justLookAtTeacherOrStudent(2);
    }

    /**
     * 查看老师
     */
    @Override
    public void checkTeacherFish() {
        justLookAtTeacherOrStudent(1);
    }

    /**
     * 最小化面板
     */
    @Override
    public void fishSmallScreen() {
        // Back to the narrow layout: both panels with a teacher stream, only the student panel
        // without one.
        if (teacherCameraType) {
            justLookAtTeacherOrStudent(0);
            ivFishViewTierod.setImageResource(R.mipmap.icon_tierod_video_t);
            clFishViewTierod.setVisibility(View.VISIBLE);
        } else {
            justLookAtTeacherOrStudent(2);
            clFishViewTierod.setVisibility(View.GONE);
        }
        setOpenFishHight(0);
    }

    /**
     * 老师摄像头放大倍数
     */
    @Override
    public void teacherAmplificationTeacherFish(int count) {
        // The teacher sets the step directly; teacherMultipleEnlargeFish applies it.
        fishTeacherViewMultiple = count;
        teacherMultipleEnlargeFish();
    }

    /**
     * 学生摄像头放大倍数
     */
    @Override
    public void teacherAmplificationStudentFish(int count) {
        fishViewMultiple = count;
        multipleEnlargeFish();
    }


    private ClassRoomPresenter mChatRoomPresenter;//直播类

    private LinearLayout llAgreeVideo;//是否同意老师视频

    /**
     * Handle that walks the fish-eye panel states, see fishViewType.
     */
    private ImageView ivFishViewTierod;//鱼眼白板拖动

    private ClassLogWebBean classLogWebBean;//课堂日志实体

    private LogDownloadListener listener;//视频下载回调
    /**
     * True from showFishVideoView until cancelFishVideoView; fish-eye, calls and upload are
     * refused while it is set.
     */
    private boolean isVideo = false;//当前页面判断是否显示视频播放
    /**
     * Teacher-controlled drawing permission; showDoodleUseMsg updates it and switchMusics
     * reapplies it to new pages.
     */
    private boolean canDrawFlag = true;//是否可以操作画笔
    private int otherType;//外接笔类型
    /**
     * Last demo-video list from the server; GetVideoInfo keeps it when a later call passes null.
     */
    private List<MusicBookIdGetBean.MusicDataBean> Beans = null;//从服务端获取的数据
    /**
     * One-item download list built by GetVideoInfo; onDownloadVideo does nothing while it is
     * empty.
     */
    private List<ListBean> list;//视频下载列表


    /**
     * Top offset of the whiteboard below the open camera area, set by setYuPuMaodian and read by
     * teacherSlidingDistance and showMusicBackground.
     */
    private int fishCameraHeightAll = 0;//鱼眼高度
    /**
     * 1 once a call is accepted, 0 when none is through; teacherCamera and timerRunnable act on
     * call layouts only at 1.
     */
    private int isThroughTo=0;//一对一
    /**
     * Set by the first of joinError or getjusTalkOutMsg, so only one such error dialog appears per
     * screen.
     */
    private int rtcErrorDialogShow=0;//error错误窗口

    //教师是否开启摄像头
    @Override
    public void teacherCamera(boolean isOpen) {

        teacherCameraType=isOpen;

        // In a live call the current layout is rebuilt so the teacher frame appears or hides;
        // before acceptance nothing changes.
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
            // In the default height the teacher panel and the handle follow the stream, and
            // fishViewType becomes 4 or 1 depending on the student panel.
            if(fishHightType==0){

                if (teacherCameraType) {
                    rlFishViewTeacher.setVisibility(View.VISIBLE);
                    clFishViewTierod.setVisibility(View.VISIBLE);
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

                // In taller modes a returning teacher stream reopens the teacher panel only when
                // no panel is open.
                if (teacherCameraType) {
                    if(rlFishViewTeacher.getVisibility()==View.GONE && rlFishView.getVisibility()==View.GONE ){
                        rlFishViewTeacher.setVisibility(View.VISIBLE);
                        ivFishViewTierod.setImageResource(com.renratra.pnlclass.pnlclass_student.R.mipmap.icon_tierod_video_gone);
                    }
                } else {
                    rlFishViewTeacher.setVisibility(View.GONE);
                }
            }


            // The title bar shows only while both panels are hidden.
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
        // Position 0 to 1 becomes progress 0 to 100, and the margin is (1 − position) × area
        // height: 0.25 with a 600-pixel area gives progress 25 and margin 450. The demo player's
        // height is used while a video plays.
        seekBarVertical.setProgress((int) (position * 100));
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewDoodle.getLayoutParams();
        if (isVideo) {
            layoutParams.topMargin = (int) (((1 - position) * 100) / 100 * videoplayer.getHeight());
        } else {
            layoutParams.topMargin = (int) (((1 - position) * 100) / 100 * fishCameraHeightAll);
        }
        viewDoodle.setLayoutParams(layoutParams);
    }

    @Override
    public void endCourse() {
        classEndGifIv.setVisibility(View.VISIBLE);

        // Plays the end animation, then closes after 3000 ms.
        GlideImageLoader.loadGifImg(this, com.renratra.pnlclass.pnlclass_student.R.drawable.class_end, classEndGifIv);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finishActivity();
            }
        }, 3000);
    }

    @Override
    public void joinError(int error) {
        // The first join error shows a dialog whose confirm closes the classroom; later errors are
        // ignored.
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
            // Teacher resumes the demo: clears the waiting flag, starts media and hides the
            // waiting overlay; without a current player the error is swallowed.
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
            // Teacher pauses the demo and the waiting overlay shows.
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
        DaoUtils.init(getApplicationContext());
        if (list == null || list.size() == 0) {
            return;
        }
        // No cached row: drop any old task and download. Cached row: a different source url means
        // stale, so task and row go and the file is downloaded again; the same url reports success
        // at once.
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
                mChatRoomPresenter.sendMessage("下载演示视频成功:" + musicId);
            }
        }
    }

    @Override
    public void closeVideoDown() {
        // Pauses, without removing, the task for the current demo.
        DownloadTask task = OkDownload.getInstance().getTask("" + musicId);
        if (task != null) {
            task.pause();
        }
    }

    @Override
    public void downloadFinish(int state, ListBean downloadInfo, String path) {
        // State 0 stores the file path under the music id, inserting or updating the row, and
        // reports success.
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
            // State 1 drops the task and reports the failure; when free storage reads exactly "0
            // GB", all downloads, the download folder and all video rows are cleared.
            DownloadTask task = OkDownload.getInstance().getTask("" + downloadInfo.getMusicId());
            if (task != null) {
                task.remove();
            }
            mChatRoomPresenter.sendMessage("下载演示视频失败:" + downloadInfo.getMusicId());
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
        // The download list is rebuilt on every call; with no new list and no cached one it stays
        // empty.
        list = new ArrayList<>();
        if (Beans == null && this.Beans == null) {
            return;
        }

        if (Beans != null) {
            this.Beans = Beans;
            if (Beans.size() != this.Beans.size()) {
                this.Beans = Beans;
            }
        }

        // serviceOffset has to be a valid index into the cached list, or get throws. Null urls
        // keep the previous item's values.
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
        // Stores the pen type and applies it to every page, so switchMusics can give it to new
        // pages.
        this.otherType = type;
        for (DoodleView doodleView : doodleViews) {
            doodleView.setOutSdePenType(type);
        }
    }

    private void switchMusics() {
        // New pages get the current permission, pen type and tool; with neither tool selected no
        // mode is set.
        setCanDrawFlag(canDrawFlag);
        setOutSidePenType(otherType);
        if (isRubberSelected) {
            setTuYaViewMode(PencilShowType.TYPE_RUBBER);
        } else if (isPencilSelected) {
            setTuYaViewMode(PencilShowType.TYPE_PEN);
        }
    }

    private void setTuYaViewMode(int type) {
        // Setting a mode also turns drawing on for every page.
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
        // Seeks only while a demo is playing; errors are ignored.
        if (isVideo) {
            try {
                JZMediaManager.seekTo(position);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void openFishVideo() {
        // A demo video closes the fish-eye camera first.
        if (videoChatType == VideoChatType.fishVideo) {
            closeFishCamera();
        }

        XXPermissions.with(mContext)
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            try {
                                // A cached file plays at once; a row without a file is deleted and
                                // the video downloaded again, as is a missing row. Errors are
                                // swallowed.
                                VideoInfoBean videoInfoBean = DaoUtils.getVideoInfoManager().getVideoInfoBean(musicId);
                                if (videoInfoBean != null) {
                                    String videoPath = videoInfoBean.getVideoAddress();
                                    File file = new File(videoPath);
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
        // The room expired; tell the student and leave.
        showDialogToast("时间过长\n会议室无效!");
        finishActivity();
    }

    /**
     * 老师接受同意连麦回调
     */
    @Override
    public void teacherAcceptVideo() {
        // Logs acceptance (type 14), hides the outgoing call card and opens the floating call
        // window.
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
        // Teacher hang-up runs the same teardown as the student's.
        userHangUpVideo();
        if (videoChatType == VideoChatType.normalVideo) {
            showDialogToast(getResources().getString(com.renratra.pnlclass.pnlclass_student.R.string.the_video_call_was_hung_up));
        }
    }

    /**
     * 用户发起挂断
     */
    public void userHangUpVideo() {
        // Stops both request flows and logs the end (type 15).
        mChatRoomPresenter.stopRequestVideo();
        showWhiteDoodleView();

        mChatRoomPresenter.stopRequestNetEaseTeacherVideo();

        classLogWebBean.setType(15);
        StudentModel.getInstance().studentClassLog(classLogWebBean);

        videoChatType = VideoChatType.notUse;
        // Empties both call frames and leaves them visible, ready for the next call's streams.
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

        splitorFull=0;

        isThroughTo=0;
        teacherCamFRl.setVisibility(View.GONE);
        studentCamFRl.setVisibility(View.GONE);

        videoChatType = VideoChatType.notUse;


        // Moves the whiteboard back to the top for notUse mode.
        setYuPuMaodian(true);
    }

    /**
     * Title bar; its height is subtracted in the drag math and getViewHeight reports its bottom
     * edge.
     */
    private View layout_chat_title_view;//文字聊天框
    //最底部布局 图标
    private ImageView ivCloseFish1;//x图标
    private ImageView ivCloseFishTeacher1;//x图标
    private ImageView ivMultiple;//分辨图标
    private ImageView tFullScreenIv;//老师全屏
    private ImageView sFullScreenIv;//学生全屏
    private ImageView btnOpenBigVideo;//普通展开
    private ImageView ivMirrorTeacher;//老师特写镜像
    private TextView ivReduceFish;//鱼骨缩小
    private TextView ivReduceFishTeacher;//老师特写缩小
    private ImageView btnSmallSize;//普通缩小
    //切换状态
    private int fishHightType = 0;//默认显示屏幕
    /**
     * Call layout: 0 split, 1 full, 2 floating.
     */
    private int splitorFull = 0;//默认显示分屏
    /**
     * 0 when the teacher fills the big view and the student is inset, 1 the other way round.
     */
    private int bigIsTeacher = 0;//大屏默认显示老师(普通分屏)

    @Subscriber(tag = "jusTalk_log_out")
    public void getjusTalkOutMsg(String str) {
        AppLogUtil.i("页面被挤出通知1");
        // Reports the sign-out with code 501, then, unless both getYunxinOpen and
        // getYunxinSmallOpen are 1, tells the teacher and shows the one-time dialog that closes
        // the screen.
        UserModel.getInstance().connectSDKError(str, 501, "0", null);
        if (!(studentCourseListBean.getYunxinOpen() == 1 && studentCourseListBean.getYunxinSmallOpen() == 1) && !isFinishing()) {
            AppLogUtil.i("页面被挤出通知2");
            mChatRoomPresenter.sendMessage("网络连接超时");
            if (rtcErrorDialogShow == 0) {
                rtcErrorDialogShow = 1;
                showDialog(getResources().getString(R.string.reminder), getString(R.string.you_are_signed_in_on_another_device_sign_again), "", getString(R.string.done),
                        new IDialogTwoView() {
                    @Override
                    public void onSure() {
                        showNetEaseKickOut();
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
        }
    }

    public void showWhiteDoodleView() {
            // Hides the call window, the invitation card and the outgoing call card, leaving the
            // whiteboard in view.
            layout_video_view.setVisibility(View.GONE);
            layoutTeacherCallTovideo.setVisibility(View.GONE);
            findViewById(R.id.layout_call_teacher).setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
            // Stops ReceiveMsgService while the classroom is in front.
            stopService(new Intent(this, ReceiveMsgService.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The upload page opened with 10001 has closed; the teacher is told.
        if (requestCode == 10001) {
            mChatRoomPresenter.sendMessage("学生退出上传电子乐谱页");
        }
    }

    private void getMarkRecordsCur(){
        // Fetches once; the result is replayed only on the visible page. Other pages receive it
        // through createDoodleViews2 and the page-change methods.
        if (recordBeansCur ==null){
            mChatRoomPresenter.getMarkRecordsCur(new ResponseCallback() {
                @Override
                public void onResponseSuccess(ResponseBean responseBean) {
                    if (responseBean != null) {
                        MarkRecordListBean markRecordListBean = responseBean.getData(MarkRecordListBean.class);
                        AppLogUtil.i("the markRecordListBean is " + markRecordListBean);
                        if (markRecordListBean != null) {
                            recordBeansCur = markRecordListBean.getTrailList();
                            if (doodleViews.size() != 0 && doodleViews.size() > currPage) {
                                DoodleView doodleView = getDoodleView();
                                if (doodleView != null && !doodleView.isLoadCurrent()) {
                                    if (recordBeansCur != null && recordBeansCur.size() > 0) {
                                        if(!TextUtils.isEmpty(mChatRoomPresenter.getStudentCourseListBean().getNowsongId())){
                                            loadMarkRecordsCur(doodleView, recordBeansCur, mChatRoomPresenter.getStudentCourseListBean().getNowsongId(), currPage);
                                        }else if(!TextUtils.isEmpty(mChatRoomPresenter.getStudentCourseListBean().getNowSongName())){
                                            loadMarkRecordsCurSelf(doodleView, recordBeansCur, mChatRoomPresenter.getStudentCourseListBean().getNowSongName(), currPage);

                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onResponseFail(String errorString) {
                    AppLogUtil.i("errorString is " + errorString);
                }
            });
        }
    }

    /**
     * 获取课程去加载以前的轨迹
     */
    private void loadPreTrail() {
        // Previous-class marks are replayed here only when a songId is current.
        if (recordBeansPre == null) {
            mChatRoomPresenter.getPreMarkRecord(new ResponseCallback() {
                @Override
                public void onResponseSuccess(ResponseBean responseBean) {
                    if (responseBean != null) {
                        MarkRecordListBean markRecordListBean = responseBean.getData(MarkRecordListBean.class);
                        AppLogUtil.i("the markRecordListBean is " + markRecordListBean);
                        if (markRecordListBean != null) {
                            recordBeansPre = markRecordListBean.getTrailList();
                            if (!TextUtils.isEmpty(mChatRoomPresenter.getStudentCourseListBean().getNowsongId())&& doodleViews.size() != 0 && doodleViews.size() > currPage) {
                                DoodleView doodleView = getDoodleView();
                                if (doodleView != null && !doodleView.isLoad()) {
                                    if (recordBeansPre != null && recordBeansPre.size() > 0) {
                                        loadMarkRecordsPre(doodleView, recordBeansPre, mChatRoomPresenter.getStudentCourseListBean().getNowsongId(), currPage);
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onResponseFail(String errorString) {
                    AppLogUtil.i("errorString is " + errorString);
                }
            });
        }
    }

    //---------------------------加载以前轨迹记录-----------------------
    private void loadPreTrail2() {
        // Like loadPreTrail, but also replays by song name when no songId is current.
        if (recordBeansPre == null) {
            //如果没有数据，则请求接口，然后添加到页面上去
            mChatRoomPresenter.getPreMarkRecord(new ResponseCallback() {
                @Override
                public void onResponseSuccess(ResponseBean responseBean) {
                    if (responseBean != null) {
                        MarkRecordListBean markRecordListBean = responseBean.getData(MarkRecordListBean.class);
                        AppLogUtil.i("the markRecordListBean is " + markRecordListBean);
                        if (markRecordListBean != null) {
                            recordBeansPre = markRecordListBean.getTrailList();
                            if (doodleViews.size() != 0 && doodleViews.size() > currPage) {
                                DoodleView doodleView = getDoodleView();
                                if (doodleView != null && !doodleView.isLoad()) {
                                    if (recordBeansPre != null && recordBeansPre.size() > 0) {
                                        if(!TextUtils.isEmpty(mChatRoomPresenter.getStudentCourseListBean().getNowsongId())){
                                            loadMarkRecordsPre(doodleView, recordBeansPre, mChatRoomPresenter.getStudentCourseListBean().getNowsongId(), currPage);
                                        }else if(!TextUtils.isEmpty(mChatRoomPresenter.getStudentCourseListBean().getNowSongName())){
                                            loadMarkRecordsCurSelf(doodleView, recordBeansPre, mChatRoomPresenter.getStudentCourseListBean().getNowSongName(), currPage);

                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onResponseFail(String errorString) {
                    AppLogUtil.i("errorString is " + errorString);
                }
            });
        }
    }

    /**
     * 当接口获取到可以load以前轨迹的标志的时候处理的事情
     */
    private void checkLoadPreClass(String classId) {
        // A saved flag for this class means the previous marks are loaded when the screen opens.
        TrailInfoBean trainInfoBean = DaoUtils.getTrailInfoManager().getTrainInfoBean(classId);
        boolean canLoad = trainInfoBean != null ? trainInfoBean.getCanLoad() : false;
        if (canLoad) {
            loadPreTrail();
        }
    }

    @Override
    public void canLoadPreTrail() {
        // Saves the flag once so reopening this class loads the marks in onCreate, then fetches
        // them now.
        TrailInfoBean trainInfoBean = DaoUtils.getTrailInfoManager().getTrainInfoBean(studentCourseListBean.getClassId());
        if (trainInfoBean == null) {
            TrailInfoBean trailInfoBean = new TrailInfoBean();
            trailInfoBean.setClassId(studentCourseListBean.getClassId());
            trailInfoBean.setCanLoad(true);
            DaoUtils.getTrailInfoManager().insertTrail(trailInfoBean);
        }
        loadPreTrail2();

    }

    @Override
    public void showProgress(String text) {
        showProgressDialog(text);
    }

    @Override
    public void cancelProgress() {
        cancelProgressDialog();
    }

    @Override
    public CouresDetailBean getCouresDetail() {
        return studentCourseListBean;
    }

    @Override
    public void workOrder(String title,String content,String editHint,String sureMessage,IDialogTwoView listener) {
        showDialog(title, content, editHint, sureMessage,listener);
    }

    @Override
    public void track(String eventName) {
        SensorsDataUtil.track(eventName, this, "教室");
    }

    @Override
    public int getViewHeight() {
        // Screen y of the title bar's bottom edge, e.g. top at 72 and height 120 gives 192.
        int[] viewLocation = new int[2];
        layout_chat_title_view.getLocationOnScreen(viewLocation);
        return viewLocation[1]+layout_chat_title_view.getHeight();
    }

    /**
     * 老师切换老师，学生在课堂下
     *
     * @param str
     */
    @Subscriber(tag = "SWITCH_class")
    public void switchClass(String str) {
        // Only a change away from this course's teacher shows the dialog; the teacher id has to
        // parse as an integer.
        SwitchTeacherBean switchTeacherBean = JsonTools.getBean(str, SwitchTeacherBean.class);
        if (switchTeacherBean != null && UserInfoUtil.getUserInfo(this) != null) {
            if (switchTeacherBean.getOldTeacherId() == Integer.parseInt(studentCourseListBean.getTeacherId())) {
                showOutClassDialog(getString(R.string.teacher_has_changed),
                        getString(R.string.classroom_to_continue_class));

            }
        }
    }

    //老师切换倒计时
    private void showOutClassDialog(String title, String showContent) {
        // Five-second dialog: the counter runs from 5 to 0 over 5000 ms at constant speed, and the
        // screen closes at 0 or on the button.
        try {
            View inflate = View.inflate(this, R.layout.dialog_with_title_sw, null);
            dialogTH = new AlertDialog.Builder(this).setView(inflate).create();
            dialogTH.setCancelable(false);
            dialogTH.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            try {
                dialogTH.show();
            } catch (Exception e) {
            }
            TextView tvTitle = inflate.findViewById(R.id.tvTitle);
            TextView msgTv = inflate.findViewById(R.id.msgTv);
            tvTitle.setText(title);
            msgTv.setText(showContent);
            // 学生退课
            TextView ok = inflate.findViewById(R.id.ok);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button disables itself so a second tap does not finish again.
                    v.setEnabled(false);
                    finish();
                }
            });
            ValueAnimator animator = ValueAnimator.ofInt(5, 0);
            animator.setDuration(5000);
            animator.setInterpolator(new LinearInterpolator());//匀速
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int animatedValue = (int) animation.getAnimatedValue();
                    ok.setText(getString(R.string.Exit1)+"(" + animatedValue + "s)");
                    if (animatedValue == 0) {
                        finish();
                    }
                }
            });
            animator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 视频view的移动
     */
    private void smallVideoMove(int left, int top) {
        // Keeps the floating window inside middleLayout vertically; left is its right edge.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) iv_tierod_video.getLayoutParams();
        if (top > middleLayout.getHeight() - layout_video_view.getHeight()) {
            top = middleLayout.getHeight() - layout_video_view.getHeight();
        }
        if (top <= 0) {
            top = 0;
        }
        // Dragging past the left edge docks the window: it hides and the handle appears with the
        // left arrow at the same height.
        if (left < layout_video_view.getWidth()) {
            left = layout_video_view.getWidth();
            params.setMargins(0, top, 0, 0);
            iv_tierod_video.setLayoutParams(params);
            iv_tierod_video.setVisibility(View.VISIBLE);
            iv_tierod_video.setImageResource(R.mipmap.icon_tierod_video_l);
            layout_video_view.setVisibility(View.GONE);
        }
        // Dragging to the right edge docks it on that side.
        if (left >= middleLayout.getWidth()) {
            left = middleLayout.getWidth();
            params.setMargins(middleLayout.getWidth() - iv_tierod_video.getWidth(), top, 0, 0);
            iv_tierod_video.setLayoutParams(params);
            iv_tierod_video.setVisibility(View.VISIBLE);
            iv_tierod_video.setImageResource(R.mipmap.icon_tierod_video_r);
            layout_video_view.setVisibility(View.GONE);
        }
        ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) layout_video_view.getLayoutParams();
        // The right margin places the window's right edge at left, e.g. a width of 1080 and left
        // 600 give margin 480.
        params1.setMargins(0, top, middleLayout.getWidth() - left, 0);
        layout_video_view.setLayoutParams(params1);
    }

    private void studentVideoMove(View view, int left, int top) {
        // Clamps left between the view width and the container width and top between 0 and
        // container height minus view height, so the frame stays inside rlShowVideo.
        if (left < view.getWidth()) {
            left = view.getWidth();
        }
        if (top > rlShowVideo.getHeight() - view.getHeight()) {
            top = rlShowVideo.getHeight() - view.getHeight();
        }
        if (left >= rlShowVideo.getWidth()) {
            left = rlShowVideo.getWidth();
        }
        if (top <= 0) {
            top = 0;
        }
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params1.setMargins(left - view.getWidth(), top, 0, 0);
        view.setLayoutParams(params1);
    }


    //显示老师特写和学生空缺的图标
    private void showGoneView() {
        // Reveals the controls for the current mode and schedules timerRunnable to hide them after
        // 7000 ms.
        if (videoChatType == VideoChatType.fishVideo) {//鱼骨图
            if (fishHightType == 0) {
                ivCloseFishTeacher1.setVisibility(View.VISIBLE);
                ivCloseFish1.setVisibility(View.VISIBLE);
                ivMultiple.setVisibility(View.VISIBLE);
            } else if (fishHightType == 1) {
                sFullScreenIv.setVisibility(View.VISIBLE);
                tFullScreenIv.setVisibility(View.VISIBLE);
            } else if (fishHightType == 2) {
                sFullScreenIv.setVisibility(View.VISIBLE);
                tFullScreenIv.setVisibility(View.VISIBLE);
            }
            ivReduceFish.setVisibility(View.VISIBLE);
            ivReduceFishTeacher.setVisibility(View.VISIBLE);
            ivMirrorTeacher.setVisibility(View.VISIBLE);
        }
        //普通视频图
        if (videoChatType == VideoChatType.normalVideo) {
            if (splitorFull == 0) {
                llRejectVideo.setVisibility(View.VISIBLE);
                fpFloatingWindow.setVisibility(View.VISIBLE);
                fpFullScreeIv.setVisibility(View.VISIBLE);
                fpMirrorIv.setVisibility(View.VISIBLE);
            } else if (splitorFull == 1) {
                bigVideoSplitScreenIv.setVisibility(View.VISIBLE);
                findViewById(R.id.avchat_video_bottom_control).setVisibility(View.VISIBLE);
                btnSmallSize.setVisibility(View.VISIBLE);
                // The big mirror button shows only while the teacher is big.
                if (bigIsTeacher == 0) {
                    bigMirrorIv.setVisibility(View.VISIBLE);
                }
            } else if (splitorFull == 2) {
                bigVideoSplitScreenIv.setVisibility(View.VISIBLE);
                btnOpenBigVideo.setVisibility(View.VISIBLE);
            }
        }
        handler.postDelayed(timerRunnable, 7000);
    }





    /**
     * Student call frame, inflated once in initView and moved between containers by the layout
     * methods.
     */
    private FrameLayout viewStudentVideo;//学生
    private FrameLayout viewTeacherVideo;//老师











    /**
     * 1 teacher only, 2 student only, 0 both; the handle reopens the teacher panel when it is 1.
     */
    private int justLookAt = 0;//1只看老师  2只看学生  0一起看


    private void setOpenFishHight(int type) {

        // Panel heights per mode: 0 narrow, 1 double, 2 full screen. Full screen also stretches
        // both camera containers; the other modes leave their size to the zoom methods.
        ConstraintLayout.LayoutParams child1Params = (ConstraintLayout.LayoutParams) rlFishView.getLayoutParams();
        ConstraintLayout.LayoutParams child2Params = (ConstraintLayout.LayoutParams) rlFishViewTeacher.getLayoutParams();

        RelativeLayout.LayoutParams child3Params = (RelativeLayout.LayoutParams) layout_fishCamera.getLayoutParams();
        RelativeLayout.LayoutParams child4Params = (RelativeLayout.LayoutParams) layout_fishCameraTeacher.getLayoutParams();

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

        rlFishView.setLayoutParams(child1Params);
        rlFishViewTeacher.setLayoutParams(child2Params);
        layout_fishCameraTeacher.setLayoutParams(child4Params);
        layout_fishCamera.setLayoutParams(child3Params);

        // Computes the new fishCameraHeightAll without moving the whiteboard.
        setYuPuMaodian(false);
    }

    private void justLookAtTeacherOrStudent(int type) {
        // Stores the choice and shows the matching panels; any other value leaves visibility as it
        // is.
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

    @Subscriber(tag = "switchpaly")
    public void switchDesk(int method) {
        // Event-bus handler that forwards the method code to the monitor log.
        UserModel.getInstance().logMonitor(method);
    }

    /**
     * 分屏
     */
    private void showVideoSplitScreen() {
        splitorFull = 0;
        // A view can have only one parent, so both frames are detached from every container before
        // being added again; addView would otherwise throw IllegalStateException.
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

        // Student on the left half and teacher on the right, e.g. a width of 1080 gives 540 each.
        ConstraintLayout.LayoutParams child1Params = (ConstraintLayout.LayoutParams) studentCamFRl.getLayoutParams();
        child1Params.setMargins(0, 0, 0, 0);
        child1Params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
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
            // Without a teacher stream the student frame is shifted by a quarter width, e.g. 270,
            // which centres it.
            child1Params.setMargins(pmWidth / 4, 0, 0, 0);
            child1Params.leftToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        }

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

    private void videoBig() {
        try {
            if (btnSmallSize != null)
                btnSmallSize.setVisibility(View.VISIBLE);
            if (btnOpenBigVideo != null)
                btnOpenBigVideo.setVisibility(View.GONE);

            // Full mode: the call window fills the screen and both frames share rlShowVideo.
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

            rlShowVideo.addView(viewTeacherVideo);
            rlShowVideo.addView(viewStudentVideo);

            // Without a teacher stream the student becomes the big view.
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
        // Floating mode: both frames go into rlShowVideo full size; the one added last draws on
        // top, so with bigIsTeacher 0 the teacher fills the window.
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

        if (bigIsTeacher == 0) {
            rlShowVideo.addView(viewStudentVideo);
            rlShowVideo.addView(viewTeacherVideo);
        } else {
            rlShowVideo.addView(viewTeacherVideo);
            rlShowVideo.addView(viewStudentVideo);
        }

        tsVideoDivide();

        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // Window of 100 × 150 dp, anchored top right with 50-pixel margins.
        params.width = AppUtil.dip2px(this, 100);
        params.height = AppUtil.dip2px(this, 150);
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
        // Drag handler for the window; returning true after a drag on release keeps the click
        // listener from opening full mode, while a short tap still reaches it.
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
                        smallVideoMove((int) event.getRawX() + layout_video_view.getWidth() / 2, (int) event.getRawY() - layout_video_view.getHeight() / 2
                                - layout_chat_title_view.getHeight() - AppUtil.getStatusBarHeight(ClassRoomActivity.this));
                        break;
                    // 抬起：
                    case MotionEvent.ACTION_UP:
                        AppLogUtil.i("抬起");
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
        // Student fills the container; teacher inset at 100 × 150 dp, 50 pixels in, and brought to
        // the front.
        bigIsTeacher = 1;
        RelativeLayout.LayoutParams bigVideoParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        viewStudentVideo.setLayoutParams(bigVideoParams);

        RelativeLayout.LayoutParams smallVideoParams = (RelativeLayout.LayoutParams) viewTeacherVideo.getLayoutParams();
        smallVideoParams.setMargins(50, 50, 0, 0);
        smallVideoParams.width = AppUtil.dip2px(this, 100);
        smallVideoParams.height = AppUtil.dip2px(this, 150);
        viewTeacherVideo.setLayoutParams(smallVideoParams);
        viewTeacherVideo.bringToFront();
        bigMirrorIv.setVisibility(View.GONE);
    }


    /*老师全屏*/
    private void teacherVideoMaximize() {
        // Teacher fills the container; student inset and brought to the front, and the mirror
        // button shows.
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
        // Both frames back to full size in their containers, as split and floating modes need.
        RelativeLayout.LayoutParams bigVideoParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        viewTeacherVideo.setLayoutParams(bigVideoParams);
        RelativeLayout.LayoutParams smallVideoParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        viewStudentVideo.setLayoutParams(smallVideoParams);
    }


    @Override
    public void loadData() {



    }

    private void setYuPuMaodian(boolean apply) {
        // Fish-eye: both panels give two heights, none gives 0, and one panel gives one height in
        // narrow mode, two in double mode and 0 in full screen. E.g. fish_height 300 with one
        // narrow panel gives 300.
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
            // A split call takes two heights; full or floating calls take none.
            if (splitorFull == 0) {
                fishCameraHeightAll = (int) (getResources().getDimension(R.dimen.fish_height) * 2);
            } else {
                fishCameraHeightAll = 0;
            }
        } else {
            fishCameraHeightAll = 0;
        }

        // Only when applying is the margin moved and the seek bar reset and shown or hidden to
        // match.
        if (apply) {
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
        // Running low, or level 60 (TRIM_MEMORY_MODERATE), is reported with code 502.
        if (TRIM_MEMORY_RUNNING_LOW == level) {
            UserModel.getInstance().connectSDKError("内存不足", 502, "0", null);
        }

        if (level == 60) {
            UserModel.getInstance().connectSDKError("内存不足", 502, "0", null);
        }

    }


    private void postGps() {
        // Location is requested only when versionStatus is 7.
        if (UIApplication.getInstance().versionStatus == 7) {
            XXPermissions.with(mContext).permission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                try {
                                    // The callback is cleared after the first location, so one GPS
                                    // log (type 21) is sent; errors are swallowed.
                                    LocationUtils.getInstance(mContext).setAddressCallback(new LocationUtils.AddressCallback() {
                                        @Override
                                        public void onGetLocation(String strAdd, double latitude, double longitude) {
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
