/*
 * Shows the detail screen for one booked class and drives its "enter classroom" button from a
 * ticking clock. The class is loaded through CouresDetailPresenter using the "classId" intent
 * extra. Each result fills the header, is stored in studentCourseListBeanStarted and is pushed
 * into the music fragment; the "peilian" business line also gets a notes fragment. A one-second
 * SubscribeTimeManage listener adds elapsed ticks (nounTime) to the server's timeNow, and
 * resetHandler turns that time into status and isAllow, which the button's click handler reads.
 * Sync callbacks and onRestart reload after a one-second delay, and download callbacks record
 * finished demo videos in the local video database.
 */
package com.renratra.pnlclass.pnlclass_student.view.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.AppointmentClassDetailsBean;
import com.renratra.pnlclass.pnlclass_student.bean.CancelAbnormalClassBean;
import com.renratra.pnlclass.pnlclass_student.bean.CheckeAbnormalClassBean;
import com.renratra.pnlclass.pnlclass_student.bean.CouresDetailBean;
import com.renratra.pnlclass.pnlclass_student.bean.LastMusicBean;
import com.renratra.pnlclass.pnlclass_student.bean.ListBean;
import com.renratra.pnlclass.pnlclass_student.bean.MusicItemBean;
import com.renratra.pnlclass.pnlclass_student.bean.PreferenceStatusBean;
import com.renratra.pnlclass.pnlclass_student.bean.UserBean;
import com.renratra.pnlclass.pnlclass_student.bean.detail_class.CourseListBean;
import com.renratra.pnlclass.pnlclass_student.bean.detail_class.LastClassListBean;
import com.renratra.pnlclass.pnlclass_student.bean.detail_class.MusicSortBean;
import com.renratra.pnlclass.pnlclass_student.model.StudentModel;
import com.renratra.pnlclass.pnlclass_student.model.pre_classroom.AppModel;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.CallPhoneUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.ConClickUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.KeyWordUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFileImpl;
import com.renratra.pnlclass.pnlclass_student.other.common.file.GetFileSize;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.time.SubscribeTimeManage;
import com.renratra.pnlclass.pnlclass_student.other.constants.AppFileConstants;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;
import com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.entity.VideoInfoBean;
import com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.management.DaoUtils;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.utils.LanguageUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.LogDownloadListener;
import com.renratra.pnlclass.pnlclass_student.other.widget.ShadowLayout;
import com.renratra.pnlclass.pnlclass_student.other.widget.SwipeRefreshView;
import com.renratra.pnlclass.pnlclass_student.other.widget.ToastUtils;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.MusicListDialogView;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.PreferencesDialog;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.iDialog.IDialogOperate;
import com.renratra.pnlclass.pnlclass_student.presenter.CouresDetailPresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.class_pld.StudentRecordDetailH5Activity;
import com.renratra.pnlclass.pnlclass_student.view.fragment.CourseMusicsFragment;
import com.renratra.pnlclass.pnlclass_student.view.fragment.CourseNotesFragment;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.CourseRequireActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.subscribe_course.ChooseTeacherActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.ICouresDetailView;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;
import com.renratra.pnlclass.pnlclass_student.view.iview.ISyncCouresView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the presenter's view (ICouresDetailView), receives sync results (ISyncCouresView) and
 * the two dialog choices (IDialogOperate), and is the finish listener for LogDownloadListener.
 */
public class CourseDetailActivity extends AppBaseActivity implements ICouresDetailView, ISyncCouresView, IDialogOperate, LogDownloadListener.OnDownloadFinishListener {

    private ImageView titleImg, haderImg, btn_back;
    private TextView tvClassType, dataName, classType, classCon, tvTime, tvTeacher, tv_Music, tv_remarks;
    private SwipeRefreshView srl;
    private ShadowLayout slEnterRoom;
    private TextView tvEnterRoom;
    /**
     * Holds "1" until showCouresDetail replaces it with the loaded instrument id as a string;
     * onSure forwards it to CourseRequireActivity.
     */
    private String instrumentId = "1";
    /**
     * Set from the intent in initEventData and null when the extra is missing; getCourseData skips
     * its delayed fetch in that case.
     */
    public String classId = "";
    /**
     * Written by resetHandler on each tick; for status 1 the enter-room click only starts entering
     * the room while this is true.
     */
    private boolean isAllow = false;
    /**
     * Latest detail from showCouresDetail, null until the first successful load; the click
     * handlers treat null as "class over or cancelled" and stop there.
     */
    private CouresDetailBean studentCourseListBeanStarted;
    public CouresDetailPresenter couresDetailPresenter;

    private ViewPager viewpager;

    private View view_Music, view_remarks;

    /**
     * Starts at -1; syncMusicSuccess sets it to 0 and syncRequireSuccess sets it to 1 before
     * reloading.
     */
    private int syncType = -1;
    /**
     * Built once in initView and reused by showLastMusic and showLastClassList, each of which
     * refills it from the shared musicItemBeans list.
     */
    private MusicListDialogView dialogView;
    private MusicListDialogView.Builder builder;

    /**
     * The three app bar positions; the offset listener restyles the title bar only when the
     * position changes, so repeated callbacks within one position do nothing.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED, // expanded
        COLLAPSED, // collapsed
        INTERNEDIATE // in between
    }

    /**
     * Null until the first offset callback, so that first callback applies a style whatever the
     * offset; an in-between first offset gets the transparent look.
     */
    private CollapsingToolbarLayoutState state; // tracks whether the toolbar is expanded or collapsed

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        // Initializes the video database helper that GetDemoVideo and GetDemoVideoNew query and
        // downloadFinish writes to.
        DaoUtils.init(UIApplication.getInstance().getApplicationContext());
    }

    @Override
    public void initView() {
        // Creates the music list dialog once; later callbacks only show it and replace its data.
        builder = new MusicListDialogView.Builder(CourseDetailActivity.this);
        dialogView = builder.create();
        // Both GetDemoVideo methods pass this listener to StudentModel.VideoDownload; because of
        // the finish callback set on the next line, each download result arrives in
        // downloadFinish.
        listener = new LogDownloadListener(this);
        listener.setOnDownloadFinishListener(this);

        srl = findViewById(R.id.srl);
        classType = findViewById(R.id.classType);
        classCon = findViewById(R.id.classCon);
        btn_back = findViewById(R.id.btn_back);
        slEnterRoom = findViewById(R.id.slEnterRoom);
        tvEnterRoom = findViewById(R.id.tvEnterRoom);
        tvClassType = findViewById(R.id.tvClassType);
        tvTime = findViewById(R.id.tvTime);
        haderImg = findViewById(R.id.haderImg);
        tvTeacher = findViewById(R.id.tvTeacher);
        dataName = findViewById(R.id.dataName);
        viewpager = findViewById(R.id.viewpager);
        tv_Music = findViewById(R.id.tv_Music);
        tv_remarks = findViewById(R.id.tv_remarks);
        view_Music = findViewById(R.id.view_Music);
        view_remarks = findViewById(R.id.view_remarks);
        TextView titleTv = findViewById(R.id.user_name);//title
        titleImg = findViewById(R.id.titleImg);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleImg.getLayoutParams();
        // Cover height is 0.528 of the screen width, truncated to int; for example, a 1080 px wide
        // screen gives 570 px (570.24 truncated).
        layoutParams.height = (int) (AppUtil.getScreenWidth(this) * 0.528);
        titleImg.setLayoutParams(layoutParams);
        AppBarLayout appBarLayout = findViewById(R.id.bar_out);
        // derive the toolbar state from the scroll offset
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means fully expanded: title text hidden, white back arrow,
                // transparent status bar with light icons.
                if (verticalOffset == 0) {
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        titleTv.setTextColor(Color.TRANSPARENT);
                        btn_back.setImageResource(R.mipmap.ic_nav_back_w);
                        ImmersionBar.with(CourseDetailActivity.this).transparentStatusBar().statusBarDarkFont(false).init();
                        state = CollapsingToolbarLayoutState.EXPANDED;
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        titleTv.setTextColor(Color.BLACK);
                        btn_back.setImageResource(R.mipmap.ic_nav_back_b);
                        ImmersionBar.with(CourseDetailActivity.this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
                        state = CollapsingToolbarLayoutState.COLLAPSED;
                    }
                } else {
                    // In between, the look of the previous position is kept: coming from COLLAPSED
                    // keeps the dark style, and coming from EXPANDED or null keeps the transparent
                    // one, so the visible switch happens only at the two ends.
                    if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        if (state == CollapsingToolbarLayoutState.COLLAPSED) {
                            titleTv.setTextColor(Color.BLACK);
                            btn_back.setImageResource(R.mipmap.ic_nav_back_b);
                            ImmersionBar.with(CourseDetailActivity.this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
                        } else {
                            titleTv.setTextColor(Color.TRANSPARENT);
                            btn_back.setImageResource(R.mipmap.ic_nav_back_w);
                            ImmersionBar.with(CourseDetailActivity.this).transparentStatusBar().statusBarDarkFont(false).init();
                        }
                        state = CollapsingToolbarLayoutState.INTERNEDIATE;
                    }
                }
                // Pull-to-refresh is enabled only at offset 0 or more, meaning fully expanded, so
                // a downward drag on a collapsed bar expands it instead of starting a refresh.
                if (verticalOffset >= 0) {
                    srl.setEnabled(true);
                } else {
                    srl.setEnabled(false);
                }
            }
        });
        musicTitleTv = findViewById(R.id.musicTitleTv);
        // Must match the pager built in bindEvent: only "peilian" gets the notes fragment at index
        // 1, so only there are the music and notes tab headers shown, in place of the single
        // title.
        if (UIApplication.getInstance().businessLine.equals("peilian")) {
            musicTitleTv.setVisibility(View.GONE);
            findViewById(R.id.out_remarks).setVisibility(View.VISIBLE);
            findViewById(R.id.out_Music).setVisibility(View.VISIBLE);
        } else {
            musicTitleTv.setVisibility(View.VISIBLE);
            findViewById(R.id.out_remarks).setVisibility(View.GONE);
            findViewById(R.id.out_Music).setVisibility(View.GONE);
        }
    }


    private TextView musicTitleTv;

    @Override
    public void initEventData() {
        // The presenter must be created here before loadData or the refresh listener calls
        // getMCouresDetail on it.
        classId = getIntent().getStringExtra("classId");
        couresDetailPresenter = new CouresDetailPresenter(this);
    }


    @Override
    public void bindEvent() {
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        // switch to the music tab
        findViewById(R.id.out_Music).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(0);
            }
        });
        // switch to the notes tab
        findViewById(R.id.out_remarks).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(1);
            }
        });
        // Acts on the status that resetHandler wrote on the last tick: 0 and 3 do nothing, 1
        // enters the room only if isAllow is true, and 2 opens the H5 class record page, which
        // does not check isAllow.
        slEnterRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Entering (status 1) is guarded by studentEnterRoom's own fast-click check.
                if (status != 1 && ConClickUtil.isFastClick()) {
                    return;
                }
                // Null means no detail has loaded, so a fixed message is shown instead of acting
                // on stale or missing data.
                if (studentCourseListBeanStarted == null) {
                    showDialogToast("\u6b64\u8282\u8bfe\u7ed3\u675f\u6216\u5df2\u53d6\u6d88");
                    return;
                }
                if (status != 0) {
                    if (status == 1) {
                        // the classroom can be entered
                        if (isAllow) {
                            // The cancelable progress dialog stays up while AppModel enters the
                            // room with the loaded class id and the value 1, and it gets this
                            // activity as the callback target.
                            showProgressDialogCancel(getString(R.string.loading_class));
                            AppModel.getInstance(CourseDetailActivity.this).studentEnterRoom(studentCourseListBeanStarted.getClassId(), 1, CourseDetailActivity.this);
                        }
                    } else if (status == 2) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", studentCourseListBeanStarted.getH5RecordUrl());
                        bundle.putString("isExClass", "0");
                        // Request code 3003 is not examined on return; onActivityResult reacts
                        // only to result code 2032.
                        launcherResult(3003, mContext, StudentRecordDetailH5Activity.class, bundle);
                    } else if (status == 3) {
                    }
                }
            }
        });
        // A refresh reloads only the detail; showCouresDetail then stops the spinner and requests
        // the course list again.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                couresDetailPresenter.getMCouresDetail(classId);
            }
        });

        // The music fragment always sits at index 0, and the notes fragment is added at index 1
        // only for "peilian".
        fragmentList = new ArrayList<>();
        courseMusicsFragment = new CourseMusicsFragment();
        fragmentList.add(courseMusicsFragment);
        if (UIApplication.getInstance().businessLine.equals("peilian")) {
            courseNotesFragment = new CourseNotesFragment();
            fragmentList.add(courseNotesFragment);
        }
        // Setting the offscreen limit to the page count keeps every page attached, so the setData
        // calls in onPageSelected and showCouresDetail reach fragments that already exist.
        viewpager.setOffscreenPageLimit(fragmentList.size());
        // The adapter hands out the prebuilt instances and returns empty titles, because the tab
        // headers are separate views styled in onPageSelected.
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "";
            }
        });
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        // The upload-music button is hidden when getCourseList found rows
                        // (canMusicData true) and shown otherwise; page 1 hides it
                        // unconditionally.
                        findViewById(R.id.btn_up_music).setVisibility(canMusicData ? View.GONE : View.VISIBLE);
                        if (studentCourseListBeanStarted != null) {
                            // The selected fragment receives the current detail only if one has
                            // loaded; before that the page keeps whatever it showed.
                            courseMusicsFragment.setData(studentCourseListBeanStarted);
                        }
                        tv_Music.setTextColor(Color.parseColor("#333333"));
                        tv_remarks.setTextColor(Color.parseColor("#9B9B9B"));
                        view_remarks.setVisibility(View.INVISIBLE);
                        view_Music.setVisibility(View.VISIBLE);
                        tv_Music.getPaint().setFakeBoldText(true);
                        tv_remarks.getPaint().setFakeBoldText(false);
                        break;
                    case 1:
                        if (studentCourseListBeanStarted != null) {
                            // courseNotesFragment is created only for "peilian", which is also the
                            // only case with a page 1 to select.
                            courseNotesFragment.setData(studentCourseListBeanStarted);
                        }
                        tv_Music.setTextColor(Color.parseColor("#9B9B9B"));
                        tv_remarks.setTextColor(Color.parseColor("#333333"));
                        tv_remarks.getPaint().setFakeBoldText(true);
                        tv_Music.getPaint().setFakeBoldText(false);
                        view_remarks.setVisibility(View.VISIBLE);
                        view_Music.setVisibility(View.INVISIBLE);
                        findViewById(R.id.btn_up_music).setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Opens on the music page.
        viewpager.setCurrentItem(0);
        findViewById(R.id.btn_up_music).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delegates the upload button to the music fragment's book list flow when that
                // fragment exists.
                if (courseMusicsFragment != null) {
                    courseMusicsFragment.goMusicBookList();
                }
            }
        });
    }

    /**
     * Turns course rows into sort entries numbered 1..n in list order, copying each row's ids,
     * type and names and stamping the current user's uid; for example, three rows give sorts 1, 2
     * and 3. Integer.parseInt throws NumberFormatException if the uid is not numeric.
     */
    private List<MusicSortBean.MusicScoreBean> getSortListBean(List<CourseListBean.RowsBean> rowsBeans) {
        List<MusicSortBean.MusicScoreBean> musicScore = new ArrayList<>();
        for (int i = 0; i < rowsBeans.size(); i++) {
            MusicSortBean.MusicScoreBean musicScoreBean = new MusicSortBean.MusicScoreBean();
            musicScoreBean.setSort(i + 1);
            musicScoreBean.setClassId(rowsBeans.get(i).getClassId());
            musicScoreBean.setCourseId(rowsBeans.get(i).getCourseId());
            musicScoreBean.setCourseName(rowsBeans.get(i).getCourseName());
            musicScoreBean.setCourseType(rowsBeans.get(i).getCourseType());
            musicScoreBean.setName(rowsBeans.get(i).getName());
            musicScoreBean.setStudentId(Integer.parseInt(UserInfoUtil.getUserInfo(this).getUid()));
            musicScore.add(musicScoreBean);
        }
        return musicScore;
    }

    @Override
    public void loadData() {
        // Shows a loading dialog, requests the detail (whose callback closes the dialog), checks
        // the preference survey and registers the one-second timer listener; the cancel flow in
        // onClickAbnormalClass calls this again to reload.
        showProgressDialog(getString(R.string.loading));
        couresDetailPresenter.getMCouresDetail(classId);

        isgetPreferenceStatus();

        startTime();

    }

    /**
     * The preference status is requested only when a user is stored, their isUserPrefer is 1 and
     * the saved int "preferStatus" equals 1; a null user or any other value skips the request.
     */
    private void isgetPreferenceStatus() {
        UserBean userBean = UserInfoUtil.getUserInfo(this);
        if (userBean != null) {
            // isUserPrefer: whether the user takes part in the first-class preference survey, 1 = yes
            if (userBean.getIsUserPrefer() == 1) {
                int prefer = AppConfigFileImpl.getIntParams(mContext, "preferStatus");
                if (prefer == 1) {
                    couresDetailPresenter.getPreferenceStatus();
                }
            }
        }
    }

    /**
     * Shows the loading dialog right away, and the detail fetch follows one second later if both
     * the presenter and classId are set; the sync callbacks and onRestart use this path.
     */
    public void getCourseData() {
        showProgressDialog(getString(R.string.loading));
        if (couresDetailPresenter != null) {
            if (classId != null) {
                // A Handler created on this thread posts the fetch to run 1000 ms later on the
                // same looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        couresDetailPresenter.getMCouresDetail(classId);
                    }
                }, 1000);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child screen returning result code 2032 makes this screen pass 2032 on to its own
        // caller, with "listOrDetail" set to "finish", and then close.
        if (resultCode == 2032) {
            Intent intent = new Intent();
            intent.putExtra("listOrDetail", "finish");
            setResult(2032, intent);
            finishActivity();
        }
    }

    @Override
    public void showCouresDetail(CouresDetailBean studentCourseListBean) {
        srl.setRefreshing(false);
        cancelProgressDialog();
        if (studentCourseListBean != null) {
            couresDetailPresenter.getCourseList(classId);
            studentCourseListBeanStarted = studentCourseListBean;
            tvClassType.setText(studentCourseListBean.getClassName());
            // The bean's timeNow is the new base time, so the tick count restarts; with timeNow
            // 5000, three ticks later resetHandler works with 5003.
            nounTime = 0;

            AppLogUtil.d("\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014Start\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014" + studentCourseListBean.getClassStart());
            AppLogUtil.d("\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014End\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014" + studentCourseListBean.getClassEnd());
            AppLogUtil.d("\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014TimeNow\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014" + studentCourseListBean.getTimeNow());

            // Chinese locale shows month-day, a weekday and the start time built from classStart;
            // other locales pass classStart times 1000 to the English formatter, so classStart is
            // in seconds.
            if (LanguageUtil.getCurrentLocale() == Locale.CHINESE) {
                String time = AppDateUtil.getStringByFormat(studentCourseListBean.getClassStart(), AppDateUtil.dateFormatMD1);
                String dayOfWeek = AppDateUtil.dayForWeek(studentCourseListBean.getClassStart());
                String startTime = AppDateUtil.getStringByFormat(studentCourseListBean.getClassStart(), AppDateUtil.dateFormatHM);
                String endTime = AppDateUtil.getStringByFormat(studentCourseListBean.getClassEnd(), AppDateUtil.dateFormatHM);
                tvTime.setText(time + " \u5468" + dayOfWeek + " " + startTime);
            } else {
                tvTime.setText(AppDateUtil.getEnglishTime(studentCourseListBean.getClassStart() * 1000, AppDateUtil.enFormat));
            }

            // teacher avatar
            GlideImageLoader.displayNoCache(getApplication(), haderImg, studentCourseListBean.getHeadIcon(), R.mipmap.ic_teacher_icon);

            dataName.setText(studentCourseListBean.getCourseTime());
            // A non-empty isErrorClass other than "0" marks an abnormal class, and the teacher
            // line then shows the error reason instead of the teacher's nickname.
            if (!TextUtils.isEmpty(studentCourseListBeanStarted.getIsErrorClass()) && !"0".equals(studentCourseListBeanStarted.getIsErrorClass())) {
                tvTeacher.setText(studentCourseListBeanStarted.getErrorReason());
            } else {
                tvTeacher.setText(studentCourseListBeanStarted.getTeacherNick());
            }

            // The instrument id is kept as a string for the Bundle built in onSure.
            instrumentId = "" + studentCourseListBean.getInstrumentId();

            if (studentCourseListBeanStarted != null) {
                // Every successful load updates the music fragment whichever page is showing; the
                // notes fragment is updated only when its page is selected.
                courseMusicsFragment.setData(studentCourseListBeanStarted);
            }
        }
    }


    @Override
    public void syncMusicSuccess() {
        // Reloads after the music sync; getCourseData waits one second before fetching.
        syncType = 0;
        getCourseData();
    }

    @Override
    public void syncRequireSuccess() {
        // Same reload path as syncMusicSuccess, marking a requirement sync instead.
        syncType = 1;
        getCourseData();
    }

    @Override
    public void syncFail(String msg) {
        // A failed sync closes the dialog and shows the message without reloading.
        showDialogToast(msg);
        cancelProgressDialog();
    }

    @Override
    public void showLoadFail(String msg) {
        // A failed detail load stops the spinner and closes the screen once the message toast is
        // dismissed.
        srl.setRefreshing(false);
        finishThisActivity(msg);

    }

    @Override
    public void getPreferenceStatus(PreferenceStatusBean preferenceStatusBean) {
        if (preferenceStatusBean != null) {
            // Only status "1" opens the preference dialog; it uses the transparent style with mode
            // 0 and cannot be dismissed by cancel.
            if ("1".equals(preferenceStatusBean.getStatus())) {
                PreferencesDialog preferencesDialog = new PreferencesDialog(this, R.style.transparencyDialog, 0);
                preferencesDialog.setCancelable(false);
                preferencesDialog.show();
            }
        }

    }

    /**
     * Shows msg for 2000 and closes only after the toast reports its dismissal, returning result
     * 2032 with an empty "listOrDetail" to the caller.
     */
    public void finishThisActivity(String msg) {
        ToastUtils.makeText(this, msg, 2000, new ToastUtils.ToastDismiss() {
            @Override
            public void dismissToast() {
                Intent intent = new Intent();
                intent.putExtra("listOrDetail", "");
                setResult(2032, intent);
                cancelProgressDialog();
                finishActivity();
            }
        })
                .show();
    }

    /**
     * Runs once per second while registered; nounTime counts ticks since the last detail load, and
     * the button state is recomputed only once a detail exists.
     */
    SubscribeTimeManage.OnTimeListener onTimeListener = new SubscribeTimeManage.OnTimeListener() {
        @Override
        public void oneSecond() {
            nounTime++;
            if (studentCourseListBeanStarted != null) {
                resetHandler(studentCourseListBeanStarted, nounTime, tvEnterRoom);
            }
        }
    };

    private int nounTime = 0;


    private void startTime() {
        // start the per-second timer
        SubscribeTimeManage.getInstance().register(onTimeListener);
    }

    private void stopTime() {
        SubscribeTimeManage.getInstance().unregister(onTimeListener);
    }

    /**
     * Treats timeNow + nounTimes as the current time in seconds and tests, in order: within 30
     * minutes after the end, from 5 minutes before the start until the end, more than 30 minutes
     * after the end, and otherwise not started. With classStart 10000 and classEnd 13600, a time
     * of 9600 is not started, 9800 is open, 14000 is recently ended and 15500 is long ended. A
     * time exactly equal to classEnd or classEnd + 1800 passes no strict test and reaches the last
     * branch.
     */
    public void resetHandler(CouresDetailBean studentCourseListBean, int nounTimes, TextView tvTv) {
        if (studentCourseListBean.getTimeNow() + nounTimes > studentCourseListBean.getClassEnd() && studentCourseListBean.getTimeNow() + nounTimes < studentCourseListBean.getClassEnd() + 1800) {
            // class has ended within the last 30 minutes
            classCon.setVisibility(View.GONE);
            classType.setText(getString(R.string.class_had_ended));

            // With endClassTime 0 in the 30-minute window, recordStatus 0 keeps the room open
            // (status 1), 2 offers the summary (status 2), and 1 or 3 show a grey no-summary
            // button (status 3). Any other recordStatus leaves the previous status, isAllow and
            // button untouched.
            if (studentCourseListBean.getEndClassTime() == 0) {
                if (studentCourseListBean.getRecordStatus() == 1 || studentCourseListBean.getRecordStatus() == 3) {
                    isAllow = false;
                    tvTv.setText(getString(R.string.no_class_summary));
                    slEnterRoom.setGradientColor(Color.parseColor("#E9E9E9"), Color.parseColor("#E9E9E9"));
                    slEnterRoom.setShadowHidden(true);
                    slEnterRoom.setShadowColor(0);
                    status = 3;
                } else if (studentCourseListBean.getRecordStatus() == 0) {
                    isAllow = true;
                    tvTv.setText(getString(R.string.join_classroom));
                    slEnterRoom.setGradientColor(Color.parseColor("#FFBF40"), Color.parseColor("#FFA13C"));
                    slEnterRoom.setShadowHidden(false);
                    slEnterRoom.setShadowColor(Color.parseColor("#80FFA64E"));
                    status = 1;
                } else if (studentCourseListBean.getRecordStatus() == 2) {
                    tvTv.setText(getString(R.string.view_class_summary));
                    isAllow = true;
                    slEnterRoom.setGradientColor(Color.parseColor("#FF5570"), Color.parseColor("#FF5570"));
                    slEnterRoom.setShadowHidden(true);
                    slEnterRoom.setShadowColor(0);
                    status = 2;
                }

            } else {
                // recordStatus 2 means the teacher has uploaded the class summary
                if (studentCourseListBean.getRecordStatus() == 0 || studentCourseListBean.getRecordStatus() == 1 || studentCourseListBean.getRecordStatus() == 3) {
                    tvTv.setText(getString(R.string.no_class_summary));
                    isAllow = false;
                    slEnterRoom.setGradientColor(Color.parseColor("#E9E9E9"), Color.parseColor("#E9E9E9"));
                    slEnterRoom.setShadowHidden(true);
                    slEnterRoom.setShadowColor(0);
                    status = 3;
                } else {
                    isAllow = true;

                    tvTv.setText(getString(R.string.view_class_summary));
                    slEnterRoom.setGradientColor(Color.parseColor("#FF5570"), Color.parseColor("#FF5570"));
                    slEnterRoom.setShadowHidden(true);
                    slEnterRoom.setShadowColor(0);
                    status = 2;
                }
            }
        } else if (studentCourseListBean.getClassStart() - 5 * 60 < studentCourseListBean.getTimeNow() + nounTimes && studentCourseListBean.getTimeNow() + nounTimes < studentCourseListBean.getClassEnd()) {
            // in class, or within 5 minutes of the start
            classCon.setVisibility(View.VISIBLE);
            tvTv.setText(getString(R.string.join_classroom));
            slEnterRoom.setGradientColor(Color.parseColor("#FFBF40"), Color.parseColor("#FFA13C"));
            slEnterRoom.setShadowHidden(false);
            slEnterRoom.setShadowColor(Color.parseColor("#80FFA64E"));

            // The header says "started" during the 5-minute early window as well, and entering is
            // allowed (status 1, isAllow true).
            classType.setText(getString(R.string.class_has_started));
            isAllow = true;
            status = 1;

            // Whole seconds until the start. With classStart 10000, timeNow 9750 and 20 ticks this
            // is 230 seconds; at 0 or below the countdown line is hidden.
            int secondsToStart = (int) ((studentCourseListBean.getClassStart()) - (studentCourseListBean.getTimeNow() + nounTimes));

            // The countdown text is red. Chinese places the duration before the phrase and other
            // locales after it, and the phrase is passed to KeyWordUtil as the keyword along with
            // a grey color.
            classCon.setTextColor(Color.parseColor("#FF4F4D"));
            if (secondsToStart > 0) {
                if (LanguageUtil.getCurrentLocale() == Locale.CHINESE) {
                    KeyWordUtil.keyWordHighLighting(classCon, Color.parseColor("#ff9b9b9b"), AppDateUtil.secToTime1(secondsToStart, mContext) + getString(R.string.class_will_start_in),
                            getString(R.string.class_will_start_in));
                } else {
                    KeyWordUtil.keyWordHighLighting(classCon, Color.parseColor("#ff9b9b9b"), getString(R.string.class_will_start_in) + " " + AppDateUtil.secToTime1(secondsToStart, mContext),
                            getString(R.string.class_will_start_in));
                }
            } else {
                classCon.setVisibility(View.GONE);
            }

        } else if (studentCourseListBean.getTimeNow() + nounTimes > studentCourseListBean.getClassEnd() + 1800) {
            // More than 30 minutes after the end, isAllow is false in both cases, but status 2
            // still opens the summary because that click path does not read isAllow.
            classCon.setVisibility(View.GONE);

            if (studentCourseListBean.getRecordStatus() == 2) {
                isAllow = false;
                tvTv.setText(getString(R.string.view_class_summary));
                slEnterRoom.setGradientColor(Color.parseColor("#FF5570"), Color.parseColor("#FF5570"));
                slEnterRoom.setShadowHidden(true);
                slEnterRoom.setShadowColor(0);
                classType.setText(getString(R.string.class_had_ended));
                status = 2;
            } else {
                isAllow = false;
                tvTv.setText(getString(R.string.no_class_summary));
                slEnterRoom.setGradientColor(Color.parseColor("#E9E9E9"), Color.parseColor("#E9E9E9"));
                slEnterRoom.setShadowHidden(true);
                slEnterRoom.setShadowColor(0);
                classType.setText(getString(R.string.class_had_ended));
                status = 3;
            }
        } else {
            // class has not started yet
            classCon.setVisibility(View.VISIBLE);
            // Before the early window the button keeps its orange look, but status 0 makes the
            // click do nothing, and classCon shows the five-minute entry hint.
            isAllow = false;
            tvTv.setText(getString(R.string.join_classroom));
            slEnterRoom.setGradientColor(Color.parseColor("#FFBF40"), Color.parseColor("#FFA13C"));
            slEnterRoom.setShadowHidden(false);
            slEnterRoom.setShadowColor(Color.parseColor("#80FFA64E"));

            classType.setText(getString(R.string.class_not_started));
            classCon.setText(getString(R.string.enter_classroom_5m));
            status = 0;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies a transparent status bar on every resume; the app bar listener changes it again
        // when the collapse state changes.
        ImmersionBar.with(this).transparentStatusBar().init();
    }

    /**
     * Button state from resetHandler: 0 not started, 1 room can be entered, 2 summary available, 3
     * no summary. It is 0 before the first tick.
     */
    private int status;

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen reloads the detail through the delayed path, so changes made in
        // child screens are picked up.
        getCourseData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismisses any progress dialog while the screen is not visible.
        cancelProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the tick listener, an anonymous object holding this activity, so the shared
        // timer stops calling into it after destruction.
        stopTime();
    }

    /**
     * Shared by both demo video methods; each call replaces it with a new list before collecting
     * entries.
     */
    private List<ListBean> list;
    private List<Fragment> fragmentList = new ArrayList<>();
    private LogDownloadListener listener;

    // collect the demo videos that are not downloaded yet and download them
    public void GetDemoVideo(List<CouresDetailBean.MusicListBean.LibCourseBean> libCourseBeans) {
        try {
            list = new ArrayList<>();
            if (libCourseBeans != null) {

                for (int i = 0; i < libCourseBeans.size(); i++) {
                    if (libCourseBeans.get(i).getList() == null || libCourseBeans.get(i).getList().size() == 0) {
                        continue;
                    }
                    for (int j = 0; j < libCourseBeans.get(i).getList().size(); j++) {
                        boolean isExist = DaoUtils.getVideoInfoManager().queryData(libCourseBeans.get(i).getList().get(j).getMusicId());
                        if (!isExist) {
                            if (!TextUtils.isEmpty(libCourseBeans.get(i).getList().get(j).getPrivateUrl())) {
                                list.add(libCourseBeans.get(i).getList().get(j));//private
                            }
                        }
                    }
                }

                StudentModel.getInstance().VideoDownload(list, listener);
            }

        } catch (Exception e) {
            e.fillInStackTrace();
        }

    }

    /**
     * Only rows with courseType 1 are scanned; each course image without a database record and
     * with a private video URL becomes a ListBean holding its musicId and URL. The download starts
     * only when the list is non-empty, and a null bean or rows throws inside the try, so nothing
     * downloads.
     */
    public void GetDemoVideoNew(CourseListBean bean) {
        try {
            list = new ArrayList<>();
            for (CourseListBean.RowsBean rowsBean : bean.getRows()) {
                if (rowsBean.getCourseType() == 1) {
                    if (rowsBean.getCourseImage() != null && rowsBean.getCourseImage().size() > 0) {
                        for (int i = 0; i < rowsBean.getCourseImage().size(); i++) {
                            boolean isExist = DaoUtils.getVideoInfoManager().queryData(rowsBean.getCourseImage().get(i).getMusicId());
                            if (!isExist) {
                                if (!TextUtils.isEmpty(rowsBean.getCourseImage().get(i).getCoursePrivateVideoUrl())) {
                                    ListBean model = new ListBean();
                                    model.setMusicId(rowsBean.getCourseImage().get(i).getMusicId());
                                    model.setPrivateUrl(rowsBean.getCourseImage().get(i).getCoursePrivateVideoUrl());
                                    list.add(model);
                                }
                            }
                        }
                    }
                }
            }
            if (list.size() > 0) {
                StudentModel.getInstance().VideoDownload(list, listener);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onSure() {
        Bundle bundle = new Bundle();
        bundle.putString("classId", classId);
        bundle.putString("instrumentId", instrumentId);
        bundle.putString("instrumentName", studentCourseListBeanStarted.getInstrumentTrueName());
        bundle.putSerializable("courseBean", studentCourseListBeanStarted.getRemarkList());
        launcher(mContext, CourseRequireActivity.class, bundle);
    }

    @Override
    public void onCancel() {
        Intent intent = new Intent(this, LatelyCurriculumActivity.class);
        intent.putExtra("classId", classId);
        startActivity(intent);

    }

    @Override
    public void downloadFinish(int status, ListBean m3u8, String path) {
        // Status 0 is a finished download, stored as a VideoInfoBean keyed by musicId with the
        // local path and old URL. Status 1 is a failure; other statuses are ignored.
        if (status == 0) {
            // finished: store the video in the database so the classroom and other pages can show it
            VideoInfoBean musicBean = new VideoInfoBean();
            musicBean.setVideoID(m3u8.getMusicId());
            musicBean.setVideoAddress(path);
            musicBean.setOldUrl(m3u8.getOldUrl());

            DaoUtils.init(getApplicationContext());
            // Looking up by musicId first keeps one row per video: a missing row is inserted and
            // an existing one is overwritten.
            VideoInfoBean q = DaoUtils.getVideoInfoManager().getVideoInfoBean(m3u8.getMusicId());
            if (q == null) {
                DaoUtils.getVideoInfoManager().insertVideo(musicBean);
            } else {
                DaoUtils.getVideoInfoManager().updateObject(musicBean);
            }
        } else if (status == 1) {
            // The download task is looked up by the music id as a string and removed if it exists.
            DownloadTask task = OkDownload.getInstance().getTask("" + m3u8.getMusicId());
            if (task != null) {
                task.remove();
            }
            // storage is full: drop all downloads and cached videos
            if (GetFileSize.getAvailSdSize(this).equals("0 GB")) {
                OkDownload.getInstance().removeAll();
                GetFileSize.deleteFile(new File(AppFileConstants.VIDEO_DOWN_ADDRESS));
                DaoUtils.getVideoInfoManager().deleteAll();
                OkDownload.getInstance().removeAll();
            }
        }
    }


    /**
     * Receives the tapped button and a class. An abnormal class (non-empty isErrorClass other than
     * "0") is first checked with the server; a normal class goes through the local cancel rules in
     * the else branch.
     */
    public void onClickAbnormalClass(View view, CouresDetailBean item) {
        if (studentCourseListBeanStarted == null) {
            finishThisActivity("\u6b64\u8282\u8bfe\u7ed3\u675f\u6216\u5df2\u53d6\u6d88");
            return;
        }
        if (!TextUtils.isEmpty(item.getIsErrorClass()) && !"0".equals(item.getIsErrorClass())) {
            showProgressDialog(getString(R.string.loading));
            StudentModel.getInstance().getClassCheckAbnormalClass(item.getClassId(), new DataResponseCallback<CheckeAbnormalClassBean>() {
                @Override
                public void onResponseFail(String msg) {
                    cancelProgressDialog();
                    showToast(msg);
                }

                @Override
                public void onResponseSuccess(CheckeAbnormalClassBean bean) {
                    cancelProgressDialog();
                    // Check status 0 acts on the tapped button; 1 shows the server message with a
                    // refresh action; 2 and 3 show dialogs offering to call the learning advisor,
                    // and closing them reloads. Any other status only closes the progress dialog.
                    switch (bean.getStatus()) {
                        case 0:
                            switch (view.getId()) {
                                case R.id.btnAgainTeache:
                                    // book again
                                    List<Long> timeStamp = new ArrayList<>();
                                    timeStamp.add(item.getClassStart());
                                    Bundle bundle2 = new Bundle();
                                    AppointmentClassDetailsBean appointmentClassDetailsBean = new AppointmentClassDetailsBean();
                                    appointmentClassDetailsBean.setTimeStamp(timeStamp);
                                    appointmentClassDetailsBean.setInstrumentName(item.getInstrumentName());
                                    appointmentClassDetailsBean.setInstrumentType(item.getInstrumentId() + "");
                                    appointmentClassDetailsBean.setClassTimeName(item.getClassDurationName());
                                    appointmentClassDetailsBean.setClassTimeType(item.getClassDurationType());
                                    appointmentClassDetailsBean.setClassId(item.getClassId());

                                    bundle2.putSerializable("appointmentClassDetailsBean", appointmentClassDetailsBean);
                                    bundle2.putString("beginTime", item.getClassStart() + "");

                                    launcher(ChooseTeacherActivity.class, bundle2);
                                    break;
                                case R.id.btnCancelCourse:
                                    // confirm cancelling
                                    showDialog("\u786e\u5b9a\u53d6\u6d88\u8bfe\u7a0b?", "", getString(R.string.cancel), getString(R.string.done), new IDialogTwoView() {
                                        @Override
                                        public void onSure() {
                                            showProgressDialog(getString(R.string.loading));
                                            StudentModel.getInstance().getClassCancelAbnormalClass(item.getClassId() + "", new DataResponseCallback<CancelAbnormalClassBean>() {
                                                @Override
                                                public void onResponseFail(String msg) {
                                                    cancelProgressDialog();
                                                    showToast(msg);
                                                }

                                                @Override
                                                public void onResponseSuccess(CancelAbnormalClassBean cancelAbnormalClassBean) {
                                                    cancelProgressDialog();
                                                    switch (cancelAbnormalClassBean.getStatus()) {
                                                        case 1:
                                                            loadData();
                                                            showToast(getString(R.string.cancelled_your_class));
                                                            break;
                                                        case 3:
                                                            loadData();
                                                            showToast(getString(R.string.already_cancelled_your_class));

                                                            break;
                                                        case 8:
                                                            loadData();
                                                            showToast(getString(R.string.booked_your_teacher_for_this_clas));
                                                            break;
                                                        default:
                                                            showDialog(getString(R.string.apologize_error_please_service), "", getString(R.string.cancel), getString(R.string.contact_learning_advisor), new IDialogTwoView() {
                                                                @Override
                                                                public void onSure() {
                                                                    CallPhoneUtil.callHelp(CourseDetailActivity.this, false);
                                                                }

                                                                @Override
                                                                public void cancel() {
                                                                    loadData();
                                                                }
                                                            });
                                                            break;
                                                    }
                                                }
                                            });
                                        }

                                        @Override
                                        public void cancel() {

                                        }
                                    });
                                    break;
                            }

                            break;
                        case 1:
                            showDialog(bean.getMsg(), "", "", getString(R.string.Refresh2), new IDialogTwoView() {
                                @Override
                                public void onSure() {
                                    // reload the data
                                    loadData();
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                            break;
                        case 2:
                            showDialog(getString(R.string.Sorry_your_class_canceled), "", getString(R.string.cancel), getString(R.string.contact_learning_advisor), new IDialogTwoView() {
                                @Override
                                public void onSure() {
                                    CallPhoneUtil.callHelp(CourseDetailActivity.this, false);
                                }

                                @Override
                                public void cancel() {
                                    loadData();
                                }
                            });
                            break;
                        case 3:
                            showDialog(getString(R.string.apologize_error_please_service), "", getString(R.string.cancel), getString(R.string.contact_learning_advisor), new IDialogTwoView() {
                                @Override
                                public void onSure() {
                                    CallPhoneUtil.callHelp(CourseDetailActivity.this, false);
                                }

                                @Override
                                public void cancel() {
                                    loadData();
                                }
                            });
                            break;
                    }
                }
            });

        } else {
            // When the cancel feature is off (isCancelClassOpen 0), an info dialog with no actions
            // is shown and the flow stops.
            if (studentCourseListBeanStarted.getIsCancelClassOpen() == 0) {
                showDialog("\u53d6\u6d88\u8bfe\u7a0b\u529f\u80fd\u5df2\u5173\u95ed,\u8bf7\u5bb6\u957f\u8054\u7cfb\u73ed\u4e3b\u4efb\u6216\u5ba2\u670d\u53d6\u6d88\u8bfe\u7a0b\uff01", "", "", "\u77e5\u9053\u4e86", new IDialogTwoView() {
                    @Override
                    public void onSure() {

                    }

                    @Override
                    public void cancel() {

                    }
                });
                return;
            }

            // The same clock as resetHandler: server time at load plus the ticks counted since
            // then.
            long nTime = studentCourseListBeanStarted.getTimeNow() + nounTime;

            // The checks run in order (after the end closes the screen, after the start shows a
            // message, then the same comparison with 5 instead of 0 against the start), so an
            // ended class always closes the screen rather than reaching a later message.
            if (AppDateUtil.timeCompareStart(nTime, studentCourseListBeanStarted.getClassEnd(), 0)) {
                finishThisActivity("\u8bfe\u7a0b\u5df2\u7ecf\u7ed3\u675f\u5566\uff0c\u65e0\u6cd5\u53d6\u6d88\u8bfe\u7a0b");
                return;
            }
            // the class has already started
            if (AppDateUtil.timeCompareStart(nTime, studentCourseListBeanStarted.getClassStart(), 0)) {
                showDialogToast("\u8bfe\u7a0b\u5df2\u7ecf\u5f00\u59cb\u5566\uff0c\u65e0\u6cd5\u53d6\u6d88\u8bfe\u7a0b");
                return;
            }

            if (AppDateUtil.timeCompareStart(nTime, studentCourseListBeanStarted.getClassStart(), 5)) {
                showDialogToast(getString(R.string.class_start_cannot_canceled_time));
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("classId", classId);
            // Request code 2033 is not examined on return; only result code 2032 makes this screen
            // close.
            launcherResult(2033, mContext, CancelCourseActivity.class, bundle);
        }


    }

    @Override
    public void showLastMusicFail(String msg) {
        // Closes the progress dialog and shows the error message.
        cancelProgressDialog();
        showToast(msg);
    }

    private List<MusicItemBean> musicItemBeans = new ArrayList<>();


    @Override
    public void showLastMusic(LastMusicBean lastMusicBean) {
        cancelProgressDialog();
        musicItemBeans.clear();
        if (lastMusicBean != null) {
            if (lastMusicBean.getPublicCourseEntities() != null) {
                for (int i = 0; i < lastMusicBean.getPublicCourseEntities().size(); i++) {
                    MusicItemBean m = new MusicItemBean();
                    m.setCourseName(lastMusicBean.getPublicCourseEntities().get(i).getCourseName());
                    m.setIsZizhu("0");
                    if (lastMusicBean.getPublicCourseEntities().get(i).getIsHave().equals("1")) {
                        m.setMUsicType("1");
                    } else {
                        m.setMUsicType("0");
                    }

                    m.setIsHave(lastMusicBean.getPublicCourseEntities().get(i).getIsHave());
                    m.setClassId(lastMusicBean.getPublicCourseEntities().get(i).getClassId());
                    m.setCourseId(lastMusicBean.getPublicCourseEntities().get(i).getCourseId());
                    m.setBookName(lastMusicBean.getPublicCourseEntities().get(i).getBookName());
                    m.setBookId(lastMusicBean.getPublicCourseEntities().get(i).getBookId());
                    musicItemBeans.add(m);
                }
            }
            if (lastMusicBean.getPrivateCourseEntities() != null) {

                for (int i = 0; i < lastMusicBean.getPrivateCourseEntities().size(); i++) {
                    MusicItemBean m = new MusicItemBean();
                    m.setCourseName(lastMusicBean.getPrivateCourseEntities().get(i).getCourseName());
                    m.setIsZizhu("1");
                    if (lastMusicBean.getPrivateCourseEntities().get(i).getIsHave().equals("1")) {
                        m.setMUsicType("1");
                    } else {
                        m.setMUsicType("0");
                    }
                    m.setIsHave(lastMusicBean.getPrivateCourseEntities().get(i).getIsHave());
                    m.setClassId(lastMusicBean.getPrivateCourseEntities().get(i).getClassId());
                    m.setCourseId(lastMusicBean.getPrivateCourseEntities().get(i).getName());
                    m.setBookName(lastMusicBean.getPrivateCourseEntities().get(i).getName());
                    m.setCourseImage(lastMusicBean.getPrivateCourseEntities().get(i).getCourseImages());
                    musicItemBeans.add(m);
                }
            }
        }

        // The dialog is shown before its data is set, and with a null bean it opens empty because
        // the list was cleared above.
        dialogView.show();
        dialogView.SetData(musicItemBeans);


    }

    @Override
    public void showLastClassList(LastClassListBean lastClassListBean) {
        cancelProgressDialog();
        musicItemBeans.clear();
        if (lastClassListBean != null) {
            if (lastClassListBean.getMusicScore() != null && lastClassListBean.getMusicScore().size() > 0) {
                for (LastClassListBean.MusicScoreBean musicScoreBean : lastClassListBean.getMusicScore()) {
                    MusicItemBean m = new MusicItemBean();
                    if (musicScoreBean.getCourseType() == 1) {
                        m.setBookName(musicScoreBean.getBookName() + "");
                        m.setIsZizhu("0");
                        m.setBookId(musicScoreBean.getBookId() + "");
                        m.setCourseId(musicScoreBean.getCourseId() + "");
                    } else {
                        m.setBookName(musicScoreBean.getName() + "");
                        m.setIsZizhu("1");
                        m.setCourseImage(musicScoreBean.getCourseImage());
                        m.setCourseId(musicScoreBean.getName() + "");
                    }
                    if (musicScoreBean.getIsHave() == 1) {
                        m.setMUsicType("1");
                    } else {
                        m.setMUsicType("0");
                    }

                    m.setCourseName(musicScoreBean.getCourseName());
                    m.setIsHave(musicScoreBean.getIsHave() + "");
                    m.setClassId(musicScoreBean.getClassId() + "");
                    musicItemBeans.add(m);
                }
            }

        }

        dialogView.show();
        dialogView.SetData(musicItemBeans);


    }

    @Override
    public void showSaveMusic() {
        // A successful save closes the progress dialog and the music dialog, then shows a toast
        // with duration 0 and an empty dismiss action.
        cancelProgressDialog();
        dialogView.dismiss();
        ToastUtils.makeText(this, getString(R.string.Done2), 0, new ToastUtils.ToastDismiss() {
            @Override
            public void dismissToast() {
            }
        }).show();
    }

    @Override
    public void showSaveMusicFail(String msg) {
        cancelProgressDialog();
        showToast(msg);
    }

    private CourseMusicsFragment courseMusicsFragment;
    private CourseNotesFragment courseNotesFragment;
    private boolean canMusicData = false;

    @Override
    public void getCourseList(CourseListBean bean) {
        if (bean != null && bean.getRows().size() > 0) {
            canMusicData = true;
        } else {
            canMusicData = false;
        }
        if (courseMusicsFragment != null) {
            courseMusicsFragment.setList(bean);
        }
    }

    /**
     * The sort guide is shown only when the boolean "sort_guide_show" is false and there are at
     * least two rows.
     */
    private void sortAnim(CourseListBean bean) {
        if (!AppConfigFileImpl.getBooleanParams(getApplicationContext(), "sort_guide_show")) {
            if (bean.getRows().size() >= 2) {
                showSort();
            }
        }
    }

    @Override
    public void showSortCourseListSuccess(String msg) {
        // A successful sort only closes the progress dialog.
        cancelProgressDialog();
    }


    @Override
    public void showSortCourseListFail(String msg) {
        // A failed sort closes the progress dialog and shows a fixed toast instead of the server
        // message.
        cancelProgressDialog();
        ToastUtils.makeText(this, "\u6392\u5e8f\u5931\u8d25", 0, new ToastUtils.ToastDismiss() {
            @Override
            public void dismissToast() {
            }
        }).show();
    }


    /**
     * Ignored while the notes page is showing, so page 1 keeps the upload button hidden.
     */
    public void showUpMusicBtn(int viewVisibility){
        if(viewpager.getCurrentItem() == 1) {
            return;
        }
        findViewById(R.id.btn_up_music).setVisibility(viewVisibility);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each ACTION_DOWN the keyboard is hidden if the touch falls outside the focused
        // EditText; the event is then passed on in every case, so normal touch handling continues.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideInput(view, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // hide the soft keyboard when touching outside the focused EditText
    private boolean isShouldHideInput(View v, MotionEvent event) {
        // Only a focused EditText counts; null or any other view returns false. For a box at (100,
        // 400) sized 300x80, the bounds are 100..400 by 400..480, so a touch at (250, 500) is
        // outside and returns true. Because the comparisons are strict, a touch exactly on an edge
        // also counts as outside.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            // current location of the input box
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY()
                    < bottom);
        }
        return false;
    }


    private void showSort() {
    }
}
