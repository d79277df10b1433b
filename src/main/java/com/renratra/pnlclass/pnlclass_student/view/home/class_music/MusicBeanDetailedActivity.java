/*
 * Shows a student's music-stone ledger for one month, split into a gained tab and a spent tab,
 * along with the total balance, its expiry date and a link to exchange records. loadData asks
 * MusicDetialPresenter for the first-class time, the balance profile and page 1 of the current
 * month's gained entries, and the presenter answers through the IpointDetailView callbacks below.
 * Tab clicks, the year-month wheel dialog and the list's load-more footer all re-issue
 * GetPointDetail from the shared fields symbol, rangeStartTime, rangeEndTime and pageNo, which
 * together form the query state. pageNo goes back to 1 on any tab or month change and advances
 * only after a non-empty page arrives.
 */
package com.renratra.pnlclass.pnlclass_student.view.home.class_music;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.PointDetailBean;
import com.renratra.pnlclass.pnlclass_student.bean.PointProfileBean;
import com.renratra.pnlclass.pnlclass_student.bean.PointsTimeBean;
import com.renratra.pnlclass.pnlclass_student.other.IntegralDetailListAdapter;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.sensors.SensorsDataUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.DcTextViewRunNumber;
import com.renratra.pnlclass.pnlclass_student.other.widget.YearsMonthWheelDialog;
import com.renratra.pnlclass.pnlclass_student.presenter.MusicDetialPresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.BaseH5Activity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IpointDetailView;

import java.util.Calendar;

/**
 * @Description:音乐石明细
 */
public class MusicBeanDetailedActivity extends AppBaseActivity implements IpointDetailView, RecyclerArrayAdapter.OnMoreListener {
    private ImageView btn_back, btn_goalH5URL;
    private DcTextViewRunNumber tv_integral;
    private TextView tv_Term_validity, tv_time, tv_Get, btn_Get, tv_expenditure, btn_expenditure;
    private RelativeLayout btn_time;
    private MusicDetialPresenter presenter;
    /**
     * Holds the current year with the 年 suffix; together with month it forms the yyyy年MM月 text
     * turned into the month range, and both are passed to the wheel dialog.
     */
    private String years = AppDateUtil.getCurrentDate("yyyy") + "年";
    /**
     * The int addition happens before the string join, so a Calendar month index of 2 becomes 3
     * and then 3月; without the +1 the zero-based index would name the previous month.
     */
    private String month = Calendar.getInstance().get(Calendar.MONTH) + 1 + "月";
    /**
     * Display parts of the chosen month without the 年/月 suffixes or zero padding, joined with a
     * dash in tv_time.
     */
    private String NowYears, NowMonth;
    /**
     * Defaults handed to the wheel dialog until showSuccess replaces them with the year and month
     * reported for the first class.
     */
    private int firstClassDataY = 2018;//第一堂课的年
    private int firstClassDataM = 1;//第一堂课的月
    /**
     * Page size sent with every GetPointDetail request, kept as a string because the presenter
     * takes strings.
     */
    private String pageSize = "10";
    private EasyRecyclerView rv_integral;
    private IntegralDetailListAdapter detailListAdapter;

    /**
     * Month bounds produced by AppDateUtil from a yyyy年MM月 string; every detail request uses them,
     * and they change only in loadData and after a confirmed dialog choice.
     */
    private String rangeEndTime;  //月的结束时间
    private String rangeStartTime; //月的最开始时间
    /**
     * Kept in step with Type: symbol 1 goes with Type 1 (gained) and symbol 2 with Type 0 (spent);
     * the no-data text also picks its wording from symbol.
     */
    private String symbol = "1"; //1：增加，2 减少
    /**
     * Next page to request, starting at 1; showPointDetailSuccess increments it after each
     * non-empty page, and a value of 1 there means the adapter is cleared before adding.
     */
    private int pageNo = 1;
    /**
     * Exchange-record page address from the point profile; until PointProfileSuccess sets it,
     * tapping the exchange button opens nothing.
     */
    private String goalH5URL;  //兑换记录
    private LinearLayout out_nodata;
    private TextView txt_no_data;
    /**
     * Passed to the adapter through GetType before rows are added; the field starts at 0 while
     * symbol starts at 1, so loadData sets it to 1 to match.
     */
    private int Type = 0; //0:支出  1:获得

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only inflates the layout; view lookups, listeners and the first requests happen in
        // initView, initEventData, loadData and bindEvent.
        setContentView(R.layout.activity_music_bean_detailed);
    }

    @Override
    public void initEventData() {
        // The presenter is created here, so this must run before loadData or any click handler
        // calls it.
        presenter = new MusicDetialPresenter(this);
        //列表
        detailListAdapter = new IntegralDetailListAdapter(this);
        // Registers this activity as the load-more listener, so showing the load_footer row leads
        // to onMoreShow.
        detailListAdapter.setMore(R.layout.load_footer, this);
        // rv_integral is assigned in initView, so initView has to run before this method.
        rv_integral.setAdapter(detailListAdapter);

    }

    @Override
    public void initView() {
        out_nodata = (LinearLayout) findViewById(R.id.out_nodata);
        txt_no_data = (TextView) findViewById(R.id.txt_no_data);
        btn_back = (ImageView) findViewById(R.id.btn_back);  //返回按钮
        btn_goalH5URL = (ImageView) findViewById(R.id.btn_goalH5URL); //兑换记录
        tv_Term_validity = (TextView) findViewById(R.id.tv_Term_validity); //有效期
        tv_time = (TextView) findViewById(R.id.tv_time);   //筛选的时间
        tv_Get = (TextView) findViewById(R.id.tv_Get);
        btn_Get = (TextView) findViewById(R.id.btn_Get);  //获得
        tv_expenditure = (TextView) findViewById(R.id.tv_expenditure);
        btn_expenditure = (TextView) findViewById(R.id.btn_expenditure);  //支出
        btn_time = (RelativeLayout) findViewById(R.id.btn_time); //选择时间
        tv_integral = (DcTextViewRunNumber) findViewById(R.id.tv_integral);//总积分
        rv_integral = (EasyRecyclerView) findViewById(R.id.rv_integral);
        rv_integral.setLayoutManager(new LinearLayoutManager(this));
        // Starts with the gained tab highlighted (underline visible, larger dark text) and the
        // spent tab small and grey, matching the symbol 1 default.
        tv_Get.setVisibility(View.VISIBLE);
        tv_expenditure.setVisibility(View.INVISIBLE);
        btn_Get.setTextColor(Color.parseColor("#4A4A4A"));
        btn_Get.setTextSize(18);
        btn_expenditure.setTextColor(Color.parseColor("#9B9B9B"));
        btn_expenditure.setTextSize(14);
    }

    @Override
    public void loadData() {
        // Several requests start under this one progress dialog; every success and failure
        // callback except the two PointProfile ones cancels it, so the first such reply closes it.
        showProgressDialog(getString(R.string.loading));
        presenter.GetTime();
        presenter.GetPointProfile();
        NowYears = AppDateUtil.getCurrentDate("yyyy");
        // Same +1 rule as the month field but without a suffix, so month index 2 gives 3 and
        // tv_time shows the year, a dash and 3.
        NowMonth = Calendar.getInstance().get(Calendar.MONTH) + 1 + "";
        tv_time.setText(NowYears + "-" + NowMonth);
        /**
         *根据当前时间推算月的开始时间到结束时间
         */
        rangeEndTime = AppDateUtil.getMonthEnd("yyyy年MM月", years + month);
        rangeStartTime = AppDateUtil.getMonthBegin("yyyy年MM月", years + month);
        // Sets the gained type to match the default symbol 1 before page 1 is requested.
        Type = 1;
        /**
         * 选择获得状态
         */
        btn_expenditure.setTextColor(Color.parseColor("#9B9B9B"));
        btn_expenditure.setTextSize(14);
        // Requests page 1 of gained entries for the current month; the reply arrives in
        // showPointDetailSuccess or showPointDetailFail.
        presenter.GetPointDetail(symbol, rangeStartTime, rangeEndTime, pageNo + "", pageSize);

    }

    @Override
    public void bindEvent() {

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishActivity();
            }
        });

        btn_goalH5URL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SensorsDataUtil.track("兑换记录", MusicBeanDetailedActivity.this, "音乐石明细");
                // The tracking call above runs on every tap, but the H5 page opens only once
                // PointProfileSuccess has stored a non-empty address.
                if (!TextUtils.isEmpty(goalH5URL)) {
                    Intent intent = new Intent(MusicBeanDetailedActivity.this, BaseH5Activity.class);
                    intent.putExtra("url", goalH5URL);
                    intent.putExtra("isShare", "0");
                    startActivity(intent);
                }
            }
        });

        btn_Get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SensorsDataUtil.track("获得", MusicBeanDetailedActivity.this, "音乐石明细");
                // Switching tabs resets paging to 1 so the reply replaces the list instead of
                // appending, and keeps the month range already chosen.
                Type = 1;
                pageNo=1;
                tv_Get.setVisibility(View.VISIBLE);
                tv_expenditure.setVisibility(View.INVISIBLE);
                btn_Get.setTextColor(Color.parseColor("#4A4A4A"));
                btn_Get.setTextSize(18);
                btn_expenditure.setTextColor(Color.parseColor("#9B9B9B"));
                btn_expenditure.setTextSize(14);
                symbol = "1";
                showProgressDialog(getString(R.string.loading));
                presenter.GetPointDetail(symbol, rangeStartTime, rangeEndTime, pageNo + "", pageSize);
            }
        });

        btn_expenditure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Type = 0;
                SensorsDataUtil.track("支出", MusicBeanDetailedActivity.this, "音乐石明细");
                pageNo=1;
                tv_Get.setVisibility(View.INVISIBLE);
                tv_expenditure.setVisibility(View.VISIBLE);
                btn_expenditure.setTextColor(Color.parseColor("#4A4A4A"));
                btn_expenditure.setTextSize(18);
                btn_Get.setTextColor(Color.parseColor("#9B9B9B"));
                btn_Get.setTextSize(14);
                // Spent entries use symbol 2, which also selects the 本月还没有消耗音乐石 empty message.
                symbol = "2";
                showProgressDialog(getString(R.string.loading));
                presenter.GetPointDetail(symbol, rangeStartTime, rangeEndTime, pageNo + "", pageSize);
            }
        });

        btn_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SensorsDataUtil.track("选择时间", MusicBeanDetailedActivity.this, "音乐石明细");
                showFinishedClassCheckTimeDialog();
            }
        });

    }

    private void showFinishedClassCheckTimeDialog() {
        // The first-class year and month plus the years and month fields go into the dialog; those
        // two fields keep the current date, because the onOK parameters below shadow them and are
        // never written back.
        YearsMonthWheelDialog dialog = new YearsMonthWheelDialog.Builder(this)
                .show(this, firstClassDataY, firstClassDataM, years, month, 5).create();
        dialog.setOnClickListener(new YearsMonthWheelDialog.onClickListener() {
            @Override
            public boolean onOK(String years, String month) {
                AppLogUtil.d(years + "----" + month);
                // When either picked value is null or empty, returns false and changes nothing;
                // otherwise the picked strings keep their suffixes for the range and are split to
                // drop them for display, so 3月 splits to 3.
                if (years != null && !years.equals("") && month != null && !month.equals("")) {
                    String[] y = years.split("年");
                    String[] m = month.split("月");
                    NowYears = y[0];
                    NowMonth = m[0];
                    // The range comes from the picked year and month texts joined, for example a
                    // year text followed by 3月, read with the yyyy年MM月 pattern.
                    rangeEndTime = AppDateUtil.getMonthEnd("yyyy年MM月", years + month);
                    rangeStartTime = AppDateUtil.getMonthBegin("yyyy年MM月", years + month);
                    // Reset to 1 so the new month's first page clears the previous month's list.
                    pageNo =1;
                    tv_time.setText(NowYears + "-" + NowMonth);
                    showProgressDialog(getString(R.string.loading));
                    presenter.GetPointDetail(symbol, rangeStartTime, rangeEndTime, pageNo + "", pageSize);
                    return true;
                } else {
                    return false;
                }

            }
        });
        dialog.show();


    }

    /**
     * 第一堂课的上课时间搜索
     *
     * @param time
     */
    @Override
    public void showSuccess(PointsTimeBean time) {
        cancelProgressDialog();
        // A null bean or a start time of 0 or less leaves the 2018 and 1 defaults in place.
        if (time != null) {
            long startTime = time.getStartTime();
            if (startTime > 0) {
                String years2 = AppDateUtil.getStringByFormat(startTime, "yyyy");
                // Pattern M gives the month without padding, so March parses to 3; parseInt would
                // accept a padded 03 as well.
                String month = AppDateUtil.getStringByFormat(startTime, "M");
                int y = Integer.parseInt(years2);
                int m = Integer.parseInt(month);
                AppLogUtil.i("years2:" + y + "------month:" + month);
                if (y > 0) {
                    firstClassDataY = y;
                }
                if (m > 0) {
                    firstClassDataM = m;
                }
            }
        }

    }

    @Override
    public void showFail(String msg) {
        // Closes the shared progress dialog before showing the message.
        cancelProgressDialog();
        showDialogToast(msg);
    }

    /**
     * 进行加载
     */
    @Override
    public void onMoreShow() {
        // pageNo already points past the last loaded page, so this asks for the next one with the
        // same symbol and month.
        showProgressDialog(getString(R.string.loading));
        presenter.GetPointDetail(symbol, rangeStartTime, rangeEndTime, pageNo + "", pageSize);
    }

    /**
     * 加载重新加载
     */
    @Override
    public void onMoreClick() {


    }

    @Override
    public void showPointDetailSuccess(PointDetailBean bean) {
        cancelProgressDialog();
        // A non-empty page is appended, replacing the list when pageNo is 1, and pageNo then
        // advances; after pages 1 and 2 load, pageNo is 3 for the next onMoreShow.
        if (bean != null && bean.getResultList() != null && bean.getResultList().size() != 0) {
            out_nodata.setVisibility(View.GONE);
            rv_integral.setVisibility(View.VISIBLE);
            //数据
            if (pageNo == 1) {
                detailListAdapter.clear();
            }
            // The type is set before addAll so the new rows are bound with the current tab's type.
            detailListAdapter.GetType(Type);
            detailListAdapter.addAll(bean.getResultList());
            pageNo++;
        } else {
            // An empty list still passes through addAll when the bean exists, and pageNo stays
            // unchanged.
            detailListAdapter.GetType(Type);
            if (bean != null) {
                detailListAdapter.addAll(bean.getResultList());
            }
            // Only an empty first page swaps the list for the no-data view; an empty later page
            // leaves the loaded rows visible.
            if (pageNo == 1) {
                out_nodata.setVisibility(View.VISIBLE);
                rv_integral.setVisibility(View.GONE);
                // The empty text follows symbol: 2 means spent, any other value means gained.
                if (symbol.equals("2")) {
                    txt_no_data.setText("本月还没有消耗音乐石");
                } else {
                    txt_no_data.setText("本月还没有获得音乐石");
                }
            }
        }
    }

    @Override
    public void showPointDetailFail(String msg) {
        cancelProgressDialog();
        showDialogToast(msg);
    }

    @Override
    public void PointProfileSuccess(PointProfileBean bean) {
        if (bean != null) {
            tv_integral.setText(bean.getGoalTotalScore());//总积分
            // getGoalEffectiveTime must hold a decimal long; Long.parseLong throws
            // NumberFormatException on null or other text, which would end this callback before
            // goalH5URL is stored.
            tv_Term_validity.setText("有效期至" + AppDateUtil.getStringByFormat(Long.parseLong(bean.getGoalEffectiveTime()), AppDateUtil.dateFormatYMD22));
            goalH5URL = bean.getOrderH5URL();
        }

    }

    @Override
    public void PointProfileFail(String msg) {
        // Shows the message only; the progress dialog is left for the other callbacks to close.
        showDialogToast(msg);
    }
}
