/*
 * Drives the student app under Robolectric through what follows a class, against the stub server:
 * the month-filtered history of past classes, the web and native reports, rating the teacher and
 * the pop-up raised by a pushed record event. Each test signs in through an AppDriver, acts on
 * real views found by id or shown text, and takes the activity each click starts with
 * app.follow(). A rating runs rate, then finishRating, then hands the returned Intent to the
 * report with receiveResult and request code 2008, which is how the report learns of the rating.
 * The static helpers keep no state of their own and read only the views and dialogs they are given
 * or AppDriver exposes.
 */
package com.renratra.pnlclass.pnlclass_student.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.renratra.pnlclass.pnlclass_student.AppDriver;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.RecordPushBean;
import com.renratra.pnlclass.pnlclass_student.bean.ShareBean;
import com.renratra.pnlclass.pnlclass_student.other.widget.CycleWheelView;
import com.renratra.pnlclass.pnlclass_student.view.class_pld.EvaluateTeacherActivity;
import com.renratra.pnlclass.pnlclass_student.view.class_pld.StudentRecordDetailActivity;
import com.renratra.pnlclass.pnlclass_student.view.class_pld.StudentRecordDetailH5Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.simple.eventbus.EventBus;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.List;

/**
 * After class: the history of finished classes, the report (web and native), rating
 * the teacher and the "new report" pop-up, for student 10001 whose class c3 (three days ago, with
 * 陈老师) has report r3.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterClassJobsTest {
    /**
     * Sign-in credentials passed to app.signIn by all five tests; package-visible, not private.
     */
    static final String PHONE = "13800000001", PASSWORD = "abc12345";
    /**
     * JUnit builds a new instance for each test method, so each test gets its own driver.
     */
    private final AppDriver app = new AppDriver(false);
    /**
     * Base URL of the stub server; expected report URLs are built from it so they match whatever
     * address the server answers on.
     */
    private String base;

    /**
     * Runs before each test so base is set before any test builds an expected URL.
     */
    @Before
    public void server() {
        base = AppDriver.server();
    }

    @Test
    public void historyListsTheFinishedClassesOfTheChosenMonth() {
        Activity home = app.signIn(PHONE, PASSWORD);
        // Switches home to its second tab; pickMonth then waits for that tab's month filter to be
        // shown.
        home.findViewById(R.id.rbLayout2).performClick();
        // The month of the day three days ago is the month holding class c3, so on the 1st to 3rd
        // of a month this picks the previous month, and early in January the previous year.
        pickMonth(home, daysAgo(3));
        // The report label only appears once the chosen month's classes have loaded, so later
        // reads see the full list.
        AppDriver.waitFor(() -> texts(home).contains("课堂总结"));
        List<String> shown = texts(home);
        assertTrue(shown.toString(), shown.containsAll(List.of("陪练课", "小组课", "陈老师", "钢琴陪练课")));
        // A class still ahead must not be listed even when it falls in the same month.
        assertFalse("a class still to come is not history", shown.contains("赵老师"));

        AppDriver.withText(home.getWindow().getDecorView(), "课堂总结").performClick();
        // follow() returns the activity the click started, here the report.
        Activity report = app.follow();
        assertEquals(StudentRecordDetailH5Activity.class, report.getClass());
        // The report URL is built from class id, record id and the signed-in uid.
        assertEquals(base + "web/after-class/c3/r3/web?uid=10001", report.getIntent().getStringExtra("url"));
    }

    @Test
    public void webReportLoadsItsPageAndItsRatingOffersAnotherTeacher() throws Exception {
        app.signIn(PHONE, PASSWORD);
        String url = base + "web/after-class/c3/r3/web?uid=10001";
        Activity report = app.launch(new Intent(AppDriver.app(), StudentRecordDetailH5Activity.class)
                .putExtra("url", url).putExtra("isExClass", "0"));
        // The WebView is reached by position, as the first child of the R.id.layout container.
        WebView web = (WebView) ((ViewGroup) report.findViewById(R.id.layout)).getChildAt(0);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The bridge object the activity registered on the WebView; js() calls its methods
        // reflectively, the way the page's script would.
        Object bridge = shadowOf(web).getJavascriptInterface("MKAPPAppointWebViewJavascriptBridge");
        // postHttpHeader answers a JSON string of the headers the page should send, which must
        // carry the student's uid and a non-empty token.
        JSONObject headers = JSONObject.parseObject((String) js(bridge, "postHttpHeader"));
        assertEquals("10001", headers.getString("uid"));
        assertFalse(headers.getString("Jwt-Token").isEmpty());

        // the page's "rate the teacher" button; a dissatisfied rating (the student has fixed classes)
        js(bridge, "showEvaluateTeacher", "{\"classId\":\"c3\",\"recordId\":\"r3\"}");
        // The bridge call starts the rating screen with the class and record ids from its JSON
        // argument.
        Activity rate = app.follow();
        assertEquals("c3", rate.getIntent().getStringExtra("classId"));
        rate(rate, R.id.llEvaluate2, "迟到", "老师迟到了十分钟，课堂时间不够");
        Intent result = finishRating(rate);
        // The rating screen's result says to offer the fixed-teacher button, matching a student
        // with fixed classes.
        assertEquals("1", result.getStringExtra("isShowFixedButton"));

        // Handing the result back with request code 2008 makes the report tell the page through
        // evaluated JavaScript, then open the dialog offering a teacher change.
        shadowOf(report).receiveResult(rate.getIntent(), 2008, result);
        assertEquals("javascript:setEvaluateStatus(1)", shadowOf(web).getLastEvaluatedJavascript());
        AppDriver.waitFor(() -> dialogTexts().contains("更换固定课老师"));
        tap(AppDriver.dialog().getWindow().getDecorView(), "确定");
        // Confirming the dialog sends the request; the toast is the only sign the test waits on.
        AppDriver.waitFor(() -> app.told("提交成功，课程顾问会尽快与您联系"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void nativeReportShowsTheTeachersReportAndLeadsToTheRating() throws Exception {
        app.signIn(PHONE, PASSWORD);
        Activity report = openNativeReport(app, "c3", "r3");
        List<String> shown = texts(report);
        assertTrue(shown.toString(), shown.containsAll(List.of("王小明的钢琴课后单", "优秀", "你真棒！获得x3",
                "右手旋律音准稳定", "通过这节课王小明小朋友共解决了6处问题～", "评价老师")));

        // the share picture starts at the report's top, also when the student has scrolled down
        // (only the scroll bar at its right edge moves)
        ScrollView scroll = report.findViewById(R.id.scrollView);
        // Only columns left of the vertical scroll bar are compared; with a 1080-pixel view and a
        // 10-pixel bar, columns 0 to 1069 are checked.
        int content = scroll.getWidth() - scroll.getVerticalScrollbarWidth();
        Bitmap fromTop = sharePicture(report);
        // Scrolls by half the viewport height; the next assertion proves the view really moved, or
        // the comparison would prove nothing.
        scroll.scrollTo(0, scroll.getHeight() / 2);
        assertTrue(scroll.getScrollY() > 0);
        Bitmap scrolled = sharePicture(report);
        // Both pictures are cropped to the same width at full height and must match pixel for
        // pixel.
        assertTrue(Bitmap.createBitmap(fromTop, 0, 0, content, fromTop.getHeight())
                .sameAs(Bitmap.createBitmap(scrolled, 0, 0, content, scrolled.getHeight())));

        tap(report.getWindow().getDecorView(), "评价老师");
        Activity rate = app.follow();
        assertEquals(EvaluateTeacherActivity.class, rate.getClass());
        // The native report passes its record id on to the rating screen.
        assertEquals("r3", rate.getIntent().getStringExtra("recordId"));
        AppDriver.waitFor(() -> texts(rate).contains("陈老师"));
        // The rating screen loads the teacher's details asynchronously, hence the wait on the name
        // before reading the rest.
        assertTrue(texts(rate).containsAll(List.of("金牌导师", "30分钟", "关注")));
    }

    @Test
    public void ratingIsKeptAndTheReportShowsItNextTime() {
        app.signIn(PHONE, PASSWORD);
        Activity report = openNativeReport(app, "c3", "r3");
        tap(report.getWindow().getDecorView(), "评价老师");
        Activity rate = app.follow();
        // Rates with the fifth face, one tag and an empty reason.
        rate(rate, R.id.llEvaluate5, "耐心细致", "");
        Intent result = finishRating(rate);
        // The same request code 2008 is used as for the web report.
        shadowOf(report).receiveResult(rate.getIntent(), 2008, result);

        // After the result the report reloads, and its rate button gives way to a view-rating
        // button.
        AppDriver.waitFor(() -> texts(report).contains("查看评价"));
        assertFalse(texts(report).toString(), texts(report).contains("评价老师"));
        // Reloading must not append the work list a second time; the fixture's record has one work
        // item.
        assertEquals("the reload shows the work once", 1, ((RecyclerView) report.findViewById(R.id.rv_work_show)).getAdapter().getItemCount());
        tap(report.getWindow().getDecorView(), "查看评价");
        AppDriver.waitFor(() -> dialogTexts().containsAll(List.of("我对陈老师的评价", "非常满意", "耐心细致")));
    }

    @Test
    public void newReportPopUpOpensTheReport() {
        Activity home = app.signIn(PHONE, PASSWORD);
        RecordPushBean push = new RecordPushBean();
        push.setClass_id("c3");
        push.setRecord_id("r3");
        push.setRecord_grade("A");
        push.setRecord_content("陈老师给你写好了课后单");
        push.setUseNewData("1");
        // Posts the event on the "new_record" tag of the default EventBus, the channel home
        // listens on for new records.
        EventBus.getDefault().post(push, "new_record");
        AppDriver.waitFor(() -> texts(home).contains("陈老师给你写好了课后单"));
        assertTrue(texts(home).contains("请查看你的课后单"));

        View popUp = home.findViewById(R.id.tvConAfter);
        // Climbs from the pop-up's text to its ancestor with id R.id.layout, the container that
        // takes the click; without such an ancestor the cast fails once the climb passes the decor
        // view.
        while (popUp.getId() != R.id.layout) {
            popUp = (View) popUp.getParent();
        }
        popUp.performClick();
        Activity report = app.follow();
        assertEquals(StudentRecordDetailH5Activity.class, report.getClass());
        assertEquals(base + "web/after-class/c3/r3/web?uid=10001", report.getIntent().getStringExtra("url"));
        // Opening the report removes the pop-up from home.
        assertFalse(texts(home).contains("请查看你的课后单"));
    }

    // ---- helpers (also used by AfterClassRulesTest) ----

    /** Taps the report's share button and closes the share dialog; the picture the share carries. */
    private static Bitmap sharePicture(Activity report) throws Exception {
        ((ViewGroup) report.findViewById(R.id.titleBarView)).getChildAt(2).performClick();
        // The share button is the title bar's third child (index 2); dismissing the share dialog
        // it opened keeps it off screen across a second call.
        AppDriver.dialog().dismiss();
        // shareBean is a private field of StudentRecordDetailActivity read by reflection;
        // Field.get throws IllegalArgumentException if report is another class.
        Field bean = StudentRecordDetailActivity.class.getDeclaredField("shareBean");
        bean.setAccessible(true);
        return ((ShareBean) bean.get(report)).getMinShareImgBitmap();
    }

    static List<String> texts(Activity a) {
        // Texts of every view under the window's decor view.
        return AppDriver.texts(a.getWindow().getDecorView());
    }

    /** The texts of the dialog showing last (none: empty). */
    static List<String> dialogTexts() {
        Dialog d = AppDriver.dialog();
        // An empty list lets waitFor conditions poll before any dialog exists without a null
        // check.
        return d == null ? List.of() : AppDriver.texts(d.getWindow().getDecorView());
    }

    static void tap(View root, String text) {
        View v = AppDriver.withText(root, text);
        // On failure the message lists every text shown, so the mismatch is visible in the report.
        assertNotNull("no \"" + text + "\" in " + AppDriver.texts(root), v);
        v.performClick();
    }

    /** Taps the row of a list that shows this text. */
    static void tapRow(View root, String text) {
        // Rows may load asynchronously, so it waits for the text before looking it up.
        AppDriver.waitFor(() -> AppDriver.withText(root, text) != null);
        View v = AppDriver.withText(root, text);
        // Climbs until the parent is the RecyclerView, so v is the row; a text outside any
        // RecyclerView would climb past the decor view and fail the cast.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** The native report as the class lists open it (StudentCourseListActivity's extras). */
    static Activity openNativeReport(AppDriver app, String classId, String recordId) {
        Activity report = app.launch(new Intent(AppDriver.app(), StudentRecordDetailActivity.class)
                .putExtra("classId", classId).putExtra("recordId", recordId).putExtra("teacherName", "陈老师").putExtra("teacherIcon", ""));
        // Returns as soon as the report has loaded in any of its states: the performance section,
        // the rate button or the review view shown.
        AppDriver.waitFor(() -> texts(report).contains("课堂表现") || report.findViewById(R.id.viewEvaluate).isShown()
                || report.findViewById(R.id.tvReview).isShown());
        return report;
    }

    /** Picks a satisfaction face, a tag and types a reason, then submits. */
    static void rate(Activity rate, int face, String tag, String reason) {
        // Waits for either teacher's name, which marks the screen's data as loaded, then settles
        // so the faces and tags are laid out before clicks.
        AppDriver.waitFor(() -> texts(rate).contains("陈老师") || texts(rate).contains("赵老师"));
        AppDriver.settle();
        // The face id chooses the satisfaction level, for example llEvaluate2 or llEvaluate5.
        rate.findViewById(face).performClick();
        tapRow(rate.getWindow().getDecorView(), tag);
        ((EditText) rate.findViewById(R.id.etComment)).setText(reason);
        rate.findViewById(R.id.btnEvaluate).performClick();
    }

    /** Closes the task reward that the first rating of the day brings; answers the screen's result. */
    static Intent finishRating(Activity rate) {
        // The reward dialog is recognised by its tv_confirm button, which the other dialogs seen
        // here lack.
        AppDriver.waitFor(() -> {
            Dialog d = AppDriver.dialog();
            return d != null && d.findViewById(R.id.tv_confirm) != null;
        });
        List<String> reward = AppDriver.texts(AppDriver.dialog().getWindow().getDecorView());
        // The reward must mention rating the teacher and an amount of 10.
        assertTrue(reward.toString(), reward.containsAll(List.of("评价老师", "10")));
        AppDriver.dialog().findViewById(R.id.tv_confirm).performClick();
        // Closing the reward finishes the rating screen with result code 2008, the code the tests
        // then pass to receiveResult.
        AppDriver.waitFor(rate::isFinishing);
        assertEquals(2008, shadowOf(rate).getResultCode());
        return shadowOf(rate).getResultIntent();
    }

    static Calendar daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        // Calendar.add rolls over month and year boundaries, so the result can fall in an earlier
        // month or year.
        c.add(Calendar.DAY_OF_MONTH, -days);
        return c;
    }

    /** Chooses a month on the history tab's month filter. */
    static void pickMonth(Activity home, Calendar month) {
        // The history tab's fragment is looked up by the tag "myCoursePLDFragment".
        View history = ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("myCoursePLDFragment").getView();
        // The month filter is shown only once the tab's view is ready, so clicks before that would
        // miss it.
        AppDriver.waitFor(() -> history.findViewById(R.id.dataName).isShown());
        history.findViewById(R.id.dataName).performClick();
        Dialog d = AppDriver.dialog();
        CycleWheelView years = d.findViewById(R.id.years_cw), months = d.findViewById(R.id.month_cw);
        // Wheel labels are the year followed by 年; indexOf gives -1 when the year is not offered.
        years.setSelection(years.getLabels().indexOf(month.get(Calendar.YEAR) + "年"));
        // Calendar.MONTH is zero-based, so MONTH 0 becomes the label 1月.
        months.setSelection(months.getLabels().indexOf((month.get(Calendar.MONTH) + 1) + "月"));
        d.findViewById(R.id.tvConfirm).performClick();
    }

    /** Calls a method of a page's JavaScript bridge as the page does. */
    static Object js(Object bridge, String method, String... args) throws Exception {
        // Every bridge method called here takes only String parameters, so the signature is one
        // String per argument; getMethod finds only public methods.
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        Method m = bridge.getClass().getMethod(method, types);
        m.setAccessible(true);
        Object answer = m.invoke(bridge, (Object[]) args);
        // Lets posted UI work run before returning, so callers see what the call caused.
        AppDriver.idle();
        return answer;
    }
}
