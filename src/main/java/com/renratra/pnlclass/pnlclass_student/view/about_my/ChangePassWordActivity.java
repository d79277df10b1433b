/*
 * Changes a known password: the user enters the old one and a new one of 6 to 16 ASCII letters and
 * digits. initView must run before bindEvent, which attaches listeners to the views it finds. Each
 * field gets the same character and length filters, a clear icon that follows focus and text, and
 * a checkbox that shows or hides the text. Each text watcher also reads the other field, so the
 * submit button depends on both fields. changePassWord validates the input, sends it through
 * ChangePassPresenter, and closes the screen on success. finish always sets result code 20008.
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
import android.widget.Toast;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.other.common.AppStrUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.sensors.SensorsDataUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.ToastUtils;
import com.renratra.pnlclass.pnlclass_student.presenter.ChangePassPresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IBaseView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChangePassWordActivity extends AppBaseActivity {
    private EditText etOldPass;
    private EditText etNewPass;
    ImageView clearPW;
    ImageView ivLeft;
    ImageView clearnewPW;
    CheckBox displayPw;
    CheckBox displaynewPw;
    Button btnNext;

    private ChangePassPresenter changePassPresenter;

    /**
     * Rejects the whole inserted chunk when it holds any character outside a-z, A-Z and 0-9, and
     * shows a toast. Returning null accepts the insertion unchanged. Both fields share this one
     * instance.
     */
    InputFilter inputFilter = new InputFilter() {
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher matcher = pattern.matcher(source);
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
        setContentView(R.layout.activity_change_pass_word);
    }

    @Override
    public void initView() {
        etOldPass = (EditText) findViewById(R.id.etOldPass);
        etNewPass = (EditText) findViewById(R.id.etNewPass);
        clearPW = (ImageView) findViewById(R.id.clearPW);
        ivLeft = (ImageView) findViewById(R.id.ivLeft);
        clearnewPW = (ImageView) findViewById(R.id.clearnewPW);
        displayPw = (CheckBox) findViewById(R.id.displayPw);
        // Both boxes start checked with HideReturnsTransformationMethod, so both passwords begin
        // as plain text.
        displayPw.setChecked(true);
        displaynewPw = (CheckBox) findViewById(R.id.displaynewPw);
        displaynewPw.setChecked(true);
        etOldPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        etNewPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        btnNext = (Button) findViewById(R.id.btnNext);
        String sequenceOne = "请输入新密码";
        String sequenceTwo = "(6-16位数字和字母)";
        SpannableString stringOne = new SpannableString(sequenceOne + sequenceTwo);
        // The first prompt is 6 characters, so 0 to 6 is drawn at 15dp and the length rule after
        // it at 12dp. The offsets must follow any change to the prompt.
        stringOne.setSpan(new AbsoluteSizeSpan(15, true), 0, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);  //第二个参数boolean dip
        stringOne.setSpan(new AbsoluteSizeSpan(12, true), 6, stringOne.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);  //第二个参数boolean dip
        etNewPass.setHint(stringOne);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initEventData() {
        changePassPresenter = new ChangePassPresenter();
    }

    @Override
    public void bindEvent() {
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });

        // The clear icon appears only while the field has focus and its trimmed text is non-empty.
        // Leaving the field hides it.
        etOldPass.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(etOldPass.getText().toString().trim().length()>0 && hasFocus){
                    clearPW.setVisibility(View.VISIBLE);
                }else{
                    clearPW.setVisibility(View.GONE);
                }
            }
        });

        // The character filter runs first, then LengthFilter caps each field at 16 characters.
        etNewPass.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(16)});
        etOldPass.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(16)});

        etOldPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the trimmed full text. If stringFilterPass changes it, setText re-enters
                // this watcher with the cleaned value.
                String str = etOldPass.getText().toString().trim();
                String filtered = AppStrUtil.stringFilterPass(str);
                if (!str.equals(filtered)) {
                    etOldPass.setText(filtered);
                    etOldPass.setSelection(filtered.length());
                    showToast("只能输入数字和英文字符");
                }
                // This watcher turns the button off only when the old password is empty. It turns
                // it on only when the old password is non-empty and the new one has at least 6
                // trimmed characters.
                if (str.length() > 0) {
                    clearPW.setVisibility(View.VISIBLE);
                } else {
                    btnNext.setEnabled(false);
                    clearPW.setVisibility(View.GONE);
                }
                if (str.length() > 0 && etNewPass.getText().toString().trim().length() > 5) {
                    btnNext.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        clearPW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataUtil.track("旧密码\"叉号\"",ChangePassWordActivity.this,"修改密码");
                // Emptying the field fires the watcher above, which hides this icon and disables
                // the button.
                etOldPass.setText("");
            }
        });

        displayPw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SensorsDataUtil.track("旧密码眼睛",ChangePassWordActivity.this,"修改密码");
                if (isChecked == true) {
                    etOldPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etOldPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end after the transformation method changes.
                etOldPass.setSelection(etOldPass.getText().length());
            }
        });
        etNewPass.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(etNewPass.getText().toString().trim().length()>0 && hasFocus){
                    clearnewPW.setVisibility(View.VISIBLE);
                }else{
                    clearnewPW.setVisibility(View.GONE);
                }
            }
        });

        etNewPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = etNewPass.getText().toString().trim();
                String filtered = AppStrUtil.stringFilterPass(str);
                if (!str.equals(filtered)) {
                    etNewPass.setText(filtered);
                    etNewPass.setSelection(filtered.length());
                    showToast("只能输入数字和英文字符");
                }
                if (str.length() > 0) {
                    clearnewPW.setVisibility(View.VISIBLE);
                } else {
                    clearnewPW.setVisibility(View.GONE);
                    btnNext.setEnabled(false);
                }
                // The mirror of the old-password rule. For example, old "a" and new "abc123"
                // enable the button, while new "abc12" (5 characters) does not switch it on here.
                if (str.length() > 5 && etOldPass.getText().toString().trim().length() > 0) {
                    btnNext.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        clearnewPW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataUtil.track("请输入新密码\"叉号\"",ChangePassWordActivity.this,"修改密码");
                etNewPass.setText("");
            }
        });

        displaynewPw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SensorsDataUtil.track("请输入新密码眼睛",ChangePassWordActivity.this,"修改密码");
                if (isChecked == true) {
                    etNewPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etNewPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                etNewPass.setSelection(etNewPass.getText().length());
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataUtil.track("修改密码",ChangePassWordActivity.this,"修改密码");
                changePassWord();
            }
        });
    }

    @Override
    public void finish() {
        // Set before super.finish, so every path that reaches finish hands result code 20008 back
        // to the launching screen.
        setResult(20008);
        super.finish();
    }

    /**
     * 修改密码
     */
    private void changePassWord() {
        // Checks run in order: network, then old and new non-empty, then the new password's length
        // and content. The keyboard is hidden only after both fields pass the emptiness checks.
        if (!hasNetworkMsg()) {
            return;
        }
        if (!AppStrUtil.checkIsNull(etOldPass, "请输入密码")) {
            return;
        }
        if (!AppStrUtil.checkIsNull(etNewPass, "请输入新密码")) {
            return;
        }
        AppUtil.hideInputMethod(this);
        String oldPass = AppStrUtil.getText(etOldPass);
        String newPass = AppStrUtil.getText(etNewPass);
        if (AppStrUtil.getStrLength(newPass) < 6) {
            showDialogToast("密码最少6位数字和字母");
            return;
        }
        // Here the letters-and-digits test runs before the 16-character limit, so an over-long
        // password with a bad character gets the content message.
        if (!AppStrUtil.isLetterDigit(newPass)) {
            showDialogToast("密码至少6位数字和字母，请重新输入");
            return;
        }
        if (AppStrUtil.getStrLength(newPass) > 16) {
            showDialogToast("请勿输入超过16位的密码");
            return;
        }

        // Compares the trimmed inputs as returned by AppStrUtil.getText and stops before any
        // request if they are equal.
        if(newPass.equals(oldPass)){
            ToastUtils.makeText(ChangePassWordActivity.this, "新密码与原密码相同", Toast.LENGTH_SHORT).show();
            return;
        }

        showProgressDialog(R.string.commit);
        // Sends the old and new passwords. On success the screen closes after the success toast is
        // dismissed; on error the server message is shown and the user stays on the screen.
        changePassPresenter.changePassWord(oldPass, newPass, new IBaseView<String>() {
            @Override
            public void succeed(String data) {
                cancelProgressDialog();
                ToastUtils.makeText(ChangePassWordActivity.this, "密码修改成功", Toast.LENGTH_SHORT, new ToastUtils.ToastDismiss() {
                    @Override
                    public void dismissToast() {
                        finishActivity();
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

}
