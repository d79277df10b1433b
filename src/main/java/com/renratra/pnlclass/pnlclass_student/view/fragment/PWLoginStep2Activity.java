/*
 * Lists the children from the "data" extra and marks one as selected through its isSelect flag.
 * The enter button passes the chosen child's token to UserPresenter, which answers through the
 * ILoginView callbacks. A successful login reports the push id and restarts at HomeActivity in a
 * fresh task. An error only shows a dialog and keeps the current choice.
 */
package com.renratra.pnlclass.pnlclass_student.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.BusinessBeanList;
import com.renratra.pnlclass.pnlclass_student.bean.ChildBean;
import com.renratra.pnlclass.pnlclass_student.bean.ChildBeanList;
import com.renratra.pnlclass.pnlclass_student.other.adapter.LoginStudentListAdapter;
import com.renratra.pnlclass.pnlclass_student.other.sdk.push.PushUtils;
import com.renratra.pnlclass.pnlclass_student.presenter.UserPresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.HomeActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.ILoginView;

/**
 * 选择学员: after the web sign-up (login/aceLogin, extra "data" = ChildBeanList) the user picks
 * one child and signs in as it (login/ucLogin with its ucJwtToken).
 */
public class PWLoginStep2Activity extends AppBaseActivity implements ILoginView {

    private RecyclerView studentRv;
    private LoginStudentListAdapter loginStudentListAdapter;
    private UserPresenter userPresenter;
    /**
     * The chosen child. It is null until a row is tapped or the list holds exactly one entry, and
     * the enter button will not go on while it is null.
     */
    private ChildBean selected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pw_login_step2);
    }

    @Override
    public void initView() {
        initTitle(getString(R.string.login_choose_student));
        studentRv = findViewById(R.id.studentRv);
        studentRv.setLayoutManager(new LinearLayoutManager(this));
        loginStudentListAdapter = new LoginStudentListAdapter();
        studentRv.setAdapter(loginStudentListAdapter);
    }

    @Override
    public void initEventData() {
        userPresenter = new UserPresenter(this);
    }

    @Override
    public void bindEvent() {
        loginStudentListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                select(loginStudentListAdapter.getItem(position));
            }
        });
        findViewById(R.id.btnEnter).setOnClickListener(v -> {
            if (selected == null) {
                showDialogToast(getString(R.string.login_choose_student_first));
                return;
            }
            showProgressDialog(getString(R.string.login_logging_in));
            // The progress dialog opened here is closed by onLoginSuccess or by onLoginError.
            userPresenter.userChildLogin2(this, selected.ucJwtToken);
        });
    }

    @Override
    public void loadData() {
        ChildBeanList data = (ChildBeanList) getIntent().getSerializableExtra("data");
        // A missing extra or list leaves the list empty, so the only thing the enter button can do
        // is show the choose-first dialog.
        if (data != null && data.getList() != null) {
            loginStudentListAdapter.setList(data.getList());
            // A single child is chosen already.
            if (data.getList().size() == 1) {
                select(data.getList().get(0));
            }
        }
    }

    private void select(ChildBean child) {
        for (ChildBean bean : loginStudentListAdapter.getData()) {
            // Compares by identity: only the object that was passed ends up flagged, and every
            // other row is cleared.
            bean.isSelect = bean == child;
        }
        selected = child;
        // A full refresh, because the previous selection may be on any row.
        loginStudentListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoginSuccess() {
        cancelProgressDialog();
        PushUtils.reportPushId(this, 1);
        Intent intent = new Intent(this, HomeActivity.class);
        // NEW_TASK together with CLEAR_TASK removes the login screens from the back stack, so
        // pressing back on the home screen does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finishActivity();
    }

    @Override
    public void onLoginSuccess(BusinessBeanList businessBeanList) {
    }

    @Override
    public void onLoginError(String msg, int type) {
        cancelProgressDialog();
        showDialogToast(msg);
    }
}
