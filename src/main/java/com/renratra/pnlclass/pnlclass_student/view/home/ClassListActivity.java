/*
 * Shows the list that NoPayListPresenter.getMyCourseList returns, with pull-to-refresh. The
 * presenter and adapter are made in initEventData and then used by the refresh listener, loadData
 * and onResume. Results arrive in showList or onError, and both stop the refresh spinner and the
 * progress dialog that loadData started.
 */
package com.renratra.pnlclass.pnlclass_student.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.NoPayListBean;
import com.renratra.pnlclass.pnlclass_student.bean.StudentClassBean;
import com.renratra.pnlclass.pnlclass_student.other.adapter.MyItemClickListener;
import com.renratra.pnlclass.pnlclass_student.other.adapter.NoPayListAdapter;
import com.renratra.pnlclass.pnlclass_student.other.widget.SwipeRefreshView;
import com.renratra.pnlclass.pnlclass_student.other.widget.ToastUtils;
import com.renratra.pnlclass.pnlclass_student.presenter.NoPayListPresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.INoPayListView;

/**
 * 课程列表
 */
public class ClassListActivity extends AppBaseActivity implements INoPayListView {
    private SwipeRefreshView srl;
    private RecyclerView rvList;
    private NoPayListPresenter noPayListPresenter;
    private NoPayListAdapter noPayListAdapter;
    private StudentClassBean studentCourseListBean;
    private String classId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_list);
    }

    @Override
    public void initView() {
        initTitle("课程列表");
        // The refresh view is looked up through the base class content view rather than the
        // activity.
        srl = mContentView.findViewById(R.id.srl);
        rvList = findViewById(R.id.rvList);
    }

    @Override
    public void initEventData() {
        classId = getIntent().getStringExtra("classId");
        noPayListPresenter = new NoPayListPresenter(this);
        noPayListAdapter = new NoPayListAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvList.setAdapter(noPayListAdapter);
    }

    @Override
    public void bindEvent() {
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Guards against a refresh gesture arriving before initEventData has made the
                // presenter.
                if (noPayListPresenter != null) {
                    noPayListPresenter.getMyCourseList();
                }
            }
        });
        noPayListAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                }

            }
        });
    }

    @Override
    public void loadData() {
        showProgressDialog(getString(R.string.loading));
        noPayListPresenter.getMyCourseList();
        // Shows the spinner as well as the dialog, so the first load looks like a pull-to-refresh.
        srl.setRefreshing(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this list when a screen started from it returns with both request code and result
        // code 3003.
        if (requestCode == 3003 && 3003 == resultCode) {
            finishActivity();
        }
    }

    @Override
    public void showList(NoPayListBean nopayListBean) {
        cancelProgressDialog();
        srl.setRefreshing(false);
        // A null or empty list returns early, so the adapter keeps the rows it already shows.
        if (nopayListBean == null || nopayListBean.getNoPayList() == null || nopayListBean.getNoPayList().size() <= 0) {
            return;
        }
        noPayListAdapter.setDatas(nopayListBean.getNoPayList());
    }

    @Override
    public void onError(String errMsg) {
        cancelProgressDialog();
        srl.setRefreshing(false);
        // Error path closes both the refresh spinner and the progress dialog.
        ToastUtils.makeText(this, errMsg, 0).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the page comes back to the foreground, so it also picks up changes
        // made on other screens; this needs the presenter from initEventData.
        noPayListPresenter.getMyCourseList();
    }
}
