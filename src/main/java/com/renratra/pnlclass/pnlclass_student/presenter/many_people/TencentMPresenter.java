/*
 * Runs the Tencent TRTC audio and video side of a multi-person class for the local student. The
 * constructor takes the process-wide TRTCCloud instance and the class roster. enterRoom starts
 * audio capture, joins the room whose number is the class id, and installs a listener. The
 * listener matches TRTC user ids to roster entries by liteav account id, attaches or clears each
 * entry's video view, reports the teacher's presence, and asks ManyPeoplePresenter or IAgoraMP to
 * refresh that row. onDestroy leaves the room and releases the instance.
 */
package com.renratra.pnlclass.pnlclass_student.presenter.many_people;

import android.content.Context;
import android.os.Bundle;

import com.lzy.okgo.utils.HttpUtils;
import com.renratra.pnlclass.pnlclass_student.bean.ClassStudentInBean;
import com.renratra.pnlclass.pnlclass_student.bean.UserBean;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.constants.AppConfigConstants;
import com.renratra.pnlclass.pnlclass_student.view.iview.IAgoraMP;
import com.renratra.pnlclass.pnlclass_student.view.iview.IBaseView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.util.ArrayList;

/**
 * 多人课堂下腾讯 TRTC 线路的音视频处理类
 */

public class TencentMPresenter {

    /**
     * Told which roster row changed when a student's camera availability flips.
     */
    private IAgoraMP iAgoraMP;
    private Context context;
    /**
     * The signed-in user, whose liteav account id finds this student's own roster entry once the
     * join succeeds.
     */
    private UserBean userBean;
    private TRTCCloud trtcCloud;
    /**
     * Local preview view. It stays null until onEnterRoom finds this student in the roster, so
     * earlier camera calls have no view to render into.
     */
    private TXCloudVideoView txCloudVideoView;
    /**
     * Roster shared with the caller; the listener callbacks write view and camera state straight
     * into its student entries.
     */
    private ClassStudentInBean manyClassRoomBean;
    private String classId;
    /**
     * Camera side used by enableLocalVideo and switchCameras; it starts on the front camera.
     */
    private boolean isFront =true;
    private ManyPeoplePresenter classRoomPresenter;
    /**
     * View set by enterRoom and told the join outcome.
     */
    private IBaseView<String> iBaseView;

    public TencentMPresenter(ManyPeoplePresenter classRoomPresenter, Context context , String classId , IAgoraMP iAgoraMP, ClassStudentInBean manyClassRoomBean) {
        this.classRoomPresenter = classRoomPresenter;
        AppLogUtil.i("腾讯线路");
        this.iAgoraMP = iAgoraMP;
        this.manyClassRoomBean = manyClassRoomBean;
        this.context = context;
        // sharedInstance returns one instance for the whole process, so a later setListener call
        // on it replaces this presenter's listener.
        trtcCloud = TRTCCloud.sharedInstance(context);
        userBean = UserInfoUtil.getUserInfo(context);
        this.classId = classId;
    }

    /**
     * 打开或关闭本地摄像头预览
     * @param enable 是否打开摄像头
     */
    public void enableLocalVideo(boolean enable) {
        AppLogUtil.i("是否打开摄像头" + enable);
        // Starts the preview on the camera side held in isFront, rendering into the local view
        // created on join.
        if (enable) {
            trtcCloud.startLocalPreview(isFront, txCloudVideoView);
        } else {
            trtcCloud.stopLocalPreview();
        }
    }

    /**
     * 切换用户的摄像头
     *
     * @return 0 成功，-1 失败
     */
    public int switchCameras() {
        try {
            // Returning -1 before the flip leaves isFront unchanged when there is no instance or
            // no local view yet.
            if (trtcCloud == null || txCloudVideoView == null) {
                return -1;
            }
            // The flag flips before the SDK call, so starting from true, the first switch selects
            // the rear camera (false).
            isFront = !isFront;
            AppLogUtil.i("切换摄像头结果"+isFront);
            trtcCloud.getDeviceManager().switchCamera(isFront);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        return 0;
    }

    /**
     * Affects only outgoing audio. onEnterRoom mutes on a successful join, so setMute(false) is
     * needed before the student can be heard.
     */
    public void setMute(boolean mute){
        trtcCloud.muteLocalAudio(mute);
    }

    /**
     * With no TRTC instance nothing starts and iBaseView is never called back. Otherwise
     * onEnterRoom reports the outcome by calling succeed with the class id or error.
     */
    public void enterRoom(final IBaseView<String> iBaseView) {
        this.iBaseView = iBaseView;
        //本人的id和本人的sig
        //房间号和角色id
        if(trtcCloud != null){
            //设置音频的相关属性
            trtcCloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT);
            TRTCCloudDef.TRTCParams mTRTCParams = new TRTCCloudDef.TRTCParams();
            mTRTCParams.sdkAppId = AppConfigConstants.LITEAV_APPID;                            // 应用标识
            mTRTCParams.userId = userBean.getLiteavStudentImAccountId();                                  // 用户标识
            mTRTCParams.userSig = userBean.getUserSig();                                    // 用户签名
            // classId must be a decimal integer string; anything else makes parseInt throw
            // NumberFormatException before the room is entered.
            mTRTCParams.roomId = Integer.parseInt(classId);                                           // 房间号, 同一个房间号的用户可以在一起音视频通话
            mTRTCParams.businessInfo = "{\"Str_uc_params\":{\"pure_audio_push_mod\":1}}" ;  // 只有纯音频的时候有这条
            AppLogUtil.i("the userId is=="+userBean.getLiteavStudentImAccountId());
            AppLogUtil.i("the roomId is=="+mTRTCParams.roomId);
            // Every roster change in this class happens in the callbacks of the listener installed
            // below.
            trtcCloud.enterRoom(mTRTCParams, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
            /**
             * 声明：在trtc的基础功能上，我们屏蔽了流的概念，因此我们没有流回调
             * 在当前模式中，我们将会使用onUserXXViedo（）的相关视频回调来显示，用户是否可以显示
             */
            trtcCloud.setListener(new TRTCCloudListener() {
                @Override
                public void onError(int errCode, String errMsg, Bundle extraInfo) {
                    super.onError(errCode, errMsg, extraInfo);
                    AppLogUtil.i("错误了"+errCode+errMsg);
                }
                /**
                 * 收到远端用户是否关闭了摄像头的回调
                 *
                 * @param available true:打开   推送用户视频流   false: 关闭   移除用户视频流
                 * @param userId    用户标识
                 */
                @Override
                public void onUserVideoAvailable(String userId, boolean available) {
                    super.onUserVideoAvailable(userId, available);
                    AppLogUtil.i("对方视频状态"+available+"这是对方的id"+userId);
                    AppLogUtil.i("收到的视频渲染结果回调"+userId+"是否可渲染"+available);
                    // Only the first entry with this account id changes; an unknown id changes
                    // nothing. For example, available = true stores 0 in isDisableCamera and false
                    // stores 1, then row i is refreshed.
                    for (int i = 0; i < manyClassRoomBean.getStudentList().size(); i++) {
                        ClassStudentInBean.StudentListBean userBean = manyClassRoomBean.getStudentList().get(i);
                        String agcountId = userBean.getLiteavStudentImAccountId();
                        if (userId.equals(agcountId)) {
                            AppLogUtil.i(agcountId+"对方视频状态可渲染");
                            userBean.setIsDisableCamera(available ? 0 : 1);
                            iAgoraMP.notifyDataChanged(i);
                            break;
                        }
                    }
                }


                /**
                 * 有用户进入会议室
                 *
                 * @param userId 用户标识
                 */
                @Override
                public void onRemoteUserEnterRoom(String userId) {
                    super.onRemoteUserEnterRoom(userId);
                    AppLogUtil.i("onRemoteUserEnterRoom有用户进入会议室"+userId);
                    // A teacher match does not end the method; the student loop still runs for the
                    // same id.
                    if(userId.equals(manyClassRoomBean.getLiteavTeacherImAccountId()))
                        classRoomPresenter.onTeachInRoom(true);
                    for (int i = 0; i < manyClassRoomBean.getStudentList().size(); i++) {
                        ClassStudentInBean.StudentListBean userBean = manyClassRoomBean.getStudentList().get(i);
                        String agcountId = userBean.getLiteavStudentImAccountId();
                        AppLogUtil.i("===对比的名字"+userBean.getStudentName()+"==id比对=="+agcountId);
                        if (userId.equals(agcountId)) {
                            // Each matching entry gets a fresh view. membersToJoin is called
                            // before the view is stored on the entry, and the remote stream is
                            // bound only while trtcCloud is non-null.
                            TXCloudVideoView textureView = new TXCloudVideoView(context);
                            AppLogUtil.i("查询到该用户啦位置" + i + "name" + userBean.getStudentName());
                            classRoomPresenter.membersToJoin(manyClassRoomBean.getStudentList(), i);
                            if (trtcCloud != null) {
                                //远端有人进入房间，本端显示他的画面
                                trtcCloud.startRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, textureView);
                            }
                            userBean.setSurfaceView(textureView);
                            break;
                        }
                    }
                }

                /**
                 * 有用户离开会议室
                 *
                 * @param userId 用户标识
                 * @param reason 离开原因（值 0 表示主动退出房间，值 1 表示超时掉线，值 2 表示被踢）
                 */
                @Override
                public void onRemoteUserLeaveRoom(String userId, int reason) {
                    super.onRemoteUserLeaveRoom(userId, reason);
                    AppLogUtil.i("收到用户离开频道的回调"+userId+"reason"+reason);
                    // The steps below run on the UI thread through runOnUiThread, unlike the enter
                    // and video-available callbacks.
                    HttpUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //停止显示该用户的远端画面
                            trtcCloud.stopRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
                            // String concatenation turns a null id into the text null, so equals
                            // cannot throw here.
                            if(("" + userId).equals(manyClassRoomBean.getLiteavTeacherImAccountId()))
                                classRoomPresenter.onTeachInRoom(false);
                            for (int i = 0; i < manyClassRoomBean.getStudentList().size(); i++) {
                                ClassStudentInBean.StudentListBean userBean = manyClassRoomBean.getStudentList().get(i);
                                String agcountId = userBean.getLiteavStudentImAccountId();
                                if (("" + userId).equals(agcountId)) {
                                    // The view is cleared before membersToJoin is called for this
                                    // row, so the row is passed on without video.
                                    userBean.setSurfaceView(null);
                                    classRoomPresenter.membersToJoin(manyClassRoomBean.getStudentList(), i);
                                    break;
                                }
                            }
                        }
                    });
                }

                /**
                 * 网络质量回调
                 *
                 * @param quality     本地网络质量
                 * @param userQuality 远端用户的网络质量
                 */
                @Override
                public void onNetworkQuality(TRTCCloudDef.TRTCQuality quality, ArrayList<TRTCCloudDef.TRTCQuality> userQuality) {
                    super.onNetworkQuality(quality, userQuality);
                }

                @Override
                public void onExitRoom(int reason) {
                    super.onExitRoom(reason);
                    AppLogUtil.i("收到离开房间的回调");
                }

                @Override
                public void onEnterRoom(long result) {
                    super.onEnterRoom(result);
                    AppLogUtil.i("加入结果"+result);
                    // Success depends only on the sign of result: 0 or any positive value counts
                    // as joined.
                    if (result >= 0) {
                        //result >= 0 表示进房成功，result < 0 为错误码
                        HttpUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // succeed runs before the roster search, so it is called even when
                                // this student is absent from the roster; in that case no local
                                // view is created.
                                iBaseView.succeed(classId);
                                for (int i = 0; i < manyClassRoomBean.getStudentList().size(); i++) {
                                    ClassStudentInBean.StudentListBean userBean = manyClassRoomBean.getStudentList().get(i);
                                    String agcountId = userBean.getLiteavStudentImAccountId();
                                    AppLogUtil.i("===对比的名字===" + userBean.getStudentName()+"每次对比");
                                    // this.userBean is qualified because the loop variable shadows
                                    // the field; the signed-in user's id is compared with each
                                    // entry.
                                    if (TencentMPresenter.this.userBean.getLiteavStudentImAccountId().equals(agcountId)) {
                                        AppLogUtil.i("本地查询到学生" +i+ "name" + userBean.getStudentName());
                                        //本地自己加入的时候显示自己，将占位替换成视频位置
                                        classRoomPresenter.membersToJoin(manyClassRoomBean.getStudentList(), i);
                                        // The local view is created only here, which is what later
                                        // lets switchCameras and enableLocalVideo work.
                                        txCloudVideoView = new TXCloudVideoView(context);
                                        if (trtcCloud != null) {
                                            trtcCloud.setLocalViewFillMode(TRTCCloudDef.TRTC_VIDEO_FILL_MODE_FILL);
                                            // The student joins with outgoing audio muted,
                                            // although capture was started in enterRoom.
                                            trtcCloud.muteLocalAudio(true);
                                            TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();
                                            // The encoder is set to 320x180 at 15 fps in portrait
                                            // before the preview begins.
                                            encParam.videoResolution = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_320_180;
                                            encParam.videoFps = 15;
                                            encParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;
                                            trtcCloud.setVideoEncoderParam(encParam);
                                            // The preview always starts on the front camera here,
                                            // whatever isFront holds.
                                            trtcCloud.startLocalPreview(true, txCloudVideoView);
                                        }
                                        userBean.setSurfaceView(txCloudVideoView);
                                        break;

                                    }
                                }
                            }
                        });

                    } else {
                        // Called directly on the listener's thread, not posted to the UI thread
                        // like the success path.
                        iBaseView.error("加入失败");
                    }
                }
            });
        }

    }


    /**
     * Leaves the room, stops preview and audio recording, then destroys the shared instance. The
     * trtcCloud field is not cleared, so afterwards it still refers to the destroyed instance.
     */
    public void onDestroy(){
        if( trtcCloud != null){
            AppLogUtil.i("用户主动退出房间了");
            trtcCloud.exitRoom();
            trtcCloud.stopLocalPreview();
            trtcCloud.stopAudioRecording();
            TRTCCloud.destroySharedInstance();
        }
    }
}
