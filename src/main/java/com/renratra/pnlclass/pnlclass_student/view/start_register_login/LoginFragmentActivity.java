/*
 * Signs the user in by phone plus password or SMS code, then moves on to the right screen. login
 * hands the form to UserPresenter, which answers through the ILoginView callbacks.
 * onLoginSuccess(BusinessBeanList) signs straight in to a single business, shows a list of
 * several, or reports none. The business sign-in ends in onLoginSuccess(), which calls goNext.
 * goNext picks a fresh home task, a screen from jumpTarget, or a return to the caller, depending
 * on the static jumpType. The area code returns through onActivityResult, and EventBus tags close
 * this screen.
 */
package com.renratra.pnlclass.pnlclass_student.view.start_register_login;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.BusinessBean;
import com.renratra.pnlclass.pnlclass_student.bean.BusinessBeanList;
import com.renratra.pnlclass.pnlclass_student.bean.UserBean;
import com.renratra.pnlclass.pnlclass_student.bean.response.ResponseBean;
import com.renratra.pnlclass.pnlclass_student.model.UserModel;
import com.renratra.pnlclass.pnlclass_student.other.adapter.BusinessListAdapter;
import com.renratra.pnlclass.pnlclass_student.other.common.CallPhoneUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.CountDownTimerUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFile;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.ResponseCallbackTwo;
import com.renratra.pnlclass.pnlclass_student.other.sdk.push.PushUtils;
import com.renratra.pnlclass.pnlclass_student.other.sdk.sensors.SensorsDataUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.titlebar.TitleBar;
import com.renratra.pnlclass.pnlclass_student.presenter.UserPresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.BaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.HomeActivity;
import com.renratra.pnlclass.pnlclass_student.view.about_my.ChangeInitialPWActivity;
import com.renratra.pnlclass.pnlclass_student.view.class_pld.RankingListActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.MusicH5Activity;
import com.renratra.pnlclass.pnlclass_student.view.home.ParentsCourseActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.MusicScoreActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.MusicScoreSearchctivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.music_book.MusicBookDetailActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;
import com.renratra.pnlclass.pnlclass_student.view.iview.ILoginView;
import com.renratra.pnlclass.pnlclass_student.view.start_register_login.forget_pass.ForgetPassWordStepOneActivity;
import com.renratra.pnlclass.pnlclass_student.view.start_register_login.forget_pass.ForgetPassWordStepTwoActivity;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 登录界面: phone (with area code) and password or SMS code (student/login), then the business
 * to sign in to (login/ucLogin with its ucJwtToken), then home or the screen named by jumpType.
 */
public class LoginFragmentActivity extends AppBaseActivity implements ILoginView {

    /** Login types sent to student/login; 3 (code plus a new password) is sent by step two. */
    private static final int TYPE_PASSWORD = 1, TYPE_CODE = 2;
    /** Code-request type of this screen (sign-up sends 2, forgotten password 3). */
    private static final int CODE_TYPE_LOGIN = 1;

    /** Screen to go back to after login (extra "jumpType"); RegisterUserActivity posts it. */
    public static String jumpType;

    private TitleBar titleBar;
    private View loginFormLl;
    private TextView tvAreaCode;
    private EditText etPhoneNumber;
    private EditText etPassword;
    private Button tvGetCode;
    private TextView tvLoginMode;
    private RecyclerView businessRv;
    private BusinessListAdapter businessListAdapter;
    private CountDownTimerUtil countDownTimerUtil;
    private UserPresenter userPresenter;
    /**
     * Sent with the shown code so AreaCodeListActivity can mark the current choice; replaced by
     * each returned pick.
     */
    private String areaCodeName = "中国";
    /**
     * false for password login, true for SMS code login. It is set only through setCodeMode, which
     * keeps the field, hint and buttons in step.
     */
    private boolean codeMode;
    /**
     * Passed on to sign-up unchanged.
     */
    private int tabIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_fragment);
    }

    @Override
    public void initView() {
        titleBar = initTitle(getString(R.string.login_title));
        titleBar.hidenLeftImg();
        loginFormLl = findViewById(R.id.loginFormLl);
        tvAreaCode = findViewById(R.id.tvAreaCode);
        etPhoneNumber = findViewById(R.id.etPhoneNumber);
        etPassword = findViewById(R.id.etPassword);
        tvGetCode = findViewById(R.id.tvGetCode);
        tvLoginMode = findViewById(R.id.tvLoginMode);
        businessRv = findViewById(R.id.businessRv);
        businessRv.setLayoutManager(new LinearLayoutManager(this));
        businessListAdapter = new BusinessListAdapter();
        businessRv.setAdapter(businessListAdapter);
        // Counts down 60 seconds on the get-code button after a code is sent.
        countDownTimerUtil = new CountDownTimerUtil(tvGetCode, 60);
    }

    @Override
    public void initEventData() {
        // jumpType is static, so the intent of the latest login screen sets it for every instance.
        jumpType = getIntent().getStringExtra("jumpType");
        tabIndex = getIntent().getIntExtra("tabIndex", 0);
        userPresenter = new UserPresenter(this);
    }

    @Override
    public void bindEvent() {
        tvAreaCode.setOnClickListener(v -> {
            Intent intent = new Intent(this, AreaCodeListActivity.class);
            // The shown code and its name go out so the list can mark the current choice.
            intent.putExtra("selected", tvAreaCode.getText().toString());
            intent.putExtra("name", areaCodeName);
            intent.putExtra("code", "0");
            // The reply is matched in onActivityResult by result code RESULT_AREA_CODE, not by
            // this request code 10086.
            BaseActivity.launcherResult(this, 10086, intent);
        });
        tvLoginMode.setOnClickListener(v -> setCodeMode(!codeMode));
        tvGetCode.setOnClickListener(v -> getCode());
        findViewById(R.id.btnLogin).setOnClickListener(v -> login());
        findViewById(R.id.tvForget).setOnClickListener(v -> launcher(new Intent(this, ForgetPassWordStepOneActivity.class)
                .putExtra("PhoneNumber", phone())));
        // Sign-up gets the typed number and every jump extra, so it can finish the same way after
        // registering.
        findViewById(R.id.tvRegister).setOnClickListener(v -> startActivity(new Intent(this, RegisterUserActivity.class)
                .putExtra("PhoneNumber", phone())
                .putExtra("jumpType", jumpType)
                .putExtra("tabIndex", tabIndex)
                .putExtra("domainName", getIntent().getStringExtra("domainName"))
                .putExtra("itemType", getIntent().getStringExtra("itemType"))
                .putExtra("url", getIntent().getStringExtra("url"))
                .putExtra("activitySource", getIntent().getStringExtra("activitySource"))));
        countDownTimerUtil.setOnCountDownTick(time -> {
            // The button stays disabled for the whole count. Its text is the seconds left, then
            // "s", then the "get again" string.
            tvGetCode.setEnabled(false);
            tvGetCode.setText(time + "s" + getString(R.string.login_get_code_again));
        });
        countDownTimerUtil.setOnCountDownFinish(() -> {
            // At the end of the count the button is enabled again with the plain "get again" text.
            tvGetCode.setEnabled(true);
            tvGetCode.setText(R.string.login_get_code_again);
        });
        businessListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                signIn(businessListAdapter.getItem(position));
            }
        });
    }

    @Override
    public void loadData() {
        // The number typed on the sign-up screen, else the one of the last login.
        String phone = getIntent().getStringExtra("PhoneNumber");
        // A missing or empty extra falls back to the user_name saved at the last login.
        if (TextUtils.isEmpty(phone)) {
            phone = AppConfigFile.getInstance(this).getStrParams("user_name");
        }
        etPhoneNumber.setText(phone);
    }

    private String phone() {
        // Trimmed, so a number of spaces only counts as empty in the checks below.
        return etPhoneNumber.getText().toString().trim();
    }

    private void setCodeMode(boolean code) {
        codeMode = code;
        // The field is cleared on each switch, so text typed for one mode is not sent as the
        // other.
        etPassword.setText("");
        etPassword.setHint(code ? R.string.login_code_hint : R.string.login_pwd_hint);
        // Codes get a number keyboard; passwords get a masked text field.
        etPassword.setInputType(code ? InputType.TYPE_CLASS_NUMBER
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        tvGetCode.setVisibility(code ? View.VISIBLE : View.GONE);
        tvLoginMode.setText(code ? R.string.login_by_pwd : R.string.login_by_code);
    }

    private void getCode() {
        if (phone().isEmpty()) {
            showDialogToast(getString(R.string.login_phone_hint));
            return;
        }
        // Clickable goes off for the request and comes back only on failure. After success, the
        // countdown's tick keeps the button disabled instead.
        tvGetCode.setClickable(false);
        showProgressDialog(getString(R.string.login_code_sending));
        // Asks for a code of the login type, for the shown area code and trimmed number.
        UserModel.getInstance().userGetCode(phone(), CODE_TYPE_LOGIN, tvAreaCode.getText().toString(), new ResponseCallbackTwo() {
            @Override
            public void onResponseSuccess(ResponseBean responseBean) {
                cancelProgressDialog();
                if (responseBean.isSuccess()) {
                    showDialogToast(getString(R.string.login_code_sent));
                    countDownTimerUtil.startCountDown();
                } else {
                    tvGetCode.setClickable(true);
                    showDialogToast(responseBean.getMessage() + "");
                }
            }

            @Override
            public void onResponseFail(String message) {
                cancelProgressDialog();
                tvGetCode.setClickable(true);
                showDialogToast(message);
            }
        });
    }

    private void login() {
        String secret = etPassword.getText().toString().trim();
        // The phone is checked first, then the secret; each gap shows its own hint and sends
        // nothing.
        if (phone().isEmpty()) {
            showDialogToast(getString(R.string.login_phone_hint));
            return;
        }
        if (secret.isEmpty()) {
            showDialogToast(getString(codeMode ? R.string.login_code_hint : R.string.login_pwd_hint));
            return;
        }
        showProgressDialog(getString(R.string.login_logging_in));
        // The type tells the server which secret it gets: TYPE_CODE (2) for an SMS code,
        // TYPE_PASSWORD (1) for a password.
        userPresenter.userLogin(this, phone(), secret, codeMode ? TYPE_CODE : TYPE_PASSWORD, tvAreaCode.getText().toString(), "");
    }

    /** Saves the business (url and line), then signs in to it with its ucJwtToken. */
    private void signIn(BusinessBean business) {
        // The business is stored before the sign-in request, as on the business switching screen.
        BusinessSwitchingActivity.saveBusiness(this, business);
        showProgressDialog(getString(R.string.login_logging_in));
        userPresenter.userChildLogin2(this, business.getUcJwtToken());
    }

    private void showBusinessList(boolean show) {
        // The form and the business list swap places, and the title follows.
        loginFormLl.setVisibility(show ? View.GONE : View.VISIBLE);
        businessRv.setVisibility(show ? View.VISIBLE : View.GONE);
        titleBar.setTitleText(getString(show ? R.string.login_choose_business : R.string.login_title));
    }

    @Override
    public void onLoginSuccess(BusinessBeanList businessBeanList) {
        cancelProgressDialog();
        // No business shows a message and leaves the form. Exactly one is signed in to at once
        // with no list. Several are listed, and a tap goes through signIn too.
        if (businessBeanList.list == null || businessBeanList.list.isEmpty()) {
            showDialogToast(getString(R.string.login_no_business));
        } else if (businessBeanList.list.size() == 1) {
            signIn(businessBeanList.list.get(0));
        } else {
            businessListAdapter.setList(businessBeanList.list);
            showBusinessList(true);
        }
    }

    @Override
    public void onLoginSuccess() {
        cancelProgressDialog();
        // May be null. The analytics login is then skipped, while push reporting and goNext still
        // run.
        UserBean userBean = UserInfoUtil.getUserInfo(this);
        if (userBean != null) {
            SensorsDataUtil.login(userBean.getUid());
        }
        PushUtils.reportPushId(this, 1);
        goNext(userBean);
    }

    /** Home (a fresh task), or back to the screen that asked for login, as RegisterUserActivity does. */
    private void goNext(UserBean userBean) {
        // No jumpType, "HomeActivity" and "getExperienceActivity" all lead to a fresh home task.
        if (jumpType == null || "HomeActivity".equals(jumpType) || "getExperienceActivity".equals(jumpType)) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // The home screen gets isFirstPassword, which is null when there is no user info.
            intent.putExtra("isFirstPassword", userBean == null ? null : userBean.getIsFirstPassword());
            if ("getExperienceActivity".equals(jumpType)) {
                intent.putExtra("getExperienceActivity", "getExperienceActivity");
            }
            if (userBean != null && "1".equals(userBean.getIsFirstPassword())) {
                // Still the initial password: it is replaced over the home screen (or the user signs out there).
                startActivities(new Intent[]{intent, new Intent(this, ChangeInitialPWActivity.class)
                        .putExtra("IsOut", "1").putExtra("jwtStr", userBean.getJwt_Token())});
            } else {
                // Without the initial-password case, only the home screen is started.
                startActivity(intent);
            }
            finishActivity();
            return;
        }
        // For other jumpTypes, a known one opens its screen and an unknown one returns to the
        // caller.
        Class<?> target = jumpTarget();
        if (target == null) {
            // The screen that asked for login is still below: closing sign-up and login returns to it.
            EventBus.getDefault().post(jumpType, "BaseH5Activity".equals(jumpType) ? "go_to_baseh5" : "go_to_home");
            finishActivity();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("jumpType", jumpType);
        bundle.putString("domainName", getIntent().getStringExtra("domainName"));
        bundle.putString("itemType", getIntent().getStringExtra("itemType"));
        // Screens subscribed to go_to_home get jumpType before the target screen starts.
        EventBus.getDefault().post(jumpType, "go_to_home");
        startActivity(new Intent(this, target).putExtras(bundle));
        finishActivity();
    }

    private Class<?> jumpTarget() {
        // Reached only with a non-null jumpType, since goNext handles null first; a switch on a
        // null String would throw.
        switch (jumpType) {
            case "ParentsCourseActivity":
                return ParentsCourseActivity.class;
            case "MusicScoreSearchctivity":
            // Two jump names open the same search screen.
            case "IntelligentSpectrumActivity":
                return MusicScoreSearchctivity.class;
            case "RankingListActivity":
                return RankingListActivity.class;
            case "MusicScoreActivity":
                return MusicScoreActivity.class;
            case "GoMusicSongDetailActivity":
            case "MusicBookDetailActivity":
            case "MusicScoreActivity_photoUp":
                return MusicBookDetailActivity.class;
            case "MusicH5Activity":
                return MusicH5Activity.class;
            default:
                return null;
        }
    }

    @Override
    public void onLoginError(String msg, int code) {
        cancelProgressDialog();
        // 9001 gets a two-button dialog that offers a call to the learning advisor instead of a
        // toast.
        if (code == 9001) {
            showDialog(getString(R.string.login_sync_failed), "", getString(R.string.cancel),
                    getString(R.string.contact_learning_advisor), new IDialogTwoView() {
                        @Override
                        public void cancel() {
                        }

                        @Override
                        public void onSure() {
                            CallPhoneUtil.callHelp(LoginFragmentActivity.this, false);
                        }
                    });
        } else if (code == 1095) {
            // The account has no password of its own yet: set one, signing in with the code.
            Intent intent = new Intent(this, ForgetPassWordStepTwoActivity.class);
            intent.putExtra("phoneNumber", phone());
            // The code typed in the secret field goes along with the number and area code.
            // longinType 3 is the third login type, which step two sends.
            intent.putExtra("code", etPassword.getText().toString().trim());
            intent.putExtra("tvAreaCode", tvAreaCode.getText().toString());
            intent.putExtra("isDefaultPassword", 1);
            intent.putExtra("longinType", 3);
            startActivity(intent);
        } else {
            showDialogToast(msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matched on result code only, so any result carrying RESULT_AREA_CODE updates the code
        // and its name.
        if (resultCode == AreaCodeListActivity.RESULT_AREA_CODE && data != null) {
            tvAreaCode.setText(data.getStringExtra("areaCode"));
            areaCodeName = data.getStringExtra("name");
        }
    }

    @Override
    public boolean onKeyBack(int keyCode, KeyEvent event) {
        // Back from the business list returns to the form.
        if (businessRv.getVisibility() == View.VISIBLE) {
            showBusinessList(false);
            return true;
        }
        // false: the back key is not consumed here.
        return false;
    }

    //注册或登录成功后关闭
    @Subscriber(tag = "go_to_home")
    public void goPage(String type) {
        finishActivity();
    }

    /**
     * The payload is not read; any post under this tag closes the screen.
     */
    @Subscriber(tag = "go_to_baseh5")
    public void goBaseH5(String type) {
        finishActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown is cancelled so it stops updating the button once the screen is destroyed.
        countDownTimerUtil.cancelCountDown();
    }
}
