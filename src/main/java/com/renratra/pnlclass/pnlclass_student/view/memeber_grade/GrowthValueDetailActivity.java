/*
 * Shows a paged list of growth-value records for one year and month chosen in a wheel dialog.
 * loadData sends the page and that month's start and end bounds to the presenter. Page 1 replaces
 * the list, later pages append, and each success advances page. getTime fetches the earliest
 * record month into firstClassDataY/M, which bound the dialog and stay 0 until a positive start
 * time arrives.
 */
package com.renratra.pnlclass.pnlclass_student.view.memeber_grade;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.PointsTimeBean;
import com.renratra.pnlclass.pnlclass_student.bean.UserBean;
import com.renratra.pnlclass.pnlclass_student.bean.grade.GrowthValueDetailListBean;
import com.renratra.pnlclass.pnlclass_student.other.adapter.grade.GrowthValueDetailListAdapter;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.ToastUtils;
import com.renratra.pnlclass.pnlclass_student.other.widget.YearsMonthWheelDialog;
import com.renratra.pnlclass.pnlclass_student.other.widget.titlebar.TitleBar;
import com.renratra.pnlclass.pnlclass_student.presenter.GrowthValueDetailPresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IBaseView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class GrowthValueDetailActivity extends AppBaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnMoreListener {
    private TextView tvTime;
    private TextView selectYearsMonthTxt;
    private YearsMonthWheelDialog yearsMonthWheelDialog;
    /**
     * Starting label parts; the month is one-based and unpadded, so Calendar.MONTH 0 gives "1月".
     * Only initEventData reads these.
     */
    private String yearsValue = AppDateUtil.getCurrentDate("yyyy") + "年";
    private String monthValue = (Calendar.getInstance().get(Calendar.MONTH) + 1) + "月";
    /**
     * Earliest record year and month from getTime; 0 means unknown, which makes the picker fetch
     * first.
     */
    private int firstClassDataY = 0;
    private int firstClassDataM = 0;
    /**
     * Selected period, sent as the query range and passed to the dialog; onOK overwrites it.
     */
    private String years = AppDateUtil.getCurrentDate("yyyy") + "年";
    private String month = (Calendar.getInstance().get(Calendar.MONTH) + 1) + "月";
    private TextView adjustTimeTv;
    /**
     * Next page to request. A value of 1 makes the next success replace the list; failures leave
     * it unchanged, so a retry asks for the same page.
     */
    private int page = 1;
    private GrowthValueDetailPresenter growthValueDetailPresenter;
    private EasyRecyclerView easyRecyclerView;
    private UserBean userInfo;
    private GrowthValueDetailListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_growth_value_detail);
    }

    @Override
    public void initView() {
        TitleBar titleBar = initTitle("成长值明细");
        titleBar.setbgcolorColor(Color.parseColor("#FFFFFF"));
        titleBar.setTitleTextColor("#FF4A4A4A");//标题颜色
        titleBar.setLeftBackground(R.mipmap.ic_nav_back_b);//回退按钮图片
        tvTime = findViewById(R.id.txt_years_month);
        selectYearsMonthTxt = findViewById(R.id.txt_select_years_month);
        adjustTimeTv = findViewById(R.id.adjustTimeTv);
        easyRecyclerView = findViewById(R.id.recycler_view);
        tvTime.setText(String.format("%s%s", years, month));
        growthValueDetailPresenter = new GrowthValueDetailPresenter();

    }

    @Override
    public void initEventData() {
        userInfo = UserInfoUtil.getUserInfo(this);
        //设置年月
        tvTime.setText(yearsValue + monthValue);
        easyRecyclerView.setRefreshListener(this);
        adapter = new GrowthValueDetailListAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        easyRecyclerView.setLayoutManager(manager);
        easyRecyclerView.setAdapter(adapter);
        // Registers this activity with the footer, so reaching it calls onMoreShow and loads the
        // page held in page.
        adapter.setMore(R.layout.load_footer, this);

    }


    private void showFinishedClassCheckTimeDialog() {
        final YearsMonthWheelDialog dialog = new YearsMonthWheelDialog.Builder(this)
                .show(this, firstClassDataY, firstClassDataM, years, month, 5)
                .create();
        dialog.setOnClickListener(new YearsMonthWheelDialog.onClickListener() {
            @Override
            public boolean onOK(String years, String month) {
                AppLogUtil.d(years + "----" + month);
                // A missing year or month is rejected with false, and nothing changes.
                if (years == null || years.equals("") || month == null || month.equals("")) {
                    return false;
                } else {
                    // Qualified because the callback parameters shadow the fields of the same
                    // names.
                    GrowthValueDetailActivity.this.years = years;
                    GrowthValueDetailActivity.this.month = month;
                    tvTime.setText(String.format("%s%s", years, month));
                    // Scrolls up and empties the list so rows from the old month vanish before the
                    // reload.
                    smoothScrollToPosition(0);
                    if (adapter != null) {
                        adapter.clear();
                    }
                    page = 1;
                    loadData();
                    return true;
                }
            }

        });
        dialog.show();
    }

    private void smoothScrollToPosition(final int position) {
        // Posted so the jump runs after work already queued on the view, such as the clear; it
        // jumps rather than animates.
        easyRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                easyRecyclerView.scrollToPosition(position);
            }
        });
    }

    @Override
    public void bindEvent() {
        selectYearsMonthTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the earliest month unknown, getTime(true) fetches it and opens the picker
                // only on a positive start time.
                if (firstClassDataY != 0 && firstClassDataM != 0) {
                    showFinishedClassCheckTimeDialog();
                } else {
                    getTime(true);
                }

            }
        });

        adjustTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads the current period from page 1; the existing rows stay until the success
                // handler clears them.
                page = 1;
                loadData();
            }
        });
    }

    @Override
    public void loadData() {
        showProgressDialog(getString(R.string.loading));
        // Prefetches the earliest month while it is unknown; the call is not awaited, so the list
        // request goes out at once.
        if (page == 1 && firstClassDataM == 0 && firstClassDataY == 0) {
            getTime(false);
        }
        // The page goes as a string; both bounds come from AppDateUtil applied to the joined
        // labels, such as the year label plus "3月".
        HashMap map = new HashMap<>();
        map.put("page", "" + page);
        //格式   "2018年01月"
        map.put("growStartTime", AppDateUtil.getMonthBegin("yyyy年MM月", years + month));
        //格式   "2018年01月"
        map.put("growEndTime", AppDateUtil.getMonthEnd("yyyy年MM月", years + month));
        growthValueDetailPresenter.getGrowthValueDetailList(map, new IBaseView<GrowthValueDetailListBean>() {
            @Override
            public void succeed(GrowthValueDetailListBean growthValueDetailListBean) {
                cancelProgressDialog();
                // Page 1 stops the refresh spinner and replaces the list; a null bean leaves the
                // list empty.
                if (page == 1) {
                    easyRecyclerView.setRefreshing(false);
                    adapter.clear();
                    if (growthValueDetailListBean != null) {
                        List<GrowthValueDetailListBean.ResultListBean> resultListBeanList = growthValueDetailListBean.getResultList();
                        adapter.addAll(resultListBeanList);
                    }
                } else if ((growthValueDetailListBean != null) && (growthValueDetailListBean.getResultList() != null)) {
                    List<GrowthValueDetailListBean.ResultListBean> resultListBeanList = growthValueDetailListBean.getResultList();
                    adapter.addAll(resultListBeanList);
                }
                // Advances even when no rows were added. For example, a refresh sets 1, its
                // success sets 2, and the footer then loads page 2.
                page++;
            }

            @Override
            public void error(String msg) {
                cancelProgressDialog();
                easyRecyclerView.setRefreshing(false);
                AppLogUtil.i("------error:" + msg);
                ToastUtils.makeText(GrowthValueDetailActivity.this, msg, 1).show();
                // The error view appears only when no rows are loaded, so a failed later page
                // keeps the earlier rows on screen.
                if ((adapter.getAllData() == null) || (adapter.getAllData().size() == 0)) {
                    easyRecyclerView.showError();
                }
            }
        });

    }

    /**
     * 获取最早的签到时间
     */
    private void getTime(final boolean isShowTimeDialog) {
        growthValueDetailPresenter.getPointTime(new IBaseView<PointsTimeBean>() {
            @Override
            public void succeed(PointsTimeBean pointsTimeBean) {
                // A start time of 0 or less stores nothing and opens no dialog, so the fields keep
                // their 0 meaning unknown.
                long startTime = pointsTimeBean.getStartTime();
                if (startTime > 0) {
                    String years2 = AppDateUtil.getStringByFormat(startTime, "yyyy");
                    String month2 = AppDateUtil.getStringByFormat(startTime, "M");
                    int years = Integer.parseInt(years2);
                    int month = Integer.parseInt(month2);
                    AppLogUtil.i("years2:" + years + "------month:" + month2);
                    if (years > 0) {
                        firstClassDataY = years;
                    }
                    if (month > 0) {
                        firstClassDataM = month;
                    }
                    if (isShowTimeDialog) {
                        showFinishedClassCheckTimeDialog();
                    }
                }
            }

            @Override
            public void error(String error) {
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadData();
    }

    @Override
    public void onMoreShow() {
        loadData();
    }

    @Override
    public void onMoreClick() {
    }

}
