package com.zenlevio.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
        TestSupport.await(() -> new MedicalDbAdapter(RuntimeEnvironment.getApplication()).loadFriends().size() == 3);
    }

    @Test
    public void theFiveTabsShowWhatTheServerAndTheChatHold() {
        RongIMClient.deliver("1002", "1001", TextMessage.obtain("明天一起去医院吗"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentTabHost tabs = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
        assertTrue(texts(main).contains("城市"));

        tabs.setCurrentTab(1);
        TestSupport.await(() -> texts(main).contains("明天一起去医院吗") && texts(main).contains("李四"));

        tabs.setCurrentTab(2);
        TestSupport.await(() -> texts(main).contains("王建国") && texts(main).contains("李秀英"));

        tabs.setCurrentTab(3);
        TestSupport.await(() -> texts(main).contains("王建国") && texts(main).contains("刘芳"));

        tabs.setCurrentTab(4);
        TestSupport.await(() -> texts(main).contains("张三")
                && "4".equals(((TextView) main.findViewById(R.id.text_user_con_number)).getText().toString()));
        assertEquals("tab_account_identifier", tabs.getCurrentTabTag());
    }

    /** Every text shown in the activity's window, joined. */
    static String texts(MainActivity activity) {
        StringBuilder all = new StringBuilder();
        collect(activity.getWindow().getDecorView(), all);
        return all.toString();
    }

    private static void collect(View view, StringBuilder all) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), all);
            }
        }
    }
}
