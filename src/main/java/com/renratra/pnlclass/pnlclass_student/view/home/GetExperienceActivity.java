/*
 * Shows the course-booking web page in an AgentWeb view and closes once the student's
 * unpaid-course list comes back non-empty. initEventData picks the page URL, sets up the WebView
 * and the JS bridge, builds the user agent from OkGo's shared headers and loads the page. When the
 * page calls the bridge, the activity waits one second and asks NoPayListPresenter for the list.
 * The presenter answers through showList or onError. initView must run before initEventData, which
 * uses tvTitle and layout, and mAgentWeb must exist before pause, resume or key events reach it.
 */
package com.renratra.pnlclass.pnlclass_student.view.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.just.agentweb.AgentWeb;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.NoPayListBean;
import com.renratra.pnlclass.pnlclass_student.bean.ShareBean;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.AppViewUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.webview.UserAgentWebViewClient;
import com.renratra.pnlclass.pnlclass_student.other.constants.UrlConstants;
import com.renratra.pnlclass.pnlclass_student.other.sdk.sensors.SensorsDataUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.ToastUtils;
import com.renratra.pnlclass.pnlclass_student.other.widget.UserSharePopupWindow;
import com.renratra.pnlclass.pnlclass_student.presenter.NoPayListPresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.INoPayListView;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class GetExperienceActivity extends AppBaseActivity implements INoPayListView {
    private View rightClickView;
    private boolean isBack = false;
    private UserSharePopupWindow mPopwindow;
    private AgentWeb mAgentWeb;
    private UserAgentWebViewClient userAgentWebViewClient;
    private String url = "";
    private View viewClose;
    private TextView tvBack, tvTitle;
    private LinearLayout layout;
    private String mTitle = "";
    /**
     * Created at the end of initEventData and used only from the bridge callback, so a bridge call
     * is expected only after the page has loaded.
     */
    private  NoPayListPresenter noPayListPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_ques);
        AppViewUtil.changeStatusbarColor(this, Color.parseColor("#FF5570"));
    }

    @Override
    public void initView() {
        rightClickView=findViewById(R.id.rightClickView);
        tvBack = (TextView)findViewById(R.id.tvBack);
        layout=(LinearLayout)findViewById(R.id.layout);
        tvTitle = (TextView)findViewById(R.id.tvTitle);
        viewClose=findViewById(R.id.viewClose);
    }

    @Override
    public void initEventData() {
        mTitle = "预约课程";
        String urlStr= UrlConstants.ODER_CLASS;
        // With user info, the URL is the stored booking link with the raw time-zone offset string
        // appended. Without it, the URL falls back to UrlConstants.ODER_CLASS.
        if(UserInfoUtil.getUserInfo(GetExperienceActivity.this)!=null) {
            String timeZone= AppDateUtil.getDefaultTimeZoneRawOffset();
             urlStr=UserInfoUtil.getUserInfo(UIApplication.getInstance()).getNoPayAppointmentLink()+timeZone;
        }
        AppLogUtil.e("预约课程地址:"+urlStr);
        tvTitle.setText(mTitle);

        userAgentWebViewClient = new UserAgentWebViewClient();
        mAgentWeb =  AgentWeb.with(this)
                .setAgentWebParent(layout, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(Color.parseColor("#FF5570"))
                .setWebChromeClient(new WebChromeClient(){
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                        // mTitle is set to a non-empty value before the page loads, so the page's
                        // own title replaces the header only when mTitle is empty.
                        if (mTitle.equals("")) {
                            tvTitle.setText(title);
                        }

                    }
                })
                .setWebViewClient(userAgentWebViewClient)
                .createAgentWeb().ready()
                .get();

        // The page reaches postMessage on JSInterface1 through this name.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("MKAPPAppointWebViewJavascriptBridge", new JSInterface1());
        try {
            // The user agent carries the OkGo common headers as JSON. For that, Jwt-Token is taken
            // out, and timeZone and sign are added. This changes the shared header object in
            // place.
            HttpHeaders httpHeaders=OkGo.getInstance().getCommonHeaders();
            String JwtToken=httpHeaders.get("Jwt-Token");
            httpHeaders.remove("Jwt-Token");
            String timeZone= AppDateUtil.getDefaultTimeZoneRawOffset();
            httpHeaders.put("timeZone",timeZone);
            httpHeaders.put("sign", UserInfoUtil.getUserInfo(mContext).getSign());
            AppLogUtil.i("remove----commonHeaders:"+httpHeaders.toJSONString());
            // The user agent is the old string, the app tag and version, the header JSON without
            // the token, then the marker jwt_TokenIdentify and the raw token. For example, a token
            // abc ends the string with jwt_TokenIdentifyabc.
            mAgentWeb.getAgentWebSettings().getWebSettings().setUserAgentString(mAgentWeb.getAgentWebSettings().getWebSettings().getUserAgentString()+"-hybird-MKAPP-"+AppUtil.getVersionName(this)+"-phone-Parents-"+httpHeaders.toJSONString()+"jwt_TokenIdentify"+JwtToken);
            // These lines undo the changes from before the user agent was built: the token goes
            // back and the two added keys come out. Later OkGo requests then send the same headers
            // as before.
            httpHeaders.put("Jwt-Token", JwtToken);
            httpHeaders.remove("timeZone");
            httpHeaders.remove("sign");
        }catch (Exception e){
            AppLogUtil.i("BaseH5Activity-----mAgentWeb设置headers"+e.getMessage());
        }
        // The client gets the AgentWeb instance before loadUrl, so it is already set when the
        // first page events arrive.
        userAgentWebViewClient.setAgentWeb(mAgentWeb);
        mAgentWeb.getUrlLoader().loadUrl(urlStr);
         noPayListPresenter=new NoPayListPresenter(this);
    }

    @Override
    public void bindEvent() {
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                // Result code 2018 tells the caller that the user left with the back label.
                setResult(2018,intent);
                finishActivity();
            }
        });
        //关闭按钮点击
        viewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // back() returns true if the WebView had history to go back to. The activity
                // closes only when there was no page to return to.
                isBack=mAgentWeb.back();
                if (!isBack){
                    finishActivity();
                }
            }
        });
        //右上角分享按钮
        rightClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> map=new HashMap<>();
                // The tracking event sends the url field. The share link instead comes from
                // whatever page the WebView is showing now.
                map.put("url",url);
                SensorsDataUtil.track("右上角分享",GetExperienceActivity.this,tvTitle.getText().toString(),map);
                ShareBean bean=new ShareBean();
                bean.setShareUrl(mAgentWeb.getWebCreator().create().getWebView().getUrl());
                mPopwindow = new UserSharePopupWindow(GetExperienceActivity.this, bean,mAgentWeb,false);
                mPopwindow.showPopWindow(v);
            }
        });
    }

    @Override
    public void loadData() {

    }
    class JSInterface1 {
        @JavascriptInterface
        public void postMessage() {
            AppLogUtil.i("html5调用原生代码"+",参数：");
            // The progress dialog stays up until showList or onError cancels it.
            showProgressDialog(getString(R.string.loading));
            // The list request runs one second after the page's call, through a Handler on the
            // thread that made the call.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    noPayListPresenter.getMyCourseList();
                }
            },1000);

        }
    }

    @Override
    public void showList(NoPayListBean body) {
        cancelProgressDialog();
        // The appointment_confirm event goes out on every successful response, even when the list
        // is empty.
        EventBus.getDefault().post("", "appointment_confirm");

        // The screen closes only when at least one unpaid item exists. A null body, a null list or
        // an empty list keeps the booking page open.
        if (body != null && body.getNoPayList() != null && body.getNoPayList().size() > 0) {
         finish();
        }

    }
    @Override
    public void onError(String pointMessage) {
        cancelProgressDialog();
        // Shows the presenter's message with duration 0, and the page stays open.
        ToastUtils.makeText(GetExperienceActivity.this, pointMessage, 0).show();

    }
    @Override
    public void onPause() {
        // Passes the activity's pause and resume on to the WebView, before super on pause and
        // before super on resume.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    public void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb handles the key first, for example stepping back through web history on the
        // back key. Only unhandled keys reach the default behaviour.
        if (mAgentWeb.handleKeyEvent(keyCode, event))
            return true;

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
    }
}
