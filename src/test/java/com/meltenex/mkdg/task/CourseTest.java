/*
 * Covers the class course list on the task screen and the add-course screen, against courses
 * seeded in the stub server. The helpers work together: courses waits for the list fragment to
 * replace its empty placeholder, stored reads a course row by title, and openRow clicks a list
 * row. write walks the publish menu to an add-course screen already filled with title, cover and
 * class. The tests check which screen a row opens, and that a delete removes the server row and
 * reloads the list. They also check that picture-and-text and video courses are stored with the
 * right fields after their missing inputs are refused one by one.
 */
package com.meltenex.mkdg.task;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.FreshStatics;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.Ui;
import com.meltenex.mkdg.ui.bb_task.AddCurriculumActivity;
import com.meltenex.mkdg.ui.bb_task.BBTaskActivity;
import com.meltenex.mkdg.ui.bb_task.BabyNewsFragment;
import com.meltenex.mkdg.ui.bb_task.NewsInfoActivity;
import com.meltenex.mkdg.ui.htmledit.HtmlCreateActivity;
import com.meltenex.mkdg.ui.video_play.SimpleVideoPlayActivity;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The class's courses: list, open, delete, and writing one. */
@RunWith(RobolectricTestRunner.class)
public class CourseTest {

    @Rule
    public final FreshStatics fresh = new FreshStatics();

    /** The 课程 tab's list (the screen's first page), once loaded. */
    static RecyclerView courses(BBTaskActivity a) throws Exception {
        // The course tab is a fragment page of the task screen, and its list exists only once the
        // fragment's view has been created.
        RecyclerView rv = TaskUi.page(a, BabyNewsFragment.class).getView().findViewById(R.id.common_rv);
        // Until the server answers, the list shows a single 暂无数据 row, so waiting for the first row
        // to change avoids reading the placeholder as data.
        Env.idleUntil(() -> !Ui.rows(rv).get(0).equals("暂无数据"));
        return rv;
    }

    static JsonObject stored(Env env, String title) {
        List<JsonObject> rows = env.server.store.rows("courses", c -> c.get("title").getAsString().equals(title));
        // Returns null when no course has the title; if several match, the first stored row is
        // used.
        return rows.isEmpty() ? null : rows.get(0);
    }

    static void openRow(RecyclerView rv, int row) {
        Ui.click(Ui.row(rv, row).findViewById(R.id.rootview));
    }

    @Test
    public void listOpenDelete() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            BBTaskActivity a = TaskUi.taskScreen();
            RecyclerView rv = courses(a);
            // 小一班's courses, newest first; only her own can be edited
            assertEquals(Arrays.asList("赵敏|2026-12-14 15:40|七步洗手法|浏览|30人", "李静|2026-12-10 09:20|编辑|认识春天"), Ui.rows(rv));

            // a picture-and-text course opens as its web page
            openRow(rv, 1);
            NewsInfoActivity page = Ui.next(a, NewsInfoActivity.class);
            assertEquals("文章详情", Ui.text(page, R.id.common_title));
            // The web page is loaded by URL with course id 501, the same course deleted later.
            assertEquals("http://www.school-app.example/web/#/course?id=501",
                    shadowOf((WebView) page.findViewById(R.id.web_campus_news_info)).getLastLoadedUrl());

            // a video course plays its video with its introduction
            openRow(rv, 0);
            // The player is started only after an asynchronous step, so the test waits for a
            // started activity before taking it.
            Env.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
            SimpleVideoPlayActivity play = Ui.next(a, SimpleVideoPlayActivity.class);
            // All texts in the player window, joined: the back label, the heading and the course
            // introduction.
            assertEquals("返回|课程|跟着视频学一学正确的洗手方法，饭前便后要洗手。", String.join("|", Ui.texts(play.getWindow().getDecorView())));
            assertEquals("https://example.com/kg/course/502.mp4", play.getIntent().getStringExtra("video_path"));

            // deleting her course: gone on the server, and the list reloads without it
            Ui.click(Ui.row(rv, 1).findViewById(R.id.showedit));
            Ui.click(Ui.find(Ui.popup(), "删除"));
            // Waits on the row count because the list reloads from the server after the delete.
            Env.idleUntil(() -> Ui.rows(rv).size() == 1);
            assertEquals("赵敏|2026-12-14 15:40|七步洗手法|浏览|30人", Ui.rows(rv).get(0));
            assertNull(env.server.store.find("courses", "501"));
        }
    }

    @Test
    public void aVideoCourseWithoutAVideoIsRefused() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            AddCurriculumActivity a = Ui.open(AddCurriculumActivity.class, new Intent());
            // The screen opens as a video course, so with an empty form the missing video is the
            // first thing refused.
            Ui.click(a, R.id.rtv_add_bb_task_submit);
            assertEquals("!|请上传视频!", Ui.dialogText());
        }
    }

    /** 发布 -> 课程 on the list screen, then title, cover and class. */
    static AddCurriculumActivity write(BBTaskActivity list, String title) throws Exception {
        // common_right opens the publish popup, where 课程 picks the course kind.
        Ui.click(list, R.id.common_right);
        Ui.click(Ui.find(Ui.popup(), "课程"));
        AddCurriculumActivity a = Ui.next(list, AddCurriculumActivity.class);
        Ui.type(a, R.id.titleedit, title);
        Ui.allowGallery();
        Ui.click(a, R.id.selectimg);
        Ui.galleryReturns(a, Ui.picture());
        // deletell becomes visible once the cover is in place, so the cover is set before the
        // classes are chosen.
        Env.idleUntil(() -> a.findViewById(R.id.deletell).getVisibility() == View.VISIBLE);
        TaskUi.chooseClasses(a, "小一班");
        return a;
    }

    @Test
    public void writePictureAndTextCourse() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            Ui.allowGallery();
            // Built by hand with a title extra so the test keeps the controller and can pause and
            // resume the list later.
            ActivityController<BBTaskActivity> listScreen = Robolectric.buildActivity(BBTaskActivity.class,
                    new Intent().putExtra("title", "亲子任务")).setup();
            AddCurriculumActivity a = write(listScreen.get(), "认识秋天");
            // tuwen switches from the default video kind to picture-and-text, which requires a
            // background instead of a video.
            Ui.click(a, R.id.tuwen);
            Ui.click(a, R.id.rtv_add_bb_task_submit);
            assertEquals("!|请选择背景!", Ui.dialogText());
            RecyclerView bgs = a.findViewById(R.id.rv_campus_article_bg);
            // Backgrounds load from the server; the 童趣蓝 entry is the one stored as back_image_id
            // 632 below.
            Env.idleUntil(() -> Ui.rows(bgs).contains("童趣蓝"));
            Ui.click(Ui.row(bgs, "童趣蓝"));

            // the body, written in the web editor page, which talks to the screen through "nativemethod"
            Ui.click(a, R.id.contentll);
            Intent editRequest = Ui.started(a, HtmlCreateActivity.class);
            HtmlCreateActivity editor = Ui.open(HtmlCreateActivity.class, editRequest);
            WebView web = editor.findViewById(R.id.web_webt_create);
            // The editor registers itself as the page's JavaScript bridge under nativemethod, so
            // the test calls its methods the way the page script would.
            HtmlCreateActivity page = (HtmlCreateActivity) shadowOf(web).getJavascriptInterface("nativemethod");
            // onload posts its work to the main looper, hence the explicit idle before checking
            // the evaluated script.
            page.onload();
            shadowOf(Looper.getMainLooper()).idle(); // runs the posted call
            // A new course has no body yet, so an empty HTML string is sent to the page.
            assertEquals("javascript:setHtml(\"\")", shadowOf(web).getLastEvaluatedJavascript());
            Ui.allowGallery();
            page.openimg();
            Ui.galleryReturns(editor, Ui.picture());
            Env.idleUntil(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:setImg("));
            // setImg's argument: a JS string holding the uploaded addresses as a JSON list
            String call = shadowOf(web).getLastLoadedUrl();
            // The argument is a JS string literal holding JSON, so it is decoded twice:
            // javascript:setImg("[\"u\"]") yields the literal "[\"u\"]", then the text ["u"], then
            // the single address u.
            String arg = new Gson().fromJson(call.substring("javascript:setImg(".length(), call.length() - 1), String.class);
            String img = new Gson().fromJson(arg, String[].class)[0];
            assertTrue(img, Ui.fetch(img).length > 0);
            Ui.click(editor, R.id.common_right);
            // the page answers getHtml() with its HTML as a JSON string
            shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue(
                    "\"\\u003Cp>秋天到了，树叶变黄了。\\u003Cimg src=\\\"" + img + "\\\">\\u003C/p>\"");
            // Delivers the editor's result back to the add-course screen by hand, as the framework
            // would on return.
            shadowOf(a).receiveResult(editRequest, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
            assertEquals("已编辑", Ui.text(a, R.id.contentedit));

            Ui.click(a, R.id.rtv_add_bb_task_submit);
            Env.idleUntil(a::isFinishing);
            JsonObject course = stored(env, "认识秋天");
            // type is 1 for this picture-and-text course and 2 for the video course in the next
            // test.
            assertEquals("1", course.get("type").getAsString());
            assertEquals("1", course.get("class_ids").getAsString());
            assertEquals("632", course.get("back_image_id").getAsString());
            // The stored content is the decoded HTML, with the uploaded picture's address kept
            // intact.
            assertEquals("<p>秋天到了，树叶变黄了。<img src=\"" + img + "\"></p>", course.get("content").getAsString());

            // back on the list, it reloads and shows the course first
            listScreen.pause().resume();
            RecyclerView rv = courses(listScreen.get());
            // Three rows: the two seeded courses plus the new one, which comes first with the
            // server's created_at as its date.
            Env.idleUntil(() -> Ui.rows(rv).size() == 3);
            assertEquals("李静|" + course.get("created_at").getAsString() + "|编辑|认识秋天", Ui.rows(rv).get(0));
        }
    }

    @Test
    public void writeVideoCourse() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            Ui.allowGallery();
            // The add-course screen opens as a video course, so no kind switch is needed.
            AddCurriculumActivity a = write(TaskUi.taskScreen(), "折纸小船"); // opens as a video course
            byte[] clip = "video: 折纸".getBytes(StandardCharsets.UTF_8);
            Ui.allowGallery();
            Ui.click(a, R.id.videorl);
            Ui.galleryReturns(a, Ui.file("fold.mp4", clip));
            // no introduction: refused once the video has gone up
            Ui.click(a, R.id.rtv_add_bb_task_submit);
            // The video goes up at submit before the introduction is checked, so one videos row
            // exists even though the course is refused.
            Ui.until(() -> Ui.dialogText().equals("!|请输入课程简介!"));
            assertEquals(1, env.server.store.table("videos").size());
            Ui.type(a, R.id.jianjieedit, "跟着视频一步步折出小船。");
            Ui.click(a, R.id.rtv_add_bb_task_submit);
            Env.idleUntil(a::isFinishing);
            JsonObject course = stored(env, "折纸小船");
            assertEquals("2", course.get("type").getAsString());
            assertEquals("跟着视频一步步折出小船。", course.get("intro").getAsString());
            // vod_video_id links the course to its videos row, whose play_url must serve the exact
            // clip bytes.
            JsonObject video = env.server.store.find("videos", course.get("vod_video_id").getAsString());
            assertArrayEquals(clip, Ui.fetch(video.get("play_url").getAsString()));
        }
    }
}
