/*
 * Robolectric tests of chat: an introduction request, a message to a friend with its unread badge,
 * the end of a consultation, and the screens that system senders' messages open. Each test acts as
 * one user, then calls login again as another to read what arrived, so what a step sees depends on
 * who is logged in at that moment. The RongIM client keeps the messages between those logins, and
 * the test server store keeps friendships. openChat and messagesBadge reach into MainActivity's
 * tab host, and other tests in this package share them.
 */
package com.zenlevio.friends;

import static com.zenlevio.friends.FriendsTest.friendIds;
import static com.zenlevio.testing.Steps.click;
import static com.zenlevio.testing.Steps.next;
import static com.zenlevio.testing.Steps.nextIntent;
import static com.zenlevio.testing.Steps.row;
import static com.zenlevio.testing.Steps.tab;
import static com.zenlevio.testing.Steps.text;
import static com.zenlevio.testing.Steps.type;
import static com.zenlevio.testing.TestSupport.await;
import static com.zenlevio.testing.TestSupport.login;
import static com.zenlevio.testing.TestSupport.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jauker.widget.BadgeView;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.ui.activity.BaseActivity;
import com.zenlevio.common.ui.activity.FriendDetailActivity;
import com.zenlevio.common.ui.activity.GiftsActivity;
import com.zenlevio.common.ui.activity.MyAddressActivity;
import com.zenlevio.common.ui.activity.MyIntroductionMessageActivity;
import com.zenlevio.common.ui.activity.NewFriendListActivity;
import com.zenlevio.common.ui.activity.RechargeRandomActivity;
import com.zenlevio.common.ui.activity.SearcherFriendsActivity;
import com.zenlevio.common.ui.activity.SendIntroMessageActivity;
import com.zenlevio.common.ui.activity.ThanksActivity;
import com.zenlevio.testing.TestSupport;
import com.zenlevio.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import io.rong.app.DemoContext;
import io.rong.imkit.ConversationActivity;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Before
    public void setUp() throws Exception {
        // No login here: each test logs in itself, and most switch users partway through.
        TestSupport.setUp();
    }

    @Test
    public void anIntroductionRequestReachesTheCommonFriendWhoReadsItInTheChat() {
        login("13800000001");
        // A bare BaseActivity serves only as a context from which Navigator starts screens.
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        Navigator.startSendIntroMessageActivity(host, "2001", "2003");
        SendIntroMessageActivity send = next(host, SendIntroMessageActivity.class);
        // The introduction text fills in later, so the test waits for it before typing.
        await(() -> "请好友把您介绍给张伟医生".equals(text(send, R.id.text_intro)));
        type(send, R.id.intro_message, "想请张医生看看");
        click(send, R.id.btn_send);
        // Sending finishes the screen at once and confirms with a toast.
        assertTrue(send.isFinishing());
        assertEquals("信息已发送", ShadowToast.getTextOfLatestToast());

        // The common friend logs in and finds the request in the conversation with the sender,
        // user 1001.
        login("13900002001");
        ConversationActivity chat = openChat(Robolectric.buildActivity(MainActivity.class).setup().get(), "1001");
        ListView messages = (ListView) chat.findViewById(R.id.rc_message_list);
        // The message text combines the applicant, the doctor to be introduced and the typed note.
        assertEquals("张三请您介绍TA认识张伟：想请张医生看看", ((Message) messages.getAdapter().getItem(0)).getContent().getContent());
        messages.performItemClick(null, 0, 0);
        Activity read = next(chat, MyIntroductionMessageActivity.class);
        assertEquals("申请人：张三", text(read, R.id.text_apply_name));
        assertEquals("想认识：张伟医生", text(read, R.id.text_doctor_name));
        assertEquals("留言：想请张医生看看", text(read, R.id.text_message));
        click(read, R.id.btn_reply);
        assertTrue(read.isFinishing());
    }

    @Test
    public void aMessageToAFriendReachesThemAndBadgesTheirMessagesTab() {
        // login returns the account, whose token is the value searched for in every captured log
        // line.
        String token = login("13800000001").token;
        // The chat connects with the stored token, a credential that stays out of the log.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains(token)));
        SearcherFriendsActivity search = Robolectric.buildActivity(SearcherFriendsActivity.class).setup().get();
        type(search, R.id.edit_search, "13800000002");
        click(search, R.id.btn_search);
        RecyclerView results = (RecyclerView) search.findViewById(R.id.recyclerView);
        // The search answers after the click, so the result count is waited for.
        await(() -> results.getAdapter().getItemCount() == 1);
        click(row(results, 0));
        FriendDetailActivity friend = next(search, FriendDetailActivity.class);
        await(() -> "李四".equals(text(friend, R.id.text_contact_name)));
        assertEquals("徐汇区", text(friend, R.id.text_friend_city));
        // The friend page's first button opens the conversation used to send the text.
        click(friend, android.R.id.button1);
        ConversationActivity chat = next(friend, ConversationActivity.class);
        type(chat, R.id.rc_input, "明天见");
        click(chat, R.id.rc_send);

        login("13800000002");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Idling the main looper runs posted tasks, including the one that updates the unread
        // badge.
        shadowOf(Looper.getMainLooper()).idle();
        BadgeView badge = messagesBadge(main.get());
        assertEquals(View.VISIBLE, badge.getVisibility());
        // One unread message from one sender gives the badge the text 1.
        assertEquals("1", badge.getText().toString());
        ConversationActivity received = openChat(main.get(), "1001");
        ListView messages = (ListView) received.findViewById(R.id.rc_message_list);
        assertEquals("明天见", ((Message) messages.getAdapter().getItem(0)).getContent().getContent());
        // Having read the chat, the badge fetched earlier is the same view and must now be hidden.
        main.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void endingAConsultationTellsTheServerAndPostsTheNoticeToTheOtherSide() {
        login("13800000001");
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // Opens the detail page of user 2001, a doctor here; the second argument is passed as
        // given.
        Navigator.startFriendDetail(host, "2001", "2");
        FriendDetailActivity friend = next(host, FriendDetailActivity.class);
        await(() -> "王建国".equals(text(friend, R.id.text_contact_name)));
        click(friend, android.R.id.button1);
        ConversationActivity chat = next(friend, ConversationActivity.class);
        // The end-consultation plugin is the first child of the plugin area.
        TextView plugin = (TextView) ((ViewGroup) chat.findViewById(R.id.rc_plugins)).getChildAt(0);
        assertEquals("咨询结束", plugin.getText().toString());
        click(plugin);
        await(() -> "操作已经成功".equals(ShadowToast.getTextOfLatestToast()));

        login("13900002001");
        // The notice is read as the other side and must be the last message in the conversation
        // with 1001.
        List<Message> messages = RongIM.getInstance().getRongIMClient().getMessages("1001");
        assertEquals("咨询服务已结束，好友很辛苦哦，去答谢TA吧～", messages.get(messages.size() - 1).getContent().getContent());
    }

    @Test
    public void eachSystemSendersMessageOpensItsScreen() {
        login("13800000001");
        // User 1001 starts with three friends in the local friends table.
        await(() -> friendIds().size() == 3);
        // A new-friend notice loads the friends again: 王五 has become a friend on the server.
        store().friends.add(new int[]{1001, 1003});
        RongIMClient.deliver("10000", "1001", InformationNotificationMessage.obtain("王五已同意您的好友请求"));
        await(() -> friendIds().contains(1003));
        // The chat's list of friends holds each once, after the second load as after the first.
        assertEquals(4, DemoContext.getInstance().getFriends().size());

        Object[][] senders = {{"10000", NewFriendListActivity.class}, {"10006", MyIntroductionMessageActivity.class},
                {"10008", GiftsActivity.class}, {"10009", RechargeRandomActivity.class},
                {"10010", ThanksActivity.class}, {"10050", MyAddressActivity.class}};
        for (Object[] sender : senders) {
            // Sender 10000 already has the new-friend notice delivered above, so it gets no second
            // message.
            if (!sender[0].equals("10000")) {
                MessageContent content = InformationNotificationMessage.obtain("系统消息");
                // The extra carries the id that the screens for senders 10009 and 10010 receive as
                // their target id.
                content.setExtra("2001");
                RongIMClient.deliver((String) sender[0], "1001", content);
            }
        }
        // A plain text from a friend, checked below to open nothing.
        RongIMClient.deliver("1002", "1001", TextMessage.obtain("你好"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Object[] sender : senders) {
            // Each sender's chat is opened from the conversation tab, and its first message is
            // tapped.
            ConversationActivity chat = openChat(main, (String) sender[0]);
            ((ListView) chat.findViewById(R.id.rc_message_list)).performItemClick(null, 0, 0);
            Intent next = nextIntent(chat, (Class<?>) sender[1]);
            if (sender[0].equals("10009") || sender[0].equals("10010")) {
                assertEquals("2001", Navigator.getTargetId(next));
            }
        }
        // A friend's text opens nothing.
        ConversationActivity chat = openChat(main, "1002");
        ((ListView) chat.findViewById(R.id.rc_message_list)).performItemClick(null, 0, 0);
        // A friend's text message leaves the start queue empty.
        assertNull(shadowOf(chat).getNextStartedActivity());
    }

    /** Opens the conversation with targetId from the 消息 tab. */
    static ConversationActivity openChat(MainActivity main, String targetId) {
        // Switching to the conversation tab first makes the list view exist before it is searched.
        tab(main, "tab_conversations_identifier");
        ListView list = (ListView) main.findViewById(R.id.conversation_list);
        // The list is scanned in order; the first conversation whose target id matches is clicked.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((Conversation) list.getAdapter().getItem(i)).getTargetId().equals(targetId)) {
                list.performItemClick(null, i, i);
                return next(main, ConversationActivity.class);
            }
        }
        // A missing conversation fails the test with the id sought rather than returning null.
        throw new AssertionError("no conversation with " + targetId);
    }

    /**
     * Finds the unread badge on the conversation tab: it is the second child of the view holding
     * the tab's icon, so a change in that layout breaks this lookup.
     */
    static BadgeView messagesBadge(MainActivity main) {
        ShadowTabHost tabHost = Shadow.extract(main.findViewById(android.R.id.tabhost));
        ShadowTabHost.ShadowTabSpec tab = Shadow.extract(tabHost.getSpecByTag("tab_conversations_identifier"));
        View icon = tab.getIndicatorAsView().findViewById(R.id.tab_icon);
        return (BadgeView) ((ViewGroup) icon.getParent()).getChildAt(1);
    }
}
