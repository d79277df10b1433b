/*
 * Fetches the student's fixed course schedule for the device time zone and shows it as one flat
 * list. Each row in the response holds a validity period and several schedules. The rows are
 * flattened into the list field, and the period text is attached only to the first schedule of
 * each row. The adapter is built over the same list and is cleared and refilled from it when the
 * response arrives.
 */
package com.renratra.pnlclass.pnlclass_student.view.home;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.FixedCoureListBean;
import com.renratra.pnlclass.pnlclass_student.other.adapter.HomeMsgFixedListAdapter;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.presenter.MsgConterPresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IBaseView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * 固定课列表
 */

public class FixedCourseListActivity extends AppBaseActivity {

    private RecyclerView rvList;


    /**
     * Flattened schedules of all rows, in response order; also the list the adapter was built
     * with.
     */
    private List<FixedCoureListBean.RowsBean.SchedulesBean> list = null;//固定课列表
    private MsgConterPresenter presenter;
    private HomeMsgFixedListAdapter adapter;
    private String titile;
    /**
     * Period text for the current row; it is emptied after the first schedule so the rest of the
     * row carry an empty string.
     */
    private String time;//课程生效时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_msg_fixed_course);
    }

    @Override
    public void initView() {
        rvList = (RecyclerView) findViewById(R.id.rvList);
        titile = getIntent().getStringExtra("title");
        initTitle(titile);
    }

    @Override
    public void initEventData() {

        list = new ArrayList<>();
        presenter = new MsgConterPresenter();
        adapter = new HomeMsgFixedListAdapter(this, list);
        rvList.setLayoutManager(new LinearLayoutManager(FixedCourseListActivity.this));
        rvList.setAdapter(adapter);
        Map<String, String> map = new HashMap<>();
        TimeZone timeZone = TimeZone.getDefault();
        //获取时区偏移量和夏时令偏移量
        double hour = timeZone.getOffset(System.currentTimeMillis()) / (60 * 60 * 1000.0);
        // Positive values get an explicit plus sign, while negative ones already carry a minus, so
        // 8.0 becomes "+8.0" and -5.0 stays "-5.0".
        String timezone = hour >= 0 ? "+" + hour : hour + "";
        map.put("timeZone", timezone);
        showProgressDialog(getString(R.string.loading));
        presenter.fixedClass(map, new IBaseView<FixedCoureListBean>() {
            @Override
            public void succeed(FixedCoureListBean data) {
                list.clear();
                if (data != null) {
                    for (int i = 0; i < data.getRows().size(); i++) {
                        // An end time of 0 means the period has no end, so only the start date is
                        // shown; otherwise start and end are both formatted with dateFormatYMD.
                        if (data.getRows().get(i).getEndTime() == 0) {
                            //课程生效时间范围 起
                            time = "课程生效时间：" + AppDateUtil.getStringByFormat(data.getRows().get(i).getStartTime(), AppDateUtil.dateFormatYMD) + "起";
                        } else {
                            //课程生效时间范围
                            time = "课程生效时间：" + AppDateUtil.getStringByFormat(data.getRows().get(i).getStartTime(), AppDateUtil.dateFormatYMD) + "-" +
                                    AppDateUtil.getStringByFormat(data.getRows().get(i).getEndTime(), AppDateUtil.dateFormatYMD);
                        }
                        for (int ii = 0; ii < data.getRows().get(i).getSchedules().size(); ii++) {
                            data.getRows().get(i).getSchedules().get(ii).setTime(time);
                            list.add(data.getRows().get(i).getSchedules().get(ii));
                            // Reset after the first schedule, so only that schedule of each row
                            // shows the period, like a header for its group.
                            time = "";
                        }
                    }
                    // The adapter is cleared and refilled from the rebuilt list, so a repeated
                    // response does not duplicate rows.
                    adapter.clear();
                    adapter.addAll(list);
                }
                // Runs whether or not data was null, so the progress dialog always closes on
                // success.
                cancelProgressDialog();
            }

            @Override
            public void error(String msg) {
                cancelProgressDialog();
            }
        });
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void loadData() {


    }

}
