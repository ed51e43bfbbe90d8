/*
 * Robolectric tests that walk the wallet screens as a user would, against the replacement server
 * reset to its seed and logged in as the user with phone 13800000001, whose record is user 1001 in
 * the store and whose seeded balance the assertions read as 1000. Each step taps a view, then
 * follows the screen it started with Steps.next, which waits for the start, asserts its class and
 * opens it with the intent it was given. Server answers reach the screens only while
 * TestSupport.await runs the main looper, so every value that comes from the server is awaited
 * before it is read. The tests check both what the screens show and what the server stored,
 * through TestSupport.store().
 */
package com.zenlevio.wallet;

import static com.zenlevio.testing.Steps.click;
import static com.zenlevio.testing.Steps.next;
import static com.zenlevio.testing.Steps.snackbar;
import static com.zenlevio.testing.Steps.tab;
import static com.zenlevio.testing.Steps.tapListRow;
import static com.zenlevio.testing.Steps.text;
import static com.zenlevio.testing.Steps.type;
import static com.zenlevio.testing.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.database.MedicalDbAdapter;
import com.zenlevio.common.ui.activity.AccountBillActivity;
import com.zenlevio.common.ui.activity.AddBankActivity;
import com.zenlevio.common.ui.activity.BanksActivity;
import com.zenlevio.common.ui.activity.MyWalletActivity;
import com.zenlevio.common.ui.activity.PresentRecordActivity;
import com.zenlevio.common.ui.activity.PresentSuccessActivity;
import com.zenlevio.common.ui.activity.WalletActivity;
import com.zenlevio.common.ui.activity.WithdrawActivity;
import com.zenlevio.testing.TestSupport;
import com.zenlevio.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import replacementserver.Store;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Before
    public void setUp() throws Exception {
        // Must come before login: the first call creates and starts the server that login reads
        // its user from, and resetting afterwards would undo nothing that login stored on the
        // device.
        TestSupport.setUp();
        TestSupport.login("13800000001");
    }

    @Test
    public void accountTabShowsTheBalanceAndLeadsToTheWalletAndTheWholeBill() {
        // Built without an intent, as the launcher would open it; the tab views are filled by the
        // activity itself.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The account tab (Robolectric's TabHost keeps the tab views out of the TabWidget, so by tag).
        tab(main, "tab_account_identifier");
        click(main, R.id.container_account_wallet);
        MyWalletActivity myWallet = next(main, MyWalletActivity.class);
        // The balance is filled only after the server answers, so it is awaited rather than read
        // straight away.
        await(() -> "1000".equals(text(myWallet, R.id.text_my_wallet_balance)));

        click(myWallet, R.id.container_my_wallet_balance);
        WalletActivity wallet = next(myWallet, WalletActivity.class);
        // Read without waiting, so the balance must already be on screen once setup returns.
        assertEquals("1000", text(wallet, R.id.text_account_cash_balance));

        // The same MyWalletActivity is tapped again; this works because click idles the looper and
        // setUp re-enabled ButterKnife's debouncing, and next already took the wallet's intent off
        // the queue of started screens.
        click(myWallet, R.id.container_my_wallet_bill);
        AccountBillActivity bill = next(myWallet, AccountBillActivity.class);
        RecyclerView list = (RecyclerView) bill.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null);
        // From the overview the bill totals income 1050 and expense 50 over three rows; rows are
        // read by adapter position, so row order is part of what is checked.
        assertEquals("截止今天累计收入1050.0元，累计支出50.0元", text(bill, R.id.total_money));
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("-50", row(list, 1, R.id.income_account_money));
        assertEquals("咨询费", row(list, 1, R.id.income_account_type));
        assertEquals("充值", row(list, 2, R.id.income_account_type));
    }

    @Test
    public void walletRechargeIsNotOpenAndItsBillKeepsTheConsultationAccount() {
        WalletActivity wallet = wallet();
        click(wallet, R.id.container_wallet_recharge);
        assertEquals("暂未开通,敬请期待", snackbar(wallet));
        // Recharge only shows a snackbar and starts no screen.
        assertNull(shadowOf(wallet).getNextStartedActivity());

        click(wallet, R.id.container_wallet_account_bill);
        AccountBillActivity bill = next(wallet, AccountBillActivity.class);
        RecyclerView list = (RecyclerView) bill.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null);
        assertEquals("截止今天累计收入50.0元，累计支出0.0元", text(bill, R.id.total_money));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("+50", row(list, 0, R.id.income_account_money));
    }

    /** Two cards added, the second picked: the withdrawal goes to it and shows in the records and the bill. */
    @Test
    public void addTwoCardsPickOneAndWithdraw() {
        WalletActivity wallet = wallet();
        WithdrawActivity withdraw = withdraw(wallet);
        // This view is visible while no card is saved.
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.no).getVisibility());
        click(withdraw, R.id.btn_add_bank_card);
        // Adding a card finishes the withdraw screen, which is why it is opened again from the
        // wallet after the card is saved.
        assertTrue(withdraw.isFinishing());
        AddBankActivity add = next(withdraw, AddBankActivity.class);
        click(add, R.id.btn_save_bank);
        assertEquals("请输入银行卡号和开户银行", snackbar(add));
        addCard(add, "6222020000000001", "工商银行");

        withdraw = withdraw(wallet);
        click(withdraw, R.id.btn_add_bank_card_list);
        addCard(next(withdraw, AddBankActivity.class), "6217000000000002", "中行");
        // The withdraw screen's card list is a ListView, even though its id is recyclerView.
        ListView cards = (ListView) withdraw.findViewById(R.id.recyclerView);
        assertEquals(2, cards.getAdapter().getCount());
        WithdrawActivity w = withdraw;
        // w is an effectively final copy for the lambda, since withdraw is reassigned; the
        // available balance comes from the server.
        await(() -> text(w, R.id.text_available_balance).equals("可转出余额:1000元（提现金额需为整数）"));

        // Position 1 picks the second card added, as the card number of the stored withdrawal
        // confirms below.
        tapListRow(cards, 1);
        type(withdraw, R.id.text_withdraw_amount, "300");
        click(withdraw, R.id.btn_withdraw_cash);
        await(() -> w.isFinishing());
        PresentSuccessActivity success = next(withdraw, PresentSuccessActivity.class);
        assertEquals("300", text(success, R.id.text_present_money));
        assertEquals("中行", text(success, R.id.text_present_bank_name));
        // The seeded 1000 minus the 300 withdrawn leaves 700 on the server.
        assertEquals(700.0, TestSupport.store().user(1001).balance, 0);
        Store.WithdrawalRow row = TestSupport.store().withdrawals.get(0);
        assertEquals("6217000000000002", row.cardNumber);

        // The mended fault: the wallet opened from here shows the balance after the withdrawal.
        click(success, R.id.btn_present_success);
        // Tapping the button finishes the success screen and starts a WalletActivity, which must
        // show 700 read after the withdrawal.
        await(() -> success.isFinishing());
        wallet = next(success, WalletActivity.class);
        assertEquals("700", text(wallet, R.id.text_account_cash_balance));

        // A two-character bank name is shown unmasked instead of crashing the records.
        click(wallet, R.id.container_wallet_account_cash);
        PresentRecordActivity records = next(wallet, PresentRecordActivity.class);
        RecyclerView recordList = (RecyclerView) records.findViewById(R.id.recyclerView);
        await(() -> recordList.getAdapter() != null);
        assertEquals(1, recordList.getAdapter().getItemCount());
        // A two-character name is shown as it is.
        assertEquals("中行", row(recordList, 0, R.id.income_account_bank));
        assertEquals("300", row(recordList, 0, R.id.income_account_money));

        // Back on the wallet overview: the balance read again, and the withdrawal in the bill.
        MyWalletActivity myWallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // A fresh overview reads the balance from the server again.
        await(() -> "700".equals(text(myWallet, R.id.text_my_wallet_balance)));
        click(myWallet, R.id.container_my_wallet_bill);
        AccountBillActivity bill = next(myWallet, AccountBillActivity.class);
        RecyclerView billList = (RecyclerView) bill.findViewById(R.id.recyclerView);
        await(() -> billList.getAdapter() != null);
        // The withdrawal takes position 0 of the bill, shown as an expense of 300.
        assertEquals("提现", row(billList, 0, R.id.income_account_type));
        assertEquals("-300", row(billList, 0, R.id.income_account_money));

        // Opened directly through the Navigator, since no tap on the wallet leads here; both saved
        // cards are listed.
        Navigator.startBanksActivity(wallet);
        ListView saved = (ListView) next(wallet, BanksActivity.class).findViewById(R.id.listView);
        assertEquals(2, saved.getAdapter().getCount());
    }

    @Test
    public void withdrawalsOverTheBalanceOrOfNothingAreRefused() {
        // Saves a card straight into the device database, so the withdraw screen has a card
        // without the add-card flow.
        new MedicalDbAdapter(RuntimeEnvironment.getApplication()).insertBank("6222020000000001", "工商银行");
        WithdrawActivity withdraw = withdraw(wallet());
        // 1001 is one more than the seeded balance of 1000.
        type(withdraw, R.id.text_withdraw_amount, "1001");
        click(withdraw, R.id.btn_withdraw_cash);
        await(() -> "余额不足，无法提现".equals(ShadowToast.getTextOfLatestToast()));
        // An empty amount is refused with a different toast from the over-balance case.
        type(withdraw, R.id.text_withdraw_amount, "");
        click(withdraw, R.id.btn_withdraw_cash);
        await(() -> "提现失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(withdraw.isFinishing());
        // Neither refusal reached the server: the balance is unchanged and no withdrawal row
        // exists.
        assertEquals(1000.0, TestSupport.store().user(1001).balance, 0);
        assertTrue(TestSupport.store().withdrawals.isEmpty());
    }

    /** A withdrawal record without a bank name, and the bill on a device whose decimal separator is a comma. */
    @Test
    public void aRecordWithoutABankNameAndTheBillInACommaLocaleAreShown() {
        // A row without a bank name, added to the server's store before the records screen asks
        // for it.
        Store.WithdrawalRow record = new Store.WithdrawalRow();
        record.userId = 1001;
        record.money = "100";
        record.cardNumber = "6222020000000001";
        TestSupport.store().withdrawals.add(record);
        WalletActivity wallet = wallet();
        click(wallet, R.id.container_wallet_account_cash);
        RecyclerView records = (RecyclerView) next(wallet, PresentRecordActivity.class).findViewById(R.id.recyclerView);
        await(() -> records.getAdapter() != null);
        // The missing bank name is shown as an empty text.
        assertEquals("", row(records, 0, R.id.income_account_bank));
        assertEquals("100", row(records, 0, R.id.income_account_money));

        // In the German locale the decimal separator is a comma, yet the totals must still read
        // 50.0; the default locale is restored in finally so later tests in the same JVM keep
        // theirs.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            click(wallet, R.id.container_wallet_account_bill);
            AccountBillActivity bill = next(wallet, AccountBillActivity.class);
            await(() -> ((RecyclerView) bill.findViewById(R.id.recyclerView)).getAdapter() != null);
            assertEquals("截止今天累计收入50.0元，累计支出0.0元", text(bill, R.id.total_money));
        } finally {
            Locale.setDefault(locale);
        }
    }

    /**
     * Waits until the overview's balance is filled, that is until the server has answered, before
     * tapping through to the wallet.
     */
    private static WalletActivity wallet() {
        MyWalletActivity myWallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        TextView balance = (TextView) myWallet.findViewById(R.id.text_my_wallet_balance);
        await(() -> balance.length() > 0);
        click(myWallet, R.id.container_my_wallet_balance);
        return next(myWallet, WalletActivity.class);
    }

    private static WithdrawActivity withdraw(WalletActivity wallet) {
        click(wallet, R.id.container_wallet_withdraw);
        return next(wallet, WithdrawActivity.class);
    }

    /**
     * The save only succeeds with both fields filled, which the finishing check confirms.
     */
    private static void addCard(AddBankActivity add, String number, String bank) {
        type(add, R.id.edit_bank_card_number, number);
        type(add, R.id.edit_bank_name, bank);
        click(add, R.id.btn_save_bank);
        assertTrue(add.isFinishing());
    }

    /**
     * Creates and binds a fresh holder of view type 0 at the position, so a row is read without
     * laying out the list, and only rows of that view type's layout can be read this way.
     */
    private static String row(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }
}
