/*
 * Common activity base that fixes the locale, font scale and theme for every screen and provides
 * toast, alert dialog, progress dialog and navigation helpers. attachBaseContext wraps the context
 * through LanguageUtil, and applyOverrideConfiguration takes the base configuration but keeps the
 * requested uiMode. getResources forces fontScale to 1.0. One progress dialog and the latest
 * ToastUtilsTwo toast are held in fields, so they can be reused and dismissed, and the toast is
 * cleaned up in onDestroy. The navigation and finish helpers delegate to ActivityLauncher, and the
 * back key is routed through the overridable onKeyBack hook.
 */
package com.renratra.pnlclass.pnlclass_student.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.other.common.AppStrUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFileImpl;
import com.renratra.pnlclass.pnlclass_student.other.common.system.ActivityLauncher;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.utils.LanguageUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.ToastUtils;
import com.renratra.pnlclass.pnlclass_student.other.widget.ToastUtilsTwo;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.BaseAlertDialog;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.ToastDialog;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.ToastView;
import com.renratra.pnlclass.pnlclass_student.view.iview.IActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;

public class BaseActivity extends AppCompatActivity implements IActivity {
    /**
     * A single progress dialog shared by all the progress methods. It is created on first show and
     * kept after dismissal.
     */
    private ToastDialog toastDialog;
    /**
     * Holds the latest toast shown by showToast(String), so onDestroy can dismiss it if it is
     * still visible.
     */
    ToastUtilsTwo toastUtilsTwo;

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            // setTo copies every field from the base configuration, overwriting the requested
            // overrides. uiMode is saved first and restored, so the night-mode setting from the
            // override survives.
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageUtil.attachBaseContext(newBase));

    }

    @Override
    public void showDialogToast(String message) {
        // No toast is created once the activity is finishing or destroyed.
        if (!isFinishing() && !isDestroyed()) {
            ToastUtils toastUtils2 = ToastUtils.makeText(this, message, Toast.LENGTH_SHORT, new ToastUtils.ToastDismiss() {

                @Override
                public void dismissToast() {
                }
            });
            toastUtils2.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate, so it is in place before any view is inflated.
        setTheme(R.style.AppBaseTheme);
        super.onCreate(savedInstanceState);
    }

    /**
     * @params [title 标题, message 内容,cancel 取消按钮文字, determine 确定按钮文字,IDialogTwoView]
     * @return void
     * @Description //BaseAlertDialog接口方法回调，Dialog确定取消选择
     */
    public void showDialog(String title, String message, String cancel, String determine, IDialogTwoView iDialogTwoView) {
        BaseAlertDialog shareDialog = new BaseAlertDialog.Builder(this)
                .show(title, message, cancel, determine, iDialogTwoView)
                .create();
        try {
            shareDialog.show();
        } catch (Exception e) {
        }

    }

    public void showDialog(String title, String message, String cancel, String determine, boolean mIsLeft, IDialogTwoView iDialogTwoView) {
        BaseAlertDialog shareDialog = new BaseAlertDialog.Builder(this)
                .isLeft(mIsLeft)
                .show(title, message, cancel, determine, iDialogTwoView)
                .create();
        try {
            shareDialog.show();
        } catch (Exception e) {
        }

    }


    @Override
    public void showToast(int message) {
        ToastView.showToast(message, this);
    }

    /**
     * @return void
     * @Description // 显示通用的Toast
     * @params [message]
     */
    @Override
    public void showToast(String message) {

        // Null and empty messages are ignored, so callers can pass a server message without
        // checking it first.
        if (message != null && !message.equals("")) {
            if (!isFinishing() && !isDestroyed()) {
                toastUtilsTwo = ToastUtilsTwo.makeText(BaseActivity.this, message, Toast.LENGTH_SHORT);
                toastUtilsTwo.show();
            }
        }
    }


    /**
     * @return void
     * @Description //没有网络时展现此dialog
     */

    @Override
    public void showNetError() {
        // Both callbacks are empty, so the user's choice has no effect beyond the dialog itself.
        showDialog(getResources().getString(R.string.reminder), getString(R.string.not_connected_to_network_please_check), getString(R.string.cancel), getString(R.string.done), new IDialogTwoView() {
            @Override
            public void onSure() {

            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * @params [strContent]
     * @return void
     * @Description // //开启加载动画dialog
     */

    public void showProgressDialog(String strContent) {
        if (toastDialog == null) {
            toastDialog = new ToastDialog.Builder(this).setCancelable(false).create();
        }
        // The message is replaced on every call, even when the dialog is already on screen.
        toastDialog.setMessage(strContent, R.mipmap.ic_upload);
        try {
            toastDialog.show();
        } catch (Exception e) {
        }
    }

    @Override
    public void showProgressDialogCancel(String strContent) {
        if (toastDialog == null) {
            toastDialog = new ToastDialog.Builder(this).setCancelable(false).create();
        } else {
            // Unlike showProgressDialog, a call made while the dialog is showing returns early and
            // keeps the current message.
            if (toastDialog.isShowing())
                return;
        }
        toastDialog.setCancelable(false);
        toastDialog.setMessage(strContent, R.mipmap.ic_upload);
        try {
            toastDialog.show();
        } catch (Exception e) {
        }
    }

    @Override
    public void showProgressDialog(int strId) {
        showProgressDialog(AppStrUtil.getStrById(this, strId));
    }

    /**
     * @return void
     * @Description //关闭ProgressDialog
     */
    @Override
    public void cancelProgressDialog() {
        if (toastDialog != null) {
            try {
                // The dialog is only dismissed, not released, so the next progress call reuses it.
                toastDialog.dismiss();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public boolean hasNetwork() {
        return AppUtil.isNetworkAvailable(BaseActivity.this);
    }

    @Override
    public boolean hasNetworkMsg() {
        return AppUtil.isNetworkAvailableMsg(BaseActivity.this, R.string.not_connected_to_network_please_check);
    }

    /**
     * The static forms take any Context, while the instance forms use this activity.
     */
    public static void launcher(Context mContext, Intent intent) {

        ActivityLauncher.launcher(mContext, intent);

    }

    public void launcher(Intent intent) {
        ActivityLauncher.launcher(this, intent);
    }

    public static void launcher(Context mContext, Class<?> cls) {
        ActivityLauncher.activityLauncher(mContext, cls);
    }

    public void launcher(Class<?> cls) {
        ActivityLauncher.activityLauncher(this, cls);
    }

    /***
     * 带参跳转
     *
     * **/
    public static void launcher(Context mContext, Class<? extends Activity> cls, Bundle bundle) {
        ActivityLauncher.launcherExtras(mContext, cls, bundle);
    }

    public void launcher(Class<? extends Activity> cls, Bundle bundle) {
        ActivityLauncher.launcherExtras(this, cls, bundle);
    }

    /**
     * Passes a null bundle, making this the extras-free form of the four-argument launcherResult.
     */
    public static void launcherResult(int requestCode, Context mContext, Class<? extends Activity> cls) {// 返回结果打开的Activity

        ActivityLauncher.launcherResult(requestCode, mContext, cls, null);
    }

    /***
     * 返回结果尝转
     */
    public static void launcherResult(int requestCode, Context mContext,
                                      Class<? extends Activity> cls, Bundle bundle) {// 返回结果打开的Activity
        ActivityLauncher.launcherResult(requestCode, mContext, cls, bundle);
    }

    /**
     * 设置返回值 resultCode
     */
    public static void launcherResult(Context mContext, int resultCode,
                                      Intent data) {
        ActivityLauncher.launcherResult(mContext, resultCode, data);
    }

    /**
     * @return void
     * @Description // 销毁当前的Activity
     */
    public static void finishActivity(Context mContext) {
        ActivityLauncher.finishActivity(mContext);
    }

    public void finishActivity() {
        ActivityLauncher.finishActivity(this);
    }

    public static void finishActivityResult(Context mContext,
                                            int resultCode, Intent data) {
        ActivityLauncher.finishActivityResult(mContext, resultCode, data);
    }




    /**
     * @return android.content.res.Resources
     * @description 防止系统字体影响
     */
    @Override
    public Resources getResources() {
        // The Configuration of these Resources is modified in place on every call, so anything
        // that reads it afterwards sees fontScale 1.0.
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        config.fontScale = 1.0f;
        res.updateConfiguration(null, null);
        return res;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here. A subclass returns true from onKeyBack to handle
        // it itself; otherwise the activity is finished through ActivityLauncher.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!onKeyBack(keyCode, event)) {
                finishActivity();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The default of false means back simply finishes the screen.
     */
    public boolean onKeyBack(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Empty hook that subclasses can override.
     */
    public void resizeTab() {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppConfigFileImpl.getBooleanParams(this, "PrivacyProtocol");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a toast still on screen is dismissed, so it does not outlive the activity.
        if(toastUtilsTwo!=null&&toastUtilsTwo.isShow()){
            toastUtilsTwo.dismiss();
        }
    }
}
