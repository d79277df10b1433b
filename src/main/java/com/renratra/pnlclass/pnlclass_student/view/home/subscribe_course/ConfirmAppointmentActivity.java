/*
 * Shows a confirmation screen that either books temporary classes or changes the teacher of an
 * existing class, depending on whether the passed-in details carry a class id. initEventData reads
 * the details from the intent and turns their sorted timestamps into list rows and request
 * entries. loadData fetches the teacher's profile, which fills the header and stores
 * superTeacherLevel and actualRatio as strings. The confirm button disables itself and sends
 * either postAppointmentConfirm or postClassReplaceTeacher with those two values. The server's
 * status code then picks a dialog, toast, retry or finish, and some replies overwrite the two
 * shared values before a retry.
 */
package com.renratra.pnlclass.pnlclass_student.view.home.subscribe_course;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.miaokecloudbasicandroid.utils.JsonTools;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.AppointmentClassDetailsBean;
import com.renratra.pnlclass.pnlclass_student.bean.AppointmentConfirmBean;
import com.renratra.pnlclass.pnlclass_student.bean.CheckeAbnormalClassBean;
import com.renratra.pnlclass.pnlclass_student.bean.TeacherDetailsBean;
import com.renratra.pnlclass.pnlclass_student.bean.TempClassTimeBean;
import com.renratra.pnlclass.pnlclass_student.model.ChatModel;
import com.renratra.pnlclass.pnlclass_student.model.StudentModel;
import com.renratra.pnlclass.pnlclass_student.model.imodel.IBaseModel;
import com.renratra.pnlclass.pnlclass_student.other.adapter.AppointmentClassTimeAdapter;
import com.renratra.pnlclass.pnlclass_student.other.common.AppStrUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.CallPhoneUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.KeyWordUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.sensors.SensorsDataUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.ToastUtils;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.AppointmentClassDialog;
import com.renratra.pnlclass.pnlclass_student.other.widget.imageview.circleimageview.CircleImageView;
import com.renratra.pnlclass.pnlclass_student.other.widget.titlebar.TitleBar;
import com.renratra.pnlclass.pnlclass_student.presenter.AppointmentClassPresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 确认预约
 */
public class ConfirmAppointmentActivity extends AppBaseActivity {
    /**
     * Created in initView; serves the teacher-detail fetch and the temporary-class confirm
     * request, while the teacher-change request goes through StudentModel instead.
     */
    private AppointmentClassPresenter appointmentClassPresenter;
    /**
     * Set from the intent in initEventData; whether its class id is empty selects the booking flow
     * or the teacher-change flow throughout this class.
     */
    private AppointmentClassDetailsBean appointmentClassDetailsBean;
    private ConstraintLayout cardCl;
    private TextView teacherRate;
    private TextView actualRateTv;
    private TextView appointmenTv;
    private TextView teacherTypeTv;
    private RecyclerView appointmentClassRv;
    private AppointmentClassTimeAdapter appointmentClassTimeAdapter;
    /**
     * Holds one entry per selected timestamp in ascending order; serialized to JSON as the
     * tempClass request parameter.
     */
    private List<TempClassTimeBean> tempClassTimeBeans=new ArrayList<>();
    /**
     * Stays null until the first teacher-detail response succeeds; the confirm click only records
     * analytics once it is set.
     */
    private TeacherDetailsBean teacherDetailsBean;
    /**
     * Built in isSuccessfulAppointment only for statuses that no earlier branch handles.
     */
    private AppointmentClassDialog appointmentClassDialog;
    private TextView superTeacherIcon;
    private TextView superTeacherIcon1;
    private CircleImageView headCiv;
    private TextView teacherNameTv;
    private TextView teacherName;
    private TextView promotionRate;
    /**
     * String form of the teacher title type, written by each detail response and replaced by the
     * server's value on a status-7 confirm reply or a status-4 replace reply; sent with both
     * requests.
     */
    private String superTeacherLevel;
    /**
     * String form of the ratio coefficient, updated at the same points as superTeacherLevel and
     * sent alongside it.
     */
    private String actualRatio;
    private TitleBar titleBar;
    private LinearLayout llActualRate;
    private TextView sampleTv;
    private TextView introduceTv;
    private LinearLayout teacherRatell;
    private LinearLayout samplell;
    private ImageView jt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_appointment);
    }

    @Override
    public void initView() {
        cardCl = findViewById(R.id.cardCl);
        promotionRate = findViewById(R.id.promotionRate);
        teacherRate = findViewById(R.id.teacherRate);
        superTeacherIcon = findViewById(R.id.superTeacherIcon);
        superTeacherIcon1 = findViewById(R.id.superTeacherIcon1);
        actualRateTv = findViewById(R.id.actualRateTv);
        appointmenTv = findViewById(R.id.appointmenTv);
        appointmentClassRv = findViewById(R.id.appointmentClassRv);
        // The recycler needs a layout manager before the adapter assigned in initEventData can lay
        // out its rows.
        appointmentClassRv.setLayoutManager(new LinearLayoutManager(this));
        headCiv = findViewById(R.id.headCiv);
        teacherNameTv = findViewById(R.id.teacherNameTv);
        teacherName = findViewById(R.id.teacherName);
        llActualRate = findViewById(R.id.llActualRate);
        teacherRatell = findViewById(R.id.teacherRatell);
        teacherTypeTv = findViewById(R.id.teacherTypeTv);
        samplell = findViewById(R.id.samplell);
        jt = findViewById(R.id.jt);
        introduceTv = findViewById(R.id.introduceTv);
        sampleTv = findViewById(R.id.sampleTv);
        titleBar = findViewById(R.id.titleBarView);
        titleBar.setBackGroundColor(Color.WHITE);
        titleBar.setTitleTextColor("#4A4A4A");
        titleBar.setLeftBackground(R.mipmap.ic_nav_back_b);
        // Default booking title; initEventData swaps in the teacher-change title when a class id
        // is present.
        titleBar.setTitleText("预约临时课确认");
        appointmentClassPresenter = new AppointmentClassPresenter();
    }

    @Override
    public void initEventData() {
        // If the extra is missing, the whole block below is skipped, leaving the list and adapter
        // empty.
        appointmentClassDetailsBean= (AppointmentClassDetailsBean) getIntent().getSerializableExtra("appointmentClassDetailsBean");
        if (null!=appointmentClassDetailsBean) {
            // Sorts the bean's own list in place, so the adapter and tempClassTimeBeans both see
            // ascending times; for example [1700, 1500] becomes [1500, 1700].
            Collections.sort(appointmentClassDetailsBean.getTimeStamp());
            for (Long s:appointmentClassDetailsBean.getTimeStamp()) {
                TempClassTimeBean bean=new TempClassTimeBean();
                bean.setBeginTime(s);
                // Every entry carries the same class time type, taken from the details bean.
                bean.setClassTimeType(appointmentClassDetailsBean.getClassTimeType());
                tempClassTimeBeans.add(bean);
            }
            // The class time type must be a decimal integer string, since Integer.parseInt throws
            // NumberFormatException otherwise.
            appointmentClassTimeAdapter=new AppointmentClassTimeAdapter(this,Integer.parseInt(appointmentClassDetailsBean.getClassTimeType()),appointmentClassDetailsBean.getInstrumentName());
            appointmentClassRv.setAdapter(appointmentClassTimeAdapter);
            // The adapter gets the raw sorted Long list, not the TempClassTimeBean entries.
            appointmentClassTimeAdapter.setDatas(appointmentClassDetailsBean.getTimeStamp());
            // A non-empty class id marks the teacher-change flow, the same test the confirm click
            // uses to choose the request.
            if(!TextUtils.isEmpty(appointmentClassDetailsBean.getClassId())){
                titleBar.setTitleText("更换老师确认");
            }
        }

    }

    /**
     * 老师详情
     */
    private void getTeacherDetail() {
        HashMap map=new HashMap<>();
        map.put("teacherId",appointmentClassDetailsBean.getTeacherId());
        map.put("instrumentType",appointmentClassDetailsBean.getInstrumentType());
        // The progress dialog is closed in both the success and error callbacks.
        showProgressDialog(getString(R.string.loading));
        appointmentClassPresenter.getAppointmentTeacherDetail(map, new IBaseModel<TeacherDetailsBean>() {
            @Override
            public void succeed(TeacherDetailsBean bean) {
                cancelProgressDialog();
                teacherDetailsBean=bean;
                // Kept as strings so they can go straight into the request maps.
                superTeacherLevel=""+bean.getTeacherTitleType();
                actualRatio=""+bean.getActualRatioCoefficient();
                // The ratio block is shown only when the ratio text is non-empty and the title
                // type is not 1; a teacher of type 1 never gets it, whatever the text.
                if(!TextUtils.isEmpty(bean.getTextTeacherLevelActualRatio())&&bean.getTeacherTitleType()!=1){
                    llActualRate.setVisibility(View.VISIBLE);
                    actualRateTv.setText(bean.getTextTeacherLevelActualRatio());
                    introduceTv.setText(bean.getTextTeacherLevelCaption());
                    sampleTv.setText(bean.getTextTeacherLevelDemo());
                    // The sample section starts expanded when getHadMoreThanDoubleClass is 0 and
                    // collapsed otherwise; the llActualRate click toggles it later.
                    if(bean.getHadMoreThanDoubleClass()==0) {
                        samplell.setVisibility(View.VISIBLE);
                        jt.setVisibility(View.VISIBLE);
                    }else {
                        samplell.setVisibility(View.GONE);
                        jt.setVisibility(View.GONE);
                    }
                }else {
                    llActualRate.setVisibility(View.GONE);
                    samplell.setVisibility(View.GONE);
                    jt.setVisibility(View.GONE);
                }
                // Runs after the block above, so an empty caption hides the sample even if it was
                // just shown, and disables llActualRate so its toggle click no longer fires.
                if(TextUtils.isEmpty(bean.getTextTeacherLevelCaption())){
                    llActualRate.setEnabled(false);
                    samplell.setVisibility(View.GONE);
                }else {
                    llActualRate.setEnabled(true);
                }
                // Both badge views get the same text and style, and the subsidy branch below
                // decides which one is visible; style type 2 gets the gold background and colour,
                // any other value the grey ones.
                if(!TextUtils.isEmpty(bean.getTeacherTitleName())){
                    superTeacherIcon.setText(bean.getTeacherTitleName());
                    superTeacherIcon.setBackgroundResource(bean.getTeacherTitleStyleType()==2?R.drawable.bg_teacher_level1:R.drawable.bg_teacher_attribute);
                    superTeacherIcon.setTextColor(bean.getTeacherTitleStyleType()==2?Color.parseColor("#C39230"):Color.parseColor("#9B9B9B"));
                    superTeacherIcon1.setText(bean.getTeacherTitleName());
                    superTeacherIcon1.setBackgroundResource(bean.getTeacherTitleStyleType()==2?R.drawable.bg_teacher_level1:R.drawable.bg_teacher_attribute);
                    superTeacherIcon1.setTextColor(bean.getTeacherTitleStyleType()==2?Color.parseColor("#C39230"):Color.parseColor("#9B9B9B"));
                }
                // A non-empty subsidy name selects the layout with the rate row, teacherNameTv and
                // superTeacherIcon; otherwise teacherName and superTeacherIcon1 are shown and the
                // rate row is hidden.
                if(!TextUtils.isEmpty(bean.getSubsidyName())){
                    teacherRatell.setVisibility(View.VISIBLE);
                    teacherTypeTv.setText(bean.getSubsidyName());
                    // For this subsidy name, the reward text from AppStrUtil.getIntegral is styled
                    // inside the label only when the label contains it; if it does not,
                    // teacherRate is left untouched.
                    if(bean.getSubsidyName().equals("尊享")){
                        String reward= AppStrUtil.getIntegral(bean.getActualRatioCoefficient());
                        if(bean.getActualRatioLable().contains(reward)){
                            KeyWordUtil.keyWordSizeStyle(teacherRate,bean.getActualRatioLable(),reward);
                        }
                    }else {
                        teacherRate.setText(bean.getActualRatioLable());
                    }
                    if(!TextUtils.isEmpty(bean.getNormalRatioLable())){
                        promotionRate.setVisibility(View.VISIBLE);
                        // The label is wrapped in parentheses, then the strikethrough is applied
                        // to the label part inside them.
                        promotionRate.setText("("+bean.getNormalRatioLable()+")");
                        KeyWordUtil.keyWordStrikethrough(promotionRate,promotionRate.getText().toString(),bean.getNormalRatioLable());
                    }else {
                        promotionRate.setVisibility(View.GONE);
                    }
                    teacherName.setVisibility(View.GONE);
                    teacherNameTv.setVisibility(View.VISIBLE);
                    superTeacherIcon1.setVisibility(View.GONE);
                    superTeacherIcon.setVisibility(View.VISIBLE);
                }else {
                    teacherRatell.setVisibility(View.GONE);
                    teacherName.setVisibility(View.VISIBLE);
                    teacherNameTv.setVisibility(View.GONE);
                    superTeacherIcon.setVisibility(View.GONE);
                    superTeacherIcon1.setVisibility(View.VISIBLE);
                }
                // Both name views get the text because only one of them is visible, depending on
                // the subsidy branch.
                teacherNameTv.setText(bean.getTeacherShowName());
                teacherName.setText(bean.getTeacherShowName());
                GlideImageLoader.display(ConfirmAppointmentActivity.this,headCiv,bean.getHeadIcon(),R.mipmap.ic_teacher_icon);

            }

            @Override
            public void error(String s) {
                // On failure only the progress dialog closes; the header and the stored level and
                // ratio keep their previous values.
                cancelProgressDialog();
            }
        });
    }

    /**
     * 预约临时课确认
     */
    private void postAppointmentConfirm() {
        // Level and ratio come from the last teacher-detail response or from a status-7 reply,
        // whichever wrote them last.
        HashMap map=new HashMap<>();
        map.put("teacherId",appointmentClassDetailsBean.getTeacherId());
        map.put("instrumentType",appointmentClassDetailsBean.getInstrumentType());
        map.put("tempClass",JsonTools.getJsonString(tempClassTimeBeans));
        map.put("superTeacherLevel",superTeacherLevel);
        map.put("actualRatio",actualRatio);
        appointmentClassPresenter.appointmentConfirm(map, new IBaseModel<AppointmentConfirmBean>() {
            @Override
            public void succeed(AppointmentConfirmBean bean) {
                // The progress dialog is closed inside isSuccessfulAppointment, and some statuses
                // there leave the button disabled because they finish the screen.
                isSuccessfulAppointment(bean);
            }

            @Override
            public void error(String s) {
                showDialogToast(s);
                cancelProgressDialog();
                // Re-enables the confirm button, which the click handler disabled, so the user can
                // retry.
                appointmenTv.setEnabled(true);
            }
        });
    }

    /**
     * 屏蔽返回键关闭弹窗
     */
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        // Consumes only the first back-key event (repeat count 0), so the appointment dialog it is
        // attached to cannot be closed with back; every other key goes to default handling.
        @Override
        public boolean onKey(DialogInterface dialoginterface, int i, KeyEvent keyEvent) {
            if(i==KeyEvent.KEYCODE_BACK&&keyEvent.getRepeatCount()==0){
                return true;
            }
            return false;

        }
    };

    /**
     * 便捷更换老师
     */
    private void postClassReplaceTeacher() {
        // The teacher-change request sends the current ratio and level together with the class id
        // and the new teacher id.
        StudentModel.getInstance().getClassReplaceTeacher(actualRatio,superTeacherLevel,appointmentClassDetailsBean.getClassId(), appointmentClassDetailsBean.getTeacherId(), new DataResponseCallback<CheckeAbnormalClassBean>() {
            @Override
            public void onResponseSuccess(CheckeAbnormalClassBean bean) {
                cancelProgressDialog();
                appointmenTv.setEnabled(true);
                // Progress and button are already restored above, so statuses without a case, such
                // as 6, leave the user on the page with nothing else done.
                switch (bean.getStatus()) {
                    case 0:
                        showToast(TextUtils.isEmpty(bean.getMsg())?"更换老师成功":bean.getMsg());
                        // Posts an empty string under the appointment_confirm tag, the event that
                        // most closing paths in this class post before finishing.
                        EventBus.getDefault().post("","appointment_confirm");
                        finishActivity();
                        break;
                    case 1: //弹框 确定
                        // Only the confirm button is labelled; pressing it refetches the teacher
                        // details rather than resending the change request.
                        showDialog(bean.getMsg(), "", "", getString(R.string.cancel), new IDialogTwoView() {
                            @Override
                            public void onSure() {
                                loadData();
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                        break;
                    case 2:
                    case 3: // 弹框 联系学管 取消
                        // Statuses 2 and 3 share this dialog: the advisor button dials help
                        // through CallPhoneUtil, and cancel refetches the teacher details.
                        showDialog(bean.getMsg(), "", getString(R.string.cancel), getString(R.string.contact_learning_advisor), new IDialogTwoView() {
                            @Override
                            public void onSure() {
                                CallPhoneUtil.callHelp(ConfirmAppointmentActivity.this,false);
                            }

                            @Override
                            public void cancel() {
                                loadData();
                            }
                        });
                        break;
                    case 4://重新请求确认信息
                        // Refetches the header, adopts the server's level and ratio, and asks to
                        // retry; for example, a ratio of 1.5 puts 1.5 into the message, and
                        // confirming resends the change request with those values.
                        getTeacherDetail();
                        superTeacherLevel=""+bean.getSuperTeacherLevel();
                        actualRatio=""+bean.getActualRatio();
                        showDialog("老师等级已调整，将按实际课时"+actualRatio+"倍扣课，确定预约课程吗？", "", getString(R.string.cancel), getString(R.string.done), new IDialogTwoView() {
                            @Override
                            public void onSure() {
                                postClassReplaceTeacher();
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                        break;
                    case 5://弹框 联系学管 暂不联系
                        // Status 5 offers the chat list with a "not now" button; status 7 below
                        // does the same with a plain cancel button.
                        showDialog(bean.getMsg(), "", "暂不联系", getString(R.string.contact_learning_advisor), new IDialogTwoView() {
                            @Override
                            public void onSure() {
                                ChatModel.getInstance().goChatList(mContext);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                        break;
                    case 7:
                        showDialog(bean.getMsg(), "", getString(R.string.cancel), getString(R.string.contact_learning_advisor), new IDialogTwoView() {
                            @Override
                            public void onSure() {
                                ChatModel.getInstance().goChatList(mContext);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onResponseFail(String msg) {
                // Failure restores the button and progress state and shows the server message as a
                // toast.
                appointmenTv.setEnabled(true);
                cancelProgressDialog();
                showToast(msg);
            }
        });
    }

    @Override
    public void bindEvent() {
        appointmenTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Analytics are recorded only once teacher details have loaded, but the request
                // below is sent either way.
                if(null!=teacherDetailsBean)
                {
                    HashMap map = new HashMap<>();
                    map.put("teacher",""+teacherDetailsBean.getTeacherTitleType());
                    map.put("course_instrument_Type",""+appointmentClassDetailsBean.getInstrumentName());
                    map.put("element_type",appointmentClassDetailsBean.getFilterList());
                    SensorsDataUtil.track("$AppClick","确认预约",ConfirmAppointmentActivity.this, TextUtils.isEmpty(appointmentClassDetailsBean.getClassId()) ?"预约临时课确认":"更换老师确认",map);
                }

                // Disabled to block repeat taps until a callback or a dialog button re-enables it;
                // paths that finish the screen never re-enable it.
                appointmenTv.setEnabled(false);
                showProgressDialog(getString(R.string.uploading));
                // The same class-id test as initEventData routes to the booking request or the
                // teacher-change request.
                if(TextUtils.isEmpty(appointmentClassDetailsBean.getClassId())){
                    postAppointmentConfirm();
                }else {
                    postClassReplaceTeacher();
                }

            }
        });
        llActualRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the sample section, and the jt arrow always follows its visibility.
                if(samplell.getVisibility()==View.VISIBLE){
                    samplell.setVisibility(View.GONE);
                    jt.setVisibility(View.GONE);
                }else {
                    samplell.setVisibility(View.VISIBLE);
                    jt.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    @Override
    public void loadData() {
        // Loading only fetches teacher details; the teacher-change dialogs also call this to
        // refresh the header after a refusal.
        getTeacherDetail();

    }



    /**
     * 是否预约成功
     */
    private void isSuccessfulAppointment(AppointmentConfirmBean bean) {
        cancelProgressDialog();
        // Statuses 7, 8, 9, 10, 11 and 1 each get their own dialog or toast and return; any other
        // status falls through to AppointmentClassDialog below.
        if (bean.getStatus() ==7) {
            superTeacherLevel=""+bean.getSuperTeacherLevel();
            actualRatio=""+bean.getActualRatio();
            // Confirming resends the booking with the server's level and ratio; cancelling
            // refetches the details, which restore the teacher's own values, and re-enables the
            // button.
            showDialog("老师等级已调整，将按实际课时"+actualRatio+"倍扣课，确定预约课程吗？", "", getString(R.string.cancel), getString(R.string.done), new IDialogTwoView() {
                @Override
                public void onSure() {
                    postAppointmentConfirm();
                }

                @Override
                public void cancel() {
                    getTeacherDetail();
                    appointmenTv.setEnabled(true);
                }
            });
            return;
        }else if (bean.getStatus() ==8) {
            // Both buttons post the event and finish; the advisor button opens the chat list
            // first.
            showDialog(bean.getStatusDesc(), "", getString(R.string.cancel), getString(R.string.contact_learning_advisor), new IDialogTwoView() {
                @Override
                public void onSure() {
                    ChatModel.getInstance().goChatList(mContext);
                    EventBus.getDefault().post("","appointment_confirm");
                    finishActivity();
                }

                @Override
                public void cancel() {
                    EventBus.getDefault().post("","appointment_confirm");
                    finishActivity();
                }
            });
            return;
        }else if (bean.getStatus() ==9){ //点完成
            // Only the done button is shown, and it posts the event and finishes; cancel does
            // nothing.
            showDialog(bean.getStatusDesc(), "", "",getString(R.string.done), new IDialogTwoView() {
                @Override
                public void onSure() {
                    EventBus.getDefault().post("","appointment_confirm");
                    finishActivity();
                }

                @Override
                public void cancel() {
                }
            });
            return;
        }else  if (bean.getStatus() ==10) {
            showDialog(bean.getStatusDesc(), "", "重新预约", getString(R.string.contact_learning_advisor), new IDialogTwoView() {
                @Override
                public void onSure() {
                    ChatModel.getInstance().goChatList(mContext);
                    EventBus.getDefault().post("","appointment_confirm");
                    finishActivity();
                }

                @Override
                public void cancel() {
                    // When the isFocusList extra is 1, the rebook button returns result code 18815
                    // and finishes without posting the event; otherwise the user stays and can
                    // confirm again.
                    if(getIntent().getIntExtra("isFocusList",0)==1){
                        setResult(18815);
                        finishActivity();
                    }else {
                        appointmenTv.setEnabled(true);
                    }
                }
            });
            return;
        }else if (bean.getStatus() ==11) {
            showDialog(bean.getStatusDesc(), "", getString(R.string.cancel), getString(R.string.contact_learning_advisor), new IDialogTwoView() {
                @Override
                public void onSure() {
                    ChatModel.getInstance().goChatList(mContext);
                    EventBus.getDefault().post("","appointment_confirm");
                    finishActivity();
                }

                @Override
                public void cancel() {
                    EventBus.getDefault().post("","appointment_confirm");
                    finishActivity();
                }
            });
            return;
        } else  if (bean.getStatus() ==1){
            // Shows the status text for 2000 ms, then posts the event and finishes when the toast
            // is dismissed.
            ToastUtils.makeText(this,bean.getStatusDesc(),2000, new ToastUtils.ToastDismiss() {
                @Override
                public void dismissToast() {
                    EventBus.getDefault().post("","appointment_confirm");
                    finishActivity();
                }
            }).show();
            return;
        }
        // The dialog is built from the whole bean, so its content follows the status; for example
        // status 3 and 5 reach it here.
        appointmentClassDialog = new AppointmentClassDialog.Builder(mContext).show(bean, new IDialogTwoView() {
            @Override
            public void onSure() {
                appointmenTv.setEnabled(true);
                // Status 5 only dismisses the dialog and keeps the page open with the button
                // enabled.
                if (bean.getStatus() ==5) {
                    appointmentClassDialog.dismiss();
                } else {
                    // The teachertimelist extra decides whether the page posts the event or
                    // returns result code 18815; in both cases status 3 also opens the chat list
                    // first.
                    if(getIntent().getIntExtra("teachertimelist",0)!=1){
                        if (bean.getStatus() ==3){
                            ChatModel.getInstance().goChatList(mContext);
                        }
                        EventBus.getDefault().post("","appointment_confirm");
                    }else {
                        if (bean.getStatus() ==3){
                            ChatModel.getInstance().goChatList(mContext);
                        }
                        setResult(18815);
                    }
                    finishActivity();
                }
            }
            @Override
            public void cancel() {
                // Only status 3 closes the page on cancel; for any other status cancel just
                // re-enables the button.
                if (bean.getStatus() ==3){//点取消 关闭页面
                    EventBus.getDefault().post("","appointment_confirm");
                    finishActivity();
                }
                appointmenTv.setEnabled(true);
            }
        }).create();
        // Shows the dialog only while the activity is not finishing, so a late reply does not open
        // a dialog on a closing screen.
        if (mContext != null && !mContext.isFinishing()) {
            appointmentClassDialog.show();
        }
        // Attaches the back-key blocker, so the user has to use one of the dialog's buttons.
        appointmentClassDialog.setOnKeyListener(keylistener);
    }
}
