/*
 * Hosts a web help page in AgentWeb, with a native title bar and an online-chat button that
 * carries an unread badge. initView finds the views and initEventData sets an optional title from
 * the intent. bindEvent builds the web view, passes app details to the page through the user
 * agent, registers a JavaScript bridge and loads the intent's url. bindEvent needs the views from
 * initView, and the back button, lifecycle and key overrides use the mAgentWeb built in bindEvent.
 * loadData fills the badge, and a chat click resolves a chat uuid before it opens the chat screen.
 */
package com.renratra.pnlclass.pnlclass_student.view.about_my;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.just.agentweb.AgentWeb;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.DataUuidBean;
import com.renratra.pnlclass.pnlclass_student.bean.RedPointBean;
import com.renratra.pnlclass.pnlclass_student.bean.UserBean;
import com.renratra.pnlclass.pnlclass_student.model.ChatModel;
import com.renratra.pnlclass.pnlclass_student.model.UserModel;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFile;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.sensors.SensorsDataUtil;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.chat.ListViewChatActivity;

import org.simple.eventbus.EventBus;

public class HelpActivity extends AppBaseActivity {

    private LinearLayout parentLayout;
    private AgentWeb mAgentWeb;
    private ImageView ivLeft;
    private TextView tvTitle;
    /**
     * 聊天按钮
     */
    private RelativeLayout chatLayout;

    /**
     * 小红点信息数字
     */
    private TextView msgSumTv;

    /**
     * 用户用于聊天的id
     */
    private String userUUid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

    }

    @Override
    public void initView() {
        parentLayout = (LinearLayout) findViewById(R.id.parentLayout);
        ivLeft = (ImageView) findViewById(R.id.ivLeft);
        tvTitle = (TextView) findViewById(R.id.tvTitle);

        chatLayout = (RelativeLayout) findViewById(R.id.chatLayout);
        msgSumTv = (TextView) findViewById(R.id.msgSumTv);
    }

    @Override
    public void initEventData() {
        // The intent title is shown at once when present; onReceivedTitle below later replaces it
        // with the page's own title.
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
    }

    @Override
    public void bindEvent() {
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // back() steps the web history back when it can; only when it returns false does
                // the button close the screen.
                if (!mAgentWeb.back()) {
                    finishActivity();
                }
            }
        });
        //聊天按钮
        chatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SensorsDataUtil.track("在线客服", HelpActivity.this, "帮助中心");
                // The badge is hidden as soon as the button is clicked, before any chat uuid is
                // fetched.
                msgSumTv.setVisibility(View.INVISIBLE);
                enterChatRoom();
            }
        });
        String url = getIntent().getStringExtra("url");
        AppLogUtil.i("网页地址:" + url);
        // The web view fills parentLayout (-1 is MATCH_PARENT for both width and height) and uses
        // a pink progress indicator.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(parentLayout,
                        new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(Color.parseColor("#FF5570"))
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                        tvTitle.setText(title);
                    }
                })
                .createAgentWeb()
                .ready()
                .get();
        try{
            // The common headers are edited in place. The token is taken out, timeZone and sign
            // are added, and the set is serialised as JSON into the user agent after the app
            // version. The marker jwt_TokenIdentify and the token itself follow, so the page can
            // read all of them.
            HttpHeaders headers = OkGo.getInstance().getCommonHeaders();
            String JwtToken = headers.get("Jwt-Token");
            //临时移除token,并加入时区和签名,写入UserAgent供h5读取
            headers.remove("Jwt-Token");
            headers.put("timeZone",AppDateUtil.getDefaultTimeZoneRawOffset());
            headers.put("sign",UserInfoUtil.getUserInfo(mContext).getSign());
            AppLogUtil.i("remove----commonHeaders set");
            mAgentWeb.getAgentWebSettings().getWebSettings().setUserAgentString(
                    mAgentWeb.getAgentWebSettings().getWebSettings().getUserAgentString() + "-hybird-"
                            + "MKAPP-"+ AppUtil.getVersionName(this)+"-phone-"+ "Parents-" + headers.toJSONString()+"jwt_TokenIdentify"+JwtToken);
            //移除的数据添加回去
            headers.put("Jwt-Token",JwtToken);
            // Putting the token back and dropping timeZone and sign returns the common headers to
            // what they held before, for later requests.
            headers.remove("timeZone");
            headers.remove("sign");
        }catch (Exception e){
            AppLogUtil.i("BaseH5Activity-----mAgentWeb设置headers"+e.getMessage());
        }
        // Exposes JSInterface1 to page scripts as MKAPPWebViewJavascriptBridge; registering before
        // loadUrl lets the page see it on this first load.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("MKAPPWebViewJavascriptBridge",new JSInterface1());
        mAgentWeb.getUrlLoader().loadUrl(url);
    }

    @Override
    public void loadData() {
        // Requests the unread count for the stored user's uuid; on failure the badge keeps its
        // current state.
        UserModel.getInstance().getTouristRedPoint(UserInfoUtil.getUserInfo(mContext).getUuid(), new DataResponseCallback<RedPointBean>() {
            @Override
            public void onResponseSuccess(RedPointBean redPointBean) {
                if (redPointBean.getRedPoint() == 0) {
                    msgSumTv.setVisibility(View.INVISIBLE);
                } else {
                    msgSumTv.setVisibility(View.VISIBLE);
                    // Counts above 99 are capped in the label, e.g. 150 shows "99+" while 7 shows
                    // "7".
                    if (redPointBean.getRedPoint() > 99) {
                        msgSumTv.setText("99+");
                    } else {
                        msgSumTv.setText(redPointBean.getRedPoint() + "");
                    }
                }
            }
            @Override
            public void onResponseFail(String errorMsg) {

            }
        });
    }

    @Override
    public void onPause() {
        // The web view is paused and resumed together with the activity, so it stops and restarts
        // with the screen.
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
        // A key that the web view consumes, such as back while it has history to return to, stops
        // here; any other key gets the default handling.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 跳转到聊天功能
     */
    public void enterChatRoom() {
        // Device info is sent and false is posted on the homeNewMsg EventBus tag before the uuid
        // check, so both happen on every chat click.
        UserModel.getInstance().sendDeviceInfo(false);//发送设备信息
        EventBus.getDefault().post(false, "homeNewMsg");
        String uuid = UserInfoUtil.getUserInfo(mContext).getUuid();
        this.userUUid = uuid;
        // With no stored uuid (null, empty or only spaces) one is fetched first. Device info goes
        // with the request only when the user_logined flag is false; otherwise null is passed.
        if (uuid == null || uuid.trim().equals("")) {
            boolean isLogined = AppConfigFile.getInstance(this).getBooleanParams("user_logined");
            String deviceInfo = null;
            if (!isLogined) {//没有登录
                deviceInfo = UserModel.getInstance().getDeviceInfo();
            }
            ChatModel.getInstance().getUserUUid(isLogined, deviceInfo, new DataResponseCallback<DataUuidBean>() {
                @Override
                public void onResponseSuccess(DataUuidBean dataUuidBean) {
                    // A null bean, or a null or empty uuid, counts as failure and the chat screen
                    // is not opened.
                    if (dataUuidBean == null || dataUuidBean.getUuid() == null || dataUuidBean.getUuid().equals("")) {
                        //获取聊天信息失败
                        showDialogToast("获取聊天信息失败,请联系客服");
                        return;
                    }
                    // The new uuid is saved into the stored user info before chat is launched, so
                    // the next click takes the direct branch below.
                    userUUid = dataUuidBean.getUuid();
                    UserBean userInfo = UserInfoUtil.getUserInfo(mContext);
                    userInfo.setUuid(userUUid);
                    UserInfoUtil.saveUserInfo(HelpActivity.this, userInfo);
                    launcher(HelpActivity.this, ListViewChatActivity.class);
                }

                @Override
                public void onResponseFail(String errorMsg) {
                    //获取聊天信息失败
                    showDialogToast(errorMsg);
                }
            });
        } else {
            launcher(HelpActivity.this, ListViewChatActivity.class);
        }
    }
    
    class JSInterface1 {

        @JavascriptInterface
        public void postMessage() {
            AppLogUtil.i("html5调用原生代码,参数：");

        }

        @JavascriptInterface
        public String getVersion() {
            return AppUtil.getVersionName(HelpActivity.this);
        }

        @JavascriptInterface
        public String getOpenTerminalType() {
            return "MkXxVipPlAppTerminal";
        }

    }
}
