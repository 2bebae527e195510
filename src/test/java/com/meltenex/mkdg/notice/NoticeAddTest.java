/*
 * Drives the plain-notice editor under Robolectric against the fake server held by Env, then reads
 * back what the server stored. pickTemplate and pickClass each click an editor row, take the
 * Intent the editor started, open that screen with it, choose a row, and pass the result back with
 * Ui.answer; the vote and sign-up tests reuse both. Each test logs in before opening any screen. A
 * second login inside the same Env switches user but keeps the stored notices, which is how the
 * audit list can see a notice published moments earlier.
 */
package com.meltenex.mkdg.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.FreshStatics;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.Ui;
import com.meltenex.mkdg.ui.notice.NoticeAddActivity;
import com.meltenex.mkdg.ui.notice.NoticeAuditActivity;
import com.meltenex.mkdg.ui.notice.NoticeTemplateActivity;
import com.meltenex.mkdg.ui.notice.NoticeUserActivity;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A plain notice from a template, with a picture, to chosen people; and editing one. */
@RunWith(RobolectricTestRunner.class)
public class NoticeAddTest {

    @Rule
    public final FreshStatics fresh = new FreshStatics();

    /** Picks a template on the template screen the editor opened; its text becomes the body. */
    static void pickTemplate(Activity editor, int entry, String name) throws Exception {
        // The click has to come first, because the Intent read back by Ui.started is the request
        // used both to open the template screen and to answer the editor.
        Ui.click(editor, entry);
        Intent request = Ui.started(editor, NoticeTemplateActivity.class);
        Activity templates = Ui.open(NoticeTemplateActivity.class, request);
        ViewGroup list = templates.findViewById(R.id.rv_common_sfl_rv_layout);
        // The list fills after a load, so wait for the wanted name before asserting on the rows.
        Ui.until(() -> Ui.rows(list).contains(name));
        // These two names must be listed whichever template the caller picks.
        assertTrue(Ui.rows(list).containsAll(Arrays.asList("放假通知", "活动通知")));
        Ui.clickRow(list, name);
        // The template screen's result is delivered to the editor for the same request, and that
        // result is what sets the editor's body.
        Ui.answer(editor, request, templates);
    }

    /** Chooses a whole class as receivers on the range screen the editor opened. */
    static void pickClass(Activity editor, int entry, String className) throws Exception {
        Ui.click(editor, entry);
        Intent request = Ui.started(editor, NoticeUserActivity.class);
        Activity users = Ui.open(NoticeUserActivity.class, request);
        ViewGroup groups = users.findViewById(R.id.elv_notice_info);
        Ui.until(() -> Ui.rows(groups).contains(className));
        // A group is chosen with its select icon rather than the row itself; the right title
        // button then confirms the choice before the result goes back.
        Ui.click(Ui.row(groups, className).findViewById(R.id.iv_notice_user_group_item_select));
        Ui.click(users, R.id.common_right);
        Ui.answer(editor, request, users);
    }

    /**
     * Matches on the exact title and returns the first match; if nothing matches, get(0) throws
     * and the test fails there.
     */
    static JsonObject notice(Env env, String title) {
        return env.server.store.rows("notices", n -> title.equals(n.get("title").getAsString())).get(0);
    }

    @Test
    public void publishFromTemplateWithPictureToAClass() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            // With intent_type add the editor starts empty, so submitting at once must stop at the
            // title prompt.
            Activity add = Ui.open(NoticeAddActivity.class, new Intent().putExtra("intent_type", "add"));
            Ui.click(add, R.id.common_right);
            assertTrue(Ui.dialogText(), Ui.dialogText().contains("请输入标题"));

            ((EditText) add.findViewById(R.id.et_notice_add_title)).setText("家长会安排");
            pickTemplate(add, R.id.ll_notice_add_template, "家长会通知");
            // The content row reading 已编辑 shows that the template's text became the body.
            assertEquals("已编辑", Ui.text(add, R.id.tv_campus_article_content_edit));
            Ui.click(add, R.id.common_right);
            // With a title and body set, the next refusal is about the range, so the title is
            // checked before the range.
            assertTrue(Ui.dialogText(), Ui.dialogText().contains("请选择发布范围"));

            pickClass(add, R.id.ll_notice_add_range, "小一班");

            // a picture from the gallery is compressed and uploaded to the school server
            Ui.allowGallery();
            ViewGroup pictures = add.findViewById(R.id.rv_notice_add_picture);
            // A layout pass creates the grid's children, so the add cell at index 0 exists and can
            // be clicked.
            Ui.layout(pictures, 4000);
            Ui.click(pictures.getChildAt(0).findViewById(R.id.ll_upload_picture_add_item));
            Ui.galleryReturns(add, Ui.picture());
            // Waits for one picture row and for the loading dialog text to clear before
            // submitting.
            Ui.until(() -> Ui.rows(pictures).size() == 1 && !Ui.dialogText().contains("正在加载"));

            Ui.click(add, R.id.common_right);
            Ui.until(() -> Ui.dialogText().contains("操作成功"));
            JsonObject n = notice(env, "家长会安排");
            assertTrue(n.get("content").getAsString().contains("召开家长会"));
            // The range is compared as an exact JSON string, so a change in key order, id order or
            // quoting fails this even when the same people are chosen.
            assertEquals("{\"1\":[\"1\",\"4\",\"201\",\"202\",\"203\",\"204\"]}", n.get("user_baby_data").getAsString());
            // The stored image address has to sit under the fake server's /files/ path.
            assertTrue(n.get("image_url").getAsString().startsWith(env.server.root() + "/files/"));
            // audit_state 1 is the value the head's pending audit page filters on, as the block
            // below checks.
            assertEquals("1", n.get("audit_state").getAsString());

            // a teacher's notice waits in the head's audit list
            env.login("13800000002");
            Activity audit = Ui.open(NoticeAuditActivity.class, new Intent());
            // The new notice is listed ahead of the pending vote that is already in the store.
            assertEquals(Arrays.asList("家长会安排", "中一班春游地点投票"),
                    NoticeListTest.titles(((FragmentActivity) audit).getSupportFragmentManager(), "audit_state", "1"));
        }
    }

    @Test
    public void headEditsHerNotice() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000002");
            // The stored range is read before the edit so it can be compared after saving.
            String range = env.server.store.find("notices", "701").get("user_baby_data").getAsString();
            Activity edit = Ui.open(NoticeAddActivity.class, new Intent().putExtra("intent_type", "edit").putExtra("notice_id", "701"));
            EditText title = edit.findViewById(R.id.et_notice_add_title);
            // The editor loads notice 701 from the server, so wait for a non-empty title before
            // reading any field.
            Ui.until(() -> title.length() > 0);
            assertEquals("关于元旦放假的通知", title.getText().toString());
            assertEquals("已编辑", Ui.text(edit, R.id.tv_campus_article_content_edit));
            title.setText("关于元旦放假的补充通知");
            Ui.click(edit, R.id.common_right);
            Ui.until(() -> Ui.dialogText().contains("操作成功"));
            JsonObject n = env.server.store.find("notices", "701");
            assertEquals("关于元旦放假的补充通知", n.get("title").getAsString());
            // the rest is kept as loaded; the head's own notice needs no audit
            assertEquals(range, n.get("user_baby_data").getAsString());
            // send_type and audit_state are checked as the server stores them after the save.
            assertEquals("1", n.get("send_type").getAsString());
            assertEquals("3", n.get("audit_state").getAsString());
        }
    }
}
