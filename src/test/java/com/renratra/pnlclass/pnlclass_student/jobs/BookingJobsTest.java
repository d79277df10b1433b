/*
 * Tests booking by time and by teacher, choosing or replacing a teacher, a teacher's profile, free
 * times and reviews, and the followed-teacher list. Each test signs in, then opens a screen either
 * by adding the booking tab to the home screen or by launching an activity with the extras the app
 * passes. It follows each started activity with app.follow, waits on texts, rows or toasts, and
 * asserts what the server now holds. The static helpers find grid columns, slots, list rows and
 * link words, build teacher beans, and compute epoch-second times; BookingRulesTest uses them too.
 * Every booking tab added goes into the static TABS list, and @After removes all of them so no tab
 * from one test still answers events in the next.
 */
package com.renratra.pnlclass.pnlclass_student.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.renratra.pnlclass.pnlclass_student.AppDriver;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.AppointmentClassDetailsBean;
import com.renratra.pnlclass.pnlclass_student.view.about_my.FocusTeacherActivity;
import com.renratra.pnlclass.pnlclass_student.view.chat.ListViewChatActivity;
import com.renratra.pnlclass.pnlclass_student.view.fragment.AppointmentBook2Fragment;
import com.renratra.pnlclass.pnlclass_student.view.fragment.STeacherFragment;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.camera_photo.PhotoDetailViewActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.subscribe_course.ChooseTeacherActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.subscribe_course.ConfirmAppointmentActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.subscribe_course.EvaluationTeacherListActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.subscribe_course.TeacherDetailsActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.subscribe_course.TeacherTimeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

/**
 * Booking by time or by teacher, choosing and confirming a teacher (or a new one for a
 * class), a teacher's profile, free times and reviews, followed teachers. The stand-in server's
 * teachers (store-booking.json): 陈老师 (piano, 1.5 hours a slot) free 18:00-20:00 and 孙老师 (piano)
 * 09:00-12:00 and 18:00-19:00 from tomorrow on; 赵老师 (violin) mornings; 周老师 no free time.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingJobsTest {
    /**
     * One driver per test instance, since JUnit creates a new instance for each test.
     */
    private final AppDriver app = new AppDriver(false);

    @Before
    public void server() {
        // Called before every test, the same call Start makes before its sign-in.
        AppDriver.server();
    }

    @After
    public void closeTabs() {
        // TABS is static and outlives the test, so the tabs must be removed and the list cleared
        // here.
        closeBookingTabs();
    }

    @Test
    public void bookByTimeChoosesAFreeTeacherAndConfirms() {
        AppointmentBook2Fragment tab = bookingTab(app.signIn("13800000001", "abc12345"));
        // Day 1 is tomorrow; 19:30 lies in 陈老师's 18:00-20:00 window but after 孙老师's evening hour
        // ends.
        slot(tab.getView(), 1, "19:30").performClick();
        tab.getView().findViewById(R.id.OK).performClick();

        Activity choose = app.follow();
        assertEquals(ChooseTeacherActivity.class, choose.getClass());
        // beginTime is the slot's epoch seconds as text; at(1, 19, 30) computes the same value for
        // tomorrow 19:30 local time.
        assertEquals(String.valueOf(at(1, 19, 30)), choose.getIntent().getStringExtra("beginTime"));
        ListView teachers = choose.findViewById(R.id.teacherRv);
        AppDriver.waitFor(() -> row(teachers, "陈老师") != null);
        // shown reads every adapter row, including rows scrolled away, so the absence is real and
        // not a matter of layout.
        assertFalse("free only until 19:00", shown(teachers).contains("孙老师"));
        // the filter sheet: no male teacher is free then, a female premium one is
        filter(choose, "男老师");
        // The error layout appearing means the male filter left no teacher.
        AppDriver.waitFor(() -> choose.findViewById(R.id.errorCl).isShown());
        filter(choose, "女老师", "尊享老师");
        AppDriver.waitFor(() -> !choose.findViewById(R.id.errorCl).isShown() && row(teachers, "陈老师") != null);
        row(teachers, "陈老师").findViewById(R.id.appointment).performClick();

        Activity confirm = app.follow();
        assertEquals(ConfirmAppointmentActivity.class, confirm.getClass());
        // The confirm page loads its text after opening; this deduction sentence is what it shows
        // for 陈老师.
        AppDriver.waitFor(() -> AppDriver.texts(confirm.getWindow().getDecorView()).contains("按实际课时1.5倍扣课"));
        confirm.findViewById(R.id.appointmenTv).performClick();
        AppDriver.waitFor(() -> app.told("预约成功"));

        // the class is the student's now, at a time the teacher no longer offers
        Activity times = app.launch(new Intent(AppDriver.app(), TeacherTimeActivity.class).putExtra("appointmentClassDetailsBean", teacher("1")));
        List<String> tomorrow = AppDriver.texts(column(times, 1));
        assertTrue(tomorrow.contains("已约钢琴 25分钟"));
        assertFalse(tomorrow.contains("19:30"));
    }

    @Test
    public void bookByTeacherListsTheInstrumentsTeachersAndTheirFreeTimes() {
        AppointmentBook2Fragment tab = bookingTab(app.signIn("13800000001", "abc12345"));
        tab.getView().findViewById(R.id.sTeacher).performClick();
        // The teacher list is built only after sTeacher is tapped, so the wait first checks the
        // view exists. 周老师 is listed though he has no free time.
        AppDriver.waitFor(() -> tab.getView().findViewById(R.id.teacherLv) != null && row(tab.getView().findViewById(R.id.teacherLv), "周老师") != null);
        ListView teachers = tab.getView().findViewById(R.id.teacherLv);
        assertTrue(shown(teachers).contains("陈老师"));
        // The tab lists piano teachers here, so violin's 赵老师 is left out.
        assertFalse("a violin teacher", shown(teachers).contains("赵老师"));
        row(teachers, "孙老师").findViewById(R.id.appointment).performClick();

        Activity times = app.follow();
        assertEquals(TeacherTimeActivity.class, times.getClass());
        View grid = column(times, 1);
        TextView count = times.findViewById(R.id.sNum);
        AppDriver.withText(grid, "13:00").performClick();
        // 13:00 falls outside 孙老师's 09:00-12:00 and 18:00-19:00 windows, so tapping it picks
        // nothing and sNum stays "0". 18:30 is free and raises it to "1".
        assertEquals("not a free time", "0", count.getText().toString());
        AppDriver.withText(grid, "18:30").performClick();
        assertEquals("1", count.getText().toString());
    }

    @Test
    public void teacherTimesLeadToTheConfirmPage() {
        app.signIn("13800000001", "abc12345");
        Activity times = app.launch(new Intent(AppDriver.app(), TeacherTimeActivity.class).putExtra("appointmentClassDetailsBean", teacher("1")));
        AppDriver.withText(column(times, 2), "19:30").performClick();
        times.findViewById(R.id.OK).performClick();

        Activity confirm = app.follow();
        assertEquals(ConfirmAppointmentActivity.class, confirm.getClass());
        // The confirm page learns it came from the teacher-time screen through this int extra.
        assertEquals(1, confirm.getIntent().getIntExtra("teachertimelist", 0));
        AppointmentClassDetailsBean picked = (AppointmentClassDetailsBean) confirm.getIntent().getSerializableExtra("appointmentClassDetailsBean");
        // getTimeStamp holds Long values, so the expected value is boxed to compare with
        // assertEquals(Object, Object).
        assertEquals(Long.valueOf(at(2, 19, 30)), picked.getTimeStamp().get(0));
    }

    @Test
    public void teacherProfileShowsTheTeacherAndFollowsThem() throws Exception {
        app.signIn("13800000001", "abc12345");
        Activity details = app.launch(new Intent(AppDriver.app(), TeacherDetailsActivity.class)
                .putExtra("appointmentClassDetailsBean", teacher("1")).putExtra("jumpType", 0));
        View page = details.getWindow().getDecorView();
        AppDriver.waitFor(() -> AppDriver.texts(page).contains("中央音乐学院钢琴系毕业，擅长儿童启蒙与考级辅导。"));
        // "4.0" is the average score of the teacher's reviews.
        assertTrue("the mean of the reviews", AppDriver.texts(page).contains("4.0"));
        // The picture pager starts at the first of the two pictures.
        assertEquals("her two pictures", "1/2", ((TextView) details.findViewById(R.id.selected_num)).getText().toString());
        // her certificates; the one tapped opens in the picture viewer
        RecyclerView certificates = details.findViewById(R.id.certificateRv);
        // Waits until both certificate rows are laid out, so getChildAt(1) exists.
        AppDriver.waitFor(() -> certificates.getChildCount() == 2);
        certificates.getChildAt(1).findViewById(R.id.ivCertificate).performClick();
        Activity viewer = app.follow();
        assertEquals(PhotoDetailViewActivity.class, viewer.getClass());
        assertTrue(AppDriver.texts(viewer.getWindow().getDecorView()).contains("2/2"));
        try (InputStream in = new URL(viewer.getIntent().getStringArrayListExtra("helpBean").get(1)).openStream()) {
            // 0x89 is the first byte of the PNG file signature, so the URL passed to the viewer
            // really serves an image.
            assertEquals("a picture the server serves (PNG)", 0x89, in.read());
        }
        TextView follow = details.findViewById(R.id.tvFocus);
        follow.performClick();
        AppDriver.waitFor(() -> "已关注".equals(follow.getText().toString()));

        Activity followed = app.launch(new Intent(AppDriver.app(), FocusTeacherActivity.class));
        RecyclerView list = followed.findViewById(R.id.teacherLv);
        AppDriver.waitFor(() -> row(list, "陈老师") != null);
        // settle lets the app's one-second repeat-tap guard pass; without it the next click is
        // ignored and no intent is started.
        AppDriver.settle(); // past the app's 1 s double-tap guard that the certificate's tap set
        details.findViewById(R.id.appointmenll).performClick();
        // nextStarted hands back the started Intent itself, not an activity as follow does.
        assertEquals(TeacherTimeActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }

    @Test
    public void aNewTeacherForAClass() {
        app.signIn("13800000001", "abc12345");
        // the timetable's class c101 (violin, tomorrow 10:00, its teacher on leave), as the timetable passes it
        AppointmentClassDetailsBean k = new AppointmentClassDetailsBean();
        k.setClassId("c101");
        k.setInstrumentType("2");
        k.setInstrumentName("小提琴");
        k.setClassTimeType("1");
        // A mutable list, as the screen gets it from the timetable.
        k.setTimeStamp(new ArrayList<>(List.of(at(1, 10, 0))));
        Intent choose = new Intent(AppDriver.app(), ChooseTeacherActivity.class).putExtra("appointmentClassDetailsBean", k)
                .putExtra("beginTime", String.valueOf(at(1, 10, 0)));
        ListView teachers = app.launch(choose).findViewById(R.id.teacherRv);
        AppDriver.waitFor(() -> row(teachers, "赵老师") != null);
        row(teachers, "赵老师").findViewById(R.id.appointment).performClick();

        Activity confirm = app.follow();
        // With a classId on the bean, the confirm page shows the change-teacher title instead of a
        // new booking.
        AppDriver.waitFor(() -> AppDriver.texts(confirm.getWindow().getDecorView()).contains("更换老师确认"));
        confirm.findViewById(R.id.appointmenTv).performClick();
        AppDriver.waitFor(() -> app.told("更换老师成功"));

        // the teacher has the class now, so no one is left to offer for it
        Activity again = app.launch(choose);
        AppDriver.waitFor(() -> again.findViewById(R.id.errorCl).getVisibility() == View.VISIBLE);
        assertNull(row(again.findViewById(R.id.teacherRv), "赵老师"));
    }

    @Test
    public void reviewsOfATeacherByTag() {
        app.signIn("13800000001", "abc12345");
        Activity reviews = app.launch(new Intent(AppDriver.app(), EvaluationTeacherListActivity.class)
                .putExtra("teacherId", "1").putExtra("instrumentType", "1").putExtra("teacherLevel", "2"));
        View page = reviews.getWindow().getDecorView();
        // Each tag button shows its review count in brackets; the wait covers the page's load.
        AppDriver.waitFor(() -> AppDriver.texts(page).contains("网络卡顿(1)"));
        assertTrue(AppDriver.texts(page).contains("耐心细致(2)"));
        assertTrue(AppDriver.texts(page).contains("课堂很有趣，孩子愿意练琴了。"));

        AppDriver.withText(page, "网络卡顿(1)").performClick();
        // Tapping a tag reloads the list with only that tag's reviews.
        AppDriver.waitFor(() -> !AppDriver.texts(page).contains("课堂很有趣，孩子愿意练琴了。"));
        assertTrue(AppDriver.texts(page).contains("有一次上课网络不太稳定。"));
    }

    @Test
    public void followedTeachersAndUnfollowing() {
        app.signIn("13800000001", "abc12345");
        Activity followed = app.launch(new Intent(AppDriver.app(), FocusTeacherActivity.class));
        RecyclerView list = followed.findViewById(R.id.teacherLv);
        AppDriver.waitFor(() -> row(list, "周老师") != null);
        assertNotNull(row(list, "赵老师"));

        ((View) AppDriver.withText(followed.getWindow().getDecorView(), followed.getString(R.string.edit)).getParent()).performClick();
        AppDriver.idle();
        // In edit mode each row hides its booking group and becomes selectable.
        AppDriver.waitFor(() -> row(list, "周老师").findViewById(R.id.appointmentG).getVisibility() == View.GONE);
        row(list, "周老师").findViewById(R.id.allBg).performClick();
        AppDriver.idle();
        followed.findViewById(R.id.tvUnChoose).performClick();
        AppDriver.idle();
        // The dialog's done button confirms; the list entry stays until the server confirms.
        AppDriver.withText(AppDriver.dialog().getWindow().getDecorView(), followed.getString(R.string.done)).performClick();
        AppDriver.waitFor(() -> app.told("取消关注"));

        Activity again = app.launch(new Intent(AppDriver.app(), FocusTeacherActivity.class));
        RecyclerView rows = again.findViewById(R.id.teacherLv);
        // Launching again reloads from the server: 周老师 is gone while 赵老师 stays.
        AppDriver.waitFor(() -> row(rows, "赵老师") != null);
        assertNull(row(rows, "周老师"));
    }

    @Test
    public void contactServiceInTheBookingSentencesOpensTheChat() {
        AppointmentBook2Fragment tab = bookingTab(app.signIn("13800000001", "abc12345"));
        // The link lives inside the tab's sentence, so a ClickableSpan is tapped rather than a
        // view.
        tapWord(tab.getView().findViewById(R.id.sTitle), "联系客服");
        assertEquals(ListViewChatActivity.class, app.follow().getClass());

        tab.getView().findViewById(R.id.sTeacher).performClick();
        // contactServiceTv exists only after the teacher list has been built.
        AppDriver.waitFor(() -> tab.getView().findViewById(R.id.contactServiceTv) != null);
        tapWord(tab.getView().findViewById(R.id.contactServiceTv), "联系客服");
        assertEquals(ListViewChatActivity.class, app.follow().getClass());

        Activity times = app.launch(new Intent(AppDriver.app(), TeacherTimeActivity.class).putExtra("appointmentClassDetailsBean", teacher("1")));
        tapWord(times.findViewById(R.id.sTitle), "联系客服");
        assertEquals(ListViewChatActivity.class, app.follow().getClass());
    }

    // ---- helpers (BookingRulesTest uses them too) ----

    private static final List<AppointmentBook2Fragment> TABS = new ArrayList<>();

    /** The booking tab in the home screen's frame; a paid student's tab loads when its host shows it. */
    static AppointmentBook2Fragment bookingTab(Activity home) {
        AppointmentBook2Fragment tab = new AppointmentBook2Fragment();
        TABS.add(tab);
        ((FragmentActivity) home).getSupportFragmentManager().beginTransaction().add(R.id.frame_class_show, tab).commitNow();
        // A shown coverName means the tab displays its cover instead of the grid. Otherwise this
        // is a paid student, and since no host shows the tab here, reloadData starts its loading.
        if (!tab.getView().findViewById(R.id.coverName).isShown()) {
            tab.reloadData();
        }
        // Done when the grid has a column or the cover shows; either is the tab's loaded state.
        AppDriver.waitFor(() -> ((RecyclerView) tab.getView().findViewById(R.id.timeRecyclerView)).getChildCount() > 0
                || tab.getView().findViewById(R.id.coverName).isShown());
        AppDriver.settle();
        return tab;
    }

    /** Takes the booking tabs (and their teacher tabs) away, so they no longer answer the app's events. */
    static void closeBookingTabs() {
        for (AppointmentBook2Fragment tab : TABS) {
            // A tab sharing a manager with one already handled is no longer added and is skipped.
            if (tab.isAdded()) {
                FragmentManager fm = tab.getParentFragmentManager();
                FragmentTransaction remove = fm.beginTransaction();
                // The teacher tab sits in the same manager as its booking tab, so both kinds are
                // removed together.
                for (Fragment f : fm.getFragments()) {
                    if (f instanceof AppointmentBook2Fragment || f instanceof STeacherFragment) {
                        remove.remove(f);
                    }
                }
                // The allowing-state-loss form still commits if the activity has already saved its
                // state.
                remove.commitNowAllowingStateLoss();
            }
        }
        TABS.clear();
    }

    /** Opens the teacher list's filter sheet (筛选), taps these options and confirms. */
    static void filter(Activity choose, String... options) {
        choose.findViewById(R.id.clScreening).performClick();
        // idle runs the main looper, so the popup window exists before it is looked up.
        AppDriver.idle();
        // Robolectric's shadow of the application keeps the most recently shown popup window.
        View sheet = shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView();
        for (String option : options) {
            AppDriver.withText(sheet, option).performClick();
        }
        // The options are only applied when tvOk confirms the sheet.
        sheet.findViewById(R.id.tvOk).performClick();
    }

    /** A teacher as the teacher list passes one on (piano, 25 minutes). */
    static AppointmentClassDetailsBean teacher(String id) {
        AppointmentClassDetailsBean b = new AppointmentClassDetailsBean();
        b.setTeacherId(id);
        b.setInstrumentType("1");
        b.setInstrumentName("钢琴");
        b.setClassTimeType("1");
        // A 25-minute piano class, the length the booking tests expect to see shown as "已约钢琴
        // 25分钟".
        b.setClassTimeName("25分钟");
        return b;
    }

    /** The time grid's column of a day (0 today) on a screen, once the grid has loaded. */
    static View column(Activity screen, int day) {
        return column(screen.getWindow().getDecorView(), day);
    }

    static View column(View screen, int day) {
        RecyclerView grid = screen.findViewById(R.id.timeRecyclerView);
        // A RecyclerView has view holders only for positions it has laid out, so this waits until
        // day's column is bound.
        AppDriver.waitFor(() -> grid.findViewHolderForAdapterPosition(day) != null);
        return grid.findViewHolderForAdapterPosition(day).itemView;
    }

    static View slot(View screen, int day, String time) {
        // The slot is the view in that column with exactly this text; the text is the slot's start
        // time.
        return AppDriver.withText(column(screen, day), time);
    }

    /** The shown row of a list that holds this text. */
    static View row(ViewGroup list, String text) {
        // Only attached children are searched, so a row scrolled out of view gives null. It works
        // on both ListView and RecyclerView because both are ViewGroups.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The texts of every row of a list, shown or scrolled away. */
    static List<String> shown(ListView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A fresh view for each position, with a null convertView, reads rows that are not
            // laid out.
            texts.addAll(AppDriver.texts(list.getAdapter().getView(i, null, list)));
        }
        return texts;
    }

    /** Taps the underlined word of a sentence, as the sentence's link movement does for a finger on it. */
    static void tapWord(TextView sentence, String word) {
        // The cast needs the text to be spanned, as it is once a link is set; the word's first
        // occurrence is used.
        Spanned text = (Spanned) sentence.getText();
        int at = text.toString().indexOf(word);
        assertTrue(word + " in " + text, at >= 0);
        ClickableSpan[] links = text.getSpans(at, at + word.length(), ClickableSpan.class);
        // Exactly one ClickableSpan may cover the word, so a missing or doubled link fails here.
        assertEquals(word + " is a link in " + text, 1, links.length);
        // The span's onClick is called directly, which is what the link movement does for a touch
        // on it.
        links[0].onClick(sentence);
    }

    /** A time in seconds: the day from today, at hour:minute local time. */
    static long at(int day, int hour, int minute) {
        // For example at(1, 19, 30) is tomorrow at 19:30 in the system time zone, in seconds since
        // the epoch, the same unit as beginTime and the bean's timestamps.
        return LocalDate.now().plusDays(day).atTime(hour, minute).atZone(ZoneId.systemDefault()).toEpochSecond();
    }
}
