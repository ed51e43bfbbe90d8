/*
 * Robolectric tests for a doctor's page as seen by patient 1001. It is covered both as a friend
 * doctor (DoctorActivity) and as a doctor not yet a friend (DoctorNoActivity). The tests also
 * cover the follow button and count, each entry the page opens, the failure paths, and the paged
 * following list. Every test starts from a main activity built in setUp. Each reaches the doctor
 * pages either through followingList on the account tab or by calling Navigator directly. Results
 * are checked on screen texts, on the intents started, and on the follow pairs stored in the
 * replacementserver Store.
 */
package com.zenlevio.find;

import static com.zenlevio.testing.Steps.click;
import static com.zenlevio.testing.Steps.confirm;
import static com.zenlevio.testing.Steps.next;
import static com.zenlevio.testing.Steps.nextIntent;
import static com.zenlevio.testing.Steps.rowTexts;
import static com.zenlevio.testing.Steps.snackbar;
import static com.zenlevio.testing.Steps.tab;
import static com.zenlevio.testing.Steps.tapRow;
import static com.zenlevio.testing.Steps.text;
import static com.zenlevio.testing.TestSupport.await;
import static com.zenlevio.testing.TestSupport.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.models.entities.Doctor;
import com.zenlevio.common.ui.activity.CommonFriendsListActivity;
import com.zenlevio.common.ui.activity.DoctorActivity;
import com.zenlevio.common.ui.activity.DoctorNoActivity;
import com.zenlevio.common.ui.activity.DoctorUnknowAddFriendActivity;
import com.zenlevio.common.ui.activity.FollowingDoctorActivity;
import com.zenlevio.common.ui.activity.OrderDoctorActivity;
import com.zenlevio.common.ui.activity.SeeContactsActivity;
import com.zenlevio.common.ui.activity.SetOutpatientShowActivity;
import com.zenlevio.testing.TestSupport;
import com.zenlevio.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import io.rong.imkit.ConversationActivity;
import replacementserver.Store;

@RunWith(RobolectricTestRunner.class)
public class DoctorPageTest {

    private MainActivity mMain;

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
        TestSupport.login("13800000001");
        // Each test gets a fresh, fully set-up main activity that serves as the launcher for the
        // Navigator calls.
        mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void unfollowAndFollowAFriendDoctorChangesTheCountAndMyFollowingList() {
        DoctorActivity doctor = openFollowedDoctor("王建国", DoctorActivity.class);
        await(() -> text(doctor, R.id.text_doctor_name).equals("王建国"));
        // Before the first tap the page shows 2 followers and offers "取消关注" (unfollow). After
        // tapping and confirming, the count drops to 1, the Store no longer has the pair
        // 1001→2001, and the following list keeps one name.
        assertEquals("关注 2", text(doctor, R.id.text_doctor_attention));
        assertEquals("取消关注", text(doctor, R.id.text_doctor_followers));

        click(doctor, R.id.text_doctor_followers);
        confirm();
        await(() -> text(doctor, R.id.text_doctor_attention).equals("关注 1"));
        assertEquals("关注", text(doctor, R.id.text_doctor_followers));
        assertFalse(store().follows(1001, 2001));
        assertEquals(Arrays.asList("刘芳"), names(followingList(), 1));

        click(doctor, R.id.text_doctor_followers);
        confirm();
        await(() -> text(doctor, R.id.text_doctor_attention).equals("关注 2"));
        assertEquals("取消关注", text(doctor, R.id.text_doctor_followers));
        // Following again restores the count of 2 and adds the doctor back after the remaining
        // one.
        assertEquals(Arrays.asList("刘芳", "王建国"), names(followingList(), 2));
    }

    @Test
    public void aFriendDoctorsEntriesOpenTheirScreens() {
        DoctorActivity doctor = openFollowedDoctor("王建国", DoctorActivity.class);
        await(() -> text(doctor, R.id.text_doctor_name).equals("王建国"));
        assertEquals("男", text(doctor, R.id.text_doctor_sex));

        click(doctor, R.id.container_account_commonFriends);
        Intent common = nextIntent(doctor, CommonFriendsListActivity.class);
        assertEquals("2001", Navigator.getId(common));
        // From a friend doctor's page the common-friends list is opened with key 1. The
        // introduction entry on a non-friend's page uses key 2 (see below).
        assertEquals(1, Navigator.getKey(common));
        click(doctor, R.id.container_see_contacts);
        assertEquals("2001", Navigator.getTargetId(nextIntent(doctor, SeeContactsActivity.class)));
        click(doctor, R.id.container_outpatient_schedule);
        // Schedule and business screens get the whole Doctor as the serializable "extra_doctor"
        // extra rather than an id.
        assertEquals("王建国", ((Doctor) nextIntent(doctor, SetOutpatientShowActivity.class).getSerializableExtra("extra_doctor")).userName);
        click(doctor, R.id.container_busniess);
        assertEquals("2001", ((Doctor) nextIntent(doctor, OrderDoctorActivity.class).getSerializableExtra("extra_doctor")).id);
        click(doctor, R.id.container_send_message);
        assertEquals("2001", nextIntent(doctor, ConversationActivity.class).getStringExtra("targetId"));
    }

    @Test
    public void aDoctorNotYetAFriendCanBeFollowedAddedOrAskedForThroughACommonFriend() {
        Navigator.startDoctorNo(mMain, "2003");
        DoctorNoActivity doctor = next(mMain, DoctorNoActivity.class);
        await(() -> text(doctor, R.id.text_doctor_name).equals("张伟"));
        // A doctor who is not a friend starts at 0 followers and shows "未关注". Following moves the
        // count to 1 and stores the pair 1001→2003.
        assertEquals("关注 0", text(doctor, R.id.text_doctor_attention));
        assertEquals("未关注", text(doctor, R.id.text_doctor_followers));

        click(doctor, R.id.text_doctor_followers);
        confirm();
        await(() -> text(doctor, R.id.text_doctor_attention).equals("关注 1"));
        assertEquals("关注", text(doctor, R.id.text_doctor_followers));
        assertTrue(store().follows(1001, 2003));

        click(doctor, R.id.container_add_friend);
        assertEquals("2003", Navigator.getId(nextIntent(doctor, DoctorUnknowAddFriendActivity.class)));
        // 张伟 is a friend of my friend 王建国: I can ask for an introduction.
        click(doctor, R.id.container_introduction);
        Intent intro = nextIntent(doctor, CommonFriendsListActivity.class);
        assertEquals("2003", Navigator.getId(intro));
        assertEquals(2, Navigator.getKey(intro));

        // No friend of mine knows 孙强.
        Navigator.startDoctorNo(mMain, "2007");
        DoctorNoActivity stranger = next(mMain, DoctorNoActivity.class);
        await(() -> text(stranger, R.id.text_doctor_name).equals("孙强"));
        // The introduction entry is removed from the layout with GONE, not only hidden, when no
        // friend of the patient knows the doctor.
        assertEquals(View.GONE, stranger.findViewById(R.id.container_introduction).getVisibility());
    }

    @Test
    public void aDoctorPageThatCannotLoadSaysWhyAndClosesItsProgress() {
        // No doctor 2999: the server answers with a failure status.
        Navigator.startDoctorNo(mMain, "2999");
        // An unknown id makes the server answer with a failure, and the page shows the server's
        // "用户不存在" message. The friend page still opens a conversation after such a failure.
        assertLoadFailed(next(mMain, DoctorNoActivity.class), "用户不存在");
        Navigator.startDoctor(mMain, "2999");
        DoctorActivity failed = next(mMain, DoctorActivity.class);
        assertLoadFailed(failed, "用户不存在");
        click(failed, R.id.container_send_message);
        next(failed, ConversationActivity.class);

        TestSupport.serverDown();
        Navigator.startDoctorNo(mMain, "2003");
        // With the server down, the snackbar shows the HTTP status line and not a server message.
        assertLoadFailed(next(mMain, DoctorNoActivity.class), "503 Service Unavailable");
        Navigator.startDoctor(mMain, "2001");
        assertLoadFailed(next(mMain, DoctorActivity.class), "503 Service Unavailable");
    }

    /**
     * A failed load must show the message, leave the latest dialog closed and keep the name field
     * empty.
     */
    private static void assertLoadFailed(Activity doctor, String message) {
        assertEquals(message, snackbar(doctor));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", text(doctor, R.id.text_doctor_name));
    }

    @Test
    public void theFollowingListLoadsMoreDoctorsPageByPage() {
        // Adds 33 followed doctors with ids 5000 to 5032. Each one's phone number is built from
        // its id and its name from its index.
        for (int i = 0; i < 33; i++) {
            Store.UserRow d = new Store.UserRow();
            d.userId = 5000 + i;
            d.phone = "1370000" + d.userId;
            d.userType = "2";
            d.userName = "医生" + i;
            store().users.add(d);
            store().follows.add(new int[]{1001, d.userId});
        }
        FollowingDoctorActivity list = followingList();
        // The first page holds 30 rows.
        await(() -> list.getItemCount() == 30);
        RecyclerView recycler = (RecyclerView) list.findViewById(R.id.recyclerView);
        // Scrolling to the last row makes the list load its next page.
        recycler.scrollToPosition(recycler.getAdapter().getItemCount() - 1);
        // 35 is the 33 added doctors plus the two the patient already follows. Those two come
        // first, so "医生i" sits at index i + 2. For example, "医生27" is at 29 and "医生32" at 34.
        await(() -> list.getItemCount() == 35);
        assertEquals("医生27", list.getItemData(29).docName);
        assertEquals("医生28", list.getItemData(30).docName);
        assertEquals("医生32", list.getItemData(34).docName);
    }

    /**
     * screen is the activity class the tapped row is expected to start. rowTexts is read first
     * with count 2, so the tap lands on a list that already shows both followed doctors.
     */
    private DoctorActivity openFollowedDoctor(String name, Class<DoctorActivity> screen) {
        FollowingDoctorActivity list = followingList();
        rowTexts(list, 2);
        tapRow(list, name);
        return next(list, screen);
    }

    /** My following list, from the account tab. */
    private FollowingDoctorActivity followingList() {
        // Each call goes through the account tab again and starts a new list activity, so a list
        // taken after a follow change reflects the Store at that moment.
        tab(mMain, "tab_account_identifier");
        click(mMain, R.id.container_account_following_doctor);
        return next(mMain, FollowingDoctorActivity.class);
    }

    private static java.util.List<String> names(FollowingDoctorActivity list, int count) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (String row : rowTexts(list, count)) {
            // Keeps the text before the first space of each row, which is the doctor's name.
            names.add(row.split(" ")[0]);
        }
        return names;
    }
}
