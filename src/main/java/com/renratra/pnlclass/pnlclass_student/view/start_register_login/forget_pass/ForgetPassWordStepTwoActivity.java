/*
 * Lets a user who passed the code check set a new password. The starting intent's extras are read,
 * the password gets a length and match check, and then one of two presenter calls is made. Its
 * answer returns through the view callbacks below: a reset ends on the login screen, and a first
 * sign-in ends on the business picker.
 */
package com.renratra.pnlclass.pnlclass_student.view.start_register_login.forget_pass;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.BusinessBeanList;
import com.renratra.pnlclass.pnlclass_student.presenter.ResetPassWordPresenter;
import com.renratra.pnlclass.pnlclass_student.presenter.UserPresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.ILoginView;
import com.renratra.pnlclass.pnlclass_student.view.iview.IResetPassWordView;
import com.renratra.pnlclass.pnlclass_student.view.start_register_login.BusinessSwitchingActivity;
import com.renratra.pnlclass.pnlclass_student.view.start_register_login.LoginFragmentActivity;

/**
 * 设置新密码: after step one (phone and code checked) the new password is set with student/forgot
 * and login opens again. With isDefaultPassword 1 (an account that has no password of its own yet,
 * login error 1095) it signs in with the code and the new password (student/login, type
 * longinType), then the business is chosen in BusinessSwitchingActivity.
 */
public class ForgetPassWordStepTwoActivity extends AppBaseActivity implements IResetPassWordView, ILoginView {

    private EditText etNewPassword;
    private EditText etConfirmPassword;
    private ResetPassWordPresenter resetPassWordPresenter;
    private UserPresenter userPresenter;
    private String phoneNumber;
    private String code;
    private String areaCode;
    /**
     * A value of 1 picks the sign-in path in confirm. Any other value, including the 0 that
     * getIntExtra gives when the extra is missing, picks the plain reset.
     */
    private int isDefaultPassword;
    private int longinType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pass_word_step_two);
    }

    @Override
    public void initView() {
        initTitle(getString(R.string.login_reset_title));
        etNewPassword = findViewById(R.id.etNewPassword);
        etConfirmPassword = findViewById(R.id.etConfirmPassword);
    }

    @Override
    public void initEventData() {
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        code = getIntent().getStringExtra("code");
        // The area code comes under the key tvAreaCode, not areaCode.
        areaCode = getIntent().getStringExtra("tvAreaCode");
        isDefaultPassword = getIntent().getIntExtra("isDefaultPassword", 0);
        longinType = getIntent().getIntExtra("longinType", 0);
        resetPassWordPresenter = new ResetPassWordPresenter(this);
        userPresenter = new UserPresenter(this);
    }

    @Override
    public void bindEvent() {
        findViewById(R.id.btnConfirm).setOnClickListener(v -> confirm());
    }

    @Override
    public void loadData() {
    }

    private void confirm() {
        String pass = etNewPassword.getText().toString().trim();
        // The field is trimmed first, so the 6 to 16 range counts characters without edge spaces:
        // " abc12 " is 5 and is rejected, while "abc123" is 6 and passes.
        if (pass.length() < 6 || pass.length() > 16) {
            showDialogToast(getString(R.string.login_pwd_length));
            return;
        }
        // The confirmation is trimmed too, so "abc123 " matches "abc123".
        if (!pass.equals(etConfirmPassword.getText().toString().trim())) {
            showDialogToast(getString(R.string.login_pwd_mismatch));
            return;
        }
        // The checks above return before the dialog is shown, so a failed check leaves none open;
        // the reset, error and business-list callbacks close it.
        showProgressDialog(R.string.loading);
        if (isDefaultPassword == 1) {
            userPresenter.userLogin(this, phoneNumber, code, longinType, areaCode, pass);
        } else {
            resetPassWordPresenter.confirm(phoneNumber, code, pass, areaCode);
        }
    }

    @Override
    public void resetSuccess() {
        cancelProgressDialog();
        showToast(getString(R.string.login_reset_done));
        // CLEAR_TOP brings back a login screen already in the task and drops the screens above it.
        // The phone goes under PhoneNumber with a capital P.
        startActivity(new Intent(this, LoginFragmentActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("PhoneNumber", phoneNumber));
        finishActivity();
    }

    /**
     * Ends the same way as resetSuccess: a toast, then back to login with the phone.
     */
    @Override
    public void Success() {
        resetSuccess();
    }

    @Override
    public void resetError(String msg) {
        cancelProgressDialog();
        showDialogToast(msg);
    }

    /**
     * The business list goes to the picker whole, as a Serializable under the key data.
     */
    @Override
    public void onLoginSuccess(BusinessBeanList businessBeanList) {
        cancelProgressDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", businessBeanList);
        launcher(BusinessSwitchingActivity.class, bundle);
        finishActivity();
    }

    @Override
    public void onLoginSuccess() {
    }

    /**
     * The error type is not used, so both paths show errors the same way.
     */
    @Override
    public void onLoginError(String msg, int type) {
        resetError(msg);
    }
}
