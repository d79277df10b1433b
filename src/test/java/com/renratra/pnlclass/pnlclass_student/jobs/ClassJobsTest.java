/*
 * End-to-end Robolectric tests of the class flows for student 13800000001. They cover class detail
 * with its scores and note, class requirements, and entering the one-to-one room from detail or
 * from a teacher's push call. They also cover following the teacher's IM messages in the live
 * room, the group room, the no-network help page and the learning-device camera check. Before each
 * test, freshProcess resets shared singletons, the fake server starts, the student signs in, and
 * camera and microphone are granted. After each test, leave finishes every screen the driver
 * opened. The helpers detail and enterRoom return only once their screen's data has arrived, and
 * teacherSays sends a class message over IM that arrives on the student's side.
 */
package com.renratra.pnlclass.pnlclass_student.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.miaokecloudbasicandroid.bean.ClassRoomMsgBean;
import com.example.miaokecloudbasicandroid.utils.JsonTools;
import com.renratra.pnlclass.pnlclass_student.AppDriver;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.CouresDetailBean;
import com.renratra.pnlclass.pnlclass_student.bean.SaveProcessBean;
import com.renratra.pnlclass.pnlclass_student.model.StudentModel;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.common.time.SubscribeTimeManage;
import com.renratra.pnlclass.pnlclass_student.other.common.time.TimeManage;
import com.renratra.pnlclass.pnlclass_student.other.sdk.push.PushUtils;
import com.renratra.pnlclass.pnlclass_student.view.NetBrokenHelpActivity;
import com.renratra.pnlclass.pnlclass_student.view.about_my.JingTouTestActivity;
import com.renratra.pnlclass.pnlclass_student.view.about_my.LearnDeviceActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.CourseDetailActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.LatelyCurriculumActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.ManyClassDetailActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.CourseRequireActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_room.ClassRoomActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_room.ManyPeopleClassRoomActivity;
import com.renratra.pnlclass.push.VipPushManager;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.trtc.TRTCCloud;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.simple.eventbus.EventBus;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

/** Class detail, requirements, entering the classroom, the teacher's call, the live class, group class, help, devices. */
@RunWith(RobolectricTestRunner.class)
public class ClassJobsTest {
    private final AppDriver app = new AppDriver(false);
    /**
     * This is the screen signIn returned. Detail screens are launched from it, and the network and
     * device tests read its views.
     */
    private Activity home;

    @Before
    public void signIn() {
        // The reset runs before the server and sign-in. That way the ticker and subscriber list
        // are cleared before any new screen subscribes.
        freshProcess();
        AppDriver.server();
        home = app.signIn("13800000001", "abc12345");
        // Permissions are granted after sign-in but before any classroom opens, so the enter
        // flow's camera and microphone request is already satisfied.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void leave() {
        leave(app);
    }

    /**
     * Robolectric keeps the app's singletons from one test to the next but empties the main
     * looper: the one-second ticker (TimeManage) that lost its next tick is told it has stopped,
     * and the last test's listeners are dropped, as a new process would have them.
     */
    static void freshProcess() {
        try {
            // isRuning is private, so it is set through reflection on the singleton. If the field
            // name no longer matches TimeManage, the AssertionError below fails the setup of this
            // class and of ClassRulesTest.
            java.lang.reflect.Field running = TimeManage.class.getDeclaredField("isRuning");
            running.setAccessible(true);
            running.setBoolean(TimeManage.getInstance(), false);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Clearing the subscribe list drops the listeners registered by the previous test's
        // screens, since the singleton survives between tests.
        SubscribeTimeManage.getInstance().getSubscribeList().clear();
    }

    /**
     * The screens of a test are closed after it, as leaving them would: a classroom leaves its IM
     * (whose listeners outlive a test) and its video room.
     */
    static void leave(AppDriver app) {
        // Screens are finished newest first, the reverse of the order they were opened. Screens
        // already finishing are skipped, so finish is not called on them twice.
        for (int i = app.screens.size() - 1; i >= 0; i--) {
            if (!app.screens.get(i).isFinishing()) {
                app.screens.get(i).finish();
            }
        }
        // idle runs the queued lifecycle callbacks, so each screen's teardown happens before the
        // driver is closed.
        AppDriver.idle();
        app.close();
    }

    /** CourseDetailActivity as the timetable opens it, once its detail has come. */
    Activity detail(String classId) {
        // The Intent is built on the home screen, so the detail opens with home as its context, as
        // it would from the timetable.
        Activity d = app.launch(new Intent(home, CourseDetailActivity.class).putExtra("classId", classId));
        TextView teacher = d.findViewById(R.id.tvTeacher);
        // An empty teacher name means the detail request has not answered yet. Non-empty text is
        // the sign the data is shown.
        AppDriver.waitFor(() -> teacher.getText().length() > 0);
        return d;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps "进入教室" on a class that is on, agrees to the camera and microphone, and follows into the room. */
    Activity enterRoom(String classId) {
        Activity d = detail(classId);
        // The enter button only leads into the room once classType shows class_has_started, so the
        // click waits for that state.
        AppDriver.waitFor(() -> text(d, R.id.classType).equals(d.getString(R.string.class_has_started)));
        d.findViewById(R.id.slEnterRoom).performClick();
        // After the click, a consent dialog with bt_kt appears. Agreeing opens the classroom,
        // which follow() returns.
        AppDriver.waitFor(() -> AppDriver.dialog() != null && AppDriver.dialog().findViewById(R.id.bt_kt) != null);
        AppDriver.dialog().findViewById(R.id.bt_kt).performClick();
        return app.follow();
    }

    /** The teacher's side: a class message from the teacher as the IM delivers it to the student. */
    static void teacherSays(String text) {
        ClassRoomMsgBean msg = new ClassRoomMsgBean();
        // A random id gives each call its own message, even when a test sends the same text twice.
        msg.setMessageId(UUID.randomUUID().toString());
        msg.setMessageContent(text);
        V2TIMManager im = V2TIMManager.getInstance();
        // The bean's JSON is sent as a text message to im.getLoginUser(), the signed-in student.
        // It therefore arrives on the student's own IM as a teacher's message would.
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createTextMessage(JsonTools.getJsonString(msg)),
                im.getLoginUser(), null, 0, false, null, null);
        // settle lets the message reach the room and its handlers run before the caller checks the
        // views.
        AppDriver.settle();
    }

    @Test
    public void classDetailShowsTheClassItsScoresAndKeepsTheStudentsNote() {
        Activity d = detail("c1");
        assertEquals("陈老师", text(d, R.id.tvTeacher));
        assertEquals("钢琴陪练课", text(d, R.id.tvClassType));
        RecyclerView scores = d.findViewById(R.id.musicBookLv);
        // The list must reach three rows before the titles are read. Four texts are expected
        // across those three rows, so at least one row carries two of them.
        AppDriver.waitFor(() -> scores.getChildCount() == 3);
        assertTrue(AppDriver.texts(scores).containsAll(java.util.Arrays.asList("小星星", "欢乐颂", "小汤普森简易钢琴教程 1", "我的练习曲")));

        // The note area must be opened, then the editor, in that order. Only release_tv sends the
        // note.
        d.findViewById(R.id.out_remarks).performClick();
        d.findViewById(R.id.add_remark_tv).performClick();
        ((EditText) d.findViewById(R.id.notes_et)).setText("下次先练左手");
        d.findViewById(R.id.release_tv).performClick();
        AppDriver.waitFor(() -> d.findViewById(R.id.release_status_tv).isShown());

        // A fresh detail screen for c1 reloads from the server. The note showing there proves it
        // was saved, and revise_tv being shown marks it as an existing note.
        Activity again = detail("c1");
        again.findViewById(R.id.out_remarks).performClick();
        AppDriver.idle();
        assertEquals("下次先练左手", text(again, R.id.notes_et));
        assertTrue(again.findViewById(R.id.revise_tv).isShown());
    }

    @Test
    public void requirementTakenFromARecentClassThenRewritten() {
        CourseDetailActivity d = (CourseDetailActivity) detail("c1");
        // onCancel on the detail screen leads to the list of recent classes, whose class is
        // checked next.
        d.onCancel();
        Activity recent = app.follow();
        assertEquals(LatelyCurriculumActivity.class, recent.getClass());
        RecyclerView list = recent.findViewById(R.id.rv_curriculum);
        AppDriver.waitFor(() -> list.getChildCount() == 1);
        assertTrue(AppDriver.texts(list).contains("复习小星星第二页"));
        // tvUpload on the only row takes over that class's requirement, and the list closes itself
        // afterwards.
        list.getChildAt(0).findViewById(R.id.tvUpload).performClick();
        AppDriver.waitFor(recent::isFinishing);

        CourseDetailActivity d2 = (CourseDetailActivity) detail("c1");
        // onSure opens CourseRequireActivity, whose box already holds the requirement taken over
        // from the recent class.
        d2.onSure();
        Activity require = app.follow();
        assertEquals(CourseRequireActivity.class, require.getClass());
        EditText box = require.findViewById(R.id.etCourseRequire);
        assertEquals("复习小星星第二页", box.getText().toString());
        box.setText("想练欢乐颂的左手");
        // btnNext uploads the rewritten text. The third detail screen below shows that the stored
        // text replaced the earlier one.
        require.findViewById(R.id.btnNext).performClick();
        AppDriver.waitFor(() -> app.told("课程要求已上传"));

        ((CourseDetailActivity) detail("c1")).onSure();
        Activity reopened = app.follow();
        assertEquals("想练欢乐颂的左手", ((EditText) reopened.findViewById(R.id.etCourseRequire)).getText().toString());
    }

    @Test
    public void enteringAClassThatIsOnOpensItsClassroom() {
        Activity room = enterRoom("c5");
        assertEquals(ClassRoomActivity.class, room.getClass());
        // The room receives the class as a serialized CouresDetailBean under the extra "teacher".
        CouresDetailBean bean = (CouresDetailBean) room.getIntent().getSerializableExtra("teacher");
        assertEquals("c5", bean.getClassId());
        // The teacher's IM account is "tea" plus the teacher id t1. The student's IM login is
        // "stu" plus 10001.
        assertEquals("tea" + "t1", bean.getLiteavTeacherImAccountId());
        assertEquals("stu10001", V2TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void theTeachersCallRingsAndAcceptingItOpensTheClassroom() {
        // The ring is a raw resource. ShadowMediaPlayer is given media info for its data source
        // (3000 ms long, no preparation delay) before the push arrives, so the player can prepare
        // it.
        Uri ring = Uri.parse("android.resource://" + AppDriver.app().getPackageName() + "/" + R.raw.teacher_call);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppDriver.app(), ring), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Push is initialised before its callback is read on the next line.
        PushUtils.initPush(AppDriver.app());
        // This payload carries jumpCode 1006 and classId c5. It brings up the call dialog with
        // tvEnterRoom.
        VipPushManager.getInstance().getPushCallBack().onMessageArrived(AppDriver.app(), "{\"jumpCode\":1006,\"classId\":\"c5\"}");
        AppDriver.waitFor(() -> AppDriver.dialog() != null && AppDriver.dialog().findViewById(R.id.tvEnterRoom) != null);
        AppDriver.dialog().findViewById(R.id.tvEnterRoom).performClick();
        Activity room = app.follow();
        assertEquals(ClassRoomActivity.class, room.getClass());
        assertEquals("c5", ((CouresDetailBean) room.getIntent().getSerializableExtra("teacher")).getClassId());
    }

    @Test
    public void liveClassFollowsTheTeachersMessagesAndSavesWhereItGotToOnLeaving() {
        Activity room = enterRoom("c5");
        CouresDetailBean bean = (CouresDetailBean) room.getIntent().getSerializableExtra("teacher");
        TRTCCloud trtc = TRTCCloud.sharedInstance(AppDriver.app());
        // Entering has joined the TRTC room whose id equals the bean's rtcRoomId.
        assertTrue(trtc.inRoom);
        assertEquals(bean.getRtcRoomId(), trtc.roomParams.roomId);
        // the class's first score (欢乐颂, 3 pages) is on the stand
        ViewPager pages = room.findViewById(R.id.viewpager);
        AppDriver.waitFor(() -> pages.getAdapter().getCount() == 3);
        // the room asks for its first score more than once: all answers land before the teacher moves on
        AppDriver.settle();

        // The message names score 101 and page 1. The pager switches to that score's two pages and
        // shows index 1.
        teacherSays("同步乐谱:乐谱ID:101;当前页码:1");
        AppDriver.waitFor(() -> pages.getAdapter().getCount() == 2 && pages.getCurrentItem() == 1);
        // Each message shows its own view: the video request layout, then the praise view.
        teacherSays("老师请求视频");
        assertTrue(room.findViewById(R.id.layout_teacher_call_tovideo).isShown());
        teacherSays("老师为你点了个赞:1");
        assertTrue(room.findViewById(R.id.la_aw).isShown());

        // 结束课程 closes the room. The progress saved on leaving is then read back with
        // getClassProcess.
        teacherSays("结束课程");
        AppDriver.waitFor(room::isFinishing);
        AtomicReference<SaveProcessBean> saved = new AtomicReference<>();
        // onResponseFail does nothing, so a failed read leaves saved null.
        StudentModel.getInstance().getClassProcess("c5", new DataResponseCallback<SaveProcessBean>() {
            @Override
            public void onResponseSuccess(SaveProcessBean data) {
                saved.set(data);
            }

            @Override
            public void onResponseFail(String message) {
            }
        });
        AppDriver.waitFor(() -> saved.get() != null);
        // The saved song id is 101, the score the teacher last synced.
        assertEquals("101", saved.get().getNowSongId());
    }

    @Test
    public void groupClassDetailShowsScoresAndCoursewareAndEntersTheGroupRoom() {
        // Group classes use ManyClassDetailActivity and a numeric class id, not the one-to-one
        // detail screen.
        Activity d = app.launch(new Intent(home, ManyClassDetailActivity.class).putExtra("classId", "7001"));
        AppDriver.waitFor(() -> text(d, R.id.tvClassName).length() > 0);
        assertEquals("钢琴小组课", text(d, R.id.tvClassName));
        AppDriver.waitFor(() -> app.told("小星星") && app.told("节奏练习"));
        d.findViewById(R.id.tvEnterRoom).performClick();
        AppDriver.waitFor(() -> AppDriver.dialog() != null && AppDriver.dialog().findViewById(R.id.bt_kt) != null);
        AppDriver.dialog().findViewById(R.id.bt_kt).performClick();
        Activity room = app.follow();
        assertEquals(ManyPeopleClassRoomActivity.class, room.getClass());
        // The group room receives its data as a JSON string under student_info. It holds the class
        // id and a list of two students.
        JSONObject info = JSON.parseObject(room.getIntent().getStringExtra("student_info"));
        assertEquals("7001", info.getString("classId"));
        assertEquals(2, info.getJSONArray("studentList").size());
        assertTrue(!room.isFinishing());
    }

    @Test
    public void losingTheNetworkOffersTheHelpPage() {
        // The event is posted with tag noNetWork, which brings up the home screen's no-network bar
        // without changing the connectivity shadow.
        EventBus.getDefault().post("no", "noNetWork");
        AppDriver.waitFor(() -> home.findViewById(R.id.notNetWorkRl) != null && home.findViewById(R.id.notNetWorkRl).isShown());
        home.findViewById(R.id.notNetWorkRl).performClick();
        assertEquals(NetBrokenHelpActivity.class, app.follow().getClass());
    }

    @Test
    public void losingTheNetworkInClassOffersTheHelpPage() {
        Activity room = enterRoom("c5");
        ConnectivityManager network = (ConnectivityManager) AppDriver.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network and then broadcasting CONNECTIVITY_ACTION reproduces a real
        // loss of connection for the room's receiver.
        shadowOf(network).setActiveNetworkInfo(null);
        AppDriver.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppDriver.waitFor(() -> app.told(room.getString(R.string.not_connected_to_network_please_check)));
        // The get_help button is found by its text in the window of the dialog shown last.
        AppDriver.withText(AppDriver.dialog().getWindow().getDecorView(), room.getString(R.string.get_help)).performClick();
        assertEquals(NetBrokenHelpActivity.class, app.follow().getClass());
    }

    @Test
    public void learningDevicesFromTheMeTabOfTheSecondBusinessRunTheCameraCheck() {
        // the learning devices are offered on the second business's line: switch to it first
        home.findViewById(R.id.rbLayout4).performClick();
        AppDriver.settle();
        home.findViewById(R.id.ivSetting).performClick();
        app.follow().findViewById(R.id.switchStudentTv).performClick();
        RecyclerView businesses = app.follow().findViewById(R.id.businessRv);
        AppDriver.waitFor(() -> businesses.getChildCount() == 2);
        // MeJobsTest.click picks the business row by its text.
        MeJobsTest.click(businesses, "小星星琴行");
        Activity second = app.follow();
        second.findViewById(R.id.rbLayout4).performClick();
        AppDriver.settle();
        second.findViewById(R.id.xxsbCl).performClick();
        Activity devices = app.follow();
        assertEquals(LearnDeviceActivity.class, devices.getClass());
        AppDriver.waitFor(() -> devices.findViewById(R.id.bannerCard).isShown());
        devices.findViewById(R.id.txtJtjc).performClick();
        Activity camera = app.follow();
        assertEquals(JingTouTestActivity.class, camera.getClass());
        // agreeing to the camera tip opens the camera into the preview area below the title
        AppDriver.dialog().findViewById(R.id.bt_kt).performClick();
        AppDriver.settle();
        android.view.ViewGroup preview = camera.findViewById(R.id.cameraPreview);
        assertEquals(1, preview.getChildCount());
        assertTrue(preview.isShown());
        assertTrue(AppDriver.texts(camera.getWindow().getDecorView()).contains(camera.getString(R.string.camera_detection)));
    }
}
