/*
 * Registers a new student account from a phone number, SMS verification code and nickname, then
 * signs the user in and sends them on to the next screen. initView looks up the views,
 * initEventData reads the routing extras, bindEvent attaches every listener to those views, and
 * loadData resets the stored login state and pre-fills the phone number. For +86 numbers a code
 * request goes straight to UserModel; other area codes must first pass a slider captcha dialog,
 * and once the server confirms, a countdown locks the code button. Submitting calls
 * UserPresenter.register with a random six-digit password, saves the returned UserBean, records
 * analytics, picks a destination from jumpType and finishes. Focus flags and text lengths are
 * shared between listeners to drive the clear icons, and a failure counter is shared by the
 * captcha callbacks.
 */
package com.renratra.pnlclass.pnlclass_student.view.start_register_login;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.BusinessBeanList;
import com.renratra.pnlclass.pnlclass_student.bean.DataUuidBean;
import com.renratra.pnlclass.pnlclass_student.bean.UserBean;
import com.renratra.pnlclass.pnlclass_student.bean.response.ResponseBean;
import com.renratra.pnlclass.pnlclass_student.model.ChatModel;
import com.renratra.pnlclass.pnlclass_student.model.UserModel;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.AppMd5;
import com.renratra.pnlclass.pnlclass_student.other.common.AppViewUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.CallPhoneUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.CountDownTimerUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFile;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFileImpl;
import com.renratra.pnlclass.pnlclass_student.other.common.sms.SMSCodeContent;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.system.StringUtil;
import com.renratra.pnlclass.pnlclass_student.other.constants.AppConfigConstants;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.OkGoUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.ResponseCallbackTwo;
import com.renratra.pnlclass.pnlclass_student.other.sdk.push.PushUtils;
import com.renratra.pnlclass.pnlclass_student.other.sdk.sensors.SensorsDataUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.LoginDialog;
import com.renratra.pnlclass.pnlclass_student.other.widget.edittext.ClearEditText;
import com.renratra.pnlclass.pnlclass_student.other.widget.swipecaptchaview.SwipeCaptchaView;
import com.renratra.pnlclass.pnlclass_student.other.widget.titlebar.TitleBar;
import com.renratra.pnlclass.pnlclass_student.presenter.UserPresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.BaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.BaseH5Activity;
import com.renratra.pnlclass.pnlclass_student.view.HomeActivity;
import com.renratra.pnlclass.pnlclass_student.view.chat.ListViewChatActivity;
import com.renratra.pnlclass.pnlclass_student.view.class_pld.RankingListActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.MusicH5Activity;
import com.renratra.pnlclass.pnlclass_student.view.home.ParentsCourseActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.MusicScoreActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.MusicScoreSearchctivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.music_book.MusicBookDetailActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.music_book.MusicSongDetailActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;
import com.renratra.pnlclass.pnlclass_student.view.iview.ILoginView;
import com.renratra.pnlclass.pnlclass_student.view.start_register_login.forget_pass.ForgetPassWordStepTwoActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.security.SecureRandom;

/**
 * 注册界面
 */
public class RegisterUserActivity extends AppBaseActivity implements ILoginView, IDialogTwoView {

    /**
     * Code request button; besides its own click handler, the countdown tick and finish callbacks
     * set in bindEvent rewrite its label and toggle whether it is enabled.
     */
    private Button tvGetCode;
    private EditText etPhoneNumber;
    private TextView tvAreaCode;
    private EditText etCode;
    private TextView tvPrivacy;
    private ClearEditText etName;
    private ImageView clearPhone;
    private ImageView clearCode;
    private ImageView clearName;
    private TextView tvAgreement;
    /**
     * Built in initView around tvGetCode with 60 as its count; started only after the server
     * confirms a code was sent.
     */
    public CountDownTimerUtil countDownTimerUtil;
    private View layout;
    private Button btnNext;
    private LinearLayout serviceMessage;
    private LinearLayout loginPage;
    /**
     * Dialog pair shown when a code request returns 1073; because this activity is passed as the
     * listener, its buttons land in onSure and cancel below.
     */
    private LoginDialog.Builder builder;
    private LoginDialog loginDialog;
    /**
     * Each flag mirrors whether its field has focus; focus and text events arrive separately, so
     * both the flag and the length below are kept to decide a field's clear icon.
     */
    private boolean phoneFocus, codeFocus, nameFocus;

    /**
     * Character counts taken in onTextChanged and zeroed by the clear buttons.
     */
    private int phoneSize = 0, codeSize = 0, nameSize = 0;
    private TitleBar titleBar;
    private UserPresenter userPresenter;
    /**
     * Country name sent to AreaCodeListActivity together with tvAreaCode's text; loadData sets it
     * to "中国" and onActivityResult replaces it with the picked name.
     */
    private String areaCodeNmaeForCode;
    private InputMethodManager im;
    /**
     * Incremented on every tap of the code button, including taps that validation then rejects.
     */
    private int getcode_time = 0;//获取验证码的次数
    /**
     * Chat uuid from the service-message request, copied into userBean before the chat screen
     * opens.
     */
    private String userUUid = "";
    /**
     * Set in loadData to the stored user info after an empty bean has been saved; the
     * service-message flow writes the chat uuid into it and saves it back.
     */
    private UserBean userBean;
    private String PhoneNumber;//登录页面输入的手机号
    /**
     * Null when the intent lacks the extra, which register treats as going to HomeActivity; a
     * non-null value matching none of its cases only finishes this screen.
     */
    private String jumpType = "";//从其他页面跳转的类型，用于返回时调用
    private int tabIndex = 0;//跳转类型为music时，tab的index
    /**
     * Both sources are forwarded to register; activitySource is also sent as assist_channel in
     * sensorsTrack.
     */
    private String activitySource;//激活来源
    private String utmSource = "";//激活来源
    /**
     * Unregistered in onDestroy only when non-null.
     */
    private SMSCodeContent smsContentObserver;
    private CheckBox cb_choice;

    //收到 what == 1 的消息时把内容填入验证码输入框
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 is handled, and msg.obj must then be non-null because toString is
            // called on it.
            if (msg.what == 1) {
                etCode.setText(msg.obj.toString());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout is inflated here; initView's findViewById calls depend on this content
        // view already being set.
        setContentView(R.layout.activity_register_user);
    }

    @Override
    public void initView() {
        // Kept for forcing the keyboard open in the field click handlers and hiding it in
        // onTouchEvent and onPause.
        im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        titleBar = initTitle("注册免费领取体验课", "");
        titleBar.setbgcolorColor(Color.parseColor("#ffffff"));
        titleBar.setTitleTextColor("#4A4A4A");
        titleBar.setLeftBackground(R.mipmap.ic_nav_back_b);

        tvGetCode = (Button) findViewById(R.id.tvGetCode);
        etPhoneNumber = (EditText) findViewById(R.id.etPhoneNumber);
        tvAreaCode = (TextView) findViewById(R.id.tvAreaCode);
        etCode = (EditText) findViewById(R.id.etCode);
        tvPrivacy = (TextView) findViewById(R.id.tvPrivacy);
        etName = (ClearEditText) findViewById(R.id.etName);
        clearPhone = (ImageView) findViewById(R.id.clearPhone);
        clearCode = (ImageView) findViewById(R.id.clearCode);
        clearName = (ImageView) findViewById(R.id.clearName);
        tvAgreement = (TextView) findViewById(R.id.tvAgreement);
        countDownTimerUtil = new CountDownTimerUtil(tvGetCode, 60);
        layout = findViewById(R.id.layout);
        btnNext = (Button) findViewById(R.id.btnNext);
        serviceMessage = (LinearLayout) findViewById(R.id.out_serviceMessage);
        loginPage = (LinearLayout) findViewById(R.id.out_loginpage);
        // The dialog is created once here and reused; the message, the two button labels and this
        // activity as the button listener are passed in through the builder.
        builder = new LoginDialog.Builder(this);
        loginDialog = builder.create();
        builder.show("您已注册，请前往登录", "去登录", getString(R.string.cancel), this);
        AppViewUtil.addLayoutListener(layout, btnNext);
        etName.setInputEmjHint("昵称暂不支持emoji表情");
        cb_choice = (CheckBox) findViewById(R.id.cb_choice);
    }

    @Override
    public void initEventData() {
        // Any of these extras may be missing; the strings then stay null and tabIndex falls back
        // to 0.
        jumpType = getIntent().getStringExtra("jumpType");
        tabIndex = getIntent().getIntExtra("tabIndex", 0);
        activitySource = getIntent().getStringExtra("activitySource");
        utmSource = getIntent().getStringExtra("utmSource");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When any view holds focus, a touch that reaches the activity hides the keyboard and
        // returns the hide call's result instead of default handling; with nothing focused the
        // touch falls through to the superclass.
        if (getCurrentFocus() != null) {
            return im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void bindEvent() {

        //监听键盘弹起关闭
        final View decorView = getWindow().getDecorView();
        // Runs on every layout pass of the window and compares the visible frame with the root
        // height to tell whether the keyboard is up.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //判断窗口可见区域大小
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                //被遮挡高度不超过屏幕高度的1/4，说明软键盘已收起
                if (decorView.getRootView().getHeight() - rect.bottom <= decorView.getRootView().getHeight() / 4) {
                    // Once focusability is dropped, the next tap on a field reaches its click
                    // listener below, which restores focus and opens the keyboard explicitly.
                    etPhoneNumber.setFocusable(false);
                    etCode.setFocusable(false);
                    etName.setFocusable(false);
                }
            }
        });

        // Each field's click handler does the same four steps: make it focusable again, including
        // in touch mode, take focus, then force the keyboard open for that field.
        etPhoneNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPhoneNumber.setFocusable(true);
                etPhoneNumber.setFocusableInTouchMode(true);
                etPhoneNumber.requestFocus();
                etPhoneNumber.findFocus();
                im.showSoftInput(etPhoneNumber, InputMethodManager.SHOW_FORCED);
            }
        });

        etCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etCode.setFocusable(true);
                etCode.setFocusableInTouchMode(true);
                etCode.requestFocus();
                etCode.findFocus();
                im.showSoftInput(etCode, InputMethodManager.SHOW_FORCED);
            }
        });

        etName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etName.setFocusable(true);
                etName.setFocusableInTouchMode(true);
                etName.requestFocus();
                etName.findFocus();
                im.showSoftInput(etName, InputMethodManager.SHOW_FORCED);
            }
        });

        //进入登录页面
        loginPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens login with the typed phone and every routing extra forwarded, so login can
                // reach the same destination; unlike onSure, this screen stays open.
                startActivity(new Intent(RegisterUserActivity.this, LoginFragmentActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .putExtra("PhoneNumber", etPhoneNumber.getText().toString().trim())
                        .putExtra("jumpType", jumpType)
                        .putExtra("tabIndex", tabIndex)
                        .putExtra("domainName", getIntent().getStringExtra("domainName"))
                        .putExtra("itemType", getIntent().getStringExtra("itemType"))
                        .putExtra("url", getIntent().getStringExtra("url"))
                        .putExtra("activitySource", getIntent().getStringExtra("activitySource")));
                //点击埋点
                SensorsDataUtil.track("$AppClick", "已有账号直接登录", RegisterUserActivity.this, "注册免费领取体验课");
            }
        });

        //进入服务消息页面
        serviceMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before opening chat this marks requests as guest through OkGoUtil.isYouke(true),
                // sends device info and posts false on the homeNewMsg tag, then asks ChatModel for
                // a chat uuid.
                OkGoUtil.isYouke(true);

                //点击埋点
                SensorsDataUtil.track("$AppClick", "未收到验证码", RegisterUserActivity.this, "注册免费领取体验课");

                UserModel.getInstance().sendDeviceInfo(false);
                EventBus.getDefault().post(false, "homeNewMsg");

                ChatModel.getInstance().getUserUUid(false, UserModel.getInstance().getDeviceInfo(), new DataResponseCallback<DataUuidBean>() {
                    @Override
                    public void onResponseSuccess(DataUuidBean dataUuidBean) {

                        // A null or empty uuid leaves the screen unchanged; otherwise the uuid is
                        // stored in userBean and saved before ListViewChatActivity starts.
                        if (dataUuidBean != null && dataUuidBean.getUuid() != null && !dataUuidBean.getUuid().equals("")) {
                            userUUid = dataUuidBean.getUuid();
                            userBean.setUuid(userUUid);
                            UserInfoUtil.saveUserInfo(RegisterUserActivity.this, userBean);
                            if (!TextUtils.isEmpty(userBean.getUuid())) {
                                BaseActivity.launcher(RegisterUserActivity.this, ListViewChatActivity.class);

                            } else {
                                showDialogToast("获取聊天信息失败,请重启应用或联系客服");
                            }
                        }
                    }

                    @Override
                    public void onResponseFail(String message) {
                        showDialogToast(message);
                    }
                });
            }
        });

        //选择国家和区号
        tvAreaCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the current area code and country name so the picker can mark the
                // selection; the answer returns through onActivityResult, with 10086 as the
                // request code.
                Intent intent = new Intent(RegisterUserActivity.this, AreaCodeListActivity.class);
                intent.putExtra("selected", tvAreaCode.getText().toString());
                intent.putExtra("name", areaCodeNmaeForCode);
                intent.putExtra("code", "0");
                BaseActivity.launcherResult(RegisterUserActivity.this, 10086, intent);
            }
        });

        // Each tick keeps the button disabled and shows the remaining count, e.g. 42 gives
        // "42s重新获取"; finish re-enables it and restores clickability, which userGetCode removed
        // while the request ran.
        countDownTimerUtil.setOnCountDownTick(new CountDownTimerUtil.OnCountDownTick() {
            @Override
            public void tick(int currentTickCount) {
                tvGetCode.setEnabled(false);
                tvGetCode.setText(currentTickCount + "s重新获取");
            }
        });
        countDownTimerUtil.setOnCountDownFinish(new CountDownTimerUtil.OnCountDownFinish() {
            @Override
            public void finish() {
                tvGetCode.setEnabled(true);
                tvGetCode.setText("重新获取");
                tvGetCode.setClickable(true);
            }
        });

        //获取验证码
        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The counter and the analytics event run before any validation, so empty or
                // invalid taps are still counted and tracked.
                getcode_time++;
                String phoneNumber = etPhoneNumber.getText().toString().trim();//手机号码

                //获取验证码埋点
                try {
                    JSONObject jsonObject = new JSONObject();
                    // The phone number is passed through AppMd5.MD5 before it goes into the
                    // analytics event.
                    jsonObject.put("phone_Number", AppMd5.MD5(phoneNumber));
                    SensorsDataUtil.track("codeRecieve", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (StringUtil.isEmpty(phoneNumber)) {
                    showDialogToast("请输入手机号");
                    return;
                }
                // +86 needs exactly 11 characters and skips the captcha; every other area code
                // needs 4 to 16 and goes through showImgCode, which calls userGetCode only after a
                // match. Example: +86 with 10 digits is rejected, +1 with 7 digits opens the
                // captcha.
                if ("+86".equals(tvAreaCode.getText().toString())) {
                    if (phoneNumber.length() == 11) {
                        userGetCode();
                    } else {
                        showDialogToast(getString(R.string.Phone_number_incorrect));
                        return;
                    }
                } else {
                    if (phoneNumber.length() >= 4 && phoneNumber.length() <= 16) {
                        showImgCode();
                    } else {
                        showDialogToast("请输入4-16位手机号");
                        return;
                    }
                }
            }
        });

        // Focus listeners store the new focus state and refresh the matching clear icon with the
        // last known length.
        etPhoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                phoneFocus = hasFocus;
                phoneDelIv(phoneFocus, phoneSize);
            }
        });

        etCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                codeFocus = hasFocus;
                codeDelIv(codeFocus, codeSize);
            }
        });

        etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                nameFocus = hasFocus;
                nameDelIv(nameFocus, nameSize);
            }
        });

        // Text watchers record the new length and refresh the clear icon as text changes, then
        // re-evaluate the submit button once the edit is applied.
        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                phoneSize = charSequence.length();
                phoneDelIv(phoneFocus, phoneSize);
            }

            @Override
            public void afterTextChanged(Editable editable) {

                isBtnGetFocus();
            }
        });

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                codeSize = charSequence.length();
                codeDelIv(codeFocus, codeSize);
            }

            @Override
            public void afterTextChanged(Editable editable) {

                isBtnGetFocus();
            }
        });

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                nameSize = charSequence.length();
                nameDelIv(nameFocus, nameSize);
            }

            @Override
            public void afterTextChanged(Editable editable) {

                isBtnGetFocus();
            }
        });

        // Records an inputName analytics event each time the name field loses focus.
        etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    SensorsDataUtil.track("inputName", null);
                }
            }
        });


        //清除输入框
        clearName.setOnClickListener(new View.OnClickListener() {
            // Clear buttons empty their field, zero its count and disable btnNext at once, because
            // an empty field can never meet the submit condition.
            @Override
            public void onClick(View view) {
                etName.setText("");
                nameSize = 0;
                btnNext.setEnabled(false);
                btnNext.setBackgroundResource(R.drawable.gray_corner_next);

            }
        });

        clearCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etCode.setText("");
                codeSize = 0;
                btnNext.setEnabled(false);
                btnNext.setBackgroundResource(R.drawable.gray_corner_next);

            }
        });

        clearPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etPhoneNumber.setText("");
                phoneSize = 0;
                btnNext.setEnabled(false);
                btnNext.setBackgroundResource(R.drawable.gray_corner_next);

            }
        });

        // Opens the service agreement page in BaseH5Activity, passing the title and share flags as
        // strings.
        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://app.example/student-privacy");
                bundle.putString("title", "服务协议");
                bundle.putString("isShare", "0");
                bundle.putString("isShowShare", "1");
                launcher(BaseH5Activity.class, bundle);
            }
        });

        //隐私政策
        tvPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://app.example/studentPolicy.html");
                bundle.putString("title", getString(R.string.privacy_policy));
                bundle.putString("isShare", "0");
                bundle.putString("isShowShare", "1");
                launcher(BaseH5Activity.class, bundle);
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isBtnGetFocus can leave btnNext enabled while the box is unchecked, so a tap
                // reaches this check and shows a prompt to accept the policy instead of
                // registering.
                if (!cb_choice.isChecked()) {

                    showToast(getString(R.string.Review_privacy_policy));
                    return;
                }
                //点击埋点
                SensorsDataUtil.track("$AppClick", "注册提交", RegisterUserActivity.this, "注册免费领取体验课");

                register();
            }
        });

        // Toggling the checkbox re-runs isBtnGetFocus so the button switches between yellow and
        // gray.
        cb_choice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                isBtnGetFocus();
            }
        });
    }

    /**
     * Three outcomes: all three trimmed fields non-empty and box checked gives enabled and yellow;
     * all non-empty but unchecked gives enabled but gray, so a tap reaches the checkbox prompt;
     * any empty field gives disabled and gray. Example: a name of only spaces trims to empty, so
     * the button is disabled.
     */
    private void isBtnGetFocus() {

        if (etPhoneNumber.getText().toString().trim().length() > 0 && etCode.getText().toString().trim().length() > 0 && etName.getText().toString().trim().length() > 0 && cb_choice.isChecked()) {
            btnNext.setEnabled(true);
            btnNext.setBackgroundResource(R.drawable.yellow_corner_next);
        } else if (etPhoneNumber.getText().toString().trim().length() > 0 && etCode.getText().toString().trim().length() > 0 && etName.getText().toString().trim().length() > 0 && !cb_choice.isChecked()) {
            btnNext.setEnabled(true);
            btnNext.setBackgroundResource(R.drawable.gray_corner_next);
        } else {
            btnNext.setEnabled(false);
            btnNext.setBackgroundResource(R.drawable.gray_corner_next);
        }

    }


    /**
     * 获取验证码
     */
    private void userGetCode() {
        // The progress dialog and unclickable button last until either callback; the fields are
        // read again here, so text edited after validation is what gets sent.
        showProgressDialog("正在获取验证码");
        tvGetCode.setClickable(false);
        //根据用户输入的手机号和国家码获取验证码
        String phoneNumber = etPhoneNumber.getText().toString().trim();
        String pCode = tvAreaCode.getText().toString().trim();

        UserModel.getInstance().userGetCode(phoneNumber, 2, pCode, new ResponseCallbackTwo() {
            @Override
            public void onResponseSuccess(ResponseBean responseBean) {
                cancelProgressDialog();
                // Success needs both isSuccess and code 200; only then does the countdown start,
                // and every other outcome makes the button clickable again.
                if (responseBean.isSuccess() && responseBean.getCode() == 200) {
                    showDialogToast("验证码已发送");
                    //开启倒计时
                    countDownTimerUtil.startCountDown();
                } else {
                    tvGetCode.setClickable(true);
                    // Code 1073 opens the prebuilt login dialog; any other failure shows the
                    // server message.
                    if (responseBean.getCode() == 1073) {
                        loginDialog.show();
                    } else {
                        showDialogToast(responseBean.getMessage() + "");
                    }
                }
            }

            @Override
            public void onResponseFail(String message) {
                showDialogToast(message);
                tvGetCode.setClickable(true);
                cancelProgressDialog();
            }
        });
    }

    @Override
    public void loadData() {
        // Starts every visit as logged out: the flag is set to false and the stored user info is
        // replaced with an empty bean, which is read back so the field matches what is stored.
        AppConfigFile.getInstance(this).saveParams("user_logined", false);
        userPresenter = new UserPresenter(this);
        areaCodeNmaeForCode = "中国";
        userBean = new UserBean();
        UserInfoUtil.saveUserInfo(this, userBean);
        userBean = UserInfoUtil.getUserInfo(mContext);
        //获取手机号
        PhoneNumber = getIntent().getStringExtra("PhoneNumber");
        if (PhoneNumber != null && !PhoneNumber.equals("")) {
            // Setting the text fires the phone watcher, which updates phoneSize and the submit
            // button state.
            etPhoneNumber.setText(PhoneNumber);
        }
    }

    @Override
    public void onLoginSuccess() {
        // Reads the saved user once for both analytics and the isFirstPassword extra; a null user
        // skips both but still goes home.
        cancelProgressDialog();
        UserBean userBean = UserInfoUtil.getUserInfo(this);
        if (userBean != null) {
            sensorsTrack(userBean.getUid());
        }
        Intent intent = new Intent(RegisterUserActivity.this, HomeActivity.class);
        if (userBean != null) {
            intent.putExtra("isFirstPassword", userBean.getIsFirstPassword());//是否是第一次登录
        }
        // NEW_TASK with CLEAR_TASK leaves HomeActivity as the only activity in its task, so Back
        // cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finishActivity();
    }


    @Override
    public void onLoginError(String str, int code) {

        cancelProgressDialog();
        // 9001 offers a call to support through CallPhoneUtil.callHelp; 1095 opens
        // ForgetPassWordStepTwoActivity with the phone, the untrimmed code, the area code,
        // isDefaultPassword 1 and longinType 3; any other code shows the message.
        if (code == 9001) {
            showDialog("网络异常同步失败 请联系客服", "", getString(R.string.cancel),
                    getString(R.string.contact_learning_advisor), new IDialogTwoView() {
                        @Override
                        public void cancel() {

                        }

                        @Override
                        public void onSure() {
                            CallPhoneUtil.callHelp(RegisterUserActivity.this, false);
                        }
                    });
        } else if (code == 1095) {
            //初始密码，跳转到设置密码页面
            Intent intent = new Intent(this, ForgetPassWordStepTwoActivity.class);
            intent.putExtra("phoneNumber", etPhoneNumber.getText().toString().trim());//手机号
            intent.putExtra("code", etCode.getText().toString());//验证码
            intent.putExtra("tvAreaCode", tvAreaCode.getText().toString());//手机区号
            intent.putExtra("isDefaultPassword", 1);
            intent.putExtra("longinType", 3);
            startActivity(intent);
        } else {
            showDialogToast(str);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches on resultCode alone, so any request returning RESULT_AREA_CODE updates the area
        // code; data must be non-null in that case.
        if (resultCode == AreaCodeListActivity.RESULT_AREA_CODE) {
            String code = data.getStringExtra("areaCode");
            String name = data.getStringExtra("name");
            tvAreaCode.setText(code);
            areaCodeNmaeForCode = name;
        }
    }


    //展示弹窗验证码
    private void showImgCode() {
        // Builds a slider captcha dialog whose callbacks close it and request the SMS code once
        // the puzzle matches.
        View view = View.inflate(this, R.layout.dialog_img_code, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(RegisterUserActivity.this, R.style.MyDialog).setView(view);
        Dialog dialog = builder.create();
        // Not cancelable, so only the exit button or a successful match can close it.
        dialog.setCancelable(false);
        dialog.show();
        // The failure count restarts for each new dialog.
        failedNum = 0;
        SwipeCaptchaView swipeCaptchaView = (SwipeCaptchaView) view.findViewById(R.id.swipeCaptchaView);
        swipeCaptchaView.setImageResource(R.mipmap.ic_img_code_1);
        SeekBar dragBar = (SeekBar) view.findViewById(R.id.dragBar);
        ImageView btnExit = (ImageView) view.findViewById(R.id.btnExit);
        RelativeLayout seekBarRl = (RelativeLayout) view.findViewById(R.id.seekBarRl);
        ImageView ivTrue = (ImageView) view.findViewById(R.id.ivTrue);
        TextView tvHint = (TextView) view.findViewById(R.id.tvHint);
        swipeCaptchaView.setOnCaptchaMatchCallback(new SwipeCaptchaView.OnCaptchaMatchCallback() {

            @Override
            public void matchSuccess(SwipeCaptchaView swipeCaptchaView) {
                dragBar.setEnabled(false);
                tvHint.setVisibility(View.GONE);
                dragBar.setVisibility(View.GONE);
                seekBarRl.setBackgroundResource(R.drawable.bg_green_little_angle);
                ivTrue.setVisibility(View.VISIBLE);
                // The 500 ms delay lets the green success state and tick show before the dialog
                // closes and the code is requested.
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
                // Every failure resets the piece and the slider; every third consecutive failure
                // first generates a new captcha and restarts the count, so failures 1 and 2 only
                // reset and failure 3 also regenerates.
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
                // Slider progress is passed straight through as the swipe value, so the piece
                // follows the thumb.
                swipeCaptchaView.setCurrentSwipeValue(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The slider maximum is taken from the captcha view at each touch start so the
                // slider range matches the puzzle's swipe range.
                dragBar.setMax(swipeCaptchaView.getMaxSwipeValue());

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing the slider runs the match, whose result comes back through the
                // callback set above.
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

    //登录弹窗-确定
    @Override
    public void onSure() {
        // Confirm button of the registered-account dialog: opens login with the same extras as the
        // login link, then finishes this screen.
        startActivity(new Intent(RegisterUserActivity.this, LoginFragmentActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("PhoneNumber", etPhoneNumber.getText().toString().trim())
                .putExtra("jumpType", jumpType)
                .putExtra("tabIndex", tabIndex)
                .putExtra("url", getIntent().getStringExtra("url"))
                .putExtra("domainName", getIntent().getStringExtra("domainName"))
                .putExtra("itemType", getIntent().getStringExtra("itemType"))
                .putExtra("activitySource", getIntent().getStringExtra("activitySource")));
        finishActivity();
    }

    //登录弹窗-取消
    @Override
    public void cancel() {

    }

    private void register() {
        String userName = etName.getText().toString();
        String code = etCode.getText().toString().trim();
        // nextInt(900000) gives 0 to 899999, so the password is always six digits, e.g. 0 gives
        // "100000" and 899999 gives "999999".
        String passWord = String.valueOf(100000 + new SecureRandom().nextInt(900000));
        String phoneNumber = etPhoneNumber.getText().toString().trim();
        String pCode = tvAreaCode.getText().toString().trim();

        // The name is not trimmed before this check, so surrounding spaces count toward the
        // 16-character limit; a longer name is rejected before any request.
        if (userName.length() > 16) {
            showDialogToast("名字太长不好记哦");
            return;
        }

        showProgressDialog(getResources().getString(R.string.loading));

        // Every registration from this screen sends longinType 0.
        int longinType = 0;
        userPresenter.register(phoneNumber, pCode, userName, passWord, longinType, code, utmSource, activitySource, new ResponseCallbackTwo() {
            @Override
            public void onResponseSuccess(ResponseBean responseBean) {
                cancelProgressDialog();
                if (responseBean.isSuccess()) {
                    Toast.makeText(RegisterUserActivity.this, "注册登录成功", Toast.LENGTH_SHORT).show();
                    // The returned user is saved before OkGoUtil.initHeader resets request
                    // headers; the data is then parsed again for the steps below.
                    UserInfoUtil.saveUserInfo(RegisterUserActivity.this, responseBean.getData(UserBean.class));
                    //对http请求初始化
                    OkGoUtil.initHeader();
                    UserBean userBean = responseBean.getData(UserBean.class);

                    // Analytics login, the first-login event, the profile properties and the prize
                    // key all run only when the data parses to a bean.
                    if (userBean != null) {
                        SensorsDataUtil.login(userBean.getUid());
                        sensorsTrack(userBean.getUid());
                        sensorsSetUserInfo(userBean);
                        //新用户领取奖励key保存
                        String prize = userBean.getRecommendPrize();
                        if (!TextUtils.isEmpty(prize)) {
                            AppConfigFileImpl.saveParams(RegisterUserActivity.this, "recommendPrizeH5Key", prize);
                        }
                    }
                    // Marks the user as logged in, the counterpart of the false written in
                    // loadData.
                    AppConfigFile.getInstance(RegisterUserActivity.this).saveParams("user_logined", true);

                    // Null jumpType goes to HomeActivity in a fresh task with isRegister 1; a
                    // value matching no case launches nothing, and every path finishes this
                    // screen.
                    if (jumpType == null) {
                        //去首页
                        Intent intent = new Intent(RegisterUserActivity.this, HomeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("isRegister", 1);
                        startActivity(intent);
                    } else {
                        Bundle bundle = new Bundle();
                        // Several cases only post to go_to_home or go_to_baseh5, tags that this
                        // activity also subscribes to; others launch a screen with a bundle naming
                        // the jump type.
                        switch (jumpType) {
                            case "MusicStarH5Detail":
                                EventBus.getDefault().post(RegisterUserActivity.this.jumpType, "go_to_home");
                                break;
                            case "HomeActivity":
                                bundle.putInt("isRegister", 1);
                                launcher(HomeActivity.class, bundle);
                                break;
                            case "ParentsCourseActivity":
                                bundle.putString("jumpType", "ParentsCourseActivity");
                                launcher(ParentsCourseActivity.class, bundle);
                                break;
                            case "MusicScoreSearchctivity":
                                bundle.putString("jumpType", "MusicScoreSearchctivity");
                                launcher(MusicScoreSearchctivity.class, bundle);
                                break;
                            case "RankingListActivity":
                                startActivity(new Intent(RegisterUserActivity.this, RankingListActivity.class));
                                break;
                            case "MusicScoreActivity":
                                bundle.putString("jumpType", "MusicScoreActivity");
                                launcher(MusicScoreActivity.class, bundle);
                                break;
                            case "loginH5":
                                EventBus.getDefault().post(LoginFragmentActivity.jumpType, "go_to_home");
                                break;
                            case "GoMusicSongDetailActivity":
                                bundle.putString("jumpType", "GoMusicSongDetailActivity");
                                launcher(MusicBookDetailActivity.class, bundle);
                                break;
                            case "BaseH5Activity":
                                EventBus.getDefault().post(LoginFragmentActivity.jumpType, "go_to_baseh5");
                                bundle.putString("jumpType", "BaseH5Activity");
                                bundle.putString("url", getIntent().getStringExtra("url"));
                                launcher(BaseH5Activity.class, bundle);
                                break;
                            case "IntelligentSpectrumActivity":
                                bundle.putString("jumpType", "IntelligentSpectrumActivity");
                                launcher(MusicScoreSearchctivity.class, bundle);
                                break;
                            case "MsgCenterActivity":
                                EventBus.getDefault().post(LoginFragmentActivity.jumpType, "go_to_home");
                                break;
                            case "homeMissionCenter":
                                EventBus.getDefault().post(LoginFragmentActivity.jumpType, "go_to_home");
                                break;
                            case "getExperienceActivity":
                                bundle.putInt("isRegister", 1);
                                bundle.putString("getExperienceActivity", "getExperienceActivity");
                                launcher(HomeActivity.class, bundle);
                                break;
                            case "MusicBookDetailActivity":
                                bundle.putString("jumpType", "MusicBookDetailActivity");
                                launcher(MusicBookDetailActivity.class, bundle);
                                break;
                            case "MusicSongDetailActivity":
                                bundle.putString("jumpType", "MusicSongDetailActivity");
                                launcher(MusicSongDetailActivity.class, bundle);
                                break;
                            case "MusicScoreActivity_photoUp":
                                bundle.putString("jumpType", "MusicScoreActivity_photoUp");
                                launcher(MusicBookDetailActivity.class, bundle);
                                break;
                            case "FMH5Detail":
                                EventBus.getDefault().post(LoginFragmentActivity.jumpType, "go_to_home");
                                break;
                            case "MusicH5Activity":
                                bundle.putString("domainName", getIntent().getStringExtra("domainName"));
                                bundle.putString("itemType", getIntent().getStringExtra("itemType"));
                                bundle.putString("jumpType", "MusicH5Activity");
                                launcher(MusicH5Activity.class, bundle);
                                break;
                            case "homeMusicBean":
                                EventBus.getDefault().post(LoginFragmentActivity.jumpType, "go_to_home");
                                break;
                        }

                    }
                    // The push id is reported with 1 after finishing is requested, so it runs on
                    // every successful registration regardless of destination.
                    finishActivity();

                    //激活上传推送id
                    PushUtils.reportPushId(RegisterUserActivity.this, 1);
                } else {
                    cancelProgressDialog();
                    // Code 1030 shows a dialog with cancel and retry labels; any other failure
                    // shows the server message.
                    if (responseBean.getCode() == 1030) {
                        showDialog("网络异常，请重试或联系客服", "", getString(R.string.cancel), "重试", new IDialogTwoView() {
                            @Override
                            public void cancel() {

                            }

                            @Override
                            public void onSure() {

                            }
                        });
                    } else {
                        showDialogToast(responseBean.getMessage());
                        cancelProgressDialog();
                    }
                }
            }

            @Override
            public void onResponseFail(String message) {
                Toast.makeText(RegisterUserActivity.this, message, Toast.LENGTH_SHORT).show();
                cancelProgressDialog();
            }
        });
    }

    /**
     * Each clear-icon helper shows its icon only when the field both has focus and holds text,
     * e.g. a focused empty field or an unfocused filled one hides it.
     */
    private void phoneDelIv(boolean hasFocus, int size) {
        if (size > 0 && hasFocus) {
            clearPhone.setVisibility(View.VISIBLE);
        } else {
            clearPhone.setVisibility(View.GONE);
        }
    }

    private void codeDelIv(boolean hasFocus, int size) {
        if (size > 0 && hasFocus) {
            clearCode.setVisibility(View.VISIBLE);
        } else {
            clearCode.setVisibility(View.GONE);
        }
    }

    private void nameDelIv(boolean hasFocus, int size) {
        if (size > 0 && hasFocus) {
            clearName.setVisibility(View.VISIBLE);
        } else {
            clearName.setVisibility(View.GONE);
        }
    }

    /**
     * 神策数据埋点
     */
    private void sensorsTrack(String userId) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("user_id_mk", userId);//用户注册
            properties.put("login_type", "注册");//渠道注册方式
            properties.put("app_version", AppUtil.getVersionName(getApplicationContext()));//App 版本
            properties.put("OS_type", "Android");//用户手机操作系统
            properties.put("OS_version", AppUtil.getAndroidSDKVersionString());//操作系统版本
            properties.put("device_firm", AppUtil.getDeviceBrand());//机身品牌
            properties.put("device_version", AppUtil.getSystemModel());//机身型号
            properties.put("device_imei", AppUtil.getIMEI(getApplicationContext()));//软件获取的IMEI
            properties.put("android_id", AppUtil.getDeviceId(getApplicationContext()));//android_ID
            properties.put("device_mac", AppUtil.getMac(getApplicationContext()));//MAC地址
            properties.put("channel_var", AppConfigConstants.getChannel_id(AppConfigFile.getInstance(UIApplication.getInstance()).getStrParams("huawei_channel_info")));//渠道变量
            // install_time records the time of this call, in milliseconds.
            properties.put("install_time", System.currentTimeMillis());//安装日期
            properties.put("register_date_time", AppDateUtil.getCurrentDate(AppDateUtil.dateFormatYMDHMS));//注册日期
            // Falls back to "无" when activitySource is null or empty.
            properties.put("assist_channel", TextUtils.isEmpty(activitySource) ? "无" : activitySource);//辅助渠道

            SensorsDataUtil.track("App_first_login", properties);//App 首次登录
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard when the screen pauses; the phone field's window token is used, and
        // im is checked because it is only set in initView.
        if (im != null) {
            im.hideSoftInputFromWindow(etPhoneNumber.getWindowToken(), 0);
        }
    }

    private void sensorsSetUserInfo(UserBean userBean) {
        // Records three fixed profile properties through profileSetOnce: the current time and two
        // constant labels.
        SensorsDataUtil.profileSetOnce("register_date_time", AppDateUtil.getCurrentDate(AppDateUtil.dateFormatYMDHMS));
        SensorsDataUtil.profileSetOnce("register_source", "APP");
        SensorsDataUtil.profileSetOnce("register_channel", "官方");

    }


    @Override
    public void onLoginSuccess(BusinessBeanList beanList) {

    }

    //监听跳转
    @Subscriber(tag = "go_to_home")
    public void goPage(String type) {
        // Finishes this screen when a go_to_home event is delivered, including ones posted by
        // register for several jump types.
        finishActivity();
    }

    //监听跳转
    @Subscriber(tag = "go_to_baseh5")
    public void goBaseH5(String type) {
        // Finishes this screen when a go_to_baseh5 event is delivered, such as the one posted in
        // register's BaseH5Activity case.
        finishActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the reference after unregistering keeps a second pass from unregistering again.
        if (smsContentObserver != null) {
            getContentResolver().unregisterContentObserver(smsContentObserver);
            smsContentObserver = null;
        }

    }


    /**
     * Shared by showImgCode's callbacks; reset when each dialog opens and after every third
     * failure.
     */
    int failedNum = 0;//滑动验证码图片的失败次数
}
