/*
 * Full-screen bottom popup for a page shown in an AgentWeb view, offering the two Weixin shares,
 * copy link, refresh, open in browser and cancel. initView inflates the layout, sets visibility
 * from the constructor flags and the ShareBean enable flags, wires the click handlers, and dims
 * the host activity. The dismiss listener restores full opacity. Each share click takes the web
 * view's current URL unless the bean marks its URL as user-supplied, calls the share method, and
 * sends analytics events. A Handler turns message codes into result toasts, dismissal and the
 * listener callbacks.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.just.agentweb.AgentWeb;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.ShareBean;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.webview.UserAgentWebViewClient;
import com.renratra.pnlclass.pnlclass_student.other.sdk.sensors.SensorsDataUtil;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.MusicH5Activity;

import java.util.HashMap;

import org.json.JSONObject;

public class UserSharePopupWindow extends PopupWindow {

    private View mView;
    private AgentWeb agentWeb;
    private UserAgentWebViewClient myAgentWebView;
    private AppBaseActivity appBaseActivity;
    private ShareBean shareBean;


    private OnSharePopupWindowListener onSharePopupWindowListener;


    public UserAgentWebViewClient getMyAgentWebView() {
        return myAgentWebView;
    }

    public void setMyAgentWebView(UserAgentWebViewClient myAgentWebView) {
        this.myAgentWebView = myAgentWebView;
    }

    public interface OnSharePopupWindowListener {
        void shareSucceed();

        void shareError();
    }

    /**
     * Starts from an empty ShareBean and passes true, so the second layout is hidden.
     */
    public UserSharePopupWindow(AppBaseActivity app, AgentWeb webView, boolean userClassPatternLayout) {
        super(app);
        this.appBaseActivity = app;
        shareBean = new ShareBean();
        initView(app, shareBean, webView, userClassPatternLayout, true);
    }

    /**
     * Passes false, so the second layout stays visible; the given bean must not be null because
     * initView reads its enable flags.
     */
    public UserSharePopupWindow(AppBaseActivity app, ShareBean shareBean, AgentWeb webView, boolean userClassPatternLayout) {
        super(app);
        this.appBaseActivity = app;
        initView(app, shareBean, webView, userClassPatternLayout, false);
    }

    public UserSharePopupWindow(AppBaseActivity app, ShareBean shareBean, AgentWeb webView, boolean userClassPatternLayout, boolean hideSecondLayout) {
        super(app);
        this.appBaseActivity = app;
        initView(app, shareBean, webView, userClassPatternLayout, hideSecondLayout);
    }

    /**
     * Every constructor ends here, so all the click wiring, sizing and dimming happen when the
     * window is built, not when it is shown.
     */
    private void initView(AppBaseActivity app, ShareBean shareBean, AgentWeb webView, boolean userClassPatternLayout, boolean hideSecondLayout) {
        this.shareBean = shareBean;
        //加载弹出窗口的View
        LayoutInflater inflater = (LayoutInflater) app.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mView = inflater.inflate(R.layout.layout_popupwindow_share1, null);
        this.agentWeb = webView;
        //分享微信
        TextView tvShareWeixin = mView.findViewById(R.id.tvShareWeixin);

        //分享微信朋友圈
        TextView tvShareCircle = mView.findViewById(R.id.tvShareCircle);

        //复制链接
        TextView tvCopyUrl = mView.findViewById(R.id.tvCopyUrl);
        //刷新
        TextView tvRefresh = mView.findViewById(R.id.tvRefresh);
        //用浏览器打开
        TextView tvOpenBrowser = mView.findViewById(R.id.tvOpenBrowser);
        //取消
        TextView tvCancel = mView.findViewById(R.id.tvCancel);

        View llShareView = mView.findViewById(R.id.llShareView);

        View secondLayout = mView.findViewById(R.id.secondLayout);


        // The copy-link button is hidden in both branches; only the share row's visibility depends
        // on the flag.
        if (userClassPatternLayout) {
            tvCopyUrl.setVisibility(View.GONE);
            llShareView.setVisibility(View.VISIBLE);
        } else {
            tvCopyUrl.setVisibility(View.GONE);
            llShareView.setVisibility(View.GONE);
        }

        // Hidden when hideSecondLayout is true, which the first constructor always passes.
        if (hideSecondLayout) {
            secondLayout.setVisibility(View.GONE);
        } else {
            secondLayout.setVisibility(View.VISIBLE);
        }
        //是否隐藏微信分享
        if (!shareBean.isWeiXinEnable()) {
            tvShareWeixin.setVisibility(View.GONE);
        }

        if (!shareBean.isWeixinCircleEnable()) {
            tvShareCircle.setVisibility(View.GONE);
        }

        tvShareWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When the URL is not user-supplied, the page currently loaded in the web view
                // overwrites the bean's URL at click time, so the share follows any navigation
                // since the popup was built.
                if (!shareBean.isUserShareUrl()) {
                    shareBean.setShareUrl(agentWeb.getWebCreator().getWebView().getUrl());
                }

                AppLogUtil.i("当前分享地址" + shareBean.getShareUrl());

                //分享微信
                if (shareBean != null) {
                    // Plain substring match: any URL containing "sparring-card" shares with the
                    // subtitle, every other URL with getShareTile(). The URL must be non-null
                    // here.
                    if (shareBean.getShareUrl().contains("sparring-card")) {
                        //陪练卡链接使用副标题作为分享标题
                        shareWeixin(shareBean.getShareSubTitle());
                    } else {
                        shareWeixin(shareBean.getShareTile());
                    }
                }

                // Analytics event carrying the share URL; a missing or empty title is sent as an
                // empty string.
                HashMap<String, String> map = new HashMap<>();
                map.put("url", shareBean.getShareUrl());
                SensorsDataUtil.track("分享好友", appBaseActivity, TextUtils.isEmpty(shareBean.getTitle()) ? "" : shareBean.getTitle(), map);

                // Runs after the generic event and adds an event only for shares whose bean came
                // from MusicH5Activity.
                addShareSensorsData();
            }
        });

        tvShareCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!shareBean.isUserShareUrl()) {
                    shareBean.setShareUrl(agentWeb.getWebCreator().getWebView().getUrl());
                }

                // Same title choice and same URL precondition as the Weixin friend share above.
                if (shareBean.getShareUrl().contains("sparring-card")) {
                    //陪练卡链接使用副标题作为分享标题
                    shareWeixinCircle(shareBean.getShareSubTitle());
                } else {
                    shareWeixinCircle(shareBean.getShareTile());
                }

                HashMap<String, String> map = new HashMap<>();
                map.put("url", shareBean.getShareUrl());
                SensorsDataUtil.track("分享朋友圈", appBaseActivity, TextUtils.isEmpty(shareBean.getTitle()) ? "" : shareBean.getTitle(), map);

                addShareSensorsData();
            }
        });

        tvCopyUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a URL the click does nothing and the popup stays open.
                if (shareBean != null && shareBean.getShareUrl() != null) {
                    ClipboardManager cmb = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(shareBean.getShareUrl());
                    app.showDialogToast("已复制");
                    dismiss();
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reloads the current page in the web view, then closes the popup.
                agentWeb.getUrlLoader().reload();
                dismiss();
            }
        });

        tvOpenBrowser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (shareBean != null && shareBean.getShareUrl() != null) {
                    // Only URLs starting with "http" (which includes "https") are opened; any
                    // other URL leaves the popup open with no message.
                    if (shareBean.getShareUrl().startsWith("http")) {
                        Intent intent = new Intent();
                        // This action string is Intent.ACTION_VIEW, so the system picks the app;
                        // startActivity throws if no app can handle the URI.
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(shareBean.getShareUrl());
                        intent.setData(content_url);
                        app.startActivity(intent);
                        dismiss();
                    }
                }
            }
        });

        //设置弹出窗口的View
        this.setContentView(mView);
        //设置弹出窗口的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗口的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗口可点击
        this.setFocusable(true);
        this.setTouchable(true);
        //设置弹出窗口动画效果
        this.setAnimationStyle(R.style.ios_bottom_dialog_anim);
        //实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        //设置弹出窗口的背景
        this.setBackgroundDrawable(dw);


        // Dims at construction, before showPopWindow; only the dismiss listener below restores
        // alpha to 1.
        backgroundAlpha(app, 0.5f);//0.0-1.0
        setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(app, 1f);
            }
        });
    }


    /**
     * 显示popupWindow
     */
    public void showPopWindow(View parent) {

        // Pinned to the bottom edge, centred horizontally, with zero offsets; parent only supplies
        // the window to attach to.
        this.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    public void setOnSharePopupWindowListener(OnSharePopupWindowListener onSharePopupWindowListener) {
        this.onSharePopupWindowListener = onSharePopupWindowListener;
    }

    /**
     * 设置添加黑色半透明背景
     */
    public void backgroundAlpha(Activity activity, float bgAlpha) {

        // lp.alpha makes the whole activity window translucent. FLAG_DIM_BEHIND is added on every
        // call, including the restore to 1, and is never cleared here.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    //分享微信好友
    public void shareWeixin(String title) {
    }

    //分享微信朋友圈
    public void shareWeixinCircle(String title) {

    }

    /**
     * Bound to the creating thread's Looper. Code 1 only dismisses; 9 shows a not-installed
     * message and dismisses; 8 shows a failure toast and calls shareError; 7 shows a success toast
     * and calls shareSucceed; any other code is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    dismiss();
                    break;

                case 9:
                    appBaseActivity.showDialogToast("系统检测到您\n当前还未安装微信");
                    dismiss();
                    break;
                case 8:
                    appBaseActivity.showDialogToast("分享失败");
                    dismiss();
                    // The listener is optional; with none set, the result toast and dismissal
                    // still happen.
                    if (onSharePopupWindowListener != null) {
                        onSharePopupWindowListener.shareError();
                    }
                    break;
                case 7:
                    appBaseActivity.showDialogToast("分享成功");
                    dismiss();
                    if (onSharePopupWindowListener != null) {
                        onSharePopupWindowListener.shareSucceed();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 添加神策分享的数据上传
     */
    private void addShareSensorsData() {
        //仅统计来自MusicH5Activity的分享
        if (MusicH5Activity.class.getName().equals(shareBean.getFrom())) {
            // The event depends on getObject(): "2" sends planet id, title and button position as
            // share_musicplanets_details; "1" also adds the source and sends
            // share_musicfm_details; any other value sends nothing.
            try {

//                        mpl_id	String		音乐星球ID
//                        mpl_title	String		音乐星球名称
//                        button_position	string		按钮位置 底部；右上角
                JSONObject jsonObject = new JSONObject();

                if ("2".equals(shareBean.getObject())) {
                    jsonObject.put("mpl_id", shareBean.getId());
                    jsonObject.put("mpl_title", shareBean.getTitle());
                    jsonObject.put("button_position", "右上角");
                    SensorsDataUtil.track("share_musicplanets_details", jsonObject);
                } else if ("1".equals(shareBean.getObject())) {
                    jsonObject.put("mfm_id", shareBean.getId());
                    jsonObject.put("mfm_title", shareBean.getTitle());
                    jsonObject.put("mfm_source", shareBean.getSource());
                    jsonObject.put("button_position", "右上角");
                    SensorsDataUtil.track("share_musicfm_details", jsonObject);
                }

            } catch (Exception e) {
                // Covers the checked JSONException from put and any failure in track, so the share
                // click still completes.
                e.printStackTrace();
            }
        }
    }
}
