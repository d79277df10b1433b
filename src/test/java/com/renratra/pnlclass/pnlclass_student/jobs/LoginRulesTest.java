/*
 * Checks the start-up and sign-in rules: the update gate, the retries of get-user-info, a saved
 * business server, code sign-in without a password, and sign-up refusals. Before each test the
 * stub server starts and its base URL is kept. A test may also start its own HttpServer, either on
 * that same port after stopping the stub to stand for a failing backend, or on a free port to
 * stand for a business's server. After each test the driver is closed and any such server is
 * stopped. The shared steps of starting, typing, clicking and reshaping the store come from
 * LoginJobsTest.
 */
package com.renratra.pnlclass.pnlclass_student.jobs;

import static com.renratra.pnlclass.pnlclass_student.jobs.LoginJobsTest.click;
import static com.renratra.pnlclass.pnlclass_student.jobs.LoginJobsTest.root;
import static com.renratra.pnlclass.pnlclass_student.jobs.LoginJobsTest.serverWith;
import static com.renratra.pnlclass.pnlclass_student.jobs.LoginJobsTest.start;
import static com.renratra.pnlclass.pnlclass_student.jobs.LoginJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renratra.pnlclass.pnlclass_student.AppDriver;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFile;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFileImpl;
import com.renratra.pnlclass.pnlclass_student.view.HomeActivity;
import com.renratra.pnlclass.pnlclass_student.view.start_register_login.BusinessSwitchingActivity;
import com.renratra.pnlclass.pnlclass_student.view.start_register_login.LoginFragmentActivity;
import com.renratra.pnlclass.pnlclass_student.view.start_register_login.forget_pass.ForgetPassWordStepTwoActivity;
import com.renratra.pnlclass.stubserver.StubServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/** The rules the start-up and sign-in jobs rest on: update gate, retries, business server, refusals. */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {
    private final AppDriver app = new AppDriver(false);
    /**
     * This is the stub server's base URL, and its port is reused when the stub is replaced by the
     * test's own server.
     */
    private String base;
    /**
     * It stays null unless a test calls fakeServer, and cleanUp stops it only then.
     */
    private HttpServer fake;

    @Before
    public void server() {
        base = AppDriver.server();
    }

    @After
    public void cleanUp() {
        app.close();
        if (fake != null) {
            // A delay of 0 stops the server at once, without waiting for open exchanges.
            fake.stop(0);
        }
    }

    /**
     * A server of the test's own on this port, standing for a failing or second backend: records
     * each path asked for and answers the version check (client up to date) and 500 to the rest.
     */
    private List<String> fakeServer(int port) throws Exception {
        // The handler adds paths on server threads while the test thread reads them, hence the
        // copy-on-write list.
        List<String> asked = new CopyOnWriteArrayList<>();
        // The server binds to loopback only, and a backlog of 0 leaves the queue length to the
        // system default.
        fake = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        fake.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            asked.add(path);
            // Any path ending in student/version gets the JSON, whatever prefix comes before it,
            // and every other path gets the plain error text.
            byte[] body = path.endsWith("student/version")
                    ? ("{\"success\":true,\"code\":200,\"message\":\"\",\"data\":{\"versionStatus\":7,\"lastNewVersion\":\"1.0.0\","
                    + "\"isUpdatePad\":\"0\",\"updateContentStr\":\"\",\"isComplaintH5\":0,\"isInsertContact\":0}}").getBytes(StandardCharsets.UTF_8)
                    : "server error".getBytes(StandardCharsets.UTF_8);
            // The same path test picks the status, and the body length is sent so the client knows
            // where the body ends.
            ex.sendResponseHeaders(path.endsWith("student/version") ? 200 : 500, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        fake.start();
        return asked;
    }

    private static int port(String url) {
        return Integer.parseInt(url.replaceAll(".*:(\\d+)/.*$", "$1"));
    }

    // ---- version gate: versions compare with the dots taken out ("1.0.10" -> 1010 is newer than "1.0.0" -> 100) ----

    @Test
    public void forcedUpdateLeavesNoWayOnWhileLaterGoesToSignIn() throws Exception {
        // Update mode "2" is the forced case here.
        serverWith(s -> s.getJSONObject("app").fluentPut("lastNewVersion", "1.0.10").fluentPut("updateMode", "2").fluentPut("updateContentStr", "必须更新"));
        app.launch(AppDriver.launcherIntent());
        // At launch a dialog is already showing, and its sureBtn is pressed to reach the version
        // check.
        AppDriver.dialog().findViewById(R.id.sureBtn).performClick();
        AppDriver.waitFor(() -> app.told("发现新版本"));
        Dialog forced = AppDriver.dialog();
        // The forced dialog hides its cancel button, so the user has no way past it.
        assertEquals(View.GONE, forced.findViewById(R.id.cancelCallBtn).getVisibility());
        AppDriver.settle();
        // Even after settling, no next screen is waiting to open.
        assertFalse(app.pending());

        // serverWith restarts the server with mode "1", the case where the user may put the update
        // off.
        serverWith(s -> s.getJSONObject("app").fluentPut("lastNewVersion", "1.0.10").fluentPut("updateMode", "1").fluentPut("updateContentStr", "可以稍后"));
        app.launch(AppDriver.launcherIntent());
        AppDriver.waitFor(() -> app.told("可以稍后"));
        click(root(AppDriver.dialog()), AppDriver.app().getString(R.string.Later1));
        assertEquals(LoginFragmentActivity.class, app.follow().getClass());
    }

    // ---- a stored user: get-user-info is tried four times in all, then the sign-in screen ----

    @Test
    public void userInfoIsRetriedThreeTimesThenSignInIsAsked() throws Exception {
        // signed in, the home screen not opened (its "me" tab asks for the user too)
        Activity login = start(app);
        type(login, R.id.etPhoneNumber, "13800000001");
        type(login, R.id.etPassword, "abc12345");
        login.findViewById(R.id.btnLogin).performClick();
        RecyclerView businesses = login.findViewById(R.id.businessRv);
        // This account lists two businesses, and the test waits until both rows are shown.
        AppDriver.waitFor(() -> businesses.isShown() && businesses.getChildCount() == 2);
        businesses.getChildAt(0).performClick();
        // The sign-in counts as done once the config flag user_logined reads true.
        AppDriver.waitFor(() -> AppConfigFile.getInstance(AppDriver.app()).getBooleanParams("user_logined"));
        AppDriver.settle();
        // Started screens are drained until nextStarted returns null, so follow later sees only
        // what the relaunch starts.
        while (app.nextStarted() != null) {
            continue; // the home screen is not opened
        }
        // The test's server takes the stub's port, so the app's requests reach it. The version
        // check succeeds, and every get-user-info gets a 500.
        StubServer.stop();
        List<String> asked = fakeServer(port(base));
        app.launch(AppDriver.launcherIntent());
        // what the screens show until the sign-in screen is started
        Set<String> shown = new LinkedHashSet<>();
        // Texts are gathered on every poll because screens may close before the wait ends; the set
        // drops repeats.
        AppDriver.waitFor(() -> {
            app.screens.forEach(a -> shown.addAll(AppDriver.texts(root(a))));
            return app.pending();
        });
        assertTrue(shown.contains(AppDriver.app().getString(R.string.not_connected_to_network_please_check)));
        assertEquals(LoginFragmentActivity.class, app.follow().getClass());
        // One version check and four user-info requests means the first try plus three retries.
        assertEquals(1, asked.stream().filter(p -> p.endsWith("/student/version")).count());
        assertEquals(4, asked.stream().filter(p -> p.endsWith("/user/get-user-info")).count());
    }

    // ---- a saved businessUrl: the business's own server takes the business requests after the start ----

    @Test
    public void savedBusinessUrlTakesTheBusinessRequests() throws Exception {
        app.signIn("13800000001", "abc12345");
        // Binding port 0 gets a free port from the system, and the socket is closed so the test's
        // server can bind it.
        java.net.ServerSocket free = new java.net.ServerSocket(0, 0, InetAddress.getLoopbackAddress());
        int other = free.getLocalPort();
        free.close();
        List<String> asked = fakeServer(other);
        // The saved URL carries a /partner prefix, so business requests arrive under /partner/v1/.
        AppConfigFileImpl.saveParams(AppDriver.app(), "businessUrl", "http://127.0.0.1:" + other + "/partner");
        app.launch(AppDriver.launcherIntent());
        assertEquals(HomeActivity.class, app.follow().getClass());
        AppDriver.waitFor(() -> asked.stream().anyMatch(p -> p.startsWith("/partner/v1/")));
        // the version check before it still goes to the default server; home opens once
        assertFalse(asked.stream().anyMatch(p -> p.endsWith("student/version")));
        // No further screen is pending, so home was opened only once.
        assertFalse(app.pending());
    }

    // ---- an account made by sign-up has no password of its own: a code sign-in sets one first (1095) ----

    @Test
    public void codeSignInOfAnAccountWithoutItsOwnPasswordSetsOneFirst() throws Exception {
        // The new student has pwdSet false and exactly one business id, so the switcher later
        // shows a single row.
        serverWith(s -> s.getJSONArray("students").add(new JSONObject(true).fluentPut("uid", "10009").fluentPut("mobile", "13900000005")
                .fluentPut("countryCode", "+86").fluentPut("password", "654321").fluentPut("pwdSet", false).fluentPut("nickName", "小林")
                .fluentPut("businessIds", new JSONArray().fluentAdd(1)).fluentPut("lang", "zh").fluentPut("isPay", 0).fluentPut("payStatus", 0)
                .fluentPut("userStatus", 6).fluentPut("hasFixedClass", 0).fluentPut("isFirstPassword", "0").fluentPut("isNewUser", 1)));
        Activity login = start(app);
        // In code mode the code is typed into the same etPassword field.
        login.findViewById(R.id.tvLoginMode).performClick();
        type(login, R.id.etPhoneNumber, "13900000005");
        login.findViewById(R.id.tvGetCode).performClick();
        // The test waits until the stub server records a code of type "1" for this number, then
        // types that code.
        AppDriver.waitFor(() -> StubServer.sentCode("13900000005", "1") != null);
        type(login, R.id.etPassword, StubServer.sentCode("13900000005", "1"));
        login.findViewById(R.id.btnLogin).performClick();

        Activity set = app.follow();
        assertEquals(ForgetPassWordStepTwoActivity.class, set.getClass());
        // The set-password screen is told through the isDefaultPassword extra that this is the
        // first password.
        assertEquals(1, set.getIntent().getIntExtra("isDefaultPassword", 0));
        type(set, R.id.etNewPassword, "mine2024");
        type(set, R.id.etConfirmPassword, "mine2024");
        set.findViewById(R.id.btnConfirm).performClick();
        Activity pick = app.follow();
        assertEquals(BusinessSwitchingActivity.class, pick.getClass());
        RecyclerView businesses = pick.findViewById(R.id.businessRv);
        AppDriver.waitFor(() -> businesses.getChildCount() == 1);
        businesses.getChildAt(0).performClick();
        assertEquals(HomeActivity.class, app.follow().getClass());

        // the password set there signs in from now on
        Activity again = app.launch(new Intent(AppDriver.app(), LoginFragmentActivity.class));
        type(again, R.id.etPhoneNumber, "13900000005");
        type(again, R.id.etPassword, "mine2024");
        again.findViewById(R.id.btnLogin).performClick();
        assertEquals(HomeActivity.class, app.follow().getClass());
    }

    // ---- sign-up with a number that has an account: reply 1073 offers the sign-in ----

    @Test
    public void signUpWithAKnownNumberIsSentToSignIn() {
        Activity login = start(app);
        login.findViewById(R.id.tvRegister).performClick();
        Activity register = app.follow();
        type(register, R.id.etPhoneNumber, "13800000001");
        register.findViewById(R.id.tvGetCode).performClick();
        // The refusal comes as soon as a code is requested.
        AppDriver.waitFor(() -> app.told("您已注册，请前往登录"));
        click(root(AppDriver.dialog()), "去登录");
        Activity again = app.follow();
        assertEquals(LoginFragmentActivity.class, again.getClass());
        // The offered sign-in screen receives the number in its PhoneNumber extra.
        assertEquals("13800000001", again.getIntent().getStringExtra("PhoneNumber"));
        // No code of type "2" was recorded for this number, so the refusal came before any code
        // was sent.
        assertNull(StubServer.sentCode("13800000001", "2"));
    }
}
