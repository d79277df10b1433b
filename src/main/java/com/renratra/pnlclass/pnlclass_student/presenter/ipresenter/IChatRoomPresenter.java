/*
 * Declares what a chat-room presenter offers its screen. This covers sending chat text, doodle
 * strokes and records, and handling socket join results and teacher messages. It also covers
 * showing or closing teacher, pronoun and fish-layout camera views, the student's accept, reject,
 * invite and hang-up steps for teacher video, quality display, reconnecting and room logging.
 */
package com.renratra.pnlclass.pnlclass_student.presenter.ipresenter;

import android.view.ViewGroup;

import com.renratra.pnlclass.pnlclass_student.bean.web.ClassLogWebBean;
import com.renratra.pnlclass.pnlclass_student.other.constants.RoomType;
import com.renratra.pnlclass.pnlclass_student.other.widget.doodleview.DrawPathWeb;

public interface IChatRoomPresenter {
    void showConnecting(boolean is);
    //立刻发送出去的聊天文字
    void sendMessage(String msg);
    //学生音频连接断开，点击重连
    void studentReConnect();
    //页面被销毁，注销注册监听
    void unregisterRoomExit(int classState);
    //判断老师在房间了或者不在房间
    void isTeacherInRoom(boolean state);
    //点击进行求助
    void callTeacher();

    void doodleBack();
    //socket成功加入房间，判断房间的状态
    void joinOk(RoomType roomType);
    //socket加入房间失败
    void joinError(int classState);
    //接收到老师的消息
    void handleTeacherMessage(String message);

    void showTeacherCamera();
    //跳转到鱼形布局
    void showFishTeacherCamera(ViewGroup surfaceView);

    void showPronounCamera();

    void studentCancelTeacherVideo();

    void showTeacherQuality(String quality);

    void closeFishCamera(ViewGroup surfaceView);

    void showFishCamera(ViewGroup surfaceView);

    void studentAcceptTeacherVideo();

    void studentRejectTeacherVideo();

    void studentInviteTeacherVideo();

    void studentHangupTeacherVideo();

    void stopRequestNetEaseTeacherVideo();

    void studentRoomLog(ClassLogWebBean bean);

    void sendRecord(String serverId , String nativeId);

    /**
     * penType goes with the stroke so the receiver draws it as pen or eraser.
     */
    void sendPaintData(DrawPathWeb webBean, int penType);

    void teacherLeaveRoom();

    void showStudentQuality(String quality);
}
