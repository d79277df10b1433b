/*
 * Shows the list of teachers a student can book, filtered by a horizontal option bar and by a full
 * filter popup, and opens a teacher's details or time-booking screen from a row. Data flows in a
 * loop: loadData asks the presenter for filter options, getTeacherOptionBar receives them,
 * getPureData records the server defaults and seeds the request list, and getTeacherListDate sends
 * that list as JSON so that showCourseList can render the result or an error cover. Selections
 * live in three lists: option-bar picks in suboptionsBeans1, popup picks in suboptionsBeans2, and
 * their merge in suboptionsBeans3, which is what every request sends. The field type decides which
 * side wins for a shared bar id. popShowView and mPopupWindow track the one popup that can be open
 * at a time. The views and presenter set up in initView must exist before bindEvent, loadData or
 * any presenter callback runs.
 */
package com.renratra.pnlclass.pnlclass_student.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.AppointmentClassDetailsBean;
import com.renratra.pnlclass.pnlclass_student.bean.ChooseTeacherBean;
import com.renratra.pnlclass.pnlclass_student.bean.ClassTypeBean;
import com.renratra.pnlclass.pnlclass_student.bean.ScreenBean;
import com.renratra.pnlclass.pnlclass_student.bean.SuboptionsBean;
import com.renratra.pnlclass.pnlclass_student.bean.TeacherOptionBarBean;
import com.renratra.pnlclass.pnlclass_student.model.ChatModel;
import com.renratra.pnlclass.pnlclass_student.other.adapter.AllScreeningTeacherAdapter;
import com.renratra.pnlclass.pnlclass_student.other.adapter.ChooseTeacherListAdapter;
import com.renratra.pnlclass.pnlclass_student.other.adapter.MultipleChoiceTeacherAdapter;
import com.renratra.pnlclass.pnlclass_student.other.adapter.OmnipotenceAdapter;
import com.renratra.pnlclass.pnlclass_student.other.adapter.ScreeningOptionBarAdapter;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.AppViewUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.KeyWordUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFileImpl;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.sensors.SensorsDataUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.SwipeRefreshView;
import com.renratra.pnlclass.pnlclass_student.presenter.AppointmentTeacherListPresenter;
import com.renratra.pnlclass.pnlclass_student.view.home.subscribe_course.TeacherDetailsActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.subscribe_course.TeacherTimeActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IAppointmentTeacherView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.simple.eventbus.Subscriber;

/**
 * Implements the presenter's view interface, so the presenter reports back through showCourseList,
 * showLoadError, getTeacherOptionBar and teacherOptionBarError.
 */
public class STeacherFragment extends BaseFragment implements IAppointmentTeacherView {

    /**
     * choiceTiemGroup is made visible once a non-empty teacher list arrives; l5 is only looked up
     * in initView.
     */
    private View choiceTiemGroup,l5;
    private SwipeRefreshView swipeRefresh;
    private ListView teacherLv;
    private ChooseTeacherListAdapter chooseTeacherListAdapter;
    private ConstraintLayout errorCl;
    private TextView coverName, coverButton;
    private ImageView coverImg;
    /**
     * Dimming overlay that is made visible while a filter popup is shown and hidden whenever a
     * popup is dismissed through this class.
     */
    private View ObscurationView;
    private AppointmentTeacherListPresenter appointmentTeacherListPresenter;
    /**
     * Last teacher list response; its class types are searched by instrument name when the
     * instrument option is changed in the option bar.
     */
    private ChooseTeacherBean chooseTeacherBean;
    /**
     * Recomputed from classTypeBean and the saved "appointment_type" setting in both loadData and
     * getTeacherListDate; thisClassTimeType is sent as classTimeType with each list request.
     */
    private String instrumentType,thisClassTimeName,thisClassTimeType;

    private ConstraintLayout clScreening;
    private TextView tvScreening,contactServiceTv;
    private RecyclerView rvScreening;
    private ScreeningOptionBarAdapter screeningOptionBarAdapter;
    private MultipleChoiceTeacherAdapter multipleChoiceTeacherAdapter;
    private AllScreeningTeacherAdapter allScreeningTeacherAdapter;
    private PopupWindow mPopupWindow;
    /**
     * Last filter response. It stays null until the first getTeacherOptionBar callback, and the
     * full filter click does nothing until then.
     */
    private TeacherOptionBarBean mTeacherOptionBarBean;
    /**
     * isinstrument is true when the tapped option bar's key is not "instrument". A pick then only
     * changes filters; when it is false, a pick switches instrument and reloads all options.
     */
    private boolean isinstrument,isReplacing = false;

    /** Options chosen in the option bar */
    private CopyOnWriteArrayList<SuboptionsBean> suboptionsBeans1 =new CopyOnWriteArrayList<SuboptionsBean>();
    /** Options chosen in the full filter popup */
    private List<SuboptionsBean> suboptionsBeans2 = new ArrayList<>();
    /** Merged options sent with the teacher list request */
    private List<SuboptionsBean> suboptionsBeans3 = new ArrayList<>();
    /** Default options as delivered by the server */
    private CopyOnWriteArrayList<SuboptionsBean> pureDataList = new CopyOnWriteArrayList<SuboptionsBean>();

    /** 1: last change came from the filter popup, 2: from the option bar */
    private int type = 0;
    public Handler mHandler = new Handler();
    /** Shown popup: -1 the full filter popup, 0 none, otherwise the bars id of the option bar popup */
    private int popShowView =0;
    /**
     * showCourseList calls this without a null check on server errors other than the code
     * "4"/status 108 case, so it must be set before such a response can arrive.
     */
    private OnErrorMsgLisener onErrorMsgLisener;
    public void setOnErrorMsgLisener(OnErrorMsgLisener onErrorMsgLisener) {
        this.onErrorMsgLisener = onErrorMsgLisener;
    }
    /**
     * The argument Bundle is empty; all inputs come from AppointmentBook2Fragment's static class
     * type and from saved settings.
     */
    public static STeacherFragment newInstance() {
        Bundle args = new Bundle();
        STeacherFragment fragment = new STeacherFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Read again from AppointmentBook2Fragment.getClassTypeBean() on every load and request. It is
     * replaced locally, and pushed back there, when the instrument option changes.
     */
    private ClassTypeBean classTypeBean;
    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_choose_teacher;
    }
    /**
     * Created fresh in each loadData, filled on a row or appointment click, and passed as a
     * Serializable to the next screen.
     */
    private AppointmentClassDetailsBean appointmentClassDetailsBean;
    @Override
    public void afterSetLayoutId() {

    }

    /**
     * Each time the fragment becomes visible again, the filter options and then the teacher list
     * are reloaded from scratch.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            loadData();
        }
    }

    /**
     * Closes whichever popup is open. For the full filter popup, or when none is open, the filter
     * label's colour, icon and font are restored. For an option bar popup, every bar item's xz
     * highlight is cleared instead.
     */
    public void dissmissPop() {
        if(popShowView == -1 || popShowView == 0){
            tvScreening.setTextColor(Color.parseColor("#4A4A4A"));
            AppViewUtil.setTextViewDrawable(mContext, tvScreening, R.mipmap.icon_all_screening, 2);
            AppViewUtil.normalText(tvScreening);
            popShowView = 0;
            // The popup and overlay are touched only if a popup was ever created; popShowView is
            // reset either way.
            if (mPopupWindow != null) {
                mPopupWindow.dismiss();
                ObscurationView.setVisibility(View.GONE);
            }
        }else {

            // Clears the highlight on every bar item, not just the open one, since only one can be
            // open and its id is not looked up here.
            for (int i = 0; i < screeningOptionBarAdapter.getAllData().size(); i++) {
                screeningOptionBarAdapter.getAllData().get(i).setXz(false);
            }
            screeningOptionBarAdapter.notifyDataSetChanged();
            popShowView = 0;
            if (mPopupWindow != null) {
                mPopupWindow.dismiss();
                ObscurationView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Finds the views, attaches the list adapter and footer, and creates the presenter. Everything
     * else in the class depends on these fields.
     */
    @Override
    public void initView() {
        choiceTiemGroup =  mContentView.findViewById(R.id.choiceTiemGroup);
        l5 =  mContentView.findViewById(R.id.l5);
        errorCl = mContentView.findViewById(R.id.errorCl);
        coverName = mContentView.findViewById(R.id.coverName);
        coverImg = mContentView.findViewById(R.id.coverImg);
        coverButton = mContentView.findViewById(R.id.coverButton);
        swipeRefresh = mContentView.findViewById(R.id.swipeRefresh);
        teacherLv = mContentView.findViewById(R.id.teacherLv);
        chooseTeacherListAdapter = new ChooseTeacherListAdapter(getActivity());
        teacherLv.setAdapter(chooseTeacherListAdapter);
        // Refresh by pull is allowed, but load-more is switched off, so the list is always fetched
        // as a whole page.
        swipeRefresh.initListView(teacherLv);
        swipeRefresh.setCanPullLoad(false);

        clScreening = mContentView.findViewById(R.id.clScreening);
        rvScreening = mContentView.findViewById(R.id.rvScreening);
        tvScreening = mContentView.findViewById(R.id.tvScreening);
        ObscurationView = mContentView.findViewById(R.id.ObscurationView);

        rvScreening.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        // The footer carries the contact-service text. Adding it gives the ListView one extra row
        // beyond the adapter's items.
        View footer = LayoutInflater.from(getActivity()).inflate(R.layout.layout_teacher_list_footerview, null);
        contactServiceTv = footer.findViewById(R.id.contactServiceTv);
        teacherLv.addFooterView(footer);
        // The presenter holds this fragment as its view and calls back into it with list and
        // filter results.
        appointmentTeacherListPresenter = new AppointmentTeacherListPresenter(this);
    }
/** Union of two lists keyed by bars id; entries of the second list win */
    public List<SuboptionsBean> getUnion(List<SuboptionsBean> list1, List<SuboptionsBean> list2) {
        // A HashMap keyed by the bar id as text keeps one entry per bar, and a later put replaces
        // an earlier one. So list2 wins over list1, and within one list the last entry wins. For
        // example, list1 [bar 3 A, bar 5 B] and list2 [bar 5 C] give {A, C}. The result order
        // follows HashMap iteration, not input order.
        List<SuboptionsBean> resultList = new ArrayList<SuboptionsBean>();
        Map<String, SuboptionsBean> map = new HashMap<>();
        for (SuboptionsBean i : list1) {
            map.put(i.getBarsId()+"", i);
        }
        for (SuboptionsBean j : list2) {
            map.put(j.getBarsId()+"", j);
        }
        // Result is a new ArrayList, so later changes to it do not touch list1 or list2.
        for (Map.Entry<String, SuboptionsBean> entry : map.entrySet()) {
            resultList.add(entry.getValue());
        }
        return resultList;
    }

    /**
     * Wires every click, refresh and popup listener. It reads fields set in initView and needs
     * classTypeBean and appointmentClassDetailsBean from loadData by the time a click happens.
     */
    @Override
    public void bindEvent() {
        // Makes the keyword part of the footer text underlined and clickable in the given colour;
        // tapping it opens the chat list.
        KeyWordUtil.keyWordWithUnderLine(contactServiceTv, Color.parseColor("#FF5570"), new KeyWordUtil.onUnderLineClick() {
            @Override
            public void onClick() {
                ChatModel.getInstance().goChatList(getActivity());
            }
        }, "\u5982\u679c\u6ca1\u6709\u559c\u6b22\u7684\u8001\u5e08\uff0c\u8bf7\u8054\u7cfb\u5ba2\u670d", getString(R.string.contact_learning_advisor));

        // Button on the error cover, shown for the code "4"/status 108 case, which also opens the
        // chat list.
        coverButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChatModel.getInstance().goChatList(mContext);
            }
        });

        teacherLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions past the adapter's last index are the footer row, which has no teacher
                // item, so the click is ignored.
                if(position > chooseTeacherListAdapter.getCount()-1){
                    return;
                }
                if(chooseTeacherListAdapter.getItem(position) != null){
                    List<String> list = new ArrayList<>();
                    Map<String, Object> map1 = new HashMap<>();
                    String orderType = "";
                    // Splits the current request selection for tracking. An entry whose type
                    // equals a fixed string supplies the order type. The rest become "bar
                    // name/option name" strings, except those whose bar name starts with a fixed
                    // prefix.
                    for (SuboptionsBean suboptionsBean : suboptionsBeans3) {
                        if(!TextUtils.isEmpty(suboptionsBean.getType()) && suboptionsBean.getType().equals("\u6392\u5e8f")){
                            orderType = suboptionsBean.getName();
                        }else {
                            if(!suboptionsBean.getFatherName().startsWith("\u4e50\u5668\u7c7b\u578b")){
                                list.add(suboptionsBean.getFatherName() + "/" + suboptionsBean.getName());
                            }
                        }

                    }
                    // list.toString() gives the bracketed form, such as "[A/x, B/y]", which is
                    // stored on the details bean and sent to tracking.
                    appointmentClassDetailsBean.setFilterList(list.toString());
                    map1.put("teacher", chooseTeacherListAdapter.getItem(position).getTeacherTitleType() + "");
                    map1.put("element_position", position + "");
                    map1.put("order_type", orderType);
                    map1.put("element_type", list.toString());
                    SensorsDataUtil.track("$AppClick", "\u8001\u5e08\u8be6\u60c5", STeacherFragment.this, "\u5148\u9009\u8001\u5e08", map1);
                }
                // The details screen is started for a result with request code 2341 and jumpType
                // 0. It receives the teacher id, the instrument and the class time chosen in
                // loadData.
                Bundle bundle = new Bundle();
                appointmentClassDetailsBean.setTeacherId(chooseTeacherListAdapter.getItem(position).getTeacherId()+"");
                appointmentClassDetailsBean.setInstrumentType(classTypeBean.getInstrumentType()+"");
                appointmentClassDetailsBean.setInstrumentName(classTypeBean.getInstrumentName());
                appointmentClassDetailsBean.setClassTimeName(thisClassTimeName);
                appointmentClassDetailsBean.setClassTimeType(thisClassTimeType);
                bundle.putSerializable("appointmentClassDetailsBean", appointmentClassDetailsBean);
                bundle.putInt("jumpType", 0);
                getBaseActivity().launcherResult(2341,mContext, TeacherDetailsActivity.class, bundle);
            }
        });

        // Handles clicks on views inside a row; only the appointment button is acted on.
        chooseTeacherListAdapter.setOnItemClick(new OmnipotenceAdapter.OnItemClick<ChooseTeacherBean.TeacherListBean>() {
            @Override
            public void onItemClick(View view, ChooseTeacherBean.TeacherListBean data,int position) {
                if(position > chooseTeacherListAdapter.getCount()-1){
                    return;
                }
                switch (view.getId()) {
                    case R.id.appointment:
                        if(chooseTeacherListAdapter.getItem(position) != null){
                            List<String> list = new ArrayList<>();
                            Map<String, Object> map1 = new HashMap<>();
                            String orderType = "";
                            for (SuboptionsBean suboptionsBean : suboptionsBeans3) {
                                // Here, order entries are recognised by type "fixed", which
                                // getPureData sets on options of keyless fixed bars.
                                if(!TextUtils.isEmpty(suboptionsBean.getType()) && suboptionsBean.getType().equals("fixed")){
                                    orderType = suboptionsBean.getName();
                                }else {
                                    if(!suboptionsBean.getFatherName().startsWith("\u4e50\u5668\u7c7b\u578b")){
                                        list.add(suboptionsBean.getFatherName() + "/" + suboptionsBean.getName());
                                    }
                                }

                            }
                            appointmentClassDetailsBean.setFilterList(list.toString());
                            map1.put("teacher", chooseTeacherListAdapter.getItem(position).getTeacherTitleType() + "");
                            map1.put("element_position", position + "");
                            map1.put("order_type", orderType);
                            map1.put("element_type", list.toString());
                            SensorsDataUtil.track("$AppClick", "\u9884\u7ea6", STeacherFragment.this, "\u5148\u9009\u8001\u5e08", map1);
                        }
                        // The booking screen gets a fuller copy of the row than the details
                        // screen, including name, icon, gender, labels and ratio fields. It is
                        // started without a request code.
                        Bundle bundle = new Bundle();
                        appointmentClassDetailsBean.setTeacherId(data.getTeacherId() + "");
                        appointmentClassDetailsBean.setGender(data.getGender());
                        appointmentClassDetailsBean.setClassTimeName(thisClassTimeName);
                        appointmentClassDetailsBean.setInstrumentType(classTypeBean.getInstrumentType()+"");
                        appointmentClassDetailsBean.setInstrumentName(classTypeBean.getInstrumentName());
                        appointmentClassDetailsBean.setClassTimeType(thisClassTimeType);
                        appointmentClassDetailsBean.setTeacherName(data.getTeacherShowName());
                        appointmentClassDetailsBean.setTeacherIcon(data.getHeadIcon());
                        appointmentClassDetailsBean.setFollow(data.getFollow());
                        appointmentClassDetailsBean.setSubsidyName(data.getSubsidyName());
                        appointmentClassDetailsBean.setActualRatioLable(data.getActualRatioLable());
                        appointmentClassDetailsBean.setNormalRatioLable(data.getNormalRatioLable());
                        appointmentClassDetailsBean.setLabels(data.getLabels());
                        appointmentClassDetailsBean.setActualRatioCoefficient(data.getActualRatioCoefficient());

                        bundle.putSerializable("appointmentClassDetailsBean", appointmentClassDetailsBean);
                        mContext.launcher(TeacherTimeActivity.class,bundle);
                        break;
                }
            }
        });

        // Pull-to-refresh resends the current suboptionsBeans3 without a progress dialog. The
        // spinner stops in showCourseList or in showLoadError.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getTeacherListDate(true,false);
            }
        });

        // Toggles the full filter popup. A second tap while it is open closes it through initPopup
        // and takes the else branch below.
        clScreening.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the filter data and the bar adapter come from getTeacherOptionBar, so
                // clicks before the first filter response are ignored.
                if (mTeacherOptionBarBean == null || screeningOptionBarAdapter == null) {
                    return;
                }
                // Content is inflated fresh on each open, so every listener below is bound to this
                // instance's views.
                View contentView = getLayoutInflater().inflate(R.layout.screening_popwindow_layout, null);
                RecyclerView vRecyclerView = contentView.findViewById(R.id.vRecyclerView);
                vRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

                View llBtn = contentView.findViewById(R.id.llBtn);
                TextView tvReset = contentView.findViewById(R.id.tvReset);
                TextView tvOk = contentView.findViewById(R.id.tvOk);

                llBtn.setVisibility(View.VISIBLE);

                ObscurationView.setVisibility(View.VISIBLE);

                // initPopup with id -1 either opens the popup and sets popShowView to -1, or, if
                // it was already -1, closes it and sets 0. The check below therefore tells which
                // of the two happened.
                initPopup(-1, contentView);

                Map<String, Object> map = new HashMap<>();
                map.put("element_type", "\u7b5b\u9009");
                map.put("course_instrument_Type", classTypeBean.getInstrumentName());
                // The tracking event name is one of two fixed strings, chosen by whether the popup
                // just opened or closed.
                SensorsDataUtil.track("$AppClick", popShowView == -1 ? "\u5c55\u5f00" : "\u6536\u8d77", STeacherFragment.this, "\u5148\u9009\u8001\u5e08", map);
                if (popShowView == -1) {
                    tvScreening.setTextColor(Color.parseColor("#FF5570"));
                    AppViewUtil.setTextViewDrawable(mContext, tvScreening, R.mipmap.icon_all_screening_yes, 2);
                    AppViewUtil.fontText(tvScreening);

                    // Any option bar popup was dismissed by initPopup, so every bar highlight is
                    // cleared.
                    for (int i = 0; i < screeningOptionBarAdapter.getAllData().size(); i++) {
                        screeningOptionBarAdapter.getAllData().get(i).setXz(false);
                    }
                    screeningOptionBarAdapter.notifyDataSetChanged();
                    // When the last change came from the option bar (type 2), bar picks win for a
                    // shared bar id; otherwise popup picks win.
                    if (type == 2) {
                        suboptionsBeans3 = getUnion(suboptionsBeans2, suboptionsBeans1);
                    } else {
                        suboptionsBeans3 = getUnion(suboptionsBeans1, suboptionsBeans2);
                    }

                    // Clears every filter option's isDefault flag; the popup's checked state is
                    // then rebuilt from the merged selection.
                    for (int i = 0; i < mTeacherOptionBarBean.getFilterBars().size(); i++) {
                        for (SuboptionsBean chidbeans : mTeacherOptionBarBean.getFilterBars().get(i).getSuboptions()) {
                            chidbeans.setIsDefault(0);
                        }
                    }
                    allScreeningTeacherAdapter = new AllScreeningTeacherAdapter(mContext, mTeacherOptionBarBean.getFilterBars());
                    vRecyclerView.setAdapter(allScreeningTeacherAdapter);

                    // Marks each filter option whose key matches a merged entry. For example, if
                    // suboptionsBeans3 holds key "k1" and bar 2 lists "k1" and "k2", only "k1"
                    // shows as checked.
                    for (SuboptionsBean suboptionsBean : suboptionsBeans3) {
                        for (int j = 0; j < allScreeningTeacherAdapter.getAllData().size(); j++) {
                            for (int p = 0; p < allScreeningTeacherAdapter.getAllData().get(j).getSuboptions().size(); p++) {
                                if (suboptionsBean.getKey().equals(allScreeningTeacherAdapter.getAllData().get(j).getSuboptions().get(p).getKey())) {
                                    allScreeningTeacherAdapter.getAllData().get(j).getSuboptions().get(p).setIsDefault(1);
                                    AppLogUtil.d(allScreeningTeacherAdapter.getAllData().get(j).getSuboptions().get(p).getShowName());
                                }
                            }
                        }
                    }
                    allScreeningTeacherAdapter.notifyDataSetChanged();

                    // Reset is shown in one style when the adapter reports any selection and in
                    // another when nothing is selected; tvReset's click handler also returns early
                    // when nothing is selected.
                    if(allScreeningTeacherAdapter.getXzList().size()>0){
                        tvReset.setBackgroundResource(R.drawable.bg_screening_reset);
                        tvReset.setTextColor(Color.parseColor("#9B9B9B"));
                    }else {
                        tvReset.setTextColor(Color.parseColor("#D3D3D3"));
                        tvReset.setBackgroundResource(R.drawable.bg_screening_reset_yes);
                    }

                    // Called when a popup option is toggled; position 1 selects the first reset
                    // style. When the option ends up unselected (isDefault 0), any bar pick in
                    // suboptionsBeans1 with the same bar id is swapped for the server default from
                    // pureDataList. Because suboptionsBeans1 is a CopyOnWriteArrayList, the remove
                    // and add inside its own loop do not disturb the iteration.
                    allScreeningTeacherAdapter.setOnViewLisener(new AllScreeningTeacherAdapter.OnViewLisener() {
                        @Override
                        public void getViews(int position, SuboptionsBean suboptionsBean) {
                            if (position == 1) {
                                tvReset.setTextColor(Color.parseColor("#9B9B9B"));
                                tvReset.setBackgroundResource(R.drawable.bg_screening_reset);
                            } else {
                                tvReset.setTextColor(Color.parseColor("#D3D3D3"));
                                tvReset.setBackgroundResource(R.drawable.bg_screening_reset_yes);
                            }
                            Map<String, Object> map = new HashMap<>();
                            map.put("element_type", suboptionsBean.getFatherName() + "/" + suboptionsBean.getName());
                            map.put("course_instrument_Type", classTypeBean.getInstrumentName());
                            SensorsDataUtil.track("$AppClick", suboptionsBean.getIsDefault() == 1 ? "\u9009\u4e2d" : "\u53d6\u6d88\u9009\u4e2d", STeacherFragment.this, "\u5148\u9009\u8001\u5e08", map);
                            if (suboptionsBean.getIsDefault() == 0) {
                                for (SuboptionsBean bean : suboptionsBeans1) {
                                    if (bean.getBarsId() == suboptionsBean.getBarsId()) {
                                        for (SuboptionsBean bean1 : pureDataList) {
                                            if (bean1.getBarsId() == suboptionsBean.getBarsId()) {
                                                suboptionsBeans1.remove(bean);
                                                suboptionsBeans1.add(bean1);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    });

                    // After the first layout, the list is capped at 400dp tall; the listener then
                    // removes itself, so it runs only once per popup.
                    vRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (vRecyclerView.getHeight() > AppUtil.dip2px(mContext, 400)) {
                                vRecyclerView.getLayoutParams().height = AppUtil.dip2px(mContext, 400);
                                contentView.requestLayout();
                            }
                            vRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });


                    // The area outside the content closes the popup without applying anything;
                    // suboptionsBeans2 keeps its earlier picks.
                    contentView.findViewById(R.id.barrier).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            tvScreening.setTextColor(Color.parseColor("#4A4A4A"));
                            AppViewUtil.setTextViewDrawable(mContext, tvScreening, R.mipmap.icon_all_screening, 2);
                            AppViewUtil.normalText(tvScreening);
                            popShowView = 0;
                            mPopupWindow.dismiss();
                            ObscurationView.setVisibility(View.GONE);
                        }
                    });

                    /** Reset */
                    tvReset.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // With nothing selected there is nothing to reset, so no request is
                            // made.
                            if(allScreeningTeacherAdapter.getXzList().size() <= 0){
                                return;
                            }
                            tvReset.setTextColor(Color.parseColor("#9B9B9B"));
                            tvReset.setBackgroundResource(R.drawable.bg_screening_reset);
                            // Drops every popup pick and clears all filter flags. A new adapter is
                            // created, so the option listener must be attached again; it keeps the
                            // same rules as the one above.
                            suboptionsBeans2.clear();
                            for (int j = 0; j < mTeacherOptionBarBean.getFilterBars().size(); j++) {
                                for (SuboptionsBean chidbeans : mTeacherOptionBarBean.getFilterBars().get(j).getSuboptions()) {
                                    chidbeans.setIsDefault(0);
                                }
                            }
                            allScreeningTeacherAdapter = new AllScreeningTeacherAdapter(mContext, mTeacherOptionBarBean.getFilterBars());
                            vRecyclerView.setAdapter(allScreeningTeacherAdapter);

                            allScreeningTeacherAdapter.setOnViewLisener(new AllScreeningTeacherAdapter.OnViewLisener() {
                                @Override
                                public void getViews(int position, SuboptionsBean suboptionsBean) {
                                    if (position == 1) {
                                        tvReset.setTextColor(Color.parseColor("#9B9B9B"));
                                        tvReset.setBackgroundResource(R.drawable.bg_screening_reset);
                                    } else {
                                        tvReset.setTextColor(Color.parseColor("#D3D3D3"));
                                        tvReset.setBackgroundResource(R.drawable.bg_screening_reset_yes);
                                    }
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("element_type", suboptionsBean.getFatherName() + "/" + suboptionsBean.getName());
                                    map.put("course_instrument_Type", classTypeBean.getInstrumentName());
                                    SensorsDataUtil.track("$AppClick", suboptionsBean.getIsDefault() == 1 ? "\u9009\u4e2d" : "\u53d6\u6d88\u9009\u4e2d", STeacherFragment.this, "\u5148\u9009\u8001\u5e08", map);
                                    if (suboptionsBean.getIsDefault() == 0) {
                                        for (SuboptionsBean bean : suboptionsBeans1) {
                                            if (bean.getBarsId() == suboptionsBean.getBarsId()) {
                                                for (SuboptionsBean bean1 : pureDataList) {
                                                    if (bean1.getBarsId() == suboptionsBean.getBarsId()) {
                                                        suboptionsBeans1.remove(bean);
                                                        suboptionsBeans1.add(bean1);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            });
                            // Bar picks without a type are set back to the server default for
                            // their bar id. Entries typed "fixed" keep the current order choice.
                            for (int j = 0; j < pureDataList.size(); j++) {
                                for (int k = 0; k < suboptionsBeans1.size(); k++) {
                                    if (pureDataList.get(j).getBarsId() == suboptionsBeans1.get(k).getBarsId() && TextUtils.isEmpty(suboptionsBeans1.get(k).getType())) {
                                        suboptionsBeans1.set(k, pureDataList.get(j));
                                    }
                                }
                            }
                            // Copies name, show name and key from the restored picks onto the
                            // matching bar items, so the bar labels match what will be sent.
                            for (int j = 0; j < screeningOptionBarAdapter.getAllData().size(); j++) {
                                for (SuboptionsBean beanSub : suboptionsBeans1) {
                                    if (beanSub.getBarsId() == screeningOptionBarAdapter.getAllData().get(j).getBarsId()) {
                                        screeningOptionBarAdapter.getAllData().get(j).setShowName(beanSub.getShowName());
                                        screeningOptionBarAdapter.getAllData().get(j).setName(beanSub.getName());
                                        screeningOptionBarAdapter.getAllData().get(j).setKey(beanSub.getKey());
                                    }
                                }
                            }
                            screeningOptionBarAdapter.notifyDataSetChanged();
                            // suboptionsBeans3 now refers to the same list object as
                            // suboptionsBeans1, so clearing either one clears both until one of
                            // them is reassigned.
                            suboptionsBeans3 = suboptionsBeans1;
                            // Reloads the list with a progress dialog while the popup stays open.
                            getTeacherListDate(true, true);
                        }
                    });

                    /** Confirm */
                    tvOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Marks the popup as the latest source of change.
                            type = 1;
                            suboptionsBeans2.clear();
                            // Rebuilds the popup picks from every filter option flagged isDefault
                            // 1 in the current adapter.
                            for (int j = 0; j < allScreeningTeacherAdapter.getAllData().size(); j++) {
                                for (int k = 0; k < allScreeningTeacherAdapter.getAllData().get(j).getSuboptions().size(); k++) {
                                    if (allScreeningTeacherAdapter.getAllData().get(j).getSuboptions().get(k).getIsDefault() == 1) {
                                        suboptionsBeans2.add(allScreeningTeacherAdapter.getAllData().get(j).getSuboptions().get(k));
                                    }
                                }
                            }
                            // With type set to 1 just above, the else branch runs, so popup picks
                            // override bar picks for a shared bar id.
                            if (type == 2) {
                                suboptionsBeans3 = getUnion(suboptionsBeans2, suboptionsBeans1);
                            } else {
                                suboptionsBeans3 = getUnion(suboptionsBeans1, suboptionsBeans2);
                            }
                            // Bar items whose bar id also appears in the merge take its name and
                            // show name; their key is not copied.
                            for (int j = 0; j < screeningOptionBarAdapter.getAllData().size(); j++) {
                                for (SuboptionsBean beanSub : suboptionsBeans3) {
                                    if (beanSub.getBarsId() == screeningOptionBarAdapter.getAllData().get(j).getBarsId()) {
                                        screeningOptionBarAdapter.getAllData().get(j).setShowName(beanSub.getShowName());
                                        screeningOptionBarAdapter.getAllData().get(j).setName(beanSub.getName());
                                    }
                                }
                            }
                            screeningOptionBarAdapter.notifyDataSetChanged();
                            // The request list is formed with popup picks winning before the list
                            // is fetched with a progress dialog.
                            suboptionsBeans3 = getUnion(suboptionsBeans1, suboptionsBeans2);
                            getTeacherListDate(true, true);
                            // The tracking list covers only the popup picks and skips those whose
                            // bar name starts with the fixed prefix.
                            List<String> list = new ArrayList<>();
                            for (SuboptionsBean suboptionsBean : suboptionsBeans2) {
                                if(!suboptionsBean.getFatherName().startsWith("\u4e50\u5668\u7c7b\u578b")){
                                    list.add(suboptionsBean.getFatherName() + "/" + suboptionsBean.getName());
                                }
                            }
                            Map<String, Object> map = new HashMap<>();
                            map.put("element_type", list.toString());
                            map.put("course_instrument_Type", classTypeBean.getInstrumentName());
                            SensorsDataUtil.track("$AppClick", getString(R.string.done), STeacherFragment.this, "\u5148\u9009\u8001\u5e08", map);
                            // Applying closes the popup and restores the filter label, the same as
                            // tapping outside.
                            popShowView = 0;
                            mPopupWindow.dismiss();
                            ObscurationView.setVisibility(View.GONE);
                            tvScreening.setTextColor(Color.parseColor("#4A4A4A"));
                            AppViewUtil.setTextViewDrawable(mContext, tvScreening, R.mipmap.icon_all_screening, 2);
                            AppViewUtil.normalText(tvScreening);
                        }
                    });


                } else {
                    // Reached when the tap closed an already open filter popup; only the label
                    // needs restoring.
                    tvScreening.setTextColor(Color.parseColor("#4A4A4A"));
                    AppViewUtil.setTextViewDrawable(mContext, tvScreening, R.mipmap.icon_all_screening, 2);
                    AppViewUtil.normalText(tvScreening);
                }
            }
        });
    }

    /**
     * Only one popup exists at a time. Any shown one is dismissed first, and a repeat id just
     * closes. For example, tapping bar 7 twice sets popShowView from 0 to 7 and shows it, then
     * dismisses it, sees 7 == 7, sets 0 and returns.
     */
    private void initPopup(int id, View view) {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            ObscurationView.setVisibility(View.GONE);
        }
        if (popShowView == id) {
            popShowView = 0;
            ObscurationView.setVisibility(View.GONE);
            return;
        }
        popShowView = id;
        ObscurationView.setVisibility(View.VISIBLE);
        // The popup spans the full width and wraps its content, anchored below the filter row.
        mPopupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setAnimationStyle(R.style.pop_animation);
        // Outside touches do not close it; closing goes through the barrier view, a pick, the
        // confirm button or dissmissPop.
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.showAsDropDown(clScreening);
    }

    /**
     * Starts a fresh booking context, derives instrument and class time from the shared class
     * type, then asks for filter options. The list request follows from getTeacherOptionBar.
     */
    @Override
    public void loadData() {
        appointmentClassDetailsBean = new AppointmentClassDetailsBean();
        classTypeBean = AppointmentBook2Fragment.getClassTypeBean();

        if(classTypeBean != null){
            // The "appointment_type" setting must hold an integer, since Integer.parseInt throws
            // on any other text. The first time entry whose classTimeType equals it is used. With
            // no match, the earlier name and type stay.
            if(!TextUtils.isEmpty(AppConfigFileImpl.getStringParams(UIApplication.getInstance(), "appointment_type"))){
                int thisAppointmentTeacher = Integer.parseInt(AppConfigFileImpl.getStringParams(UIApplication.getInstance(), "appointment_type"));
                instrumentType =  classTypeBean.getInstrumentType() + "";
                if(classTypeBean.getTimes() != null && classTypeBean.getTimes().size()>0){
                    for (int i = 0; i < classTypeBean.getTimes().size(); i++) {
                        if(classTypeBean.getTimes().get(i).getClassTimeType() == thisAppointmentTeacher){
                            thisClassTimeName = classTypeBean.getTimes().get(i).getClassTimeName();
                            thisClassTimeType = classTypeBean.getTimes().get(i).getClassTimeType() +"";
                            break;
                        }
                    }
                }
            }else {
                // Without a saved appointment type, all three values are blanked. When
                // classTypeBean is null, none of them change.
                instrumentType = "";
                thisClassTimeName = "";
                thisClassTimeType = "";
            }
        }

        // The old request selection is cleared and the filter request carries an empty screen, so
        // the server returns its default options.
        suboptionsBeans3.clear();
        appointmentTeacherListPresenter.getTempClassFilterInfo("0",instrumentType,"");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /** Requests the teacher list for the current filter selection */
    private void getTeacherListDate(boolean isFresh,boolean isProgressDialog) {
        // Repeats loadData's derivation so that a class type changed by an instrument pick is
        // picked up before each request.
        classTypeBean = AppointmentBook2Fragment.getClassTypeBean();

        if(classTypeBean != null){
            if(!TextUtils.isEmpty(AppConfigFileImpl.getStringParams(UIApplication.getInstance(), "appointment_type"))){
                int thisAppointmentTeacher = Integer.parseInt(AppConfigFileImpl.getStringParams(UIApplication.getInstance(), "appointment_type"));
                instrumentType =  classTypeBean.getInstrumentType() + "";
                if(classTypeBean.getTimes() != null && classTypeBean.getTimes().size()>0){
                    for (int i = 0; i < classTypeBean.getTimes().size(); i++) {
                        if(classTypeBean.getTimes().get(i).getClassTimeType() == thisAppointmentTeacher){
                            thisClassTimeName = classTypeBean.getTimes().get(i).getClassTimeName();
                            thisClassTimeType = classTypeBean.getTimes().get(i).getClassTimeType() +"";
                            break;
                        }
                    }
                }
            }else {
                instrumentType = "";
                thisClassTimeName = "";
                thisClassTimeType = "";
            }
        }
        // The progress dialog is dismissed in showCourseList or showLoadError.
        if(isProgressDialog){
            showProgressDialog(getString(R.string.loading));
        }
        // Each selected option is sent only as its bar id and option id, serialised as a JSON
        // array in the "screen" parameter.
        List<ScreenBean> screenBeans = new ArrayList<>();
        for (SuboptionsBean s : suboptionsBeans3) {
            ScreenBean bean = new ScreenBean();
            bean.setBarsId(s.getBarsId());
            bean.setSuboptionsId(s.getSuboptionsId());
            screenBeans.add(bean);
            AppLogUtil.d("\u63d0\u4ea4\u7ed9\u540e\u53f0\u7684\u7b5b\u9009\u9879\uff1a"+ s.getShowName());
        }

        Map<String, String> paramsMap = new HashMap<>();
        // fromType is always "0". beginTime comes from AppDateUtil and the student id from the
        // stored user info.
        paramsMap.put("studentId", UserInfoUtil.getUserInfo(mContext).getUid());
        paramsMap.put("beginTime", AppDateUtil.getCurrentTimeLong1(1, 20) + "");
        paramsMap.put("fromType",  "0");
        paramsMap.put("instrumentType", instrumentType);
        paramsMap.put("classTimeType", thisClassTimeType);
        paramsMap.put("screen", JsonTools.getJsonString(screenBeans));
        appointmentTeacherListPresenter.getAppointmentTeacherList(isFresh,paramsMap);
    }

    /**
     * Stops both spinners and the dialog, then shows either an error state or the rows.
     */
    @Override
    public void showCourseList(ChooseTeacherBean bean,boolean isFresh) {
        chooseTeacherBean = bean;
        swipeRefresh.setRefreshing(false);
        swipeRefresh.setLoading(false);
        cancelProgressDialog();
        // canTempClass "0" means booking is not possible; the list is hidden and the error cover
        // is shown.
        if(bean.getCanTempClass().equals("0")){
                errorCl.setVisibility(View.VISIBLE);
                teacherLv.setVisibility(View.GONE);
                int userStatus = bean.getErrorMsg().getUserStatus();
                // Error code "4" with user status 108 is handled here with the contact button and
                // message. Every other code is handed to onErrorMsgLisener.
                if(bean.getErrorMsg().getCode().equals("4") && userStatus ==108){
                    coverButton.setText(getString(R.string.contact_learning_advisor));
                    coverImg.setImageResource(R.mipmap.pic_not_data);
                    coverName.setText(bean.getErrorMsg().getMsg());
                }else {
                    onErrorMsgLisener.getErrorMsg(bean.getErrorMsg().getCode(),bean.getErrorMsg().getMsg(),bean.getErrorMsg().getUserStatus());
            }
        }else {
            errorCl.setVisibility(View.GONE);
            // Only a non-empty list replaces the adapter's rows and reveals the list and class
            // time group.
            if(bean !=null && bean.getTeacherList() !=null && bean.getTeacherList().size() >0){
                chooseTeacherListAdapter.setDatas(bean.getTeacherList());
                List<String> list = new ArrayList<>();
                String orderType = "";
                // Same split as the row click handlers, for the result-tracking event, which also
                // reports the row count.
                for (SuboptionsBean suboptionsBean : suboptionsBeans3) {
                    if(!TextUtils.isEmpty(suboptionsBean.getType()) && suboptionsBean.getType().equals("fixed")){
                        orderType = suboptionsBean.getName();
                    }else {
                        if(!suboptionsBean.getFatherName().startsWith("\u4e50\u5668\u7c7b\u578b")){
                            list.add(suboptionsBean.getFatherName() + "/" + suboptionsBean.getName());
                        }
                    }
                }

                Map<String, Object> map = new HashMap<>();
                map.put("element_type", list.toString());
                map.put("course_instrument_Type", classTypeBean.getInstrumentName());
                map.put("order_type", orderType);
                map.put("result", bean.getTeacherList().size() + "");
                SensorsDataUtil.track("$AppClick", "\u7b5b\u9009\u7ed3\u679c", STeacherFragment.this, "\u4e34\u65f6\u8bfe\u5148\u9009\u8001\u5e08\u9875", map);
                chooseTeacherListAdapter.notifyDataSetChanged();
                teacherLv.setVisibility(View.VISIBLE);
                choiceTiemGroup.setVisibility(View.VISIBLE);
            }else {
                swipeRefresh.setCanPullLoad(false);
                if(isFresh){
                    errorCl.setVisibility(View.VISIBLE);
                    teacherLv.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * One fixed server message means the filter options changed. The user is told to retry, and
     * the options are fetched again with the current picks sent as JSON. Any other error only
     * stops the refresh spinner.
     */
    @Override
    public void showLoadError(String error) {
        cancelProgressDialog();
        if(error.equals("\u7b5b\u9009\u9879\u5df2\u66f4\u65b0")){
            showToast("\u7b5b\u9009\u9879\u5df2\u66f4\u65b0\uff0c\u8bf7\u91cd\u8bd5");
            List<ScreenBean> screenBeans = new ArrayList<>();
            for (SuboptionsBean s : suboptionsBeans3) {
                ScreenBean bean = new ScreenBean();
                bean.setBarsId(s.getBarsId());
                bean.setSuboptionsId(s.getSuboptionsId());
                screenBeans.add(bean);
            }

            appointmentTeacherListPresenter.getTempClassFilterInfo("0",instrumentType,JsonTools.getJsonString(screenBeans));

        }else {
            swipeRefresh.setRefreshing(false);
        }

    }

    /**
     * Stores the filter data, rebuilds the option bar, and records the defaults. getPureData also
     * clears all selections and requests the list.
     */
    @Override
    public void getTeacherOptionBar(TeacherOptionBarBean teacherOptionBarBean) {
        cancelProgressDialog();
        mTeacherOptionBarBean = teacherOptionBarBean;
        tvScreening.setText(mTeacherOptionBarBean.getFilterName());
        screeningOptionBarAdapter = new ScreeningOptionBarAdapter(mContext, mTeacherOptionBarBean.getOptionBars());
        rvScreening.setAdapter(screeningOptionBarAdapter);
        getPureData(mTeacherOptionBarBean);
        screeningOptionBarAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int mPosition) {
                // The event name depends on whether this bar item was already highlighted.
                Map<String, Object> map = new HashMap<>();
                map.put("element_type", screeningOptionBarAdapter.getItem(mPosition).getName());
                map.put("course_instrument_Type", classTypeBean.getInstrumentName());
                SensorsDataUtil.track("$AppClick", screeningOptionBarAdapter.getAllData().get(mPosition).isXz() ? "\u6536\u8d77" : "\u5c55\u5f00", STeacherFragment.this, "\u5148\u9009\u8001\u5e08", map);

                View contentView = getLayoutInflater().inflate(R.layout.screening_popwindow_layout, null);
                RecyclerView vRecyclerView = contentView.findViewById(R.id.vRecyclerView);
                vRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                // The popup lists only the tapped bar's options, drawn from the same objects that
                // the bar adapter holds.
                multipleChoiceTeacherAdapter = new MultipleChoiceTeacherAdapter(mContext, mTeacherOptionBarBean.getOptionBars().get(mPosition).getSuboptions());
                vRecyclerView.setAdapter(multipleChoiceTeacherAdapter);
                isinstrument = !screeningOptionBarAdapter.getItem(mPosition).getKey().equals("instrument");

                // Merges with popup picks winning after a popup confirm (type 1) and bar picks
                // winning otherwise; this is the same rule as in the full filter handler.
                if (type == 1) {
                    suboptionsBeans3 = getUnion(suboptionsBeans1, suboptionsBeans2);
                } else {
                    suboptionsBeans3 = getUnion(suboptionsBeans2, suboptionsBeans1);
                }
                // Rebuilds every bar option's isDefault from the merged keys, so the popup shows
                // what will actually be sent.
                for (int j = 0; j < screeningOptionBarAdapter.getAllData().size(); j++) {
                    for (int p = 0; p < screeningOptionBarAdapter.getAllData().get(j).getSuboptions().size(); p++) {
                        screeningOptionBarAdapter.getAllData().get(j).getSuboptions().get(p).setIsDefault(0);
                        for (SuboptionsBean suboptionsBean : suboptionsBeans3) {
                            if (suboptionsBean.getKey().equals(screeningOptionBarAdapter.getAllData().get(j).getSuboptions().get(p).getKey())) {
                                screeningOptionBarAdapter.getAllData().get(j).getSuboptions().get(p).setIsDefault(1);
                            }
                        }
                    }
                }
                screeningOptionBarAdapter.notifyDataSetChanged();

                tvScreening.setTextColor(Color.parseColor("#4A4A4A"));
                AppViewUtil.setTextViewDrawable(mContext, tvScreening, R.mipmap.icon_all_screening, 2);
                AppViewUtil.normalText(tvScreening);

                // Clears every highlight first, so at most one bar item is highlighted.
                for (int i = 0; i < screeningOptionBarAdapter.getAllData().size(); i++) {
                    if(screeningOptionBarAdapter.getAllData().get(i).isXz()){
                        screeningOptionBarAdapter.getAllData().get(i).setXz(false);
                    }
                }

                // If this bar's popup is already open, the tap will close it through initPopup, so
                // it stays unhighlighted; otherwise the flag flips.
                if(popShowView == screeningOptionBarAdapter.getItem(mPosition).getBarsId()){
                    screeningOptionBarAdapter.getItem(mPosition).setXz(false);
                }else {
                    screeningOptionBarAdapter.getItem(mPosition).setXz(!screeningOptionBarAdapter.getItem(mPosition).isXz());
                }

                screeningOptionBarAdapter.notifyDataSetChanged();
                multipleChoiceTeacherAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int cPosition) {
                        // An option bar pick becomes the latest source of change.
                        type = 2;
                        if (isinstrument) {
                            // Single choice within a bar: every option of this bar loses its flag
                            // and is removed from suboptionsBeans1 before the tapped one is
                            // flagged and added.
                            for (int j = 0; j < multipleChoiceTeacherAdapter.getAllData().size(); j++) {
                                multipleChoiceTeacherAdapter.getAllData().get(j).setIsDefault(0);
                                suboptionsBeans1.remove(multipleChoiceTeacherAdapter.getAllData().get(j));
                            }
                            multipleChoiceTeacherAdapter.getItem(cPosition).setIsDefault(1);
                            suboptionsBeans1.add(multipleChoiceTeacherAdapter.getItem(cPosition));
                            Map<String, Object> map = new HashMap<>();
                            map.put("element_type", multipleChoiceTeacherAdapter.getItem(cPosition).getName());
                            map.put("course_instrument_Type", classTypeBean.getInstrumentName());
                            SensorsDataUtil.track("$AppClick", "", STeacherFragment.this, "\u5148\u9009\u8001\u5e08", map);
                            // suboptionsBeans1 is then replaced by the flagged options of every
                            // bar. For example, bar 1 flagged "a" and bar 2 newly flagged "c" give
                            // [a, c].
                            CopyOnWriteArrayList<SuboptionsBean> selectedOptions = new CopyOnWriteArrayList<>();
                            for (int j = 0; j < screeningOptionBarAdapter.getAllData().size(); j++) {
                                for (int k = 0; k < screeningOptionBarAdapter.getAllData().get(j).getSuboptions().size(); k++) {
                                    if (screeningOptionBarAdapter.getAllData().get(j).getSuboptions().get(k).getIsDefault() == 1) {
                                        selectedOptions.add(screeningOptionBarAdapter.getAllData().get(j).getSuboptions().get(k));
                                    }
                                }
                            }
                            suboptionsBeans1 = selectedOptions;
                            // Bar picks win in the request merge, followed by a list request with
                            // a progress dialog.
                            suboptionsBeans3 = getUnion(suboptionsBeans2, suboptionsBeans1);
                            getTeacherListDate(true,true);
                        } else {
                            // Instrument changed: reload the filter options for the new instrument
                            suboptionsBeans1.clear();
                            // All three selection lists are cleared; the new instrument id is the
                            // picked option's suboptionsId. getTeacherOptionBar will rebuild them.
                            suboptionsBeans3.clear();
                            suboptionsBeans2.clear();
                            instrumentType = multipleChoiceTeacherAdapter.getItem(cPosition).getSuboptionsId()+"";
                            appointmentTeacherListPresenter.getTempClassFilterInfo("0",instrumentType,"");

                            // The class type is looked up by the picked option's name in the last
                            // list response. If found, its instrument name is saved and it
                            // replaces the local class type. With no response or no match, the old
                            // one stays.
                            for (int i = 0; chooseTeacherBean != null && i < chooseTeacherBean.getClassType().size(); i++) {
                                if(chooseTeacherBean.getClassType().get(i).getInstrumentName().equals(multipleChoiceTeacherAdapter.getItem(cPosition).getName())){
                                    classTypeBean = chooseTeacherBean.getClassType().get(i);
                                    AppConfigFileImpl.saveParams(UIApplication.getInstance(), "appointment_name",classTypeBean.getInstrumentName());
                                }
                            }
                            // Pushes the class type back to the shared holder, which
                            // getTeacherListDate reads on the next request.
                            AppointmentBook2Fragment.setClassType(classTypeBean);

                        }
                        // The bar label shows the pick, the highlight flips back, and the popup
                        // closes.
                        screeningOptionBarAdapter.getItem(mPosition).setShowName(multipleChoiceTeacherAdapter.getItem(cPosition).getShowName());
                        screeningOptionBarAdapter.getItem(mPosition).setName(multipleChoiceTeacherAdapter.getItem(cPosition).getName());

                        screeningOptionBarAdapter.getItem(mPosition).setXz(!screeningOptionBarAdapter.getItem(mPosition).isXz());
                        screeningOptionBarAdapter.notifyDataSetChanged();
                        popShowView = 0;
                        mPopupWindow.dismiss();
                        ObscurationView.setVisibility(View.GONE);
                    }
                });

                // Tapping outside closes the bar popup without changing any selection.
                contentView.findViewById(R.id.barrier).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        for (int i = 0; i < screeningOptionBarAdapter.getAllData().size(); i++) {
                            screeningOptionBarAdapter.getAllData().get(i).setXz(false);
                        }
                        screeningOptionBarAdapter.notifyDataSetChanged();
                        popShowView = 0;
                        mPopupWindow.dismiss();
                        ObscurationView.setVisibility(View.GONE);
                    }
                });

                // The popup is keyed by the bar id, so tapping the same bar again closes it
                // instead of reopening it.
                ObscurationView.setVisibility(View.VISIBLE);
                initPopup(screeningOptionBarAdapter.getAllData().get(mPosition).getBarsId(), contentView);

            }
        });
    }

    /**
     * On failure only the dialog is hidden; the option bar and selections keep their earlier
     * state.
     */
    @Override
    public void teacherOptionBarError(String error) {
        cancelProgressDialog();
    }

    private void getPureData(TeacherOptionBarBean teacherOptionBarBean) {
        // All three selection lists and the defaults in pureDataList are cleared before
        // rebuilding, so defaults from earlier responses do not stay.
        suboptionsBeans1.clear();
        suboptionsBeans2.clear();
        suboptionsBeans3.clear();
        pureDataList.clear();
        // Each option bar option is given its bar's id and name, so getUnion, tracking and default
        // restores can group it. It is typed "fixed" when its bar has an empty key and type
        // "fixed".
        for (int j = 0; j < teacherOptionBarBean.getOptionBars().size(); j++) {
            for (int m = 0; m < teacherOptionBarBean.getOptionBars().get(j).getSuboptions().size(); m++) {

                if(TextUtils.isEmpty(teacherOptionBarBean.getOptionBars().get(j).getKey()) &&teacherOptionBarBean.getOptionBars().get(j).getType().equals("fixed")){
                    teacherOptionBarBean.getOptionBars().get(j).getSuboptions().get(m).setType("fixed");
                }
                teacherOptionBarBean.getOptionBars().get(j).getSuboptions().get(m).setBarsId(teacherOptionBarBean.getOptionBars().get(j).getBarsId());
                teacherOptionBarBean.getOptionBars().get(j).getSuboptions().get(m).setFatherName(teacherOptionBarBean.getOptionBars().get(j).getName());

                // A server default sets the bar label and is recorded both as the current bar pick
                // and in pureDataList.
                if (teacherOptionBarBean.getOptionBars().get(j).getSuboptions().get(m).getIsDefault() == 1) {
                    teacherOptionBarBean.getOptionBars().get(j).setShowName(teacherOptionBarBean.getOptionBars().get(j).getSuboptions().get(m).getShowName());
                    suboptionsBeans1.add(teacherOptionBarBean.getOptionBars().get(j).getSuboptions().get(m));
                    pureDataList.add(teacherOptionBarBean.getOptionBars().get(j).getSuboptions().get(m));
                    AppLogUtil.d("\u9ed8\u8ba4\u8bb0\u5f55\u5728\u672c\u5730\u7684\u63a8\u8350\u7b5b\u9009\u9879-----------" + teacherOptionBarBean.getOptionBars().get(j).getSuboptions().get(m).getShowName());
                }
            }
        }

        // Filter options get their bar's id and name too, so popup picks merge by bar id and can
        // be tracked as "bar/option".
        for (int j = 0; j < teacherOptionBarBean.getFilterBars().size(); j++) {
            for (int m = 0; m < teacherOptionBarBean.getFilterBars().get(j).getSuboptions().size(); m++) {
                teacherOptionBarBean.getFilterBars().get(j).getSuboptions().get(m).setBarsId(teacherOptionBarBean.getFilterBars().get(j).getBarsId());
                teacherOptionBarBean.getFilterBars().get(j).getSuboptions().get(m).setFatherName(teacherOptionBarBean.getFilterBars().get(j).getName());
            }
        }

        // The first request sends exactly the server defaults.
        suboptionsBeans3.addAll(suboptionsBeans1);
        getTeacherListDate(true,true);
    }

    /**
     * When an event with this tag is posted, the teacher list is reloaded with a progress dialog
     * and the current selection.
     */
    @Subscriber(tag = "appointment_teacher_time")
    public void finishThis(String val){
        getTeacherListDate(true,true);
    }

    /**
     * Implemented by the host to handle server errors that showCourseList does not show on its own
     * cover.
     */
    public interface OnErrorMsgLisener {
        void getErrorMsg(String errorCode,String msg,int userStatus);
    }
}
