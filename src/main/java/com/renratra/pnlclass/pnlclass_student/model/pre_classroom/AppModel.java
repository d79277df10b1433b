/*
 * Drives a student's entry into a classroom as a chain of asynchronous callbacks, and adds two
 * separate helpers for calling a help line and showing a no-network dialog. The chain runs
 * studentEnterRoom (click, network and camera/microphone permission checks), then loginAllSDK
 * (login-status check), loginAllSDKCheck (SDK login through ImManagement), lineProcessing and
 * getRoomDetail (class data fetch). It ends in one of the two launchRoomActivity methods. Each
 * step calls the next from inside a callback, so no step returns a result. One shared instance
 * holds the SDK login flags, an optional caller object used for reloading, and the last no-network
 * dialog.
 */
package com.renratra.pnlclass.pnlclass_student.model.pre_classroom;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.example.miaokecloudbasicandroid.im.ImManagement;
import com.example.miaokecloudbasicandroid.im.TencentIMModel;
import com.example.miaokecloudbasicandroid.imInterfac.ImLoginCallBack;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.ClassStudentInBean;
import com.renratra.pnlclass.pnlclass_student.bean.CouresDetailBean;
import com.renratra.pnlclass.pnlclass_student.bean.IsLoginBean;
import com.renratra.pnlclass.pnlclass_student.bean.UserBean;
import com.renratra.pnlclass.pnlclass_student.bean.response.ResponseBean;
import com.renratra.pnlclass.pnlclass_student.model.StudentModel;
import com.renratra.pnlclass.pnlclass_student.model.UserModel;
import com.renratra.pnlclass.pnlclass_student.other.common.ConClickUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFileImpl;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.ResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.utils.JsonUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.ToastUtils;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.PermissionTipDialog;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.WindowDialog;
import com.renratra.pnlclass.pnlclass_student.view.BaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.NetBrokenHelpActivity;
import com.renratra.pnlclass.pnlclass_student.view.fragment.CurriculumFragment;
import com.renratra.pnlclass.pnlclass_student.view.home.class_room.ClassRoomActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_room.ManyPeopleClassRoomActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogThreeView;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;
import com.renratra.pnlclass.pnlclass_student.view.start_register_login.LoginFragmentActivity;

import java.util.List;

import org.simple.eventbus.EventBus;

public class AppModel {

    /**
     * Either getInstance overload creates this lazily, with no locking. Every caller shares this
     * one instance, so the fields below carry over from one classroom entry to the next.
     */
    private static AppModel appModel;
    /**
     * Login flags for the agora and liteav SDKs. loginAllSDKCheck sets them true on success, and
     * they are set false only on a login error. lineProcessing reads them to decide whether entry
     * may continue.
     */
    private boolean bAgroa;
    private boolean bLiteav;
    /**
     * Set by getInstance(Object) and cleared by getInstance(). getRoomDetail uses it only when it
     * is a CurriculumFragment, to reload that fragment from a dialog button.
     */
    private  Object object;


    /**
     * Holds the last dialog built by showNoNetWorkDialog, so that a later call with a network
     * value other than "no" can dismiss it. It stays null until the first such dialog is built.
     */
    private  WindowDialog windowDialog;

    /**
     * Replaces object on every call. A dialog callback that reads object later therefore sees
     * whatever the most recent getInstance call stored.
     */
    public static AppModel getInstance( Object object) {
        if (null == appModel) {
            appModel = new AppModel();
        }
        appModel.object = object;
        return appModel;
    }

    /**
     * Resets object to null, so a CurriculumFragment stored by an earlier call is no longer
     * reloaded from getRoomDetail's dialog.
     */
    public static AppModel getInstance( ) {
        if (null == appModel) {
            appModel = new AppModel();
        }
        appModel.object = null;
        return appModel;
    }

    /**
     * After the guards below, this reaches loginAllSDK in one of two ways: directly once both
     * permissions are granted, or through the deny dialog's later button. Several branches dismiss
     * the activity's progress dialog, which this method never opens itself.
     */
    public void studentEnterRoom(String classId, int classType, BaseActivity mContext) {
        AppLogUtil.d("进教室逻辑-----开始");
        // Returns with no feedback when ConClickUtil.isFastClick() reports true, so a repeated tap
        // does not start a second entry chain.
        if (ConClickUtil.isFastClick()) {
            return;
        }
        if (AppUtil.isNetworkAvailable(mContext)) {
            // When both saved flags are true, the system permission request runs at once. If
            // either flag is false, PermissionTipDialog is shown first, and only its handle
            // callback issues the same request.
            if (AppConfigFileImpl.getBooleanParams(mContext, "key_is_first_click_permission_mic")
                    && AppConfigFileImpl.getBooleanParams(mContext, "key_is_first_click_permission_camera")) {
                XXPermissions.with(mContext)
                        .permission(Manifest.permission.CAMERA)
                        .permission(Manifest.permission.RECORD_AUDIO)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean allGranted) {
                                // Only a full grant continues; when allGranted is false, this
                                // callback does nothing further.
                                if (allGranted) {
                                    loginAllSDK(classId, classType, mContext);
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                // A denial still lets the user continue. The cancel button
                                // (R.string.later1) proceeds to loginAllSDK without the
                                // permissions, while the other button opens the app's settings
                                // page instead.
                                mContext.showDialog(mContext.getResources().getString(R.string.enable_camera_and_microphone_permissions_before_joining_classroom),
                                        "",
                                        mContext.getString(R.string.later1),
                                        mContext.getString(R.string.go_to_settings),
                                        new IDialogTwoView() {
                                            @Override
                                            public void cancel() {
                                                loginAllSDK(classId, classType, mContext);
                                            }

                                            @Override
                                            public void onSure() {
                                                // The progress dialog is dismissed here because the
                                                // chain stops on this path; after changing
                                                // permissions, entry needs a new studentEnterRoom
                                                // call.
                                                mContext.cancelProgressDialog();
                                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                intent.setData(Uri.parse("package:" + mContext.getPackageName()));
                                                mContext.startActivity(intent);
                                            }
                                        });
                            }
                        });
            }
            // 弹dialog
            else {
                // The tip dialog's handle callback runs the same camera and microphone request,
                // with the same grant and deny handling as the branch above.
                PermissionTipDialog dialog = new PermissionTipDialog(mContext,
                        PermissionTipDialog.PermissionType.MANDC, new PermissionTipDialog.PermissionCallback() {
                    @Override
                    public void handle() {
                        // 申请相机和录音权限
                        XXPermissions.with(mContext)
                                .permission(Manifest.permission.CAMERA)
                                .permission(Manifest.permission.RECORD_AUDIO)
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean allGranted) {
                                        if (allGranted) {
                                            loginAllSDK(classId, classType, mContext);
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                        mContext.showDialog(mContext.getResources().getString(R.string.enable_camera_and_microphone_permissions_before_joining_classroom),
                                                "",
                                                mContext.getString(R.string.later1),
                                                mContext.getString(R.string.go_to_settings),
                                                new IDialogTwoView() {
                                                    @Override
                                                    public void cancel() {
                                                        loginAllSDK(classId, classType, mContext);
                                                    }

                                                    @Override
                                                    public void onSure() {
                                                        mContext.cancelProgressDialog();
                                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                        intent.setData(Uri.parse("package:" + mContext.getPackageName()));
                                                        mContext.startActivity(intent);
                                                    }
                                                });
                                    }
                                });
                    }
                });
                dialog.setContent(mContext.getString(R.string.camera_microphone_content));
                dialog.show();
            }
        } else {
            // Without a network nothing is requested: a toast is shown and any progress dialog is
            // dismissed.
            mContext.showToast("当前无网络");
            mContext.cancelProgressDialog();
        }

    }

    /**
     * Logs in through ImManagement with the stored user's liteav account id and user signature,
     * then routes each outcome. The user info must be non-null, and every sdkType passed back must
     * be non-null, because equals is called on it.
     */
    public void loginAllSDKCheck(final String classId, int classType, BaseActivity appBaseActivity) {
        AppLogUtil.d("进教室逻辑-----登录腾讯");
        final UserBean userBean = UserInfoUtil.getUserInfo(appBaseActivity);
        ImManagement.getInstance().loginAllSDKCheck(new ImLoginCallBack() {
            @Override
            public void onLoginSuccess(String sdkType) {
                // Only a liteav or all success moves on to lineProcessing. An agora success sets
                // its flag and reports, but does not continue the chain by itself.
                if (sdkType.equals("liteav")) {
                    bLiteav = true;
                    // Each success is reported through connectSDKError with code 300, and each
                    // failure with code 301.
                    UserModel.getInstance().connectSDKError("登录腾讯成功", 300, "0", null);
                    AppLogUtil.d("登录腾讯成功");
                    lineProcessing(appBaseActivity, classId, classType);
                } else if (sdkType.equals("agora")) {
                    bAgroa = true;
                    UserModel.getInstance().connectSDKError("登录声网成功", 300, "0", null);
                    AppLogUtil.d("登录声网成功");
                } else if (sdkType.equals("all")) {
                    // This liteav check only affects logging; the all result proceeds to
                    // lineProcessing either way.
                    if (TencentIMModel.getInstance().isLiteavLogin) {
                        AppLogUtil.d("都登录成功了");
                    }
                    lineProcessing(appBaseActivity, classId, classType);
                }
            }

            @Override
            public void onLoginError(String sdkType) {
                // Any login error dismisses the progress dialog and ends the chain. Any type other
                // than liteav is treated as an agora failure.
                appBaseActivity.cancelProgressDialog();
                if (sdkType.equals("liteav")) {
                    AppLogUtil.d("登录腾讯失败");
                    bLiteav = false;
                    UserModel.getInstance().connectSDKError("登录腾讯失败", 301, "0", null);
                } else {
                    AppLogUtil.d("登录声网失败");
                    bAgroa = false;
                    UserModel.getInstance().connectSDKError("登录声网失败", 301, "0", null);
                }
                ToastUtils.makeText(appBaseActivity, "登录IM失败", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onTimeOut() {
                // On timeout, entry continues only if liteav already reports logged in; otherwise
                // the chain stops with no dialog or toast.
                if (TencentIMModel.getInstance().isLiteavLogin) {
                    lineProcessing(appBaseActivity, classId, classType);
                }
            }

            @Override
            public void onChangeAnotherLogin() {
                // Posts an empty string under the jusTalk_log_out tag on the default EventBus.
                // Whichever subscriber listens for that tag handles the logout.
                EventBus.getDefault().post("", "jusTalk_log_out");
            }
        }, userBean.getLiteavStudentImAccountId(), userBean.getUserSig(), 1);
    }

    /**
     * Continues to the room if at least one SDK flag is set or TencentIMModel reports liteav as
     * logged in; otherwise it shows a retry dialog.
     */
    private void lineProcessing(BaseActivity appBaseActivity, String classId, int classType) {
        AppLogUtil.d("线路处理完成");
        // If neither flag is set and liteav is not logged in, a retry dialog is shown instead.
        if (!bAgroa && !bLiteav && !TencentIMModel.getInstance().isLiteavLogin) {
            if (!TencentIMModel.getInstance().isLiteavLogin) {
                appBaseActivity.cancelProgressDialog();
                // Both buttons of this dialog do nothing, so it only informs the user. Entering
                // again needs a new studentEnterRoom call.
                appBaseActivity.showDialog("教室连接异常,请重新点击进入教室",
                        "",
                        appBaseActivity.getString(R.string.cancel),
                        appBaseActivity.getString(R.string.done), new IDialogTwoView() {
                            @Override
                            public void cancel() {
                            }

                            @Override
                            public void onSure() {
                            }
                        });
            }
            AppLogUtil.d("线路处理完成11");

        } else {
            // The flags live on the shared instance, so a true value left by an earlier entry also
            // lets this branch run. Device info is sent first on every path that continues.
            UserModel.getInstance().sendDeviceInfo(false);
            if (classType == 0) {
                // For classType 0, the line request runs first, and getRoomDetail is called
                // whether that request succeeds or fails.
                StudentModel.getInstance().studentCourseLine(classId, new ResponseCallback() {
                    @Override
                    public void onResponseSuccess(ResponseBean responseBean) {
                        getRoomDetail(appBaseActivity, classId, classType);
                    }

                    @Override
                    public void onResponseFail(String msg) {
                        getRoomDetail(appBaseActivity, classId, classType);
                    }
                });
            } else {
                getRoomDetail(appBaseActivity, classId, classType);
                AppLogUtil.d("线路处理完成22");

            }
        }
    }

    /**
     * Asks UserModel.checkUserIsLogin for the account's login status before any SDK login. A
     * failed check is not fatal: it goes straight on to loginAllSDKCheck.
     */
    public void loginAllSDK(String classId, int classType, BaseActivity appBaseActivity) {
        //查询是否在其他端登录
        UserModel.getInstance().checkUserIsLogin(new DataResponseCallback<IsLoginBean>(classId) {
            @Override
            public void onResponseFail(String msg) {
                loginAllSDKCheck(classId, classType, appBaseActivity);
            }

            @Override
            public void onResponseSuccess(IsLoginBean data) {
                // A null result ends the chain here: no dialog, no SDK login and no progress
                // dialog dismissal.
                if (data != null) {
                    // Status 3 asks for confirmation first: cancel dismisses the progress dialog
                    // and stops, while done continues the SDK login. Every other status continues
                    // without asking.
                    if (data.getStatus() == 3) {
                        appBaseActivity.showDialog(appBaseActivity.getString(R.string.you_are_already_signed_in_another_device),
                                "",
                                appBaseActivity.getString(R.string.cancel),
                                appBaseActivity.getString(R.string.done), new IDialogTwoView() {
                                    @Override
                                    public void cancel() {
                                        appBaseActivity.cancelProgressDialog();
                                    }

                                    @Override
                                    public void onSure() {
                                        loginAllSDKCheck(classId, classType, appBaseActivity);
                                    }
                                });
                    } else {
                        loginAllSDKCheck(classId, classType, appBaseActivity);
                    }
                }
            }
        });
    }

    /**
     * Only classType 1 and classType 2 make a request. Type 1 loads class details and opens
     * ClassRoomActivity; type 2 loads student-in data and opens ManyPeopleClassRoomActivity. Any
     * other value returns without doing anything.
     */
    public void getRoomDetail(BaseActivity appBaseActivity, String classId, int classType) {
        AppLogUtil.d("开始进教室");
        if (classType == 1) {
            StudentModel.getInstance().getClassDetail(classId, new DataResponseCallback<CouresDetailBean>(classId) {
                @Override
                public void onResponseFail(String msg) {
                    // A failed request shows the server message as a toast dialog and ends the
                    // chain.
                    appBaseActivity.showDialogToast(msg);
                    appBaseActivity.cancelProgressDialog();
                }

                @Override
                public void onResponseSuccess(CouresDetailBean data) {
                    // Entry is refused when there is no data or when all four small-open values
                    // are 0. A single nonzero value lets the check pass, for example
                    // agoraSmallOpen 1 with the other three at 0.
                    if (data == null || (data.getYunxinSmallOpen() == 0 &&
                            data.getJustalkSmallOpen() == 0
                            && data.getAgoraSmallOpen() == 0 &&
                            data.getLiteavSmallOpen() == 0)) {
                        appBaseActivity.cancelProgressDialog();
                        appBaseActivity.showDialog("教室连接异常,请重新点击进入教室"
                                , "", appBaseActivity.getString(R.string.cancel),
                                appBaseActivity.getString(R.string.done), new IDialogTwoView() {
                                    @Override
                                    public void cancel() {
                                        appBaseActivity.cancelProgressDialog();
                                    }

                                    @Override
                                    public void onSure() {
                                    }
                                });
                        return;
                    }
                    if (data != null) {
                        // A missing teacher id, either empty or the string "0", also stops entry.
                        // For example, teacherId "0" with agoraSmallOpen 1 passes the check above
                        // and ends here.
                        if (TextUtils.isEmpty(data.getTeacherId()) || "0".equals(data.getTeacherId())) {
                            appBaseActivity.cancelProgressDialog();
                            appBaseActivity.showDialog("非常抱歉课程异常，请刷新重试?"
                                    , "", appBaseActivity.getString(R.string.cancel),
                                    appBaseActivity.getString(R.string.done), new IDialogTwoView() {
                                        @Override
                                        public void cancel() {
                                            appBaseActivity.cancelProgressDialog();
                                            // Reloading happens only from this dialog's cancel
                                            // button, and only if the object stored by the latest
                                            // getInstance call is a CurriculumFragment when the
                                            // button is clicked.
                                            if (object instanceof CurriculumFragment){
                                                ((CurriculumFragment) object).loadData();
                                            }
                                        }

                                        @Override
                                        public void onSure() {
                                            appBaseActivity.cancelProgressDialog();
                                        }
                                    });
                            return;
                        }
                        AppLogUtil.d("开始进教室1");
                        launchRoomActivity(data, appBaseActivity);
                    }
                }
            });

        } else if (classType == 2) {

            StudentModel.getInstance().classStudentIn(classId, new DataResponseCallback<ClassStudentInBean>() {
                @Override
                public void onResponseSuccess(ClassStudentInBean data) {
                    // The result is passed on without a null check; launchRoomActivity2 converts
                    // it to JSON for the room.
                    launchRoomActivity2(data, appBaseActivity);
                }

                @Override
                public void onResponseFail(String msg) {
                    appBaseActivity.showDialogToast(msg);
                    appBaseActivity.cancelProgressDialog();
                }
            });

        }
    }

    /**
     * 课程跳转
     */
    public void launchRoomActivity(CouresDetailBean data, BaseActivity appBaseActivity) {
        // The whole class detail bean goes in as a Serializable under the "teacher" key, which is
        // the key ClassRoomActivity has to read it from.
        Bundle bundle = new Bundle();
        bundle.putSerializable("teacher", data);
        appBaseActivity.cancelProgressDialog();
        // Started for a result with request code 3003. launchRoomActivity2 uses the same code, so
        // a result handler cannot tell the two rooms apart by code alone.
        BaseActivity.launcherResult(3003, appBaseActivity, ClassRoomActivity.class, bundle);

    }

    /**
     * 大班课跳转
     */
    public void launchRoomActivity2(ClassStudentInBean data, BaseActivity appBaseActivity) {
        appBaseActivity.cancelProgressDialog();
        Bundle bundle = new Bundle();
        // Unlike launchRoomActivity, the bean is stored as a JSON string from JsonUtil under
        // "student_info". The receiving activity must read a string and parse it back.
        bundle.putSerializable("student_info", JsonUtil.getJsonString(data));
        BaseActivity.launcherResult(3003, appBaseActivity, ManyPeopleClassRoomActivity.class, bundle);
        AppLogUtil.i("跳转教室");
    }

    /**
     * Calls the help number from the stored user info once three checks pass: the device can make
     * calls, it has a SIM card, and CALL_PHONE is granted. Every feedback path casts context to
     * BaseActivity, so context must be one.
     */
    public void callHelp(Context context) {
        if (AppUtil.isPhoneDevice(context)) {
            if (AppUtil.hasSimCard(context)) {
                XXPermissions.with(context)
                        .permission(Manifest.permission.CALL_PHONE)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean allGranted) {
                                if (allGranted) {
                                    // Builds a tel: URI from the stored help phone. ACTION_CALL
                                    // dials that number directly rather than opening the dialer.
                                    String phone = "tel:" + UserInfoUtil.getUserInfo(context).getHelpPhone();
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(phone));
                                    // ACTION_CALL requires CALL_PHONE, so permission is checked
                                    // again right before starting it. If it is not granted, the
                                    // call is skipped without any message.
                                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                        return;
                                    }
                                    ((BaseActivity) context).startActivity(intent);
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                ((BaseActivity) context).showToast("用户没有拨打电话权限");
                            }
                        });
            } else {
                ((BaseActivity) context).showToast("当前无sim卡!");
            }
        } else {
            ((BaseActivity) context).showToast("当前设备不是通话设备");
        }
    }

    /**
     * Only the exact value "no" shows the dialog; any other value dismisses the stored one.
     * network must be non-null, because equals is called on it.
     */
    public void showNoNetWorkDialog(String network, Context context) {
        AppLogUtil.i("当前网络信息" + network);
        if (network.equals("no")) {
            // The dialog is shown only while this activity is running and is neither
            // LoginFragmentActivity nor ClassRoomActivity. The match is on exact class names, so
            // subclasses of those two activities are not excluded.
            if (AppUtil.isActivityRunning(context, context.getClass().getName()) && !context.getClass().getName().equals(LoginFragmentActivity.class.getName())&& !context.getClass().getName().equals(ClassRoomActivity.class.getName())) {
                // The built dialog is stored in windowDialog so a later call can dismiss it.
                // onSure opens NetBrokenHelpActivity; cancel and close add nothing to the dialog's
                // own handling.
                windowDialog = new WindowDialog.Builder(context).show(R.mipmap.pic_net_error, context.getString(R.string.Network_connection_failed_check_settings), context.getString(R.string.get_help), context.getString(R.string.done), new IDialogThreeView() {
                    @Override
                    public void onSure() {
                        BaseActivity.launcher(context, NetBrokenHelpActivity.class);
                    }

                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void onClose() {

                    }
                }).create();
                windowDialog.setCancelable(true);
                windowDialog.show();
            }
        } else {
            // windowDialog stays null until a dialog has been built once. The reference is kept
            // after dismissal, so a later call with a value other than "no" dismisses that same
            // dialog again.
            if (null != windowDialog)
                windowDialog.dismiss();

        }
    }
}
