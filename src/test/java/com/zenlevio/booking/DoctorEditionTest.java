/*
 * Checks the doctor edition's screens against the test store with a stored doctor logged in. It
 * covers handling the clinic's booked patients, the schedule hub with its weekly clinic days and
 * single-day openings and closings, the weekly-days screen on a short display, and the service
 * settings. Screens are started through Navigator from mFrom and taken up with Steps.next, or
 * built from the started intent when the test must drive two screens at once. Results between
 * screens are handed back by hand with receiveResult, and outcomes are read from the store's
 * orders, users and outDays.
 */
package com.zenlevio.booking;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.ui.activity.OrderClinicActivity;
import com.zenlevio.common.ui.activity.ServiceSettingActivity;
import com.zenlevio.common.ui.activity.SetOutPatientFirstActivity;
import com.zenlevio.common.ui.activity.SetOutpatientActivity;
import com.zenlevio.common.ui.activity.SetOutpatientTimeActivity;
import com.zenlevio.testing.Steps;
import com.zenlevio.testing.TestSupport;
import com.zenlevio.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import replacementserver.Store;

/** The doctor edition's screens, started by their Navigator methods with a stored doctor (王建国, 2001). */
@RunWith(RobolectricTestRunner.class)
public class DoctorEditionTest {

    /**
     * A plain activity used only as the caller of Navigator methods, so the started intent can be
     * read from it.
     */
    private Activity mFrom;

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
        TestSupport.login("13900002001");
        mFrom = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Appends a booking for the logged-in doctor (2001) with fixed times; payId is the order id as
     * a string.
     */
    private static void addOrder(int patient, int outResult, int relation, String payMoney) {
        Store.OrderRow o = new Store.OrderRow();
        o.outOrderId = TestSupport.store().nextId();
        o.docId = 2001;
        o.patientId = patient;
        o.applyTime = "2025-06-05 10:00:00";
        o.outTime = "2025-06-20 15:00:00";
        o.outResult = outResult;
        o.relation = relation;
        o.payMoney = payMoney;
        o.payId = "" + o.outOrderId;
        TestSupport.store().orders.add(o);
    }

    /** Taps the row of the patient, then a button of the booking's dialog. */
    private static void act(OrderClinicActivity clinic, int rows, String patient, int button) {
        // Clears the last dialog so the wait below sees only the dialog opened by this tap.
        ShadowAlertDialog.reset();
        Steps.rows(clinic.getWindow().getDecorView(), rows);
        Steps.tapRow(clinic, patient);
        TestSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog is titled with the patient's name and its message includes the booking time.
        assertEquals(patient, shadowOf(dialog).getTitle());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("预约时间：2025-"));
        dialog.getButton(button).performClick();
    }

    @Test
    public void theClinicOrdersAreFinishedMarkedAbsentOrCancelledWithTheFeePaidBack() {
        // These two take indexes 5 and 6, behind the store's existing orders; the doctor holds 100
        // that can be paid back.
        addOrder(1002, 2, 2, "100");
        addOrder(1003, 1, 2, "100");
        TestSupport.store().user(2001).balance = 100;
        Navigator.startOrderClinicActivity(mFrom);
        OrderClinicActivity clinic = Steps.next(mFrom, OrderClinicActivity.class);

        // Each handled booking leaves the list, so the row counts run 3, 2, 1 and finally 0.
        act(clinic, 3, "张三", AlertDialog.BUTTON_POSITIVE);
        act(clinic, 2, "王五", AlertDialog.BUTTON_NEUTRAL);
        act(clinic, 1, "李四", AlertDialog.BUTTON_NEGATIVE);
        Steps.rows(clinic.getWindow().getDecorView(), 0);
        List<Store.OrderRow> orders = TestSupport.store().orders;
        assertEquals(3, orders.get(0).outResult);
        assertEquals(4, orders.get(5).outResult);
        assertEquals(5, orders.get(6).outResult);
        // The 100 fee goes back from the doctor to patient 1002, leaving the doctor at 0.
        assertEquals(300, TestSupport.store().user(1002).balance, 0);
        assertEquals(0, TestSupport.store().user(2001).balance, 0);
    }

    @Test
    public void theScheduleHubSetsTheWeeklyDaysAndOpensOrClosesSingleDays() {
        Navigator.startSetOutpatient(mFrom, 1);
        ActivityController<SetOutpatientActivity> controller = Steps.open(mFrom, SetOutpatientActivity.class);
        SetOutpatientActivity hub = controller.get();
        ListView days = (ListView) hub.findViewById(android.R.id.list);
        // Monday, Wednesday and Friday are the doctor's stored weekly days.
        TestSupport.await(() -> Steps.text(hub, R.id.text_out_days).equals("每周出诊： 星期一 星期三 星期五"));
        Steps.click(hub, R.id.btn_next_month);
        // A first row starting with the shown month label means next month's days have loaded.
        TestSupport.await(() -> Steps.listRows(days).get(0).startsWith(Steps.text(hub, R.id.text_month)));
        List<String> rows = Steps.listRows(days);
        int first = 0;
        // Finds the first clinic day; if no row ends with "出诊" the index runs past the list and
        // throws.
        while (!rows.get(first).endsWith("出诊")) {
            first++;
        }
        final int open = first;
        // The row's first 10 characters are the date, in the form kept in outDays.
        String day = rows.get(open).substring(0, 10);

        // the first clinic day is closed, the day after it (a Tuesday, Thursday or Saturday) opened
        Steps.tapListRow(days, open);
        SetOutpatientTimeActivity close = Steps.next(hub, SetOutpatientTimeActivity.class);
        Steps.click(close, R.id.btn_out_cancel);
        TestSupport.await(close::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Steps.tapListRow(days, open + 1);
        SetOutpatientTimeActivity add = Steps.next(hub, SetOutpatientTimeActivity.class);
        Steps.click(add, R.id.btn_out_add);
        TestSupport.await(add::isFinishing);
        // Closing stores the day with flag "0" for the doctor, and opening the following day
        // stores flag "1".
        assertArrayEquals(new String[]{"2001", day, "0"}, TestSupport.store().outDays.get(0));
        assertEquals("1", TestSupport.store().outDays.get(1)[2]);
        // Pausing and resuming makes the hub reload, after which the two days must show swapped
        // states.
        controller.pause().resume();
        TestSupport.await(() -> !Steps.listRows(days).get(open).endsWith("出诊") && Steps.listRows(days).get(open + 1).endsWith("出诊"));

        RecyclerView list = weeklyDays(hub);
        for (int i = 0; i < 5; i++) {
            // Rows run Monday to Friday, so the ticks at 0, 2 and 4 are the stored Monday,
            // Wednesday and Friday.
            assertEquals(i % 2 == 0, ((CheckBox) list.getChildAt(i).findViewById(android.R.id.checkbox)).isChecked());
        }
        // Row 1 is Tuesday; its number is appended after the stored ones, giving "1,3,5,2".
        list.getChildAt(1).performClick();
        submitWeeklyDays(hub, list);
        assertEquals("1,3,5,2", TestSupport.store().user(2001).outWeekdays);
        assertEquals("每周出诊： 星期一 星期三 星期五 星期二", Steps.text(hub, R.id.text_out_days));

        // every day unticked: none shown
        RecyclerView none = weeklyDays(hub);
        for (int i = 0; i < 5; i++) {
            // Rows 0, 1, 2 and 4 are ticked now and row 3, Thursday, is already clear, so these
            // taps clear every day.
            if (i != 3) {
                none.getChildAt(i).performClick();
            }
        }
        submitWeeklyDays(hub, none);
        // With no day ticked the stored list is empty and the hub shows the label alone.
        assertEquals("", TestSupport.store().user(2001).outWeekdays);
        assertEquals("每周出诊：", Steps.text(hub, R.id.text_out_days));
    }

    /** The hub's weekly-days screen, opened with its rows. */
    private static RecyclerView weeklyDays(SetOutpatientActivity hub) {
        Steps.click(hub, R.id.btn_set_out_first);
        Intent weekly = Steps.nextIntent(hub, SetOutPatientFirstActivity.class);
        // Built from the hub's intent rather than taken with next, so both screens stay live and
        // the result can be handed back to the hub.
        SetOutPatientFirstActivity weeklyDays = Robolectric.buildActivity(SetOutPatientFirstActivity.class, weekly).setup().get();
        RecyclerView list = (RecyclerView) weeklyDays.findViewById(R.id.recyclerView);
        // Waits until at least the five weekday rows exist.
        TestSupport.await(() -> list.getChildCount() >= 5);
        return list;
    }

    /** Taps the weekly-days screen's submit button and hands its result back to the hub. */
    private static void submitWeeklyDays(SetOutpatientActivity hub, RecyclerView list) {
        Activity weeklyDays = (Activity) list.getContext();
        // The submit button sits in the row at position 7, after the day rows; scrolling there
        // makes its holder exist.
        list.scrollToPosition(7);
        TestSupport.await(() -> list.findViewHolderForAdapterPosition(7) != null);
        list.findViewHolderForAdapterPosition(7).itemView.findViewById(android.R.id.button1).performClick();
        assertEquals("提交成功", Steps.snackbar(weeklyDays));
        // The weekly screen's result is delivered to the hub by hand, with the intent that started
        // it and the result intent it set.
        shadowOf(hub).receiveResult(weeklyDays.getIntent(), Activity.RESULT_OK, shadowOf(weeklyDays).getResultIntent());
    }

    @Test
    @Config(qualifiers = "w470dp-h200dp")
    public void theWeeklyDaysKeepTheirTicksWhenScrolledOnASmallScreen() {
        // Starts with Monday and Wednesday ticked.
        Navigator.startSetOutpatientFirst(mFrom, new ArrayList<>(Arrays.asList("1", "3")));
        SetOutPatientFirstActivity weeklyDays = Steps.next(mFrom, SetOutPatientFirstActivity.class);
        RecyclerView list = (RecyclerView) weeklyDays.findViewById(R.id.recyclerView);
        TestSupport.await(() -> list.getChildCount() > 0);
        // rows scrolled out at the top come back further down, showing other days
        for (int i = 0; i < 7; i++) {
            // Each step scrolls by the height of the current top row, seven times in all, bringing
            // the submit row into reach.
            list.scrollBy(0, list.getChildAt(0).getHeight());
        }
        list.findViewHolderForAdapterPosition(7).itemView.findViewById(android.R.id.button1).performClick();
        assertEquals("提交成功", Steps.snackbar(weeklyDays));
        // The ticks survive the reuse of row views: "1,3" is stored unchanged.
        assertEquals("1,3", TestSupport.store().user(2001).outWeekdays);
    }

    @Test
    public void theServiceSettingsAreSavedAndAfterRegistrationLeadToMain() {
        // true marks the after-registration path, which ends at Main.
        Navigator.startServiceSetting(mFrom, true);
        ServiceSettingActivity settings = Steps.next(mFrom, ServiceSettingActivity.class);
        // The first field showing its stored value signals that the settings have loaded.
        TestSupport.await(() -> Steps.text(settings, R.id.edit_nofriends_out_money).equals("100"));
        assertEquals("10", Steps.text(settings, R.id.edit_friends_out_number));
        assertEquals("5", Steps.text(settings, R.id.edit_nofriends_out_num));
        assertEquals("50", Steps.text(settings, R.id.edit_consultation_min));
        assertEquals("200", Steps.text(settings, R.id.edit_consultation_max));
        Steps.type(settings, R.id.edit_nofriends_out_money, "150");
        Steps.type(settings, R.id.edit_friends_out_number, "8");
        Steps.click(settings, R.id.btn_save);
        TestSupport.await(settings::isFinishing);
        Steps.nextIntent(settings, MainActivity.class);
        assertEquals(150, (int) TestSupport.store().user(2001).noFriendOutMoney);
        assertEquals(8, TestSupport.store().user(2001).friendsOutNumber);

        // Opened without the flag, saving stays on the screen and reports success with a snackbar.
        Navigator.startServiceSetting(mFrom);
        ServiceSettingActivity again = Steps.next(mFrom, ServiceSettingActivity.class);
        TestSupport.await(() -> Steps.text(again, R.id.edit_nofriends_out_money).equals("150"));
        Steps.click(again, R.id.btn_save);
        assertEquals("提交成功", Steps.snackbar(again));
    }
}
