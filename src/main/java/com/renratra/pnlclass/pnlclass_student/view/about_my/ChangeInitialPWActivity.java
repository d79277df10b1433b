/*
 * Lets a user replace an initial password with a new one of 6 to 16 ASCII letters and digits, and
 * optionally sign out. initView must run before bindEvent and loadData, because both use the views
 * it looks up. An input filter and a text watcher check each edit; the watcher also enables the
 * submit button and the clear icon. changePassWord validates the text, then sends it through
 * ChangePassPresenter with the literal "123456" as the old password. The IsOut intent extra is
 * stored by loadData and read again after a successful change. It decides whether the screen signs
 * the user out or just closes.
 */
package com.renratra.pnlclass.pnlclass_student.view.about_my;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.response.ResponseBean;
import com.renratra.pnlclass.pnlclass_student.model.UserModel;
import com.renratra.pnlclass.pnlclass_student.other.common.AppStrUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.OkGoUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.ResponseCallbackTwo;
import com.renratra.pnlclass.pnlclass_student.other.sdk.push.PushUtils;
import com.renratra.pnlclass.pnlclass_student.other.sdk.sensors.SensorsDataUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.ToastUtils;
import com.renratra.pnlclass.pnlclass_student.presenter.ChangePassPresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IBaseView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChangeInitialPWActivity extends AppBaseActivity {
    private EditText etNewPass;
    TextView sign_out;
    ImageView ivLeft;
    ImageView clearnewPW;
    CheckBox displaynewPw;
    Button btnNext;

    private ChangePassPresenter changePassPresenter;

    /**
     * Copied from the launching intent in loadData. "1" shows the sign-out link and makes a
     * successful change end in logout.
     */
    private String IsOut;
    /**
     * Runs on every insertion before it reaches the field. Any character outside a-z, A-Z and 0-9
     * rejects the whole inserted chunk, so pasting "ab#1" inserts nothing.
     */
    InputFilter inputFilter = new InputFilter() {
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher matcher = pattern.matcher(source);
            // Returning null keeps the source unchanged; returning "" replaces it with nothing and
            // shows the warning toast.
            if (!matcher.find()) {
                return null;
            } else {
                showToast("只能输入数字和英文字符");
                return "";
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_initialpw);

    }

    @Override
    public void initView() {
        etNewPass = (EditText) findViewById(R.id.etNewPass);
        sign_out = (TextView) findViewById(R.id.sign_out);
        ivLeft = (ImageView) findViewById(R.id.ivLeft);
        clearnewPW = (ImageView) findViewById(R.id.clearnewPW);
        displaynewPw = (CheckBox) findViewById(R.id.displaynewPw);
        // The box starts checked and the field starts with HideReturnsTransformationMethod, so the
        // password shows as plain text until the user unchecks it.
        displaynewPw.setChecked(true);
        etNewPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        btnNext = (Button) findViewById(R.id.btnNext);
        String sequenceOne="请输入密码";
        String sequenceTwo="(6-16位数字和字母)";
        SpannableString stringOne = new SpannableString(sequenceOne + sequenceTwo);
        // The first prompt is 5 characters, so indices 0 to 5 get 15dp text and the bracketed
        // length rule from 5 to the end gets 12dp. Changing the prompt text means changing these
        // offsets too.
        stringOne.setSpan(new AbsoluteSizeSpan(15, true), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);  //第二个参数boolean dip
        stringOne.setSpan(new AbsoluteSizeSpan(12, true), 5, stringOne.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);  //第二个参数boolean dip
        etNewPass.setHint(stringOne);

    }

    @Override
    public void initEventData() {
        changePassPresenter = new ChangePassPresenter();
    }


    @Override
    public void bindEvent() {
        sign_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the push id before the logout request.
                PushUtils.reportPushId(ChangeInitialPWActivity.this, 2);
                // Both the failure and the success callback end in loggedOut, so the local session
                // ends even when the server call fails.
                UserModel.getInstance().userLogOut(new ResponseCallbackTwo() {
                    @Override
                    public void onResponseFail(String msg) {
                        loggedOut();
                    }

                    @Override
                    public void onResponseSuccess(ResponseBean bean) {
                        JSONObject jsonObject = (JSONObject) bean.getData();
                        // Only a data object that carries a non-null jwtStr replaces the stored
                        // token; otherwise the token is left as it is.
                        if (jsonObject != null && null != jsonObject.getString("jwtStr")) {
                            OkGoUtil.updateJwtToken(jsonObject.getString("jwtStr"));
                        }
                        AppLogUtil.d("登出接口成功");
                        loggedOut();
                    }
                });
            }
        });

        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });

        // Filters run in array order: the character filter first, then the LengthFilter, which
        // cuts the text at 16 characters.
        etNewPass.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(16)});

        etNewPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field, not just the changed range. If stringFilterPass alters
                // it, setText fires this watcher again with the cleaned text.
                String str = etNewPass.getText().toString();
                String filtered = AppStrUtil.stringFilterPass(str);
                if (!str.equals(filtered)) {
                    etNewPass.setText(filtered);
                    etNewPass.setSelection(filtered.length());
                    showToast("只能输入数字和英文字符");
                }
                // The check uses the text as first read. At 6 or more characters the button and
                // clear icon turn on, and at 5 or fewer they turn off.
                if (str.length() > 5) {
                    btnNext.setEnabled(true);
                    clearnewPW.setVisibility(View.VISIBLE);
                } else {
                    clearnewPW.setVisibility(View.GONE);
                    btnNext.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        clearnewPW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataUtil.track("请输入密码\"叉号\"",ChangeInitialPWActivity.this,"更改初始密码");
                // Clearing the field fires the watcher above, which hides this icon and disables
                // the button.
                etNewPass.setText("");
            }
        });

        displaynewPw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SensorsDataUtil.track("请输入密码\"眼睛\"",ChangeInitialPWActivity.this,"更改初始密码");
                if (isChecked == true) {
                    etNewPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etNewPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Changing the transformation method can move the cursor, so it is put back at the
                // end of the text.
                etNewPass.setSelection(etNewPass.getText().length());
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataUtil.track("修改密码",ChangeInitialPWActivity.this,"更改初始密码");
                changePassWord();
            }
        });

    }

    @Override
    public void loadData() {
        // The launching intent has to carry an IsOut string extra, since equals is called on it
        // directly.
        IsOut = getIntent().getStringExtra("IsOut");
        if (IsOut.equals("1")) {
            sign_out.setVisibility(View.VISIBLE);
        } else {
            sign_out.setVisibility(View.GONE);
        }
    }


    /**
     * 修改密码
     */
    private void changePassWord() {
        // The checks run in order: network, non-empty, then length 6 to 16, then letters and
        // digits only. Each failure shows a message and returns before any request is made.
        if (!hasNetworkMsg()) {
            return;
        }
        if (!AppStrUtil.checkIsNull(etNewPass, "请输入新密码")) {
            return;
        }
        AppUtil.hideInputMethod(this);
        String newPass = AppStrUtil.getText(etNewPass);
        if (AppStrUtil.getStrLength(newPass) < 6) {
            showDialogToast("密码最少6位数字和字母");
            return;
        }
        if (AppStrUtil.getStrLength(newPass) > 16) {
            showDialogToast("请勿输入超过16位的密码");
            return;
        }
        if (!AppStrUtil.isLetterDigit(newPass)) {
            showDialogToast("密码至少6位数字和字母，请重新输入");
            return;
        }

        // The request sends "123456" as the old password, so a new password equal to it is
        // rejected here.
        if(newPass.equals("123456")){
            showDialogToast("新密码与原密码相同");
            return;
        }

        showProgressDialog(R.string.commit);
        // The presenter reports back through succeed or error. Both close the progress dialog
        // opened just above.
        changePassPresenter.changePassWord("123456", newPass, new IBaseView<String>() {
            @Override
            public void succeed(String data) {
                cancelProgressDialog();
                ToastUtils.makeText(ChangeInitialPWActivity.this, "密码修改成功", Toast.LENGTH_SHORT, new ToastUtils.ToastDismiss() {
                    @Override
                    public void dismissToast() {
                        // The branch runs only after the success toast is dismissed. With IsOut
                        // "1" it repeats the sign-out flow without the push report; otherwise it
                        // just closes the screen.
                        if (IsOut.equals("1")) {
                            UserModel.getInstance().userLogOut(new ResponseCallbackTwo() {
                                @Override
                                public void onResponseFail(String msg) {
                                    loggedOut();
                                }

                                @Override
                                public void onResponseSuccess(ResponseBean bean) {
                                    JSONObject jsonObject = (JSONObject) bean.getData();
                                    if (jsonObject != null && null != jsonObject.getString("jwtStr")) {
                                        OkGoUtil.updateJwtToken(jsonObject.getString("jwtStr"));
                                    }
                                    AppLogUtil.d("登出接口成功");
                                    loggedOut();
                                }
                            });
                        } else {
                            finishActivity();
                        }
                    }
                }).show();
            }

            @Override
            public void error(String errorMsg) {
                cancelProgressDialog();
                showToast(errorMsg);
            }
        });

    }

    /**
     * Every logout path in this class ends here, handing an empty string to the base class's
     * logdOut.
     */
    private void loggedOut() {
        logdOut("");
    }
}
