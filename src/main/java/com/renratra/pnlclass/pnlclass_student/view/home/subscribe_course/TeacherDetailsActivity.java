/*
 * Shows one teacher's profile so a student can book a lesson. initEventData reads the booking bean
 * and entry flags from the launching intent and builds the shared request map. loadData fetches
 * the teacher info, replaces mTeacherDetailsBean and fills the header media pager, labels, rate
 * lines, follow button and collapsible text sections. A one-shot layout listener then starts the
 * comment and comment-aggregate requests, and getStudentCommentList measures where the evaluation
 * section sits so the scroll listener and the two tab buttons can keep isTeacherDetail in step
 * with the scroll position. The booking buttons copy the loaded teacher fields into
 * appointmentClassDetailsBean and pass it to the next screen.
 */
package com.renratra.pnlclass.pnlclass_student.view.home.subscribe_course;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.AppointmentClassDetailsBean;
import com.renratra.pnlclass.pnlclass_student.bean.CommentAggretationBean;
import com.renratra.pnlclass.pnlclass_student.bean.ConcernedTeacherInfoBean;
import com.renratra.pnlclass.pnlclass_student.bean.EvaluationTeacherBean;
import com.renratra.pnlclass.pnlclass_student.bean.FixedReminderBean;
import com.renratra.pnlclass.pnlclass_student.bean.LabelsBean;
import com.renratra.pnlclass.pnlclass_student.bean.TeacherClassEndingBean;
import com.renratra.pnlclass.pnlclass_student.bean.TeacherInfoBean;
import com.renratra.pnlclass.pnlclass_student.bean.WorkOrderBean;
import com.renratra.pnlclass.pnlclass_student.model.StudentModel;
import com.renratra.pnlclass.pnlclass_student.model.imodel.IBaseModel;
import com.renratra.pnlclass.pnlclass_student.other.adapter.EvaluationTeacherListsAdapter;
import com.renratra.pnlclass.pnlclass_student.other.adapter.MyItemClickListener;
import com.renratra.pnlclass.pnlclass_student.other.adapter.TeacherCertificateImageAdapter;
import com.renratra.pnlclass.pnlclass_student.other.adapter.TeacherGoodAtAdapter;
import com.renratra.pnlclass.pnlclass_student.other.adapter.TeacherPhotoVPAdapter;
import com.renratra.pnlclass.pnlclass_student.other.common.AppStrUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.AppViewUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.ConClickUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.KeyWordUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.TCUtils;
import com.renratra.pnlclass.pnlclass_student.other.common.UIUtils;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFileImpl;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.sensors.SensorsDataUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.RecycleScrollView;
import com.renratra.pnlclass.pnlclass_student.other.widget.TagsLayout;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.BaseAlertDialog;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.TeacherAfterLessonDialog;
import com.renratra.pnlclass.pnlclass_student.other.widget.imageview.circleimageview.CircleImageView;
import com.renratra.pnlclass.pnlclass_student.other.widget.recyclerviewpagerlib.RecyclerViewPager;
import com.renratra.pnlclass.pnlclass_student.presenter.AppointmentClassPresenter;
import com.renratra.pnlclass.pnlclass_student.presenter.FollowTeacherPresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.BaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.BaseH5Activity;
import com.renratra.pnlclass.pnlclass_student.view.home.VideoPlayActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.camera_photo.PhotoDetailViewActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

/**
 * @description 约课模块-->老师详情
 */

public class TeacherDetailsActivity extends AppBaseActivity {
    /**
     * Page counter shown over the media pager as "current/total"; the page-change listener and
     * loadData set its text and visibility.
     */
    private TextView selected_num;
    private TextView videoCheck;
    private TextView photoCheck;
    private ConstraintLayout llAfterLesson;
    private ConstraintLayout llClassEvaluation;
    /**
     * Horizontal pager over teacherImgAndVideo; when an introduction video exists, page 0 is its
     * snapshot and the images start at page 1.
     */
    private RecyclerViewPager photoRv;
    private TextView tvFocusNum, tvAfterLesson, tvClassEvaluationNum, numClassEvaluation, scoreClassEvaluation;
    private RecyclerView classEvaluationRv;
    private ConstraintLayout all_bg;
    private RecycleScrollView scrollView;
    private ConstraintLayout classEvaluationCl;
    private ConstraintLayout goodAtCl;
    private ConstraintLayout certificateCl;
    private ConstraintLayout teacherDetailsCl;
    private ConstraintLayout teachingStyleCl;
    private ConstraintLayout thePerformanceCl;
    private ConstraintLayout theWinningCl;
    private ImageView backIv;//返回
    private CircleImageView headCiv;//老师头像
    private TextView teacherName;//老师姓名
    private TextView tvFocus;//关注
    private TextView tvClassEvaluation;//上课评价
    private TextView moreClassEvaluation;//查看全部评价
    private TextView teacherTypeTv;//老师级别textview
    private TextView teacherRate;//老师级别比例
    private TextView promotionRate;//原价
    private TextView thePerformanceTv;//演出经历详情
    private TextView theWinningTv;//获奖记录详情
    private TextView teacherDetailsTv;//老师详情
    private ImageView sexIv;//性别
    private ImageView certificationIv;//是否认证专职老师
    private ImageView classEvaluationNextiv;//评价下一步
    private TagsLayout teacherTags;//老师属性标签
    private TextView appointmenTv;//价格
    private TextView thePerformance_on_up;//演出经历向上或者向下箭头
    private TextView theWinning_on_up;//获奖记录向上或者向下箭头
    private TextView TD_on_up;//老师简介向上或者向下箭头
    private RecyclerView goodAtRv;
    private TextView goodAt_on_up;
    /**
     * Besides binding rows, its tagView is read after layout to get one row's height for the
     * collapsed good-at height.
     */
    private TeacherGoodAtAdapter teacherGoodAtAdapter;
    private EvaluationTeacherListsAdapter evaluationTeacherListAdapter;
    /**
     * Replaced with the loaded teacher's labels in loadData; each entry becomes one tag view in
     * teacherTags.
     */
    private List<LabelsBean> labels = new ArrayList<>();
    private TextView TeachingStyleTv;
    private TextView teachingStyle_on_up;
    private RecyclerView certificateRv;
    private TeacherCertificateImageAdapter teacherCertificateImageAdapter;
    private BaseAlertDialog baseAlertDialog;//弹窗
    private ImageView backImg;//返回
    private LinearLayout titleBarView;//标题栏
    private LinearLayout teacherRatell;
    private TeacherPhotoVPAdapter teacherPhotoVPAdapter;//老师照片视频
    private int jumpType;//1=确认约课确，2=约课时间页面
    private AppointmentClassPresenter appointmentClassPresenter;
    /**
     * Read from the launching intent and dereferenced in initEventData on every entry path, so the
     * intent must carry it; the booking listeners overwrite its teacher fields before passing it
     * on.
     */
    private AppointmentClassDetailsBean appointmentClassDetailsBean;
    /**
     * Request parameters built once in initEventData and sent both by loadData and by the
     * completion-rate request, so both describe the same teacher and instrument.
     */
    private Map map = new HashMap();
    private FollowTeacherPresenter followTeacherPresenter;
    /**
     * Passed as the teacher list of each follow request; each tvFocus click adds one entry to it
     * before the request is sent.
     */
    private List<ConcernedTeacherInfoBean.TeacherInfoBean> teacherInfo = new ArrayList<>();
    /**
     * Starts as an empty bean, so listeners that fire before loadData succeeds read defaults; a
     * teacherId of 0 is what the booking buttons treat as "not loaded yet".
     */
    private TeacherInfoBean mTeacherDetailsBean = new TeacherInfoBean();
    /**
     * Full good-at list height minus 15 px, measured once after layout; stays 0 until that
     * measurement runs.
     */
    private int openGoogAt = 0;//展开最高度
    /**
     * Height of three good-at rows, each counted as row height plus 15 px; also 0 until measured.
     */
    private int closeGoodAt = 0;//收起最高度
    /**
     * True means the section is in its collapsed state, because openOrClose and the good-at toggle
     * show the "展开" label and the short height when the flag is true; the same holds for the four
     * flags below.
     */
    private boolean isOpenGoodAt = true;//擅长是否展开
    private boolean isOpneTeacherD = true;//简介是否展开
    private boolean isOpenTStyle = true;//风格是否展开
    private boolean isOpenTExperience = true;//经历是否展开
    private boolean isOpenTWinning = true;//奖励是否展开
    private LinearLayout ll_TD, ll_pj;
    private View teacherD_line, pj_line;
    private View viewLine;
    private TextView tv_teacherD, tv_pj, btnError;
    /**
     * Scroll offset at which the evaluation section meets the bottom of the title bar area; set in
     * getStudentCommentList and compared with the scroll y to pick the active tab.
     */
    private int classEvaluationTop = 0;//上课评价 距离顶部宽度
    /**
     * Refreshed from TCUtils on each pager item click; the code compares it with "WIFI" and "未知"
     * to set the adapter's playback flags.
     */
    private String netWorkType = "WIFI";
    /**
     * Data for the media pager: the video snapshot first when a video exists, then the
     * introduction images in server order.
     */
    private List<String> teacherImgAndVideo = new ArrayList<>();
    private TextView appointmenG;
    private ConstraintLayout clError;
    /**
     * Taken from the intent extra when isFocusList is 1, otherwise from the booking bean; sent as
     * "instrumentType" or "instrumentId" depending on the request.
     */
    private String instrumentType;
    private int isFocusList = 0;//是否是关注的老师过来的
    private int isExClass = 0;//是否是从体验课程进入老师详情
    private int isShowRatio = 0;//是否显示价格-->从体验课进来的老师详情
    private LinearLayout appointmenll;//约课
    private TextView appointmenContent;
    private TextView appointmenl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set here so that initView's findViewById calls can find the views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_detail);
    }

    @Override
    public void initView() {
        all_bg = findViewById(R.id.all_bg);
        scrollView = findViewById(R.id.scrollView);
        classEvaluationCl = findViewById(R.id.classEvaluationCl);
        goodAtCl = findViewById(R.id.goodAtCl);
        certificateCl = findViewById(R.id.certificateCl);
        teacherDetailsCl = findViewById(R.id.teacherDetailsCl);
        teachingStyleCl = findViewById(R.id.teachingStyleCl);
        thePerformanceCl = findViewById(R.id.thePerformanceCl);
        theWinningCl = findViewById(R.id.theWinningCl);
        teacherName = findViewById(R.id.teacherName);
        teacherDetailsTv = findViewById(R.id.teacherDetailsTv);
        TeachingStyleTv = findViewById(R.id.TeachingStyleTv);
        thePerformanceTv = findViewById(R.id.thePerformanceTv);
        theWinningTv = findViewById(R.id.theWinningTv);
        headCiv = findViewById(R.id.headCiv);
        tvFocus = findViewById(R.id.tvFocus);
        teacherRate = findViewById(R.id.teacherRate);
        promotionRate = findViewById(R.id.promotionRate);
        sexIv = findViewById(R.id.sexIv);
        certificationIv = findViewById(R.id.certificationIv);
        appointmenTv = findViewById(R.id.appointmenTv);
        backIv = findViewById(R.id.backIv);
        goodAtRv = findViewById(R.id.goodAtRv);
        // Good-at rows stack vertically; their combined height is measured later to decide whether
        // the list can collapse.
        goodAtRv.setLayoutManager(new LinearLayoutManager(this));
        teacherGoodAtAdapter = new TeacherGoodAtAdapter(this);
        goodAtRv.setAdapter(teacherGoodAtAdapter);

        certificateRv = findViewById(R.id.certificateRv);
        // Certificate thumbnails scroll horizontally; a tap opens them in PhotoDetailViewActivity.
        certificateRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        teacherCertificateImageAdapter = new TeacherCertificateImageAdapter(this);
        certificateRv.setAdapter(teacherCertificateImageAdapter);
        goodAt_on_up = findViewById(R.id.goodAt_on_up);

        viewLine = findViewById(R.id.viewLine);
        ll_TD = findViewById(R.id.ll_TD);
        ll_pj = findViewById(R.id.ll_pj);
        teacherD_line = findViewById(R.id.teacherD_line);
        pj_line = findViewById(R.id.pj_line);
        tv_teacherD = findViewById(R.id.tv_teacherD);
        tv_pj = findViewById(R.id.tv_pj);
        // Starting tab state: the intro tab is highlighted with its underline and larger dark
        // text, while the evaluation tab is muted. checkTabBarType later uses 17 and 13 sp instead
        // of 18 and 14.
        teacherD_line.setVisibility(View.VISIBLE);
        pj_line.setVisibility(View.GONE);
        tv_teacherD.setTextColor(Color.parseColor("#4A4A4A"));
        tv_pj.setTextColor(Color.parseColor("#9B9B9B"));
        tv_teacherD.setTextSize(18f);
        tv_pj.setTextSize(14f);

        TD_on_up = findViewById(R.id.TD_on_up);
        teachingStyle_on_up = findViewById(R.id.teachingStyle_on_up);
        thePerformance_on_up = findViewById(R.id.thePerformance_on_up);
        moreClassEvaluation = findViewById(R.id.moreClassEvaluation);
        theWinning_on_up = findViewById(R.id.theWinning_on_up);
        teacherTags = findViewById(R.id.teacherTags);
        titleBarView = findViewById(R.id.titleBarView);
        teacherTypeTv = findViewById(R.id.teacherTypeTv);
        appointmenContent = findViewById(R.id.appointmenContent);
        appointmenl = findViewById(R.id.appointmenl);
        appointmenG = findViewById(R.id.appointmenG);
        photoRv = findViewById(R.id.photoRv);
        // Horizontal layout so the RecyclerViewPager pages sideways through the video snapshot and
        // images.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        photoRv.setLayoutManager(layoutManager);
        teacherPhotoVPAdapter = new TeacherPhotoVPAdapter(this);
        photoRv.setAdapter(teacherPhotoVPAdapter);
        selected_num = findViewById(R.id.selected_num);
        videoCheck = findViewById(R.id.videoCheck);
        photoCheck = findViewById(R.id.photoCheck);
        llAfterLesson = findViewById(R.id.llAfterLesson);
        llClassEvaluation = findViewById(R.id.llClassEvaluation);
        tvClassEvaluation = findViewById(R.id.tvClassEvaluation);
        tvFocusNum = findViewById(R.id.tvFocusNum);
        tvAfterLesson = findViewById(R.id.tvAfterLesson);
        tvClassEvaluationNum = findViewById(R.id.tvClassEvaluationNum);
        classEvaluationRv = findViewById(R.id.classEvaluationRv);

        evaluationTeacherListAdapter = new EvaluationTeacherListsAdapter(this);
        classEvaluationRv.setLayoutManager(new LinearLayoutManager(this));
        classEvaluationRv.setAdapter(evaluationTeacherListAdapter);

        // The field is declared lower in the class, next to getCommentAggretationList, which fills
        // it with tags.
        tagsClassEvaluation = findViewById(R.id.tagsClassEvaluation);
        numClassEvaluation = findViewById(R.id.numClassEvaluation);
        scoreClassEvaluation = findViewById(R.id.scoreClassEvaluation);
        classEvaluationNextiv = findViewById(R.id.classEvaluationNextiv);
        teacherRatell = findViewById(R.id.teacherRatell);
        appointmenll = findViewById(R.id.appointmenll);
        backImg = findViewById(R.id.backImg);
        btnError = findViewById(R.id.btnError);
        clError = findViewById(R.id.clError);
        // Sizes the certification banner to the screen width minus 12 dp on each side, with height
        // at 42% of that width. Example: a 1080 px screen at density 3 gives 12 dp = 36 px, so
        // width = 1080 - 72 = 1008 and height = (int)(1008 * 0.42) = 423.
        ViewGroup.LayoutParams ca_lp = certificationIv.getLayoutParams();
        ca_lp.width = AppUtil.getScreenWidth(mContext) - AppUtil.dip2px(mContext, 12) * 2;
        ca_lp.height = (int) (ca_lp.width * 0.42);
        certificationIv.setLayoutParams(ca_lp);
    }

    @Override
    public void initEventData() {
        followTeacherPresenter = new FollowTeacherPresenter();
        appointmentClassPresenter = new AppointmentClassPresenter();
        // The bean is required: the next lines call its getters without a null check, including
        // when isFocusList is 1.
        appointmentClassDetailsBean = (AppointmentClassDetailsBean) getIntent().getSerializableExtra("appointmentClassDetailsBean");
        isFocusList = getIntent().getIntExtra("isFocusList", 0);
        // Callers from the focus list pass the instrument type separately; other callers rely on
        // the one stored in the bean.
        instrumentType = isFocusList == 1 ? getIntent().getStringExtra("instrumentType") : appointmentClassDetailsBean.getInstrumentType();
        jumpType = getIntent().getIntExtra("jumpType", 0);
        isExClass = getIntent().getIntExtra("isExClass", 0);
        isShowRatio = getIntent().getIntExtra("isShowRatio", 0);
        // Flag values go into the map as strings, e.g. isExClass 0 becomes "0"; this map is the
        // request body for getTeacherInfo and getTeacherClassEndingDetail.
        map.put("teacherId", appointmentClassDetailsBean.getTeacherId());
        map.put("instrumentType", instrumentType);
        map.put("isExClass", isExClass + "");
        map.put("isShowRatio", isShowRatio + "");
        // An isAppointment extra of 1 hides the booking bar and the lie1 view; when the extra is
        // missing, the default 0 keeps both visible.
        appointmenll.setVisibility(getIntent().getIntExtra("isAppointment", 0) == 1 ? View.GONE : View.VISIBLE);
        findViewById(R.id.lie1).setVisibility(getIntent().getIntExtra("isAppointment", 0) == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void bindEvent() {
        // The scroll listener fades the title bar over header media and switches the highlighted
        // tab when the evaluation section is scrolled past.
        scrollView.setOnScollChangedListener(new RecycleScrollView.OnScollChangedListener() {
            @Override
            public void onScrollChanged(RecycleScrollView scrollView, int x, int
                    y, int oldx, int oldy) {
                // Fading only applies when there is header media; without it loadData leaves the
                // title bar visible with the dark back icon.
                if (!TextUtils.isEmpty(mTeacherDetailsBean.getIntroductionVideoSnapshot()) || (mTeacherDetailsBean.getIntroductionImages() != null && mTeacherDetailsBean.getIntroductionImages().size() > 0)) {
                    // Opacity grows by 0.005 per scrolled pixel: y = 100 gives 0.5 and y = 200
                    // gives 1.0; larger y values are passed to setAlpha unchanged.
                    float alpha = 0.005f * (float) y;
                    titleBarView.setAlpha(alpha);
                    // At the very top the title bar is hidden and the white back icon shows over
                    // the media.
                    if (y == 0) {
                        titleBarView.setVisibility(View.GONE);
                        backIv.setImageResource(R.mipmap.ic_nav_back_w);
                    } else {
                        titleBarView.setVisibility(View.VISIBLE);
                        // The dark back icon is set only while y is under 200; past that, the icon
                        // is left as it was last set.
                        if (y < 200)
                            backIv.setImageResource(R.mipmap.ic_nav_back_b);
                    }
                }
                // Tab syncing only happens while the evaluation section is shown. The
                // isTeacherDetail checks restyle only on a change. Example: with
                // classEvaluationTop = 800, y = 850 selects the evaluation tab and scrolling back
                // to 799 selects the intro tab again.
                if (classEvaluationCl.getVisibility() == View.VISIBLE) {
                    if (y >= classEvaluationTop) {
                        if (isTeacherDetail == 0) {
                            checkTabBarType(1);
                        }
                    } else {
                        if (isTeacherDetail == 1) {
                            checkTabBarType(0);
                        }
                    }
                }
            }

            @Override
            public void onScrollStart() {

            }

            @Override
            public void onScrollEnd() {

            }
        });
        // Retry button on the error panel; it repeats the whole teacher info request.
        btnError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });
        // Closes without setting a result, unlike backIv, which returns the follow state with
        // result code 2341.
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();

            }
        });
        // Temporary-lesson button of the two-button bar shown for focus-list entries. It does the
        // same as appointmenll's listener but tracks under another page name and appends "" to
        // each value.
        appointmenl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores rapid repeat taps as decided by ConClickUtil.
                if (ConClickUtil.isFastClick()) {
                    return;
                }
                // A teacherId of 0 means loadData has not replaced the default bean, so there is
                // nothing valid to book with.
                if (mTeacherDetailsBean == null || mTeacherDetailsBean.getTeacherId() == 0) {
                    showToast("请退出重新加载");
                    return;
                }
                HashMap map = new HashMap();
                map.put("teacher", mTeacherDetailsBean.getTeacherTitleType() + "");
                map.put("course_instrument_Type", appointmentClassDetailsBean.getInstrumentName() + "");
                map.put("element_type", appointmentClassDetailsBean.getFilterList() + "");
                map.put("isFixedclass", AppConfigFileImpl.getStringParams(UIApplication.getInstance(), "HasFixedClass") + "");
                SensorsDataUtil.track("$AppClick", "约临时课", TeacherDetailsActivity.this, "关注的老师入口老师详情页", map);
                // 1,确认约课，2,约课时间
                Bundle bundle = new Bundle();
                // Copies the loaded teacher data into the bean that goes to the next screen, so it
                // sees server values rather than the ones this screen was launched with; this
                // changes the instance this activity keeps as well.
                appointmentClassDetailsBean.setGender(mTeacherDetailsBean.getGender());
                appointmentClassDetailsBean.setTeacherClass(mTeacherDetailsBean.getCountClass());
                appointmentClassDetailsBean.setTeacherId(mTeacherDetailsBean.getTeacherId() + "");
                appointmentClassDetailsBean.setTeacherName(mTeacherDetailsBean.getTeacherShowName());
                appointmentClassDetailsBean.setTeacherIcon(mTeacherDetailsBean.getHeadIcon());
                appointmentClassDetailsBean.setFollow(mTeacherDetailsBean.getFollow());
                appointmentClassDetailsBean.setActualRatioCoefficient(mTeacherDetailsBean.getActualRatioCoefficient());
                appointmentClassDetailsBean.setSubsidyName(mTeacherDetailsBean.getSubsidyName());
                appointmentClassDetailsBean.setLabels(mTeacherDetailsBean.getLabels());
                appointmentClassDetailsBean.setActualRatioLable(mTeacherDetailsBean.getActualRatioLable());
                appointmentClassDetailsBean.setNormalRatioLable(mTeacherDetailsBean.getNormalRatioLable());
                bundle.putInt("isFocusList", isFocusList);
                bundle.putSerializable("appointmentClassDetailsBean", appointmentClassDetailsBean);


                // jumpType 1 opens ConfirmAppointmentActivity; any other value, including the
                // default 0, opens TeacherTimeActivity.
                if (jumpType == 1) {
                    launcher(ConfirmAppointmentActivity.class, bundle);
                } else {
                    launcher(TeacherTimeActivity.class, bundle);
                }
            }
        });
        // Fixed-lesson button: first fetches the popup text with type "5", then shows a two-button
        // dialog whose confirm action calls workOrder for this teacher.
        appointmenG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap map = new HashMap();
                map.put("teacherId", mTeacherDetailsBean.getTeacherId() + "");
                map.put("type", "5");
                StudentModel.getInstance().fixedReminder(map, new DataResponseCallback<FixedReminderBean>() {
                    @Override
                    public void onResponseSuccess(final FixedReminderBean object) {
                        final HashMap map = new HashMap();
                        map.put("teacher", mTeacherDetailsBean.getTeacherTitleType() + "");
                        SensorsDataUtil.track("$AppClick", "约固定课", TeacherDetailsActivity.this, "关注的老师入口老师详情页", map);
                        // The dialog is kept in the field so its own callbacks and the workOrder
                        // response can dismiss it.
                        baseAlertDialog = new BaseAlertDialog.Builder(mContext).show(object.getPopupTitle(), object.getPopupDesc(), getString(R.string.cancel), getString(R.string.done), new IDialogTwoView() {
                            @Override
                            public void cancel() {
                                baseAlertDialog.disMissDialog();
                                SensorsDataUtil.track("$AppClick", "取消约固定课", TeacherDetailsActivity.this, "关注的老师入口老师详情页", map);
                            }

                            @Override
                            public void onSure() {
                                SensorsDataUtil.track("$AppClick", "确定约固定课", TeacherDetailsActivity.this, "关注的老师入口老师详情页", map);
                                StudentModel.getInstance().workOrder(mTeacherDetailsBean.getTeacherId() + "", new DataResponseCallback<WorkOrderBean>() {
                                    @Override
                                    public void onResponseSuccess(WorkOrderBean object) {
                                        showToast(object.getMsg());
                                        // Only status 1 closes the dialog; other statuses show the
                                        // server message and leave the dialog open.
                                        if (object.getStatus() == 1) {
                                            baseAlertDialog.disMissDialog();
                                        }
                                    }

                                    @Override
                                    public void onResponseFail(String message) {
                                        showToast(message);
                                    }
                                });
                            }


                        }).create();
                        // Built with create() and set to not cancelable before show(), so closing
                        // depends on the cancel button or a successful work order.
                        baseAlertDialog.setCancelable(false);
                        baseAlertDialog.setHandleDismiss(false);
                        baseAlertDialog.show();

                    }

                    @Override
                    public void onResponseFail(String message) {
                        showToast(message);
                    }
                });

            }
        });
        // The tracking event fires on every non-rapid tap, but the full evaluation list opens only
        // while the evaluation section is visible, which requires at least one commenting student.
        llClassEvaluation.setOnClickListener(new View.OnClickListener() {//查看更多评价
            @Override
            public void onClick(View view) {
                if (ConClickUtil.isFastClick()) {
                    return;
                }
                HashMap map = new HashMap();
                map.put("teacher", mTeacherDetailsBean.getTeacherTitleType() + "");
                map.put("teacher_id", mTeacherDetailsBean.getTeacherId() + "");
                SensorsDataUtil.track("$AppClick", "上课评价", TeacherDetailsActivity.this, "老师详情", map);
                if (classEvaluationCl.getVisibility() == View.VISIBLE) {
                    Bundle bundle = new Bundle();
                    // Uses the teacherId string from the booking bean; after a booking tap this
                    // holds the loaded id converted to a string.
                    bundle.putString("teacherId", appointmentClassDetailsBean.getTeacherId());
                    bundle.putString("instrumentType", instrumentType);
                    bundle.putString("teacherLevel", mTeacherDetailsBean.getTeacherTitleType() + "");
                    BaseActivity.launcher(TeacherDetailsActivity.this, EvaluationTeacherListActivity.class, bundle);
                }
            }
        });
        llAfterLesson.setOnClickListener(new View.OnClickListener() {//完课率
            @Override
            public void onClick(View view) {
                HashMap map = new HashMap();
                map.put("teacher", mTeacherDetailsBean.getTeacherTitleType() + "");
                map.put("teacher_id", mTeacherDetailsBean.getTeacherId() + "");
                SensorsDataUtil.track("$AppClick", "完课率", TeacherDetailsActivity.this, "老师详情", map);
                // Sends the activity's shared request map, written out as
                // TeacherDetailsActivity.this.map to avoid the local map above. Errors are
                // ignored, so a failure shows nothing.
                appointmentClassPresenter.getTeacherClassEndingDetail(TeacherDetailsActivity.this.map, new IBaseModel<TeacherClassEndingBean>() {
                    @Override
                    public void succeed(TeacherClassEndingBean object) {
                        TeacherAfterLessonDialog teacherAfterLessonDialog = new TeacherAfterLessonDialog.Builder(mContext, object).create();
                        teacherAfterLessonDialog.setCancelable(true);
                        teacherAfterLessonDialog.show();
                    }

                    @Override
                    public void error(String msg) {

                    }
                });
            }
        });
        photoRv.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int oldPosition, int newPosition) {
                // With a video, page 0 is the video: the counter is hidden and the video button
                // highlighted. Later pages count images without the snapshot. Example: snapshot
                // plus 4 images (size 5) on page 3 shows "3/4".
                if (!TextUtils.isEmpty(mTeacherDetailsBean.getIntroductionVideo())) {
                    if (newPosition == 0) {
                        selected_num.setVisibility(View.GONE);
                        checkVpType(0);

                    } else {
                        selected_num.setVisibility(View.VISIBLE);
                        checkVpType(1);
                        selected_num.setText(String.format("%d/%d", newPosition, teacherPhotoVPAdapter.getDatas().size() - 1));

                    }


                } else {
                    // Without a video, pages map one to one onto images: page 0 of 4 shows "1/4".
                    selected_num.setText(String.format("%d/%d", newPosition + 1, teacherPhotoVPAdapter.getDatas().size()));
                }


            }
        });

        // The video and photo buttons are made visible only when both media kinds exist; video
        // jumps to page 0 and photo to page 1, the first image after the snapshot.
        videoCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkVpType(0);
                photoRv.scrollToPosition(0);

            }
        });

        photoCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkVpType(1);
                photoRv.scrollToPosition(1);
            }
        });

        teacherCertificateImageAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (ConClickUtil.isFastClick()) {
                    return;
                }
                // Opens the certificate images at the tapped position; the last-but-one argument
                // is false here, while the intro images pass true.
                PhotoDetailViewActivity.launcherPhotoDetailView((ArrayList) teacherCertificateImageAdapter.getDatas(), position, 1, false, TeacherDetailsActivity.this);

            }
        });
        teacherPhotoVPAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Classifies the network before any playback decision, and re-binds the adapter so
                // its play overlay reflects the new flags.
                netWorkType = TCUtils.getNetWorkType(mContext);
                // An unknown network sets isNewWork 1 and isWifi 0. On a known network, isWifi is
                // 1 only when it is not WIFI and the saved "wifi_play" value is 0.
                if (!netWorkType.equals("未知")) {
                    teacherPhotoVPAdapter.isNewWork = 0;
                    if (!netWorkType.equals("WIFI") && AppConfigFileImpl.getIntParams(TeacherDetailsActivity.this, "wifi_play") == 0) {
                        teacherPhotoVPAdapter.isWifi = 1;
                    } else {
                        teacherPhotoVPAdapter.isWifi = 0;
                    }
                } else {
                    teacherPhotoVPAdapter.isWifi = 0;
                    teacherPhotoVPAdapter.isNewWork = 1;
                }
                teacherPhotoVPAdapter.setDatas(teacherImgAndVideo);
                switch (view.getId()) {
                    // Play button: on a known network it starts the video. If it was mobile
                    // without saved consent (isWifi 1), the tap first saves "wifi_play" = 1 so
                    // later taps play directly. On an unknown network nothing happens.
                    case R.id.playType:
                        if (teacherPhotoVPAdapter.isWifi == 1 || (teacherPhotoVPAdapter.isNewWork == 0 && teacherPhotoVPAdapter.isWifi == 0)) {
                            AppConfigFileImpl.saveParams(TeacherDetailsActivity.this, "wifi_play", 1);
                            teacherPhotoVPAdapter.isWifi = 0;
                            teacherPhotoVPAdapter.setDatas(teacherImgAndVideo);
                            Bundle bundle = new Bundle();
                            bundle.putString("url", mTeacherDetailsBean.getIntroductionVideo());
                            launcher(mContext, VideoPlayActivity.class, bundle);
                        }

                        break;

                    case R.id.ivMusicBook:
                        // Position 0 is the video only when isVideo is 1. Playback needs a known
                        // network with isWifi 0, or a saved "wifi_play" of 1.
                        if (position == 0 && teacherPhotoVPAdapter.isVideo == 1) {//视频
                            if (teacherPhotoVPAdapter.isNewWork == 0 && teacherPhotoVPAdapter.isWifi == 0 || 1 == AppConfigFileImpl.getIntParams(TeacherDetailsActivity.this, "wifi_play")) {
                                Bundle bundle = new Bundle();
                                bundle.putString("url", mTeacherDetailsBean.getIntroductionVideo());
                                launcher(mContext, VideoPlayActivity.class, bundle);
                            }
                        } else if (teacherPhotoVPAdapter.isVideo == 0) {//图片
                            // With no video, the pager position is the image index as is.
                            PhotoDetailViewActivity.launcherPhotoDetailView((ArrayList) mTeacherDetailsBean.getIntroductionImages(), position, 1, true, TeacherDetailsActivity.this);
                        } else {
                            // With a video, the snapshot occupies page 0, so image index =
                            // position - 1; e.g. position 2 opens the second image.
                            PhotoDetailViewActivity.launcherPhotoDetailView((ArrayList) mTeacherDetailsBean.getIntroductionImages(), position - 1, 1, true, TeacherDetailsActivity.this);
                        }
                        break;

                }

            }
        });
        evaluationTeacherListAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The expand/collapse link on a comment row flips that row's isOpne flag between 0
                // and 1 and redraws the whole list.
                if (view.getId() == R.id.tvOpneClose) {
                    int openClose = evaluationTeacherListAdapter.getDatas().get(position).getIsOpne();
                    evaluationTeacherListAdapter.getDatas().get(position).setIsOpne(openClose == 0 ? 1 : 0);
                    evaluationTeacherListAdapter.notifyDataSetChanged();
                }

            }
        });
        ll_TD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only scrolls when the evaluation tab is active; the scroll listener then
                // switches the tab back to intro.
                if (isTeacherDetail == 1)
                    scrollView.scrollTo(0,0);
            }
        });
        ll_pj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restyles immediately, then scrolls; this is a no-op jump to 0 if
                // classEvaluationTop has not been measured yet.
                if (isTeacherDetail == 0)
                    checkTabBarType(1);
                scrollView.scrollTo(0, classEvaluationTop);

            }
        });
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("teacherId", appointmentClassDetailsBean.getTeacherId());
                intent.putExtra("focusType", mTeacherDetailsBean.getFollow());
                // Returns the teacher id and current follow state under result code 2341 so the
                // caller can read them.
                finishActivityResult(TeacherDetailsActivity.this, 2341, intent);
            }
        });
        // Each toggle flips its flag and lets openOrClose update both the text and the label.
        theWinning_on_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOpenTWinning = !isOpenTWinning;
                openOrClose(isOpenTWinning, theWinningTv, theWinning_on_up);
            }
        });
        thePerformance_on_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOpenTExperience = !isOpenTExperience;
                openOrClose(isOpenTExperience, thePerformanceTv, thePerformance_on_up);
            }
        });
        teachingStyle_on_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isOpenTStyle = !isOpenTStyle;
                openOrClose(isOpenTStyle, TeachingStyleTv, teachingStyle_on_up);
            }
        });
        TD_on_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOpneTeacherD = !isOpneTeacherD;
                openOrClose(isOpneTeacherD, teacherDetailsTv, TD_on_up);
            }
        });
        goodAt_on_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isOpenGoodAt = !isOpenGoodAt;
                // True after the flip means collapsed: the label and icon offer expanding and the
                // height goes to closeGoodAt. Both heights are 0 until the layout listener in
                // loadData measures them.
                goodAt_on_up.setText(isOpenGoodAt ? "展开" : "收起");
                AppViewUtil.setTextViewDrawable(mContext, goodAt_on_up, isOpenGoodAt ? R.mipmap.ic_zhankai : R.mipmap.ic_shouqi, 2);
                goodAtRv.getLayoutParams().height = isOpenGoodAt ? closeGoodAt : openGoogAt;
                goodAtRv.requestLayout();

            }
        });
        // Same destination and extras as the "see all" link, tracked under a different event name.
        numClassEvaluation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ConClickUtil.isFastClick()) {
                    return;
                }
                HashMap map = new HashMap();
                map.put("teacher", mTeacherDetailsBean.getTeacherTitleType() + "");
                map.put("teacher_id", mTeacherDetailsBean.getTeacherId() + "");
                SensorsDataUtil.track("$AppClick", "评价人数", TeacherDetailsActivity.this, "老师详情", map);
                Bundle bundle = new Bundle();
                bundle.putString("teacherId", appointmentClassDetailsBean.getTeacherId());
                bundle.putString("instrumentType", instrumentType);
                bundle.putString("teacherLevel", mTeacherDetailsBean.getTeacherTitleType() + "");
                BaseActivity.launcher(TeacherDetailsActivity.this, EvaluationTeacherListActivity.class, bundle);
            }
        });
        moreClassEvaluation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ConClickUtil.isFastClick()) {
                    return;
                }
                HashMap map = new HashMap();
                map.put("teacher", mTeacherDetailsBean.getTeacherTitleType() + "");
                map.put("teacher_id", mTeacherDetailsBean.getTeacherId() + "");
                SensorsDataUtil.track("$AppClick", "查看全部评价", TeacherDetailsActivity.this, "老师详情", map);
                Bundle bundle = new Bundle();
                bundle.putString("teacherId", appointmentClassDetailsBean.getTeacherId());
                bundle.putString("instrumentType", instrumentType);
                bundle.putString("teacherLevel", mTeacherDetailsBean.getTeacherTitleType() + "");
                BaseActivity.launcher(TeacherDetailsActivity.this, EvaluationTeacherListActivity.class, bundle);

            }
        });
        // Single booking bar used outside the focus-list two-button case; it puts the tracking
        // values without appending "", so they can be null.
        appointmenll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ConClickUtil.isFastClick()) {
                    return;
                }
                if (mTeacherDetailsBean == null || mTeacherDetailsBean.getTeacherId() == 0) {
                    showToast("请退出重新加载");
                    return;
                }
                HashMap map = new HashMap();
                map.put("teacher", mTeacherDetailsBean.getTeacherTitleType() + "");
                map.put("course_instrument_Type", appointmentClassDetailsBean.getInstrumentName());
                map.put("element_type", appointmentClassDetailsBean.getFilterList());
                map.put("isFixedclass", AppConfigFileImpl.getStringParams(UIApplication.getInstance(), "HasFixedClass"));
                SensorsDataUtil.track("$AppClick", "约临时课", TeacherDetailsActivity.this, "老师详情", map);
                // 1,确认约课，2,约课时间
                Bundle bundle = new Bundle();
                appointmentClassDetailsBean.setGender(mTeacherDetailsBean.getGender());
                appointmentClassDetailsBean.setTeacherClass(mTeacherDetailsBean.getCountClass());
                appointmentClassDetailsBean.setTeacherId(mTeacherDetailsBean.getTeacherId() + "");
                appointmentClassDetailsBean.setTeacherName(mTeacherDetailsBean.getTeacherShowName());
                appointmentClassDetailsBean.setTeacherIcon(mTeacherDetailsBean.getHeadIcon());
                appointmentClassDetailsBean.setFollow(mTeacherDetailsBean.getFollow());
                appointmentClassDetailsBean.setActualRatioCoefficient(mTeacherDetailsBean.getActualRatioCoefficient());
                appointmentClassDetailsBean.setSubsidyName(mTeacherDetailsBean.getSubsidyName());
                appointmentClassDetailsBean.setLabels(mTeacherDetailsBean.getLabels());
                appointmentClassDetailsBean.setActualRatioLable(mTeacherDetailsBean.getActualRatioLable());
                appointmentClassDetailsBean.setNormalRatioLable(mTeacherDetailsBean.getNormalRatioLable());
                bundle.putInt("isFocusList", isFocusList);
                bundle.putSerializable("appointmentClassDetailsBean", appointmentClassDetailsBean);

                if (jumpType == 1) {
                    launcher(ConfirmAppointmentActivity.class, bundle);
                } else {
                    launcher(TeacherTimeActivity.class, bundle);
                }
            }
        });
        tvFocus.setOnClickListener(new View.OnClickListener() {//关注按钮
            @Override
            public void onClick(View view) {
                // Tracking is guarded for null, but the code below reads mTeacherDetailsBean
                // without that guard.
                if (mTeacherDetailsBean != null) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("teacher", mTeacherDetailsBean.getTeacherTitleType() + "");
                    SensorsDataUtil.track("$AppClick", mTeacherDetailsBean.getFollow() == 0 ? "关注" : "取消关注", TeacherDetailsActivity.this, "老师详情", hashMap);
                }
                ConcernedTeacherInfoBean consernedTeacherInfoBean = new ConcernedTeacherInfoBean();
                ConcernedTeacherInfoBean.TeacherInfoBean teacherInfoBean = new ConcernedTeacherInfoBean.TeacherInfoBean();
                teacherInfoBean.setTeacherId(appointmentClassDetailsBean.getTeacherId());
                teacherInfoBean.setInstrumentId(instrumentType);
                teacherInfo.add(teacherInfoBean);
                consernedTeacherInfoBean.setTeacherInfo(teacherInfo);
                // Operation type 1 asks to follow a teacher not yet followed, and 2 asks to
                // unfollow one already followed.
                consernedTeacherInfoBean.setOperationType(mTeacherDetailsBean.getFollow() == 0 ? 1 : 2);
                followTeacherPresenter.follwedTeacher(consernedTeacherInfoBean, new IBaseModel<String>() {
                    @Override
                    public void succeed(String object) {
                        // The toast reads the old follow state before it is flipped; the button is
                        // then restyled from the new state, using the same styles as loadData.
                        showToast(mTeacherDetailsBean.getFollow() == 0 ? "关注成功" : "取消成功");
                        mTeacherDetailsBean.setFollow(mTeacherDetailsBean.getFollow() == 0 ? 1 : 0);
                        tvFocus.setBackgroundResource(mTeacherDetailsBean.getFollow() == 0 ? R.drawable.bg_appointment : R.drawable.bg_focus_off);
                        tvFocus.setText(mTeacherDetailsBean.getFollow() == 0 ? "关注" : "已关注");
                        if (mTeacherDetailsBean.getFollow() == 0)
                            AppViewUtil.setTextViewDrawable(mContext, tvFocus, R.mipmap.ic_focus_add, 0);
                        else {
                            AppViewUtil.setTextViewDrawable(mContext, tvFocus, 0, 4);
                        }
                        tvFocus.setTextColor(mTeacherDetailsBean.getFollow() == 0 ? Color.parseColor("#FFFFFF") : Color.parseColor("#9B9B9B"));

                    }

                    @Override
                    public void error(String msg) {
                        showToast(msg);
                    }
                });

            }
        });
        certificationIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ConClickUtil.isFastClick()) {
                    return;

                }
                if (mTeacherDetailsBean != null) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("teacher", mTeacherDetailsBean.getTeacherTitleType() + "");
                    SensorsDataUtil.track("$AppClick", "小布音乐学生端校验体系认证", TeacherDetailsActivity.this, "老师详情", hashMap);
                    // The certification banner opens the H5 page only when the server supplied a
                    // URL; otherwise the tap is only tracked.
                    if (!TextUtils.isEmpty(mTeacherDetailsBean.getSuperTeacherH5Url())) {
                        Intent intents = new Intent(TeacherDetailsActivity.this, BaseH5Activity.class);
                        intents.putExtra("url", mTeacherDetailsBean.getSuperTeacherH5Url());
                        intents.putExtra("isShare", "0");
                        intents.putExtra("isShowShare", "1");
                        intents.putExtra("title", mTeacherDetailsBean.getTextSuperTeacherTitle());
                        launcher(intents);
                    }
                }
            }


        });
    }

    @Override
    public void loadData() {
        // The progress dialog is cancelled in both callbacks; on error the retry panel becomes
        // visible.
        showProgressDialog(getString(R.string.loading));
        appointmentClassPresenter.getTeacherInfo(map, new IBaseModel<TeacherInfoBean>() {
            @Override
            public void succeed(final TeacherInfoBean object) {
                cancelProgressDialog();
                clError.setVisibility(View.GONE);
                // From here on, every listener reads the server bean, so the booking and follow
                // actions become usable.
                mTeacherDetailsBean = object;
                teacherName.setText(String.format("%s ", object.getTeacherShowName()));
                // Gender 0 gets the male icon; any other value gets the female one.
                sexIv.setImageResource(object.getGender() == 0 ? R.mipmap.gender_man : R.mipmap.gender_woman);
                labels = mTeacherDetailsBean.getLabels();
                //老师属性值
                for (int i = 0; i < labels.size(); i++) {
                    // One TextView per label is added to teacherTags; styleType 2 gets the gold
                    // text and level background, and all other types get the grey style.
                    TextView textView = new TextView(TeacherDetailsActivity.this);
                    textView.setText(labels.get(i).getName());
                    textView.setTextColor(Color.parseColor(labels.get(i).getStyleType() == 2 ? "#C39230" : "#9B9B9B"));
                    textView.setBackgroundResource(labels.get(i).getStyleType() == 2 ? R.drawable.bg_teacher_level1 : R.drawable.bg_teacher_attribute);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextSize(10f);
                    textView.setPadding(AppUtil.dip2px(mContext, 3), AppUtil.dip2px(mContext, 2), AppUtil.dip2px(mContext, 3), AppUtil.dip2px(mContext, 2));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    teacherTags.addView(textView, params);

                }

                // The image request is issued even for an empty URL; the next line hides the view
                // in that case.
                GlideImageLoader.display(getApplicationContext(), certificationIv, object.getIdentificationImage(), R.mipmap.placeholder_banner, R.mipmap.placeholder_banner);
                certificationIv.setVisibility(!TextUtils.isEmpty(object.getIdentificationImage()) ? View.VISIBLE : View.GONE);
                // The four branches below cover every combination of images present and video
                // present. With both, the pager gets the snapshot then the images, the switch
                // buttons appear and the counter stays hidden because page 0 is the video.
                if (object.getIntroductionImages().size() > 0 && !TextUtils.isEmpty(object.getIntroductionVideo())) {//都有

                    photoCheck.setVisibility(View.VISIBLE);
                    videoCheck.setVisibility(View.VISIBLE);
                    photoRv.setVisibility(View.VISIBLE);
                    selected_num.setVisibility(View.GONE);
                    teacherPhotoVPAdapter.isVideo = 1;
                    teacherImgAndVideo.add(object.getIntroductionVideoSnapshot());
                    teacherImgAndVideo.addAll(object.getIntroductionImages());

                }
                // Images only: the counter starts at "1/N" and the pager holds just the images.
                if (object.getIntroductionImages().size() > 0 && TextUtils.isEmpty(object.getIntroductionVideo())) {//只有图片
                    selected_num.setVisibility(View.VISIBLE);
                    photoRv.setVisibility(View.VISIBLE);
                    photoCheck.setVisibility(View.GONE);
                    videoCheck.setVisibility(View.GONE);
                    selected_num.setText("1/" + object.getIntroductionImages().size());
                    teacherPhotoVPAdapter.isVideo = 0;
                    teacherImgAndVideo.addAll(object.getIntroductionImages());

                }
                // Video only: the pager holds just the snapshot, with no counter and no switch
                // buttons.
                if (object.getIntroductionImages().size() <= 0 && !TextUtils.isEmpty(object.getIntroductionVideo())) {//只有视频
                    teacherPhotoVPAdapter.isVideo = 1;
                    photoRv.setVisibility(View.VISIBLE);
                    photoCheck.setVisibility(View.GONE);
                    videoCheck.setVisibility(View.GONE);
                    teacherImgAndVideo.add(object.getIntroductionVideoSnapshot());

                }
                // Neither: the pager and its controls are hidden, and teacherImgAndVideo gets
                // nothing added.
                if (object.getIntroductionImages().size() <= 0 && TextUtils.isEmpty(object.getIntroductionVideo())) {
                    teacherPhotoVPAdapter.isVideo = 0;
                    photoCheck.setVisibility(View.GONE);
                    videoCheck.setVisibility(View.GONE);
                    photoRv.setVisibility(View.GONE);
                    selected_num.setVisibility(View.GONE);
                }
                teacherPhotoVPAdapter.setDatas(teacherImgAndVideo);

                // Tests the snapshot rather than the video URL. With no header media, the title
                // bar stays visible with the dark back icon; otherwise it is hidden until the
                // scroll listener shows it.
                if (TextUtils.isEmpty(mTeacherDetailsBean.getIntroductionVideoSnapshot()) && mTeacherDetailsBean.getIntroductionImages().size() <= 0) {
                    titleBarView.setVisibility(View.VISIBLE);
                    backIv.setImageResource(R.mipmap.ic_nav_back_b);

                } else {
                    titleBarView.setVisibility(View.GONE);
                }
                // Follow count, completion rate with a "%" suffix, and the student grade; the
                // grade is shown both in the stats row and in the evaluation header.
                tvFocusNum.setText(object.getFollwCount() + "");
                tvAfterLesson.setText(object.getClassEndingRate() + "%");
                tvClassEvaluationNum.setText(object.getStudentGrade());
                scoreClassEvaluation.setText(object.getStudentGrade());
                //教学风格
                if (!TextUtils.isEmpty(object.getTeachingStyle())) {
                    // Each text section is hidden when its field is empty.
                    teachingStyleCl.setVisibility(View.VISIBLE);
                    TeachingStyleTv.setText(object.getTeachingStyle());
                } else {
                    teachingStyleCl.setVisibility(View.GONE);
                }
                //证书
                if (object.getCertificateList() != null && object.getCertificateList().size() > 0 && object.getIsShowCertificate() == 0) {
                    // Certificates are shown only for a non-empty list when isShowCertificate is
                    // 0.
                    certificateCl.setVisibility(View.VISIBLE);
                    teacherCertificateImageAdapter.setDatas(object.getCertificateList());
                } else {
                    certificateCl.setVisibility(View.GONE);
                }
                //擅长
                if (object.getGoodAt() != null && object.getGoodAt().size() > 0 && getGoodAtList(object.getGoodAt()).size() > 0) {
                    // Shown only if at least one good-at entry has subjects; getGoodAtList runs
                    // twice, once for the check and once for the adapter.
                    goodAtCl.setVisibility(View.VISIBLE);
                    teacherGoodAtAdapter.setDatas(getGoodAtList(object.getGoodAt()));
                } else {
                    goodAtCl.setVisibility(View.GONE);
                }
                //老师简介
                if (!TextUtils.isEmpty(object.getTeacherDesc())) {
                    teacherDetailsCl.setVisibility(View.VISIBLE);
                    teacherDetailsTv.setText(object.getTeacherDesc());

                } else {
                    teacherDetailsCl.setVisibility(View.GONE);
                }
                //获奖
                getCotent(object.getAwardDesc(), theWinningTv, theWinningCl);
                //演出经历
                getCotent(object.getPerformDesc(), thePerformanceTv, thePerformanceCl);
                //老师级别
                if (!TextUtils.isEmpty(object.getSubsidyName())) {
                    // The rate row needs a subsidy name. For "尊享", the integer part of the
                    // coefficient is enlarged inside the actual-rate label, and only if the label
                    // contains it; otherwise teacherRate is not set.
                    teacherRatell.setVisibility(View.VISIBLE);
                    teacherTypeTv.setText(object.getSubsidyName());
                    if (object.getSubsidyName().equals("尊享")) {
                        String integral = AppStrUtil.getIntegral(object.getActualRatioCoefficient());
                        if (object.getActualRatioLable().contains(integral)) {
                            KeyWordUtil.keyWordSizeStyle(teacherRate, object.getActualRatioLable(), integral);
                        }
                    } else {
                        teacherRate.setText(object.getActualRatioLable());
                    }
                    // The normal rate is shown in parentheses and struck through as the original
                    // rate; it is hidden when empty.
                    if (!TextUtils.isEmpty(object.getNormalRatioLable())) {
                        promotionRate.setVisibility(View.VISIBLE);
                        promotionRate.setText("(" + object.getNormalRatioLable() + ")");
                        KeyWordUtil.keyWordStrikethrough(promotionRate, promotionRate.getText().toString(), object.getNormalRatioLable());
                    } else {
                        promotionRate.setVisibility(View.GONE);
                    }
                } else {
                    teacherRatell.setVisibility(View.GONE);
                }

                // A focus-list entry with a non-zero fixed-button flag swaps the single booking
                // bar for the fixed-lesson and temporary-lesson buttons; every other case keeps
                // appointmenll and fills its rate text.
                if (mTeacherDetailsBean.getIsShowFixedButton() != 0 && isFocusList == 1) {
                    appointmenll.setVisibility(View.GONE);
                    appointmenG.setVisibility(View.VISIBLE);
                    appointmenl.setVisibility(View.VISIBLE);
                } else {
                    // For teacherTitleType 1, the rate text is hidden and the bar gets 17 dp
                    // vertical padding instead.
                    if (object.getTeacherTitleType() != 1) {
                        if ("尊享".equals(object.getSubsidyName())) {
                            appointmenContent.setText(object.getSubsidyName() + object.getActualRatioLable());
                        } else {
                            // The actual rate is followed by the normal rate in full-width
                            // parentheses with the normal part struck through; without a normal
                            // rate only the actual label is shown.
                            String ratio = object.getActualRatioLable() + "（" + object.getNormalRatioLable() + "）";
                            if (!TextUtils.isEmpty(object.getNormalRatioLable())) {
                                KeyWordUtil.keyWordStrikethrough(appointmenContent, ratio, object.getNormalRatioLable());
                            } else {
                                appointmenContent.setText(object.getActualRatioLable());
                            }
                        }
                    } else {
                        appointmenContent.setVisibility(View.GONE);
                        appointmenll.setPadding(0, AppUtil.dip2px(mContext, 17), 0, AppUtil.dip2px(mContext, 17));
                    }
                }
                //关注按钮
                tvFocus.setBackgroundResource(object.getFollow() == 0 ? R.drawable.bg_appointment : R.drawable.bg_focus_off);
                // Same follow-button styling as in tvFocus's success callback: not followed shows
                // the add icon on the appointment background, and followed shows the grey off
                // style.
                tvFocus.setText(object.getFollow() == 0 ? "关注" : "已关注");
                if (mTeacherDetailsBean.getFollow() == 0)
                    AppViewUtil.setTextViewDrawable(mContext, tvFocus, R.mipmap.ic_focus_add, 0);
                else {
                    AppViewUtil.setTextViewDrawable(mContext, tvFocus, 0, 4);
                }
                tvFocus.setTextColor(object.getFollow() == 0 ? Color.parseColor("#FFFFFF") : Color.parseColor("#9B9B9B"));
                //老师头像
                GlideImageLoader.display(TeacherDetailsActivity.this, headCiv, object.getHeadIcon(), R.mipmap.ic_teacher_icon);

                //老师简介，风格，经历，奖励计算行数
                teacherDetailsTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        AppLogUtil.d("介绍长度" + teacherDetailsTv.getLineCount());
                        // The line count is only known after layout, so this one-shot listener
                        // checks it then. More than 3 lines clamps the text to 3 with an ending
                        // ellipsis and shows the toggle, matching the initial true state of
                        // isOpneTeacherD.
                        TD_on_up.setVisibility(teacherDetailsTv.getLineCount() <= 3 ? View.GONE : View.VISIBLE);
                        if (teacherDetailsTv.getLineCount() > 3) {
                            teacherDetailsTv.setMaxLines(3);
                            teacherDetailsTv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                        }
                        // Removed after the first pass so later layouts, such as expanding, do not
                        // clamp the text again.
                        teacherDetailsTv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
                TeachingStyleTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        AppLogUtil.d("风格长度" + TeachingStyleTv.getLineCount());
                        teachingStyle_on_up.setVisibility(TeachingStyleTv.getLineCount() <= 3 ? View.GONE : View.VISIBLE);
                        if (TeachingStyleTv.getLineCount() > 3) {
                            TeachingStyleTv.setMaxLines(3);
                            TeachingStyleTv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                        }
                        TeachingStyleTv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
                thePerformanceTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        AppLogUtil.d("经历长度" + thePerformanceTv.getLineCount());
                        thePerformance_on_up.setVisibility(thePerformanceTv.getLineCount() <= 3 ? View.GONE : View.VISIBLE);
                        if (thePerformanceTv.getLineCount() > 3) {
                            thePerformanceTv.setMaxLines(3);
                            thePerformanceTv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                        }
                        thePerformanceTv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
                theWinningTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        AppLogUtil.d("奖励长度" + theWinningTv.getLineCount());
                        theWinning_on_up.setVisibility(theWinningTv.getLineCount() <= 3 ? View.GONE : View.VISIBLE);

                        if (theWinningTv.getLineCount() > 3) {
                            theWinningTv.setMaxLines(3);
                            theWinningTv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                        }
                        theWinningTv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
                //擅长收起展开
                goodAtRv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Runs once after layout. If the adapter never created tagView, nothing is
                        // measured, both heights stay 0 and the toggle keeps its layout
                        // visibility.
                        if (teacherGoodAtAdapter.tagView != null) {
                            openGoogAt = goodAtRv.getHeight() - 15;
                            // Example: a full height of 400 px and a row height of 60 px give
                            // openGoogAt = 385 and closeGoodAt = (60 + 15) * 3 = 225, so the list
                            // collapses to 225 and the toggle stays; a full height of 200 (185)
                            // would hide the toggle instead.
                            closeGoodAt = (teacherGoodAtAdapter.tagView.getHeight() + 15) * 3;
                            if (openGoogAt > closeGoodAt) {
                                goodAtRv.getLayoutParams().height = closeGoodAt;
                                goodAtRv.requestLayout();
                            } else {
                                goodAt_on_up.setVisibility(View.GONE);
                            }
                        }

                        // The comment requests start from this one-shot listener, so they run once
                        // per successful load after the page has been laid out.
                        getStudentCommentList();
                        getCommentAggretationList();
                        goodAtRv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }

            @Override
            public void error(String msg) {
                // Only the error panel is shown; its button calls loadData again.
                clError.setVisibility(View.VISIBLE);
                cancelProgressDialog();
            }
        });
    }

    /**
     * Filled with one tag per dynamic comment tag and capped at two rows of height.
     */
    private TagsLayout tagsClassEvaluation;
    /**
     * Two-row height cap for the comment tags, measured from the first tag: (height + 25) * 2;
     * stays 0 until that tag is laid out.
     */
    int tagMrHight = 0;

    /**
     * Requests the comment summary for this teacher and instrument, then shows the evaluation
     * section, comment count and tags, or removes the section and its tab when no student has
     * commented.
     */
    private void getCommentAggretationList() {
        HashMap map = new HashMap();
        map.put("teacherId", appointmentClassDetailsBean.getTeacherId());
        map.put("instrumentId", instrumentType);
        appointmentClassPresenter.getCommentAggretation(map, new IBaseModel<CommentAggretationBean>() {
            @Override
            public void succeed(CommentAggretationBean object) {
                // With zero commenting students, the section, the evaluation tab and the intro
                // underline are hidden; the scroll listener then never switches tabs because the
                // section is not visible.
                if (object.getStudentCount() == 0) {
                    classEvaluationNextiv.setVisibility(View.GONE);
                    classEvaluationCl.setVisibility(View.GONE);
                    ll_pj.setVisibility(View.GONE);
                    teacherD_line.setVisibility(View.GONE);
                } else {
                    classEvaluationCl.setVisibility(View.VISIBLE);
                    numClassEvaluation.setText(object.getStudentCount() + "人评论");
                    for (int i = 0; i < object.getDynamicTagInfos().size(); i++) {

                        TextView textView = new TextView(TeacherDetailsActivity.this);
                        // Each tag reads "name(count)", e.g. a tag with count 12 shows "name(12)".
                        textView.setText(object.getDynamicTagInfos().get(i).getTagName() + "(" + object.getDynamicTagInfos().get(i).getTagCount() + ")");
                        textView.setTextColor(Color.parseColor("#4A4A4A"));
                        textView.setBackgroundResource(R.drawable.tag_default_teacher_evalution);
                        textView.setGravity(Gravity.CENTER);
                        textView.setTextSize(12f);
                        textView.setPadding(AppUtil.dip2px(mContext, 10), AppUtil.dip2px(mContext, 5), AppUtil.dip2px(mContext, 10), AppUtil.dip2px(mContext, 6));
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        tagsClassEvaluation.addView(textView, params);
                        // Only the first tag is measured, on the assumption that all tags share
                        // one height.
                        if (i == 0)
                            textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    // Example: a tag 70 px high gives a cap of (70 + 25) * 2 = 190
                                    // px.
                                    tagMrHight = (textView.getHeight() + 25) * 2;
                                    textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }
                            });
                    }
                    // After the tag container is laid out, any height above tagMrHight is cut to
                    // it, so only about two rows show.
                    tagsClassEvaluation.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //评价标签最多显示两行
                            if (tagsClassEvaluation.getHeight() > tagMrHight) {
                                tagsClassEvaluation.getLayoutParams().height = tagMrHight;
                                tagsClassEvaluation.requestLayout();
                            }
                            tagsClassEvaluation.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });

                }
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    /**
     * 0 when the intro tab is highlighted and 1 when the evaluation tab is; only checkTabBarType
     * writes it.
     */
    int isTeacherDetail = 0;

    /**
     * Loads the first page of three comments into the list, then measures where the evaluation
     * section sits for tab syncing.
     */
    private void getStudentCommentList() {
        HashMap map = new HashMap();
        map.put("teacherId", appointmentClassDetailsBean.getTeacherId());
        map.put("instrumentId", instrumentType);
        map.put("pageNo", "1");
        map.put("pageSize", "3");
        appointmentClassPresenter.getStudentComment(map, new IBaseModel<EvaluationTeacherBean>() {
            @Override
            public void succeed(EvaluationTeacherBean object) {
                evaluationTeacherListAdapter.setDatas(object.getComments());
                // After the new comments are laid out, the page scrolls back to the top and the
                // intro tab is selected, so the measured window position is taken from the top of
                // the page.
                classEvaluationCl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        scrollView.scrollTo(0, 0);
                        checkTabBarType(0);
                        int[] location = new int[2];
                        classEvaluationCl.getLocationInWindow(location);
                        // The offset subtracts the title bar height and 48 dp. Example: window y
                        // 1500, title bar 150 px and 48 dp = 144 px at density 3 give
                        // classEvaluationTop = 1206.
                        classEvaluationTop = location[1] - (titleBarView.getHeight() +
                                AppUtil.dip2px(mContext, 48));
                        AppLogUtil.d(classEvaluationTop + "上课评价位置" + classEvaluationCl.getTop());
                        classEvaluationCl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });


            }

            @Override
            public void error(String msg) {

            }
        });
    }

    /**
     * 获取内容
     *
     * @param list
     * @param textView
     */
    private void getCotent(List<String> list, TextView textView, View view) {
        // Shows the list only when it is non-empty and its first item is not empty; the list
        // itself must be non-null. Otherwise both the text and its container are hidden.
        if (list.size() > 0 && !list.get(0).equals("")) {
            SpannableString spannableString = new SpannableString(listToString(list));
            // A hanging indent of 0 dp for first lines and 30 dp for wrapped lines, so wrapped
            // text lines up after the bullet.
            spannableString.setSpan(new LeadingMarginSpan.Standard(0, UIUtils.dp2px(30f)), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            textView.setText(spannableString);
        } else {
            textView.setVisibility(View.GONE);
            view.setVisibility(View.GONE);

        }
    }

    /**
     * 将列表拼接成每项以圆点开头的多行文本
     */
    private String listToString(List<String> list) {
        // Example: ["A", "B"] gives "•  A\n•  B"; an empty list gives "" and null gives null.
        if (list == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        boolean first = true;
        //第一个前面不拼接换行
        for (String string : list) {
            if (first) {
                first = false;
                result.append("•  ");
            } else {
                result.append("\n" + "•  ");
            }
            result.append(string);
        }
        return result.toString();
    }


    /**
     * @Description 收起展开
     */
    private void openOrClose(boolean openClose, final TextView itemTv, TextView tvClose) {
        // True puts the section in its collapsed state: the label offers expanding and the text is
        // cut to 3 lines with an ending ellipsis; false removes the line limit.
        tvClose.setText(openClose ? "展开" : "收起");
        AppViewUtil.setTextViewDrawable(mContext, tvClose, openClose ? R.mipmap.ic_zhankai : R.mipmap.ic_shouqi, 2);
        if (openClose) {
            itemTv.setMaxLines(3);
            itemTv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        } else {
            itemTv.setMaxLines(Integer.MAX_VALUE);
        }


    }

    /**
     * 根据VP类型改变按钮样式
     *
     * @param checkVp
     */
    private void checkVpType(int checkVp) {
        // 0 highlights the video button with the white text and first play icon; any other value
        // highlights the photo button and swaps the play icon.
        if (checkVp == 0) {
            videoCheck.setBackgroundResource(R.drawable.bg_teacher_video_photo);
            photoCheck.setBackgroundResource(R.drawable.bg_teacher_video_photo_nocheck);
            videoCheck.setTextColor(Color.WHITE);
            photoCheck.setTextColor(Color.parseColor("#4A4A4A"));
            AppViewUtil.setTextViewDrawable(mContext, videoCheck, R.mipmap.ic_bofang1, 0);

        } else {
            videoCheck.setBackgroundResource(R.drawable.bg_teacher_video_photo_nocheck);
            photoCheck.setBackgroundResource(R.drawable.bg_teacher_video_photo);
            videoCheck.setTextColor(Color.parseColor("#4A4A4A"));
            photoCheck.setTextColor(Color.WHITE);
            AppViewUtil.setTextViewDrawable(mContext, videoCheck, R.mipmap.ic_bofang2, 0);

        }


    }

    /**
     * 设置老师简介 上课评价切换
     *
     * @param type is 0 老师简介 is 1 上课评价
     */
    private void checkTabBarType(int type) {
        isTeacherDetail = type;
        // Any value other than 1 is treated as the intro tab.
        if (type == 1) {
            teacherD_line.setVisibility(View.GONE);
            pj_line.setVisibility(View.VISIBLE);
            tv_teacherD.setTextColor(Color.parseColor("#9B9B9B"));
            tv_pj.setTextColor(Color.parseColor("#4A4A4A"));
            AppViewUtil.fontText(tv_pj);
            AppViewUtil.normalText(tv_teacherD);
            tv_teacherD.setTextSize(13f);
            tv_pj.setTextSize(17f);
        } else {
            // The intro underline returns only while the evaluation section is visible, so it
            // stays hidden when there are no comments.
            if (classEvaluationCl.getVisibility() == View.VISIBLE)
                teacherD_line.setVisibility(View.VISIBLE);
            pj_line.setVisibility(View.GONE);
            tv_teacherD.setTextColor(Color.parseColor("#4A4A4A"));
            tv_pj.setTextColor(Color.parseColor("#9B9B9B"));
            AppViewUtil.normalText(tv_pj);
            AppViewUtil.fontText(tv_teacherD);
            tv_teacherD.setTextSize(17f);
            tv_pj.setTextSize(13f);
        }
    }

    /**
     * 老师擅长过滤
     */
    private List<TeacherInfoBean.GoodAtBean> getGoodAtList(List<TeacherInfoBean.GoodAtBean> list) {
        // Keeps, in their original order, the good-at entries whose subject list is non-empty;
        // each entry must have a non-null subject list.
        List<TeacherInfoBean.GoodAtBean> goodAtList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSubjectList().size() > 0)
                goodAtList.add(list.get(i));
        }
        return goodAtList;
    }

    /**
     * Event-bus subscriber for the "appointment_confirm" tag; it closes this screen and ignores
     * the message.
     */
    @Subscriber(tag = "appointment_confirm")
    public void finishThis(String message) {
        finishActivity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2008 carries the image index the viewer ended on, and data is read without a
        // null check.
        if (resultCode == 2008) {
            int index = data.getIntExtra("index", 0);
            // With a video, the snapshot takes page 0, so the pager position is index + 1; e.g.
            // index 2 scrolls to position 3.
            photoRv.scrollToPosition(teacherPhotoVPAdapter.isVideo == 1 ? index + 1 : index);
        }

    }
}
