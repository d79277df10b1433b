/*
 * Drives the "me" tab and its settings, account, message and notice screens end to end under
 * Robolectric, against a stub server whose base URL each test reads before it runs. Each test
 * signs in through the shared AppDriver. It then launches screens directly or follows the ones
 * they start, clicks views found by their shown text, and waits on the driver until asynchronous
 * replies land. Screens opened through the driver collect in app.screens, and the @After step
 * walks that list to unregister them from the static EventBus. Several tests check state kept by
 * the server, such as a changed password, a closed account, saved reminders or read notices, by
 * signing in again or reopening a screen.
 */
package com.renratra.pnlclass.pnlclass_student.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.renratra.pnlclass.pnlclass_student.AppDriver;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.view.BaseH5Activity;
import com.renratra.pnlclass.pnlclass_student.view.about_my.AboutUsActivity;
import com.renratra.pnlclass.pnlclass_student.view.about_my.AccountBindSetActivity;
import com.renratra.pnlclass.pnlclass_student.view.about_my.CancellationAccountActivity;
import com.renratra.pnlclass.pnlclass_student.view.about_my.ChangPWToNumberActivity;
import com.renratra.pnlclass.pnlclass_student.view.about_my.ChangeInitialPWActivity;
import com.renratra.pnlclass.pnlclass_student.view.about_my.ChangePassWordActivity;
import com.renratra.pnlclass.pnlclass_student.view.about_my.ClassRemindActivity;
import com.renratra.pnlclass.pnlclass_student.view.about_my.ClassReportActivity;
import com.renratra.pnlclass.pnlclass_student.view.about_my.CommonSetActivity;
import com.renratra.pnlclass.pnlclass_student.view.about_my.CommonSetNewActivity;
import com.renratra.pnlclass.pnlclass_student.view.about_my.FeedbackActivity;
import com.renratra.pnlclass.pnlclass_student.view.about_my.JiGouInfoActivity;
import com.renratra.pnlclass.pnlclass_student.view.about_my.MessageActivity;
import com.renratra.pnlclass.pnlclass_student.view.about_my.MessageSetActivity;
import com.renratra.pnlclass.pnlclass_student.view.about_my.MultilingualActivity;
import com.renratra.pnlclass.pnlclass_student.view.about_my.NoDisturbActivity;
import com.renratra.pnlclass.pnlclass_student.view.about_my.SystemSettingAvtivity;
import com.renratra.pnlclass.pnlclass_student.view.start_register_login.LoginFragmentActivity;
import com.renratra.pnlclass.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.simple.eventbus.EventBus;

import java.io.File;
import java.util.List;

/** The "me" tab, general and old settings, language, about, feedback, account, messages, notices, organisation. */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {
    /**
     * JUnit 4 builds a new test instance for each test method, so each test gets its own driver
     * and its own list of opened screens.
     */
    private final AppDriver app = new AppDriver(false);
    /**
     * Base URL of the stub server; expected web addresses are built on it, e.g. base +
     * "web/about-us".
     */
    private String base;

    @Before
    public void server() {
        // Runs before each test, so each test gets a freshly started server and the base URL that
        // the extras and copied links are compared against.
        base = AppDriver.server();
    }

    /** EventBus is static: screens of a finished test must not hear the next test's events. */
    @After
    public void forgetScreens() {
        forget(app);
    }

    static void forget(AppDriver app) {
        for (Activity a : app.screens) {
            EventBus.getDefault().unregister(a);
            if (a instanceof FragmentActivity) {
                for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                    EventBus.getDefault().unregister(f);
                }
            }
        }
    }

    // ---- helpers ----

    /** Signs in and opens tab 4, waiting until it shows the student's name from user/userCenter. */
    private Activity meTab(String phone, String password) {
        // signIn returns the home screen; the fourth bottom tab is the "me" tab.
        Activity home = app.signIn(phone, password);
        home.findViewById(R.id.rbLayout4).performClick();
        TextView name = home.findViewById(R.id.tvName);
        // The name field fills only when the user/userCenter reply arrives, so the wait keeps
        // callers from reading an empty field.
        AppDriver.waitFor(() -> name.getText().length() > 0);
        return home;
    }

    /** Clicks the row showing this text (the nearest ancestor that listens), after the app's 1 s double-tap guard. */
    static void click(View root, String text) {
        // The failure message lists every text on screen, so a renamed row shows up at once.
        View v = AppDriver.withText(root, text);
        assertNotNull("no view shows " + text + " in " + AppDriver.texts(root), v);
        // Labels are often plain text views inside a clickable row, so the loop climbs to the
        // first ancestor with a listener. At the view root the parent is no longer a View, the
        // loop stops, and the root itself is clicked.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        // Without this pause, a click within 1 s of the previous one would be swallowed by the
        // guard.
        AppDriver.settle();
        v.performClick();
    }

    static View root(Activity a) {
        // The decor view covers the whole window, so searches also reach views outside the
        // layout's own root.
        return a.getWindow().getDecorView();
    }

    static List<String> texts(Activity a) {
        return AppDriver.texts(root(a));
    }

    Activity open(Class<? extends Activity> screen) {
        // Starts the screen with no extras, skipping the screen that would normally open it.
        return app.launch(new Intent(AppDriver.app(), screen));
    }

    /** The old settings screen (nothing starts it) with the extras the "me" tab gives the new one, once its menu is in. */
    Activity oldSettings() {
        // The one-key JSON array is what the "me" tab hands the new settings screen, as
        // meTabShowsTheStudentFromTheServerAndOpensSettings asserts; here it marks the message row
        // with its red dot.
        Activity settings = app.launch(new Intent(AppDriver.app(), CommonSetActivity.class).putExtra("redMenuList", "[\"settingMsg\"]"));
        // The menu rows come from the server, so wait for the message row before handing the
        // screen back.
        AppDriver.waitFor(() -> AppDriver.withText(root(settings), "消息设置") != null);
        return settings;
    }

    /** The screen the last one started, built by hand so that it can be paused and resumed. */
    <T extends Activity> ActivityController<T> openResumable(Class<T> screen) {
        // nextStarted yields the intent the previous screen started. Checking its target first
        // makes a wrong navigation fail here, not later.
        Intent intent = app.nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup runs create, start, post-create, resume and visible. The kept controller later
        // replays pause, stop, restart, start and resume, so the screen's resume code runs again.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        // Recorded in the driver's list so that forget unregisters it from EventBus after the
        // test.
        app.screens.add(c.get());
        return c;
    }

    /** Hands a finished screen's result back to the screen that started it, as Android does. */
    static void returnTo(Activity parent, Activity child) {
        // receiveResult finds the request code by matching the starting intent, so the child's own
        // intent is copied and passed in. The result code and data are whatever the child set
        // before it finished.
        Intent started = new Intent(child.getIntent());
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Signs out from the general settings screen and answers the sign-in screen. */
    private Activity signOut() {
        Activity settings = open(CommonSetNewActivity.class);
        // The quit button asks first; the confirmation is a dialog, so its button is found by text
        // inside the dialog's own window.
        settings.findViewById(R.id.btnQuit).performClick();
        click(AppDriver.dialog().getWindow().getDecorView(), "确定");
        // follow returns the screen that signing out started, which must be the sign-in screen.
        Activity login = app.follow();
        assertEquals(LoginFragmentActivity.class, login.getClass());
        return login;
    }

    /**
     * Does not wait: callers wait on a toast, or call signedIn, to see the outcome.
     */
    static void typeLogin(Activity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.etPhoneNumber)).setText(phone);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
    }

    /** Waits until the sign-in is taken: home opens, or the student's businesses are listed to pick from. */
    void signedIn(Activity login) {
        RecyclerView businesses = login.findViewById(R.id.businessRv);
        // Either outcome counts. app.pending() covers home opening, and a visible business list
        // with at least one row covers a student who must pick a business first.
        AppDriver.waitFor(() -> app.pending() || businesses.isShown() && businesses.getChildCount() > 0);
    }

    // ---- the "me" tab ----

    @Test
    public void meTabShowsTheStudentFromTheServerAndOpensSettings() {
        Activity home = meTab("13800000001", "abc12345");
        assertEquals("王小明", ((TextView) home.findViewById(R.id.tvName)).getText().toString());
        // Only the suffix is checked: the server's count, 3, followed by its unit.
        assertTrue(((TextView) home.findViewById(R.id.txtLearsYears)).getText().toString().endsWith("3年"));

        // Lets the double-tap guard pass after the tab click, so the settings icon's click is not
        // dropped.
        AppDriver.settle();
        home.findViewById(R.id.ivSetting).performClick();
        Activity settings = app.follow();
        assertEquals(CommonSetNewActivity.class, settings.getClass());
        // The settings screen receives the red-dot keys as a JSON array and the user-centre page
        // under the stub server's base.
        assertEquals("[\"settingMsg\"]", settings.getIntent().getStringExtra("redMenuList"));
        assertEquals(base + "web/user-center/profile", settings.getIntent().getStringExtra("userCenterUrl"));
    }

    // ---- general settings (new) ----

    @Test
    public void generalSettingsRowsOpenTheirScreens() {
        app.signIn("13800000001", "abc12345");
        Activity settings = open(CommonSetNewActivity.class);
        // each entry is shown once: the list's own rows, not the layout's rows that nothing answers
        assertEquals(1, java.util.Collections.frequency(texts(settings), "推送设置"));
        assertEquals(1, java.util.Collections.frequency(texts(settings), "注销账号"));
        // After each click, follow takes the screen just started so the next row is checked on its
        // own; the settings screen stays the one clicked on.
        click(root(settings), "系统设置");
        assertEquals(SystemSettingAvtivity.class, app.follow().getClass());
        click(root(settings), "关于我们");
        assertEquals(AboutUsActivity.class, app.follow().getClass());
        click(root(settings), "意见反馈");
        assertEquals(FeedbackActivity.class, app.follow().getClass());
        click(root(settings), "多语言");
        assertEquals(MultilingualActivity.class, app.follow().getClass());
        // cancelling the account here only says the request was taken
        click(root(settings), "注销账号");
        click(AppDriver.dialog().getWindow().getDecorView(), "确定");
        // Only a toast follows; no screen is started and the student stays signed in on this
        // screen.
        assertEquals("注销申请已提交", AppDriver.toast());
    }

    // ---- old settings from the server's menu, organisation info ----

    @Test
    public void oldSettingsShowTheServerMenuAndOrganisation() {
        app.signIn("13800000001", "abc12345");
        Activity settings = oldSettings();
        List<String> rows = texts(settings);
        // Rows from the server's menu and fixed rows appear together; the whole list is printed if
        // one is missing.
        assertTrue(rows.toString(), rows.containsAll(List.of("消息设置", "帐号和绑定设置", "机构信息", "上传日志", "关于我们")));
        // the red-dot key from the "me" tab marks the message row until it is opened
        View msgRow = AppDriver.withText(root(settings), "消息设置");
        // The dot sits in the same row as the label, so it is looked up from the label's parent,
        // not from the whole screen.
        View dot = ((View) msgRow.getParent()).findViewById(R.id.ivProtect);
        assertEquals(View.VISIBLE, dot.getVisibility());

        click(root(settings), "机构信息");
        Activity organ = app.follow();
        assertEquals(JiGouInfoActivity.class, organ.getClass());
        // The organisation's name comes from the stub server's reply.
        assertTrue(texts(organ).contains("音乐陪练中心"));

        // the personal-info web row asks for the password first
        click(root(settings), "个人信息");
        Dialog ask = AppDriver.dialog();
        ((EditText) ask.findViewById(R.id.et_password)).setText("abc12345");
        // The server checks the typed password before the web screen opens;
        // personalInfoAsksForTheRightPassword in MeRulesTest covers a wrong one.
        ask.findViewById(R.id.tvValidation).performClick();
        Activity web = app.follow();
        assertEquals(BaseH5Activity.class, web.getClass());
        // The web screen gets the same user-centre address the "me" tab passed as userCenterUrl.
        assertEquals(base + "web/user-center/profile", web.getIntent().getStringExtra("url"));
    }

    // ---- system settings ----

    @Test
    public void systemSettingsUploadLogsAndClearTheVideoCache() throws Exception {
        app.signIn("13800000001", "abc12345");
        // Log files are placed under log/liteav in the app's external files folder, where the
        // upload reads them.
        File logDir = new File(AppDriver.app().getExternalFilesDir(null), "log/liteav");
        logDir.mkdirs();
        File log = new File(logDir, "LiteAV_C_20240105.clog");
        java.nio.file.Files.write(log.toPath(), "log line".getBytes());
        // A 16-byte file in the folder the app's constant names, so that clearing the cache has
        // something to delete.
        File video = new File(com.renratra.pnlclass.pnlclass_student.other.constants.AppFileConstants.VIDEO_DOWN_ADDRESS, "v1.mp4");
        video.getParentFile().mkdirs();
        java.nio.file.Files.write(video.toPath(), new byte[16]);
        // Robolectric denies runtime permissions until they are granted, so storage access is
        // granted before the screen checks for it.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Activity system = open(SystemSettingAvtivity.class);
        system.findViewById(R.id.tvUpLog).performClick();
        // an uploaded log file is deleted
        AppDriver.waitFor(() -> !log.exists());

        system.findViewById(R.id.tvClearLog).performClick();
        // The file check right after the click needs no wait, so the delete happens during the
        // confirm click itself.
        click(AppDriver.dialog().getWindow().getDecorView(), "立即清除");
        assertFalse(video.exists());
        assertTrue(app.told("缓存已清除"));
    }

    // ---- language ----

    @Test
    public void switchingToEnglishChangesTheShownStrings() {
        app.signIn("13800000001", "abc12345");
        Activity settings = open(CommonSetNewActivity.class);
        // Before the switch the settings screen shows its Chinese title.
        assertTrue(texts(settings).contains("通用设置"));
        Activity language = open(MultilingualActivity.class);
        language.findViewById(R.id.englishRl).performClick();
        // idle runs the work the language click posted to the main looper before any new screen is
        // built.
        AppDriver.idle();
        // A newly opened settings screen is checked each time, since it is built after the switch.
        // The current language's name must show beside the English title.
        assertTrue(texts(open(CommonSetNewActivity.class)).containsAll(List.of("General settings", "English")));
        // The same language screen switches back, and the next freshly opened screen must show the
        // Chinese title and language name again.
        language.findViewById(R.id.chineseRl).performClick();
        AppDriver.idle();
        assertTrue(texts(open(CommonSetNewActivity.class)).containsAll(List.of("通用设置", "简体中文")));
    }

    // ---- about us ----

    @Test
    public void aboutUsSharesTheServersPage() {
        app.signIn("13800000001", "abc12345");
        Activity about = open(AboutUsActivity.class);
        // Lets the double-tap guard pass since the screen opened, so the share click is taken.
        AppDriver.settle();
        about.findViewById(R.id.share).performClick();
        AppDriver.idle();
        // The share sheet is a PopupWindow, not a dialog, so it is found as Robolectric's latest
        // popup.
        android.widget.PopupWindow popup = shadowOf(AppDriver.app()).getLatestPopupWindow();
        assertNotNull("share sheet", popup);
        popup.getContentView().findViewById(R.id.tvCopyUrl).performClick();
        ClipboardManager clipboard = (ClipboardManager) AppDriver.app().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the server's about page, under the stub base, on the clipboard.
        assertEquals(base + "web/about-us", clipboard.getText().toString());
    }

    // ---- feedback ----

    @Test
    public void feedbackNeedsTextAndThanks() {
        app.signIn("13800000001", "abc12345");
        Activity feedback = open(FeedbackActivity.class);
        feedback.findViewById(R.id.btn_commit).performClick();
        // An empty text is refused locally with a toast, without waiting for the server.
        assertEquals("请填写内容", AppDriver.toast());
        ((EditText) feedback.findViewById(R.id.et_feed)).setText("希望增加更多曲目");
        // The counter shows typed characters over the limit: the eight-character text gives
        // "8/300".
        assertEquals("8/300", ((TextView) feedback.findViewById(R.id.tv_counts)).getText().toString());
        feedback.findViewById(R.id.btn_commit).performClick();
        // The screen closes only after the server takes the feedback; the thanks toast follows.
        AppDriver.waitFor(feedback::isFinishing);
        assertEquals("感谢您的反馈", AppDriver.toast());
    }

    // ---- account and passwords ----

    @Test
    public void changingThePasswordMakesTheOldOneFail() {
        app.signIn("13800000001", "abc12345");
        Activity account = open(AccountBindSetActivity.class);
        AppDriver.settle();
        // The number is masked, keeping its first three and last four digits with four stars
        // between.
        assertEquals("138****0001", ((TextView) account.findViewById(R.id.tvPhoneNumber)).getText().toString());
        // With no binding extras given, the bind prompt shows;
        // accountScreenShowsTheBindingItIsGiven in MeRulesTest covers the bound case.
        assertEquals(View.VISIBLE, account.findViewById(R.id.txt_bind).getVisibility());
        account.findViewById(R.id.tvReviseCode).performClick();
        // The dialog offers two ways to change the password: tv_import leads to the old-password
        // screen, and tv_modify, used in the next test, leads to the SMS code screen.
        AppDriver.dialog().findViewById(R.id.tv_import).performClick();
        Activity change = app.follow();
        assertEquals(ChangePassWordActivity.class, change.getClass());
        ((EditText) change.findViewById(R.id.etOldPass)).setText("wrong123");
        ((EditText) change.findViewById(R.id.etNewPass)).setText("new2024pw");
        change.findViewById(R.id.btnNext).performClick();
        // The server refuses the wrong old password and the screen stays open for the next try.
        AppDriver.waitFor(() -> app.told("原密码错误"));
        ((EditText) change.findViewById(R.id.etOldPass)).setText("abc12345");
        change.findViewById(R.id.btnNext).performClick();
        AppDriver.waitFor(() -> app.told("密码修改成功"));

        // Signing out and back in proves the change reached the server, not just the screen: the
        // old password now fails and the new one signs in.
        Activity login = signOut();
        typeLogin(login, "13800000001", "abc12345");
        AppDriver.waitFor(() -> app.told("账号或密码错误"));
        typeLogin(login, "13800000001", "new2024pw");
        signedIn(login);
    }

    @Test
    public void changingThePasswordBySmsCode() {
        app.signIn("13800000001", "abc12345");
        Activity account = open(AccountBindSetActivity.class);
        account.findViewById(R.id.tvReviseCode).performClick();
        AppDriver.dialog().findViewById(R.id.tv_modify).performClick();
        Activity change = app.follow();
        assertEquals(ChangPWToNumberActivity.class, change.getClass());
        change.findViewById(R.id.tvGetCode).performClick();
        // sentCode stays null until the screen's request has reached the stub server, so the wait
        // must come before the code is read.
        AppDriver.waitFor(() -> StubServer.sentCode("13800000001", "3") != null);
        ((EditText) change.findViewById(R.id.etCode)).setText(StubServer.sentCode("13800000001", "3"));
        ((EditText) change.findViewById(R.id.etNewPass)).setText("sms2024pw");
        change.findViewById(R.id.btnNext).performClick();
        // The screen finishes when the server accepts the code and the new password.
        AppDriver.waitFor(change::isFinishing);

        Activity login = signOut();
        typeLogin(login, "13800000001", "sms2024pw");
        signedIn(login);
    }

    @Test
    public void settingTheFirstPasswordReplacesTheDefault() {
        app.signIn("13800000002", "123456");
        // This account signs in with a default password. The screen asks only for a new one, with
        // no old password field filled.
        Activity initial = app.launch(new Intent(AppDriver.app(), ChangeInitialPWActivity.class).putExtra("IsOut", "0"));
        ((EditText) initial.findViewById(R.id.etNewPass)).setText("first2024");
        initial.findViewById(R.id.btnNext).performClick();
        AppDriver.waitFor(() -> app.told("密码修改成功"));

        Activity login = signOut();
        typeLogin(login, "13800000002", "123456");
        AppDriver.waitFor(() -> app.told("账号或密码错误"));
        typeLogin(login, "13800000002", "first2024");
        signedIn(login);
    }

    @Test
    public void closingAnAccountNeedsNoClassesLeftAndTheSmsCode() {
        // This account has no classes left, unlike the one refused in
        // anAccountWithClassesToComeCannotBeClosed.
        app.signIn("13800000004", "bye2024pw");
        Activity account = open(AccountBindSetActivity.class);
        account.findViewById(R.id.cancellationAccountLayout).performClick();
        Activity cancel = app.follow();
        assertEquals(CancellationAccountActivity.class, cancel.getClass());
        // The notice text comes from the server, so the wait keeps the apply click from running
        // before the screen has loaded.
        AppDriver.waitFor(() -> texts(cancel).contains("注销后，您将无法再登录此账号"));
        cancel.findViewById(R.id.btnApply).performClick();
        // The code dialog appears only after the server allows the closing, so wait until a dialog
        // with a code field is up.
        AppDriver.waitFor(() -> AppDriver.dialog() != null && AppDriver.dialog().findViewById(R.id.et_code) != null);
        Dialog confirm = AppDriver.dialog();
        confirm.findViewById(R.id.tv_getcode).performClick();
        AppDriver.waitFor(() -> StubServer.sentCode("13800000004", "4") != null);
        ((EditText) confirm.findViewById(R.id.et_code)).setText(StubServer.sentCode("13800000004", "4"));
        confirm.findViewById(R.id.tvValidation).performClick();
        // A closed account goes straight back to the sign-in screen.
        Activity login = app.follow();
        assertEquals(LoginFragmentActivity.class, login.getClass());
        typeLogin(login, "13800000004", "bye2024pw");
        // Signing in again with the same password now meets the server's unknown-account reply.
        AppDriver.waitFor(() -> app.told("账号不存在"));
    }

    // ---- message and reminder settings ----

    @Test
    public void reminderSwitchesAreSavedAndReadBack() {
        app.signIn("13800000001", "abc12345");
        // The message settings screen is reached from the old settings row so that openResumable
        // can rebuild it from the started intent.
        click(root(oldSettings()), "消息设置");
        ActivityController<MessageSetActivity> msg = openResumable(MessageSetActivity.class);
        TextView remindStatus = msg.get().findViewById(R.id.t2);
        // At first the summary says pre-class reminders are off.
        AppDriver.waitFor(() -> remindStatus.getText().toString().equals("您尚未开启接收课前提醒哦"));

        msg.get().findViewById(R.id.tvRemind).performClick();
        Activity remind = app.follow();
        assertEquals(ClassRemindActivity.class, remind.getClass());
        // The two-hour switch opens checked from the saved settings.
        assertTrue(((android.widget.Switch) remind.findViewById(R.id.swTwoHour)).isChecked());
        // Flipping a switch sends the change to the server; settle lets that request go out before
        // the screen is closed.
        remind.findViewById(R.id.swWeChat).performClick();
        AppDriver.settle();
        remind.finish();
        // Replaying the lifecycle runs the message screen's resume again, which reloads the
        // settings; only then does the summary show the new state.
        msg.pause().stop().restart().start().resume();
        AppDriver.waitFor(() -> remindStatus.getText().toString().equals("已开启微信公众号推送通知"));

        msg.get().findViewById(R.id.tvReport).performClick();
        Activity report = app.follow();
        assertEquals(ClassReportActivity.class, report.getClass());
        report.findViewById(R.id.swWeChat).performClick();
        AppDriver.settle();
        // The report screen is left open; only the message screen is cycled before its report
        // summary is checked.
        msg.pause().stop().restart().start().resume();
        TextView reportStatus = msg.get().findViewById(R.id.t4);
        AppDriver.waitFor(() -> reportStatus.getText().toString().equals("已开启微信公众号通知"));
    }

    @Test
    public void quietHoursAreSavedAndReadBack() {
        app.signIn("13800000001", "abc12345");
        click(root(oldSettings()), "消息设置");
        ActivityController<MessageSetActivity> msg = openResumable(MessageSetActivity.class);
        TextView isOpen = msg.get().findViewById(R.id.isOpen);
        // The quiet-hours summary starts as not enabled.
        assertEquals("未开启", isOpen.getText().toString());
        TextView remindStatus = msg.get().findViewById(R.id.t2);
        AppDriver.waitFor(() -> remindStatus.getText().toString().equals("您尚未开启接收课前提醒哦"));
        msg.get().findViewById(R.id.tvType).performClick();
        Activity quiet = app.follow();
        assertEquals(NoDisturbActivity.class, quiet.getClass());
        // The quiet period starts at 22:00 by default.
        assertEquals("22:00", ((TextView) quiet.findViewById(R.id.tvFrom)).getText().toString());
        quiet.findViewById(R.id.swDisturb).performClick();
        // Turning quiet hours on shows the time range row.
        AppDriver.waitFor(() -> quiet.findViewById(R.id.llTime).isShown());
        // Finishing makes the screen set its result, which holds the saved setting as JSON under
        // "isturb".
        quiet.finish();
        // 22:00-08:00 runs past midnight: hours 22, 23 and 0-7 are flagged
        String saved = shadowOf(quiet).getResultIntent().getStringExtra("isturb");
        // The array has one entry per hour, with the index as the hour of the day. Positions 0-7
        // and 22-23 hold 1 and positions 8-21 hold 0, ten hours in all.
        assertTrue(saved, saved.contains("\"timeZoneStr\":\"[1,1,1,1,1,1,1,1,0,0,0,0,0,0,0,0,0,0,0,0,0,0,1,1]\""));
        // Handing the result back runs the message screen's result handling, which sets its
        // summary to enabled.
        returnTo(msg.get(), quiet);
        assertEquals("已开启", isOpen.getText().toString());

        // a new visit reads the saved setting from user/userSetting
        msg.get().finish();
        click(root(oldSettings()), "消息设置");
        // follow builds a new message screen, so its enabled summary can only come from the
        // server's reply.
        Activity msg2 = app.follow();
        assertEquals("已开启", ((TextView) msg2.findViewById(R.id.isOpen)).getText().toString());
    }

    // ---- notices ----

    @Test
    public void noticesListTheUnreadOnesOnce() {
        app.signIn("13800000001", "abc12345");
        Activity notices = open(MessageActivity.class);
        // Notices load asynchronously; wait for one before checking the other.
        AppDriver.waitFor(() -> texts(notices).contains("课时即将用完"));
        assertTrue(texts(notices).contains("春节放假通知"));
        // A second visit lists nothing and shows the empty layout, so the first visit's notices
        // are no longer unread on the server.
        Activity again = open(MessageActivity.class);
        AppDriver.waitFor(() -> again.findViewById(R.id.notDataLayout).isShown());
    }
}
