/*
 * Drives the writing screens against Env's server. A head writes an article in
 * CampusArticleActivity, fills its body through HtmlCreateActivity, picks a cover and a category,
 * saves it through the preview and publishes it. A teacher posts a link article with an uploaded
 * cover. A teacher edits her own article from its detail. Robolectric does not launch started
 * activities, so each one is built by hand from the intent the previous step started, and results
 * go back through receiveResult. Each test then checks the saved record in the store and the
 * screen the app returns to.
 */
package com.meltenex.mkdg.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.FreshStatics;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.Ui;
import com.meltenex.mkdg.ui.campus_news.CampusArticleActivity;
import com.meltenex.mkdg.ui.campus_news.CampusArticlePreviewActivity;
import com.meltenex.mkdg.ui.campus_news.CampusLinkActivity;
import com.meltenex.mkdg.ui.campus_news.CampusNewsActivity;
import com.meltenex.mkdg.ui.campus_news.CampusNewsInfoActivity;
import com.meltenex.mkdg.ui.campus_news.CampusTeacherNewsActivity;
import com.meltenex.mkdg.ui.htmledit.HtmlCreateActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Writing an article (editor, cover, category, preview), a link article, and editing one. */
@RunWith(RobolectricTestRunner.class)
public class NewsWriteTest {

    @Rule
    public final FreshStatics fresh = new FreshStatics();

    /** Writes html in HtmlCreateActivity: the editor page answers getHtml() with a JSON string. */
    static void writeBody(CampusArticleActivity a, String jsonHtml) {
        // Tapping the content row starts the editor, which the test then builds from that intent.
        Ui.click(a, R.id.ll_campus_article_content_edit);
        Intent toEditor = shadowOf(a).getNextStartedActivity();
        HtmlCreateActivity editor = Robolectric.buildActivity(HtmlCreateActivity.class, toEditor).setup().get();
        // The editor's right button asks the page for its html; Robolectric's WebView runs no
        // script, so the callback is given the reply by hand.
        Ui.click(editor, R.id.common_right);
        WebView web = editor.findViewById(R.id.web_webt_create);
        assertEquals("javascript:getHtml()", shadowOf(web).getLastEvaluatedJavascript());
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue(jsonHtml);
        // Receiving the value makes the editor set its result and finish.
        assertTrue(editor.isFinishing());
        // The editor's result code and intent go back to the article screen, as if the editor had
        // returned.
        shadowOf(a).receiveResult(toEditor, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    static void pickCategory(FragmentActivity host, int position) throws Exception {
        // the categories come by their own call; the sheet lists what has come
        Field loaded = host.getClass().getDeclaredField("mListCla");
        loaded.setAccessible(true);
        Env.idleUntil(() -> !((List<?>) NewsUi.get(loaded, host)).isEmpty());
        Ui.click(host, R.id.fenleill);
        RecyclerView cats = NewsUi.sheet(host, "BottomDialog").findViewById(R.id.rv_dialog_select_list);
        // Both screens offer the same three categories; position indexes this list.
        assertEquals(Arrays.asList("园所新闻", "教学活动", "通知公告"), Ui.texts(cats, R.id.school_class_dialog_item_name));
        Ui.click(Ui.row(cats, position));
    }

    @Test
    public void headWritesArticleAndPublishesFromPreview() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000002");
            Intent in = new Intent(RuntimeEnvironment.getApplication(), CampusNewsActivity.class).putExtra("title", "校园动态");
            CampusNewsActivity list = Robolectric.buildActivity(CampusNewsActivity.class, in).setup().get();
            Ui.click(list, R.id.common_right);
            // The list's right button opens a popup that offers either an article or a link.
            Ui.click(Ui.popup().findViewById(R.id.tv_campus_news_select_dialog_article));
            CampusArticleActivity a = Robolectric.buildActivity(CampusArticleActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
            RecyclerView covers = a.findViewById(R.id.rv_campus_article_bg);
            // The four cover choices load from the server.
            Env.idleUntil(() -> covers.getAdapter().getItemCount() == 4);
            assertEquals(Arrays.asList("清新绿", "童趣蓝", "节日红", "温暖橙"), Ui.texts(covers, R.id.campus_article_bg_item_name));

            // a missing title is refused before anything is sent
            Ui.click(a, R.id.rtv_campus_article_preview);
            // The dialog text joins the tip's icon and message.
            assertEquals("!|请输入文章标题", Ui.dialogText());

            ((EditText) a.findViewById(R.id.et_campus_article_title)).setText("大班毕业照拍摄");
            // The reply is a JSON string literal, quoted and escaped, and the stored content
            // asserted below is the unquoted, unescaped html.
            writeBody(a, "\"<p>\\u4eca\\u5929\\u62cd\\u6bd5\\u4e1a\\u7167</p>\"");
            // Once a body has been returned, the content row reads as edited.
            assertEquals("已编辑", ((TextView) a.findViewById(R.id.tv_campus_article_content_edit)).getText().toString());
            // Covers are picked by tapping a row of the cover list.
            Ui.click(Ui.row(covers, 1));
            pickCategory(a, 1);
            assertEquals("教学活动", ((TextView) a.findViewById(R.id.fenleitv)).getText().toString());

            Ui.click(a, R.id.rtv_campus_article_preview);
            // Preview first saves the article, then starts the preview screen with the new
            // record's id under intent_id.
            Env.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
            Intent toPreview = shadowOf(a).getNextStartedActivity();
            JsonObject n = env.server.store.find("campus_news", toPreview.getStringExtra("intent_id"));
            assertEquals("<p>今天拍毕业照</p>", n.get("content").getAsString());
            assertEquals("632", n.get("back_image_id").getAsString());
            assertEquals("622", n.get("category_id").getAsString());
            // The article is saved before publishing, with audit_state 0.
            assertEquals("0", n.get("audit_state").getAsString());

            CampusArticlePreviewActivity p = Robolectric.buildActivity(CampusArticlePreviewActivity.class, toPreview).setup().get();
            // Submitting from the preview publishes the saved record.
            Ui.click(p, R.id.bt_campus_article_preview_submit);
            Env.idleUntil(() -> Ui.dialogText().contains("操作成功"));
            // the head's own article is passed at once
            assertEquals("2", n.get("audit_state").getAsString());
            Ui.tipGone();
            // After the tip, the preview starts the head's list again.
            Intent back = shadowOf(p).getNextStartedActivity();
            assertEquals(CampusNewsActivity.class.getName(), back.getComponent().getClassName());

            CampusNewsActivity list2 = Robolectric.buildActivity(CampusNewsActivity.class, back).setup().get();
            NewsListTest.openTab(list2, 1);
            RecyclerView passed = NewsUi.pageList(list2, R.id.vp_campus_news, 1);
            // Three passed articles now: the two seeded ones plus the new one.
            Env.idleUntil(() -> Ui.texts(passed, R.id.campus_news_item_title).size() == 3);
            assertTrue(Ui.texts(passed, R.id.campus_news_item_title).contains("大班毕业照拍摄"));
        }
    }

    @Test
    public void teacherPublishesLinkWithUploadedCover() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            CampusTeacherNewsActivity list = Robolectric.buildActivity(CampusTeacherNewsActivity.class).setup().get();
            Ui.click(list, R.id.common_right);
            Ui.click(Ui.popup().findViewById(R.id.tv_campus_news_select_dialog_link));
            CampusLinkActivity a = Robolectric.buildActivity(CampusLinkActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
            assertEquals("发布链接", ((TextView) a.findViewById(R.id.common_title)).getText().toString());
            ((EditText) a.findViewById(R.id.et_campus_link_title)).setText("幼儿园开放日报名");
            ((EditText) a.findViewById(R.id.et_campus_link_url)).setText("www.example.com/open-day");
            Ui.click(a, R.id.rtv_campus_link_submit);
            // An address without a scheme is refused before anything is sent; the next address has
            // a scheme and surrounding spaces, and the stored link_url shows them trimmed.
            assertEquals("!|请输入正确的链接地址", Ui.dialogText());
            ((EditText) a.findViewById(R.id.et_campus_link_url)).setText(" https://example.com/open-day ");

            // the cover: the picker hands back a picture, the screen compresses and uploads it
            Ui.allowGallery();
            RecyclerView pics = a.findViewById(R.id.rv_campus_link_picture);
            Ui.click(Ui.row(pics, 0).findViewById(R.id.ll_upload_picture_add_item));
            ShadowActivity.IntentForResult toPicker = shadowOf(a).getNextStartedActivityForResult();
            // The picker is started for result with request code 333; the picked media are later
            // delivered against this same intent.
            assertEquals(333, toPicker.requestCode);
            File jpg = new File(a.getCacheDir(), "open-day.jpg");
            try (FileOutputStream out = new FileOutputStream(jpg)) {
                // A real 40x30 JPEG is written to the cache directory so the screen has an actual
                // file to compress and upload.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            LocalMedia m = new LocalMedia();
            m.setRealPath(jpg.getPath());
            ArrayList<LocalMedia> picked = new ArrayList<>(Arrays.asList(m));
            // The picked media go back under extra_result_media as a parcelable list.
            shadowOf(a).receiveResult(toPicker.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", picked));
            // The wait ends when the picture list holds exactly one item of view type 0.
            Env.idleUntil(() -> pics.getAdapter().getItemCount() == 1 && pics.getAdapter().getItemViewType(0) == 0);
            pickCategory(a, 0);

            Ui.click(a, R.id.rtv_campus_link_submit);
            Env.idleUntil(() -> Ui.dialogText().contains("操作成功"));
            // The record is found by its title, since the new id is not known to the test.
            JsonObject n = env.server.store.rows("campus_news", o -> o.get("title").getAsString().equals("幼儿园开放日报名")).get(0);
            assertEquals("https://example.com/open-day", n.get("link_url").getAsString());
            // A link is stored with news_type 2, and the image_url under the server's /files/ path
            // shows the cover was uploaded.
            assertEquals("2", n.get("news_type").getAsString());
            assertEquals("621", n.get("category_id").getAsString());
            // A teacher's post is stored with audit_state 1, which her list shows below as
            // pending.
            assertEquals("1", n.get("audit_state").getAsString());
            assertTrue(n.get("image_url").getAsString().startsWith(env.server.root() + "/files/"));

            Ui.tipGone();
            // After the tip, the link screen starts the teacher list, which is built from that
            // intent so the new row can be checked.
            CampusTeacherNewsActivity list2 = Robolectric.buildActivity(CampusTeacherNewsActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
            RecyclerView all = NewsUi.pageList(list2, R.id.vp_campus_news, 0);
            Env.idleUntil(() -> Ui.texts(all, R.id.campus_teacher_news_item_title).size() == 4);
            // The new row is located by its title, because its position is not asserted.
            int row = Ui.texts(all, R.id.campus_teacher_news_item_title).indexOf("幼儿园开放日报名");
            assertEquals("待审核", Ui.texts(all, R.id.campus_teacher_news_item_status).get(row));
        }
    }

    @Test
    public void teacherEditsOwnArticleFromItsDetail() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            CampusTeacherNewsActivity list = Robolectric.buildActivity(CampusTeacherNewsActivity.class).setup().get();
            RecyclerView all = NewsUi.pageList(list, R.id.vp_campus_news, 0);
            Env.idleUntil(() -> Ui.texts(all, R.id.campus_teacher_news_item_title).size() == 3);
            Ui.click(Ui.row(all, 0));
            CampusNewsInfoActivity info = Robolectric.buildActivity(CampusNewsInfoActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
            Ui.click(info, R.id.common_right);
            Ui.click(Ui.popup().findViewById(R.id.tv_campus_news_dialog_edit));
            CampusArticleActivity a = Robolectric.buildActivity(CampusArticleActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
            EditText title = a.findViewById(R.id.et_campus_article_title);
            // The edit screen loads the article asynchronously; a non-empty title shows the load
            // has finished.
            Env.idleUntil(() -> title.getText().length() > 0);
            assertEquals("编辑文章", ((TextView) a.findViewById(R.id.common_title)).getText().toString());
            assertEquals("小一班开展“认识冬天”主题活动", title.getText().toString());
            assertEquals("教学活动", ((TextView) a.findViewById(R.id.fenleitv)).getText().toString());
            assertEquals("已编辑", ((TextView) a.findViewById(R.id.tv_campus_article_content_edit)).getText().toString());

            title.setText("小一班“认识冬天”活动回顾");
            // On the edit screen, the right button saves directly, without a preview.
            Ui.click(a, R.id.common_right);
            Env.idleUntil(() -> Ui.dialogText().contains("操作成功"));
            JsonObject n = env.server.store.find("campus_news", "602");
            assertEquals("小一班“认识冬天”活动回顾", n.get("title").getAsString());
            // The content keeps the original text, since only the title changed.
            assertTrue(n.get("content").getAsString().contains("认识冬天"));
            // After the edit, audit_state is 1.
            assertEquals("1", n.get("audit_state").getAsString());
            // The detail screen has finished as well, so the teacher goes back to her list.
            assertTrue(info.isFinishing());
            Ui.tipGone();
            assertEquals(CampusTeacherNewsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
