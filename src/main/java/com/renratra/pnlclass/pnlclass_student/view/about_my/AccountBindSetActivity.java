/*
 * Runs the account and binding settings screen. It shows the masked phone number, whether a chat
 * account is bound, a chooser for changing the password, and a link to account cancellation. The
 * binding state (isBind, wechatName) comes from the launching intent when supplied; otherwise it
 * is fetched with a generalSettings request. succeed handles a binding result and updates that
 * state. A successful binding also asks the task-pop service whether to show a reward dialog.
 * Every call to finish returns the current state to the caller as a result.
 */
package com.renratra.pnlclass.pnlclass_student.view.about_my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.GeneralSettingsBean;
import com.renratra.pnlclass.pnlclass_student.bean.TaskPopBean;
import com.renratra.pnlclass.pnlclass_student.bean.UserBean;
import com.renratra.pnlclass.pnlclass_student.bean.response.ResponseBean;
import com.renratra.pnlclass.pnlclass_student.model.TaskpopModel;
import com.renratra.pnlclass.pnlclass_student.model.UserModel;
import com.renratra.pnlclass.pnlclass_student.other.common.AppViewUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.sensors.SensorsDataUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.CollectDiamondsDialog;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.BaseAlertDialog;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.ModifyPWDialogView;
import com.renratra.pnlclass.pnlclass_student.other.widget.titlebar.TitleBar;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IBaseView;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;

public class AccountBindSetActivity extends AppBaseActivity implements IBaseView<ResponseBean> {

    private RelativeLayout cancellationAccountLayout;
    private TextView tvReviseCode, tvPhoneNumber, txtBind, txtName;
    /**
     * The same keys are used both to read the launching intent and to write the result in finish.
     */
    public static final String IS_BIND = "isBind";
    public static final String WECHAT_NAME = "wechatName";
    /**
     * A value of -1 means the intent did not supply it and it must be fetched. A value of 0 means
     * unbound, and any other value is treated as bound.
     */
    private int isBind;
    private String wechatName;
    private UserBean userInfo;

    private RelativeLayout wxBindLayout;
    /**
     * This message is shown only when a binding result comes back with code 406.
     */
    private String HintInfo = "此第三方账号已绑定其他小布音乐学生端账号,\n无法用于您的账号绑定，如有疑问请\n联系客服";
    private ModifyPWDialogView buttomDialogView;
    private ModifyPWDialogView.Builder buttombuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_bind_layout);
        AppViewUtil.changeStatusbarColor(this);
    }


    @Override
    public void initView() {

        // The builder and its dialog are created once and reused. Each tap on the password row
        // registers fresh callbacks through buttombuilder.show before calling show on the dialog.
        buttombuilder = new ModifyPWDialogView.Builder(this);
        buttomDialogView = buttombuilder.create();

        TitleBar tab = initTitle("帐号和绑定设置");
        tab.setbgcolorColor(Color.parseColor("#FFFFFF"));
        tab.setTitleTextColor("#FF4A4A4A");
        tab.setLeftBackground(R.mipmap.ic_nav_back_b);

        cancellationAccountLayout = findViewById(R.id.cancellationAccountLayout);
        tvPhoneNumber = findViewById(R.id.tvPhoneNumber);
        tvReviseCode = findViewById(R.id.tvReviseCode);
        txtBind = findViewById(R.id.txt_bind);
        txtName = findViewById(R.id.txt_name);

        wxBindLayout = findViewById(R.id.wxBindLayout);

        wechatName = getIntent().getStringExtra(WECHAT_NAME);
        // The default of -1 makes loadData fetch the state from the server instead of trusting the
        // intent.
        isBind = getIntent().getIntExtra(IS_BIND, -1);

    }


    @Override
    public void bindEvent() {

        cancellationAccountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launcher(CancellationAccountActivity.class);
            }
        });

        tvReviseCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's cancel button leads to a phone verification-code change and its
                // confirm button to an old-password change. Both use request code 20001.
                buttombuilder.show(new IDialogTwoView() {
                    @Override
                    public void cancel() {
                        //使用手机验证码修改
                        startActivityForResult(new Intent(AccountBindSetActivity.this, ChangPWToNumberActivity.class), 20001);
                        SensorsDataUtil.track("通过手机验证码修改", AccountBindSetActivity.this, "我的");
                    }

                    @Override
                    public void onSure() {
                        //使用旧密码修改
                        startActivityForResult(new Intent(AccountBindSetActivity.this, ChangePassWordActivity.class), 20001);
                        SensorsDataUtil.track("通过旧密码修改", AccountBindSetActivity.this, "我的");
                    }
                }, UserInfoUtil.getUserInfo(AccountBindSetActivity.this).getCountryCode());

                buttomDialogView.show();
            }
        });

    }


    @Override
    public void loadData() {
        userInfo = UserInfoUtil.getUserInfo(this);
        // With no stored user info, or an empty mobile number, the phone text view keeps its
        // layout text.
        if (userInfo != null) {
            String mobile = userInfo.getMobile();
            if (!TextUtils.isEmpty(mobile)) {
                // For numbers of 11 characters or more, the first 3 and everything from index 7
                // are kept. For example, 13812345678 becomes 138****5678.
                if (mobile.length() >= 11) {
                    mobile = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
                } else {
                    // Shorter numbers are masked around the middle. For length 8, maskStart =
                    // ceil(5/2) = 3, so 12345678 becomes 123***78 (indices 3 to 5 are hidden).
                    int maskStart = (int) Math.ceil((mobile.length() - 3) / 2d);
                    mobile = mobile.substring(0, maskStart) + "***" + mobile.substring(maskStart + 3, mobile.length());
                }
                tvPhoneNumber.setText(mobile);
            }
        }

        //判断是否绑定微信，如果没有则调用网络请求
        if (isBind == -1) {
            // Both response callbacks dismiss this progress dialog, so it cannot stay up after the
            // request ends.
            showProgressDialog(getString(R.string.loading));
            UserModel.getInstance().generalSettings("1", new DataResponseCallback<GeneralSettingsBean>() {
                @Override
                public void onResponseSuccess(GeneralSettingsBean generalSettingsBean) {
                    cancelProgressDialog();
                    // Both fields are overwritten from the response, so finish later returns the
                    // fetched state rather than -1.
                    isBind = generalSettingsBean.getIsBind();
                    wechatName = generalSettingsBean.getWechatName();
                    if (isBind == 0) {
                        txtBind.setVisibility(View.VISIBLE);
                        txtName.setVisibility(View.GONE);
                    } else {
                        txtBind.setVisibility(View.GONE);
                        txtName.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(wechatName)) {
                            txtName.setText(wechatName);
                        }
                    }
                }

                @Override
                public void onResponseFail(String errorMsg) {
                    cancelProgressDialog();
                }
            });
        } else {
            // This branch applies the same display rule as the network branch: show the bind
            // prompt when the value is 0, otherwise show the name.
            if (isBind == 0) {
                txtBind.setVisibility(View.VISIBLE);
                txtName.setVisibility(View.GONE);
            } else {
                txtBind.setVisibility(View.GONE);
                txtName.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(wechatName)) {
                    txtName.setText(wechatName);
                }
            }
        }
    }


    //绑定微信结果
    @Override
    public void succeed(ResponseBean data) {
        // The dialog is dismissed first, whatever the outcome. A null response then does nothing
        // further.
        cancelProgressDialog();
        if (data != null) {
            int code = data.getCode();
            AppLogUtil.i("bingWX--------code:" + code);
            // Code 406 means the chat account is already bound to another app account. The alert
            // has only an OK button and cannot be dismissed with back.
            if (code == 406) {
                BaseAlertDialog dialog = new BaseAlertDialog.Builder(this).show(getResources().getString(R.string.reminder), HintInfo, "", getString(R.string.okay), new IDialogTwoView() {
                    @Override
                    public void onSure() {
                        SensorsDataUtil.track("已被绑定提醒-知道了", AccountBindSetActivity.this, "账号和绑定设置");
                    }

                    @Override
                    public void cancel() {

                    }
                }).create();
                dialog.setCancelable(false);
                // Any exception thrown while showing the alert is caught and ignored, so the
                // result handler does not crash.
                try {
                    dialog.show();
                } catch (Exception e) {

                }
            } else if (code == 200) {
                showToast("绑定成功！");
                txtBind.setVisibility(View.GONE);
                txtName.setVisibility(View.VISIBLE);
                // Setting the flag to 1 makes finish report the account as bound. wechatName keeps
                // its earlier value, so a null name leaves the name view's text unchanged.
                isBind = 1;
                if (wechatName != null) {
                    txtName.setText(wechatName);
                }
                showTaskPop();
            } else {
                // Any code other than 406 or 200 shows the server's message as a toast.
                showToast(data.getMessage());
            }
        }
    }

    private void showTaskPop() {
        // The arguments "7" and "" are passed through unchanged. The reward dialog appears only
        // when isPopup equals "1". TextUtils.equals treats a null value as not equal, so a null
        // value shows no dialog.
        TaskpopModel.getInstance().getTaskPop("7", "", new DataResponseCallback<TaskPopBean>() {
            @Override
            public void onResponseSuccess(TaskPopBean taskPopBean) {
                if (taskPopBean != null) {
                    String isPopUp = taskPopBean.getIsPopup();
                    if (TextUtils.equals(isPopUp, "1")) {
                        CollectDiamondsDialog diamondsDialog = new CollectDiamondsDialog(AccountBindSetActivity.this);
                        diamondsDialog.setTaskName(taskPopBean);
                        diamondsDialog.show();
                    }
                }
            }

            @Override
            public void onResponseFail(String errorMsg) {
                // A failed task-pop request is only logged; the user sees nothing.
                AppLogUtil.e("==执行了=222" + errorMsg);
            }
        });
    }


    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra(IS_BIND, isBind);
        intent.putExtra(WECHAT_NAME, wechatName);
        // This runs on every finish, including the title-bar back path. The caller always receives
        // SET_ACCOUNT_RES with the latest isBind and wechatName.
        this.setResult(CommonSetActivity.SET_ACCOUNT_RES, intent);
        super.finish();
    }

    @Override
    public void initEventData() {

    }


    @Override
    public void error(String errorMsg) {
        // Failure of a binding request dismisses the progress dialog and shows the error text as a
        // toast.
        cancelProgressDialog();
        showToast(errorMsg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
