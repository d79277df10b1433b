/*
 * Runs a class-booking screen. reloadData asks AppointmentBookPresenter for the student's bookable
 * slots and then either shows g1 (a cover with an image, a message and coverButton) or fills a
 * horizontal day strip and time grid through STime. Tapping grid cells adds or removes
 * TimeListBean entries in arrayList. OK joins their sorted timestamps into a comma list for
 * STimePresenter.checkTime, and on success ChooseTeacherActivity opens. The sTeacher tab hosts
 * STeacherFragment in the frame, and that fragment's error callback swaps the screen back to the
 * cover. The chosen class type is shared through static fields and the
 * "appointment_name"/"appointment_type" params, while Handler messages 1 to 3 finish the scrolling
 * and close the progress dialog after fixed delays.
 */
package com.renratra.pnlclass.pnlclass_student.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.AppointmentBean;
import com.renratra.pnlclass.pnlclass_student.bean.AppointmentClassDetailsBean;
import com.renratra.pnlclass.pnlclass_student.bean.ClassTypeBean;
import com.renratra.pnlclass.pnlclass_student.bean.DayListBean;
import com.renratra.pnlclass.pnlclass_student.bean.PreferenceStatusBean;
import com.renratra.pnlclass.pnlclass_student.bean.TeacherConfirmBean;
import com.renratra.pnlclass.pnlclass_student.bean.UserBean;
import com.renratra.pnlclass.pnlclass_student.model.ChatModel;
import com.renratra.pnlclass.pnlclass_student.model.StudentModel;
import com.renratra.pnlclass.pnlclass_student.model.UserModel;
import com.renratra.pnlclass.pnlclass_student.other.adapter.SDayAdapter;
import com.renratra.pnlclass.pnlclass_student.other.adapter.STimeH2Adapter;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.AppViewUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.KeyWordUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFileImpl;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.system.ActivityLauncher;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.sensors.SensorsDataUtil;
import com.renratra.pnlclass.pnlclass_student.other.service.KillSelfService;
import com.renratra.pnlclass.pnlclass_student.other.widget.DensityUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.HVScrollView;
import com.renratra.pnlclass.pnlclass_student.other.widget.My2SpaceItemDecoration;
import com.renratra.pnlclass.pnlclass_student.other.widget.MySpaceItemDecoration;
import com.renratra.pnlclass.pnlclass_student.other.widget.Wheel2Dialog;
import com.renratra.pnlclass.pnlclass_student.other.widget.YKDialog;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.PreferencesDialog;
import com.renratra.pnlclass.pnlclass_student.presenter.AppointmentBookPresenter;
import com.renratra.pnlclass.pnlclass_student.presenter.STimePresenter;
import com.renratra.pnlclass.pnlclass_student.view.chat.ListViewChatActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.subscribe_course.ChooseTeacherActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IBase2View;
import com.renratra.pnlclass.pnlclass_student.view.iview.IBaseView;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 约课 新版
 */

public class AppointmentBook2Fragment extends BaseFragment implements View.OnClickListener {

    /**
     * Tap guard for choiceTiem. A tap sets it to true and a runnable on mHandler clears it 500 ms
     * later, so a second tap inside that window is ignored.
     */
    private boolean isReplacing = false;
    private TextView sTime, sTeacher, coverName, coverButton;
    private View l1, l2;
    private Group g1, g2;
    private FrameLayout fragment;
    private HVScrollView hvs;
    private TextView sTitle, choiceTiem, sNum, OK;
    private RecyclerView dayRecyclerView, timeRecyclerView;
    private SDayAdapter sDayAdapter;
    private STimeH2Adapter sTimeHAdapter;
    private List<DayListBean> dayModels;
    /**
     * In this class mHandler only runs the 500 ms reset of isReplacing; onDestroy removes its
     * pending callbacks.
     */
    public Handler mHandler = new Handler();
    private Wheel2Dialog wheel2Dialog;
    private ArrayList<ClassTypeBean> classTypeBeanList = new ArrayList<>();
    /**
     * Set by the day strip's scroll listener while the user drags the strip. The hvs listener then
     * skips copying that movement back to the strip and clears the flag instead.
     */
    private boolean isScoll = false;
    private ImageView coverImg;
    /**
     * Holds "" after a successful load, "0" after a failed request, or the code passed to
     * STeacherFragment's error callback. A non-empty value sends the next coverButton tap through
     * the first switch in onClick, which then resets it to "".
     */
    private String MsgCode;//错误Code
    /**
     * STime sets this to true so that message 1 performs the initial vertical scroll only once.
     * Messages 1 and 2 both set it back to false.
     */
    public boolean isRefresh = true;
    /**
     * instrumentType, classTimeType and classTimeName are resolved by checkTime before its request
     * and read again in its success callback to fill appointmentClassDetailsBean.
     */
    private String instrumentType;// 课程类型
    private String classTimeType;// 课程长度
    private String classTimeName;// 课程名称
    /**
     * One instance is reused for every booking. Each successful check overwrites its fields before
     * it is put into the Bundle.
     */
    private AppointmentClassDetailsBean appointmentClassDetailsBean = new AppointmentClassDetailsBean();
    /**
     * Rebuilt from arrayList, in selection order, each time a time check succeeds.
     */
    private List<Long> timeBeans;
    private AppointmentBookPresenter appointmentBookPresenter;
    private STimePresenter sTimePresenter;
    private int noWifi = 0;// 0有网络 1无网络
    /**
     * Static, so every instance shares it. Each load replaces it, including with null. The wheel
     * dialog callback, message 2, STeacher's error listener and coverButton all read it.
     */
    public static AppointmentBean appointmentBean;
    /**
     * The class type currently in use. It is set to the default entry on load and to the wheel
     * dialog's choice, and read by checkTime and message 2.
     */
    public static ClassTypeBean classTypeBean = new ClassTypeBean();
    /**
     * Set when the underlined contact text opens the chat list. The next onResume then runs
     * STimeNo to reset the grid and clears the flag.
     */
    private boolean isChat = false;
    /**
     * Time of the last reloadData call that was allowed through. Calls within 1000 ms of it are
     * dropped.
     */
    private long clickItemTime = 0;

    /**
     * Writes the static field, so the value is seen by every instance and by getAppointmentBean.
     */
    public void setAppointmentBean(AppointmentBean appointmentBean) {
        AppointmentBook2Fragment.appointmentBean = appointmentBean;
    }


    public AppointmentBook2Fragment() {

    }

    @Override
    public int onSetLayoutId() {
        return R.layout.activity_appointment;
    }

    /**
     * Binds the views, sets click listeners and creates both adapters with 8 dp item spacing. It
     * also links horizontal scrolling between the day strip and hvs. arrayList, timeBeans and
     * dayModels are created here, so the click, load and handler paths depend on initView having
     * run first.
     */
    @Override
    public void initView() {
        coverName = (TextView) mContentView.findViewById(R.id.coverName);
        coverButton = (TextView) mContentView.findViewById(R.id.coverButton);
        coverImg = (ImageView) mContentView.findViewById(R.id.coverImg);
        sTime = (TextView) mContentView.findViewById(R.id.sTime);
        sTeacher = (TextView) mContentView.findViewById(R.id.sTeacher);
        l1 = mContentView.findViewById(R.id.l1);
        l2 = mContentView.findViewById(R.id.l2);
        g1 = (Group) mContentView.findViewById(R.id.g1);
        g2 = (Group) mContentView.findViewById(R.id.g2);
        sTime.setOnClickListener(this);
        sTeacher.setOnClickListener(this);
        coverButton.setOnClickListener(this);
        fragment = (FrameLayout) mContentView.findViewById(R.id.fragment);
        hvs = (HVScrollView) mContentView.findViewById(R.id.hvs);
        sTitle = (TextView) mContentView.findViewById(R.id.sTitle);
        choiceTiem = (TextView) mContentView.findViewById(R.id.choiceTiem);
        sNum = (TextView) mContentView.findViewById(R.id.sNum);
        OK = (TextView) mContentView.findViewById(R.id.OK);
        dayRecyclerView = (RecyclerView) mContentView.findViewById(R.id.dayRecyclerView);
        timeRecyclerView = (RecyclerView) mContentView.findViewById(R.id.timeRecyclerView);
        choiceTiem.setOnClickListener(this);
        OK.setOnClickListener(this);
        timeBeans = new ArrayList<>();
        arrayList = new ArrayList<>();
        dayModels = new ArrayList<DayListBean>();
        // The day strip is a horizontal, non-reversed list. Its offset is driven partly by hvs, so
        // both must keep the same column width for the two to stay aligned.
        LinearLayoutManager dayLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        dayRecyclerView.setLayoutManager(dayLinearLayoutManager);
        sDayAdapter = new SDayAdapter(getContext(), dayModels);
        dayRecyclerView.addItemDecoration(new My2SpaceItemDecoration(DensityUtil.dp2px(getContext(), 8)));
        dayRecyclerView.setAdapter(sDayAdapter);
        LinearLayoutManager timeLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        timeRecyclerView.setLayoutManager(timeLinearLayoutManager);
        //防止刷新闪烁
        timeRecyclerView.setItemAnimator(null);
        //防止自动滚动
        timeRecyclerView.setNestedScrollingEnabled(false);
        // The time adapter starts empty and gets its data only through addAll in STime, message 2
        // or the wheel dialog callback.
        sTimeHAdapter = new STimeH2Adapter(getContext());
        timeRecyclerView.addItemDecoration(new MySpaceItemDecoration(DensityUtil.dp2px(getContext(), 8)));
        timeRecyclerView.setAdapter(sTimeHAdapter);
        // Type 1 means a cell was selected, so its bean is appended. Any other type removes the
        // first equal bean. select and sNum both mirror the list size; for example, selecting two
        // cells and then deselecting one leaves select at 1 and sNum showing "1".
        sTimeHAdapter.setOnClickListener(new STimeH2Adapter.onShowListener() {
            @Override
            public void onShow(int type, AppointmentBean.TimeListBean timeListBean, int position) {
                if (type == 1) {
                    arrayList.add(timeListBean);
                    sTimeHAdapter.select = arrayList.size();
                } else {
                    arrayList.remove(timeListBean);
                    sTimeHAdapter.select = arrayList.size();
                }
                sNum.setText(arrayList.size() + "");
            }
        });
        // When hvs moves horizontally by l - oldl pixels, the day strip is scrolled by the same
        // amount so its headers stay over the grid columns; vertical movement is not passed on. If
        // isScoll is set, the movement came from the strip itself, so it is not echoed back and
        // the flag is cleared.
        hvs.setOnScollChangedListener(new HVScrollView.OnScollChangedListener() {
            @Override
            public void onScrollChanged(HVScrollView hvScrollView, int l, int t, int oldl, int oldX) {
                if (!isScoll) {
                    dayRecyclerView.scrollBy(l - oldl, 0);
                } else {
                    isScoll = false;
                }

            }
        });
        // Adds the opposite direction: dragging the day strip moves hvs.
        syncScroll(dayRecyclerView, hvs);
        wheel2Dialog = new Wheel2Dialog();
        // On confirming a class type in the wheel dialog, the selection is emptied and the choice
        // is stored both in the static classTypeBean and in the saved params; the int
        // classTimeType is saved as its decimal string. The grid is then rebuilt from the same
        // time list, with no cell selected.
        wheel2Dialog.setOnClickListener(new Wheel2Dialog.onClickListener() {
            @Override
            public void onOK(String string, int position, int classTimeType) {
                timeBeans.clear();
                arrayList.clear();
                choiceTiem.setText(string);
                sNum.setText("0");
                // position indexes appointmentBean.getClassType(), which is the same list STime
                // stored in classTypeBeanList and onClick passes to the dialog.
                AppointmentBook2Fragment.classTypeBean = appointmentBean.getClassType().get(position);
                AppointmentBook2Fragment.setClassType(appointmentBean.getClassType().get(position));
                AppConfigFileImpl.saveParams(UIApplication.getInstance(), "appointment_name", appointmentBean.getClassType().get(position).getInstrumentName());
                AppConfigFileImpl.saveParams(UIApplication.getInstance(), "appointment_type", classTimeType + "");
                // Clears the per-cell selection state held in the first 14 attached view holders.
                // Any exception while walking the children is caught and stops the loop at that
                // child.
                try {
                    if (sTimeHAdapter.getCount() > 0) {
                        for (int i = 0; i < 14; i++) {
                            View view = timeRecyclerView.getLayoutManager().getChildAt(i);
                            STimeH2Adapter.ViewHolder holder = (STimeH2Adapter.ViewHolder) timeRecyclerView.getChildViewHolder(view);
                            holder.itemDate.clear();
                            holder.map.clear();
                            holder.itemDateY.clear();
                            holder.mapY.clear();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
                // Reloading the unchanged time list redraws every cell as unselected. select is
                // set to 0 to match the emptied arrayList.
                sTimeHAdapter.clear();
                sTimeHAdapter.addAll(appointmentBean.getTimeList());
                sTimeHAdapter.select = 0;
            }
        });
        sTimePresenter = new STimePresenter();
    }

    @Override
    public void bindEvent() {
        // Underlines the contact phrase inside the note. Tapping it opens the chat list and sets
        // isChat, so the grid is reset when the user comes back.
        KeyWordUtil.keyWordWithUnderLine(sTitle, Color.parseColor("#FF5570"), new KeyWordUtil.onUnderLineClick() {
            @Override
            public void onClick() {
                ChatModel.getInstance().goChatList(mContext);
                isChat = true;
            }
        }, "其他时间段请联系客服进行约课", getString(R.string.contact_learning_advisor));


    }

    /**
     * Does nothing; data is loaded from onResume, the EventBus subscribers and coverButton.
     */
    @Override
    public void loadData() {
    }

    /**
     * Runs on every resume, in a fixed order. A time zone change restarts the app before any other
     * work; otherwise OK is re-enabled, the grid is reset after a chat visit, and the data is
     * reloaded when conditions allow.
     */
    @Override
    public void onResume() {
        super.onResume();
        // getRawOffset is in milliseconds. UTC+8 gives 28800000, so a device moved to UTC+9
        // (32400000) no longer matches the saved value. The new value is saved, the grid is
        // cleared, KillSelfService is started and every activity in the task is finished.
        if (AppConfigFileImpl.getIntParams(getActivity(), "time_zone") != TimeZone.getDefault().getRawOffset()) {
            AppConfigFileImpl.saveParams(getActivity(), "time_zone", TimeZone.getDefault().getRawOffset());
            sTimeHAdapter.clear();
            Intent intent = new Intent(getContext(), KillSelfService.class);
            getActivity().startService(intent);
            getActivity().finishAffinity();
            return;
        }
        // OK is disabled while a time check is running and stays disabled after a successful
        // check, so resuming makes it tappable again.
        OK.setEnabled(true);
        if (isChat) {
            STimeNo();
            isChat = false;
        }
        UserBean user = UserInfoUtil.getUserInfo(getContext());
        // Reloads only for a user with a non-empty uid and isPay of 0, and only while this
        // fragment is not hidden.
        if (!TextUtils.isEmpty(user.getUid()) && user.getIsPay() == 0 && !isHidden()) {
            reloadData();
        }
    }

    @Override
    public void afterSetLayoutId() {

    }

    /**
     * Requests the bookable slots and routes the reply either to the cover (g1) or to STime. The
     * log line is written before the 1000 ms guard, so it also appears for dropped calls. The
     * presenter is created on the first call that gets through, and hvs is scrolled back to the
     * origin before the request.
     */
    public void reloadData() {
        AppLogUtil.e("约课********************接口开始请求");
        // The comparison is inclusive, so a call exactly 1000 ms after the last accepted one is
        // also dropped. For example, a call at 5000 ms after one at 4500 ms returns without
        // showing the dialog.
        if (System.currentTimeMillis() - clickItemTime <= 1000) {
            return;
        }
        clickItemTime = System.currentTimeMillis();
        if (appointmentBookPresenter == null) {
            appointmentBookPresenter = new AppointmentBookPresenter();
        }
        showProgressDialog(getString(R.string.loading));
        if (hvs != null) {
            hvs.smoothScrollTo(0, 0);
        }
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("studentId", UserInfoUtil.getUserInfo(getContext()).getUid());
        // The request carries the student's uid and the device's raw time zone offset string from
        // AppDateUtil.
        stringMap.put("timeZoneStr", AppDateUtil.getDefaultTimeZoneRawOffset());
        appointmentBookPresenter.getTempclass(stringMap, new IBaseView<AppointmentBean>() {
            @Override
            public void succeed(AppointmentBean bean) {
                // The static appointmentBean is replaced before the null check, so a null reply
                // also clears it. coverButton's null branch then triggers another load.
                appointmentBean = bean;
                MsgCode = "";
                if (appointmentBean == null) {
                    cancelProgressDialog();
                    return;
                }
                // When getCanTempClass is "0", the tabs, the frame and g2 are hidden and g1 shows
                // an image, message and button text chosen by errorMsg. Any other value, null
                // included, takes the grid path.
                if ("0".equals(bean.getCanTempClass())) {
                    sTime.setVisibility(View.GONE);
                    sTeacher.setVisibility(View.GONE);
                    l1.setVisibility(View.GONE);
                    l2.setVisibility(View.GONE);
                    g2.setVisibility(View.GONE);
                    fragment.setVisibility(View.GONE);
                    cancelProgressDialog();
                    g1.setVisibility(View.VISIBLE);
                    // Code "0" and "3" get the Refresh2 label, "2" gets the contact-advisor label
                    // and "1" a fixed booking label. An unmatched code, or a null errorMsg or
                    // code, leaves g1's previous contents. MsgCode stays "", so a tap is handled
                    // by onClick's second switch.
                    if (bean.getErrorMsg() != null && bean.getErrorMsg().getCode() != null) {
                        switch (bean.getErrorMsg().getCode()) {
                            case "0":
                                coverImg.setImageResource(R.mipmap.pic_not_data);
                                coverName.setText(bean.getErrorMsg().getMsg());
                                coverButton.setText(getString(R.string.Refresh2));
                                break;
                            case "3":
                                switch (bean.getErrorMsg().getUserStatus()) {
                                    case 104:
                                        coverImg.setImageResource(R.mipmap.ic_wbdyklx);
                                        break;
                                    case 105:
                                        coverImg.setImageResource(R.mipmap.ic_wbdyklx);
                                        break;
                                }
                                coverImg.setImageResource(R.mipmap.pic_not_data);
                                coverName.setText(bean.getErrorMsg().getMsg());
                                coverButton.setText(getString(R.string.Refresh2));
                                break;
                            case "2":
                                // Statuses 1 and 2 show ic_money, 3 and 4 show ic_sykcbz, and 104
                                // and 105 show ic_wbdyklx. Any other status keeps whatever image
                                // was set before.
                                switch (bean.getErrorMsg().getUserStatus()) {
                                    case 1:
                                        coverImg.setImageResource(R.mipmap.ic_money);
                                        break;
                                    case 2:
                                        coverImg.setImageResource(R.mipmap.ic_money);
                                        break;
                                    case 3:
                                        coverImg.setImageResource(R.mipmap.ic_sykcbz);
                                        break;
                                    case 4:
                                        coverImg.setImageResource(R.mipmap.ic_sykcbz);
                                        break;
                                    case 104:
                                        coverImg.setImageResource(R.mipmap.ic_wbdyklx);
                                        break;
                                    case 105:
                                        coverImg.setImageResource(R.mipmap.ic_wbdyklx);
                                        break;
                                }
                                coverName.setText(bean.getErrorMsg().getMsg());
                                coverButton.setText(getString(R.string.contact_learning_advisor));
                                break;
                            case "1":
                                switch (bean.getErrorMsg().getUserStatus()) {
                                    case 1:
                                        coverImg.setImageResource(R.mipmap.ic_money);
                                        break;
                                    case 2:
                                        coverImg.setImageResource(R.mipmap.ic_money);
                                        break;
                                    case 3:
                                        coverImg.setImageResource(R.mipmap.ic_sykcbz);
                                        break;
                                    case 4:
                                        coverImg.setImageResource(R.mipmap.ic_sykcbz);
                                        break;
                                }
                                coverName.setText(bean.getErrorMsg().getMsg());
                                coverButton.setText("我要预约");
                                break;
                        }
                    }


                } else {
                    // The first class type with isDefault 1 becomes the static classTypeBean. If
                    // none is flagged, or the list is null or empty, the previous classTypeBean is
                    // kept.
                    sTime.setVisibility(View.VISIBLE);
                    sTeacher.setVisibility(View.VISIBLE);
                    l1.setVisibility(View.VISIBLE);
                    if (appointmentBean.getClassType() == null || appointmentBean.getClassType().size() <= 0) {
                    } else {
                        for (int i = 0; i < appointmentBean.getClassType().size(); i++) {
                            if (appointmentBean.getClassType().get(i).getIsDefault() == 1) {
                                classTypeBean = appointmentBean.getClassType().get(i);
                                AppointmentBook2Fragment.setClassType(classTypeBean);
                                break;
                            }
                        }
                    }
                    STime(bean);
                    g1.setVisibility(View.GONE);
                    g2.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void error(String error) {
                cancelProgressDialog();
                MsgCode = "0";
                g1.setVisibility(View.VISIBLE);
                coverImg.setImageResource(R.mipmap.pic_not_data);
                coverName.setText(getString(R.string.Page_found_try_again));
                coverButton.setText(getString(R.string.Refresh2));
            }
        });
    }

    /**
     * Switches to the time tab and fills the day strip and grid from the given bean. It then
     * clears the selection and posts message 1 after 800 ms to close the dialog and scroll. Each
     * inner list of getTimeList must be non-empty, because its first element is read.
     */
    public void STime(AppointmentBean appointmentBean) {
        l1.setVisibility(View.VISIBLE);
        l2.setVisibility(View.GONE);
        sTime.setTextColor(getBaseActivity().getResources().getColor(R.color.yred));
        sTeacher.setTextColor(getBaseActivity().getResources().getColor(R.color.yblack));
        fragment.setVisibility(View.GONE);
        this.classTypeBeanList = appointmentBean.getClassType();
        if (classTypeBeanList != null && classTypeBeanList.size() >= 1) {
            // The drop-down arrow appears only when there is at least one class type to choose
            // from; otherwise the compound drawables are removed.
            AppViewUtil.setTextViewDrawable(mContext.getApplicationContext(), choiceTiem, R.mipmap.ic_drop_down3x, 2);
        } else {
            choiceTiem.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        // Finds the first default class type and, inside it, the first default time. Their
        // instrument name and class time name are joined with no separator for choiceTiem and
        // saved to the params. With no default time, the label and params keep their previous
        // values.
        if (classTypeBeanList != null) {
            for (int i = 0; i < classTypeBeanList.size(); i++) {
                if (classTypeBeanList.get(i).getIsDefault() == 1) {
                    classTypeBean = classTypeBeanList.get(i);

                    for (int j = 0; j < classTypeBeanList.get(i).getTimes().size(); j++) {
                        if (classTypeBeanList.get(i).getTimes().get(j).getIsDefault() == 1) {
                            choiceTiem.setText(classTypeBeanList.get(i).getInstrumentName() + classTypeBeanList.get(i).getTimes().get(j).getClassTimeName());
                            AppConfigFileImpl.saveParams(UIApplication.getInstance(), "appointment_name", classTypeBeanList.get(i).getInstrumentName());
                            AppConfigFileImpl.saveParams(UIApplication.getInstance(), "appointment_type", classTypeBeanList.get(i).getTimes().get(j).getClassTimeType() + "");
                            break;
                        }
                    }
                    break;
                }
            }
        }
        // Each inner list of getTimeList is one day. Its first entry supplies the weekday and day
        // text, so the strip gets exactly one entry per inner list.
        dayModels.clear();
        if (appointmentBean.getTimeList() != null) {
            for (int i = 0; i < appointmentBean.getTimeList().size(); i++) {
                DayListBean dayModel = new DayListBean();
                dayModel.setDayForWeek(appointmentBean.getTimeList().get(i).get(0).getDayForWeek());
                dayModel.setDayStr(appointmentBean.getTimeList().get(i).get(0).getDayStr());
                dayModels.add(dayModel);
            }
        }
        sDayAdapter.clear();
        sDayAdapter.addAll(dayModels);

        // Resets every piece of selection state: both lists, the adapter's select count and sNum.
        // isRefresh is set to true so that message 1 performs its scroll.
        timeBeans.clear();
        arrayList.clear();
        isRefresh = true;
        sTimeHAdapter.select = 0;
        sNum.setText("0");
        try {
            if (sTimeHAdapter.getCount() > 0) {
                // Same holder clearing as in the wheel dialog callback. An exception ends the loop
                // early and is only printed.
                for (int i = 0; i < 14; i++) {
                    View view = timeRecyclerView.getLayoutManager().getChildAt(i);
                    STimeH2Adapter.ViewHolder holder = (STimeH2Adapter.ViewHolder) timeRecyclerView.getChildViewHolder(view);
                    holder.itemDate.clear();
                    holder.map.clear();
                    holder.itemDateY.clear();
                    holder.mapY.clear();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        sTimeHAdapter.clear();
        sTimeHAdapter.addAll(appointmentBean.getTimeList());
        sTimeHAdapter.notifyDataSetChanged();
        // Message 1 reads the height of hvs's first child, so it runs 800 ms later rather than
        // immediately.
        handler.sendEmptyMessageDelayed(1, 800);
    }

    /**
     * Returns to the time tab without a network call. It closes the teacher popup if one exists,
     * shows the loading dialog and, 100 ms later, message 2 rebuilds the grid from the stored
     * appointmentBean, which must be non-null by then.
     */
    public void STimeNo() {
        g2.setVisibility(View.VISIBLE);
        l1.setVisibility(View.VISIBLE);
        l2.setVisibility(View.GONE);
        sTime.setTextColor(getResources().getColor(R.color.yred));
        sTeacher.setTextColor(getResources().getColor(R.color.yblack));
        fragment.setVisibility(View.GONE);
        showProgressDialog(getString(R.string.loading));
        if (sTeacherFragment != null) {
            sTeacherFragment.dissmissPop();
        }
        handler.sendEmptyMessageDelayed(2, 100);

    }

    /**
     * Created on the first STeacher call and reused afterwards. It stays null until then, which is
     * why STimeNo and the network handler check it before calling dissmissPop.
     */
    STeacherFragment sTeacherFragment;

    /**
     * Switches to the teacher tab and shows STeacherFragment inside R.id.fragment, using the
     * activity's support FragmentManager. The error listener is set again on each call, replacing
     * the previous one.
     */
    public void STeacher() {
        l1.setVisibility(View.GONE);
        l2.setVisibility(View.VISIBLE);
        sTime.setTextColor(getResources().getColor(R.color.yblack));
        sTeacher.setTextColor(getResources().getColor(R.color.yred));
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        hideAllFragment(fragmentTransaction);
        if (sTeacherFragment == null) {
            sTeacherFragment = STeacherFragment.newInstance();
            // The fragment is added only once; later calls just show it again within the new
            // transaction.
            fragmentTransaction.add(R.id.fragment, sTeacherFragment);
        }
        commitShowFragment(fragmentTransaction, sTeacherFragment);
        // The reported code, message and status are written into appointmentBean's errorMsg, so
        // that bean and its errorMsg must be non-null when the fragment reports. MsgCode is set so
        // the next coverButton tap takes onClick's first switch.
        sTeacherFragment.setOnErrorMsgLisener(new STeacherFragment.OnErrorMsgLisener() {
            @Override
            public void getErrorMsg(String code, String msg, int userStatus) {
                appointmentBean.getErrorMsg().setCode(code);
                appointmentBean.getErrorMsg().setMsg(msg);
                appointmentBean.getErrorMsg().setUserStatus(userStatus);

                MsgCode = code;
                sTime.setVisibility(View.GONE);
                sTeacher.setVisibility(View.GONE);
                l1.setVisibility(View.GONE);
                l2.setVisibility(View.GONE);
                g2.setVisibility(View.GONE);
                fragment.setVisibility(View.GONE);
                cancelProgressDialog();
                g1.setVisibility(View.VISIBLE);
                // Statuses 101, 104, 105 and 106 show ic_wbdyklx; 100 and every other status show
                // pic_not_data.
                if (userStatus == 100) {
                    coverImg.setImageResource(R.mipmap.pic_not_data);
                } else if (userStatus == 101) {
                    coverImg.setImageResource(R.mipmap.ic_wbdyklx);
                } else if (userStatus == 104) {
                    coverImg.setImageResource(R.mipmap.ic_wbdyklx);
                } else if (userStatus == 105) {
                    coverImg.setImageResource(R.mipmap.ic_wbdyklx);
                } else if (userStatus == 106) {
                    coverImg.setImageResource(R.mipmap.ic_wbdyklx);
                } else {
                    coverImg.setImageResource(R.mipmap.pic_not_data);
                }
                // Only codes "3" and "2" set the message and button text. Any other code keeps
                // g1's previous text.
                switch (code) {
                    case "3":
                        coverName.setText(msg);
                        coverButton.setText(getString(R.string.Refresh2));
                        break;
                    case "2":
                        coverName.setText(msg);
                        coverButton.setText(getString(R.string.contact_learning_advisor));
                        break;
                }

            }
        });
    }

    /**
     * 将Fragment进行隐藏并保存状态不销毁
     *
     * @param fragmentTransaction
     * @param fragment
     */
    private void hideFragment(FragmentTransaction fragmentTransaction, Fragment fragment) {
        // Guards the first hideAllFragment call, which runs before sTeacherFragment has been
        // created.
        if (null != fragment) {
            fragmentTransaction.hide(fragment);
        }
    }

    /**
     * 将所有的Fragment都置为隐藏状态，节后续的显示操作
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    public void hideAllFragment(FragmentTransaction transaction) {
        hideFragment(transaction, sTeacherFragment);
    }

    /**
     * 显示一个fragment并提交事务
     *
     * @param fragmentTransaction 用于对Fragment执行操作的事务
     * @param targetFragment      需要显示的Fragment
     */
    public void commitShowFragment(FragmentTransaction fragmentTransaction, Fragment targetFragment) {
        // commitAllowingStateLoss commits even after the activity has saved its state instead of
        // throwing; such a change can be lost if the activity is later restored.
        fragmentTransaction.show(targetFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * OK is re-enabled whenever the fragment becomes visible again, because a successful check
     * leaves it disabled.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            OK.setEnabled(true);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.OK:
                // At least one selected class is required before a check is sent.
                if (arrayList.size() == 0) {
                    mContext.showDialogToast("请至少选择一节课");
                    return;
                }

                // Blocks a second submit while the check is running. The error callbacks re-enable
                // OK; the success path leaves it disabled until onResume or onHiddenChanged.
                OK.setEnabled(false);

                // Each getDateTimeStr is parsed as a long and the values are sorted in ascending
                // order. For example, selections made in the order 300, 100 become "100,300". The
                // one-item branch produces the same string the loop would. A non-numeric value
                // throws NumberFormatException here.
                List<Long> integers = new ArrayList<>();
                for (int i = 0; i < arrayList.size(); i++) {
                    integers.add(Long.parseLong(arrayList.get(i).getDateTimeStr()));
                }
                Collections.sort(integers);
                if (integers.size() > 1) {
                    String s = integers.get(0) + "";
                    for (int i = 1; i < integers.size(); i++) {
                        s += "," + integers.get(i);
                    }
                    checkTime(s);
                } else if (integers.size() == 1) {
                    checkTime(integers.get(0) + "");
                }
                break;
            case R.id.choiceTiem:
                // Taps are ignored while there are no class types to choose from.
                if (classTypeBeanList == null || (classTypeBeanList.size() < 1)) {
                    return;
                } else {
                    if (isReplacing) {//很重要，判断重复点击
                        return;
                    }
                    isReplacing = true;
                    mHandler.postDelayed(new Runnable() {//0.5秒后才能可以继续点击
                        @Override
                        public void run() {
                            isReplacing = false;
                        }
                    }, 500);
                    try {
                        Bundle bundle = new Bundle();
                        // The dialog receives the list in a Bundle and toggles: it is dismissed if
                        // already added, otherwise shown through the activity's framework
                        // FragmentManager. Any exception in this sequence is caught and printed.
                        bundle.putParcelableArrayList("classTypeBeanList", classTypeBeanList);
                        wheel2Dialog.setArguments(bundle);
                        if (wheel2Dialog.isAdded()) {
                            wheel2Dialog.dismissDialog();
                        } else {
                            wheel2Dialog.show(getActivity().getFragmentManager(), "wheel2Dialog");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.coverButton:
                try {
                    // With no loaded bean, any tap simply retries the load.
                    if (appointmentBean == null) {
                        reloadData();
                        return;
                    }
                    //点击预约重新请求
                    if (!TextUtils.isEmpty(MsgCode)) {
                        switch (MsgCode) {
                            case "0":
                                reloadData();
                                break;
                            case "1":
                                break;
                            case "3":
                                sTime.setVisibility(View.VISIBLE);
                                sTeacher.setVisibility(View.VISIBLE);
                                l1.setVisibility(View.VISIBLE);
                                cancelProgressDialog();
                                g1.setVisibility(View.GONE);
                                // Emptying the saved name and type makes message 2 and checkTime
                                // fall back to the class type's default time on their next run.
                                AppConfigFileImpl.saveParams(UIApplication.getInstance(), "appointment_name", "");
                                AppConfigFileImpl.saveParams(UIApplication.getInstance(), "appointment_type", "");
                                fragment.setVisibility(View.VISIBLE);
                                STeacher();
                                break;
                            case "2":
                                // entranceArea labels: statuses 101 and 103 send "已付费用户", 104
                                // sends "未绑定课程乐器" and every other status sends "其他". Status 102
                                // goes to isShowPreferencesDialog instead.
                                if (appointmentBean.getErrorMsg().getUserStatus() == 101) {
                                    ContactCustomerService("已付费用户");
                                } else if (appointmentBean.getErrorMsg().getUserStatus() == 102) {
                                    isShowPreferencesDialog();
                                } else if (appointmentBean.getErrorMsg().getUserStatus() == 103) {
                                    ContactCustomerService("已付费用户");
                                } else if (appointmentBean.getErrorMsg().getUserStatus() == 104) {
                                    ContactCustomerService("未绑定课程乐器");
                                } else {
                                    ContactCustomerService("其他");
                                }
                                break;
                        }
                        MsgCode = "";
                        return;
                    }

                    // noWifi is 1 after activityNoNewWork received "no", so the tap acts as a
                    // retry.
                    if (noWifi == 1) {
                        reloadData();
                        return;
                    }
                    // The current button label is recorded as the tracking event name.
                    SensorsDataUtil.track(coverButton.getText().toString(), this, "预约课程");
                    // Second branch, driven by the errorMsg code from the last load. A null
                    // errorMsg or code throws, the surrounding catch swallows it, and the tap then
                    // has no effect.
                    switch (appointmentBean.getErrorMsg().getCode()) {
                        case "2":
                            if (appointmentBean.getErrorMsg().getUserStatus() == 101) {
                                ContactCustomerService("已付费用户");
                            } else if (appointmentBean.getErrorMsg().getUserStatus() == 102) {
                                isShowPreferencesDialog();
                            } else if (appointmentBean.getErrorMsg().getUserStatus() == 103) {
                                ContactCustomerService("已付费用户");
                            } else if (appointmentBean.getErrorMsg().getUserStatus() == 104) {
                                ContactCustomerService("未绑定课程乐器");
                            } else {
                                ContactCustomerService("其他");
                            }

                            break;
                        case "1":
                            break;
                        // Unlike the first branch, code "3" here reloads rather than opening the
                        // teacher tab.
                        case "3":
                            reloadData();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.sTime:
                STimeNo();
                break;
            case R.id.sTeacher:
                // The frame is made visible before STeacher shows the fragment inside it.
                fragment.setVisibility(View.VISIBLE);
                STeacher();
                break;
            default:
                break;
        }
    }

    /**
     * Records a "customService" tracking event with entranceArea, sends device info and posts
     * false under the "homeNewMsg" tag. It then opens the chat screen only when the user's uuid is
     * non-empty (uuid here, not uid); otherwise it shows a toast.
     */
    public void ContactCustomerService(String entranceArea) {
        try {
            JSONObject customServiceParams = new JSONObject();
            customServiceParams.put("entranceArea", entranceArea);
            SensorsDataUtil.track("customService", customServiceParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UserModel.getInstance().sendDeviceInfo(false);
        EventBus.getDefault().post(false, "homeNewMsg");
        UserBean bean = UserInfoUtil.getUserInfo(getContext());
        String uid = bean != null ? bean.getUuid() : "";
        if (TextUtils.isEmpty(uid)) {
            Toast.makeText(getActivity(), "获取聊天信息失败,请重启应用或联系客服", Toast.LENGTH_SHORT).show();
        } else {
            ActivityLauncher.activityLauncher(getActivity(), ListViewChatActivity.class);
        }
    }

    /**
     * Queries the server only when the user exists, getIsUserPrefer is 1 and the saved
     * "preferStatus" is 1. Status "1" shows a non-cancelable PreferencesDialog; any other status
     * contacts service and also opens the chat list. A failed query, or unmet conditions, open the
     * chat list directly.
     */
    private void isShowPreferencesDialog() {
        UserBean userBean = UserInfoUtil.getUserInfo(getContext());
        if (userBean != null && userBean.getIsUserPrefer() == 1 && AppConfigFileImpl.getIntParams(mContext, "preferStatus") == 1) {
            StudentModel.getInstance().getPreferenceStatus(new DataResponseCallback<PreferenceStatusBean>() {
                @Override
                public void onResponseSuccess(PreferenceStatusBean data) {
                    if ("1".equals(data.getStatus())) {
                        PreferencesDialog dialog = new PreferencesDialog(getContext(), R.style.transparencyDialog, 1);
                        dialog.setCancelable(false);
                        dialog.show();
                    } else {
                        ContactCustomerService("已付费用户");
                        ChatModel.getInstance().goChatList(mContext);
                    }
                }

                @Override
                public void onResponseFail(String msg) {
                    ChatModel.getInstance().goChatList(mContext);
                }
            });
        } else {
            ChatModel.getInstance().goChatList(mContext);
        }

    }

    /**
     * EventBus events tagged "appointment_confirm" reload the data; the 1000 ms guard in
     * reloadData still applies.
     */
    @Subscriber(tag = "appointment_confirm")
    public void finishThis(String str) {
        //重新刷新
        reloadData();
    }

    /**
     * Writes the shared static class type, which checkTime and message 2 read.
     */
    public static void setClassType(ClassTypeBean classType) {
        AppointmentBook2Fragment.classTypeBean = classType;
    }

    public static ClassTypeBean getClassTypeBean() {
        return classTypeBean;
    }

    public static AppointmentBean getAppointmentBean() {
        return appointmentBean;
    }

    /**
     * Removes pending work from both handlers, so delayed messages and the isReplacing reset do
     * not touch views after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Mirrors horizontal drags of the day strip onto hvs. A scroll state other than 0
     * (SCROLL_STATE_IDLE) means the user is dragging or flinging, so isScoll is set and hvs moves
     * by dx. The scrollBy call made from hvs's listener leaves the strip idle, so that movement is
     * not echoed back.
     */
    private void syncScroll(RecyclerView mTopRecyclerview, final HVScrollView hvScrollView) {
        mTopRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView.getScrollState() != 0) {
                    isScoll = true;
                    hvScrollView.scrollBy(dx, 0);
                } else {
                    isScoll = false;
                }
            }
        });
    }

    /**
     * Resolves the class time before sending the check. A saved appointment_type is parsed and
     * matched against classTypeBean's times to find the name; otherwise the first time with
     * isDefault 1 is used. If nothing matches, classTimeName, and in the default path
     * classTimeType too, keep their previous values.
     */
    private void checkTime(String str) {
        showProgressDialog(getString(R.string.uploading));
        instrumentType = classTypeBean.getInstrumentType() + "";
        if (!TextUtils.isEmpty(AppConfigFileImpl.getStringParams(UIApplication.getInstance(), "appointment_type"))) {
            // Parsing and re-formatting normalises the saved text; for example "03" becomes "3".
            // Non-numeric text throws NumberFormatException.
            classTimeType = Integer.parseInt(AppConfigFileImpl.getStringParams(UIApplication.getInstance(), "appointment_type")) + "";
            for (int i = 0; i < classTypeBean.getTimes().size(); i++) {
                if (classTypeBean.getTimes().get(i).getClassTimeType() == Integer.parseInt(classTimeType)) {
                    classTimeType = classTypeBean.getTimes().get(i).getClassTimeType() + "";
                    classTimeName = classTypeBean.getTimes().get(i).getClassTimeName();
                    break;
                }
            }
        } else {
            for (int i = 0; i < classTypeBean.getTimes().size(); i++) {
                if (classTypeBean.getTimes().get(i).getIsDefault() == 1) {
                    classTimeType = classTypeBean.getTimes().get(i).getClassTimeType() + "";
                    classTimeName = classTypeBean.getTimes().get(i).getClassTimeName();
                    break;
                }
            }
        }

        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("studentId", UserInfoUtil.getUserInfo(getContext()).getUid());
        stringMap.put("instrumentType", instrumentType);
        stringMap.put("classTimeType", classTimeType);
        stringMap.put("beginTime", str);
        // The request sends studentId, instrumentType, classTimeType, the comma-joined beginTime
        // and a fixed fromType of "1".
        stringMap.put("fromType", "1");
        sTimePresenter.checkTime(stringMap, new IBase2View<TeacherConfirmBean>() {
            @Override
            public void succeed(TeacherConfirmBean teacherConfirmBean) {
                // On success, timeBeans is rebuilt from arrayList in selection order, unlike the
                // sorted beginTime string. Both are passed in the Bundle to ChooseTeacherActivity.
                // OK stays disabled.
                Bundle b = new Bundle();
                timeBeans.clear();
                appointmentClassDetailsBean.setInstrumentType(instrumentType);
                appointmentClassDetailsBean.setClassTimeType(classTimeType);
                for (int i = 0; i < arrayList.size(); i++) {
                    timeBeans.add(Long.parseLong(arrayList.get(i).getDateTimeStr()));
                }
                cancelProgressDialog();
                appointmentClassDetailsBean.setTimeStamp(timeBeans);
                appointmentClassDetailsBean.setInstrumentName(classTypeBean.getInstrumentName());
                appointmentClassDetailsBean.setClassTimeName(classTimeName);
                appointmentClassDetailsBean.setClassTimeType(classTimeType + "");
                b.putSerializable("appointmentClassDetailsBean", appointmentClassDetailsBean);
                b.putString("beginTime", str);
                //进入老师列表
                mContext.launcher(ChooseTeacherActivity.class, b);
            }

            @Override
            public void error(String error) {
                cancelProgressDialog();
                mContext.showDialogToast(error);
                OK.setEnabled(true);
            }

            @Override
            public void error(int code, String error) {
                cancelProgressDialog();
                OK.setEnabled(true);
                switch (code) {
                    case 1300:
                    case 1301:
                    case 1302:
                    case 1305:
                    case 1306:
                        mContext.showDialogToast(error);
                        break;
                    case 1307:
                        // For 1307, the cancel button reloads and the confirm button contacts
                        // service, using the error text as entranceArea.
                        showDialog(error, "", getString(R.string.cancel), getString(R.string.contact_learning_advisor), new IDialogTwoView() {
                            @Override
                            public void cancel() {
                                reloadData();
                            }

                            @Override
                            public void onSure() {
                                ContactCustomerService(error);
                            }
                        });
                        break;
                    case 1308:
                        // For 1308, the cancel label is empty and the done button reloads.
                        showDialog(error, "", "", getString(R.string.done), new IDialogTwoView() {
                            @Override
                            public void cancel() {

                            }

                            @Override
                            public void onSure() {
                                reloadData();
                            }
                        });
                        break;
                    case 1309:
                        // For 1309, the cancel button labelled "重新预约" only closes the dialog, and
                        // the confirm button contacts service.
                        showDialog(error, "", "重新预约", getString(R.string.contact_learning_advisor), new IDialogTwoView() {
                            @Override
                            public void cancel() {

                            }

                            @Override
                            public void onSure() {
                                ContactCustomerService(error);
                            }
                        });
                        break;
                    default:
                        mContext.showDialogToast(error);
                        break;
                }
            }
        });
    }

    /**
     * Builds a YKDialog with the given texts and callbacks. Any exception from show() is ignored,
     * so in that case no dialog appears.
     */
    public void showDialog(String message, String title, String cancel, String confirm, IDialogTwoView iDialogTwoView) {
        YKDialog dialog = new YKDialog.Builder(getContext()).show(message, title, cancel, confirm, iDialogTwoView).create();
        try {
            dialog.show();
        } catch (Exception e) {
        }

    }

    /**
     * The selected cells, in tap order. Its size is what sNum shows and what the adapter's select
     * field holds, and OK refuses to submit while it is empty.
     */
    private ArrayList<AppointmentBean.TimeListBean> arrayList;
    /**
     * Message 1 is posted by STime after 800 ms, message 2 by STimeNo after 100 ms, and message 3
     * by message 2 after 800 ms. Returning false also lets the Handler's own handleMessage run.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    cancelProgressDialog();
                    if (isRefresh) {
                        // First scrolls up by the full height of hvs's child to reach the top,
                        // then down by 9.5 slices of one twenty-fourth of that height. For a 2400
                        // px child, i is 100 and the downward scroll is 950 px; integer division
                        // drops any remainder.
                        hvs.scrollBy(0, -hvs.getChildAt(0).getHeight());
                        int i = hvs.getChildAt(0).getHeight() / 24;
                        hvs.scrollBy(0, i * 9 + i / 2);
                        isRefresh = false;
                    }

                    break;
                case 2:

                    // Rebuilds the grid from the stored appointmentBean without a request.
                    // isRefresh is set to false, so message 1's scroll does not repeat.
                    timeBeans.clear();
                    arrayList.clear();
                    isRefresh = false;
                    sTimeHAdapter.select = 0;
                    try {
                        if (sTimeHAdapter.getCount() > 0) {
                            for (int i = 0; i < 14; i++) {
                                View view = timeRecyclerView.getLayoutManager().getChildAt(i);
                                STimeH2Adapter.ViewHolder holder = (STimeH2Adapter.ViewHolder) timeRecyclerView.getChildViewHolder(view);
                                holder.itemDate.clear();
                                holder.map.clear();
                                holder.itemDateY.clear();
                                holder.mapY.clear();
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    sTimeHAdapter.clear();
                    sTimeHAdapter.addAll(appointmentBean.getTimeList());
                    sNum.setText("0");
                    // With a saved type, the label comes from the shared class type's time with
                    // that type; if none matches, the label is left unchanged.
                    if (!TextUtils.isEmpty(AppConfigFileImpl.getStringParams(UIApplication.getInstance(), "appointment_type"))) {
                        String name = AppointmentBook2Fragment.getClassTypeBean().getInstrumentName();
                        int type = Integer.parseInt(AppConfigFileImpl.getStringParams(UIApplication.getInstance(), "appointment_type"));
                        for (int i = 0; i < AppointmentBook2Fragment.getClassTypeBean().getTimes().size(); i++) {
                            if (AppointmentBook2Fragment.getClassTypeBean().getTimes().get(i).getClassTimeType() == type) {
                                choiceTiem.setText(String.format("%s%s", name, AppointmentBook2Fragment.getClassTypeBean().getTimes().get(i).getClassTimeName()));
                                break;
                            }
                        }
                    } else {
                        //默认
                        AppConfigFileImpl.saveParams(UIApplication.getInstance(), "appointment_name", AppointmentBook2Fragment.getClassTypeBean().getInstrumentName());
                        AppConfigFileImpl.saveParams(UIApplication.getInstance(), "appointment_type", AppointmentBook2Fragment.getClassTypeBean().getTimes().get(0).getClassTimeType() + "");
                        choiceTiem.setText(classTypeBean.getInstrumentName() + classTypeBean.getTimes().get(0).getClassTimeName());
                        for (int i = 0; i < AppointmentBook2Fragment.getClassTypeBean().getTimes().size(); i++) {
                            if (AppointmentBook2Fragment.getClassTypeBean().getTimes().get(i).getIsDefault() == 1) {
                                AppConfigFileImpl.saveParams(UIApplication.getInstance(), "appointment_type", AppointmentBook2Fragment.getClassTypeBean().getTimes().get(i).getClassTimeType() + "");
                                choiceTiem.setText(classTypeBean.getInstrumentName() + classTypeBean.getTimes().get(i).getClassTimeName());
                                break;
                            }
                        }
                    }
                    // Message 3 closes the progress dialog that STimeNo opened, 800 ms after the
                    // grid was rebuilt.
                    handler.sendEmptyMessageDelayed(3, 800);
                    break;
                case 3:
                    cancelProgressDialog();
                    break;
            }
            return false;
        }
    });

    /**
     * Jumps the given list to its first item without animation.
     */
    public static void MoveToPosition(RecyclerView mRecyclerView) {
        mRecyclerView.scrollToPosition(0);
    }

    /**
     * EventBus events tagged "noNetWork" with "no" show g1 with a retry message, set noWifi to 1,
     * close the teacher popup and hide the rest of the screen. Any other string sets noWifi to 0
     * and reloads if the user has a uid.
     */
    @Subscriber(tag = "noNetWork")
    public void activityNoNewWork(String noNetWork) {
        if (noNetWork.equals("no")) {
            g1.setVisibility(View.VISIBLE);
            coverImg.setImageResource(R.mipmap.pic_not_data);
            coverName.setText(getString(R.string.Page_found_try_again));
            coverButton.setText(getString(R.string.Refresh2));
            noWifi = 1;
            if (sTeacherFragment != null) {
                sTeacherFragment.dissmissPop();
            }
            sTime.setVisibility(View.GONE);
            sTeacher.setVisibility(View.GONE);
            l1.setVisibility(View.GONE);
            l2.setVisibility(View.GONE);
            g2.setVisibility(View.GONE);
            fragment.setVisibility(View.GONE);
        } else {
            noWifi = 0;
            if (!TextUtils.isEmpty(UserInfoUtil.getUserInfo(mContext).getUid())) {
                reloadData();
            }
        }
    }

    /**
     * Any request code returning resultCode 2018 triggers a reload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2018) {
            reloadData();
        }

    }
}
