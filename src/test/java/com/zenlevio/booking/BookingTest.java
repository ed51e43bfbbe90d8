/*
 * Checks booking a doctor from the patient's side against the test store. The steps are opening
 * the doctor's page, moving to next month's clinic days, choosing a morning or afternoon slot, and
 * then either the direct booking a friend gets or the payment a non-friend goes through.
 * doctorPage, nextMonth and book chain into each other, so each test is a few calls followed by
 * checks on the store's orders and users. Bookings are found with lastOrder, and the checks on a
 * day row read the remaining morning and afternoon places at its end.
 */
package com.zenlevio.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.ui.activity.CompletionPaymentActivity;
import com.zenlevio.common.ui.activity.DoctorActivity;
import com.zenlevio.common.ui.activity.DoctorNoActivity;
import com.zenlevio.common.ui.activity.FailurePaymentActivity;
import com.zenlevio.common.ui.activity.OrderDoctorActivity;
import com.zenlevio.common.ui.activity.OrderDoctorSetTimeActivity;
import com.zenlevio.common.ui.activity.RechargeActivity;
import com.zenlevio.common.ui.activity.SetOutpatientShowActivity;
import com.zenlevio.testing.Steps;
import com.zenlevio.testing.TestSupport;
import com.zenlevio.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import replacementserver.Store;

@RunWith(RobolectricTestRunner.class)
public class BookingTest {

    @Before
    public void setUp() throws Exception {
        // Only TestSupport.setUp is needed, as no test here takes photos.
        TestSupport.setUp();
    }

    /** The doctor's page as the patient opens it, once loaded. */
    private static Activity doctorPage(Class<? extends Activity> page, String doctorId) {
        // The doctor's id is passed as a string extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page).putExtra(Navigator.EXTRA_TARGETID, doctorId);
        Activity doctor = Robolectric.buildActivity(page, intent).setup().get();
        // The doctor's name is filled in only once the page's data has arrived, so an empty name
        // means it is still loading.
        TestSupport.await(() -> !Steps.text(doctor, R.id.text_doctor_name).isEmpty());
        return doctor;
    }

    /** 预约 on the doctor's page, then the next month: its clinic days once shown. */
    private static OrderDoctorActivity nextMonth(Activity doctor) {
        Steps.click(doctor, R.id.container_busniess);
        // Booking always goes through the next month, so the days shown lie ahead of the device's
        // current month.
        return nextMonth(Steps.next(doctor, OrderDoctorActivity.class));
    }

    /**
     * Generic so the schedule page, a subclass, comes back with its own type. The month label
     * follows the device clock: in January it is "02月", and in December Calendar.add rolls over
     * the year to give "01月".
     */
    private static <T extends OrderDoctorActivity> T nextMonth(T days) {
        Steps.click(days, R.id.btn_next_month);
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        String month = new SimpleDateFormat("MM月", Locale.CHINA).format(next.getTime());
        ListView list = (ListView) days.findViewById(android.R.id.list);
        // Waiting for the first row to start with the new month ensures the list shows the
        // reloaded days, not the current month's.
        TestSupport.await(() -> Steps.listRows(list).get(0).startsWith(month));
        return days;
    }

    /** Books the first day shown in the morning or afternoon, confirming the dialog. */
    private static OrderDoctorSetTimeActivity book(OrderDoctorActivity days, boolean afternoon) {
        // Always books the first day shown.
        Steps.tapListRow((ListView) days.findViewById(android.R.id.list), 0);
        OrderDoctorSetTimeActivity setTime = Steps.next(days, OrderDoctorSetTimeActivity.class);
        // An afternoon slot is stored with the time 15:00:00, as the first test checks.
        Steps.click(setTime, afternoon ? R.id.checkbox_outpatient_pm : R.id.checkbox_outpatient_am);
        Steps.click(setTime, R.id.btn_submit);
        Steps.confirm();
        return setTime;
    }

    private static Store.OrderRow lastOrder() {
        List<Store.OrderRow> orders = TestSupport.store().orders;
        // Assumes at least one order: on an empty list the index -1 throws.
        return orders.get(orders.size() - 1);
    }

    @Test
    public void aFriendBooksAnAfternoonAndTheDaysShowTheSlotTaken() {
        TestSupport.login("13800000001");
        OrderDoctorActivity days = nextMonth(doctorPage(DoctorActivity.class, "2001"));
        ListView list = (ListView) days.findViewById(android.R.id.list);
        String row = Steps.listRows(list).get(0);
        // A friend doctor starts with 10 free places in each half of the day.
        assertTrue(row, row.endsWith("上午余10  下午余10"));

        OrderDoctorSetTimeActivity setTime = book(days, true);
        TestSupport.await(setTime::isFinishing);
        assertEquals("预约成功！", ShadowToast.getTextOfLatestToast());
        Store.OrderRow order = lastOrder();
        assertEquals(1001, order.patientId);
        assertEquals(2001, order.docId);
        assertTrue(order.outTime, order.outTime.endsWith(" 15:00:00"));
        // A friend's booking is stored with outResult 2 and relation 1 straight away; a
        // non-friend's waits at outResult 1 with relation 2 until paid, as the next test shows.
        assertEquals(2, order.outResult);
        assertEquals(1, order.relation);
        // the broadcast reloads the days
        TestSupport.await(() -> Steps.listRows(list).get(0).endsWith("上午余10  下午余9"));
    }

    @Test
    public void aNonFriendBooksAndPaysFromTheWallet() {
        TestSupport.login("13800000001");
        OrderDoctorSetTimeActivity setTime = book(nextMonth(doctorPage(DoctorNoActivity.class, "2004")), false);
        // A non-friend booking starts the payment screen instead of finishing.
        Steps.awaitStart(setTime);
        Store.OrderRow order = lastOrder();
        assertEquals(1, order.outResult);
        assertEquals(2, order.relation);

        RechargeActivity pay = Steps.next(setTime, RechargeActivity.class);
        assertEquals("支付金额：120元", Steps.text(pay, R.id.text_pay_money));
        // The balance arrives asynchronously, after the amount is already shown.
        TestSupport.await(() -> Steps.text(pay, R.id.text_balance).equals("账户余额：1000元"));
        Steps.click(pay, R.id.btn_pay);
        TestSupport.await(pay::isFinishing);

        CompletionPaymentActivity done = Steps.next(pay, CompletionPaymentActivity.class);
        assertEquals("支付金额：120元", Steps.text(done, R.id.payment_money));
        assertEquals("订单编号：" + order.outOrderId, Steps.text(done, R.id.payment_number));
        assertEquals(2, order.outResult);
        // The fee moves from the patient to the doctor: 1000 − 120 = 880 left, and the doctor
        // holds 120.
        assertEquals(880, TestSupport.store().user(1001).balance, 0);
        assertEquals(120, TestSupport.store().user(2004).balance, 0);
        Steps.click(done, R.id.return_main);
        Steps.nextIntent(done, MainActivity.class);
    }

    @Test
    public void tooLittleMoneyIsRefusedAndCanBePaidAgain() {
        // This user has no money, so the payment of 100 must fail.
        TestSupport.login("13800000003");
        OrderDoctorSetTimeActivity setTime = book(nextMonth(doctorPage(DoctorNoActivity.class, "2001")), false);
        RechargeActivity pay = Steps.next(setTime, RechargeActivity.class);
        Steps.click(pay, R.id.btn_pay);
        TestSupport.await(pay::isFinishing);

        Store.OrderRow order = lastOrder();
        FailurePaymentActivity failed = Steps.next(pay, FailurePaymentActivity.class);
        assertEquals("支付金额：100元", Steps.text(failed, R.id.payment_money));
        assertEquals("订单编号：" + order.outOrderId, Steps.text(failed, R.id.payment_number));
        // A failed payment leaves the order unpaid and moves no money.
        assertEquals(1, order.outResult);
        assertEquals(0, TestSupport.store().user(1003).balance, 0);
        assertEquals(0, TestSupport.store().user(2001).balance, 0);

        Steps.click(failed, R.id.return_pay_again);
        // Paying again reopens payment with the same amount and order, and type 2.
        Intent again = shadowOf(failed).getNextStartedActivity();
        assertEquals(100, Navigator.getExtraPayMoney(again));
        assertEquals("" + order.outOrderId, Navigator.getExtraOrderId(again));
        assertEquals(2, Navigator.getExtraType(again));
    }

    @Test
    public void aDoctorWithoutAFeeStillLeadsToPayment() {
        // A doctor with no fee set still leads to payment, with an amount of 5.
        TestSupport.store().user(2004).noFriendOutMoney = null;
        TestSupport.login("13800000001");
        OrderDoctorSetTimeActivity setTime = book(nextMonth(doctorPage(DoctorNoActivity.class, "2004")), false);
        Intent pay = Steps.nextIntent(setTime, RechargeActivity.class);
        assertEquals(5, Navigator.getExtraPayMoney(pay));
    }

    @Test
    public void aFriendCheckThatFailsAfterTheBookingIsTold() {
        TestSupport.login("13800000001");
        OrderDoctorActivity days = nextMonth(doctorPage(DoctorNoActivity.class, "2004"));
        // the booking is stored, then the server fails on friendships
        TestSupport.store().orders = new ArrayList<Store.OrderRow>(TestSupport.store().orders) {
            @Override
            public boolean add(Store.OrderRow order) {
                TestSupport.store().friends = null;
                return super.add(order);
            }
        };
        book(days, false);
        TestSupport.await(() -> "网络错误，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aSlotTakesNoMoreThanTheDoctorsQuota() {
        // With a quota of 1 per half day, one afternoon booking leaves the first day showing 1
        // morning and 0 afternoon places.
        TestSupport.store().user(2001).friendsOutNumber = 1;
        TestSupport.login("13800000001");
        OrderDoctorActivity days = nextMonth(doctorPage(DoctorActivity.class, "2001"));
        TestSupport.await(book(days, true)::isFinishing);
        TestSupport.await(() -> Steps.listRows((ListView) days.findViewById(android.R.id.list)).get(0).endsWith("上午余1  下午余0"));

        // Another afternoon booking on the same day is refused as already applied for.
        book(days, true);
        TestSupport.await(() -> "咨询已申请".equals(ShadowToast.getTextOfLatestToast()));
        // With the quota at 0, the morning is refused for lack of places.
        TestSupport.store().user(2001).friendsOutNumber = 0;
        book(days, false);
        TestSupport.await(() -> "该时段无可约咨询或可约咨询数量不足".equals(ShadowToast.getTextOfLatestToast()));
        // The refused attempts must leave the order count at this value.
        assertEquals(6, TestSupport.store().orders.size());
    }

    @Test
    public void theSchedulePageShowsTheClinicDaysReadOnly() {
        TestSupport.login("13800000001");
        Activity doctor = doctorPage(DoctorActivity.class, "2001");
        Steps.click(doctor, R.id.container_outpatient_schedule);
        SetOutpatientShowActivity schedule = nextMonth(Steps.next(doctor, SetOutpatientShowActivity.class));
        ListView list = (ListView) schedule.findViewById(android.R.id.list);
        for (String row : Steps.listRows(list)) {
            // Clinic days fall on Monday, Wednesday and Friday only, each with all 10 places free.
            assertTrue(row, row.matches("\\d\\d月\\d\\d日 星期[一三五]  上午余10  下午余10"));
        }
        Steps.tapListRow(list, 0);
        // The schedule page is read-only: tapping a day starts nothing.
        assertNull(shadowOf(schedule).getNextStartedActivity());
    }
}
