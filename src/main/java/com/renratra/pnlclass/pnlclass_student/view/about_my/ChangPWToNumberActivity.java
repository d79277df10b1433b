/*
 * Changes the password with an SMS code instead of the old password. initEventData reads mobile
 * and countryCode once from the stored user and shows the masked number. userGetCode sends the
 * code and starts a 60-second resend countdown only after success. A text watcher enables submit,
 * and commit checks the full rules before handing mobile, code, password and country code to
 * ResetPassWordPresenter. The presenter reports back through IResetPassWordView. Success closes
 * the screen, and finish always sets result 20008.
 */
package com.renratra.pnlclass.pnlclass_student.view.about_my;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.UserBean;
import com.renratra.pnlclass.pnlclass_student.bean.response.ResponseBean;
import com.renratra.pnlclass.pnlclass_student.model.UserModel;
import com.renratra.pnlclass.pnlclass_student.other.common.AppStrUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.CountDownTimerUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.ResponseCallbackTwo;
import com.renratra.pnlclass.pnlclass_student.other.widget.titlebar.TitleBar;
import com.renratra.pnlclass.pnlclass_student.presenter.ResetPassWordPresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IResetPassWordView;

/**
 * 作用: 通过手机验证码修改密码。验证码发往当前账号的注册手机（type 3，与忘记密码相同），
 * 新密码与验证码一起提交到 student/forgot。
 */
public class ChangPWToNumberActivity extends AppBaseActivity implements IResetPassWordView {

    private TextView tvPhone;
    private EditText etCode, etNewPass;
    private Button tvGetCode, btnNext;
    private CheckBox displayPw;
    private CountDownTimerUtil countDownTimerUtil;
    private ResetPassWordPresenter resetPassWordPresenter;
    /**
     * Stays empty when no user is stored; userGetCode then refuses to send.
     */
    private String mobile = "";
    private String countryCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chang_pw_to_number);
    }

    @Override
    public void initView() {
        TitleBar titleBar = initTitle(getString(R.string.set_change_pw_title));
        titleBar.setbgcolorColor(Color.parseColor("#FFFFFF"));
        titleBar.setTitleTextColor("#FF4A4A4A");
        titleBar.setLeftBackground(R.mipmap.ic_nav_back_b);

        tvPhone = findViewById(R.id.tvPhone);
        etCode = findViewById(R.id.etCode);
        etNewPass = findViewById(R.id.etNewPass);
        tvGetCode = findViewById(R.id.tvGetCode);
        btnNext = findViewById(R.id.btnNext);
        displayPw = findViewById(R.id.displayPw);
        // Stays disabled until the text watcher sees both fields filled.
        btnNext.setEnabled(false);
    }

    @Override
    public void initEventData() {
        resetPassWordPresenter = new ResetPassWordPresenter(this);
        UserBean userBean = UserInfoUtil.getUserInfo(this);
        if (userBean != null) {
            mobile = userBean.getMobile() == null ? "" : userBean.getMobile();
            countryCode = userBean.getCountryCode() == null ? "" : userBean.getCountryCode();
        }
        // Same masking as the account screen: "13812345678" shows as "138****5678".
        String shown = mobile;
        // The length check keeps substring(7) from throwing. A number shorter than 11 characters,
        // such as "12345", is shown unmasked.
        if (mobile.length() >= 11) {
            shown = mobile.substring(0, 3) + "****" + mobile.substring(7);
        }
        tvPhone.setText(getString(R.string.set_code_send_to, shown));
    }

    @Override
    public void bindEvent() {
        // The countdown runs on the get-code button from 60 seconds.
        countDownTimerUtil = new CountDownTimerUtil(tvGetCode, 60);
        countDownTimerUtil.setOnCountDownTick(new CountDownTimerUtil.OnCountDownTick() {
            @Override
            public void tick(int time) {
                // The button is disabled and relabelled on every tick, so it cannot be tapped
                // while counting.
                tvGetCode.setEnabled(false);
                tvGetCode.setText(time + "s");
            }
        });
        countDownTimerUtil.setOnCountDownFinish(new CountDownTimerUtil.OnCountDownFinish() {
            @Override
            public void finish() {
                // Only when the count ends does the button accept taps again, now labelled for a
                // resend.
                tvGetCode.setEnabled(true);
                tvGetCode.setText(R.string.set_get_code_again);
            }
        });
        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userGetCode();
            }
        });
        displayPw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Switches between visible and masked text, then puts the cursor back at the end.
                etNewPass.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                etNewPass.setSelection(etNewPass.getText().length());
            }
        });
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This is only a loose gate; commit applies the full rules. "abc12" keeps the
                // button off, and "abc123" with any code turns it on.
                btnNext.setEnabled(AppStrUtil.getText(etCode).length() > 0 && AppStrUtil.getText(etNewPass).length() > 5);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        etCode.addTextChangedListener(watcher);
        etNewPass.addTextChangedListener(watcher);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    @Override
    public void loadData() {
    }

    private void userGetCode() {
        if (TextUtils.isEmpty(mobile)) {
            showDialogToast(getString(R.string.set_no_phone));
            return;
        }
        // Not clickable while the request runs, which prevents a second send; both callbacks
        // restore it.
        tvGetCode.setClickable(false);
        showProgressDialog(getString(R.string.set_getting_code));
        UserModel.getInstance().userGetCode(mobile, 3, countryCode, new ResponseCallbackTwo() {
            @Override
            public void onResponseSuccess(ResponseBean responseBean) {
                cancelProgressDialog();
                tvGetCode.setClickable(true);
                // Both the success flag and code 200 are required; anything else shows an error
                // and starts no countdown.
                if (responseBean != null && responseBean.isSuccess() && responseBean.getCode() == 200) {
                    showToast(getString(R.string.set_code_sent));
                    countDownTimerUtil.startCountDown();
                } else {
                    // A null response shows the generic failure text.
                    showDialogToast(responseBean == null ? getString(R.string.set_code_failed) : responseBean.getMessage() + "");
                }
            }

            @Override
            public void onResponseFail(String error) {
                cancelProgressDialog();
                tvGetCode.setClickable(true);
                showDialogToast(error);
            }
        });
    }

    private void commit() {
        // Nothing is sent when hasNetworkMsg reports no network.
        if (!hasNetworkMsg()) {
            return;
        }
        String code = AppStrUtil.getText(etCode);
        String newPass = AppStrUtil.getText(etNewPass);
        // The code is checked only for presence; the server decides whether it is correct.
        if (TextUtils.isEmpty(code)) {
            showDialogToast(getString(R.string.set_input_code));
            return;
        }
        // Same rules as ChangePassWordActivity: 6 to 16 characters, letters and digits.
        if (AppStrUtil.getStrLength(newPass) < 6 || AppStrUtil.getStrLength(newPass) > 16 || !AppStrUtil.isLetterDigit(newPass)) {
            showDialogToast(getString(R.string.set_password_rule));
            return;
        }
        // The keyboard is hidden before the progress dialog covers the screen.
        AppUtil.hideInputMethod(this);
        showProgressDialog(R.string.commit);
        // The presenter's 4th argument is handed to the model as the country code.
        resetPassWordPresenter.confirm(mobile, code, newPass, countryCode);
    }

    @Override
    public void resetSuccess() {
        // Ends progress, tells the user, and closes, which also sets the result in finish.
        cancelProgressDialog();
        showToast(getString(R.string.set_password_changed));
        finish();
    }

    @Override
    public void Success() {
        // Success takes the same path as resetSuccess.
        resetSuccess();
    }

    @Override
    public void resetError(String msg) {
        // The screen stays open so the user can correct the input and retry.
        cancelProgressDialog();
        showDialogToast(msg);
    }

    @Override
    public void finish() {
        // Same result as ChangePassWordActivity, which the account screen starts with the same
        // request code 20001.
        setResult(20008);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy before bindEvent created the timer; cancelling stops
        // ticks on a closed screen.
        if (countDownTimerUtil != null) {
            countDownTimerUtil.cancelCountDown();
        }
        super.onDestroy();
    }
}
