/*
 * Loads the closure notice on start and draws it as text rows. Apply asks the server whether the
 * account may be closed, and only a 200 answer opens a code dialog bound to the stored mobile and
 * country code. The dialog's success listener uses the cancellationAccountDialog field, which
 * create() fills right after the listener is registered. Every request shows the progress dialog
 * and closes it in both callbacks.
 */
package com.renratra.pnlclass.pnlclass_student.view.about_my;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.LogoutTextBean;
import com.renratra.pnlclass.pnlclass_student.bean.UserBean;
import com.renratra.pnlclass.pnlclass_student.bean.response.ResponseBean;
import com.renratra.pnlclass.pnlclass_student.model.StudentModel;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.constants.EventBusParams;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.ResponseCallbackTwo;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.CancellationAccountDialog;
import com.renratra.pnlclass.pnlclass_student.other.widget.titlebar.TitleBar;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;

import org.simple.eventbus.EventBus;

/**
 * 作用: 注销账号。显示注销须知（login/logoutText），申请时先问服务器能否注销
 * （login/studentLogoutCheck），再用短信验证码确认（CancellationAccountDialog，login/confirmLogout）。
 * 确认成功后发出 EventBus "CancellationAccount"，由 AppBaseActivity.logdOut 清除登录状态并回到登录页。
 */
public class CancellationAccountActivity extends AppBaseActivity {

    private LinearLayout llRows;
    private Button btnApply;
    /**
     * Set each time showConfirmDialog runs, so the success listener can stop this dialog's
     * countdown and dismiss it; null until then.
     */
    private CancellationAccountDialog cancellationAccountDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancellation_account);
    }

    @Override
    public void initView() {
        TitleBar titleBar = initTitle(getString(R.string.set_cancellation_title));
        titleBar.setbgcolorColor(Color.parseColor("#FFFFFF"));
        titleBar.setTitleTextColor("#FF4A4A4A");
        titleBar.setLeftBackground(R.mipmap.ic_nav_back_b);
        llRows = findViewById(R.id.llRows);
        btnApply = findViewById(R.id.btnApply);
    }

    @Override
    public void initEventData() {
    }

    @Override
    public void bindEvent() {
        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkCanCancel();
            }
        });
    }

    @Override
    public void loadData() {
        showProgressDialog(getString(R.string.loading));
        StudentModel.getInstance().getLogoutText(new DataResponseCallback<LogoutTextBean>() {
            @Override
            public void onResponseSuccess(LogoutTextBean logoutTextBean) {
                cancelProgressDialog();
                // If the bean or its rows are null, nothing is drawn and no message is shown.
                if (logoutTextBean != null && logoutTextBean.getRows() != null) {
                    showRows(logoutTextBean);
                }
            }

            @Override
            public void onResponseFail(String errorMsg) {
                cancelProgressDialog();
                showToast(errorMsg);
            }
        });
    }

    /**
     * Each row is a paragraph in bold followed by its terms, one line each.
     */
    private void showRows(LogoutTextBean logoutTextBean) {
        // Clears earlier rows so that a second load does not duplicate them.
        llRows.removeAllViews();
        for (LogoutTextBean.RowsBean row : logoutTextBean.getRows()) {
            // Paragraphs use 15sp dark bold text and their terms use 13sp lighter text, so the
            // structure shows without extra views.
            TextView tvContent = rowText(row.getContent(), "#333333", 15);
            tvContent.setTypeface(Typeface.DEFAULT_BOLD);
            llRows.addView(tvContent);
            // Terms are optional, so a row without txs shows only its paragraph.
            if (row.getTxs() != null) {
                for (String tx : row.getTxs()) {
                    llRows.addView(rowText(tx, "#666666", 13));
                }
            }
        }
    }

    private TextView rowText(String text, String color, int sp) {
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextColor(Color.parseColor(color));
        textView.setTextSize(sp);
        // The 8dp bottom gap is converted to pixels; at density 3.0 that is 24px.
        textView.setPadding(0, 0, 0, (int) (8 * getResources().getDisplayMetrics().density));
        return textView;
    }

    private void checkCanCancel() {
        showProgressDialog(getString(R.string.loading));
        StudentModel.getInstance().logOutCheck(new ResponseCallbackTwo() {
            @Override
            public void onResponseSuccess(ResponseBean responseBean) {
                cancelProgressDialog();
                // Anything but 200 carries the reason the account cannot be closed yet.
                if (responseBean != null && responseBean.getCode() == 200) {
                    showConfirmDialog();
                } else {
                    // A null response falls back to the generic failure text; otherwise the
                    // server's message explains the refusal.
                    showDialogToast(responseBean == null ? getString(R.string.set_cancellation_failed) : responseBean.getMessage());
                }
            }

            @Override
            public void onResponseFail(String message) {
                cancelProgressDialog();
                showDialogToast(message);
            }
        });
    }

    private void showConfirmDialog() {
        UserBean userBean = UserInfoUtil.getUserInfo(this);
        // Without a mobile no code can be sent, so the flow stops here.
        if (userBean == null || userBean.getMobile() == null || userBean.getMobile().isEmpty()) {
            showDialogToast(getString(R.string.set_no_phone));
            return;
        }
        CancellationAccountDialog.Builder builder = new CancellationAccountDialog.Builder(this,
                userBean.getMobile(), userBean.getCountryCode() == null ? "" : userBean.getCountryCode());
        builder.show(new CancellationAccountDialog.onSuccessListener() {
            @Override
            public void onSuccess(String info) {
                // The countdown is cancelled before dismissing, so it stops ticking once the
                // dialog is gone.
                cancellationAccountDialog.countDownTimerUtil.cancelCountDown();
                cancellationAccountDialog.dismiss();
                // A null or empty info shows the default done text instead.
                showToast(info == null || info.isEmpty() ? getString(R.string.set_cancellation_done) : info);
                // AppBaseActivity.logdOut clears the session and opens the login screen.
                EventBus.getDefault().post(info == null ? "" : info, EventBusParams.CancellationAccount);
            }
        });
        // A new dialog is built on every successful check.
        cancellationAccountDialog = builder.create();
        cancellationAccountDialog.show();
    }
}
