/*
 * Coordinates a student's multi-person classroom by connecting the room view (iClassRoomMP), the
 * room presenter, the IM and attribute layers and a few HTTP calls. The constructor registers the
 * peer-message listener, sets up the channel and attribute listeners, and requests the lesson's
 * sheet music; joinclass then enters the room, logs entry and starts a tick timer that reports
 * attendance. Incoming text containing "whiteboard:" is parsed as stroke data, and any other text
 * goes to handleTeacherMessage; view updates are posted to the UI thread. Outgoing strokes are
 * stored as fractions of the drawing view's size, and markRecordToPath scales them back to pixels.
 * onLeaveChannel drops the view and the room presenter, after which the null-checked forwarders do
 * nothing.
 */
package com.renratra.pnlclass.pnlclass_student.presenter.many_people;

import android.content.Context;
import android.graphics.Path;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.example.miaokecloudbasicandroid.bean.ClassRoomMsgBean;
import com.example.miaokecloudbasicandroid.im.AttributeManagement;
import com.example.miaokecloudbasicandroid.im.ImManagement;
import com.example.miaokecloudbasicandroid.im.TencentIMModel;
import com.example.miaokecloudbasicandroid.imInterfac.ImLoginCallBack;
import com.example.miaokecloudbasicandroid.imInterfac.ImOnMessageReceived;
import com.example.miaokecloudbasicandroid.imInterfac.ImRtmChannelCallBack;
import com.example.miaokecloudbasicandroid.imInterfac.ImSendMessageCallBack;
import com.example.miaokecloudbasicandroid.utils.JsonTools;
import com.lzy.okgo.utils.HttpUtils;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.ClassMusicBookBean;
import com.renratra.pnlclass.pnlclass_student.bean.ClassStudentInBean;
import com.renratra.pnlclass.pnlclass_student.bean.MarkRecordBean;
import com.renratra.pnlclass.pnlclass_student.bean.MusicBookIdGetBean;
import com.renratra.pnlclass.pnlclass_student.bean.UserBean;
import com.renratra.pnlclass.pnlclass_student.bean.response.ResponseBean;
import com.renratra.pnlclass.pnlclass_student.bean.web.ClassLogWebBean;
import com.renratra.pnlclass.pnlclass_student.bean.web.PictureRotateBean;
import com.renratra.pnlclass.pnlclass_student.model.DoodlePaintModel;
import com.renratra.pnlclass.pnlclass_student.model.MusicBookModel;
import com.renratra.pnlclass.pnlclass_student.model.StudentModel;
import com.renratra.pnlclass.pnlclass_student.model.UserModel;
import com.renratra.pnlclass.pnlclass_student.other.common.AppStrUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.AppTimeHandler;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFileImpl;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataListResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.OkGoUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.ResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.widget.doodleview.DrawPathWeb;
import com.renratra.pnlclass.pnlclass_student.view.iview.IAgoraMP;
import com.renratra.pnlclass.pnlclass_student.view.iview.IBaseView;
import com.renratra.pnlclass.pnlclass_student.view.iview.IClassRoomMP;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.simple.eventbus.EventBus;

/**
 * Holds one classroom's state: the class id, the course bean passed in, the cached page images of
 * the open music book, the shared log bean and the attendance counters driven by the timer.
 */
public class ManyPeoplePresenter implements IAgoraMP {
    /**
     * Created in the constructor and set to null by onLeaveChannel; sendPaintData checks it, but
     * setCamera, setMicrophone and switchCameras call it directly, so they must run before
     * leaving.
     */
    private TencentMPresenter tencentMPresenter;
    private ClassStudentInBean studentCourseListBean;//上家传过来的课程对象
    private IClassRoomMP iClassRoomMP;
    /**
     * Page images of the music book on screen, refilled by both getIndependentImage and
     * getSystemMusicImage; the pageIndex handed to the view indexes into this list, and whichever
     * response arrives last replaces the other's pages.
     */
    private List<PictureRotateBean> musicBookListStringEntity = new ArrayList<>();
    private String classId;
    private String nowSongId;
    private String nowSongName;
    /**
     * Created in joinclass and stopped in unregisterRoomExit; it stays null if the student exits
     * without joining, which is why the exit path checks it.
     */
    private AppTimeHandler appTimeHandler;//计时器
    /**
     * One log object is reused for entry and exit: its class id is set once in the constructor,
     * and its type is changed to 3 on join and to 11 on exit before each report.
     */
    private ClassLogWebBean classLogWebBean = new ClassLogWebBean();
    private boolean isCourseTimeState = false;//是否满足上课时间
    private int getCourseTime = 0;//上课时长统计
    private boolean isTeachInRoom = false;//老师是否在教室里面

    /**
     * The fields are assigned first because imMassageCallBack, initRtmChannel and
     * selectFromClassId all read classId, the course bean or the view.
     */
    public ManyPeoplePresenter(Context mContext, String classId, IClassRoomMP iClassRoomMP, ClassStudentInBean studentCourseListBean) {
        this.iClassRoomMP = iClassRoomMP;
        this.classId = classId;
        this.studentCourseListBean = studentCourseListBean;
        this.classLogWebBean.setClassId(classId);
        // Built before any listener is registered, so later room calls such as enterRoom, setMute
        // and switchCameras have a target; this presenter is passed in for two of its arguments.
        tencentMPresenter = new TencentMPresenter(this, mContext, classId, this, studentCourseListBean);
        //监听IM消息回调
        imMassageCallBack();
        // Needs studentCourseListBean.getStudentList() to be non-null, because it loops over that
        // list to collect the channel member accounts.
        initRtmChannel();
        //立刻加载当前课程的乐谱
        selectFromClassId(classId);
    }

    //加入频道
    public void joinclass() {
        // The empty callbacks ignore the result of entering the room, so the entry log and the
        // timer start whether or not entry succeeds.
        tencentMPresenter.enterRoom(new IBaseView<String>() {
            @Override
            public void succeed(String data) {
            }

            @Override
            public void error(String errorMsg) {
            }

        });
        // Type 3 marks entry; unregisterRoomExit later reuses the same bean with type 11.
        classLogWebBean.setType(3);
        studentRoomLog(classLogWebBean);
        //上课计时，每120次上报一次
        appTimeHandler = new AppTimeHandler(new AppTimeHandler.TimeInterface() {
            @Override
            public void showTime(int time) {
                // Incremented on every tick, including ticks when the teacher is absent. For
                // example, if the teacher is out at tick 120, the next chance to report is tick
                // 240.
                getCourseTime++;
                if (isTeachInRoom) {
                    // isClassTime compares the current time in seconds with the class start, so
                    // the flag turns true on the first tick with the teacher present at or after
                    // the start; nothing in this class sets it back to false.
                    if (isClassTime()) {
                        isCourseTimeState = true;
                    }
                    if (getCourseTime % 120 == 0) {
                        logTimeOutClass();
                    }
                }
            }
        }, 0);
    }

    /**
     * Releases the room presenter and drops the view; afterwards methods that call iClassRoomMP or
     * tencentMPresenter without a null check must not be used.
     */
    public void onLeaveChannel() {
        tencentMPresenter.onDestroy();
        tencentMPresenter = null;
        iClassRoomMP = null;
    }

    /**
     * Asks the server which music books belong to the class and opens the first one, preferring
     * the system library entry (by song id) over a self-uploaded one (by name), at page 0, with a
     * sync message to the teacher.
     */
    public void selectFromClassId(String classId) {
        StudentModel.getInstance().getMusicBook(classId, new DataResponseCallback<ClassMusicBookBean>() {
            @Override
            public void onResponseSuccess(ClassMusicBookBean bean) {

                // The outer test passes when at least one of the two lists has an item; && binds
                // tighter than ||, so each list is null-checked before its size is read.
                if (bean != null && (bean.getLibCourse() != null && bean.getLibCourse().size() > 0 || bean.getSelfCourse() != null && bean.getSelfCourse().size() > 0)) {
                    //优先选择系统教材
                    if (bean.getLibCourse() != null && bean.getLibCourse().size() > 0) {
                        AppLogUtil.i("根据id选择乐谱");
                        nowSongId = bean.getLibCourse().get(0).getSongId() + "";
                    }
                    if (bean.getSelfCourse() != null && bean.getSelfCourse().size() > 0) {
                        AppLogUtil.i("根据自主上传的乐谱选择");
                        nowSongName = bean.getSelfCourse().get(0);
                    }

                    // Both fields can be set when both lists have items; checking nowSongId first
                    // gives the library book priority, and the return skips the background
                    // fallback below.
                    if (nowSongId != null) {
                        AppLogUtil.i("根据课程表乐谱id" + nowSongId);
                        selectFromId(nowSongId,  0,true);
                        return;
                    }
                    if (nowSongName != null) {
                        AppLogUtil.i("根据课程表乐谱name" + nowSongName);
                        selectFromName(nowSongName,  0,true);
                        return;
                    }
                }
                // Reached when the response is null or both lists are empty, and also on request
                // failure: the view shows its plain background at page 0.
                iClassRoomMP.showMusicBackground(null, 0, true);
            }

            @Override
            public void onResponseFail(String errorMsg) {
                iClassRoomMP.showMusicBackground(null, 0, true);
            }
        });
    }

    /**
     * 名称获取乐谱
     */
    public void selectFromName(String musicName, int pageIndex,boolean isSendMessage) {
        // Only forwards; the name identifies a self-uploaded book and pageIndex picks the page
        // image the view draws.
        getIndependentImage(musicName, pageIndex,isSendMessage);
    }

    /**
     * 获取自主上传的图片 返回
     */
    public void getIndependentImage(String musicName, int pageIndex,boolean isSendMessage) {
        // The course's class id is turned into a string and passed both as request data and to the
        // callback's constructor.
        MusicBookModel.getInstance().getMusicBookFromSelf(studentCourseListBean.getClassId() + "", musicName, new DataListResponseCallback<PictureRotateBean>(studentCourseListBean.getClassId() + "") {
            @Override
            public void onResponseSuccess(List<PictureRotateBean> bean) {

                // A non-empty result replaces the cached pages before the view rebuilds, so
                // createDoodleViews2 gets the new count. For example, with 3 images, pageIndex 2
                // shows the third image, while pageIndex 3 rebuilds the views but shows no page
                // and sends no sync message.
                if (bean != null && bean.size() > 0) {
                    musicBookListStringEntity.clear();
                    musicBookListStringEntity.addAll(bean);
                    iClassRoomMP.createDoodleViews2(null, musicBookListStringEntity.size(), musicName);
                    if (musicBookListStringEntity.size() > 0 && musicBookListStringEntity.get(0) != null && musicBookListStringEntity.size() > pageIndex) {
                        //绘制图片
                        iClassRoomMP.showDoodleViewPage(pageIndex, musicBookListStringEntity.get(pageIndex));
                        if (isSendMessage){
                            sendMessage("同步乐谱");
                        }
                    }
                } else {
                    // An empty list, or a failed request, is reported to the teacher as a text
                    // carrying this student's class id, and the view is not changed.
                    sendMessage("学生当前classid:" + studentCourseListBean.getClassId());
                }
            }

            @Override
            public void onResponseFail(String errorMsg) {
                sendMessage("学生当前classid:" + studentCourseListBean.getClassId());

            }
        });
    }

    /**
     * id获取乐谱
     */
    public void selectFromId(String musicId, int pageIndex,boolean isSendMessage) {
        getSystemMusicImage(musicId, pageIndex,isSendMessage);
    }

    /**
     * 获取系统教材的图 返回
     */
    public void getSystemMusicImage(String id, int pageIndex,boolean isSendMessage) {
        // Looks up a system library book by id; each music data entry becomes one page whose image
        // is its music file path, wrapped with 0 as the second constructor argument.
        MusicBookModel.getInstance().getMusicBookFromId(id, new DataResponseCallback<MusicBookIdGetBean>((studentCourseListBean.getClassId() + "")) {
            @Override
            public void onResponseSuccess(MusicBookIdGetBean bean) {
                // A null bean leaves the cached pages untouched; a non-null bean clears them
                // first, so a book with no music data rebuilds the views with zero pages and then
                // stops at the range check below.
                if (bean != null) {
                    musicBookListStringEntity.clear();
                    if (bean.getMusicData() != null && bean.getMusicData().size() > 0) {
                        for (int i = 0; i < bean.getMusicData().size(); i++) {
                            musicBookListStringEntity.add(new PictureRotateBean(bean.getMusicData().get(i).getMusicFilePath(), 0));
                        }
                    }
                    //布局绘图模块控件
                    iClassRoomMP.createDoodleViews2(bean, musicBookListStringEntity.size(), null);
                    // The page is drawn only when pageIndex is below the page count and that page
                    // is non-null. Only then is playback info loaded for the whole music data list
                    // and, if asked, a sync message sent.
                    if (musicBookListStringEntity.size() > 0 && musicBookListStringEntity.get(0) != null && musicBookListStringEntity.size() > pageIndex && musicBookListStringEntity.get(pageIndex) != null) {
                        //绘制图片
                        iClassRoomMP.showDoodleViewPage(pageIndex, musicBookListStringEntity.get(pageIndex));
                        //加载播放控件
                        iClassRoomMP.GetVideoInfo(bean.getMusicData(), pageIndex);
                        AppLogUtil.i("selectFromId上传乐谱id" + id + "page==" + pageIndex);
                        if (isSendMessage){
                            sendMessage("同步乐谱");
                        }
                    }
                }
            }

            // A failed request changes nothing: the previous pages stay on screen and no message
            // is sent.
            @Override
            public void onResponseFail(String errorMsg) {
            }
        });
    }


    @Override
    public void membersToJoin(List<ClassStudentInBean.StudentListBean> studentListBeans, int LocalUidIndex) {
        if (iClassRoomMP != null) {
            iClassRoomMP.membersToJoin(studentListBeans, LocalUidIndex);
        }
    }

    /**
     * 处理老师传过来的IM消息
     */
    @Override
    public void handleTeacherMessage(String msg) {
        // Branches are tested top to bottom, and only the first match runs. Most use startsWith,
        // the stop and pause cases need an exact match, and the later ones use contains, so text
        // that matches an earlier prefix never reaches them.
        if (msg.startsWith("多人教室老师播放视频:")) {
            // Everything after the first colon is taken as the argument.
            String url = msg.split(":", 2)[1];
            if (!TextUtils.isEmpty(url)) {
                iClassRoomMP.showVideoView(url);
            }
        } else if (msg.startsWith("开启全部音频")) {
            AppLogUtil.i("是学生的id====");
            iClassRoomMP.onMicrophone(true);
            setMicrophone(true);
        } else if (msg.startsWith("关闭全部音频")) {
            iClassRoomMP.onMicrophone(false);
            setMicrophone(false);
        } else if (msg.startsWith("开启全部视频")) {
            AppLogUtil.i("是学生的id====");
            iClassRoomMP.onCamera(true);
        } else if (msg.startsWith("关闭全部视频")) {
            iClassRoomMP.onCamera(false);
        } else if (msg.startsWith("开启音频")) {
            // Per-student command of the form prefix:uid. The text between the first colon and any
            // second colon is compared with the stored user's uid, and only a match switches this
            // student's microphone.
            String uid = msg.split(":")[1];
            if (!TextUtils.isEmpty(uid)) {
                if (uid.equals(UserInfoUtil.getUserInfo(UIApplication.getInstance()).getUid())) {
                    AppLogUtil.i("是学生的id====");
                    iClassRoomMP.onMicrophone(true);
                    setMicrophone(true);
                }
            }
        } else if (msg.startsWith("关闭音频")) {
            String uid = msg.split(":")[1];
            if (!TextUtils.isEmpty(uid)) {
                if (uid.equals(UserInfoUtil.getUserInfo(UIApplication.getInstance()).getUid())) {
                    AppLogUtil.i("是学生的id====");
                    iClassRoomMP.onMicrophone(false);
                    setMicrophone(false);
                }
            }
        } else if (msg.startsWith("修改信息成功")) {
            AppLogUtil.i("修改信息成功====");
            // After the teacher reports a profile change, the IM model is asked to update.
            TencentIMModel.getInstance().update();
        } else if (msg.equals("多人教室老师停止视频")) {//老师停止播放视频，隐藏布局
            iClassRoomMP.hideVideoView();
        } else if (msg.startsWith("多人教室老师播放音频:")) {
            // With limit 2 only the first colon splits, so a URL with colons of its own stays
            // whole.
            String url = msg.split(":", 2)[1];
            if (!TextUtils.isEmpty(url)) {
                iClassRoomMP.showMusicView(url);
            }
        } else if (msg.equals("多人教室老师停止音频")) {//老师停止播放音频，隐藏布局
            iClassRoomMP.hideMusicView();
        } else if (msg.equals("多人教室老师暂停音频")) {//老师暂停音频
            iClassRoomMP.paushMusicView();
        } else if (msg.startsWith("老师为你点了个赞")) {
            //老师为你点了个赞
            iClassRoomMP.showTeacherPraise(0);
        } else if (msg.startsWith("老师画笔类型")) {//修改底层是普通类型或者橡皮擦类型
            // The teacher's tool is kept as a saved flag under the key isBubber: false for the
            // pen, true for the eraser.
            AppConfigFileImpl.saveParams(UIApplication.getInstance(), "isBubber", false);

        } else if (msg.startsWith("老师橡皮类型")) {//修改底层是普通类型或者橡皮擦类型
            AppConfigFileImpl.saveParams(UIApplication.getInstance(), "isBubber", true);

        } else if (msg.contains("清除全部")) {
            // Matched with contains, so this fires for any text that includes the phrase and was
            // not caught by an earlier branch.
            clearAll();
        } else if (msg.contains("多人教室老师同意发言")) {
            AgreedSpeak();
        } else if (msg.contains("多人教室老师拒绝发言")) {
            refusedSpeak();
        } else if (msg.contains("多人教室老师开启学生发言")) {
            showSpeak();
        } else if (msg.contains("多人教室老师结束学生发言")) {
            closeSpeak();
        } else if (msg.contains("多人教室老师切换乐谱:")) {
            AppLogUtil.i("收到老师图片切换的消息");
            // Takes the piece between the first and second semicolons and passes it to the view's
            // onBoard; the text is expected to contain a semicolon.
            String onBoard = msg.split(";")[1];
            if (!TextUtils.isEmpty(onBoard)) {
                iClassRoomMP.onBoard(onBoard);
            }
        }
    }

    /**
     * This and the clear and speak helpers below only forward to the view, and do nothing once
     * onLeaveChannel has dropped it; whiteboard type codes 0, 1 and 2 and several teacher texts
     * lead here.
     */
    public void clearStudentLastStep() {
        if (iClassRoomMP != null) {
            iClassRoomMP.clearStudentLastStep();
        }
    }

    public void clearAll() {
        if (iClassRoomMP != null) {
            iClassRoomMP.clearAll();
        }
    }

    public void clearTeacherLastStep() {
        if (iClassRoomMP != null) {
            iClassRoomMP.clearTeacherLastStep();
        }
    }

    public void AgreedSpeak() {
        if (iClassRoomMP != null) {
            iClassRoomMP.AgreedSpeak();
        }
    }

    public void refusedSpeak() {
        if (iClassRoomMP != null) {
            iClassRoomMP.refusedSpeak();
        }
    }

    public void showSpeak() {
        if (iClassRoomMP != null) {
            iClassRoomMP.showSpeak();
        }
    }

    public void closeSpeak() {
        if (iClassRoomMP != null) {
            iClassRoomMP.closeSpeak();
        }
    }

    /**
     * 发送临时画笔数据
     */
    public void sendPaintData(DrawPathWeb drawPathData, int penType) {
        // Sends the current stroke to the whole channel as
        // whiteboard:{"type":4,"penType":n,"data":[...]} inside the message bean; nothing is sent
        // when the stroke has no point maps.
        AppLogUtil.i("sendPaintData");
        if (drawPathData.getMaps() != null) {
            //把坐标数据序列化成JSON
            List<Map<String, Float>> pointList = new ArrayList<>();
            for (Map map : drawPathData.getMaps()) {
                Float pointX = (Float) map.get("point_x");
                Float pointY = (Float) map.get("point_y");
                // Coordinates are divided by the drawing view's size so that any screen can scale
                // them back; for example, point_x 540 on a 1080-wide view becomes 0.5.
                pointX = pointX / drawPathData.getWidth();
                pointY = pointY / drawPathData.getHeight();
                Map<String, Float> xyMap = new HashMap<>();
                // The keys pointx and pointy name each point object in the data array that
                // receivers parse.
                xyMap.put("pointx", pointX);
                xyMap.put("pointy", pointY);
                pointList.add(xyMap);
            }
            // fastjson turns the point list into JSON text and parses it back into a JSONArray,
            // whose string form is spliced into the message; type 4 is the drawing code the
            // receiving handlers look for.
            String temOnboard = "whiteboard:{\"type\":" + 4 + ",\"penType\":" + penType + ",\"data\":" + JSONArray.parseArray(JSON.toJSONString(pointList)) + "}";
            ClassRoomMsgBean classRoomMsgBean = new ClassRoomMsgBean();
            classRoomMsgBean.setMessageId(System.currentTimeMillis() + AppStrUtil.getRandomNum(0, 99999) + "");
            classRoomMsgBean.setMessageContent(temOnboard);
            classRoomMsgBean.setClassId(classId);
            // Unlike sendMessage, the channel message also carries the class end value as a
            // string.
            classRoomMsgBean.setClassEnd(studentCourseListBean.getClassEnd() + "");
            String message = JsonTools.getJsonString(classRoomMsgBean);
            try {
                // Skipped once onLeaveChannel has released the room presenter; the send goes
                // through sendChannelMessage, which catches its own exceptions.
                if (tencentMPresenter != null) {
                    sendChannelMessage(message);
                }
            } catch (Exception e) {
            }

        }
    }

    /**
     * 更新属性信息
     */
    public void sendChannelAttributeList(String key, String value, String uid) {
        // Uses the field classId as the channel.
        AttributeManagement.getInstance().upDateMembersAttributes(classId, uid, key, value);
    }

    public void sendChannelMessage(String message) {
        try {
            // Broadcasts to the channel named by classId; any exception from the IM layer is
            // caught and dropped, so callers get no failure signal.
            ImManagement.getInstance().sendChannelMessage(message, classId);
        } catch (Exception e) {
        }
    }

    //解析传递的数据还原成划线数据
    public Path markRecordToPath(int widths, int heights, List<MarkRecordBean.PointArrayBean> data) {
        // Rebuilds a drawable path from points stored as fractions, scaling them by the given view
        // size; an empty list gives an empty path, and a single point only moves the pen there.
        Path path = new Path();
        //两点之间的最小间隔,小于该间隔的点会被跳过
        int MAX_ACCEPTABLE_MOVE_DISTANCE = 4;
        float lastX = 0;
        float lastY = 0;
        for (int i = 0; i < data.size(); i++) {
            float pointX = (float) data.get(i).getPointX();
            float pointY = (float) data.get(i).getPointY();
            pointX = pointX * widths;
            pointY = pointY * heights;
            //如果是第一个点,只设定当前位置为坐标点,然后继续动态绘制
            if (i == 0) {
                path.moveTo(pointX, pointY);
            } else if (i == data.size() - 1) {//画最后一个点
                // The last point is always joined with a straight line, whatever its distance,
                // from where the previous curve ended (a midpoint) to the point itself; offset(0,
                // 0) moves nothing.
                path.lineTo(pointX, pointY);
                path.offset(0, 0);
            } else {
                float dx = Math.abs(pointX - lastX);
                float dy = Math.abs(pointY - lastY);
                // A middle point is kept when it moved at least 4 pixels horizontally, or more
                // than 4 vertically, from the last kept point. A kept point adds a quadratic curve
                // with the last kept point as control and the midpoint as end. For example, with
                // last (10, 10), point (12, 13) is skipped, and (14, 10) adds a curve ending at
                // (12, 10).
                if (dx >= MAX_ACCEPTABLE_MOVE_DISTANCE || dy > MAX_ACCEPTABLE_MOVE_DISTANCE) {
                    path.quadTo(lastX,
                            lastY,
                            (pointX + lastX) / 2,
                            (pointY + lastY) / 2);
                } else {
                    // Skipping also skips the update below, so the next point is measured against
                    // the last kept point, not the skipped one.
                    continue;
                }
            }
            lastX = pointX;
            lastY = pointY;
        }
        return path;
    }

    /**
     * 画笔绘制内容对象转保存成播放绘制数据
     */
    public MarkRecordBean saveStudentMarkRecordPath(DrawPathWeb drawPathData, int penType, int page, String musicBookId, String musicBookName) {
        // Builds the saved record of a student stroke. Pen type 1 maps to mark color "2" and any
        // other type to "0", role is "0", and song type is "0" when a book id is given and "1"
        // otherwise.
        MarkRecordBean markRecordBean = new MarkRecordBean();
        markRecordBean.setClassId(classId);
        markRecordBean.setClassStartTime(studentCourseListBean.getClassStart() + "");
        if (penType == 1) {
            markRecordBean.setMarkColor("2");
        } else {
            markRecordBean.setMarkColor("0");
        }
        // The option id is generated from the class id and the clock, so it is tied to the current
        // millisecond.
        markRecordBean.setOptionId(getOptionId(classId));
        markRecordBean.setPage(page + "");
        markRecordBean.setRole("0");
        if (!TextUtils.isEmpty(musicBookId)) {
            markRecordBean.setSongType("0");//区分系统和自定义上传
        } else {
            markRecordBean.setSongType("1");//区分系统和自定义上传
        }
        markRecordBean.setSongId(musicBookId);
        markRecordBean.setSongName(musicBookName);
        // The student id is the stored user's uid, the same value that per-student audio commands
        // are compared with.
        markRecordBean.setStudentId(UserInfoUtil.getUserInfo(UIApplication.getInstance()).getUid());
        markRecordBean.setPointArray(convertDrawPath(drawPathData));
        return markRecordBean;
    }

    public String getOptionId(String classId) {
        // Appends the millisecond clock, without its first three digits, to the class id; for
        // example, class id 7 at 1234567890123 ms gives "74567890123".
        return classId + String.valueOf(System.currentTimeMillis()).substring(3) + "";

    }

    /**
     * Applies the same scaling as sendPaintData but produces point beans for saving;
     * markRecordToPath multiplies by the view size to undo it, so 0.5 on a 1080-wide view becomes
     * 540 again. A null map list gives an empty list.
     */
    public List<MarkRecordBean.PointArrayBean> convertDrawPath(DrawPathWeb drawPathData) {
        List<MarkRecordBean.PointArrayBean> pointList = new ArrayList<>();
        if (drawPathData.getMaps() != null) {
            //坐标按控件宽高换算成比例
            for (Map<String, Float> map : drawPathData.getMaps()) {
                Float pointX = map.get("point_x");
                Float pointY = map.get("point_y");
                pointX = pointX / drawPathData.getWidth();
                pointY = pointY / drawPathData.getHeight();
                MarkRecordBean.PointArrayBean pointArrayBean = new MarkRecordBean.PointArrayBean();
                pointArrayBean.setPointX(pointX);
                pointArrayBean.setPointY(pointY);
                pointList.add(pointArrayBean);
            }
        }
        return pointList;
    }


    /**
     * 给老师发送消息
     */
    @Override
    public void sendMessage(String msg) {
        //消息对象
        ClassRoomMsgBean classRoomMsgBean = new ClassRoomMsgBean();
        // Each peer message gets an id built from the current time in milliseconds and a random
        // number from 0 to 99999; unlike channel messages, it carries no class end value.
        classRoomMsgBean.setMessageId(System.currentTimeMillis() + AppStrUtil.getRandomNum(0, 99999) + "");
        classRoomMsgBean.setMessageContent(msg);
        classRoomMsgBean.setClassId(classId);
        String message = JsonTools.getJsonString(classRoomMsgBean);
        AppLogUtil.d("新IM机制*************************message:" + message);
        //点对点发送消息
        ImManagement.getInstance().sendPeerMessage(studentCourseListBean.getLiteavTeacherImAccountId() + "", message, new ImSendMessageCallBack() {
            @Override
            public void onSendSuccess(String msg) {
                AppLogUtil.d(msg);
            }

            @Override
            public void onSendError(int errorCode, String errorInfo) {
                // Only error codes 6014, 6208 and 6026 trigger a fresh login with the stored
                // student IM account and signature; any other code is ignored.
                switch (errorCode) {
                    //这些错误码需要重新登录IM
                    case 6014:
                    case 6208:
                    case 6026:
                        UserBean userBean = UserInfoUtil.getUserInfo(UIApplication.getInstance());
                        ImManagement.getInstance().loginAllSDKCheck(new ImLoginCallBack() {
                            @Override
                            public void onLoginSuccess(String msg) {
                                // A successful re-login is reported through connectSDKError with
                                // 300 and "0"; the failed message itself is not resent.
                                UserModel.getInstance().connectSDKError("登录腾讯成功", 300, "0", null);
                            }

                            @Override
                            public void onLoginError(String errorInfo) {
                                AppLogUtil.d("登录腾讯失败");
                            }

                            @Override
                            public void onTimeOut() {
                                AppLogUtil.d("登录腾讯超时");
                            }

                            @Override
                            public void onChangeAnotherLogin() {
                                // A login to this account elsewhere posts an EventBus event tagged
                                // jusTalk_log_out for its subscribers.
                                EventBus.getDefault().post("", "jusTalk_log_out");
                            }
                        }, userBean.getLiteavStudentImAccountId(), userBean.getUserSig(), 1);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void notifyDataChanged(int position) {
        // Forwards without a null check, so it must not run after onLeaveChannel.
        iClassRoomMP.notifyDataChanged(position);
    }

    /**
     * 监听消息
     */
    private void imMassageCallBack(){
        // Each peer message takes one of two routes: whiteboard stroke data is parsed here, and
        // any other text is handed to handleTeacherMessage.
        ImManagement.getInstance().imMassageCallBack(new ImOnMessageReceived() {
            @Override
            public void onMessageReceived(String msg, String from) {
                //必须切换到主线程方便操作UI
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppLogUtil.i("onMessageInstantReceive   msg = " + msg);
                        if (msg.contains("whiteboard:")) {
                            //画笔数据
                            String json = msg.substring("whiteboard:".length());
                            AppLogUtil.i("截取后的字符串为" + json);
                            try {
                                JSONObject jsonObject = (JSONObject) new JSONTokener(json).nextValue();
                                // Type codes: 0 undoes the teacher's last stroke, 1 undoes the
                                // student's, 2 clears all; 3 and any other value fall to default,
                                // where only type 4 draws.
                                int type = jsonObject.getInt("type");
                                switch (type) {
                                    case 0:
                                        clearTeacherLastStep();
                                        break;
                                    case 1:
                                        clearStudentLastStep();
                                        break;
                                    case 2:
                                        clearAll();
                                        break;
                                    case 3:
                                    default:
                                        try {
                                            if (type == 4) {
                                                //提取出画笔类型
                                                if (msg.contains("penType")) {
                                                    int penType = jsonObject.getInt("penType");
                                                    AppLogUtil.i("获得的画笔类型" + penType);
                                                    // The data array is parsed into lists of floats and
                                                    // also converted into point beans, and the view
                                                    // receives both.
                                                    List listListFloat = JsonTools.getListMap(jsonObject.getString("data"), float.class);
                                                    AppLogUtil.i("尝试获取画笔集合数据");
                                                    if (listListFloat != null) {
                                                        List<MarkRecordBean.PointArrayBean> listPoints = DoodlePaintModel.convertPointsToArray(listListFloat);
                                                        iClassRoomMP.setOutSidePenType(penType);
                                                        if (iClassRoomMP != null) {
                                                            AppLogUtil.i("开始接收数据");
                                                            iClassRoomMP.acceptDataAgora(listListFloat, listPoints);
                                                        }
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                }
                            } catch (JSONException e) {
                                AppLogUtil.i("发生异常啦");
                                e.printStackTrace();
                            }
                        }
                        else {
                            AppLogUtil.i("妙克测试 声网处理消息内容" + msg);
                            // Non-whiteboard text is posted once more to the UI thread and handled
                            // as a teacher command.
                            HttpUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    handleTeacherMessage(msg);
                                }
                            });
                        }
                    }
                });
            }

            @Override
            public void onChangeAnotherLogin() {
                // When the account logs in elsewhere, subscribers get the jusTalk_log_out event
                // and every IM SDK is logged out.
                EventBus.getDefault().post("", "jusTalk_log_out");
                //退出登录
                ImManagement.getInstance().logoutAllSDK();
            }

        });
    }

    /**
     * 初始化频道返回
     */
    private void initRtmChannel(){
        // The member list starts with the teacher's IM account, followed by each student's account
        // in the course bean's order.
        List<String> liteavImAccountIdList = new ArrayList<String>();
        liteavImAccountIdList.add(studentCourseListBean.getLiteavTeacherImAccountId());
        for (int i = 0; i < studentCourseListBean.getStudentList().size(); i++) {
            liteavImAccountIdList.add(studentCourseListBean.getStudentList().get(i).getLiteavStudentImAccountId());
        }
        ImManagement.getInstance().initRtmChannel(liteavImAccountIdList, classId, studentCourseListBean.getLiteavTeacherImAccountId(), new ImRtmChannelCallBack() {
            @Override
            public void onMessageReceived(String ImAccountId, String msg, String uid) {
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //群聊回调
                        AppLogUtil.i("收到消息了");
                        if (msg.contains("whiteboard:")) {
                            String json = msg.substring("whiteboard:".length());
                            try {
                                JSONObject jsonObject = (JSONObject) new JSONTokener(json).nextValue();
                                int type = jsonObject.getInt("type");
                                // This channel handler reads penType for every whiteboard message
                                // and acts only on type 4; a message without penType raises
                                // JSONException and is dropped in the catch below.
                                int penType = jsonObject.getInt("penType");
                                if (penType == 1) {
                                    if (iClassRoomMP != null) {
                                        // A pen type 1 stroke from a uid starting with "1" is
                                        // drawn with pen type 3; for example, uid "1005" gives 3,
                                        // while "2005" keeps 1.
                                        if (uid.startsWith("1")) {
                                            //教师端的笔迹
                                            iClassRoomMP.setOutSidePenType(3);
                                        } else {
                                            iClassRoomMP.setOutSidePenType(penType);
                                        }
                                    }
                                } else if (penType == 2) {
                                    if (iClassRoomMP != null) {
                                        iClassRoomMP.setOutSidePenType(penType);
                                    }
                                }
                                if (type == 4) {
                                    List listListFloat = JsonTools.getListMap(jsonObject.getString("data"), float.class);
                                    if (listListFloat != null) {
                                        List<MarkRecordBean.PointArrayBean> listPoints = DoodlePaintModel.convertPointsToArray(listListFloat);
                                        // For type 4 with no pen type set above, incoming points
                                        // are drawn with pen type 1.
                                        if (penType != 1 && penType != 2) {
                                            iClassRoomMP.setOutSidePenType(1);
                                        }
                                        if (iClassRoomMP != null) {
                                            iClassRoomMP.acceptDataAgora(listListFloat, listPoints);
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        else {
                            handleTeacherMessage(msg);
                        }
                    }
                });
            }
        });
        AttributeManagement.getInstance().registerAttributeChangesListener(new AttributeManagement.attributeChangesListener() {
            @Override
            public void attributeChanges(String key, String value, String uid) {
                AppLogUtil.i(key + "发声了更改这是uid" + uid + "==更改值===" + value);
                //学生端只接受自己的信息更改
                if (uid.equals(UserInfoUtil.getUserInfo(UIApplication.getInstance()).getLiteavStudentImAccountId())) {
                    HttpUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (iClassRoomMP != null) {
                                AppLogUtil.i("把自己被修改的属性回掉出去：" + key + "--" + value + "--" + uid);
                                iClassRoomMP.attributeChangesListener(key, value, uid);
                            }
                        }
                    });
                }
            }
        });
        // Group attribute changes are not filtered by uid; every change reaches the view while it
        // is attached.
        AttributeManagement.getInstance().registerGroupAttributeChangesListener(new AttributeManagement.groupAttributeChangesListener() {
            @Override
            public void groupAttributeChanges(String key, String value) {
                //修改集合信息回调
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (iClassRoomMP != null) {
                            iClassRoomMP.groupAttributeChangesListener(key, value);
                        }
                    }
                });
            }
        });
    }

    //切换前后摄像头
    public void switchCameras() {
        if (iClassRoomMP != null) {
            // A return value of 0 from the room presenter means the switch worked; any other value
            // is reported to the view as a failure.
            if (tencentMPresenter.switchCameras() == 0) {
                iClassRoomMP.switchCameras("切换成功");
            } else {
                iClassRoomMP.switchCameras("切换失败");
            }
        }
    }

    //离开频道回调
    public void leaveClass() {
        // Unlike the clear helpers, this and the forwarders below have no null check, so they
        // expect the view to still be attached.
        iClassRoomMP.leaveClass();
    }

    //老师音视频
    public void onTeacherCamera(String Teacherid) {
        iClassRoomMP.onTeacherCamera(Teacherid);
    }

    public void onTeacherMicrophone(String Teacherid) {
        iClassRoomMP.onTeacherMicrophone(Teacherid);
    }

    public void setCamera(boolean isCamera) {
        tencentMPresenter.enableLocalVideo(isCamera);
    }

    public void setMicrophone(boolean isMicrophone) {
        AppLogUtil.i("设置静音状态" + isMicrophone);
        // isMicrophone true means the microphone is on, so local audio is muted when it is false.
        tencentMPresenter.setMute(!isMicrophone);
    }

    public void onVideo(String uid) {
        iClassRoomMP.onVideo(uid);
    }

    public void onAudio(String uid) {
        iClassRoomMP.onAudio(uid);
    }

    public void onBoard(String uid) {
        iClassRoomMP.onBoard(uid);
    }

    public void onReset() {
        iClassRoomMP.onReset();
    }

    public void onTeachInRoom(boolean is) {
        // The timer reads this on every tick; while it is false, no report is sent and the
        // class-time flag is not set.
        isTeachInRoom = is;
    }

    //获取自己本节课的批注记录
    public void getMarkRecordsCur(ResponseCallback responseCallback) {
        // Asks the trail/get endpoint for this student's annotations in this class with
        // isCurrentClass "1"; the response goes straight to the caller's callback.
        HashMap<String, String> map = new HashMap<>();
        map.put("classId", classId);
        map.put("studentId", UserInfoUtil.getUserInfo(UIApplication.getInstance()).getUid());
        map.put("isCurrentClass", "1");

        OkGoUtil.postJava("trail/get", map, responseCallback);
    }

    //退出教室
    public void unregisterRoomExit(int type) {
        // Type 11 marks exit; the log is sent before the timer stops and the IM channel is left.
        classLogWebBean.setType(11);
        studentRoomLog(classLogWebBean);
        // Null when joinclass was never called.
        if (appTimeHandler != null) {
            appTimeHandler.onDestroy();
        }
        ImManagement.getInstance().leave();
    }

    //记录进出教室日志
    public void studentRoomLog(ClassLogWebBean classLogWebBean) {
        StudentModel.getInstance().studentClassLog(classLogWebBean);
    }

    /**
     * 判断是否在上课时间
     */
    private boolean isClassTime() {
        if (studentCourseListBean != null) {
            // The class start is compared with seconds since the epoch, so getClassStart must be
            // in seconds; a null course bean counts as not class time.
            long classStart = studentCourseListBean.getClassStart();
            long time = System.currentTimeMillis() / 1000;
            //当前时间大于开课时间
            if (time >= classStart) {
                return true;
            }
        }
        return false;
    }


    //上报上课时长
    public void logTimeOutClass() {
        // Posts only the class id to log/timeOutClass; both outcomes are ignored, so a failed
        // report is not retried.
        HashMap<String, String> map = new HashMap<>();
        map.put("classId", classId);
        OkGoUtil.postJava("log/timeOutClass", map, new ResponseCallback() {

            @Override
            public void onResponseSuccess(ResponseBean bean) {

            }

            @Override
            public void onResponseFail(String msg) {
            }
        });
    }
}
