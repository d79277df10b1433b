/*
 * Drives the after-class screens through AppDriver. Each test signs in with AfterClassJobsTest's
 * student and opens the rating screen directly, the native report, or the home screen's history
 * tab, then checks toasts with app.told and on-screen texts with texts(...). Several tests open
 * the same class twice, so what is asserted the second time is state the server kept from the
 * first visit: one rating per class, a filed complaint, a followed teacher. The last test posts
 * RecordPushBean events on the EventBus tag "new_record" and checks which screen the pop-up's tap
 * starts.
 */
package com.renratra.pnlclass.pnlclass_student.jobs;

import static com.renratra.pnlclass.pnlclass_student.jobs.AfterClassJobsTest.PASSWORD;
import static com.renratra.pnlclass.pnlclass_student.jobs.AfterClassJobsTest.PHONE;
import static com.renratra.pnlclass.pnlclass_student.jobs.AfterClassJobsTest.daysAgo;
import static com.renratra.pnlclass.pnlclass_student.jobs.AfterClassJobsTest.dialogTexts;
import static com.renratra.pnlclass.pnlclass_student.jobs.AfterClassJobsTest.finishRating;
import static com.renratra.pnlclass.pnlclass_student.jobs.AfterClassJobsTest.openNativeReport;
import static com.renratra.pnlclass.pnlclass_student.jobs.AfterClassJobsTest.pickMonth;
import static com.renratra.pnlclass.pnlclass_student.jobs.AfterClassJobsTest.rate;
import static com.renratra.pnlclass.pnlclass_student.jobs.AfterClassJobsTest.tap;
import static com.renratra.pnlclass.pnlclass_student.jobs.AfterClassJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.renratra.pnlclass.pnlclass_student.AppDriver;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.RecordPushBean;
import com.renratra.pnlclass.pnlclass_student.other.adapter.MyPagerAdapter;
import com.renratra.pnlclass.pnlclass_student.view.class_pld.EvaluateTeacherActivity;
import com.renratra.pnlclass.pnlclass_student.view.class_pld.StudentRecordDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.simple.eventbus.EventBus;

import java.util.List;

/** The rules under after class: rating checks on both sides, the complaint, following, the month filter, the pop-up's branches. */
@RunWith(RobolectricTestRunner.class)
public class AfterClassRulesTest {
    /**
     * JUnit builds a new test-class instance per test, so each test gets its own driver.
     */
    private final AppDriver app = new AppDriver(false);

    @Before
    public void server() {
        // Runs before every test, as Start does before signing in, so the sign-in each test makes
        // has its server.
        AppDriver.server();
    }

    /** The rating screen as the report pages open it. */
    private Activity rating(String classId, String recordId) {
        // The same two extras the report pages put on this intent; the record and class ids decide
        // which rating the server checks.
        Activity rate = app.launch(new Intent(AppDriver.app(), EvaluateTeacherActivity.class)
                .putExtra("classId", classId).putExtra("recordId", recordId));
        // A class length in the header means the class details have arrived; clicking earlier
        // would act on an empty screen.
        AppDriver.waitFor(() -> texts(rate).contains("30分钟") || texts(rate).contains("50分钟"));
        AppDriver.settle();
        return rate;
    }

    @Test
    public void ratingNeedsAFaceATagAndForDissatisfactionAReasonThenOnlyOnce() {
        // The checks come in the screen's own order: no face at all, then a face with no tag, then
        // a dissatisfied face with too short a reason.
        app.signIn(PHONE, PASSWORD);
        Activity rate = rating("c3", "r3");
        rate.findViewById(R.id.btnEvaluate).performClick();
        AppDriver.waitFor(() -> app.told("请选择满意度"));
        rate.findViewById(R.id.llEvaluate1).performClick();
        rate.findViewById(R.id.btnEvaluate).performClick();
        AppDriver.waitFor(() -> app.told("请选择至少一个评价标签"));
        // The reason "太快了" is 3 characters, under the 10 the message asks for, so llEvaluate1's
        // low face is refused. The 13-character text set next passes.
        rate(rate, R.id.llEvaluate1, "讲解不清", "太快了");
        AppDriver.waitFor(() -> app.told("请输入10个字以上原因以便我们更有效地为您解决问题"));

        ((EditText) rate.findViewById(R.id.etComment)).setText("讲得太快了，孩子完全跟不上");
        rate.findViewById(R.id.btnEvaluate).performClick();
        finishRating(rate);
        // the web page's button still leads here: the server keeps one rating per class
        Activity again = rating("c3", "r3");
        rate(again, R.id.llEvaluate5, "耐心细致", "");
        AppDriver.waitFor(() -> app.told("这节课已经评价过了"));
        // A refused rating leaves the screen open; only a successful one finishes it.
        assertFalse(again.isFinishing());
    }

    @Test
    public void aClassOverFifteenDaysOldCanNoLongerBeRated() {
        app.signIn(PHONE, PASSWORD);
        // c8 is a class the server dates more than 15 days back.
        Activity report = openNativeReport(app, "c8", "r8");
        AppDriver.waitFor(() -> texts(report).contains("课程完成已超过15天，无法评价老师"));
        // The report disables its button, and the next lines show the rating screen refuses too,
        // so the rule holds on both sides.
        assertFalse(report.findViewById(R.id.btnEvaluate).isEnabled());
        // nor by the rating screen itself
        Activity rate = rating("c8", "r8");
        rate(rate, R.id.llEvaluate5, "耐心细致", "");
        AppDriver.waitFor(() -> app.told("课程完成已超过15天，无法评价老师"));
    }

    @Test
    public void complaintIsOfferedForPoorRatingsAndKept() {
        app.signIn(PHONE, PASSWORD);
        Activity rate = rating("c3", "r3");
        assertTrue(texts(rate).contains("金牌导师"));
        rate.findViewById(R.id.llEvaluate4).performClick();
        // Face 4 offers no complaint, while face 2 brings the "投诉" text into the title bar.
        assertFalse(texts(rate).contains("投诉"));
        rate.findViewById(R.id.llEvaluate2).performClick();
        // the title bar's right text: its holder takes the tap
        ((View) AppDriver.withText(rate.getWindow().getDecorView(), "投诉").getParent()).performClick();
        AppDriver.waitFor(() -> dialogTexts().contains("确定投诉"));
        // The confirmation comes up as a dialog, so the tap goes to the dialog's window rather
        // than the activity's.
        tap(AppDriver.dialog().getWindow().getDecorView(), "确定投诉");
        AppDriver.waitFor(() -> app.told("投诉成功"));
        assertTrue(texts(rate).contains("已投诉"));

        // next time: complained, and the teacher's title is no longer shown to this student
        Activity again = rating("c3", "r3");
        AppDriver.waitFor(() -> texts(again).contains("已投诉"));
        // After a complaint the teacher's title "金牌导师" is gone from a later visit.
        assertFalse(texts(again).contains("金牌导师"));
    }

    @Test
    public void followingTheTeacherIsKeptUntilUndone() {
        app.signIn(PHONE, PASSWORD);
        Activity rate = rating("c3", "r3");
        tap(rate.getWindow().getDecorView(), "关注");
        AppDriver.waitFor(() -> app.told("关注成功"));
        Activity again = rating("c3", "r3");
        assertTrue(texts(again).contains("已关注"));
        tap(again.getWindow().getDecorView(), "已关注");
        AppDriver.waitFor(() -> app.told("取消成功"));
        Activity third = rating("c3", "r3");
        // texts returns whole strings, so contains("关注") is an exact match and does not also match
        // "已关注".
        assertTrue(texts(third).contains("关注"));
        assertFalse(texts(third).contains("已关注"));
    }

    @Test
    public void historyFiltersByMonthAndByClassKind() {
        Activity home = app.signIn(PHONE, PASSWORD);
        // rbLayout2 switches the home screen to the history list the month picker filters.
        home.findViewById(R.id.rbLayout2).performClick();
        // 40 days back picks a month holding 赵老师's violin class and no class of 陈老师.
        pickMonth(home, daysAgo(40));
        AppDriver.waitFor(() -> texts(home).contains("赵老师"));
        List<String> shown = texts(home);
        assertTrue(shown.toString(), shown.containsAll(List.of("小提琴陪练课", "课堂总结")));
        assertFalse(shown.contains("陈老师"));

        tap(home.getWindow().getDecorView(), "小组课");
        ViewPager pager = ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("myCoursePLDFragment")
                .getView().findViewById(R.id.viewpager);
        // Tapping "小组课" moves the pager to page 1, the group-class page.
        assertEquals(1, pager.getCurrentItem());
        pickMonth(home, daysAgo(3));
        AppDriver.settle();
        // Page 1's own fragment view: its empty-state layout shows and its list hides for a month
        // three days back.
        View group = ((MyPagerAdapter) pager.getAdapter()).getItem(1).getView();
        assertTrue(group.findViewById(R.id.notDataCl).isShown());
        assertFalse(group.findViewById(R.id.recyclerView).isShown());
    }

    @Test
    public void newReportPopUpOpensTheNativeReportOrJustCloses() {
        Activity home = app.signIn(PHONE, PASSWORD);
        RecordPushBean push = new RecordPushBean();
        push.setClass_id("c8");
        push.setRecord_id("r8");
        push.setRecord_grade("B");
        push.setRecord_content("赵老师的课后单");
        // "0" marks an old-style record: the tap only closes the pop-up.
        push.setUseNewData("0");
        EventBus.getDefault().post(push, "new_record");
        AppDriver.waitFor(() -> texts(home).contains("赵老师的课后单"));
        tapPopUp(home);
        AppDriver.settle();
        assertFalse(texts(home).contains("赵老师的课后单"));
        assertNull("an old-style record opens nothing", app.nextStarted());

        // The same push again with "1": the tap now starts the native report for record r8.
        push.setUseNewData("1");
        EventBus.getDefault().post(push, "new_record");
        AppDriver.waitFor(() -> texts(home).contains("赵老师的课后单"));
        tapPopUp(home);
        Activity report = app.follow();
        assertEquals(StudentRecordDetailActivity.class, report.getClass());
        assertEquals("r8", report.getIntent().getStringExtra("recordId"));
        AppDriver.waitFor(() -> texts(report).contains("良好"));
    }

    /**
     * Climbs from the pop-up's tvConAfter text to its ancestor with id R.id.layout, which takes
     * the tap. tvConAfter must lie inside that layout for the loop to stop.
     */
    private static void tapPopUp(Activity home) {
        View v = home.findViewById(R.id.tvConAfter);
        while (v.getId() != R.id.layout) {
            v = (View) v.getParent();
        }
        v.performClick();
    }
}
