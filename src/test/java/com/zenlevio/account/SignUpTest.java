/*
 * Checks sign-up against the test store under Robolectric. It covers the full path from the login
 * form through phone verification, password and profile form to the main screen, the refusals for
 * a registered phone and a wrong code, the code button's countdown running out while the screen is
 * stopped, and the agreement link. The verification code is read straight from store().codes,
 * which maps each phone to the code the server issued. The later checks read the same UserRow
 * fetched right after the password was set, so they rely on the store updating that row in place.
 */
package com.zenlevio.account;

import static com.zenlevio.account.Screens.pick;
import static com.zenlevio.account.Screens.pickCity;
import static com.zenlevio.account.Screens.pickDate;
import static com.zenlevio.account.Screens.pickPhoto;
import static com.zenlevio.testing.Steps.awaitStart;
import static com.zenlevio.testing.Steps.click;
import static com.zenlevio.testing.Steps.next;
import static com.zenlevio.testing.Steps.nextIntent;
import static com.zenlevio.testing.Steps.open;
import static com.zenlevio.testing.Steps.snackbar;
import static com.zenlevio.testing.Steps.text;
import static com.zenlevio.testing.Steps.type;
import static com.zenlevio.testing.TestSupport.await;
import static com.zenlevio.testing.TestSupport.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlevio.common.R;
import com.zenlevio.common.ui.activity.ForgetPasswordActivity;
import com.zenlevio.common.ui.activity.InputUserInfoActivity;
import com.zenlevio.common.ui.activity.LicensingAndServiceAgreementsActivty;
import com.zenlevio.common.ui.activity.LoginActivity;
import com.zenlevio.common.ui.activity.RegionZActivity;
import com.zenlevio.common.ui.activity.RegisterActivity;
import com.zenlevio.common.ui.activity.SetPasswordActivity;
import com.zenlevio.common.ui.activity.SettingsActivity;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.SignUtils;
import com.zenlevio.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import replacementserver.Store.UserRow;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    /**
     * A phone not yet registered, unlike the one used in the refusal test.
     */
    private static final String PHONE = "13800000009";

    @Before
    public void setUp() throws Exception {
        Screens.setUp();
    }

    @Test
    public void aNewUserSignsUpFromTheLoginFormToMain() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login, R.id.btn_register);
        RegisterActivity register = next(login, RegisterActivity.class);
        type(register, R.id.edit_register_phone, PHONE);
        click(register, R.id.btn_captcha);
        // The code request is answered asynchronously; waiting on the store's codes map makes sure
        // the code exists before it is typed.
        await(() -> store().codes.containsKey(PHONE));
        type(register, R.id.edit_register_captcha, store().codes.get(PHONE));
        click(register, R.id.btn_register);

        SetPasswordActivity setPassword = next(register, SetPasswordActivity.class);
        type(setPassword, R.id.edit_password, "abc123");
        click(setPassword, R.id.btn_save);
        awaitStart(setPassword);
        UserRow row = store().userByPhone(PHONE);
        // The store keeps the MD5 of the password, not the plain text.
        assertEquals(SignUtils.md5Encode("abc123"), row.password);
        assertEquals(row.userId, (int) AccountManager.getCurrentUser().userId);

        // open hands back the controller so the form can be paused and resumed after the city is
        // set.
        ActivityController<InputUserInfoActivity> form = open(setPassword, InputUserInfoActivity.class);
        InputUserInfoActivity info = form.get();
        type(info, R.id.edit_true_name, "赵六");
        click(info, R.id.container_sex);
        // Item 1 of the sex dialog ends up stored as sex 2, as checked below.
        pick(1);
        click(info, R.id.container_birthday);
        // The month is zero-based: 1990, 4, 7 is stored as "1990-5-7".
        pickDate(info, 1990, 4, 7);
        click(info, R.id.container_city);
        next(info, RegionZActivity.class);
        // The region picker itself is not driven; pickCity puts the region into App as that screen
        // would, and the pause and resume let the form take it up as on returning from the picker.
        pickCity(110108, "海淀区");
        form.pause().resume();
        click(info, R.id.container_photo);
        // Item 0 of the photo dialog must start the gallery, since pickPhoto asserts an
        // ACTION_PICK intent.
        pick(0);
        pickPhoto(info);
        click(info, R.id.btn_save);

        Intent main = nextIntent(info, MainActivity.class);
        // Masking keeps only the two task flags, so Main must start a new task that clears the
        // sign-up screens.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                main.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertEquals("赵六", row.userName);
        assertEquals(2, (int) row.sex);
        assertEquals("1990-5-7", row.birthday);
        assertEquals("海淀区", row.baseRegionName);
        assertTrue(store().images.containsKey(row.photoId));
        assertEquals("赵六", AccountManager.getCurrentUser().userName);
        // The current user's appId is the stored user id as a string, and a signed-up user has
        // type "1".
        assertEquals("" + row.userId, AccountManager.getCurrentUser().appId);
        assertEquals("1", AccountManager.getCurrentUser().userType);

        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        click(settings, R.id.btn_logout);
        // After logout the login form is prefilled with the newly registered phone.
        assertEquals(PHONE, text(next(settings, LoginActivity.class), R.id.edit_login));
    }

    @Test
    public void aRegisteredPhoneAndAWrongCodeAreRefused() {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        type(register, R.id.edit_register_phone, "13800000001");
        click(register, R.id.btn_captcha);
        // A registered phone is refused before any code is issued, so none is stored for it.
        assertEquals("该手机号已经被注册，请更换", snackbar(register));
        assertFalse(store().codes.containsKey("13800000001"));

        type(register, R.id.edit_register_phone, PHONE);
        click(register, R.id.btn_captcha);
        await(() -> store().codes.containsKey(PHONE));
        // Types a code certain to differ from the stored one: "000001" if the stored code is
        // "000000", else "000000".
        type(register, R.id.edit_register_captcha, store().codes.get(PHONE).equals("000000") ? "000001" : "000000");
        click(register, R.id.btn_register);
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A wrong code leaves the register screen where it is, with nothing started.
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void theCodeButtonComesBackWhenTheCountdownEndsWhileTheScreenIsStopped() {
        ActivityController<RegisterActivity> register = Robolectric.buildActivity(RegisterActivity.class).setup();
        type(register.get(), R.id.edit_register_phone, PHONE);
        checkCountdown(register, PHONE);

        // The forgot-password screen takes its phone from this extra, so no typing is needed
        // there.
        Intent forget = new Intent(register.get(), ForgetPasswordActivity.class).putExtra("extra_telephone", "13800000002");
        checkCountdown(Robolectric.buildActivity(ForgetPasswordActivity.class, forget).setup(), "13800000002");
    }

    /**
     * The button is disabled while counting down; the main looper is advanced 61 seconds while the
     * screen is stopped, and after restarting the button must be enabled again and read "重新获取".
     */
    private static void checkCountdown(ActivityController<? extends android.app.Activity> screen, String phone) {
        TextView button = screen.get().findViewById(R.id.btn_captcha);
        click(screen.get(), R.id.btn_captcha);
        await(() -> store().codes.containsKey(phone) && !button.isEnabled());
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        screen.restart().start().resume();
        assertTrue(button.isEnabled());
        assertEquals("重新获取", button.getText().toString());
    }

    @Test
    public void theAgreementLinkShowsTheAgreement() {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        TextView link = (TextView) register.findViewById(R.id.text_order_confirm_protocol_1);
        ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
        LicensingAndServiceAgreementsActivty agreement = next(register, LicensingAndServiceAgreementsActivty.class);
        // The agreement's text is the first child of the first view in the content area.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) agreement.findViewById(android.R.id.content)).getChildAt(0);
        String shown = ((TextView) scroll.getChildAt(0)).getText().toString();
        assertTrue(shown.startsWith("《示例软件许可及服务协议》"));
    }
}
