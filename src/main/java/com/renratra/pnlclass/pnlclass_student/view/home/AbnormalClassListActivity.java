/*
 * Shows the current user's abnormal classes and lets them cancel a class or pick a new teacher for
 * it. onResume fetches the list by the user's uid and fills the adapter. A tap on a row's button
 * first re-checks that class with the server, and the returned status decides what happens next:
 * an apology dialog offering the learning advisor, a prompt to refresh, or the cancel or re-choose
 * flow. Dialogs and cancel results call onResume directly to reload the list. The title-bar toggle
 * switches the adapter into edit mode and shows the operation bar.
 */
package com.renratra.pnlclass.pnlclass_student.view.home;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.AppointmentClassDetailsBean;
import com.renratra.pnlclass.pnlclass_student.bean.CancelAbnormalClassBean;
import com.renratra.pnlclass.pnlclass_student.bean.CheckeAbnormalClassBean;
import com.renratra.pnlclass.pnlclass_student.bean.ClassAbnormalClassListBean;
import com.renratra.pnlclass.pnlclass_student.model.StudentModel;
import com.renratra.pnlclass.pnlclass_student.other.adapter.HomeAbnormalClassAdapter;
import com.renratra.pnlclass.pnlclass_student.other.common.CallPhoneUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.sensors.SensorsDataUtil;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.subscribe_course.ChooseTeacherActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 异常课程列表
 */
public class AbnormalClassListActivity extends AppBaseActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private HomeAbnormalClassAdapter adapter;
    /**
     * Operation bar shown only while isEdit is true; onClick changes its visibility together with
     * the flag.
     */
    private ConstraintLayout clOperation;
    /**
     * Starts false, matching the Edit label set in initView, so the first toggle in onClick turns
     * edit mode on.
     */
    private boolean isEdit = false;

    private TextView tvTitle,tvRight,noListData;
    private ImageView ivLeft;
    private CheckBox cbAllSelect;
    /**
     * Used both as the screen title and as the page argument of every tracking event here.
     */
    private static final String TITLE = "异常课程";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The findViewById calls in initView look up views in this layout, so it must be set
        // before they run.
        setContentView(R.layout.activity_abnormal_class_list);
    }

    @Override
    public void initView() {
        tvTitle=findViewById(R.id.tvTitle);
        tvRight=findViewById(R.id.tvRight);
        ivLeft=findViewById(R.id.ivLeft);
        noListData=findViewById(R.id.noListData);
        cbAllSelect=findViewById(R.id.cbAllSelect);
        recyclerView=findViewById(R.id.recyclerView);
        clOperation=findViewById(R.id.clOperation);
        tvTitle.setText(TITLE);

        // The Edit button starts hidden; its label is still set so that onClick's toggle begins
        // from the Edit state.
        tvRight.setVisibility(View.GONE);
        tvRight.setText(getString(R.string.edit));
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void initEventData() {
        tvRight.setOnClickListener(this);
        ivLeft.setOnClickListener(this);
        cbAllSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // onResume's success handler clears and refills this adapter, so it must exist before the
        // list request returns.
        adapter = new HomeAbnormalClassAdapter(AbnormalClassListActivity.this);
        recyclerView.setAdapter(adapter);
        // The adapter reports the clicked view, a click type and the row; only the view's id and
        // the row are used to choose the action.
        adapter.setOnClickListener((view, clickType, item) -> onClickAbnormalClass( view, item,clickType));

    }

    /**
     * Re-checks one class before acting on it. A progress dialog is shown first and dismissed in
     * both callbacks. Status 2 or 3 shows an apology with a call option, 0 goes ahead with the
     * button's action, and 1 shows the server's message with a Refresh button. Any other status
     * only dismisses the progress dialog.
     */
    private void onClickAbnormalClass(View view, ClassAbnormalClassListBean.RowsBean item,int clickType) {
        showProgressDialog(getString(R.string.loading));
        // Only the two action buttons are tracked; any other view id still goes on to the status
        // check.
        switch (view.getId()) {
            case R.id.tvAgainTeacher:
                SensorsDataUtil.track("重选老师", this, TITLE);
                break;
            case R.id.tvCancelClass:
                SensorsDataUtil.track("取消课程", this, TITLE);
                break;
        }
        // The class id is sent as a string, built by concatenation, for example 42 becomes "42".
        StudentModel.getInstance().getClassCheckAbnormalClass("" + item.getClassId(), new DataResponseCallback<CheckeAbnormalClassBean>() {
            @Override
            public void onResponseFail(String errMsg) {
                showToast(errMsg);
                cancelProgressDialog();
            }

            @Override
            public void onResponseSuccess(CheckeAbnormalClassBean result) {
                cancelProgressDialog();
                switch (result.getStatus()) {
                    case 2:
                        showDialog(getString(R.string.Sorry_your_class_canceled), "",
                                getString(R.string.cancel), getString(R.string.contact_learning_advisor), new IDialogTwoView() {
                                    @Override
                                    public void onSure() {
                                        // Confirming starts a call for help through CallPhoneUtil.
                                        CallPhoneUtil.callHelp(AbnormalClassListActivity.this, false);
                                    }

                                    @Override
                                    public void cancel() {
                                        // Dismissing reloads the list through onResume so the row
                                        // reflects the class's current state.
                                        onResume();
                                    }
                                });
                        break;
                    case 3:
                        showDialog(getString(R.string.apologize_error_please_service)
                                , "", getString(R.string.cancel), getString(R.string.contact_learning_advisor), new IDialogTwoView() {
                                    @Override
                                    public void onSure() {
                                        CallPhoneUtil.callHelp(AbnormalClassListActivity.this, false);
                                    }

                                    @Override
                                    public void cancel() {
                                        onResume();
                                    }
                                });
                        break;
                    // Status 0 means the class can still be changed; the clicked button decides
                    // between cancelling and choosing a new teacher.
                    case 0:    //继续操作
                        switch (view.getId()) {
                            case R.id.tvCancelClass:
                                // Asks for confirmation first; only onSure sends the cancel
                                // request.
                                showDialog("确定取消课程?", "", getString(R.string.cancel),getString(R.string.done), new IDialogTwoView() {
                                    @Override
                                    public void onSure() {
                                        SensorsDataUtil.track(getString(R.string.done), AbnormalClassListActivity.this, TITLE);
                                        showProgressDialog(getString(R.string.loading));
                                        // A second request, with its own progress dialog, that
                                        // actually cancels the class.
                                        StudentModel.getInstance().getClassCancelAbnormalClass("" + item.getClassId(), new DataResponseCallback<CancelAbnormalClassBean>() {
                                            @Override
                                            public void onResponseFail(String errMsg) {
                                                cancelProgressDialog();
                                                showToast(errMsg);
                                            }

                                            @Override
                                            public void onResponseSuccess(CancelAbnormalClassBean result) {
                                                cancelProgressDialog();
                                                // Statuses 1, 3 and 8 each reload the list and then
                                                // show a toast. Any other status shows the apology
                                                // dialog, and the list reloads only if that dialog
                                                // is dismissed.
                                                switch (result.getStatus()){
                                                    case 1://取消课程成功
                                                        onResume();
                                                        showToast(getString(R.string.cancelled_your_class));
                                                        break;
                                                    case 3:
                                                        onResume();
                                                        showToast(getString(R.string.already_cancelled_your_class));
                                                        break;
                                                    case 8://老师已预约，无法取消/重选课程
                                                        onResume();
                                                        showToast(getString(R.string.booked_your_teacher_for_this_clas));
                                                        break;
                                                    default://报错：异常课程无法取消
                                                        showDialog(getString(R.string.apologize_error_please_service)
                                                                , "", getString(R.string.cancel), getString(R.string.contact_learning_advisor), new IDialogTwoView() {
                                                                    @Override
                                                                    public void onSure() {
                                                                        CallPhoneUtil.callHelp(AbnormalClassListActivity.this, false);
                                                                    }

                                                                    @Override
                                                                    public void cancel() {
                                                                        onResume();
                                                                    }
                                                                });
                                                        break;
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void cancel() {
                                        // Declining only records the event; no request is sent and
                                        // the list is not reloaded.
                                        SensorsDataUtil.track(getString(R.string.cancel), AbnormalClassListActivity.this, TITLE);
                                    }
                                });
                                break;
                            case R.id.tvAgainTeacher:
                                // The booking bean takes a list of start times; here it holds just
                                // this class's start time.
                                List<Long> timeList = new ArrayList<>();
                                timeList.add(item.getTimeClass());
                                Bundle bundle = new Bundle();
                                AppointmentClassDetailsBean bean = new AppointmentClassDetailsBean();
                                bean.setTimeStamp(timeList);
                                bean.setInstrumentName(item.getInstrumentName());
                                bean.setInstrumentType(item.getInstrumentType());
                                bean.setClassTimeName(item.getClassDurationName());
                                bean.setClassTimeType(item.getClassDurationType());
                                //预约老师、取消课程接口classId是string类型
                                bean.setClassId("" + item.getClassId());
                                bundle.putSerializable("appointmentClassDetailsBean", bean);
                                // The same start time is also passed as a decimal string, for
                                // example 1600000000000 becomes "1600000000000".
                                bundle.putString("beginTime", "" + item.getTimeClass());
                                // When the user comes back from choosing a teacher, onResume runs
                                // again and refreshes the list.
                                launcher(ChooseTeacherActivity.class, bundle);
                                break;
                        }
                        break;
                    case 1:    //重新加载课程列表
                        // The cancel label is empty and its handler does nothing; only Refresh
                        // reloads the list.
                        showDialog(result.getMsg(), "", "", getString(R.string.Refresh2), new IDialogTwoView() {
                            @Override
                            public void onSure() {
                                onResume();
                            }

                            @Override
                            public void cancel() {
                            }
                        });
                        break;
                }
            }
        });

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        showProgressDialog(getString(R.string.loading));
        StudentModel.getInstance().getClassAbnormalClassList(UserInfoUtil.getUserInfo(this).getUid(), new DataResponseCallback<ClassAbnormalClassListBean>() {
            @Override
            public void onResponseFail(String errMsg) {
                showToast(errMsg);
                cancelProgressDialog();
            }

            @Override
            public void onResponseSuccess(ClassAbnormalClassListBean result) {
                cancelProgressDialog();
                // Clearing first keeps repeated reloads from stacking duplicate rows. A failed
                // request skips this, so earlier rows stay on screen.
                adapter.clear();
                // Both a null row list and an empty one show the no-data view; only a non-empty
                // list hides it.
                if (result.getRows()==null){
                    noListData.setVisibility(View.VISIBLE);
                }else {
                    adapter.addAll(result.getRows());
                    if (result.getRows().size()<=0){
                        noListData.setVisibility(View.VISIBLE);
                    }else {
                        noListData.setVisibility(View.GONE);
                    }
                }
                // Runs after either branch so a cleared list also redraws.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivLeft:
                finishActivity();
                break;
            case R.id.tvRight:
                // Flips edit mode and keeps the button label, the adapter's mode and the operation
                // bar in step with isEdit.
                if (isEdit){
                    isEdit = false;
                    tvRight.setText(getString(R.string.edit));
                    adapter.setEdit(isEdit);
                    clOperation.setVisibility(View.GONE);
                }else {
                    isEdit = true;
                    tvRight.setText(getString(R.string.completing));
                    adapter.setEdit(isEdit);
                    clOperation.setVisibility(View.VISIBLE);
                }
                // Rebinds every row so each one redraws in the new mode.
                adapter.notifyDataSetChanged();
                break;
        }
    }

}
