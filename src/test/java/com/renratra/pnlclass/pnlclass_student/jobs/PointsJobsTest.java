/*
 * Drives the points screens end to end under Robolectric against the test server that
 * AppDriver.server() starts before each test, signed in as one fixed account whose served figures
 * start at 80 music stones, a two-day check-in streak and 120 growth value. Each test opens a
 * screen through a static helper that waits until the loaded texts appear, finds views by text,
 * bubble tag or fragment type, clicks them and checks the screen started next through
 * app.follow(). Steps inside a test depend on the server state earlier steps changed, such as the
 * total moving from 80 to 90 after a check-in, so their order matters. PointsRulesTest reuses
 * these static helpers and the account constants.
 */
package com.renratra.pnlclass.pnlclass_student.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.renratra.pnlclass.pnlclass_student.AppDriver;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.MedalDetailsBean;
import com.renratra.pnlclass.pnlclass_student.view.BaseH5Activity;
import com.renratra.pnlclass.pnlclass_student.view.about_my.growth_system.MedalListActivity;
import com.renratra.pnlclass.pnlclass_student.view.about_my.growth_system.MedalShearActivity;
import com.renratra.pnlclass.pnlclass_student.view.fragment.MissionFinishListFragment;
import com.renratra.pnlclass.pnlclass_student.view.fragment.MissionNoFinishListFragment;
import com.renratra.pnlclass.pnlclass_student.view.grading.GradingActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.MusicBeanActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.MusicBeanDetailedActivity;
import com.renratra.pnlclass.pnlclass_student.view.memeber_grade.GrowthValueDetailActivity;
import com.renratra.pnlclass.pnlclass_student.view.memeber_grade.MyGradeActivity;
import com.renratra.pnlclass.pnlclass_student.view.mission_center.MissionCenterActivity;
import com.renratra.pnlclass.pnlclass_student.view.water.WaterView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.List;

/**
 * Music stones (check-in, rewards, mall), their history, the task centre, medals, levels, grading certificates.
 * On a phone-sized screen: on Robolectric's default (470dp high) the task centre's header leaves its lists no height.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class PointsJobsTest {
    /**
     * The account whose server-side figures every assertion below expects; PointsRulesTest signs
     * in with the same pair.
     */
    static final String PHONE = "13800000001", PASSWORD = "abc12345";
    /**
     * One driver per test instance, closed in close() after each test.
     */
    private final AppDriver app = new AppDriver(false);
    /**
     * Prefix of every expected web page url, as returned by the server started in server().
     */
    private String base;

    @Before
    public void server() {
        // Runs before each test, so base is known before any url is compared.
        base = AppDriver.server();
    }

    @After
    public void close() {
        app.close();
    }

    // ---- helpers ----

    static List<String> texts(View v) {
        return AppDriver.texts(v);
    }

    static List<String> texts(Activity a) {
        // Only the activity's own window: a dialog lives in a window of its own, so tests read its
        // texts through its decor view instead.
        return texts(a.getWindow().getDecorView());
    }

    static Activity open(AppDriver app, Class<? extends Activity> screen) {
        // An explicit intent on the application context, started and returned by the driver.
        return app.launch(new Intent(AppDriver.app(), screen));
    }

    /** The music-stone screen, loaded: it loads once its window has the focus, as on a device. */
    static Activity musicBean(AppDriver app) {
        Activity a = open(app, MusicBeanActivity.class);
        // Without this call the screen never loads, and the wait below would fail.
        a.onWindowFocusChanged(true);
        // Waits for both the streak line and a non-empty sign button, so a caller can read either
        // right away.
        AppDriver.waitFor(() -> texts(a).stream().anyMatch(t -> t.startsWith("已连续签到")) && ((TextView) a.findViewById(R.id.btn_Sign)).length() > 0);
        AppDriver.settle();
        return a;
    }

    /** Waits until the screen's stone counter has run to this total. */
    static void total(Activity bean, int total) {
        TextView counter = bean.findViewById(R.id.name_tv);
        // Compares the whole text, so a counter that passes through other values first is waited
        // out; total(bean, 90) holds only once the view reads exactly "90".
        AppDriver.waitFor(() -> String.valueOf(total).equals(counter.getText().toString()));
    }

    /** The reward bubble of this task, or null. */
    static WaterView bubble(Activity bean, String taskName) {
        ViewGroup field = bean.findViewById(R.id.out_first);
        for (int i = 0; i < field.getChildCount(); i++) {
            View v = field.getChildAt(i);
            // The dashes on both sides keep a task name from matching inside a longer one; hidden
            // bubbles are skipped, so a bubble that was claimed and hidden counts as absent.
            if (v instanceof WaterView && v.getVisibility() == View.VISIBLE && String.valueOf(v.getTag()).contains("-" + taskName + "-")) {
                return (WaterView) v;
            }
        }
        // Null lets tests assert that a reward is not offered.
        return null;
    }

    /** The clickable view (itself or an ancestor) showing this text. */
    static View clickable(View root, String text) {
        View v = AppDriver.withText(root, text);
        // On a miss the failure lists every text under root, which shows what the screen held
        // instead.
        assertNotNull("no " + text + " in " + texts(root), v);
        // Climbs to the first ancestor with a click listener; if none has one, the topmost View
        // ancestor is returned.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return v;
    }

    static <F extends Fragment> F fragment(Activity a, Class<F> type) {
        // Looks only at fragments added directly to the activity's support manager, and the cast
        // throws if the screen is not a FragmentActivity.
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // An AssertionError makes a missing list a test failure rather than a null further on.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The row of a task list (the fragment's recycler) that shows this task name. */
    static View taskRow(Fragment list, String name) {
        // Task lists fill after their request returns, so the name is waited for before climbing.
        AppDriver.waitFor(() -> AppDriver.withText(list.getView(), name) != null);
        View v = AppDriver.withText(list.getView(), name);
        // Stops at the direct child of the RecyclerView, which is the whole row; a view outside
        // any RecyclerView would make the cast fail once the climb leaves the view tree.
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    static Activity missionCentre(AppDriver app) {
        Activity centre = open(app, MissionCenterActivity.class);
        // Waits for the finished-list fragment's view as well, so taskRow can search it at once.
        AppDriver.waitFor(() -> texts(centre).contains("任务中心") && fragment(centre, MissionFinishListFragment.class).getView() != null);
        return centre;
    }

    // ---- music stones ----

    @Test
    public void checkInAddsTheDaysStonesOnceAndShowsInTheHistory() {
        app.signIn(PHONE, PASSWORD);
        Activity bean = musicBean(app);
        // The starting figures: 80 stones and a two-day streak.
        total(bean, 80);
        assertTrue(texts(bean).contains("已连续签到2天"));
        TextView sign = bean.findViewById(R.id.btn_Sign);
        assertEquals("签到并领取", sign.getText().toString());
        // Before check-in the check-in reward is offered as a bubble.
        assertNotNull(bubble(bean, "签到"));

        // Checking in adds 10 stones (80 to 90) and raises the streak to three days.
        sign.performClick();
        total(bean, 90);
        AppDriver.waitFor(() -> texts(bean).contains("已连续签到3天"));
        assertEquals("the task reward is still to claim", "领取", sign.getText().toString());

        // A new screen reads the server again: still 90 and no check-in bubble, so the stones were
        // added only once.
        Activity again = musicBean(app);
        total(again, 90);
        // The button still reads "领取" because another task's reward is still waiting.
        assertEquals("领取", ((TextView) again.findViewById(R.id.btn_Sign)).getText().toString());
        assertNull(bubble(again, "签到"));

        Activity history = open(app, MusicBeanDetailedActivity.class);
        // The history lists the check-in entry of +10 beside the total of 90.
        AppDriver.waitFor(() -> texts(history).contains("每日签到") && texts(history).contains("+10"));
        assertTrue(texts(history).contains("90"));
    }

    @Test
    public void mallAndGoodsPagesComeFromThePointsHome() {
        app.signIn(PHONE, PASSWORD);
        Activity bean = musicBean(app);
        List<String> shown = texts(bean);
        // The points home lists its goods with their price of 300 stones.
        assertTrue(shown.contains("音乐书签") && shown.contains("节拍器") && shown.contains("300"));

        clickable(bean.getWindow().getDecorView(), "去兑换").performClick();
        Activity goods = app.follow();
        assertEquals(BaseH5Activity.class, goods.getClass());
        // The goods page is a web page whose url is the server base, the page path and the query
        // from=app&id=g1.
        assertEquals(base + "web/points/goods?from=app&id=g1", goods.getIntent().getStringExtra("url"));

        bean.findViewById(R.id.btn_Shop).performClick();
        Activity mall = app.follow();
        assertEquals(base + "web/points/mall", mall.getIntent().getStringExtra("url"));
    }

    // ---- history ----

    @Test
    public void historyShowsGainsAndSpendingsOfTheMonthAndTheValidity() {
        app.signIn(PHONE, PASSWORD);
        Activity history = open(app, MusicBeanDetailedActivity.class);
        // the month's gains (none on its first days) come before the spendings are asked for
        AppDriver.waitFor(() -> texts(history).contains("80")
                && (texts(history).contains("每日签到") || history.findViewById(R.id.out_nodata).isShown()));
        // The validity runs to the end of the next calendar year: in any year Y the line reads
        // "有效期至" followed by Y+1 and ".12.31".
        assertTrue(texts(history).contains("有效期至" + (LocalDate.now().getYear() + 1) + ".12.31"));

        // On the spendings tab the exchange entry of -30 appears and the check-in gain is gone.
        history.findViewById(R.id.btn_expenditure).performClick();
        AppDriver.waitFor(() -> texts(history).contains("兑换：音乐书签"));
        assertTrue(texts(history).contains("-30"));
        assertFalse(texts(history).contains("每日签到"));
        // the month picker takes the month it opens on without a turn of the wheels
        history.findViewById(R.id.btn_time).performClick();
        Dialog months = AppDriver.dialog();
        months.findViewById(R.id.tvConfirm).performClick();
        // Confirming closes the month picker at once.
        assertFalse(months.isShowing());

        history.findViewById(R.id.btn_goalH5URL).performClick();
        assertEquals(base + "web/points/orders", app.follow().getIntent().getStringExtra("url"));
    }

    // ---- task centre ----

    @Test
    public void claimingADoneTasksRewardAddsStonesAndMarksItClaimed() {
        app.signIn(PHONE, PASSWORD);
        Activity centre = missionCentre(app);
        // The week's summary reads either how many tasks are still to do or that the week's tasks
        // are done.
        AppDriver.waitFor(() -> texts(centre).stream().anyMatch(t -> t.startsWith("本周还差") || t.equals("本周任务已完成")));
        // 80 stones and 120 growth value before the claim.
        assertTrue(texts(centre).contains("80") && texts(centre).contains("120"));
        Fragment open = fragment(centre, MissionNoFinishListFragment.class);
        taskRow(open, "完善考级信息");
        // A done task never shows in the open list.
        assertNull(AppDriver.withText(open.getView(), "完成首节陪练课"));

        // done, reward waiting: the row's button leads to the stones screen, where the reward is claimed
        View row = taskRow(fragment(centre, MissionFinishListFragment.class), "完成首节陪练课");
        row.findViewById(R.id.bt_next).performClick();
        Activity bean = app.follow();
        assertEquals(MusicBeanActivity.class, bean.getClass());
        // The stones screen loads only on focus, so the test gives it focus as in musicBean.
        bean.onWindowFocusChanged(true);
        AppDriver.waitFor(() -> bubble(bean, "完成首节陪练课") != null);
        total(bean, 80);
        // This reward is worth 20 stones: 80 becomes 100.
        bubble(bean, "完成首节陪练课").performClick();
        total(bean, 100);

        // A new task centre reads the server again: the row reads claimed, its button is hidden,
        // and the figures read 100 and 130.
        Activity later = missionCentre(app);
        View claimed = taskRow(fragment(later, MissionFinishListFragment.class), "完成首节陪练课");
        AppDriver.waitFor(() -> texts(claimed).contains("已领取"));
        assertEquals(View.GONE, claimed.findViewById(R.id.bt_next).getVisibility());
        AppDriver.waitFor(() -> texts(later).contains("100") && texts(later).contains("130"));
    }

    @Test
    public void anOpenTasksButtonLeadsToWhereItIsDone() {
        app.signIn(PHONE, PASSWORD);
        Activity centre = missionCentre(app);
        View row = taskRow(fragment(centre, MissionNoFinishListFragment.class), "完善考级信息");
        // An open task's button carries the label "去完善" and leads to the grading screen.
        assertTrue(texts(row).contains("去完善"));
        row.findViewById(R.id.bt_next).performClick();
        assertEquals(GradingActivity.class, app.follow().getClass());
    }

    // ---- medals ----

    @Test
    public void medalWallShowsWhatTheStudentHasNewOnceAndCountsAsATask() {
        app.signIn(PHONE, PASSWORD);
        Activity wall = open(app, MedalListActivity.class);
        AppDriver.waitFor(() -> texts(wall).contains("初来乍到"));
        List<String> shown = texts(wall);
        // The wall shows one medal earned of three, with the "新" marker on it.
        assertTrue(shown.toString(), shown.contains("1") && shown.contains("/ 3") && shown.contains("新"));
        // A medal that can no longer be earned still appears on the wall.
        assertTrue("out of print", shown.contains("2023年度琴童"));

        Activity again = open(app, MedalListActivity.class);
        AppDriver.waitFor(() -> texts(again).contains("初来乍到"));
        // Opening the wall a second time drops the marker, so the marker shows only on the first
        // view.
        assertFalse(texts(again).contains("新"));

        Activity centre = missionCentre(app);
        // Viewing the wall completes the "看看我的勋章" task, which then appears in the finished list.
        taskRow(fragment(centre, MissionFinishListFragment.class), "看看我的勋章");
    }

    @Test
    public void medalShareCardShowsTheMedalAndTheStudent() {
        app.signIn(PHONE, PASSWORD);
        // The medal is built in the test and handed to the card screen as the extra the screen
        // reads by its key, with no request for it.
        MedalDetailsBean medal = new MedalDetailsBean();
        medal.setMedalId(1);
        medal.setMedalName("初来乍到");
        medal.setDesc("上完第一节陪练课");
        // Seconds since the epoch at local noon in the system zone, narrowed to int as the bean's
        // setter takes it; the card is expected to format it as year-month-day.
        medal.setReceiveTime((int) LocalDate.of(2024, 3, 5).atTime(12, 0).atZone(java.time.ZoneId.systemDefault()).toEpochSecond());
        Intent intent = new Intent(AppDriver.app(), MedalShearActivity.class);
        intent.putExtra("medalDetailsBean", medal);
        intent.putExtra("qrCodeImg", base + "cos/qr.png");
        Activity card = app.launch(intent);
        List<String> shown = texts(card);
        // The student's name comes from the signed-in account, and the medal's name, description
        // and formatted receive day come from the bean.
        assertTrue(shown.toString(), shown.contains("王小明") && shown.contains("初来乍到") && shown.contains("上完第一节陪练课")
                && shown.contains("2024-03-05获得"));
    }

    // ---- level and growth value ----

    @Test
    public void levelFollowsTheGrowthValueWhoseEntriesAreListed() {
        app.signIn(PHONE, PASSWORD);
        Activity level = open(app, MyGradeActivity.class);
        // Waits for the level label and for a task listed on the level screen, which show that its
        // data has arrived.
        AppDriver.waitFor(() -> texts(level).contains("/进阶") && texts(level).contains("完善考级信息"));
        assertTrue(texts(level).contains("120"));

        // Tapping the growth value of 120 opens its detail list.
        clickable(level.getWindow().getDecorView(), "120").performClick();
        Activity growth = app.follow();
        assertEquals(GrowthValueDetailActivity.class, growth.getClass());
        AppDriver.waitFor(() -> texts(growth).contains("完成陪练课"));
        // The detail list shows a completed lesson entry worth +40.
        assertTrue(texts(growth).contains("+40"));

        // The level screen is still usable after the detail screen was started over it, and its
        // task link opens the task centre.
        level.findViewById(R.id.tv_task).performClick();
        assertEquals(MissionCenterActivity.class, app.follow().getClass());
    }

    // ---- grading certificates ----

    @Test
    public void addingACertificateShowsItAnnouncesTheRewardAndDoesTheTask() {
        app.signIn(PHONE, PASSWORD);
        Activity grading = open(app, GradingActivity.class);
        AppDriver.waitFor(() -> texts(grading).contains("小提琴"));
        assertTrue(texts(grading).contains("添加证书"));

        // Adding opens a bottom sheet that lists exam boards; the wait ends once one of them is
        // shown.
        grading.findViewById(R.id.add).performClick();
        AppDriver.waitFor(() -> AppDriver.dialog() != null && texts(AppDriver.dialog().getWindow().getDecorView()).contains("英皇考级"));
        Dialog sheet = AppDriver.dialog();
        AppDriver.withText(sheet.getWindow().getDecorView(), "二级").performClick();
        // Picks a grade and confirms; the sheet sends the new certificate.
        sheet.findViewById(R.id.pay).performClick();

        AppDriver.waitFor(() -> texts(grading).contains("编辑证书"));
        // The grading screen switches to editing and shows the certificate's school and "钢琴  二级",
        // with two spaces between instrument and grade.
        assertTrue(texts(grading).contains("中央音乐学院") && texts(grading).contains("钢琴  二级"));
        AppDriver.waitFor(() -> AppDriver.dialog() != null && texts(AppDriver.dialog().getWindow().getDecorView()).contains("完善考级信息"));
        // A dialog then announces the completed task and its reward of 30.
        assertTrue(texts(AppDriver.dialog().getWindow().getDecorView()).contains("30"));

        Activity bean = musicBean(app);
        // The announced reward is offered as a bubble on the stones screen.
        assertNotNull("the task's reward waits", bubble(bean, "完善考级信息"));
    }
}
