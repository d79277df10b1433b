/*
 * Shows the user's finished tasks as a paged list that grows as the user scrolls. onResume resets
 * the page to 1 and asks the presenter for it, and the presenter answers through completeList.
 * completeList replaces or appends the rows, then calls refreshView, which decides from the row
 * count whether another page exists and advances the page number. When the footer comes into view,
 * onMoreShow requests that next page, so page, isMore and the adapter's count form the shared
 * paging state. The presenter is created in bindEvent, and onResume and onMoreShow both call it.
 */
package com.renratra.pnlclass.pnlclass_student.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.MissionFinishBean;
import com.renratra.pnlclass.pnlclass_student.other.adapter.MissionFinishAdapter;
import com.renratra.pnlclass.pnlclass_student.other.sdk.sensors.SensorsDataUtil;
import com.renratra.pnlclass.pnlclass_student.presenter.MissionFinishPresenter;
import com.renratra.pnlclass.pnlclass_student.view.BaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.MusicBeanActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.MissionFinishView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @function:    完成任务
 */

public class MissionFinishListFragment extends BaseFragment implements MissionFinishView{

    /**
     * Set only by refreshView: true when the last page came back full, so onMoreShow may request
     * the next one.
     */
    private boolean isMore;//设置加载更多
    private List<MissionFinishBean.RowsBean> list = null;
    /**
     * Number of the next page to request. It is reset to 1 in onResume and advanced in refreshView
     * only after a full page.
     */
    private int page = 1;
    private View loadMore;
    private RecyclerView rvList;
    private ProgressBar pbMore;
    private TextView pbLoad;
    private MissionFinishAdapter adapter;
    private ConstraintLayout errorCl;
    private MissionFinishPresenter presenter;

    public static MissionFinishListFragment newInstance(String param1) {
        Bundle args = new Bundle();
        MissionFinishListFragment fragment = new MissionFinishListFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_mission_finish;
    }
    @Override
    public void afterSetLayoutId() {

    }

    @Override
    public void initView() {
        errorCl = mContentView.findViewById(R.id.errorCl);
        rvList = mContentView.findViewById(R.id.recyclerView);
        // Footer row that the adapter shows at the end of the list. Its two progress views are
        // hidden once no pages remain.
        loadMore = LayoutInflater.from(getContext()).inflate(R.layout.load_footer, null);
        pbLoad = loadMore.findViewById(R.id.pbLoad);
        pbMore = loadMore.findViewById(R.id.pbMore);

        list = new ArrayList<>();
        adapter = new MissionFinishAdapter(getContext(), list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(adapter);

        // EasyRecyclerView calls onMoreShow when the footer row is shown, which drives loading of
        // later pages.
        adapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                if (isMore) {
                    if (loadMore!=null){
                        loadMore.setVisibility(View.VISIBLE);
                    }

                    try {
                        HashMap<String, Object> map = new HashMap<>();
                        // The page was already advanced in refreshView, so this asks for the page
                        // after the rows now shown.
                        map.put("pageNo", page + "");
                        map.put("pageSize", "20");//每页显示20条数据
                        presenter.completeList(map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // No more pages: the footer stays visible, but both progress views are hidden
                    // so it shows nothing.
                    if (loadMore!=null){
                        loadMore.setVisibility(View.VISIBLE);
                        pbMore.setVisibility(View.GONE);
                        pbLoad.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onMoreClick() {

            }
        });
        adapter.setOnClickListener(new MissionFinishAdapter.onShowListener() {
            @Override
            public void onShow(int position, String content, String type) {
                showDialog(type);
                SensorsDataUtil.track(content+"任务说明",getActivity(),"任务中心");
            }

            @Override
            public void onShowMission(int position, MissionFinishBean.RowsBean bean) {
                // Opens the same screen for every row; the clicked bean is only reported, not
                // used.
                BaseActivity.launcher(getActivity(), MusicBeanActivity.class);
                SensorsDataUtil.track("领音乐石",getActivity(),"任务中心");
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void bindEvent() {
        presenter = new MissionFinishPresenter(this);
    }

    @Override
    public void completeList(MissionFinishBean bean) {
        // Dismisses the loading dialog shown by onResume before any branch, so it closes even when
        // nothing is shown.
        cancelProgressDialog();
        if (bean.getRows() != null) {
            if (bean.getRows().size()!=0){
                errorCl.setVisibility(View.GONE);
                rvList.setVisibility(View.VISIBLE);
                // Later pages are appended. Page 1 clears first, so a reload from onResume
                // replaces the rows loaded before instead of repeating them.
                if (page > 1) {
                    adapter.addAll(bean.getRows());
                    refreshView();
                } else {
                    adapter.clear();
                    adapter.addAll(bean.getRows());
                    refreshView();
                }
            }else {
                // An empty later page leaves the existing rows visible; the empty layout appears
                // only when nothing was loaded at all.
                if (adapter.getCount()== 0) {
                    errorCl.setVisibility(View.VISIBLE);
                    rvList.setVisibility(View.GONE);
                }
            }
        } else {
            rvList.setVisibility(View.GONE);
            errorCl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNetError(String msg) {
        // Only dismisses the loading dialog; the list and paging state stay as they were.
        cancelProgressDialog();
    }


    private void showDialog(String message) {
        View view = View.inflate(getActivity(), R.layout.dialog_mission, null);
        // Not cancelable, so only the confirm button closes it.
        final Dialog dialog = new AlertDialog.Builder(getActivity(), R.style.transparencyDialog).setView(view).create();
        dialog.setCancelable(false);
        dialog.show();
        TextView text1 = view.findViewById(R.id.text1);
        text1.setText(message);
        Button sureBtn = view.findViewById(R.id.sureBtn);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    public void refreshView() {
        // The threshold uses the same size of 20 as the request. For example, on page 1 with 20
        // rows, 20 >= 20, so page becomes 2 and more is allowed. If page 2 then brings the total
        // to 35, 35 < 40, so the footer is hidden and loading stops.
        if (adapter.getCount() >= page * 20) {
            page++;
            isMore = true;
        } else {
            if (loadMore!=null){
                loadMore.setVisibility(View.GONE);
            }
            isMore = false;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts again from the first page, because completeList with page 1 clears
        // the adapter.
        page = 1;
        showProgressDialog(getString(R.string.loading));
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNo", page + "");
        map.put("pageSize", "20");//每页显示20条数据
        presenter.completeList(map);

    }
}
