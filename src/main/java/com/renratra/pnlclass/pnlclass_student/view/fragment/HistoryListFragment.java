/*
 * Shows one tab's finished classes for a class type and a start and end time, read from the
 * fragment's arguments. reloadData passes these three values to the presenter and fills the list
 * from its callback, or shows the empty view when the result is empty or the request fails. A
 * swipe refresh and loadData both go through reloadData. A tap on an item opens either the
 * record's web page or the class detail screen chosen by classType.
 */
package com.renratra.pnlclass.pnlclass_student.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.HistoryListItemBean;
import com.renratra.pnlclass.pnlclass_student.other.adapter.HistoryListAdapter;
import com.renratra.pnlclass.pnlclass_student.other.widget.SwipeRefreshView;
import com.renratra.pnlclass.pnlclass_student.presenter.HistoryPLDPresenter;
import com.renratra.pnlclass.pnlclass_student.view.BaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.class_pld.StudentRecordDetailH5Activity;
import com.renratra.pnlclass.pnlclass_student.view.home.CourseDetailActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.ManyClassDetailActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IBaseView;
import com.renratra.pnlclass.push.utils.LogUtil;

import java.util.HashMap;
import java.util.List;

public class HistoryListFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private HistoryListAdapter listAdapter;
    private SwipeRefreshView srl;
    private View notDataCl;
    /**
     * Filled from the arguments on every reload. The setters below only keep a value until the
     * next reloadData call.
     */
    private String classType,Begin,End;

    private HistoryPLDPresenter presenter;

    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_class_list;
    }

    @Override
    public void afterSetLayoutId() {

    }

    /**
     * Stores and logs the value, but reloadData reads classType, begin and end from getArguments()
     * again, so callers must set the arguments for a value to last.
     */
    public void setClassType(String classType){
        this.classType = classType;
        LogUtil.d("课后单入参---classType"+getId(),classType);
    }

    public void setBegin(String begin) {
        Begin = begin;
        LogUtil.d("课后单入参---begin"+getId(),begin);
    }

    public void setEnd(String end) {
        End = end;
        LogUtil.d("课后单入参---end"+getId(),end);
    }

    @Override
    public void initView() {
        recyclerView = mContentView.findViewById(R.id.recyclerView);
        srl = mContentView.findViewById(R.id.srl);
        notDataCl = mContentView.findViewById(R.id.notDataCl);

        presenter = new HistoryPLDPresenter();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        listAdapter = new HistoryListAdapter(getContext());
        recyclerView.setAdapter(listAdapter);

        // onShow opens the item's H5 url with isExClass "0". onMiddle opens a detail screen for
        // the item's classId.
        listAdapter.setOnClickListener(new HistoryListAdapter.onShowListener() {
            @Override
            public void onShow(HistoryListItemBean bean) {
                Bundle bundle = new Bundle();
                bundle.putString("url",bean.getH5Url());
                bundle.putString("isExClass","0");
                BaseActivity.launcherResult(3003,mContext, StudentRecordDetailH5Activity.class,bundle);
            }

            @Override
            public void onMiddle(HistoryListItemBean bean) {
                Bundle bundle = new Bundle();
                bundle.putString("classId",bean.getClassId());
                // A classType of exactly "0" means the course detail screen. Any other value, null
                // included, opens the multi-class detail screen.
                if ("0".equals(classType)){
                    BaseActivity.launcherResult(2032,mContext, CourseDetailActivity.class,bundle);
                }else {
                    BaseActivity.launcherResult(2032, mContext, ManyClassDetailActivity.class,bundle);
                }
            }
        });
    }

    @Override
    public void bindEvent() {
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // presenter is only created in initView, so this check keeps a refresh from
                // running before the views exist.
                if (presenter != null) {
                    srl.setRefreshing(true);
                    reloadData();
                }
            }
        });
    }

    @Override
    public void loadData() {
        reloadData();
    }

    public void reloadData(){
        // Without arguments there is nothing to query, and a pull-to-refresh spinner started here
        // stays on.
        if (getArguments() == null) return;
        classType = getArguments().getString("classType");
        Begin = getArguments().getString("begin");
        End = getArguments().getString("end");
        // Maps begin and end to the startTime and endTime request keys. A missing argument is sent
        // as a null value.
        HashMap<String, String> map = new HashMap<>();

        map.put("classType", classType);
        map.put("startTime", Begin);
        map.put("endTime", End);
        LogUtil.d("课后单入参---哈哈哈"+getId(),classType + "--" + Begin + "--" + End);
        presenter.getFinishClassListV2(map, new IBaseView<List<HistoryListItemBean>>() {
            @Override
            public void succeed(List<HistoryListItemBean> list) {
                srl.setRefreshing(false);

                // Clears the adapter before checking the result, so old rows never stay behind a
                // new empty result.
                listAdapter.clear();
                if (list != null && list.size() > 0) {
                    notDataCl.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    listAdapter.addAll(list);
                } else {
                    notDataCl.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void error(String message) {
                // Stops the spinner and shows the empty view in place of the list, as for an empty
                // result. The message is not shown.
                srl.setRefreshing(false);
                recyclerView.setVisibility(View.GONE);
                notDataCl.setVisibility(View.VISIBLE);
            }
        });
    }
}
