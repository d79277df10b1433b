/*
 * Hosts a music web page inside an AgentWeb WebView and links it to native code in both
 * directions. The page calls two registered JavaScript objects to hand over share data, ask for
 * the JWT, start or stop network reporting and raise a login prompt. Native code answers by
 * running page functions through quickCallJs. initView picks the start URL from intent extras, and
 * initEventData builds the WebView, extends its user agent and loads that URL. onNewIntent reloads
 * a list or detail page when an intent carrying a jumpType extra arrives. JSInterface1.postMessage
 * fills shareData and isshowShare, and the share button reads them back; a Timer and mHandler push
 * network-type changes to the page.
 */
package com.renratra.pnlclass.pnlclass_student.view.home;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.miaokecloudbasicandroid.utils.JsonTools;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.JsMusicParameterBean;
import com.renratra.pnlclass.pnlclass_student.bean.ShareBean;
import com.renratra.pnlclass.pnlclass_student.bean.ShareParamsBean;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.AppStrUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.ConClickUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.DialogManage1;
import com.renratra.pnlclass.pnlclass_student.other.common.TCUtils;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.webview.UserAgentWebViewClient;
import com.renratra.pnlclass.pnlclass_student.other.sdk.sensors.SensorsDataUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.UserSharePopupWindow;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.GoToLoginDialog;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;
import com.renratra.pnlclass.pnlclass_student.view.start_register_login.RegisterUserActivity;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

public class MusicH5Activity extends AppBaseActivity {
    /**
     * Created in initEventData and used by nearly every callback, bridge method and lifecycle
     * method, so all of those assume initEventData has already run.
     */
    private AgentWeb mAgentWeb;
    private ImageView ivLeft, ivRight;
    private UserAgentWebViewClient userAgentWebViewClient;
    private LinearLayout layout;
    private TextView tvTitle;
    private boolean isBack = false;
    /**
     * True once the page has posted share data through JSInterface1.postMessage; it is cleared
     * again on back. While isDetail is false, this flag decides whether back steps back inside the
     * page or closes the activity.
     */
    private boolean isShowRight = false;
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;
    /**
     * Last network type sent to the page; mHandler compares each new reading with it so
     * getNetworkType is called only when the type changes.
     */
    private String type = "";// 当前网络状态
    private DialogManage1 dialogManage;
    /**
     * Set together with shareData by JSInterface1.postMessage; shareThisContent uses the posted
     * data only while this is true and shareData is non-empty.
     */
    private boolean isshowShare = false;
    private String shareData;
    /**
     * Most recent share popup; the share click handler checks isShowing on it to ignore repeated
     * taps while a popup is open.
     */
    private UserSharePopupWindow mPopwindow;
    private String url = "";
    private String userId = "";
    private boolean isDetail = false;
    private String domainName = ""; // 域名 H5传的
    /**
     * Argument passed to the page's pauseAudio function before going back or sharing.
     */
    private String audio = "audio";
    /**
     * Item id from the launching intent; onDestroy reports it with the detail-exit tracking event.
     */
    private String id = "";
    private String myItmeNum = ""; //当前详情跳转id
    private String isJpType = ""; //0非精品 1精品
    /**
     * Filled by JSInterface1.isLogin; the detail branches of onNewIntent read its ids, so those
     * branches need isLogin to have run first.
     */
    private JsMusicParameterBean jsMusicParameterBean; // 参数bean
    /**
     * Worked out in onNewIntent from the current page URL: 0 when it contains "list_new",
     * otherwise 1.
     */
    private int isLoginList = 0; // 0非登陆的列表 1非登陆详情
    private GoToLoginDialog goToLoginDialog;
    /**
     * Built with + "" in initView, so a missing extra becomes the text "null" instead of null, and
     * the later H5type.equals calls cannot throw.
     */
    private String H5type;//1 音乐FM 2 音乐星球

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_h5);
    }

    @Override
    public void initView() {
        layout = (LinearLayout) findViewById(R.id.layout);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        ivLeft = (ImageView) findViewById(R.id.ivLeft);
        ivRight = (ImageView) findViewById(R.id.ivRight);
        dialogManage = new DialogManage1();
        // Reads isDetail before choosing the URL, because the choice depends on both the "type"
        // extra and this flag.
        isDetail = getIntent().getBooleanExtra("isDetail", false);
        H5type = getIntent().getStringExtra("type") + "";
        if (H5type.equals("1") && isDetail) {
            // Type "1" detail pages load the URL exactly as passed; with no "url" extra it stays
            // null.
            url = getIntent().getStringExtra("url");
        } else if (H5type.equals("2") && isDetail) {
            // Type "2" detail pages have the text "youke" replaced by the result of getJmUserId.
            // When no user is logged in, that result is "youke" itself, so the URL stays the same.
            url = getIntent().getStringExtra("url").replace("youke", getJmUserId());
        } else {
            // Appending "" turns a missing extra into the text "null", so url is never null on
            // this path.
            url = getIntent().getStringExtra("url") + "";
        }
        isShowRight = getIntent().getBooleanExtra("isShowRight", false);
        id = getIntent().getStringExtra("id");
        // The share button starts hidden unless the caller asked for it; JSInterface1.postMessage
        // can show it later.
        ivRight.setVisibility(isShowRight ? View.VISIBLE : View.GONE);
    }


    //同一页面switch更新页面
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only intents that carry a jumpType extra are handled; any other new intent leaves the
        // current page as it is.
        if (intent.getStringExtra("jumpType") == null) {
            return;
        }
        domainName = intent.getStringExtra("domainName");
        isJpType = intent.getStringExtra("itemType");
        // The current page URL tells which case applies: a URL containing "list_new" is treated as
        // the list (0), anything else as a detail page (1).
        isLoginList = mAgentWeb.getWebCreator().getWebView().getUrl().contains("list_new") ? 0 : 1;
        // Same shape as getJmUserId: the user's uid between two values from
        // AppStrUtil.getRandomNum(10000, 99999). For example, uid 42 with draws 10001 and 20002
        // gives "100014220002".
        String uid = AppStrUtil.getRandomNum(10000, 99999) + UserInfoUtil.getUserInfo(mContext).getUid()
                + AppStrUtil.getRandomNum(10000, 99999);
        if (intent.getStringExtra("jumpType").equals("MusicH5Activity")) { // MusicH5Activity
            // Reloads the type-2 list with hasPay=0 when every check holds: the item type is "1",
            // the user has not paid, and the current page is the list.
            if (isJpType != null && isJpType.equals("1")
                    && UserInfoUtil.getUserInfo(getApplicationContext()).getIsPay() == 0
                    && H5type.equals("2") && isLoginList == 0) {             // 跳转至音乐星球列表状态
                String listUrl = domainName + "/music_star_list_new/" + uid + "/android?hasPay=0";
                mAgentWeb.getUrlLoader().loadUrl(listUrl);
            } else if (domainName != null && !domainName.equals("")) {        // 列表跳转至详情
                if (H5type.equals("2")) {                                   // 音乐星球
                    // An unpaid user on a detail page opening a type-"1" item gets the starId URL
                    // with hasPay=0. Every other type-2 case uses musicStarId without that query.
                    if (UserInfoUtil.getUserInfo(getApplicationContext()).getIsPay() == 0
                            && isLoginList == 1 && "1".equals(isJpType)) {
                        myItmeNum = jsMusicParameterBean.getStarId();
                        url = domainName + "/music_star_info_new/" + myItmeNum + "/" + uid + "/android/no?hasPay=0";
                    } else {
                        myItmeNum = jsMusicParameterBean.getMusicStarId();
                        url = domainName + "/music_star_info_new/" + myItmeNum + "/" + uid + "/android/no";
                    }

                } else {
                    // Any H5type other than "2" is treated as FM and builds the FM detail URL from
                    // musicFMId.
                    myItmeNum = jsMusicParameterBean.getMusicFMId();
                    url = domainName + "/music_fm_info_new/" + myItmeNum + "/" + uid + "/android/no";
                }
                mAgentWeb.getUrlLoader().loadUrl(url);
                AppLogUtil.d("详情：" + url);
            } else {                                                      // MusicH5Activity 列表跳列表（登陆即处理数据也在此处）
                // With no domain name, a page still showing the "youke" placeholder is reloaded
                // with the uid put in its place, so a page opened before login now carries the
                // user id.
                if (mAgentWeb.getWebCreator().getWebView().getUrl().contains("youke")) {
                    url = mAgentWeb.getWebCreator().getWebView().getUrl().replace("youke", uid);
                    mAgentWeb.getUrlLoader().loadUrl(url);
                }
            }
        }
    }

    @Override
    public void initEventData() {
        userAgentWebViewClient = new UserAgentWebViewClient();
        // Puts the WebView into layout with -1/-1 sizes (MATCH_PARENT), a coloured progress bar
        // and a chrome client that copies each page title into tvTitle.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(layout, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb的父控件。
                .useDefaultIndicator(Color.parseColor("#FF5570"))// 进度条颜色
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                        tvTitle.setText(title);
                    }
                })
                .setWebViewClient(userAgentWebViewClient)
                .setWebView(new AgentWebView(this))//传入自定义 WebView
                .createAgentWeb().ready().get();
        // The page reaches these objects by the names given here; JSInterface1 handles login,
        // token, network and guidance calls, and JSInterface2 handles share requests.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("MKAPPWebViewJavascriptBridge", new JSInterface1());
        mAgentWeb.getJsInterfaceHolder().addJavaObject("MKAPPWebViewJavascriptShare", new JSInterface2());
        // LOAD_NO_CACHE makes the WebView fetch every page from the network instead of the cache.
        mAgentWeb.getAgentWebSettings().getWebSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Borrows OkGo's shared common headers for a moment. It removes Jwt-Token, adds timeZone
        // and sign, writes the headers as JSON into the user agent, and then puts the map back as
        // it was, so other OkGo requests see the usual headers.
        try {
            HttpHeaders headers = OkGo.getInstance().getCommonHeaders();
            AppLogUtil.i("commonHeaders:" + headers.toJSONString());
            String Jwt_Token = headers.get("Jwt-Token");
            headers.remove("Jwt-Token");
            headers.put("timeZone", AppDateUtil.getDefaultTimeZoneRawOffset());//时区
            headers.put("sign", UserInfoUtil.getUserInfo(mContext).getSign());
            AppLogUtil.i("remove----commonHeaders:" + headers.toJSONString());
            // The new user agent is the old one, then "-hybird-MKAPP-", the app version,
            // "-phone-Parents-", the header JSON, "jwt_TokenIdentify" and the token, all joined in
            // that order.
            mAgentWeb.getAgentWebSettings().getWebSettings().setUserAgentString(mAgentWeb
                    .getAgentWebSettings().getWebSettings().getUserAgentString()
                    + "-hybird-" + "MKAPP-" + AppUtil.getVersionName(this) + "-phone-" + "Parents" + "-" + headers.toJSONString() + "jwt_Token" + "Identify" + Jwt_Token);
            // These restore steps must run after the user agent string is built; running them
            // earlier would put the token back into the JSON and leave out timeZone and sign.
            headers.put("Jwt-Token", Jwt_Token);
            headers.remove("timeZone");
            headers.remove("sign");
        } catch (Exception e) {
            AppLogUtil.i("BaseH5Activity-----mAgentWeb设置headers" + e.getMessage());
        }
        // The client gets the AgentWeb reference only after it exists; the URL chosen in initView
        // is loaded last, once bridges and the user agent are in place.
        userAgentWebViewClient.setAgentWeb(mAgentWeb);
        mAgentWeb.getUrlLoader().loadUrl(url);
    }

    /**
     * Returns the uid between two values from AppStrUtil.getRandomNum(10000, 99999) when a
     * non-empty uid exists; otherwise it returns the placeholder "youke" that initView and
     * onNewIntent look for.
     */
    private String getJmUserId() {
        return UserInfoUtil.getUserInfo(mContext).getUid() != null && !UserInfoUtil.getUserInfo(mContext).getUid().equals("") ?
                AppStrUtil.getRandomNum(10000, 99999) + UserInfoUtil.getUserInfo(mContext).getUid()
                        + AppStrUtil.getRandomNum(10000, 99999) : "youke";
    }

    /**
     * Stores the id from getJmUserId in userId and passes it to the page's getUserId function.
     */
    private void quickCallJsUid() {
        userId = getJmUserId();
        mAgentWeb.getJsAccessEntrace().quickCallJs("getUserId('" + userId + "')");
        AppLogUtil.d(userId);
    }


    @Override
    public void bindEvent() {
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Playback is paused first on every back tap, whether the page steps back or the
                // activity closes.
                mAgentWeb.getJsAccessEntrace().quickCallJs("pauseAudio('" + audio + "')");
                // On a list opened with share data, back goes to the page's own goBack(). The
                // share flags are cleared, and the button is hidden after 1500 ms on a new
                // main-thread Handler.
                if (isShowRight && !isDetail) {
                    mAgentWeb.getJsAccessEntrace().quickCallJs("goBack()");
                    isShowRight = false;
                    isshowShare = false;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ivRight.setVisibility(View.GONE);
                        }
                    }, 1500);
                } else {
                    // Otherwise the activity ends with result code 20008 and an empty intent.
                    setResult(20008, new Intent());
                    finishActivity();
                }
            }
        });

        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ConClickUtil.isFastClick filters quick repeat taps before anything else happens.
                if (ConClickUtil.isFastClick()) {// 防快速点击
                    return;
                }
                mAgentWeb.getJsAccessEntrace().quickCallJs("pauseAudio('" + audio + "')");

                // A missing user or an empty uid counts as logged out and shows the login-or-share
                // dialog; a logged-in user shares straight away.
                if (UserInfoUtil.getUserInfo(mContext) == null || TextUtils.isEmpty(UserInfoUtil.getUserInfo(mContext).getUid())) {
                    goToLoginDialog = new GoToLoginDialog.Builder(mContext)
                            .show(mContext, "登录分享有机会领取现金红包和10节课时哦～",
                                    "直接分享", "登录分享", new IDialogTwoView() {
                                        @Override
                                        public void cancel() {
                                            // Sharing without login still goes through
                                            // shareThisContent; the tracking event name depends on
                                            // H5type, and a tracking failure is only printed.
                                            shareThisContent();
                                            try {
                                                if ("1".equals(H5type)) {
                                                    SensorsDataUtil.track("clickmfmd_Share", null);
                                                } else {
                                                    SensorsDataUtil.track("clickmpd_Share", null);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onSure() {
                                            // Opens registration tagged with jumpType
                                            // "MusicH5Activity", the extra onNewIntent requires.
                                            // No domainName is added here, so a later onNewIntent
                                            // takes its no-domain branch.
                                            Intent intent = new Intent(mContext, RegisterUserActivity.class);
                                            intent.putExtra("jumpType", "MusicH5Activity");
                                            launcher(intent);
                                            HashMap map = new HashMap<>();
                                            map.put("channel_type", "无");
                                            SensorsDataUtil.track("$AppClick", "立即登录", MusicH5Activity.this,
                                                    "1".equals(H5type) ? "音乐FM" : "音乐星球", map);
                                            try {
                                                if ("1".equals(H5type)) {
                                                    SensorsDataUtil.track("clickmfmd_loginShare", null);
                                                } else {
                                                    SensorsDataUtil.track("clickmpd_loginShare", null);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    })
                            .create();
                    goToLoginDialog.show();
                } else {
                    if (mPopwindow != null && mPopwindow.isShowing()) {// 防分享连续点击
                        return;
                    }
                    shareThisContent();
                }
            }
        });
    }

    /**
     * Falls back to a popup built from an empty ShareBean with the flag false when the page has
     * not posted share data. Otherwise it maps the posted JSON field by field, as
     * JSInterface2.postMessage does.
     */
    private void shareThisContent() {
        if (!isshowShare || TextUtils.isEmpty(shareData)) {
            ShareBean shareBean = new ShareBean();
            shareBean.setShareTile("");
            shareBean.setShareContent("");
            shareBean.setShareUrl("");
            mPopwindow = new UserSharePopupWindow(MusicH5Activity.this, shareBean, mAgentWeb, false);
            mPopwindow.showPopWindow(ivRight);
            return;
        }
        ShareParamsBean shareParamsBean = JsonTools.getBean(shareData, ShareParamsBean.class);
        // If shareData does not parse, no popup is shown.
        if (shareParamsBean != null) {
            ShareBean shareBean = new ShareBean();
            shareBean.setShareTile(shareParamsBean.getTitle());
            shareBean.setShareContent(shareParamsBean.getContent());
            shareBean.setShareImagePath(shareParamsBean.getImageUrl());
            shareBean.setShareUrl(shareParamsBean.getUrl());
            shareBean.setUserShareUrl(true);
            shareBean.setNewCallBack(true); // h5分享回调状态
            // When the JSON holds both musicFMId and starId, starId wins because it is set second,
            // leaving id as the star id and htmlType "1".
            if (!TextUtils.isEmpty(shareParamsBean.getMusicFMId())) {
                shareBean.setId(shareParamsBean.getMusicFMId());
                shareBean.setHtmlType("2");
            }
            if (!TextUtils.isEmpty(shareParamsBean.getStarId())) {
                shareBean.setId(shareParamsBean.getStarId());
                shareBean.setHtmlType("1");
            }
            if (!TextUtils.isEmpty(shareParamsBean.getShareTitle())) {
                shareBean.setTitle(shareParamsBean.getShareTitle());
            }
            if (!TextUtils.isEmpty(shareParamsBean.getSource())) {
                shareBean.setSource(shareParamsBean.getSource());
            }
            if (!TextUtils.isEmpty(shareParamsBean.getMiniUrl())) {
                shareBean.setMiniUrl(shareParamsBean.getMiniUrl());
            }
            if (!TextUtils.isEmpty(shareParamsBean.getMinShareImg())) {
                shareBean.setMinShareImg(shareParamsBean.getMinShareImg());
            }
            showSharePopupWindow(shareBean, false);
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onPause() {
        // The WebView is paused before the activity's own pause and resumed before super.onResume.
        mAgentWeb.getWebLifeCycle().onPause(); // 暂停应用内所有WebView ， 调用mWebView.resumeTimers();/mAgentWeb.getWebLifeCycle().onResume(); 恢复。
        super.onPause();
    }

    @Override
    public void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();//恢复
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing pending messages and stopping the timer keeps network ticks and share popups
        // from reaching the WebView after it is destroyed at the end.
        mHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        stopTimer();
        // Detail pages send an exit event. Its time comes from System.currentTimeMillis()/1000,
        // formatted with dateFormatYMDHMS. The id key and event name follow H5type; any other
        // H5type sends nothing.
        if (isDetail) {
            try {
                JSONObject jsonObj = new JSONObject();
                jsonObj.put("mpl_exit_time", AppDateUtil.getStringByFormat(System.currentTimeMillis() / 1000,
                        AppDateUtil.dateFormatYMDHMS));
                if ("2".equals(H5type)) {
                    jsonObj.put("mpl_id", id);
                    SensorsDataUtil.track("exit_musicplanets_details", jsonObj);
                } else if ("1".equals(H5type)) {
                    jsonObj.put("mfm_id", id);
                    SensorsDataUtil.track("exit_musicfm_details", jsonObj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The WebView is destroyed last, after everything that might still call into it has been
        // stopped.
        mAgentWeb.destroy();// 销毁
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back follows the same rule as the left icon but does not pause audio. It returns true
        // only when the page handled the back step. After finishActivity it still falls through to
        // super.onKeyDown.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (isShowRight && !isDetail) {
                isshowShare = false;
                isShowRight = false;
                mAgentWeb.getJsAccessEntrace().quickCallJs("goBack()");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ivRight.setVisibility(View.GONE);
                    }
                }, 1500);
                return true;
            } else {
                setResult(20008, new Intent());
                finishActivity();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    class JSInterface1 {
        @JavascriptInterface
        public void postMessage(String json) {
            // Keeps the raw JSON for shareThisContent and shows the share button through
            // ivRight.post, because this runs off the main thread.
            isshowShare = true;
            shareData = json;
            ivRight.post(new Runnable() {
                @Override
                public void run() {
                    ivRight.setVisibility(View.VISIBLE);
                    isShowRight = true;
                }
            });
        }

        @JavascriptInterface
        public void getJwtToken() {
            // Sends the stored JWT into the page's appGetJwt function as a quoted string argument.
            mAgentWeb.getJsAccessEntrace()
                    .quickCallJs("appGetJwt('" +
                            UserInfoUtil.getUserInfo(mContext).getJwt_Token() + "')");
        }

        @JavascriptInterface
        public void postGuidance() {
            showVideoHint();
        }

        @JavascriptInterface
        public void startNetwork() {
            // Sends the current type at once and records it in the field, so the timer afterwards
            // reports only changes. A TimerTask can be scheduled only once, so stopNetwork has to
            // come between two calls.
            String type = TCUtils.getNetWorkType(getApplicationContext());
            MusicH5Activity.this.type = type;
            mAgentWeb.getJsAccessEntrace().quickCallJs("getNetworkType('" + type + "')");
            startTimer();
        }

        @JavascriptInterface
        public void stopNetwork() {
            stopTimer();
        }

        @JavascriptInterface
        public void getVersionStatus() {
            // Always reports the fixed text "5.0.2" to the page's getVersion.
            mAgentWeb.getJsAccessEntrace().quickCallJs("getVersion('" + "5.0.2" + "')");
        }

        @JavascriptInterface
        public void isLogin(String data) {
            AppLogUtil.d("H5域名：" + data);
            // Returns quietly if the JSON does not parse. Otherwise the bean stays stored, and
            // onNewIntent later reads its ids.
            jsMusicParameterBean = JsonTools.getBean(data, JsMusicParameterBean.class);

            if (jsMusicParameterBean == null) {
                return;
            }

            // The prompt text depends on H5type; the left button has an empty label, and the right
            // one leads to login.
            goToLoginDialog = new GoToLoginDialog.Builder(mContext)
                    .show(mContext, H5type.equals("1") ? "可以收听全部音乐FM哦~" : "可以观看音乐星球全部公开课哦~",
                            "", "立即登录", new IDialogTwoView() {
                                @Override
                                public void cancel() {
                                    try {
                                        JSONObject jsonObj = new JSONObject();
                                        if ("1".equals(H5type)) {
                                            jsonObj.put("promopt_type", "音乐FM列表");
                                            SensorsDataUtil.track("clickmmfml_loginPrompt_close", jsonObj);
                                        } else {
                                            jsonObj.put("promopt_type", "音乐星球列表");
                                            SensorsDataUtil.track("clickmpl_loginPrompt_close", jsonObj);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onSure() {
                                    Intent intent = new Intent(mContext, RegisterUserActivity.class);
                                    intent.putExtra("jumpType", "MusicH5Activity");
                                    // appInfoUrl and type go out as domainName and itemType, the
                                    // extras onNewIntent reads to pick a list or detail reload.
                                    intent.putExtra("domainName", jsMusicParameterBean.getAppInfoUrl());
                                    intent.putExtra("itemType", jsMusicParameterBean.getType());
                                    launcher(intent);
                                    HashMap map = new HashMap<>();
                                    map.put("channel_type", "无");
                                    SensorsDataUtil.track("$AppClick", "立即登录", MusicH5Activity.this,
                                            "1".equals(H5type) ? "音乐FM" : "音乐星球", map);
                                    try {
                                        JSONObject jsonObj = new JSONObject();
                                        if ("1".equals(H5type)) {
                                            jsonObj.put("promopt_type", "音乐FM列表");
                                            SensorsDataUtil.track("clickmfml_loginPrompt_login", jsonObj);
                                        } else {
                                            jsonObj.put("promopt_type", "音乐星球列表");
                                            SensorsDataUtil.track("clickmpl_loginPrompt_login", jsonObj);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            })
                    .create();
            goToLoginDialog.show();
        }

        @JavascriptInterface
        public String getOpenTerminalType() {
            // Returns a fixed terminal-type string to the page.
            return "MkXxVipPlAppTerminal";
        }
    }

    /**
     * Bound to the main thread when the activity is created; it receives the ShareBean built on
     * the bridge thread by JSInterface2 and opens the popup with isNewCallBack true.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ShareBean shareBean = (ShareBean) msg.obj;
            if (shareBean != null) {
                showSharePopupWindow(shareBean, true);
            }
        }
    };

    class JSInterface2 {
        @JavascriptInterface
        public void postMessage(String json) {
            // Builds a ShareBean from the JSON with the same field rules as shareThisContent. It
            // is then handed to handler because this method runs on a WebView thread. JSON that
            // does not parse is ignored.
            ShareParamsBean shareParamsBean = JsonTools.getBean(json, ShareParamsBean.class);
            if (shareParamsBean != null) {
                ShareBean shareBean = new ShareBean();
                shareBean.setShareTile(shareParamsBean.getTitle());
                shareBean.setShareContent(shareParamsBean.getContent());
                shareBean.setShareImagePath(shareParamsBean.getImageUrl());
                shareBean.setShareUrl(shareParamsBean.getUrl());
                shareBean.setUserShareUrl(true);
                shareBean.setNewCallBack(true); // h5分享回调状态
                if (!TextUtils.isEmpty(shareParamsBean.getMusicFMId())) {
                    shareBean.setId(shareParamsBean.getMusicFMId());
                    shareBean.setHtmlType("2");
                }
                if (!TextUtils.isEmpty(shareParamsBean.getStarId())) {
                    shareBean.setId(shareParamsBean.getStarId());
                    shareBean.setHtmlType("1");
                }
                if (!TextUtils.isEmpty(shareParamsBean.getShareTitle())) {
                    shareBean.setTitle(shareParamsBean.getShareTitle());
                }
                if (!TextUtils.isEmpty(shareParamsBean.getSource())) {
                    shareBean.setSource(shareParamsBean.getSource());
                }
                if (!TextUtils.isEmpty(shareParamsBean.getMiniUrl())) {
                    shareBean.setMiniUrl(shareParamsBean.getMiniUrl());
                }
                if (!TextUtils.isEmpty(shareParamsBean.getMinShareImg())) {
                    shareBean.setMinShareImg(shareParamsBean.getMinShareImg());
                }
                Message msg = new Message();
                msg.obj = shareBean;
                handler.sendMessage(msg);
                AppLogUtil.i("html5调用原生代码,参数：" + json);
            }
        }
    }

    public void showSharePopupWindow(ShareBean shareBean, boolean isNewCallBack) { // html5分享
        // Tags the bean with this class name and H5type before opening the popup.
        shareBean.setFrom(MusicH5Activity.class.getName());
        shareBean.setObject(H5type);
        mPopwindow = new UserSharePopupWindow(MusicH5Activity.this, shareBean, mAgentWeb, true, isNewCallBack);
        mPopwindow.showPopWindow(ivRight);
        mPopwindow.setOnSharePopupWindowListener(new UserSharePopupWindow.OnSharePopupWindowListener() {
            @Override
            public void shareSucceed() {
                // Share results go back to the page's shareCall function: "1" on success, "0" on
                // error.
                mAgentWeb.getJsAccessEntrace().quickCallJs("shareCall", "1");
            }

            @Override
            public void shareError() {
                mAgentWeb.getJsAccessEntrace().quickCallJs("shareCall", "0");
            }
        });

        mPopwindow.showPopWindow(ivRight);
    }

    private void showVideoHint() {
        // Full-screen dialog that the back key cannot close; a tap anywhere on its cl layout
        // dismisses it. It is registered with dialogManage and is not shown directly here.
        final Dialog dialog = new Dialog(this, R.style.transparencyDialog);
        dialog.setCancelable(false);
        dialogManage.addDialog(dialog, 2);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_share_hint, null);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(p);

        ConstraintLayout cl = (ConstraintLayout) view.findViewById(R.id.cl);
        ImageView wa = (ImageView) view.findViewById(R.id.wa);
        // The guidance image is picked by H5type: yindao_2 for "1", yindao_1 for anything else.
        if (H5type.equals("1")) {
            wa.setImageResource(R.mipmap.yindao_2);
        } else {
            wa.setImageResource(R.mipmap.yindao_1);
        }
        cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 开启计时器
     */
    private void startTimer() {
        // Timer and task are created only when null, so stopTimer must clear both before a new
        // start can create fresh ones.
        if (mTimer == null) {
            mTimer = new Timer();
        }

        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    sendMessage(1);
                }
            };
        }

        // First tick after 300 ms, then every 300 ms, each on the Timer thread.
        if (mTimer != null && mTimerTask != null)
            mTimer.schedule(mTimerTask, 300, 300);
    }

    /**
     * 停止计时器
     */
    private void stopTimer() {
        // Cancels and nulls both objects, so it is safe to call repeatedly, as onDestroy and
        // stopNetwork both do.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    /**
     * Runs on the Timer thread. Sending through mHandler makes mHandler the message target, so its
     * callback handles the tick on the main thread.
     */
    public void sendMessage(int what) {
        if (mHandler != null) {
            Message msg = Message.obtain(handler, what);
            mHandler.sendMessage(msg);
        }
    }

    /**
     * On each what==1 tick it reads the network type and calls getNetworkType only when the value
     * differs from type. Returning false lets normal handling go on.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                String currType = TCUtils.getNetWorkType(getApplicationContext());
                if (!currType.equals(type)) {
                    type = currType;
                    mAgentWeb.getJsAccessEntrace().quickCallJs("getNetworkType('" + type + "')");
                }
            }
            return false;
        }
    });

    /**
     * Receives EventBus events posted with the tag "noNetWork".
     */
    @Subscriber(tag = "noNetWork")
    @Override
    public void activityNoNewWork(String netState) {
        if (netState.equals("no")) {

        }
    }
}
