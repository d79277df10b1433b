/*
 * Checks the timetable and cancel rules against a stub server whose store each test shapes first.
 * serverWith reads the bundled store.json, adds one class built by classIn, replaces the month's
 * cancellations, and starts the server on that copy. It must run before any screen is opened. The
 * tests then drive the home timetable, the cancel screen and the abnormal class list under
 * Robolectric, and wait on what app.told reports. The last test uses the default store and two
 * home screens to check the reload on return.
 */
package com.renratra.pnlclass.pnlclass_student.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renratra.pnlclass.pnlclass_student.AppDriver;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.view.HomeActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.AbnormalClassListActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.CancelCourseActivity;
import com.renratra.pnlclass.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

/** The rules the home and timetable jobs rest on: when a cancel costs hours or is refused, an abnormal class's states. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {
    private final AppDriver app = new AppDriver(false);

    /** Within 2 hours of the start and with the month's 2 free cancels used, the timetable warns of the deduction first. */
    @Test
    public void lateCancelOnTimetableWarnsOfDeduction() throws Exception {
        // Class h1 starts 60 minutes from now, inside the 2-hour window, and student 10002 already
        // has 2 cancels this month, so this cancel is the third.
        serverWith(classIn("h1", "10002", 60, null), 2, "10002");
        Activity home = HomeJobsTest.home(app, "13800000002", "123456");
        View list = home.findViewById(R.id.ClassList);
        // The rows arrive asynchronously, so the test waits for the tag built from the class id
        // plus "cancelClassTv" before clicking.
        AppDriver.waitFor(() -> list.findViewWithTag("h1cancelClassTv") != null);
        list.findViewWithTag("h1cancelClassTv").performClick();
        AppDriver.waitFor(() -> app.told(home.getString(R.string.cancellation_hours_deducted)));
        // Confirming the deduction warning still lets the cancel through.
        HomeJobsTest.press("确认取消");
        AppDriver.waitFor(() -> app.told("课程已取消"));
    }

    /** In the last 5 minutes before the start the server refuses a cancel, on the timetable and on the cancel screen. */
    @Test
    public void cancelInLastMinutesIsRefused() throws Exception {
        // With 3 minutes to the start and no earlier cancels, only the timing can cause the
        // refusal.
        serverWith(classIn("h2", "10002", 3, null), 0, "10002");
        Activity home = HomeJobsTest.home(app, "13800000002", "123456");
        View list = home.findViewById(R.id.ClassList);
        AppDriver.waitFor(() -> list.findViewWithTag("h2cancelClassTv") != null);
        list.findViewWithTag("h2cancelClassTv").performClick();
        AppDriver.waitFor(() -> app.told("课程即将开始，无法取消"));

        // The cancel screen is opened on its own with the same class id the timetable row carried.
        Activity cancel = app.launch(new Intent(AppDriver.app(), CancelCourseActivity.class).putExtra("classId", "h2"));
        AppDriver.waitFor(() -> app.told(cancel.getString(R.string.class_start_cannot_canceled_time)));
        // Besides the message, the screen must set exactly this result code for its caller.
        assertEquals(2033, shadowOf(cancel).getResultCode());
    }

    /** The cancel screen counts this month's cancels: the third within 2 hours costs hours; a wrong password cancels nothing. */
    @Test
    public void thirdLateCancelOfMonthIsDeductedAndNeedsRightPassword() throws Exception {
        serverWith(classIn("h1", "10002", 60, null), 2, "10002");
        HomeJobsTest.home(app, "13800000002", "123456");
        Activity cancel = app.launch(new Intent(AppDriver.app(), CancelCourseActivity.class).putExtra("classId", "h1"));
        // The reasons are rendered after loading, so the test waits for one to appear before
        // searching for it.
        AppDriver.waitFor(() -> AppDriver.withText(cancel.getWindow().getDecorView(), "孩子生病") != null);
        View reason = AppDriver.withText(cancel.getWindow().getDecorView(), "孩子生病");
        // The text view is not what takes the click; the loop climbs the parents to the row with
        // id all_bg and assumes such an ancestor exists.
        while (reason.getId() != R.id.all_bg) {
            reason = (View) reason.getParent();
        }
        reason.performClick();
        cancel.findViewById(R.id.btnNext).performClick();
        // The month is unpadded to match the message, so March gives "3".
        String month = String.valueOf(LocalDate.now().getMonthValue());
        // The count is 3 because serverWith stored 2 earlier cancels and this is the next one.
        AppDriver.waitFor(() -> app.told("这是您" + month + "月第3次取消课程，将 扣除本节课时"));

        Dialog password = AppDriver.dialog();
        ((EditText) password.findViewById(R.id.et_password)).setText("wrong");
        password.findViewById(R.id.tvValidation).performClick();
        AppDriver.waitFor(() -> app.told("密码错误"));
        // After a wrong password the cancel screen must still be open, so nothing was cancelled.
        assertFalse(cancel.isFinishing());
        ((EditText) password.findViewById(R.id.et_password)).setText("123456");
        password.findViewById(R.id.tvValidation).performClick();
        AppDriver.waitFor(() -> app.told("课程已取消，已扣除本节课时"));
    }

    /** An abnormal class that already has a stand-in teacher: the server's message, and nothing is cancelled. */
    @Test
    public void abnormalClassWithStandInTeacherIsNotCancelled() throws Exception {
        // Starting 600 minutes out keeps the time rules out of the way. Only the abnormal reason
        // and the substituteTeacherId decide the answer.
        serverWith(classIn("h3", "10001", 600, "老师生病").fluentPut("substituteTeacherId", "t1"), 0, "10001");
        app.signIn("13800000001", "abc12345");
        Activity list = app.launch(new Intent(AppDriver.app(), AbnormalClassListActivity.class));
        ViewGroup rows = list.findViewById(R.id.recyclerView);
        AppDriver.waitFor(() -> AppDriver.texts(rows).contains("老师生病"));
        // Only rows whose texts contain the abnormal reason get their cancel clicked; the store's
        // other rows are left alone.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppDriver.texts(rows.getChildAt(i)).contains("老师生病")) {
                rows.getChildAt(i).findViewById(R.id.tvCancelClass).performClick();
            }
        }
        AppDriver.waitFor(() -> app.told("已为您安排了临时老师，请刷新页面"));
        // The confirmation prompt must never appear, which shows the cancel stopped at the
        // server's message.
        assertFalse(app.told("确定取消课程?"));
    }

    /** Back on the home screen (e.g. from a class's detail or cancel screen) the timetable reloads its day from the server. */
    @Test
    public void timetableReloadsWhenHomeComesBack() {
        // This runs on the default store, where class c103 already exists.
        AppDriver.server();
        Activity first = HomeJobsTest.home(app, "13800000002", "123456");
        // A second home screen is built separately to stand for the one a user returns to.
        ActivityController<HomeActivity> back = Robolectric.buildActivity(HomeActivity.class).setup();
        View stale = back.get().findViewById(R.id.ClassList);
        AppDriver.waitFor(() -> stale.findViewWithTag("c103cancelClassTv") != null);
        // Pausing and stopping it now means the later restart runs the real return path.
        back.pause().stop();

        View list = first.findViewById(R.id.ClassList);
        AppDriver.waitFor(() -> list.findViewWithTag("c103cancelClassTv") != null);
        list.findViewWithTag("c103cancelClassTv").performClick();
        AppDriver.waitFor(() -> app.told("确定要取消这节课吗？"));
        // The cancel goes through on the first screen, so the server's day changes while the
        // second screen is stopped.
        HomeJobsTest.press("确认取消");
        AppDriver.waitFor(() -> app.told("课程已取消"));

        back.restart().resume();
        // The reload is judged by the view with id zw becoming visible.
        AppDriver.waitFor(() -> back.get().findViewById(R.id.zw).getVisibility() == View.VISIBLE);
    }

    // ---- helpers ----

    /** A one-to-one online class of t2 for this student, starting in this many minutes (as day and time, like the store's). */
    private static JSONObject classIn(String id, String uid, int minutes, String abnormal) {
        // Truncating to minutes matches the HH:mm start the store keeps: 10:15:42 plus 60 minutes
        // gives 11:15.
        LocalDateTime at = LocalDateTime.now().plusMinutes(minutes).truncatedTo(ChronoUnit.MINUTES);
        // The ordered flag keeps insertion order. The day field counts days from today, so 23:30
        // plus 60 minutes gives day 1 at 00:30.
        JSONObject k = new JSONObject(true).fluentPut("classId", id).fluentPut("uid", uid).fluentPut("teacherId", "t2")
                .fluentPut("businessId", 1).fluentPut("day", ChronoUnit.DAYS.between(LocalDate.now(), at.toLocalDate()))
                .fluentPut("start", at.format(DateTimeFormatter.ofPattern("HH:mm"))).fluentPut("minutes", 30)
                .fluentPut("classType", 1).fluentPut("classEnv", 1).fluentPut("bookIds", new JSONArray());
        // The abnormal key is added only when a reason is given, so normal classes have no such
        // field.
        return abnormal == null ? k : k.fluentPut("abnormal", abnormal);
    }

    /** Starts the server on the store plus this class and this many cancels the student made earlier this month. */
    private static void serverWith(JSONObject extra, int cancels, String uid) throws Exception {
        JSONObject store;
        // The try-with-resources closes the resource stream once it has been parsed.
        try (InputStream in = StubServer.class.getResourceAsStream("store.json")) {
            store = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        store.getJSONArray("classes").add(extra);
        JSONArray done = new JSONArray();
        // Each earlier cancel gets id old0, old1 and so on. Each is stamped one minute before now
        // in epoch seconds and marked not deducted.
        for (int i = 0; i < cancels; i++) {
            done.add(new JSONObject().fluentPut("uid", uid).fluentPut("cancelledClassId", "old" + i)
                    .fluentPut("time", System.currentTimeMillis() / 1000 - 60).fluentPut("deducted", false));
        }
        // This replaces whatever cancellations the bundled store had, so zero means none at all.
        store.put("cancellations", done);
        File file = File.createTempFile("store", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), store.toJSONString().getBytes(StandardCharsets.UTF_8));
        // The property is set only around the start and cleared in finally, so a later start
        // without serverWith does not use this file, even if this start throws.
        System.setProperty("stubserver.store", file.getPath());
        try {
            AppDriver.server();
        } finally {
            System.clearProperty("stubserver.store");
        }
    }
}
