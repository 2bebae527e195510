/*
 * Tests the home screen's chats tab and the conversation screen. The tab's menu leads to the
 * address book and to group creation. ConversationActivity takes its title from the target it is
 * started with: a title extra, a name looked up by chat id, or a group name. menuItem opens the
 * tab's right-hand menu, checks its three entries in order, and returns the requested entry for
 * the caller to click. Each test logs in as one account on a fresh Env.
 */
package com.meltenex.mkdg.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.FreshStatics;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.Ui;
import com.meltenex.mkdg.ui.HomeActivity;
import com.meltenex.mkdg.ui.contact.ContactAllActivity;
import com.meltenex.mkdg.ui.contact.ContactGroupCardActivity;
import com.meltenex.mkdg.ui.contact.ContactGroupSelectActivity;
import com.meltenex.mkdg.ui.contact.ContactInfoActivity;
import com.meltenex.mkdg.ui.home.NewsFragment;
import com.meltenex.mkdg.ui.news.ConversationActivity;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chats tab and a conversation over the chat stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatsTabTest {

    @Rule
    public final FreshStatics fresh = new FreshStatics();

    static View menuItem(HomeActivity home, NewsFragment news, int item) {
        Ui.click(news.getView().findViewById(R.id.common_right));
        // Because the entries are asserted here, every use of the menu also checks their order.
        assertEquals(Arrays.asList("发起群聊", "通讯录", "清除未读"), Ui.texts(Ui.popup()));
        return Ui.popup().findViewById(item);
    }

    @Test
    public void chatsTabOpensBookAndGroupCreation() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            HomeActivity home = Ui.open(HomeActivity.class, GroupChatTest.intent(HomeActivity.class));
            NewsFragment news = new NewsFragment();
            // The fragment is created by the test and shown through switchFragment, so
            // news.getView() is the tab the assertions read.
            home.switchFragment(news);
            Ui.tipGone();
            assertEquals(Arrays.asList("消息", "暂无会话"), Ui.texts(news.getView()));

            Ui.click(menuItem(home, news, R.id.news_operate_dialog_contact));
            // Choosing an entry closes the popup before the next screen starts.
            assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
            Ui.next(home, ContactAllActivity.class);
            Ui.click(menuItem(home, news, R.id.news_operate_dialog_start_group));
            Ui.next(home, ContactGroupSelectActivity.class);
        }
    }

    @Test
    public void conversationWithTheTargetPassed() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            // from a person's card: the chat goes to the parent's chat id
            ContactInfoActivity info = Ui.open(ContactInfoActivity.class, GroupChatTest.intent(ContactInfoActivity.class)
                    .putExtra("type", "2").putExtra("info_id", "203"));
            Env.idleUntil(() -> Ui.texts(info).contains("王雨桐妈妈"));
            Ui.click(info, R.id.tv_contact_info_chat);
            // peekNextStartedActivity leaves the started intent in the queue, so the next step can
            // still take the same start.
            Intent toChat = shadowOf(info).peekNextStartedActivity();
            // The chat id is the info id with a "p_" prefix, so 203 becomes "p_203".
            assertEquals("p_203", toChat.getStringExtra("target_id"));
            ConversationActivity chat = Ui.next(info, ConversationActivity.class);
            assertEquals(Arrays.asList("返回", "王雨桐妈妈", "暂无消息"), Ui.texts(chat));

            // without a title the name is asked for by chat id, as the chat service's own links do
            ConversationActivity linked = Ui.open(ConversationActivity.class, new Intent(Intent.ACTION_VIEW,
                    Uri.parse("rong://com.meltenex.mkdg/conversation/private?targetId=t_3")));
            // Target t_3 comes only from the link's query, so the name shows once the lookup by
            // that id answers.
            Env.idleUntil(() -> Ui.texts(linked).contains("陈晓燕"));

            ConversationActivity group = Ui.open(ConversationActivity.class, GroupChatTest.intent(ConversationActivity.class)
                    .putExtra("conversation_type", "group").putExtra("target_id", "2"));
            Env.idleUntil(() -> Ui.texts(group).contains("阳光幼儿园教职工群"));
            Ui.click(group, R.id.common_right);
            // getNextStartedActivity takes the intent from the queue; only its target class and
            // group id are checked.
            Intent toCard = shadowOf(group).getNextStartedActivity();
            assertEquals(ContactGroupCardActivity.class.getName(), toCard.getComponent().getClassName());
            assertEquals("2", toCard.getStringExtra("chat_group_id"));
        }
    }

    @Test
    public void unknownChatTargetLeavesNoName() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            ConversationActivity chat = Ui.open(ConversationActivity.class, GroupChatTest.intent(ConversationActivity.class)
                    .putExtra("conversation_type", "private").putExtra("target_id", "203"));
            // the school's answer (no such person) arrives within a moment and changes nothing
            Ui.idleRealTime(1000);
            // Waiting on a condition would not work here, since the expected outcome is that
            // nothing changes: the title row stays absent.
            assertEquals(Arrays.asList("返回", "暂无消息"), Ui.texts(chat));
        }
    }
}
