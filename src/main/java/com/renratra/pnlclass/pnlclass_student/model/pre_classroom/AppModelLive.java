/*
 * Logs the student into Tencent IM before a live class, then either opens the live video screen or
 * shows a retry dialog. loginAllSDKCheck hands the stored IM account id and user sig to
 * ImManagement. Each login outcome sets the two shared flags bAgroa and bLiteav and then calls
 * lineProcessing, which reads them to choose the path. The single instance keeps these flags
 * between calls, so a later attempt can be decided by values left by an earlier one. A forced
 * logout by another login is forwarded as an EventBus event and does not reach lineProcessing.
 */
package com.renratra.pnlclass.pnlclass_student.model.pre_classroom;

import android.content.Intent;

import com.example.miaokecloudbasicandroid.im.ImManagement;
import com.example.miaokecloudbasicandroid.im.TencentIMModel;
import com.example.miaokecloudbasicandroid.imInterfac.ImLoginCallBack;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.UserBean;
import com.renratra.pnlclass.pnlclass_student.bean.response.ChannelResponseBean;
import com.renratra.pnlclass.pnlclass_student.model.UserModel;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.view.BaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.channel.LiveVideoPlayActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

import org.simple.eventbus.EventBus;

public class AppModelLive {
    private static AppModelLive appModel;
    /**
     * Starts true, so lineProcessing enters the classroom before any login result has changed it,
     * while bLiteav starts false. Every login outcome sets both flags together, except a timeout
     * while TencentIMModel already reports a login.
     */
    private boolean bAgroa = true;//默认login
    private boolean bLiteav;
    /**
     * The argument is not used; this overload and the no-argument one both lazily create and
     * return the same shared instance.
     */
    public static AppModelLive getInstance(Object object) {
        if (appModel == null) {
            appModel = new AppModelLive();
        }
        return appModel;
    }

    public static AppModelLive getInstance() {
        if (appModel == null) {
            appModel = new AppModelLive();
        }
        return appModel;
    }
 
    /*登录腾讯IM*/
    public void loginAllSDKCheck(final BaseActivity appBaseActivity, ChannelResponseBean channelResponseBean){
            // User info is read once here for the account id and user sig passed below; the
            // success path reads it again for the nickname and avatar.
            final UserBean userBean = UserInfoUtil.getUserInfo(appBaseActivity);
      //腾讯视频手动登录腾讯sdk
            ImManagement.getInstance().loginAllSDKCheck(new ImLoginCallBack() {
                @Override
                public void onLoginSuccess(String s) {
                    bLiteav = true;
                    bAgroa = true;
                    // Reports the success through UserModel.connectSDKError with the arguments 300
                    // and "0" before the profile is set.
                    UserModel.getInstance().connectSDKError("登录腾讯成功", 300, "0", null);
                    AppLogUtil.d("登录腾讯成功");

                    // Pushes the nickname and avatar URL to the IM profile; the call takes a
                    // callback, and lineProcessing below runs without waiting for it.
                    V2TIMUserFullInfo userFullInfo = new V2TIMUserFullInfo();
                    userFullInfo.setNickname(UserInfoUtil.getUserInfo(appBaseActivity).getNickName());
                    userFullInfo.setFaceUrl(UserInfoUtil.getUserInfo(appBaseActivity).getHeadIcon());
                    V2TIMManager.getInstance().setSelfInfo(userFullInfo, new V2TIMCallback() {
                        @Override
                        public void onSuccess() {
                            AppLogUtil.d("设置个人资料成功");
                        }

                        @Override
                        public void onError(int code, String desc) {

                        }
                    });


                    lineProcessing(appBaseActivity, channelResponseBean);
                }

                @Override
                public void onLoginError(String s) {
                    AppLogUtil.d("登录腾讯失败");
                    // On failure both flags are cleared and lineProcessing shows the retry dialog.
                    bLiteav = false;
                    bAgroa = false;
                    lineProcessing(appBaseActivity, channelResponseBean);
                }

                @Override
                public void onTimeOut() {
                    // On timeout the classroom is entered only if TencentIMModel already reports a
                    // login; otherwise both flags are cleared and the retry dialog is shown.
                    if (TencentIMModel.getInstance().isLiteavLogin){
                        // The flags are left as they were, so on the first call the default bAgroa
                        // of true opens the classroom.
                        lineProcessing(appBaseActivity, channelResponseBean);
                    } else {
                        bLiteav = false;
                        bAgroa = false;
                        lineProcessing(appBaseActivity, channelResponseBean);
                    }
                }

                @Override
                public void onChangeAnotherLogin() {
                    //踢掉用户退出登录
                    //发送广播
                    EventBus.getDefault().post("","jusTalk_log_out");
                }
            },userBean.getLiteavStudentImAccountId(),userBean.getUserSig(),1);
    }

    /*线路处理*/
    private void lineProcessing(BaseActivity appBaseActivity, ChannelResponseBean channelResponseBean){
        AppLogUtil.d("线路处理完成");
        //所有sdk都登陆失败返回重试
        if(bAgroa || bLiteav){
            // Either flag being true is enough to enter: device info is sent with false, the
            // progress dialog is closed, and LiveVideoPlayActivity starts with the channel bean
            // under the key data.
            UserModel.getInstance().sendDeviceInfo(false);
            {
                appBaseActivity.cancelProgressDialog();
                Intent intent = new Intent(appBaseActivity, LiveVideoPlayActivity.class);
                intent.putExtra("data", channelResponseBean);
                appBaseActivity.startActivity(intent);
            }
        }else{
            // With both flags false, the dialog is shown only when TencentIMModel reports no
            // login; when it does report one, this branch only logs.
            if (!TencentIMModel.getInstance().isLiteavLogin) {
                appBaseActivity.cancelProgressDialog();
                // Both buttons have empty handlers, so the dialog only informs the user, and
                // entering again means calling loginAllSDKCheck again.
                appBaseActivity.showDialog("教室连接异常,请重新点击进入教室", "", appBaseActivity.getString(R.string.cancel), appBaseActivity.getString(R.string.done), new IDialogTwoView() {
                    @Override
                    public void cancel() {

                    }
                    @Override
                    public void onSure() {

                    }
                });
            }

            AppLogUtil.d("线路处理完成11");
        }
    }


}
