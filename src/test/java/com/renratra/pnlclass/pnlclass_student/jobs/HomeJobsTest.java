/*
 * Robolectric tests of the home shell, the timetable, cancelling classes, the recent and fixed
 * class lists, the trial-booking page and calendar sync. They sign in the seeded students 10001
 * and 10002 against a fake server started before each test. Each test then drives the screens
 * through AppDriver by clicking views, waiting for texts and reading started Intents. The helpers
 * find list rows, dialog buttons, fragments and views by text, id or type. The nested Calendar
 * provider keeps the calendar, event and reminder rows that the app inserts in memory, so the sync
 * test can count them.
 */
package com.renratra.pnlclass.pnlclass_student.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.renratra.pnlclass.pnlclass_student.AppDriver;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.CouresDetailBean;
import com.renratra.pnlclass.pnlclass_student.view.HomeActivity;
import com.renratra.pnlclass.pnlclass_student.view.fragment.CurriculumFragment;
import com.renratra.pnlclass.pnlclass_student.view.fragment.HistoryPLDFragment;
import com.renratra.pnlclass.pnlclass_student.view.home.CancelCourseActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.ClassListActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.FixedCourseListActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.GetExperienceActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.StudentCourseListActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.subscribe_course.ChooseTeacherActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;
import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Home and timetable, through the app as a student uses it. TimetableFragment is not
 * tested: nothing in the app creates that fragment. The store's students: 10001 (paid; classes c1-c3 and
 * c101 abnormal tomorrow 10:00, c102 in four days), 10002 (unpaid; trial class c103 tomorrow 15:00).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    private final AppDriver app = new AppDriver(false);

    @Before
    public void server() {
        AppDriver.server();
    }

    /** The home shell opens on the timetable; a push click marks its message read and switches the tab. */
    @Test
    public void homeOpensOnTimetableAndPushClickReadsItsMessage() {
        Activity home = app.signIn("13800000001", "abc12345");
        // tv_red is the unread mark, and it shows once the unread messages have loaded.
        AppDriver.waitFor(() -> home.findViewById(R.id.tv_red).getVisibility() == View.VISIBLE);
        assertTrue(home.findViewById(R.id.tabLayout).isShown());
        assertTrue("self-run business: schedule tab", home.findViewById(R.id.rbLayout5).isShown());
        assertTrue(fragment(home, CurriculumFragment.class).isVisible());

        // A second HomeActivity receives a push payload with msgId 501 and jumpCode 1005, as a
        // push click would deliver, and opens on HistoryPLDFragment.
        Activity pushed = app.launch(new Intent(AppDriver.app(), HomeActivity.class)
                .putExtra("payload", "{\"msgId\":501,\"jumpCode\":1005}"));
        AppDriver.waitFor(() -> fragment(pushed, HistoryPLDFragment.class).isVisible());
        AppDriver.settle();
        // The tag pushConten makes home refresh its unread state. With message 501 now read, the
        // mark on the first home screen goes away.
        EventBus.getDefault().post("", "pushConten");
        AppDriver.waitFor(() -> home.findViewById(R.id.tv_red).getVisibility() == View.GONE);
    }

    /** The timetable opens on the day of the student's next class and lists that student's classes only. */
    @Test
    public void timetableShowsSignedInStudentsClassesOfNextClassDay() {
        Activity home = home(app, "13800000002", "123456");
        View root = home.getWindow().getDecorView();
        AppDriver.waitFor(() -> AppDriver.texts(root).contains("陈老师"));
        List<String> shown = AppDriver.texts(home.findViewById(R.id.ClassList));
        // These are 10002's trial class c103 at 15:00: piano, 30 minutes.
        assertTrue(shown.toString(), shown.contains("15:00") && shown.contains("钢琴") && shown.contains("30分钟"));
        assertFalse("another student's class that day", AppDriver.texts(root).contains("赵老师"));
        // The week strip holds seven days.
        assertEquals("the week strip of that day", 7, ((RecyclerView) home.findViewById(R.id.R1)).getAdapter().getItemCount());
    }

    /** Cancelling a class on the timetable removes it on the server. */
    @Test
    public void cancelOneClassOnTimetable() {
        Activity home = home(app, "13800000002", "123456");
        View list = home.findViewById(R.id.ClassList);
        // The cancel button's tag is the class id followed by cancelClassTv, so findViewWithTag
        // reaches c103's own button.
        AppDriver.waitFor(() -> list.findViewWithTag("c103cancelClassTv") != null);
        list.findViewWithTag("c103cancelClassTv").performClick();
        AppDriver.waitFor(() -> AppDriver.dialog() != null && app.told("确定要取消这节课吗？"));
        press("确认取消");
        AppDriver.waitFor(() -> app.told("课程已取消"));

        // After the cancel, right is pressed and the screen settles. The empty view zw then shows,
        // and 陈老师 is nowhere on the screen.
        home.findViewById(R.id.right).performClick();
        AppDriver.settle();
        AppDriver.waitFor(() -> home.findViewById(R.id.zw).getVisibility() == View.VISIBLE);
        assertFalse(AppDriver.texts(home.getWindow().getDecorView()).contains("陈老师"));
    }

    /** The sync switch writes the student's coming classes, with reminders, into the phone's calendar. */
    @Test
    public void calendarSyncWritesClassesIntoPhoneCalendar() {
        // The in-memory provider is registered under CalendarContract.AUTHORITY before sign-in, so
        // every calendar write the app makes lands in its lists.
        Calendar calendar = Robolectric.buildContentProvider(Calendar.class).create(CalendarContract.AUTHORITY).get();
        shadowOf(AppDriver.app()).grantPermissions("android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR");
        Activity home = app.signIn("13800000001", "abc12345");
        AppDriver.waitFor(() -> AppDriver.texts(home.findViewById(R.id.ClassList)).size() > 0);
        home.findViewById(R.id.calendar).performClick();
        AppDriver.idle();
        // The timetable sheet is a framework DialogFragment. It is found through
        // getFragmentManager, not the support manager.
        View sheet = ((android.app.DialogFragment) home.getFragmentManager().findFragmentByTag("timeTableDialog")).getView();
        // The sync and remind switches are turned on before ok. Confirming the permission dialog
        // then starts the writes.
        sheet.findViewById(R.id.sync).performClick();
        sheet.findViewById(R.id.remind).performClick();
        sheet.findViewById(R.id.ok).performClick();
        AppDriver.waitFor(() -> AppDriver.dialog() != null && AppDriver.dialog().findViewById(R.id.bt_kt) != null);
        AppDriver.dialog().findViewById(R.id.bt_kt).performClick();
        // The test waits for at least four events, then settles so that the reminder inserts
        // finish before the counts are compared.
        AppDriver.waitFor(() -> calendar.events.size() >= 4);
        AppDriver.settle();
        List<String> titles = new ArrayList<>();
        calendar.events.forEach(e -> titles.add(e.getAsString(CalendarContract.Events.TITLE)));
        assertTrue(titles.toString(), titles.contains("钢琴课 陈老师") && titles.contains("小提琴课 赵老师"));
        // The count of 120-minute reminders must equal the count of events. For example, four
        // events need four such reminders.
        assertEquals("a reminder 2 hours before each", calendar.events.size(),
                calendar.reminders.stream().filter(r -> r.getAsInteger(CalendarContract.Reminders.MINUTES) == 120).count());
    }

    /** An abnormal class in the last-30-days list: re-book a teacher for its time, or cancel it free. */
    @Test
    public void abnormalClassRebookOrCancel() {
        Activity list = recentClasses();
        View row = row(list, "老师临时请假");
        row.findViewById(R.id.tvAgainTeacher).performClick();
        // A one-element array lets the lambda keep the first non-null Intent that nextStarted
        // gives while the wait checks it.
        Intent[] started = new Intent[1];
        AppDriver.waitFor(() -> (started[0] = app.nextStarted()) != null);
        Intent choose = started[0];
        assertEquals(ChooseTeacherActivity.class.getName(), choose.getComponent().getClassName());
        // beginTime is in epoch seconds. It is compared with the current time in seconds and must
        // lie in the future.
        assertTrue(Long.parseLong(choose.getStringExtra("beginTime")) > System.currentTimeMillis() / 1000);

        // The row is looked up again after the rebook step instead of reusing the earlier view.
        row(list, "老师临时请假").findViewById(R.id.tvCancelClass).performClick();
        AppDriver.waitFor(() -> app.told("确定取消课程?"));
        press("确定");
        AppDriver.waitFor(() -> app.told("课程已取消"));
        // A fresh list screen reloads from the server, showing the cancelled class is gone while
        // others remain.
        Activity again = app.launch(new Intent(AppDriver.app(), StudentCourseListActivity.class));
        AppDriver.waitFor(() -> AppDriver.texts(again.findViewById(R.id.rvList)).contains("陈老师"));
        assertFalse(AppDriver.texts(again.findViewById(R.id.rvList)).contains("老师临时请假"));
    }

    /** Cancel a coming class with a reason, confirmed by the password; the server then has it cancelled. */
    @Test
    public void cancelClassWithReasonAndPassword() {
        app.signIn("13800000001", "abc12345");
        Activity cancel = app.launch(new Intent(AppDriver.app(), CancelCourseActivity.class).putExtra("classId", "c102"));
        AppDriver.waitFor(() -> AppDriver.withText(cancel.getWindow().getDecorView(), "临时有事") != null);
        // clickRow climbs from the reason text to its all_bg container, which is the view that
        // takes the click.
        clickRow(AppDriver.withText(cancel.getWindow().getDecorView(), "临时有事"));
        cancel.findViewById(R.id.btnNext).performClick();
        AppDriver.waitFor(() -> app.told("是否取消课程"));
        ((EditText) AppDriver.dialog().findViewById(R.id.et_password)).setText("abc12345");
        AppDriver.dialog().findViewById(R.id.tvValidation).performClick();
        AppDriver.waitFor(() -> app.told("课程已取消，未扣除课时"));
        assertEquals(2032, shadowOf(cancel).getResultCode());

        Activity again = app.launch(new Intent(AppDriver.app(), CancelCourseActivity.class).putExtra("classId", "c102"));
        // Opening the cancel screen again for c102 is refused with already_cancelled_your_class.
        AppDriver.waitFor(() -> app.told(again.getString(R.string.already_cancelled_your_class)));
    }

    /** "近30天课程" from the Me tab lists the student's classes of the last 30 days and to come, latest first. */
    @Test
    public void lastThirtyDaysListsStudentsClasses() {
        Activity list = recentClasses();
        // rvList is a ListView here. Ids are read from its adapter, so the order checked is the
        // data order, not only the rows laid out.
        android.widget.Adapter rows = ((android.widget.ListView) list.findViewById(R.id.rvList)).getAdapter();
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            ids.add(((CouresDetailBean) rows.getItem(i)).getClassId());
        }
        // The expected order, latest first, is c102, c101, c1, c3. indexOf gives -1 for a missing
        // id, so a missing c101, c1 or c3 breaks the chain on its own. c102 alone needs the
        // explicit >= 0 check, because -1 < c101 would still hold.
        assertTrue(ids.toString(), ids.indexOf("c102") < ids.indexOf("c101") && ids.indexOf("c101") < ids.indexOf("c1")
                && ids.indexOf("c1") < ids.indexOf("c3") && ids.indexOf("c102") >= 0);
        assertFalse("another student's class", ids.contains("c4"));
        assertFalse("more than 30 days ago", ids.contains("c8"));
    }

    /** An unpaid student's trial classes; the trial-booking page closes once the page reports a booking. */
    @Test
    public void unpaidStudentsClassListAndTrialBookingPage() throws Exception {
        home(app, "13800000002", "123456");
        // An empty classId is passed, and the list loads the unpaid student's trial classes.
        Activity list = app.launch(new Intent(AppDriver.app(), ClassListActivity.class).putExtra("classId", ""));
        AppDriver.waitFor(() -> AppDriver.texts(list.findViewById(R.id.rvList)).contains("钢琴"));

        Activity page = app.launch(new Intent(AppDriver.app(), GetExperienceActivity.class));
        WebView web = find(page.getWindow().getDecorView(), WebView.class);
        // The page registers a JavaScript interface under this name. ShadowWebView returns the
        // object it holds.
        Object bridge = ((ShadowWebView) shadowOf(web)).getJavascriptInterface("MKAPPAppointWebViewJavascriptBridge");
        // postMessage is private or otherwise not directly callable, so it is invoked by
        // reflection with no arguments, as the page would call it after a booking. The screen then
        // finishes.
        java.lang.reflect.Method post = bridge.getClass().getDeclaredMethod("postMessage");
        post.setAccessible(true);
        post.invoke(bridge);
        AppDriver.waitFor(page::isFinishing);
    }

    /** The fixed-class list and the schedule tab show the student's weekly classes. */
    @Test
    public void fixedClassListAndScheduleTab() {
        Activity home = app.signIn("13800000001", "abc12345");
        Activity fixed = app.launch(new Intent(AppDriver.app(), FixedCourseListActivity.class).putExtra("title", "固定课表"));
        // The wait is for 周六, so the list is complete before the other days are read.
        AppDriver.waitFor(() -> AppDriver.texts(fixed.findViewById(R.id.rvList)).contains("周六"));
        List<String> shown = AppDriver.texts(fixed.findViewById(R.id.rvList));
        assertTrue(shown.toString(), shown.contains("陈老师") && shown.contains("周三") && shown.contains("19:00") && shown.contains("赵老师"));

        home.findViewById(R.id.rbLayout5).performClick();
        // The schedule tab is taken as showing the weekly class once any text in frame_class_show
        // ends with 19:00.
        AppDriver.waitFor(() -> AppDriver.texts(home.findViewById(R.id.frame_class_show)).stream().anyMatch(t -> t.endsWith("19:00")));
    }

    // ---- helpers ----

    /**
     * Signs in and answers the home screen. A student still on the initial password (10002) gets the password
     * change over the home screen; these tests use the home screen beneath it.
     */
    static Activity home(AppDriver app, String phone, String password) {
        Activity shown = app.signIn(phone, password);
        // A student still on the initial password lands on another screen first. The home screen
        // beneath it is then taken from follow().
        return shown instanceof HomeActivity ? shown : app.follow();
    }

    /** The Me tab's "近30天课程", loaded. */
    private Activity recentClasses() {
        Activity home = app.signIn("13800000001", "abc12345");
        ((HomeActivity) home).selectTab(4);
        AppDriver.idle();
        home.findViewById(R.id.clCourseList).performClick();
        Activity list = app.follow();
        // The wait for the abnormal class's text means the list has loaded the rows both callers
        // need.
        AppDriver.waitFor(() -> AppDriver.texts(list.findViewById(R.id.rvList)).contains("老师临时请假"));
        return list;
    }

    private static View row(Activity list, String text) {
        // Only the children currently laid out are searched. The first one whose texts contain the
        // text is returned.
        ViewGroup rows = list.findViewById(R.id.rvList);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppDriver.texts(rows.getChildAt(i)).contains(text)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static void clickRow(View inRow) {
        // The loop walks up the parents from the given view until it reaches the all_bg row
        // container, and clicks that.
        for (View v = inRow; v != null; v = (View) v.getParent()) {
            if (v.getId() == R.id.all_bg) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no row");
    }

    /** Clicks the button with this text in the dialog shown last. */
    static void press(String text) {
        Dialog d = AppDriver.dialog();
        assertNotNull(d);
        View button = AppDriver.withText(d.getWindow().getDecorView(), text);
        assertNotNull(text, button);
        button.performClick();
    }

    static <T extends Fragment> T fragment(Activity a, Class<T> type) {
        // Only support-library fragments are searched, and the first instance of the type is
        // returned.
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static <T extends View> T find(View v, Class<T> type) {
        // This is a depth-first search: a view is tested before its children, and null is returned
        // when nothing matches.
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The phone's calendar, as far as the app uses it: calendars, events and reminders, kept in memory. */
    public static class Calendar extends ContentProvider {
        /**
         * Each list is a table of rows kept as ContentValues. Ids in each table are numbered from
         * 1.
         */
        final List<ContentValues> calendars = new ArrayList<>();
        final List<ContentValues> events = new ArrayList<>();
        final List<ContentValues> reminders = new ArrayList<>();

        private List<ContentValues> table(Uri uri) {
            // The first path segment picks the table: calendars or events by name, and anything
            // else maps to reminders.
            String t = uri.getPathSegments().get(0);
            return t.equals("calendars") ? calendars : t.equals("events") ? events : reminders;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id"});
            for (ContentValues row : table(uri)) {
                // Rows are filtered only by comparing the first selection argument with
                // ACCOUNT_NAME. With no arguments, every row matches. Only the _id column is
                // returned.
                if (args == null || args.length < 1 || args[0].equals(row.getAsString(CalendarContract.Calendars.ACCOUNT_NAME))) {
                    cursor.addRow(new Object[]{row.getAsLong("_id")});
                }
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            ContentValues row = new ContentValues(values);
            // The id is the table size plus one, so the first insert gets 1 and the second gets 2.
            row.put("_id", (long) table(uri).size() + 1);
            table(uri).add(row);
            // The returned Uri drops any query on the insert Uri and has the new row's id
            // appended.
            return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), row.getAsLong("_id"));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            int n = table(uri).size();
            // Rows are removed when their CALENDAR_ID equals the first argument, or all rows when
            // args is null. The result is the count removed; for example, from 5 rows with 2
            // matching, it returns 2.
            table(uri).removeIf(row -> args == null || args[0].equals(row.getAsString(CalendarContract.Events.CALENDAR_ID)));
            return n - table(uri).size();
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Updates change nothing and report zero rows.
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }
}
