/*
 * Hosts a web page in an AgentWeb view inside layout and surrounds it with a native title bar.
 * initView reads the intent extras and decides what the right button shows. initEventData builds
 * the web view, registers the script bridge, writes request headers and the JWT into the user
 * agent, and then loads url. bindEvent routes back and right-button taps. The bridge's postMessage
 * stores the page's share data in shareData, which showShare reads later, so a share prefers what
 * the page sent. Bridge calls arrive off the main thread and post view work through layout. The
 * lifecycle overrides use mAgentWeb, which is set only in initEventData.
 */
package com.renratra.pnlclass.pnlclass_student.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.example.miaokecloudbasicandroid.utils.JsonTools;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.ShareBean;
import com.renratra.pnlclass.pnlclass_student.bean.ShareParamsBean;
import com.renratra.pnlclass.pnlclass_student.bean.UserBean;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.ConClickUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.TCUtils;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.webview.UserAgentWebViewClient;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.OkGoUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.SharePopupWindow;
import com.renratra.pnlclass.pnlclass_student.other.widget.UserSharePopupWindow;
import com.renratra.pnlclass.pnlclass_student.other.widget.titlebar.IButtonClickListener;
import com.renratra.pnlclass.pnlclass_student.other.widget.titlebar.TitleBar;
import com.renratra.pnlclass.pnlclass_student.view.start_register_login.RegisterUserActivity;

import org.simple.eventbus.Subscriber;

/**
 * 通用网页
 * Extras, all strings: url; title (else the page's own title); isNeedNativeTitlrBar ("0" hides
 * the native title bar); isShare "1": the right icon shares shareTitle, shareContent,
 * ShareImagePath and shareType for this page; isShowShare or MusicH5Activity "1": the right icon
 * only offers refresh and open-in-browser; tvRight + rightUrl: a right text that opens rightUrl
 * in another web page. jumpType "BaseH5Activity" comes with a page reopened after sign-in: the
 * page that asked for sign-in closes on EventBus "go_to_baseh5".
 */
public class BaseH5Activity extends AppBaseActivity {
    private TitleBar titleBar;
    private LinearLayout layout;
    private AgentWeb mAgentWeb;
    private UserAgentWebViewClient userAgentWebViewClient;
    /**
     * The url the page first loads; showShare also falls back to it when the web view reports no
     * current url.
     */
    private String url;
    /**
     * The caller's title, which is also the share title; it is null when the caller gave none.
     */
    private String title;
    private String isShare;
    private String shareData; // 网页通过postMessage传来的分享参数
    /**
     * Fixed once in initView; when true, the title bar keeps the caller's title and page titles
     * are ignored.
     */
    private boolean hasTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_h5);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        titleBar = (TitleBar) findViewById(R.id.titleBarView);
        layout = (LinearLayout) findViewById(R.id.layout);
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        isShare = intent.getStringExtra("isShare");
        hasTitle = !TextUtils.isEmpty(title);
        titleBar.setTitleText(hasTitle ? title : "");
        // Only the exact string "0" hides the bar, so a missing extra leaves it visible.
        titleBar.setVisibility("0".equals(intent.getStringExtra("isNeedNativeTitlrBar")) ? View.GONE : View.VISIBLE);
        // tvRight wins over the share icon, and right() tests the same extra, so the icon and the
        // tap action always agree.
        if (!TextUtils.isEmpty(intent.getStringExtra("tvRight"))) {
            titleBar.setRightText(intent.getStringExtra("tvRight"));
        } else if ("1".equals(isShare) || "1".equals(intent.getStringExtra("isShowShare"))
                || "1".equals(intent.getStringExtra("MusicH5Activity"))) {
            titleBar.setRightBackground(R.mipmap.ic_record_share);
        }
    }

    @Override
    public void initEventData() {
        userAgentWebViewClient = new UserAgentWebViewClient();
        // The -1, -1 layout params are MATCH_PARENT, so the web view fills layout.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(layout, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(Color.parseColor("#FF5570"))
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String pageTitle) {
                        super.onReceivedTitle(view, pageTitle);
                        // Titles that start with "http" are skipped, so a url reported in place of
                        // a title never reaches the bar.
                        if (!hasTitle && pageTitle != null && !pageTitle.startsWith("http")) {
                            titleBar.setTitleText(pageTitle);
                        }
                    }
                })
                .setWebViewClient(userAgentWebViewClient)
                .setWebView(new AgentWebView(this))
                .createAgentWeb().ready().get();
        // Page script reaches JSInterface under this exact name, so a rename breaks every bridge
        // call.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("MKAPPWebViewJavascriptBridge", new JSInterface());
        // With LOAD_NO_CACHE, every load goes to the network.
        mAgentWeb.getAgentWebSettings().getWebSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 设置UA信息: the page reads the request headers and the JWT from the user agent
        try {
            // These are OkGo's shared common headers. Jwt-Token is taken out before serializing,
            // so the token appears only after the jwt_TokenIdentify marker, and timeZone and sign
            // are added only for this string.
            HttpHeaders headers = OkGo.getInstance().getCommonHeaders();
            String jwtToken = headers.get("Jwt-Token");
            headers.remove("Jwt-Token");
            headers.put("timeZone", AppDateUtil.getDefaultTimeZoneRawOffset());
            UserBean user = UserInfoUtil.getUserInfo(mContext);
            // An empty sign is used when no user is stored.
            headers.put("sign", user != null ? user.getSign() : "");
            WebSettings settings = mAgentWeb.getAgentWebSettings().getWebSettings();
            // Resulting format: the original user agent, then -hybird-MKAPP-, the version,
            // -phone-Parents-, the header JSON, jwt_TokenIdentify, and the token.
            settings.setUserAgentString(settings.getUserAgentString() + "-hybird-MKAPP-" + AppUtil.getVersionName(this)
                    + "-phone-Parents-" + headers.toJSONString() + "jwt_TokenIdentify" + jwtToken);
            // Puts the shared headers back, so later OkGo requests carry Jwt-Token again and drop
            // timeZone and sign.
            headers.put("Jwt-Token", jwtToken);
            headers.remove("timeZone");
            headers.remove("sign");
        } catch (Exception e) {
            // On an exception, the failure is only logged and the page still loads below.
            AppLogUtil.i("BaseH5Activity-----mAgentWeb设置headers" + e.getMessage());
        }
        userAgentWebViewClient.setAgentWeb(mAgentWeb);
        mAgentWeb.getUrlLoader().loadUrl(url);
    }

    @Override
    public void bindEvent() {
        titleBar.setButtonClickListener(new IButtonClickListener() {
            @Override
            public boolean left(View view) {
                // AgentWeb.back() returns whether the web view stepped back in its history; that
                // result is handed to TitleBar.
                return mAgentWeb.back();
            }

            @Override
            public void right(View view) {
                // Drops taps that ConClickUtil treats as too quick after the previous one.
                if (ConClickUtil.isFastClick()) {
                    return;
                }
                String rightUrl = getIntent().getStringExtra("rightUrl");
                // If tvRight is set but rightUrl is empty, the tap does nothing.
                if (!TextUtils.isEmpty(getIntent().getStringExtra("tvRight"))) {
                    if (!TextUtils.isEmpty(rightUrl)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", rightUrl);
                        bundle.putString("title", getIntent().getStringExtra("tvRight"));
                        // The new instance gets no share extras, so it shows a right icon only
                        // after its page posts share data.
                        launcher(BaseH5Activity.class, bundle);
                    }
                } else {
                    showShare();
                }
            }
        });
    }

    @Override
    public void loadData() {
    }

    /** 分享: the page's own share data first, then the caller's; else refresh / open in browser. */
    private void showShare() {
        // The current url after in-page navigation is preferred, so the share points at what the
        // user is viewing.
        String pageUrl = mAgentWeb.getWebCreator().getWebView().getUrl();
        ShareBean shareBean = new ShareBean();
        shareBean.setTitle(title);
        shareBean.setShareUrl(TextUtils.isEmpty(pageUrl) ? url : pageUrl);
        // shareData is parsed on every tap, and an empty value skips parsing.
        ShareParamsBean params = TextUtils.isEmpty(shareData) ? null : JsonTools.getBean(shareData, ShareParamsBean.class);
        if (params != null) {
            shareBean.setShareTile(params.getTitle());
            shareBean.setShareContent(params.getContent());
            shareBean.setShareImagePath(params.getImageUrl());
            // The page's url replaces the share url only when it is non-empty.
            if (!TextUtils.isEmpty(params.getUrl())) {
                shareBean.setShareUrl(params.getUrl());
            }
        } else if ("1".equals(isShare)) {
            Intent intent = getIntent();
            shareBean.setShareTile(intent.getStringExtra("shareTitle"));
            shareBean.setShareContent(intent.getStringExtra("shareContent"));
            shareBean.setShareImagePath(intent.getStringExtra("ShareImagePath"));
            shareBean.setIsShareType(intent.getStringExtra("shareType"));
        } else {
            // With no share data from either source, this popup receives mAgentWeb instead. The
            // return skips setUserShareUrl.
            new UserSharePopupWindow(this, shareBean, mAgentWeb, false, false).showPopWindow(layout);
            return;
        }
        shareBean.setUserShareUrl(true);
        new SharePopupWindow(this, shareBean, false).showPopWindow(layout);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets the key first, so back walks the page history. When it doesn't handle the
        // key, the activity's default applies.
        if (mAgentWeb != null && mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mAgentWeb is released after super.onDestroy has run.
        mAgentWeb.destroy();
    }

    /** 登录后重新打开网页: this page, opened as a guest, makes way for the signed-in one. */
    @Subscriber(tag = "go_to_baseh5")
    public void goBaseH5(String type) {
        // The type string is not read; any post with this tag closes this instance.
        finishActivity();
    }

    /** Called by the page's script on the bridge thread; view work goes back to the main thread. */
    class JSInterface {
        @JavascriptInterface
        public void postMessage(String json) {
            // Written on the bridge thread and read by showShare on the main thread. Each message
            // replaces the previous one.
            shareData = json;
            layout.post(new Runnable() {
                @Override
                public void run() {
                    // The icon appears even if the caller passed no share flag. With tvRight set,
                    // a tap still opens rightUrl instead of sharing.
                    titleBar.setRightBackground(R.mipmap.ic_record_share);
                }
            });
        }

        @JavascriptInterface
        public void getJwtToken() {
            final UserBean user = UserInfoUtil.getUserInfo(mContext);
            // The token is placed inside single quotes in the script call, and it is empty when no
            // user is stored.
            callJs("appGetJwt('" + (user != null ? user.getJwt_Token() : "") + "')");
        }

        @JavascriptInterface
        public void MKAPPWebViewGetJwtToken(String jwtToken) {
            OkGoUtil.updateJwtToken(jwtToken);
        }

        @JavascriptInterface
        public void loginAction() {
            layout.post(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(mContext, RegisterUserActivity.class);
                    intent.putExtra("jumpType", "BaseH5Activity");
                    // Passes the page's current url so that page can be reopened after sign-in.
                    // That flow is what the go_to_baseh5 subscriber closes this instance for.
                    intent.putExtra("url", mAgentWeb.getWebCreator().getWebView().getUrl());
                    launcher(intent);
                }
            });
        }

        @JavascriptInterface
        public void PageReback() {
            finishActivity();
        }

        @JavascriptInterface
        public void H5PageGoback() {
            layout.post(new Runnable() {
                @Override
                public void run() {
                    // Steps back in the page history; once there is none left, the activity
                    // closes.
                    if (!mAgentWeb.back()) {
                        finishActivity();
                    }
                }
            });
        }

        @JavascriptInterface
        public void JSGetNetworkType() {
            callJs("getNetworkType('" + TCUtils.getNetWorkType(getApplicationContext()) + "')");
        }

        @JavascriptInterface
        public void getVersionStatus() {
            callJs("getVersion('" + AppUtil.getVersionName(mContext) + "')");
        }

        @JavascriptInterface
        public String getOpenTerminalType() {
            // The value goes straight back to the calling script as the return value, with no
            // callJs round trip.
            return "MkXxVipPlAppTerminal";
        }

        /**
         * Every callback into the page is posted to the main thread through layout before
         * quickCallJs runs the script string.
         */
        private void callJs(final String js) {
            layout.post(new Runnable() {
                @Override
                public void run() {
                    mAgentWeb.getJsAccessEntrace().quickCallJs(js);
                }
            });
        }
    }
}
