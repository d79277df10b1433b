/*
 * Runs the launch screen: it asks for privacy consent, then after a short delay asks the server
 * for the latest app version, and finally sends the user to login, an institution page or the home
 * screen. onCreate calls showXy; accepting the consent dialog leads to loadData, which schedules
 * getAppVersion. The version result either opens an update dialog or calls checkLoginState, which
 * refreshes the stored user through GetUser and picks the next screen. UrlConstants.BASE_URL is
 * shared global state: onCreate resets it to the default, and GetUser replaces it with a saved
 * business URL before the user request. Event-bus subscribers close the download progress dialog
 * and record that an image finished downloading.
 */
package com.renratra.pnlclass.pnlclass_student.view.start_register_login;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RomUtils;
import com.example.miaokecloudbasicandroid.utils.JsonTools;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lzy.okserver.OkDownload;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.CheckUpdateBean;
import com.renratra.pnlclass.pnlclass_student.bean.LogErrorBean;
import com.renratra.pnlclass.pnlclass_student.bean.UserBean;
import com.renratra.pnlclass.pnlclass_student.bean.response.ResponseBean;
import com.renratra.pnlclass.pnlclass_student.model.UserModel;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFile;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFileImpl;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.constants.UrlConstants;
import com.renratra.pnlclass.pnlclass_student.other.intentService.InitializeService;
import com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.entity.ActivityBean;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseTwoCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.OkGoUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.ResponseCallbackTwo;
import com.renratra.pnlclass.pnlclass_student.other.sdk.sensors.SensorsDataUtil;
import com.renratra.pnlclass.pnlclass_student.other.service.UpdateService;
import com.renratra.pnlclass.pnlclass_student.other.utils.SoundPlayUtils;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.DialogUtil;
import com.renratra.pnlclass.pnlclass_student.presenter.UserPresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.BaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.HomeActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import org.simple.eventbus.Subscriber;

/**
 * Launch activity whose screen choice depends on two network calls made in sequence: the version
 * check first, then the user refresh.
 */
public class StartPageActivity extends AppBaseActivity {

    /**
     * 启动页加载显示的时间
     */
    public static final int LOAD_DISPLAY_TIME = 1500;
    /**
     * Holds the intent for the screen opened after a successful user refresh, either the
     * institution page or the home screen.
     */
    private Intent mainIntent;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; zero means no press
     * yet, so the first press always shows the hint.
     */
    private long exitTime = 0;
    /**
     * Intent that starts UpdateService with the package URL once storage permission is fully
     * granted.
     */
    private Intent updateService;
    /**
     * Installed and latest version names with their dots removed and parsed as integers, for
     * example "3.2.1" becomes 321. An update is offered only when version1 is less than version2.
     */
    private int version1 = 0, version2 = 0;
    /**
     * Counts failed user-refresh requests and is never reset, so the retries are shared by all
     * GetUser calls on this activity instance.
     */
    private int Count = 0;//获取请求次数
    /**
     * Last user returned by the refresh request; it is set only when that response reports
     * success.
     */
    private UserBean data;
    private List<ActivityBean> dialogInfoDaoList = new ArrayList<>();
    /**
     * Set to true by the imgDowloadFinish event.
     */
    private boolean isImgFinish = false; //图片是否加载完成
    private UserPresenter userPresenter;
    private boolean isGoDownload = false;
    private String isOversea;
    /**
     * Query parameters for the version request. The field is reused: getAppVersion clears it
     * before filling it, and a failed request serialises its contents into logErrorBean.
     */
    HashMap<String, String> params = new HashMap<>();
    /**
     * Holds details of a failed version request; the success branch of a later version response
     * posts it when its message is not empty.
     */
    LogErrorBean logErrorBean = new LogErrorBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogUtil.i("StartPageActivity--------onCreate:");
        setContentView(R.layout.activity_start_page);
        // Hides both system bars so the launch layout fills the screen.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        showXy();

        // When the system only brings an existing task forward, this duplicate launch screen
        // closes at once. If a push notification started it, the flag is cleared first so a later
        // launch does not repeat the jump, and the home screen opens directly.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            //被带到前台时结束此Activity
            finish();
            if (UIApplication.getPushClicked()) {
                UIApplication.setPuchClicked(false);
                launcher(HomeActivity.class);
            }
        }
        // Every launch starts from the default base URL; GetUser may replace it with a stored
        // business URL before the user request.
        UrlConstants.BASE_URL = UrlConstants.DefaultURL;
    }

    @Override
    public void loadData() {
        //已同意隐私协议
        if (AppConfigFileImpl.getBooleanParams(StartPageActivity.this, "PrivacyProtocol")) {
            InitializeService.start(this);

            // Resets the saved wifi_play setting to 0 and stores the device's raw UTC offset in
            // milliseconds on every consented launch.
            AppConfigFileImpl.saveParams(this, "wifi_play", 0);
            AppConfigFileImpl.saveParams(this, "time_zone", TimeZone.getDefault().getRawOffset());
            OkGoUtil.initHeader();
            // Must be created here, before the delayed task runs, because getAppVersion calls it
            // without a null check.
            userPresenter = new UserPresenter();

            // Keeps the launch screen visible for LOAD_DISPLAY_TIME (1.5 seconds) before any
            // network work. The queued download tasks are cleared first so the version check
            // starts with none.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //清除下载任务
                    OkDownload.getInstance().removeAll();
                    getAppVersion();
                }
            }, LOAD_DISPLAY_TIME);

        }

        // Runs whether or not consent was given.
        SoundPlayUtils.init();

    }

    /**
     * Requests the latest version information for client type 1 with the device time zone, and
     * stores the returned settings. It then either offers an update or continues to the login
     * check. A failed request only shows a toast and records the error, so no navigation happens
     * in that case.
     */
    private void getAppVersion() {
        params.clear();
        params.put("clientType", String.valueOf(1));
        params.put("timeZone", AppDateUtil.getDefaultTimeZoneRawOffset());
        params.put("timeZoneDesc", TimeZone.getDefault().getID());
        // Resets the stored flag to 0 before the request, so it stays 0 if the request fails; a
        // successful response overwrites it after the update branch.
        AppConfigFileImpl.saveParams(this,"isComplaintH5",0);
        userPresenter.getAppVersion(params, new DataResponseTwoCallback() {
            @Override
            public void onResponseSuccess(ResponseBean responseBean) {
                if (responseBean.isSuccess()) {
                    final CheckUpdateBean response = responseBean.getData(CheckUpdateBean.class);
                    // Stores the version status on the application object, where other screens can
                    // read it.
                    UIApplication.getInstance().versionStatus = response.getVersionStatus();
                    AppConfigFile.getInstance(StartPageActivity.this). saveParams("public_account", response.getPublicAccount());
                    AppConfigFile.getInstance(StartPageActivity.this). saveParams("helpCenterUrl", response.getHelpCenterUrl());
                    AppConfigFile.getInstance(StartPageActivity.this). saveParams("ossSnapshot", response.getOssSnapshot());
                    AppConfigFile.getInstance(StartPageActivity.this). saveParams("ossDomain", response.getOssUrl());

                    // Sends the details recorded by an earlier failed version request, but only
                    // now that a request has succeeded.
                    if (!TextUtils.isEmpty(logErrorBean.getMsg())) {
                        UserModel.getInstance().postLogError(logErrorBean);
                    }
                    //检查版本是否需要更新
                    try {
                        if (AppUtil.getVersionName(StartPageActivity.this).contains(".")) {
                            version1 = Integer.parseInt(AppUtil.getVersionName(StartPageActivity.this).replace(".", ""));
                        }
                        if (response.getLastNewVersion().contains(".")) {
                            version2 = Integer.parseInt(response.getLastNewVersion().replace(".",""));
                        }
                    } catch (Exception e){
                        version1 = 0;
                        version2 = 0;
                    }

                    // isUpdatePad "1" offers an optional update. "Later" continues to the login
                    // check, just like the case where no update is needed.
                    if (response.getIsUpdatePad() != null && response.getIsUpdatePad().equals("1") && (version1 < version2)) {
                        // Literal backslash-n sequences in the server text are turned into real
                        // line breaks before display.
                        showDialog("发现新版本", response.getUpdateContentStr().replace("\\n", "\n"), getString(R.string.Later1), getString(R.string.Update_now), true, new IDialogTwoView() {
                            @Override
                            public void cancel() {
                                checkLoginState();
                            }

                            @Override
                            public void onSure() {
                                if (TextUtils.isEmpty(response.getPackageUrl())) {
                                    showDialogToast("下载应用地址出错了");
                                    checkLoginState();
                                } else {
                                    //获取权限
                                    XXPermissions.with(mContext)
                                            .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                                            .request(new OnPermissionCallback() {

                                                @Override
                                                public void onGranted(List<String> permissions, boolean all) {

                                                    // Starts the download only when every requested
                                                    // permission was granted. The progress dialog stays
                                                    // open until the download_complete event closes it,
                                                    // and the login check is not run on this path.
                                                    if (all) {
                                                        AppLogUtil.i("权限允许");
                                                        showProgressDialog("正在下载，请稍后...\n[可下拉通知栏查看进度]");
                                                        updateService = new Intent(StartPageActivity.this, UpdateService.class);
                                                        updateService.putExtra("downloadUrl", response.getPackageUrl());
                                                        startService(updateService);
                                                    }
                                                }

                                                @Override
                                                public void onDenied(List<String> permissions, boolean never) {

                                                    showDialogToast("必须开启存储权限才可以更新应用");
                                                    checkLoginState();
                                                }
                                            });
                                }
                            }
                        });
                    } else if (response.getIsUpdatePad() != null && response.getIsUpdatePad().equals("2") && (version1 < version2)) {
                        showDialog("发现新版本", response.getUpdateContentStr().replace("\\n", "\n"), "", getString(R.string.Update_now), true, new IDialogTwoView() {
                            @Override
                            public void onSure() {
                                if (TextUtils.isEmpty(response.getPackageUrl())) {
                                    showDialogToast("下载应用地址出错了");
                                    checkLoginState();
                                } else {
                                    //获取权限
                                    XXPermissions.with(mContext)
                                            .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                                            .request(new OnPermissionCallback() {

                                                @Override
                                                public void onGranted(List<String> permissions, boolean all) {

                                                    if (all) {
                                                        AppLogUtil.i("权限允许");
                                                        showProgressDialog("正在下载，请稍后...\n[可下拉通知栏查看进度]");
                                                        updateService = new Intent(StartPageActivity.this, UpdateService.class);
                                                        updateService.putExtra("downloadUrl", response.getPackageUrl());
                                                        startService(updateService);
                                                    }
                                                }

                                                @Override
                                                public void onDenied(List<String> permissions, boolean never) {

                                                    showDialogToast("必须开启存储权限才可以更新应用");
                                                    checkLoginState();
                                                }
                                            });
                                }
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                    } else {
                        checkLoginState();
                    }
                    // These saves run right after the branch above, whichever dialog or navigation
                    // it started; vipContact is stored as JSON only when the server sends one.
                    AppConfigFileImpl.saveParams(StartPageActivity.this, "isComplaintH5", response.getIsComplaintH5());
                    AppConfigFileImpl.saveParams(StartPageActivity.this, "isInsertContact", response.getIsInsertContact());
                    if (response.getVipContact() != null) {
                        AppConfigFileImpl.saveParams(StartPageActivity.this, "vipContact", JsonTools.getJsonString(response.getVipContact()));
                    }

                } else {
                    // An unsuccessful version response sends the user straight to login without
                    // checking the stored user.
                    startActivity(new Intent(StartPageActivity.this, LoginFragmentActivity.class));
                    finish();
                }
            }

            @Override
            public void onResponseFail(String msg) {
                showToast(getString(R.string.not_connected_to_network_please_check));
                // Records the message, the version endpoint URL and the serialised request
                // parameters, so a later successful response can report this failure.
                logErrorBean.setMsg(msg);
                logErrorBean.setUrl(UrlConstants.BASE_URL + "/v1/student/version");
                logErrorBean.setParam(JsonTools.getJsonString(params));
            }
        });
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initEventData() {

    }

    /**
     * 判断账号是否已登陆
     */
    public void checkLoginState() {
        GetUser();
    }

    /**
     * Chooses the next screen from the stored user. With no stored user it opens login; otherwise
     * it refreshes the user from the server. On network failure it calls itself again up to three
     * more times, so at most four requests are made, before sending the user to login.
     */
    public void GetUser() {

        // A non-empty stored business URL replaces the default base URL for this request and for
        // later ones.
        if (!AppConfigFileImpl.getStringParams(this, "businessUrl").isEmpty()) {
            UrlConstants.BASE_URL = AppConfigFileImpl.getStringParams(this, "businessUrl");
        }
        if (UserInfoUtil.getUserInfo(this) == null) {
            /* 跳转到登录界面 */
            UserInfoUtil.clearUserInfo(this);
            launcher(this, LoginFragmentActivity.class);
            finishActivity();
        } else {
            UserModel.getInstance().updateUser(new ResponseCallbackTwo() {
                @Override
                public void onResponseSuccess(ResponseBean responseBean) {
                    if (responseBean.isSuccess()) {
                        data = responseBean.getData(UserBean.class);

                        if (data != null) {
                            String recommendPrize = data.getRecommendPrize();
                            // A blank prize value leaves any earlier stored value in place.
                            if (!TextUtils.isEmpty(recommendPrize))
                                AppConfigFileImpl.saveParams(StartPageActivity.this, "recommendPrizeH5Key", recommendPrize);
                            AppLogUtil.i("recommendPrize:" + recommendPrize);

                            // A user counts as valid only with a non-empty uid. Only then is the
                            // user saved, the request headers rebuilt and analytics logged in with
                            // that uid.
                            if (data.getUid() != null && !data.getUid().equals("")) {
                                UserInfoUtil.saveUserInfo(StartPageActivity.this, data);
                                OkGoUtil.initHeader();
                                //登录神策，使用UID登录
                                SensorsDataUtil.login(data.getUid());
                                // The institution page opens only when the organisation's
                                // instruction, logo and name are all non-empty; otherwise the home
                                // screen opens.
                                if (data.getOrganInfo() != null && !TextUtils.isEmpty(data.getOrganInfo().getOrganInstruction()) && !TextUtils.isEmpty(data.getOrganInfo().getOrganLogo()) && !TextUtils.isEmpty(data.getOrganInfo().getOrganName())) {
                                    mainIntent = new Intent(StartPageActivity.this, InstitutionsPageActivity.class);
                                    startActivity(mainIntent);
                                    finish();
                                } else {
                                    mainIntent = new Intent(StartPageActivity.this, HomeActivity.class);
                                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    // 传递厂商通道推送的数据
                                    Bundle bundle = getIntent().getExtras();
                                    LogUtils.d("启动页Intent数据onCreate:" + bundle);
                                    // Forwards a vendor push payload to the home screen under the
                                    // single key "payload". On vivo the payload is a string extra;
                                    // on Xiaomi it is the content of the serialised MiPushMessage
                                    // under "key_message". On other devices nothing is forwarded.
                                    if (bundle != null) {
                                        if (RomUtils.isVivo()) {
                                            String isVivopayload = (String) bundle.get("payload");
                                            //处理来自push的数据
                                            LogUtils.d("isVivopayload = " + isVivopayload);
                                            mainIntent.putExtra("payload", isVivopayload);
                                        } else if (RomUtils.isXiaomi()) {
                                            MiPushMessage miPushMessage = (MiPushMessage) getIntent().getSerializableExtra("key_message");
                                            if (miPushMessage != null) {
                                                LogUtils.d("isXiaomipayload = " + miPushMessage.getContent());
                                                mainIntent.putExtra("payload", miPushMessage.getContent());
                                            }
                                        }
                                    }
                                    startActivity(mainIntent);
                                    finish();
                                }
                            } else {
                                // Null user data or an empty uid is handled as a failed login: the
                                // stored user is cleared and the login screen opens.
                                showToast(R.string.login_failed);
                                UserInfoUtil.clearUserInfo(StartPageActivity.this);
                                launcher(StartPageActivity.this, LoginFragmentActivity.class);
                                finishActivity();
                            }
                        } else {
                            showToast(R.string.login_failed);
                            UserInfoUtil.clearUserInfo(StartPageActivity.this);
                            launcher(StartPageActivity.this, LoginFragmentActivity.class);
                            finishActivity();
                        }
                    } else {
                        /* 跳转到登录界面 */
                        launcher(StartPageActivity.this, LoginFragmentActivity.class);
                        finishActivity();
                    }
                }

                @Override
                public void onResponseFail(String msg) {
                    //失败后最多重试三次
                    Count += 1;
                    // Count is checked after it is increased, so failures 1 to 3 retry and failure
                    // 4 opens login. Because the counter is never reset, later calls share the
                    // same limit.
                    if (Count <= 3) {
                        Log.e("请求三次", Count + "");
                        GetUser();
                    } else {
                        showDialogToast(msg);

				/* 跳转到登录界面 */
                        launcher(StartPageActivity.this, LoginFragmentActivity.class);
                        finishActivity();
                    }
                }
            });
        }

    }

    /**
     * Makes back a two-step exit: a press more than 2000 ms after the last hint shows the hint
     * again, and a second press within 2000 ms finishes the screen and ends the process.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        /* 按back键退出程序 */
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            // Back presses are consumed here, so the default back handling never runs on this
            // screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppLogUtil.i("startPageActivity------onDestroy");
    }

    /**
     * Called by the event bus for events tagged "download_complete", posted when the update
     * download ends; it hides the progress dialog opened before UpdateService was started.
     */
    @Subscriber(tag = "download_complete")
    private void showGuideList(String finish) {
        showDialogToast("下载完成");
        cancelProgressDialog();
    }

    /**
     * Returns true when the top activity of the most recent task belongs to this app's package.
     */
    public boolean isRunningForeground(Context context) {

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);
        //判断程序是否在栈顶
        String packageName = runningTasks.get(0).topActivity.getPackageName();
        if (packageName != null && packageName.equals(context.getPackageName())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * With consent already saved, only the SDKs are initialised. Otherwise a dialog that cannot be
     * cancelled asks for consent, and declining only shows a hint.
     */
    private void showXy() {
        if (AppConfigFileImpl.getBooleanParams(this, "PrivacyProtocol")) {
            UIApplication.getInstance().initMySdk();

            // loadData() has run already from setContentView (AppBaseActivity.init); a second call
            // checked the version twice and opened the home screen twice.
        } else {
            DialogUtil.dialogNoCancelStyleYS(mContext, new IDialogTwoView() {
                @Override
                public void cancel() {
                    showToast("点击“同意”后使用小布音乐学生端");
                }

                @Override
                public void onSure() {
                    // The flag is saved before loadData is called, because loadData reads this
                    // same flag and does nothing without it.
                    AppConfigFileImpl.saveParams(getApplicationContext(), "PrivacyProtocol", true);
                    //开启神策
                    SensorsDataUtil.enableDataCollect();
                    UIApplication.getInstance().initMySdk();
                    loadData();
                }
            });

        }

    }


    /**
     * Called by the event bus for events tagged "imgDowloadFinish"; the string argument is not
     * used.
     */
    @Subscriber(tag = "imgDowloadFinish")
	public void imgFinish(String type) {
        AppLogUtil.i("收到图片下载完成");
        isImgFinish=true;
	}
}
