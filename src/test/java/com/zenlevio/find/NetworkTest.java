/*
 * Robolectric tests for finding people and following the patient's network of friends. They cover
 * search, the patient's own profile, the network list with its degree of separation, a doctor's
 * contacts, common friends used as introducers, and the city screen. Each test logs in as patient
 * 1001, builds the main activity as the launcher, and then either taps its entries or calls
 * Navigator directly. Where needed, the replacementserver Store's friend pairs are changed first.
 * Results are checked on row texts, item data and the intents started.
 */
package com.zenlevio.find;

import static com.zenlevio.testing.Steps.click;
import static com.zenlevio.testing.Steps.next;
import static com.zenlevio.testing.Steps.rowTexts;
import static com.zenlevio.testing.Steps.snackbar;
import static com.zenlevio.testing.Steps.tapRow;
import static com.zenlevio.testing.Steps.text;
import static com.zenlevio.testing.Steps.type;
import static com.zenlevio.testing.TestSupport.await;
import static com.zenlevio.testing.TestSupport.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.ui.activity.CityActivity;
import com.zenlevio.common.ui.activity.CommonFriendsListActivity;
import com.zenlevio.common.ui.activity.ConnectionContactsActivity;
import com.zenlevio.common.ui.activity.DoctorActivity;
import com.zenlevio.common.ui.activity.DoctorNoActivity;
import com.zenlevio.common.ui.activity.FriendDetailDocActivity;
import com.zenlevio.common.ui.activity.SearchActivity;
import com.zenlevio.common.ui.activity.SeeContactsActivity;
import com.zenlevio.common.ui.activity.SendIntroMessageActivity;
import com.zenlevio.testing.TestSupport;
import com.zenlevio.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    private MainActivity mMain;

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
        TestSupport.login("13800000001");
        mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void searchFindsDoctorsAndUsersAndOpensTheirPages() {
        Navigator.startSearchActivity(mMain);
        SearchActivity search = next(mMain, SearchActivity.class);
        type(search, R.id.edit_search, "王");
        click(search, R.id.btn_search);
        // A single "王" matches one patient and one doctor, and the test expects the patient row
        // first.
        assertEquals(Arrays.asList("王五", "王建国"), rowTexts(search, 2));

        tapRow(search, "王建国");
        // A doctor row opens DoctorActivity with the doctor's id as target. A patient row opens
        // FriendDetailDocActivity, which shows that person's details and an add-friend entry.
        assertEquals("2001", Navigator.getTargetId(next(search, DoctorActivity.class).getIntent()));
        tapRow(search, "王五");
        FriendDetailDocActivity patient = next(search, FriendDetailDocActivity.class);
        await(() -> text(patient, R.id.text_friend_name).equals("王五"));
        assertEquals("男", text(patient, R.id.text_friend_sex));
        assertEquals(View.VISIBLE, patient.findViewById(R.id.container_add_friend).getVisibility());

        type(search, R.id.edit_search, "赵六");
        click(search, R.id.btn_search);
        // A query with no match shows "没有找到相关的人" and leaves the list with zero rows.
        assertEquals("没有找到相关的人", snackbar(search));
        assertEquals(0, rowTexts(search, 0).size());
    }

    @Test
    public void myOwnProfileShowsNoFriendActions() {
        // Opening the profile of the logged-in user, id 1001, hides the button bar and the
        // common-friends entry.
        Navigator.startFriendDetailDoc(mMain, "1001", "1", 0);
        FriendDetailDocActivity me = next(mMain, FriendDetailDocActivity.class);
        await(() -> text(me, R.id.text_friend_name).equals("张三"));
        assertEquals(View.GONE, me.findViewById(R.id.linear_button).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.container_account_commonFriends).getVisibility());
    }

    @Test
    public void myNetworkListsTheDoctorsUpToTheThirdDegree() {
        // The extra pair 2006–2007 makes 孙强 reachable, which is why the list holds seven doctors
        // and the last one is at degree 3.
        store().friends.add(new int[]{2006, 2007});
        click(mMain, R.id.container_main_contacts);
        ConnectionContactsActivity network = next(mMain, ConnectionContactsActivity.class);
        rowTexts(network, 1);
        String[] names = {"王建国", "李秀英", "陈明", "张伟", "刘芳", "赵丽", "孙强"};
        // degrees is aligned with names by index. For example, the third name, 陈明, is expected at
        // degree 2.
        int[] degrees = {1, 1, 2, 2, 2, 2, 3};
        assertEquals(names.length, network.getItemCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], network.getItemData(i).docName);
            // relation is an Integer, so the expected degree is boxed before comparing.
            assertEquals(Integer.valueOf(degrees[i]), network.getItemData(i).relation);
        }
        tapRow(network, "王建国");
        assertEquals("2001", Navigator.getTargetId(next(network, DoctorActivity.class).getIntent()));
        // A degree-1 doctor opens DoctorActivity, while a degree-2 doctor (id 2005) opens
        // DoctorNoActivity.
        tapRow(network, "陈明");
        assertEquals("2005", Navigator.getTargetId(next(network, DoctorNoActivity.class).getIntent()));
    }

    @Test
    public void aDoctorsContactsShowTheirDegreeToMe() {
        Navigator.startSeeContactsActivity(mMain, "2001");
        SeeContactsActivity contacts = next(mMain, SeeContactsActivity.class);
        // Each contact row joins name, title, hospital and department with spaces. The first
        // contact is at degree 2 from the patient.
        assertEquals(Arrays.asList("张伟 主治医师 北京市人民医院 普外科", "刘芳 主任医师 上海市黄浦中心医院 消化内科"), rowTexts(contacts, 2));
        assertEquals(Integer.valueOf(2), contacts.getItemData(0).relation);
    }

    @Test
    public void commonFriendsAreListedAndOneIsPickedToIntroduceMe() {
        // Making 1002 a friend of 2004 adds a second common friend, so the list shows two rows.
        store().friends.add(new int[]{1002, 2004});
        Navigator.startCommonFriendsListActivity(mMain, "2004", 1);
        CommonFriendsListActivity common = next(mMain, CommonFriendsListActivity.class);
        assertEquals(Arrays.asList("李四", "王建国"), rowTexts(common, 2));
        tapRow(common, "李四");
        // With key 1 the list is only informational, and tapping a row starts nothing.
        assertNull(shadowOf(common).getNextStartedActivity());

        Navigator.startCommonFriendsListActivity(mMain, "2004", 2);
        CommonFriendsListActivity intermediaries = next(mMain, CommonFriendsListActivity.class);
        // With key 2 the list is titled "选择介绍人". Picking a row starts SendIntroMessageActivity
        // with the picked friend as id and 2004 as target.
        assertEquals("选择介绍人", intermediaries.getTitle().toString());
        rowTexts(intermediaries, 2);
        tapRow(intermediaries, "李四");
        SendIntroMessageActivity intro = next(intermediaries, SendIntroMessageActivity.class);
        assertEquals("1002", Navigator.getId(intro.getIntent()));
        assertEquals("2004", Navigator.getTargetId(intro.getIntent()));
    }

    @Test
    public void cityScreenShowsTheCityItIsGiven() {
        Navigator.startCityActivity(mMain, "杭州市");
        // The city name passed in is shown unchanged in the android.R.id.text1 view.
        assertEquals("杭州市", text(next(mMain, CityActivity.class), android.R.id.text1));
    }
}
