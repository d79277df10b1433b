/*
 * Shows the student's fixed weekly schedule as a list and hands that same schedule to a booking
 * page. loadData posts the device's current UTC offset to fixedClass/studentSchedule. The reply
 * replaces the adapter's rows and is kept in scheduleBean, which the book button later sends on.
 * Loading runs on pull-to-refresh and whenever the fragment becomes visible again after its views
 * exist, and every response ends the refresh spinner.
 */
package com.renratra.pnlclass.pnlclass_student.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.model.ScheduleBean;
import com.renratra.pnlclass.pnlclass_student.other.adapter.ScheduleListAdapter;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.OkGoUtil;
import com.renratra.pnlclass.pnlclass_student.other.utils.flutter.PageRouter;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * 排课 (home tab 5, "peilian" line only): the student's fixed weekly classes, course by course
 * (ScheduleListAdapter → teachers → weekly times), and a button that opens the Flutter booking
 * page "scheduleCourseFlutterPager" with the schedule shown here as its "data".
 */
public class ScheduleCoursesFragment extends BaseFragment {
    private SwipeRefreshLayout swipeRefreshView;
    private RecyclerView rvList;
    private TextView tvEmpty;
    private TextView tvBook;
    private ScheduleListAdapter adapter;
    /**
     * Holds the last successful response and is null before the first load. Only a success
     * overwrites it, so a failed refresh keeps the previous schedule for the book button.
     */
    private ScheduleBean scheduleBean;

    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_schedule_courses;
    }

    @Override
    public void afterSetLayoutId() {
    }

    @Override
    public void initView() {
        swipeRefreshView = mContentView.findViewById(R.id.swipeRefreshView);
        rvList = mContentView.findViewById(R.id.rvList);
        tvEmpty = mContentView.findViewById(R.id.tvEmpty);
        tvBook = mContentView.findViewById(R.id.tvBook);
        adapter = new ScheduleListAdapter(mContext);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(adapter);
    }

    @Override
    public void bindEvent() {
        swipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        tvBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> params = new HashMap<>();
                // Falls back to an empty ScheduleBean, so the page always receives a data entry,
                // even before any load has succeeded.
                params.put("data", scheduleBean != null ? scheduleBean : new ScheduleBean());
                PageRouter.openPageByUrl(mContext, "scheduleCourseFlutterPager", params);
            }
        });
    }

    /** 固定课表: timeZone as FixedCourseListActivity sends it, e.g. "+8.0". */
    @Override
    public void loadData() {
        TimeZone timeZone = TimeZone.getDefault();
        // getOffset includes daylight saving at this instant. Dividing milliseconds by 3,600,000
        // gives hours, e.g. 28,800,000 → 8.0, 19,800,000 → 5.5 and -18,000,000 → -5.0.
        double hour = timeZone.getOffset(System.currentTimeMillis()) / (60.0 * 60 * 1000);
        Map<String, String> map = new HashMap<>();
        // Non-negative offsets get an explicit plus sign, so 8.0 becomes "+8.0" and 0.0 becomes
        // "+0.0", while negatives keep their own minus, as "-5.0".
        map.put("timeZone", hour >= 0 ? "+" + hour : hour + "");
        OkGoUtil.postJava("fixedClass/studentSchedule", map, new DataResponseCallback<ScheduleBean>() {
            @Override
            public void onResponseSuccess(ScheduleBean data) {
                // The reply can arrive after the fragment has left its activity; returning here
                // keeps the callback from touching views then.
                if (getActivity() == null) {
                    return;
                }
                swipeRefreshView.setRefreshing(false);
                scheduleBean = data;
                // Clearing before adding makes each refresh replace the rows instead of appending
                // to them; a null body or null list leaves the list empty.
                adapter.clear();
                if (data != null && data.getScheduleList() != null) {
                    adapter.addAll(data.getScheduleList());
                }
                tvEmpty.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onResponseFail(String msg) {
                if (getActivity() == null) {
                    return;
                }
                swipeRefreshView.setRefreshing(false);
                // On failure the rows already shown stay, so the empty hint appears only when
                // nothing had been loaded before.
                tvEmpty.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                showToast(msg);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // mContentView is null until the layout is inflated, so showing the tab before that starts
        // no request.
        if (!hidden && mContentView != null) {
            loadData();
        }
    }
}
