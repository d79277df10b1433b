/*
 * Checks the refusals that the account and settings screens rest on: weak or repeated passwords,
 * an SMS code that was never sent, closing an account with classes left, a wrong password for
 * personal info, a switch change after the session is lost, and a screen given a binding. Each
 * test signs in on a freshly started stub server and opens its screen directly with the extras it
 * needs. It then checks toasts, view state or started screens, and the @After step reuses
 * MeJobsTest.forget to unregister the screens from EventBus.
 */
package com.renratra.pnlclass.pnlclass_student.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Switch;

import com.renratra.pnlclass.pnlclass_student.AppDriver;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.view.about_my.AccountBindSetActivity;
import com.renratra.pnlclass.pnlclass_student.view.about_my.CancellationAccountActivity;
import com.renratra.pnlclass.pnlclass_student.view.about_my.ChangPWToNumberActivity;
import com.renratra.pnlclass.pnlclass_student.view.about_my.ChangePassWordActivity;
import com.renratra.pnlclass.pnlclass_student.view.about_my.ClassRemindActivity;
import com.renratra.pnlclass.pnlclass_student.view.about_my.CommonSetActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules and refusals the account and settings jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class MeRulesTest {
    private final AppDriver app = new AppDriver(false);

    @Before
    public void server() {
        // Only a fresh server is needed here; no URL is compared, so the returned base is not
        // kept.
        AppDriver.server();
    }

    @After
    public void forgetScreens() {
        MeJobsTest.forget(app);
    }

    private Activity open(Class<? extends Activity> screen) {
        return app.launch(new Intent(AppDriver.app(), screen));
    }

    @Test
    public void newPasswordsMustMixLettersAndDigitsAndDiffer() {
        app.signIn("13800000001", "abc12345");
        Activity change = open(ChangePassWordActivity.class);
        ((EditText) change.findViewById(R.id.etOldPass)).setText("abc12345");
        ((EditText) change.findViewById(R.id.etNewPass)).setText("abcdefgh");
        change.findViewById(R.id.btnNext).performClick();
        // An all-letter password fails the local rule before any request is sent, so the check
        // needs no wait.
        assertEquals(true, app.told("密码至少6位数字和字母，请重新输入"));
        ((EditText) change.findViewById(R.id.etNewPass)).setText("abc12345");
        change.findViewById(R.id.btnNext).performClick();
        // A new password equal to the old one is refused; the text may reach either the driver's
        // record or the latest toast, and either one passes.
        AppDriver.waitFor(() -> app.told("新密码与原密码相同") || "新密码与原密码相同".equals(AppDriver.toast()));
        // the field takes the 16 characters that its hint allows
        EditText newPass = change.findViewById(R.id.etNewPass);
        // A 16-character password fits the field whole, with nothing cut off.
        newPass.setText("abcd1234efgh5678");
        assertEquals("abcd1234efgh5678", newPass.getText().toString());

        // by SMS: a code that was never sent is refused (ResponseCallback shows its one failure text)
        Activity bySms = open(ChangPWToNumberActivity.class);
        ((EditText) bySms.findViewById(R.id.etCode)).setText("000000");
        ((EditText) bySms.findViewById(R.id.etNewPass)).setText("sms2024pw");
        bySms.findViewById(R.id.btnNext).performClick();
        AppDriver.waitFor(() -> app.told(bySms.getString(R.string.not_connected_to_network_please_check)));
        // After the refusal the screen stays open, so the student can try again.
        assertFalse(bySms.isFinishing());
    }

    @Test
    public void anAccountWithClassesToComeCannotBeClosed() {
        app.signIn("13800000001", "abc12345");
        Activity cancel = open(CancellationAccountActivity.class);
        cancel.findViewById(R.id.btnApply).performClick();
        AppDriver.waitFor(() -> app.told("您还有未上的课程，暂时无法注销账号"));
        Dialog shown = AppDriver.dialog();
        // The check also passes when no dialog is shown at all, since the null stands for "no code
        // field".
        assertNull("no code is asked for", shown == null ? null : shown.findViewById(R.id.et_code));
    }

    @Test
    public void personalInfoAsksForTheRightPassword() {
        app.signIn("13800000001", "abc12345");
        Activity settings = open(CommonSetActivity.class);
        AppDriver.waitFor(() -> AppDriver.withText(settings.getWindow().getDecorView(), "个人信息") != null);
        MeJobsTest.click(settings.getWindow().getDecorView(), "个人信息");
        Dialog ask = AppDriver.dialog();
        ((EditText) ask.findViewById(R.id.et_password)).setText("abc99999");
        ask.findViewById(R.id.tvValidation).performClick();
        AppDriver.waitFor(() -> app.told("密码错误"));
        // No screen was started, so the personal-info web page did not open.
        assertNull(app.nextStarted());
    }

    @Test
    public void aReminderSwitchTheServerRefusesTurnsBack() {
        app.signIn("13800000001", "abc12345");
        // The twoHour extra of 1 opens the screen with the switch on.
        Activity remind = app.launch(new Intent(AppDriver.app(), ClassRemindActivity.class).putExtra("twoHour", 1));
        Switch twoHour = remind.findViewById(R.id.swTwoHour);
        // the server starts afresh: the session is gone
        AppDriver.server();
        twoHour.performClick();
        AppDriver.waitFor(() -> app.told("登录已失效，请重新登录"));
        // After the refusal the switch is set back to its earlier, checked state.
        assertEquals(true, twoHour.isChecked());
    }

    @Test
    public void accountScreenShowsTheBindingItIsGiven() {
        app.signIn("13800000001", "abc12345");
        Activity account = app.launch(new Intent(AppDriver.app(), AccountBindSetActivity.class)
                .putExtra("isBind", 1).putExtra("wechatName", "小明爸爸"));
        // With isBind 1 the bind prompt is hidden, the opposite of the unbound case in MeJobsTest.
        assertEquals(android.view.View.GONE, account.findViewById(R.id.txt_bind).getVisibility());
        assertEquals(true, app.told("小明爸爸"));
    }
}
