/*
 * Calls into the classroom host. They cover microphone and camera events, often tagged with a user
 * id, joining and leaving, string key/value attribute changes, doodle page creation and pen data.
 * They also cover video and music view control, speaking requests and praise. Several members
 * share names and parameters with IChatRoomView, and notifyDataChanged and membersToJoin match
 * IAgoraMP.
 */
package com.renratra.pnlclass.pnlclass_student.view.iview;

import com.renratra.pnlclass.pnlclass_student.bean.ClassStudentInBean;
import com.renratra.pnlclass.pnlclass_student.bean.MarkRecordBean;
import com.renratra.pnlclass.pnlclass_student.bean.MusicBookIdGetBean;
import com.renratra.pnlclass.pnlclass_student.bean.web.PictureRotateBean;

import java.util.List;
import java.util.Map;

public interface IClassRoomMP {

    void Microphone(boolean isMicrophone);

    void joinClassRomm(String s);

    void onVideo(String uid);

    void onAudio(String uid);

    void onBoard(String uid);

    void onTeacherMicrophone(String uid);

    void onTeacherCamera(String uid);

    void onCamera(boolean isCamera);

    void onMicrophone(boolean isMicrophone);

    void switchCameras(String uid);

    void leaveClass();

    void setCamera(boolean cameraEnabled);

    void onReset();

    /**
     * Per-user attribute change; the group variant below carries no user id.
     */
    void attributeChangesListener(String key, String value, String uid);

    void groupAttributeChangesListener(String key, String optString);

    void createDoodleViews(int page);

    void notifyDataChanged(int pagePosition);

    void createDoodleViews2(MusicBookIdGetBean musicBookIdGetBeans, int page, String musicBookId);

    void membersToJoin(List<ClassStudentInBean.StudentListBean> studentList, int page);

    void setOutSidePenType(int s);

    /**
     * Pen data arrives as lists of String-to-Float maps plus PointArrayBean entries, not as a Path
     * as in IChatRoomView.acceptData.
     */
    void acceptDataAgora(List<Map<String, Float>> agora, List<MarkRecordBean.PointArrayBean> deBagora);

    void clearStudentLastStep();

    void clearTeacherLastStep();

    void clearAll();

    void showVideoView(String s);

    void hideVideoView();

    void showMusicView(String s);

    void paushMusicView();

    void hideMusicView();

    void showDoodleViewPage(int page, PictureRotateBean bean);

    void showMusicBackground(String url, int position, boolean isDownload);

    void closeSpeak();

    //同意发言申请
    void AgreedSpeak();

    //拒绝申请
    void refusedSpeak();

    void showSpeak();

    void showTeacherPraise(int i);

    void GetVideoInfo(List<MusicBookIdGetBean.MusicDataBean> musicDataBeans, int size);
}
