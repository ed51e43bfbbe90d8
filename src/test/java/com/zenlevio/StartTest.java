/*
 * Checks the launch path. A new user goes from the welcome screen to the login form. The intro
 * shows once, and shows again when the stored marker names another version. A stored login skips
 * straight to main. Every test starts from TestSupport.setUp, and the later tests first click
 * enter once so that the intro counts as seen.
 */
package com.zenlevio;

import static com.zenlevio.testing.Steps.click;
import static com.zenlevio.testing.Steps.next;
import static com.zenlevio.testing.Steps.nextIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.zenlevio.common.App;
import com.zenlevio.common.R;
import com.zenlevio.common.ui.activity.LoginActivity;
import com.zenlevio.common.ui.activity.WelcomeActivity;
import com.zenlevio.testing.TestSupport;
import com.zenlevio.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.alexrs.prefs.lib.Prefs;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
    }

    @Test
    public void launcherLeadsANewUserThroughTheIntroToTheLoginForm() {
        // Confirms that Robolectric created the app's own Application class.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        click(welcome, R.id.btn_enter);

        LoginActivity login = next(welcome, LoginActivity.class);
        assertNotNull(login.findViewById(R.id.edit_login));
        assertNotNull(login.findViewById(R.id.edit_password));
        assertEquals("登录", login.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void introShowsOncePerVersion() {
        Robolectric.setupActivity(WelcomeActivity.class).findViewById(R.id.btn_enter).performClick();

        WelcomeActivity again = Robolectric.setupActivity(WelcomeActivity.class);
        // After one click the intro is marked as seen, so a second welcome screen has no enter
        // button and finishes itself.
        assertNull(again.findViewById(R.id.btn_enter));
        assertTrue(again.isFinishing());

        // Overwrites the seen marker with a value whose version part is 0, so the stored version
        // differs and the intro appears again.
        Prefs.with(RuntimeEnvironment.getApplication()).save("is_first_enter_app", "com.zenlevio.yimaipatientpatient:0");
        assertNotNull(Robolectric.setupActivity(WelcomeActivity.class).findViewById(R.id.btn_enter));
    }

    @Test
    public void aStoredUserGoesStraightToMain() {
        Robolectric.setupActivity(WelcomeActivity.class).findViewById(R.id.btn_enter).performClick();
        TestSupport.login("13800000001");

        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        nextIntent(welcome, MainActivity.class);
    }
}
