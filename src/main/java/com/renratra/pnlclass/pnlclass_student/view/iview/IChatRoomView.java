/*
 * Contract the classroom screen implements on top of IActivity's toast, network and progress
 * dialog methods. Callers use it to build and page doodle views over music book pages, pass in pen
 * data, and clear strokes or undo steps. It also controls video playback and speed and toggles
 * cameras and video views. Room state comes through it too: join errors, quality strings, praise,
 * kick-out, end of class and call requests.
 */
package com.renratra.pnlclass.pnlclass_student.view.iview;

import android.graphics.Path;

import com.renratra.pnlclass.pnlclass_student.bean.MarkRecordBean;
import com.renratra.pnlclass.pnlclass_student.bean.MusicBookIdGetBean;
import com.renratra.pnlclass.pnlclass_student.bean.web.PictureRotateBean;
import com.renratra.pnlclass.pnlclass_student.other.constants.RoomType;
import com.renratra.pnlclass.pnlclass_student.other.widget.doodleview.DoodleView;

import java.util.List;

/**
 * ChatRoom View 接口
 */

public interface IChatRoomView extends IActivity {

    /**
     * Builds doodle views from a MusicBookIdGetBean for one music book id; createDoodleViews takes
     * only a count.
     */
    void createDoodleViews2(MusicBookIdGetBean musicBookIdGetBeans,int type, String musicBookId);

    void showDoodleViewPage(int page, PictureRotateBean newbean);

    /**
     * Like showDoodleViewPage, but the page is addressed within the given music book id.
     */
    void showDoodleViewPage2(String musicBookId, int page, PictureRotateBean newbean);

    void createDoodleViews(int count);

    void teacherSlidingDistance(float distance);

    void closeChatRoom();

    void onStopVideo();

    void setOutSidePenType(int type);

    void onPlayVideo();

    void changeSpeedSlow();

    void changeSpeedNormal();

    void showDoodleUseMsg(boolean show);

    void fishSmallScreen();

    void openFishCamerea();

    void teacherCamera(boolean isOpen);

    void showMusicBackground(String url, int position, boolean isDownload);

    void onDownloadVideo();

    void changeVideoSpeed(float speed);

    void checkTeacherFish();

    void justLookTeacherFish();

    void justLookStudentFish();

    void closeFishCamera();

    void closeFishVideo();

    void checkStudentFish();

    void clearStudentLastStep();

    void clearTeacherLastStep();

    void clearAll();

    void teacherAmplificationStudentFish(int level);

    void teacherAmplificationTeacherFish(int level);

    /**
     * The only member that returns a value: a DoodleView handed to the caller.
     */
    DoodleView getDoodleView();

    void openFishVideo();

    void closeVideoDown();

    void showCompanyTime(String companyTime);

    void onDuration(long l);

    void endCourse();

    /**
     * 接收画笔数据
     * @param path
     * @param pointArrayBeans
     */
    void acceptData(Path path, List<MarkRecordBean.PointArrayBean> pointArrayBeans);

    /**
     * Receives music data entries with an int type; IClassRoomMP's GetVideoInfo takes the same
     * list type.
     */
    void GetVideoInfo(List<MusicBookIdGetBean.MusicDataBean> courseDetailMusicBeanList,int type);

    /**
     * 加入失败
     * @param  error
     */
    void joinError(int error);

    /**
     * 老师是否在房间
     * @param isInRoom
     */
    void isTeacherInRoom(boolean isInRoom);

    /**
     * 教师点赞
     * @param i
     */
    void showTeacherPraise(int i);
    void showFz(RoomType type);

    /**
     * 教师流畅度
     */
    void showTeacherQuality(String s);

    /**
     * 学生流畅度
     * @param s
     */
    void showStudentQuality(String s);
    /**
     * 是否下课
     */
    void outClass();

    /**
     * 显示网易被踢掉
     */
    void showNetEaseKickOut();

    void showRecordImg(boolean type);

    //是否主动连麦显示
    void showConnecting(boolean s);

    //老师请求连麦
    void teacherRequestVideo();

    //老师接听连麦
    void teacherAcceptVideo();

    void canLoadPreTrail();

    //显示同步过来的高度
    void fishSyncHeight(double filterX, double filterH);

    //显示老师同步过来的高度
    void fishSyncTeacherHeight(double fishX, double filterH);

    //老师挂断连麦
    void teacherHangupVideo();

    //显示等待老师呼叫图标
    void showWaitTeacherCallIcon(boolean isShow);

}
