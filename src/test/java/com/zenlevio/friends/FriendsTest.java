/*
 * Robolectric tests of friendship: requests sent, accepted and refused, profile pages, search by
 * phone, phone-book import, the tag row and the social counts, all checked against the test server
 * store and the local friends table. The helpers read state rather than drive the UI: friendIds
 * reads the friends table, texts collects a view's text from every row that has it, lastRequest
 * takes the store's newest request, and field reads a private field by reflection. Several tests
 * wait on a condition before acting, because the screens load from the server after they are
 * built. PhoneBook stands in for the phone's contacts provider in the import test.
 */
package com.zenlevio.friends;

import static com.zenlevio.testing.Steps.click;
import static com.zenlevio.testing.Steps.listRows;
import static com.zenlevio.testing.Steps.next;
import static com.zenlevio.testing.Steps.nextIntent;
import static com.zenlevio.testing.Steps.row;
import static com.zenlevio.testing.Steps.snackbar;
import static com.zenlevio.testing.Steps.tab;
import static com.zenlevio.testing.Steps.text;
import static com.zenlevio.testing.Steps.type;
import static com.zenlevio.testing.TestSupport.await;
import static com.zenlevio.testing.TestSupport.login;
import static com.zenlevio.testing.TestSupport.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.database.MedicalDbAdapter;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.ui.activity.AddFriendActivity;
import com.zenlevio.common.ui.activity.AddFriendContactsActivity;
import com.zenlevio.common.ui.activity.AddFriendDetailActivity;
import com.zenlevio.common.ui.activity.BaseActivity;
import com.zenlevio.common.ui.activity.DoctorUnknowAddFriendActivity;
import com.zenlevio.common.ui.activity.FollowingDiseaseActivity;
import com.zenlevio.common.ui.activity.FriendDetailDocActivity;
import com.zenlevio.common.ui.activity.NewFriendDoctorActivity;
import com.zenlevio.common.ui.activity.NewFriendListActivity;
import com.zenlevio.common.ui.activity.NewFriendPatientActivity;
import com.zenlevio.common.ui.activity.SearcherFriendsActivity;
import com.zenlevio.common.ui.activity.SocialInformationActivity;
import com.zenlevio.common.ui.activity.TagsActivity;
import com.zenlevio.common.ui.fragment.ContactsFragmentTwo;
import com.zenlevio.testing.TestSupport;
import com.zenlevio.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.rong.imkit.ConversationActivity;
import io.rong.imkit.RongIM;
import replacementserver.Store;

@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
    }

    @Test
    public void anAcceptedRequestMakesFriendsOnTheServerInTheFriendsTableAndInTheContactsTab() throws Exception {
        login("13800000001");
        // User 1001 has three friends locally before any screen opens.
        await(() -> friendIds().size() == 3);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView contacts = contactsTab(main.get());
        // Five rows for three friends, as four rows for two friends in a later test, so the tab
        // has two rows besides friends; row 0 opens the new-friend list.
        await(() -> contacts.getAdapter().getItemCount() == 5);
        assertFalse(texts(contacts, R.id.text_contact_name).contains("王五"));

        click(row(contacts, 0));
        // The started intent is captured and the list is built from it by hand, with main paused
        // as it would be behind the list.
        Intent next = nextIntent(main.get(), NewFriendListActivity.class);
        main.pause();
        NewFriendListActivity list = Robolectric.buildActivity(NewFriendListActivity.class, next).setup().get();
        RecyclerView requests = list.getRecyclerView();
        // Three items but two names: one row has no name view and is skipped by texts.
        await(() -> requests.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("孙强", "王五"), texts(requests, R.id.text_user_name));
        View wangWu = row(requests, 1);
        Object holder = requests.getChildViewHolder(wangWu);
        // The accept is clicked only once the row's holder has its user set, that is, after the
        // row's details loaded.
        await(() -> field(holder, "mUser") != null);
        click(wangWu.findViewById(android.R.id.button1));

        // The friendship is first checked on the server, then in the UI and in the local table.
        await(() -> store().isFriend(1001, 1003));
        assertEquals("添加好友成功", snackbar(list));
        assertEquals(View.GONE, wangWu.findViewById(android.R.id.button1).getVisibility());
        assertTrue(friendIds().contains(1003));

        // Recycled for 孙强's waiting request, the row offers the accept again. His details can't be
        // had (his account is gone), and the accept still goes through.
        store().users.remove(store().user(2007));
        ((RecyclerView.Adapter) requests.getAdapter()).bindViewHolder((RecyclerView.ViewHolder) holder, 0);
        View accept = wangWu.findViewById(android.R.id.button1);
        assertEquals(View.VISIBLE, accept.getVisibility());
        click(accept);
        await(() -> accept.getVisibility() == View.GONE);
        assertTrue(store().isFriend(1001, 2007));
        // Finishing the list and resuming main makes the contacts tab show the new friend.
        list.finish();
        main.resume();
        await(() -> texts(contacts, R.id.text_contact_name).contains("王五"));
    }

    @Test
    public void aTapOnARequestOpensThePatientOrDoctorProfile() {
        login("13800000001");
        NewFriendListActivity list = Robolectric.buildActivity(NewFriendListActivity.class).setup().get();
        RecyclerView requests = list.getRecyclerView();
        await(() -> requests.getAdapter().getItemCount() == 3);

        // Row 0 is a doctor's request and opens the doctor page; row 1 is a patient's and opens
        // the patient page.
        click(row(requests, 0));
        Activity doctorPage = next(list, NewFriendDoctorActivity.class);
        await(() -> "孙强".equals(text(doctorPage, R.id.text_doctor_name)));

        click(row(requests, 1));
        Activity patientPage = next(list, NewFriendPatientActivity.class);
        await(() -> "王五".equals(text(patientPage, R.id.text_friend_name)));
        // 王五's sex is 1: the Integer compared with "1" showed every user as 女.
        assertEquals("男", text(patientPage, R.id.text_friend_sex));
    }

    @Test
    public void aProfileTheServerAnswersWithoutDataStillOpensTheChat() {
        login("13800000001");
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // The server has no user 1009: its answer carries no data.
        Navigator.startNewFriendPatientActivity(host, "1009", "1");
        // Only the start of the page is checked; what matters is that it opens without data.
        next(host, NewFriendPatientActivity.class);
        Navigator.startFriendDetailDoc(host, "1009", "1", 1);
        FriendDetailDocActivity profile = next(host, FriendDetailDocActivity.class);
        // Two such log lines are awaited, one for each profile page opened above.
        await(() -> ShadowLog.getLogsForTag("LCB").stream().filter(log -> log.msg.equals("mDoctor:null")).count() == 2);
        // Even with no profile data, the send-message row still opens a chat.
        click(profile, R.id.container_send_message);
        nextIntent(profile, ConversationActivity.class);
    }

    @Test
    public void aRequestToAUserFoundByPhoneReachesThatUsersList() {
        login("13800000002");
        // User 1002 has two friends, giving the four contact rows awaited below; row 1 opens the
        // add-friend hub.
        await(() -> friendIds().size() == 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView contacts = contactsTab(main);
        await(() -> contacts.getAdapter().getItemCount() == 4);
        click(row(contacts, 1));
        AddFriendActivity hub = next(main, AddFriendActivity.class);
        click(hub, R.id.container_search_friends);
        SearcherFriendsActivity search = next(hub, SearcherFriendsActivity.class);
        RecyclerView results = (RecyclerView) search.findViewById(R.id.recyclerView);

        // A number that no user has gives a snackbar and leaves the results empty.
        type(search, R.id.edit_search, "13000000000");
        click(search, R.id.btn_search);
        assertEquals("该用户不存在", snackbar(search));
        assertEquals(0, results.getAdapter().getItemCount());

        type(search, R.id.edit_search, "13800000003");
        click(search, R.id.btn_search);
        await(() -> results.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("王五"), texts(results, R.id.text_user_name));
        click(row(results, 0));
        AddFriendDetailActivity detail = next(search, AddFriendDetailActivity.class);
        // The detail opened from a plain search is not marked as coming from a new request, so it
        // shows the add form.
        assertFalse(Navigator.isFromNew(detail.getIntent()));
        await(() -> "王五".equals(text(detail, R.id.text_friend_name)));
        type(detail, R.id.add_friend_message, "我是李四");
        click(detail, R.id.btn_add_friend);

        await(detail::isFinishing);
        assertEquals("信息已发送", ShadowToast.getTextOfLatestToast());
        // The request stored on the server carries both ids and the typed message.
        Store.RequestRow request = lastRequest();
        assertEquals(1002, request.applyId);
        assertEquals(1003, request.receiveId);
        assertEquals("我是李四", request.message);
        // The receiver sees the request as a message from system sender 10000 and in its
        // new-friend list.
        login("13800000003");
        assertEquals("李四请求添加您为好友：我是李四",
                RongIM.getInstance().getRongIMClient().getMessages("10000").get(0).getContent().getContent());
        NewFriendListActivity list = Robolectric.buildActivity(NewFriendListActivity.class).setup().get();
        // Two items but one name, as in the first test: one row has no name view.
        await(() -> list.getRecyclerView().getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("李四"), texts(list.getRecyclerView(), R.id.text_user_name));
    }

    @Test
    public void searchingSomeoneWhoseRequestWaitsAcceptsItAndTheContactsTabFollows() {
        login("13800000001");
        await(() -> friendIds().size() == 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView contacts = contactsTab(main);
        await(() -> contacts.getAdapter().getItemCount() == 5);
        SearcherFriendsActivity search = Robolectric.buildActivity(SearcherFriendsActivity.class).setup().get();
        type(search, R.id.edit_search, "13800000003");
        click(search, R.id.btn_search);
        RecyclerView results = (RecyclerView) search.findViewById(R.id.recyclerView);
        await(() -> results.getAdapter().getItemCount() == 1);
        click(row(results, 0));
        Intent next = nextIntent(search, AddFriendDetailActivity.class);
        // User 1003 already has a request waiting for 1001, so the search marks the detail as
        // coming from a new request.
        assertTrue(Navigator.isFromNew(next));

        AddFriendDetailActivity detail = Robolectric.buildActivity(AddFriendDetailActivity.class, next).setup().get();
        await(() -> "王五".equals(text(detail, R.id.text_friend_name)));
        // For such a request the add button reads as accept.
        assertEquals("接受", text(detail, R.id.btn_add_friend));
        click(detail, R.id.btn_add_friend);
        await(detail::isFinishing);
        assertEquals("添加好友成功", ShadowToast.getTextOfLatestToast());
        assertTrue(store().isFriend(1001, 1003));
        // The contacts tab, still resumed, reloads on the broadcast.
        await(() -> texts(contacts, R.id.text_contact_name).contains("王五"));

        // The request is answered: a second accept is refused with the server's message.
        AddFriendDetailActivity again = Robolectric.buildActivity(AddFriendDetailActivity.class, next).setup().get();
        await(() -> "王五".equals(text(again, R.id.text_friend_name)));
        click(again, R.id.btn_add_friend);
        assertEquals("没有这条好友申请", snackbar(again));
        // A refused accept leaves the screen open.
        assertFalse(again.isFinishing());
    }

    @Test
    public void aContactsPageOpensTheChatAndAStrangersPageSendsARequest() {
        login("13800000001");
        await(() -> friendIds().size() == 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView contacts = contactsTab(main);
        await(() -> contacts.getAdapter().getItemCount() == 5);
        // The row is found by name; a missing name gives index -1 and the lookup fails.
        click(row(contacts, texts(contacts, R.id.text_contact_name).indexOf("李四")));
        FriendDetailDocActivity friend = next(main, FriendDetailDocActivity.class);
        await(() -> "李四".equals(text(friend, R.id.text_friend_name)));
        click(friend, R.id.container_send_message);
        nextIntent(friend, ConversationActivity.class);

        // The same page for 1003, not a friend, offers the add-friend row instead.
        Navigator.startFriendDetailDoc(main, "1003", "1", 0);
        FriendDetailDocActivity stranger = next(main, FriendDetailDocActivity.class);
        await(() -> "王五".equals(text(stranger, R.id.text_friend_name)));
        click(stranger, R.id.container_add_friend);
        DoctorUnknowAddFriendActivity add = next(stranger, DoctorUnknowAddFriendActivity.class);
        type(add, R.id.add_friend_message, "你好");
        click(add, R.id.btn_isOK);
        await(add::isFinishing);
        assertEquals("你好", lastRequest().message);

        // A request to a friend is refused with the server's message.
        Navigator.startDoctorUnknowAddFriendActivity(main, "1002");
        DoctorUnknowAddFriendActivity again = next(main, DoctorUnknowAddFriendActivity.class);
        click(again, R.id.btn_isOK);
        assertEquals("你们已经是好友了", snackbar(again));
        assertFalse(again.isFinishing());
    }

    @Test
    public void thePhoneBooksNumbersThatBelongToUsersAreUploadedAndListed() {
        // Registering PhoneBook under the contacts authority makes every contacts query in this
        // test read its three numbers.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new PhoneBook());
        login("13800000001");
        AddFriendActivity hub = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        click(hub, R.id.container_add_contacts);
        Intent next = nextIntent(hub, AddFriendContactsActivity.class);

        AddFriendContactsActivity denied = Robolectric.buildActivity(AddFriendContactsActivity.class, next).setup().get();
        // Without the permission, the screen asks for READ_CONTACTS on creation.
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(denied).getLastRequestedPermission().requestedPermissions[0]);
        // Answering with -1, the denied result, gives a snackbar instead of an upload.
        denied.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{-1});
        assertEquals("没有读取通讯录的权限", snackbar(denied));

        // With the permission granted, a new instance of the same screen reads the phone book.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        AddFriendContactsActivity screen = Robolectric.buildActivity(AddFriendContactsActivity.class, next).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        // Of the three numbers only two belong to users; 13000000000 has no user, as the search
        // test shows.
        await(() -> list.getAdapter().getItemCount() == 2);
        // The numbers are uploaded in phone-book order with spaces and dashes removed: 138 0000
        // 0003 becomes 13800000003 and 130-0000-0000 becomes 13000000000.
        assertEquals(Arrays.asList("13800000003", "13000000000", "13900002007"), store().phoneLinks.get(1001));
        List<String> names = texts(list, R.id.text_user_name);
        assertTrue(names.containsAll(Arrays.asList("王五", "孙强")));
        click(row(list, names.indexOf("孙强")));
        // Tapping the second user's row opens its detail with id 2007.
        assertEquals("2007", Navigator.getId(nextIntent(screen, AddFriendDetailActivity.class)));
    }

    @Test
    public void theTagRowOfThePickerListsTheFriendsByKind() {
        login("13800000001");
        await(() -> friendIds().size() == 3);
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its list can be looked up on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ContactsFragmentTwo()).commitNow();
        RecyclerView picker = (RecyclerView) host.findViewById(R.id.recyclerview);
        // Four items for three friends: the first is the tag row.
        await(() -> picker.getAdapter().getItemCount() == 4);
        assertEquals("标签", texts(picker, R.id.text_contact_name).get(0));
        click(row(picker, 0));
        ListView tags = (ListView) next(host, TagsActivity.class).findViewById(R.id.list_tags);
        // Each tag line gives the kind, its count in brackets and the friends' names.
        assertEquals("医生（2）：王建国、李秀英", tags.getAdapter().getItem(0));
        assertEquals("患者（1）：李四", tags.getAdapter().getItem(1));
    }

    @Test
    public void socialInformationCountsFriendsAndFollowedDoctors() {
        login("13800000001");
        await(() -> friendIds().size() == 3);
        Activity social = Robolectric.buildActivity(SocialInformationActivity.class).setup().get();
        // The friend count is shown at once, while the doctor count arrives later and is waited
        // for.
        assertEquals("好友：3", text(social, R.id.text_social_friends));
        await(() -> "医生好友：2".equals(text(social, R.id.text_social_doctors)));
        assertEquals("关注医生：2", text(social, R.id.text_social_follows));
    }

    @Test
    public void followedDiseasesAreThoseTheDoctorFriendsTreat() {
        login("13800000001");
        ListView diseases = (ListView) Robolectric.buildActivity(FollowingDiseaseActivity.class).setup().get()
                .findViewById(R.id.list_diseases);
        // Diseases are listed doctor by doctor, each followed by the doctor treating it.
        assertEquals(Arrays.asList("高血压（王建国）", "冠心病（王建国）", "月经不调（李秀英）", "妇科炎症（李秀英）"), listRows(diseases));
    }

    /** A phone book of three numbers, as ContactsContract's provider answers. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor takes the caller's projection and each row gives one value, so a
            // projection of more than one column makes addRow throw.
            MatrixCursor cursor = new MatrixCursor(projection);
            // The first two numbers keep a space and dash format to test their removal before
            // upload.
            cursor.addRow(new Object[]{"138 0000 0003"});
            cursor.addRow(new Object[]{"130-0000-0000"});
            cursor.addRow(new Object[]{"13900002007"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Type, insert, delete and update do nothing; the import only queries.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    // ---- helpers ----

    static RecyclerView contactsTab(MainActivity main) {
        // Switching to the contacts tab creates its list before it is looked up by id.
        tab(main, "tab_contacts_identifier");
        return (RecyclerView) main.findViewById(R.id.recyclerview);
    }

    /** The text of that view in every row that has it (not in a list's footer). */
    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Every adapter position is visited; rows without the view, such as the one without a
        // name, add nothing.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView text = (TextView) row(list, i).findViewById(id);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** The server's newest friend request. */
    static Store.RequestRow lastRequest() {
        // Throws when the store holds no requests, since the index would be -1.
        return store().requests.get(store().requests.size() - 1);
    }

    static List<Integer> friendIds() {
        List<Integer> ids = new ArrayList<>();
        // A new adapter is opened for each call and closed before returning, so each call reads
        // the table's current content.
        MedicalDbAdapter dbAdapter = new MedicalDbAdapter(RuntimeEnvironment.getApplication());
        for (User user : dbAdapter.loadFriends()) {
            ids.add(user.userId);
        }
        dbAdapter.close();
        return ids;
    }

    /**
     * Library statics outlive a test, the main looper tasks that reset them don't: the design
     * library's snackbar queue (a shown snackbar's timeout) and ButterKnife's click debounce (which
     * re-enables clicks in a posted task).
     */
    static Object field(Object object, String name) {
        try {
            // getDeclaredField looks only at the object's own class, not its superclasses, so the
            // field must be declared there.
            java.lang.reflect.Field field = object.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            // Reflection errors are rethrown unchecked so the helper can be called inside an await
            // lambda.
            throw new RuntimeException(e);
        }
    }
}
