/*
 * Shows a student record page in a WebView, links it to native features through a JavaScript
 * bridge, and switches the header look as the page scrolls. initView reads the intent extras,
 * builds and configures the WebView, registers the bridge and clients, and loads the URL. Page
 * calls on the bridge set shared fields (shareBean, recordId, isBack) or open native screens such
 * as sharing, teacher evaluation, phone support and chat. The back button, back key and
 * onActivityResult read those fields and the isExClass flag to decide whether to go back in page
 * history, close the activity or call back into the page with evaluateJavascript.
 */
package com.renratra.pnlclass.pnlclass_student.view.class_pld;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.download.AgentWebDownloader;
import com.just.agentweb.download.DownloadListenerAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.DataUuidBean;
import com.renratra.pnlclass.pnlclass_student.bean.FixedReminderBean;
import com.renratra.pnlclass.pnlclass_student.bean.ShareBean;
import com.renratra.pnlclass.pnlclass_student.bean.TaskPopBean;
import com.renratra.pnlclass.pnlclass_student.bean.UserBean;
import com.renratra.pnlclass.pnlclass_student.bean.WorkOrderBean;
import com.renratra.pnlclass.pnlclass_student.model.ChatModel;
import com.renratra.pnlclass.pnlclass_student.model.StudentModel;
import com.renratra.pnlclass.pnlclass_student.model.TaskpopModel;
import com.renratra.pnlclass.pnlclass_student.model.UserModel;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.AppImageUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.BitmapUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.CallPhoneUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFile;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.webview.UserAgentWebViewClient;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.OkGoUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.CollectDiamondsDialog;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.AppShareDialog;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.BaseAlertDialog;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.class_report.ClassReportShareDialogFragment;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.BaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.chat.ListViewChatActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * Implements OnClickListener only for the header back icon and the share icon; initView registers
 * it on the back icon.
 */
public class StudentRecordDetailH5Activity extends AppBaseActivity implements View.OnClickListener {
    private WebView mWebView;
    private WebChromeClient webChromeClient;
    private LinearLayout layout;
    private TextView tvTitle;
    private ImageView viewClose;
    /**
     * Starting address read from the URL extra in initView and loaded once at the end of that
     * method.
     */
    private String url = "";
    /**
     * Intent extra keys; callers put the page address under URL and "0" or "1" under IS_EX_CLSASS.
     */
    public static final String URL = "url";
    public static final String IS_EX_CLSASS = "isExClass";
    private UserAgentWebViewClient userAgentWebViewClient;
    /**
     * Set while a fullscreen custom view is showing and cleared when it hides, so onKeyDown can
     * tell that a back press should leave fullscreen first.
     */
    private WebChromeClient.CustomViewCallback callback;
    /**
     * "1" turns off the scroll-driven theme switch and gives the back icon and key the isBack
     * rules; any other value, including a missing extra, is treated as "0".
     */
    private String isExClass = "0";
    private BaseAlertDialog baseAlertDialog;
    private String userUUid;              //当前账户的UUID
    private RelativeLayout headLayout;
    /**
     * Only logs the download URL and returns false.
     */
    protected DownloadListenerAdapter mDownloadListenerAdapter = new DownloadListenerAdapter() {
        @Override
        public boolean onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, AgentWebDownloader.Extra extra) {
            AppLogUtil.i("url:" + url);
            return false;
        }
    };
    private static final int  REQUEST_EVALUATE_TEACHER_CODE = 2008;  //评价老师
    /**
     * Shares the value 2008 with the request code; onActivityResult requires both the request and
     * the result code to equal it before passing the evaluation status to the page.
     */
    private static final int RESULT_EVALUATE_TEACHER_CODE = 2008;
    private ShareBean shareBean;
    private AppShareDialog appShareDialog;
    private String recordId;
    private View statusBarView;
    /**
     * Last vertical scroll offset recorded by the scroll listener; showShare compares it with 20
     * to pick a theme when its dialog closes.
     */
    private int WebViewY;
    private int them;    //0 : 白色主题, 1: 显示图片背景
    /**
     * Set by the page through isGoBack; "1" lets the next back action step back in page history
     * once, after which it returns to "0".
     */
    private String isBack = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class is expected to call initView before control returns here, so the header
        // views exist when themeWhite or the layout listener runs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_prize);
        // When the flag is "0", the status bar is styled after the first layout instead of right
        // away, because the system status bar view may not exist before the window is laid out.
        if ("0".equals(isExClass)) {
            getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    initStatusBar();
                    // The listener removes itself so initStatusBar runs once and not on every
                    // later layout change.
                    getWindow().getDecorView().removeOnLayoutChangeListener(this);
                }
            });
        }else {
            themeWhite();
        }
    }

    private void initStatusBar() {
        // The null check makes the lookup and the delayed call happen only once, even if the
        // method is called again.
        if (statusBarView == null) {
            // Gets the id of the platform's status bar background view by name; getIdentifier
            // returns 0 if the name is unknown, and findViewById then gives null, which both theme
            // methods allow for.
            int resourceId = getResources().getIdentifier("statusBarBackground", "id", "android");
            statusBarView = getWindow().findViewById(resourceId);
            // Waits 1200 milliseconds on the main thread before applying the image theme.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    themeImage();
                }
            },1200);
        }
    }


    @Override
    public void bindEvent() {

    }

    @Override
    public void initView() {
        //1
        layout = findViewById(R.id.layout);
        tvTitle = findViewById(R.id.tvTitle);
        viewClose = findViewById(R.id.ivLeft);
        headLayout = findViewById(R.id.headLayout);
        viewClose.setOnClickListener(this);
        // Both extras are read here, before the WebView is built, so the scroll listener and the
        // back logic see the final isExClass value.
        url = getIntent().getStringExtra(URL);
        isExClass = getIntent().getStringExtra(IS_EX_CLSASS);
        if (TextUtils.isEmpty(isExClass)) {
            isExClass = "0";
        }
        //2
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Built from the application context and added to the layout in code, so onDestroy can
        // detach it from its parent and destroy it.
        mWebView = new WebView(getApplicationContext());
        mWebView.setLayoutParams(params);
        layout.addView(mWebView);
        //3
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setSupportZoom(true);    //支持缩放
        webSetting.setLoadWithOverviewMode(true);  //设置webview宽度为屏幕宽度
        webSetting.setUseWideViewPort(true);    //将图片调整到适合webview的大小
        webSetting.setDefaultTextEncodingName("utf-8");   //设置默认编码
        webSetting.setLoadsImagesAutomatically(true);    //加载图片
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);   //禁止缓存
        webSetting.setSupportMultipleWindows(false); //设置false才是通过webview 方式打开页面
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true); //允许JavaScript执行window.open
        webSetting.setDomStorageEnabled(true); // 设置DOM storage API是否可用。
        webSetting.setDatabaseEnabled(true); // 设置数据库功能是否可用。
        String dir = this.getApplicationContext().getCacheDir().getAbsolutePath();
        // The mixed content setting only exists from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Exposes JSInterface to page scripts under this object name; each method marked
        // @JavascriptInterface can be called from the page.
        mWebView.addJavascriptInterface(new JSInterface(), "MKAPPAppointWebViewJavascriptBridge");

        try {
            // Edits the shared OkGo header set in place. The token is taken out, timeZone and sign
            // are put in, the set is turned into JSON and added to the user agent with the token
            // after a separate marker, and then the set is restored. Other OkGo requests therefore
            // keep their usual headers. Example agent tail:
            // "-hybird-MKAPP-<version>-phone-Parents-{...headers...}jwt_TokenIdentify<token>".
            HttpHeaders commonHeaders = OkGo.getInstance().getCommonHeaders();
            String jwtToken = commonHeaders.get("Jwt-Token");
            commonHeaders.remove("Jwt-Token");
            commonHeaders.put("timeZone", AppDateUtil.getDefaultTimeZoneRawOffset());
            commonHeaders.put("sign", UserInfoUtil.getUserInfo(mContext).getSign());
            AppLogUtil.i("remove----commonHeaders:"+commonHeaders.toJSONString());
            webSetting.setUserAgentString(webSetting.getUserAgentString() + "-hybird-MKAPP-" + AppUtil.getVersionName(this)
                    + "-phone-Parents-" + commonHeaders.toJSONString() + "jwt_TokenIdentify" + jwtToken);
            commonHeaders.put("Jwt-Token", jwtToken);
            commonHeaders.remove("timeZone");
            commonHeaders.remove("sign");
        }catch (Exception e){
            AppLogUtil.i("BaseH5Activity-----mAgentWeb设置headers"+e.getMessage());
        }
        //4
        //禁止长按复制内容
        mWebView.setLongClickable(true);
        // Returning true uses up the long press, so the WebView never starts its text selection
        // menu.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        //5
        webChromeClient = new WebChromeClient() { //设置webChromeClient
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's document title becomes the header title.
                tvTitle.setText(title);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // A null fullscreen view is reported back as hidden right away, yet the steps
                // below still run.
                if (view == null) {
                    callback.onCustomViewHidden();
                }
                // Hides every child of the container, the WebView included, and the header, so the
                // fullscreen view added next fills the screen in landscape.
                for (int i = 0; i < layout.getChildCount(); i++) {
                    layout.getChildAt(i).setVisibility(View.GONE);
                }
                headLayout.setVisibility(View.GONE);
                // Saved in the activity field, not the local one, so onKeyDown and
                // onHideCustomView can see that fullscreen is active.
                StudentRecordDetailH5Activity.this.callback = callback;
                this.view = view;
                layout.addView(view);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            private View view;

            @Override
            public void onHideCustomView() {
                // The null check makes a second call, such as one from the page after the back key
                // has already hidden the view, do nothing.
                if (view == null) {
                    return;
                }
                layout.removeView(view);
                view = null;
                for (int i = 0; i < layout.getChildCount(); i++) {
                    layout.getChildAt(i).setVisibility(View.VISIBLE);
                }
                headLayout.setVisibility(View.VISIBLE);
                // This callback resolves to the activity field; it is told the view is hidden and
                // then cleared, which ends the fullscreen state that onKeyDown checks.
                callback.onCustomViewHidden();
                callback = null;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                super.onHideCustomView();
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

            @Override
            public void onGeolocationPermissionsHidePrompt() {
                super.onGeolocationPermissionsHidePrompt();
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // 一律允许
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message message) {
                // Gives the current WebView to the transport, so a new window request is served in
                // this same view instead of a second one.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) message.obj;
                transport.setWebView(view);
                message.sendToTarget();
                return true;
            }
        };
        mWebView.setWebChromeClient(webChromeClient);
        // View.setOnScrollChangeListener exists only from API 23, so older devices keep the header
        // theme they start with.
        if (Build.VERSION.SDK_INT >= 23) {
            mWebView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if ("0".equals(isExClass)) {
                        WebViewY = scrollY;
                        // Example: scrolling to 35 shows the white theme and sets them to 0;
                        // scrolling back to 10 finds them equal to 0 and brings back the image
                        // theme. Repeated small scrolls above 20 just reapply white.
                        if (scrollY > 20) {
                            themeWhite();
                        } else {
                            if (them == 0) {
                                themeImage();
                            }
                        }
                    }
                }
            });
        }

        // 6. 启用JavaScript并加载页面
        webSetting.setJavaScriptEnabled(true);
        userAgentWebViewClient = new UserAgentWebViewClient();
        mWebView.setWebViewClient(userAgentWebViewClient);
        mWebView.loadUrl(url);
    }


    @Override
    public void onClick(View v) {
        // Both buttons share this handler and are told apart by view id.
        switch (v.getId()) {
            case R.id.ivLeft:
                // With the flag at "1", the icon steps back in page history only if the page has
                // set isBack to "1"; otherwise it closes with result 2033 even if history exists.
                // With any other flag it goes back while history remains and closes when none is
                // left.
                if ("1".equals(isExClass)) {
                    if ("1".equals(isBack)) {
                        isBack = "0";
                        if (!mWebView.canGoBack()) {
                            setResult(2033);
                            finishActivity();
                        } else {
                            mWebView.goBack();
                        }
                    }else {
                        setResult(2033);
                        finishActivity();
                    }
                }else{
                    if (!mWebView.canGoBack()) {
                        setResult(2033);
                        finishActivity();
                    } else {
                        mWebView.goBack();
                    }
                }
                break;

            case R.id.ivRight:// 分享
                // shareBean is only filled after the page has called shareMessage, so until then
                // the share icon does nothing.
                if (shareBean == null) {
                    return;
                }
                if ("1".equals(isExClass)) {

                }else {

                }
                appShareDialog = new AppShareDialog.Builder(this).setAppShareType(3)
                        .setShareTitle("分享课后单链接到")
                        .setAppShareBean(shareBean)
                        .setShareRecordId(recordId)
                        .setFromType(AppShareDialog.FromType.STUDENT_RECORD)
                        .setAppContext(this)
                        .create();
                appShareDialog.show();
                break;
        }
    }

    /**
     * Turns the header, status bar and back icon to the light look; them = 0 allows the scroll
     * listener to switch back to the image theme later.
     */
    private void themeWhite(){
        if (statusBarView != null) {
            statusBarView.setBackgroundColor(ActivityCompat.getColor(this, R.color.white));
        }
        headLayout.setBackgroundColor(ActivityCompat.getColor(this, R.color.white));
        tvTitle.setTextColor(ActivityCompat.getColor(this, R.color.tv_4a));
        viewClose.setImageResource(R.mipmap.ic_nav_back_b);
        them = 0;
    }

    /**
     * Uses the gradient status bar and white title and icon; the header background is left as it
     * is.
     */
    private void themeImage(){
        if (statusBarView != null) {
            statusBarView.setBackgroundResource(R.drawable.bg_gradation_record_detail_h5);
        }
        tvTitle.setTextColor(ActivityCompat.getColor(this, R.color.white));
        viewClose.setImageResource(R.mipmap.ic_nav_back_w);
        them = 1;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EVALUATE_TEACHER_CODE && resultCode == RESULT_EVALUATE_TEACHER_CODE) {
            // The status is put into the script without quotes, so a status of "1" runs
            // setEvaluateStatus(1) and a non-numeric value reaches the page as a bare identifier.
            String status = data.getStringExtra("status");
            mWebView.evaluateJavascript("javascript:setEvaluateStatus("+status+")",null);

        }
        // This check looks only at the result code and the isShowFixedButton extra, so it can also
        // fire after the evaluation status has been passed to the page.
        if (resultCode == RESULT_EVALUATE_TEACHER_CODE && data.getStringExtra("isShowFixedButton").equals("1")) {
            String classId = data.getStringExtra("classId");
            String teacherId = data.getStringExtra("teacherId");
            String type = data.getStringExtra("type");
            postFixedReminder(classId,teacherId,type);
        }
    }

    /**
     * h5和原生js交互
     */
    class JSInterface {

        /**
         * 询问(APP分享内容)
         */
        @JavascriptInterface
        public void shareMessage(String share) {
            // Bridge methods run on a WebView background thread, so the parsing and the screenshot
            // are moved to the UI thread below.
            if (TextUtils.isEmpty(share)) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The same JSON is read twice: once for recordId, which goes to the share
                    // dialog, and once mapped onto ShareBean.
                    JSONObject jsonObj = JSONObject.parseObject(share);
                    recordId = jsonObj.getString("recordId");
                    shareBean = JSONObject.parseObject(share,ShareBean.class);
                    // Captures the page at a height of 5/4 of its width; a 1080-pixel-wide view
                    // gives a 1080×1350 capture, which is then processed into the share thumbnail.
                    Bitmap bitmap = AppImageUtil.shotScrollViewToBitmap(mWebView, mWebView.getWidth()*5/4);
                    shareBean.setMinShareImgBitmap(BitmapUtil.alBitmap(bitmap,mWebView));
                }
            });
        }

        /**
         * 询问(APP显示图片分享)
         */
        @JavascriptInterface
        public void showShareImg(String json) {
            if (TextUtils.isEmpty(json)) {
                return;
            }
            // Expects a JSON array whose items become strings, for example ["a","b"] gives two
            // entries for the share dialog.
            String[] data = JSONArray.parseArray(json).toArray(new String[0]);
            showShare(data);
        }

        /**
         * 跳转到评价老师页面
         */
        @JavascriptInterface
        public void showEvaluateTeacher(String json) {
            if (TextUtils.isEmpty(json)) {
                return;
            }
            // Requires classId and recordId in the JSON; the result comes back through
            // onActivityResult with request code 2008.
            Bundle bundle = new Bundle();
            JSONObject jsonObject = JSONObject.parseObject(json);
            bundle.putString("classId", jsonObject.get("classId").toString());
            bundle.putString("recordId", jsonObject.get("recordId").toString());
            BaseActivity.launcherResult(REQUEST_EVALUATE_TEACHER_CODE,StudentRecordDetailH5Activity.this,EvaluateTeacherActivity.class,bundle);
        }

        /**
         * 指定http请求头
         */
        @JavascriptInterface
        public String postHttpHeader() {
            // Builds the header values the page should send with its own requests, from the stored
            // user and OkGo values, with a fresh millisecond timestamp on each call; the result is
            // returned to the page as a JSON string.
            long tempTime = System.currentTimeMillis();
            //获取用户信息
            UserBean userBean = UserInfoUtil.getUserInfo(UIApplication.getInstance());
            Map<String ,Object> map = new HashMap<>();
            map.put("uid", userBean.getUid() + "");
            map.put("accessUser", userBean.getAccessToken());
            map.put("role", "0");
            map.put("time", tempTime+ "");
            map.put("userIp", OkGoUtil.ip);
            map.put("version", AppUtil.getVersionName(UIApplication.getInstance()));
            map.put("requestId", OkGoUtil.requestId);
            map.put("clientType", "1");
            map.put("device", "2");
            map.put("application", "2");
            map.put("Jwt-Token",userBean.getJwt_Token());
            map.put("srcType", "1");
            map.put("timeZone", AppDateUtil.getDefaultTimeZoneRawOffset());
            JSONObject jsonObject = new JSONObject(map);
            return jsonObject.toJSONString();
        }

        /**
         * 拨打客服电话
         */
        @JavascriptInterface
        public void callCustomerService() {
            // Asks for confirmation first and only dials after the user taps the confirm button;
            // cancelling does nothing.
            showDialog("是否拨打客服热线","",getString(R.string.cancel), getString(R.string.done), new IDialogTwoView() {

                @Override
                public void onSure() {
                    CallPhoneUtil.callHelp(StudentRecordDetailH5Activity.this,false);
                }

                @Override
                public void cancel() {

                }
            });
        }

        /**
         * 联系客服
         */
        @JavascriptInterface
        public void contactCustomerService(){
            // Goes through the same chat entry flow as native screens, including fetching a chat
            // id when none is stored.
            StudentRecordDetailH5Activity.this.enterChatRoom();
        }

        /**
         * 更新JwtToken
         */
        @JavascriptInterface
        public void MKAPPWebViewGetJwtToken(String json) {
            // Hands the page's token JSON to OkGoUtil for native requests.
            OkGoUtil.updateJwtToken(json);
        }

        /**
         * 课后单页面 返回
         */
        @JavascriptInterface
        public void isGoBack(String json){
            // Stores the raw string; only the exact value "1" enables a single in-page back step.
            isBack = json;
        }

    }

    public void enterChatRoom() {
        // Sends device info and posts a "homeNewMsg" event before deciding which way to enter
        // chat.
        UserModel.getInstance().sendDeviceInfo(false);      //发送设备信息
        EventBus.getDefault().post(false, "homeNewMsg");   //消息通知状态更新
        userUUid = UserInfoUtil.getUserInfo(mContext).getUuid();
        //如果已经有uuid  直接进入聊天室
        if (null != userUUid && !userUUid.trim().equals("")) {
            launcher(StudentRecordDetailH5Activity.this, ListViewChatActivity.class);
        } else {
            boolean b = AppConfigFile.getInstance(this).getBooleanParams("user_logined");    //判断用户是否已经登录
            String deviceInfo = null;
            if (!b) {
                deviceInfo = UserModel.getInstance().getDeviceInfo();
            }
            ChatModel.getInstance().getUserUUid(b, deviceInfo, new DataResponseCallback<DataUuidBean>() {
                @Override
                public void onResponseSuccess(DataUuidBean data) {
                    // A missing or empty uuid stops here with an error toast, so chat never opens
                    // without an id.
                    if (data == null || data.getUuid() == null || data.getUuid().equals("")) {
                        showDialogToast("获取聊天信息失败,请联系客服");
                        return;
                    }
                    userUUid = data.getUuid();
                    UserBean userInfo = UserInfoUtil.getUserInfo(mContext);
                    // The new uuid is saved into the stored user info, so later calls take the
                    // direct path.
                    userInfo.setUuid(userUUid);
                    UserInfoUtil.saveUserInfo(StudentRecordDetailH5Activity.this, userInfo);
                    launcher(StudentRecordDetailH5Activity.this, ListViewChatActivity.class);
                }

                @Override
                public void onResponseFail(String msg) {
                    showDialogToast(msg);
                }
            });
        }
    }

    private void showShare(String... data) {
        // Called from a bridge thread, so the dialog is built and shown on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClassReportShareDialogFragment dialog = new ClassReportShareDialogFragment();
                dialog.setAppBaseActivity(StudentRecordDetailH5Activity.this);
                dialog.setData(data);
                // The header height is passed in, presumably so the dialog can sit below the
                // header.
                dialog.setViewHead(headLayout.getHeight());
                dialog.setOnClose(new ClassReportShareDialogFragment.onClose() {
                    @Override
                    public void onClose(ClassReportShareDialogFragment dialog,boolean isShare) {
                        // On close the image theme comes back only when scroll switching is active
                        // and the page was near the top (offset under 20); the page is then told
                        // through closeImg(1).
                        if ("0".equals(isExClass) && WebViewY < 20) {
                            themeImage();
                        }
                        mWebView.evaluateJavascript("javascript:closeImg(1)",null);
                        AppLogUtil.e("=增加一个参数=="+isShare);
                        // Only a close after a completed share asks the server whether to show the
                        // task reward dialog.
                        if (isShare){
                            showTaskDialog();
                        }
                    }
                });
                dialog.show(getSupportFragmentManager(), getClass().getName());
                // The white theme is applied while the dialog is open, and the close handler above
                // undoes it when needed.
                themeWhite();
            }
        });
    }

    private void showTaskDialog() {
        // Asks for the popup state with the task code "11"; a failure is only logged.
        TaskpopModel.getInstance().getTaskPop("11","",new DataResponseCallback<TaskPopBean>() {
            @Override
            public void onResponseSuccess(TaskPopBean data) {
                if (data != null && TextUtils.equals(data.getIsPopup(),"1")){
                    // The reply may arrive after the activity has closed, so no dialog is shown on
                    // a finishing or destroyed activity.
                    if (isDestroyed() || isFinishing()){
                        return;
                    }
                    CollectDiamondsDialog diamondsDialog = new CollectDiamondsDialog(StudentRecordDetailH5Activity.this);
                    diamondsDialog.setTaskName(data);
                    diamondsDialog.show();
                }
            }

            @Override
            public void onResponseFail(String msg) {
                AppLogUtil.e("=="+"执行了=222"+msg);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A showing fullscreen view is hidden first and the key is used up, so one back press
            // leaves fullscreen without leaving the page.
            if (callback != null) {
                if (webChromeClient != null) {
                    webChromeClient.onHideCustomView();
                }
                return true;
            }
            // With the flag at "1" and isBack not "1", nothing is handled here and the key goes to
            // the superclass. In the other branches finishActivity is called and the key still
            // goes to the superclass.
            if ("1".equals(isExClass)) {
                if ("1".equals(isBack)) {
                    isBack = "0";
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();//返回上一页面
                        return true;
                    }else{
                        finishActivity();
                    }
                }
            }else{
                if (mWebView.canGoBack()) {
                    mWebView.goBack();//返回上一页面
                    return true;
                }else{
                    finishActivity();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The WebView is removed from its parent before it is torn down. It is given a blank page
        // and stopped, its clients are cleared, and then it is destroyed and the field set to
        // null.
        super.onDestroy();
        if (mWebView != null) {
            mWebView.clearHistory();

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.loadUrl("about:blank");
            mWebView.stopLoading();
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initEventData() {

    }

    private void postFixedReminder(String classId,final String teacherId,String type){
        // All three values come from the evaluation screen's result extras.
        HashMap params = new HashMap<>();
        params.put("classId",classId);
        params.put("teacherId",teacherId);
        params.put("type",type);
        StudentModel.getInstance().fixedReminder(params, new DataResponseCallback<FixedReminderBean>() {

            @Override
            public void onResponseSuccess(FixedReminderBean data) {
                // Shows the server's popup title and text in a dialog that cannot be cancelled or
                // dismissed by the dialog itself, so only the two buttons close it.
                baseAlertDialog = new BaseAlertDialog.Builder(mContext).show(data.getPopupTitle(), data.getPopupDesc(),
                        getString(R.string.cancel), getString(R.string.done), new IDialogTwoView() {
                            @Override
                            public void cancel() {
                                baseAlertDialog.disMissDialog();
                            }

                            @Override
                            public void onSure() {
                                // Confirm starts a work order for the teacher and always shows its
                                // message; the dialog closes only when the status is 1, otherwise
                                // it stays open so the user can try again or cancel.
                                StudentModel.getInstance().workOrder(teacherId, new DataResponseCallback<WorkOrderBean>() {
                                    @Override
                                    public void onResponseSuccess(WorkOrderBean data) {
                                        showToast(data.getMsg());
                                        if (data.getStatus() == 1) {
                                            baseAlertDialog.disMissDialog();
                                        }
                                    }

                                    @Override
                                    public void onResponseFail(String msg) {
                                        showToast(msg);
                                    }
                                });
                            }
                        }).create();
                baseAlertDialog.setCancelable(false);
                baseAlertDialog.setHandleDismiss(false);
                baseAlertDialog.show();
            }

            @Override
            public void onResponseFail(String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the immersive status bar setup each time the activity returns to the
        // foreground.
        ImmersionBar.with(this).init();
    }

}
