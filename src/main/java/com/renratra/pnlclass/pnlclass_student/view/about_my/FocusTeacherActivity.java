/*
 * Shows the student's followed teachers in a list and lets them open a teacher's details, book a
 * fixed or temporary lesson, or, in edit mode, pick teachers and unfollow them in one request.
 * loadData fetches the list through FollowTeacherPresenter and keeps it in allFocusList. Edit mode
 * swaps the adapter to the rows whose follow flag is non-zero, built by getFocusList. Picks are
 * held twice: as each row's isCheck flag in the adapter, and as addList, the teacher id and
 * instrument pairs sent with the unfollow request. The click handlers need the adapter from
 * initView and the presenter from initEventData to exist before they fire.
 */
package com.renratra.pnlclass.pnlclass_student.view.about_my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.AppointmentClassDetailsBean;
import com.renratra.pnlclass.pnlclass_student.bean.ConcernedTeacherInfoBean;
import com.renratra.pnlclass.pnlclass_student.bean.FixedReminderBean;
import com.renratra.pnlclass.pnlclass_student.bean.FocusTeacherListBean;
import com.renratra.pnlclass.pnlclass_student.bean.WorkOrderBean;
import com.renratra.pnlclass.pnlclass_student.model.StudentModel;
import com.renratra.pnlclass.pnlclass_student.model.imodel.IBaseModel;
import com.renratra.pnlclass.pnlclass_student.other.adapter.FocusTeacherListAdapter;
import com.renratra.pnlclass.pnlclass_student.other.adapter.MyItemClickListener;
import com.renratra.pnlclass.pnlclass_student.other.common.AppStrUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.AppViewUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFileImpl;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.sensors.SensorsDataUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.BaseAlertDialog;
import com.renratra.pnlclass.pnlclass_student.other.widget.titlebar.IRightButtonClickListener;
import com.renratra.pnlclass.pnlclass_student.other.widget.titlebar.TitleBar;
import com.renratra.pnlclass.pnlclass_student.presenter.FollowTeacherPresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.BaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.subscribe_course.TeacherDetailsActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.subscribe_course.TeacherTimeActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FocusTeacherActivity extends AppBaseActivity {

    private TitleBar titleBar;
    /**
     * Bar that holds the select-all and unfollow buttons; it is made visible only on entering edit
     * mode and hidden again on leaving it, after an unfollow, and after an empty or failed fetch.
     */
    private RelativeLayout rlAllChoose;
    private TextView tvAllChoose, tvUnChoose;
    private RecyclerView teacherLv;//老师列表
    private FocusTeacherListAdapter teacherListAdapter;
    //是否处于编辑状态
    private boolean editorTag = false;
    //是否全选
    private boolean allChooseTag = false;
    private FollowTeacherPresenter followTeacherPresenter;
    //添加的老师
    private List<ConcernedTeacherInfoBean.TeacherInfoBean> addList = new ArrayList<>();
    private List<String> teacheClassTypes = new ArrayList<>();
    /**
     * Kept in a field so the fixed-lesson dialog's own button callbacks can dismiss it; each
     * reminder response replaces it with a new dialog.
     */
    private BaseAlertDialog baseAlertDialog;
    /**
     * Buffer that getFocusList clears and refills on each call, so every call returns this same
     * list instance rather than a new one.
     */
    private List<FocusTeacherListBean.RowsBean> yFocusList = new ArrayList<>();
    /**
     * Rows from the last successful fetch, shown outside edit mode; it takes whatever getRows
     * returns, including null.
     */
    private List<FocusTeacherListBean.RowsBean> allFocusList = new ArrayList<>();
    /**
     * Empty-state view, shown when a fetch succeeds with no rows and hidden when rows arrive.
     */
    private ConstraintLayout errorCl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout set here supplies every view id looked up in initView.
        setContentView(R.layout.activity_focus_teacher);
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.titleBarView);
        titleBar.setTitleText("关注的老师");
        // The right button starts with the edit label and switches to the completing label while
        // editing.
        titleBar.setRightText(getString(R.string.edit));
        teacherLv = findViewById(R.id.teacherLv);
        teacherLv.setLayoutManager(new LinearLayoutManager(this));
        rlAllChoose = findViewById(R.id.rlAllChoose);
        tvAllChoose = findViewById(R.id.tvAllChoose);
        tvUnChoose = findViewById(R.id.tvUnChoose);
        errorCl = findViewById(R.id.errorCl);

        // The adapter starts with no rows; getFocusTeacherList hands it the fetched list.
        teacherListAdapter = new FocusTeacherListAdapter(this);
        teacherLv.setAdapter(teacherListAdapter);
    }

    @Override
    public void initEventData() {
        // One presenter serves both the list fetch and the unfollow request, so it must exist
        // before loadData runs.
        followTeacherPresenter = new FollowTeacherPresenter();
    }

    @Override
    public void bindEvent() {
        titleBar.setRightButtonClickListener(new IRightButtonClickListener() {
            @Override
            public void right(View view) {
                // Each tap toggles edit mode, and the branch below acts on the new value.
                super.right(view);
                //编辑状态
                editorTag = !editorTag;
                if (!editorTag) {
                    // Leaving edit mode restores the full list first, so that allCheck(0) below
                    // clears isCheck on every row of that list and empties addList, not only the
                    // followed subset.
                    teacherListAdapter.setDatas(allFocusList);
                    SensorsDataUtil.track(getString(R.string.completing), FocusTeacherActivity.this, "关注的老师");
                    titleBar.setRightText(getString(R.string.edit));
                    rlAllChoose.setVisibility(View.GONE);
                    addList.clear();
                    allChooseTag = false;
                    allCheck(0);
                    //取消全选按钮
                    AppViewUtil.setTextViewDrawable(FocusTeacherActivity.this, tvAllChoose, R.mipmap.ic_music_unchoice, 0);
                } else {
                    // Entering edit mode shows only followed teachers, which are the rows that can
                    // be picked for unfollowing.
                    titleBar.setRightText(getString(R.string.completing));
                    rlAllChoose.setVisibility(View.VISIBLE);
                    teacherListAdapter.setDatas(getFocusList());

                }

                // The adapter is told the mode on both paths, then redrawn once.
                teacherListAdapter.setState(editorTag);
                teacherListAdapter.notifyDataSetChanged();
            }
        });

        tvAllChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select-all toggles; allCheck rebuilds addList from the rows the adapter
                // currently shows, which in edit mode are the followed ones.
                allChooseTag = !allChooseTag;
                //全选按钮
                if (!allChooseTag) {
                    AppViewUtil.setTextViewDrawable(FocusTeacherActivity.this, tvAllChoose, R.mipmap.ic_music_unchoice, 0);
                    allCheck(0);

                } else {
                    AppViewUtil.setTextViewDrawable(FocusTeacherActivity.this, tvAllChoose, R.mipmap.ic_music_choice, 0);
                    allCheck(1);
                }
                teacherListAdapter.notifyDataSetChanged();
            }

        });

        teacherListAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // One listener serves three views in each row, and the clicked view's id chooses
                // the action.
                switch (view.getId()) {
                    case R.id.allBg:
                        // Outside edit mode a row tap opens the teacher's details; inside edit
                        // mode the same tap toggles that row's pick.
                        if (!editorTag) {
                            //查看老师详情

                            if (teacherListAdapter.getItem(position) != null) {
                                HashMap<String, Object> properties = new HashMap<>();
                                // The tracked teacher property is the title type, turned into a
                                // string.
                                properties.put("teacher", teacherListAdapter.getItem(position).getTeacherTitleType() + "");
                                SensorsDataUtil.track("$AppClick", "查看老师详情", FocusTeacherActivity.this, "关注的老师", properties);
                            }

                            teacheClassTypes = teacherListAdapter.getItem(position).getInstrumentType();

                            Bundle bundle1 = new Bundle();
                            AppointmentClassDetailsBean appointmentClassDetailsBean1 = new AppointmentClassDetailsBean();
                            appointmentClassDetailsBean1.setTeacherId(teacherListAdapter.getItem(position).getTeacherId() + "");
                            appointmentClassDetailsBean1.setInstrumentType(AppStrUtil.listToString(teacherListAdapter.getItem(position).getInstrumentType(), ","));
                            bundle1.putSerializable("appointmentClassDetailsBean", appointmentClassDetailsBean1);
                            // jumpType 0 and isFocusList 1 tell the details screen it was opened
                            // from this list; instrumentType is the followed instrument for this
                            // row.
                            bundle1.putInt("jumpType", 0);
                            bundle1.putInt("isFocusList", 1);//是否是关注老师
                            bundle1.putString("instrumentType",teacherListAdapter.getItem(position).getConcernedInstrumentType()+"");
                            launcherResult(2341, FocusTeacherActivity.this, TeacherDetailsActivity.class, bundle1);
                        } else {
                            //选中状态
                            ConcernedTeacherInfoBean.TeacherInfoBean teacherInfoBean = new ConcernedTeacherInfoBean.TeacherInfoBean();
                            // The id and instrument pair is built before the branch but only added
                            // to addList when the row goes from unpicked to picked.
                            teacherInfoBean.setTeacherId(teacherListAdapter.getDatas().get(position).getTeacherId() + "");
                            teacherInfoBean.setInstrumentId(teacherListAdapter.getDatas().get(position).getConcernedInstrumentType()+"");
                            // isCheck is 1 when picked and 0 when not; any other value changes
                            // nothing. On unpick every addList entry with the same teacher id and
                            // instrument is removed.
                            if (teacherListAdapter.getItem(position).getIsCheck() == 1) {
                                for (int i = addList.size() - 1; i >= 0; i--) {
                                    if (addList.get(i).getTeacherId().equals(teacherListAdapter.getItem(position).getTeacherId() + "")
                                            && (teacherListAdapter.getItem(position).getConcernedInstrumentType() + "").equals(addList.get(i).getInstrumentId())) {
                                        // The loop runs backwards, so removing at index i skips
                                        // no entry.
                                        addList.remove(i);
                                    }
                                }
                                // The row flag is reset after its pairs are removed, keeping flag
                                // and list in step.
                                teacherListAdapter.getItem(position).setIsCheck(0);
                                AppLogUtil.d(addList.size() + "" + "remove" + teacherListAdapter.getItem(position).getTeacherId());

                            } else if (teacherListAdapter.getItem(position).getIsCheck() == 0) {
                                addList.add(teacherInfoBean);
                                teacherListAdapter.getItem(position).setIsCheck(1);
                                AppLogUtil.d(addList.size() + "" + "add" + teacherListAdapter.getItem(position).getTeacherId());

                            }

                            //全选状态判断
                            if (addList.size() == teacherListAdapter.getDatas().size()) {
                                allChooseTag = true;
                                AppViewUtil.setTextViewDrawable(FocusTeacherActivity.this, tvAllChoose, R.mipmap.ic_music_choice, 0);
                            } else {
                                allChooseTag = false;
                                AppViewUtil.setTextViewDrawable(FocusTeacherActivity.this, tvAllChoose, R.mipmap.ic_music_unchoice, 0);
                            }
                            teacherListAdapter.notifyDataSetChanged();

                        }

                        break;
                    // The fixed-lesson booking does no local checks; it asks the server for a
                    // reminder of type "4" for this teacher, and postFixedReminder builds the
                    // dialog from the reply.
                    case R.id.appointmentG:
                        //预约固定课

                        if (teacherListAdapter.getItem(position) != null) {
                            HashMap<String, Object> properties = new HashMap<>();
                            properties.put("teacher", teacherListAdapter.getItem(position).getTeacherTitleType() + "");
                            SensorsDataUtil.track("$AppClick", "约固定课", FocusTeacherActivity.this, "关注的老师", properties);
                        }

                        postFixedReminder(teacherListAdapter.getItem(position).getTeacherId() + "", "4");
                        break;
                    // The temporary-lesson booking is tracked before the work check below, so a
                    // blocked tap is still recorded.
                    case R.id.appointmentl:

                        if (teacherListAdapter.getItem(position) != null) {
                            HashMap<String, Object> properties = new HashMap<>();
                            // isFixedclass is read from the stored config value under
                            // "HasFixedClass".
                            properties.put("isFixedclass", AppConfigFileImpl.getStringParams(UIApplication.getInstance(), "HasFixedClass"));
                            properties.put("teacher", teacherListAdapter.getItem(position).getTeacherTitleType() + "");
                            SensorsDataUtil.track("$AppClick", "约临时课", FocusTeacherActivity.this, "关注的老师", properties);
                        }
                        //预约临时课
                        if (teacherListAdapter.getItem(position).getWorkIdFormat() != 1) {
                            showToast("老师时间调整，暂不接受课程预约");
                            return;
                        }
                        // The bundle carries the row's display fields to TeacherTimeActivity, with
                        // the same isFocusList flag and followed instrument that the details path
                        // sends.
                        Bundle bundle = new Bundle();
                        AppointmentClassDetailsBean appointmentClassDetailsBean = new AppointmentClassDetailsBean();
                        //性别
                        appointmentClassDetailsBean.setGender(teacherListAdapter.getItem(position).getGender());
                        appointmentClassDetailsBean.setFollow(teacherListAdapter.getItem(position).getFollow());
                        appointmentClassDetailsBean.setTeacherTitleType(teacherListAdapter.getItem(position).getTeacherTitleType() + "");
                        //老师姓名
                        appointmentClassDetailsBean.setTeacherName(teacherListAdapter.getItem(position).getTeacherShowName());
                        appointmentClassDetailsBean.setTeacherId(teacherListAdapter.getItem(position).getTeacherId() + "");
                        appointmentClassDetailsBean.setActualRatioCoefficient(teacherListAdapter.getItem(position).getActualRatioCoefficient());
                        appointmentClassDetailsBean.setInstrumentType(AppStrUtil.listToString(teacherListAdapter.getItem(position).getInstrumentType(), ","));
                        //老师头像
                        appointmentClassDetailsBean.setTeacherIcon(teacherListAdapter.getItem(position).getHeadIcon());
                        appointmentClassDetailsBean.setSubsidyName(teacherListAdapter.getItem(position).getSubsidyName());
                        appointmentClassDetailsBean.setActualRatioLable(teacherListAdapter.getItem(position).getActualRatioLable());
                        appointmentClassDetailsBean.setNormalRatioLable(teacherListAdapter.getItem(position).getNormalRatioLable());
                        appointmentClassDetailsBean.setLabels(teacherListAdapter.getItem(position).getLabels());
                        bundle.putInt("isFocusList", 1);//是否是关注老师
                        bundle.putString("instrumentType",teacherListAdapter.getItem(position).getConcernedInstrumentType()+"");
                        bundle.putSerializable("appointmentClassDetailsBean", appointmentClassDetailsBean);
                        launcher(TeacherTimeActivity.class, bundle);
                        break;
                }

            }
        });

        // The unfollow button only asks for confirmation when at least one teacher is picked.
        tvUnChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消关注
                SensorsDataUtil.track("取消关注", FocusTeacherActivity.this, "关注的老师");
                // This guard means unFocusTeacher always has a first element in addList when it
                // reads addList.get(0) for its log.
                if (addList.size() > 0) {
                    showDialog("确定不再关注？", "", getString(R.string.cancel), getString(R.string.done), new IDialogTwoView() {
                        @Override
                        public void onSure() {
                            // Operation type 2 means unfollow, per unFocusTeacher's doc comment.
                            unFocusTeacher(2);
                        }

                        @Override
                        public void cancel() {

                        }
                    });

                } else {
                    showToast("您还没有选择老师哦~");
                }
            }
        });


    }

    /**
     * 全选
     *
     * @param i 0 取消全选  1 全选
     */
    private void allCheck(int i) {
        // addList is emptied first, so repeated calls never build duplicate pairs; any non-zero i
        // picks every row and adds one pair per row in adapter order.
        addList.clear();
        for (int j = 0; j < teacherListAdapter.getDatas().size(); j++) {
            if (i == 0) {
                teacherListAdapter.getDatas().get(j).setIsCheck(0);
            } else {
                teacherListAdapter.getDatas().get(j).setIsCheck(1);
                ConcernedTeacherInfoBean.TeacherInfoBean teacherInfoBean = new ConcernedTeacherInfoBean.TeacherInfoBean();
                teacherInfoBean.setTeacherId(teacherListAdapter.getDatas().get(j).getTeacherId() + "");
                teacherInfoBean.setInstrumentId(teacherListAdapter.getDatas().get(j).getConcernedInstrumentType()+"");
                addList.add(teacherInfoBean);

            }
        }
        AppLogUtil.d(addList.size() + "");
        // allCheck redraws the list itself, and the select-all handler redraws again after it.
        teacherListAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadData() {
        getFocusTeacherList();
    }

    /**
     * 获取关注老师列表
     */
    private void getFocusTeacherList() {
        // The progress dialog is closed in both callbacks.
        showProgressDialog(getString(R.string.loading));
        followTeacherPresenter.getFollwedTeacherList(new IBaseModel<FocusTeacherListBean>() {
            @Override
            public void succeed(FocusTeacherListBean result) {
                cancelProgressDialog();
                AppLogUtil.d("请求成功");
                // The fetched rows become the full list and are shown at once, before the empty
                // check.
                allFocusList = result.getRows();
                teacherListAdapter.setDatas(allFocusList);
                teacherListAdapter.notifyDataSetChanged();
                // Null rows and an empty list both show the empty state and blank the edit label.
                if (result.getRows() != null && result.getRows().size() > 0) {
                    errorCl.setVisibility(View.GONE);
                    titleBar.setRightText(getString(R.string.edit));
                } else {
                    errorCl.setVisibility(View.VISIBLE);
                    rlAllChoose.setVisibility(View.GONE);
                    addList.clear();
                    titleBar.setRightText("");
                }

            }

            @Override
            public void error(String msg) {
                cancelProgressDialog();
                // On failure the list and empty view stay as they were; only the edit label and
                // the pick bar are cleared.
                titleBar.setRightText("");
                rlAllChoose.setVisibility(View.GONE);
                addList.clear();
                AppLogUtil.d(msg);
            }
        });
    }

    /**
     * 取消关注老师
     *
     * @param isOperationType 1、关注 2、取消关注；
     */
    private void unFocusTeacher(final int isOperationType) {
        AppLogUtil.d(addList.get(0).getTeacherId() + "取关");
        ConcernedTeacherInfoBean concernedTeacherInfoBean = new ConcernedTeacherInfoBean();
        // addList itself is sent as the teacher info, and it is cleared only after the request
        // succeeds.
        concernedTeacherInfoBean.setTeacherInfo(addList);
        concernedTeacherInfoBean.setOperationType(isOperationType);
        followTeacherPresenter.follwedTeacher(concernedTeacherInfoBean, new IBaseModel<String>() {
            @Override
            public void succeed(String result) {
                showToast(isOperationType == 1 ? "关注成功" : "取消关注");
                // Each row whose teacher id matches a sent pair gets follow set to 0 for unfollow
                // or 1 for follow; matching uses the teacher id alone, so every row for that
                // teacher changes.
                for (int i = 0; i < teacherListAdapter.getDatas().size(); i++) {
                    for (int j = 0; j < addList.size(); j++) {
                        if ((teacherListAdapter.getDatas().get(i).getTeacherId() + "").equals(addList.get(j).getTeacherId())) {
                            teacherListAdapter.getDatas().get(i).setFollow(isOperationType == 1 ? 1 : 0);
                        }
                    }
                }
                titleBar.setRightText(getFocusList().size() == 0 ? "" : getString(R.string.edit));
                // After success, edit mode ends in the same way as the right-button exit: the
                // adapter state, the flag, the full list, a hidden pick bar and cleared picks.
                teacherListAdapter.setState(false);
                editorTag = false;
                teacherListAdapter.setDatas(allFocusList);
                rlAllChoose.setVisibility(View.GONE);
                addList.clear();
                allCheck(0);

            }

            @Override
            public void error(String msg) {
                // On failure, edit mode and the picks are kept, so the user can try again.
                showToast(msg);
            }
        });
    }


    /**
     * 获取关注列表
     */
    private List<FocusTeacherListBean.RowsBean> getFocusList() {
        // Keeps the rows whose follow flag is non-zero, in adapter order, taken from whichever
        // list the adapter holds at call time.
        yFocusList.clear();
        for (int i = 0; i < teacherListAdapter.getDatas().size(); i++) {
            if (teacherListAdapter.getDatas().get(i).getFollow() != 0) {
                yFocusList.add(teacherListAdapter.getDatas().get(i));
            }
        }
        return yFocusList;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 约固定课-业务提醒
     *
     * @param type =4
     */
    private void postFixedReminder(String teacherId, String type) {
        // The request body holds only the teacher id and the reminder type.
        HashMap<String, Object> map = new HashMap<>();
        map.put("teacherId", teacherId);
        map.put("type", type);
        StudentModel.getInstance().fixedReminder(map,
                new DataResponseCallback<FixedReminderBean>() {
                    @Override
                    public void onResponseSuccess(FixedReminderBean result) {
                        // This tracking event fires only once the server replies, using the title
                        // type from the reply; the row tap has already sent its own event.
                        HashMap<String, Object> properties2 = new HashMap<>();
                        properties2.put("teacher", result.getTeacherTitleType()+"");
                        SensorsDataUtil.track("$AppClick", "约固定课", FocusTeacherActivity.this, "关注的老师", properties2);
                        // The dialog title and text come from the reply, while the button labels
                        // are local strings.
                        baseAlertDialog = new BaseAlertDialog.Builder(mContext)
                                .show(result.getPopupTitle(), result.getPopupDesc(),
                                        getString(R.string.cancel),
                                        getString(R.string.done), new IDialogTwoView() {
                                    @Override
                                    public void cancel() {
                                        SensorsDataUtil.track("$AppClick", "取消约固定课", FocusTeacherActivity.this, "关注的老师", properties2);
                                        baseAlertDialog.disMissDialog();
                                    }

                                    @Override
                                    public void onSure() {
                                        // isFixedclass is added to the map that the cancel
                                        // callback also uses, so later events from this dialog
                                        // carry it as well.
                                        properties2.put("isFixedclass", AppConfigFileImpl.getStringParams(UIApplication.getInstance(), "HasFixedClass"));
                                        SensorsDataUtil.track("$AppClick", "确定约固定课", FocusTeacherActivity.this, "关注的老师", properties2);
                                        //创建工单
                                        StudentModel.getInstance().workOrder(teacherId, new DataResponseCallback<WorkOrderBean>() {
                                            @Override
                                            public void onResponseSuccess(WorkOrderBean result) {
                                                showToast(result.getMsg());
                                                // Only status 1 closes the dialog; any other status
                                                // shows the server message and leaves the dialog
                                                // open for another try.
                                                if (result.getStatus() == 1)
                                                    baseAlertDialog.disMissDialog();
                                            }

                                            @Override
                                            public void onResponseFail(String msg) {
                                                showToast(msg);
                                            }
                                        });

                                    }
                                }).create();
                        // setCancelable(false) stops back presses and outside taps from closing
                        // it, so only the callbacks above close it.
                        baseAlertDialog.setCancelable(false);
                        baseAlertDialog.setHandleDismiss(false);
                        baseAlertDialog.show();
                    }

                    @Override
                    public void onResponseFail(String msg) {
                        // If the reminder request fails, only a toast is shown and no dialog is
                        // built.
                        showToast(msg);
                    }
                });
    }

}
