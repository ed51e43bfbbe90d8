/*
 * Drives the login and password-reset screens against the test server whose data store() exposes.
 * A patient login reaches main. A wrong password and a doctor account are refused with different
 * messages. A reset by SMS code changes which password works. A failed code request ends its
 * progress dialog with an error. logIn and dialogMessage read Robolectric's record of the latest
 * dialog and of started activities.
 */
package com.zenlevio.account;

import static com.zenlevio.testing.Steps.click;
import static com.zenlevio.testing.Steps.next;
import static com.zenlevio.testing.Steps.snackbar;
import static com.zenlevio.testing.Steps.text;
import static com.zenlevio.testing.Steps.type;
import static com.zenlevio.testing.TestSupport.await;
import static com.zenlevio.testing.TestSupport.serverDown;
import static com.zenlevio.testing.TestSupport.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zenlevio.common.R;
import com.zenlevio.common.ui.activity.ForgetPasswordActivity;
import com.zenlevio.common.ui.activity.LoginActivity;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() throws Exception {
        Screens.setUp();
    }

    /** Logs in on the login form; true when Main opened. */
    static boolean logIn(LoginActivity login, String phone, String password) {
        type(login, R.id.edit_login, phone);
        type(login, R.id.edit_password, password);
        click(login, R.id.btn_login);
        // The progress dialog closes when the server has answered; a refusal may open another dialog.
        await(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)
                || !ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // peek leaves the started intent in place, so a caller can still pass it to next to open
        // main; a refused login starts nothing and answers false.
        return shadowOf(login).peekNextStartedActivity() != null;
    }

    /**
     * Reads the newest alert dialog's text through the platform message view, so a dialog must
     * have been shown before this is called.
     */
    static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void aPatientLogsInToMain() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        assertTrue(logIn(login, "13800000001", "123456"));
        next(login, MainActivity.class);
        // The account manager now holds the user the server answered for this phone.
        assertEquals(1001, (int) AccountManager.getCurrentUser().userId);
        assertTrue(login.isFinishing());
    }

    @Test
    public void aWrongPasswordAndADoctorAccountAreRefused() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        assertFalse(logIn(login, "13800000001", "654321"));
        assertEquals("用户名或密码错误", snackbar(login));

        // The same form is reused. The wrong password was refused with a snackbar, while a doctor
        // account is refused with a dialog.
        assertFalse(logIn(login, "13900002001", "123456"));
        assertEquals("您的帐号为医生账号，请在依脉医生版（APP名称：依脉医生版）登录", dialogMessage());
        // Neither refusal stores a user.
        assertFalse(AccountManager.isLoggedIn());
    }

    @Test
    public void aForgottenPasswordIsResetBySmsCode() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.edit_login, "13900002001");
        click(login, R.id.btn_forget_password);
        ForgetPasswordActivity forget = next(login, ForgetPasswordActivity.class);
        // The phone typed on the login form is carried to the reset screen's field.
        assertEquals("13900002001", text(forget, R.id.edit_forget_password_phone));
        click(forget, R.id.btn_captcha);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("您的帐号为医生账号，请在依脉医生版（APP名称：依脉医生版）修改密码", dialogMessage());
        // The account-type check refuses the doctor before the server issues any code, so the
        // store has none for that phone.
        assertFalse(store().codes.containsKey("13900002001"));

        type(forget, R.id.edit_forget_password_phone, "13800000002");
        click(forget, R.id.btn_captcha);
        // The test reads the issued code from the server store and types it as a user would from
        // the SMS.
        await(() -> store().codes.containsKey("13800000002"));
        type(forget, R.id.edit_register_captcha, store().codes.get("13800000002"));
        type(forget, R.id.new_password, "newpass1");
        click(forget, R.id.btn_forget_password);
        await(forget::isFinishing);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());

        // Fresh login screens show the old password refused and the new one accepted.
        assertFalse(logIn(Robolectric.setupActivity(LoginActivity.class), "13800000002", "123456"));
        assertTrue(logIn(Robolectric.setupActivity(LoginActivity.class), "13800000002", "newpass1"));
    }

    @Test
    public void aFailedCodeRequestClosesTheProgressAndSaysSo() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForgetPasswordActivity.class)
                .putExtra("extra_telephone", "13800000002");
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, intent).setup().get();
        click(forget, R.id.btn_captcha);
        // the phone's account type is answered; the code request then finds the server down
        while (shadowOf(Looper.getMainLooper()).isIdle()) {
            Thread.sleep(5);
        }
        serverDown();
        // The newest dialog must be the progress dialog and no longer showing, which shows the
        // failure path dismissed it.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog
                && !ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The snackbar text begins with the 503 status of the stopped server.
        assertTrue(snackbar(forget).startsWith("503"));
    }
}
