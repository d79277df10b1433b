/*
 * Robolectric tests of the limits on booking. Each test signs in a seeded student through
 * AppDriver. It then opens a booking screen, either from the booking tab or directly by Intent,
 * and clicks as the student would. Finally it checks the text or toast that results. The helpers
 * at, bookingTab, column, row and teacher are shared with BookingJobsTest. Before each test the
 * fake server is started, and after each test BookingJobsTest.closeBookingTabs runs.
 */
package com.renratra.pnlclass.pnlclass_student.jobs;

import static com.renratra.pnlclass.pnlclass_student.jobs.BookingJobsTest.at;
import static com.renratra.pnlclass.pnlclass_student.jobs.BookingJobsTest.bookingTab;
import static com.renratra.pnlclass.pnlclass_student.jobs.BookingJobsTest.column;
import static com.renratra.pnlclass.pnlclass_student.jobs.BookingJobsTest.row;
import static com.renratra.pnlclass.pnlclass_student.jobs.BookingJobsTest.teacher;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renratra.pnlclass.pnlclass_student.AppDriver;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.AppointmentClassDetailsBean;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFileImpl;
import com.renratra.pnlclass.pnlclass_student.view.HomeActivity;
import com.renratra.pnlclass.pnlclass_student.view.about_my.FocusTeacherActivity;
import com.renratra.pnlclass.pnlclass_student.view.fragment.AppointmentBook2Fragment;
import com.renratra.pnlclass.pnlclass_student.view.home.subscribe_course.ChooseTeacherActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.subscribe_course.ConfirmAppointmentActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.subscribe_course.TeacherTimeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The rules booking rests on: paid students only, hours left, a time booked once, a long class's slots, teachers' time. */
@RunWith(RobolectricTestRunner.class)
public class BookingRulesTest {
    /**
     * JUnit 4 makes a new instance for each test method, so every test gets its own driver.
     */
    private final AppDriver app = new AppDriver(false);

    @Before
    public void server() {
        AppDriver.server();
    }

    @After
    public void closeTabs() {
        BookingJobsTest.closeBookingTabs();
    }

    @Test
    public void anUnpaidStudentGetsTheBuyCoverAndNoTeachers() {
        Activity shown = app.signIn("13800000002", "123456");
        // signIn can return a screen other than HomeActivity. In that case the screen it leads to,
        // from app.follow(), is used, so the booking tab is always read from the home shell.
        AppointmentBook2Fragment tab = bookingTab(shown instanceof HomeActivity ? shown : app.follow());
        View page = tab.getView();
        // The cover text must match exactly. Any change to that wording in the app stops this wait
        // from ever succeeding.
        AppDriver.waitFor(() -> "购买课程后才可以预约上课哦".equals(((TextView) page.findViewById(R.id.coverName)).getText().toString()));
        assertEquals(page.getContext().getString(R.string.contact_learning_advisor), ((TextView) page.findViewById(R.id.coverButton)).getText().toString());
        // sTime being hidden shows that no teacher times are offered to the unpaid student beneath
        // the cover.
        assertFalse(page.findViewById(R.id.sTime).isShown());

        // The refusal is also checked on the teacher screen, opened directly with teacher "1". The
        // begin time is passed as a String, not a long.
        Activity choose = app.launch(new Intent(AppDriver.app(), ChooseTeacherActivity.class)
                .putExtra("appointmentClassDetailsBean", teacher("1")).putExtra("beginTime", String.valueOf(at(1, 18, 0))));
        TextView refusal = choose.findViewById(R.id.errorTv);
        AppDriver.waitFor(() -> "购买课程后才可以预约上课哦".equals(refusal.getText().toString()));
    }

    @Test
    public void followedTeachersRefuseBookingWithoutTimeOrHours() {
        app.signIn("13800000001", "abc12345");
        Activity followed = app.launch(new Intent(AppDriver.app(), FocusTeacherActivity.class));
        RecyclerView list = followed.findViewById(R.id.teacherLv);
        AppDriver.waitFor(() -> row(list, "周老师") != null);
        // 周老师's click is refused at once, before any time screen opens. That is why the toast is
        // checked without waiting.
        row(list, "周老师").findViewById(R.id.appointmentl).performClick();
        assertTrue(app.told("老师时间调整，暂不接受课程预约"));

        // 赵老师 teaches violin, of which the student has half an hour left
        row(list, "赵老师").findViewById(R.id.appointmentl).performClick();
        // Only 赵老师's click leads to a time screen. One slot in column 1 is picked and confirmed
        // with OK.
        Activity times = app.follow();
        AppDriver.withText(column(times, 1), "09:00").performClick();
        times.findViewById(R.id.OK).performClick();
        // The hours refusal comes only after OK is pressed, so it is waited for. The advisor text
        // is expected alongside it.
        AppDriver.waitFor(() -> app.told("剩余课时不足，请联系课程顾问"));
        assertTrue(app.told(times.getString(R.string.contact_learning_advisor)));
    }

    @Test
    public void aTimeIsBookedOnce() {
        app.signIn("13800000001", "abc12345");
        AppointmentClassDetailsBean picked = teacher("4");
        // A single slot, at(2, 9, 0), is set in a mutable list. Both screens below are launched
        // from this same Intent, so they offer the identical slot.
        picked.setTimeStamp(new ArrayList<>(List.of(at(2, 9, 0))));
        Intent intent = new Intent(AppDriver.app(), ConfirmAppointmentActivity.class).putExtra("appointmentClassDetailsBean", picked);
        // Both confirm screens are open before either books. The second one still offers the slot,
        // and it must be refused when it confirms after the first.
        Activity first = app.launch(intent), second = app.launch(intent);
        first.findViewById(R.id.appointmenTv).performClick();
        AppDriver.waitFor(() -> app.told("预约成功"));

        second.findViewById(R.id.appointmenTv).performClick();
        // The second confirm is refused with three texts: the notice of unavailable times, 预约失败
        // and a 重新选择 action.
        AppDriver.waitFor(() -> app.told("以下时间已不可预约，请重新选择"));
        assertTrue(app.told("预约失败"));
        assertTrue(app.told("重新选择"));
    }

    @Test
    public void aLongClassNeedsTheFollowingSlotFree() {
        app.signIn("13800000001", "abc12345");
        // the student's last choice of length: 50 minutes
        AppConfigFileImpl.saveParams(AppDriver.app(), "appointment_name", "钢琴");
        AppConfigFileImpl.saveParams(AppDriver.app(), "appointment_type", "3");
        Activity times = app.launch(new Intent(AppDriver.app(), TeacherTimeActivity.class).putExtra("appointmentClassDetailsBean", teacher("1")));
        View tomorrow = column(times, 1);
        TextView count = times.findViewById(R.id.sNum);
        // 19:30 is refused for a 50-minute class. The toast names the length, and the selected
        // count stays "0".
        AppDriver.withText(tomorrow, "19:30").performClick();
        assertEquals("当前时间不可预约50分钟的课程，请重新选择～", AppDriver.toast());
        assertEquals("0", count.getText().toString());
        // 19:00 is accepted and the count becomes "1". The 19:30 cell no longer carries its own
        // time text, because it is taken up by the same class.
        AppDriver.withText(tomorrow, "19:00").performClick();
        assertEquals("1", count.getText().toString());
        assertNull("19:30 is part of the class", AppDriver.withText(tomorrow, "19:30"));
    }
}
