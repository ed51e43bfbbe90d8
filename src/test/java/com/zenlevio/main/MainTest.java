/*
 * Checks that the main screen's five tabs show what the test server and the chat client hold.
 * Setup logs in and waits until three friends sit in the local database. The test delivers one
 * chat message, builds the main activity, then switches tab by index and waits each time for the
 * expected names or the message to appear among the window's texts. The last tab must also show
 * the count 4 in its number view and carry the account tab's tag.
 */
package com.zenlevio.main;

import static com.zenlevio.testing.Steps.text;
import static com.zenlevio.testing.Steps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentTabHost;
import android.view.View;

import com.zenlevio.common.R;
import com.zenlevio.common.database.MedicalDbAdapter;
import com.zenlevio.testing.TestSupport;
import com.zenlevio.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.rong.imlib.RongIMClient;
import io.rong.message.TextMessage;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
        TestSupport.login("13800000001");
        // The tabs read friends from the local database, so the test waits until login has stored
        // all three.
        TestSupport.await(() -> new MedicalDbAdapter(RuntimeEnvironment.getApplication()).loadFriends().size() == 3);
    }

    @Test
    public void theFiveTabsShowWhatTheServerAndTheChatHold() {
        // Delivered before the activity is built, so the conversation tab already holds the
        // message when it first loads.
        RongIMClient.deliver("1002", "1001", TextMessage.obtain("明天一起去医院吗"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentTabHost tabs = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
        View window = main.getWindow().getDecorView();
        assertTrue(texts(window).contains("城市"));

        tabs.setCurrentTab(1);
        TestSupport.await(() -> texts(window).contains("明天一起去医院吗") && texts(window).contains("李四"));

        tabs.setCurrentTab(2);
        TestSupport.await(() -> texts(window).contains("王建国") && texts(window).contains("李秀英"));

        tabs.setCurrentTab(3);
        TestSupport.await(() -> texts(window).contains("王建国") && texts(window).contains("刘芳"));

        tabs.setCurrentTab(4);
        TestSupport.await(() -> texts(window).contains("张三")
                && "4".equals(text(main, R.id.text_user_con_number)));
        // Tab index 4 must be the tab with this tag; a reordered tab host would fail here.
        assertEquals("tab_account_identifier", tabs.getCurrentTabTag());
    }
}
