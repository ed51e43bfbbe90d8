/*
 * Robolectric tests for how a logged-in patient reaches and reads their outpatient bookings. There
 * are two routes: the orders tab of the main screen, and "my orders" on the account tab. Each test
 * runs against the replacementserver Store, which TestSupport resets and fills. setUp adds one
 * more visited booking and one more cancelled booking. This gives every type page of an orders
 * pager two rows. checkPages is the shared assertion for both pager screens, and it is run again
 * after recreating the activity. The last test drives one visited booking through like, book-again
 * and gift.
 */
package com.zenlevio.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.ui.activity.MyMallOrderActivity;
import com.zenlevio.common.ui.activity.MyOrderActivity;
import com.zenlevio.common.ui.activity.MyOutpatientActivity;
import com.zenlevio.common.ui.activity.MyOutpatientOrderActivity;
import com.zenlevio.testing.Steps;
import com.zenlevio.testing.TestSupport;
import com.zenlevio.ui.activity.MainActivity;
import com.zenlevio.yimaipatientpatient.ui.activity.OrdersActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import replacementserver.Store;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
        TestSupport.login("13800000001");
        // a second visited and a second cancelled (no-show) booking of 张三
        addOrder(30006, 2001, 3);
        // outResult 3 and 5 put these rows on the visited and cancelled pages. Because they are
        // newer than the stored rows there, checkPages expects 30006 and 30007 above 30003 and
        // 30004.
        addOrder(30007, 2002, 5);
    }

    /**
     * Builds a booking for patient 1001 with fixed apply and visit times and a zero payment. payId
     * reuses the order id as text, so id 30006 gets payId "30006". The row goes straight into the
     * Store's list, where the app's requests will find it.
     */
    private static void addOrder(int id, int doctor, int outResult) {
        Store.OrderRow o = new Store.OrderRow();
        o.outOrderId = id;
        o.docId = doctor;
        o.patientId = 1001;
        o.applyTime = "2025-04-01 10:00:00";
        o.outTime = "2025-04-08 09:00:00";
        o.outResult = outResult;
        o.relation = 1;
        o.payMoney = "0";
        o.payId = "" + id;
        TestSupport.store().orders.add(o);
    }

    private static MainActivity tab(String tag) {
        // setup() takes the activity through create, start and resume, so its tab host exists
        // before Steps.tab switches to the tab named by the tag.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Steps.tab(main, tag);
        return main;
    }

    /** Each tab of an orders pager lists the bookings of its type, newest first; a row opens the booking. */
    private static void checkPages(FragmentActivity orders) {
        TabLayout tabs = (TabLayout) orders.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        // Each entry holds the tab's title, then the id expected in the first row, then the id
        // expected in the second row. For example, the second tab is titled "已就诊" and lists 30006
        // above 30003.
        String[][] expected = {{"待就诊", "30002", "30001"}, {"已就诊", "30006", "30003"}, {"已取消", "30007", "30004"}};
        for (int i = 0; i < 3; i++) {
            tabs.getTabAt(i).select();
            // Pages are found by the "android:switcher:<pager id>:<position>" tag that a
            // FragmentPagerAdapter gives its fragments. The tab is selected first so that page i
            // is attached when its view is read.
            View page = orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + i).getView();
            List<View> rows = Steps.rows(page, 2);
            assertEquals(expected[i][0], tabs.getTabAt(i).getText());
            assertTrue(Steps.texts(rows.get(0)).contains(expected[i][1]));
            assertTrue(Steps.texts(rows.get(1)).contains(expected[i][2]));
        }
        // The second row of the visited page must open booking 30003, the older visited one, which
        // shows that a row opens its own booking.
        Steps.rows(orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1").getView(), 2)
                .get(1).performClick();
        assertEquals("30003", Navigator.getId(shadowOf(orders).getNextStartedActivity()));
    }

    @Test
    public void theOrdersTabListsOpenBookingsUnderItsEntries() {
        MainActivity main = tab("tab_orders_identifier");
        // The first of the three rows holds the mall and clinic order entries, and the two
        // bookings follow it. This is why the booking clicked below is rows.get(1), while the
        // entries are children of rows.get(0).
        List<View> rows = Steps.rows(main.findViewById(R.id.realtabcontent), 3);
        assertTrue(Steps.texts(rows.get(1)).contains("刘芳"));
        assertTrue(Steps.texts(rows.get(2)).contains("王建国"));
        assertTrue(Steps.texts(rows.get(2)).contains("2025-06-10 上午"));

        rows.get(1).performClick();
        assertEquals("30002", Navigator.getId(shadowOf(main).getNextStartedActivity()));
        rows.get(0).findViewById(R.id.container_order_mall).performClick();
        Steps.nextIntent(main, MyMallOrderActivity.class);
        rows.get(0).findViewById(R.id.container_order_clinic).performClick();
        // Steps.open returns the controller rather than the activity, so the same screen can be
        // recreated for the second checkPages run.
        ActivityController<MyOutpatientOrderActivity> clinic = Steps.open(main, MyOutpatientOrderActivity.class);
        checkPages(clinic.get());
        // recreated by the system, the pages keep their types
        checkPages(clinic.recreate().get());
    }

    @Test
    public void myOrdersFromTheAccountTabLeadToTheOrdersByType() {
        MainActivity main = tab("tab_account_identifier");
        Steps.click(main, R.id.container_account_following_disease);
        MyOrderActivity myOrders = Steps.next(main, MyOrderActivity.class);
        Steps.click(myOrders, R.id.container_order_mall);
        Steps.nextIntent(myOrders, MyMallOrderActivity.class);
        Steps.click(myOrders, R.id.container_order_clinic);
        ActivityController<OrdersActivity> orders = Steps.open(myOrders, OrdersActivity.class);
        checkPages(orders.get());
        checkPages(orders.recreate().get());
    }

    @Test
    public void aBookingCanBeLikedAndBookedAgain() {
        // PaymentTest.open returns the booking page only once its order id is shown, so the button
        // text can be asserted at once.
        MyOutpatientActivity visited = PaymentTest.open("30003");
        assertEquals("再次预约", Steps.text(visited, R.id.text_button));
        Steps.click(visited, R.id.container_order_like);
        // The like goes through the server, so the test waits for the label to change before
        // checking the snackbar and the doctor's stored praise count.
        TestSupport.await(() -> Steps.text(visited, R.id.text_order_like).equals("已赞"));
        assertEquals("点赞成功！", Steps.snackbar(visited));
        assertEquals(1, TestSupport.store().user(2002).praiseNumber);

        Steps.click(visited, R.id.text_button);
        // "再次预约" (book again) must target doctor 2002, the doctor whose praise count just rose.
        assertEquals("2002", Navigator.getTargetId(shadowOf(visited).getNextStartedActivity()));
        Steps.click(visited, R.id.container_order_gift);
        assertTrue(shadowOf(visited).getNextStartedActivity().getComponent().getClassName().endsWith("MarkManActivity"));
    }
}
