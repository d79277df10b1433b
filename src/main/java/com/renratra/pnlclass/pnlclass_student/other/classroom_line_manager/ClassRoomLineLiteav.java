/*
 * Runs the classroom's audio-video line on the Tencent TRTC SDK. It configures the shared
 * TRTCCloud at construction, joins the course's RTC room and places local and teacher video views
 * in the given containers. SDK callbacks become presenter calls: join success or failure, teacher
 * arrival and departure, and network quality labels. These callbacks arrive through a static
 * nested listener that holds this manager weakly and reaches the presenter through a static field.
 * The teacher's user id is learned only from the user-enter callback, so remote-view calls depend
 * on it, and release nulls the SDK handle, after which the null-checked methods do nothing.
 */
package com.renratra.pnlclass.pnlclass_student.other.classroom_line_manager;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.CouresDetailBean;
import com.renratra.pnlclass.pnlclass_student.bean.UserBean;
import com.renratra.pnlclass.pnlclass_student.model.StudentModel;
import com.renratra.pnlclass.pnlclass_student.model.UserModel;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.constants.AppConfigConstants;
import com.renratra.pnlclass.pnlclass_student.other.constants.RoomType;
import com.renratra.pnlclass.pnlclass_student.other.widget.doodleview.DrawPathWeb;
import com.renratra.pnlclass.pnlclass_student.presenter.classRoom.ClassRoomPresenter;
import com.renratra.pnlclass.push.utils.LogUtil;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 腾讯线路的操作和界面显示的管理类
 */
public class ClassRoomLineLiteav extends ClassRoomLineInterface {
    private TXCloudVideoView txCloudVideoView;//本地预览
    private TXCloudVideoView remoteTeacherView;//老师
    private String uid;//用户ID
    /**
     * Null until onUserEnter sets it; each later entering user replaces it, and every remote-view
     * start and stop call below passes this value.
     */
    private String uidR;//老师ID
    private boolean isShowRemote;//是否展示老师视频
    /**
     * Starts empty so the first non-empty quality label counts as a change and is reported.
     */
    private String studentStatus = "";// 学生网络状态
    private String teacherStatus = "";// 老师网络状态
    /**
     * Static so the static listener class can reach the presenter; it is shared by every instance,
     * and release clears it, after which callbacks skip their presenter work.
     */
    private static ClassRoomPresenter mclassRoomPresenter;
    /**
     * Read once when the instance is created; its user signature is used when entering the room
     * and its nickname when reporting network quality.
     */
    private UserBean userBean = UserInfoUtil.getUserInfo(UIApplication.getInstance());
    //liteav
    private TRTCCloud trtcCloud;
    private TRTCCloudListenerImpl trtcListener;

    public ClassRoomLineLiteav(ClassRoomPresenter classRoomPresenter, Context context, FrameLayout teacherVideoLayout, FrameLayout studentVideoLayout, CouresDetailBean studentCourseListBean) {
        super(classRoomPresenter, context, teacherVideoLayout, studentVideoLayout, studentCourseListBean);
        AppLogUtil.i("腾讯线路");
        uid = UserInfoUtil.getUserInfo(context).getLiteavStudentImAccountId();
        trtcListener = new TRTCCloudListenerImpl(this);
        // sharedInstance returns the SDK's single shared object, which release destroys; the
        // encoder settings below are applied to it on each construction.
        trtcCloud = TRTCCloud.sharedInstance(context);
        TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();
        encParam.videoResolution = 108;
        encParam.videoFps = 15;
        encParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;
        trtcCloud.setVideoEncoderParam(encParam);
        trtcCloud.setListener(trtcListener);
        mclassRoomPresenter = classRoomPresenter;
    }

    /**
     * Clears the teacher container and stops both the local preview and the teacher's remote view;
     * it does not leave the room.
     */
    @Override
    public void userHangUpVideo() {
        AppLogUtil.i("userHangUpVideo");
        if (teacherVideoLayout != null) {
            teacherVideoLayout.removeAllViews();
        }
        if (trtcCloud != null) {
            trtcCloud.stopLocalPreview();
            trtcCloud.stopRemoteView(uidR);
        }
    }

    /**
     * Same SDK calls as userHangUpVideo, but the teacher container's views are left in place.
     */
    @Override
    public void stopRequestVideo() {
        AppLogUtil.i("stopRequestVideo");
        if (trtcCloud != null) {
            trtcCloud.stopLocalPreview();
            trtcCloud.stopRemoteView(uidR);
        }
    }

    @Override
    public void startRecord() {

    }

    @Override
    public String stopRecord() {
        return null;
    }

    //关闭视频会议
    @Override
    public void closeAllConnect() {
        AppLogUtil.i("closeAllConnect");
        closeConnect();
    }

    /**
     * Exits the room and reports code 304; does nothing once release has nulled the SDK handle.
     */
    private void leaveChannel() {
        if (trtcCloud != null) {
            trtcCloud.exitRoom();
            UserModel.getInstance().connectSDKError("腾讯退出会议室", 304, "0", null);
        }
    }

    @Override
    public void sendPaintData(DrawPathWeb web) {
        if (web.getMaps() == null) {
            return;
        }
        List<Map<String, Float>> maps = web.getMaps();
        List<Map<String, Float>> horList = new ArrayList<>();
        for (Map<String, Float> map : maps) {
            float pointX = map.get("point_x");
            float pointY = map.get("point_y");
            // Coordinates are normalized to the board size, so point_x 540 on a width of 1080
            // becomes 0.5.
            float x = pointX / web.getWidth();
            float y = pointY / web.getHeight();
            Map<String, Float> mapNew = new HashMap<>();
            mapNew.put("pointx", x);
            mapNew.put("pointy", y);
            horList.add(mapNew);
        }
        // The message is the text whiteboard: followed by a JSON object with type 4 and the
        // normalized points, for example
        // whiteboard:{"type":4,"data":[{"pointx":0.5,"pointy":0.25}]}; sending errors are only
        // printed.
        String json = "whiteboard:{\"type\":4,\"data\":" + JSONArray.parseArray(JSON.toJSONString(horList)) + "}";
        try {
            mclassRoomPresenter.sendMessage(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showFishCamera(ViewGroup fishCameraView) {
        isShowRemote = false;
        AppLogUtil.i("showFishCamera");
        // Each call replaces the container's content with a new view and keeps it in
        // txCloudVideoView, which rotateFishLayout rotates when isLocal is 0.
        fishCameraView.removeAllViews();
        txCloudVideoView = new TXCloudVideoView(context);
        if (trtcCloud != null) {
            // The fill-mode call catches both exceptions and errors, so a failure there does not
            // stop the preview from starting.
            try {
                trtcCloud.setLocalViewFillMode(TRTCCloudDef.TRTC_VIDEO_FILL_MODE_FILL);
            } catch (Exception | Error e2) {
            }
            trtcCloud.setVideoEncoderMirror(true);
            trtcCloud.startLocalPreview(true, txCloudVideoView);
        }
        fishCameraView.addView(txCloudVideoView);
    }

    @Override
    public void showFishTeacherCamera(ViewGroup teacherCameraView) {
        isShowRemote = true;
        // This view is kept in remoteTeacherView, so rotateFishLayout with isLocal 1 rotates it;
        // setRemoteVideo uses its own local view instead.
        remoteTeacherView = new TXCloudVideoView(context);
        if (teacherCameraView != null) {
            teacherCameraView.removeAllViews();
            teacherCameraView.addView(remoteTeacherView);
        }
        AppLogUtil.i("the uidR is==" + uidR);
        if (trtcCloud != null) {
            //默认为填充
            try {
                trtcCloud.setRemoteViewFillMode(uidR, 0);
            } catch (Exception | Error e4) {
            }
            trtcCloud.startRemoteView(uidR, remoteTeacherView);
        }
    }

    @Override
    public void closeFishCamera(ViewGroup fishCameraView) {
        fishCameraView.removeAllViews();
        if (trtcCloud != null) {
            trtcCloud.stopLocalPreview();
            trtcCloud.stopRemoteView(uidR);
        }
    }

    @Override
    public void enterRoom(String IdInfo) {
        // 设置音频质量，按配置开启 ans
        if (trtcCloud != null) {
            trtcCloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_MUSIC);
            // Noise suppression is turned on through the SDK's experimental JSON API only when the
            // user's configured level is above zero, and that level is passed on as is.
            if (UserInfoUtil.getUserInfo(context).getAudioAns() > 0) {
                JSONObject enableAudioANS = new JSONObject();
                try {
                    enableAudioANS.put("api", "enableAudioANS");
                    JSONObject jsonParams = new JSONObject();
                    jsonParams.put("enable", 1);
                    jsonParams.put("level", UserInfoUtil.getUserInfo(context).getAudioAns());
                    enableAudioANS.put("params", jsonParams);

                    trtcCloud.callExperimentalAPI(enableAudioANS.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            TRTCCloudDef.TRTCParams trtcParams = new TRTCCloudDef.TRTCParams();
            trtcParams.sdkAppId = AppConfigConstants.LITEAV_APPID;
            trtcParams.userId = uid;
            trtcParams.userSig = userBean.getUserSig();
            // The room comes from the course detail, so studentCourseListBean must be non-null
            // here; the result arrives later through onEnterRoom or onError.
            trtcParams.roomId = studentCourseListBean.getRtcRoomId();
            trtcParams.businessInfo = "{\"Str_uc_params\":{\"pure_audio_push_mod\":1}}";
            trtcCloud.enterRoom(trtcParams, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
            LogUtil.d("进教室---TRTCParams", trtcParams.sdkAppId + "userId=" + trtcParams.userId + "ClassId=" + studentCourseListBean.getClassId());

        }

    }

    /**
     * Unlike showFishTeacherCamera, this draws into the teacherVideoLayout given to the
     * constructor.
     */
    @Override
    public void requestTeacherVideo() {
        AppLogUtil.i("requestTeacherVideo");
        if (teacherVideoLayout != null) {
            teacherVideoLayout.removeAllViews();
        }
        isShowRemote = true;
        setRemoteVideo();
    }

    @Override
    public void showPronounCamera() {
        isShowRemote = false;
        // Uses the student container and a local view that shadows the field, so rotateFishLayout
        // never reaches this preview.
        studentVideoLayout.removeAllViews();
        TXCloudVideoView txCloudVideoView = new TXCloudVideoView(context);
        try {
            trtcCloud.setLocalViewFillMode(TRTCCloudDef.TRTC_VIDEO_FILL_MODE_FILL);
        } catch (Exception | Error e2) {
        }
        trtcCloud.startLocalPreview(true, txCloudVideoView);
        studentVideoLayout.addView(txCloudVideoView);
    }

    /**
     * Starts the remote view into a fresh view before attaching it to the teacher container; the
     * view is not stored, so it cannot be rotated later.
     */
    private void setRemoteVideo() {
        TXCloudVideoView remoteTeacherView = new TXCloudVideoView(context);
        AppLogUtil.i("the uidR is==" + uidR);
        if (trtcCloud != null) {
            //默认为填充
            try {
                trtcCloud.setRemoteViewFillMode(uidR, 0);
            } catch (Exception | Error e4) {
            }
            trtcCloud.startRemoteView(uidR, remoteTeacherView);
        }
        if (teacherVideoLayout != null) {
            teacherVideoLayout.addView(remoteTeacherView);
        }
    }

    @Override
    public void closeTeacherVideo(boolean judge) {
        isShowRemote = false;
        AppLogUtil.i("closeTeacherVideo");
        if (teacherVideoLayout != null) {
            teacherVideoLayout.removeAllViews();
        }
        if (trtcCloud != null) {
            trtcCloud.stopLocalPreview();
            trtcCloud.stopRemoteView(uidR);
        }
    }

    /**
     * isLocal 0 rotates the last local preview made by showFishCamera and 1 the last teacher view
     * made by showFishTeacherCamera; any other value, or a view not yet created, leaves both
     * unchanged.
     */
    @Override
    public void rotateFishLayout(int degrees, int isLocal) {
        AppLogUtil.i("rotateFishLayout");
        if (txCloudVideoView != null && isLocal == 0) {
            txCloudVideoView.setRotation(degrees);
        }
        if (remoteTeacherView != null && isLocal == 1) {
            remoteTeacherView.setRotation(degrees);
        }
    }

    @Override
    public void autoFocusMetering(float x, float y) {
        if (trtcCloud != null && trtcCloud.isCameraFocusPositionInPreviewSupported()) {
            // Coordinates are truncated to int, so a touch at 120.7 becomes 120; nothing happens
            // when the camera cannot focus at a preview position.
            trtcCloud.setFocusPosition((int) x, (int) y);
        }
    }

    @Override
    void doodleBack() {

    }

    /**
     * Only leaves the room; unlike release, it keeps the SDK instance and listener usable.
     */
    @Override
    public void closeConnect() {
        isShowRemote = false;
        AppLogUtil.i("closeConnect");
        leaveChannel();
    }

    // 退出会议
    @Override
    public void release() {
        isShowRemote = false;
        AppLogUtil.i("release");
        // destroy sdk
        leaveChannel();
        // The listener is detached before the shared instance is destroyed, and leaveChannel runs
        // first because it needs the handle that is nulled right after.
        if (trtcCloud != null) {
            trtcCloud.setListener(null);
        }

        trtcCloud = null;
        TRTCCloud.destroySharedInstance();
        txCloudVideoView = null;
        remoteTeacherView = null;
        trtcListener = null;
        if (teacherVideoLayout != null) {
            teacherVideoLayout.removeAllViews();
        }
        teacherVideoLayout = null;
        classRoomPresenter = null;
        mclassRoomPresenter = null;

    }

    /**
     * Collapses the SDK's quality levels into fewer labels: Excellent and Good both give 很好,
     * Unknown and Bad both give 一般, and an unlisted value gives an empty string.
     */
    private String parseNetWorkStatus(TRTCCloudDef.TRTCQuality quality) {
        String netView = "";
        switch (quality.quality) {
            case TRTCCloudDef.TRTC_QUALITY_UNKNOWN: // 未知
                netView = "一般";
                break;
            case TRTCCloudDef.TRTC_QUALITY_Excellent: // 非常好
                netView = "很好";
                break;
            case TRTCCloudDef.TRTC_QUALITY_Good:// 好
                netView = "很好";
                break;
            case TRTCCloudDef.TRTC_QUALITY_Poor:// 一般
                netView = "较好";
                break;
            case TRTCCloudDef.TRTC_QUALITY_Bad: //差
                netView = "一般";
                break;
            case TRTCCloudDef.TRTC_QUALITY_Vbad: // 很差
                netView = "差";
                break;
            case TRTCCloudDef.TRTC_QUALITY_Down: // 不可用
                netView = "很差";
                break;
            default:
                netView = "";
                break;
        }
        return netView;
    }

    /**
     * 事件回掉处理
     */
    static class TRTCCloudListenerImpl extends TRTCCloudListener {

        /**
         * Held weakly so the SDK's reference to this listener does not keep the manager alive;
         * each callback returns early once the manager has been collected.
         */
        private WeakReference<ClassRoomLineLiteav> lineLiteavWeakReference;

        public TRTCCloudListenerImpl(ClassRoomLineLiteav lineLiteav) {
            super();
            lineLiteavWeakReference = new WeakReference<>(lineLiteav);
        }

        @Override
        public void onEnterRoom(long elapsed) {
            ClassRoomLineLiteav manager = lineLiteavWeakReference.get();
            if (manager == null) {
                return;
            }
            if (mclassRoomPresenter != null) {
                AppLogUtil.i("onJoinChannelSuccess");
                // Reports success to the presenter with RoomType.liteav and logs code 302; nothing
                // is reported when the presenter has been cleared.
                mclassRoomPresenter.joinOk(RoomType.liteav);
                UserModel.getInstance().connectSDKError("加入腾讯会议室成功", 302, "0", null);
            }
        }

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            // Every error is logged, but only the three codes below lead to presenter calls and
            // code 303.
            AppLogUtil.i("sdk callback onError==" + errCode);
            // 进房失败相关的错误码
            if (errCode == -3301
                    || errCode == -3308
                    || errCode == -3319) {
                ClassRoomLineLiteav manager = lineLiteavWeakReference.get();
                if (manager == null) {
                    return;
                }
                if (mclassRoomPresenter != null) {
                    mclassRoomPresenter.showConnecting(false);
                    mclassRoomPresenter.joinError(errCode);
                    mclassRoomPresenter.sendMessage("学生加入会议室失败");
                    UserModel.getInstance().connectSDKError("加入腾讯会议室失败", 303, "0", null);
                }
            }

        }

        @Override
        public void onUserEnter(String userId) {
            AppLogUtil.i("onUserEnter(String userId)");
            ClassRoomLineLiteav manager = lineLiteavWeakReference.get();
            if (manager == null) {
                return;
            }
            AppLogUtil.i("onUserEnter");
            // Whoever enters is taken as the teacher and becomes the remote-view target.
            manager.uidR = userId;
            if (mclassRoomPresenter != null) {
                mclassRoomPresenter.isTeacherInRoom(true);
            }
        }

        @Override
        public void onUserExit(String userId, int reason) {
            ClassRoomLineLiteav manager = lineLiteavWeakReference.get();
            if (manager == null) {
                return;
            }
            if (mclassRoomPresenter != null) {
                AppLogUtil.i("onUserOffline");
                // Any user leaving, for any reason, is reported as the teacher leaving, and uidR
                // keeps its old value.
                mclassRoomPresenter.teacherLeaveRoom();
            }

        }

        @Override
        public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
            ClassRoomLineLiteav manager = lineLiteavWeakReference.get();
            if (manager == null) {
                return;
            }
            // The state is updated, shown and sent each time it changes.
            if (!manager.studentStatus.equals(manager.parseNetWorkStatus(localQuality))) {
                // If the presenter is gone, the stored label is not updated, so the same change is
                // detected again on the next callback.
                if (mclassRoomPresenter != null) {
                    manager.studentStatus = manager.parseNetWorkStatus(localQuality);//这就是当前的网络状态
                    mclassRoomPresenter.showStudentQuality(manager.studentStatus);
                    StudentModel.getInstance().sendNetWorkQuality(manager.studentCourseListBean.getClassId(), manager.userBean.getNickName(), manager.studentStatus, "5");
                }
            }
            // The teacher label comes from the first remote entry and is shown on every callback,
            // whether or not it changed.
            if (remoteQuality != null && remoteQuality.size() > 0) {
                if (mclassRoomPresenter != null) {
                    manager.teacherStatus = manager.parseNetWorkStatus(remoteQuality.get(0));//老师当前的网络状态
                    mclassRoomPresenter.showTeacherQuality(manager.teacherStatus);
                }
            }
        }

        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
            // Availability changes are only logged; video is started only by the explicit show and
            // request methods.
            super.onUserVideoAvailable(userId, available);
            AppLogUtil.i("onUserVideoAvailable =  " + userId + ", =" + available);
        }
    }
}
