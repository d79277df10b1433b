/*
 * Shows the user's uploaded music scores in a paged, pull-to-refresh list where they can pick
 * scores to add, either to a class when classId is set or to practice otherwise, or switch to a
 * batch-delete mode. The two selections are kept apart: addList with each row's is_selected flag
 * for adding, and deleteList with each row's delete flag for deleting. Whether clDelete is visible
 * decides which of the two a tap edits. Every onResume clears both and asks
 * IndependentUploadListPresenter for page one; its callback showMusicBookList rebuilds the
 * adapter, preselects the courseId row and applies select-all. Add results come back through
 * addSuccess/addError or showucceed/showLoadFail.
 */
package com.renratra.pnlclass.pnlclass_student.view.home.class_music.music_book;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.miaokecloudbasicandroid.utils.JsonTools;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.AddPracticeBean;
import com.renratra.pnlclass.pnlclass_student.bean.BatchAutoOperateBean;
import com.renratra.pnlclass.pnlclass_student.bean.IndependentUploadListBean;
import com.renratra.pnlclass.pnlclass_student.other.adapter.IndependentUploadAdapter;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.OkGoUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.sensors.SensorsDataUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.titlebar.IButtonClickListener;
import com.renratra.pnlclass.pnlclass_student.other.widget.titlebar.IRightButtonClickListener;
import com.renratra.pnlclass.pnlclass_student.other.widget.titlebar.TitleBar;
import com.renratra.pnlclass.pnlclass_student.presenter.BatchAutoOperatePresenter;
import com.renratra.pnlclass.pnlclass_student.presenter.IndependentUploadListPresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.fragment.PracticeFragment;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.ElectronicMusicScoreActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IBatchAutoOperateView;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;
import com.renratra.pnlclass.pnlclass_student.view.iview.IIndependentUploadListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MyUploadMusicActivity extends AppBaseActivity implements IIndependentUploadListView, IBatchAutoOperateView
        , IndependentUploadAdapter.onShowListener {
    /**
     * Passed as the page name to SensorsDataUtil.track when the delete dialog is dismissed with
     * its cancel button.
     */
    public static final String TITLE = "我上传的乐谱页";
    /**
     * Footer view handed to the adapter through setMore; its pbMore spinner and tvMore text are
     * swapped to show either loading or the end of the list.
     */
    private View loadMore;
    private RecyclerView musicBookLv;
    private IndependentUploadAdapter independentUploadAdapter;//我上传的乐谱适配器
    private SwipeRefreshLayout swipeRefresh;
    private IndependentUploadListPresenter independentUploadListPresenter;//获取我上传的乐谱列表的接口请求
    private BatchAutoOperatePresenter batchAutoOperatePresenter;//批量自动操作的接口请求
    /**
     * Null or empty makes the next button add to practice instead of posting a batch to a class;
     * also forwarded to the score viewer.
     */
    private String classId = "";
    private LinearLayout btnNext;
    private TitleBar titleBar;
    private RelativeLayout rlBtn;
    private TextView photoNum, tvDelete;//已选择多少项
    private ConstraintLayout clDelete, clOccupancy;//删除布局，当前页面暂无内容布局
    private CheckBox cbIsAllSelect;
    private String instrumentId = "";
    //已选择要添加的乐谱
    private List<IndependentUploadListBean.RowsBean> addList = new ArrayList<>();
    //批量自动操作的集合
    private List<BatchAutoOperateBean> batchAutoOperateBeanList = new ArrayList<>();
    /**
     * A HashSet, so a row can be held only once; it is created in initEventData, which is why
     * onResume checks it for null.
     */
    private Set<IndependentUploadListBean.RowsBean> deleteList;
    /**
     * Holds the caller's class name; when it equals PracticeFragment's name the screen hides batch
     * delete and uses the practice texts.
     */
    private String fromFragment;
    /**
     * A row whose courseId equals this value is preselected into addList by showMusicBookList.
     */
    private String courseId;
    /**
     * "1" while select-all is ticked, so rows from later pages are also marked for deletion as
     * they arrive; "0" otherwise.
     */
    private String isAllChecked = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_upload_music);
    }

    @Override
    public void initView() {
        // Inflated with a null root so it is only attached when the adapter adds it as the footer.
        loadMore = LayoutInflater.from(this).inflate(R.layout.load_more, null);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        musicBookLv = findViewById(R.id.musicBookLv);
        btnNext = findViewById(R.id.btnNext);
        rlBtn = findViewById(R.id.rlBtn);
        photoNum = findViewById(R.id.photoNum);
        clDelete = findViewById(R.id.clDelete);
        tvDelete = findViewById(R.id.tvDelete);
        cbIsAllSelect = findViewById(R.id.cbIsAllSelect);
        clOccupancy = findViewById(R.id.clOccupancy);
        // The listener is kept in a field so isDelete can detach and reattach it.
        cbIsAllSelect.setOnCheckedChangeListener(onCheckedChangeListener);

        titleBar = initTitle(getString(R.string.my_sheet_music));
        titleBar.setbgcolorColor(Color.parseColor("#FFFFFF"));
        titleBar.setTitleTextColor("#4A4A4A");
        titleBar.setLeftBackground(R.mipmap.ic_nav_back_b);
        titleBar.setRightText(getString(R.string.batch_delete));
        titleBar.setLeftText(getString(R.string.cancel));

        independentUploadAdapter = new IndependentUploadAdapter(this);
        independentUploadAdapter.setOnClickListener(this);
        musicBookLv.setLayoutManager(new LinearLayoutManager(this));
        musicBookLv.setAdapter(independentUploadAdapter);
    }

    @Override
    public void initEventData() {
        // fromFragment, classId and courseId are checked for null or empty where they are used;
        // instrumentId is passed on unchecked.
        fromFragment = getIntent().getStringExtra("fromFragment");
        classId = getIntent().getStringExtra("classId");
        courseId = getIntent().getStringExtra("courseId");
        instrumentId = getIntent().getStringExtra("instrumentId");
        independentUploadListPresenter = new IndependentUploadListPresenter(this);
        batchAutoOperatePresenter = new BatchAutoOperatePresenter(this);
        // Runs while addList is still empty, so the next button starts disabled and gray and the
        // counter starts hidden.
        isClick();
        deleteList = new HashSet<>();
        // Practice mode hides the batch-delete title button, so showEditDelete cannot be reached,
        // and switches the adapter into its edit rendering.
        if (!TextUtils.isEmpty(fromFragment) && PracticeFragment.class.getName().equals(fromFragment)) { //判断来自练习
            titleBar.hidenRightButton();
            independentUploadAdapter.setEdit(true);//设置是否是来自练习界面，目的不同
        }
    }


    @Override
    public void loadData() {

    }

    @Override
    public void bindEvent() {
        titleBar.setButtonClickListener(new IButtonClickListener() {
            @Override
            public boolean left(View b) {
                // In delete mode the left button shows the cancel text set by showEditDelete and
                // only leaves delete mode.
                if (clDelete.getVisibility() == View.VISIBLE) {
                    hideEditDelete();
                } else {
                    // Unsaved picks trigger a confirm dialog: onSure closes the screen, while
                    // cancel keeps it open.
                    if (addList.size() > 0) {
                        String exit = getString(R.string.selected_not_saved_sure_return);
                        String changesSaved = !TextUtils.isEmpty(fromFragment) && PracticeFragment.class.getName().equals(fromFragment) ?
                                getString(R.string.Changes_have_saved_sure_exit) : exit;//来自练习时弹窗文案不同
                        showDialog(changesSaved, "", getString(R.string.cancel), getString(R.string.back), new IDialogTwoView() {
                            @Override
                            public void onSure() {
                                finishActivity();
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                    } else {
                        finishActivity();
                    }
                }
                return true;
            }

        });

        titleBar.setRightButtonClickListener(new IRightButtonClickListener() {
            @Override
            public void right(View b) {
                super.right(b);
                // This button only opens delete mode; the left button closes it.
                if (clDelete.getVisibility() == View.GONE) {
                    showEditDelete();
                }
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a classId, each picked row becomes a BatchAutoOperateBean holding its name
                // and its own classId as a string, and the whole list is posted as JSON;
                // showLoadFail(String) empties the list.
                if (classId != null && !classId.equals("")) {//有classId时批量添加到该课程，否则添加到练习
                    showProgressDialog("提交中...");
                    if (addList.size() > 0) {
                        for (IndependentUploadListBean.RowsBean dataBean : addList) {
                            BatchAutoOperateBean batchAutoOperateBean = new BatchAutoOperateBean();
                            batchAutoOperateBean.setName(dataBean.getName());
                            batchAutoOperateBean.setOldClassId(dataBean.getClassId() + "");
                            batchAutoOperateBeanList.add(batchAutoOperateBean);
                        }
                    }
                    batchAutoOperatePresenter.postBatchAutoOperate(classId, JsonTools.getJsonString(batchAutoOperateBeanList));
                } else {
                    List<AddPracticeBean.ListBean> listBeans = new ArrayList<>();
                    AddPracticeBean addPracticeBean = new AddPracticeBean();
                    // Without a classId, each pick becomes a practice entry: the book name comes
                    // from the row name, ypId and ypName come from its course, the video URL is
                    // empty and the type is 1.
                    List<AddPracticeBean.ListBean> list = new ArrayList<>();
                    for (IndependentUploadListBean.RowsBean bean : addList) {
                        AddPracticeBean.ListBean listBean = new AddPracticeBean.ListBean();
                        listBean.setBookName(bean.getName());
                        listBean.setYpId(bean.getCourseId());
                        listBean.setYpName(bean.getCourseName());
                        listBean.setVideoUrl("");
                        listBean.setYpType(1);
                        list.add(listBean);
                    }
                    addPracticeBean.setList(list);
                    batchAutoOperatePresenter.addPractice(addPracticeBean);
                }
            }
        });


        // Retrying from the error view re-runs onResume, which clears both selections and fetches
        // page one again.
        setOnReLoadDataListener(new OnReLoadDataListener() {
            @Override
            public void onReload() {
                onResume();
            }
        });

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh drops both selections and select-all before page one is
                // requested; isClick resets the button and counter.
                addList.clear();
                isClick();
                deleteList.clear();
                isAllChecked = "0";
                independentUploadListPresenter.getNewAllMusicBookList(true, instrumentId);
            }
        });



        // The adapter shows loadMore as its footer and calls onMoreListener.onMoreShow when the
        // footer comes into view.
        independentUploadAdapter.setMore(loadMore, onMoreListener);

        //删除
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing marked, the delete button does nothing and no dialog appears.
                if (deleteList.size() <= 0) {
                    return;
                }
                showDialog(getString(R.string.sure_you_want_delete_music), "", getString(R.string.Later), getString(R.string.Confirm1), new IDialogTwoView() {
                    @Override
                    public void onSure() {
                        showProgressDialog(getString(R.string.uploading));
                        Map<String, String> map = new HashMap<>();
                        // isAll is always "0"; only the names of the marked rows are sent, even
                        // while select-all is ticked.
                        map.put("isAll", "0");
                        // Builds the JSON array of names by hand; for the names a"b and c it
                        // produces ["a\"b","c"]. Backslashes are escaped before quotes so the
                        // backslashes added for quotes are not doubled, and a null name becomes
                        // the text "null" through String.valueOf.
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("[");
                        Iterator<IndependentUploadListBean.RowsBean> iterator = deleteList.iterator();
                        while (iterator.hasNext()) {
                            stringBuilder.append("\"");
                            //转义名称中的反斜杠和引号，保证JSON数组格式正确
                            String name = String.valueOf(iterator.next().getName());
                            stringBuilder.append(name.replace("\\", "\\\\").replace("\"", "\\\""));
                            stringBuilder.append("\"");
                            if (iterator.hasNext()) {
                                stringBuilder.append(",");
                            }
                        }
                        stringBuilder.append("]");
                        map.put("names", stringBuilder.toString());
                        OkGoUtil.post("classPrivateScore/deletePrivateCoursesByName", map, new DataResponseCallback<String>() {
                            @Override
                            public void onResponseSuccess(String data) {
                                // Unticking fires the select-all listener, which clears every
                                // delete flag and deleteList before onResume reloads page one.
                                cbIsAllSelect.setChecked(false);
                                onResume();
                                showToast("删除成功");
                            }

                            @Override
                            public void onResponseFail(String error) {
                                // On failure the marks stay in place, so the user can try the
                                // delete again.
                                cancelProgressDialog();
                                showToast("删除失败");
                            }
                        });

                    }

                    @Override
                    public void cancel() {//稍后
                        // Records the dismissal together with how many rows were marked.
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("count", deleteList.size() + "");
                        SensorsDataUtil.track("再想想", MyUploadMusicActivity.this, TITLE, map);
                    }
                });


            }
        });
    }

    /**
     * 根据已选数量更新添加按钮和已选提示
     */
    private void isClick() {
        // Enabled state, counter visibility and background all follow whether addList has any
        // item.
        btnNext.setEnabled(addList.size() > 0);
        photoNum.setVisibility(addList.size() > 0 ? View.VISIBLE : View.GONE);
        // Practice mode builds the counter text inline; otherwise the sheet_music_selected format
        // resource receives the count.
        if (!TextUtils.isEmpty(fromFragment) && PracticeFragment.class.getName().equals(fromFragment)) {
            photoNum.setText("已选择" + addList.size() + "项");
        } else {
            photoNum.setText(String.format(getString(R.string.sheet_music_selected), addList.size()));
        }
        btnNext.setBackgroundResource(addList.size() > 0 ? R.drawable.yellow_corner_next : R.drawable.gray_corner_next);
    }


    /**
     * When isMore is set, shows the footer spinner and requests the next page with refresh false;
     * otherwise shows the footer's end text and requests nothing.
     */
    RecyclerArrayAdapter.OnMoreListener onMoreListener = new RecyclerArrayAdapter.OnMoreListener() {
      @Override
        public void onMoreShow() {
            if(isMore){
                if(loadMore!=null){
                    loadMore.setVisibility(View.VISIBLE);
                    loadMore.findViewById(R.id.pbMore).setVisibility(View.VISIBLE);
                    loadMore.findViewById(R.id.tvMore).setVisibility(View.GONE);
                }
                independentUploadListPresenter.getNewAllMusicBookList(false,instrumentId);
            }else{
                if(loadMore!=null){
                    loadMore.setVisibility(View.VISIBLE);
                    loadMore.findViewById(R.id.pbMore).setVisibility(View.GONE);
                    loadMore.findViewById(R.id.tvMore).setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onMoreClick() {
        }
    };

    //是否可以删除
    private void isDelete() {
        // With marks, the label is the delete text followed by the count in parentheses, such as
        // three marks giving the count 3, and the active colors are used; with none, the plain
        // gray label is shown.
        if (deleteList.size() > 0) {
            tvDelete.setText(getString(R.string.delete) + " (" + deleteList.size() + ")");
            tvDelete.setBackgroundResource(R.drawable.bg_gray_box_round_on);
            tvDelete.setTextColor(ActivityCompat.getColor(this, R.color.tv_fd));
        } else {
            tvDelete.setText(getString(R.string.delete));
            tvDelete.setTextColor(ActivityCompat.getColor(this, R.color.tv_9b));
            tvDelete.setBackgroundResource(R.drawable.bg_gray_box_round);
        }

        // The sizes match when every loaded row is marked, and also when both are zero.
        // setChecked(true) only fires the listener if the box was unticked, and the listener then
        // rebuilds deleteList from all rows and sets isAllChecked to "1".
        if (deleteList.size() == independentUploadAdapter.getAllData().size()) {
            cbIsAllSelect.setChecked(true);
            cbIsAllSelect.setButtonDrawable(R.mipmap.ic_music_choice);
        } else {
            // The listener is detached so that unticking here only changes the box and leaves
            // "select all" mode. With it attached, the handler would clear deleteList and wipe
            // the user's partial selection.
            isAllChecked = "0";
            cbIsAllSelect.setOnCheckedChangeListener(null);
            cbIsAllSelect.setChecked(false);
            cbIsAllSelect.setOnCheckedChangeListener(onCheckedChangeListener);
            cbIsAllSelect.setButtonDrawable(R.mipmap.ic_music_unchoice);
        }
    }

    /**
     * Restores the normal title bar and the bottom add bar and makes the adapter leave delete
     * mode. photoNum is shown whatever the count until isClick runs again.
     */
    private void hideEditDelete() {
        titleBar.setTitleText(getString(R.string.my_sheet_music));
        titleBar.showRightButton();
        titleBar.showLeftImg();
        titleBar.hidenGoneLeftText();
        clDelete.setVisibility(View.GONE);
        rlBtn.setVisibility(View.VISIBLE);
        photoNum.setVisibility(View.VISIBLE);
        independentUploadAdapter.setEditDelete(false);
        independentUploadAdapter.notifyDataSetChanged();
    }

    /**
     * rlBtn is made INVISIBLE, so it keeps its space under clDelete, while photoNum is removed
     * with GONE.
     */
    private void showEditDelete() {
        titleBar.setTitleText(getString(R.string.edit));
        titleBar.hidenRightButton();
        titleBar.hidenLeftImg();
        titleBar.showLeftText();
        clDelete.setVisibility(View.VISIBLE);
        rlBtn.setVisibility(View.INVISIBLE);
        photoNum.setVisibility(View.GONE);
        independentUploadAdapter.setEditDelete(true);
        independentUploadAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        // Both lists are cleared before page one is requested, so picks and marks never outlive a
        // return to this screen.
        super.onResume();
        if (addList != null) {
            addList.clear();
            isClick();
        }

        if (deleteList != null) {
            deleteList.clear();
        }

        // The refresh spinner and progress dialog are dismissed by showMusicBookList or
        // showLoadFail.
        swipeRefresh.setRefreshing(true);
        independentUploadListPresenter.getNewAllMusicBookList(true,instrumentId);
        showProgressDialog(getString(R.string.uploading));
    }


    @Override
    public void showMusicBookList(boolean isRefresh,IndependentUploadListBean independentUploadListBean) {
        swipeRefresh.setRefreshing(false);
        dismissLoadErrorView();
        cancelProgressDialog();
        // A null result leaves the list untouched and only shows the footer's end text.
        if (independentUploadListBean == null) {
            loadMore.setVisibility(View.VISIBLE);
            loadMore.findViewById(R.id.pbMore).setVisibility(View.GONE);
            loadMore.findViewById(R.id.tvMore).setVisibility(View.VISIBLE);
            return;
        }
        swipeRefresh.setRefreshing(false);
        // On a refresh, unticking the box runs the select-all listener if it was ticked, which
        // clears the flags before the adapter is emptied.
        if (isRefresh) {
            cbIsAllSelect.setChecked(false);
            deleteList.clear();
            independentUploadAdapter.clear();
        }

        if (independentUploadListBean != null && independentUploadListBean.getRows() != null && independentUploadListBean.getRows().size() > 0) {
            // Preselection runs only while nothing is picked, so the courseId row is picked on the
            // first load that contains it; isClick refreshes the button after each match.
            if (addList.size()==0) {//预先选中与courseId相同的乐谱
                for (IndependentUploadListBean.RowsBean bean : independentUploadListBean.getRows()) {
                    if(!TextUtils.isEmpty(courseId) && bean.getCourseId().equals(courseId)) {
                        addList.add(bean);
                        bean.setIs_selected(true);
                        isClick();
                    }
                }

            }

            // Carries select-all over to a newly loaded page by marking each of its rows and
            // adding them to deleteList.
            if("1".equals(isAllChecked)) {
                for (IndependentUploadListBean.RowsBean rowsBean : independentUploadListBean.getRows()) {
                    rowsBean.setDelete(true);
                    deleteList.add(rowsBean);
                }

            }
            independentUploadAdapter.addAll(independentUploadListBean.getRows());
        } else if (isRefresh && independentUploadListBean != null) {
            independentUploadAdapter.addAll(independentUploadListBean.getRows());
        }
        swipeRefresh.setRefreshing(false);
        isDelete();
        // Assumes pages of 15 rows: if getPage() returns 3 the threshold is 30, so 28 loaded rows
        // means no more pages, and the end text is shown at once.
        if (independentUploadAdapter.getCount() < (independentUploadListPresenter.getPage() - 1) * 15) {
            isMore = false;
            loadMore.setVisibility(View.VISIBLE);
            loadMore.findViewById(R.id.pbMore).setVisibility(View.GONE);
            loadMore.findViewById(R.id.tvMore).setVisibility(View.VISIBLE);
        } else {
            isMore = true;
        }

        // An empty list shows the placeholder, leaves delete mode and hides the batch-delete
        // button again.
        if (independentUploadAdapter.getAllData().size() <= 0) {
            clOccupancy.setVisibility(View.VISIBLE);
            hideEditDelete();
            titleBar.hidenRightButton();
        } else {
            clOccupancy.setVisibility(View.GONE);
        }
    }


    @Override
    public void showLoadFail() {
        swipeRefresh.setRefreshing(false);
        // Shows the error view with a top offset of 44dp converted to pixels.
        showLoadErrorView(AppUtil.dip2px(this, 44.0), 0);
        cancelProgressDialog();
    }

    @Override
    public void showucceed() {
        showDialogToast(getString(R.string.Done2));
        // Posts the goCourseDetails event and sets result code 10001 before finishActivity, so the
        // caller can react to the completed batch add.
        EventBus.getDefault().post("goCourseDetails", "goCourseDetails");
        setResult(10001);
        finishActivity();
        cancelProgressDialog();
    }

    @Override
    public void showLoadFail(String error) {
        cancelProgressDialog();
        // Emptying the batch list makes the next tap rebuild it only from the current addList.
        batchAutoOperateBeanList.clear();
    }

    @Override
    public void addSuccess() {
        cancelProgressDialog();
        dismissLoadErrorView();
        showDialogToast(getString(R.string.Done2));
        // Posts goPractice, then closes the screen half a second after the toast.
        EventBus.getDefault().post("goPractice", "goPractice");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
               finishActivity();
            }
        }, 500L);
    }

    @Override
    public void addError() {
        cancelProgressDialog();
        showToast("添加失败");
    }

    private boolean isMore;//是否还有更多数据

    //全选
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

            // Applies the box's new state to the delete flag of every loaded row, then sets
            // deleteList to either all rows or none.
            for (int i = 0; i < independentUploadAdapter.getAllData().size(); i++) {
                independentUploadAdapter.getAllData().get(i).setDelete(isChecked);
            }

            if (isChecked) {
                cbIsAllSelect.setButtonDrawable(R.mipmap.ic_music_choice);
                isAllChecked = "1";
                deleteList.clear();
                deleteList.addAll(independentUploadAdapter.getAllData());

            } else {
                cbIsAllSelect.setButtonDrawable(R.mipmap.ic_music_unchoice);
                isAllChecked = "0";
                deleteList.clear();
            }
            // Calling isDelete here with all rows marked re-checks an already ticked box, which
            // does not fire this listener again.
            isDelete();
            independentUploadAdapter.notifyDataSetChanged();
        }
    };


    /**
     * Closes the screen when EventBus delivers an event with this tag.
     */
    @Subscriber(tag = "To_complete_the_add_score")
    public void finishTh(String active) {
        finishActivity();
    }

    @Override
    public void onShow(IndependentUploadListBean.RowsBean musicBookItemBean, int holdIndex) {
        // Opens the score viewer with the row's name, sent only if it is non-empty, and the row's
        // own classId as OldclassId, plus this screen's classId and instrumentId.
        Intent intent = new Intent(this, ElectronicMusicScoreActivity.class);
        if(!TextUtils.isEmpty(musicBookItemBean.getName())){
            intent.putExtra("courseName",musicBookItemBean.getName());
        }
        intent.putExtra("OldclassId",musicBookItemBean.getClassId());
        intent.putExtra("classId",classId);
        intent.putExtra("instrumentId",instrumentId);
        startActivity(intent);
    }

    @Override
    public void onItemClick(IndependentUploadListBean.RowsBean musicBookItemBean, int holdIndex) {
        // The same tap edits the delete marks in delete mode and the add picks otherwise; each
        // branch toggles both the row flag and the list membership so the two stay in step. The
        // row is read through getItem(holdIndex) rather than the bean passed in.
        if (clDelete.getVisibility() == View.VISIBLE) {
            if (independentUploadAdapter.getItem(holdIndex).isDelete()) {
                deleteList.remove(independentUploadAdapter.getItem(holdIndex));
                independentUploadAdapter.getItem(holdIndex).setDelete(false);
            } else {
                deleteList.add(independentUploadAdapter.getItem(holdIndex));
                independentUploadAdapter.getItem(holdIndex).setDelete(true);
            }
            isDelete();
            independentUploadAdapter.notifyDataSetChanged();
        } else {
            if (independentUploadAdapter.getItem(holdIndex).isIs_selected()) {
                addList.remove(independentUploadAdapter.getItem(holdIndex));
                independentUploadAdapter.getItem(holdIndex).setIs_selected(false);
            } else {
                addList.add(independentUploadAdapter.getItem(holdIndex));
                independentUploadAdapter.getItem(holdIndex).setIs_selected(true);
            }
            isClick();
            independentUploadAdapter.notifyDataSetChanged();
        }
    }
}
