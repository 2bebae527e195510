/*
 * Covers the menu actions of CampusNewsInfoActivity against Env's server store. A head approves or
 * rejects a pending article, which changes its audit_state and finishes the detail. A teacher
 * shares another's passed article, which starts a share intent and logs a performance row. A
 * teacher deletes her own pending article. The menu entries depend on who is logged in and whose
 * article it is; menu() reads them back as one joined string. List screens are paused while a
 * detail is open and resumed afterwards, so the tests can check the reload on return.
 */
package com.meltenex.mkdg.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.FreshStatics;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.Ui;
import com.meltenex.mkdg.ui.campus_news.CampusNewsActivity;
import com.meltenex.mkdg.ui.campus_news.CampusNewsInfoActivity;
import com.meltenex.mkdg.ui.campus_news.CampusTeacherNewsActivity;

import java.lang.reflect.Field;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The article detail: approve, reject, share, delete. */
@RunWith(RobolectricTestRunner.class)
public class NewsInfoTest {

    @Rule
    public final FreshStatics fresh = new FreshStatics();

    /** The detail of a pending article as the head's list opens it. */
    static CampusNewsInfoActivity headDetail(String id) {
        // The extras copy what the head's list passes: type admin, is_self 1 and audit_state 1,
        // with the id repeated in both web_url and c_id.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), CampusNewsInfoActivity.class)
                .putExtra("web_url", "http://campus.example/web/#/news?id=" + id + "&school=1").putExtra("c_id", id)
                .putExtra("news_type", "1").putExtra("type", "admin").putExtra("is_self", "1").putExtra("audit_state", "1");
        return Robolectric.buildActivity(CampusNewsInfoActivity.class, in).setup().get();
    }

    /** Opens the detail's menu and answers its entries. */
    static String menu(CampusNewsInfoActivity a) {
        Ui.click(a, R.id.common_right);
        // The popup's texts are joined with "|" in on-screen order, so a single string comparison
        // checks both the entries and their order.
        return String.join("|", Ui.texts(Ui.popup()));
    }

    static String state(Env env, String id) {
        // This reads the server's stored record, so the check sees what the server saved rather
        // than what the screen shows.
        return env.server.store.find("campus_news", id).get("audit_state").getAsString();
    }

    static RecyclerView teacherAll(ActivityController<CampusTeacherNewsActivity> list, int rows) throws InterruptedException {
        RecyclerView all = NewsUi.pageList(list.get(), R.id.vp_campus_news, 0);
        // rows is how many titles the All page must show before it is returned.
        Env.idleUntil(() -> Ui.texts(all, R.id.campus_teacher_news_item_title).size() == rows);
        return all;
    }

    @Test
    public void headApprovesPendingArticle() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000002");
            Intent in = new Intent(RuntimeEnvironment.getApplication(), CampusNewsActivity.class).putExtra("title", "校园动态");
            ActivityController<CampusNewsActivity> list = Robolectric.buildActivity(CampusNewsActivity.class, in).setup();
            RecyclerView pending = NewsUi.pageList(list.get(), R.id.vp_campus_news, 0);
            Env.idleUntil(() -> Ui.texts(pending, R.id.campus_news_item_title).size() == 1);
            Ui.click(Ui.row(pending, 0));
            // Pausing the list here lets the later resume() trigger the list's reload.
            list.pause();
            CampusNewsInfoActivity a = Robolectric.buildActivity(CampusNewsInfoActivity.class, shadowOf(list.get()).getNextStartedActivity()).setup().get();
            // A head viewing a pending article gets four entries: edit, delete, approve and
            // reject.
            assertEquals("编辑|删除|审核通过|屏蔽", menu(a));
            Ui.click(Ui.popup().findViewById(R.id.tv_campus_news_dialog_pass));
            assertEquals("提示|是否确定通过|取消|确定", Ui.dialogText());
            Ui.confirm();
            // The success tip only appears after the server answers, so the store is read after
            // this wait.
            Env.idleUntil(() -> Ui.dialogText().equals("✓|操作成功"));
            // Approval stores audit_state 2.
            assertEquals("2", state(env, "602"));
            // The detail finishes only after the tip is gone.
            Ui.tipGone();
            assertTrue(a.isFinishing());

            // back on the list: the pending tab reloads without it
            list.resume();
            // On resume the pending tab reloads, and the approved article is no longer in it.
            Env.idleUntil(() -> Ui.texts(pending, R.id.campus_news_item_title).isEmpty());
        }
    }

    @Test
    public void headRejectsAndTheTeacherSeesItRejected() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000002");
            CampusNewsInfoActivity a = headDetail("602");
            menu(a);
            Ui.click(Ui.popup().findViewById(R.id.tv_campus_news_dialog_shield));
            assertEquals("提示|是否确定驳回|取消|确定", Ui.dialogText());
            Ui.confirm();
            Env.idleUntil(() -> Ui.dialogText().equals("✓|操作成功"));
            // Rejection stores audit_state 3.
            assertEquals("3", state(env, "602"));

            // Logging in again inside the same Env keeps the store, so the teacher sees the head's
            // rejection.
            env.login("13800000001");
            RecyclerView all = teacherAll(Robolectric.buildActivity(CampusTeacherNewsActivity.class).setup(), 3);
            // Row 0 of her All page is the rejected article, and it carries the rejected label.
            assertEquals("已驳回", Ui.texts(all, R.id.campus_teacher_news_item_status).get(0));
        }
    }

    @Test
    public void teacherSharesPassedArticleToWeChat() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            ActivityController<CampusTeacherNewsActivity> list = Robolectric.buildActivity(CampusTeacherNewsActivity.class).setup();
            // Row 2 is another teacher's passed article.
            Ui.click(Ui.row(teacherAll(list, 3), 2));
            CampusNewsInfoActivity a = Robolectric.buildActivity(CampusNewsInfoActivity.class, shadowOf(list.get()).getNextStartedActivity()).setup().get();
            // the share info arrives in the background; nothing shows it until a share is made
            Field url = CampusNewsInfoActivity.class.getDeclaredField("mInfoShareUrl");
            // mInfoShareUrl is private; setAccessible lets NewsUi.get read it, and the wait
            // ensures the share data has loaded before sharing.
            url.setAccessible(true);
            Env.idleUntil(() -> !String.valueOf(NewsUi.get(url, a)).isEmpty());
            // another's passed article: only sharing
            assertEquals("分享", menu(a));
            Ui.click(Ui.popup().findViewById(R.id.tv_campus_news_dialog_share));
            // The row count before sharing gives the index where the new log row must appear.
            int before = env.server.store.table("performance_log").size();
            Ui.click(NewsUi.sheet(a, "ShareBottomDialog").findViewById(R.id.dialog_good_share_friend));

            // the request goes to WeChat (the thumbnail falls back to the app icon when the cover can't be fetched)
            Env.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
            Intent toWeChat = shadowOf(a).getNextStartedActivity();
            assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
            assertEquals(env.server.root() + "/share/campus_news?id=601", toWeChat.getStringExtra("_wxwebpageobject_webpageUrl"));
            assertEquals("阳光幼儿园冬季运动会圆满落幕", toWeChat.getStringExtra("_wxobject_title"));
            // The friend button gives scene 0; the default of -1 would show that the extra was
            // missing.
            assertEquals(0, toWeChat.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
            // and earns the share points
            Env.idleUntil(() -> env.server.store.table("performance_log").size() == before + 1);
            // rows with an always-true filter lists the whole table, and the row at index before
            // is the one the share added.
            assertEquals("share", env.server.store.rows("performance_log", r -> true).get(before).get("performance_type").getAsString());
        }
    }

    @Test
    public void teacherDeletesOwnArticle() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            ActivityController<CampusTeacherNewsActivity> list = Robolectric.buildActivity(CampusTeacherNewsActivity.class).setup();
            RecyclerView all = teacherAll(list, 3);
            Ui.click(Ui.row(all, 0));
            list.pause();
            CampusNewsInfoActivity a = Robolectric.buildActivity(CampusNewsInfoActivity.class, shadowOf(list.get()).getNextStartedActivity()).setup().get();
            // her own pending article: edit and delete, no audit and no share
            assertEquals("编辑|删除", menu(a));
            Ui.click(Ui.popup().findViewById(R.id.tv_campus_news_dialog_del));
            assertEquals("提示|是否确定删除|取消|确定", Ui.dialogText());
            Ui.confirm();
            Env.idleUntil(() -> Ui.dialogText().equals("✓|操作成功"));
            // Deletion removes the record entirely rather than changing its audit_state.
            assertNull(env.server.store.find("campus_news", "602"));
            list.resume();
            // After resume, the list reloads with two rows.
            teacherAll(list, 2);
        }
    }
}
