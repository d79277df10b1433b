/*
 * Shows a student's timetable as a collapsible calendar above a list of class rows with a sticky
 * day header, and runs the actions each row offers. reloadData asks TimetablePresenter for tab
 * info. showHomeCourseData then pads the day cells with Grouping, cuts them into seven-cell rows
 * for the DateFragment pages and the month grid, and flattens the classes into classList; after
 * the first layout it shifts the calendar so only one row shows. Taps in the grid or the pages,
 * and scrolling of the list, all go through the handler messages, which keep the month label,
 * pages, grid highlight and list position in step through selectedTime, lastTime, handlerText and
 * today. A one-second ticker from SubscribeTimeManage counts down classes due within two hours,
 * while row taps lead to the classroom, detail screens, abnormal-class checks and an optional copy
 * of classes into the device calendar.
 */
package com.renratra.pnlclass.pnlclass_student.view.fragment;

import android.Manifest;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RomUtils;
import com.example.miaokecloudbasicandroid.utils.JsonTools;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.AppointmentClassDetailsBean;
import com.renratra.pnlclass.pnlclass_student.bean.CancelAbnormalClassBean;
import com.renratra.pnlclass.pnlclass_student.bean.CheckeAbnormalClassBean;
import com.renratra.pnlclass.pnlclass_student.bean.ClassCalenderBean;
import com.renratra.pnlclass.pnlclass_student.bean.ClassTabInfoBean;
import com.renratra.pnlclass.pnlclass_student.bean.UnNewH5UrlBean;
import com.renratra.pnlclass.pnlclass_student.model.StudentModel;
import com.renratra.pnlclass.pnlclass_student.model.pre_classroom.AppModel;
import com.renratra.pnlclass.pnlclass_student.other.adapter.DListAdapter;
import com.renratra.pnlclass.pnlclass_student.other.adapter.TableMonthAdapter;
import com.renratra.pnlclass.pnlclass_student.other.adapter.TimeStickyAdapter;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.CallPhoneUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.KeyWordUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFileImpl;
import com.renratra.pnlclass.pnlclass_student.other.common.time.SubscribeTimeManage;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.sensors.SensorsDataUtil;
import com.renratra.pnlclass.pnlclass_student.other.utils.CalendarReminderUtils;
import com.renratra.pnlclass.pnlclass_student.other.utils.LanguageUtil;
import com.renratra.pnlclass.pnlclass_student.other.utils.flutter.PageRouter;
import com.renratra.pnlclass.pnlclass_student.other.widget.DensityUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.NoScrollViewPager;
import com.renratra.pnlclass.pnlclass_student.other.widget.NotchScreenUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.TimeTableDialog;
import com.renratra.pnlclass.pnlclass_student.other.widget.ToastUtils;
import com.renratra.pnlclass.pnlclass_student.other.widget.TopLayoutManager;
import com.renratra.pnlclass.pnlclass_student.other.adapter.MyPagerAdapter;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.PermissionTipDialog;
import com.renratra.pnlclass.pnlclass_student.presenter.TimetablePresenter;
import com.renratra.pnlclass.pnlclass_student.presenter.UnNewH5UrlPresenter;
import com.renratra.pnlclass.pnlclass_student.view.BaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.HomeActivity;
import com.renratra.pnlclass.pnlclass_student.view.class_pld.StudentRecordDetailActivity;
import com.renratra.pnlclass.pnlclass_student.view.class_pld.StudentRecordDetailH5Activity;
import com.renratra.pnlclass.pnlclass_student.view.home.CancelCourseActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.CourseDetailActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.ManyClassDetailActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.subscribe_course.ChooseTeacherActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IBaseView;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;
import com.renratra.pnlclass.pnlclass_student.view.start_register_login.RegisterUserActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * afterSetLayoutId, loadData and bindEvent are empty, so all wiring happens in initView. Data
 * arrives only when reloadData runs: through its public entry, the swipe gesture, coverButton or
 * the noNetWork event.
 */
public class TimetableFragment extends BaseFragment implements View.OnClickListener {

    private static final String TITLE = "我的课表";

    /**
     * tvWeek, v1Date and tvMusicBookType are reassigned on every countdown tick by looking up
     * views in RecyclerTime by tag. They point only at the row processed last and are not bound in
     * initView.
     */
    private TextView v1Date, tvWeek, tvMusicBookType;
    private TopLayoutManager layoutManager;
    private ConstraintLayout frameLayout;
    private View v1, v2, v3, v4, v4Img, zw,v1Dialog;
    private Group gg, g1;
    private TextView tvStickyHeaderView, coverButton, login, TimeMonth, tday;
    private ImageView calendar, Arrow;
    private RecyclerView RecyclerWeek;
    private RecyclerView RecyclerTime;
    private RecyclerView RecyclerMonth;
    private RelativeLayout Slide;
    /**
     * Pager of week-row pages. Page index k corresponds to dateFragment(k+1) because the pages are
     * added to datas in that order.
     */
    private NoScrollViewPager viewpager;
    private TextView timeTableTitle;
    private MyPagerAdapter viewPagerFragmentAdapter;

    /**
     * Seven weekday captions for the header grid, starting with "一"; Grouping counts its blank
     * cells from that same first column.
     */
    private List<String> DdayList;
    /**
     * Rows of at most seven calendar cells each, cut from dayList by index in showHomeCourseData
     * and handed to the matching DateFragment. They stay null until the first load.
     */
    private List<ClassTabInfoBean.CalendarInfoListBean> M1dayList;
    private List<ClassTabInfoBean.CalendarInfoListBean> M2dayList;
    private List<ClassTabInfoBean.CalendarInfoListBean> M3dayList;
    private List<ClassTabInfoBean.CalendarInfoListBean> M4dayList;
    private List<ClassTabInfoBean.CalendarInfoListBean> M5dayList;
    private List<ClassTabInfoBean.CalendarInfoListBean> M6dayList;

    /**
     * One page per calendar row. dateFragment6 may stay null, so each use of it sits behind a size
     * check on M6dayList, a null check or a surrounding catch.
     */
    private DateFragment dateFragment1;
    private DateFragment dateFragment2;
    private DateFragment dateFragment3;
    private DateFragment dateFragment4;
    private DateFragment dateFragment5;
    private DateFragment dateFragment6;

    /**
     * Last response passed to showHomeCourseData, kept so the cancel flow can read
     * getIsCancelClassOpen. It is stored before the null check, so a null response also replaces
     * it.
     */
    private ClassTabInfoBean classTabInfoBean;
    private TimetablePresenter timetablePresenter;
    private DListAdapter dListAdapter;
    private TableMonthAdapter tableMonthAdapter;
    private TimeStickyAdapter tableListAdapter;
    private SwipeRefreshLayout swipeRefresh;
    private Group noDataGroup;

    private boolean isScroll = true, isUp;
    private int firstItemHeight, selectedTime, firstHeader, Line,lastTime;
    /**
     * todayClass is set to false whenever a placeholder row is added for an empty today; together
     * with that row it decides whether the empty state is shown.
     */
    private boolean isLogin, todayClass;
    /**
     * handlerText holds the day last handled by message 2, so repeated scroll callbacks for the
     * same day are ignored. today is the current day's value from AppDateUtil and is refreshed on
     * every reloadData.
     */
    private long handlerText,today;
    private PopupWindow popupWindowError;
    private List<Fragment> datas = new ArrayList<>();
    /**
     * Wall-clock milliseconds of the last reloadData that went through. A later call within 1000
     * ms of it returns without loading.
     */
    private long clickItemTime = 0;
    /**
     * nounTime counts ticker seconds since the current data was shown; it is added to the server's
     * timeNow to estimate the present time when cancelling. needTime is the start second of the
     * class the first scroll should land on, or 0 for none.
     */
    private int nounTime, needTime;
    /**
     * classList holds the class rows of every returned day in server order and backs RecyclerTime;
     * it is created in initView. needTimeClassList holds rows whose start is less than two hours
     * away, and the ticker drains it.
     */
    private List<ClassTabInfoBean.ClassInfoListBean.InfoListBean> classList, needTimeClassList = new ArrayList<>();
    /**
     * Month-grid cells: Grouping's blank cells, whose zero time is 0, followed by the server's
     * days.
     */
    private List<ClassTabInfoBean.CalendarInfoListBean> dayList;
    private TimeTableDialog timeTableDialog;
    /**
     * True while the full month grid is open and the week pager hidden, false while collapsed to
     * one row. Handler message 2 moves the grid highlight only while it is true.
     */
    private boolean moreClassType = false;
    /**
     * 1 after a "noNetWork" event carrying "no", 0 after any other value; coverButton reloads only
     * while it is 1.
     */
    private int noWifi = 0;
    /**
     * Mirrors visibility: true while the fragment is shown, false while hidden.
     */
    private boolean reload = false;
    /**
     * Set to 2033 before the cancel or reselect-teacher flows, and to 0 when jumping back to
     * today.
     */
    private int requestCode;

    @Override
    public int onSetLayoutId() {
        return R.layout.activity_timetable;
    }

    @Override
    public void afterSetLayoutId() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void bindEvent() {

    }


    /**
     * Binds the views, builds the three RecyclerView adapters and the week pages, and installs all
     * listeners. It must run before showHomeCourseData, which returns early while frameLayout or
     * the adapters are still null.
     */
    @Override
    public void initView() {
        frameLayout = mContentView.findViewById(R.id.frameLayout);
        v1 = mContentView.findViewById(R.id.v1);
        v2 = mContentView.findViewById(R.id.v2);
        swipeRefresh = mContentView.findViewById(R.id.swipeRefresh);

        v3 = mContentView.findViewById(R.id.v3);
        v4 = mContentView.findViewById(R.id.v4);
        v4Img = mContentView.findViewById(R.id.v4Img);

        gg = mContentView.findViewById(R.id.gg);
        g1 = mContentView.findViewById(R.id.g1);
        coverButton = mContentView.findViewById(R.id.coverButton);

        zw = mContentView.findViewById(R.id.zw);
        login = mContentView.findViewById(R.id.login);

        TimeMonth = mContentView.findViewById(R.id.TimeMonth);
        tday = mContentView.findViewById(R.id.tday);
        calendar = mContentView.findViewById(R.id.calendar);

        tvStickyHeaderView = mContentView.findViewById(R.id.tv_sticky_header_view);
        RecyclerWeek = mContentView.findViewById(R.id.RecyclerWeek);
        RecyclerTime = mContentView.findViewById(R.id.RecyclerTime);
        RecyclerMonth = mContentView.findViewById(R.id.RecyclerMonth);
        Slide = mContentView.findViewById(R.id.Slide);
        viewpager = mContentView.findViewById(R.id.HScrollView);
        Arrow = mContentView.findViewById(R.id.Arrow);
        noDataGroup = mContentView.findViewById(R.id.noDataGroup);

        timeTableTitle = mContentView.findViewById(R.id.timeTableTitle);
        // The header title comes from the organ info's app title when one is set; otherwise it
        // comes from a string resource.
        if (UserInfoUtil.getUserInfo(getActivity()).getOrganInfo() != null && !TextUtils.isEmpty(UserInfoUtil.getUserInfo(getActivity()).getOrganInfo().getAppTitle()))
            timeTableTitle.setText(UserInfoUtil.getUserInfo(getActivity()).getOrganInfo().getAppTitle());
        else
            timeTableTitle.setText(R.string.welcome_lingaoce_music);


        timeTableTitle.setOnClickListener(v -> {

        });

        // These lists must exist before the adapters below are built: tableMonthAdapter is
        // constructed with dayList, and every handler message reads classList and dayList.
        dayList = new ArrayList<>();
        classList = new ArrayList<>();
        DdayList = new ArrayList<>();

        tvStickyHeaderView.setOnClickListener(v -> {
        });
        g1.setOnClickListener(this);
        zw.setOnClickListener(this);

        // Returning true consumes every touch on v1, and on v2 below, so no gesture passes through
        // to views under them.
        v1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        v2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // A tap reloads only while the no-network state is set and a user id exists; otherwise it
        // does nothing.
        coverButton.setOnClickListener(v -> {
            if (noWifi == 1 && !TextUtils.isEmpty(UserInfoUtil.getUserInfo(mContext).getUid()))
                reloadData();
        });

        timeTableDialog = new TimeTableDialog();
        // Confirming the dialog starts calendar sync. calendarreminder rereads the stored
        // time_sync and time_ad settings instead of using the two arguments.
        timeTableDialog.setOnClickListener(new TimeTableDialog.onClickListener() {
            @Override
            public void onOK(String isRemind, String isSync) {
                calendarreminder();
            }
        });

        calendar.setOnClickListener(v -> {
            // The icon toggles the dialog: it dismisses it when already added, otherwise shows it
            // on the activity's fragment manager. Any exception from showing or dismissing is
            // caught and logged.
            try {
                if (timeTableDialog != null) {
                    if (timeTableDialog.isAdded())
                        timeTableDialog.dismissDialog();
                    else
                        timeTableDialog.show(getActivity().getFragmentManager(), "timeTableDialog");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        DdayList.add("一");
        DdayList.add("二");
        DdayList.add("三");
        DdayList.add("四");
        DdayList.add("五");
        DdayList.add("六");
        DdayList.add("日");
        // Seven columns, so each caption sits above its own weekday column of the month grid.
        RecyclerWeek.setLayoutManager(new GridLayoutManager(getContext(), 7));
        RecyclerWeek.setNestedScrollingEnabled(false);//禁止recycleview的滑动机制
        dListAdapter = new DListAdapter(getContext(), DdayList);
        RecyclerWeek.setAdapter(dListAdapter);

        RecyclerMonth.setLayoutManager(new GridLayoutManager(getContext(), 7));
        // 所有的月份
        RecyclerMonth.setNestedScrollingEnabled(false);//禁止recycleview的滑动机制
        // The month grid is built on dayList, and showHomeCourseData refills it after each load.
        tableMonthAdapter = new TableMonthAdapter(getContext(), dayList);

        RecyclerMonth.setAdapter(tableMonthAdapter);

        tableMonthAdapter.setSelectListener(new TableMonthAdapter.SelectListener() {
            @Override
            public void OnSelectListener(int zeroTime, int position) {

                // Blank padding cells carry zero time 0, so the month label changes only for a
                // real day.
                if (TimeMonth != null && zeroTime > 0) {
                    TimeMonth.setText(AppDateUtil.getStringByFormat1(zeroTime, AppDateUtil.deteFormstY_M2));
                }
                // The jump-to-today button shows for any day but today.
                if (zeroTime != today)
                    tday.setVisibility(View.VISIBLE);
                else
                    tday.setVisibility(View.GONE);

                // The grid highlight moves at once. handler() then posts message 1, which scrolls
                // the list to the first row of that day.
                tableMonthAdapter.select  = zeroTime;
                tableMonthAdapter.notifyDataSetChanged();


                selectedTime = zeroTime;
                handler();

            }
        });

        tday.setOnClickListener(v -> {
            // Jumps back to today. viewPagerNotify first finds the page holding lastTime and marks
            // today there; then the grid highlight moves to today and message 1 scrolls the list.
            tday.setVisibility(View.GONE);
            requestCode = 0;
            viewPagerNotify((int) today);
            selectedTime =  (int) today;
            tableMonthAdapter.select = (int) today;
            tableMonthAdapter.notifyDataSetChanged();
            selectedTime =  (int) today;
            handler();
            SensorsDataUtil.track("定位至今", this, "课表页");
        });

        v4Img.setOnClickListener(v -> {
            // Flips between the open month grid and the one-row view.
            moreClassType = !moreClassType;
            checkLvForGridData(moreClassType);
        });

        swipeRefresh.setOnRefreshListener(() -> {
            reloadData();
        });

        // Collapses the open grid when the finger moves up more than 20 px between two move
        // events, for example from y 300 to y 270. Returning false leaves the grid's own touch
        // handling in place.
        RecyclerMonth.setOnTouchListener(new View.OnTouchListener() {
            int mLastX;
            int mLastY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    int lx = mLastX;
                    if (mLastY - y > 20) {
                        moreClassType = false;
                        checkLvForGridData(moreClassType);
                    }
                }
                mLastX = x;
                mLastY = y;
                return false;
            }

        });

        layoutManager = new TopLayoutManager(getContext());
        RecyclerTime.setLayoutManager(layoutManager);

        // Rows come from classList. The listener below handles taps on a row, the booking
        // shortcut, cancelling and choosing a teacher again.
        tableListAdapter = new TimeStickyAdapter(getContext());
        RecyclerTime.setAdapter(tableListAdapter);
        tableListAdapter.setOnClickListener(new TimeStickyAdapter.onShowListener() {
            @Override
            public void onItem(ClassTabInfoBean.ClassInfoListBean.InfoListBean item, int position, String evenName) {
                // Taps whose position no longer resolves to an adapter item are ignored, as are
                // null items.
                if (tableListAdapter == null || tableListAdapter.getItem(position) == null) {
                    return;
                }
                if (item == null) {
                    return;
                }
                // Each accepted tap is tracked with the class start time and whether it is an
                // experience class, before the status-2 check can return early.
                HashMap params = new HashMap();
                params.put("course_formatter_time", AppDateUtil.getStringByFormat(item.getClassStart(), AppDateUtil.chatDateFormatYMDHMS));
                params.put("courseType", item.getIsExClass() == 1 ? "体验课" : "正式课");
                SensorsDataUtil.track(evenName, TimetableFragment.this, "课表页", params);
                Bundle bundle = new Bundle();
                // A row in status 2 that has an end time but no class record opens nothing.
                if (item.getStatus() == 2) {
                    if (item.getEndClassTime() > 0 && item.getClassRecordId() <= 0)
                        return;
                }
                // Online classes (classEnv 1) go into the classroom when certain conditions hold.
                // Either the status is 1, or the device clock in seconds is past five minutes
                // before the start and within 30 minutes after the end. In both cases recordStatus
                // and endClassTime must be 0. With start 10000 and end 12000 the time window is
                // 9701 to 13799. Otherwise a detail screen opens with request code 2032; class
                // type 1 gets the single-class screen.
                if (item.getClassEnv() == 1) {
                    if ((item.getStatus() == 1 || (System.currentTimeMillis() / 1000 > item.getClassStart() - 300 && System.currentTimeMillis() / 1000 < item.getClassEnd() + 1800)) && item.getRecordStatus() == 0 && item.getEndClassTime() == 0) {
                        goClassRoom( item);
                    } else {
                        bundle.putString("classId", item.getClassId() + "");
                        if (item.getClassType() == 1)
                            BaseActivity.launcherResult( 2032, mContext, CourseDetailActivity.class, bundle);
                        else
                            BaseActivity.launcherResult( 2032, mContext, ManyClassDetailActivity.class, bundle);
                    }
                } else {
                    // Other environments open a PageRouter route with the class id, isTeacher "1"
                    // and the stored ossSnapshot value. Class type 1 uses "offlineClass"; the rest
                    // use "offlineClass1Vn".
                    HashMap<String, String> paramsOne = new HashMap<>();
                    paramsOne.put("classId", item.getClassId() + "");
                    paramsOne.put("isTeacher", "1");
                    paramsOne.put("firstFrame", AppConfigFileImpl.getStringParams(mContext, "ossSnapshot"));
                    if (item.getClassType() == 1)
                        PageRouter.openPageByUrl(mContext, "offlineClass", paramsOne);
                    else
                        PageRouter.openPageByUrl(mContext, "offlineClass1Vn", paramsOne);
                }
            }

            @Override
            public void onShow(ClassTabInfoBean.ClassInfoListBean.InfoListBean item, int position) {
                // Posts the int 1 under the EventBus tag "tab_two" for other subscribers, then
                // tracks the booking tap.
                EventBus.getDefault().post(1, "tab_two");
                SensorsDataUtil.track("去约课", TimetableFragment.this, "课表页");
            }

            @Override
            public void onCancelClass(ClassTabInfoBean.ClassInfoListBean.InfoListBean item, int position) {
                // Goes straight to the server abnormal-class check with operation 1. It does not
                // use the one-argument overload, which screens normal classes first.
                if (tableListAdapter == null || tableListAdapter.getItem(position) == null) {
                    return;
                }
                if (item != null)
                    onClickAbnormalClass( item, 1);
                requestCode = 2033;
            }

            @Override
            public void onAgainTeacher(ClassTabInfoBean.ClassInfoListBean.InfoListBean item, int position) {
                // Same server check with operation 2, which opens teacher selection when the
                // abnormal class is still valid.
                if (tableListAdapter == null || tableListAdapter.getItem(position) == null) {
                    return;
                }
                if (item != null)
                    onClickAbnormalClass( item, 2);
                requestCode = 2033;
                HashMap params = new HashMap();
                params.put("course_formatter_time", AppDateUtil.getStringByFormat(item.getClassStart(), AppDateUtil.chatDateFormatYMDHMS));
                params.put("courseType", "异常课");
                SensorsDataUtil.track("异常课重选老师", TimetableFragment.this, "课表页", params);
            }

            @Override
            public void OnLongClickListener(View view, ClassTabInfoBean.ClassInfoListBean.InfoListBean infoListBean, int position) {
                if (tableListAdapter == null || tableListAdapter.getItem(position) == null) {
                    return;
                }
                if (infoListBean.getIsExClass() == 1) {

                }
            }
        });

        // Each scroll step probes the list at two points. The top-left child sets the sticky
        // header text. The tagged child just under the header drives the calendar sync and the
        // header's push-up effect. Content descriptions hold a day's zero time as a decimal
        // string; a parse failure anywhere in this path is caught and logged.
        RecyclerTime.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                try {
                    // The child at the very top names the day for the header, prefixed with "今日 "
                    // when it is today.
                    View Gview = recyclerView.findChildViewUnder(0.0F, 0.0F);
                    if (Gview != null && Gview.getContentDescription() != null) {
                        String date = AppDateUtil.getStringByFormat1(Long.parseLong(Gview.getContentDescription().toString()), AppDateUtil.dateFormatMD1);
                        String week = AppDateUtil.dayForWeek(Long.parseLong(Gview.getContentDescription().toString()));
                        String s = null;
                        if (Long.parseLong(Gview.getContentDescription().toString()) == today) {
                            s = "今日 " + date + " 周" + week;
                        } else {
                            s = date + " 周" + week;
                        }
                        // The text is set only when it differs, which skips redundant setText
                        // calls on each scroll step.
                        if (!TextUtils.equals(tvStickyHeaderView.getText(), s)) {
                            tvStickyHeaderView.setText(s);
                        }
                    }
                    // A tagged child one pixel below the header posts message 2 with its day,
                    // which syncs the month label, the pages and the grid.
                    View view = recyclerView.findChildViewUnder(0.0F, (float) (tvStickyHeaderView.getHeight() + 1));
                    if (view != null && view.getTag() != null) {
                        handler(Long.parseLong(view.getContentDescription().toString()));
                        String date = AppDateUtil.getStringByFormat1(Long.parseLong(view.getContentDescription().toString()), AppDateUtil.dateFormatMD1);
                        String week = AppDateUtil.dayForWeek(Long.parseLong(view.getContentDescription().toString()));
                        String s = null;
                        if (Long.parseLong(view.getContentDescription().toString()) == today) {
                            s = "今日 " + date + " 周" + week;
                        } else {
                            s = date + " 周" + week;
                        }
                        Log.i("tvStickyHeaderView", "111---" + s);
                        // Tag value 2 pushes the header up as that child nears it, while the
                        // child's top is above 0. The translation is child top minus header height
                        // plus firstHeader: top 25, height 40 and firstHeader -480 give -495. Once
                        // that top is 0 or less, and for any other tag, the header rests at
                        // firstHeader.
                        int dataPosition = (int) view.getTag();
                        int delta = view.getTop() - tvStickyHeaderView.getMeasuredHeight();
                        if (dataPosition == 2) {
                            if (view.getTop() > 0)
                                tvStickyHeaderView.setTranslationY(delta + firstHeader);
                            else
                                tvStickyHeaderView.setTranslationY(firstHeader);
                        } else if (dataPosition == 3) {
                            tvStickyHeaderView.setTranslationY(firstHeader);
                        } else {
                            tvStickyHeaderView.setTranslationY(firstHeader);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Each week page reports a tapped day the same way the grid does, but leaves the grid
        // highlight alone. It reports a scroll gesture by opening the full month grid.
        dateFragment1 = new DateFragment();
        dateFragment1.setSelectListener(new DateFragment.SelectListener() {
            @Override
            public void OnSelectListener(int zeroTime, int position) {
                if (TimeMonth != null && zeroTime > 0) {
                    TimeMonth.setText(AppDateUtil.getStringByFormat1(zeroTime, AppDateUtil.deteFormstY_M2));
                }
                if (zeroTime != today)
                    tday.setVisibility(View.VISIBLE);
                else
                    tday.setVisibility(View.GONE);
                selectedTime = zeroTime;
                handler();
            }

            @Override
            public void OnScroll() {
                moreClassType = true;
                checkLvForGridData(moreClassType);
            }
        });
        dateFragment2 = new DateFragment();
        dateFragment2.setSelectListener(new DateFragment.SelectListener() {
            @Override
            public void OnSelectListener(int zeroTime, int position) {
                if (TimeMonth != null && zeroTime > 0) {
                    TimeMonth.setText(AppDateUtil.getStringByFormat1(zeroTime, AppDateUtil.deteFormstY_M2));
                }
                if (zeroTime != today)
                    tday.setVisibility(View.VISIBLE);
                else
                    tday.setVisibility(View.GONE);
                selectedTime = zeroTime;
                handler();
            }

            @Override
            public void OnScroll() {
                moreClassType = true;
                checkLvForGridData(moreClassType);
            }
        });
        dateFragment3 = new DateFragment();
        dateFragment3.setSelectListener(new DateFragment.SelectListener() {
            @Override
            public void OnSelectListener(int zeroTime, int position) {
                if (TimeMonth != null && zeroTime > 0) {
                    TimeMonth.setText(AppDateUtil.getStringByFormat1(zeroTime, AppDateUtil.deteFormstY_M2));
                }
                if (zeroTime != today)
                    tday.setVisibility(View.VISIBLE);
                else
                    tday.setVisibility(View.GONE);
                selectedTime = zeroTime;
                handler();
            }

            @Override
            public void OnScroll() {
                moreClassType = true;
                checkLvForGridData(moreClassType);
            }
        });
        dateFragment4 = new DateFragment();
        dateFragment4.setSelectListener(new DateFragment.SelectListener() {
            @Override
            public void OnSelectListener(int zeroTime, int position) {
                if (TimeMonth != null && zeroTime > 0) {
                    TimeMonth.setText(AppDateUtil.getStringByFormat1(zeroTime, AppDateUtil.deteFormstY_M2));
                }
                if (zeroTime != today)
                    tday.setVisibility(View.VISIBLE);
                else
                    tday.setVisibility(View.GONE);
                selectedTime = zeroTime;
                handler();
            }

            @Override
            public void OnScroll() {
                moreClassType = true;
                checkLvForGridData(moreClassType);
            }
        });
        dateFragment5 = new DateFragment();
        dateFragment5.setSelectListener(new DateFragment.SelectListener() {
            @Override
            public void OnSelectListener(int zeroTime, int position) {
                if (TimeMonth != null && zeroTime > 0) {
                    TimeMonth.setText(AppDateUtil.getStringByFormat1(zeroTime, AppDateUtil.deteFormstY_M2));
                }
                if (zeroTime != today)
                    tday.setVisibility(View.VISIBLE);
                else
                    tday.setVisibility(View.GONE);
                selectedTime = zeroTime;
                handler();
            }

            @Override
            public void OnScroll() {
                moreClassType = true;
                checkLvForGridData(moreClassType);
            }
        });
        // The order here fixes each row's page index, which viewPageSelectNotif relies on.
        datas.add(dateFragment1);
        datas.add(dateFragment2);
        datas.add(dateFragment3);
        datas.add(dateFragment4);
        datas.add(dateFragment5);

        // Today's weekday decides whether a sixth page is created; Grouping gives six grid rows
        // for the same two weekdays.
        today = AppDateUtil.getCurrentTimeLong();
        String w = AppDateUtil.dayForWeek(today);
        if (!TextUtils.isEmpty(w)) {
            if (w.equals("一") || w.equals("日")) {
                dateFragment6 = new DateFragment();
                dateFragment6.setSelectListener(new DateFragment.SelectListener() {
                    @Override
                    public void OnSelectListener(int zeroTime, int position) {
                        if (TimeMonth != null && zeroTime > 0) {
                            TimeMonth.setText(AppDateUtil.getStringByFormat1(zeroTime, AppDateUtil.deteFormstY_M2));
                        }
                        if (zeroTime != today)
                            tday.setVisibility(View.VISIBLE);
                        else
                            tday.setVisibility(View.GONE);
                        selectedTime = zeroTime;
                        handler();
                    }

                    @Override
                    public void OnScroll() {
                        moreClassType = true;
                        checkLvForGridData(moreClassType);
                    }
                });
                datas.add(dateFragment6);
            }
        }

        // Keeping as many offscreen pages as there are pages means no week page is torn down while
        // paging.
        viewpager.setOffscreenPageLimit(datas.size());
        viewPagerFragmentAdapter = new MyPagerAdapter(getChildFragmentManager(), datas);
        viewpager.setAdapter(viewPagerFragmentAdapter);
        // Page changes only log the scroll state; selection is driven by the DateFragment
        // listeners and the handler messages.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.d("state", state + "");
            }
        });
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            reload = true;
        } else {
            reload = false;
        }
    }

    public void reloadData() {
        // Drops any call within 1000 ms of the last accepted one; the timestamp updates only for
        // calls that go through.
        if (System.currentTimeMillis() - clickItemTime <= 1000) {
            return;
        }
        clickItemTime = System.currentTimeMillis();
        // The presenter is created on first use and reused afterwards.
        if (timetablePresenter == null)
            timetablePresenter = new TimetablePresenter();
        // Countdown state is reset and the ticker stopped before the request, so no countdown from
        // the previous data keeps running. showHomeCourseData starts the ticker again when classes
        // arrive.
        needTime = 0;
        needTimeClassList.clear();
        stopTime();
        // The progress dialog is closed 800 ms later, whatever the request does.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                cancelProgressDialog();
            }
        }, 800);
        // The request carries today's value as appTime and the default time zone's raw offset.
        Map params = new HashMap();
        today = AppDateUtil.getCurrentTimeLong();
        params.put("appTime", today + "");
        params.put("timeZone", AppDateUtil.getDefaultTimeZoneRawOffset());
        timetablePresenter.classTabInfo(params, new IBaseView<ClassTabInfoBean>() {
            @Override
            public void succeed(ClassTabInfoBean classTabInfoBean) {
                // On success the refresh spinner stops and g1 is hidden before rendering; an
                // exception while rendering is caught inside the callback.
                swipeRefresh.setRefreshing(false);
                try {
                    g1.setVisibility(View.GONE);
                    showHomeCourseData(classTabInfoBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String error) {
                // On failure g1 is shown and the spinner and progress dialog are closed; the data
                // already on screen stays.
                swipeRefresh.setRefreshing(false);
                g1.setVisibility(View.VISIBLE);
                cancelProgressDialog();
            }
        });
    }


    public void showHomeCourseData(ClassTabInfoBean classTabInfoBean) {
        // Renders one response. Rendering stops at the first null among the response, frameLayout
        // and the two list adapters.
        this.classTabInfoBean = classTabInfoBean;
        if (classTabInfoBean == null)
            return;
        if (frameLayout == null)
            return;
        if (tableMonthAdapter == null)
            return;
        if (tableListAdapter == null)
            return;
        // Showing the pager again undoes a hide left over from an open grid.
        if (viewpager != null) {
            viewpager.setVisibility(View.VISIBLE);
        }
        // Everything below needs at least one calendar day; with none, the class list from the
        // previous load stays on screen.
        if (classTabInfoBean.getCalendarInfoList() != null && classTabInfoBean.getCalendarInfoList().size() > 0) {
            dayList.clear();
            if (TimeMonth != null) {
                TimeMonth.setText(AppDateUtil.getStringByFormat1(today, AppDateUtil.deteFormstY_M2));
            }
            // Grouping sets Line and the starting page and fills dayList. Select -1 clears the
            // grid highlight before the cells are replaced.
            Grouping(today, dayList, classTabInfoBean.getCalendarInfoList());
            tableMonthAdapter.clear();
            tableMonthAdapter.select = -1;
            tableMonthAdapter.addAll(dayList);
            M1dayList = new ArrayList<>();
            M2dayList = new ArrayList<>();
            M3dayList = new ArrayList<>();
            M4dayList = new ArrayList<>();
            M5dayList = new ArrayList<>();
            M6dayList = new ArrayList<>();
            if (dayList == null)
                return;
            // Cells 0 to 6 go to the first row, 7 to 13 to the second, and so on up to 35 to 41;
            // no page shows a cell past index 41. With 40 cells, the sixth row gets cells 35 to
            // 39.
            for (int i = 0; i < dayList.size(); i++) {
                if (i < 7) {
                    M1dayList.add(dayList.get(i));
                } else if (i > 6 && i < 14) {
                    M2dayList.add(dayList.get(i));
                } else if (i > 13 && i < 21) {
                    M3dayList.add(dayList.get(i));
                } else if (i > 20 && i < 28) {
                    M4dayList.add(dayList.get(i));
                } else if (i > 27 && i < 35) {
                    M5dayList.add(dayList.get(i));
                } else if (i > 34 && i < 42) {
                    M6dayList.add(dayList.get(i));
                }
            }

            // The second server day seeds lastTime and selectedTime, so the calendar list needs at
            // least two entries here.
            lastTime = classTabInfoBean.getCalendarInfoList().get(1).getZeroTime();
            selectedTime = classTabInfoBean.getCalendarInfoList().get(1).getZeroTime();
            dateFragment1.Up(M1dayList);
            dateFragment2.Up(M2dayList);
            dateFragment3.Up(M3dayList);
            dateFragment4.Up(M4dayList);
            dateFragment5.Up(M5dayList);
            // M6 only has entries when Grouping produced six rows. That only happens on a Monday
            // or Sunday, and dateFragment6 exists only if the fragment was created on such a day.
            if (M6dayList.size() > 0 && dateFragment6 != null)
                dateFragment6.Up(M6dayList);

            // Without a user id, the login prompt group replaces the list. The login button opens
            // registration through HomeActivity with tab index 2, so the host must be a
            // HomeActivity.
            if (UserInfoUtil.getUserInfo(mContext) == null || TextUtils.isEmpty(UserInfoUtil.getUserInfo(mContext).getUid())) {
                gg.setVisibility(View.VISIBLE);
                tvStickyHeaderView.setVisibility(View.GONE);
                RecyclerTime.setVisibility(View.GONE);
                isLogin = false;
                login.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("jumpType", "HomeActivity");
                    bundle.putInt("tabIndex", 2);
                    ((HomeActivity) TimetableFragment.this.getActivity()).launcher(RegisterUserActivity.class, bundle);
                    SensorsDataUtil.track("登录", TimetableFragment.this, "课表页");
                });
            } else {
                isLogin = true;
            }
            // A placeholder row is added for an empty today. This applies when today is the first
            // returned day, or the second when the first is another day. The row has class id "-1"
            // and isToday 1, is appended to that day, and the header is set to today. allNo is set
            // only when today is also the last returned day.
            if (classTabInfoBean.getClassInfoList() != null && classTabInfoBean.getClassInfoList().size() > 0) {
                classList.clear();
                if (classTabInfoBean.getClassInfoList().size() == 1) {
                    if (classTabInfoBean.getClassInfoList().get(0).getZeroTime() == today) {
                        if (classTabInfoBean.getClassInfoList().get(0).getInfoList() == null || classTabInfoBean.getClassInfoList().get(0).getInfoList().size() == 0) {
                            todayClass = false;
                            ClassTabInfoBean.ClassInfoListBean.InfoListBean infoListBean = new ClassTabInfoBean.ClassInfoListBean.InfoListBean();
                            infoListBean.setIsToday(1);
                            infoListBean.setZeroTime(classTabInfoBean.getClassInfoList().get(0).getZeroTime());
                            infoListBean.setClassId("-1");
                            String s = null;
                            String date = AppDateUtil.getStringByFormat1(today, AppDateUtil.dateFormatMD1);
                            String week = AppDateUtil.dayForWeek(today);
                            s = "今日 " + date + " 周" + week;
                            tvStickyHeaderView.setText(s);
                            infoListBean.setAllNo(1);
                            classTabInfoBean.getClassInfoList().get(0).getInfoList().add(infoListBean);
                        } else if (UserInfoUtil.getUserInfo(mContext) != null && !TextUtils.isEmpty(UserInfoUtil.getUserInfo(mContext).getUid())) {
                            this.classTabInfoBean.getIsPay();
                        }
                    } else {
                        if (UserInfoUtil.getUserInfo(mContext) != null && !TextUtils.isEmpty(UserInfoUtil.getUserInfo(mContext).getUid())) {
                            this.classTabInfoBean.getIsPay();
                        }
                    }
                } else {
                    if (classTabInfoBean.getClassInfoList().get(0).getZeroTime() == today) {
                        if (classTabInfoBean.getClassInfoList().get(0).getInfoList() == null || classTabInfoBean.getClassInfoList().get(0).getInfoList().size() == 0) {
                            todayClass = false;
                            ClassTabInfoBean.ClassInfoListBean.InfoListBean infoListBean = new ClassTabInfoBean.ClassInfoListBean.InfoListBean();
                            infoListBean.setIsToday(1);
                            infoListBean.setZeroTime(classTabInfoBean.getClassInfoList().get(0).getZeroTime());
                            infoListBean.setClassId("-1");
                            String s = null;
                            String date = AppDateUtil.getStringByFormat1(today, AppDateUtil.dateFormatMD1);
                            String week = AppDateUtil.dayForWeek(today);
                            s = "今日 " + date + " 周" + week;
                            tvStickyHeaderView.setText(s);
                            if (classTabInfoBean.getClassInfoList().size() <= 1) {
                                infoListBean.setAllNo(1);
                            }
                            classTabInfoBean.getClassInfoList().get(0).getInfoList().add(infoListBean);
                        }
                        if (UserInfoUtil.getUserInfo(mContext) != null && !TextUtils.isEmpty(UserInfoUtil.getUserInfo(mContext).getUid())) {
                            this.classTabInfoBean.getIsPay();
                        }
                    } else {
                        if (classTabInfoBean.getClassInfoList().get(1).getZeroTime() == today) {
                            if (classTabInfoBean.getClassInfoList().get(1).getInfoList() == null || classTabInfoBean.getClassInfoList().get(1).getInfoList().size() == 0) {
                                //将今日没有课程加进来
                                todayClass = false;
                                ClassTabInfoBean.ClassInfoListBean.InfoListBean infoListBean = new ClassTabInfoBean.ClassInfoListBean.InfoListBean();
                                infoListBean.setIsToday(1);
                                infoListBean.setZeroTime(classTabInfoBean.getClassInfoList().get(1).getZeroTime());
                                infoListBean.setClassId("-1");
                                String s = null;
                                String date = AppDateUtil.getStringByFormat1(today, AppDateUtil.dateFormatMD1);
                                String week = AppDateUtil.dayForWeek(today);
                                s = "今日 " + date + " 周" + week;
                                tvStickyHeaderView.setText(s);
                                if (classTabInfoBean.getClassInfoList().size() <= 2) {
                                    infoListBean.setAllNo(1);
                                }
                                classTabInfoBean.getClassInfoList().get(1).getInfoList().add(infoListBean);
                            }
                            if (UserInfoUtil.getUserInfo(mContext) != null && !TextUtils.isEmpty(UserInfoUtil.getUserInfo(mContext).getUid())) {
                                this.classTabInfoBean.getIsPay();
                            }
                        } else {
                            if (UserInfoUtil.getUserInfo(mContext) != null && !TextUtils.isEmpty(UserInfoUtil.getUserInfo(mContext).getUid())) {
                                this.classTabInfoBean.getIsPay();
                            }
                        }
                    }
                }
                // Rows of all days are flattened in server order, and the ticker restarts with
                // nounTime at 0. rearrangementClassList sets each row's status and countdown, plus
                // needTime and needTimeClassList. The adapter still receives classList in its
                // flattened order.
                for (int i = 0; i < classTabInfoBean.getClassInfoList().size(); i++) {
                    classList.addAll(classTabInfoBean.getClassInfoList().get(i).getInfoList());
                }
                nounTime = 0;
                startTime();
                rearrangementClassList(classList);
                tableListAdapter.clear();
                // BottomH is computed from the last row before the rows are handed to the adapter.
                tableListAdapter.BottomH = CalculationBottomHeight(classList);
                tableListAdapter.datas = classList;
                tableListAdapter.addAll(classList);
                gg.setVisibility(View.GONE);
                tvStickyHeaderView.setVisibility(View.VISIBLE);
                RecyclerTime.setVisibility(View.VISIBLE);
                // The empty state shows only when the single row is the allNo placeholder.
                // Otherwise handlerText is primed with today, so the first message 2 for today
                // does nothing.
                if (!todayClass && classList.size() == 1 && classList.get(0).getAllNo() == 1) {
                    noDataGroup.setVisibility(View.VISIBLE);
                    tvStickyHeaderView.setVisibility(View.GONE);
                    RecyclerTime.setVisibility(View.GONE);
                } else {
                    noDataGroup.setVisibility(View.GONE);
                    handlerText = today;
                }

                RecyclerMonth.getViewTreeObserver()
                        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {

                                try {
                                    int x = RecyclerMonth.getHeight() - (RecyclerMonth.getHeight() / Line);
                                    int firstItemHeight1 = DensityUtil.dp2px(getContext(), 25);
                                    if (Line == 6) {
                                        firstItemHeight1 = firstItemHeight1;
                                    } else {
                                        firstItemHeight1 = 0;
                                    }
                                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) RecyclerTime.getLayoutParams();
                                    layoutParams.height = frameLayout.getHeight() - x + firstItemHeight1;
                                    RecyclerTime.setLayoutParams(layoutParams);

                                    moreClassType = false;

                                    if (RecyclerMonth != null) {
                                        int firstItemHeight = (RecyclerMonth.getHeight() - (RecyclerMonth.getHeight() / Line));
                                        TimetableFragment.this.firstItemHeight = firstItemHeight;
                                        Slide.setTranslationY(-TimetableFragment.this.firstItemHeight);
                                        RecyclerTime.setTranslationY(-TimetableFragment.this.firstItemHeight);
                                        tvStickyHeaderView.setTranslationY(-TimetableFragment.this.firstItemHeight);
                                        firstHeader = -TimetableFragment.this.firstItemHeight;
                                        handler0();
                                        RecyclerMonth.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    cancelProgressDialog();
                                }
                            }
                        });
                // With classes present, the calendar icon shows, the jump-to-today button hides
                // and calendar sync is tried.
                calendar.setVisibility(View.VISIBLE);
                tday.setVisibility(View.GONE);
                calendarreminder();
            } else {
                // With no classes and a user id, the layout is left as it is. Otherwise the
                // calendar is only shifted to one row, without resizing the list or scrolling.
                if (!UserInfoUtil.getUserInfo(mContext).getUid().equals("") && UserInfoUtil.getUserInfo(mContext) != null) {
                } else {
                    RecyclerMonth.getViewTreeObserver()
                            .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {

                                    try {
                                        int x = RecyclerMonth.getHeight() - (RecyclerMonth.getHeight() / Line);

                                        moreClassType = false;
                                        if (RecyclerMonth != null) {
                                            int firstItemHeight = (RecyclerMonth.getHeight() - (RecyclerMonth.getHeight() / Line));
                                            TimetableFragment.this.firstItemHeight = firstItemHeight;
                                            Slide.setTranslationY(-TimetableFragment.this.firstItemHeight);
                                            firstHeader = -TimetableFragment.this.firstItemHeight;
                                            RecyclerMonth.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        cancelProgressDialog();
                                    }
                                }
                            });
                }
                calendar.setVisibility(View.GONE);
            }
            // The arrow shows the collapsed-state image after each render.
            Arrow.setImageResource(R.mipmap.timetable_x);
        }
    }

    //判断1号位置
    public void Grouping(long dayTime, List<ClassTabInfoBean.CalendarInfoListBean> list, List<ClassTabInfoBean.CalendarInfoListBean> list1) {
        String w = AppDateUtil.dayForWeek(dayTime);
        ClassTabInfoBean.CalendarInfoListBean bean = new ClassTabInfoBean.CalendarInfoListBean();
        bean.setZeroTime(0);
        switch (w) {
            case "一":
                Line = 6;
                viewpager.setCurrentItem(1);
                for (int i = 0; i < 6; i++) {
                    list.add(bean);
                }
                break;
            case "二":
                Line = 5;
                viewpager.setCurrentItem(0);
                break;
            case "三":
                Line = 5;
                viewpager.setCurrentItem(0);
                for (int i = 0; i < 1; i++) {
                    list.add(bean);
                }
                break;
            case "四":
                Line = 5;
                viewpager.setCurrentItem(0);
                for (int i = 0; i < 2; i++) {
                    list.add(bean);
                }
                break;
            case "五":
                Line = 5;
                viewpager.setCurrentItem(0);
                for (int i = 0; i < 3; i++) {
                    list.add(bean);
                }
                break;
            case "六":
                Line = 5;
                viewpager.setCurrentItem(0);
                for (int i = 0; i < 4; i++) {
                    list.add(bean);
                }
                break;
            case "日":
                Line = 6;
                viewpager.setCurrentItem(0);
                for (int i = 0; i < 5; i++) {
                    list.add(bean);
                }
                break;
        }
        list.addAll(list1);
    }

    @Override
    public void onClick(View view) {

    }

    //课堂未上课去课堂
    private void goClassRoom(ClassTabInfoBean.ClassInfoListBean.InfoListBean item) {
        // Class id "0" opens nothing. Otherwise a cancellable progress dialog shows while AppModel
        // handles entry with the id and class type.
        if (item.getClassId().equals("0"))
            return;
        mContext.showProgressDialogCancel(getString(R.string.loading_class));
        AppModel.getInstance(this).studentEnterRoom(item.getClassId() + "", item.getClassType(), getBaseActivity());
    }

    private void startTime() {
        // Registers the per-second listener; reloadData unregisters it before each request.
        SubscribeTimeManage.getInstance().register(onTimeListener);
    }

    private void stopTime() {
        SubscribeTimeManage.getInstance().unregister(onTimeListener);
    }

    /**
     * Each tick advances nounTime and the countdowns. Once no countdown remains,
     * checkClassCountDown unregisters this listener.
     */
    SubscribeTimeManage.OnTimeListener onTimeListener = new SubscribeTimeManage.OnTimeListener() {
        @Override
        public void oneSecond() {
            nounTime++;

            checkClassCountDown();
        }
    };
    /**
     * Stored calendar settings, read in calendarreminder. isRemind "1" gives each written calendar
     * event a reminder flag of 1.
     */
    String isSync;
    String isRemind;

    /**
     * Groups rows by their server time timeNow and sets a status on each. Status 1 runs from five
     * minutes before the start until the end, 2 for 30 minutes after the end, 3 before that
     * five-minute mark, and 4 afterwards; 1 and 3 also store the seconds until start. With start
     * 10000 and end 12000: timeNow 9800 gives 1 and 200, 12500 gives 2, 9000 gives 3 and 1000,
     * 14000 gives 4. The bounds are strict, so timeNow of exactly 9700, 12000 or 13800 fits no
     * group and is left out of the returned list.
     */
    private List<ClassTabInfoBean.ClassInfoListBean.InfoListBean> rearrangementClassList(List<ClassTabInfoBean.ClassInfoListBean.InfoListBean> classList) {
        List<ClassTabInfoBean.ClassInfoListBean.InfoListBean> list = new ArrayList<>();
        if (classList != null && classList.size() > 0) {
            List<ClassTabInfoBean.ClassInfoListBean.InfoListBean> classingList = new ArrayList<>();
            List<ClassTabInfoBean.ClassInfoListBean.InfoListBean> evaluateList = new ArrayList<>();
            List<ClassTabInfoBean.ClassInfoListBean.InfoListBean> nextList = new ArrayList<>();
            List<ClassTabInfoBean.ClassInfoListBean.InfoListBean> backList = new ArrayList<>();
            for (int i = 0; i < classList.size(); i++) {
                ClassTabInfoBean.ClassInfoListBean.InfoListBean bean = classList.get(i);
                long classStart = bean.getClassStart();
                long timeNow = bean.getTimeNow();
                long classEnd = bean.getClassEnd();
                long classStartFminutes = classStart - 300L;
                // 上课中   大于上课开始时间前5分钟  但是 小于下课时间
                if (classStartFminutes < timeNow && timeNow < classEnd) {
                    bean.setStatus(1, (int) (classStart - timeNow));
                    classingList.add(bean);
                }
                // 点评中
                if (timeNow > classEnd && timeNow < classEnd + 1800L) {
                    bean.setStatus(2, 0);
                    evaluateList.add(bean);
                }
                // 距离开始   小于上课开始时间前5分钟
                if (timeNow < classStartFminutes) {
                    bean.setStatus(3, (int) (classStart - timeNow));
                    nextList.add(bean);
                }
                // 已下课     大于下课时间30分钟
                if (timeNow > classEnd + 1800L) {
                    bean.setStatus(4, 0);
                    backList.add(bean);
                }
            }
            // Returned order: in class, evaluating, upcoming, finished.
            list.addAll(classingList);
            list.addAll(evaluateList);
            list.addAll(nextList);
            list.addAll(backList);

            // needTime takes the start of the first in-class row; else of the first evaluating
            // row; else of the first upcoming row when that row belongs to today; else 0.
            try {
                if (classingList.size() > 0)
                    needTime = classingList.get(0).getClassStart();
                else if (evaluateList.size() > 0)
                    needTime = evaluateList.get(0).getClassStart();
                else if (nextList.size() > 0)
                    if (nextList.get(0).getIsToday() == 1)
                        needTime = nextList.get(0).getClassStart();
                    else
                        needTime = 0;
                else
                    needTime = 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Countdown candidates are picked from the regrouped list.
            countNeedTimeClass(list);
        }
        return list;
    }

    /**
     * 统计快开始的课程 2小时内
     *
     * @param list
     */
    private void countNeedTimeClass(List<ClassTabInfoBean.ClassInfoListBean.InfoListBean> list) {
        // Adds rows that start after timeNow but less than 7200 s later: with timeNow 10000, a
        // start of 16000 qualifies and 17200 does not. The list is only appended to here;
        // reloadData clears it.
        for (int i = 0; i < list.size(); i++) {
            ClassTabInfoBean.ClassInfoListBean.InfoListBean bean = list.get(i);
            if (bean.getTimeNow() + 7200 > bean.getClassStart() && bean.getTimeNow() < bean.getClassStart()) {
                needTimeClassList.add(bean);
            }
        }
    }

    /**
     * Each tick lowers every candidate's showTime by one and restyles its row, found by the tags
     * classId + "tvWeek", "v1Date" and "tvMusicBookType". Rows that are not found get no restyle,
     * but their countdown still advances. From 3600 down to 300 the row shows a red countdown;
     * from 299 to 0 it shows the countdown plus the join-classroom label; below 0 it shows the
     * started text and the start time.
     */
    public void checkClassCountDown() {
        // With no candidates left, the ticker is unregistered instead.
        if (needTimeClassList.size() > 0) {
            int dis = -1;
            for (int i = 0; i < needTimeClassList.size(); i++) {
                ClassTabInfoBean.ClassInfoListBean.InfoListBean bean = needTimeClassList.get(i);
                tvWeek = RecyclerTime.findViewWithTag(bean.getClassId() + "tvWeek");
                v1Date = RecyclerTime.findViewWithTag(bean.getClassId() + "v1Date");
                tvMusicBookType = RecyclerTime.findViewWithTag(bean.getClassId() + "tvMusicBookType");
                bean.setShowTime(bean.getShowTime() - 1);
                // Between 300 and 3600 the status stays 3 with the remaining seconds. Above 3600
                // only the number drops.
                if (bean.getShowTime() >= 300 && bean.getShowTime() <= 3600) {
                    if (tvWeek != null) {
                        tvWeek.setTextColor(Color.parseColor("#FF4F4D"));
                        // The Chinese locale puts its phrase after the time, others put "Class
                        // will start in" before it; KeyWordUtil gets that phrase and a grey
                        // colour.
                        if (LanguageUtil.getCurrentLocale() == Locale.CHINESE) {
                            KeyWordUtil.keyWordHighLighting(tvWeek, Color.
                                            parseColor("#4A4A4A"),
                                    AppDateUtil.secToTime1(bean.getShowTime(), mContext) + "后开始", "后开始");
                        } else {
                            KeyWordUtil.keyWordHighLighting(tvWeek, Color.
                                            parseColor("#4A4A4A"),
                                    "Class will start in " + AppDateUtil.secToTime1(bean.getShowTime(), mContext), "Class will start in");
                        }
                    }
                    if (v1Date != null) {
                        v1Date.setText("");
                    }
                    bean.setStatus(3, bean.getShowTime());
                } else if (bean.getShowTime() < 300 && bean.getShowTime() >= 0) {
                    if (tvWeek != null) {
                        tvWeek.setTextColor(Color.parseColor("#FF4F4D"));
                        if (LanguageUtil.getCurrentLocale() == Locale.CHINESE) {
                            KeyWordUtil.keyWordHighLighting(tvWeek, Color.
                                            parseColor("#4A4A4A"),
                                    AppDateUtil.secToTime1(bean.getShowTime(), mContext) + "后开始", "后开始");
                        } else {
                            KeyWordUtil.keyWordHighLighting(tvWeek, Color.
                                            parseColor("#4A4A4A"),
                                    "Class will start in " + " " + AppDateUtil.secToTime1(bean.getShowTime(), mContext), "Class will start in");
                        }
                        tvMusicBookType.setText(getString(R.string.join_classroom));
                    }
                } else if (bean.getShowTime() <= 0) {
                    // Because 0 is caught by the branch above, this one first fires at -1:
                    // showTime 1 becomes 0 on one tick and -1 on the next. When the row's view is
                    // found, its status switches to 1.
                    if (tvWeek != null) {
                        tvWeek.setText(getString(R.string.class_has_started_1));
                        tvWeek.setTextColor(Color.parseColor("#FF5570"));
                        bean.setStatus(1, 0);
                        tvMusicBookType.setText(getString(R.string.join_classroom));
                    }
                    if (v1Date != null) {
                        String date = AppDateUtil.getStringByFormat(bean.getClassStart(), AppDateUtil.dateFormatHM);
                        v1Date.setText(date + " ");
                    }
                    dis = i;
                }
            }
            // Removal waits until after the loop so indices stay valid. Only the last row that
            // passed its start in this pass is removed; others go on later ticks.
            if (dis != -1)
                needTimeClassList.remove(dis);
        } else

            stopTime();
    }

    //判断异常课
    private void onClickAbnormalClass(ClassTabInfoBean.ClassInfoListBean.InfoListBean item, int operation) {
        // Asks the server whether the abnormal class still stands and branches on the status it
        // returns. 1 shows a temporary-teacher notice, 0 means still valid, 2 is the cancelled
        // notice and 3 a general error. For status 0, operation 1 cancels after confirmation and
        // operation 2 opens teacher selection. Any other status only closes the progress dialog.
        showProgressDialog(getString(R.string.loading));
        StudentModel.getInstance().getClassCheckAbnormalClass(item.getClassId() + "",
                new DataResponseCallback<CheckeAbnormalClassBean>() {
                    @Override
                    public void onResponseSuccess(CheckeAbnormalClassBean bean) {
                        cancelProgressDialog();
                        switch (bean.getStatus()) {
                            case 1: // 异常课状态改变
                                // Confirming reloads so the new arrangement shows; this dialog has
                                // no cancel label.
                                getBaseActivity().showDialog("已为您安排了临时老师，请刷新页面", "", "", getString(R.string.Refresh2), new IDialogTwoView() {
                                    @Override
                                    public void onSure() {
                                        reloadData();
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                });
                                break;
                            case 0: // 异常课有效
                                if (operation == 1)
                                    getBaseActivity().showDialog("确定取消课程?", "", getString(R.string.cancel), getString(R.string.done), new IDialogTwoView() {
                                        @Override
                                        public void onSure() {

                                            showProgressDialog(getString(R.string.loading));
                                            // Cancel outcomes 1 (done), 3 (already cancelled) and
                                            // 8 (already rebooked) each reload and show a toast.
                                            // Any other outcome offers a call to support, and
                                            // choosing cancel in that dialog reloads.
                                            StudentModel.getInstance().getClassCancelAbnormalClass(item.getClassId() + "",
                                                    new DataResponseCallback<CancelAbnormalClassBean>() {
                                                        @Override
                                                        public void onResponseSuccess(CancelAbnormalClassBean bean) {
                                                            cancelProgressDialog();
                                                            switch (bean.getStatus()) {
                                                                case 1: // 成功
                                                                    reloadData();
                                                                    showToast(getString(R.string.cancelled_your_class));
                                                                    break;
                                                                case 3: // 已取消
                                                                    reloadData();
                                                                    showToast(getString(R.string.already_cancelled_your_class));
                                                                    break;
                                                                case 8: // 已约课
                                                                    reloadData();
                                                                    showToast(getString(R.string.booked_your_teacher_for_this_clas));
                                                                    break;
                                                                default:
                                                                    getBaseActivity().showDialog(
                                                                            getString(R.string.apologize_error_please_service)
                                                                            , "", getString(R.string.cancel), getString(R.string.contact_learning_advisor), new IDialogTwoView() {
                                                                                @Override
                                                                                public void onSure() {
                                                                                    CallPhoneUtil.callHelp((BaseActivity) getActivity(), false);
                                                                                }

                                                                                @Override
                                                                                public void cancel() {
                                                                                    reloadData();
                                                                                }
                                                                            });
                                                                    break;
                                                            }
                                                        }

                                                        @Override
                                                        public void onResponseFail(String error) {
                                                            showToast(error);
                                                            cancelProgressDialog();
                                                        }
                                                    });


                                        }

                                        @Override
                                        public void cancel() {

                                        }
                                    });
                                else if (operation == 2) {
                                    // Teacher selection receives the class start as its single
                                    // timestamp, plus instrument, duration and class id, and
                                    // reports back with request code 2033.
                                    List<Long> list = new ArrayList<>();
                                    list.add(Long.valueOf(item.getClassStart()));
                                    Bundle bundle = new Bundle();
                                    AppointmentClassDetailsBean appointmentClassDetailsBean = new AppointmentClassDetailsBean();
                                    appointmentClassDetailsBean.setTimeStamp(list);
                                    appointmentClassDetailsBean.setInstrumentName(item.getInstrumentName());
                                    appointmentClassDetailsBean.setInstrumentType(item.getInstrumentType() + "");
                                    appointmentClassDetailsBean.setClassTimeName(item.getClassDurationName());
                                    appointmentClassDetailsBean.setClassTimeType(item.getClassDurationType() + "");
                                    appointmentClassDetailsBean.setClassId(item.getClassId() + "");
                                    bundle.putSerializable("appointmentClassDetailsBean", appointmentClassDetailsBean);
                                    bundle.putString("beginTime", item.getClassStart() + "");
                                    BaseActivity.launcherResult(2033, getActivity(), ChooseTeacherActivity.class, bundle);
                                }
                                break;
                            // The dialogs for statuses 2 and 3 offer support by phone; choosing
                            // cancel reloads the timetable.
                            case 2:
                                getBaseActivity().showDialog(getString(R.string.Sorry_your_class_canceled), "", getString(R.string.cancel),
                                        getString(R.string.contact_learning_advisor), new IDialogTwoView() {
                                            @Override
                                            public void onSure() {
                                                CallPhoneUtil.callHelp((BaseActivity) getActivity(), false);
                                            }

                                            @Override
                                            public void cancel() {
                                                reloadData();
                                            }
                                        });
                                break;
                            case 3: // 其他异常 失败
                                getBaseActivity().showDialog(
                                        getString(R.string.apologize_error_please_service)
                                        , "", getString(R.string.cancel), getString(R.string.contact_learning_advisor), new IDialogTwoView() {
                                            @Override
                                            public void onSure() {
                                                CallPhoneUtil.callHelp((BaseActivity) getActivity(), false);
                                            }

                                            @Override
                                            public void cancel() {
                                                reloadData();
                                            }
                                        });
                                break;
                        }
                    }

                    @Override
                    public void onResponseFail(String error) {
                        // A failed check closes the progress dialog and shows the error as a toast
                        // through the host activity.
                        cancelProgressDialog();
                        ((BaseActivity) getActivity()).showToast(error);
                    }
                });
    }

    //判断异常课 点击出弹窗
    private void onClickAbnormalClass(ClassTabInfoBean.ClassInfoListBean.InfoListBean item) {
        // Cancel entry for a tapped row. Normal classes (isErrorClass 0) are refused when the
        // response says cancelling is closed. Otherwise the estimated present is checked against
        // the end, then the start, then the start with a margin of 5; only a class that passes all
        // three checks opens CancelCourseActivity with request code 2033. Abnormal classes go to
        // the server check with operation 1.
        if (item.getIsErrorClass() == 0) {
            if (classTabInfoBean != null && classTabInfoBean.getIsCancelClassOpen() == 0) {
                getBaseActivity().showDialog("取消课程功能已关闭,请家长联系班主任或客服取消课程！", "", "", "知道了", new IDialogTwoView() {
                    @Override
                    public void onSure() {
                    }

                    @Override
                    public void cancel() {
                    }
                });
                return;
            } else {
                // Estimating the present from server time plus ticks leaves the device clock out
                // of this check: timeNow 10000 after 90 ticks gives 10090.
                long doItAgainTime = item.getTimeNow() + nounTime;
                if (AppDateUtil.timeCompareStart(doItAgainTime, item.getClassEnd(), 0)) {
                    getBaseActivity().showDialogToast("课程已经结束啦，无法取消课程");
                    return;
                } else if (AppDateUtil.timeCompareStart(doItAgainTime, item.getClassStart(), 0)) {
                    getBaseActivity().showDialogToast("课程已经开始啦，无法取消课程");
                    return;
                } else if (AppDateUtil.timeCompareStart(doItAgainTime, item.getClassStart(), 5)) {
                    getBaseActivity().showDialogToast(getString(R.string.class_start_cannot_canceled_time));
                    return;
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("classId", item.getClassId() + "");
                    BaseActivity.launcherResult(2033, mContext, CancelCourseActivity.class, bundle);
                }
            }
        } else
            onClickAbnormalClass(item, 1);
        // Tracking runs only when no early return was taken, labelling the course as normal or
        // abnormal.
        HashMap params = new HashMap();
        params.put("course_formatter_time", AppDateUtil.getStringByFormat(item.getClassStart(), AppDateUtil.chatDateFormatYMDHMS));
        params.put("courseType", item.getIsErrorClass() == 0 ? "正常课" : "异常课");
        SensorsDataUtil.track("取消课程", this, "课表页", params);
    }

    @Override
    public void onDestroy() {
        // Stopping the ticker and dropping queued messages keeps scroll and countdown work from
        // touching views after the fragment is destroyed.
        super.onDestroy();
        stopTime();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 去单节课后
     */
    private void goSingleAfterClass(ClassTabInfoBean.ClassInfoListBean.InfoListBean item) {
        // Asks for an H5 report url. An empty url opens the native record screen through
        // HomeActivity with class, record and teacher details. Otherwise the H5 screen opens with
        // the url and isExClass under request code 2033. A failure only closes the progress
        // dialog.
        showProgressDialog(getString(R.string.loading));
        new UnNewH5UrlPresenter().newH5Url(item.getClassId() + "", new DataResponseCallback<UnNewH5UrlBean>() {
            @Override
            public void onResponseSuccess(UnNewH5UrlBean response) {
                cancelProgressDialog();
                if (TextUtils.isEmpty(response.getH5Url())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("classId", item.getClassId() + "");
                    bundle.putString("recordId", item.getClassRecordId() + "");
                    bundle.putString("teacherIcon", item.getHeadIcon());
                    bundle.putString("teacherName", item.getTeacherShowName());
                    ((HomeActivity) getActivity()).launcher(StudentRecordDetailActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", response.getH5Url());
                    bundle.putString("isExClass", response.getIsExclass());
                    BaseActivity.launcherResult(2033, getActivity(), StudentRecordDetailH5Activity.class, bundle);
                }
            }

            @Override
            public void onResponseFail(String error) {
                cancelProgressDialog();
            }
        });
    }

    /**
     * Network state arrives through the EventBus tag "noNetWork". "no" shows g1, sets noWifi and
     * closes the timetable dialog; any other value clears noWifi and reloads for a signed-in user.
     */
    @Subscriber(tag = "noNetWork")
    public void activityNoNewWork(String s) {
        if (s.equals("no")) {
            g1.setVisibility(View.VISIBLE);
            noWifi = 1;
            try {
                if (timeTableDialog != null && timeTableDialog.isAdded())
                    timeTableDialog.dismissDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            noWifi = 0;
            if (!TextUtils.isEmpty(UserInfoUtil.getUserInfo(mContext).getUid())) {
                reloadData();
            }
        }
    }

    /**
     * false collapses: the views slide from 0 to -firstItemHeight and the week pager returns. true
     * opens: they slide back to 0, the pager hides and the grid highlight jumps to lastTime so it
     * matches the day last followed. Each call sends one tracking event for its direction.
     */
    public void checkLvForGridData(boolean top) {
        if (!top) {
            changeListeight(0, -firstItemHeight);
            Arrow.setImageResource(R.mipmap.timetable_x);
            viewpager.setVisibility(View.VISIBLE);
            SensorsDataUtil.track("收起日历", this, "课表页");
        } else {
            changeListeight(-firstItemHeight, 0);
            Arrow.setImageResource(R.mipmap.timetable_s);
            viewpager.setVisibility(View.GONE);
            if (tableMonthAdapter.select != lastTime) {
                tableMonthAdapter.select =lastTime;
                tableMonthAdapter.notifyDataSetChanged();
            }
            SensorsDataUtil.track("展开日历", this, "课表页");
        }
    }

    /**
     * firstHeader takes the target value at once, so a scroll during the 300 ms slide already pins
     * the sticky header at its final place. The calendar, list and header move together by the
     * animated value.
     */
    private ValueAnimator changeListeight(int currentHeight, int newHeight) {
        firstHeader = newHeight;
        final ValueAnimator animator = ValueAnimator.ofInt(currentHeight, newHeight);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Slide.setTranslationY((int) animator.getAnimatedValue());
                RecyclerTime.setTranslationY((int) animator.getAnimatedValue());
                tvStickyHeaderView.setTranslationY((int) animator.getAnimatedValue());
            }
        });
        animator.start();
        return animator;
    }

    /**
     * Runs only for a signed-in user. Sync goes ahead when time_sync is set and is not "0";
     * time_ad is kept in isRemind for writing events.
     */
    private void calendarreminder() {
        LogUtils.d("开始日历同步");
        if (TextUtils.isEmpty(UserInfoUtil.getUserInfo(getContext()).getUid()))
            return;
        isSync = AppConfigFileImpl.getStringParams(UIApplication.getInstance(), "time_sync");
        isRemind = AppConfigFileImpl.getStringParams(UIApplication.getInstance(), "time_ad");
        if (!TextUtils.isEmpty(isSync) && !isSync.equals("0")) {
            opneCalendarPermissions();
        }
    }

    /**
     * Needs both calendar permissions; if only some are granted nothing happens. On full grant,
     * time_sync is stored as "1" and the class list for the calendar is fetched.
     */
    private void getCalendarPermissions() {
        XXPermissions.with(mContext)
                .permission(Manifest.permission.READ_CALENDAR)
                .permission(Manifest.permission.WRITE_CALENDAR)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            AppConfigFileImpl.saveParams(UIApplication.getInstance(), "time_sync", "1");
                            StudentModel.getInstance().getClassSyncCalendar(new DataResponseCallback<ClassCalenderBean>() {
                                @Override
                                public void onResponseSuccess(ClassCalenderBean classCalenderBean) {
                                    // Writes only when the response's JSON differs from the cached
                                    // ClassCalenderData. Existing events are deleted, one event is
                                    // added per class with reminder flag 1 or 0 from isRemind, and
                                    // the new JSON is cached. An identical response leaves the
                                    // calendar untouched.
                                    if (!AppConfigFileImpl.getStringParams(UIApplication.getInstance(),
                                            "ClassCalenderData").equals(JsonTools.getJsonString(classCalenderBean))) {
                                        LogUtils.d("开始写入日历");
                                        CalendarReminderUtils.deleteCalendarEvent();
                                        for (ClassCalenderBean.ClassDataBean item : classCalenderBean.getClassData()) {
                                            if (!TextUtils.isEmpty(isRemind)&&("1").equals(isRemind)) {
                                                CalendarReminderUtils.addCalendarEvent(item.getClassName(), item.getClassStart(), item.getClassEnd(), 2, 1);
                                            } else {
                                                CalendarReminderUtils.addCalendarEvent(item.getClassName(), item.getClassStart(), item.getClassEnd(), 2, 0);
                                            }
                                        }
                                        AppConfigFileImpl.saveParams(UIApplication.getInstance(),
                                                "ClassCalenderData", JsonTools.getJsonString(classCalenderBean));
                                    }
                                }

                                @Override
                                public void onResponseFail(String error) {
                                    // A failed fetch sets both time_sync and time_ad to "0", so
                                    // calendarreminder skips sync until time_sync is set again.
                                    mContext.showDialogToast("同步日历失败");
                                    AppConfigFileImpl.saveParams(UIApplication.getInstance(), "time_sync", "0");
                                    AppConfigFileImpl.saveParams(UIApplication.getInstance(), "time_ad", "0");
                                }
                            });
                        }
                    }

                    // A denial only shows a toast; the stored settings keep their values.
                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        ToastUtils.makeText(getActivity(), "必须开启录音权限才可以设备检测", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 日历权限
     */
    private void opneCalendarPermissions() {
        // While the key_is_first_click_permission_calendar flag is false, an explanatory dialog
        // comes first and its handle callback makes the request. Once the flag is true, the
        // request goes out directly. The flag is not written here.
        if (!AppConfigFileImpl.getBooleanParams(mContext,
                "key_is_first_click_permission_calendar")){
            PermissionTipDialog dialog = new PermissionTipDialog(mContext, PermissionTipDialog.PermissionType.CALENDER, new PermissionTipDialog.PermissionCallback() {
                @Override
                public void handle() {
                    getCalendarPermissions();
                }
            });
            dialog.setContent(getString(R.string.calender_content));
            dialog.show();
        }else {
            getCalendarPermissions();
        }
    }

    /**
     * Queues message 0 on the handler, so it runs after the current layout callback has returned.
     */
    public void handler0() {
        Message message = new Message();
        message.what = 0;
        handler.sendMessage(message);
    }

    /**
     * Queues message 1, which reads selectedTime when it runs rather than when it is posted.
     */
    public void handler() {
        Message message = new Message();
        message.what = 1;
        handler.sendMessage(message);
    }

    /**
     * Queues message 2 with the day boxed as a Long; case 2 unboxes it.
     */
    public void handler(long i) {
        Message message = new Message();
        message.what = 2;
        message.obj = i;
        handler.sendMessage(message);
    }

    /**
     * Messages are handled on the main thread's looper. What 0 does: scroll to the day of
     * selectedTime, favouring the class that starts at needTime. What 1 does: scroll to the first row
     * of selectedTime. What 2 does: follow the day under the sticky header and sync the month label,
     * the week pages and the grid selection.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    //将需要显示的那一天滚动到可视的位置
                    try {
                        // Without a target class, the list scrolls to the first row of
                        // selectedTime.
                        if (needTime == 0) {
                            for (int i = 0; i < classList.size(); i++) {
                                if (classList.get(i).getZeroTime() == selectedTime) {
                                    RecyclerTime.smoothScrollToPosition(i);
                                    break;
                                }
                            }
                        } else {
                            // lastIndex remembers the previous row of the same day. If the target
                            // class is the day's first row, a smooth scroll is enough. Otherwise
                            // the list jumps to it 44 dp below the top and the pages are synced to
                            // that day. With day rows at 3, 4 and 5 and the target at 5, the list
                            // jumps to position 5.
                            int lastIndex = -1;
                            for (int i = 0; i < classList.size(); i++) {
                                if (classList.get(i).getZeroTime() == selectedTime) {
                                    if (classList.get(i).getClassStart() == needTime) {
                                        if (lastIndex == -1) {
                                            RecyclerTime.smoothScrollToPosition(i);
                                        } else {
                                            ((LinearLayoutManager) RecyclerTime.getLayoutManager()).scrollToPositionWithOffset(i, DensityUtil.dp2px(getContext(), 44));
                                            int dayIndex = 0;
                                            for (int j = 0; j < dayList.size(); j++) {
                                                if (dayList.get(j).getZeroTime() == selectedTime) {
                                                    dayIndex = j;
                                                    break;
                                                }
                                            }
                                            viewPageSelectNotif(selectedTime, dayIndex);
                                            lastTime = selectedTime;
                                        }
                                        break;
                                    }
                                    lastIndex = i;
                                }
                            }
                        }
                        // The jump-to-today button hides after this initial positioning.
                        tday.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    //将需要显示的那一天滚动到可视的位置
                    try {
                        // The loop stops at the first row of the day, so later rows of that day
                        // are never the target.
                        for (int i = 0; i < classList.size(); i++) {
                            if (classList.get(i).getZeroTime() == selectedTime) {
                                RecyclerTime.smoothScrollToPosition(i);
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        // Same day as last time, so there is nothing to sync.
                        if (handlerText == (long) msg.obj)
                            break;
                        handlerText = (long) msg.obj;
                        // Zero times are narrowed to int here and everywhere else they are
                        // compared with selectedTime, lastTime and the adapter selection, so all of
                        // those must hold the same int-sized value.
                        int s = (int) handlerText;
                        if (TimeMonth != null && s > 0) {
                            TimeMonth.setText(AppDateUtil.getStringByFormat1(s, AppDateUtil.deteFormstY_M2));
                        }
                        if (s != today)
                            tday.setVisibility(View.VISIBLE);
                        else
                            tday.setVisibility(View.GONE);
                        // valueButton is the day's index in dayList (0 when absent) and picks the
                        // page.
                        int valueButton = 0;
                        for (int i = 0; i < dayList.size(); i++) {
                            if (dayList.get(i).getZeroTime() == s) {
                                valueButton = i;
                                break;
                            }
                        }
                        // viewPagerNotify updates the page that held the previous day before
                        // lastTime moves on; viewPageSelectNotif then selects the new day and
                        // pages to it.
                        viewPagerNotify(s);
                        viewPageSelectNotif(s, valueButton);
                        lastTime = s;
                        // The grid highlight follows only while the grid is open, and only the old
                        // and new cells are refreshed. The old index falls back to 0 when the old
                        // selection, such as -1, is not a cell.
                        if (moreClassType) {
                            if (tableMonthAdapter.select != lastTime) {
                                int td = 0;
                                for (int i = 0; i < dayList.size(); i++) {
                                    if (dayList.get(i).getZeroTime() == tableMonthAdapter.select) {
                                        td = i;
                                        break;
                                    }
                                }
                                tableMonthAdapter.select = lastTime;
                                tableMonthAdapter.notifyItemChanged(td);
                                tableMonthAdapter.notifyItemChanged(valueButton);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * Finds the first row list holding lastTime and calls Select with s on that row's page. Blank
     * cells have zero time 0, so lastTime 0 matches the first row when it has blanks. Before the
     * first load the row lists are null, and the resulting exception is caught here.
     */
    private void viewPagerNotify(int s) {
        try {
            boolean is = false;
            for (int i = 0; i < M1dayList.size(); i++) {
                if (M1dayList.get(i).getZeroTime() == lastTime) {
                    dateFragment1.Select(s);
                    is = true;
                    break;
                }
            }
            if (!is)
                for (int i = 0; i < M2dayList.size(); i++) {
                    if (M2dayList.get(i).getZeroTime() == lastTime) {
                        dateFragment2.Select(s);
                        is = true;
                        break;
                    }
                }
            if (!is)
                for (int i = 0; i < M3dayList.size(); i++) {
                    if (M3dayList.get(i).getZeroTime() == lastTime) {
                        dateFragment3.Select(s);
                        is = true;
                        break;
                    }
                }
            if (!is)
                for (int i = 0; i < M4dayList.size(); i++) {
                    if (M4dayList.get(i).getZeroTime() == lastTime) {
                        dateFragment4.Select(s);
                        is = true;
                        break;
                    }
                }
            if (!is)
                for (int i = 0; i < M5dayList.size(); i++) {
                    if (M5dayList.get(i).getZeroTime() == lastTime) {
                        dateFragment5.Select(s);
                        is = true;
                        break;
                    }
                }
            // The sixth row is searched only when it has cells.
            if (!is)
                if (M6dayList != null && M6dayList.size() > 0)
                    for (int i = 0; i < M6dayList.size(); i++) {
                        if (M6dayList.get(i).getZeroTime() == lastTime) {
                            dateFragment6.Select(s);
                            break;
                        }
                    }
        }catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Index i in dayList picks row i / 7 and the pager page of the same number: i 16 selects in
     * dateFragment3 and shows page 2. An index of 42 or more changes nothing. The pager moves only
     * when it is on another page.
     */
    private void viewPageSelectNotif(int s, int i) {
        try {
            if (i < 7) {
                dateFragment1.Select(s);
                if (viewpager.getCurrentItem() != 0)
                    viewpager.setCurrentItem(0);
            } else if (i > 6 && i < 14) {
                dateFragment2.Select(s);
                if (viewpager.getCurrentItem() != 1)
                    viewpager.setCurrentItem(1);
            } else if (i > 13 && i < 21) {
                dateFragment3.Select(s);
                if (viewpager.getCurrentItem() != 2)
                    viewpager.setCurrentItem(2);
            } else if (i > 20 && i < 28) {
                dateFragment4.Select(s);
                if (viewpager.getCurrentItem() != 3)
                    viewpager.setCurrentItem(3);
            } else if (i > 27 && i < 35) {
                dateFragment5.Select(s);
                if (viewpager.getCurrentItem() != 4)
                    viewpager.setCurrentItem(4);
            } else if (i > 34 && i < 42) {
                dateFragment6.Select(s);
                if (viewpager.getCurrentItem() != 5)
                    viewpager.setCurrentItem(5);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns 100 when there are fewer than two rows or anything throws. Otherwise the result is
     * screen height minus 125, 44, 29 and 49 dp and a height set by the last row: 98 dp for the
     * "-1" placeholder, 161 dp for a normal or experience class, 215 dp for other rows. On notched
     * screens taller than 1920 px the excess is added back, so 2340 px adds 420.
     */
    private int CalculationBottomHeight(List<ClassTabInfoBean.ClassInfoListBean.InfoListBean> infoList) {
        int BottomHeight = 100;
        try {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;
            boolean Notch = false;
            // Notch detection depends on the ROM. The first ROM check counts as no notch; the next
            // three ask NotchScreenUtil; any other ROM reads a flag bit of the default display,
            // where a failure means no notch.
            if (RomUtils.isHuawei()) {
                Notch = false;
            } else if (RomUtils.isXiaomi()) {
                Notch = NotchScreenUtil.hasNotchInScreenAtXiaoMi();
            } else if (RomUtils.isVivo()) {
                Notch = NotchScreenUtil.hasNotchInScreenAtVivo(getActivity());
            } else if (RomUtils.isOppo()) {
                Notch = NotchScreenUtil.hasNotchInScreenAtOppo(getActivity());
            } else {
                try {
                    Display display = ((DisplayManager) getActivity().getApplicationContext().getSystemService("display")).getDisplay(Display.DEFAULT_DISPLAY);
                    Notch = (display.getFlags() & 0x20000000) != 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            int m = 0;
            if (Notch && screenHeight > 1920) {
                m = screenHeight - 1920;
            }
            int dp1 = DensityUtil.dp2px(getContext(), 125);
            int dp2 = DensityUtil.dp2px(getContext(), 44);
            int dp3 = DensityUtil.dp2px(getContext(), 29);
            int dp4 = DensityUtil.dp2px(getContext(), 161);
            int dp5 = DensityUtil.dp2px(getContext(), 215);
            int dp7 = DensityUtil.dp2px(getContext(), 98);
            int dp6 = DensityUtil.dp2px(getContext(), 49);
            if (infoList.size() > 1) {
                ClassTabInfoBean.ClassInfoListBean.InfoListBean infoListBean = infoList.get(infoList.size() - 1);
                if (infoListBean.getClassId().equals("-1")) {
                    BottomHeight = screenHeight - dp1 - dp2 - dp3 - dp7 - dp6 + m;
                } else if (infoListBean.getIsErrorClass() == 0 || infoListBean.getIsExClass() == 1) {
                    BottomHeight = screenHeight - dp1 - dp2 - dp3 - dp4 - dp6 + m;
                } else {
                    BottomHeight = screenHeight - dp1 - dp2 - dp3 - dp5 - dp6 + m;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return BottomHeight;
    }

    //异常企点击取消弹窗
    private void showErrorDialog(View v, ClassTabInfoBean.ClassInfoListBean.InfoListBean infoListBean) {
        // Builds the popup once and reuses it, and tapping its content dismisses it. The v1Dialog
        // listener is rebound on every call, so it acts on the row passed last: it dismisses,
        // starts the cancel flow and sets requestCode to 2033.
        if (popupWindowError == null) {
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_time_table_error, null);
            contentView.setPadding(0, 0, 0, 0);
            popupWindowError = new PopupWindow(contentView);
            popupWindowError.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindowError.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindowError.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
            v1Dialog = contentView.findViewById(R.id.v1Dialog);
            contentView.setOnClickListener(v1 -> {
                popupWindowError.dismiss();
            });
        }
        v1Dialog.setOnClickListener(v1 -> {
            popupWindowError.dismiss();
            if (infoListBean != null) {
                onClickAbnormalClass(infoListBean);
            }
            requestCode = 2033;
        });
        popupWindowError.setFocusable(true);
        popupWindowError.setTouchable(true);
        popupWindowError.setOutsideTouchable(true);
        // 获取需要在其上方显示的控件的位置信息
        int location[] = new int[2];
        // 获取在整个屏幕内的绝对坐标
        v.getLocationOnScreen(location);

        // On API 19 and up the popup sits over the anchor, as a drop-down moved up by the anchor's
        // height plus 24 dp. Older versions show it at the top centre of the window.
        if (Build.VERSION.SDK_INT >= 19) {
            popupWindowError.showAsDropDown(v, 0, -v.getHeight() - DensityUtil.dp2px(getActivity(), 24));
        } else {
            popupWindowError.showAtLocation(v, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 10, 10);
        }
    }
}
