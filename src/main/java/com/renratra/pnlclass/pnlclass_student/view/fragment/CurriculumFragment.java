/*
 * Shows a student's class timetable: a collapsible app bar holds a ViewPager of month pages
 * (DateTimeFragment), a seven-column week strip and a list of the classes on the selected day.
 * reloadData and teacherCalendar fetch a span of months around a target day, and dateSort groups
 * those days into month pages and picks the day to select. Selecting a day, from a month page or
 * the week strip, runs loadClassList, whose result goes through showHomeCourseData and
 * rearrangementClassList and starts a one-second countdown that restyles rows through
 * checkClassCountDown. Swiping to either end of the pager loads one more month through
 * viewPagerLoadMore, within twelve months each way. currentTimeFragment and currentPosition name
 * the selected day and are shared by every select, reload and cancel path, so they must be set
 * before any class list action reloads.
 */
package com.renratra.pnlclass.pnlclass_student.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.example.miaokecloudbasicandroid.utils.JsonTools;
import com.google.android.material.appbar.AppBarLayout;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.AppointmentClassDetailsBean;
import com.renratra.pnlclass.pnlclass_student.bean.CancelAbnormalClassBean;
import com.renratra.pnlclass.pnlclass_student.bean.CheckeAbnormalClassBean;
import com.renratra.pnlclass.pnlclass_student.bean.ClassCalenderBean;
import com.renratra.pnlclass.pnlclass_student.bean.ClassTabInfoNewBean;
import com.renratra.pnlclass.pnlclass_student.bean.HomeMsgBean;
import com.renratra.pnlclass.pnlclass_student.bean.home.NextClassTimeBean;
import com.renratra.pnlclass.pnlclass_student.bean.home.TimetableListBean;
import com.renratra.pnlclass.pnlclass_student.bean.home.TimetableListBean.DayListBean;
import com.renratra.pnlclass.pnlclass_student.bean.response.ResponseBean;
import com.renratra.pnlclass.pnlclass_student.model.StudentModel;
import com.renratra.pnlclass.pnlclass_student.model.pre_classroom.AppModel;
import com.renratra.pnlclass.pnlclass_student.other.adapter.CurriculumAdapter;
import com.renratra.pnlclass.pnlclass_student.other.adapter.FragmentStateViewPager2Adapter;
import com.renratra.pnlclass.pnlclass_student.other.adapter.TimeStickyNewAdapter;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.CallPhoneUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.KeyWordUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFileImpl;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.time.SubscribeTimeManage;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.ResponseCallbackTwo;
import com.renratra.pnlclass.pnlclass_student.other.utils.CalendarReminderUtils;
import com.renratra.pnlclass.pnlclass_student.other.utils.LanguageUtil;
import com.renratra.pnlclass.pnlclass_student.other.utils.flutter.PageRouter;
import com.renratra.pnlclass.pnlclass_student.other.widget.AppBarStateChangeListener;
import com.renratra.pnlclass.pnlclass_student.other.widget.DensityUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.NoScrollViewPager;
import com.renratra.pnlclass.pnlclass_student.other.widget.ShadowLayout;
import com.renratra.pnlclass.pnlclass_student.other.widget.SpaceItemDecoration2;
import com.renratra.pnlclass.pnlclass_student.other.widget.TimeTableDialog;
import com.renratra.pnlclass.pnlclass_student.other.widget.ToastUtils;
import com.renratra.pnlclass.pnlclass_student.other.widget.ToastUtilsTwo;
import com.renratra.pnlclass.pnlclass_student.other.widget.TopLayoutManager;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.PermissionTipDialog;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.TopImgDialog;
import com.renratra.pnlclass.pnlclass_student.presenter.TimetablePresenter;
import com.renratra.pnlclass.pnlclass_student.view.BaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.HomeActivity;
import com.renratra.pnlclass.pnlclass_student.view.about_my.CommonSetNewActivity;
import com.renratra.pnlclass.pnlclass_student.view.class_pld.StudentRecordDetailH5Activity;
import com.renratra.pnlclass.pnlclass_student.view.home.CancelCourseActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.CourseDetailActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.ManyClassDetailActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.subscribe_course.ChooseTeacherActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IBaseView;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 课程表
 */
public class CurriculumFragment extends BaseFragment {

    private Toolbar toolbar;
    private ImageView expandIcon;
    private AppBarLayout app_bar;
    private NoScrollViewPager viewpager;
    private TextView timeMonth;
    private TextView BackToday;
    private View v1;
    private TextView titleTv;
    private TextView right;
    private CoordinatorLayout s1;
    private Group zw;
    /**
     * The seven days shown in the week strip, rebuilt by getWeekList and copied into DListAdapter
     * with addAll after each selection change.
     */
    private List<TimetableListBean.DayListBean> weekList = new ArrayList<>();
    private CurriculumAdapter DListAdapter;
    private RecyclerView R1;
    private RecyclerView ClassList;
    private ImageView calendar;
    private TimeStickyNewAdapter tableListAdapter;
    /**
     * Every calendar, class list, cancellation and unread count request in this fragment goes
     * through this one presenter.
     */
    private final TimetablePresenter timetablePresenter = new TimetablePresenter();
    /**
     * Mirrors whether the app bar is expanded; the offset listener, the toggle buttons and
     * scrollerTask all write it, and the click handlers read it to decide whether to collapse
     * first.
     */
    private boolean appBarExpanded = false;
    private Context mContext;
    private List<Fragment> fragments = new ArrayList<>();
    public FragmentStateViewPager2Adapter viewPagerFragmentAdapter;
    /**
     * Seconds; reloadData sets it to the next class time or to now, and teacherCalendar turns it
     * into that day's midnight timestamp so dateSort can match it exactly against a day's
     * getDateTime.
     */
    private long havingClassTime = 0;  //下一节课时间
    private AppBarLayout.LayoutParams mAppBarParams;
    private View mAppBarChildAt;
    /**
     * The month page the pager is showing; it can differ from currentTimeFragment, which holds the
     * selected day, so the expanded title follows this page and the collapsed title follows the
     * selected day.
     */
    private DateTimeFragment pageSelectedFragment;
    /**
     * Month offsets from the current month of the first and last loaded pages; for example a
     * target in the current month gives pagerS -1 and pagerE 1, three months, and onPageSelected
     * stops extending at -12 and 12.
     */
    private int pagerE, pagerS;  //向左向右的月份数
    /**
     * Seconds counted by onTimeListener since the last class list arrived; the one-argument
     * onClickAbnormalClass adds it to the server's timeNow to estimate the current server time.
     */
    private int nounTime = 0; //开启定时器所使用时长
    public String classId;
    public String type;
    /**
     * Last class list response; kept so the cancel path can read its cancel switch.
     */
    private ClassTabInfoNewBean classTabInfoBean;//课程表信息
    private List<ClassTabInfoNewBean.ClassInfoListBean.InfoListBean> classInfoList = new ArrayList<>();//首页上课信息
    /**
     * Classes that start within TWO_HOUR of the server time; checkClassCountDown decrements their
     * showTime each second and removes them once they start.
     */
    private List<ClassTabInfoNewBean.ClassInfoListBean.InfoListBean> needTimeClassList = new ArrayList<>();//倒计时上课信息
    private ConstraintLayout bgCl;

    /**
     * Row views of one class, looked up by tag on every countdown tick and reused for the next
     * class in the loop, so they hold no state between ticks.
     */
    private ShadowLayout btn_sl;
    private TextView tvMusicBookType;
    private TextView tvWeek;
    private TextView v1Date;
    private ImageView iv_mail;
    private TextView tv_red;
    private TextView dayLabel1, dayLabel2, dayLabel3, dayLabel4, dayLabel5, dayLabel6, dayLabel7;
    private TextView tvStatus;
    /**
     * App bar offset from the latest offset callback; scrollerTask compares it with OldDownY to
     * choose the snap direction.
     */
    public int NewDownY; // 每次滑动的新距离
    /**
     * App bar offset recorded when a new drag began, that is when lastScrollUpdate was -1.
     */
    public int OldDownY; // 每次滑动前老距离
    /**
     * Interval at which scrollerTask re-checks whether the app bar has stopped moving.
     */
    private final long delayMillis = 100; //检查滑动是否停止的间隔（毫秒）
    private TimeTableDialog timeTableDialog;
    private TextView cancelClassTv;

    @Override
    public void loadData() {
        // Stores the current reminder setting as a baseline; getCalendarPermissions compares the
        // saved value against it to know whether the system calendar must be rewritten.
        isRemind = AppConfigFileImpl.getStringParams(UIApplication.getInstance(), "time_ad");
    }

    @Override
    public void initView() {
        // The cast means the host activity must be HomeActivity; any other host throws
        // ClassCastException here.
        mContext = (HomeActivity) getActivity();
        app_bar = mContentView.findViewById(R.id.app_bar);
        // Starts collapsed without animation so the first frame shows the week strip instead of
        // the month pager.
        app_bar.setExpanded(false, false);
        toolbar = mContentView.findViewById(R.id.toolbar);
        viewpager = mContentView.findViewById(R.id.viewpager);
        timeMonth = mContentView.findViewById(R.id.timeMonth);
        BackToday = mContentView.findViewById(R.id.BackToday);
        v1 = mContentView.findViewById(R.id.v1);
        titleTv = mContentView.findViewById(R.id.titleTv);
        right = mContentView.findViewById(R.id.right);
        expandIcon = mContentView.findViewById(R.id.d1);
        s1 = mContentView.findViewById(R.id.s1);
        zw = mContentView.findViewById(R.id.zw);
        calendar = mContentView.findViewById(R.id.calendar);
        iv_mail = mContentView.findViewById(R.id.iv_mail);
        tv_red = mContentView.findViewById(R.id.tv_red);
        dayLabel1 = mContentView.findViewById(R.id.z1);
        dayLabel2 = mContentView.findViewById(R.id.z2);
        dayLabel3 = mContentView.findViewById(R.id.z3);
        dayLabel4 = mContentView.findViewById(R.id.z4);
        dayLabel5 = mContentView.findViewById(R.id.z5);
        dayLabel6 = mContentView.findViewById(R.id.z6);
        dayLabel7 = mContentView.findViewById(R.id.z7);
        //ToolBar 拖拽状态修改
        mAppBarChildAt = app_bar.getChildAt(0);
        // The first child's params object is kept so onPageScrollStateChanged can change its
        // scroll flags while the pager is swiped.
        mAppBarParams = (AppBarLayout.LayoutParams) mAppBarChildAt.getLayoutParams();
        R1 = mContentView.findViewById(R.id.R1);
        // Seven columns, one per weekday, matching the seven entries getWeekList puts in weekList.
        R1.setLayoutManager(new GridLayoutManager(getContext(), 7));
        R1.addItemDecoration(new SpaceItemDecoration2(DensityUtil.dp2px(getContext(), 15)));
        // The adapter starts from the empty weekList; the strip fills once a day is selected.
        DListAdapter = new CurriculumAdapter(getContext(), weekList);
        R1.setAdapter(DListAdapter);
        //课程列表
        ClassList = mContentView.findViewById(R.id.ClassList);
        TopLayoutManager linearLayoutManager = new TopLayoutManager(getContext());
        ClassList.setLayoutManager(linearLayoutManager);
        tableListAdapter = new TimeStickyNewAdapter(getContext());
        ClassList.setAdapter(tableListAdapter);
        // Created once and reused; the calendar icon handler dismisses it first if it is still
        // added before showing it again.
        timeTableDialog = new TimeTableDialog();
        Group topGroup = mContentView.findViewById(R.id.topGroup);
        // The top group is shown only when versionStatus is 7; the same flag controls the list
        // margin, the mail icon and the title below.
        topGroup.setVisibility(UIApplication.getInstance().versionStatus == 7 ? View.VISIBLE : View.GONE);
        bgCl = mContentView.findViewById(R.id.cf_bgCl);
        //versionStatus 不为 7 时去掉课程列表的顶部边距
        if (UIApplication.getInstance().versionStatus != 7) {
            // Cloning copies the layout's current constraints, so applying the set changes only
            // the list's top margin and keeps every other constraint.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(bgCl);
            constraintSet.setMargin(ClassList.getId(), ConstraintSet.TOP, 0);
            constraintSet.applyTo(bgCl);
        }
        // Day of week of the current time in seconds; values 1 to 7 colour the matching label z1
        // to z7, and any other value leaves every label unchanged.
        int todayWeek = AppDateUtil.dayForWeekInt(System.currentTimeMillis() / 1000);
        switch (todayWeek) {
            case 1:
                dayLabel1.setTextColor(Color.parseColor("#FF5570"));
                break;
            case 2:
                dayLabel2.setTextColor(Color.parseColor("#FF5570"));
                break;
            case 3:
                dayLabel3.setTextColor(Color.parseColor("#FF5570"));
                break;
            case 4:
                dayLabel4.setTextColor(Color.parseColor("#FF5570"));
                break;
            case 5:
                dayLabel5.setTextColor(Color.parseColor("#FF5570"));
                break;
            case 6:
                dayLabel6.setTextColor(Color.parseColor("#FF5570"));
                break;
            case 7:
                dayLabel7.setTextColor(Color.parseColor("#FF5570"));
                break;
        }

        if (UIApplication.getInstance().versionStatus == 7) {
            // Under versionStatus 7 the mail icon and its badge are hidden only for the "xiaobu"
            // business line; outside 7 the icon is shown with the settings image and opens
            // settings instead of messages.
            if (UIApplication.getInstance().businessLine.equals("xiaobu")) {
                iv_mail.setVisibility(View.GONE);
                tv_red.setVisibility(View.GONE);
            }
        } else {
            iv_mail.setVisibility(View.VISIBLE);
            iv_mail.setImageResource(R.mipmap.ic_about_setting);
        }
        if (UIApplication.getInstance().versionStatus != 7) {
            titleTv.setText("今日课程");
        } else {
            // With versionStatus 7 the title comes from the organization info, and stays as laid
            // out when that info is null.
            if (UserInfoUtil.getUserInfo(mContext).getOrganInfo() != null) {
                titleTv.setText(UserInfoUtil.getUserInfo(mContext).getOrganInfo().getAppTitle());
            }
        }
    }

    @Override
    public void bindEvent() {
        //状态监听
        app_bar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int i, int range) {
                Log.d("STATE", state.name());
                //拖拽中 或 停留某个位置
                if (range - i > range / 6) {
                    viewpager.noScroll = true;
                } else {
                    viewpager.noScroll = true;
                    toolbar.setVisibility(View.INVISIBLE);
                }
                //全展开
                if (state == State.EXPANDED) {
                    //标题
                    if (pageSelectedFragment != null) {
                        timeMonth.setText(pageSelectedFragment.getYmTextStr());
                    }
                    appBarExpanded = true;
                    s1.setBackgroundColor(Color.parseColor("#55000000"));
                    toolbar.setVisibility(View.INVISIBLE);
                    viewpager.noScroll = false;
                    v1.setVisibility(View.VISIBLE);
                    expandIcon.setImageResource(R.mipmap.icon_closer_kb);
                }
                //收起
                else if (state == State.COLLAPSED) {
                    //标题
                    if (currentTimeFragment != null) {
                        timeMonth.setText(currentTimeFragment.getYmTextStr());
                    }
                    appBarExpanded = false;
                    s1.setBackgroundColor(Color.parseColor("#00000000"));
                    toolbar.setVisibility(View.VISIBLE);
                    viewpager.noScroll = true;
                    v1.setVisibility(View.GONE);
                    expandIcon.setImageResource(R.mipmap.icon_open_kb);

                }
                //中间状态
                else {
                    toolbar.setVisibility(View.INVISIBLE);
                    viewpager.noScroll = false;
                    s1.setBackgroundColor(Color.parseColor("#55000000"));
                }
                // A -1 timestamp means no watcher is running, so the first offset change of a
                // movement records the start offset and schedules scrollerTask; later changes only
                // refresh NewDownY and the timestamp, keeping a single polling chain.
                if (lastScrollUpdate == -1) {
                    OldDownY = i;
                    app_bar.postDelayed(scrollerTask, delayMillis);
                }
                NewDownY = i;
                lastScrollUpdate = System.currentTimeMillis();
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                Log.d("position", i + "");
            }

            @Override
            public void onPageSelected(int i) {
                // Casting assumes every page in the adapter is a DateTimeFragment, which holds for
                // pages made by dateSort and viewPagerLoadMore.
                pageSelectedFragment = (DateTimeFragment) viewPagerFragmentAdapter.mFragments.get(i);
                timeMonth.setText(pageSelectedFragment.getYmTextStr());
                // Landing on page 0 extends the range one month back; for example pagerS -3
                // becomes -4 and that month is fetched, while at -12 only a toast is shown and the
                // return skips the end check.
                if (i == 0) {
                    if (pagerS <= -12) {
                        Toast.makeText(getActivity(), UIApplication.getInstance().getString(R.string.you_can_view_class_recordings_one_year), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The counter moves before the request; viewPagerLoadMore's error handler
                    // moves it back so a later swipe retries the same month.
                    pagerS -= 1;
                    //加载
                    viewPagerLoadMore(pagerS, -1);
                }
                // Landing on the last page extends one month forward, capped when pagerE has
                // reached 12.
                if (viewPagerFragmentAdapter.mFragments.size() - 1 == i) {
                    if (pagerE >= 12) {
                        Toast.makeText(getActivity(), UIApplication.getInstance().getString(R.string.you_can_view_class_recordings_one_year), Toast.LENGTH_SHORT).show();
                    } else {
                        pagerE += 1;
                        //加载
                        viewPagerLoadMore(pagerE, 1);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                Log.d("state", i + "");
                // State 0 is the idle state and 1 the dragging state of ViewPager; clearing the
                // scroll flags during a drag stops the app bar from collapsing with the horizontal
                // swipe, and idle restores scroll with exit-until-collapsed.
                switch (i) {
                    case 0:
                        mAppBarParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
                        //启动设置好标志位
                        mAppBarChildAt.setLayoutParams(mAppBarParams);
                        break;
                    case 1:
                        mAppBarParams.setScrollFlags(0);
                        break;
                }
            }
        });
        //展开按钮
        expandIcon.setOnClickListener(view -> {
            // Toggles with animation; the offset listener later sets the same flag from the
            // reported state.
            if (appBarExpanded) {
                app_bar.setExpanded(false, true);
                appBarExpanded = false;
            } else {
                app_bar.setExpanded(true, true);
                appBarExpanded = true;
            }
        });
        //重新加载
        right.setOnClickListener(view -> {
            // Collapses first, then reloads with 1, which bypasses reloadData's early return and
            // rebuilds the pages even when some already exist.
            if (appBarExpanded) {
                app_bar.setExpanded(false, true);
                appBarExpanded = false;
            }
            reloadData(1);
        });
        //遮罩层
        v1.setOnClickListener(view -> {
            if (appBarExpanded) {
                // Only collapses; appBarExpanded is left to the offset listener, which clears it
                // when the COLLAPSED state arrives.
                app_bar.setExpanded(false, true);
            }
        });
        //今天
        BackToday.setOnClickListener(view -> {
            if (appBarExpanded) {
                app_bar.setExpanded(false, true);
                appBarExpanded = false;
            }
            // Resets the range to the previous, current and next month around today, discarding
            // any months loaded by swiping.
            pagerE = 1;
            pagerS = -1;
            String lastMonthStart = String.valueOf(AppDateUtil.getLastMonthStartTime(System.currentTimeMillis(), pagerS) / 1000);
            String lastMonthEnd = String.valueOf(AppDateUtil.getLastMonthEndTime(System.currentTimeMillis(), pagerE) / 1000);
            Map<String, String> params = new HashMap<>();
            params.put("timeZone", AppDateUtil.getDefaultTimeZoneRawOffset());
            params.put("appTime", AppDateUtil.getCurrentTimeLong() + "");
            params.put("startTime", lastMonthStart);
            params.put("endTime", lastMonthEnd);
            params.put("type", "0");
            // Unlike teacherCalendar, this request also sends time zone, app time and type, and
            // dateSort is told to select the day flagged as current instead of havingClassTime.
            timetablePresenter.teacherCalendar(params, new IBaseView<TimetableListBean>() {
                @Override
                public void succeed(TimetableListBean result) {
                    dateSort(result.getDayList(), true);
                    cancelProgressDialog();
                }

                @Override
                public void error(String s) {
                    cancelProgressDialog();
                }
            });
        });
        // todayClickPage is the tapped strip index and lastClickPage the one selected before;
        // after swapping their flags, the same day is found by dateTime on the selected month
        // page, marked there, made currentPosition and its classes loaded, and if no day matches
        // nothing is loaded and currentPosition keeps its old value.
        DListAdapter.setSelectListener((dateTime, todayClickPage, lastClickPage) -> {
            //选中
            DayListBean clickedDay = DListAdapter.getAllData().get(todayClickPage);
            clickedDay.setSelect(1);
            DListAdapter.notifyItemChanged(todayClickPage);
            //取消选中
            DayListBean lastDay = DListAdapter.getAllData().get(lastClickPage);
            lastDay.setSelect(0);
            DListAdapter.notifyItemChanged(lastClickPage);
            currentTimeFragment.setSelectState(currentPosition, 0);
            for (int i = 0; i < currentTimeFragment.listBeans.size(); i++) {
                if (dateTime == currentTimeFragment.DListAdapter.getAllData().get(i).getDateTime()) {
                    currentTimeFragment.DListAdapter.getAllData().get(i).setSelect(1);
                    currentTimeFragment.DListAdapter.notifyItemChanged(i);
                    currentPosition = i;
                    loadClassList(currentTimeFragment.DListAdapter.getAllData().get(i).getDateTime());
                    break;
                }
            }
        });

        tableListAdapter.setOnClickListener(new TimeStickyNewAdapter.onShowListener() {
            @Override
            public void onItem(ClassTabInfoNewBean.ClassInfoListBean.InfoListBean infoBean, int position, String tags) {
                // The adapter must still have an item at the clicked position and the bean must be
                // non-null before anything is opened.
                if (null != tableListAdapter && null != tableListAdapter.getItem(position)) {
                    if (infoBean == null) {
                        return;
                    }
                    //已结束且没有课堂记录的课程不处理
                    if (infoBean.getStatus() == 2 && infoBean.getEndClassTime() > 0 && infoBean.getClassRecordId() <= 0) {
                        return;
                    }
                    /** 线上课：开课前5分钟到结束后30分钟内可进入教室，否则查看录播或课程详情 */
                    if (infoBean.getClassEnv() == 1) {
                        // With a class from 1000 to 4600 in seconds the room opens when the
                        // current time is above 700 and below 6400, or whenever status is 1, and
                        // only if recordStatus is 0 and endClassTime is 0; otherwise the recording
                        // or the details page is opened.
                        if (((infoBean.getStatus() == 1) || (System.currentTimeMillis() / 1000 > infoBean.getClassStart() - (60 * 5) && System.currentTimeMillis() / 1000 < infoBean.getClassEnd() + (60 * 30)))
                                && infoBean.getRecordStatus() == 0 && (infoBean.getEndClassTime() == 0)) {
                            goClassRoom(infoBean);
                        } else {
                            Bundle bundle = new Bundle();
                            // Recording pages use request code 3003; both detail pages use 2032,
                            // chosen by class type 1 versus any other type.
                            if (infoBean.getRecordStatus() == 2) {//录播
                                bundle.putString("url", infoBean.getH5RecordUrl());
                                bundle.putString("isExClass", "0");
                                BaseActivity.launcherResult(3003, mContext, StudentRecordDetailH5Activity.class, bundle);
                            } else {
                                bundle.putString("classId", "" + infoBean.getClassId());
                                if (infoBean.getClassType() == 1) {
                                    //1对1课程详情
                                    BaseActivity.launcherResult(2032, mContext, CourseDetailActivity.class, bundle);
                                } else {
                                    //1对多课程详情
                                    BaseActivity.launcherResult(2032, mContext, ManyClassDetailActivity.class, bundle);
                                }
                            }
                        }
                    } else {
                        // Classes whose environment is not 1 open a routed page given the class
                        // id, isTeacher "1" and a stored snapshot setting; class type 1 picks
                        // "offlineClass", any other type "offlineClass1Vn".
                        Map<String, String> params = new HashMap();
                        params.put("classId", infoBean.getClassId() + "");
                        params.put("isTeacher", "1");
                        params.put("firstFrame", AppConfigFileImpl.getStringParams(mContext, "ossSnapshot"));
                        if (infoBean.getClassType() == 1) {
                            PageRouter.openPageByUrl(mContext, "offlineClass", params);
                        } else {
                            PageRouter.openPageByUrl(mContext, "offlineClass1Vn", params);
                        }
                    }
                }
            }

            @Override
            public void onShow(ClassTabInfoNewBean.ClassInfoListBean.InfoListBean eventItem, int Position) {
                // Posts the value 1 under the "tab_two" tag; whatever subscribes to that tag
                // decides what it does.
                EventBus.getDefault().post(1, "tab_two");
            }

            @Override
            public void onCancelClass(ClassTabInfoNewBean.ClassInfoListBean.InfoListBean classesBean, int position) {
                if (null != tableListAdapter && null != tableListAdapter.getItem(position)) {
                    if (classesBean == null) {
                        return;
                    }
                    showProgressDialog(UIApplication.getInstance().getString(R.string.loading));
                    // The server check decides which confirmation to show: success confirms with
                    // cancel type 0, error code 80011310 confirms with type 1 and a different
                    // message, and any other error only shows the server message.
                    timetablePresenter.checkCancelClass(classesBean.getClassId(), new ResponseCallbackTwo() {
                        @Override
                        public void onResponseSuccess(ResponseBean responseBean) {
                            cancelProgressDialog();
                            if (responseBean.isSuccess()) {
                                cancelClassDialog(UIApplication.getInstance().getString(R.string.sure_cancel_class), 0, classesBean.getClassId(), position);
                            } else {
                                if (responseBean.getCode() == 80011310) {
                                    cancelClassDialog(UIApplication.getInstance().getString(R.string.cancellation_hours_deducted), 1, classesBean.getClassId(), position);
                                } else {
                                    ToastUtils.makeText(getActivity(), responseBean.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onResponseFail(String message) {
                            cancelProgressDialog();
                            ToastUtils.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

            @Override
            public void onAgainTeacher(ClassTabInfoNewBean.ClassInfoListBean.InfoListBean eventItem, int position) {
                if (null != tableListAdapter && null != tableListAdapter.getItem(position)) {
                    if (eventItem == null) {
                        return;
                    }
                    // Type 2 sends the server check result to the change teacher branch of
                    // onClickAbnormalClass.
                    onClickAbnormalClass(eventItem, 2);
                }
            }

            @Override
            public void OnLongClickListener(View v, ClassTabInfoNewBean.ClassInfoListBean.InfoListBean infoListBean, int position) {
            }

        });
        calendar.setOnClickListener(view -> {
            try {
                if (timeTableDialog != null) {
                    if (timeTableDialog.isAdded()) {
                        // Dismissing first lets show add the dialog again when it is still
                        // attached; any exception from showing is only printed.
                        timeTableDialog.dismissDialog();
                    }
                    timeTableDialog.show(getActivity().getFragmentManager(), "timeTableDialog");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // The dialog's time and text arguments are ignored; any click there only reruns the
        // calendar sync check.
        timeTableDialog.setOnClickListener((time, str) -> calendarreminder());
        iv_mail.setOnClickListener(view -> {
            // versionStatus 7 opens the routed message page; other versions reuse the same icon
            // for settings.
            if (UIApplication.getInstance().versionStatus == 7) {
                PageRouter.openPageByUrl(getActivity(), "studentDestoonMessagePage", null);
            } else {
                startActivity(new Intent(getActivity(), CommonSetNewActivity.class));
            }
        });
    }

    /**
     * Asks for confirmation, then cancels classId with the given type; on success only the row at
     * position is removed from the list, with no reload, so position must still point to the same
     * class when the reply arrives.
     */
    public void cancelClassDialog(String cancelClassTips, int type, String classId, int position) {
        new TopImgDialog.Builder(getActivity()).show(cancelClassTips, UIApplication.getInstance().getString(R.string.no_cancel), UIApplication.getInstance().getString(R.string.yes_cancel), new IDialogTwoView() {
            @Override
            public void onSure() {
                timetablePresenter.cancelClass(classId, type, new ResponseCallbackTwo() {
                    @Override
                    public void onResponseSuccess(ResponseBean result) {
                        if (result.isSuccess()) {
                            tableListAdapter.remove(position);
                            ToastUtils.makeText(getActivity(), UIApplication.getInstance().getString(R.string.cancelled_your_class), Toast.LENGTH_SHORT).show();
                        } else {
                            ToastUtils.makeText(getActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onResponseFail(String message) {
                        ToastUtils.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void cancel() {

            }
        }).create().show();
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_curriculum;
    }

    @Override
    public void afterSetLayoutId() {
    }

    private String isRemind = "0";
    String isSync;

    /**
     * 加载日历数据
     *
     * @param openParam 为 0 且已加载过日历时不重新加载
     */
    public void reloadData(int openParam) {
        // openParam 0 returns once pages exist, as when the tab is shown again, and any other
        // value always reloads.
        if (openParam == 0 && fragments.size() > 0) {
            return;
        }
        // Only the "peilian" line asks the server for the next class time; other lines, and a
        // failed request, use the current time so today is selected.
        if (UIApplication.getInstance().businessLine.equals("peilian")) {
            timetablePresenter.getStudentNextClassTime(new IBaseView<NextClassTimeBean>() {
                @Override
                public void succeed(NextClassTimeBean time) {
                    havingClassTime = time.getNextTime();
                    teacherCalendar();
                }

                @Override
                public void error(String s) {
                    havingClassTime = System.currentTimeMillis() / 1000;
                    teacherCalendar();
                }
            });
        } else {
            havingClassTime = System.currentTimeMillis() / 1000;
            teacherCalendar();
        }
    }

    private void teacherCalendar() {
        // Given milliseconds and stored back in seconds, which is the unit dateSort compares
        // against each day's dateTime.
        havingClassTime = AppDateUtil.getTimeZeroTimeStamp(havingClassTime * 1000);
        Log.d("零点时间戳", "todayPosition=" + havingClassTime);
        // Months between now and the target day; one month on each side is added, so for example 2
        // gives pagerS 1 and pagerE 3 and three months are requested.
        int pager = AppDateUtil.getMonthDifference(System.currentTimeMillis(), havingClassTime * 1000);
        Log.d("两月像差", "todayPosition=" + pager);
        pagerE = pager + 1;
        pagerS = pager - 1;
        // The progress dialog needs a context, so it is skipped when the fragment is detached.
        if (getContext() != null) {
            showProgressDialog(UIApplication.getInstance().getString(R.string.loading));
        }
        String startLastMoth = String.valueOf(AppDateUtil.getLastMonthStartTime(System.currentTimeMillis(), pagerS) / 1000);
        String endLastMoth = String.valueOf(AppDateUtil.getLastMonthEndTime(System.currentTimeMillis(), pagerE) / 1000);
        Map<String, String> params = new HashMap<>();
        params.put("startTime", startLastMoth);
        params.put("endTime", endLastMoth);
        timetablePresenter.teacherCalendar(params, new IBaseView<TimetableListBean>() {
            @Override
            public void succeed(TimetableListBean result) {
                // false tells dateSort to select the day equal to havingClassTime.
                dateSort(result.getDayList(), false);
                cancelProgressDialog();
            }

            @Override
            public void error(String s) {
                cancelProgressDialog();
            }
        });
    }

    /**
     * type 1 means cancel and type 2 change teacher; the server's check status decides whether to
     * show a dialog or go on, and the refresh actions reload the day at currentTimeFragment and
     * currentPosition, so a day must already be selected.
     */
    private void onClickAbnormalClass(ClassTabInfoNewBean.ClassInfoListBean.InfoListBean classesBean, int type) {
        showProgressDialog(UIApplication.getInstance().getString(R.string.loading));
        StudentModel.getInstance().getClassCheckAbnormalClass(classesBean.getClassId() + "", new DataResponseCallback<CheckeAbnormalClassBean>() {
            @Override
            public void onResponseSuccess(CheckeAbnormalClassBean checkeAbnormalClassBean) {

                cancelProgressDialog();
                // Statuses 1, 2 and 3 only show dialogs; just 0 goes on to the cancel or change
                // teacher flow, and any other status does nothing after the progress dialog
                // closes.
                switch (checkeAbnormalClassBean.getStatus()) {
                    case 1://已安排临时老师
                        getBaseActivity().showDialog("已为您安排了临时老师，请刷新页面", "", "", UIApplication.getInstance().getString(R.string.Refresh2), new IDialogTwoView() {
                            @Override
                            public void onSure() {
                                loadClassList(currentTimeFragment.listBeans.get(currentPosition).getDateTime());
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                        break;
                    case 2://课程已取消
                        getBaseActivity().showDialog(UIApplication.getInstance().getString(R.string.Sorry_your_class_canceled), "", UIApplication.getInstance().getString(R.string.cancel), UIApplication.getInstance().getString(R.string.contact_learning_advisor), new IDialogTwoView() {
                            @Override
                            public void cancel() {
                                loadClassList(currentTimeFragment.listBeans.get(currentPosition).getDateTime());
                            }

                            @Override
                            public void onSure() {
                                CallPhoneUtil.callHelp(((BaseActivity) getActivity()), false);
                            }
                        });
                        break;
                    case 3://异常
                        getBaseActivity().showDialog(UIApplication.getInstance().getString(R.string.apologize_error_please_service), "", UIApplication.getInstance().getString(R.string.cancel), UIApplication.getInstance().getString(R.string.contact_learning_advisor), new IDialogTwoView() {
                            @Override
                            public void cancel() {

                                loadClassList(currentTimeFragment.listBeans.get(currentPosition).getDateTime());

                            }

                            @Override
                            public void onSure() {
                                CallPhoneUtil.callHelp(((BaseActivity) getActivity()), false);
                            }
                        });
                        break;
                    case 0://能正常上课进教室
                        if (type == 1) {//取消课程
                            getBaseActivity().showDialog("确定取消课程?", "", UIApplication.getInstance().getString(R.string.cancel), UIApplication.getInstance().getString(R.string.done), new IDialogTwoView() {
                                @Override
                                public void onSure() {
                                    showProgressDialog(UIApplication.getInstance().getString(R.string.loading));
                                    // The server reports the result as a status: 1, 3 and 8 reload
                                    // the day and toast a message each, and any other value shows
                                    // the contact dialog.
                                    StudentModel.getInstance().getClassCancelAbnormalClass(classesBean.getClassId() + "", new DataResponseCallback<CancelAbnormalClassBean>() {
                                        @Override
                                        public void onResponseFail(String message) {
                                            showToast(message);
                                            cancelProgressDialog();
                                        }

                                        @Override
                                        public void onResponseSuccess(CancelAbnormalClassBean cancelAbnormalClassBean) {
                                            cancelProgressDialog();
                                            switch (cancelAbnormalClassBean.getStatus()) {
                                                case 1:
                                                    loadClassList(currentTimeFragment.listBeans.get(currentPosition).getDateTime());
                                                    showToast(UIApplication.getInstance().getString(R.string.cancelled_your_class));
                                                    break;
                                                case 3:
                                                    loadClassList(currentTimeFragment.listBeans.get(currentPosition).getDateTime());
                                                    showToast(UIApplication.getInstance().getString(R.string.already_cancelled_your_class));
                                                    break;
                                                case 8:
                                                    loadClassList(currentTimeFragment.listBeans.get(currentPosition).getDateTime());
                                                    showToast(UIApplication.getInstance().getString(R.string.booked_your_teacher_for_this_clas));
                                                    break;
                                                default:
                                                    getBaseActivity().showDialog(UIApplication.getInstance().getString(R.string.apologize_error_please_service), "", UIApplication.getInstance().getString(R.string.cancel), UIApplication.getInstance().getString(R.string.contact_learning_advisor), new IDialogTwoView() {
                                                        @Override
                                                        public void cancel() {

                                                            loadClassList(currentTimeFragment.listBeans.get(currentPosition).getDateTime());
                                                        }

                                                        @Override
                                                        public void onSure() {
                                                            CallPhoneUtil.callHelp(((BaseActivity) getActivity()), false);
                                                        }
                                                    });
                                                    break;
                                            }
                                        }
                                    });

                                }

                                @Override
                                public void cancel() {
                                    // 关闭
                                }
                            });
                        } else if (type == 2) {//换老师

                            // The teacher picker gets one timestamp, the class start, with the
                            // instrument and duration data of the class and is opened with request
                            // code 2033.
                            List<Long> dates = new ArrayList<>();
                            dates.add(classesBean.getClassStart());
                            Bundle bundle = new Bundle();
                            AppointmentClassDetailsBean appointmentClassDetailsBean = new AppointmentClassDetailsBean();
                            appointmentClassDetailsBean.setTimeStamp(dates);
                            appointmentClassDetailsBean.setInstrumentName(classesBean.getInstrumentName());
                            appointmentClassDetailsBean.setInstrumentType(classesBean.getInstrumentType() + "");
                            appointmentClassDetailsBean.setClassTimeName(classesBean.getClassDurationName());
                            appointmentClassDetailsBean.setClassTimeType(classesBean.getClassDurationType() + "");
                            appointmentClassDetailsBean.setClassId(classesBean.getClassId() + "");
                            bundle.putSerializable("appointmentClassDetailsBean", appointmentClassDetailsBean);
                            bundle.putString("beginTime", classesBean.getClassStart() + "");
                            BaseActivity.launcherResult(2033, getActivity(), ChooseTeacherActivity.class, bundle);
                        }
                        break;
                }


            }

            @Override
            public void onResponseFail(String message) {
                cancelProgressDialog();
                ((BaseActivity) getActivity()).showToast(message);

            }
        });

    }

    /**
     * Non-error classes are checked locally before the cancel screen opens; error classes go
     * through the server check with type 1.
     */
    private void onClickAbnormalClass(ClassTabInfoNewBean.ClassInfoListBean.InfoListBean classesBean) {
        if (classesBean.getIsErrorClass() == 0) {
            /* 1 允许 0 不允许 */
            if (classTabInfoBean != null && classTabInfoBean.getIsCancelClassOpen() == 0) {
                getBaseActivity().showDialog("取消课程功能已关闭,请家长联系班主任或客服取消课程！", "", "", "知道了", new IDialogTwoView() {
                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void onSure() {

                    }
                });
                return;
            }
            // Server time when the list arrived plus the seconds counted since gives the estimated
            // current server time.
            long timeSwitch = (classesBean.getTimeNow() + nounTime);
            // The three checks run in order, class end, then class start, then class start with
            // argument 5; the first that matches shows its message and stops the flow.
            if (AppDateUtil.timeCompareStart(timeSwitch, classesBean.getClassEnd(), 0)) {
                getBaseActivity().showDialogToast("课程已经结束啦，无法取消课程");
                return;
            }
            if (AppDateUtil.timeCompareStart(timeSwitch, classesBean.getClassStart(), 0)) {
                getBaseActivity().showDialogToast("课程已经开始啦，无法取消课程");
                return;
            }
            if (AppDateUtil.timeCompareStart(timeSwitch, classesBean.getClassStart(), 5)) {
                getBaseActivity().showDialogToast(UIApplication.getInstance().getString(R.string.class_start_cannot_canceled_time));
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putString("classId", classesBean.getClassId() + "");
            BaseActivity.launcherResult(2033, mContext, CancelCourseActivity.class, bundle);
        } else {
            onClickAbnormalClass(classesBean, 1);
        }
    }


    /**
     * 向后（openParam > 0）或向前加载一个月的日历页
     */
    private void viewPagerLoadMore(int pager, int openParam) {
        showProgressDialog(UIApplication.getInstance().getString(R.string.loading));
        String startLastMoth = String.valueOf(AppDateUtil.getLastMonthStartTime(System.currentTimeMillis(), pager) / 1000);
        String endLastMoth = String.valueOf(AppDateUtil.getLastMonthEndTime(System.currentTimeMillis(), pager) / 1000);
        Map<String, String> params = new HashMap<>();
        params.put("startTime", startLastMoth);
        params.put("endTime", endLastMoth);
        timetablePresenter.teacherCalendar(params, new IBaseView<TimetableListBean>() {
            @Override
            public void succeed(TimetableListBean result) {
                DateTimeFragment currentTimeFragment = new DateTimeFragment();
                // Same selection logic as getDateTimeFragment; the outer field is reached through
                // CurriculumFragment.this because the local variable shares its name.
                currentTimeFragment.setSelectListener((selectTimes, clickPage2) -> {
                    if (null != CurriculumFragment.this.currentTimeFragment) {
                        CurriculumFragment.this.currentTimeFragment.setSelectState(currentPosition, 0);
                    }
                    CurriculumFragment.this.currentTimeFragment = currentTimeFragment;
                    currentPosition = clickPage2;
                    DListAdapter.clear();
                    getWeekList(currentTimeFragment.listBeans, currentPosition);
                    DListAdapter.addAll(weekList);
                    loadClassList(currentTimeFragment.listBeans.get(currentPosition).getDateTime());
                    app_bar.setExpanded(false, true);
                });
                if (!viewPagerFragmentAdapter.mFragments.contains(currentTimeFragment)) {
                    if (openParam > 0) {//加载下个月的数据
                        // The new month is built from the last page's data and then linked back
                        // into it, so the new page and its neighbour are both updated.
                        DateTimeFragment fragment = (DateTimeFragment) viewPagerFragmentAdapter.mFragments.get(viewPagerFragmentAdapter.mFragments.size() - 1);
                        viewPagerFragmentAdapter.mFragments.add(currentTimeFragment);
                        currentTimeFragment.eUp(fragment.purenessData, result);
                        fragment.zUz1(currentTimeFragment.purenessData);
                    } else {//往回加载上个月的数据
                        DateTimeFragment fragment = (DateTimeFragment) viewPagerFragmentAdapter.mFragments.get(0);
                        viewPagerFragmentAdapter.mFragments.add(0, currentTimeFragment);
                        currentTimeFragment.sUp(fragment.purenessData, result);
                        fragment.zUz2(currentTimeFragment.purenessData);
                        // Inserting at index 0 moves every existing page right by one, so the
                        // stored page index of today is moved with it.
                        todayPage += 1;
                    }
                    viewPagerFragmentAdapter.notifyDataSetChanged();
                }
                cancelProgressDialog();
            }

            @Override
            public void error(String s) {
                if (openParam > 0) {
                    // Undoes the counter change made in onPageSelected, so the failed month is
                    // requested again on the next swipe to that end.
                    pagerE -= 1;
                } else {
                    pagerS += 1;
                }
                cancelProgressDialog();
            }
        });
    }

    /**
     * Page index holding havingClassTime; dateSort uses it to pick the starting page.
     */
    private int havingClassesPage; //有课的页码
    private int currentPosition; //当前选中日期在日历页中的索引
    private int todayPosition; //今天在日历页中的索引
    private int todayPage; //今天所在的页码
    private DateTimeFragment currentTimeFragment; //当前选中日期所在的日历页


    /**
     * 将该 api 值进行数据处理，并生成 Fragment
     */
    private void dateSort(List<DayListBean> list, boolean isRegional) {


        // 0 means no month has been opened yet; each change of month closes the previous group and
        // opens a new one.
        int month = 0; //标记月
        //修改月份
        int newMonth;
        List<TimetableListBean> timetableList = new ArrayList<>();
        TimetableListBean timetable = null;
        List<DayListBean> daylist = null;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            newMonth = AppDateUtil.getMMStr(list.get(i).getDateTime());
            if (month != newMonth) {//月份变更
                if (month != 0) {//保存上一个月
                    timetable.setDayList(daylist);
                    timetableList.add(timetable);
                }
                timetable = new TimetableListBean();
                timetable.setMonth(newMonth);
                daylist = new ArrayList<>();
                list.get(i).setMonth(AppDateUtil.getMMStr(list.get(i).getDateTime()));
                daylist.add(list.get(i));
                month = newMonth;
            } else {
                if (daylist != null) {
                    list.get(i).setMonth(AppDateUtil.getMMStr(list.get(i).getDateTime()));
                    daylist.add(list.get(i));
                }
                // The last group has no following month to close it, so it is appended when the
                // loop reaches the final element.
                if (i == list.size() - 1) {
                    timetable.setDayList(daylist);
                    timetableList.add(timetable);
                }
            }
        }
        // Round-tripping through JSON text builds separate bean objects, so the padding calls
        // below, which change timetableList's pages, still read the neighbouring months' days
        // unchanged from newtimetableList.
        List<TimetableListBean> timetableListBeans = JSONArray.parseArray(JSONArray.parseArray(JSONObject.toJSONString(timetableList)).toJSONString(), TimetableListBean.class);
        List<TimetableListBean> newtimetableList = new ArrayList<>(timetableListBeans);
        fragments.clear();//清空集合
        int listSize = timetableList.size();
        // The first page gets leading days before its first date and next-month days, the last
        // page previous-month days, and middle pages both; only middle pages are scanned for the
        // day to select.
        for (int j = 0; j < listSize; j++) {
            if (j == 0) {
                the_first_page_of_data(timetableList, j, newtimetableList);
            } else if (j == (timetableList.size() - 1)) {//循环到最后一个的时候
                timetablePresenter.completionDataLastMonth(timetableList.get(j), newtimetableList.get(j - 1).getDayList());
            } else {
                int mm = timetableList.get(j).getDayList().get(0).getMonth();
                timetablePresenter.completionDataLastMonth(timetableList.get(j), newtimetableList.get(j - 1).getDayList());
                timetablePresenter.completionDataNextMonth(timetableList.get(j), newtimetableList.get(j + 1).getDayList());
                int size1 = timetableList.get(j).getDayList().size();
                for (int d = 0; d < size1; d++) {
                    // true selects the day flagged as current; false selects the day equal to
                    // havingClassTime.
                    if (isRegional) {//回到今天
                        if (timetableList.get(j).getDayList().get(d).getIsCurrent() == 1) {
                            todayPosition = d;
                            todayPage = j;
                            currentPosition = d;
                            timetableList.get(j).getDayList().get(d).setSelect(1);
                            getWeekList(timetableList.get(j).getDayList(), d);
                            DListAdapter.clear();
                            DListAdapter.addAll(weekList);
                            loadClassList(timetableList.get(j).getDayList().get(d).getDateTime());
                            Log.d("选中页数", "todayPosition=" + todayPosition + " todayPage =" + todayPage + " currentPosition =" + currentPosition);
                        }
                    } else {
                        if (timetableList.get(j).getDayList().get(d).getDateTime() == havingClassTime) {
                            currentPosition = d; //选中有课的日期
                            havingClassesPage = j;
                            timetableList.get(j).getDayList().get(d).setSelect(1);
                            getWeekList(timetableList.get(j).getDayList(), d);
                            DListAdapter.clear();
                            DListAdapter.addAll(weekList);
                            loadClassList(timetableList.get(j).getDayList().get(d).getDateTime());
                            Log.d("选中页数", "todayPosition=" + todayPosition + " todayPage =" + todayPage + " currentPosition =" + currentPosition);
                        }
                    }
                }
            }
            fragments.add(getDateTimeFragment(timetableList.get(j), newtimetableList.get(j)));
        }
        // A limit of 25 on each side keeps every page alive, since offsets -12 to 12 give at most
        // 25 months.
        viewpager.setOffscreenPageLimit(25);
        // getChildFragmentManager throws when the fragment is not attached, so the pager is only
        // rebuilt while added.
        if (this.isAdded()) {
            if (viewPagerFragmentAdapter != null) {
                // The old adapter is emptied and set once more before the new one replaces it.
                viewPagerFragmentAdapter.mFragments.clear();
                viewpager.setAdapter(viewPagerFragmentAdapter);
            }

            viewPagerFragmentAdapter = new FragmentStateViewPager2Adapter(getChildFragmentManager(), fragments);
            viewpager.setAdapter(viewPagerFragmentAdapter);
            if (viewPagerFragmentAdapter.getCount() > 0) {
                // Starts on the page found for havingClassTime and treats it as both the selected
                // day's page and the page in view.
                viewpager.setCurrentItem(havingClassesPage);
                currentTimeFragment = (DateTimeFragment) viewPagerFragmentAdapter.mFragments.get(havingClassesPage);
                pageSelectedFragment = (DateTimeFragment) viewPagerFragmentAdapter.mFragments.get(havingClassesPage);
            }
        }
    }

    /**
     * Prepends the days returned for the first date so the first page starts on a full week, then
     * appends the next month's leading days; temp must hold at least two months.
     */
    private void the_first_page_of_data(List<TimetableListBean> list, int j, List<TimetableListBean> temp) {
        int lastPageMonth = (list.get(0).getDayList().get(0).getMonth());
        List<DayListBean> dayList = new ArrayList<>();
        dayList.addAll(timetablePresenter.completionDataFront(list.get(0).getDayList().get(0).getDateTime()));
        //加入当前天
        dayList.addAll(list.get(0).getDayList());
        list.get(0).setDayList(dayList);
        timetablePresenter.completionDataNextMonth(list.get(0), temp.get(1).getDayList());
    }

    /**
     * Each page gets its own data and the unchanged copy; its listener deselects the previous day,
     * records the new page and index, rebuilds the week strip, loads that day's classes and
     * collapses the app bar.
     */
    private DateTimeFragment getDateTimeFragment(TimetableListBean timetableListBean, TimetableListBean newtimetableListBean) {
        DateTimeFragment dateTimeFragment = new DateTimeFragment();
        dateTimeFragment.Up(timetableListBean, newtimetableListBean);
        /** 选中时间回调 */
        dateTimeFragment.setSelectListener(new DateTimeFragment.SelectListener() {
            @Override
            public void OnSelectListener(long selectTimes, int clickPage) {
                if (null != currentTimeFragment) {
                    currentTimeFragment.setSelectState(currentPosition, 0);
                }
                currentTimeFragment = dateTimeFragment;
                currentPosition = clickPage;
                DListAdapter.clear();
                getWeekList(dateTimeFragment.listBeans, currentPosition);
                DListAdapter.addAll(weekList);
                loadClassList(dateTimeFragment.listBeans.get(currentPosition).getDateTime());
                app_bar.setExpanded(false, true);
            }
        });
        return dateTimeFragment;
    }


    public long selectedTime = 0;

    /**
     * Records the day in selectedTime, then clears the countdown list and stops the timer before
     * the request so stale countdowns do not tick while the new list loads.
     */
    public void loadClassList(long classSelectTimes) {
        selectedTime = classSelectTimes;
        Map<String, String> params = new HashMap<>();
        params.put("timeZone", AppDateUtil.getDefaultTimeZoneRawOffset());
        params.put("appTime", classSelectTimes + "");
        params.put("type", "0");
        needTimeClassList.clear();
        stopTime();
        timetablePresenter.classTabInfoNew(params, new IBaseView<ClassTabInfoNewBean>() {
            @Override
            public void succeed(ClassTabInfoNewBean result) {
                try {
                    // Any exception while showing the list is only printed so the progress dialog
                    // below still closes.
                    showHomeCourseData(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cancelProgressDialog();
            }

            @Override
            public void error(String s) {
                cancelProgressDialog();
            }
        });
    }


    /**
     * 目前版本week从周一排列
     */
    private void getWeekList(List<DayListBean> lastPageData, int clickPage) {
        weekList.clear();
        switch (AppDateUtil.dayFor(lastPageData.get(clickPage).getDateTime())) {
            case 1://周一
                weekList.add(lastPageData.get(clickPage));
                weekList.add(lastPageData.get(clickPage + 1));
                weekList.add(lastPageData.get(clickPage + 2));
                weekList.add(lastPageData.get(clickPage + 3));
                weekList.add(lastPageData.get(clickPage + 4));
                weekList.add(lastPageData.get(clickPage + 5));
                weekList.add(lastPageData.get(clickPage + 6));
                break;
            case 2://周二
                weekList.add(lastPageData.get(clickPage - 1));
                weekList.add(lastPageData.get(clickPage));
                weekList.add(lastPageData.get(clickPage + 1));
                weekList.add(lastPageData.get(clickPage + 2));
                weekList.add(lastPageData.get(clickPage + 3));
                weekList.add(lastPageData.get(clickPage + 4));
                weekList.add(lastPageData.get(clickPage + 5));
                break;
            case 3://周三
                weekList.add(lastPageData.get(clickPage - 2));
                weekList.add(lastPageData.get(clickPage - 1));
                weekList.add(lastPageData.get(clickPage));
                weekList.add(lastPageData.get(clickPage + 1));
                weekList.add(lastPageData.get(clickPage + 2));
                weekList.add(lastPageData.get(clickPage + 3));
                weekList.add(lastPageData.get(clickPage + 4));
                break;
            case 4://周四
                weekList.add(lastPageData.get(clickPage - 3));
                weekList.add(lastPageData.get(clickPage - 2));
                weekList.add(lastPageData.get(clickPage - 1));
                weekList.add(lastPageData.get(clickPage));
                weekList.add(lastPageData.get(clickPage + 1));
                weekList.add(lastPageData.get(clickPage + 2));
                weekList.add(lastPageData.get(clickPage + 3));
                break;
            case 5://周五
                weekList.add(lastPageData.get(clickPage - 4));
                weekList.add(lastPageData.get(clickPage - 3));
                weekList.add(lastPageData.get(clickPage - 2));
                weekList.add(lastPageData.get(clickPage - 1));
                weekList.add(lastPageData.get(clickPage));
                weekList.add(lastPageData.get(clickPage + 1));
                weekList.add(lastPageData.get(clickPage + 2));
                break;
            case 6://周六
                weekList.add(lastPageData.get(clickPage - 5));
                weekList.add(lastPageData.get(clickPage - 4));
                weekList.add(lastPageData.get(clickPage - 3));
                weekList.add(lastPageData.get(clickPage - 2));
                weekList.add(lastPageData.get(clickPage - 1));
                weekList.add(lastPageData.get(clickPage));
                weekList.add(lastPageData.get(clickPage + 1));
                break;
            case 7://周日
                weekList.add(lastPageData.get(clickPage - 6));
                weekList.add(lastPageData.get(clickPage - 5));
                weekList.add(lastPageData.get(clickPage - 4));
                weekList.add(lastPageData.get(clickPage - 3));
                weekList.add(lastPageData.get(clickPage - 2));
                weekList.add(lastPageData.get(clickPage - 1));
                weekList.add(lastPageData.get(clickPage));
                break;
        }
    }


    /**
     * 课程表信息
     */
    public void showHomeCourseData(ClassTabInfoNewBean data) {
        // The response is stored even when the adapter is null, so the cancel switch stays
        // readable.
        if (data == null) return;
        this.classTabInfoBean = data;
        if (tableListAdapter == null) return;
        // An empty or missing list shows the placeholder group and hides the list, without
        // clearing the adapter or starting the timer.
        if (data.getClassInfoList() == null || data.getClassInfoList().size() <= 0) {
            //头部上课 无数据
            zw.setVisibility(View.VISIBLE);
            ClassList.setVisibility(View.GONE);
        } else {
            //列表
            this.classInfoList.clear();
            this.classInfoList = data.getClassInfoList();
            // The elapsed counter restarts because each class's timeNow in the new response is
            // fresh server time.
            nounTime = 0;
            startTime();
            List<ClassTabInfoNewBean.ClassInfoListBean.InfoListBean> classInfoList = rearrangementClassList(this.classInfoList);
            tableListAdapter.clear();
            tableListAdapter.addAll(classInfoList);

            ClassList.setVisibility(View.VISIBLE);
            zw.setVisibility(View.GONE);
            ClassList.setVisibility(View.VISIBLE);
            // Each non-empty list runs the calendar sync check again.
            calendarreminder();
        }
    }

    /**
     * 将数据分类排序
     */
    private List<ClassTabInfoNewBean.ClassInfoListBean.InfoListBean> rearrangementClassList(List<ClassTabInfoNewBean.ClassInfoListBean.InfoListBean> data) {

        List<ClassTabInfoNewBean.ClassInfoListBean.InfoListBean> classInfoList = new ArrayList<>();
        if (data != null && data.size() > 0) {
            boolean istrue = false;
            boolean istrue1 = false;
            boolean istrue2 = false;
            for (ClassTabInfoNewBean.ClassInfoListBean.InfoListBean classInfoListBean : data) {
                long classStart = classInfoListBean.getClassStart();
                long timeNow = classInfoListBean.getTimeNow();
                long classEnd = classInfoListBean.getClassEnd();

                int h = Integer.parseInt(AppDateUtil.getStringByFormat1(classStart, AppDateUtil.dateFormatH));
                if (h >= 0 && h < 12) {
                    if (!istrue) {
                        //小于12点
                        classInfoListBean.setDayStatus(1);
                        istrue = true;
                    }
                } else if (h >= 12 && h < 19) {
                    if (!istrue1) {
                        classInfoListBean.setDayStatus(2);
                        istrue1 = true;
                    }
                } else if (h >= 19 && h < 24) {
                    if (!istrue2) {
                        classInfoListBean.setDayStatus(3);
                        istrue2 = true;
                    }
                }


                // With a class from 1000 to 4600: timeNow 800 gives status 1 with 200, 600 gives 3
                // with 400, 5000 gives 2 and 7000 gives 4; exactly 700, 4600 or 6400 match no test
                // and keep the server's status.
                if ((classStart - 300 < timeNow) && (timeNow < classEnd)) {
                    //课程开始前5分钟 到课程结束
                    classInfoListBean.setStatus(1, (int) (classStart - timeNow));
                }

                if (timeNow > classEnd && timeNow < classEnd + 1800) {
                    //课程结束到结束30分钟
                    classInfoListBean.setStatus(2, 0);
                }

                if (timeNow < (classStart - 300)) {
                    //课程开始前5分钟之前
                    classInfoListBean.setStatus(3, (int) (classStart - timeNow));
                }
                if (timeNow > (classEnd + 1800)) {
                    //课程结束30分钟之后
                    classInfoListBean.setStatus(4, 0);
                }
                classInfoList.add(classInfoListBean);
            }

            // Fills needTimeClassList, which loadClassList cleared before the request.
            countNeedTimeClass(classInfoList);//启动倒计时
        }
        return classInfoList;
    }


    /**
     * 统计需要倒计时的班级
     */
    private void countNeedTimeClass(List<ClassTabInfoNewBean.ClassInfoListBean.InfoListBean> classInfoList) {
        for (int i = 0; i < classInfoList.size(); i++) {
            ClassTabInfoNewBean.ClassInfoListBean.InfoListBean infoListBean = classInfoList.get(i);
            if ((infoListBean.getTimeNow() + TWO_HOUR) > infoListBean.getClassStart() && infoListBean.getTimeNow() < infoListBean.getClassStart()) {
                //倒计时间为两小时
                needTimeClassList.add(infoListBean);
            }
        }
    }

    SubscribeTimeManage.OnTimeListener onTimeListener = new SubscribeTimeManage.OnTimeListener() {
        @Override
        public void oneSecond() {
            nounTime++;
            checkClassCountDown();
        }
    };

    private static final long TWO_HOUR = 7200;//2小时内开课的课程需要倒计时

    /**
     * 每秒更新倒计时显示
     */
    public void checkClassCountDown() {
        if (needTimeClassList.size() > 0) {
            int removePosition = -1;
            for (int j = 0; j < needTimeClassList.size(); j++) {
                ClassTabInfoNewBean.ClassInfoListBean.InfoListBean infoListBean = needTimeClassList.get(j);
                // Tags are the class id plus a fixed suffix, so rows must be tagged the same way
                // by the list adapter.
                tvWeek = ClassList.findViewWithTag(infoListBean.getClassId() + "tvWeek");
                v1Date = ClassList.findViewWithTag(infoListBean.getClassId() + "v1Date");
                tvMusicBookType = ClassList.findViewWithTag(infoListBean.getClassId() + "tvMusicBookType");
                btn_sl = ClassList.findViewWithTag(infoListBean.getClassId() + "btn_sl");
                cancelClassTv = ClassList.findViewWithTag(infoListBean.getClassId() + "cancelClassTv");
                infoListBean.setShowTime(infoListBean.getShowTime() - 1);
                if (infoListBean.getShowTime() >= (5 * 60) && infoListBean.getShowTime() <= (3600)) {
                    //距开课5分钟到1小时之间显示倒计时
                    if (tvWeek != null) {
                        tvWeek.setTextColor(Color.parseColor("#FF4F4D"));
                        if (LanguageUtil.getCurrentLocale() == Locale.CHINESE) {
                            KeyWordUtil.keyWordHighLighting(tvWeek, Color.parseColor("#4A4A4A"), AppDateUtil.secToTime1(infoListBean.getShowTime(), mContext) + "后开始", "后开始");
                        } else {
                            KeyWordUtil.keyWordHighLighting(tvWeek, Color.parseColor("#4A4A4A"), "Class will start in " + AppDateUtil.secToTime1(infoListBean.getShowTime(), mContext), "Class will start in");
                        }
                    }
                    if (v1Date != null) {
                        v1Date.setText("");
                    }
                    infoListBean.setStatus(3, infoListBean.getShowTime());
                } else if ((infoListBean.getShowTime() < (5 * 60)) && infoListBean.getShowTime() >= 0) {
                    if (tvWeek != null) {
                        tvWeek.setTextColor(Color.parseColor("#FF4F4D"));
                        if (LanguageUtil.getCurrentLocale() == Locale.CHINESE) {
                            KeyWordUtil.keyWordHighLighting(tvWeek, Color.parseColor("#4A4A4A"), AppDateUtil.secToTime1(infoListBean.getShowTime(), mContext) + "后开始", "后开始");
                            tvMusicBookType.setText("进入教室");
                        } else {
                            KeyWordUtil.keyWordHighLighting(tvWeek, Color.parseColor("#4A4A4A"), "Class will start in " + AppDateUtil.secToTime1(infoListBean.getShowTime(), mContext), "Class will start in");
                            tvMusicBookType.setText("Join classroom");
                        }
                        btn_sl.setShadowColor(Color.parseColor("#80FFA64E"));
                        btn_sl.setGradientColor(Color.parseColor("#FFBF40"), Color.parseColor("#FFA13C"));
                        tvMusicBookType.getPaint().setFakeBoldText(true);
                        tvMusicBookType.setPadding(AppUtil.dip2px(mContext, 15), AppUtil.dip2px(mContext, 8), AppUtil.dip2px(mContext, 15), AppUtil.dip2px(mContext, 8));
                        tvMusicBookType.setTextColor(Color.parseColor("#ffffff"));

                    }
                } else if (infoListBean.getShowTime() <= 0) {
                    //课程正式开始
                    if (tvWeek != null) {
                        if (LanguageUtil.getCurrentLocale() == Locale.CHINESE) {
                            tvMusicBookType.setText("进入教室");
                            tvWeek.setText("正在上课");
                        } else {
                            tvMusicBookType.setText("Join classroom");
                            tvWeek.setText("Class is in session");
                        }
                        tvWeek.setTextColor(Color.parseColor("#FF5570"));
                        infoListBean.setStatus(1, 0);
                        //按钮进入教室
                        btn_sl.setShadowColor(Color.parseColor("#80FFA64E"));
                        btn_sl.setGradientColor(Color.parseColor("#FFBF40"), Color.parseColor("#FFA13C"));
                        tvMusicBookType.setPadding(AppUtil.dip2px(mContext, 15), AppUtil.dip2px(mContext, 8), AppUtil.dip2px(mContext, 15), AppUtil.dip2px(mContext, 8));
                        tvMusicBookType.getPaint().setFakeBoldText(true);
                        tvMusicBookType.setTextColor(Color.parseColor("#ffffff"));
                    }
                    if (v1Date != null) {
                        String dataStr = AppDateUtil.getStringByFormat(infoListBean.getClassStart(), AppDateUtil.dateFormatHM);
                        v1Date.setText(dataStr + " ");
                    }
                    if (cancelClassTv != null) {
                        cancelClassTv.setVisibility(View.GONE);
                    }
                    // Only the last index that started in this tick is removed; other started
                    // classes stay and are removed on later ticks.
                    removePosition = j;
                }
            }

            //剔除课程
            if (removePosition != -1)
                needTimeClassList.remove(removePosition);
        } else {
            // With nothing left to count the timer listener is unregistered.
            stopTime();
        }
    }

    /**
     * @param beanTwo 进入教室
     */
    private void goClassRoom(ClassTabInfoNewBean.ClassInfoListBean.InfoListBean beanTwo) {
        // Class id "0" opens no room; for others a cancellable progress dialog is shown and
        // AppModel performs the room entry.
        if (beanTwo.getClassId().equals("0")) return;
        getBaseActivity().showProgressDialogCancel(UIApplication.getInstance().getString(R.string.loading_class));
        AppModel.getInstance(CurriculumFragment.this).studentEnterRoom(beanTwo.getClassId() + "", beanTwo.getClassType(), getBaseActivity());
    }


    /**
     * -1 means no scroll watcher is running; otherwise the time of the last app bar offset change.
     */
    private long lastScrollUpdate = -1;
    /**
     * Polls every delayMillis until 500 ms pass without an offset change, then snaps: for example
     * OldDownY -300 and NewDownY -100 give a positive difference and collapse, a negative one
     * expands, and zero leaves the bar as it is.
     */
    private final Runnable scrollerTask = new Runnable() {
        @Override
        public void run() {
            if (System.currentTimeMillis() - lastScrollUpdate > 500) {
                // 滚动停止，取消定时任务
                lastScrollUpdate = -1;
                Log.d("NewDownY", "NewDownY=" + NewDownY + " OldDownY =" + OldDownY);
                if (NewDownY - OldDownY > 0) {
                    app_bar.setExpanded(false, true);
                    appBarExpanded = false;
                } else if (NewDownY - OldDownY < 0) {
                    app_bar.setExpanded(true, true);
                    appBarExpanded = true;
                }

            } else {
                // 继续检查是否停止滑动
                app_bar.postDelayed(scrollerTask, delayMillis);
            }
        }
    };

    private void startTime() {
        // Subscribes to the shared one-second ticker; stopTime removes the same listener instance.
        SubscribeTimeManage.getInstance().register(onTimeListener);
    }

    private void stopTime() {
        SubscribeTimeManage.getInstance().unregister(onTimeListener);
    }


    /**
     * 同步日历提醒
     */

    private void calendarreminder() {
        LogUtils.d("开始日历同步");
        if (TextUtils.isEmpty(UserInfoUtil.getUserInfo(getContext()).getUid())) {
            return;
        }
        isSync = AppConfigFileImpl.getStringParams(UIApplication.getInstance(), "time_sync");
        if (!TextUtils.isEmpty(isSync)) {
            if (!isSync.equals("0")) {
                //需要同步
                opneCalendarPermissions();
            }
        }
    }


    /**
     * 开启日历同步权限
     */

    private void opneCalendarPermissions() {
        //没有点击过权限
        if (!AppConfigFileImpl.getBooleanParams(mContext, "key_is_first_click_permission_calendar")) {
            // Before the first permission request an explanatory dialog is shown, and its confirm
            // button starts the system request.
            PermissionTipDialog permissionTipDialog = new PermissionTipDialog(mContext, PermissionTipDialog.PermissionType.CALENDER, new PermissionTipDialog.PermissionCallback() {
                @Override
                public void handle() {
                    getCalendarPermissions();
                }
            });
            permissionTipDialog.setContent(UIApplication.getInstance().getString(R.string.calender_content));
            permissionTipDialog.show();

        } else {
            getCalendarPermissions();
        }
    }


    /**
     * 获取日历权限并写入日历
     */
    private void getCalendarPermissions() {
        XXPermissions.with(mContext)
                .permission("android.permission.READ_CALENDAR")
                .permission("android.permission.WRITE_CALENDAR")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            StudentModel.getInstance().getClassSyncCalendar(new DataResponseCallback<ClassCalenderBean>() {
                                @Override
                                public void onResponseSuccess(ClassCalenderBean classCalenderBean) {

                                    // The calendar is rewritten only when the fetched schedule
                                    // differs from the cached JSON or the reminder setting changed
                                    // since isRemind was stored.
                                    if (!AppConfigFileImpl.getStringParams(UIApplication.getInstance(), "ClassCalenderData").equals(JsonTools.getJsonString(classCalenderBean)) || !AppConfigFileImpl.getStringParams(UIApplication.getInstance(), "time_ad").equals(isRemind)) {
                                        isRemind = AppConfigFileImpl.getStringParams(UIApplication.getInstance(), "time_ad");
                                        LogUtils.d("开始写入日历");
                                        // Existing events are deleted before each class is added
                                        // again, with the last argument 1 when reminders are on
                                        // and 0 otherwise, so a rewrite never duplicates events.
                                        CalendarReminderUtils.deleteCalendarEvent();
                                        for (ClassCalenderBean.ClassDataBean dataBean : classCalenderBean.getClassData()) {
                                            if (!TextUtils.isEmpty(isRemind) && "1".equals(isRemind)) {
                                                //同步提醒
                                                CalendarReminderUtils.addCalendarEvent(dataBean.getClassName(), dataBean.getClassStart(), dataBean.getClassEnd(), 2, 1);
                                            } else {
                                                //不同步提醒
                                                CalendarReminderUtils.addCalendarEvent(dataBean.getClassName(), dataBean.getClassStart(), dataBean.getClassEnd(), 2, 0);
                                            }
                                        }
                                        // Caching the JSON after writing lets the next sync skip
                                        // the rewrite when nothing changed.
                                        AppConfigFileImpl.saveParams(UIApplication.getInstance(), "ClassCalenderData", JsonTools.getJsonString(classCalenderBean));
                                    }
                                }

                                @Override
                                public void onResponseFail(String message) {

                                }
                            });
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {

                        //拒绝获取权限
                        ToastUtilsTwo.makeText(mContext, "同步日历失败,请开启日历权限", Toast.LENGTH_SHORT).show();
                        // Turning both settings to "0" stops calendarreminder from asking for the
                        // permission again.
                        AppConfigFileImpl.saveParams(UIApplication.getInstance(), "time_sync", "0");//关闭开关
                        AppConfigFileImpl.saveParams(UIApplication.getInstance(), "time_ad", "0");//关闭开关

                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the unread badge every time the fragment is resumed.
        showMsgIcon();
    }

    private void showMsgIcon() {
        if (UIApplication.getInstance().businessLine == "xiaobu") return;
        // An unread count above 0 shows the badge; a failed request hides it.
        timetablePresenter.studentUnreadCount(
                new IBaseView<HomeMsgBean>() {
                    @Override
                    public void succeed(HomeMsgBean homeMsgBean) {
                        tv_red.setVisibility(homeMsgBean.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void error(String s) {
                        tv_red.setVisibility(View.GONE);
                    }
                }
        );
    }

    /**
     * Any event posted under this tag refreshes the unread badge; the pushed text itself is not
     * used.
     */
    @Subscriber(tag = "pushConten")
    public void pushContentMessage(String pushContent) {
        showMsgIcon();
    }


}
