/*
 * Checks the limits behind the points features against the same test server and account as
 * PointsJobsTest, reusing its static helpers. Two screens opened one after the other stand for a
 * screen whose data is older than the server's: one acts first, then the other repeats the action
 * and must be refused with a message and brought up to date. Messages that may vanish within one
 * step are caught by overlays, which must be attached before the step that shows them. Other cases
 * cover a lapsed reward, a second account with an empty month, and a certificate sheet that
 * refuses a duplicate add and an unchanged save.
 */
package com.renratra.pnlclass.pnlclass_student.jobs;

import static com.renratra.pnlclass.pnlclass_student.jobs.PointsJobsTest.PASSWORD;
import static com.renratra.pnlclass.pnlclass_student.jobs.PointsJobsTest.PHONE;
import static com.renratra.pnlclass.pnlclass_student.jobs.PointsJobsTest.bubble;
import static com.renratra.pnlclass.pnlclass_student.jobs.PointsJobsTest.clickable;
import static com.renratra.pnlclass.pnlclass_student.jobs.PointsJobsTest.fragment;
import static com.renratra.pnlclass.pnlclass_student.jobs.PointsJobsTest.musicBean;
import static com.renratra.pnlclass.pnlclass_student.jobs.PointsJobsTest.taskRow;
import static com.renratra.pnlclass.pnlclass_student.jobs.PointsJobsTest.texts;
import static com.renratra.pnlclass.pnlclass_student.jobs.PointsJobsTest.total;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.renratra.pnlclass.pnlclass_student.AppDriver;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.view.fragment.MissionFinishListFragment;
import com.renratra.pnlclass.pnlclass_student.view.grading.GradingActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.MusicBeanDetailedActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The rules under the points jobs: one check-in a day, one claim a reward, lapsed rewards, empty months, certificate edits. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class PointsRulesTest {
    /**
     * One driver per test instance, closed in close() after each test.
     */
    private final AppDriver app = new AppDriver(false);

    @Before
    public void server() {
        // The server's base url is not needed here, so the returned value is dropped.
        AppDriver.server();
    }

    @After
    public void close() {
        app.close();
    }

    /**
     * Records the texts that the app's ToastUtils lays over this screen. Such a message can come and go within one
     * step of the test: while a progress box turns, Robolectric runs frames at once and moves its clock on with each.
     */
    static List<String> overlays(Activity a) {
        // Texts of every child later added directly under the content view are appended; removals
        // are ignored, so the list only grows.
        List<String> heard = new ArrayList<>();
        ((ViewGroup) a.findViewById(android.R.id.content)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                heard.addAll(AppDriver.texts(child));
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        return heard;
    }

    @Test
    public void aScreenBehindTheServerIsRefusedASecondCheckInAndASecondClaim() {
        app.signIn(PHONE, PASSWORD);
        // Both screens load the same state: 80 stones with the check-in bubble offered.
        Activity stale = musicBean(app), fresh = musicBean(app);
        // Attached before any click, so a message shown during the refusal is not missed.
        List<String> told = overlays(stale);
        fresh.findViewById(R.id.btn_Sign).performClick();
        // The fresh screen checks in first: 80 becomes 90.
        total(fresh, 90);

        // The stale screen still offers the check-in; the server refuses it, and the screen
        // catches up to 90 and drops the bubble.
        stale.findViewById(R.id.btn_Sign).performClick();
        AppDriver.waitFor(() -> told.contains("今天已经签到过了"));
        total(stale, 90);
        assertNull(bubble(stale, "签到"));

        bubble(fresh, "完成首节陪练课").performClick();
        // The fresh screen claims the 20-stone reward: 90 becomes 110.
        total(fresh, 110);
        AppDriver.settle();
        // The stale screen's bubble for the same reward is refused with "奖励已领取", and the screen
        // then shows 110 with the bubble gone.
        bubble(stale, "完成首节陪练课").performClick();
        AppDriver.waitFor(() -> told.contains("奖励已领取"));
        total(stale, 110);
        assertNull(bubble(stale, "完成首节陪练课"));
    }

    @Test
    public void aRewardNotClaimedInTimeLapses() {
        app.signIn(PHONE, PASSWORD);
        Activity centre = PointsJobsTest.missionCentre(app);
        View lapsed = taskRow(fragment(centre, MissionFinishListFragment.class), "绑定微信公众号");
        // A reward left unclaimed past its deadline reads "已失效" and has no button.
        assertTrue(texts(lapsed).contains("已失效"));
        assertEquals(View.GONE, lapsed.findViewById(R.id.bt_next).getVisibility());
        View waiting = taskRow(fragment(centre, MissionFinishListFragment.class), "完成首节陪练课");
        // A reward still in time shows how many days remain before it lapses and keeps its button.
        assertTrue(texts(waiting).contains("7天后失效"));
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.bt_next).getVisibility());

        Activity bean = musicBean(app);
        assertNotNull(bubble(bean, "完成首节陪练课"));
        // The stones screen offers a bubble only for the reward that has not lapsed.
        assertNull(bubble(bean, "绑定微信公众号"));
    }

    @Test
    public void aMonthWithoutEntriesSaysSoOnEachSide() {
        // A second account with no entries in the current month.
        app.signIn("13800000002", "123456");
        Activity history = PointsJobsTest.open(app, MusicBeanDetailedActivity.class);
        AppDriver.waitFor(() -> texts(history).contains("本月还没有获得音乐石"));
        history.findViewById(R.id.btn_expenditure).performClick();
        // Each tab has its own empty message, for gains and for spendings.
        AppDriver.waitFor(() -> texts(history).contains("本月还没有消耗音乐石"));
    }

    /** Opens the certificate sheet of the first instrument. */
    private static Dialog sheet(Activity grading) {
        AppDriver.settle();
        grading.findViewById(R.id.add).performClick();
        // Returns once the sheet is up with its exam board list, so callers can pick a grade right
        // away.
        AppDriver.waitFor(() -> AppDriver.dialog() != null && texts(AppDriver.dialog().getWindow().getDecorView()).contains("英皇考级"));
        return AppDriver.dialog();
    }

    private Activity grading() {
        Activity grading = PointsJobsTest.open(app, GradingActivity.class);
        // Waits for the instrument list, which shows the screen has loaded.
        AppDriver.waitFor(() -> texts(grading).contains("小提琴"));
        return grading;
    }

    @Test
    public void aCertificateIsAddedOnceChangedOnlyWhenChangedAndDeleted() {
        app.signIn(PHONE, PASSWORD);
        // Both screens load while there is no certificate, so both offer to add one.
        Activity stale = grading(), fresh = grading();
        Dialog add = sheet(fresh);
        AppDriver.withText(add.getWindow().getDecorView(), "一级").performClick();
        add.findViewById(R.id.pay).performClick();
        // The fresh screen adds grade one, which it then shows.
        AppDriver.waitFor(() -> texts(fresh).contains("钢琴  一级"));

        Dialog again = sheet(stale);
        AppDriver.withText(again.getWindow().getDecorView(), "二级").performClick();
        again.findViewById(R.id.pay).performClick();
        // The stale screen's add of grade two is refused, and the app reports that adding failed.
        AppDriver.waitFor(() -> app.told("钢琴等级添加失败"));

        Activity shown = grading();
        // A newly opened screen shows the single grade-one certificate, so the refused add left
        // nothing behind.
        AppDriver.waitFor(() -> texts(shown).contains("编辑证书") && texts(shown).contains("钢琴  一级"));
        Dialog edit = sheet(shown);
        edit.findViewById(R.id.update).performClick();
        // Saving a sheet that was not changed is refused without waiting for the server, so the
        // toast is read at once.
        assertEquals("修改后才能保存哦～", AppDriver.toast());
        edit.findViewById(R.id.delete).performClick();
        // Deleting first asks for confirmation in a dialog of its own.
        AppDriver.waitFor(() -> AppDriver.dialog() != null && AppDriver.withText(AppDriver.dialog().getWindow().getDecorView(), "确定") != null);
        clickable(AppDriver.dialog().getWindow().getDecorView(), "确定").performClick();
        // Once the certificate is deleted the screen offers to add one again.
        AppDriver.waitFor(() -> texts(shown).contains("添加证书"));
    }
}
