/*
 * Lets a signed-in account move to another of its businesses. loadData fills BusinessListAdapter
 * from the "data" extra or, without it, from USER_BIND_BUSINESS_LIST. A tap first stores the
 * business through saveBusiness, which also repoints UrlConstants.BASE_URL and the in-memory
 * business line. Only then does it ask UserPresenter to sign in with that business's token. The
 * presenter answers through the ILoginView callbacks. On success the push id is reported and
 * HomeActivity is started in a cleared task.
 */
package com.renratra.pnlclass.pnlclass_student.view.start_register_login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.BusinessBean;
import com.renratra.pnlclass.pnlclass_student.bean.BusinessBeanList;
import com.renratra.pnlclass.pnlclass_student.bean.response.ResponseBean;
import com.renratra.pnlclass.pnlclass_student.other.adapter.BusinessListAdapter;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFileImpl;
import com.renratra.pnlclass.pnlclass_student.other.constants.UrlConstants;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.OkGoUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.ResponseCallbackTwo;
import com.renratra.pnlclass.pnlclass_student.other.sdk.push.PushUtils;
import com.renratra.pnlclass.pnlclass_student.presenter.UserPresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.HomeActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.ILoginView;

/**
 * 切换机构: lists the businesses bound to the account (extra "data", or fetched) and signs in to
 * the one tapped (login/ucLogin), then restarts the home screen.
 */
public class BusinessSwitchingActivity extends AppBaseActivity implements ILoginView {

    private RecyclerView businessRv;
    private BusinessListAdapter businessListAdapter;
    private UserPresenter userPresenter;

    /**
     * Keeps the chosen business: its domain becomes the base URL (saved as "businessUrl", which
     * StartPageActivity reads) and its business line is saved as "businessLine". BusinessBean
     * carries no line, so a self-run business (isSelfSupport 1) is "peilian", a partner "xiaobu".
     */
    public static void saveBusiness(Context context, BusinessBean business) {
        // A null domain is saved as an empty "businessUrl". For the empty case BASE_URL falls back
        // to DefaultURL in memory, while the saved value stays empty.
        String url = business.getBusinessDomain() == null ? "" : business.getBusinessDomain();
        // A null isSelfSupport, like any value other than 1, counts as a partner: "xiaobu".
        String line = business.getIsSelfSupport() != null && business.getIsSelfSupport() == 1 ? "peilian" : "xiaobu";
        AppConfigFileImpl.saveParams(context, "businessUrl", url);
        AppConfigFileImpl.saveParams(context, "businessLine", line);
        // The line and base URL are also set in memory, so they apply at once without rereading
        // the saved params.
        UIApplication.getInstance().businessLine = line;
        UrlConstants.BASE_URL = url.isEmpty() ? UrlConstants.DefaultURL : url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_switching);
    }

    @Override
    public void initView() {
        initTitle(getString(R.string.login_switch_title));
        businessRv = findViewById(R.id.businessRv);
        businessRv.setLayoutManager(new LinearLayoutManager(this));
        businessListAdapter = new BusinessListAdapter();
        businessRv.setAdapter(businessListAdapter);
    }

    @Override
    public void initEventData() {
        userPresenter = new UserPresenter(this);
    }

    @Override
    public void bindEvent() {
        businessListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                BusinessBean business = businessListAdapter.getItem(position);
                saveBusiness(BusinessSwitchingActivity.this, business);
                showProgressDialog(getString(R.string.login_logging_in));
                // The tapped business's ucJwtToken is sent. The answer arrives in onLoginSuccess()
                // or onLoginError.
                userPresenter.userChildLogin2(BusinessSwitchingActivity.this, business.getUcJwtToken());
            }
        });
    }

    @Override
    public void loadData() {
        // The list arrives as a serialized BusinessBeanList; when it is present, no request is
        // made.
        BusinessBeanList data = (BusinessBeanList) getIntent().getSerializableExtra("data");
        if (data != null) {
            businessListAdapter.setList(data.list);
            return;
        }
        // Opened with no list (CommonSetActivity): the bound businesses are fetched here.
        showProgressDialog(R.string.loading);
        OkGoUtil.postJava(UrlConstants.USER_BIND_BUSINESS_LIST, null, new ResponseCallbackTwo() {
            @Override
            public void onResponseSuccess(ResponseBean data) {
                cancelProgressDialog();
                // A reply that arrives but is not a success shows the server's message.
                // onResponseFail covers requests that fail outright.
                if (data.isSuccess()) {
                    // The reply's array data is parsed into BusinessBean rows and replaces the
                    // adapter's list.
                    businessListAdapter.setList(data.getArrayData(BusinessBean.class));
                } else {
                    showDialogToast(data.getMessage());
                }
            }

            @Override
            public void onResponseFail(String message) {
                cancelProgressDialog();
                showDialogToast(message);
            }
        });
    }

    @Override
    public void onLoginSuccess() {
        cancelProgressDialog();
        // The push id is reported for the new sign-in before the home screen is rebuilt.
        PushUtils.reportPushId(this, 1);
        Intent intent = new Intent(this, HomeActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity of the current task, so no screen from
        // before the switch stays in the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finishActivity();
    }

    @Override
    public void onLoginSuccess(BusinessBeanList businessBeanList) {
    }

    @Override
    public void onLoginError(String msg, int type) {
        // Only the dialog and message are handled. The business stored by saveBusiness before the
        // request stays stored.
        cancelProgressDialog();
        showDialogToast(msg);
    }
}
