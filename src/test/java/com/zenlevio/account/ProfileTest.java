/*
 * Exercises the account tab and the profile screens of a patient and a doctor against the test
 * server. Each edit is checked first in the server's user row, then in the stored current user,
 * and finally by reopening the screen. A stopped server shows that failed saves put the old values
 * back. The helpers edit and checkBirthday share steps between the doctor profile and the
 * InputUserInfoActivity form.
 */
package com.zenlevio.account;

import static com.zenlevio.account.Screens.imageUri;
import static com.zenlevio.account.Screens.pick;
import static com.zenlevio.account.Screens.pickCity;
import static com.zenlevio.account.Screens.pickDate;
import static com.zenlevio.account.Screens.takePhoto;
import static com.zenlevio.testing.Steps.click;
import static com.zenlevio.testing.Steps.confirm;
import static com.zenlevio.testing.Steps.next;
import static com.zenlevio.testing.Steps.nextIntent;
import static com.zenlevio.testing.Steps.returnResult;
import static com.zenlevio.testing.Steps.snackbar;
import static com.zenlevio.testing.Steps.tab;
import static com.zenlevio.testing.Steps.text;
import static com.zenlevio.testing.Steps.type;
import static com.zenlevio.testing.TestSupport.await;
import static com.zenlevio.testing.TestSupport.login;
import static com.zenlevio.testing.TestSupport.serverDown;
import static com.zenlevio.testing.TestSupport.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.zenlevio.common.App;
import com.zenlevio.common.R;
import com.zenlevio.common.ui.activity.AccountDetailActivity;
import com.zenlevio.common.ui.activity.AccountDetailPatientActivity;
import com.zenlevio.common.ui.activity.ComLinkActivity;
import com.zenlevio.common.ui.activity.FollowingDoctorActivity;
import com.zenlevio.common.ui.activity.GiftsActivity;
import com.zenlevio.common.ui.activity.IDCardActivity;
import com.zenlevio.common.ui.activity.InputUserInfoActivity;
import com.zenlevio.common.ui.activity.MedicalLicensingActivity;
import com.zenlevio.common.ui.activity.MyOrderActivity;
import com.zenlevio.common.ui.activity.MyWalletActivity;
import com.zenlevio.common.ui.activity.RegionZActivity;
import com.zenlevio.common.ui.activity.SettingsActivity;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;

import replacementserver.Store.UserRow;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void setUp() throws Exception {
        Screens.setUp();
    }

    @Test
    public void theAccountTabShowsTheUsersCardAndOpensEachEntry() {
        login("13800000001");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        tab(main, "tab_account_identifier");
        // The follows count arrives from the server after the tab opens, so the test waits for it
        // before reading the other fields.
        await(() -> "2".equals(text(main, R.id.text_user_follows)));
        assertEquals("张三", text(main, R.id.text_user_no));
        assertEquals("2", text(main, R.id.text_user_follows_doc));
        // The count shown must equal the number of order rows in the store for patient 1001,
        // counted at test time rather than hard-coded.
        assertEquals("" + store().orders.stream().filter(o -> o.patientId == 1001).count(),
                text(main, R.id.text_user_con_number));

        // Each row pairs a clickable container with the activity its click must start, checked in
        // order from the same main screen.
        Object[][] entries = {{R.id.container_account_info, AccountDetailPatientActivity.class},
                {R.id.container_account_following_doctor, FollowingDoctorActivity.class},
                {R.id.container_account_following_disease, MyOrderActivity.class},
                {R.id.container_account_settings, SettingsActivity.class},
                {R.id.container_account_wallet, MyWalletActivity.class},
                {R.id.container_finance_gift, GiftsActivity.class}};
        for (Object[] entry : entries) {
            click(main, (Integer) entry[0]);
            nextIntent(main, (Class<?>) entry[1]);
        }
    }

    @Test
    public void eachPatientProfileFieldIsSavedAndKeptAfterReopening() throws Exception {
        login("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountDetailPatientActivity.class);
        // The controller is kept so the test can later pause, resume and destroy this same screen.
        ActivityController<AccountDetailPatientActivity> screen = Robolectric.buildActivity(AccountDetailPatientActivity.class, intent).setup();
        AccountDetailPatientActivity detail = screen.get();
        // The server's row for user 1001. Saves land asynchronously, so the awaits below poll its
        // fields.
        UserRow row = store().user(1001);

        click(detail, R.id.container_account_name);
        AlertDialog nameDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(nameDialog).getView()).setText("张小三");
        confirm();
        await(() -> "张小三".equals(row.userName));
        // the stored account keeps the fields the screen does not edit
        await(() -> "张小三".equals(AccountManager.getCurrentUser().userName));
        // The patient type survives the name change, so the answer did not replace the whole
        // account.
        assertEquals("1", AccountManager.getCurrentUser().userType);
        click(detail, R.id.container_account_sex);
        // pick(1) leads to sex 2 in the server row.
        pick(1);
        await(() -> row.sex == 2);
        click(detail, R.id.container_account_birthday);
        // pickDate takes a zero-based month, as Calendar does: 11 is December, hence the stored
        // 1991-12-31.
        pickDate(detail, 1991, 11, 31);
        await(() -> "1991-12-31".equals(row.birthday));
        click(detail, R.id.container_account_patient_city);
        next(detail, RegionZActivity.class);
        // The picked city is sent only once the detail screen resumes, which the pause and resume
        // simulate.
        pickCity(110108, "海淀区");
        screen.pause().resume();
        await(() -> "海淀区".equals(row.baseRegionName));
        await(() -> "海淀区".equals(AccountManager.getCurrentUser().baseRegionName));
        // sent once: a city changed since on another phone stays when the screen resumes again
        row.baseRegionName = "朝阳区";
        screen.pause().resume();
        click(detail, R.id.container_account_avatar);
        pick(1);
        takePhoto(detail);
        // the server stores the photo before the app's answer stores it in the current user
        await(() -> row.photoId != 1 && row.photoId.equals(AccountManager.getCurrentUser().photoId));
        // The avatar must be loaded from the picture address of the new photo id.
        assertTrue(imageUri(detail.findViewById(R.id.imageview_avatar)).endsWith("getById?id=" + row.photoId));
        // The row still holds the value set by hand, so the second resume did not send the picked
        // city again.
        assertEquals("朝阳区", row.baseRegionName);

        ((App) App.getInstance()).setCurrentRegionZ(null);
        // The old screen is fully destroyed before a new one is built from the same intent.
        screen.pause().stop().destroy();
        Activity again = Robolectric.buildActivity(AccountDetailPatientActivity.class, intent).setup().get();
        assertEquals("张小三", text(again, R.id.text_user_name));
        assertEquals("1001", text(again, R.id.text_user_no));
        assertEquals("女", text(again, R.id.text_user_sex));
        assertEquals("1991-12-31", text(again, R.id.text_birthday));
        assertEquals("海淀区", text(again, R.id.text_user_city));
    }

    @Test
    public void theDoctorProfileSavesEachFieldAndTheLicencePhoto() throws Exception {
        login("13900002001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountDetailActivity.class);
        ActivityController<AccountDetailActivity> screen = Robolectric.buildActivity(AccountDetailActivity.class, intent).setup();
        AccountDetailActivity detail = screen.get();
        UserRow row = store().user(2001);

        // The identity number and the unit phone are edited on their own screens, and edit returns
        // each one as an activity result.
        edit(detail, R.id.container_account_cartId, IDCardActivity.class, R.id.id_card_edit, "110101196803150012");
        await(() -> "110101196803150012".equals(row.idCard));
        edit(detail, R.id.container_account_nuit_phone, ComLinkActivity.class, R.id.com_link_edit, "010-66660000");
        await(() -> "010-66660000".equals(row.comLink));
        click(detail, R.id.container_account_occupation);
        // pick(2) picks the third option, which the server stores by its title name.
        pick(2);
        await(() -> "主治医生".equals(row.occupationName));
        String lastDayOfLastYear = checkBirthday(detail);
        await(() -> lastDayOfLastYear.equals(row.birthday));
        click(detail, R.id.container_account_patient_city);
        next(detail, RegionZActivity.class);
        pickCity(110108, "海淀区");
        screen.pause().resume();
        await(() -> "海淀区".equals(AccountManager.getCurrentUser().baseRegionName));
        // sent once: a city changed since on another phone stays when the screen resumes again
        row.baseRegionName = "东城区";
        screen.pause().resume();

        click(detail, R.id.container_account_license);
        MedicalLicensingActivity licensing = next(detail, MedicalLicensingActivity.class);
        click(licensing, R.id.btn_change_medical_licensing);
        pick(1);
        takePhoto(licensing);
        // Saving from the menu sends the photo, and the licensing screen finishes once the server
        // answers.
        shadowOf(licensing).clickMenuItem(R.id.action_save);
        await(licensing::isFinishing);
        // The licence picture is taken to be the last id the store handed out, which is nextId -
        // 1.
        assertEquals(store().nextId - 1, (int) row.qualification);

        Activity again = Robolectric.buildActivity(AccountDetailActivity.class, intent).setup().get();
        assertEquals("110101196803150012", text(again, R.id.text_user_cartId));
        assertEquals("010-66660000", text(again, R.id.text_unit_phone));
        assertEquals("主治医生", text(again, R.id.text_doctor_title));
        assertEquals(lastDayOfLastYear, text(again, R.id.text_birthday));
        // Built without extras, the licensing screen shows the current licence picture by its id.
        Activity licence = Robolectric.buildActivity(MedicalLicensingActivity.class).setup().get();
        assertTrue(imageUri(licence.findViewById(R.id.medical_licensing_image)).endsWith("getById?id=" + row.qualification));
        // saving again without a new photo keeps the licence, and the account keeps its type
        shadowOf(licence).clickMenuItem(R.id.action_save);
        await(licence::isFinishing);
        assertEquals(row.qualification, AccountManager.getCurrentUser().qualification);
        assertEquals("2", AccountManager.getCurrentUser().userType);
        // The row keeps the value set by hand, so the resume did not send the picked city again.
        assertEquals("东城区", row.baseRegionName);
    }

    @Test
    public void aFailedSaveShowsTheOldValueAndSaysSo() {
        login("13800000001");
        AccountDetailPatientActivity detail = Robolectric.setupActivity(AccountDetailPatientActivity.class);
        // With the server stopped every save fails, and the screen must fall back to what it
        // showed before.
        serverDown();
        click(detail, R.id.container_account_name);
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("张小三");
        confirm();
        await(() -> "张三".equals(text(detail, R.id.text_user_name)));
        click(detail, R.id.container_account_sex);
        pick(1);
        // The sex label returns to its earlier value after the failed save.
        await(() -> "男".equals(text(detail, R.id.text_user_sex)));
        click(detail, R.id.container_account_birthday);
        pickDate(detail, 1991, 11, 31);
        // The birthday shown reverts to the account's earlier value.
        await(() -> "1990-05-12".equals(text(detail, R.id.text_birthday)));
        // Only the latest snackbar is read; it carries the 503 status.
        assertTrue(snackbar(detail).startsWith("503"));
    }

    @Test
    public void theDoctorFormOfTheProfileFormTakesIdCardWorkPhoneAndLicence() throws Exception {
        login("13900002001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputUserInfoActivity.class)
                .putExtra("extra_telephone", "13900002001");
        InputUserInfoActivity form = Robolectric.buildActivity(InputUserInfoActivity.class, intent).setup().get();
        edit(form, R.id.container_id_card, IDCardActivity.class, R.id.id_card_edit, "110101196803150012");
        assertEquals("110101196803150012", text(form, R.id.edit_idcard));
        edit(form, R.id.container_com_link, ComLinkActivity.class, R.id.com_link_edit, "010-66660000");
        assertEquals("010-66660000", text(form, R.id.edit_unit_phone));
        click(form, R.id.container_medical_licensing);
        pick(1);
        takePhoto(form);
        // The form's birthday row has a different id from the profile's, and birthdayRow picks it.
        checkBirthday(form);
    }

    /** Opens the editor screen from the row, types the value, saves and hands the result back. */
    private static void edit(Activity caller, int row, Class<? extends Activity> editor, int field, String value) {
        // The click must start the editor screen, and returnResult passes the editor's saved
        // result back to caller.
        click(caller, row);
        Activity screen = next(caller, editor);
        type(screen, field, value);
        shadowOf(screen).clickMenuItem(R.id.action_save);
        returnResult(caller, screen);
    }

    /**
     * The last day of last year is a valid birthday (adding year, month and day refused it) and
     * tomorrow is not; answers the accepted date as the screen writes it.
     */
    private static String checkBirthday(Activity screen) {
        // Both dates are computed from today, so the check holds in any year: the last day of last
        // year is always past and tomorrow is always future.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        click(screen, birthdayRow(screen));
        pickDate(screen, year - 1, 11, 31);
        // December is month 11 for pickDate, yet the screen writes it as 12.
        String accepted = (year - 1) + "-12-31";
        assertEquals(accepted, text(screen, R.id.text_birthday));
        // Only on the profile screen does the date reach the stored user, so the wait applies
        // there alone.
        if (screen instanceof AccountDetailActivity) {
            await(() -> accepted.equals(AccountManager.getCurrentUser().birthday));
        }

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        click(screen, birthdayRow(screen));
        // Tomorrow's month comes straight from Calendar and is already zero-based, as pickDate
        // expects.
        pickDate(screen, tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DATE));
        assertEquals("生日设置不合理，请重新设置!", snackbar(screen));
        assertEquals(accepted, text(screen, R.id.text_birthday));
        return accepted;
    }

    private static int birthdayRow(Activity screen) {
        return screen instanceof AccountDetailActivity ? R.id.container_account_birthday : R.id.container_birthday;
    }
}
