/*
 * Exercises group chats against the seeded server: creating a group from chosen people, the card's
 * rename, icon, add, remove and dissolve actions, a member leaving, the list search, and the input
 * checks. Static helpers open the group list or a card and wait for its loading text to go; tick
 * people in the selection screen; run a card action through its confirm dialog and return the text
 * the caller compares; rename through the card's dialog; and feed a generated picture back as the
 * gallery result. Assertions read both the screens and env.server.store, where member_ids and
 * group_image show what each call changed. In createAndEditGroup each step acts on the screen the
 * previous step started, so the steps cannot be reordered.
 */
package com.meltenex.mkdg.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.FreshStatics;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.Ui;
import com.meltenex.mkdg.ui.contact.ContactGroupCardActivity;
import com.meltenex.mkdg.ui.contact.ContactGroupChatActivity;
import com.meltenex.mkdg.ui.contact.ContactGroupMemberActivity;
import com.meltenex.mkdg.ui.contact.ContactGroupSelectActivity;
import com.meltenex.mkdg.ui.contact.pv.presenter.ContactGroupChatPresenter;
import com.meltenex.mkdg.ui.news.ConversationActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Group chats: create, the card (rename, icon, add, remove, leave, dissolve), the list. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatTest {

    @Rule
    public final FreshStatics fresh = new FreshStatics();

    static Intent intent(Class<?> cls) {
        // An explicit intent for cls in the test application; ChatsTabTest builds its intents with
        // it too.
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /** Group names in the group chat list. */
    static List<String> groups() throws InterruptedException {
        ContactGroupChatActivity list = Ui.open(ContactGroupChatActivity.class, intent(ContactGroupChatActivity.class));
        Env.idleUntil(() -> !Ui.texts(list).contains("加载中..."));
        List<String> t = Ui.texts(list);
        // The first three texts of the list are not group names and are dropped.
        return t.subList(3, t.size());
    }

    static ContactGroupCardActivity card(String groupId) throws InterruptedException {
        ContactGroupCardActivity card = Ui.open(ContactGroupCardActivity.class,
                intent(ContactGroupCardActivity.class).putExtra("chat_group_id", groupId));
        Env.idleUntil(() -> !Ui.texts(card).contains("加载中..."));
        return card;
    }

    /** Ticks the people in the select screen (its first group opened), then 确定. */
    static void choose(ContactGroupSelectActivity sel, String... names) throws InterruptedException {
        ExpandableListView elv = sel.findViewById(R.id.elv_contact_group_select);
        // Expanding before the adapter has a group would open nothing, so the wait comes first.
        Env.idleUntil(() -> elv.getExpandableListAdapter() != null && elv.getExpandableListAdapter().getGroupCount() > 0);
        // Only the first group is expanded, so every name passed must be in it.
        elv.expandGroup(0);
        for (String n : names) {
            ContactBookTest.clickRow(sel, n);
        }
        // 确定 is pressed even when no names are given, which is how mistakesAreCaught reaches the
        // empty-selection tip.
        Ui.click(sel, R.id.common_right);
    }

    static String confirm(Activity a, int button) throws InterruptedException {
        Ui.click(a, button);
        Ui.confirm();
        return Ui.awaitTip();
    }

    static void rename(ContactGroupCardActivity card, String name) {
        Ui.click(card, R.id.ll_group_chat_card_info_name);
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The rename dialog's first EditText takes the name, and its 确定 button is found by its
        // text.
        Ui.all(d, EditText.class).get(0).setText(name);
        Ui.click(Ui.find(d, "确定"));
    }

    /** Picks a small picture for the group icon, as the gallery would return it. */
    static void pickIcon(ContactGroupCardActivity card) throws Exception {
        // The permissions are granted up front so the click opens the gallery straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Ui.click(card, R.id.ll_group_chat_card_info_group_icon);
        Intent gallery = shadowOf(card).getNextStartedActivityForResult().intent;
        File f = new File(card.getCacheDir(), "icon.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A 40 by 40 PNG in the cache directory serves as the picked file.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia m = LocalMedia.generateLocalMedia(card, f.getAbsolutePath());
        m.setRealPath(f.getAbsolutePath());
        // PictureSelector.putIntentResult puts the media list into the result intent the card
        // reads.
        shadowOf(card).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(m))));
    }

    @Test
    public void createAndEditGroup() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            // 通讯录 → 群聊 → 添加: the new group is in the list on return, and a tap opens it
            ActivityController<ContactGroupChatActivity> back = Robolectric.buildActivity(ContactGroupChatActivity.class).setup();
            ContactGroupChatActivity groups = back.get();
            Ui.click(groups, R.id.common_right);
            ContactGroupSelectActivity sel = Ui.next(groups, ContactGroupSelectActivity.class);
            choose(sel, "陈晓燕", "刘洋");
            assertEquals("操作成功", Ui.awaitTip());
            Ui.tipGone();
            // Creating the group starts its conversation from the select screen.
            Ui.started(sel, ConversationActivity.class);
            back.pause().resume();
            Env.idleUntil(() -> Ui.texts(groups).contains("李静、陈晓燕、刘洋"));
            ContactBookTest.clickRow(groups, "李静、陈晓燕、刘洋");
            ConversationActivity chat = Ui.next(groups, ConversationActivity.class);
            assertEquals(Arrays.asList("李静、陈晓燕、刘洋", "群名片"), Ui.texts(chat).subList(1, 3));
            Ui.click(chat, R.id.common_right);
            ContactGroupCardActivity card = Ui.next(chat, ContactGroupCardActivity.class);
            Env.idleUntil(() -> Ui.texts(card).contains("李静、陈晓燕、刘洋"));
            String id = card.getIntent().getStringExtra("chat_group_id");
            JsonObject g = env.server.store.find("chat_groups", id);
            // member_ids holds the creator's chat id followed by the two chosen people, in the
            // same order as the generated group name.
            assertEquals("[\"t_1\",\"t_3\",\"t_5\"]", g.get("member_ids").toString());

            rename(card, "教研小组");
            Env.idleUntil(() -> Ui.texts(card).contains("教研小组"));
            Ui.tipGone();
            pickIcon(card);
            assertEquals("操作成功", Ui.awaitTip());
            // After the upload, the stored group_image is a path that contains /files/.
            assertTrue(g.get("group_image").getAsString().contains("/files/"));

            // the add cell (after the members) offers only people not in the group
            RecyclerView members = card.findViewById(R.id.rv_group_chat_card_info);
            // A large layout size makes every cell of the member grid exist as a child.
            Ui.layout(members, 20000);
            // Child 3 is the add cell, since the three members take positions 0 to 2.
            Ui.click(((ViewGroup) members.getChildAt(3)).getChildAt(0));
            ContactGroupSelectActivity add = Ui.next(card, ContactGroupSelectActivity.class);
            choose(add, "赵敏");
            // People already in the group are not offered in the select screen.
            assertFalse(Ui.texts(add).contains("陈晓燕"));
            // The result is handed back by hand, as in chooseClasses, and the member count becomes
            // 4.
            shadowOf(card).receiveResult(shadowOf(card).getNextStartedActivityForResult().intent,
                    shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
            Env.idleUntil(() -> Ui.texts(card).contains("4"));

            Ui.click(card, R.id.ll_group_chat_card_info_group_member);
            ContactGroupMemberActivity list = Ui.next(card, ContactGroupMemberActivity.class);
            // The member list shows the remove action and then the four members in the order they
            // joined.
            assertEquals(Arrays.asList("移除", "李静", "陈晓燕", "刘洋", "赵敏"), Ui.texts(list).subList(2, 7));
            ContactBookTest.clickRow(list, "刘洋");
            Ui.click(list, R.id.common_right);
            assertEquals("操作成功", Ui.awaitTip());
            Ui.tipGone();
            // Removing a member reopens the card as a new screen, whose count shows 3: the 4
            // members minus the one removed.
            ContactGroupCardActivity again = Ui.next(list, ContactGroupCardActivity.class);
            Env.idleUntil(() -> Ui.texts(again).contains("教研小组"));
            assertEquals("3", Ui.texts(again).get(3));
            // groups() opens a new list screen on each call, so it sees the renamed group.
            assertTrue(groups().contains("教研小组"));

            assertEquals("操作成功", confirm(again, R.id.rtv_group_chat_card_info_dissolution));
            Ui.tipGone();
            assertTrue(again.isFinishing());
            // Dissolving finishes the card and drops the group from the list, leaving the two
            // seeded groups.
            assertEquals(Arrays.asList("小一班家长群", "阳光幼儿园教职工群"), groups());
        }
    }

    @Test
    public void memberLeavesAndListFiltersByName() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            ContactGroupCardActivity card = card("2"); // 王芳's group: 李静 may only leave
            assertEquals(Arrays.asList("群成员", "5", "群名称", "阳光幼儿园教职工群", "群头像", "消息免打扰", "退出群聊"),
                    Ui.texts(card).subList(2, 9));
            assertEquals("操作成功", confirm(card, R.id.rtv_group_chat_card_info_logout));
            // Leaving removes this account's id t_1 from member_ids, and the other four ids stay
            // in order.
            assertEquals("[\"t_2\",\"t_3\",\"t_4\",\"t_5\"]", env.server.store.find("chat_groups", "2").get("member_ids").toString());
            assertEquals(Arrays.asList("小一班家长群"), groups());

            ContactGroupChatActivity list = Ui.open(ContactGroupChatActivity.class, intent(ContactGroupChatActivity.class));
            // A presenter attached to the open list by hand runs getData with the keyword, so the
            // filtered answer is shown on that screen.
            ContactGroupChatPresenter search = new ContactGroupChatPresenter();
            search.attachView(list);
            search.getData("教职工");
            // The other group's disappearance shows that the filtered answer has arrived; the
            // group just left must be absent from it as well.
            Env.idleUntil(() -> !Ui.texts(list).contains("小一班家长群"));
            assertFalse(Ui.texts(list).contains("阳光幼儿园教职工群"));
        }
    }

    @Test
    public void mistakesAreCaught() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            ContactGroupSelectActivity sel = Ui.open(ContactGroupSelectActivity.class, intent(ContactGroupSelectActivity.class));
            choose(sel);
            assertEquals("请选择成员", Ui.tip());

            ContactGroupCardActivity card = card("1");
            rename(card, "  ");
            assertEquals("请输入", ShadowToast.getTextOfLatestToast());
            // A blank name is refused with a toast, and the stored name stays as it was.
            assertEquals("小一班家长群", env.server.store.find("chat_groups", "1").get("group_name").getAsString());

            // the rename dialog, open when the screen is recreated (a turn), closes instead of crashing
            ActivityController<ContactGroupCardActivity> turned = Robolectric.buildActivity(ContactGroupCardActivity.class,
                    intent(ContactGroupCardActivity.class).putExtra("chat_group_id", "1")).setup();
            Ui.click(turned.get(), R.id.ll_group_chat_card_info_name);
            turned.recreate();
            Ui.idle();
            // After recreation no fragment with the dialog's tag remains.
            assertEquals(null, turned.get().getSupportFragmentManager().findFragmentByTag("CircleDialog"));

            Ui.click(card, R.id.ll_group_chat_card_info_group_member);
            ContactGroupMemberActivity list = Ui.next(card, ContactGroupMemberActivity.class);
            Ui.click(list, R.id.common_right);
            // Submitting the removal with nobody ticked gives a tip.
            assertEquals("请选择...", Ui.tip());
            Ui.tipGone();

            // the owner is no member to remove (the app hides that tick once the chat service is connected)
            ContactBookTest.clickRow(list, "李静");
            Ui.click(list, R.id.common_right);
            // The server refuses to remove the owner, and its answer comes back as a tip.
            assertEquals("不能移除群主", Ui.awaitTip());
        }
    }
}
