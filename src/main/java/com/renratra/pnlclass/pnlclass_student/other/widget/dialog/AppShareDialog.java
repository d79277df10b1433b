/*
 * Builds a bottom share sheet whose buttons can copy a link, open it in a browser, reload an
 * embedded web page, or call shareWeixin, shareWeixinCircle and shareQQ. A Builder fills the
 * fields before display. show() first lets Dialog create the view, then switches button visibility
 * by appShareType and binds every click listener. Share clicks make a report call, raise a
 * progress dialog on the host activity and send an analytics event. A Handler maps result message
 * codes to progress cancellation, toasts, a studentPushShare report and a follow-up task popup
 * check.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget.dialog;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.just.agentweb.AgentWeb;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.ShareBean;
import com.renratra.pnlclass.pnlclass_student.bean.TaskPopBean;
import com.renratra.pnlclass.pnlclass_student.model.StudentModel;
import com.renratra.pnlclass.pnlclass_student.model.TaskpopModel;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.webview.UserAgentWebViewClient;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.sensors.SensorsDataUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.CollectDiamondsDialog;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;

import org.json.JSONObject;

public class AppShareDialog extends Dialog {

    private ShareBean shareBean;
    private AgentWeb agentWeb;
    private UserAgentWebViewClient myAgentWebView;
    private View mView;
    /**
     * Selects the layout in show(AppShareDialog): 1, 2 and 3 each hide a different set of views,
     * and any other value, including the default 0, keeps the layout as inflated.
     */
    private int appShareType;
    private String shareTitle;


    private TextView tvShareWeixin;
    private TextView tvShareTitle;
    private TextView tvShareCircle;
    private TextView tvCopyUrl;
    private TextView tvCopyUrlUp;
    private TextView tvCancel;
    private TextView tvRefresh;
    private TextView tvOpenBrowser;
    private Context context;
    private View llShareView;

    private TextView tvShareQQ;
    private View llBottomView;
    /**
     * Host activity for progress dialogs and toasts. Every share click and every Handler case
     * dereferences it, so setAppContext must be called before the dialog is used.
     */
    private AppBaseActivity appBaseActivity;
    private int shareType;
    /**
     * Passed as is to studentPushShare on link copy and in the Handler's success cases.
     */
    private String recordId;//学生记录id


    public enum FromType {
        STUDENT_RECORD, OTHER
    }

    //记录页面的分享
    private FromType fromType = FromType.OTHER;


    /**
     * Private, so the dialog is only built through Builder, whose setters write straight into
     * these fields.
     */
    private AppShareDialog(Context context) {
        super(context, R.style.ios_bottom_dialog);
        this.context = context;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高
        int width = d.getWidth();
        int height = d.getHeight();
        // The content gets the full display width, and the window is also widened to MATCH_PARENT
        // and pinned to the bottom, so the sheet spans the screen edge to edge.
        ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_popupwindow_share, null);
        setContentView(view, p);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;// 靠底部显示
        window.setAttributes(lp);
        // Views are looked up here rather than in the constructor, so they stay null until the
        // first show() has run onCreate.
        tvShareWeixin = view.findViewById(R.id.tvShareWeixin);
        tvShareTitle = view.findViewById(R.id.tvShareTitle);
        tvShareCircle = view.findViewById(R.id.tvShareCircle);
        tvCopyUrl = view.findViewById(R.id.tvCopyUrl);
        tvRefresh = view.findViewById(R.id.tvRefresh);
        tvOpenBrowser = view.findViewById(R.id.tvOpenBrowser);
        tvCancel = view.findViewById(R.id.tvCancel);
        llShareView = view.findViewById(R.id.llShareView);
        tvShareQQ = view.findViewById(R.id.tvShareQQ);
        tvCopyUrlUp = view.findViewById(R.id.tvCopyUrlUp);
        llBottomView = view.findViewById(R.id.llBottomView);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        // super.show() must come first: on the first display it runs onCreate, which binds the
        // views that show(AppShareDialog) then configures.
        super.show();
        show(this);
    }

    /**
     * Runs on every show and rebinds every listener; setOnClickListener replaces the previous one,
     * so repeated shows do not stack handlers. Visibility set here is never undone, so views
     * hidden by an earlier show stay hidden.
     */
    private void show(final AppShareDialog mDialog) {
        if (appShareType == 1) {
            //隐藏复制链接
            mDialog.tvCopyUrl.setVisibility(View.GONE);
            mDialog.llShareView.setVisibility(View.VISIBLE);
        } else if (appShareType == 2) {
            //隐藏复制链接
            mDialog.tvCopyUrl.setVisibility(View.GONE);
            mDialog.llShareView.setVisibility(View.GONE);
        } else if (appShareType == 3) {
            mDialog.tvShareQQ.setVisibility(View.VISIBLE);
            tvCopyUrlUp.setVisibility(View.GONE);
            llBottomView.setVisibility(View.GONE);
        }
        // A null title keeps the layout's own title text.
        if (shareTitle != null)
            this.tvShareTitle.setText(shareTitle);
        tvShareWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each share button follows the same order: appMailShareBp, a cancelable progress
                // dialog, the matching share method, then the analytics event. The JSON building
                // is wrapped so a failure there only prints a stack trace and never stops the
                // click.
                StudentModel.getInstance().appMailShareBp("", 1);
                appBaseActivity.showProgressDialogCancel("分享中");
                shareWeixin(mDialog);

                //课后单分享点击
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("shareContent", "课后单");
                    properties.put("shareType", "微信聊天");

                    SensorsDataUtil.track("shareCourse", properties);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        tvShareCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StudentModel.getInstance().appMailShareBp("", 1);
                appBaseActivity.showProgressDialogCancel("分享中");
                shareWeixinCircle(mDialog);
                //课后单分享点击
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("shareContent", "课后单");
                    properties.put("shareType", "朋友圈");

                    SensorsDataUtil.track("shareCourse", properties);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        tvCopyUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Copying needs a non-null bean and URL; otherwise the sheet stays open and
                // nothing is reported, yet the analytics event below is still sent.
                if (mDialog.shareBean != null && mDialog.shareBean.getShareUrl() != null) {
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(mDialog.shareBean.getShareUrl());
                    mDialog.appBaseActivity.showDialogToast("已复制");
                    dismiss();
                    StudentModel.getInstance().studentPushShare(recordId, 3, 2);
                }

                //课后单分享点击
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("shareContent", "课后单");
                    properties.put("shareType", "复制链接");

                    SensorsDataUtil.track("shareCourse", properties);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        tvCopyUrlUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same copy as tvCopyUrl, but with no studentPushShare report and no analytics
                // event.
                if (mDialog.shareBean != null && mDialog.shareBean.getShareUrl() != null) {
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(mDialog.shareBean.getShareUrl());
                    mDialog.appBaseActivity.showDialogToast("已复制");
                    dismiss();

                }

            }
        });
        mDialog.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mDialog.tvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Needs agentWeb from setAgentWeb; the page reloads before the sheet closes.
                mDialog.agentWeb.getUrlLoader().reload();
                dismiss();

            }
        });
        mDialog.tvOpenBrowser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The prefix check accepts both http and https URLs. For example, an https share
                // URL opens in the browser, while an empty string or a URL with another scheme
                // leaves the dialog open and does nothing.
                if (mDialog.shareBean != null && mDialog.shareBean.getShareUrl() != null && mDialog.shareBean.getShareUrl().startsWith("http")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(mDialog.shareBean.getShareUrl()));
                    context.startActivity(intent);
                    dismiss();
                }
            }
        });
        tvShareQQ.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                StudentModel.getInstance().appMailShareBp("", 1);
                appBaseActivity.showProgressDialogCancel("分享中");
                shareQQ(mDialog);
                //课后单分享点击
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("shareContent", "课后单");
                    properties.put("shareType", "QQ");

                    SensorsDataUtil.track("shareCourse", properties);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    // 按分享结果消息码更新界面
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The no-argument Handler delivers on the Looper of the thread that built the dialog.
            // Code 1 only clears the progress dialog and checks for a task popup, leaving the
            // sheet open. Codes 7, 10 and 11 toast success, report with a different second
            // argument and dismiss. Code 8 toasts failure and sends no report. Code 9 clears
            // progress and dismisses, with no popup check. Other codes are ignored.
            switch (msg.what) {
                case 1:
                    appBaseActivity.cancelProgressDialog();
                    showTaskDialog();
                    break;
                case 7:
                    appBaseActivity.cancelProgressDialog();
                    appBaseActivity.showDialogToast("分享成功");
                    StudentModel.getInstance().studentPushShare(recordId, 2, 2);
                    dismiss();
                    showTaskDialog();
                    break;
                case 8:
                    appBaseActivity.cancelProgressDialog();
                    appBaseActivity.showDialogToast("分享失败");
                    dismiss();
                    showTaskDialog();
                    break;
                case 10:
                    appBaseActivity.cancelProgressDialog();
                    appBaseActivity.showDialogToast("分享成功");
                    StudentModel.getInstance().studentPushShare(recordId, 1, 2);
                    showTaskDialog();
                    dismiss();
                    break;
                case 11:
                    appBaseActivity.cancelProgressDialog();
                    appBaseActivity.showDialogToast("分享成功");
                    StudentModel.getInstance().studentPushShare(recordId, 4, 2);
                    showTaskDialog();
                    dismiss();
                    break;
                case 9:
                    appBaseActivity.cancelProgressDialog();
                    dismiss();
                    break;

            }
        }
    };


    public void shareWeixin(final AppShareDialog mDialog) {
    }

    public void shareWeixinCircle(final AppShareDialog mDialog) {
    }

    public void shareQQ(final AppShareDialog mDialog) {
    }

    /**
     * Requests the task popup with the fixed arguments "11" and "". The CollectDiamondsDialog is
     * built on the saved context rather than on this sheet, so it can appear after the sheet has
     * been dismissed.
     */
    private void showTaskDialog() {

        AppLogUtil.e("===showTaskDialog==");
        TaskpopModel.getInstance().getTaskPop("11", "", new DataResponseCallback<TaskPopBean>() {
            @Override
            public void onResponseSuccess(TaskPopBean result) {
                if (result != null) {
                    // TextUtils.equals is null-safe, so a missing isPopup value, like any value
                    // other than "1", shows no popup.
                    if (TextUtils.equals(result.getIsPopup(), "1")) {
                        final CollectDiamondsDialog collectDiamondsDialog = new CollectDiamondsDialog(context);
                        collectDiamondsDialog.setTaskName(result);
                        collectDiamondsDialog.show();
                    }

                }

            }

            @Override
            public void onResponseFail(String msg) {
                // A failed request is only logged; no toast is shown and nothing retries.
                AppLogUtil.e("==执行了=222" + msg);
            }
        });
    }

    /**
     * Creates the dialog at once and writes each setting into its fields. create() returns that
     * same instance, so calling it twice yields one dialog. setAppContext is needed for any share
     * click, and setAgentWeb for the refresh button.
     */
    public static class Builder {
        private AppShareDialog mDialog;

        public Builder(Context context) {
            mDialog = new AppShareDialog(context);
        }

        public Builder setCancelable(boolean cancelable) {
            mDialog.setCancelable(cancelable);
            return this;
        }

        public Builder setAppShareBean(ShareBean shareBean) {
            mDialog.shareBean = shareBean;
            return this;
        }

        public Builder setAgentWeb(AgentWeb agentWeb) {
            mDialog.agentWeb = agentWeb;
            return this;
        }

        public Builder setAgentWebClient(UserAgentWebViewClient myAgentWebView) {
            mDialog.myAgentWebView = myAgentWebView;
            return this;
        }


        /**
         * Only 1, 2 and 3 change the layout; see the appShareType field.
         */
        public Builder setAppShareType(int appShareType) {
            mDialog.appShareType = appShareType;
            return this;
        }


        public Builder setShareTitle(String shareTitle) {
            mDialog.shareTitle = shareTitle;
            return this;
        }

        public Builder setAppContext(AppBaseActivity appBaseActivity) {
            mDialog.appBaseActivity = appBaseActivity;
            return this;
        }

        public Builder setOnCancelListener(OnCancelListener listener) {
            mDialog.setOnCancelListener(listener);
            return this;
        }


        public Builder setOnDismissListener(OnDismissListener listener) {
            mDialog.setOnDismissListener(listener);
            return this;
        }

        public Builder setShareRecordId(String recordId) {
            mDialog.recordId = recordId;
            return this;
        }


        public Builder setFromType(FromType type) {
            mDialog.fromType = type;
            return this;
        }

        public AppShareDialog create() {
            return mDialog;
        }


    }

}
