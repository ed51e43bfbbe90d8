/*
 * Main screen built on a tab bar holding five fragment tabs, added in a fixed order. The back key
 * sends the app to the background and closes this screen instead of the default back handling.
 * Each resume broadcasts a request to refresh the message count.
 */
package com.zenlevio.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;

import com.zenlevio.common.R;
import com.zenlevio.common.ui.activity.TabbarActivity;
import com.zenlevio.common.ui.fragment.ContactsFragment;
import com.zenlevio.common.ui.fragment.ConversationsFragment;
import com.zenlevio.yimaipatientpatient.ui.fragment.AccountFragment;
import com.zenlevio.yimaipatientpatient.ui.fragment.LookingForDoctorFragment;
import com.zenlevio.yimaipatientpatient.ui.fragment.OrderWaitFragment;

public class MainActivity extends TabbarActivity {

    @Override
    protected void setupTab() {

        //看 病
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        // The tab host must be set up before any addTab call; tabs appear in the order they are
        // added, each tagged by its identifier string.
        mTabHost.addTab(createTabSpec("tab_looking_for_doctor_identifier",
                        R.string.tab_looking_for_doctor, R.drawable.selector_tab_looking_for_doctor),
                LookingForDoctorFragment.class, null);

        //消 息
        mTabHost.addTab(createTabSpec("tab_conversations_identifier",
                R.string.tab_conversations, R.drawable.selector_tab_conversations),
                ConversationsFragment.class, null);

        //通讯录
        mTabHost.addTab(createTabSpec("tab_contacts_identifier",
                R.string.tab_contacts, R.drawable.selector_tab_contacts),
                ContactsFragment.class, null);

        //订 单
        mTabHost.addTab(createTabSpec("tab_orders_identifier",
                R.string.tab_orders, R.drawable.selector_tab_orders),
                OrderWaitFragment.class, null);

        //账 户
        mTabHost.addTab(createTabSpec("tab_account_identifier",
                R.string.tab_account, R.drawable.selector_tab_finance),
                AccountFragment.class, null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is consumed here: the task moves to the background and then this activity
                // finishes, so returning to the app does not come back to this instance.
                moveTaskToBack(false);
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume, including the first, with only an action and no extras; any
        // receiver registered for this action reacts.
        Intent intent = new Intent();
        intent.setAction("action.refreshMessageCount");
        sendBroadcast(intent);
    }
}
