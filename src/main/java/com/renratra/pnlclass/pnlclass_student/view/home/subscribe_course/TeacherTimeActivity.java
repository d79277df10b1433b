/*
 * Shows one teacher's bookable lesson slots as a horizontally scrolling grid of days and times,
 * lets the student pick slots and a course/duration type, follow or unfollow the teacher, and
 * submit the picks for a server check before the confirmation screen opens. initView must run
 * before the other hooks, since they use the views, presenters and dialog it creates.
 * initEventData fills the header from the AppointmentClassDetailsBean in the launch intent, and
 * bindEvent wires the listeners. loadData fetches the schedule and rebuilds both adapters, and
 * slot taps collect into arrayList. The OK button sends the sorted timestamps through checkTime
 * and, on status 0, launches ConfirmAppointmentActivity. The details bean and the saved
 * "appointment_name"/"appointment_type" config values are shared state that several of these paths
 * rewrite.
 */
package com.renratra.pnlclass.pnlclass_student.view.home.subscribe_course;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.AppointmentBean;
import com.renratra.pnlclass.pnlclass_student.bean.AppointmentClassDetailsBean;
import com.renratra.pnlclass.pnlclass_student.bean.ClassTypeBean;
import com.renratra.pnlclass.pnlclass_student.bean.ConcernedTeacherInfoBean;
import com.renratra.pnlclass.pnlclass_student.bean.DayListBean;
import com.renratra.pnlclass.pnlclass_student.bean.ErrorDeployBean;
import com.renratra.pnlclass.pnlclass_student.bean.LabelsBean;
import com.renratra.pnlclass.pnlclass_student.bean.TeacherConfirmBean;
import com.renratra.pnlclass.pnlclass_student.model.ChatModel;
import com.renratra.pnlclass.pnlclass_student.model.TeacherTimeModel;
import com.renratra.pnlclass.pnlclass_student.model.imodel.IBaseModel;
import com.renratra.pnlclass.pnlclass_student.other.adapter.SDayAdapter;
import com.renratra.pnlclass.pnlclass_student.other.adapter.STimeH2Adapter;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.AppStrUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.AppViewUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.KeyWordUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFileImpl;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.sensors.SensorsDataUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.DensityUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.My2SpaceItemDecoration;
import com.renratra.pnlclass.pnlclass_student.other.widget.MySpaceItemDecoration;
import com.renratra.pnlclass.pnlclass_student.other.widget.TagsLayout;
import com.renratra.pnlclass.pnlclass_student.other.widget.Wheel2Dialog;
import com.renratra.pnlclass.pnlclass_student.other.widget.YKDialog;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.TeacherClassDialog;
import com.renratra.pnlclass.pnlclass_student.other.widget.imageview.circleimageview.CircleImageView;
import com.renratra.pnlclass.pnlclass_student.other.widget.titlebar.IButtonClickListener;
import com.renratra.pnlclass.pnlclass_student.other.widget.titlebar.TitleBar;
import com.renratra.pnlclass.pnlclass_student.presenter.FollowTeacherPresenter;
import com.renratra.pnlclass.pnlclass_student.presenter.TeacherTimePresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.BaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IBase2View;
import com.renratra.pnlclass.pnlclass_student.view.iview.IBaseView;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * @Description: 时间表
 */
public class TeacherTimeActivity extends AppBaseActivity implements View.OnClickListener {

    private TextView teacherName;
    /**
     * OK is the submit button, sNum shows how many slots are currently picked, and sTitle carries
     * the underlined customer-service link set up in bindEvent.
     */
    private TextView OK, sNum, sTitle;
    private TitleBar titleBar;
    private CircleImageView headCiv;
    private ImageView onUpIv;
    private RecyclerView dayRecyclerView;
    private RecyclerView timeRecyclerView;
    /**
     * Shows the chosen course name plus duration name, and opens or closes the wheel dialog when
     * tapped.
     */
    private TextView choiceTiem;

    /**
     * Replaced on every successful load; its public select field is kept equal to the number of
     * picked slots.
     */
    private STimeH2Adapter adapter;//时间段适配器
    /**
     * One entry per day, built from the first slot of each inner day list in the response.
     */
    private List<DayListBean> dayModels;//周
    /**
     * Last successful schedule response; the wheel dialog's reload refills the grid from its time
     * list instead of requesting the schedule again.
     */
    private AppointmentBean appointmentBean;//老师时间表信息
    /**
     * Copy of the outer day list handed to STimeH2Adapter; the inner lists are the response's own
     * objects.
     */
    private List<List<AppointmentBean.TimeListBean>> timeList;//老师时间表数据

    private TeacherTimePresenter teacherTimePresenter;
    private TextView teacherTypeTv, teacherRate, promotionRate;

    /**
     * Panel that covers the grid when the response says the teacher cannot take this kind of
     * booking.
     */
    private ConstraintLayout errorMsg;//老师不可约课时布局
    private TextView errorMsgTv, errorMsgBtn;
    private ImageView errorMsgIv;
    private LinearLayout teacherRatell;
    private TagsLayout teacherTags;//标签

    //确认约课信息
    private AppointmentClassDetailsBean appointmentClassDetailsBean;
    /**
     * Slots the student has picked, in tap order; null until the first successful load, which is
     * why the OK handler checks it for null.
     */
    private ArrayList<AppointmentBean.TimeListBean> arrayList;
    /**
     * Timestamps passed on to the confirmation screen; rebuilt from arrayList after the server
     * accepts the check.
     */
    private List<Long> timeBeans;
    private ImageView sexIv;
    private TextView tvFocus;
    private FollowTeacherPresenter followTeacherPresenter;
    /**
     * Kept across follow taps: each tap appends one entry for this teacher and the whole list is
     * sent with the request.
     */
    private List<ConcernedTeacherInfoBean.TeacherInfoBean> teacherInfo = new ArrayList<>();
    /**
     * Held in a field so its own button listeners can dismiss it.
     */
    private TeacherClassDialog teacherClassDialog;//是否推荐其他老师
    private TeacherConfirmBean teacherConfirmBean;
    /**
     * From the "instrumentType" extra when opened from the followed-teacher list, otherwise from
     * the details bean; it is sent with follow requests and written back into the bean at the end
     * of every loadData call.
     */
    private String instrumentType;
    private TextView appointmenTv;
    private Wheel2Dialog wheel2Dialog;
    /**
     * Course options from the last response; the wheel dialog receives this list and its select
     * index points into it.
     */
    private ArrayList<ClassTypeBean> classTypeBeanList = new ArrayList<>();
    /**
     * Intent extra, default 0. Value 1 means opened from the followed-teacher list. With 0, back
     * navigation posts "appointment_teacher_time" and loadData restores the saved course choice.
     */
    private int isFocusList;

    /**
     * Height of the first tag view after its first layout, used as the collapsed height of the tag
     * area.
     */
    private int closeHight;//标签折叠高度
    /**
     * Full tag area height minus 45 px, measured after a schedule load.
     */
    private int openHight;//标签展开高度
    private int tagMrHight;
    /**
     * Starts true, and while it is true the tag area gets the collapsed closeHight; each arrow tap
     * flips it.
     */
    private boolean isOpen = true;//标签是否展开

    /**
     * Only inflates the layout; every findViewById lookup is in initView and depends on this
     * content view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_stime);
    }

    /**
     * Re-enables OK, which onClick disables while a check is pending, so the student can submit
     * again after coming back from another screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        OK.setEnabled(true);
    }

    @Override
    public void initView() {
        errorMsg = findViewById(R.id.errorMsg);
        errorMsgTv = findViewById(R.id.errorMsgTv);
        errorMsgBtn = findViewById(R.id.errorMsgBtn);
        appointmenTv = findViewById(R.id.appointmenTv);
        titleBar = findViewById(R.id.titleBarView);
        titleBar.setBackGroundColor(Color.WHITE);
        titleBar.setTitleTextColor("#4A4A4A");
        titleBar.setLeftBackground(R.mipmap.ic_nav_back_b);
        titleBar.setTitleText("老师时间表");

        onUpIv = findViewById(R.id.onUpIv);
        errorMsgIv = findViewById(R.id.errorMsgIv);
        teacherTags = findViewById(R.id.teacherTags);
        choiceTiem = findViewById(R.id.choiceTiem);
        teacherRatell = findViewById(R.id.teacherRatell);
        teacherTypeTv = findViewById(R.id.teacherTypeTv);
        sTitle = findViewById(R.id.sTitle);
        teacherName = findViewById(R.id.teacherName);
        headCiv = findViewById(R.id.headCiv);
        sNum = findViewById(R.id.sNum);

        OK = findViewById(R.id.OK);
        dayRecyclerView = findViewById(R.id.dayRecyclerView);
        timeRecyclerView = findViewById(R.id.timeRecyclerView);
        OK.setOnClickListener(this);
        tvFocus = findViewById(R.id.tvFocus);
        teacherRate = findViewById(R.id.teacherRate);
        promotionRate = findViewById(R.id.promotionRate);
        sexIv = findViewById(R.id.sexIv);

        teacherTimePresenter = new TeacherTimePresenter();
        followTeacherPresenter = new FollowTeacherPresenter();
        // Links horizontal scrolling of the day header and the slot grid so their columns stay
        // aligned.
        syncScroll(dayRecyclerView, timeRecyclerView);
        wheel2Dialog = new Wheel2Dialog();
    }

    /**
     * Requires the "appointmentClassDetailsBean" extra: the bean is dereferenced without a null
     * check here and in every later handler.
     */
    @Override
    public void initEventData() {
        appointmentClassDetailsBean = (AppointmentClassDetailsBean) getIntent().getSerializableExtra("appointmentClassDetailsBean");
        isFocusList = getIntent().getIntExtra("isFocusList", 0);
        // With isFocusList 1 the bean's instrument type is ignored in favour of the separate
        // extra.
        instrumentType = isFocusList == 1 ? getIntent().getStringExtra("instrumentType") : appointmentClassDetailsBean.getInstrumentType();

        teacherName.setText(String.format("%s ", appointmentClassDetailsBean.getTeacherName()));
        GlideImageLoader.display(this, headCiv, appointmentClassDetailsBean.getTeacherIcon(), R.mipmap.ic_teacher_icon);
        // Gender 0 picks the male icon; any other value shows the female one.
        GlideImageLoader.display(getApplicationContext(), sexIv, appointmentClassDetailsBean.getGender() == 0 ? R.mipmap.gender_man : R.mipmap.gender_woman);

        //是否关注 0否,1是
        tvFocus.setBackgroundResource(appointmentClassDetailsBean.getFollow() == 0 ? R.drawable.bg_appointment : R.drawable.bg_focus_off);
        tvFocus.setText(appointmentClassDetailsBean.getFollow() == 0 ? "关注" : "已关注");

        if (appointmentClassDetailsBean.getFollow() == 0) {
            AppViewUtil.setTextViewDrawable(mContext, tvFocus, R.mipmap.ic_focus_add, 0);
        } else {
            AppViewUtil.setTextViewDrawable(mContext, tvFocus, 0, 4);
        }

        tvFocus.setTextColor(appointmentClassDetailsBean.getFollow() == 0 ? Color.parseColor("#FFFFFF") : Color.parseColor("#9B9B9B"));

        //老师类型:尊享老师等
        if (!TextUtils.isEmpty(appointmentClassDetailsBean.getSubsidyName())) {
            teacherRatell.setVisibility(View.VISIBLE);
            teacherTypeTv.setText(appointmentClassDetailsBean.getSubsidyName());

            //老师折扣率
            if (appointmentClassDetailsBean.getSubsidyName().equals("尊享")) {
                String integral = AppStrUtil.getIntegral(appointmentClassDetailsBean.getActualRatioCoefficient());
                if (appointmentClassDetailsBean.getActualRatioLable().contains(integral))
                    KeyWordUtil.keyWordSizeStyle(teacherRate, appointmentClassDetailsBean.getActualRatioLable(), integral);
            } else {
                teacherRate.setText(appointmentClassDetailsBean.getActualRatioLable());
            }

            //课节费用调整比
            //获取正常课节费用调整比后有值则显示，没值则不显示
            if (!TextUtils.isEmpty(appointmentClassDetailsBean.getNormalRatioLable())) {
                promotionRate.setVisibility(View.VISIBLE);
                promotionRate.setText("(" + appointmentClassDetailsBean.getNormalRatioLable() + ")");
                KeyWordUtil.keyWordStrikethrough(promotionRate, promotionRate.getText().toString(), appointmentClassDetailsBean.getNormalRatioLable());
            } else {
                promotionRate.setVisibility(View.GONE);
            }

        } else {
            teacherRatell.setVisibility(View.GONE);
        }

        //老师标签
        if (appointmentClassDetailsBean.getLabels() != null) {
            for (int i = 0; i < appointmentClassDetailsBean.getLabels().size(); i++) {
                final TextView textView = new TextView(UIApplication.getInstance());
                textView.setText(appointmentClassDetailsBean.getLabels().get(i).getName());
                textView.setTextColor(appointmentClassDetailsBean.getLabels().get(i).getStyleType() == 2 ? Color.parseColor("#C39230") : Color.parseColor("#9B9B9B"));
                textView.setBackgroundResource(appointmentClassDetailsBean.getLabels().get(i).getStyleType() == 2 ? R.drawable.bg_teacher_level1 : R.drawable.bg_teacher_attribute);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(10);
                textView.setPadding(AppUtil.dip2px(this, 3), AppUtil.dip2px(this, 2), AppUtil.dip2px(this, 3), AppUtil.dip2px(this, 2));
                teacherTags.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                // Only the first tag is measured. Its height after the first layout pass becomes
                // closeHight, one row's height, and the listener removes itself so this runs once.
                if (i == 0)
                    textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            closeHight = textView.getHeight();
                            textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
            }
        }
    }

    @Override
    public void bindEvent() {
        // The title-bar back posts "appointment_teacher_time" only when not opened from the
        // followed list, then closes; returning true marks the click as handled.
        titleBar.setButtonClickListener(new IButtonClickListener() {
            @Override
            public boolean left(View view) {
                if (isFocusList == 0) {
                    EventBus.getDefault().post("", "appointment_teacher_time");
                }
                finishActivity();
                return true;
            }
        });
        // Switches between the collapsed and full heights computed in loadData and swaps the arrow
        // icon to match.
        onUpIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOpen = !isOpen;
                onUpIv.setImageResource(isOpen ? R.mipmap.ic_moreclass_open : R.mipmap.ic_moreclass_close);
                teacherTags.getLayoutParams().height = isOpen ? closeHight : openHight;
                teacherTags.requestLayout();
            }
        });
        // Receives the display name, the index into classTypeBeanList and the chosen class time
        // type, then clears all picks before the grid is refilled.
        wheel2Dialog.setOnClickListener(new Wheel2Dialog.onClickListener() {
            @Override
            public void onOK(String name, int select, int classTimeType) {
                //重新选择课时，移除已选的课
                if (timeBeans != null)
                    timeBeans.clear();
                if (arrayList != null)
                    arrayList.clear();

                choiceTiem.setText(name);
                sNum.setText("0");
                ClassTypeBean itemBean = classTypeBeanList.get(select);
                appointmentClassDetailsBean.setInstrumentName(itemBean.getInstrumentName());
                appointmentClassDetailsBean.setInstrumentType("" + itemBean.getInstrumentType());

                appointmentClassDetailsBean.setClassTimeType("" + classTimeType);
                // Takes the name of the first time entry whose type matches; if none matches, the
                // bean keeps its previous class time name.
                for (int j = 0; j < itemBean.getTimes().size(); j++) {
                    if (itemBean.getTimes().get(j).getClassTimeType() == classTimeType) {
                        appointmentClassDetailsBean.setClassTimeName(itemBean.getTimes().get(j).getClassTimeName());
                        break;
                    }
                }
                // Saving the choice lets the next loadData restore it through the saved-choice
                // branch.
                AppConfigFileImpl.saveParams(UIApplication.getInstance(), "appointment_name", itemBean.getInstrumentName());
                AppConfigFileImpl.saveParams(UIApplication.getInstance(), "appointment_type", classTimeType + "");
                // Reset to 0 to match the picks cleared above.
                adapter.select = 0;
                //清除时间表中已选的时间段
                try {
                    if (adapter.getCount() > 0) {
                        for (int i = 0; i < 14; i++) {
                            View viewByPosition = timeRecyclerView.getLayoutManager().getChildAt(i);
                            STimeH2Adapter.ViewHolder holder2 = (STimeH2Adapter.ViewHolder) timeRecyclerView.getChildViewHolder(viewByPosition);
                            holder2.itemDate.clear();
                            holder2.map.clear();
                            holder2.itemDateY.clear();
                            holder2.mapY.clear();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Empties the adapter, then refills it from the cached appointmentBean once the
                // status request answers. Both adapter and appointmentBean come from the last
                // successful load.
                adapter.clear();
                Map<String, String> map = new HashMap<>();
                map.put("teacherId", appointmentClassDetailsBean.getTeacherId());
                map.put("instrumentType", appointmentClassDetailsBean.getInstrumentType());
                TeacherTimeModel teacherTimeModel = new TeacherTimeModel();
                // On success, every slot's e field gets the returned status; on failure every slot
                // gets 0. Both paths add the same time list back to the adapter.
                teacherTimeModel.errorDeployStatus(map, new DataResponseCallback<ErrorDeployBean>() {
                    @Override
                    public void onResponseSuccess(ErrorDeployBean data) {
                        for (int i = 0; i < appointmentBean.getTimeList().size(); i++) {
                            for (int j = 0; j < appointmentBean.getTimeList().get(i).size(); j++) {
                                appointmentBean.getTimeList().get(i).get(j).setE(data.getStatus());
                            }
                        }
                        adapter.addAll(appointmentBean.getTimeList());
                    }

                    @Override
                    public void onResponseFail(String errorMessage) {
                        for (int i = 0; i < appointmentBean.getTimeList().size(); i++) {
                            for (int j = 0; j < appointmentBean.getTimeList().get(i).size(); j++) {
                                appointmentBean.getTimeList().get(i).get(j).setE(0);
                            }
                        }
                        adapter.addAll(appointmentBean.getTimeList());
                    }
                });
            }
        });

        // Underlines the advisor text inside the sentence shown in sTitle, and tapping it opens
        // the chat list.
        KeyWordUtil.keyWordWithUnderLine(sTitle, Color.parseColor("#FF5570"), new KeyWordUtil.onUnderLineClick() {
            @Override
            public void onClick() {
                ChatModel.getInstance().goChatList(TeacherTimeActivity.this);
            }
        }, "其他时间段请联系客服进行约课", getString(R.string.contact_learning_advisor));

        // Closes this screen first and then opens the chat list, whichever error text loadData put
        // on the button.
        errorMsgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
                ChatModel.getInstance().goChatList(TeacherTimeActivity.this);
            }
        });

        // Acts as a toggle: a dialog already added is dismissed, otherwise it is shown. The
        // arguments are refreshed first so it gets the current class types, and any exception is
        // caught and printed.
        choiceTiem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("classTypeBeanList", classTypeBeanList);
                    wheel2Dialog.setArguments(bundle);
                    if (wheel2Dialog.isAdded()) {
                        wheel2Dialog.dismissDialog();
                    } else {
                        wheel2Dialog.show(getFragmentManager(), "wheel2Dialog");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Sends operationType 1 (follow) when the bean's follow is 0 and 2 (unfollow) otherwise.
        // The bean's state is flipped only in the success callback.
        tvFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConcernedTeacherInfoBean concernedTeacherInfoBean = new ConcernedTeacherInfoBean();
                ConcernedTeacherInfoBean.TeacherInfoBean t = new ConcernedTeacherInfoBean.TeacherInfoBean();
                t.setTeacherId(appointmentClassDetailsBean.getTeacherId());
                t.setInstrumentId(instrumentType);
                teacherInfo.add(t);
                concernedTeacherInfoBean.setTeacherInfo(teacherInfo);
                concernedTeacherInfoBean.setOperationType(appointmentClassDetailsBean.getFollow() == 0 ? 1 : 2);
                followTeacherPresenter.follwedTeacher(concernedTeacherInfoBean, new IBaseModel<String>() {
                    @Override
                    public void succeed(String s) {
                        showToast(appointmentClassDetailsBean.getFollow() == 0 ? "关注成功" : "取消成功");
                        // Flips 0 to 1 and any other value to 0, then restyles the button with the
                        // same mapping used in initEventData.
                        appointmentClassDetailsBean.setFollow(appointmentClassDetailsBean.getFollow() == 0 ? 1 : 0);
                        tvFocus.setBackgroundResource(appointmentClassDetailsBean.getFollow() == 0 ? R.drawable.bg_appointment : R.drawable.bg_focus_off);
                        tvFocus.setText(appointmentClassDetailsBean.getFollow() == 0 ? "关注" : "已关注");
                        if (appointmentClassDetailsBean.getFollow() == 0) {
                            AppViewUtil.setTextViewDrawable(mContext, tvFocus, R.mipmap.ic_focus_add, 0);
                        } else {
                            AppViewUtil.setTextViewDrawable(mContext, tvFocus, 0, 4);
                        }
                        tvFocus.setTextColor(Color.parseColor(appointmentClassDetailsBean.getFollow() == 0 ? "#FFFFFF" : "#9B9B9B"));
                    }

                    @Override
                    public void error(String msg) {
                        showToast(msg);
                    }
                });
                // Reads follow right after the request is issued, so if the callback has not yet
                // run the event name reflects the state before the tap.
                SensorsDataUtil.track(appointmentClassDetailsBean.getFollow() == 0 ? "关注" : "取消关注", TeacherTimeActivity.this, "老师时间表");
            }
        });

    }

    /**
     * Requests the schedule and rebuilds the screen from it. It is also called again after a
     * confirmation result with code 18815 and from the teacher dialog's confirm button.
     */
    @Override
    public void loadData() {
        // Recreated if missing so the method can be called again without depending on initView's
        // instance.
        if (teacherTimePresenter == null)
            teacherTimePresenter = new TeacherTimePresenter();

        OK.setEnabled(true);
        showProgressDialog(getString(R.string.loading));
        Map<String, String> map = new HashMap<>();
        map.put("teacherId", appointmentClassDetailsBean.getTeacherId());
        //手机时区
        map.put("timeZoneStr", AppDateUtil.getDefaultTimeZoneRawOffset());
        map.put("instrumentType", appointmentClassDetailsBean.getInstrumentType());
        map.put("actualRatio", "" + appointmentClassDetailsBean.getActualRatioCoefficient());
        teacherTimePresenter.getTempclass(map, new IBaseView<AppointmentBean>() {
            @Override
            public void succeed(AppointmentBean bean) {
                // Registered before the null check, so it runs after the next layout even for an
                // empty response. For example, closeHight 40 and a tag height of 130 give
                // openHight 85 > 40, so the area collapses to 40 and the arrow shows. A height of
                // 80 gives 35, so the arrow stays hidden.
                teacherTags.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        openHight = teacherTags.getHeight() - 45;
                        if (openHight > closeHight) {
                            teacherTags.getLayoutParams().height = closeHight;
                            teacherTags.requestLayout();
                            onUpIv.setVisibility(View.VISIBLE);
                        } else {
                            onUpIv.setVisibility(View.GONE);
                        }
                        teacherTags.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });

                cancelProgressDialog();
                // A null response only dismisses the progress dialog; the grid stays as it was.
                appointmentBean = bean;
                if (appointmentBean == null)
                    return;

                //老师不可约课
                if ("0".equals(appointmentBean.getCanTempClass())) {
                    errorMsg.setVisibility(View.VISIBLE);
                    if (bean.getErrorMsg() != null && bean.getErrorMsg().getCode() != null) {
                        AppConfigFileImpl.saveParams(UIApplication.getInstance(), "appointment_name", "");
                        AppConfigFileImpl.saveParams(UIApplication.getInstance(), "appointment_type", "");
                        switch (bean.getErrorMsg().getCode()) {
                            case "0":
                                errorMsgTv.setText(appointmentBean.getErrorMsg().getMsg());
                                errorMsgBtn.setText(getString(R.string.contact_learning_advisor));
                                break;
                            case "2":
                                // Status 107 and 104 each pick their own image; any other status
                                // keeps the image already set.
                                switch (bean.getErrorMsg().getUserStatus()) {
                                    case 107:
                                        errorMsgIv.setImageResource(R.mipmap.ic_tether);
                                        break;
                                    case 104:
                                        errorMsgIv.setImageResource(R.mipmap.ic_wbdyklx);
                                        break;
                                }
                                errorMsgTv.setText(appointmentBean.getErrorMsg().getMsg());
                                errorMsgBtn.setText(getString(R.string.contact_learning_advisor));
                                break;
                            case "3":
                                errorMsgTv.setText(appointmentBean.getErrorMsg().getMsg());
                                errorMsgBtn.setText("刷新试试");
                                break;
                        }
                    }
                    return;
                }

                errorMsg.setVisibility(View.GONE);
                if (appointmentBean.getTimeList() == null)
                    return;

                // Must be non-null, since size() is called on it. With at least one option a
                // drop-down arrow is drawn, otherwise all compound drawables are removed.
                classTypeBeanList = bean.getClassType();
                if (classTypeBeanList.size() >= 1) {
                    AppViewUtil.setTextViewDrawable(mContext.getApplicationContext(), choiceTiem, R.mipmap.ic_drop_down3x, 2);
                } else {
                    choiceTiem.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }

                //选择的课程名
                if (!TextUtils.isEmpty(AppConfigFileImpl.getStringParams(UIApplication.getInstance(), "appointment_type")) && isFocusList == 0) {
                    String appointment_name = AppConfigFileImpl.getStringParams(UIApplication.getInstance(), "appointment_name");
                    int appointment_type = Integer.parseInt(AppConfigFileImpl.getStringParams(UIApplication.getInstance(), "appointment_type"));

                    for (int i = 0; i < classTypeBeanList.size(); i++) {
                        if (classTypeBeanList.get(i).getInstrumentName().equals(appointment_name)) {
                            for (int b = 0; b < classTypeBeanList.get(i).getTimes().size(); b++) {
                                if (classTypeBeanList.get(i).getTimes().get(b).getClassTimeType() == appointment_type) {
                                    choiceTiem.setText(classTypeBeanList.get(i).getInstrumentName() + classTypeBeanList.get(i).getTimes().get(b).getClassTimeName());
                                    appointmentClassDetailsBean.setClassTimeType("" + classTypeBeanList.get(i).getTimes().get(b).getClassTimeType());
                                    appointmentClassDetailsBean.setClassTimeName(classTypeBeanList.get(i).getTimes().get(b).getClassTimeName());
                                    appointmentClassDetailsBean.setInstrumentName(classTypeBeanList.get(i).getInstrumentName());
                                    appointmentClassDetailsBean.setInstrumentType("" + classTypeBeanList.get(i).getInstrumentType());
                                    break;
                                }
                            }
                            break;
                        }
                    }
                } else {
                    for (int i = 0; i < classTypeBeanList.size(); i++) {
                        if (classTypeBeanList.get(i).getIsDefault() == 1) {
                            for (int b = 0; b < classTypeBeanList.get(i).getTimes().size(); b++) {
                                if (classTypeBeanList.get(i).getTimes().get(b).getIsDefault() == 1) {
                                    choiceTiem.setText(classTypeBeanList.get(i).getInstrumentName() + classTypeBeanList.get(i).getTimes().get(b).getClassTimeName());
                                    AppConfigFileImpl.saveParams(UIApplication.getInstance(), "appointment_name", classTypeBeanList.get(i).getInstrumentName());
                                    AppConfigFileImpl.saveParams(UIApplication.getInstance(), "appointment_type", classTypeBeanList.get(i).getTimes().get(b).getClassTimeType() + "");
                                    appointmentClassDetailsBean.setClassTimeType("" + classTypeBeanList.get(i).getTimes().get(b).getClassTimeType());
                                    appointmentClassDetailsBean.setClassTimeName(classTypeBeanList.get(i).getTimes().get(b).getClassTimeName());
                                    appointmentClassDetailsBean.setInstrumentName(classTypeBeanList.get(i).getInstrumentName());
                                    appointmentClassDetailsBean.setInstrumentType("" + classTypeBeanList.get(i).getInstrumentType());
                                    break;
                                }
                            }
                            break;
                        }
                    }
                }

                // Fresh lists on each load, so any picks from a previous load are dropped.
                timeBeans = new ArrayList<>();
                arrayList = new ArrayList<>();
                dayModels = new ArrayList<>();
                // Every inner day list must be non-empty, since element 0 is read for the
                // day-of-week and day text.
                for (int i = 0; i < appointmentBean.getTimeList().size(); i++) {
                    DayListBean bean1 = new DayListBean();
                    bean1.setDayForWeek(appointmentBean.getTimeList().get(i).get(0).getDayForWeek());
                    bean1.setDayStr(appointmentBean.getTimeList().get(i).get(0).getDayStr());
                    dayModels.add(bean1);
                }

                dayRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext(), LinearLayoutManager.HORIZONTAL, false));
                SDayAdapter dayAdapter = new SDayAdapter(getBaseContext(), dayModels);
                //间距
                if (dayRecyclerView.getItemDecorationCount() == 0)
                    dayRecyclerView.addItemDecoration(new My2SpaceItemDecoration(DensityUtil.dp2px(getBaseContext(), 8)));
                dayRecyclerView.setAdapter(dayAdapter);

                timeList = new ArrayList<>();
                timeList.addAll(appointmentBean.getTimeList());//数据
                timeRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext(), LinearLayoutManager.HORIZONTAL, false));
                // Keeps up to 14 off-screen columns bound; with no item animator, refills do not
                // animate, and nested scrolling is off for the grid.
                timeRecyclerView.setItemViewCacheSize(14);
                timeRecyclerView.setItemAnimator(null);
                timeRecyclerView.setNestedScrollingEnabled(false);

                //保存当前选择的课程
                AppConfigFileImpl.saveParams(UIApplication.getInstance(), "appointment_name", appointmentClassDetailsBean.getInstrumentName());
                AppConfigFileImpl.saveParams(UIApplication.getInstance(), "appointment_type", appointmentClassDetailsBean.getClassTimeType());

                adapter = new STimeH2Adapter(getBaseContext(), timeList);
                //间距
                if (timeRecyclerView.getItemDecorationCount() == 0)
                    timeRecyclerView.addItemDecoration(new MySpaceItemDecoration(DensityUtil.dp2px(getBaseContext(), 8)));
                timeRecyclerView.setAdapter(adapter);
                // State 1 means a slot was picked and adds it; any other state removes it by
                // equals. The adapter's select and the sNum counter then mirror arrayList's size,
                // e.g. picking three slots and unpicking one shows 2.
                adapter.setOnClickListener(new STimeH2Adapter.onShowListener() {
                    @Override
                    public void onShow(int state, AppointmentBean.TimeListBean bean, int i) {
                        if (state == 1) {
                            arrayList.add(bean);
                            adapter.select = arrayList.size();
                        } else {
                            arrayList.remove(bean);
                            adapter.select = arrayList.size();
                        }
                        sNum.setText(arrayList.size() + "");
                    }
                });
            }

            @Override
            public void error(String msg) {
                cancelProgressDialog();
            }
        });

        // Runs as loadData returns, whatever the response. It sets the bean's instrument type back
        // to the value chosen in initEventData, so a type picked in the wheel dialog is replaced
        // on every reload.
        appointmentClassDetailsBean.setInstrumentType(instrumentType);
    }

    /**
     * 关闭透传
     *
     * @param id
     */
    @Subscriber(tag = "appointment_confirm")
    public void finishThis(String id) {
        finishActivity();
    }

    /**
     * Mirrors only horizontal offsets, and only while the source list is dragging or settling. A
     * list moved by scrollBy stays idle, so its own listener does not echo the offset back and
     * start a loop.
     */
    private void syncScroll(final RecyclerView topRv, final RecyclerView bottomRv) {
        bottomRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    topRv.scrollBy(dx, 0);
                }
            }
        });

        topRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    bottomRv.scrollBy(dx, 0);
                }
            }
        });
    }

    /**
     * Does nothing before the first successful load, because arrayList is still null. OK stays
     * disabled after a submit until checkTime reports an error or onResume runs.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.OK) {
            if (arrayList != null) {
                if (arrayList.size() == 0) {
                    showDialogToast("请至少选择一节课");
                    return;
                }

                OK.setEnabled(false);

                // Parses each slot's date-time string as a long, so every picked slot must carry a
                // numeric string.
                List<Long> list = new ArrayList<>();
                for (int i = 0; i < arrayList.size(); i++) {
                    list.add(Long.parseLong(arrayList.get(i).getDateTimeStr()));
                }

                // Sorts ascending before joining, e.g. picks tapped as 300, 100, 200 are sent as
                // "100,200,300".
                Collections.sort(list);

                // Both branches give the same comma-joined text; a single pick is sent without
                // commas.
                if (list.size() > 1) {
                    String string = list.get(0) + "";
                    for (int j = 1; j < list.size(); j++) {
                        string = string + "," + list.get(j);
                    }

                    checkTime(string);
                } else if (list.size() == 1) {
                    checkTime(list.get(0) + "");
                }
            }
        }
    }

    /**
     * 约课确认
     *
     * @param time
     */
    private void checkTime(String time) {
        showProgressDialog(getString(R.string.uploading));
        Map<String, String> map = new HashMap<>();
        map.put("studentId", UserInfoUtil.getUserInfo(getBaseContext()).getUid());
        map.put("teacherId", appointmentClassDetailsBean.getTeacherId());
        map.put("instrumentType", appointmentClassDetailsBean.getInstrumentType());
        map.put("classTimeType", appointmentClassDetailsBean.getClassTimeType());
        map.put("beginTime", time);
        map.put("fromType", "0");
        teacherTimePresenter.checkTime(map, new IBase2View<TeacherConfirmBean>() {
            @Override
            public void succeed(TeacherConfirmBean bean) {
                teacherConfirmBean = bean;
                // A non-zero status shows the teacher dialog instead of moving on to confirmation.
                if (teacherConfirmBean.getStatus() != 0) {
                    isSuccessfulAppointment(bean);
                    return;
                }

                Bundle bundle = new Bundle();
                // Rebuilt in tap order rather than sorted, while the beginTime extra carries the
                // sorted, comma-joined text.
                if (timeBeans != null)
                    timeBeans.clear();
                for (int i = 0; i < arrayList.size(); i++) {
                    timeBeans.add(Long.parseLong(arrayList.get(i).getDateTimeStr()));
                }
                appointmentClassDetailsBean.setTimeStamp(timeBeans);
                appointmentClassDetailsBean.setInstrumentName(appointmentClassDetailsBean.getInstrumentName());
                appointmentClassDetailsBean.setClassTimeName(appointmentClassDetailsBean.getClassTimeName());
                appointmentClassDetailsBean.setClassTimeType(appointmentClassDetailsBean.getClassTimeType());
                appointmentClassDetailsBean.setTeacherIcon(appointmentClassDetailsBean.getTeacherIcon());
                bundle.putSerializable("appointmentClassDetailsBean", appointmentClassDetailsBean);
                bundle.putInt("teachertimelist", 1);
                bundle.putInt("isFocusList", isFocusList);
                bundle.putString("beginTime", time);
                // Request code 18815; onActivityResult reloads when the result code equals the
                // same number.
                BaseActivity.launcherResult(18815, mContext, ConfirmAppointmentActivity.class, bundle);

                cancelProgressDialog();
            }

            @Override
            public void error(String msg) {
                cancelProgressDialog();
                showDialogToast(msg);
                OK.setEnabled(true);
            }

            @Override
            public void error(int code, String msg) {
                cancelProgressDialog();
                OK.setEnabled(true);
                // Codes 1300 to 1302, 1305, 1306 and unknown codes only show the message. 1307
                // offers chat on confirm, or on cancel posts "appointment_confirm" and closes.
                // 1308 posts and closes from its single done button. 1309 opens chat on confirm
                // and does nothing when its rebook button is tapped.
                switch (code) {
                    case 1300:
                    case 1301:
                    case 1302:
                    case 1305:
                    case 1306:
                        showDialogToast(msg);
                        break;
                    case 1307:
                        showDialog(msg, "", getString(R.string.cancel), getString(R.string.contact_learning_advisor), new IDialogTwoView() {
                            @Override
                            public void onSure() {
                                finishActivity();
                                ChatModel.getInstance().goChatList(TeacherTimeActivity.this);
                            }

                            @Override
                            public void cancel() {
                                EventBus.getDefault().post("", "appointment_confirm");
                                finishActivity();
                            }
                        });
                        break;
                    case 1308:
                        showDialog(msg, "", "", getString(R.string.done), new IDialogTwoView() {
                            @Override
                            public void onSure() {
                                EventBus.getDefault().post("", "appointment_confirm");
                                finishActivity();
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                        break;
                    case 1309:
                        showDialog(msg, "", "重新预约", getString(R.string.contact_learning_advisor), new IDialogTwoView() {
                            @Override
                            public void onSure() {
                                finishActivity();
                                ChatModel.getInstance().goChatList(TeacherTimeActivity.this);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                        break;
                    default:
                        showDialogToast(msg);
                        break;
                }
            }
        });
    }

    /**
     * Builds a YKDialog with the given texts and listener; any exception from show is swallowed,
     * leaving the screen without a dialog.
     */
    @Override
    public void showDialog(String title, String message, String cancelBtnText, String sureBtnText, IDialogTwoView listener) {
        YKDialog builder = new YKDialog.Builder(this)
                .show(title, message, cancelBtnText, sureBtnText, listener)
                .create();
        try {
            builder.show();
        } catch (Exception e) {
        }
    }

    /**
     * Shows the server's non-zero check result in TeacherClassDialog. Confirming reloads the
     * schedule and then dismisses, and cancelling only dismisses.
     */
    private void isSuccessfulAppointment(TeacherConfirmBean bean) {
        teacherClassDialog = new TeacherClassDialog.Builder(this)
                .show(bean, new IDialogTwoView() {
                    @Override
                    public void onSure() {
                        loadData();
                        teacherClassDialog.dismiss();
                    }

                    @Override
                    public void cancel() {
                        teacherClassDialog.dismiss();
                    }
                })
                .create();
        teacherClassDialog.show();
    }

    /**
     * Reloads when the result code is 18815, whatever the request code was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (18815 == resultCode) {
            loadData();
        }
    }

    /**
     * The hardware back key posts the same "appointment_teacher_time" event as the title-bar back
     * when not opened from the followed list, then falls through to default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isFocusList == 0) {
            EventBus.getDefault().post("", "appointment_teacher_time");
        }
        return super.onKeyDown(keyCode, event);
    }
}
