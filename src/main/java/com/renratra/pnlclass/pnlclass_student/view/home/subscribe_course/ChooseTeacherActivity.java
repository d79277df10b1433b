/*
 * A screen where a student picks a teacher for the class described by the
 * AppointmentClassDetailsBean in the intent. It loads filter options for the instrument, lets the
 * student narrow them through per-bar popups and a full-filter popup, sends the merged choice to
 * the presenter and lists the teachers that come back. Control runs from loadData to the presenter
 * and then to getTeacherOptionBar, whose getPureData stamps bar ids on suboptions, records server
 * defaults and requests the list; replies arrive through showCourseList or showLoadError.
 * Option-bar picks live in suboptionsBeans1 and full-filter picks in suboptionsBeans2, and
 * getUnion folds them by barsId into suboptionsBeans3, the list sent as the screen parameter. The
 * type field decides which side wins on a shared bar, while popShowView and initPopup toggle the
 * popups and dismiss an open one before showing another.
 */
package com.renratra.pnlclass.pnlclass_student.view.home.subscribe_course;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.miaokecloudbasicandroid.utils.JsonTools;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.AppointmentClassDetailsBean;
import com.renratra.pnlclass.pnlclass_student.bean.ChooseTeacherBean;
import com.renratra.pnlclass.pnlclass_student.bean.ScreenBean;
import com.renratra.pnlclass.pnlclass_student.bean.SuboptionsBean;
import com.renratra.pnlclass.pnlclass_student.bean.TeacherOptionBarBean;
import com.renratra.pnlclass.pnlclass_student.model.ChatModel;
import com.renratra.pnlclass.pnlclass_student.other.adapter.AllScreeningTeacherAdapter;
import com.renratra.pnlclass.pnlclass_student.other.adapter.ChooseTeacherListAdapter;
import com.renratra.pnlclass.pnlclass_student.other.adapter.MultipleChoiceTeacherAdapter;
import com.renratra.pnlclass.pnlclass_student.other.adapter.OmnipotenceAdapter;
import com.renratra.pnlclass.pnlclass_student.other.adapter.ScreeningOptionBarAdapter;
import com.renratra.pnlclass.pnlclass_student.other.common.AppViewUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.KeyWordUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.sensors.SensorsDataUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.SwipeRefreshView;
import com.renratra.pnlclass.pnlclass_student.other.widget.titlebar.TitleBar;
import com.renratra.pnlclass.pnlclass_student.presenter.AppointmentTeacherListPresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IAppointmentTeacherView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.simple.eventbus.Subscriber;

public class ChooseTeacherActivity extends AppBaseActivity implements IAppointmentTeacherView {
    private static final String TITLE = "选择老师";
    /**
     * Read from the intent in initEventData and changed in place (filter list, teacher id, gender)
     * before it is forwarded to the details and confirm screens.
     */
    private AppointmentClassDetailsBean appointmentClassDetailsBean;
    /**
     * Starts as the bean's instrument type and is replaced by the chosen suboptionsId when the
     * student picks from the instrument bar; both presenter requests send it.
     */
    private String instrumentType;
    private AppointmentTeacherListPresenter appointmentTeacherListPresenter;
    private TitleBar titleBar;

    private TextView serviceTv;
    private TextView errorTv;
    private ConstraintLayout errorCl;
    private ListView teacherLv;
    private SwipeRefreshView swipeRefresh;


    //筛选
    private boolean isinstrument;
    private ConstraintLayout clScreening;
    private RecyclerView rvScreening;
    private TextView tvScreening;

    private PopupWindow mPopupWindow;

    private MultipleChoiceTeacherAdapter multipleChoiceTeacherAdapter;

    private ScreeningOptionBarAdapter screeningOptionBarAdapter;

    private AllScreeningTeacherAdapter allScreeningTeacherAdapter;

    private ChooseTeacherListAdapter chooseTeacherListAdapter;

    /**
     * Filter data from the last getTeacherOptionBar reply. Its optionBars feed the horizontal bar,
     * and its filterBars feed the full-filter popup.
     */
    private TeacherOptionBarBean mTeacherOptionBarBean;
    /**
     * Dim overlay shown while a popup is open; every close path in this class hides it again.
     */
    private View ObscurationView;

    /**
     * Option-bar picks, seeded with the server defaults in getPureData. CopyOnWriteArrayList
     * iterators read a snapshot, and the deselect listeners rely on that when they remove and add
     * entries in the middle of a loop over this list.
     */
    private CopyOnWriteArrayList<SuboptionsBean> suboptionsBeans1 = new CopyOnWriteArrayList<>();
    /**
     * Full-filter picks: filled from the popup's isDefault flags on Confirm and emptied on Reset.
     */
    private List<SuboptionsBean> suboptionsBeans2 = new ArrayList<>();
    /**
     * Merged picks that getAppointmentTeacherList turns into ScreenBeans; rebuilt by getUnion
     * before most requests. After Reset it is the same object as suboptionsBeans1.
     */
    private List<SuboptionsBean> suboptionsBeans3 = new ArrayList<>();
    /**
     * Every option-bar suboption the server marked isDefault 1, kept so a bar can be put back to
     * its default when its pick is dropped or reset.
     */
    private CopyOnWriteArrayList<SuboptionsBean> pureDataList = new CopyOnWriteArrayList<>();
    //最后一次确认筛选的是哪一个PopupWindow（1：全部筛选，2：单项筛选），决定合并筛选项的顺序
    private int type = 0;
    //当前展开的PopupWindow对应的barsId，-1为全部筛选，0为未展开
    private int popShowView = 0;
    //列表底部联系客服的文本
    private TextView contactServiceTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_teachers);
    }

    /**
     * Looks up the views and wires the teacher list. The footer holding the contact-service text
     * sits after the adapter rows, so its position equals the adapter's getCount(); both click
     * handlers below use that to ignore it.
     */
    @Override
    public void initView() {
        titleBar = findViewById(R.id.titleBarView);
        titleBar.setBackGroundColor(Color.WHITE);
        titleBar.setTitleTextColor("#4A4A4A");
        titleBar.setLeftBackground(R.mipmap.ic_nav_back_b);
        titleBar.setTitleText(TITLE);

        serviceTv = findViewById(R.id.serviceTv);
        errorTv = findViewById(R.id.errorTv);
        errorCl = findViewById(R.id.errorCl);
        teacherLv = findViewById(R.id.teacherRv);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        clScreening = findViewById(R.id.clScreening);
        rvScreening = findViewById(R.id.rvScreening);
        tvScreening = findViewById(R.id.tvScreening);
        ObscurationView = findViewById(R.id.ObscurationView);

        rvScreening.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        View view = LayoutInflater.from(this).inflate(R.layout.layout_teacher_list_footerview, null);
        contactServiceTv = view.findViewById(R.id.contactServiceTv);
        teacherLv.addFooterView(view);
        swipeRefresh.initListView(teacherLv);
        chooseTeacherListAdapter = new ChooseTeacherListAdapter(this);
        teacherLv.setAdapter(chooseTeacherListAdapter);
        // Every request in this class goes through this presenter, which reports back through the
        // IAppointmentTeacherView methods below.
        appointmentTeacherListPresenter = new AppointmentTeacherListPresenter(this);
    }

    /**
     * The bean extra is required: without it getInstrumentType is called on null and throws here.
     */
    @Override
    public void initEventData() {
        appointmentClassDetailsBean = (AppointmentClassDetailsBean) getIntent().getSerializableExtra("appointmentClassDetailsBean");
        instrumentType = appointmentClassDetailsBean.getInstrumentType();

    }

    /**
     * Merges two pick lists so each barsId keeps one bean. Because list2 is put second, it
     * overwrites list1 on any shared bar. Example: list1 holds A (bar 3) and B (bar 5), list2
     * holds C (bar 5); the map ends as {"3": A, "5": C}, so the result holds A and C. Within one
     * list, a later bean on the same bar also replaces an earlier one.
     */
    public List<SuboptionsBean> getUnion(List<SuboptionsBean> list1, List<SuboptionsBean> list2) {
        List<SuboptionsBean> mlist1 = new ArrayList<>();

        Map<String, SuboptionsBean> resultMap = new HashMap<>();

        // Keys are the barsId as a string, so beans are matched by bar, not by suboption.
        for (SuboptionsBean chatMessageBean : list1) {
            resultMap.put("" + chatMessageBean.getBarsId(), chatMessageBean);
        }

        for (SuboptionsBean chatMessageBean : list2) {
            resultMap.put("" + chatMessageBean.getBarsId(), chatMessageBean);
        }

        // The result follows HashMap iteration order, not the order of either input list.
        for (Map.Entry<String, SuboptionsBean> elem : resultMap.entrySet()) {
            mlist1.add(elem.getValue());
        }

        return mlist1;
    }

    /**
     * Wires every user action: error reload, the full-filter popup with its Reset and Confirm
     * buttons, the contact-service links, teacher row taps, the appointment button and
     * pull-to-refresh.
     */
    @Override
    public void bindEvent() {
        // Reload from the error view repeats the filter-info request, which leads to a new teacher
        // list request through getPureData.
        setOnReLoadDataListener(new OnReLoadDataListener() {
            @Override
            public void onReload() {
                loadData();
            }
        });
        clScreening.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Inflated on every tap, even when the tap only closes the popup and the view goes
                // unused.
                final View mPopView = getLayoutInflater().inflate(R.layout.screening_popwindow_layout, null);
                ObscurationView.setVisibility(View.VISIBLE);
                // barsId -1 stands for the full filter. If it was already the open popup,
                // initPopup closes it and sets popShowView to 0; otherwise popShowView becomes -1.
                // The branch below reads that result.
                initPopup(-1, mPopView);
                Map<String, String> map = new HashMap<>();
                map.put("element_type", "筛选");
                map.put("course_instrument_Type", appointmentClassDetailsBean.getInstrumentName());
                // Tracked after initPopup, so the expand/collapse label matches the new state.
                SensorsDataUtil.track("$AppClick", popShowView == -1 ? "展开" : "收起", ChooseTeacherActivity.this, "选择老师", map);
                if (popShowView == -1) {
                    tvScreening.setTextColor(Color.parseColor("#FF5570"));
                    AppViewUtil.setTextViewDrawable(mContext, tvScreening, R.mipmap.icon_all_screening_yes, 2);
                    AppViewUtil.fontText(tvScreening);
                    // Clears the open mark on every option-bar item, since no bar popup is showing
                    // while the full filter is open.
                    for (int index = 0; index < screeningOptionBarAdapter.getAllData().size(); index++) {
                        screeningOptionBarAdapter.getAllData().get(index).setXz(false);
                    }
                    screeningOptionBarAdapter.notifyDataSetChanged();
                    final RecyclerView vRecyclerView = mPopView.findViewById(R.id.vRecyclerView);
                    mPopView.findViewById(R.id.llBtn).setVisibility(View.VISIBLE);
                    final TextView tvReset = mPopView.findViewById(R.id.tvReset);
                    final TextView tvOk = mPopView.findViewById(R.id.tvOk);
                    // Chooses which side wins on a shared bar: with type 2 the option-bar picks
                    // win, otherwise (0 or 1) the full-filter picks win.
                    if (type == 2) {
                        suboptionsBeans3 = getUnion(suboptionsBeans2, suboptionsBeans1);
                    } else {
                        suboptionsBeans3 = getUnion(suboptionsBeans1, suboptionsBeans2);
                    }
                    // Clears every full-filter flag, so only the picks re-marked below show as
                    // selected.
                    for (int k = 0; k < mTeacherOptionBarBean.getFilterBars().size(); k++) {
                        for (SuboptionsBean suboptionsBean : mTeacherOptionBarBean.getFilterBars().get(k).getSuboptions()) {
                            suboptionsBean.setIsDefault(0);
                        }
                    }
                    vRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                    // A new adapter is built on each open, so any listener has to be set on this
                    // instance.
                    allScreeningTeacherAdapter = new AllScreeningTeacherAdapter(mContext, mTeacherOptionBarBean.getFilterBars());
                    vRecyclerView.setAdapter(allScreeningTeacherAdapter);
                    // Matching is by key, not by object, so a pick made in the option bar also
                    // shows as ticked here when a filter-bar suboption has the same key.
                    for (SuboptionsBean suboptionsBean : suboptionsBeans3) {

                        for (int i = 0; i < allScreeningTeacherAdapter.getAllData().size(); i++) {
                            for (int j = 0; j < allScreeningTeacherAdapter.getAllData().get(i).getSuboptions().size(); j++) {
                                if (suboptionsBean.getKey().equals(allScreeningTeacherAdapter.getAllData().get(i).getSuboptions().get(j).getKey())) {
                                    allScreeningTeacherAdapter.getAllData().get(i).getSuboptions().get(j).setIsDefault(1);
                                    AppLogUtil.d(allScreeningTeacherAdapter.getAllData().get(i).getSuboptions().get(j).getShowName());
                                }
                            }
                        }
                    }
                    allScreeningTeacherAdapter.notifyDataSetChanged();
                    // Reset looks active only when the adapter reports at least one selected item.
                    if (allScreeningTeacherAdapter.getXzList().size() > 0) {
                        tvReset.setBackgroundResource(R.drawable.bg_screening_reset);
                        tvReset.setTextColor(Color.parseColor("#9B9B9B"));
                    } else {
                        tvReset.setTextColor(Color.parseColor("#D3D3D3"));
                        tvReset.setBackgroundResource(R.drawable.bg_screening_reset_yes);
                    }
                    // Callback type 1 means something is now selected and Reset is restyled as
                    // active; other values give the inactive style. When a suboption is cleared,
                    // any option-bar pick on the same bar is swapped for that bar's server default
                    // from pureDataList.
                    allScreeningTeacherAdapter.setOnViewLisener(new AllScreeningTeacherAdapter.OnViewLisener() {
                        @Override
                        public void getViews(int type, SuboptionsBean suboptionsBean) {
                            if (type == 1) {
                                tvReset.setTextColor(Color.parseColor("#9B9B9B"));
                                tvReset.setBackgroundResource(R.drawable.bg_screening_reset);
                            } else {
                                tvReset.setTextColor(Color.parseColor("#D3D3D3"));

                                tvReset.setBackgroundResource(R.drawable.bg_screening_reset_yes);
                            }
                            Map<String, String> map = new HashMap<>();
                            map.put("element_type", suboptionsBean.getFatherName() + "/" + suboptionsBean.getName());
                            map.put("course_instrument_Type", appointmentClassDetailsBean.getInstrumentName());
                            SensorsDataUtil.track("$AppClick", suboptionsBean.getIsDefault() == 1 ? "选中" : "取消选中", ChooseTeacherActivity.this, "选择老师", map);
                            // Example: unticking a suboption of bar 4 while suboptionsBeans1 holds
                            // a pick for bar 4 removes that pick and adds bar 4's default from
                            // pureDataList.
                            if (suboptionsBean.getIsDefault() == 0) {
                                for (SuboptionsBean suboptionsBean1 : suboptionsBeans1) {
                                    if (suboptionsBean1.getBarsId() == suboptionsBean.getBarsId()) {
                                        for (SuboptionsBean suboptionsBean2 : pureDataList) {
                                            if (suboptionsBean2.getBarsId() == suboptionsBean.getBarsId()) {
                                                suboptionsBeans1.remove(suboptionsBean1);
                                                suboptionsBeans1.add(suboptionsBean2);
                                            }
                                        }

                                    }
                                }
                            }
                        }
                    });
                    // Runs once after the first layout: the list is capped at 400dp, and the
                    // listener removes itself so later layout passes do not resize it again.
                    vRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (vRecyclerView.getHeight() > AppUtil.dip2px(mContext, 400)) {// 最大高度为400，大于就固定高度为400
                                vRecyclerView.getLayoutParams().height = AppUtil.dip2px(mContext, 400);
                                mPopView.requestLayout();
                            }
                            vRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
                    // Tapping the area outside the list closes the popup without applying
                    // anything, leaving all pick lists as they were.
                    mPopView.findViewById(R.id.barrier).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            tvScreening.setTextColor(Color.parseColor("#4A4A4A"));
                            AppViewUtil.setTextViewDrawable(mContext, tvScreening, R.mipmap.icon_all_screening, 2);
                            AppViewUtil.normalText(tvScreening);
                            popShowView = 0;
                            ObscurationView.setVisibility(View.GONE);
                            mPopupWindow.dismiss();
                        }
                    });
                    // Reset clears the full-filter picks, puts non-fixed option-bar picks back to
                    // their defaults and reloads the list while the popup stays open.
                    tvReset.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Nothing is selected, so there is nothing to reset.
                            if (allScreeningTeacherAdapter.getXzList().size() <= 0) {
                                return;
                            }
                            tvReset.setTextColor(Color.parseColor("#9B9B9B"));
                            tvReset.setBackgroundResource(R.drawable.bg_screening_reset);
                            // The tracked value lists the full-filter picks before they are
                            // cleared, leaving out bars whose parent name starts with the
                            // instrument-type label.
                            List<String> sensors = new ArrayList<>();
                            for (SuboptionsBean suboptionsBean : suboptionsBeans2) {
                                if (!suboptionsBean.getFatherName().startsWith("乐器类型")) {
                                    sensors.add(suboptionsBean.getFatherName() + "/" + suboptionsBean.getName());
                                }

                            }
                            appointmentClassDetailsBean.setFilterList(sensors.toString());
                            Map<String, String> map = new HashMap<>();
                            map.put("element_type", sensors.toString());
                            map.put("course_instrument_Type", appointmentClassDetailsBean.getInstrumentName());
                            SensorsDataUtil.track("$AppClick", "重置", ChooseTeacherActivity.this, "选择老师", map);
                            // The old adapter is dropped and a new one built on the cleared flags,
                            // so the same callback is attached to it again.
                            suboptionsBeans2.clear();
                            for (int k = 0; k < mTeacherOptionBarBean.getFilterBars().size(); k++) {
                                for (SuboptionsBean suboptionsBean : mTeacherOptionBarBean.getFilterBars().get(k).getSuboptions()) {
                                    suboptionsBean.setIsDefault(0);
                                }
                            }
                            allScreeningTeacherAdapter = new AllScreeningTeacherAdapter(mContext, mTeacherOptionBarBean.getFilterBars());
                            vRecyclerView.setAdapter(allScreeningTeacherAdapter);
                            allScreeningTeacherAdapter.setOnViewLisener(new AllScreeningTeacherAdapter.OnViewLisener() {
                                @Override
                                public void getViews(int type, SuboptionsBean suboptionsBean) {
                                    if (type == 1) {
                                        tvReset.setTextColor(Color.parseColor("#9B9B9B"));
                                        tvReset.setBackgroundResource(R.drawable.bg_screening_reset);
                                    } else {
                                        tvReset.setTextColor(Color.parseColor("#D3D3D3"));

                                        tvReset.setBackgroundResource(R.drawable.bg_screening_reset_yes);
                                    }
                                    Map<String, String> map = new HashMap<>();
                                    map.put("element_type", suboptionsBean.getFatherName() + "/" + suboptionsBean.getName());
                                    map.put("course_instrument_Type", appointmentClassDetailsBean.getInstrumentName());
                                    SensorsDataUtil.track("$AppClick", suboptionsBean.getIsDefault() == 1 ? "选中" : "取消选中", ChooseTeacherActivity.this, "选择老师", map);
                                    if (suboptionsBean.getIsDefault() == 0) {
                                        for (SuboptionsBean suboptionsBean1 : suboptionsBeans1) {
                                            if (suboptionsBean1.getBarsId() == suboptionsBean.getBarsId()) {
                                                for (SuboptionsBean suboptionsBean2 : pureDataList) {
                                                    if (suboptionsBean2.getBarsId() == suboptionsBean.getBarsId()) {
                                                        suboptionsBeans1.remove(suboptionsBean1);
                                                        suboptionsBeans1.add(suboptionsBean2);
                                                    }
                                                }

                                            }
                                        }
                                    }
                                }
                            });
                            // For each default in pureDataList, the option-bar pick on the same
                            // bar is put back to that default unless the pick has a type set.
                            // Example: with bar 2's pick set to a non-default suboption with an
                            // empty type, it becomes bar 2's default again, while a "fixed" sort
                            // pick on another bar stays.
                            for (int k = 0; k < pureDataList.size(); k++) {
                                for (int l = 0; l < suboptionsBeans1.size(); l++) {
                                    if (pureDataList.get(k).getBarsId() == suboptionsBeans1.get(l).getBarsId()) {
                                        if (TextUtils.isEmpty(suboptionsBeans1.get(l).getType())) {
                                            suboptionsBeans1.set(l, pureDataList.get(k));
                                        }
                                    }
                                }
                            }
                            // Copies show name, name and key from the restored picks onto the
                            // matching option-bar items so the bar labels follow the reset.
                            for (int i1 = 0; i1 < screeningOptionBarAdapter.getAllData().size(); i1++) {
                                for (SuboptionsBean suboptionsBean : suboptionsBeans1) {
                                    if (suboptionsBean.getBarsId() == screeningOptionBarAdapter.getAllData().get(i1).getBarsId()) {
                                        screeningOptionBarAdapter.getAllData().get(i1).setShowName(suboptionsBean.getShowName());
                                        screeningOptionBarAdapter.getAllData().get(i1).setName(suboptionsBean.getName());
                                        screeningOptionBarAdapter.getAllData().get(i1).setKey(suboptionsBean.getKey());
                                    }
                                }
                            }
                            screeningOptionBarAdapter.notifyDataSetChanged();
                            // From here both fields refer to the same list, so a later clear of
                            // one also empties the other until one of them is reassigned.
                            suboptionsBeans3 = suboptionsBeans1;
                            getAppointmentTeacherList(true);
                        }
                    });

                    // Confirm gathers the popup's ticks into suboptionsBeans2, merges them,
                    // updates the bar labels, requests the list and closes the popup.
                    tvOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Because type is set to 1 just before the check below, that check
                            // always takes the branch where the full-filter picks win.
                            type = 1;
                            suboptionsBeans2.clear();
                            // Collects every ticked suboption across all filter bars; getUnion
                            // then keeps one per barsId.
                            for (int index = 0; index < allScreeningTeacherAdapter.getAllData().size(); index++) {
                                for (int m = 0; m < allScreeningTeacherAdapter.getAllData().get(index).getSuboptions().size(); m++) {
                                    if (allScreeningTeacherAdapter.getAllData().get(index).getSuboptions().get(m).getIsDefault() == 1) {
                                        suboptionsBeans2.add(allScreeningTeacherAdapter.getAllData().get(index).getSuboptions().get(m));
                                    }
                                }
                            }
                            if (type == 2) {
                                suboptionsBeans3 = getUnion(suboptionsBeans2, suboptionsBeans1);
                            } else {
                                suboptionsBeans3 = getUnion(suboptionsBeans1, suboptionsBeans2);
                            }

                            // Only bars that also appear in the option bar get new labels; picks
                            // on filter-only bars change the request but not the bar.
                            for (int index = 0; index < screeningOptionBarAdapter.getAllData().size(); index++) {
                                for (SuboptionsBean suboptionsBean : suboptionsBeans3) {
                                    if (suboptionsBean.getBarsId() == screeningOptionBarAdapter.getAllData().get(index).getBarsId()) {
                                        screeningOptionBarAdapter.getAllData().get(index).setShowName(suboptionsBean.getShowName());
                                        screeningOptionBarAdapter.getAllData().get(index).setName(suboptionsBean.getName());
                                    }
                                }
                            }
                            screeningOptionBarAdapter.notifyDataSetChanged();
                            // Recomputed with the same order as above, so the request uses the
                            // full-filter picks wherever both sides name the same bar.
                            suboptionsBeans3 = getUnion(suboptionsBeans1, suboptionsBeans2);
                            getAppointmentTeacherList(true);
                            List<String> sensors = new ArrayList<>();
                            for (SuboptionsBean suboptionsBean : suboptionsBeans2) {
                                if (!suboptionsBean.getFatherName().startsWith("乐器类型")) {
                                    sensors.add(suboptionsBean.getFatherName() + "/" + suboptionsBean.getName());
                                }
                            }
                            // Closing clears popShowView, so the next full-filter tap opens the
                            // popup again instead of being read as a close.
                            popShowView = 0;
                            ObscurationView.setVisibility(View.GONE);
                            mPopupWindow.dismiss();
                            tvScreening.setTextColor(Color.parseColor("#4A4A4A"));
                            AppViewUtil.setTextViewDrawable(mContext, tvScreening, R.mipmap.icon_all_screening, 2);
                            AppViewUtil.normalText(tvScreening);
                        }
                    });
                } else {
                    // Reached when this tap closed the full filter, so only the button styling is
                    // restored.
                    tvScreening.setTextColor(Color.parseColor("#4A4A4A"));
                    AppViewUtil.setTextViewDrawable(mContext, tvScreening, R.mipmap.icon_all_screening, 2);
                    AppViewUtil.normalText(tvScreening);

                }
            }
        });
        // Colours the contact-advisor phrase inside the footer sentence; the footer and serviceTv
        // both open the chat list.
        KeyWordUtil.keyWordHighLighting(contactServiceTv, Color.parseColor("#FF5570"),
                "如果没有喜欢的老师，请联系客服", getString(R.string.contact_learning_advisor));
        contactServiceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChatModel.getInstance().goChatList(ChooseTeacherActivity.this);
            }
        });
        serviceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChatModel.getInstance().goChatList(ChooseTeacherActivity.this);
            }
        });

        teacherLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on the footer row have a position equal to getCount() and stop here.
                if (position > chooseTeacherListAdapter.getCount() - 1) {
                    return;
                }
                if (chooseTeacherListAdapter.getItem(position) != null) {
                    List<String> sensors = new ArrayList<>();
                    Map<String, String> map = new HashMap<>();
                    String orderType = "";
                    // Splits the merged picks: a "fixed" pick supplies order_type (if several
                    // exist, the last one wins), while the rest, apart from the instrument-type
                    // bar, become the element_type list.
                    for (SuboptionsBean suboptionsBean : suboptionsBeans3) {
                        if (!TextUtils.isEmpty(suboptionsBean.getType()) && suboptionsBean.getType().equals("fixed")) {
                            orderType = suboptionsBean.getName();
                        } else {
                            if (!suboptionsBean.getFatherName().startsWith("乐器类型")) {
                                sensors.add(suboptionsBean.getFatherName() + "/" + suboptionsBean.getName());
                            }

                        }
                    }

                    appointmentClassDetailsBean.setFilterList(sensors.toString());
                    map.put("teacher", "" + chooseTeacherListAdapter.getItem(position).getTeacherTitleType());
                    map.put("element_position", "" + position);
                    map.put("order_type", orderType);
                    map.put("element_type", sensors.toString());
                    SensorsDataUtil.track("$AppClick", "老师详情", ChooseTeacherActivity.this, "选择老师", map);
                }
                // The details screen gets the shared bean with the tapped teacher's id, plus
                // jumpType 1.
                Bundle bundle = new Bundle();
                appointmentClassDetailsBean.setTeacherId("" + chooseTeacherListAdapter.getItem(position).getTeacherId());
                bundle.putSerializable("appointmentClassDetailsBean", appointmentClassDetailsBean);
                bundle.putInt("jumpType", 1);
                launcher(TeacherDetailsActivity.class, bundle);
            }
        });

        // Handles taps on views inside a teacher row; the same footer-position guard applies.
        chooseTeacherListAdapter.setOnItemClick(new OmnipotenceAdapter.OnItemClick<ChooseTeacherBean.TeacherListBean>() {
            @Override
            public void onItemClick(View view, ChooseTeacherBean.TeacherListBean obj, int position) {
                if (position > chooseTeacherListAdapter.getCount() - 1) {
                    return;
                }
                int id = view.getId();
                // Only the appointment button is handled; taps on other child views do nothing
                // here.
                if (id == R.id.appointment) {
                    if (chooseTeacherListAdapter.getItem(position) != null) {
                        List<String> sensors = new ArrayList<>();
                        Map<String, String> map = new HashMap<>();
                        String orderType = "";
                        for (SuboptionsBean suboptionsBean : suboptionsBeans3) {
                            if (!TextUtils.isEmpty(suboptionsBean.getType()) && suboptionsBean.getType().equals("fixed")) {
                                orderType = suboptionsBean.getName();
                            } else {
                                if (!suboptionsBean.getFatherName().startsWith("乐器类型")) {
                                    sensors.add(suboptionsBean.getFatherName() + "/" + suboptionsBean.getName());
                                }

                            }
                        }
                        appointmentClassDetailsBean.setFilterList(sensors.toString());
                        map.put("teacher", "" + chooseTeacherListAdapter.getItem(position).getTeacherTitleType());
                        map.put("element_position", "" + position);
                        map.put("order_type", orderType);
                        map.put("element_type", sensors.toString());
                        SensorsDataUtil.track("$AppClick", "预约", ChooseTeacherActivity.this, "选择老师", map);
                    }
                    // Gender and teacher id come from the row object, and the updated bean goes on
                    // to the confirm screen.
                    Bundle bundle = new Bundle();
                    appointmentClassDetailsBean.setGender(obj.getGender());
                    appointmentClassDetailsBean.setTeacherId(obj.getTeacherId() + "");
                    bundle.putSerializable("appointmentClassDetailsBean", appointmentClassDetailsBean);
                    launcher(ConfirmAppointmentActivity.class, bundle);
                }
            }
        });
        // Pull-to-refresh repeats the request with the current suboptionsBeans3 and does not
        // reload the filter options.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getAppointmentTeacherList(true);
            }
        });

    }

    /**
     * An empty third argument asks for filter info with no previous selection to carry over.
     */
    @Override
    public void loadData() {
        appointmentTeacherListPresenter.getTempClassFilterInfo("1", instrumentType, "");
    }

    /**
     * 请求老师列表数据
     */
    private void getAppointmentTeacherList(boolean isRefresh) {
        // The progress dialog is shown before the null check, so the early return has to cancel it
        // again.
        showProgressDialog(getString(R.string.loading));
        if (appointmentClassDetailsBean == null) {
            cancelProgressDialog();
            return;
        }
        // Each merged pick becomes one ScreenBean with only its barsId and suboptionsId, and the
        // list is sent as JSON in the screen parameter.
        List<ScreenBean> screenBeans = new ArrayList<>();

        for (SuboptionsBean suboptionsBean : suboptionsBeans3) {
            ScreenBean screenBean = new ScreenBean();
            screenBean.setBarsId(suboptionsBean.getBarsId());
            screenBean.setSuboptionsId(suboptionsBean.getSuboptionsId());
            screenBeans.add(screenBean);
            AppLogUtil.d("提交给后台的筛选项：" + suboptionsBean.getShowName());
        }


        Map<String, Object> params = new HashMap<>();
        params.put("studentId", UserInfoUtil.getUserInfo(this).getUid());
        params.put("instrumentType", instrumentType);
        params.put("classTimeType", appointmentClassDetailsBean.getClassTimeType());
        params.put("beginTime", getIntent().getStringExtra("beginTime"));
        params.put("fromType", "1");
        params.put("screen", JsonTools.getJsonString(screenBeans));
        // isErrorClass is "1" when the bean carries a class id and empty otherwise.
        if (TextUtils.isEmpty(appointmentClassDetailsBean.getClassId())) {
            params.put("isErrorClass", "");
        } else {
            params.put("isErrorClass", "1");
        }

        appointmentTeacherListPresenter.getAppointmentTeacherList(isRefresh, params);
    }


    /**
     * Event-bus handler for the appointment_confirm tag: it sets result code 2033 for the caller
     * and closes this screen.
     */
    @Subscriber(tag = "appointment_confirm")
    public void finishThis(String message) {
        setResult(2033);
        finishActivity();
    }

    /**
     * Stops both refresh indicators and the dialog first, so every path below leaves them stopped.
     */
    @Override
    public void showCourseList(ChooseTeacherBean chooseTeacherBean, boolean isRefresh) {
        swipeRefresh.setRefreshing(false);
        swipeRefresh.setLoading(false);
        cancelProgressDialog();
        dismissLoadErrorView();
        // canTempClass "0" replaces the list with the error panel and the server's message.
        if (chooseTeacherBean.getCanTempClass().equals("0")) {
            swipeRefresh.setVisibility(View.GONE);
            errorCl.setVisibility(View.VISIBLE);
            errorTv.setText(chooseTeacherBean.getErrorMsg().getMsg());
        } else {
            errorCl.setVisibility(View.GONE);
            if (chooseTeacherBean != null && chooseTeacherBean.getTeacherList() != null
                    && chooseTeacherBean.getTeacherList().size() > 0) {
                List<String> sensors = new ArrayList<>();
                String orderType = "";
                // Tracks the filter result with the same order_type and element_type split used
                // for the row taps.
                for (SuboptionsBean suboptionsBean : suboptionsBeans3) {
                    if (!TextUtils.isEmpty(suboptionsBean.getType()) && suboptionsBean.getType().equals("fixed")) {
                        orderType = suboptionsBean.getName();
                    } else {
                        if (!suboptionsBean.getFatherName().startsWith("乐器类型")) {
                            sensors.add(suboptionsBean.getFatherName() + "/" + suboptionsBean.getName());
                        }

                    }
                }

                Map<String, String> map = new HashMap<>();
                map.put("element_type", sensors.toString());
                map.put("course_instrument_Type", appointmentClassDetailsBean.getInstrumentName());
                map.put("order_type", orderType);
                map.put("result", "" + chooseTeacherBean.getTeacherList().size());
                SensorsDataUtil.track("$AppClick", "筛选结果", ChooseTeacherActivity.this, "临时课选择老师页", map);
                swipeRefresh.setVisibility(View.VISIBLE);
                chooseTeacherListAdapter.setDatas(chooseTeacherBean.getTeacherList());
                chooseTeacherListAdapter.notifyDataSetChanged();
            } else {
                // An empty result turns off load-more. The error panel only replaces the list on a
                // refresh.
                swipeRefresh.setCanPullLoad(false);
                if (isRefresh) {
                    errorCl.setVisibility(View.VISIBLE);
                    swipeRefresh.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * A failed teacher-list request ends here. The exact "filter options updated" message starts a
     * filter reload; any other message shows the generic error view 44dp down.
     */
    @Override
    public void showLoadError(String msg) {
        cancelProgressDialog();
        if (msg.equals("筛选项已更新")) {
            showToast("筛选项已更新，请重试");
            // The current picks are turned into ScreenBeans before the lists are cleared; clearing
            // first would send an empty selection.
            List<ScreenBean> screenBeans = new ArrayList<>();
            for (SuboptionsBean suboptionsBean : suboptionsBeans3) {
                ScreenBean screenBean = new ScreenBean();
                screenBean.setBarsId(suboptionsBean.getBarsId());
                screenBean.setSuboptionsId(suboptionsBean.getSuboptionsId());
                screenBeans.add(screenBean);
            }
            suboptionsBeans1.clear();
            suboptionsBeans2.clear();
            suboptionsBeans3.clear();
            pureDataList.clear();
            // The old selection goes to the presenter as JSON, and getTeacherOptionBar then
            // rebuilds every pick list from the reply.
            appointmentTeacherListPresenter.getTempClassFilterInfo("1", instrumentType, JsonTools.getJsonString(screenBeans));
        } else {
            // The list is hidden and the error view takes its place, below the 44dp title bar.
            swipeRefresh.setRefreshing(false);
            swipeRefresh.setVisibility(View.GONE);
            showLoadErrorView(AppUtil.dip2px(this, 44), 0);
        }
    }

    /**
     * Builds the option bar from the reply. getPureData runs before the click listener is set, and
     * it also requests the teacher list, so loading options always leads to a list request.
     */
    @Override
    public void getTeacherOptionBar(TeacherOptionBarBean mTeacherOptionBarBean) {
        cancelProgressDialog();
        this.mTeacherOptionBarBean = mTeacherOptionBarBean;
        tvScreening.setText(mTeacherOptionBarBean.getFilterName());
        screeningOptionBarAdapter = new ScreeningOptionBarAdapter(mContext, this.mTeacherOptionBarBean.getOptionBars());
        rvScreening.setAdapter(screeningOptionBarAdapter);
        getPureData(this.mTeacherOptionBarBean);
        screeningOptionBarAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Map<String, String> map = new HashMap<>();
                map.put("element_type", screeningOptionBarAdapter.getItem(position).getName());
                map.put("course_instrument_Type", appointmentClassDetailsBean.getInstrumentName());
                // The label uses the open mark before it is toggled below, so an open bar reports
                // a collapse.
                SensorsDataUtil.track("$AppClick", screeningOptionBarAdapter.getAllData().get(position).isXz() ? "收起" : "展开", ChooseTeacherActivity.this, "选择老师", map);
                View view = getLayoutInflater().inflate(R.layout.screening_popwindow_layout, null);
                RecyclerView popRecyclerView = view.findViewById(R.id.vRecyclerView);
                popRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                multipleChoiceTeacherAdapter = new MultipleChoiceTeacherAdapter(mContext, mTeacherOptionBarBean.getOptionBars().get(position).getSuboptions());
                popRecyclerView.setAdapter(multipleChoiceTeacherAdapter);

                // Decides which branch the tap inside this bar's popup takes.
                isinstrument = !screeningOptionBarAdapter.getItem(position).getKey().equals("instrument");
                // The order is the reverse of the full-filter button's check: here only type 1
                // lets the full-filter picks win; with 0 or 2 the option-bar picks win.
                if (type == 1) {
                    suboptionsBeans3 = getUnion(suboptionsBeans1, suboptionsBeans2);
                } else {
                    suboptionsBeans3 = getUnion(suboptionsBeans2, suboptionsBeans1);
                }
                // Re-marks every option-bar suboption from the merged list by key, so the popup
                // shows the current picks, including those made in the full filter.
                for (int index = 0; index < screeningOptionBarAdapter.getAllData().size(); index++) {
                    for (int m = 0; m < screeningOptionBarAdapter.getAllData().get(index).getSuboptions().size(); m++) {
                        screeningOptionBarAdapter.getAllData().get(index).getSuboptions().get(m).setIsDefault(0);
                        for (SuboptionsBean suboptionsBean : suboptionsBeans3) {
                            if (suboptionsBean.getKey().equals(screeningOptionBarAdapter.getAllData().get(index).getSuboptions().get(m).getKey())) {
                                screeningOptionBarAdapter.getAllData().get(index).getSuboptions().get(m).setIsDefault(1);
                            }
                        }
                    }
                }
                screeningOptionBarAdapter.notifyDataSetChanged();
                // The full-filter button goes back to its normal look, since a bar popup is
                // replacing it.
                tvScreening.setTextColor(Color.parseColor("#4A4A4A"));
                AppViewUtil.setTextViewDrawable(mContext, tvScreening, R.mipmap.icon_all_screening, 2);
                AppViewUtil.normalText(tvScreening);
                // Clears every open mark, then sets it for this bar: off if its popup was the open
                // one, otherwise on, because the loop has just cleared it.
                for (int index = 0; index < screeningOptionBarAdapter.getAllData().size(); index++) {
                    if (screeningOptionBarAdapter.getAllData().get(index).isXz()) {
                        screeningOptionBarAdapter.getAllData().get(index).setXz(false);
                    }
                }

                if (popShowView == screeningOptionBarAdapter.getItem(position).getBarsId()) {
                    screeningOptionBarAdapter.getItem(position).setXz(false);

                } else {
                    screeningOptionBarAdapter.getItem(position).setXz(!screeningOptionBarAdapter.getItem(position).isXz());
                }
                screeningOptionBarAdapter.notifyDataSetChanged();
                //多选列表的内部的点击方法
                multipleChoiceTeacherAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int j) {
                        // A pick inside a bar popup sets type 2, so later merges let the
                        // option-bar picks win.
                        type = 2;
                        // Single choice: all of this bar's suboptions are unticked and removed
                        // from the picks, then only the tapped one is ticked and added.
                        if (isinstrument) {
                            for (int k = 0; k < multipleChoiceTeacherAdapter.getAllData().size(); k++) {
                                multipleChoiceTeacherAdapter.getAllData().get(k).setIsDefault(0);
                                suboptionsBeans1.remove(multipleChoiceTeacherAdapter.getAllData().get(k));
                            }
                            multipleChoiceTeacherAdapter.getItem(j).setIsDefault(1);
                            suboptionsBeans1.add(multipleChoiceTeacherAdapter.getItem(j));

                            Map<String, String> map = new HashMap<>();
                            map.put("element_type", multipleChoiceTeacherAdapter.getItem(j).getName());
                            map.put("course_instrument_Type", appointmentClassDetailsBean.getInstrumentName());
                            SensorsDataUtil.track("$AppClick", "", ChooseTeacherActivity.this, "选择老师", map);
                            // Rebuilds the option-bar picks from the ticked flags on every bar,
                            // which may also hold picks that came in from the full filter through
                            // the re-marking done when the popup opened.
                            CopyOnWriteArrayList<SuboptionsBean> suboptionsBeans = new CopyOnWriteArrayList<>();
                            for (int l = 0; l < screeningOptionBarAdapter.getAllData().size(); l++) {
                                for (int k = 0; k < screeningOptionBarAdapter.getAllData().get(l).getSuboptions().size(); k++) {
                                    if (screeningOptionBarAdapter.getAllData().get(l).getSuboptions().get(k).getIsDefault() == 1) {
                                        SuboptionsBean suboptionsBean = screeningOptionBarAdapter.getAllData().get(l).getSuboptions().get(k);
                                        suboptionsBeans.add(suboptionsBean);
                                    }
                                }
                            }
                            // Replaces the field with a new list, which also ends any sharing with
                            // suboptionsBeans3 left by Reset.
                            suboptionsBeans1 = suboptionsBeans;
                            suboptionsBeans3 = getUnion(suboptionsBeans2, suboptionsBeans1);
                            getAppointmentTeacherList(true);
                        } else {
                            // Changing the instrument clears all selections and the old
                            // defaults. The reload lets getPureData fill in the defaults again.
                            suboptionsBeans1.clear();
                            suboptionsBeans3.clear();
                            suboptionsBeans2.clear();
                            pureDataList.clear();
                            // The new instrument's suboptionsId becomes instrumentType, and the
                            // empty third argument asks for fresh filter info.
                            instrumentType = multipleChoiceTeacherAdapter.getItem(j).getSuboptionsId() + "";
                            appointmentTeacherListPresenter.getTempClassFilterInfo("1", instrumentType, "");
                        }
                        // The bar shows the tapped suboption's name on both branches.
                        screeningOptionBarAdapter.getItem(position).setShowName(multipleChoiceTeacherAdapter.getItem(j).getShowName());
                        screeningOptionBarAdapter.getItem(position).setName(multipleChoiceTeacherAdapter.getItem(j).getName());
                        // The bar was marked open when the popup opened, so this toggle marks it
                        // closed.
                        screeningOptionBarAdapter.getItem(position).setXz(!screeningOptionBarAdapter.getItem(position).isXz());
                        screeningOptionBarAdapter.notifyDataSetChanged();
                        // Clearing popShowView means the next tap on any bar opens a popup instead
                        // of being read as a close.
                        popShowView = 0;
                        ObscurationView.setVisibility(View.GONE);
                        mPopupWindow.dismiss();
                    }
                });
                // Tapping outside the list closes this bar's popup and clears every open mark
                // without changing any pick.
                view.findViewById(R.id.barrier).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        for (int i = 0; i < screeningOptionBarAdapter.getAllData().size(); i++) {
                            screeningOptionBarAdapter.getAllData().get(i).setXz(false);
                        }
                        screeningOptionBarAdapter.notifyDataSetChanged();
                        popShowView = 0;
                        ObscurationView.setVisibility(View.GONE);
                        mPopupWindow.dismiss();
                    }
                });
                ObscurationView.setVisibility(View.VISIBLE);
                // The bar's barsId is passed so a second tap on the same bar closes its popup
                // instead of reopening it.
                initPopup(screeningOptionBarAdapter.getAllData().get(position).getBarsId(), view);
            }
        });

    }

    /**
     * A failed filter request only stops the dialog; the bar and the list keep whatever they
     * showed before.
     */
    @Override
    public void teacherOptionBarError(String msg) {
        cancelProgressDialog();
    }

    /**
     * Prepares a new reply: it copies each bar's id and name onto its suboptions, which the barsId
     * matching and tracking labels elsewhere depend on. It appends to the pick lists without
     * clearing them; the instrument change and the filter-updated error clear them before they
     * request new filter info.
     */
    private void getPureData(TeacherOptionBarBean teacherOptionBarBean) {
        for (int i = 0; i < teacherOptionBarBean.getOptionBars().size(); i++) {
            for (int j = 0; j < teacherOptionBarBean.getOptionBars().get(i).getSuboptions().size(); j++) {
                // A bar with an empty key and type "fixed" passes that type to each suboption,
                // which later marks it as the order_type pick. Such a bar must have a non-null
                // type, since equals is called on it.
                if (TextUtils.isEmpty(teacherOptionBarBean.getOptionBars().get(i).getKey())
                        && teacherOptionBarBean.getOptionBars().get(i).getType().equals("fixed")) {
                    teacherOptionBarBean.getOptionBars().get(i).getSuboptions().get(j).setType("fixed");
                }
                teacherOptionBarBean.getOptionBars().get(i).getSuboptions().get(j).setBarsId(teacherOptionBarBean.getOptionBars().get(i).getBarsId());
                teacherOptionBarBean.getOptionBars().get(i).getSuboptions().get(j).setFatherName(teacherOptionBarBean.getOptionBars().get(i).getName());
                // Each server default sets its bar's label and goes into both suboptionsBeans1 and
                // pureDataList, so Reset can restore it later.
                if (teacherOptionBarBean.getOptionBars().get(i).getSuboptions().get(j).getIsDefault() == 1) {
                    teacherOptionBarBean.getOptionBars().get(i).setShowName(teacherOptionBarBean.getOptionBars().get(i).getSuboptions().get(j).getShowName());
                    suboptionsBeans1.add(teacherOptionBarBean.getOptionBars().get(i).getSuboptions().get(j));
                    pureDataList.add(teacherOptionBarBean.getOptionBars().get(i).getSuboptions().get(j));
                    AppLogUtil.d("默认记录在本地的推荐筛选项-----------" + teacherOptionBarBean.getOptionBars().get(i).getSuboptions().get(j).getShowName());
                }
            }
        }
        // Filter-bar suboptions get only the bar id and parent name; their defaults are not
        // collected.
        for (int i = 0; i < teacherOptionBarBean.getFilterBars().size(); i++) {
            for (int j = 0; j < teacherOptionBarBean.getFilterBars().get(i).getSuboptions().size(); j++) {
                teacherOptionBarBean.getFilterBars().get(i).getSuboptions().get(j).setBarsId(teacherOptionBarBean.getFilterBars().get(i).getBarsId());
                teacherOptionBarBean.getFilterBars().get(i).getSuboptions().get(j).setFatherName(teacherOptionBarBean.getFilterBars().get(i).getName());
            }
        }

        // The first request after loading options sends only the server defaults.
        suboptionsBeans3.addAll(suboptionsBeans1);
        getAppointmentTeacherList(true);
    }

    /**
     * barsId is the bar whose popup is to open, with -1 meaning the full filter. Passing the id
     * that is already open acts as a toggle and just closes the popup.
     */
    private void initPopup(int barsId, View popView) {
        // Any popup still showing is dismissed first, so a new one never stacks on an old one.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            ObscurationView.setVisibility(View.GONE);
        }
        //判断当前是否点击是哪一个View如果上一次和这一次点击相同就代表是收起直接返回，否则展开PopupWindow
        if (popShowView == barsId) {
            // The same id as the open popup means this call is a close: the id is cleared and no
            // new window is made.
            popShowView = 0;
            ObscurationView.setVisibility(View.GONE);
            return;
        } else {
            popShowView = barsId;
            ObscurationView.setVisibility(View.VISIBLE);
        }
        // A new PopupWindow around the given view, full width and as tall as its content, shown
        // below the filter row.
        mPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setAnimationStyle(R.style.pop_animation);
        // Outside touches do not dismiss it, so closing goes through the barrier view, the buttons
        // or this toggle, and each of those hides the overlay and resets popShowView.
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.showAsDropDown(clScreening);
    }

}
