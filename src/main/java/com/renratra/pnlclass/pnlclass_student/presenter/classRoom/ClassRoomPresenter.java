/*
 * Drives the student side of a live lesson: it turns text commands from the teacher's IM account
 * into view calls, joins and tears down the audio/video line through ClassRoomLineLiteav, loads
 * score pages and draws whiteboard strokes. Outgoing commands leave through sendMessage as JSON
 * peer messages. Incoming ones arrive through the IM callback registered in the constructor and
 * are handled either as whiteboard JSON or by text prefix in handleTeacherMessage.
 * studentCourseListBean is shared state read by most methods; it is updated when scores change or
 * a line fails, and it supplies the progress saved on exit. initData must run after construction
 * to start both timers, and unregisterRoomExit saves progress before the line and timers are
 * destroyed.
 */
package com.renratra.pnlclass.pnlclass_student.presenter.classRoom;

import android.content.Context;
import android.graphics.Path;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.example.miaokecloudbasicandroid.bean.ClassRoomMsgBean;
import com.example.miaokecloudbasicandroid.im.ImManagement;
import com.example.miaokecloudbasicandroid.imInterfac.ImLoginCallBack;
import com.example.miaokecloudbasicandroid.imInterfac.ImOnMessageReceived;
import com.example.miaokecloudbasicandroid.imInterfac.ImSendMessageCallBack;
import com.example.miaokecloudbasicandroid.utils.JsonTools;
import com.lzy.okserver.OkDownload;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.ClassMusicBookBean;
import com.renratra.pnlclass.pnlclass_student.bean.CouresDetailBean;
import com.renratra.pnlclass.pnlclass_student.bean.MarkRecordBean;
import com.renratra.pnlclass.pnlclass_student.bean.MusicBookIdGetBean;
import com.renratra.pnlclass.pnlclass_student.bean.SaveProcessBean;
import com.renratra.pnlclass.pnlclass_student.bean.TokenBean;
import com.renratra.pnlclass.pnlclass_student.bean.UserBean;
import com.renratra.pnlclass.pnlclass_student.bean.response.ResponseBean;
import com.renratra.pnlclass.pnlclass_student.bean.web.ClassLogWebBean;
import com.renratra.pnlclass.pnlclass_student.bean.web.PictureRotateBean;
import com.renratra.pnlclass.pnlclass_student.model.DoodlePaintModel;
import com.renratra.pnlclass.pnlclass_student.model.MusicBookModel;
import com.renratra.pnlclass.pnlclass_student.model.QiNiuModel;
import com.renratra.pnlclass.pnlclass_student.model.StudentModel;
import com.renratra.pnlclass.pnlclass_student.model.UserModel;
import com.renratra.pnlclass.pnlclass_student.model.imodel.QiniuUpLoadInterface;
import com.renratra.pnlclass.pnlclass_student.other.classroom_line_manager.ClassRoomLineLiteav;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.AppMd5;
import com.renratra.pnlclass.pnlclass_student.other.common.AppStrUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.AppTimeHandler;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.WaitTimeHandler;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFileImpl;
import com.renratra.pnlclass.pnlclass_student.other.common.file.GetFileSize;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.constants.AppFileConstants;
import com.renratra.pnlclass.pnlclass_student.other.constants.RoomType;
import com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.management.DaoUtils;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataListResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.OkGoUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.ResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.widget.doodleview.DrawPathWeb;
import com.renratra.pnlclass.pnlclass_student.presenter.ipresenter.IChatRoomPresenter;
import com.renratra.pnlclass.pnlclass_student.view.iview.IChatRoomView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.simple.eventbus.EventBus;

/**
 * An instance is passed to ClassRoomLineLiteav in the constructor, so the interface methods here
 * can be reached from that line object as well as from the view.
 */
public class ClassRoomPresenter implements IChatRoomPresenter {
    /**
     * view接口
     */
    private IChatRoomView iChatRoomView;

    /**
     * 当前线路类型
     */
    private RoomType roomType;

    /**
     * 通话页是否应该保存课堂进度
     */
    private boolean isSave = true;

    /**
     * 等待时间计时
     */
    private WaitTimeHandler studentWaitHandler;

    /**
     * 老师是否在房间
     */
    private boolean isTeachInRoom = false;

    /**
     * A single log bean is reused for every room log: each caller sets its type just before
     * studentRoomLog, so the logged type is whatever was set last. The class id is set once in
     * initData.
     */
    private ClassLogWebBean classLogWebBean = new ClassLogWebBean();

    /**
     * Written only by checkRoomType, from the course's room URL.
     */
    private String localRoomUrl = "";

    /**
     * Pages of the score now shown, one PictureRotateBean per page image. It is refilled by each
     * score load and cleared by a new whiteboard, and it is used to check that a requested page
     * index exists.
     */
    private List<PictureRotateBean> musicBookListStringEntity = new ArrayList<>();

    /**
     * 课程上课时间
     */
    private AppTimeHandler appTimeHandler;

    /**
     * 是否在录音
     */
    private boolean isRecord = false;

    /**
     * Holds 1 while the class id last announced by the teacher differs from this course's id, and
     * 0 when they match. It starts at 1, but LINE_LITEAV is still accepted then because
     * currentClassId also starts equal to the course id.
     */
    private int isOneClass = 1;

    /**
     * Set to true by the lesson timer once the teacher is in the room and the class start has
     * passed; nothing in this class sets it back to false.
     */
    private boolean isCourseTimeState = false;

    /**
     * Elapsed lesson seconds read from saved progress in getClassProcess; it is assigned only if
     * appTimeHandler already exists when the response arrives.
     */
    private int getCourseTime = 0;

    /**
     * 学生课程信息
     */
    private CouresDetailBean studentCourseListBean;

    /**
     * Holds the text after a message prefix. It is shared by several branches of
     * handleTeacherMessage and overwritten by each message that is parsed.
     */
    private String substring;

    /**
     * The IM listener is registered here, before initData runs, so teacher messages can be handled
     * as soon as the presenter exists. currentClassId starts as the course's own id, which lets
     * line commands through until the teacher announces a different id.
     */
    public ClassRoomPresenter(IChatRoomView view, Context mContext, CouresDetailBean studentCourseListBean,
                              FrameLayout mllContainer, FrameLayout mllContainerLite) {
        iChatRoomView = view;
        this.studentCourseListBean = studentCourseListBean;
        context = mContext;
        currentClassId = studentCourseListBean.getClassId();
        // The line object is built with this presenter and both container layouts. It must exist
        // before any message is handled, because many message branches call it.
        classRoomLineLiteav = new ClassRoomLineLiteav(this, context, mllContainer,
                mllContainerLite, this.studentCourseListBean);
        registerMasseageCallBack();
    }

    /**
     * 初始化数据
     */
    public void initData() {
        //学员进教室时，获取保存的上课进度
        getClassProcess();

        //进入房间以后加上房间日志
        classLogWebBean.setClassId(studentCourseListBean.getClassId());
        // Log type 3 is recorded on entry; joinOk records the same type again after each
        // successful join.
        classLogWebBean.setType(3);
        studentRoomLog(classLogWebBean);

        //学员等待老师计时类
        studentWaitHandler = new WaitTimeHandler(new WaitTimeHandler.TimeInterface() {
            // Receives the number of seconds waited. Counting is allowed only once the class start
            // has passed, so time spent before the scheduled start is not counted. With a wait
            // time of 10 minutes, the call icon appears at second 600. The room closes at second
            // 1200 whatever the wait time, so a wait time above 20 minutes never shows the icon.
            @Override
            public void showTime(int second) {
                //判断是否是上课时间
                if(isClassTime() &&studentCourseListBean!=null) {
                    studentWaitHandler.setCanCountDown(true);
                    //等待时间到时记录
                    if (second == studentCourseListBean.getWaitTime() * 60) {
                        // Equality is tested, not >=, so each threshold acts only when the
                        // reported second exactly equals it.
                        iChatRoomView.showWaitTeacherCallIcon(true);
                        classLogWebBean.setType(10);
                        studentRoomLog(classLogWebBean);
                    }//20分钟关闭教室
                    if (second == 1200) {
                        iChatRoomView.closeChatRoom();
                    }
                }else{
                    studentWaitHandler.setCanCountDown(false);
                }
            }
        }, 0);
        // The lesson clock is built from the class start time. Every tick shows the formatted
        // seconds. While the teacher is present, a timeout log is sent whenever the seconds are a
        // multiple of 120, for example at 120, 240 and 360.
        appTimeHandler = new AppTimeHandler(new AppTimeHandler.TimeInterface() {
            @Override
            public void showTime(int second) {
                if (isTeachInRoom) {
                    if(isClassTime()){
                        isCourseTimeState = true ;
                    }
                    //两分钟记录一次 120
                    if (second % 120 == 0) {
                        logTimeOutClass();
                    }
                }
                //second转换时间
                iChatRoomView.showCompanyTime(AppDateUtil.secToTime(second));
            }
        }, studentCourseListBean.getClassStart());

        //上报线路异常
        if(studentCourseListBean.getJustalkSmallOpen()==0){
            // Each line flag equal to 0 is reported to the teacher as a failed student line, so up
            // to four messages can go out here, one per line.
            sendMessage("学生justalk线路异常");
        }

        if(studentCourseListBean.getYunxinSmallOpen()==0){
            sendMessage("学生云信线路异常");
        }

        if(studentCourseListBean.getAgoraSmallOpen()==0){
            sendMessage("学生声网线路异常");
        }

        if(studentCourseListBean.getLiteavSmallOpen()==0){
            sendMessage("学生腾讯线路异常");
        }
    }

    /**
     * 是否是上课时间
     *
     * @return
     */
    private boolean isClassTime() {
        // classStart is in seconds, so the clock is divided by 1000 before the comparison. A null
        // course bean counts as not class time.
        if(studentCourseListBean != null) {
            long classStart = studentCourseListBean.getClassStart();
            if ((System.currentTimeMillis() / 1000) >= classStart) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据mode类型，返回“房间mode是否有效”，并获取对应的发布url。
     *
     * @param mode 房间mode
     * @return 获取到的    RoomType，用于进入房间时调用。
     */
    public RoomType checkRoomType(int mode) {
        // Only mode 5 maps to the liteav line. Any other mode tells the teacher that joining
        // failed and returns invalidRoom. localRoomUrl is updated in both cases.
        localRoomUrl = studentCourseListBean.getRoomUrl();
        switch (mode) {
            case 5:
                return RoomType.liteav;
            default:
                sendMessage("学生加入会议室失败");
                return RoomType.invalidRoom;
        }
    }

    //视频
    //------------------------------------------------------------------------------------------------------

    public String getNowSongId() {
        // Returns the song id chosen by the last selectFromClassId response. This differs from the
        // id in studentCourseListBean, which each score load updates.
        return nowSongId;
    }

    /**
     * 学生进入会议教室
     */
    public void studentPickUpPhone() {
        // Teacher presence is reset to absent first, which resumes the wait countdown. The student
        // then announces this course's class id so the teacher can compare it, and finally joins
        // the course room URL on the liteav line.
        iChatRoomView.showConnecting(false);
        isTeacherInRoom(false);
        iChatRoomView.isTeacherInRoom(false);
        AppLogUtil.i("学生进入会议教室");
        sendMessage("当前classId:" + studentCourseListBean.getClassId());
        iChatRoomView.showConnecting(true);
        roomType = RoomType.liteav;
        classRoomLineLiteav.enterRoom(studentCourseListBean.getRoomUrl());
    }


    /**
     * Has no effect in this presenter; line changes go through the switch-line message and
     * LINE_LITEAV instead.
     */
    @Override
    public void studentReConnect(){

    }

    @Override
    public void joinError(int int_result) {
        // Passes the line's result code to the view unchanged; the IM relogin path in sendMessage
        // calls the same view method with IM error codes.
        iChatRoomView.joinError(int_result);
    }

    @Override
    public void joinOk(RoomType type) {
        // After each successful join the student asks the teacher to resync the score and logs
        // type 3. It then resets video on both sides: it tells the teacher that student video and
        // fingering guidance are off, closes the fish camera and teacher video locally, and stops
        // the video request, so a rejoin does not keep stale video.
        sendMessage("同步乐谱");
        iChatRoomView.showConnecting(false);
        classLogWebBean.setType(3);
        studentRoomLog(classLogWebBean);
        sendMessage("学生关闭视频");
        sendMessage("学生关闭指法指导");
        iChatRoomView.closeFishCamera();
        iChatRoomView.teacherHangupVideo();
        stopRequestVideo();
    }


    @Override
    public void sendMessage(String message) {
        ClassRoomMsgBean classRoomMsgBean = new ClassRoomMsgBean();
        // The id is the numeric sum of the current millis and a random number from AppStrUtil with
        // bounds 0 and 99999, turned into a string afterwards. For example, 1000 ms plus 42 gives
        // "1042", not "100042".
        classRoomMsgBean.setMessageId((System.currentTimeMillis() + AppStrUtil.getRandomNum(0, 99999)) + "");
        classRoomMsgBean.setMessageContent(message);
        classRoomMsgBean.setClassId(studentCourseListBean.getClassId());
        classRoomMsgBean.setClassEnd(studentCourseListBean.getClassEnd()+"");
        // The JSON carries the message id, content, class id and class end in seconds, and goes as
        // a peer message to the teacher's liteav IM account.
        String jsonString = JsonTools.getJsonString(classRoomMsgBean);
        AppLogUtil.d("新IM机制*************************message:" + jsonString);
        String liteavTeacherImAccountId = studentCourseListBean.getLiteavTeacherImAccountId();

        ImManagement.getInstance().sendPeerMessage(liteavTeacherImAccountId, jsonString, new ImSendMessageCallBack() {

            @Override
            public void onSendSuccess(String message) {
                // 消息发送成功
                AppLogUtil.d(message);
            }

            @Override
            public void onSendError(int code, String errorInfo) {
                AppLogUtil.d(errorInfo);
                // 这几个错误码时重新登录IM
                if (code == 6014 || code == 6026 || code == 6208) {
                    UserBean userInfo = UserInfoUtil.getUserInfo(context);
                    ImManagement.getInstance().loginAllSDKCheck(new ImLoginCallBack() {
                        @Override
                        public void onLoginSuccess(String user) {
                            UserModel.getInstance().connectSDKError("登录腾讯成功", 300, "0", null);
                        }

                        @Override
                        public void onLoginError(String errMsg) {
                            // 失败
                            AppLogUtil.d("登录腾讯失败");
                            // On login failure, and likewise on timeout, the original send error
                            // code is passed to the view, not a login code.
                            iChatRoomView.joinError(code);
                        }

                        @Override
                        public void onTimeOut() {
                            // 超时
                            AppLogUtil.d("登录腾讯超时");
                            iChatRoomView.joinError(code);
                        }

                        @Override
                        public void onChangeAnotherLogin() {
                            // Being logged in on another device is broadcast on the EventBus tag
                            // jusTalk_log_out with an empty payload.
                            EventBus.getDefault().post("", "jusTalk_log_out");
                        }
                    }, userInfo.getLiteavStudentImAccountId(),
                            userInfo.getUserSig(),
                            1);
                }
            }

        });
    }

    @Override
    public void showConnecting(boolean flag) {
        iChatRoomView.showConnecting(flag);
    }

    @Override
    public void handleTeacherMessage(String str) {
        // Dispatches on the message's leading text: the first matching prefix wins, and a message
        // that matches none is ignored. Number parsing is not guarded, so a malformed number
        // throws NumberFormatException out of this method.
        if (str == null) {
            return;
        }
        AppLogUtil.i("妙克测试====接收到的老师端信息====" + str);
        if (str.startsWith("指法指导:")) {
            //同步指法指导高度
            substring = str.substring(5);
            String[] splitString = substring.split(",");
            String s = splitString[0];
            double abs = Double.parseDouble(splitString[1]);
            double h = Double.parseDouble(s);
            iChatRoomView.fishSyncHeight(h, abs);

        } else if (str.startsWith("老师移动老师指法指导:")) {
            //同步老师指法指导高度
            substring = str.substring(11);
            String[] splitString = substring.split(",");
            String s = splitString[0];
            double abs = Double.parseDouble(splitString[1]);
            double h = Double.parseDouble(s);
            iChatRoomView.fishSyncTeacherHeight(h, abs);

        } else if (str.startsWith("当前classId:")) {
            // currentClassId keeps the id the teacher announced. If it differs from this course,
            // the student either leaves, when the class end has passed, or announces its own id
            // again. isOneClass records whether the two ids matched.
            String[] splitString = str.split(":");
            currentClassId = splitString[1];
            if (!currentClassId.equals(studentCourseListBean.getClassId())) {
                long currentTimeMillis = System.currentTimeMillis() / 1000;
                // classEnd is in seconds, hence the division by 1000. For example, with classEnd
                // 5000 and a clock at 5001 s, the student is sent out of the class.
                if (currentTimeMillis > studentCourseListBean.getClassEnd()) {
                    iChatRoomView.outClass();
                } else {
                    //重新发送学生上课classID
                    sendMessage("当前classId:" + studentCourseListBean.getClassId());
                }
                isOneClass = 1;
            } else {
                isOneClass = 0;
            }

        }
        // 腾讯线路
        else if (str.startsWith("LINE_LITEAV")) {
            // Line commands are dropped while the teacher has announced a different class. They
            // are accepted when the ids match, or before any announcement.
            if (isOneClass == 1 && !currentClassId.equals(studentCourseListBean.getClassId())) {
                return;
            }
            roomType = RoomType.liteav;
            // The text after the prefix in this message is handed on; enterRoom itself joins
            // the course's rtcRoomId.
            classRoomLineLiteav.enterRoom(str.substring("LINE_LITEAV".length()));
        } else if (str.startsWith("老师justalk线路异常")) {
            // Each teacher-side line failure sets the matching flag on the shared course bean to 0
            // and replies that joining failed. initData reads these same flags.
            studentCourseListBean.setJustalkSmallOpen(0);
            sendMessage("学生加入会议室失败");
        } else if (str.startsWith("老师云信线路异常")) {
            studentCourseListBean.setYunxinSmallOpen(0);
            sendMessage("学生加入会议室失败");
        } else if (str.startsWith("老师声网线路异常")) {
            studentCourseListBean.setAgoraSmallOpen(0);
            sendMessage("学生加入会议室失败");
        } else if (str.startsWith("老师腾讯线路异常")) {
            studentCourseListBean.setLiteavSmallOpen(0);
            sendMessage("学生加入会议室失败");
        } else if (str.startsWith("切换线路")) {
            // Switching lines closes the fish camera and every connection, then sets roomType to
            // isConnetcting. teacherLeaveRoom is ignored while in that state, and the next
            // LINE_LITEAV message sets liteav again.
            iChatRoomView.closeFishCamera();
            classRoomLineLiteav.closeAllConnect();
            roomType = RoomType.isConnetcting;
            iChatRoomView.showProgressDialogCancel(UIApplication.getInstance().getBaseContext().getResources().getString(R.string.switching_networks));
        } else if (str.startsWith("清除学生上一步")) {

            clearStudentLastStep();
        } else if (str.startsWith("清除老师上一步")) {
            clearTeacherLastStep();
        } else if (str.startsWith("清除全部")) {
            clearAll();
        }
        // 老师请求视频
        else if (str.startsWith("老师请求视频")) {
            iChatRoomView.teacherRequestVideo();
        }
        // 老师关闭视频
        else if (str.startsWith("老师关闭视频")) {
            iChatRoomView.teacherHangupVideo();
        }
        // 老师开启指法指导
        else if (str.startsWith("老师开启指法指导")) {
            iChatRoomView.openFishCamerea();
        } else if (str.startsWith("开启视频演示")) {
            // 开启视频

            iChatRoomView.openFishVideo();
        } else if (str.startsWith("关闭视频演示")) {
            // 关闭视频
            iChatRoomView.closeFishVideo();
        } else if (str.startsWith("视频演示慢速播放")) {
            // 演示视频
            iChatRoomView.changeSpeedSlow();
        } else if (str.startsWith("视频演示正常播放")) {
            // 演示视频
            iChatRoomView.changeSpeedNormal();
        } else if (str.startsWith("视频播放速度:")) {
            //获取播放视频的速度
            String[] strings = str.split(":");
            String s = strings[1];
            if(!TextUtils.isEmpty(s)) {
                iChatRoomView.changeVideoSpeed(Float.parseFloat(s));
            }
        } else if (str.startsWith("恢复视频演示")) {
            // 演示视频
            iChatRoomView.onPlayVideo();
        } else if (str.startsWith("暂停视频演示")) {
            // 演示视频
            iChatRoomView.onStopVideo();
        } else if (str.startsWith("下载视频演示")) {
            // 演示视频
            iChatRoomView.onDownloadVideo();
        } else if (str.startsWith("取消视频下载")) {
            iChatRoomView.closeVideoDown();
        } else if (str.startsWith("进度条拖动:")) {
            //获取进度条拖动的位置
            String[] strings = str.split(":");
            String s = strings[1];
            if(!TextUtils.isEmpty(s)) {
                iChatRoomView.onDuration(Long.parseLong(s));
            }
        }
        //老师进入课堂接受视频----老师连麦
        else if (str.startsWith("老师接受视频")) {
            iChatRoomView.teacherAcceptVideo();
            showTeacherCamera();
            showPronounCamera();
            iChatRoomView.showFz(roomType);
        }
        // 禁用画板
        else if (str.startsWith("禁用画板")) {
            iChatRoomView.showDoodleUseMsg(false);
        }
        // 打开画板
        else if (str.startsWith("打开画板")) {
            iChatRoomView.showDoodleUseMsg(true);
        }

        // 新建白板
        else if (str.startsWith("新建白板")) {

            musicBookListStringEntity.clear();
            //当点击空白谱后nowSongId置空
            studentCourseListBean.setNowsongId(null);
            studentCourseListBean.setNowSongName(null);
            iChatRoomView.createDoodleViews(1);
            iChatRoomView.showMusicBackground(null, 0, false);
        }

        // 老师点赞
        else if (str.startsWith("老师为你点了个赞")) {

            // Only the exact suffixes 0, 1 and 2 map to a praise level. Any other text after the
            // prefix, or none at all, shows level -1.
            if (str.equals("老师为你点了个赞:0")) {
                iChatRoomView.showTeacherPraise(0);
            } else if (str.equals("老师为你点了个赞:1")) {
                iChatRoomView.showTeacherPraise(1);
            } else if (str.equals("老师为你点了个赞:2")) {
                iChatRoomView.showTeacherPraise(2);
            } else {
                iChatRoomView.showTeacherPraise(-1);
            }
        }
        // 切换老师，不做处理
        else if (str.startsWith("切换老师:")) {
        }
        // 课程结束
        else if (str.startsWith("结束课程")) {
            // 如果缓存的视频文件大小达到500，删除缓存的视频
            if ((int) GetFileSize.getFileOrFilesSize(AppFileConstants.VIDEO_DOWN_ADDRESS, 3) >= 500) {
                GetFileSize.deleteFile(new File(AppFileConstants.VIDEO_DOWN_ADDRESS));
                DaoUtils.getVideoInfoManager().deleteAll();
                OkDownload.getInstance().removeAll();
            }
            // The course-over event is posted before the view ends the course. isSave is set so
            // that leaving the room saves progress.
            EventBus.getDefault().post("courseOver", "course_over");
            iChatRoomView.endCourse();
            isSave = true;
        }
        // 取消保存上课进度
        else if (str.startsWith("不需要保存上课进度")) {
            // The request is honoured only while the teacher is in the room. Both
            // endCourseSaveProcess and the end-of-course message set isSave back to true.
            if (isTeachInRoom) {
                isSave = false;
            }
        }
        //录音
        else if (str.startsWith("录一段")) {
            // isRecord prevents a second recording from starting while one is already running.
            if (!isRecord) {
                isRecord = true;
                classRoomLineLiteav.startRecord();
                iChatRoomView.showRecordImg(true);
            }
        } else if (str.startsWith("停止录音")) {
            isRecord = false;

            String filepath = "";
            // stopRecord returns the path of the recorded file. An empty path means there is
            // nothing to upload, and the recording icon is hidden in either case.
            filepath = classRoomLineLiteav.stopRecord();
            //录音文件不为空就执行上传代码
            if (!TextUtils.isEmpty(filepath)) {
                //上传录音到七牛
                sendRecordBefore("record/audio/" + AppMd5.MD5(new Date().getTime() + studentCourseListBean.getClassId()).toLowerCase(), filepath);
            }
            iChatRoomView.showRecordImg(false);
        } else if (str.startsWith("课程总结开始")) {
            // The teacher's summary recording only toggles a flag and the icon; no local recording
            // is started.
            isTeacherRecording = true;
            iChatRoomView.showRecordImg(true);
        } else if (str.startsWith("课程总结关闭")) {
            isTeacherRecording = false;
            iChatRoomView.showRecordImg(false);
        } else if (str.startsWith("同步乐谱:")) {
            // After the 5-character prefix, the payload holds two segments separated by ';'. Each
            // segment has its first five characters skipped, which leaves the score id or name and
            // then the page number.
            substring = str.substring(5);
            if (substring.startsWith("乐谱ID:")) {
                // 乐谱id
                String[] strings = substring.split(";");
                // Passing false keeps the loaded score from being sent back as a sync request,
                // since the teacher already sent it.
                selectFromId(strings[0].substring(5), Integer.parseInt(strings[1].substring(5)), false);
            }
            if (substring.startsWith("乐谱名字:")) {

                String[] strings1 = substring.split(";");
                selectFromName(strings1[0].substring(5), Integer.parseInt(strings1[1].substring(5)), false);
            }
        } else if (str.startsWith("老师画笔类型")) {
            // The eraser flag is saved through AppConfigFileImpl and also passed to the view as
            // pen type 1 or 2.
            AppConfigFileImpl.saveParams(UIApplication.getInstance(), "isBubber", false);
            iChatRoomView.setOutSidePenType(1);
        } else if (str.startsWith("老师橡皮类型")) {
            AppConfigFileImpl.saveParams(UIApplication.getInstance(), "isBubber", true);
            iChatRoomView.setOutSidePenType(2);
        } else if (str.startsWith("载入上节课笔记")) {
            iChatRoomView.canLoadPreTrail();
        } else if (str.startsWith("老师关闭指法指导")) {
            iChatRoomView.closeFishCamera();
        }
        else if (str.startsWith("学生高屏")) {
            iChatRoomView.justLookStudentFish();
        } else if (str.startsWith("老师高屏")) {
            iChatRoomView.justLookTeacherFish();
        } else if (str.startsWith("回到窄屏")) {
            iChatRoomView.fishSmallScreen();
        } else if (str.startsWith("高屏切换学生")) {
            iChatRoomView.checkStudentFish();
        } else if (str.startsWith("高屏切换老师")) {
            iChatRoomView.checkTeacherFish();
        } else if (str.startsWith("老师禁用摄像头")) {
            iChatRoomView.teacherCamera(false);
        } else if (str.startsWith("老师启用摄像头")) {
            iChatRoomView.teacherCamera(true);
        } else if (str.startsWith("指法指导老师放大学生:")) {
            // The value after the first colon is parsed as an integer; because of split(":"), a
            // value that contains another colon is cut off at it.
            String s = str.split(":")[1];
            if (s != null) {
                iChatRoomView.teacherAmplificationStudentFish(Integer.parseInt(s));
            }
        } else if (str.startsWith("指法指导老师放大老师:")) {
            String s = str.split(":")[1];
            if (s != null) {
                iChatRoomView.teacherAmplificationTeacherFish(Integer.parseInt(s));
            }
        } else if (str.startsWith("乐谱滑动距离:")) {
            String s = str.split(":")[1];
            if (s != null) {
                iChatRoomView.teacherSlidingDistance(Float.parseFloat(s));
            }
        }
    }


    /**
     * 退出房间时的清理
     */
    @Override
    public void unregisterRoomExit(final int byActivityFinish) {

        // 退出IM
        ImManagement.getInstance().leave();

        classLogWebBean.setType(11);
        studentRoomLog(classLogWebBean);

        // Progress is saved (unless the teacher asked not to) before the line is released and the
        // timers are destroyed, because the save reads the elapsed time from appTimeHandler.
        if (appTimeHandler != null && isSave) {
            endCourseSaveProcess();
        }
        // The null checks cover an exit before initData has created the timers. The timers are
        // destroyed only after the line is released.
        if(classRoomLineLiteav != null) {
            classRoomLineLiteav.release();
        }
        if (appTimeHandler != null) {
            appTimeHandler.onDestroy();
        }
        if (studentWaitHandler != null) {
            studentWaitHandler.onDestroy();
        }
    }

    /**
     * 收到老师已经离开教室，需要教师的销毁操作
     */
    @Override
    public void teacherLeaveRoom() {
        // While a line switch is in progress, the teacher's leave is ignored so the switch is not
        // disturbed. A running recording is stopped here, but its file is not uploaded, unlike
        // with the stop-recording message.
        if (roomType == RoomType.isConnetcting) {
            return;
        }
        if (isRecord) {
            isRecord = false;
            classRoomLineLiteav.stopRecord();
            iChatRoomView.showRecordImg(false);
        }
        iChatRoomView.closeFishCamera();
        iChatRoomView.teacherHangupVideo();
        // Marking the teacher absent resumes the wait countdown; log type 4 follows.
        isTeacherInRoom(false);
        classLogWebBean.setType(4);
        studentRoomLog(classLogWebBean);
    }

    /**
     * 请求上课进度，并据此加载乐谱
     */
    private void getClassProcess() {
        // Saved progress decides which score opens first: a saved song id wins, then a saved song
        // name. With neither, or on a null response or a failure, the course's own score list is
        // fetched instead. Scores loaded from progress pass isSendMsg true, so the teacher is
        // asked to resync.
        StudentModel.getInstance().getClassProcess(studentCourseListBean.getClassId(), new DataResponseCallback<SaveProcessBean>() {
            @Override
            public void onResponseSuccess(SaveProcessBean saveProcessBean) {
                if (saveProcessBean != null) {
                    if (saveProcessBean.getClassStarted() != null) {
                        AppLogUtil.i("获得的陪练时间:" + saveProcessBean.getClassStarted());
                        if (appTimeHandler != null) {
                            // parseInt throws on a non-numeric saved time. The value is kept only
                            // if the lesson timer exists when the response arrives, which depends
                            // on the response coming after initData has built the timer.
                            getCourseTime = Integer.parseInt(saveProcessBean.getClassStarted());
                        }
                    }
                    if (saveProcessBean.getNowSongId() != null && !saveProcessBean.getNowSongId().equals("")) {
                        // getProcessId and getProcessName are fields, so a value from an earlier
                        // response stays in place when a later response has none.
                        getProcessId = saveProcessBean.getNowSongId();
                    }
                    if (saveProcessBean.getNowSongName() != null && !saveProcessBean.getNowSongName().equals("")) {
                        getProcessName = saveProcessBean.getNowSongName();
                    }
                    if (getProcessId != null) {
                        AppLogUtil.i("根据进度获取乐谱id" + getProcessId);
                        //0页码  true表示加载后同步给老师
                        selectFromId(getProcessId, 0, true);
                    } else if (getProcessName != null) {
                        AppLogUtil.i("根据进度获取乐谱name" + getProcessName);
                        //0页码  true表示加载后同步给老师
                        selectFromName(getProcessName, 0, true);
                    } else {
                        selectFromClassId(studentCourseListBean.getClassId());
                    }
                } else {
                    selectFromClassId(studentCourseListBean.getClassId());
                }
            }

            @Override
            public void onResponseFail(String failMsg) {
                selectFromClassId(studentCourseListBean.getClassId());
            }
        });
    }

    /**
     * 清除学生上一步事件
     */
    public void clearStudentLastStep() {
        iChatRoomView.clearStudentLastStep();
    }

    /**
     * 清除所有页面上的笔记事件，仅当前的篇章
     */
    public void clearAll() {
        // 只清除当前乐谱的课件
        iChatRoomView.clearAll();
    }


    /**
     * 清除老师上一步事件
     */
    public void clearTeacherLastStep() {
        iChatRoomView.clearTeacherLastStep();
    }

    /**
     * 显示老师的画笔轨迹
     */
    public void acceptData(Path path, List<MarkRecordBean.PointArrayBean> pointArray) {

        // Receives a path already scaled to view pixels, together with the matching point list,
        // and hands both to the view.
        iChatRoomView.acceptData(path, pointArray);
    }

    private String getProcessId;
    private String getProcessName;
    /**
     * Class id last announced by the teacher; it is compared with the course id before line
     * commands are accepted.
     */
    private String currentClassId;

    private Context context;
    /**
     * Song id and song name from the course's own score list; they are set only in
     * selectFromClassId.
     */
    private String nowSongId;
    private String nowSongName;

    /**
     * 请求云端服务器乐谱---根据classId选择乐谱
     */
    public void selectFromClassId(String classId) {
        // When the response has library songs, the first song id is taken; when it has
        // self-uploaded scores, the first name is taken. The id wins when both are set. With
        // neither, or on failure, a blank score is shown with its flag set to true.
        StudentModel.getInstance().getMusicBook(classId, new DataResponseCallback<ClassMusicBookBean>() {
            @Override
            public void onResponseSuccess(ClassMusicBookBean classMusicBookBean) {
                if (classMusicBookBean != null &&
                        ((classMusicBookBean.getLibCourse() != null && classMusicBookBean.getLibCourse().size() > 0) ||
                                (classMusicBookBean.getSelfCourse() != null && classMusicBookBean.getSelfCourse().size() > 0))) {
                    if (classMusicBookBean.getLibCourse() != null && classMusicBookBean.getLibCourse().size() > 0) {
                        AppLogUtil.i("根据id选择乐谱");
                        nowSongId = classMusicBookBean.getLibCourse().get(0).getSongId() + "";
                    }
                    if (classMusicBookBean.getSelfCourse() != null && classMusicBookBean.getSelfCourse().size() > 0) {
                        AppLogUtil.i("根据自主上传的乐谱选择");
                        nowSongName = classMusicBookBean.getSelfCourse().get(0);
                    }
                    if (nowSongId != null) {
                        AppLogUtil.i("根据课程表乐谱id" + nowSongId);
                        selectFromId(nowSongId, 0, true);
                    } else if (nowSongName != null) {
                        AppLogUtil.i("根据课程表乐谱name" + nowSongName);
                        selectFromName(nowSongName, 0, true);

                    } else {
                        //显示空白谱
                        iChatRoomView.showMusicBackground(null, 0, true);
                    }
                } else {
                    //显示空白谱
                    iChatRoomView.showMusicBackground(null, 0, true);
                }

            }

            @Override
            public void onResponseFail(String failMsg) {
                //显示空白谱
                iChatRoomView.showMusicBackground(null, 0, true);
            }
        });
    }

    /**
     * 根据乐谱id获取乐谱
     *
     * @param musicBookId
     * @param page
     * @param isSendMsg
     */
    public void selectFromId(String musicBookId, final int page, final boolean isSendMsg) {
        // Only delegates: system scores are looked up by id, while names go through
        // selectFromName.
        getSystemMusicImage(musicBookId, page, isSendMsg);
    }

    /**
     * 根据乐谱id获取图片：系统乐谱
     */
    public void getSystemMusicImage(final String musicBookId, final int page, final boolean isSendMsg) {
        // The callback is built with the class id. A null body or a failure leaves the current
        // score unchanged.
        MusicBookModel.getInstance().getMusicBookFromId(musicBookId, new DataResponseCallback<MusicBookIdGetBean>(studentCourseListBean.getClassId()) {
            @Override
            public void onResponseSuccess(MusicBookIdGetBean musicBookIdGetBean) {
                if (musicBookIdGetBean != null) {
                    // Each page image becomes a PictureRotateBean with rotation 0, replacing the
                    // previous score's pages.
                    musicBookListStringEntity.clear();
                    if (musicBookIdGetBean.getMusicData() != null && musicBookIdGetBean.getMusicData().size() > 0) {
                        for (int i = 0; i < musicBookIdGetBean.getMusicData().size(); i++) {
                            musicBookListStringEntity.add(new PictureRotateBean(musicBookIdGetBean.getMusicData().get(i).getMusicFilePath(), 0));
                        }
                    }
                    // Views are created for every page. Then the current song is recorded as this
                    // id with the name cleared, so later saves and mark records treat it as a
                    // system score (songType "0").
                    iChatRoomView.createDoodleViews2(musicBookIdGetBean, musicBookListStringEntity.size(), null);
                    studentCourseListBean.setNowsongId(musicBookId);
                    studentCourseListBean.setNowSongName(null);

                    // The page is shown only when it exists. With 4 pages, page 3 is shown, but
                    // page 4 does nothing further: no video info and no sync message.
                    if (0 < musicBookListStringEntity.size() && musicBookListStringEntity.get(0) != null
                            && musicBookListStringEntity.size() > page
                            && musicBookListStringEntity.get(page) != null) {
                        iChatRoomView.showDoodleViewPage(page, musicBookListStringEntity.get(page));
                        //获取当前页的视频信息
                        iChatRoomView.GetVideoInfo(musicBookIdGetBean.getMusicData(), page);

                        AppLogUtil.i("selectFromId上传乐谱id" + musicBookId + "page==" + page);

                        if (isSendMsg) {
                            //同步乐谱
                            sendMessage("同步乐谱");
                        }
                    }
                }
            }

            @Override
            public void onResponseFail(String failMsg) {
            }
        });
    }

    /**
     * 根据乐谱name获取乐谱
     *
     * @param musicBookName
     * @param page
     * @param isSendMsg
     */
    public void selectFromName(final String musicBookName, final int page, final boolean isSendMsg) {
        getIndependentImage(musicBookName, page, isSendMsg);
    }

    /**
     * 根据乐谱名字获取图片：自主上传乐谱
     */
    public void getIndependentImage(final String musicBookName, final int page, final boolean isSendMsg) {
        // Self-uploaded scores come back as ready-made PictureRotateBean pages, looked up by class
        // id and name. An empty or failed result shows a toast and announces the student's class
        // id to the teacher instead.
        MusicBookModel.getInstance().getMusicBookFromSelf(studentCourseListBean.getClassId(), musicBookName, new DataListResponseCallback<PictureRotateBean>(studentCourseListBean.getClassId()) {
            @Override
            public void onResponseSuccess(List<PictureRotateBean> resultsBeanList) {
                if (resultsBeanList != null && resultsBeanList.size() > 0) {
                    musicBookListStringEntity.clear();
                    musicBookListStringEntity.addAll(resultsBeanList);
                    iChatRoomView.createDoodleViews2(null, musicBookListStringEntity.size(), musicBookName);
                    // Recording the name and clearing the id makes the next saved progress and
                    // mark records treat this as a self-uploaded score (songType "1").
                    studentCourseListBean.setNowSongName(musicBookName);
                    studentCourseListBean.setNowsongId(null);

                    if (0 < musicBookListStringEntity.size() && musicBookListStringEntity.get(0) != null
                            && musicBookListStringEntity.size() > page) {
                        iChatRoomView.showDoodleViewPage(page, musicBookListStringEntity.get(page));

                        if (isSendMsg) {
                            //同步乐谱
                            sendMessage("同步乐谱");
                        }
                    }
                } else {
                    //吐司提示
                    iChatRoomView.showDialogToast(UIApplication.getInstance().getBaseContext().getResources().getString(R.string.unable_music_information));
                    sendMessage("学生当前classid:" + studentCourseListBean.getClassId());
                }
            }

            @Override
            public void onResponseFail(String failMsg) {
                //吐司提示
                iChatRoomView.showDialogToast(UIApplication.getInstance().getBaseContext().getResources().getString(R.string.unable_music_information));
                sendMessage("学生当前classid:" + studentCourseListBean.getClassId());
            }
        });
    }

    /**
     * 上传七牛
     *
     * @param fileName
     * @param filePath
     */
    public void sendRecordBefore(final String fileName, final String filePath) {

        // Runs in two async steps: a token request with argument 3, then the upload of filePath
        // under fileName. Only a successful upload passes its key on to sendRecord, and a failure
        // in either step shows the same network toast.
        UserModel.getInstance().getQiniuToken(3, new DataResponseCallback<TokenBean>(studentCourseListBean.getClassId()) {
            @Override
            public void onResponseFail(String failMsg) {
                iChatRoomView.showDialogToast(UIApplication.getInstance().getBaseContext().getResources().getString(R.string.network_connection_failed_again_later));
            }

            @Override
            public void onResponseSuccess(TokenBean tokenBean) {

                QiNiuModel.getInstance().upLoadQiNiuData(filePath, fileName, tokenBean, new QiniuUpLoadInterface() {
                    @Override
                    public void getQiniuUploadKey(String key, boolean isSuccess) {
                        if (isSuccess) {
                            sendRecord(studentCourseListBean.getClassId(), key);
                        } else {
                            //吐司提示
                            iChatRoomView.showDialogToast(UIApplication.getInstance().getBaseContext().getResources().getString(R.string.network_connection_failed_again_later));
                        }
                    }
                });
            }
        });
    }

    /**
     * 发送音频到音频管理中心
     *
     * @param key
     */
    @Override
    public void sendRecord(String classid, String key) {
        //直接上传音频管理中心
        StudentModel.getInstance().studentAddAudio(classid, key);
    }


    //白板
    //------------------------------------------------------------------------------------------------------

    /**
     * 发送画笔事件
     *
     * @param drawPathWeb
     * @param penType
     */
    @Override
    public void sendPaintData(DrawPathWeb drawPathWeb, int penType) {
        // Points are divided by the drawing's width and height so the receiver can scale them to
        // its own canvas; for example, point_x 300 on a width of 600 becomes 0.5. A null point
        // list sends nothing.
        AppLogUtil.i("sendPaintData");
        if (drawPathWeb.getMaps() != null) {
            List<Map<String, Float>> maps = new ArrayList<>();
            for (Map<String, Float> floatMap : drawPathWeb.getMaps()) {
                // Each map must hold both keys, because unboxing a missing Float throws
                // NullPointerException.
                float pointx = floatMap.get("point_x");
                float pointy = floatMap.get("point_y");
                float dox = pointx / drawPathWeb.getWidth();
                float doy = pointy / drawPathWeb.getHeight();
                Map<String, Float> floatPointMap = new HashMap<>();
                floatPointMap.put("pointx", dox);
                floatPointMap.put("pointy", doy);
                maps.add(floatPointMap);
            }

            // The message is the "whiteboard:" prefix followed by JSON with type 4, the pen type
            // and the point array. This is the same shape the listener in registerMasseageCallBack
            // parses.
            String message = "whiteboard:" +
                    "{" + "\"type\":" + "4" + "," +
                    "\"penType\":" + penType + "," +
                    "\"data\":" + JSONArray.parseArray(JSON.toJSONString(maps)) + "}";

            // Any exception from sending is caught and ignored here, so it never reaches the
            // drawing caller.
            try {
                sendMessage(message);
            } catch (Exception e) {

            }
        }
    }

    /**
     * 保存上课进度()
     */
    public void endCourseSaveProcess() {
        // Saves the current song as either an id or a name, blanking the other; if neither is set,
        // both stay unset. Elapsed time comes from the lesson timer when it exists. No callback is
        // passed, so the result is not observed, and nothing is sent when the class id is null.
        AppLogUtil.i("保存上课进度啊");
        // isSave is re-armed here, so an earlier do-not-save request lasts only until the next
        // save.
        isSave = true;
        SaveProcessBean saveProcess = new SaveProcessBean();
        if (studentCourseListBean.getClassId() != null) {
            if (studentCourseListBean.getNowsongId() != null && !studentCourseListBean.getNowsongId().equals("")) {
                saveProcess.setNowSongId(studentCourseListBean.getNowsongId());
                saveProcess.setNowSongName("");
            } else if (studentCourseListBean.getNowSongName() != null && !studentCourseListBean.getNowSongName().equals("")) {
                saveProcess.setNowSongName(studentCourseListBean.getNowSongName());
                saveProcess.setNowSongId("");
            }
            if (appTimeHandler != null) {
                saveProcess.setClassStarted(appTimeHandler.getCourseTime() + "");
            }
            saveProcess.setClassId(studentCourseListBean.getClassId());
            StudentModel.getInstance().saveClassProcess(saveProcess, null);
        }
    }

    /**
     * 是否显示问卷
     */
    public void isShowQuestionnaireDialog() {
        // The flag is set to 1 before the time test, so the check happens once per course bean,
        // even when it runs too early. classEnd is in seconds: with classEnd 3600 the threshold is
        // 3,300,000 ms, so the event fires only within the last 5 minutes of the class or later.
        if (studentCourseListBean.getQuestionnaire() == 0) {
            studentCourseListBean.setQuestionnaire(1);
            long currentTimeMillis = System.currentTimeMillis();
            if (studentCourseListBean.getClassEnd() * 1000L - 5 * 60 * 1000L < currentTimeMillis) {
                EventBus.getDefault().post(studentCourseListBean.getClassId(), "isShowQuestionnaire");
            }
        }
    }


    //***************************************
    //**************腾讯直播视频相关**************
    //****************************************
    private ClassRoomLineLiteav classRoomLineLiteav;

    /**
     * Toggled only by the course-summary start and stop messages.
     */
    private boolean isTeacherRecording;//老师是否正在录制课程总结


    public boolean isRecord() {
        return isRecord;
    }

    @Override
    public void isTeacherInRoom(boolean flag) {
        // On entry, log type 16 is posted 3000 ms later through a Handler tied to the calling
        // thread's Looper, so a true flag needs a thread with a Looper. Entry also hides the call
        // icon and pauses the wait countdown. Leaving resumes the countdown, and the view is told
        // in both cases.
        isTeachInRoom = flag;
        if (flag) {
            //延时记录老师进入房间日志
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    classLogWebBean.setType(16);
                    studentRoomLog(classLogWebBean);
                }
            }, 3000);
            //老师在房间时不可呼叫
            iChatRoomView.showWaitTeacherCallIcon(false);
        }

        if (studentWaitHandler != null) {
            if (flag) {
                //暂停倒计时
                studentWaitHandler.setPause(true);
            } else {
                //恢复倒计时
                studentWaitHandler.setPause(false);
            }
        }
        iChatRoomView.isTeacherInRoom(flag);
    }


    @Override
    public void studentRoomLog(ClassLogWebBean classLogWebBean) {
        // Every room log passes through here, carrying the type the caller set on the bean just
        // before.
        StudentModel.getInstance().studentClassLog(classLogWebBean);
    }


    /**
     * 呼叫老师
     */
    @Override
    public void callTeacher() {
        // The teacher id is sent as text, with a fixed third argument "1".
        StudentModel.getInstance().studentCallTeacher(studentCourseListBean.getClassId(), studentCourseListBean.getTeacherId() + "", "1");
    }


    @Override
    public void studentHangupTeacherVideo() {
        // Hanging up first closes video on the local line and then tells the teacher. Reject and
        // cancel only send the message.
        classRoomLineLiteav.userHangUpVideo();
        sendMessage("学生关闭视频");
    }


    @Override
    public void studentRejectTeacherVideo() {
        sendMessage("学生关闭视频");
    }

    @Override
    public void studentAcceptTeacherVideo() {
        // Accepting tells the teacher first, then calls showFz with the current roomType and
        // requests the teacher's video.
        sendMessage("学生接受视频");
        iChatRoomView.showFz(roomType);
        classRoomLineLiteav.requestTeacherVideo();
    }

    @Override
    public void studentCancelTeacherVideo() {
        sendMessage("学生关闭视频");
    }

    @Override
    public void studentInviteTeacherVideo() {
        sendMessage("学生请求视频");
    }

    /**
     * 获取上节课标记的数据
     *
     * @param responseCallback
     */
    public void getPreMarkRecord(ResponseCallback responseCallback) {
        // Differs from getMarkRecordsCur only in isCurrentClass, "0" here against "1". The student
        // id comes from stored user info.
        Map<String, String> map = new HashMap<>();
        map.put("classId", studentCourseListBean.getClassId());
        map.put("studentId", UserInfoUtil.getUserInfo(UIApplication.getInstance()).getUid());
        map.put("isCurrentClass", "0");

        OkGoUtil.postJava("trail/get", map, responseCallback);
    }

    /**
     * 将获取到的标记的坐标点数据，转换为可以绘画的轨迹数据
     *
     * @param width  web端传送来的宽度
     * @param height web端传送来的高度
     */
    public Path markRecordToPath(int width, int height, List<MarkRecordBean.PointArrayBean> pointArrays) {

        // Normalized points are scaled to pixels; for example, 0.25 on a width of 800 gives 200.
        // The first point starts the path, the last is joined with a straight line, and middle
        // points add a quadratic curve ending at the midpoint between the last kept point and the
        // new one.
        Path path = new Path();
        final float TOUCH_TOLERANCE = 4;
        float mX = 0, mY = 0;
        // A one-point list only moves the pen, and an empty list returns an empty path.
        for (int j = 0; j < pointArrays.size(); j++) {
            float x = (float) pointArrays.get(j).getPointX() * width;
            float y = (float) pointArrays.get(j).getPointY() * height;

            if (j == 0) // 首先执行点击拖动
            {
                path.moveTo(x, y);
                mX = x;
                mY = y;
            } else if (j == pointArrays.size() - 1) // 点击抬起
            {
                path.lineTo(x, y);
                path.offset(0, 0);
            } else // 移动touch_up
            {
                float dx = Math.abs(x - mX);
                float dy = Math.abs(y - mY);
                // Middle points closer than the tolerance are skipped. The x test uses >= 4 and
                // the y test uses > 4, so a move of exactly 4 counts only horizontally. For
                // example, from (100,100) to (103,104) nothing is added, and the next point is
                // measured from (100,100) again.
                if (dx >= TOUCH_TOLERANCE || dy > TOUCH_TOLERANCE) {
                    path.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
                    mX = x;
                    mY = y;
                }
            }
        }
        return path;
    }

    public void logTimeOutClass() {
        // Posts the class id to log/timeOutClass and ignores the outcome; the lesson timer calls
        // it every 120 seconds while the teacher is present.
        Map<String, String> map = new HashMap<>();
        map.put("classId", studentCourseListBean.getClassId());

        OkGoUtil.postJava("log/timeOutClass", map, new ResponseCallback() {
            @Override
            public void onResponseSuccess(ResponseBean responseBean) {
            }

            @Override
            public void onResponseFail(String failMsg) {
            }
        });
    }

    @Override
    public void doodleBack() {
    }

    /**
     * 获取本次课程标记的数据
     *
     * @param responseCallback
     */
    public void getMarkRecordsCur(ResponseCallback responseCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("classId", studentCourseListBean.getClassId());
        map.put("studentId", UserInfoUtil.getUserInfo(UIApplication.getInstance()).getUid());
        map.put("isCurrentClass", "1");

        OkGoUtil.postJava("trail/get", map, responseCallback);
    }

    /**
     * 保存老师画笔路径
     */
    public MarkRecordBean saveTeacherMarkRecordPath(List<MarkRecordBean.PointArrayBean> pointArrays, int color, int currentSelectPager) {
        // Builds a mark record for a teacher stroke without sending it, storing the points exactly
        // as passed in. Teacher colour 1 is stored as "1" and student colour 1 as "2"; any other
        // colour is "0" for both.
        MarkRecordBean markRecordBean = new MarkRecordBean();
        //classId
        markRecordBean.setClassId(studentCourseListBean.getClassId());
        markRecordBean.setClassStartTime(studentCourseListBean.getClassStart() + "");
        //markColor - 老师默认的画笔颜色
        if (color == 1) {
            markRecordBean.setMarkColor("1");
        } else {
            markRecordBean.setMarkColor("0");
        }
        //optionId
        markRecordBean.setOptionId(getOptionId(studentCourseListBean.getClassId()));
        //page
        markRecordBean.setPage(String.valueOf(currentSelectPager));
        //role(老师1)
        markRecordBean.setRole("1");
        //songType以及songId
        if (!TextUtils.isEmpty(studentCourseListBean.getNowsongId())) {
            // songType is "0" when a song id is current and "1" otherwise. The id and name are
            // copied as they are, so one of them is normally null after a score load.
            markRecordBean.setSongType("0");
        } else {
            markRecordBean.setSongType("1");
        }
        markRecordBean.setSongId(studentCourseListBean.getNowsongId());
        markRecordBean.setSongName(studentCourseListBean.getNowSongName());
        //studentId
        markRecordBean.setStudentId(UserInfoUtil.getUserInfo(UIApplication.getInstance()).getUid());
        //点列表
        markRecordBean.setPointArray(pointArrays);
        return markRecordBean;
    }

    /**
     * 保存学生画笔路径
     */
    public MarkRecordBean saveStudentMarkRecordPath(DrawPathWeb drawPathWeb, int color, int currentSelectPager) {
        // Fills the same fields as the teacher record but with role "0". Its points come from the
        // local drawing, normalized by convertDrawPath.
        MarkRecordBean markRecordBean = new MarkRecordBean();
        //classId
        markRecordBean.setClassId(studentCourseListBean.getClassId());
        markRecordBean.setClassStartTime(studentCourseListBean.getClassStart() + "");
        //markColor - 学生默认的画笔颜色
        if (color == 1) {
            markRecordBean.setMarkColor("2");
        } else {
            markRecordBean.setMarkColor("0");
        }
        //optionId
        markRecordBean.setOptionId(getOptionId(studentCourseListBean.getClassId()));
        //page
        markRecordBean.setPage(String.valueOf(currentSelectPager));
        //role(学生0)
        markRecordBean.setRole("0");
        //songType以及songId
        if (!TextUtils.isEmpty(studentCourseListBean.getNowsongId())) {
            markRecordBean.setSongType("0");
        } else {
            markRecordBean.setSongType("1");
        }
        markRecordBean.setSongId(studentCourseListBean.getNowsongId());
        markRecordBean.setSongName(studentCourseListBean.getNowSongName());
        //studentId
        markRecordBean.setStudentId(UserInfoUtil.getUserInfo(UIApplication.getInstance()).getUid());
        //点列表
        markRecordBean.setPointArray(convertDrawPath(drawPathWeb));

        return markRecordBean;
    }

    public String getOptionId(String classId) {
        // Drops the first three digits of the millis string and appends the rest to the class id.
        // A 13-digit millis value therefore contributes its last 10 digits, so ids for the same
        // class differ as long as the clock moves.
        return classId + String.valueOf(System.currentTimeMillis()).substring(3);
    }

    public List<MarkRecordBean.PointArrayBean> convertDrawPath(DrawPathWeb drawPathWeb) {
        // Normalizes like sendPaintData, but the division is done in float before widening to
        // double. A zero width or height gives Infinity or NaN rather than an exception, and a
        // null point list returns an empty list.
        List<MarkRecordBean.PointArrayBean> pointArrayBeans = new ArrayList<>();
        if (drawPathWeb.getMaps() != null) {
            for (Map<String, Float> floatMap : drawPathWeb.getMaps()) {
                float pointx = floatMap.get("point_x");
                float pointy = floatMap.get("point_y");
                double dox = pointx / drawPathWeb.getWidth();
                double doy = pointy / drawPathWeb.getHeight();

                MarkRecordBean.PointArrayBean pointArrayBean = new MarkRecordBean.PointArrayBean();
                pointArrayBean.setPointX(dox);
                pointArrayBean.setPointY(doy);
                pointArrayBeans.add(pointArrayBean);
            }
        }
        return pointArrayBeans;
    }

    public CouresDetailBean getStudentCourseListBean() {
        return studentCourseListBean;
    }

    public void setStudentCourseListBean(CouresDetailBean studentCourseListBean) {
        // Replaces the course bean that every later message, log, save and mark record in this
        // class reads.
        this.studentCourseListBean = studentCourseListBean;
    }

    /**
     * 关闭进度条
     */
    public void cancelProgressDialog() {
        iChatRoomView.cancelProgressDialog();
    }

    //---视频相关-----------------------------------------------------------------------

    @Override
    public void showFishCamera(ViewGroup rl_fish_and_music) {
        // The fish-camera calls pass the given container straight to the line object.
        classRoomLineLiteav.showFishCamera(rl_fish_and_music);
    }

    @Override
    public void showFishTeacherCamera(ViewGroup rl_fish_and_music) {
        classRoomLineLiteav.showFishTeacherCamera(rl_fish_and_music);
    }

    @Override
    public void closeFishCamera(ViewGroup rl_fish_and_music) {
        classRoomLineLiteav.closeFishCamera(rl_fish_and_music);
    }

    public void stopRequestVideo() {
        // Also called at the end of joinOk.
        classRoomLineLiteav.stopRequestVideo();
    }

    @Override
    public void showTeacherQuality(String quality) {
        iChatRoomView.showTeacherQuality(quality);
    }

    @Override
    public void showStudentQuality(String quality) {
        iChatRoomView.showStudentQuality(quality);
    }

    @Override
    public void stopRequestNetEaseTeacherVideo() {
        // Forwards to the liteav line's closeTeacherVideo with true.
        classRoomLineLiteav.closeTeacherVideo(true);
    }

    /**
     * 显示老师视频
     */
    @Override
    public void showTeacherCamera() {
        // Requesting the teacher's video is shared by this method and studentAcceptTeacherVideo.
        classRoomLineLiteav.requestTeacherVideo();
    }

    /**
     * 显示自己的视频
     */
    @Override
    public void showPronounCamera() {
        classRoomLineLiteav.showPronounCamera();
    }

    public void rotateFishLayout(int degrees, int type) {
        AppLogUtil.i("需要旋转的角度" + degrees);
        classRoomLineLiteav.rotateFishLayout(degrees, type);
    }

    public void autoFocusMetering(float focusX, float focusY) {

        classRoomLineLiteav.autoFocusMetering(focusX, focusY);
    }

    public void setOutSidePenType(int type) {
        // Called from the whiteboard listener for pen types 1 and 2, as well as from outside this
        // class.
        if (iChatRoomView != null) {
            iChatRoomView.setOutSidePenType(type);
        }
    }

    public boolean isTeacherRecording() {
        return isTeacherRecording;
    }

    private void registerMasseageCallBack() {
        // Any message that contains "whiteboard:" is treated as whiteboard JSON, read from after
        // its first 11 characters, the length of that prefix. Every other message goes to
        // handleTeacherMessage.
        ImManagement.getInstance().imMassageCallBack(new ImOnMessageReceived() {

            @Override
            public void onMessageReceived(String msg, String from) {
                AppLogUtil.i("收到消息--" + msg);

                if (msg.indexOf("whiteboard:") != -1) {
                    String json = msg.substring(11, msg.length());
                    try {
                        JSONObject jsonobj = (JSONObject) new JSONTokener(json).nextValue();
                        int int_type = jsonobj.getInt("type");
                        AppLogUtil.i("the type is= " + int_type);
                        // type 为2为橡皮檫或者清屏
                        switch (int_type) {
                            case 2:
                                clearAll();
                                break;
                            case 4:
                                // 路径改变
                                try {
                                    // The pen type is applied only when the raw text contains both
                                    // messageId and penType, and only for values 1 or 2. A failure
                                    // here is logged without stopping the stroke from being drawn.
                                    if (msg.contains("messageId") && msg.contains("penType")) {
                                        int penType = jsonobj.getInt("penType");
                                        if (penType == 1) {
                                            setOutSidePenType(penType);
                                        } else if (penType == 2) {
                                            setOutSidePenType(penType);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Points come back as maps, and a null list draws nothing. A parse
                                // error anywhere above is caught and logged, so a bad whiteboard
                                // message never reaches handleTeacherMessage.
                                List<Map<String, Float>> pointList = JsonTools.getListMap(jsonobj.getString("data"), float.class);
                                if (pointList != null) {
                                    AppLogUtil.i("the pointList is = " + pointList);
                                    AppLogUtil.i("the (mclassRoomPresenter is = ");
                                    acceptPointsData(pointList);
                                }

                                break;
                            default:
                                break;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        AppLogUtil.i("the Exception is  = " + e.getMessage());
                    }
                } else {
                    //其他类型信息，文字信息
                    AppLogUtil.i("the msg is  = " + msg);
                    AppLogUtil.d("妙克测试 腾讯处理消息内容" + msg);
                    handleTeacherMessage(msg);
                }
            }

            // 其他设备登录时被迫下线
            @Override
            public void onChangeAnotherLogin() {
                // Posts the same event as the relogin listener in sendMessage.
                EventBus.getDefault().post("", "jusTalk_log_out");
            }
        });
    }


    public void acceptPointsData(List<Map<String, Float>> pointList) {
        // The path is scaled to the doodle view's width and height at this moment. The point list
        // is converted separately, and both go to acceptData.
        Path path = DoodlePaintModel.ListAgoraPahtData(pointList, iChatRoomView.getDoodleView().getWidth(), iChatRoomView.getDoodleView().getHeight());
        List<MarkRecordBean.PointArrayBean> pointArrays = DoodlePaintModel.convertPointsToArray(pointList);

        AppLogUtil.i("the path is = " + path);
        acceptData(path, pointArrays);
    }
}
