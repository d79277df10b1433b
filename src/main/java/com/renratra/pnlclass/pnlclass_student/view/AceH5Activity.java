/*
 * Shows a web page in a WebView built in code, loading the address passed in the launching intent.
 * Before loading, it writes the app version, a JSON dump of the shared OkGo request headers and
 * the login token into the user agent for the page to read. A JavaScript object lets the page go
 * back, close the screen, return to login, or report a registration. A reported registration runs
 * a child login and opens the next login step. The back key and the page's back call follow one
 * rule: step back in web history if possible, otherwise finish.
 */
package com.renratra.pnlclass.pnlclass_student.view;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.example.miaokecloudbasicandroid.utils.JsonTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.ChildBeanList;
import com.renratra.pnlclass.pnlclass_student.bean.RegisterBean;
import com.renratra.pnlclass.pnlclass_student.bean.response.ResponseBean;
import com.renratra.pnlclass.pnlclass_student.model.UserModel;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.webview.UserAgentWebViewClient;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.ResponseCallbackTwo;
import com.renratra.pnlclass.pnlclass_student.view.fragment.PWLoginStep2Activity;
import com.renratra.pnlclass.pnlclass_student.view.start_register_login.LoginFragmentActivity;

/**
 * 用于显示H5页面
 */
public class AceH5Activity extends AppBaseActivity {
    /**
     * Container taken from the layout; initEventData adds the WebView to it and onDestroy removes
     * it again.
     */
    private LinearLayout layout;
    /**
     * Created in initEventData, then destroyed and set to null in onDestroy.
     */
    private WebView mWebView;
    private UserAgentWebViewClient userAgentWebViewClient;
    /**
     * Replaced by the intent's url extra in initEventData, which is null when the extra is absent.
     */
    private String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ace_h5);
    }

    @Override
    public void initView() {
        layout = (LinearLayout) findViewById(R.id.layout);
    }

    @Override
    public void bindEvent() {

    }

    /**
     * Does all WebView setup and starts the load. It uses layout, so initView must have run first.
     */
    @Override
    public void initEventData() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");

        userAgentWebViewClient = new UserAgentWebViewClient(this);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Built with the application context rather than the activity, and sized to fill the
        // container.
        mWebView = new WebView(getApplicationContext());
        mWebView.setLayoutParams(params);
        layout.addView(mWebView);
        android.webkit.WebSettings mWebSetting = mWebView.getSettings();
        //设置是否支持缩放
        mWebSetting.setSupportZoom(true);
        //设置启用内置的缩放控件。 置为false，则WebView不可缩放
        mWebSetting.setBuiltInZoomControls(true);

        // Together these lay the page out at its viewport width and zoom it out to fit the screen
        // on first load.
        mWebSetting.setLoadWithOverviewMode(true);
        mWebSetting.setUseWideViewPort(true);

        //设置默认文本编码
        mWebSetting.setDefaultTextEncodingName("utf-8");
        //设置自动加载图片
        mWebSetting.setLoadsImagesAutomatically(true);
        //不使用缓存
        mWebSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //不支持多窗口模式
        mWebSetting.setSupportMultipleWindows(false);
        mWebSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        //启用DOM存储
        mWebSetting.setDomStorageEnabled(true);
        mWebSetting.setDatabaseEnabled(true);
        getApplicationContext().getCacheDir().getAbsolutePath();
        // Mixed content mode exists only from API 21; compatibility mode lets a secure page load
        // some insecure resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Added before loadUrl so the object is present on the first page. Scripts reach it as
        // aceMusicJsInterface, with the methods in JSInterface below.
        mWebView.addJavascriptInterface(new JSInterface(), "aceMusicJsInterface"); // 添加js监听者, 别名
        try {
            // 取出公共header中的jwtToken
            HttpHeaders commonHeaders = OkGo.getInstance().getCommonHeaders();
            AppLogUtil.i("commonHeaders:" + commonHeaders.getNames());
            // The token is held aside so it stays out of the JSON dump and appears once, at the
            // end of the user agent after its own marker.
            String JwtToken = commonHeaders.get("Jwt-Token");
            commonHeaders.remove("Jwt-Token");
            // timeZone and sign are present only for the dump; the lines after setUserAgentString
            // remove them again.
            commonHeaders.put("timeZone", AppDateUtil.getDefaultTimeZoneRawOffset());
            commonHeaders.put("sign", UserInfoUtil.getUserInfo(mContext).getSign());
            AppLogUtil.i("remove----commonHeaders:" + commonHeaders.toJSONString());
            // 将header的json和jwtToken拼接到UA中
            String userAgentString = mWebView.getSettings().getUserAgentString();
            // Result: the default agent, the fixed markers around the version name, the headers
            // JSON, the literal jwt_TokenIdentify, then the token.
            userAgentString = userAgentString + "-hybird-MKAPP-" + AppUtil.getVersionName(this) + "-phone-Teacher-" + commonHeaders.toJSONString() + "jwt_TokenIdentify" + JwtToken;
            mWebSetting.setUserAgentString(userAgentString);
            // Puts the shared headers that every OkGo request uses back as they were: the token
            // returns and the two temporary entries go. An exception earlier in this block skips
            // this restore. If it happens before setUserAgentString, the page loads with the
            // default agent.
            commonHeaders.put("Jwt-Token", JwtToken);
            commonHeaders.remove("timeZone");
            commonHeaders.remove("sign");
        } catch (Exception e) {
            AppLogUtil.i("BaseH5Activity-----mAgentWeb设置headers" + e.getMessage());
        }

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
                // With no view supplied, the request is declined at once through the callback, yet
                // the screen still turns to landscape.
                super.onShowCustomView(view, customViewCallback);
                if (view == null) {
                    customViewCallback.onCustomViewHidden();
                }
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            @Override
            public void onHideCustomView() {
                // Returns to portrait when the page leaves its custom view, undoing the turn made
                // in onShowCustomView.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                super.onHideCustomView();
            }

            @Override
            public void onReceivedIcon(WebView webView, android.graphics.Bitmap bitmap) {
                super.onReceivedIcon(webView, bitmap);
            }

            @Override
            public void onGeolocationPermissionsHidePrompt() {
                super.onGeolocationPermissionsHidePrompt();
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants location to each asking origin without a prompt; the final false means
                // the grant is not remembered.
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }


            @Override
            public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
                // Hands over the current WebView as the new window, so content meant for a new
                // window opens in this same view. Returning true tells WebView a window was
                // supplied.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(view);
                resultMsg.sendToTarget();
                return true;
            }

            // 文件选择不做处理
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                return true;
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            }
        });
        // JavaScript and the page client are set after all other settings and before loadUrl, so
        // the first page already uses them.
        mWebSetting.setJavaScriptEnabled(true);
        mWebView.setWebViewClient(userAgentWebViewClient);
        mWebView.loadUrl(url);
    }

    @Override
    public void onPause() {
        // Pauses the WebView's processing together with the activity; onResume restarts it.
        mWebView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mWebView.onResume();
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here: it steps back in web history if possible, otherwise it
        // finishes. If that throws, the same choice is tried again and the key is then also passed
        // to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finishActivity();
                }
                return true;
            } catch (Exception e) {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finishActivity();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            // The WebView is detached from its parent, blanked, stopped and cut off from both
            // clients before destroy. The field is then cleared so later calls see null. The cast
            // assumes the view still has a parent ViewGroup.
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

    /**
     * Page JavaScript calls these methods, and WebView runs them on a background thread rather
     * than the UI thread.
     */
    class JSInterface {
        @JavascriptInterface
        public void goLogin() {
            // NEW_TASK with CLEAR_TASK drops every activity in the task, so login becomes the only
            // screen left.
            Intent intent = new Intent(AceH5Activity.this, LoginFragmentActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finishActivity();
        }

        @JavascriptInterface
        public void goBack() {
            // History calls are posted to the UI thread because WebView must be used there, while
            // this method runs on a background thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        finishActivity();
                    }
                }
            });
        }

        @JavascriptInterface
        public void closePage() {
            finishActivity();
        }

        //注册
        @JavascriptInterface
        public void registerSuccess(final String data) {
            // Parsing and the login request run on the UI thread. A null string or a failed parse
            // ends the flow without feedback, leaving the page open.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtils.d("注册成功信息：" + (data != null));
                    if (data == null) {
                        return;
                    }
                    RegisterBean registerBean = JsonTools.getBean(data, RegisterBean.class);
                    if (registerBean == null) {
                        return;
                    }
                    LogUtils.d("注册成功信息111：" + registerBean);
                    // Logs in as the child account using only the registration's id, made into a
                    // string, and its token; the first two arguments are null.
                    UserModel.getInstance().userChildLogin(null, null,
                            registerBean.cid + "", registerBean.jwtToken, new ResponseCallbackTwo() {
                                @Override
                                public void onResponseSuccess(ResponseBean bean) {
                                    cancelProgressDialog();
                                    // A successful reply carries a ChildBeanList, passed to the
                                    // next login step under the key data before this page closes.
                                    // A failed reply shows its code and returns to login with the
                                    // task cleared.
                                    if (bean.isSuccess()) {
                                        ChildBeanList childBeanList = bean.getData(ChildBeanList.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("data", childBeanList);
                                        launcher(PWLoginStep2Activity.class, bundle);
                                        finishActivity();
                                    } else {
                                        Toast.makeText(getApplicationContext(), bean.getCode() + ":登录失败，请用注册账号尝试重新登录", Toast.LENGTH_LONG).show();
                                        Intent intent = new Intent(AceH5Activity.this, LoginFragmentActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                        finishActivity();
                                    }
                                }

                                @Override
                                public void onResponseFail(String msg) {
                                    // A request failure shows the same message without a code and
                                    // takes the same route back to login.
                                    Toast.makeText(getApplicationContext(), "登录失败，请用注册账号尝试重新登录", Toast.LENGTH_LONG).show();
                                    Intent intent = new Intent(AceH5Activity.this, LoginFragmentActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    finishActivity();
                                }
                            });

                }
            });
        }
    }


}
