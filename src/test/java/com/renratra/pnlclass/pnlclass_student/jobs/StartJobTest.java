/*
 * Walks the first run of the app. The start screen must show the privacy consent before starting
 * anything, and after consent and the version check it leads to sign-in. There a wrong password is
 * refused and the right one offers two businesses, the first of which opens the home screen.
 */
package com.renratra.pnlclass.pnlclass_student.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.renratra.pnlclass.pnlclass_student.AppDriver;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.view.HomeActivity;
import com.renratra.pnlclass.pnlclass_student.view.start_register_login.LoginFragmentActivity;
import com.renratra.pnlclass.pnlclass_student.view.start_register_login.StartPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start (privacy consent, version check), sign-in, the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {
    private final AppDriver app = new AppDriver(false);

    @Before
    public void server() {
        // The server is started for each test, though its address isn't needed here.
        AppDriver.server();
    }

    @Test
    public void startAsksConsentChecksVersionAndSignsInToHome() {
        Activity start = app.launch(AppDriver.launcherIntent());
        assertEquals(StartPageActivity.class, start.getClass());
        // The consent dialog is the one AppDriver finds open right after launch.
        Dialog consent = AppDriver.dialog();
        assertNotNull("privacy consent first", consent);
        // No next screen may be started while consent is pending.
        assertNull("nothing starts before consent", app.nextStarted());
        consent.findViewById(R.id.sureBtn).performClick();

        // version check, then no stored user: the sign-in screen
        Activity login = app.follow();
        assertEquals(LoginFragmentActivity.class, login.getClass());
        ((EditText) login.findViewById(R.id.etPhoneNumber)).setText("13800000001");
        ((EditText) login.findViewById(R.id.etPassword)).setText("wrong-password");
        login.findViewById(R.id.btnLogin).performClick();
        // A wrong password must yield the account-or-password error and start nothing.
        AppDriver.waitFor(() -> app.told("账号或密码错误"));
        assertNull(app.nextStarted());

        ((EditText) login.findViewById(R.id.etPassword)).setText("abc12345");
        login.findViewById(R.id.btnLogin).performClick();
        androidx.recyclerview.widget.RecyclerView businesses = login.findViewById(R.id.businessRv);
        // A correct sign-in shows a business chooser. The wait holds until it is visible with both
        // of the account's rows laid out.
        AppDriver.waitFor(() -> businesses.isShown() && businesses.getChildCount() == 2);
        businesses.getChildAt(0).performClick();
        Activity home = app.follow();
        assertEquals(HomeActivity.class, home.getClass());
        // Any text on the home screen shows that it rendered content.
        assertTrue(AppDriver.texts(home.getWindow().getDecorView()).size() > 0);
    }
}
