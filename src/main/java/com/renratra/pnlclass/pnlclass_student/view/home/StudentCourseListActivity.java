/*
 * Shows a student's recent courses in a ListView wrapped in a SwipeRefreshView, with
 * pull-to-refresh and pull-to-load-more paging in steps of 10. Data is requested through
 * StudentListPresenter and comes back through the IClassListView callbacks showCourseList or
 * showLoadError, which stop the spinners and fill or append to the adapter. onResume always
 * re-requests the first page, so returning to the screen or pressing reload rebuilds the list. A
 * tap on a row opens a replay, enters a live room or opens the course details, depending on the
 * row's record id, status and times. The rebook-teacher and cancel buttons first ask the server to
 * check the class, and only then open teacher selection or a cancel confirmation.
 */
package com.renratra.pnlclass.pnlclass_student.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.AppointmentClassDetailsBean;
import com.renratra.pnlclass.pnlclass_student.bean.CancelAbnormalClassBean;
import com.renratra.pnlclass.pnlclass_student.bean.CheckeAbnormalClassBean;
import com.renratra.pnlclass.pnlclass_student.bean.CouresDetailBean;
import com.renratra.pnlclass.pnlclass_student.bean.StudentClassListBean;
import com.renratra.pnlclass.pnlclass_student.bean.UnNewH5UrlBean;
import com.renratra.pnlclass.pnlclass_student.model.StudentModel;
import com.renratra.pnlclass.pnlclass_student.model.pre_classroom.AppModel;
import com.renratra.pnlclass.pnlclass_student.other.adapter.HomeCourseLvListAdapter;
import com.renratra.pnlclass.pnlclass_student.other.adapter.OmnipotenceAdapter;
import com.renratra.pnlclass.pnlclass_student.other.common.CallPhoneUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.sensors.SensorsDataUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.SwipeRefreshView;
import com.renratra.pnlclass.pnlclass_student.presenter.StudentListPresenter;
import com.renratra.pnlclass.pnlclass_student.presenter.UnNewH5UrlPresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.BaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.class_pld.StudentRecordDetailActivity;
import com.renratra.pnlclass.pnlclass_student.view.class_pld.StudentRecordDetailH5Activity;
import com.renratra.pnlclass.pnlclass_student.view.home.subscribe_course.ChooseTeacherActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IClassListView;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 近30天课程页面
 */

public class StudentCourseListActivity extends AppBaseActivity implements IClassListView {

    /**
     * Hidden at the start of every showCourseList call, and shown again only when a refresh
     * returns no rows.
     */
    private View notDataLayout;
    private ListView rvList;
    /**
     * Owns both gestures: refresh fires onRefresh and pulling past the end fires onLoad;
     * setCanPullLoad switches the second one on or off.
     */
    private SwipeRefreshView srl;
    private HomeCourseLvListAdapter homeCourseListAdapter;
    private StudentListPresenter studentListPresenter;
    /**
     * Used as the page title and also as the page name passed with the row-tap tracking event.
     */
    private static final String TITLE = "近30天课程";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_list);
    }

    @Override
    public void initView() {
        initTitle(TITLE);
        rvList = findViewById(R.id.rvList);
        srl = findViewById(R.id.srl);
        notDataLayout = findViewById(R.id.notDataLayout);
        // Needs rvList to be found first; it ties the list to the refresh view so the load-more
        // gesture can follow its scrolling.
        srl.initListView(rvList);
    }

    @Override
    public void initEventData() {
        // The presenter receives this activity as its view, so results arrive in showCourseList or
        // showLoadError. bindEvent and onResume both use the presenter and the adapter, so this
        // method has to run before them.
        studentListPresenter = new StudentListPresenter(this);
        homeCourseListAdapter = new HomeCourseLvListAdapter(this);
        rvList.setAdapter(homeCourseListAdapter);
    }

    @Override
    public void bindEvent() {
        // Load-more is switched on here, before any data arrives; showCourseList then switches it
        // per page depending on how many rows came back.
        srl.setCanPullLoad(true);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh passes true and load-more passes false, both with a page size of 10,
                // matching the isRefresh branch and the size threshold in showCourseList.
                studentListPresenter.getStudentCourseList(true, 10);
            }
        });
        srl.setOnLoadListener(new SwipeRefreshView.OnLoadListener() {
            @Override
            public void onLoad() {
                studentListPresenter.getStudentCourseList(false, 10);
            }
        });

        // A single listener handles clicks on the row body and on the two abnormal-class buttons,
        // told apart by the clicked view id.
        homeCourseListAdapter.setOnItemClick(new OmnipotenceAdapter.OnItemClick<CouresDetailBean>() {
            @Override
            public void onItemClick(View v, final CouresDetailBean couresDetailBean, int position) {
                Bundle bundle = new Bundle();
                switch (v.getId()) {
                    case R.id.rlBase:
                        // The text of the row's tvMusicBookType label becomes the tracking event
                        // name, and is sent only if it is non-empty after trimming.
                        String s = ((TextView) v.findViewById(R.id.tvMusicBookType)).getText().toString().trim();
                        if (!TextUtils.isEmpty(s)) {
                            SensorsDataUtil.track(s, StudentCourseListActivity.this, TITLE);
                        }
                        // Ended classes without a replay record are ignored once the current time
                        // passes the end by 30*60. For example, with classEnd 1000 and recordId 0,
                        // a timeNow of 2800 still goes on, while 2801 returns here.
                        if (couresDetailBean.getTimeNow() > (couresDetailBean.getClassEnd() + 30 * 60) && couresDetailBean.getRecordId() <= 0) {
                            return;
                        }
                        // A positive record id means there is a replay. The server is asked for an
                        // H5 page URL for this class, and that answer decides between the native
                        // replay screen and the web one.
                        if (couresDetailBean.getRecordId() > 0) {
                            showProgressDialog(getString(R.string.loading));
                            UnNewH5UrlPresenter presenter = new UnNewH5UrlPresenter();
                            presenter.newH5Url(couresDetailBean.getClassId() + "", new DataResponseCallback<UnNewH5UrlBean>() {
                                @Override
                                public void onResponseSuccess(UnNewH5UrlBean unNewH5UrlBean) {
                                    cancelProgressDialog();
                                    // An empty URL falls back to the native record detail screen,
                                    // which is given the class id, record id and teacher info. A
                                    // non-empty URL opens the web view with that URL and the
                                    // exclass flag from the response.
                                    if (TextUtils.isEmpty(unNewH5UrlBean.getH5Url())) {
                                        Bundle recordBundle = new Bundle();
                                        recordBundle.putString("classId", couresDetailBean.getClassId());
                                        recordBundle.putString("recordId", couresDetailBean.getRecordId() + "");
                                        recordBundle.putString("teacherIcon", couresDetailBean.getHeadIcon());
                                        recordBundle.putString("teacherName", couresDetailBean.getTeacherNick());
                                        launcher(mContext, StudentRecordDetailActivity.class, recordBundle);
                                    } else {
                                        Bundle h5Bundle = new Bundle();
                                        h5Bundle.putString("url", unNewH5UrlBean.getH5Url());
                                        h5Bundle.putString("isExClass", unNewH5UrlBean.getIsExclass());
                                        launcher(mContext, StudentRecordDetailH5Activity.class, h5Bundle);
                                    }
                                }

                                @Override
                                public void onResponseFail(String msg) {
                                    // A failed lookup is only logged and the dialog is closed;
                                    // nothing is opened and the user gets no message.
                                    AppLogUtil.e(msg);
                                    cancelProgressDialog();
                                }
                            });
                        } else {
                            // Status 1 enters the class room directly. Any other status opens the
                            // course detail page with request code 3003.
                            if (couresDetailBean.getStatus() == 1) {
                                // A null or empty class id cannot be used to enter the room, so
                                // the user is asked to pull down and refresh the list instead.
                                if (couresDetailBean.getClassId() == null || couresDetailBean.getClassId().equals("")) {
                                    showDialogToast("请下拉刷新页面");
                                    return;
                                }
                                showProgressDialogCancel(getString(R.string.loading_class));
                                // The activity is passed as the room-entry callback target; the
                                // cancellable loading dialog shown just before it is left open by
                                // this method.
                                AppModel.getInstance(StudentCourseListActivity.this).studentEnterRoom(couresDetailBean.getClassId(), 1, StudentCourseListActivity.this);
                            } else {
                                bundle.putString("classId", couresDetailBean.getClassId());
                                launcherResult(3003, StudentCourseListActivity.this, CourseDetailActivity.class, bundle);
                            }
                        }
                        break;
                    case R.id.tvAgainTeacher:
                    case R.id.tvCancelClass:
                        onClickAbnormalClass(v, couresDetailBean, position);
                        break;
                }
            }
        });

        // Reload from the load-error view reuses onResume, which clears the error view and
        // requests the first page again.
        setOnReLoadDataListener(new OnReLoadDataListener() {
            @Override
            public void onReload() {
                onResume();
            }
        });
    }

    /**
     * Shows a loading dialog and tracks which button was pressed, then asks the server to check
     * the class. Every outcome closes the dialog before showing a dialog, a toast or the next
     * screen. The views and course are final because the nested callbacks use them after the
     * method returns.
     */
    private void onClickAbnormalClass(final View v, final CouresDetailBean couresDetailBean, int position) {
        showProgressDialog(getString(R.string.loading));
        switch (v.getId()) {
            case R.id.tvCancelClass:
                SensorsDataUtil.track("取消课程", StudentCourseListActivity.this, "近30天课程");
                break;
            case R.id.tvAgainTeacher:
                SensorsDataUtil.track("重选老师", StudentCourseListActivity.this, "近30天课程");
                break;
        }
        StudentModel.getInstance().getClassCheckAbnormalClass(couresDetailBean.getClassId(), new DataResponseCallback<CheckeAbnormalClassBean>() {
            @Override
            public void onResponseSuccess(CheckeAbnormalClassBean checkeAbnormalClassBean) {
                cancelProgressDialog();
                // The check status picks the path: 0 lets the requested action go ahead, 1 shows
                // the server's own message with a refresh button, 2 and 3 offer to contact a
                // learning advisor.
                switch (checkeAbnormalClassBean.getStatus()) {
                    case 0:
                        //正常
                        switch (v.getId()) {
                            case R.id.tvAgainTeacher:
                                // Teacher selection receives a single-slot booking: a timestamp
                                // list holding only this class's start, plus the instrument and
                                // duration copied from the course. The start is also passed on its
                                // own as the beginTime string.
                                List<Long> itemTimeStamp = new ArrayList<>();
                                itemTimeStamp.add(couresDetailBean.getClassStart());

                                Bundle bundle = new Bundle();
                                AppointmentClassDetailsBean appointmentClassDetailsBean = new AppointmentClassDetailsBean();
                                appointmentClassDetailsBean.setTimeStamp(itemTimeStamp);
                                appointmentClassDetailsBean.setInstrumentName(couresDetailBean.getInstrumentName());
                                appointmentClassDetailsBean.setInstrumentType(couresDetailBean.getInstrumentId() + "");
                                appointmentClassDetailsBean.setClassTimeName(couresDetailBean.getClassDurationName());
                                appointmentClassDetailsBean.setClassTimeType(couresDetailBean.getClassDurationType());
                                bundle.putSerializable("appointmentClassDetailsBean", appointmentClassDetailsBean);
                                bundle.putString("beginTime", couresDetailBean.getClassStart() + "");
                                launcher(ChooseTeacherActivity.class, bundle);
                                break;
                            case R.id.tvCancelClass:
                                // The cancel request is sent only when the user confirms; choosing
                                // cancel just records a tracking event.
                                showDialog("确定取消课程?", "", getString(R.string.cancel), getString(R.string.done), new IDialogTwoView() {
                                    @Override
                                    public void onSure() {
                                        SensorsDataUtil.track(getString(R.string.done), StudentCourseListActivity.this, "近30天课程");
                                        showProgressDialog(getString(R.string.loading));
                                        // A failed request closes the loading dialog and shows the
                                        // server message as a toast.
                                        StudentModel.getInstance().getClassCancelAbnormalClass(couresDetailBean.getClassId() + "", new DataResponseCallback<CancelAbnormalClassBean>() {
                                            @Override
                                            public void onResponseFail(String msg) {
                                                cancelProgressDialog();
                                                showToast(msg);
                                            }

                                            @Override
                                            public void onResponseSuccess(CancelAbnormalClassBean cancelAbnormalClassBean) {
                                                cancelProgressDialog();
                                                // Results 1, 3 and 8 each call loadData and show
                                                // their own toast. Any other result shows the
                                                // apology dialog, whose confirm button calls the
                                                // help line and whose dismiss button calls loadData.
                                                switch (cancelAbnormalClassBean.getStatus()) {
                                                    case 1:
                                                        //成功
                                                        loadData();
                                                        showToast(getString(R.string.cancelled_your_class));
                                                        break;
                                                    case 3:
                                                        loadData();
                                                        showToast(getString(R.string.already_cancelled_your_class));
                                                        break;
                                                    case 8:
                                                        loadData();
                                                        showToast(getString(R.string.booked_your_teacher_for_this_clas));
                                                        break;
                                                    default:
                                                        showDialog(getString(R.string.apologize_error_please_service), "", getString(R.string.cancel), getString(R.string.contact_learning_advisor), new IDialogTwoView() {
                                                            @Override
                                                            public void onSure() {
                                                                CallPhoneUtil.callHelp(StudentCourseListActivity.this, false);
                                                            }

                                                            @Override
                                                            public void cancel() {
                                                                loadData();
                                                            }
                                                        });
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void cancel() {
                                        SensorsDataUtil.track(getString(R.string.cancel), StudentCourseListActivity.this, "近30天课程");
                                    }
                                });
                                break;
                        }
                        break;
                    case 1:
                        // An empty negative-button label is passed, so this dialog offers only the
                        // refresh action, which reruns onResume to reload the first page.
                        showDialog(checkeAbnormalClassBean.getMsg(), "", "", getString(R.string.Refresh2), new IDialogTwoView() {
                            @Override
                            public void onSure() {
                                onResume();
                            }

                            @Override
                            public void cancel() {
                            }
                        });
                        break;
                    case 2:
                        //老师取消
                        showDialog(getString(R.string.Sorry_your_class_canceled), "", getString(R.string.cancel), getString(R.string.contact_learning_advisor), new IDialogTwoView() {
                            @Override
                            public void onSure() {
                                CallPhoneUtil.callHelp(StudentCourseListActivity.this, false);
                            }

                            @Override
                            public void cancel() {
                                loadData();
                            }
                        });
                        break;
                    case 3:
                        // Dismissing this dialog closes any progress dialog and reruns onResume,
                        // so the list is fetched again from the first page.
                        showDialog(getString(R.string.apologize_error_please_service), "", getString(R.string.cancel), getString(R.string.contact_learning_advisor), new IDialogTwoView() {
                            @Override
                            public void onSure() {
                                CallPhoneUtil.callHelp(StudentCourseListActivity.this, false);
                            }

                            @Override
                            public void cancel() {
                                cancelProgressDialog();
                                onResume();
                            }
                        });
                        break;
                }
            }

            @Override
            public void onResponseFail(String msg) {
                // A failed check shows the error text as a toast, and neither button action is
                // taken.
                cancelProgressDialog();
                showToast(msg);
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs every time the screen comes back to the front, including after returning from
        // detail, replay or teacher-selection screens. The error view is hidden and page one is
        // requested, with isRefresh true.
        showProgressDialog(getString(R.string.loading));
        dismissLoadErrorView();
        studentListPresenter.getStudentCourseList(true, 10);
    }

    @Override
    public void showCourseList(StudentClassListBean courseListBean, boolean isRefresh) {
        // Both spinners and the loading dialog are closed first, so every return path, including
        // the early empty-list one, leaves the UI idle.
        srl.setRefreshing(false);
        srl.setLoading(false);
        cancelProgressDialog();
        notDataLayout.setVisibility(View.GONE);
        // An empty or missing page means different things. On a refresh it shows the empty layout,
        // clears the adapter and disables load-more; on a load-more it only stops the spinners, so
        // rows already shown stay.
        if (courseListBean == null || courseListBean.getList() == null || courseListBean.getList().size() <= 0) {
            if (isRefresh) {
                notDataLayout.setVisibility(View.VISIBLE);
                if (homeCourseListAdapter != null) {
                    homeCourseListAdapter.clear();
                }
                srl.setCanPullLoad(false);
            }
            return;
        }
        // A page shorter than the request size of 10 is taken as the last one. For example, 7 rows
        // disables load-more, while exactly 10 keeps it on, even if the next request then comes
        // back empty.
        if (courseListBean.getList().size() < 10) {
            srl.setCanPullLoad(false);
        } else {
            srl.setCanPullLoad(true);
        }

        // A refresh replaces the adapter contents; a load-more appends the new page to the rows
        // already shown.
        if (isRefresh) {
            homeCourseListAdapter.clear();
            homeCourseListAdapter.setDatas(courseListBean.getList());
        } else {
            homeCourseListAdapter.addAll(courseListBean.getList(), true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2032 with the listOrDetail extra equal to "finish" closes this screen and
        // passes 2032 on to its own caller, so a chain of screens can close together. The request
        // code is not checked.
        if (resultCode == 2032) {
            if (data.getStringExtra("listOrDetail") != null) {
                if (data.getStringExtra("listOrDetail").equals("finish")) {
                    setResult(2032);
                    finishActivity();
                }
            }
        }
    }

    @Override
    public void showLoadError(String msg) {
        // Only the refresh spinner and the loading dialog are stopped here; the error view shown
        // is the one whose reload action calls onResume.
        srl.setRefreshing(false);
        cancelProgressDialog();
        showLoadErrorView();
    }
}
