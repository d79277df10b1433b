/*
 * Robolectric tests of the conditions around class detail and entering a room. They cover the
 * enter button by class time, refusing another student's class, an empty note, deleting a score, a
 * sign-in on another device, and a class with no open line. Setup reuses
 * ClassJobsTest.freshProcess and leave. It also writes a fixed ANDROID_ID before the server
 * starts, so every sign-in carries a known device id. post sends JSON straight to the fake server
 * with OkHttp, acting as a second device.
 */
package com.renratra.pnlclass.pnlclass_student.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renratra.pnlclass.pnlclass_student.AppDriver;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.view.class_pld.StudentRecordDetailH5Activity;
import com.renratra.pnlclass.pnlclass_student.view.home.CourseDetailActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_room.ClassRoomActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The rules that class detail and entering a classroom rest on: time windows, refusals, the checks before joining. */
@RunWith(RobolectricTestRunner.class)
public class ClassRulesTest {
    private final AppDriver app = new AppDriver(false);
    private Activity home;

    @Before
    public void signIn() {
        ClassJobsTest.freshProcess();
        // the device's id, which the server keeps for the account at each sign-in
        Settings.Secure.putString(AppDriver.app().getContentResolver(), Settings.Secure.ANDROID_ID, "device-of-test");
        AppDriver.server();
        home = app.signIn("13800000001", "abc12345");
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void leave() {
        ClassJobsTest.leave(app);
    }

    Activity detail(String classId) {
        Activity d = app.launch(new Intent(home, CourseDetailActivity.class).putExtra("classId", classId));
        // An empty teacher name means the detail has not loaded yet.
        AppDriver.waitFor(() -> ((TextView) d.findViewById(R.id.tvTeacher)).getText().length() > 0);
        // Unlike ClassJobsTest.detail, settle runs after the load as well, so the class state and
        // score list are in place before any assertion.
        AppDriver.settle();
        return d;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void tap(String text) {
        // The button is found by its text in the last dialog. idle then runs whatever the click
        // queued, so the next dialog or request is ready.
        View v = AppDriver.withText(AppDriver.dialog().getWindow().getDecorView(), text);
        v.performClick();
        AppDriver.idle();
    }

    /** Taps "进入教室" on a class that is on and agrees to the camera and microphone. */
    void tapEnter(Activity d) {
        AppDriver.waitFor(() -> text(d, R.id.classType).equals(d.getString(R.string.class_has_started)));
        d.findViewById(R.id.slEnterRoom).performClick();
        AppDriver.waitFor(() -> AppDriver.dialog() != null && AppDriver.dialog().findViewById(R.id.bt_kt) != null);
        AppDriver.dialog().findViewById(R.id.bt_kt).performClick();
    }

    @Test
    public void theTimeOfTheClassDecidesWhatTheEnterButtonDoes() {
        Activity later = detail("c2");
        assertEquals(later.getString(R.string.class_not_started), text(later, R.id.classType));
        // A class that has not started ignores the enter click. After settle, nothing is waiting
        // to be started.
        later.findViewById(R.id.slEnterRoom).performClick();
        AppDriver.settle();
        assertFalse(app.pending());

        Activity ended = detail("c3");
        assertEquals(ended.getString(R.string.class_had_ended), text(ended, R.id.classType));
        assertEquals(ended.getString(R.string.view_class_summary), text(ended, R.id.tvEnterRoom));
        ended.findViewById(R.id.slEnterRoom).performClick();
        // An ended class's button opens the summary page. Its url ends with the record path for
        // c3.
        Intent summary = app.nextStarted();
        assertEquals(StudentRecordDetailH5Activity.class.getName(), summary.getComponent().getClassName());
        assertTrue(summary.getStringExtra("url").endsWith("web/record?classId=c3"));
    }

    @Test
    public void aClassOfAnotherStudentIsRefusedAndTheDetailCloses() {
        // launch is used here instead of detail, because detail would wait for a teacher name that
        // never comes. c4 is refused, and the screen finishes by itself.
        Activity d = app.launch(new Intent(home, CourseDetailActivity.class).putExtra("classId", "c4"));
        AppDriver.waitFor(() -> app.told("此节课结束或已取消"));
        AppDriver.waitFor(d::isFinishing);
    }

    @Test
    public void anEmptyNoteIsNotSent() {
        Activity d = detail("c1");
        d.findViewById(R.id.out_remarks).performClick();
        d.findViewById(R.id.add_remark_tv).performClick();
        // No text is typed, so release is rejected with please_enter_class_notes and the released
        // state stays hidden.
        d.findViewById(R.id.release_tv).performClick();
        assertTrue(app.told(d.getString(R.string.please_enter_class_notes)));
        assertFalse(d.findViewById(R.id.release_status_tv).isShown());
    }

    @Test
    public void deletingAScoreTakesItOffTheClass() {
        Activity d = detail("c1");
        RecyclerView scores = d.findViewById(R.id.musicBookLv);
        AppDriver.waitFor(() -> scores.getChildCount() == 3);
        // del_iv on the first row opens a sheet. The first tap picks delete_sheet_music and the
        // second confirms with delete.
        scores.getChildAt(0).findViewById(R.id.del_iv).performClick();
        tap(d.getString(R.string.delete_sheet_music));
        tap(d.getString(R.string.delete));
        AppDriver.waitFor(() -> scores.getAdapter().getItemCount() == 2);

        // A fresh detail screen shows that c1 now has two scores on the server, without 小星星.
        RecyclerView reloaded = detail("c1").findViewById(R.id.musicBookLv);
        AppDriver.waitFor(() -> reloaded.getChildCount() == 2);
        assertFalse(AppDriver.texts(reloaded).contains("小星星"));
    }

    @Test
    public void signedInOnAnotherDeviceAsksBeforeEntering() throws Exception {
        // the same account signs in on another device
        String base = System.getProperty("pnlclass.server");
        JSONObject login = post(base + "student/login", "{\"mobile\":\"13800000001\",\"pwd\":\"abc12345\",\"countryCode\":\"+86\"}");
        // The login answer holds an array under data. The first entry's ucJwtToken is exchanged at
        // login/ucLogin with deviceId another-device.
        String token = login.getJSONArray("data").getJSONObject(0).getString("ucJwtToken");
        post(base + "login/ucLogin", "{\"ucJwtToken\":\"" + token + "\",\"deviceId\":\"another-device\"}");

        Activity d = detail("c5");
        tapEnter(d);
        String ask = d.getString(R.string.you_are_already_signed_in_another_device);
        AppDriver.waitFor(() -> app.told(ask));
        // While the question is open, nothing is started. The room opens only after done is
        // tapped.
        assertFalse(app.pending());
        tap(d.getString(R.string.done));
        assertEquals(ClassRoomActivity.class, app.follow().getClass());
    }

    @Test
    public void aClassWithNoOpenLineCannotBeEntered() {
        Activity d = detail("c6");
        tapEnter(d);
        // For c6, consent leads to the connection error, and no screen is left waiting to start.
        AppDriver.waitFor(() -> app.told("教室连接异常,请重新点击进入教室"));
        AppDriver.settle();
        assertFalse(app.pending());
    }

    static JSONObject post(String url, String json) throws Exception {
        // The call is blocking. try-with-resources closes the response, and fastjson parses the
        // body, so an answer that is not JSON fails the test.
        Request request = new Request.Builder().url(url).post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return JSON.parseObject(response.body().string());
        }
    }
}
