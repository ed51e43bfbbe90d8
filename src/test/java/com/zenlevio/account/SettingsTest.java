/*
 * Checks the account settings screens of a logged-in user under Robolectric. It covers each menu
 * entry opening its screen, the help form refusing empty feedback and sharing typed text, the
 * notification and privacy screens opening the system's app details page, logout returning to a
 * prefilled login form, and a password change taking effect at the next login. Each test builds
 * its screen with Robolectric.setupActivity, taps views through the Steps helpers and follows the
 * screen each tap starts with Steps.next.
 */
package com.zenlevio.account;

import static com.zenlevio.account.LoginTest.logIn;
import static com.zenlevio.testing.Steps.click;
import static com.zenlevio.testing.Steps.next;
import static com.zenlevio.testing.Steps.snackbar;
import static com.zenlevio.testing.Steps.text;
import static com.zenlevio.testing.Steps.type;
import static com.zenlevio.testing.TestSupport.await;
import static com.zenlevio.testing.TestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.zenlevio.common.R;
import com.zenlevio.common.ui.activity.HelpFeedbackActivity;
import com.zenlevio.common.ui.activity.LicensingAndServiceAgreementsActivty;
import com.zenlevio.common.ui.activity.LoginActivity;
import com.zenlevio.common.ui.activity.SettingNotifyActivity;
import com.zenlevio.common.ui.activity.SettingPrivacyActivity;
import com.zenlevio.common.ui.activity.SettingsActivity;
import com.zenlevio.common.ui.activity.UpdatePasswordActivity;
import com.zenlevio.common.utilities.AccountManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() throws Exception {
        // Screens.setUp calls TestSupport.setUp itself, so the login has to come after it.
        Screens.setUp();
        login("13800000001");
    }

    @Test
    public void theSettingsMenuOpensEachSettingsScreen() {
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        // The settings screen stays the caller for every menu tap, so each tap is followed by its
        // own next call before the following tap.
        click(settings, R.id.container_update_password);
        next(settings, UpdatePasswordActivity.class);
        click(settings, R.id.container_help_feedback);
        HelpFeedbackActivity help = next(settings, HelpFeedbackActivity.class);
        // Sending with the feedback field still empty is refused with a snackbar and starts
        // nothing.
        click(help, R.id.btn_send);
        assertEquals("请输入反馈内容", snackbar(help));
        type(help, R.id.edit_feedback, "预约页面很好用");
        click(help, R.id.btn_send);
        // The chooser wraps the share intent under EXTRA_INTENT, so the typed feedback is read
        // from that inner intent's EXTRA_TEXT.
        Intent chooser = shadowOf(help).getNextStartedActivity();
        assertEquals("预约页面很好用", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        click(settings, R.id.container_setting_notify);
        assertOpensSystemSettings(next(settings, SettingNotifyActivity.class));
        click(settings, R.id.container_setting_privacy);
        SettingPrivacyActivity privacy = next(settings, SettingPrivacyActivity.class);
        assertOpensSystemSettings(privacy);
        click(privacy, R.id.container_agreement);
        next(privacy, LicensingAndServiceAgreementsActivty.class);
    }

    /**
     * Shared by the notification and privacy screens: the button must start the app details page,
     * whose data is "package:" followed by the app's own package name.
     */
    private static void assertOpensSystemSettings(Activity screen) {
        click(screen, R.id.btn_system_settings);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        assertEquals("package:" + screen.getPackageName(), next.getDataString());
    }

    @Test
    public void logoutReturnsToTheLoginFormWithThePhone() {
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        click(settings, R.id.btn_logout);
        assertFalse(AccountManager.isLoggedIn());
        // Peeking leaves the intent queued, so next(...) below can still take it as the login
        // screen.
        Intent next = shadowOf(settings).peekNextStartedActivity();
        // Masking keeps only the two task flags, so other flags on the intent do not fail the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                next.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertEquals("13800000001", text(next(settings, LoginActivity.class), R.id.edit_login));
    }

    @Test
    public void aChangedPasswordLogsIn() {
        UpdatePasswordActivity update = Robolectric.setupActivity(UpdatePasswordActivity.class);
        type(update, R.id.edit_old_password, "654321");
        type(update, R.id.edit_new_password, "abc12345");
        click(update, R.id.btn_save);
        // A wrong old password is refused with a snackbar; the new password typed before stays in
        // its field for the second try.
        assertEquals("原密码错误", snackbar(update));

        type(update, R.id.edit_old_password, "123456");
        click(update, R.id.btn_save);
        // The save is answered asynchronously, so the test waits for the screen to finish before
        // reading the toast.
        await(update::isFinishing);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        // logIn returns whether the login succeeded: the old password now fails and the new one
        // works.
        assertFalse(logIn(Robolectric.setupActivity(LoginActivity.class), "13800000001", "123456"));
        assertTrue(logIn(Robolectric.setupActivity(LoginActivity.class), "13800000001", "abc12345"));
    }
}
