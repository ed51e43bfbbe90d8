/*
 * Robolectric tests for the money around a booking. They cover paying an unpaid booking, paying a
 * doctor a free amount, cancelling with a refund, and how load failures are shown. Balances and
 * order states are read and written directly on the replacementserver Store through
 * TestSupport.store(), so each step can be checked against what the server now holds. open is
 * package-visible and is also used by OrdersTest. It starts the booking page the way the app does
 * and returns it only after the order id has loaded.
 */
package com.zenlevio.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.ui.activity.CompletionPaymentActivity;
import com.zenlevio.common.ui.activity.MyOutpatientActivity;
import com.zenlevio.common.ui.activity.RechargeActivity;
import com.zenlevio.common.ui.activity.RechargeRandomActivity;
import com.zenlevio.testing.Steps;
import com.zenlevio.testing.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import replacementserver.Store;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
    }

    /** The booking's page, once loaded. */
    static MyOutpatientActivity open(String orderId) {
        // A bare activity serves as the launcher, so the intent Navigator builds can be taken from
        // its shadow and turned into the real page by Steps.next.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.startMyOutpatientActivity(from, orderId);
        MyOutpatientActivity booking = Steps.next(from, MyOutpatientActivity.class);
        // The order id text is empty until the booking's request returns, so matching it marks the
        // end of loading.
        TestSupport.await(() -> Steps.text(booking, R.id.text_order_id).equals(orderId));
        return booking;
    }

    /**
     * Types an amount, taps pay and waits for the pay screen to finish, then returns the
     * completion screen it started. The payer's balance has to cover the amount, or no completion
     * screen follows (see the "余额不足" case).
     */
    private static CompletionPaymentActivity pay(RechargeRandomActivity pay, String money) {
        Steps.type(pay, R.id.edit_money, money);
        Steps.click(pay, R.id.btn_pay);
        TestSupport.await(pay::isFinishing);
        return Steps.next(pay, CompletionPaymentActivity.class);
    }

    @Test
    public void anUnpaidBookingIsPaidAndTheDoctorPaidAtWill() {
        TestSupport.login("13800000001");
        MyOutpatientActivity booking = open("30002");
        assertEquals("待付费", Steps.text(booking, R.id.text_doctor_relationship));
        assertEquals("立即支付", Steps.text(booking, R.id.text_button));

        Steps.click(booking, R.id.text_button);
        RechargeActivity recharge = Steps.next(booking, RechargeActivity.class);
        // The booking's fee is 120, and that is the amount the plain recharge screen charges.
        assertEquals("支付金额：120元", Steps.text(recharge, R.id.text_pay_money));
        Steps.click(recharge, R.id.btn_pay);
        TestSupport.await(recharge::isFinishing);
        assertEquals("订单编号：30002", Steps.text(Steps.next(recharge, CompletionPaymentActivity.class), R.id.payment_number));
        // Paying moves the stored booking to outResult 2. The patient's balance afterwards is 880,
        // that is, 120 less than before.
        assertEquals(2, order(30002).outResult);
        assertEquals(880, TestSupport.store().user(1001).balance, 0);

        Steps.click(booking, R.id.container_order_pay);
        CompletionPaymentActivity done = pay(Steps.next(booking, RechargeRandomActivity.class), "30");
        assertEquals("支付金额：30元", Steps.text(done, R.id.payment_money));
        // 850 = 880 - 30. The booking's doctor, 2004, is read back at 150.
        assertEquals(850, TestSupport.store().user(1001).balance, 0);
        assertEquals(150, TestSupport.store().user(2004).balance, 0);
    }

    @Test
    public void payingAtWillWithTheTargetOnlyGetsItsOwnIdsAndNeedsTheMoney() {
        TestSupport.login("13800000003");
        // The pay screen is started from the application context and its intent is taken from the
        // application's shadow. Building the activity with that intent keeps the target id 2001 in
        // its extras.
        Navigator.startRechargeRandom(RuntimeEnvironment.getApplication(), "2001");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        RechargeRandomActivity pay = Robolectric.buildActivity(RechargeRandomActivity.class, intent).setup().get();
        TestSupport.await(() -> Steps.text(pay, R.id.text_balance).equals("账户余额：0元"));
        Steps.type(pay, R.id.edit_money, "10");
        Steps.click(pay, R.id.btn_pay);
        // A payment of 10 against a balance of 0 is refused with "余额不足", and the screen stays
        // open.
        assertEquals("余额不足", Steps.snackbar(pay));

        // The balance is raised in the Store and the retry uses the same screen. The new balance
        // of 50 reaches the server check without reloading the screen.
        TestSupport.store().user(1003).balance = 50;
        CompletionPaymentActivity done = pay(pay, "10");
        // A free payment has no booking, so the order number is only checked to be digits.
        assertTrue(Steps.text(done, R.id.payment_number).matches("订单编号：\\d+"));
        // 40 = 50 - 10, and the doctor receives the full 10. The stored record carries recharge
        // type "3".
        assertEquals(40, TestSupport.store().user(1003).balance, 0);
        assertEquals(10, TestSupport.store().user(2001).balance, 0);
        assertEquals("3", TestSupport.store().records.get(0).rechargeType);
    }

    @Test
    public void aBookingIsCancelledBeforeItsDayAndAPaidOnePaidBack() {
        TestSupport.login("13800000002");
        Store.OrderRow paid = order(30005);
        TestSupport.store().user(2005).balance = 60;
        // The visit is moved to 15:00 today. Cancelling it is refused with a dialog about the 10%
        // service fee, and the booking keeps outResult 2.
        paid.outTime = LocalDate.now() + " 15:00:00";
        MyOutpatientActivity today = open("30005");
        cancel(today);
        TestSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "当天预约不能取消，若您未去就诊，将会扣除10%服务费".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        assertEquals(2, paid.outResult);

        // With the visit moved to tomorrow, cancelling succeeds. The booking goes to outResult 4,
        // the doctor's 60 drops to 0, and the patient's balance is read at 260.
        paid.outTime = LocalDate.now().plusDays(1) + " 15:00:00";
        MyOutpatientActivity later = open("30005");
        cancel(later);
        TestSupport.await(later::isFinishing);
        assertEquals("订单取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals(4, paid.outResult);
        assertEquals(260, TestSupport.store().user(1002).balance, 0);
        assertEquals(0, TestSupport.store().user(2005).balance, 0);
    }

    @Test
    public void aBookingOrItsDoctorThatCannotBeLoadedIsToldNotCrashed() {
        TestSupport.login("13800000001");
        MyOutpatientActivity booking = open("30002");
        // The doctor is removed only after the page has loaded, so it is the pay button's own
        // lookup that fails. The snackbar shows "用户不存在", and no pay screen is started.
        TestSupport.store().users.remove(TestSupport.store().user(2004));
        Steps.click(booking, R.id.text_button);
        assertEquals("用户不存在", Steps.snackbar(booking));
        assertNull(shadowOf(booking).getNextStartedActivity());

        // After serverDown the booking request itself fails. The page shows the network error, and
        // its progress dialog must be dismissed rather than left showing.
        TestSupport.serverDown();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.startMyOutpatientActivity(from, "30002");
        MyOutpatientActivity failed = Steps.next(from, MyOutpatientActivity.class);
        assertEquals("网络错误，请稍后再试", Steps.snackbar(failed));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // a tap on the page left empty does nothing
        Steps.click(failed, R.id.container_order_like);
    }

    private static void cancel(MyOutpatientActivity booking) {
        // The button reads "取消预约" only on a booking that can still be cancelled. Asserting it
        // first keeps cancel from tapping a pay or book-again button.
        assertEquals("取消预约", Steps.text(booking, R.id.text_button));
        Steps.click(booking, R.id.text_button);
        Steps.confirm();
    }

    /**
     * A linear scan over the stored orders that returns null when no id matches. Callers use the
     * result's fields directly.
     */
    private static Store.OrderRow order(int id) {
        for (Store.OrderRow o : TestSupport.store().orders) {
            if (o.outOrderId == id) {
                return o;
            }
        }
        return null;
    }
}
