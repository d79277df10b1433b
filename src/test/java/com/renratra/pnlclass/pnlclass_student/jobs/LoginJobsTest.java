/*
 * Drives the app's sign-in related flows under Robolectric against the stub server: app update
 * download, the splash advert, sign-up by SMS code and slider check, forgotten password, sign-up
 * from a web page, replacing an initial password, switching business and signing out. Tests act on
 * views by id or text, take each started activity with app.follow() and hand results back between
 * screens with returnTo. SMS codes, advert counts and push state are read directly from StubServer
 * instead of from the app. serverWith starts the server on an edited copy of its bundled data for
 * tests that need other data, and every test closes its driver afterwards.
 */
package com.renratra.pnlclass.pnlclass_student.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renratra.pnlclass.pnlclass_student.AppDriver;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.UserBean;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFile;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFileImpl;
import com.renratra.pnlclass.pnlclass_student.other.constants.UrlConstants;
import com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.entity.ActivityBean;
import com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.management.DaoUtils;
import com.renratra.pnlclass.pnlclass_student.other.service.UpdateService;
import com.renratra.pnlclass.pnlclass_student.other.widget.swipecaptchaview.SwipeCaptchaView;
import com.renratra.pnlclass.pnlclass_student.view.AceH5Activity;
import com.renratra.pnlclass.pnlclass_student.view.BaseH5Activity;
import com.renratra.pnlclass.pnlclass_student.view.HomeActivity;
import com.renratra.pnlclass.pnlclass_student.view.about_my.ChangeInitialPWActivity;
import com.renratra.pnlclass.pnlclass_student.view.about_my.CommonSetNewActivity;
import com.renratra.pnlclass.pnlclass_student.view.fragment.PWLoginStep2Activity;
import com.renratra.pnlclass.pnlclass_student.view.start_register_login.AreaCodeListActivity;
import com.renratra.pnlclass.pnlclass_student.view.start_register_login.BusinessSwitchingActivity;
import com.renratra.pnlclass.pnlclass_student.view.start_register_login.LoginFragmentActivity;
import com.renratra.pnlclass.pnlclass_student.view.start_register_login.RegisterUserActivity;
import com.renratra.pnlclass.pnlclass_student.view.start_register_login.SplashActivity;
import com.renratra.pnlclass.pnlclass_student.view.start_register_login.forget_pass.ForgetPassWordStepOneActivity;
import com.renratra.pnlclass.pnlclass_student.view.start_register_login.forget_pass.ForgetPassWordStepTwoActivity;
import com.renratra.pnlclass.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.function.Consumer;

/** Update, splash advert, sign-up, forgotten password, web sign-up, initial password, business switch, sign-out. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * JUnit builds a new instance, and so a new driver, for each test method.
     */
    private final AppDriver app = new AppDriver(false);
    /**
     * Base URL of the stub server; replaced when a test calls serverWith.
     */
    private String base;

    @Before
    public void server() {
        // Runs before each test; a test that needs changed data overwrites base with serverWith's
        // answer.
        base = AppDriver.server();
    }

    /** EventBus is static: screens of a finished test must not hear the next test's events. */
    @After
    public void close() {
        // Closing the driver after every test is what keeps old screens from receiving the static
        // EventBus's later events.
        app.close();
    }

    // ---- helpers (shared with LoginRulesTest) ----

    /** Restarts the server on its data changed by the test (a copy of store.json). */
    static String serverWith(Consumer<JSONObject> change) throws Exception {
        JSONObject store;
        // Reads the bundled store.json from StubServer's package, so each call starts from
        // unchanged data.
        try (InputStream in = StubServer.class.getResourceAsStream("store.json")) {
            store = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        // The consumer edits the parsed JSON in place before it is written out.
        change.accept(store);
        // A temporary copy, deleted when the JVM exits.
        File file = File.createTempFile("store", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), store.toJSONString().getBytes(StandardCharsets.UTF_8));
        // The property points the server start at the copy; it is cleared in finally, even if the
        // start throws, so it is set only around this one call.
        System.setProperty("stubserver.store", file.getPath());
        try {
            return AppDriver.server();
        } finally {
            System.clearProperty("stubserver.store");
        }
    }

    /** Starts the app from the launcher, agrees to the privacy terms when asked, answers the screen that follows. */
    static Activity start(AppDriver app) {
        app.launch(AppDriver.launcherIntent());
        // The privacy dialog may not appear; it is answered only if present and has the sureBtn
        // button.
        Dialog consent = AppDriver.dialog();
        if (consent != null && consent.findViewById(R.id.sureBtn) != null) {
            consent.findViewById(R.id.sureBtn).performClick();
        }
        // follow() then returns whichever screen the launcher activity opened.
        return app.follow();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks what shows this text (or its nearest ancestor that listens). */
    static void click(View root, String text) {
        View v = AppDriver.withText(root, text);
        assertNotNull("no view shows " + text + " in " + AppDriver.texts(root), v);
        // Climbs to the nearest ancestor with a click listener; if none has one, it stops at the
        // topmost View and clicks that.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    static View root(Dialog d) {
        return d.getWindow().getDecorView();
    }

    /** Hands a finished screen's result back to the screen that started it, as Android does. */
    static void returnTo(Activity parent, Activity child) {
        // The request Intent is a copy of the child's own Intent; code and data come from what the
        // child set with setResult.
        shadowOf(parent).receiveResult(new Intent(child.getIntent()), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Signs in, opens the "me" tab and its settings button, answers the general settings screen. */
    private Activity settings(String phone, String password) {
        Activity home = app.signIn(phone, password);
        // Fourth home tab; settle lets it lay out before its settings button is clicked.
        home.findViewById(R.id.rbLayout4).performClick();
        AppDriver.settle();
        home.findViewById(R.id.ivSetting).performClick();
        Activity settings = app.follow();
        assertEquals(CommonSetNewActivity.class, settings.getClass());
        return settings;
    }

    private static UserBean user() {
        // The stored user of the signed-in account, null after sign-out.
        return UserInfoUtil.getUserInfo(AppDriver.app());
    }

    // ---- update the app ----

    @Test
    public void newerVersionIsDownloadedFromTheUpdateDialog() throws Exception {
        // Makes the server announce a newer version with an update mode and an update text.
        base = serverWith(s -> s.getJSONObject("app").fluentPut("lastNewVersion", "1.0.1").fluentPut("updateMode", "1")
                .fluentPut("updateContentStr", "修复了已知问题"));
        app.launch(AppDriver.launcherIntent());
        // The privacy dialog is answered directly here, since start() would also follow the next
        // screen.
        AppDriver.dialog().findViewById(R.id.sureBtn).performClick();
        AppDriver.waitFor(() -> app.told("发现新版本"));
        Dialog update = AppDriver.dialog();
        assertTrue(AppDriver.texts(root(update)).containsAll(java.util.List.of("修复了已知问题", AppDriver.app().getString(R.string.Later1))));
        click(root(update), AppDriver.app().getString(R.string.Update_now));

        // Robolectric records started services rather than running them; other services are
        // skipped until UpdateService or the end of the queue.
        Intent download = shadowOf(AppDriver.app()).getNextStartedService();
        while (download != null && !UpdateService.class.getName().equals(download.getComponent().getClassName())) {
            download = shadowOf(AppDriver.app()).getNextStartedService();
        }
        assertNotNull("UpdateService not started", download);
        // The download URL comes from the stub server's address.
        assertEquals(base + "cos/app/student.apk", download.getStringExtra("downloadUrl"));
        // Creates the service and delivers the recorded Intent by hand, which runs the download.
        Robolectric.buildService(UpdateService.class, download).create().startCommand(0, 1);
        AppDriver.waitFor(() -> app.told("下载完成"));
        // The package lands in the app's external downloads directory as update.apk with the
        // stub's body as content.
        File apk = new File(AppDriver.app().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        assertEquals("package of version 1.0.1", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        Intent install = app.nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install Intent views the file with the Android package MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    // ---- splash advert (nothing in the tree starts SplashActivity: it is opened from the intent it reads) ----

    @Test
    public void splashShowsTheCachedAdvertOpensItAndGoesHome() {
        // Signed in first, so the splash screen has a home to go to.
        app.signIn("13800000001", "abc12345");
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Opens the local database the advert is read from.
        DaoUtils.init(AppDriver.app());
        // with no advert kept, it counts down and goes home all the same
        app.launch(new Intent(AppDriver.app(), SplashActivity.class));
        assertEquals(HomeActivity.class, app.follow().getClass());

        // Keeps one advert in the local database so the next splash shows its picture.
        DaoUtils.getDialogInfoManager().insertMultObject(Collections.singletonList(new ActivityBean("春季音乐节", base + "web/spring",
                "1", "", "7", "2", "0", "", "", "", "", 0, base + "web/spring.png?utm_source=splash", "")));
        // The webOpenUri extra must reach home unchanged after the splash.
        Intent splash = new Intent(AppDriver.app(), SplashActivity.class).putExtra("webOpenUri", "pnlclass://invite?code=42");

        Activity ad = app.launch(splash);
        // The skip button shows the seconds left, 2 at first.
        assertTrue(AppDriver.texts(root(ad)).contains(ad.getString(R.string.Skip) + "2"));
        ImageView picture = ad.findViewById(R.id.start_skip);
        assertEquals(View.VISIBLE, picture.getVisibility());
        // Tapping the advert picture opens its page with its link and title instead of going home.
        picture.performClick();
        Activity page = app.follow();
        assertEquals(BaseH5Activity.class, page.getClass());
        assertEquals(base + "web/spring", page.getIntent().getStringExtra("url"));
        assertEquals("春季音乐节", page.getIntent().getStringExtra("title"));
        // The server counts one open for the advert.
        AppDriver.waitFor(() -> StubServer.adCount("7", "opens") == 1);

        // left alone, it counts down and goes home with the invitation
        app.launch(splash);
        Activity home = app.follow();
        assertEquals(HomeActivity.class, home.getClass());
        assertEquals("pnlclass://invite?code=42", home.getIntent().getStringExtra("webOpenUri"));
    }

    // ---- sign up ----

    @Test
    public void newStudentSignsUpWithSmsCodeAndNickname() {
        Activity login = start(app);
        // Opens sign-up from the login screen start() returned.
        login.findViewById(R.id.tvRegister).performClick();
        Activity register = app.follow();
        assertEquals(RegisterUserActivity.class, register.getClass());
        type(register, R.id.etPhoneNumber, "13900000009");
        register.findViewById(R.id.tvGetCode).performClick();
        // The code the stub recorded for this number stands for the SMS a user would read.
        AppDriver.waitFor(() -> StubServer.sentCode("13900000009", "2") != null);
        type(register, R.id.etCode, StubServer.sentCode("13900000009", "2"));
        type(register, R.id.etName, "小新");
        ((CheckBox) register.findViewById(R.id.cb_choice)).setChecked(true);
        register.findViewById(R.id.btnNext).performClick();

        Activity home = app.follow();
        assertEquals(HomeActivity.class, home.getClass());
        // Home is told this is a fresh registration through the isRegister extra.
        assertEquals(1, home.getIntent().getIntExtra("isRegister", 0));
        assertEquals("小新", user().getNickName());
        assertEquals("13900000009", user().getMobile());
        // The logged-in flag is saved in the app's settings file.
        assertTrue(AppConfigFile.getInstance(AppDriver.app()).getBooleanParams("user_logined"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void numberOutsideMainlandPassesTheSliderBeforeTheCode() {
        Activity login = start(app);
        login.findViewById(R.id.tvRegister).performClick();
        Activity register = app.follow();
        register.findViewById(R.id.tvAreaCode).performClick();
        Activity areas = app.follow();
        assertEquals(AreaCodeListActivity.class, areas.getClass());
        ExpandableListView list = areas.findViewById(R.id.areaCodeElv);
        AppDriver.waitFor(() -> AppDriver.withText(list, "中国香港 +852") != null);
        View hk = AppDriver.withText(list, "中国香港 +852");
        // Climbs to the list's direct child, the row, so performItemClick gets a view and position
        // the list knows.
        while (hk.getParent() != list) {
            hk = (View) hk.getParent();
        }
        list.performItemClick(hk, list.getPositionForView(hk), 0);
        // Picking an area finishes the list, and returnTo delivers its result to sign-up.
        assertTrue(areas.isFinishing());
        returnTo(register, areas);
        assertTrue(AppDriver.texts(root(register)).contains("+852"));

        type(register, R.id.etPhoneNumber, "61234567");
        register.findViewById(R.id.tvGetCode).performClick();
        // For this area the code button shows a slider check instead of sending a code.
        Dialog check = AppDriver.dialog();
        SwipeCaptchaView captcha = check.findViewById(R.id.swipeCaptchaView);
        SeekBar bar = check.findViewById(R.id.dragBar);
        // Widths are zero until layout, and every drag position is computed from them.
        AppDriver.waitFor(() -> captcha.getWidth() > 0 && bar.getWidth() > 0);
        int gap = gapOf(captcha);
        assertTrue("no gap seen in the picture", gap > 0);
        // held half onto the gap, the piece (cut from the picture) hides the gap's left half
        float held = hold(bar, captcha, gap - captcha.getHeight() / 8);
        assertTrue(gapOf(captcha) > gap);
        letGo(bar, held);
        AppDriver.settle();

        // a piece dropped away from the gap asks for no code and goes back to the start
        drag(bar, captcha, gap > captcha.getMaxSwipeValue() / 2 ? gap / 3 : (gap + captcha.getMaxSwipeValue()) / 2 + 10);
        AppDriver.settle();
        assertNull(StubServer.sentCode("61234567", "2"));
        // A failed drop sends no code, resets the thumb to 0 and leaves the check open.
        assertEquals(0, bar.getProgress());
        assertTrue(check.isShowing());

        drag(bar, captcha, gap);
        // Dropping exactly on the gap sends the code and closes the check.
        AppDriver.waitFor(() -> StubServer.sentCode("61234567", "2") != null);
        assertFalse(check.isShowing());
        type(register, R.id.etCode, StubServer.sentCode("61234567", "2"));
        type(register, R.id.etName, "Ken");
        ((CheckBox) register.findViewById(R.id.cb_choice)).setChecked(true);
        register.findViewById(R.id.btnNext).performClick();
        assertEquals(HomeActivity.class, app.follow().getClass());
        // The chosen area code is saved on the user.
        assertEquals("+852", user().getCountryCode());
    }

    /** Where the captcha's gap starts, as one sees it: the leftmost column of the picture that is shaded dark. */
    private static int gapOf(SwipeCaptchaView captcha) {
        int w = captcha.getWidth(), h = captcha.getHeight();
        Bitmap shown = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Renders the captcha as it is shown, gap and piece included.
        captcha.draw(new Canvas(shown));
        ImageView plain = new ImageView(captcha.getContext());
        plain.setScaleType(ImageView.ScaleType.FIT_XY);
        // Renders the same picture alone at the same size, as the reference the shown pixels are
        // compared with.
        plain.setImageDrawable(captcha.getDrawable().getConstantState().newDrawable());
        plain.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        plain.layout(0, 0, w, h);
        Bitmap picture = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        plain.draw(new Canvas(picture));
        // Scans columns left to right from x=1.
        for (int x = 1; x < w; x++) {
            int shaded = 0;
            for (int y = 0; y < h; y++) {
                int p = picture.getPixel(x, y), s = shown.getPixel(x, y);
                // A pixel counts as shaded when the picture is bright enough (channel sum over 90)
                // and each shown channel is within 12 of two fifths of the picture's, e.g. picture
                // (200,150,100) shown as (80,60,40).
                if (Color.red(p) + Color.green(p) + Color.blue(p) > 90 && Math.abs(Color.red(s) - Color.red(p) * 2 / 5) < 12
                        && Math.abs(Color.green(s) - Color.green(p) * 2 / 5) < 12 && Math.abs(Color.blue(s) - Color.blue(p) * 2 / 5) < 12) {
                    shaded++;
                }
            }
            // A column needs at least max(3, min(w,h)/8) shaded pixels; for 600 by 300 that is 37,
            // so stray dark pixels do not count.
            if (shaded >= Math.max(3, Math.min(w, h) / 8)) {
                return x;
            }
        }
        // -1 when no column qualifies.
        return -1;
    }

    /** Drags the slider's thumb from the start to where the piece lies `value` pixels to the right, and lets go. */
    private static void drag(SeekBar bar, SwipeCaptchaView captcha, int value) {
        letGo(bar, hold(bar, captcha, value));
    }

    /** Drags the thumb as drag does but keeps the finger down; where the finger is. */
    private static float hold(SeekBar bar, SwipeCaptchaView captcha, int value) {
        // Maps value onto the track between paddings: width 700 with 25 padding each side gives
        // 650, so value 300 of a 600 max ends at x=350.
        float from = bar.getPaddingLeft(), y = bar.getHeight() / 2f;
        float to = from + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * value / (float) captcha.getMaxSwipeValue();
        long t = SystemClock.uptimeMillis();
        // One down and five evenly spaced moves 20 ms apart, so the bar sees a drag rather than a
        // jump.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 5; i++) {
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, from + (to - from) * i / 5, y, 0));
        }
        return to;
    }

    private static void letGo(SeekBar bar, float x) {
        long t = SystemClock.uptimeMillis();
        // The lift comes 120 ms later, after the last move at 100 ms.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
    }

    // ---- forgotten password ----

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() {
        Activity login = start(app);
        type(login, R.id.etPhoneNumber, "13800000001");
        login.findViewById(R.id.tvForget).performClick();
        Activity one = app.follow();
        assertEquals(ForgetPassWordStepOneActivity.class, one.getClass());
        // The number typed on login carries into the first reset step.
        assertTrue(AppDriver.texts(root(one)).contains("13800000001"));
        one.findViewById(R.id.tvGetCode).performClick();
        AppDriver.waitFor(() -> StubServer.sentCode("13800000001", "3") != null);
        String code = StubServer.sentCode("13800000001", "3");
        // Any code other than the sent one is wrong, so the test picks one of two fixed codes that
        // differs.
        type(one, R.id.etCode, code.equals("000000") ? "111111" : "000000");
        one.findViewById(R.id.btnNext).performClick();
        AppDriver.waitFor(() -> app.told("验证码错误"));
        // A wrong code leaves no new screen to follow.
        assertFalse(app.pending());

        type(one, R.id.etCode, code);
        one.findViewById(R.id.btnNext).performClick();
        Activity two = app.follow();
        assertEquals(ForgetPassWordStepTwoActivity.class, two.getClass());
        type(two, R.id.etNewPassword, "newpass88");
        type(two, R.id.etConfirmPassword, "newpass88");
        two.findViewById(R.id.btnConfirm).performClick();
        Activity again = app.follow();
        assertEquals(LoginFragmentActivity.class, again.getClass());
        // After the reset, login opens with the number already filled in.
        assertEquals("13800000001", ((EditText) again.findViewById(R.id.etPhoneNumber)).getText().toString());

        // the old password is refused, the new one signs in
        type(again, R.id.etPassword, "abc12345");
        again.findViewById(R.id.btnLogin).performClick();
        AppDriver.waitFor(() -> app.told("账号或密码错误"));
        type(again, R.id.etPassword, "newpass88");
        again.findViewById(R.id.btnLogin).performClick();
        RecyclerView businesses = again.findViewById(R.id.businessRv);
        // This account belongs to two businesses, so sign-in lists them instead of going home.
        AppDriver.waitFor(() -> businesses.isShown() && businesses.getChildCount() == 2);
        // the password typed is not kept readable in the app's settings
        assertNotEquals("newpass88", AppConfigFile.getInstance(AppDriver.app()).getStrParams("user_password"));
    }

    // ---- web sign-up, then a child's login (nothing in the tree opens AceH5Activity: opened from its intent) ----

    @Test
    public void webSignUpSignsInAsTheChildPicked() throws Exception {
        // Opens the web sign-up page directly in AceH5Activity.
        Activity web = app.launch(new Intent(AppDriver.app(), AceH5Activity.class).putExtra("url", base + "web/ace/register"));
        WebView page = (WebView) ((LinearLayout) web.findViewById(R.id.layout)).getChildAt(0);
        Object bridge = shadowOf(page).getJavascriptInterface("aceMusicJsInterface");
        Method registered = bridge.getClass().getMethod("registerSuccess", String.class);
        registered.setAccessible(true);
        // Calls the bridge as the page would after registering, with the new account's id and
        // token as JSON.
        registered.invoke(bridge, "{\"cid\":9001,\"jwtToken\":\"ace-9001\"}");

        Activity pick = app.follow();
        assertEquals(PWLoginStep2Activity.class, pick.getClass());
        AppDriver.waitFor(() -> AppDriver.texts(root(pick)).contains("王小明"));
        pick.findViewById(R.id.btnEnter).performClick();
        assertEquals(HomeActivity.class, app.follow().getClass());
        // Entering as the child picked signs in with that child's uid.
        assertEquals("10001", user().getUid());
    }

    // ---- replace the initial password (the new sign-in screen opens it over home when the account says so) ----

    @Test
    public void initialPasswordIsReplacedAtFirstSignIn() {
        Activity change = app.signIn("13800000005", "123456");
        assertEquals(ChangeInitialPWActivity.class, change.getClass());
        // Home is started too, beneath the change screen.
        assertEquals(HomeActivity.class.getName(), app.nextStarted().getComponent().getClassName()); // under it
        assertEquals("1", change.getIntent().getStringExtra("IsOut"));
        // A digits-only password is refused with a toast and the screen stays.
        type(change, R.id.etNewPass, "123456");
        change.findViewById(R.id.btnNext).performClick();
        AppDriver.waitFor(() -> app.told("密码至少6位数字和字母，请重新输入"));

        type(change, R.id.etNewPass, "fresh2024");
        change.findViewById(R.id.btnNext).performClick();
        AppDriver.waitFor(() -> app.told("密码修改成功"));
        // then it signs out: the new password signs in, with no second request to change it
        Activity login = app.follow();
        assertEquals(LoginFragmentActivity.class, login.getClass());
        type(login, R.id.etPassword, "123456");
        login.findViewById(R.id.btnLogin).performClick();
        AppDriver.waitFor(() -> app.told("账号或密码错误"));
        type(login, R.id.etPassword, "fresh2024");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals(HomeActivity.class, app.follow().getClass());
        AppDriver.settle();
        // Nothing further is started, so the account no longer asks for a change.
        assertFalse(app.pending());
    }

    // ---- switch business ----

    @Test
    public void settingsSwitchToTheOtherBusiness() {
        Activity settings = settings("13800000001", "abc12345");
        // Signed in under the first organisation before switching.
        assertEquals("音乐陪练中心", user().getOrganInfo().getOrganName());
        settings.findViewById(R.id.switchStudentTv).performClick();
        Activity switching = app.follow();
        assertEquals(BusinessSwitchingActivity.class, switching.getClass());
        RecyclerView businesses = switching.findViewById(R.id.businessRv);
        // The list loads asynchronously; both businesses must be shown before one is clicked.
        AppDriver.waitFor(() -> businesses.getChildCount() == 2);
        click(businesses, "小星星琴行");

        Activity home = app.follow();
        assertEquals(HomeActivity.class, home.getClass());
        assertEquals("小星星琴行", user().getOrganInfo().getOrganName());
        // Switching updates the business line and the stored business URL.
        assertEquals("xiaobu", UIApplication.getInstance().businessLine);
        assertEquals(base + "user-center", AppConfigFileImpl.getStringParams(AppDriver.app(), "businessUrl"));
        AppDriver.waitFor(() -> AppDriver.texts(root(home)).contains("小星星琴行"));
    }

    // ---- sign out ----

    @Test
    public void signOutClearsTheUserAndTheNextStartAsksToSignIn() {
        Activity settings = settings("13800000001", "abc12345");
        settings.findViewById(R.id.btnQuit).performClick();
        // Sign-out asks for confirmation in a dialog.
        click(root(AppDriver.dialog()), settings.getString(R.string.done));
        Activity login = app.follow();
        assertEquals(LoginFragmentActivity.class, login.getClass());
        // Login is started with NEW_TASK and CLEAR_TASK, so earlier screens are removed; other
        // flags are masked off.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                login.getIntent().getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        // Sign-out clears the user, the logged-in flag, the business URL and sets the base URL
        // back to its default.
        assertNull(user());
        assertFalse(AppConfigFile.getInstance(AppDriver.app()).getBooleanParams("user_logined"));
        assertEquals(UrlConstants.DefaultURL, UrlConstants.BASE_URL);
        assertEquals("", AppConfigFileImpl.getStringParams(AppDriver.app(), "businessUrl"));
        // The server's push state for this uid becomes logout.
        AppDriver.waitFor(() -> "logout".equals(StubServer.pushState("10001")));

        Activity next = start(app);
        assertEquals(LoginFragmentActivity.class, next.getClass());
        // The next start goes to login with the last number filled in.
        assertEquals("13800000001", ((EditText) next.findViewById(R.id.etPhoneNumber)).getText().toString());
    }
}
