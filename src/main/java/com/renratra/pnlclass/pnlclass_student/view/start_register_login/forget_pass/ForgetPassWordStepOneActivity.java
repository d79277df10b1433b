/*
 * First step of a password reset: the user enters a phone number, requests an SMS code and submits
 * it for validation, and on success moves to the second reset step. Code requests go straight to
 * the server for the +86 area code; other area codes must first pass a slider image captcha, whose
 * success triggers the same request. The two text fields share focus and length flags that decide
 * when each clear icon shows and when the next button is enabled. A chat UUID is fetched when data
 * loads and stored in the saved user info; the customer-service entry opens the chat only once
 * that UUID is present.
 */
package com.renratra.pnlclass.pnlclass_student.view.start_register_login.forget_pass;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.DataUuidBean;
import com.renratra.pnlclass.pnlclass_student.bean.UserBean;
import com.renratra.pnlclass.pnlclass_student.bean.response.ResponseBean;
import com.renratra.pnlclass.pnlclass_student.model.ChatModel;
import com.renratra.pnlclass.pnlclass_student.model.UserModel;
import com.renratra.pnlclass.pnlclass_student.other.common.AppMd5;
import com.renratra.pnlclass.pnlclass_student.other.common.CountDownTimerUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.system.ActivityLauncher;
import com.renratra.pnlclass.pnlclass_student.other.common.system.StringUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseTwoCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.ResponseCallbackTwo;
import com.renratra.pnlclass.pnlclass_student.other.sdk.sensors.SensorsDataUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.LoginDialog;
import com.renratra.pnlclass.pnlclass_student.other.widget.swipecaptchaview.SwipeCaptchaView;
import com.renratra.pnlclass.pnlclass_student.other.widget.titlebar.TitleBar;
import com.renratra.pnlclass.pnlclass_student.presenter.UserPresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.BaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.chat.ListViewChatActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;
import com.renratra.pnlclass.pnlclass_student.view.start_register_login.AreaCodeListActivity;
import com.renratra.pnlclass.pnlclass_student.view.start_register_login.RegisterUserActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * 描述:验证手机号
 */
public class ForgetPassWordStepOneActivity extends AppBaseActivity implements IDialogTwoView {

    private TitleBar titleBar;
    private EditText etPhoneNumber;
    private EditText etCode;
    private Button tvGetCode;
    private Button btnNext;
    private TextView tvAreaCode;
    private CountDownTimerUtil countDownTimerUtil;
    private UserPresenter userPresenter;
    private ImageView clearCode;//清除验证码
    private ImageView clearPhone;//清除手机号
    /**
     * Slider-captcha failures counted within the currently open captcha dialog; reset to 0 each
     * time the dialog opens and after every third failure.
     */
    private LoginDialog.Builder builder;
    private LoginDialog loginDialog;
    private LinearLayout serviceMessage;
    int failedNum = 0;
    /**
     * Current focus of each input, kept so that the text watchers and focus listeners can both
     * decide clear-icon visibility from the same state.
     */
    private boolean codeFocus;
    private boolean phoneFocus;
    /**
     * Name of the selected area, sent to the area-code list so it can mark the current choice;
     * starts as 中国 in loadData and is updated from that list's result.
     */
    private String areaCodeName;
    /**
     * Current text lengths of the phone and code fields, kept in step with the text watchers so
     * the focus listeners can use them without reading the fields again.
     */
    private int phoneSize = 0;
    private int codeSize = 0;
    private UserBean userBean;
    /**
     * Chat UUID used by the customer-service entry; filled by getUuid, or from userBean when that
     * entry is tapped.
     */
    private String userUUid = "";
    /**
     * Phone number handed in by the launching screen; it only pre-fills the phone field.
     */
    private String PhoneNumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pass_word_step_one);
    }

    @Override
    public void initView() {
        titleBar = initTitle("验证手机号", "");
        titleBar.setbgcolorColor(Color.parseColor("#ffffff"));
        titleBar.setTitleTextColor("#4A4A4A");
        titleBar.setLeftBackground(R.mipmap.ic_nav_back_b);

        etPhoneNumber = (EditText) findViewById(R.id.etPhoneNumber);
        etCode = (EditText) findViewById(R.id.etCode);
        tvGetCode = (Button) findViewById(R.id.tvGetCode);
        btnNext = (Button) findViewById(R.id.btnNext);
        tvAreaCode = (TextView) findViewById(R.id.tvAreaCode);

        clearCode = (ImageView) findViewById(R.id.clearCode);
        clearPhone = (ImageView) findViewById(R.id.clearPhone);
        serviceMessage = (LinearLayout) mContentView.findViewById(R.id.out_serviceMessage);


        // Reads the same PhoneNumber extra key that onSure passes to registration, so a number can
        // move between the two screens.
        PhoneNumber = getIntent().getStringExtra("PhoneNumber");
        if (PhoneNumber != null && !PhoneNumber.equals("")) {
            etPhoneNumber.setText(PhoneNumber);
        }
    }

    @Override
    public void onSure() {
        Intent intent = new Intent(ForgetPassWordStepOneActivity.this, RegisterUserActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("PhoneNumber", etPhoneNumber.getText().toString().trim());
        startActivity(intent);
    }

    @Override
    public void initEventData() {
        userPresenter = new UserPresenter();
    }

    @Override
    public void bindEvent() {
        serviceMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records the customer-service tap, with this page as its entrance area; a JSON
                // error is only printed and does not stop the chat from opening.
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("entranceArea", "忘记密码-验证手机号页");
                    SensorsDataUtil.track("customService", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                UserModel.getInstance().sendDeviceInfo(false);
                EventBus.getDefault().post(false, "homeNewMsg");
                // userBean's UUID takes priority over the one fetched by getUuid. The chat opens
                // only when the resulting value is non-null and not blank; otherwise a toast asks
                // the user to restart or contact support.
                if (userBean != null) {
                    userUUid = userBean.getUuid();
                }

                if (userUUid == null || userUUid.trim().equals("")) {
                    Toast.makeText(ForgetPassWordStepOneActivity.this, "获取聊天信息失败,请重启应用或联系客服", Toast.LENGTH_SHORT).show();
                } else {
                    ActivityLauncher.activityLauncher(ForgetPassWordStepOneActivity.this, ListViewChatActivity.class);
                }
            }
        });

        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userGetCode();
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                next();
            }
        });


        //创建倒计时工具类，传入TextView以及倒计时的总时长，开始倒计时
        countDownTimerUtil = new CountDownTimerUtil(tvGetCode, 60);
        countDownTimerUtil.setOnCountDownFinish(new CountDownTimerUtil.OnCountDownFinish() {//设置倒计时完成后的回调接口
            @Override
            public void finish() {
                tvGetCode.setEnabled(true);
                tvGetCode.setText("重新获取");
            }
        });

        countDownTimerUtil.setOnCountDownTick(new CountDownTimerUtil.OnCountDownTick() {    //设置倒计时中的回调接口
            @Override
            public void tick(int time) {
                // Each tick keeps the button disabled and shows the remaining seconds, e.g.
                // 59s重新获取; finish turns it back on with plain 重新获取.
                tvGetCode.setEnabled(false);
                tvGetCode.setText(time + "s" + "重新获取");
            }
        });

        etCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                codeFocus = hasFocus;
                codeDelIv(codeFocus, codeSize);
            }
        });
        etPhoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                phoneFocus = hasFocus;
                phoneDelIv(phoneFocus, phoneSize);
            }
        });
        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validates by area code. For +86 the trimmed number must be exactly 11 characters
                // and the code is requested at once. For any other code it must be 4 to 16
                // characters, e.g. a 3-character entry is rejected, and the captcha dialog opens
                // instead.
                String phoneNumber = etPhoneNumber.getText().toString().trim();
                if (StringUtil.isEmpty(phoneNumber)) {
                    showDialogToast("请输入手机号");
                    return;
                }
                if ("+86".equals(tvAreaCode.getText().toString())) {

                    if (phoneNumber.length() != 11) {
                        showDialogToast(getString(R.string.Phone_number_incorrect));
                        return;
                    }
                    userGetCode();

                } else {

                    if (phoneNumber.length() < 4 || phoneNumber.length() > 16) {
                        showDialogToast("请输入4-16位手机号");
                        return;
                    }
                    showImgCode();
                }
                // Tracks the code request once validation passes, even before the captcha is
                // solved. Only an MD5 hash of the number is put in the event.
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("phone_Number", AppMd5.MD5(phoneNumber));
                    SensorsDataUtil.track("codeRecieve", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        tvAreaCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the area-code list with the current code and name, and waits for a result
                // under request code 10086.
                Intent intent = new Intent(ForgetPassWordStepOneActivity.this, AreaCodeListActivity.class);
                intent.putExtra("selected", tvAreaCode.getText().toString());
                intent.putExtra("name", areaCodeName);
                intent.putExtra("code", "3");
                BaseActivity.launcherResult(ForgetPassWordStepOneActivity.this, 10086, intent);

            }
        });
        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The next button is enabled only when both fields are non-empty. s is the phone
                // field's new text, and the code field is read as it stands now.
                if (etCode.getText().toString().length() > 0 && s.length() > 0) {
                    btnNext.setEnabled(true);
                } else {
                    btnNext.setEnabled(false);
                }
                // Keeps phoneSize current so focus changes show the right clear icon.
                phoneSize = s.length();
                phoneDelIv(phoneFocus, phoneSize);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Mirrors the phone watcher: s is the code field's new text, and the phone field
                // supplies the other half of the enable check.
                if (s.length() > 0 && etPhoneNumber.getText().toString().length() > 0) {
                    btnNext.setEnabled(true);
                } else {
                    btnNext.setEnabled(false);
                }
                codeSize = s.length();
                codeDelIv(codeFocus, codeSize);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        clearCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires the code watcher, which disables next and hides the
                // clear icon. The size is then set to 0 here as well.
                etCode.setText("");
                codeSize = 0;
            }
        });
        clearPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as clearing the code: the watcher reacts to the empty text, disabling next
                // and hiding the phone clear icon.
                etPhoneNumber.setText("");
                phoneSize = 0;
            }
        });
    }


    @Override
    public void loadData() {
        areaCodeName = "中国";
        userBean = new UserBean();
        UserInfoUtil.saveUserInfo(ForgetPassWordStepOneActivity.this, userBean);
        userBean = UserInfoUtil.getUserInfo(mContext);
        getUuid();

    }

    private void getUuid() {
        // Requests the chat UUID using the current device info. A non-empty UUID is copied into
        // userUUid and userBean and saved. An empty reply or a failure leaves both unchanged.
        ChatModel.getInstance().getUserUUid(false, UserModel.getInstance().getDeviceInfo()
                , new DataResponseCallback<DataUuidBean>() {
                    @Override
                    public void onResponseSuccess(DataUuidBean data) {
                        if (data != null && data.getUuid() != null && !data.getUuid().equals("")) {
                            userUUid = data.getUuid();
                            userBean.setUuid(userUUid);
                            UserInfoUtil.saveUserInfo(ForgetPassWordStepOneActivity.this, userBean);
                        }
                    }

                    @Override
                    public void onResponseFail(String error) {
                    }
                });
    }

    /**
     * 下一步
     */
    private void next() {
        // Both inputs are trimmed before checking and sending, so an entry of only spaces counts
        // as empty and is rejected before any request.
        final String etPhoneNumberString = etPhoneNumber.getText().toString().trim();
        if (TextUtils.isEmpty(etPhoneNumberString)) {
            showDialogToast("请输入手机号");
            return;
        }
        final String etCodeString = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(etCodeString)) {
            showDialogToast("请输入验证码");
            return;
        }
        showProgressDialog("验证中...");
        // Validates the code with purpose 3, the same purpose userGetCode uses when requesting it.
        // The progress dialog is closed on both the success and the failure callback.
        userPresenter.validateCode(etPhoneNumberString, tvAreaCode.getText().toString(),
                3, etCodeString, new DataResponseTwoCallback() {
                    @Override
                    public void onResponseSuccess(ResponseBean data) {
                        cancelProgressDialog();
                        if (data.isSuccess()) {
                            // Step two receives the phone number, code and area code under the
                            // keys phoneNumber, code and tvAreaCode.
                            Intent intent = new Intent(ForgetPassWordStepOneActivity.this, ForgetPassWordStepTwoActivity.class);
                            intent.putExtra("phoneNumber", etPhoneNumberString);//手机号
                            intent.putExtra("code", etCodeString);//验证码
                            intent.putExtra("tvAreaCode", tvAreaCode.getText().toString());//区号
                            launcher(intent);
                        } else {
                            showDialogToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onResponseFail(String error) {
                        cancelProgressDialog();
                        showDialogToast(error);
                    }
                });

    }

    /**
     * 显示图片验证码
     */
    private void showImgCode() {

        // The dialog cannot be dismissed by back or outside taps; only the exit icon or a matched
        // captcha closes it.
        View view = View.inflate(this, R.layout.dialog_img_code, null);
        final Dialog dialog = new AlertDialog.Builder(this, R.style.MyDialog)
                .setView(view)
                .create();
        dialog.setCancelable(false);
        dialog.show();
        failedNum = 0;
        final SwipeCaptchaView swipeCaptchaView = (SwipeCaptchaView) view.findViewById(R.id.swipeCaptchaView);
        swipeCaptchaView.setImageResource(R.mipmap.ic_img_code_1);
        final SeekBar dragBar = (SeekBar) view.findViewById(R.id.dragBar);
        ImageView btnExit = (ImageView) view.findViewById(R.id.btnExit);

        final RelativeLayout seekBarRl = (RelativeLayout) view.findViewById(R.id.seekBarRl);
        final ImageView ivTrue = (ImageView) view.findViewById(R.id.ivTrue);
        final TextView tvHint = (TextView) view.findViewById(R.id.tvHint);

        swipeCaptchaView.setOnCaptchaMatchCallback(new SwipeCaptchaView.OnCaptchaMatchCallback() {
            @Override
            public void matchSuccess(SwipeCaptchaView swipeCaptchaView) {
                dragBar.setEnabled(false);
                tvHint.setVisibility(View.GONE);
                dragBar.setVisibility(View.GONE);
                seekBarRl.setBackgroundResource(R.drawable.bg_green_little_angle);
                ivTrue.setVisibility(View.VISIBLE);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        userGetCode();
                    }
                }, 500);
            }

            @Override
            public void matchFailed(SwipeCaptchaView swipeCaptchaView) {
                // Failures 1 and 2 only reset the slider. The third creates a new captcha and sets
                // the counter back to 0, so the next new captcha comes on the sixth failure in the
                // same dialog.
                failedNum++;
                if (failedNum >= 3) {
                    swipeCaptchaView.createCaptcha();
                    failedNum = 0;
                }
                swipeCaptchaView.resetCaptcha();
                dragBar.setProgress(0);
            }
        });

        dragBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Passes the slider position to the captcha as its current swipe value.
                swipeCaptchaView.setCurrentSwipeValue(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

                // The slider's range is set to the captcha's maximum swipe value whenever a drag
                // starts, so progress is measured in the same units as the swipe.
                dragBar.setMax(swipeCaptchaView.getMaxSwipeValue());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // match captcha
                swipeCaptchaView.matchCaptcha();
            }
        });

        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 获取验证码
     */
    private void userGetCode() {
        String phoneNumber = etPhoneNumber.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            showDialogToast("请输入手机号");
            return;
        }
        // Clicks on the button are blocked while the request runs. On success the countdown keeps
        // it disabled; on either kind of failure it is made clickable again.
        tvGetCode.setClickable(false);
        showProgressDialog("正在获取验证码");
        UserModel.getInstance().userGetCode(phoneNumber, 3, tvAreaCode.getText().toString(), new ResponseCallbackTwo() {
            @Override
            public void onResponseSuccess(ResponseBean responseBean) {
                cancelProgressDialog();
                // Success needs both isSuccess and code 200. Code 1014 is shown as 账号不存在 in a
                // plain toast, and any other failure shows the server message.
                if (responseBean.isSuccess() && responseBean.getCode() == 200) {
                    showDialogToast("验证码已发送");
                    countDownTimerUtil.startCountDown();
                } else {
                    tvGetCode.setClickable(true);
                    if (responseBean.getCode() == 1014) {
                        showToast("账号不存在");
                    } else {
                        showDialogToast(responseBean.getMessage() + "");
                    }
                }
            }

            @Override
            public void onResponseFail(String resultCode) {
                // Network or request failures show the result string and undo the click block and
                // progress dialog.
                showDialogToast(resultCode);
                tvGetCode.setClickable(true);
                cancelProgressDialog();
            }
        });
    }

    @Override
    public void cancel() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks only the result code, so a result with RESULT_AREA_CODE updates the area code and
        // area name whatever request produced it.
        if (resultCode == AreaCodeListActivity.RESULT_AREA_CODE) {
            String areaCode = data.getStringExtra("areaCode");
            String name = data.getStringExtra("name");
            tvAreaCode.setText(areaCode);
            areaCodeName = name;
        }
    }

    private void phoneDelIv(boolean isFocus, int size) {
        // The phone clear icon shows only while the phone field has focus and holds text, e.g.
        // focus with size 0 hides it.
        if (size > 0 && isFocus == true) {
            clearPhone.setVisibility(View.VISIBLE);
        } else {
            clearPhone.setVisibility(View.GONE);
        }
    }

    private void codeDelIv(boolean isFocus, int size) {
        // Same rule for the code field's clear icon.
        if (size > 0 && isFocus == true) {
            clearCode.setVisibility(View.VISIBLE);
        } else {
            clearCode.setVisibility(View.GONE);
        }
    }
}
