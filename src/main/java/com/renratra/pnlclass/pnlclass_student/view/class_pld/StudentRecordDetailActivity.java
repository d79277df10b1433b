/*
 * Shows one class's after-class record and lets the student replay audio, rate the teacher and
 * share the record. loadData fetches the detail for classId and fills every section from it:
 * header, grades, radar chart, mark pie chart, time grid, teacher marks, recordings,
 * self-evaluation audio, praise and works. Two kinds of players share the screen: one
 * AppMusicPlayer1 for the self-evaluation audio and one lazily built AppMusicPlayer2 per recording
 * row. The pause flag, the row beans' play and pause flags, and the pause helpers keep only one of
 * them running. The code needs initView before bindEvent, because bindEvent uses musicPlayer and
 * the adapters, and initEventData before loadData, because loadData sends classId and pageToken.
 */
package com.renratra.pnlclass.pnlclass_student.view.class_pld;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.AppraiseBean;
import com.renratra.pnlclass.pnlclass_student.bean.MarkBean;
import com.renratra.pnlclass.pnlclass_student.bean.ShareBean;
import com.renratra.pnlclass.pnlclass_student.bean.StudentRecordDetailBean;
import com.renratra.pnlclass.pnlclass_student.bean.StudentWorkBean;
import com.renratra.pnlclass.pnlclass_student.bean.UserChannelQrodeBean;
import com.renratra.pnlclass.pnlclass_student.model.StudentModel;
import com.renratra.pnlclass.pnlclass_student.other.adapter.GridCourseTimeAdapter;
import com.renratra.pnlclass.pnlclass_student.other.adapter.MyItemClickListener;
import com.renratra.pnlclass.pnlclass_student.other.adapter.RecordListRvAdapter;
import com.renratra.pnlclass.pnlclass_student.other.adapter.StudentSchedulePicAdapter;
import com.renratra.pnlclass.pnlclass_student.other.adapter.StudentWorkAdapter;
import com.renratra.pnlclass.pnlclass_student.other.adapter.TechnicalEvaluationAdapter;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.AppImageUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.AppViewUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.BitmapUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.GetGlideDrawable;
import com.renratra.pnlclass.pnlclass_student.other.common.KeyWordUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFileImpl;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.media.AppMusicPlayer1;
import com.renratra.pnlclass.pnlclass_student.other.common.media.AppMusicPlayer2;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.constants.AppConfigConstants;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.sensors.SensorsDataUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.AnimatorUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.ObservableScrollView;
import com.renratra.pnlclass.pnlclass_student.other.widget.PLRadarView;
import com.renratra.pnlclass.pnlclass_student.other.widget.ShimmerLayout;
import com.renratra.pnlclass.pnlclass_student.other.widget.SpaceItemDecorationNew;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.AppShareDialog;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.PicShareDialog;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.StudentCommentDialog;
import com.renratra.pnlclass.pnlclass_student.other.widget.expand_textview.DateChangeListener;
import com.renratra.pnlclass.pnlclass_student.other.widget.expand_textview.ExpandTextView;
import com.renratra.pnlclass.pnlclass_student.other.widget.piechartview.PieLineChartView;
import com.renratra.pnlclass.pnlclass_student.other.widget.titlebar.IRightButtonClickListener;
import com.renratra.pnlclass.pnlclass_student.other.widget.titlebar.TitleBar;
import com.renratra.pnlclass.pnlclass_student.presenter.AppraisePresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.BaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IAppraiseView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

/**
 * Implements IAppraiseView so that the AppraisePresenter built with this activity can hand back
 * the teacher appraisal through showAppraiseData. It also implements DateChangeListener and passes
 * itself as both arguments of StudentWorkAdapter; onDateChange collapses the other expanded work
 * texts and keeps the scroll position steady.
 */
public class StudentRecordDetailActivity extends AppBaseActivity implements IAppraiseView, DateChangeListener {

    private TitleBar titleBar;
    private ObservableScrollView scrollView;
    private TextView tvBigCurrent;
    private TextView tvBigTotal;
    private ImageView ivPlayBefore;
    private ImageView ivBigPlay;
    private ImageView ivPlayAfter;
    private SeekBar seekBar;
    private PLRadarView radarView;
    private RecyclerView pcRv;
    private View technical_evaluation;
    private TechnicalEvaluationAdapter technicalEvaluationAdapter;
    private RelativeLayout rl_top_bg;
    /**
     * Moves the picture-share button horizontally from 0 to -30 px over 1000 ms and repeats
     * without end. The share click cancels it before starting the share flow.
     */
    private ObjectAnimator animator;
    /**
     * Shake animation on the picture-share button. Only mHandler starts it; for S and A grades a
     * listener re-posts a message after each shake so it keeps repeating until onDestroy clears
     * the handler.
     */
    private ObjectAnimator nopeAnimator;
    /**
     * Player for the self-evaluation audio. It is bound to seekBar so it can drive the bar; it is
     * set to null in onDestroy after stop and onDestroy.
     */
    private AppMusicPlayer1 musicPlayer;
    private View viewEvaluate;
    private TextView btnEvaluate, tvReview;
    private Button ivPicShare;
    private ImageView ivGetEvaluate;
    private TextView tvHint;
    private ShimmerLayout shimmer_text;
    private TextView tvPlaylistType;
    private TextView tvPlayEvaluate;
    private ImageView ivYinZhun;
    private ImageView ivJieZou;
    private ImageView ivShuxi;
    private ImageView ivBiaoXian;
    /**
     * Becomes true on the first tap of the big play button. After that, taps resume or pause the
     * loaded audio instead of calling playUrl again; nothing here sets it back to false.
     */
    private boolean isPlaying = false;
    /**
     * Any message starts the shake, because the message's what value is not checked. The
     * no-argument Handler binds to the looper of the thread that creates the activity, and
     * onDestroy removes all its pending messages.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (nopeAnimator != null) {
                nopeAnimator.start();
            }
        }
    };
    /**
     * True whenever the self-evaluation player is not meant to be playing; it starts true.
     * showCurrentTime uses it to pick the play or pause icon, and pauseBigAndList only pauses the
     * main player when it is false.
     */
    private boolean pause = true;
    private ImageView ivUserIcon;
    private TextView tv_handShape;
    private TextView tvZanName;
    private LinearLayout llPraise;
    private LinearLayout llTimeInterval;
    private TextView tvRecordTitle;
    private TextView tvWeek;
    /**
     * Last detail returned by loadData; it stays null until the first success. The evaluate
     * button, showAppraiseData, sensorsTrack and the picture-share dialog all read it.
     */
    private StudentRecordDetailBean studentRecordDetailBean;
    private RecyclerView rv_handShape;
    private StudentSchedulePicAdapter studentSchedulePicAdapter;
    private String recordId;
    private String classId;
    /**
     * Total length reported by the main player's showTotalLength, in the same units that callback
     * uses. While it is still 0, the skip buttons and playComplete do nothing.
     */
    private int bigTotalLength;
    private RecyclerView lvRecordList;
    private RecordListRvAdapter recordListRvAdapter;
    private LinearLayout llPerformance;
    private TextView tvStudentPerformance;
    private PieLineChartView pieChartViewSP;
    /**
     * Total mark count from the response, written into the highlighted number of the performance
     * sentence.
     */
    private int tagCount;
    private TextView tvTimeCount;
    private RecyclerView timeGridRv;
    /**
     * Total class time from the response, shown as plain text by showTimeInternal.
     */
    private int totalTime;
    private GridCourseTimeAdapter gridCourseTimeAdapter;
    private AppraisePresenter appraisePresenter;
    private StudentCommentDialog studentCommentDialog;
    private String teacherIcon;
    /**
     * Row bean of the recording most recently tapped in the list.
     */
    private StudentRecordDetailBean.AudioBean bean;
    private String teacherName;
    /**
     * Latest vertical scroll offset from the scroll listener; MoveToPosition computes its target
     * from it.
     */
    private int scrollViewH;
    private AppShareDialog appShareDialog;
    /**
     * Built at the end of a successful loadData. The title-bar share button returns without doing
     * anything while it is null.
     */
    private ShareBean shareBean;
    private String url;
    private LinearLayout llMark;
    private View viewAudio;
    private View viewClassAudio;
    private RecyclerView rvWorkShow;
    private StudentWorkAdapter studentWorkAdapter;
    /**
     * The same list instance handed to the works adapter. onDateChange walks it and uses indexOf
     * to find each item's view holder, so positions in it must match the adapter's holders.
     */
    private List<StudentWorkBean> studentWorkBeanList;
    private ConstraintLayout clWork;
    /**
     * The same value is sent with getRecordDetail and with every studentLeaveRecord call from this
     * screen instance. For example, time 1000 and recordId "r1" give "android_1000_r1".
     */
    private String pageToken;
    private PicShareDialog picShareDialog;
    /**
     * Filled asynchronously after loadData; it may still be null when the picture-share dialog is
     * built.
     */
    private GlideDrawable qrCodeDrawable;
    /**
     * Header icon drawable from the Glide load in loadData; it stays null if that load failed or
     * has not finished.
     */
    private GlideDrawable userBitmap;
    /**
     * Set true just before the picture-share dialog is shown and reset only by the dialog's
     * onClose callback.
     */
    private boolean isShow = false;// 避免重复弹窗

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stduent_record_detail);
        // Matches the status bar to the coloured title bar; the scroll listener restores this same
        // colour when the content is back at the top.
        AppViewUtil.changeStatusbarColor(this, Color.parseColor("#FF5570"));

    }

    @Override
    public void initView() {

        // The right-hand share icon set here is the button whose click listener bindEvent installs
        // to open the link-share dialog.
        titleBar = initTitle("", R.mipmap.ic_record_share);
        titleBar.setTitleText("");
        titleBar.setLeftBackground(R.mipmap.ic_nav_back_w);
        titleBar.setBackGroundColor(getResources().getColor(R.color.colorPrimary));
        scrollView = (ObservableScrollView) findViewById(R.id.scrollView);

        //音频播放
        tvBigCurrent = (TextView) findViewById(R.id.tvBigCurrent);
        tvBigTotal = (TextView) findViewById(R.id.tvBigTotal);
        ivPlayBefore = (ImageView) findViewById(R.id.ivPlayBefore);
        ivPlayAfter = (ImageView) findViewById(R.id.ivPlayAfter);
        ivBigPlay = findViewById(R.id.ivBigPlay);
        seekBar = findViewById(R.id.seekBar);
        radarView = findViewById(R.id.radarview);
        pcRv = findViewById(R.id.pcRv);
        technical_evaluation = findViewById(R.id.technical_evaluation);
        rl_top_bg = (RelativeLayout) findViewById(R.id.rl_top_bg);
        // Built with seekBar so the player can move the bar; it must come after seekBar is found
        // two lines above.
        musicPlayer = new AppMusicPlayer1(seekBar);
        viewEvaluate = findViewById(R.id.viewEvaluate);
        tvHint = (TextView) findViewById(R.id.tvHint);
        shimmer_text = (ShimmerLayout) findViewById(R.id.shimmer_text);
        tvReview = (TextView) findViewById(R.id.tvReview);
        //评价
        btnEvaluate = (TextView) findViewById(R.id.btnEvaluate);
        ivPicShare = findViewById(R.id.ivPicShare);
        ivGetEvaluate = (ImageView) findViewById(R.id.ivGetEvaluate);
        tvPlaylistType = (TextView) findViewById(R.id.tvPlaylistType);
        tvPlayEvaluate = (TextView) findViewById(R.id.tvPlayEvaluate);
        ivYinZhun = (ImageView) findViewById(R.id.ivYinZhun);
        ivJieZou = (ImageView) findViewById(R.id.ivJieZou);
        ivShuxi = (ImageView) findViewById(R.id.ivShuxi);
        ivBiaoXian = (ImageView) findViewById(R.id.ivBiaoXian);

        ivUserIcon = (ImageView) findViewById(R.id.ivUserIcon);
        tv_handShape = (TextView) findViewById(R.id.tv_handShape);//老师标记
        tvZanName = (TextView) findViewById(R.id.tvZanName);
        llPraise = (LinearLayout) findViewById(R.id.llPraise);
        //本次课时间
        tvRecordTitle = (TextView) findViewById(R.id.tvRecordTitle);
        tvWeek = (TextView) findViewById(R.id.tvWeek);
        rv_handShape = (RecyclerView) findViewById(R.id.rv_handShape);
        lvRecordList = (RecyclerView) findViewById(R.id.lvRecordList);
        ((DefaultItemAnimator) lvRecordList.getItemAnimator()).setSupportsChangeAnimations(false);
        pcRv.setLayoutManager(new LinearLayoutManager(this));
        technicalEvaluationAdapter = new TechnicalEvaluationAdapter(this);
        pcRv.setAdapter(technicalEvaluationAdapter);
        recordListRvAdapter = new RecordListRvAdapter(this);
        lvRecordList.setLayoutManager(new LinearLayoutManager(this));
        lvRecordList.setAdapter(recordListRvAdapter);
        viewAudio = findViewById(R.id.viewAudio);
        viewClassAudio = findViewById(R.id.viewClassAudio);
        ivUserIcon.setFocusable(true);
        ivUserIcon.setFocusableInTouchMode(true);
        ivUserIcon.requestFocus();

        //本次课表现
        llPerformance = (LinearLayout) findViewById(R.id.ll_class_performance);
        tvStudentPerformance = (TextView) findViewById(R.id.tv_student_performance);
        pieChartViewSP = (PieLineChartView) findViewById(R.id.pcv_student_performance);
        tvTimeCount = (TextView) findViewById(R.id.tv_time_count);
        timeGridRv = (RecyclerView) findViewById(R.id.rv_time);
        gridCourseTimeAdapter = new GridCourseTimeAdapter(this);
        // Two-column grid whose vertical scrolling is disabled; together with nested scrolling
        // being off, the grid lays out every row and the outer scroll view does all the scrolling.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        timeGridRv.setNestedScrollingEnabled(false);
        timeGridRv.setLayoutManager(layoutManager);
        timeGridRv.setAdapter(gridCourseTimeAdapter);
        //标记
        llMark = (LinearLayout) findViewById(R.id.ll_mark);
        llTimeInterval = (LinearLayout) findViewById(R.id.ll_timeInterval);
        //课堂作品
        clWork = (ConstraintLayout) findViewById(R.id.cl_work);
        rvWorkShow = (RecyclerView) findViewById(R.id.rv_work_show);
        rvWorkShow.setLayoutManager(new LinearLayoutManager(this));
        // Adds 30 dp of spacing, converted to pixels, through the item decoration between work
        // items.
        rvWorkShow.addItemDecoration(new SpaceItemDecorationNew(0, AppUtil.dip2px(this, 30)));
        // Placeholder adapter; loadData swaps in a new one whenever the response has images.
        studentWorkAdapter = new StudentWorkAdapter(this,this);
        rvWorkShow.setAdapter(studentWorkAdapter);
        rvWorkShow.setNestedScrollingEnabled(false);
        // Drives the title bar from scroll offset in three bands. At y == 0 it restores the
        // coloured bar with white icons. For 0 < y < 200 it fades to white with alpha y * 0.005,
        // so y = 100 gives alpha 0.5 and y = 199 gives 0.995. From 200 on it switches to a solid
        // white bar with a dark title and dark icons.
        scrollView.setOnScollChangedListener(new ObservableScrollView.OnScollChangedListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Records every offset, including the ones that fall inside the fade band.
                scrollViewH = y;
                if (y == 0) {
                    AppViewUtil.changeStatusbarColor(StudentRecordDetailActivity.this, Color.parseColor("#FF5570"));
                    titleBar.setTitleText("");
                    titleBar.setLeftBackground(R.mipmap.ic_nav_back_w);
                    titleBar.setRightBackground(R.mipmap.ic_record_share);
                    titleBar.setBackGroundColor(getResources().getColor(R.color.colorPrimary));
                }
                // Only the background colours change in this band; the title and icons keep
                // whatever state the last y == 0 or y >= 200 event left them in.
                if (y > 0 && y < 200) {
                    titleBar.setBackGroundColor(AppViewUtil.changeAlpha(Color.WHITE, y * 0.005f));
                    AppViewUtil.changeStatusbarColor(StudentRecordDetailActivity.this, AppViewUtil.changeAlpha(Color.WHITE, y * 0.005f));
                }
                if (y >= 200) {
                    AppViewUtil.changeStatusbarColor(StudentRecordDetailActivity.this, Color.WHITE);
                    titleBar.setTitleText(getString(R.string.class_summary));
                    titleBar.setBackGroundColor(Color.WHITE);
                    titleBar.setTitleTextColor("#4A4A4A");
                    titleBar.setLeftBackground(R.mipmap.ic_nav_back_b);
                    titleBar.setRightBackground(R.mipmap.btn_record_b_share);
                }
                Log.i("scrollViewH", "onScrollChanged: " + y);
            }
        });
        //老师标记
        studentSchedulePicAdapter = new StudentSchedulePicAdapter(this);
        rv_handShape.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_handShape.setAdapter(studentSchedulePicAdapter);
    }

    @Override
    public void initEventData() {
        // Shake animator for the share button; mHandler starts it and onDestroy cancels it.
        nopeAnimator = AnimatorUtil.shake(ivPicShare);
        // Built here but only cancelled by the share click; the shake animator above is started
        // separately.
        animator = ObjectAnimator.ofFloat(ivPicShare, "translationX", 0, -30);
        animator.setDuration(1000);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        appraisePresenter = new AppraisePresenter(this);
        // Reads the teacher details and ids passed by the launching screen. classId drives
        // loadData, and recordId is used for leave-record reports and share links.
        teacherIcon = getIntent().getStringExtra("teacherIcon");
        recordId = getIntent().getStringExtra("recordId");
        classId = getIntent().getStringExtra("classId");
        teacherName = getIntent().getStringExtra("teacherName");
        // Builds a per-visit token from the current time and recordId, so it must run after
        // recordId is read above.
        pageToken = "android_"+System.currentTimeMillis()+"_"+recordId;

        // Lets user drags on the main seek bar move the self-evaluation audio.
        seekBar.setOnSeekBarChangeListener(new SeekBarChangeEvent());


    }

    @Override
    protected void onDestroy() {
        // Everything runs inside one try whose catch is empty, so if a step throws, the steps
        // after it are skipped without notice. For example, nopeAnimator.cancel throws if
        // initEventData never ran.
        try {
            // Dismisses the share dialog while its window still belongs to a live activity, before
            // super.onDestroy runs.
            if (picShareDialog != null && picShareDialog.isShowing()) {
                picShareDialog.dismiss();
            }
            super.onDestroy();
            // Sends a leave report with type 1; the share actions send type 2.
            StudentModel.getInstance().studentLeaveRecord(recordId, 1,pageToken);
            pauseBigAndList();
            pauseList();
            nopeAnimator.cancel();
            // A null token removes every pending message, so the repeating shake loop cannot fire
            // after the activity is gone.
            mHandler.removeCallbacksAndMessages(null);
            if (musicPlayer != null) {
                musicPlayer.stop();
                musicPlayer.onDestroy();
                musicPlayer = null;
            }
            if (seekBar != null) {
                seekBar = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removes a loading dialog that is still up when the screen stops, for example if the user
        // leaves before loadData answers.
        cancelProgressDialog();
    }

    /**
     * Pauses the main player and every playing row, then refreshes the list once if any row was
     * playing. Called before the evaluation screen is opened.
     */
    public void setPause() {
        pauseBigAndList();
        pauseList();
    }

    @Override
    public void bindEvent() {
        // Opens the link-share dialog only after loadData has built shareBean.
        titleBar.setRightButtonClickListener(new IRightButtonClickListener() {
            @Override
            public void right(View view) {
                super.right(view);
                if (shareBean == null) {
                    return;
                }
                // Reports a leave with type 2 before the share dialog opens.
                StudentModel.getInstance().studentLeaveRecord(recordId, 2,pageToken);

                // Captures the scroll content as one bitmap at 5/4 of the view width in integer
                // maths; for example, a width of 1080 gives 5400 / 4 = 1350.
                Bitmap bitmap = AppImageUtil.shotScrollViewToBitmap(scrollView, scrollView.getWidth()*5/4);
                // The capture is merged with the top background view by BitmapUtil.alBitmap and
                // stored as the small share image.
                shareBean.setMinShareImgBitmap(BitmapUtil.alBitmap(bitmap, rl_top_bg));
                appShareDialog = new AppShareDialog.Builder(StudentRecordDetailActivity.this).setAppShareType(3).setShareTitle("分享课后单链接到").setAppShareBean(shareBean).setShareRecordId(recordId).setFromType(AppShareDialog.FromType.STUDENT_RECORD).setAppContext(StudentRecordDetailActivity.this).create();
                appShareDialog.show();
            }
        });
        ivPlayAfter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips forward 5000 ms from the player's own position value. Like the back
                // button, it waits until a total length has been reported.
                if (bigTotalLength > 0) {
                    AppLogUtil.i("ivPlayAfter当前进度" + musicPlayer.mediaPlayer.getCurrentPosition() + "==" + musicPlayer.getAppPosition());
                    musicPlayer.mediaPlayer.seekTo(musicPlayer.getAppPosition() + 5 * 1000);
                }
            }
        });
        ivPlayBefore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips back 5000 ms from MediaPlayer's current position; for example, 12000 ms
                // seeks to 7000 ms.
                if (bigTotalLength > 0) {
                    int currentPosition = 0;
                    currentPosition = musicPlayer.mediaPlayer.getCurrentPosition();
                    musicPlayer.mediaPlayer.seekTo(currentPosition - 5 * 1000);
                }
            }
        });
        // Callbacks from the main player. The total length is passed straight to secToTime, while
        // the current time is divided by 1000 first, so the first arrives in seconds and the
        // second in milliseconds.
        musicPlayer.setIUpdateProgress(new AppMusicPlayer1.IUpdateProgress() {
            @Override
            public void showTotalLength(int totalLength) {
                bigTotalLength = totalLength;
                // For example, a total of 125 shows as secToTime(125).
                tvBigTotal.setText(AppDateUtil.secToTime(totalLength));
            }

            @Override
            public void playComplete() {
                // On completion it rewinds to 0 and resets the bar, and sets pause to true.
                // Because isPlaying stays true, the next tap resumes with play() rather than
                // loading the URL again.
                if (bigTotalLength > 0) {
                    pause = true;
                    musicPlayer.pause();
                    musicPlayer.mediaPlayer.seekTo(0);
                    seekBar.setProgress(0);
                }

            }

            @Override
            public void showCurrentTime(int currentTime) {
                // For example, 65000 ms shows as secToTime(65).
                tvBigCurrent.setText(AppDateUtil.secToTime(currentTime / 1000));
                // Shows the pause icon only while the position is past 0 and playback has not been
                // paused; every other case shows the play icon.
                if (currentTime > 0 && !pause) {
                    ivBigPlay.setImageResource(R.mipmap.ic_pause_big);
                } else {
                    ivBigPlay.setImageResource(R.mipmap.ic_play_big);
                }
            }

            @Override
            public void bufferinged() {

            }

            @Override
            public void startLoad() {
                // Shows a loading GIF on the play button until progress callbacks set a static
                // icon again.
                GlideImageLoader.loadGifImg(StudentRecordDetailActivity.this, R.drawable.ic_load_audio, ivBigPlay);
            }

            @Override
            public void loadError() {
                // On a load error, shows a toast and puts the play icon back on the button.
                showToast("语音加载失败");
                ivBigPlay.setImageResource(R.mipmap.ic_play_big);
            }
        });
        //录音播放
        recordListRvAdapter.setOnSeekBarChange(new RecordListRvAdapter.onSeekBarChange() {
            @Override
            public void onProgressChanged(int currentPosi, final int position) {
                recordListRvAdapter.getItem(position).setCurrentLength(currentPosi);
            }
        });
        // Only taps on the play control (tvPlayUrl, cast to ImageView) matter, and each row has
        // three states. A row that is playing and paused resumes. A row that is playing and not
        // paused is paused. A row that has not started goes to selectorPlay to begin playback.
        recordListRvAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                if (view.getId() == R.id.tvPlayUrl) {
                    final ImageView ivPlay = (ImageView) view;
                    bean = recordListRvAdapter.getItem(position);
                    if (bean.isPlay() == true) {
                        if (bean.isPause() == true) {
                            // pauseBigAndList also marks this row paused, so setPause(false) must
                            // come after it or the row would show as paused while playing.
                            pauseBigAndList();
                            bean.setPause(false);
                            // Resuming reuses the player that selectorPlay attached when this row
                            // was first played.
                            recordListRvAdapter.getItem(position).getAppMusicPlayer().play();
                            recordListRvAdapter.notifyDataSetChanged();

                        } else {
                            // Pauses both the main player and this row, then redraws only this
                            // row.
                            bean.setPlay(true);
                            bean.setPause(true);
                            musicPlayer.pause();
                            recordListRvAdapter.getItem(position).getAppMusicPlayer().pause();
                            recordListRvAdapter.notifyItemChanged(position);
                        }
                    } else {
                        selectorPlay(position, ivPlay);
                    }
                }
            }
        });
        //评价老师
        btnEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasNetwork()) {
                    if (studentRecordDetailBean!=null&&studentRecordDetailBean.getClassInfo()!=null){
                        setPause();
                        // timeClass and timeEnd are numeric strings; Long.parseLong throws on
                        // anything else. The weekday helper gets timeClass multiplied by 1000,
                        // while the format helper gets the raw value.
                        String weeks = AppDateUtil.getWeekNumberStr(Long.parseLong(studentRecordDetailBean.getClassInfo().getTimeClass())*1000);
                        String date = AppDateUtil.getStringByFormat(Long.parseLong(studentRecordDetailBean.getClassInfo().getTimeClass()),AppDateUtil.dateFormatMD1);
                        String startTime = AppDateUtil.getStringByFormat(Long.parseLong(studentRecordDetailBean.getClassInfo().getTimeClass()),AppDateUtil.dateFormatHM);
                        String endTime = AppDateUtil.getStringByFormat(Long.parseLong(studentRecordDetailBean.getClassInfo().getTimeEnd()),AppDateUtil.dateFormatHM);
                        Bundle bundle = new Bundle();
                        bundle.putString("classId",classId);
                        bundle.putString("recordId",recordId);
                        bundle.putString("headImage",teacherIcon);
                        bundle.putString("showName",teacherName);
                        bundle.putString("classTime",date+" "+weeks);
                        bundle.putString("startTime",startTime);
                        bundle.putString("endTime",endTime);
                        BaseActivity.launcherResult(2008, StudentRecordDetailActivity.this, EvaluateTeacherActivity.class, bundle);
                    }

                } else {
                    // Without a network, shows the not-connected message and calls
                    // activityNoNewWork with "no".
                    showDialogToast(UIApplication.getInstance().getBaseContext().getResources().getString(R.string.not_connected_to_network_please_check));
                    activityNoNewWork("no");
                }
            }
        });

        //查看评价
        tvReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter fetches the appraisal for this class; the result comes back
                // through showAppraiseData.
                appraisePresenter.getAppraise(classId);
            }
        });

        ivPicShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the translation animation, reports a type 2 leave, then starts the
                // permission and QR-code flow.
                animator.cancel();
                StudentModel.getInstance().studentLeaveRecord(recordId, 2,pageToken);
                screenshotsShare();

            }
        });

    }
    /**
     * Requests storage write permission. Only when every requested permission is granted does it
     * fetch the channel QR data and open the picture-share dialog. A partial grant does nothing,
     * and a denial shows a toast.
     */
    private void screenshotsShare(){
        XXPermissions.with(mContext)
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            StudentModel.getInstance().getUserChannelQrcode(new DataResponseCallback<UserChannelQrodeBean>() {
                                @Override
                                public void onResponseSuccess(UserChannelQrodeBean response) {
                                    // Empty strings stand in for a missing or empty code and
                                    // expiry. A present expiry is shown after a fixed validity
                                    // prefix.
                                    String inviteCode = "";
                                    if (response.getCodeNo() != null && !response.getCodeNo().equals("")) {
                                        inviteCode = response.getCodeNo();
                                    }
                                    String validity = "";
                                    if (response.getExpiredAt() != null && !response.getExpiredAt().equals("")) {
                                        validity = "有效期" + response.getExpiredAt();
                                    }
                                    showPicShareDialog(validity, inviteCode);
                                }
                                @Override
                                public void onResponseFail(String message) {
                                    // A failed QR request still opens the dialog, with empty
                                    // validity and code text.
                                    showPicShareDialog("","");
                                }

                            });
                        }
                    }
                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        showDialogToast("没有存储卡权限\n无法开启秀一秀功能哦");
                    }
                });
    }

    /**
     * The isShow guard keeps a second dialog from opening if another request finishes while one is
     * already showing. The dialog uses whatever userBitmap, qrCodeDrawable and detail are loaded
     * at that moment.
     */
    private void showPicShareDialog(String validity, String inviteCode) {
        if (!isShow) {
            picShareDialog = new PicShareDialog.Builder(this).setAppContext(this).setUserBitmap(userBitmap).setData(studentRecordDetailBean).setQrCodeDrawable(qrCodeDrawable, validity, inviteCode).setCancelable(true).setOnClose(new PicShareDialog.onClose() {
                @Override
                public void onClose() {
                    isShow = false;
                }
            }).create();
            isShow = true;
            picShareDialog.show();
        }
    }

    //暂停音频和录音
    public void pauseBigAndList() {
        if (pause == false) {
            pause = true;
            musicPlayer.pause();
            ivBigPlay.setImageResource(R.mipmap.ic_play_big);//重置
        }
        List<StudentRecordDetailBean.AudioBean> list = recordListRvAdapter.getDatas();
        if (list != null && list.size() > 0) {
            for (StudentRecordDetailBean.AudioBean aBean : list) {
                if (aBean.getAppMusicPlayer() != null && aBean.isPlay() == true) {
                    aBean.getAppMusicPlayer().pause();
                    aBean.setPause(true);
                }
            }
        }
    }

    /**
     * Pauses rows only and leaves the main player alone. It refreshes the list once, and only if
     * at least one row was in play state.
     */
    public void pauseList() {
        //录音播放
        boolean isHaveChange = false;
        List<StudentRecordDetailBean.AudioBean> list = recordListRvAdapter.getDatas();
        if (list != null && list.size() > 0) {
            for (StudentRecordDetailBean.AudioBean aBean : list) {
                if (aBean.getAppMusicPlayer() != null) {
                    if (aBean.isPlay() == true) {
                        aBean.getAppMusicPlayer().pause();
                        aBean.setPause(true);
                        isHaveChange = true;
                    }
                }
            }
        }
        if (isHaveChange == true) {
            recordListRvAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Pauses everything else, marks this row as playing and not paused, and refreshes. It attaches
     * an AppMusicPlayer2 the first time the row is played, then calls playUrl with the row's file
     * path each time.
     */
    private void selectorPlay(final int position, final ImageView ivPlay) {

        pauseBigAndList();

        StudentRecordDetailBean.AudioBean aBean = recordListRvAdapter.getItem(position);
        aBean.setPlay(true);
        aBean.setPause(false);
        recordListRvAdapter.notifyDataSetChanged();

        if (recordListRvAdapter.getItem(position).getAppMusicPlayer() == null) {
            AppMusicPlayer2 appMusicPlayer = new AppMusicPlayer2();
            // The callbacks capture the row position at creation and look the bean up by that
            // index each time they fire.
            appMusicPlayer.setIUpdateProgress(new AppMusicPlayer2.IUpdateProgress() {
                @Override
                public void showTotalLength(int totalLength) {
                    AppLogUtil.i("总进度回调" + position + totalLength);
                    recordListRvAdapter.getItem(position).setTotalLength(totalLength);
                    // Stores the row's total length and redraws just that row.
                    recordListRvAdapter.notifyItemChanged(position);
                }

                @Override
                public void playComplete() {
                    // A completed row goes back to not playing at position 0, so the next tap goes
                    // through selectorPlay and reloads its URL. A completion before any total
                    // length was reported is ignored.
                    if (recordListRvAdapter.getItem(position).getTotalLength() > 0) {
                        recordListRvAdapter.getItem(position).setPause(true);
                        recordListRvAdapter.getItem(position).setPlay(false);
                        recordListRvAdapter.getItem(position).setCurrentLength(0);
                        recordListRvAdapter.notifyItemChanged(position);
                    }
                }

                @Override
                public void showCurrentLength(int currentLength) {
                    AppLogUtil.i("handler更新当前位置+" + position + "====" + currentLength);
                    // Each progress tick redraws this single row; disabling change animations in
                    // initView keeps these redraws from cross-fading.
                    recordListRvAdapter.getItem(position).setCurrentLength(currentLength);
                    recordListRvAdapter.notifyItemChanged(position);
                }
            });
            recordListRvAdapter.getItem(position).setAppMusicPlayer(appMusicPlayer);
        }
        recordListRvAdapter.getItem(position).getAppMusicPlayer().playUrl(aBean.getFilePath());
    }

    @Override
    public void loadData() {
        showProgressDialog(getString(R.string.loading));
        StudentModel.getInstance().getRecordDetail(classId, "1", pageToken,new DataResponseCallback<StudentRecordDetailBean>() {
            @Override
            public void onResponseSuccess(final StudentRecordDetailBean response) {
                studentRecordDetailBean = response;
                // sensorsTrack catches its own exceptions, so calling it before the null check
                // below does not stop the rest of the method.
                sensorsTrack();
                if (response != null){
                if (response.getClassInfo() != null) {
                    // Loads the user's head icon into the header. The drawable is kept for the
                    // picture-share dialog, and a failed load falls back to the default user icon.
                    GlideImageLoader.display1(StudentRecordDetailActivity.this, UserInfoUtil.getUserInfo(StudentRecordDetailActivity.this).getHeadIcon(), new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            ivUserIcon.setImageDrawable(drawable);
                            userBitmap = drawable;
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            ivUserIcon.setImageResource(R.mipmap.ic_user);
                        }
                    });
                    // The title joins the nickname and the instrument name with fixed connecting
                    // text.
                    tvRecordTitle.setText(UserInfoUtil.getUserInfo(StudentRecordDetailActivity.this).getNickName() + "的" + response.getClassInfo().getInstrumentName() + "课后单");
                    String date = AppDateUtil.getStringByFormat(Long.parseLong(response.getClassInfo().getTimeClass()),AppDateUtil.dateFormatMD1);
                    String startTime=AppDateUtil.getStringByFormat(Long.parseLong(response.getClassInfo().getTimeClass()),AppDateUtil.dateFormatHM);
                    String endTime=AppDateUtil.getStringByFormat(Long.parseLong(response.getClassInfo().getTimeEnd()),AppDateUtil.dateFormatHM);
                    // Shows the date, weekday and the start–end time range on one line.
                    tvWeek.setText(date + " " + AppDateUtil.getWeekNumberStr(Long.parseLong(response.getClassInfo().getTimeClass())*1000) + " " + startTime+"-"+ endTime);
                    // Saves the teacher's display name and head image under the keys teacher_name
                    // and teacher_icon.
                    AppConfigFileImpl.saveParams(UIApplication.getInstance(),"teacher_name",response.getClassInfo().getShowName());
                    AppConfigFileImpl.saveParams(UIApplication.getInstance(),"teacher_icon",response.getClassInfo().getHeadImage());
                }
                //教师技术评价
                if (response.getClassType()!=null&&response.getClassType().equals("1")&&response.getTechnicalevaluationAnswer()!=null&&response.getTechnicalevaluationAnswer().getAnswerDesc()!=null&&response.getTechnicalevaluationAnswer().getAnswerDesc().size()>0){
                    technicalEvaluationAdapter.setDatas(response.getTechnicalevaluationAnswer().getAnswerDesc());
                    technical_evaluation.setVisibility(View.VISIBLE);
                }else {
                    technical_evaluation.setVisibility(View.GONE);
                }

                //教师技术评价
                if (response.getClassType()!=null&&response.getClassType().equals("1")&&response.getTechnicalevaluationAnswer()!=null&&response.getTechnicalevaluationAnswer().getAnswer()!=null&&response.getTechnicalevaluationAnswer().getAnswer().size()>0){

                    // Builds one radar axis per answer from its subject name and score, under the
                    // same class-type "1" rule.
                    final List<PLRadarView.Content> contents = new ArrayList<>();
                    for (int i = 0; i <response.getTechnicalevaluationAnswer().getAnswer().size() ; i++) {
                        contents.add(new PLRadarView.Content(response.getTechnicalevaluationAnswer().getAnswer().get(i).getSubjectName(),response.getTechnicalevaluationAnswer().getAnswer().get(i).getAnswerScore()));
                    }
                    radarView.setOffsetAngle(-90);
                    radarView.setContents(contents);
                }

                //学生表现  有一项不为0就显示
                if (response.getTagCount() <= 0&&response.getCountTime() <= 0 || (response.getTagCount()<=0&&response.getIsIntelligentClassroom()==0)) {
                    llPerformance.setVisibility(View.GONE);
                }
                //上课手形
                if (response.getAppSchedulePicList()!=null && response.getAppSchedulePicList().size()>0 && response.getIsFingering()==1){
                    tv_handShape.setVisibility(View.VISIBLE);
                    rv_handShape.setVisibility(View.VISIBLE);
                    studentSchedulePicAdapter.setDatas(response.getAppSchedulePicList());
                }
                //标记
                if (response.getTagCount()>0&&response.getTagList() != null && response.getTagList().size()>0) {
                    tagCount = response.getTagCount();
                    List<MarkBean> list = convertTagList(response.getTagList());
                    showStudentPerformance(list);
                }
                //时间间隔
                if (response.getIsIntelligentClassroom()==1&&response.getCountTime() > 0&&response.getTimeInterval() != null && response.getTimeInterval().size() > 0) {
                    totalTime = response.getCountTime();
                    showTimeInternal(response.getTimeInterval());
                }

                //学生表现和画面
                tvPlaylistType.setText(response.getScore().getGradeName());
                if (response.getScore().getGrade().equals("S")) {
                    ivGetEvaluate.setImageResource(R.mipmap.ic_s_small);
                    KeyWordUtil.keyWordHighLightingSize(tvPlayEvaluate, Color.parseColor("#FE5E02"), KeyWordUtil.sp2px(StudentRecordDetailActivity.this,18), "技艺精湛的小演奏家，本次打败全球" + response.getScore().getBeat() + "%的小乐手，老师为你鼓掌!", response.getScore().getBeat());

                } else if (response.getScore().getGrade().equals("A")) {
                    ivGetEvaluate.setImageResource(R.mipmap.ic_a_small);
                    KeyWordUtil.keyWordHighLightingSize(tvPlayEvaluate, Color.parseColor("#FE5E02"), KeyWordUtil.sp2px(StudentRecordDetailActivity.this,18), "拥有无穷潜力的小乐手，本次打败全球" + response.getScore().getBeat() + "%的小乐手，期待更棒的表现!", response.getScore().getBeat());
                } else if (response.getScore().getGrade().equals("B")) {
                    ivGetEvaluate.setImageResource(R.mipmap.ic_b_small);
                    KeyWordUtil.keyWordHighLightingSize(tvPlayEvaluate, Color.parseColor("#FE5E02"), KeyWordUtil.sp2px(StudentRecordDetailActivity.this,18), "发挥稳定，本次打败全球" + response.getScore().getBeat() + "%的小乐手，继续努力更上一层楼吧!", response.getScore().getBeat());
                } else if (response.getScore().getGrade().equals("C")) {
                    ivGetEvaluate.setImageResource(R.mipmap.ic_c_small);
                    KeyWordUtil.keyWordHighLightingSize(tvPlayEvaluate, Color.parseColor("#FE5E02"), KeyWordUtil.sp2px(StudentRecordDetailActivity.this,18), "还有很大进步空间，本次打败全球" + response.getScore().getBeat() + "%的小乐手，请再接再厉!", response.getScore().getBeat());
                } else if (response.getScore().getGrade().equals("D")) {
                    ivGetEvaluate.setImageResource(R.mipmap.ic_d_small);
                    KeyWordUtil.keyWordHighLightingSize(tvPlayEvaluate, Color.parseColor("#FE5E02"), KeyWordUtil.sp2px(StudentRecordDetailActivity.this,18), "本次课程表现一般，本次打败全球" + response.getScore().getBeat() + "%的小乐手，下次需要好好努力哦，加油!", response.getScore().getBeat());
                }

                // A shimmer failure is ignored so the rest of the page still fills.
                try {
                    shimmer_text.setShimmerAnimationDuration(2000);
                    shimmer_text.startShimmerAnimation();
                } catch (Exception e) {
                }
                // For S and A grades, the first shake comes after 1.5 s. The listener then posts a
                // new message 3 s after each shake ends, which restarts it, until onDestroy clears
                // the handler.
                if (response.getScore().getGrade().equals("S") || response.getScore().getGrade().equals("A")) {
                    mHandler.sendEmptyMessageDelayed(1, 1500);
                    nopeAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            mHandler.sendEmptyMessageDelayed(1, 3 * 1000);
                        }
                    });
                }
                // When isAccess is "1", the review link replaces the evaluate button and the
                // evaluation area is hidden. Otherwise the button is shown, and it is greyed out
                // and disabled when isAddAccess is 1.
                if (response.getScore().getIsAccess() != null && response.getScore().getIsAccess().equals("1")) {
                    btnEvaluate.setVisibility(View.GONE);
                    tvReview.setVisibility(View.VISIBLE);
                    viewEvaluate.setVisibility(View.GONE);
                } else {
                    if (response.getScore().getIsAddAccess() == 1) {// 课程评价是否直接上课过了15天
                        tvHint.setText("课程完成已超过15天，无法评价老师");
                        btnEvaluate.setEnabled(false);//不可点击
                        btnEvaluate.setBackgroundResource(R.drawable.gray_evaluate_corner_next);
                    } else {
                        btnEvaluate.setEnabled(true);
                        tvHint.setText("课程完成超过15天后则不能评价老师，请尽快评价");
                        btnEvaluate.setBackgroundResource(R.drawable.yellow_corner_next);
                    }
                    viewEvaluate.setVisibility(View.VISIBLE);
                    btnEvaluate.setVisibility(View.VISIBLE);
                    tvReview.setVisibility(View.GONE);
                }
                //设置分数等级
                ivYinZhun.setImageResource(getEvaluateGrade(response.getScore().getNoteAccuracy()));
                ivShuxi.setImageResource(getEvaluateGrade(response.getScore().getCoherence()));
                ivJieZou.setImageResource(getEvaluateGrade(response.getScore().getRhythmAccuracy()));
                ivBiaoXian.setImageResource(getEvaluateGrade(response.getScore().getPerformance()));

                //录音列表
                if (response.getAudio() != null && response.getAudio().size() > 0) {
                    // setDatas replaces the rows, so the reload after an evaluation does not repeat them.
                    recordListRvAdapter.setDatas(response.getAudio());
                    // If a reload returns no recordings, the section is hidden but the adapter
                    // keeps its earlier rows, because setDatas is only called in the branch above.
                    viewClassAudio.setVisibility(View.VISIBLE);
                } else{
                    viewClassAudio.setVisibility(View.GONE);
                }
                //自我评价
                if (response.getScore().getSelfAudio() != null && !response.getScore().getSelfAudio().trim().equals("")) {
                    // The self-evaluation block appears only for a non-blank audio URL. audioTime
                    // must be a numeric string for parseInt; for example, "90" shows as
                    // secToTime(90) before playback starts.
                    viewAudio.setVisibility(View.VISIBLE);
                    if (Integer.parseInt(response.getScore().getAudioTime()) > 0) {
                        tvBigTotal.setText(AppDateUtil.secToTime(Integer.parseInt(response.getScore().getAudioTime())));
                    }
                    // Installed on every successful load, so the latest response's URL replaces
                    // the earlier listener.
                    ivBigPlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The first tap pauses the list rows and loads the URL. Later taps
                            // flip the pause flag and either resume with play() or pause.
                            if (isPlaying == false) {
                                AppLogUtil.i("从未播放中");
                                pauseList();
                                isPlaying = true;
                                pause = false;
                                musicPlayer.playUrl(response.getScore().getSelfAudio());
                            } else {
                                if (pause == true) {
                                    AppLogUtil.i("播放后暂停继续播放");
                                    pause = false;
                                    pauseList();
                                    musicPlayer.play();
                                } else {
                                    AppLogUtil.i("播放后暂停啦");
                                    pause = true;
                                    musicPlayer.pause();
                                }
                            }
                        }
                    });
                } else {
                    viewAudio.setVisibility(View.GONE);
                }

                //学生点赞
                if (response.getLaudList() != null && response.getLaudList().size() > 0) {
                    // Adds up laudCount across the praise entries; for example, counts "2" and "3"
                    // display a total of 5. Each count must parse as an int.
                    llPraise.setVisibility(View.VISIBLE);
                    int praiseCount = 0;
                    for (int i = 0; i < response.getLaudList().size(); i++) {
                        praiseCount += Integer.parseInt(response.getLaudList().get(i).getLaudCount());
                    }
                    tvZanName.setText("你真棒！获得x" + praiseCount);
                } else {
                    llPraise.setVisibility(View.GONE);
                }

                // Fetches the user's QR code image in the background and keeps it for the
                // picture-share dialog.
                if (UserInfoUtil.getUserInfo(StudentRecordDetailActivity.this).getQrcodeUrl() != null) {
                    GetGlideDrawable glideDrawable = new GetGlideDrawable();
                    glideDrawable.getBitmap(StudentRecordDetailActivity.this, UserInfoUtil.getUserInfo(StudentRecordDetailActivity.this).getQrcodeUrl(), new GetGlideDrawable.ReturnGlideDrawable() {
                        @Override
                        public void getGlideDrawable(GlideDrawable resource) {
                            qrCodeDrawable = resource;
                        }
                    });
                }
                // For example, classId "c1", recordId "r1" and uid 7 give SHARE_RECORD_HEAD +
                // "after-class/c1/r1/web?uid=7".
                url=AppConfigConstants.SHARE_RECORD_HEAD+"after-class/" + classId + "/" + recordId+"/web"+ "?uid=" + UserInfoUtil.getUserInfo(StudentRecordDetailActivity.this).getUid();
                shareBean=new ShareBean();
                shareBean.setShareUrl(url);
                // The mini URL comes straight from the response; the thumbnail is the app launcher
                // icon.
                shareBean.setMiniUrl(response.getShareUrl());
                shareBean.setShareImageLocalPath(R.mipmap.ic_launcher);
                shareBean.setShareTile(UserInfoUtil.getUserInfo(StudentRecordDetailActivity.this).getNickName() + "小朋友的课后单");
                if (response.getClassInfo()!=null){
                    String date = AppDateUtil.getStringByFormat(Long.parseLong(response.getClassInfo().getTimeClass()),AppDateUtil.dateFormatMD1);
                    String startTime=AppDateUtil.getStringByFormat(Long.parseLong(response.getClassInfo().getTimeClass()),AppDateUtil.dateFormatHM);
                    String endTime=AppDateUtil.getStringByFormat(Long.parseLong(response.getClassInfo().getTimeEnd()),AppDateUtil.dateFormatHM);
                    // The date, weekday and time range run straight into the instrument name, with
                    // no separator before it.
                    String shareConent= date + " " + AppDateUtil.getWeekNumberStr(Long.parseLong(response.getClassInfo().getTimeClass())*1000) + " " + startTime+"-"+ endTime+response.getClassInfo().getInstrumentName();
                    shareBean.setShareContent(shareConent);
                }

                // A fresh adapter per load keeps addData from appending onto items from an earlier
                // load. The same list is kept in studentWorkBeanList for onDateChange. In this
                // branch clWork's visibility is left as it was.
                if (response.getImage()!=null&&response.getImage().size()>0){
                    studentWorkBeanList = response.getImage();
                    studentWorkAdapter = new StudentWorkAdapter(StudentRecordDetailActivity.this, StudentRecordDetailActivity.this);
                    rvWorkShow.setAdapter(studentWorkAdapter);
                    studentWorkAdapter.addData(studentWorkBeanList);
                }else {
                    // Without images, the works block is still shown when there is self-evaluation
                    // audio, and hidden otherwise.
                    if (response.getScore().getSelfAudio()!=null&&!response.getScore().getSelfAudio().trim().equals("")){
                        clWork.setVisibility(View.VISIBLE);
                    }else {
                        clWork.setVisibility(View.GONE);
                    }
                }
                }

                cancelProgressDialog();
            }

            @Override
            public void onResponseFail(String msg) {
                cancelProgressDialog();
            }
        });

    }

    /**
     * Expects exactly four slots, which convertTagList always returns. If every count is 0 it
     * returns early and leaves the section's visibility unchanged. Otherwise it shows the section,
     * writes the summary with the mark count enlarged, and draws a four-slice pie in red, yellow,
     * green and blue in slot order.
     */
    private void showStudentPerformance(List<MarkBean> list) {
        int value1 = Integer.valueOf(list.get(0).getTagNum());
        int value2 = Integer.valueOf(list.get(1).getTagNum());
        int value3 = Integer.valueOf(list.get(2).getTagNum());
        int value4 = Integer.valueOf(list.get(3).getTagNum());
        if (value1 == 0 && value2 == 0 && value3 == 0 && value4 == 0) {
            return;
        } else {
            llMark.setVisibility(View.VISIBLE);
        }
        SpannableString str = new SpannableString("通过这节课" + UserInfoUtil.getUserInfo(this).getNickName() + "小朋友共解决了" + tagCount + "处问题～");
        String str2 = new String("通过这节课" + UserInfoUtil.getUserInfo(this).getNickName() + "小朋友共解决了");
        // The span starts right after the prefix text and covers only the digits of tagCount. For
        // example, a prefix of length 15 and tagCount 12 style characters 15 to 16.
        str.setSpan(new TextAppearanceSpan(this, R.style.style_tv_big), str2.length(), str2.length() + String.valueOf(tagCount).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvStudentPerformance.setText(str);
        List<PieLineChartView.ItemType> itemTypeList = new ArrayList<>();

        PieLineChartView.ItemType item1 = new PieLineChartView.ItemType(list.get(0).getTagName(), Integer.valueOf(list.get(0).getTagNum()), getResources().getColor(R.color.colorRed));
        PieLineChartView.ItemType item2 = new PieLineChartView.ItemType(list.get(1).getTagName(), Integer.valueOf(list.get(1).getTagNum()), getResources().getColor(R.color.colorYellow));
        PieLineChartView.ItemType item3 = new PieLineChartView.ItemType(list.get(2).getTagName(), Integer.valueOf(list.get(2).getTagNum()), getResources().getColor(R.color.colorGreen));
        PieLineChartView.ItemType item4 = new PieLineChartView.ItemType(list.get(3).getTagName(), Integer.valueOf(list.get(3).getTagNum()), getResources().getColor(R.color.colorBlue));
        itemTypeList.add(item1);
        itemTypeList.add(item2);
        itemTypeList.add(item3);
        itemTypeList.add(item4);
        pieChartViewSP.setItemTypeList(itemTypeList);
        pieChartViewSP.setInnerRadius(0.75f);//设置内圆半径
        pieChartViewSP.setBackGroundColor(Color.parseColor("#ffffff"));//设置背景颜色
        pieChartViewSP.setItemTextSize(40); //设置旁边文字的大小
        pieChartViewSP.setTextPadding(20);//设置旁边文字距离左侧条目的距离
    }

    private void showTimeInternal(List<StudentRecordDetailBean.TimeIntervalBean> list) {
        // Writes the total time as plain digits, with no unit formatting.
        tvTimeCount.setText(String.valueOf(totalTime));
        if (list.size() > 0) {
            llTimeInterval.setVisibility(View.VISIBLE);
            gridCourseTimeAdapter.setDatas(list);
        }
    }

    /**
     * Returns four beans in fixed order, choosing each input tag's slot from the last digit of
     * tagCode (tagCode % 10). For example, tagCode "21" gives 1, the second slot. Codes ending in
     * 4–9, and negative codes (Java's % keeps the sign), match no case and are dropped. A later
     * tag with the same last digit overwrites an earlier one, and a non-numeric code makes
     * parseInt throw.
     */
    private List<MarkBean> convertTagList(List<MarkBean> list) {
        List<MarkBean> blist = new ArrayList<>();
        MarkBean bean1 = new MarkBean();
        MarkBean bean2 = new MarkBean();
        MarkBean bean3 = new MarkBean();
        MarkBean bean4 = new MarkBean();

        for (int i = 0; i < list.size(); i++) {

            int tag = Integer.parseInt(list.get(i).getTagCode());
            AppLogUtil.d("the tagCode is==" + tag);
            int tagCodeNumber = tag % 10;
            AppLogUtil.d("the mode index is==" + tagCodeNumber);
            switch (tagCodeNumber) {
                case 0:
                    bean1.setTagName(list.get(i).getTagName());
                    bean1.setTagNum(list.get(i).getTagNum());
                    break;
                case 1:
                    bean2.setTagName(list.get(i).getTagName());
                    bean2.setTagNum(list.get(i).getTagNum());
                    break;
                case 2:
                    bean3.setTagName(list.get(i).getTagName());
                    bean3.setTagNum(list.get(i).getTagNum());
                    break;
                case 3:
                    bean4.setTagName(list.get(i).getTagName());
                    bean4.setTagNum(list.get(i).getTagNum());
                    break;
            }

        }
        blist.add(bean1);
        blist.add(bean2);
        blist.add(bean3);
        blist.add(bean4);
        return blist;

    }

    /**
     * Reloads on result code 2008, whatever the request code was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2008) {
            loadData();
        }
    }

    //设置分数等级
    public int getEvaluateGrade(String string) {
        if (string.equals("1"))
            return R.mipmap.ic_grade_1;
        else if (string.equals("2"))
            return R.mipmap.ic_grade_2;
        else if (string.equals("3"))
            return R.mipmap.ic_grade_3;
        else if (string.equals("4"))
            return R.mipmap.ic_grade_4;
        else
            return R.mipmap.ic_grade_5;
    }

    /**
     * Only user drags seek, and the progress is passed unchanged to seekTo, so the bar's scale
     * must match the player's position units.
     */
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (null != musicPlayer && fromUser) {
                // Seek to the select position.
                musicPlayer.mediaPlayer.seekTo(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Reports a viewFeedback analytics event. timeClass and timeEnd are parsed as int seconds, and
     * their difference is bucketed: at least 3000 s gives 50, at least 2700 s gives 45, at least
     * 1500 s gives 25, and anything shorter gives 0. For example, 2880 s reports 45. Any
     * exception, such as a null detail, is printed and the event is skipped.
     */
    private void sensorsTrack() {
        try {
            //课程类型
            String course_instrument_Type = studentRecordDetailBean.getClassInfo().getInstrumentName();
            //课程时长
            int course_Duration_minutes = 0;
            int timeStart = Integer.parseInt(studentRecordDetailBean.getClassInfo().getTimeClass());
            int timeEnd = Integer.parseInt(studentRecordDetailBean.getClassInfo().getTimeEnd());
            int time = timeEnd - timeStart;
            if (time >= 50 * 60) {
                course_Duration_minutes = 50;
            } else if (time >= 45 * 60) {
                course_Duration_minutes = 45;
            } else if (time >= 25 * 60) {
                course_Duration_minutes = 25;
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("courseID", classId);//课程id
            jsonObject.put("viewChannel", "App");//ui入口
            jsonObject.put("course_instrument_Type", course_instrument_Type);//课程类型
            jsonObject.put("course_Duration_minutes", course_Duration_minutes);//课程时长
            // The same formatted start time fills all three date and time keys.
            jsonObject.put("course_Date", AppDateUtil.getStringByFormat(timeStart, AppDateUtil.dateFormatYMDHMS));//上课时间
            jsonObject.put("course_Time", AppDateUtil.getStringByFormat(timeStart, AppDateUtil.dateFormatYMDHMS));//上课时间
            jsonObject.put("course_date_time", AppDateUtil.getStringByFormat(timeStart, AppDateUtil.dateFormatYMDHMS));//上课时间
            jsonObject.put("course_isRed", "1");
            jsonObject.put("teacherID", "");//老师id
            jsonObject.put("teacher_Name", "");//老师姓名
            jsonObject.put("teacher_Type", "");//导师类型
            jsonObject.put("teacher_Grade", "");//导师等级
            jsonObject.put("teacher_Level", "");//导师阶段
            jsonObject.put("user_is_paid", true);//用户是否有过付费课程
            SensorsDataUtil.track("viewFeedback", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called for events posted with the tag "onClose"; it re-runs resizeTab.
     */
    @Subscriber(tag = "onClose")
    public void onClose(String tag) {
        resizeTab();
    }

    /**
     * Needs the detail with class info to be loaded. The dialog shows the date and start time, the
     * end time, the teacher name, the instrument name with a fixed suffix, and the fetched
     * appraisal.
     */
    @Override
    public void showAppraiseData(AppraiseBean appraiseBean) {
        String date = AppDateUtil.getStringByFormat(Long.parseLong(studentRecordDetailBean.getClassInfo().getTimeClass()),AppDateUtil.dateFormatMD1);
        String startTime=AppDateUtil.getStringByFormat(Long.parseLong(studentRecordDetailBean.getClassInfo().getTimeClass()),AppDateUtil.dateFormatHM);
        String endTime=AppDateUtil.getStringByFormat(Long.parseLong(studentRecordDetailBean.getClassInfo().getTimeEnd()),AppDateUtil.dateFormatHM);
        studentCommentDialog = new StudentCommentDialog.Builder(this).setAccessList(date+" "+startTime,endTime, teacherName, studentRecordDetailBean.getClassInfo().getInstrumentName()+"陪练课", appraiseBean).create();
        studentCommentDialog.show();
    }
    /**
     * Collapses every other expanded work so only the changed one stays open. For each collapsed
     * item it measures the text view before and after collapsing, without size limits, to find how
     * much height it lost.
     */
    @Override
    public void onDateChange(int position, StudentWorkBean expand_text_status) {
        AppLogUtil.i("onDateChange: "+position+","+expand_text_status);
        if (studentWorkBeanList!=null&&studentWorkBeanList.size()>0){
            for (StudentWorkBean studentWorkBean: studentWorkBeanList){
                if (studentWorkBean!=expand_text_status&&studentWorkBean.isState()){
                    studentWorkBean.setState(false);
                    // Reads the item's view holder by its index in studentWorkBeanList, so that
                    // list and the adapter's holders must stay in the same order.
                    ExpandTextView expend_text_view = (ExpandTextView) studentWorkAdapter.baseViewHolders.get(studentWorkBeanList.indexOf(studentWorkBean)).getView(R.id.etv_content, true);
                    expend_text_view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    int heightBefore=expend_text_view.getMeasuredHeight();

                    expend_text_view.setChanged(studentWorkBean.isState());
                    expend_text_view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    int heightAfter=expend_text_view.getMeasuredHeight();

                    // Only a collapse above the changed item shifts it on screen, so only then
                    // does the view scroll back by the lost height. For example, collapsing item 0
                    // while item 2 expands scrolls up by heightBefore minus heightAfter.
                    if (position>studentWorkBeanList.indexOf(studentWorkBean)){
                        MoveH=heightBefore-heightAfter;
                        MoveToPosition(scrollView);
                    }

                }
            }
        }
    }
    /**
     * Height lost by the most recent collapse above the expanded item; set in onDateChange just
     * before MoveToPosition reads it.
     */
    private int MoveH;

    //dp转px
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Scrolls to the last offset minus the collapsed height minus 190 dp. For example, an offset
     * of 2000, MoveH of 300 and density 3 (570 px) give 1130.
     */
    public void MoveToPosition(ObservableScrollView scrollView) {
        scrollView.scrollTo(0,scrollViewH-MoveH-dip2px(this,190));
    }
}
