/*
 * Runs the mall flows from screen to screen against the store that TestSupport.store() returns.
 * The flows cover browsing goods, cart totals, ordering for oneself or as a gift, paying from the
 * wallet, the receiver accepting, returning or cashing out a gift, unpaid orders, addresses and
 * thanking a doctor. Each test logs in a user and drives activities with the Steps helpers, mostly
 * click followed by next for the activity the click started. It then checks both the views and the
 * store's rows, which it holds by reference and reads after the screens act. The private helpers
 * below build the shared routes: a filled cart, a submitted gift, a payment, and row lookup by
 * text.
 */
package com.zenlevio.mall;

import static com.zenlevio.testing.Steps.click;
import static com.zenlevio.testing.Steps.confirm;
import static com.zenlevio.testing.Steps.next;
import static com.zenlevio.testing.Steps.nextIntent;
import static com.zenlevio.testing.Steps.open;
import static com.zenlevio.testing.Steps.returnResult;
import static com.zenlevio.testing.Steps.row;
import static com.zenlevio.testing.Steps.snackbar;
import static com.zenlevio.testing.Steps.tab;
import static com.zenlevio.testing.Steps.tapListRow;
import static com.zenlevio.testing.Steps.text;
import static com.zenlevio.testing.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jauker.widget.BadgeView;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.database.MedicalDbAdapter;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.ui.activity.AddressActivity;
import com.zenlevio.common.ui.activity.AddressDetailActivity;
import com.zenlevio.common.ui.activity.CartActivity;
import com.zenlevio.common.ui.activity.ContactsActivity;
import com.zenlevio.common.ui.activity.DeliveryTimeActivity;
import com.zenlevio.common.ui.activity.DistributionActivity;
import com.zenlevio.common.ui.activity.GiftsActivity;
import com.zenlevio.common.ui.activity.GiftsDetailActivity;
import com.zenlevio.common.ui.activity.GoodDetailActivity;
import com.zenlevio.common.ui.activity.MarkManActivity;
import com.zenlevio.common.ui.activity.MyAddressActivity;
import com.zenlevio.common.ui.activity.MyMallActivity;
import com.zenlevio.common.ui.activity.MyMallOrderActivity;
import com.zenlevio.common.ui.activity.OrderMallGenerationActivity;
import com.zenlevio.common.ui.activity.CompletionPaymentActivity;
import com.zenlevio.common.ui.activity.RechargeActivity;
import com.zenlevio.common.ui.activity.RechargeRandomActivity;
import com.zenlevio.common.ui.activity.ThanksActivity;
import com.zenlevio.common.ui.activity.WaitForPaymentActivity;
import com.zenlevio.common.ui.fragment.BaseListFragment;
import com.zenlevio.testing.TestSupport;
import com.zenlevio.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import replacementserver.Store.GoodsRow;
import replacementserver.Store.MallOrderRow;

@RunWith(RobolectricTestRunner.class)
public class MallTest {

    /**
     * Setup only resets state; each test logs in its own user, because several switch to the
     * receiver's account and back partway.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
    }

    /** Runs what a click posted (ButterKnife lets the next click through only then). */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void goodsAreBrowsedPutInTheCartAndOrderedForMyself() {
        TestSupport.login("13800000001");
        // Starting from the main screen also checks that the mall entry there opens the goods
        // grid.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.container_main_mall);
        MarkManActivity mall = next(main, MarkManActivity.class);
        RecyclerView grid = mall.getRecyclerView();
        // The grid fills after its load, so the test waits for a known goods name before opening
        // rows by position.
        awaitRow(grid, R.id.goods_name, "保健茶礼盒");

        // 水果篮 x2, 康乃馨花束 x1, 保健茶礼盒 x1 (untick it in the cart)
        GoodDetailActivity detail = openGoods(mall, grid, 1);
        assertEquals("水果篮", text(detail, R.id.goodName));
        assertEquals("¥ 168", text(detail, R.id.goodPrice));
        assertEquals("50", text(detail, R.id.goodStock));
        // One tap on the add button raises the count to 2 before the goods goes into the cart,
        // which is why the badge then reads 2.
        click(detail, R.id.good_detail_add);
        click(detail, R.id.container_add_cart);
        assertEquals("2", badge(detail));
        // The goods at position 0 is opened and added once in a single line, without keeping its
        // detail screen.
        click(openGoods(mall, grid, 0), R.id.container_add_cart);
        detail = openGoods(mall, grid, 3);
        click(detail, R.id.container_add_cart);
        // The badge counts pieces, not lines: 2 + 1 + 1 = 4.
        assertEquals("4", badge(detail));

        click(detail, R.id.container_cart);
        CartActivity cart = next(detail, CartActivity.class);
        RecyclerView rows = (RecyclerView) cart.findViewById(R.id.recyclerView);
        // The total covers every ticked line: two of the 168 goods make 336, so the other two
        // lines come to 157.
        assertEquals("合计：¥ 493", text(cart, R.id.text_cart_total));
        // Unticking the line at row 3 drops the total to 435, so that line costs 58 (493 − 435)
        // and the remaining one 99.
        click(row(rows, 3).findViewById(R.id.cart_check));
        assertEquals("合计：¥ 435", text(cart, R.id.text_cart_total));
        // a changed row keeps its place
        click(row(rows, 1).findViewById(R.id.cart_add));
        // After adding one more, the fruit basket is still at row 1, and 435 + 168 = 603.
        assertEquals(1, find(rows, R.id.cart_text_goods_name, "水果篮"));
        assertEquals("合计：¥ 603", text(cart, R.id.text_cart_total));
        // Reduced back to two, so the order is placed for 435 with the unticked line left out.
        click(row(rows, 1).findViewById(R.id.cart_reduce));

        click(cart, R.id.container_cart_pay);
        OrderMallGenerationActivity order = next(cart, OrderMallGenerationActivity.class);
        // The order screen takes the ticked total from the cart.
        assertEquals("¥ 435", text(order, R.id.act_money));
        // Position 0 of the address list and position 2 of the delivery times. The row later
        // stores address 40001 and time 3, and in these tests the stored time is the tapped
        // position plus one.
        pickAddress(order, 0);
        pickTime(order, 2);
        assertEquals("朝阳路1号院2号楼301", text(order, R.id.edit_address));
        click(order, R.id.container_pay);

        WaitForPaymentActivity wait = next(order, WaitForPaymentActivity.class);
        // The store holds no mall orders after setup in these tests, so index 0 is the order just
        // placed.
        MallOrderRow row = TestSupport.store().mallOrders.get(0);
        assertEquals("435", row.totalMoney);
        // Lines read as goodsId:count in order: goods 2 twice and goods 1 once, with the unticked
        // goods absent.
        assertEquals(Arrays.asList("2:2", "1:1"), lines(row));
        assertEquals("40001", row.addressId);
        assertEquals(3, row.distributionTime);
        assertEquals("任意时间配送", text(wait, R.id.edit_time));
        click(wait, R.id.container_pay);
        RechargeActivity recharge = next(wait, RechargeActivity.class);
        // The recharge screen loads the balance, so paying waits until the wallet's 1000 shows.
        TestSupport.await(() -> "账户余额：1000元".equals(text(recharge, R.id.text_balance)));
        click(recharge, R.id.btn_pay);
        next(recharge, CompletionPaymentActivity.class);
        // A paid order has pay status 2; the same row object is read, so the server's change is
        // seen without a new lookup.
        assertEquals("2", row.payStatus);
        // 1000 − 435 = 565.
        assertEquals(565, TestSupport.store().user(1001).balance, 0.001);
    }

    @Test
    public void anOrderForMyselfWithoutADeliveryTimeIsRefusedUntilOneIsPicked() {
        TestSupport.login("13800000001");
        // Only goods 2 is ticked, count 1; no delivery time is picked before the first submit.
        OrderMallGenerationActivity order = checkout(2, "1");
        pickAddress(order, 0);
        click(order, R.id.container_pay);
        assertEquals("请选择配送时间", snackbar(order));
        // The refusal comes before any request: no order row is written and no screen is started.
        assertTrue(TestSupport.store().mallOrders.isEmpty());
        assertNull(shadowOf(order).getNextStartedActivity());
        pickTime(order, 0);
        // a user's tap reaches only a clickable view
        assertTrue(order.findViewById(R.id.container_pay).isClickable());
        click(order, R.id.container_pay);
        next(order, WaitForPaymentActivity.class);
        // The second submit writes exactly one row, so the refused attempt left nothing behind.
        assertEquals(1, TestSupport.store().mallOrders.size());
    }

    @Test
    public void goodsWithoutImagesShowTheirDetail() {
        // The first goods row loses its images before login, so the grid and the detail screen
        // load it without any image ids.
        TestSupport.store().goods.get(0).imageIds = "";
        TestSupport.login("13800000001");
        MarkManActivity mall = Robolectric.buildActivity(MarkManActivity.class).setup().get();
        RecyclerView grid = mall.getRecyclerView();
        // The row is found by name rather than position, since the test only needs the named goods
        // to open.
        GoodDetailActivity detail = openGoods(mall, grid, awaitRow(grid, R.id.goods_name, "康乃馨花束"));
        assertEquals("康乃馨花束", text(detail, R.id.goodName));
    }

    @Test
    public void aGiftWithoutARecipientIsNotOrdered() {
        TestSupport.login("13800000001");
        // picked fills address and time, so the recipient is the only thing missing once the gift
        // option is checked.
        OrderMallGenerationActivity order = picked(2);
        ((RadioGroup) order.findViewById(R.id.order_radio_group)).check(R.id.order_radio_send_person);
        click(order, R.id.container_pay);
        assertEquals("请选择送给谁", snackbar(order));
        assertTrue(TestSupport.store().mallOrders.isEmpty());
        // After a refusal the pay button must stay clickable so the user can try again.
        assertTrue(order.findViewById(R.id.container_pay).isClickable());
    }

    @Test
    public void anOrderThatFailsForTheNetworkCanBeSentAgain() {
        TestSupport.login("13800000001");
        OrderMallGenerationActivity order = picked(2);
        // The server goes down only after the screen is filled, so only the submit itself fails.
        TestSupport.serverDown();
        click(order, R.id.container_pay);
        assertEquals("网络错误，请稍后再试", snackbar(order));
        assertTrue(order.findViewById(R.id.container_pay).isClickable());
    }

    @Test
    public void aGiftIsSentToAFriendAndAcceptedOnTheReceiversSide() {
        TestSupport.login("13800000001");
        // Goods 3, count 1; its price is 200, as the balance check below and the thanks test show.
        OrderMallGenerationActivity order = checkout(3, "1");
        ((RadioGroup) order.findViewById(R.id.order_radio_group)).check(R.id.order_radio_send_person);
        click(order, R.id.container_order_mall_generation_send);
        // The contacts screen lists friends from the local database, so the test waits until they
        // are stored before taking that screen.
        TestSupport.await(() -> !new MedicalDbAdapter(order).loadFriends().isEmpty());
        ContactsActivity contacts = next(order, ContactsActivity.class);
        RecyclerView friends = (RecyclerView) contacts.findViewById(R.id.recyclerview);
        click(row(friends, awaitRow(friends, R.id.text_contact_name, "李四")));
        // The picked contact reaches the order screen through returnResult, after which its name
        // shows there.
        returnResult(order, contacts);
        assertEquals("李四", text(order, R.id.text_person_name));
        click(order, R.id.container_pay);
        WaitForPaymentActivity wait = next(order, WaitForPaymentActivity.class);
        assertEquals("送人", text(wait, R.id.text_order_type));
        MallOrderRow row = TestSupport.store().mallOrders.get(0);
        // The chosen friend's user id becomes the order's receiver.
        assertEquals(1002, row.receiveId);
        // RechargeActivity pays it from the wallet
        pay(row);
        // 1000 − 200 = 800.
        assertEquals(800, TestSupport.store().user(1001).balance, 0.001);

        // The login switches to the receiver, while row still refers to the same store row, so the
        // receiver's actions show in its fields.
        TestSupport.login("13800000002");
        GiftsDetailActivity gift = openGift(row.orderId);
        assertEquals("礼物来源:张三", text(gift, R.id.text_gift_source));
        assertEquals("礼物状态:未处理", text(gift, R.id.text_gift_status));
        click(gift, R.id.container_gift_accept);
        DistributionActivity delivery = next(gift, DistributionActivity.class);
        click(delivery, R.id.btn_submit);
        // Submitting with no address is refused before any time is asked for.
        assertEquals("请选择地址", snackbar(delivery));
        pickAddress(delivery, 0);
        pickTime(delivery, 0);
        click(delivery, R.id.btn_submit);
        TestSupport.await(delivery::isFinishing);
        assertEquals("配送信息已提交", ShadowToast.getTextOfLatestToast());
        // After acceptance: gift status 2, order status 25, the receiver's first address 40002 and
        // delivery time 1 from position 0.
        assertEquals("2", row.giftStatus);
        assertEquals("25", row.orderstatus);
        assertEquals("40002", row.addressId);
        assertEquals(1, row.distributionTime);
    }

    @Test
    public void aReturnedGiftIsSentToTheSenderAgainAndACashedOutOneCreditsTheReceiver() {
        TestSupport.login("13800000001");
        // Two paid gifts of the same goods: one to return and one to cash out.
        MallOrderRow returned = paidGift();
        MallOrderRow cashed = paidGift();

        TestSupport.login("13800000002");
        GiftsDetailActivity gift = openGift(returned.orderId);
        click(gift, R.id.container_gift_return);
        confirm();
        TestSupport.await(gift::isFinishing);
        // A return moves the order to status 24, which the sender's detail later shows as returned
        // and waiting for a change.
        assertEquals("24", returned.orderstatus);

        gift = openGift(cashed.orderId);
        click(gift, R.id.container_gift_realization);
        confirm();
        TestSupport.await(gift::isFinishing);
        assertEquals("礼物已折现", ShadowToast.getTextOfLatestToast());
        // Cashing out credits the receiver 90% of the price: 200 + 168 × 0.9 = 351.2.
        assertEquals(200 + 168 * 0.9, TestSupport.store().user(1002).balance, 0.001);

        TestSupport.login("13800000001");
        MyMallActivity detail = openMallOrder(returned.orderId);
        // The detail loads its status after opening, so the test waits for the returned wording
        // before using the button it enables.
        TestSupport.await(() -> "退回待修改".equals(text(detail, R.id.text_order_status)));
        click(detail, R.id.mall_order_denied);
        DistributionActivity delivery = next(detail, DistributionActivity.class);
        pickAddress(delivery, 0);
        pickTime(delivery, 1);
        click(delivery, R.id.btn_submit);
        TestSupport.await(delivery::isFinishing);
        // Resubmitting delivery makes the sender the receiver, sets status 20 and takes the
        // sender's first address.
        assertEquals(1001, returned.receiveId);
        assertEquals("20", returned.orderstatus);
        assertEquals("40001", returned.addressId);
    }

    @Test
    public void giftsShowOnlyTheirOwnSenderAndAGoneSendersAvatarDoesNothing() {
        TestSupport.login("13800000001");
        MallOrderRow named = paidGift();
        MallOrderRow unnamed = paidGift();
        // The second gift is changed to come from user 2001, whose name is then emptied, so its
        // row must show an empty sender.
        unnamed.userId = 2001;
        TestSupport.store().user(2001).userName = "";

        TestSupport.login("13800000002");
        GiftsActivity gifts = Robolectric.buildActivity(GiftsActivity.class).setup().get();
        RecyclerView list = gifts.getRecyclerView();
        int position = awaitRow(list, R.id.text_mall_order_order_id, "编号:" + named.orderId);
        // One holder is created and bound first to the named gift, then to the unnamed one. This
        // checks that binding clears a name the reused row already showed.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        assertEquals("来自:张三", ((TextView) rebound(list, holder, position).findViewById(R.id.text_gift_send_name)).getText().toString());
        position = find(list, R.id.text_mall_order_order_id, "编号:" + unnamed.orderId);
        assertEquals("", ((TextView) rebound(list, holder, position).findViewById(R.id.text_gift_send_name)).getText().toString());

        // the sender is gone when the avatar is tapped, and back for the next tap
        GiftsDetailActivity gift = openGift(named.orderId);
        // The sender is removed from the store's users before the avatar tap and added back after,
        // so the first tap gets an answer without a user.
        replacementserver.Store.UserRow sender = TestSupport.store().user(1001);
        TestSupport.store().users.remove(sender);
        click(gift, R.id.imageview_avatar);
        // The await here only passes time: its condition first holds on the 51st check.
        int[] loops = new int[1];
        TestSupport.await(() -> ++loops[0] > 50); // about a second, for the answer without a user
        TestSupport.store().users.add(sender);
        click(gift, R.id.imageview_avatar);
        // With the sender back, the second tap starts the friend detail screen.
        nextIntent(gift, com.zenlevio.common.ui.activity.FriendDetailDocActivity.class);
    }

    @Test
    public void myOrdersKeepTheirTabsAfterARotationAndShowEachOrderOnARecycledRow() {
        TestSupport.login("13800000001");
        // Two gifts: one marked paid with status 28 and one left unpaid, at 168.5.
        MallOrderRow refunded = gift();
        refunded.payStatus = "2";
        refunded.orderstatus = "28";
        MallOrderRow unpaid = gift();
        unpaid.totalMoney = "168.5";

        MarkManActivity mall = Robolectric.buildActivity(MarkManActivity.class).setup().get();
        // The grid is waited on before tapping my orders, as the header button is absent until the
        // goods load.
        awaitRow(mall.getRecyclerView(), R.id.goods_name, "锦旗");
        click(mall, R.id.my_order);
        ActivityController<MyMallOrderActivity> controller = open(mall, MyMallOrderActivity.class);
        // recreate rebuilds the activity as a rotation would; controller.get then returns the new
        // instance, whose pages are found again by tag.
        controller.recreate();
        MyMallOrderActivity orders = controller.get();
        TestSupport.await(() -> pageList(orders, 1) != null);
        int position = awaitRow(pageList(orders, 1), R.id.text_mall_order_order_id, "编号:" + unpaid.orderId);
        // Page 1 lists the unpaid order but not the paid one.
        assertEquals(-1, find(pageList(orders, 1), R.id.text_mall_order_order_id, "编号:" + refunded.orderId));

        // a row that showed the unpaid order (no delete button) shows the refunded one's
        RecyclerView all = pageList(orders, 0);
        int first = awaitRow(all, R.id.text_mall_order_order_id, "编号:" + unpaid.orderId);
        RecyclerView.ViewHolder holder = all.getAdapter().createViewHolder(all, all.getAdapter().getItemViewType(first));
        // Bound to the unpaid order, the status image is gone.
        assertEquals(View.GONE, rebound(all, holder, first).findViewById(R.id.image_mall_order_status).getVisibility());
        View shown = rebound(all, holder, find(all, R.id.text_mall_order_order_id, "编号:" + refunded.orderId));
        assertEquals(View.VISIBLE, shown.findViewById(R.id.image_mall_order_status).getVisibility());

        click(row(pageList(orders, 1), position));
        MyMallActivity detail = next(orders, MyMallActivity.class);
        TestSupport.await(() -> "待支付".equals(text(detail, R.id.text_order_status)));
        // The detail keeps the half: the amount shows as 168.5.
        assertEquals("¥ 168.5", text(detail, R.id.actual_handing_over));
    }

    @Test
    public void unpaidOrdersArePaidOrCancelledFromTheirPages() {
        TestSupport.login("13800000001");
        OrderMallGenerationActivity order = checkout(4, "1");
        pickAddress(order, 0);
        pickTime(order, 0);
        click(order, R.id.container_pay);
        WaitForPaymentActivity wait = next(order, WaitForPaymentActivity.class);
        // Cancelling from the waiting screen asks first, then goes back to the mall.
        click(wait, R.id.container_cancel_order);
        confirm();
        MarkManActivity mall = next(wait, MarkManActivity.class);
        MallOrderRow first = TestSupport.store().mallOrders.get(0);
        // A cancelled order has status 30.
        assertEquals("30", first.orderstatus);

        // Two of goods 4, whose total below is 116, so 58 each.
        order = checkout(4, "2");
        pickAddress(order, 0);
        pickTime(order, 0);
        click(order, R.id.container_pay);
        wait = next(order, WaitForPaymentActivity.class);
        // Back on the waiting screen asks first; confirming leaves the order unpaid and starts the
        // main screen.
        wait.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        confirm(); // 稍后支付
        nextIntent(wait, MainActivity.class);
        MallOrderRow second = TestSupport.store().mallOrders.get(1);

        // my orders: the unpaid tab lists only the second one
        awaitRow(mall.getRecyclerView(), R.id.goods_name, "锦旗");
        click(mall, R.id.my_order);
        MyMallOrderActivity orders = next(mall, MyMallOrderActivity.class);
        ((ViewPager) orders.findViewById(R.id.viewpager)).setCurrentItem(1);
        TestSupport.await(() -> pageList(orders, 1) != null);
        int position = awaitRow(pageList(orders, 1), R.id.text_mall_order_order_id, "编号:" + second.orderId);
        // Page 1 lists only the second order; the cancelled first is left out.
        assertEquals(-1, find(pageList(orders, 1), R.id.text_mall_order_order_id, "编号:" + first.orderId));
        click(row(pageList(orders, 1), position));
        MyMallActivity detail = next(orders, MyMallActivity.class);
        TestSupport.await(() -> "待支付".equals(text(detail, R.id.text_order_status)));
        assertEquals("¥ 116", text(detail, R.id.actual_handing_over));
        click(detail, R.id.mall_order_pay_not_finish);
        // The pay button starts the recharge screen with this order's id and amount; the test does
        // not follow it and cancels from the same detail.
        Intent pay = nextIntent(detail, RechargeActivity.class);
        assertEquals(second.orderId, Navigator.getExtraOrderId(pay));
        assertEquals(116, Navigator.getExtraPayMoney(pay));
        click(detail, R.id.mall_order_cancel_not_finish);
        confirm();
        TestSupport.await(detail::isFinishing);
        assertEquals("30", second.orderstatus);
        // Cancelling an unpaid order sets order status 30 and pay status 3.
        assertEquals("3", second.payStatus);
    }

    @Test
    public void addressesAreAddedAndChanged() {
        TestSupport.login("13800000001");
        MyAddressActivity addresses = Robolectric.buildActivity(MyAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyAddressActivity.class)).setup().get();
        ListView list = (ListView) addresses.findViewById(R.id.list_view_address);
        // The user has one address before adding.
        TestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        shadowOf(addresses).clickMenuItem(R.id.action_add_address);
        ActivityController<AddressDetailActivity> controller = open(addresses, AddressDetailActivity.class);
        AddressDetailActivity form = controller.get();
        type(form, R.id.save_user_name, "张三");
        type(form, R.id.save_user_phone, "13800000001");
        type(form, R.id.save_user_address, "建国路8号");
        click(form, R.id.save_set_address);
        pickZone(form, "上海市", "上海市", "徐汇区");
        // Pause and resume check that the picked zone survives the form going to the background
        // and back.
        controller.pause().resume();
        assertEquals("上海市上海市徐汇区", text(form, R.id.save_user_zone));
        shadowOf(form).clickMenuItem(R.id.action_save);
        TestSupport.await(form::isFinishing);
        TestSupport.await(() -> list.getAdapter().getCount() == 2);
        // The store also holds another user's address, so the new one is index 2 while this user's
        // list shows two. The zone and the street are joined into one string.
        assertEquals("上海市上海市徐汇区建国路8号", TestSupport.store().addresses.get(2).address);

        // getView builds row 1, the new address, without scrolling the list.
        View row = list.getAdapter().getView(1, null, list);
        click(row.findViewById(R.id.text_address_edit));
        AddressDetailActivity edit = next(addresses, AddressDetailActivity.class);
        assertEquals("13800000001", text(edit, R.id.save_user_phone));
        type(edit, R.id.save_user_phone, "13800000009");
        type(edit, R.id.save_user_address, "建国路9号");
        shadowOf(edit).clickMenuItem(R.id.action_save);
        TestSupport.await(edit::isFinishing);
        assertEquals("13800000009", TestSupport.store().addresses.get(2).phone);
        assertEquals("上海市上海市徐汇区建国路9号", TestSupport.store().addresses.get(2).address);
        // Editing changes the row in place; no address is added.
        assertEquals(3, TestSupport.store().addresses.size());
    }

    @Test
    public void aDoctorIsThankedWithALikeAGiftOrMoney() {
        TestSupport.login("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                ThanksActivity.class).putExtra(Navigator.EXTRA_TARGETID, "2001");
        Activity thanks = Robolectric.buildActivity(ThanksActivity.class, intent).setup().get();
        click(thanks, R.id.container_thanks_like);
        assertEquals("点赞成功！", snackbar(thanks));
        // A like adds one to the doctor's praise count.
        assertEquals(1, TestSupport.store().user(2001).praiseNumber);

        RecyclerView goods = (RecyclerView) thanks.findViewById(R.id.recyclerView);
        // Tapping a goods places the order at once and starts payment: receiver 2001, one of goods
        // 3, 200 to pay.
        click(row(goods, awaitRow(goods, R.id.goods_name, "锦旗")));
        Intent pay = nextIntent(thanks, RechargeActivity.class);
        MallOrderRow row = TestSupport.store().mallOrders.get(0);
        assertEquals(2001, row.receiveId);
        assertEquals(Arrays.asList("3:1"), lines(row));
        assertEquals(row.orderId, Navigator.getExtraOrderId(pay));
        assertEquals(200, Navigator.getExtraPayMoney(pay));

        click(thanks, R.id.container_thanks_pay);
        Intent random = nextIntent(thanks, RechargeRandomActivity.class);
        // Paying a sum of one's choice carries the doctor's id to the random recharge screen.
        assertEquals("2001", Navigator.getTargetId(random));
    }

    // ---- helpers ----

    /** The cart holds every goods, only this one ticked (with that count); its checkout opens the order screen. */
    private static OrderMallGenerationActivity checkout(int goodsId, String num) {
        // Every store goods is written to user 1001's local cart. The chosen goods gets count num
        // and is ticked; each other goods gets count 1 and is left unticked. For example,
        // checkout(2, "1") ticks only goods 2. Ids are compared as strings.
        MedicalDbAdapter db = new MedicalDbAdapter(RuntimeEnvironment.getApplication());
        for (GoodsRow g : TestSupport.store().goods) {
            db.changeCart("1001", g.goodsId, g.goodsName, "" + g.imageId, g.goodsPrice,
                    g.goodsId.equals("" + goodsId) ? num : "1", g.goodsId.equals("" + goodsId) ? "1" : "0");
        }
        // The cart screen is built after the rows are written, so it reads them when it starts.
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        click(cart, R.id.container_cart_pay);
        return next(cart, OrderMallGenerationActivity.class);
    }

    /** The order screen of that goods alone, the first address and delivery time picked. */
    private static OrderMallGenerationActivity picked(int goodsId) {
        OrderMallGenerationActivity order = checkout(goodsId, "1");
        pickAddress(order, 0);
        pickTime(order, 0);
        return order;
    }

    /** An order 1001 sent 1002 (水果篮) and paid for. */
    private static MallOrderRow paidGift() {
        MallOrderRow row = gift();
        pay(row);
        return row;
    }

    /** An order 1001 sent 1002 (水果篮), not paid yet. */
    private static MallOrderRow gift() {
        // A one-element array lets the callback set the flag that the await below checks.
        boolean[] done = new boolean[1];
        // Submits straight through the API as user 1001 with its token, to user 1002: a total of
        // 168 and one line with one of goods 2.
        ServiceUtils.getApiService().orderService().submitOrderMallSend(1001, "token-1001", "1002", "168",
                "[{\"goodsId\":\"2\",\"goodsNum\":\"1\",\"goodsPrice\":\"168\"}]", callback(done));
        TestSupport.await(() -> done[0]);
        List<MallOrderRow> orders = TestSupport.store().mallOrders;
        // The newest row is the one just submitted, as gift waits for the answer before returning.
        return orders.get(orders.size() - 1);
    }

    /** Pays the order from the wallet on the payment screen, as 立即支付 opens it. */
    private static void pay(MallOrderRow row) {
        // A plain activity serves only as the caller of startRecharge, so next can take the screen
        // it starts.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Integer.parseInt needs a whole amount, so pay suits orders such as 168 or 200 but not
        // 168.5.
        Navigator.startRecharge(from, row.payId, row.orderId, Integer.parseInt(row.totalMoney), 1);
        RechargeActivity recharge = next(from, RechargeActivity.class);
        // Waits until the loaded balance text shows before tapping pay.
        TestSupport.await(() -> text(recharge, R.id.text_balance).contains("元"));
        click(recharge, R.id.btn_pay);
        nextIntent(recharge, CompletionPaymentActivity.class);
        assertEquals("2", row.payStatus);
    }

    private static retrofit.Callback<Entity> callback(boolean[] done) {
        return new retrofit.Callback<Entity>() {
            @Override
            public void success(Entity entity, retrofit.client.Response response) {
                done[0] = true;
            }

            @Override
            public void failure(retrofit.RetrofitError error) {
                // A failed submit is rethrown instead of setting done.
                throw error;
            }
        };
    }

    /** Main, account tab, 我的礼物, the gift of that order. */
    private static GiftsDetailActivity openGift(String orderId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The account tab is chosen by its tag, as in the main screen test.
        tab(main, "tab_account_identifier");
        click(main, R.id.container_finance_gift);
        GiftsActivity gifts = next(main, GiftsActivity.class);
        RecyclerView list = gifts.getRecyclerView();
        click(row(list, awaitRow(list, R.id.text_mall_order_order_id, "编号:" + orderId)));
        return next(gifts, GiftsDetailActivity.class);
    }

    /** The mall, my orders, the order in the all-orders tab. */
    private static MyMallActivity openMallOrder(String orderId) {
        MarkManActivity mall = Robolectric.buildActivity(MarkManActivity.class).setup().get();
        // the list's loading view stands in for the grid and its header until the goods arrive
        awaitRow(mall.getRecyclerView(), R.id.goods_name, "锦旗");
        click(mall, R.id.my_order);
        MyMallOrderActivity orders = next(mall, MyMallOrderActivity.class);
        TestSupport.await(() -> pageList(orders, 0) != null);
        click(row(pageList(orders, 0), awaitRow(pageList(orders, 0), R.id.text_mall_order_order_id, "编号:" + orderId)));
        return next(orders, MyMallActivity.class);
    }

    private static RecyclerView pageList(MyMallOrderActivity orders, int page) {
        // FragmentPagerAdapter tags each page's fragment as android:switcher, the pager's id and
        // the position, joined by colons.
        Fragment f = orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + page);
        // Null until the page fragment exists and has a view, so callers wait on it before reading
        // rows.
        return f == null || f.getView() == null ? null : ((BaseListFragment) f).getRecyclerView();
    }

    private static GoodDetailActivity openGoods(Activity mall, RecyclerView grid, int position) {
        click(row(grid, position));
        return next(mall, GoodDetailActivity.class);
    }

    private static void pickAddress(Activity caller, int position) {
        // The clicked row's id depends on the caller: the order screen's address row, otherwise
        // the delivery screen's.
        MyAddressActivity picker = nextAfter(caller, R.id.container_order_mall_generation_distribution_address_text, R.id.edit_address,
                MyAddressActivity.class);
        ListView list = (ListView) picker.findViewById(R.id.list_view_address);
        // The address list loads, so the wait holds until the row to tap exists.
        TestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        tapListRow(list, position);
        returnResult(caller, picker);
    }

    private static void pickTime(Activity caller, int position) {
        DeliveryTimeActivity picker = nextAfter(caller, R.id.container_order_mall_generation_distribution_time, R.id.text_order_time,
                DeliveryTimeActivity.class);
        tapListRow((ListView) picker.findViewById(R.id.list_view_time), position);
        returnResult(caller, picker);
    }

    /** Province, city and area in the zone picker, which goes back up to the form. */
    private static void pickZone(Activity form, String... names) {
        // from moves down one level per name: the form starts the first region screen and each
        // level starts the next.
        Activity from = form;
        for (String name : names) {
            Activity level = next(from, AddressActivity.class);
            // the list's loading view stands in for the list until the regions arrive
            TestSupport.await(() -> level.findViewById(R.id.recyclerView) != null);
            RecyclerView list = (RecyclerView) level.findViewById(R.id.recyclerView);
            click(row(list, awaitRow(list, android.R.id.text1, name)));
            from = level;
        }
    }

    /** Clicks the order screen's (or delivery screen's) row and opens the picker it starts. */
    private static <T extends Activity> T nextAfter(Activity caller, int orderRow, int deliveryRow, Class<T> picker) {
        // Both callers share this helper; the instanceof check picks which of the two ids gets the
        // click.
        click(caller, caller instanceof OrderMallGenerationActivity ? orderRow : deliveryRow);
        return next(caller, picker);
    }

    /** The row view of a holder bound again to this position, as a list reuses a row for another item. */
    private static View rebound(RecyclerView list, RecyclerView.ViewHolder holder, int position) {
        // Binds through the adapter without attaching the holder, so its view shows whatever the
        // binding sets or clears.
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The position of the row whose view id shows the text, or -1. */
    private static int find(RecyclerView list, int id, String text) {
        // row is asked for each position in turn; rows without that view or with other text are
        // skipped, and the first match wins.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView t = (TextView) row(list, i).findViewById(id);
            if (t != null && text.equals(t.getText().toString())) {
                return i;
            }
        }
        return -1;
    }

    private static int awaitRow(RecyclerView list, int id, String text) {
        // find runs inside the wait and once more for the result, so the list must not change in
        // between.
        TestSupport.await(() -> find(list, id, text) >= 0);
        return find(list, id, text);
    }

    private static List<String> lines(MallOrderRow row) {
        List<String> lines = new ArrayList<>();
        for (Map<String, String> l : row.lines) {
            // Each line becomes goodsId:goodsNum in the row's order, e.g. 2:2 for two of goods 2.
            lines.add(l.get("goodsId") + ":" + l.get("goodsNum"));
        }
        return lines;
    }

    private static String badge(Activity detail) {
        // The badge sits beside the cart number view in the same parent, so the parent's children
        // are searched; null means no badge has been added yet.
        ViewGroup parent = (ViewGroup) detail.findViewById(R.id.cart_number).getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof BadgeView) {
                return ((BadgeView) parent.getChildAt(i)).getText().toString();
            }
        }
        return null;
    }
}
