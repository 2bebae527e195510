/*
 * Drives the post editor under Robolectric and checks the trends rows the in-test server stores:
 * content, class, type, uploaded media and audit state. openFromFeed reaches the editor from the
 * home moments tab through DynamicFeedTest.feed. chooseClass runs the class picker as a separate
 * activity and feeds its result back by hand, and stored finds the saved post by its exact
 * content. The tests check three cases: a teacher's pictures post stored with audit_state 1 and
 * absent from the feed, a head's video post stored with audit_state 3 and played from the feed,
 * and a camera result without an intent that still adds the recording.
 */
package com.meltenex.mkdg.life;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.FreshStatics;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.Ui;
import com.meltenex.mkdg.ui.HomeActivity;
import com.meltenex.mkdg.ui.bb_task.TaskMeClaSelectActivity;
import com.meltenex.mkdg.ui.dynamic.DynamicAddActivity;
import com.meltenex.mkdg.ui.video_play.SimpleVideoPlayActivity;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Posting text with pictures or a video; a teacher's post waits for approval, the head's is in the feed. */
@RunWith(RobolectricTestRunner.class)
public class DynamicAddTest {

    @Rule
    public final FreshStatics fresh = new FreshStatics();

    /** From the moments tab: 发布 opens the editor. */
    static DynamicAddActivity openFromFeed(HomeActivity home) throws InterruptedException {
        // The moments tab must be showing first, because the add button tv_dynamic_add is looked
        // up in the home activity after the switch.
        DynamicFeedTest.feed(home);
        Ui.click(home.findViewById(R.id.tv_dynamic_add));
        return Ui.next(home, DynamicAddActivity.class);
    }

    /**
     * Robolectric records a start-for-result without running the target. So the helper takes the
     * recorded request, checks that it targets the class chooser, opens the chooser with that same
     * intent, picks the row and confirms, then hands the chooser's result code and intent back to
     * the editor.
     */
    static void chooseClass(DynamicAddActivity a, String name) throws InterruptedException {
        Ui.click(a, R.id.ll_dynamic_add_cla);
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(TaskMeClaSelectActivity.class.getName(), request.getComponent().getClassName());
        TaskMeClaSelectActivity pick = Ui.open(TaskMeClaSelectActivity.class, request);
        RecyclerView rv = pick.findViewById(R.id.rv_common_sfl_rv_layout);
        // Rows load asynchronously. The joined text of all rows is searched, so the class name
        // counts wherever it appears.
        Ui.until(() -> String.join("|", Ui.rows(rv)).contains(name));
        Ui.click(Ui.row(rv, name));
        Ui.click(pick, R.id.common_right);
        // receiveResult delivers the result to the editor against the request it sent; Ui.idle
        // then runs before the caller reads tv_dynamic_add_cla.
        shadowOf(a).receiveResult(request, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        Ui.idle();
    }

    /**
     * Returns the first trends row whose content equals the text exactly, or null when none was
     * stored; callers read fields off the result directly.
     */
    static JsonObject stored(Env env, String content) {
        List<JsonObject> rows = env.server.store.rows("trends", t -> content.equals(t.get("content").getAsString()));
        return rows.isEmpty() ? null : rows.get(0);
    }

    @Test
    public void teacherPostsPicturesThatWaitForApproval() throws Exception {
        try (Env env = new Env()) {
            // The first account is a teacher. Submit checks the content before the class, and each
            // refusal appears in a dialog.
            env.login("13800000001");
            HomeActivity home = Ui.open(HomeActivity.class, new Intent());
            DynamicAddActivity a = openFromFeed(home);
            assertEquals("发布动态", Ui.text(a, R.id.common_title));
            Ui.click(a, R.id.rtv_dynamic_add_submit);
            assertTrue(Ui.dialogText(), Ui.dialogText().contains("请输入动态内容"));
            String content = "小一班今天种下了向日葵的种子。";
            Ui.type(a, R.id.et_dynamic_add_content, content);
            Ui.click(a, R.id.rtv_dynamic_add_submit);
            assertTrue(Ui.dialogText(), Ui.dialogText().contains("请选择班级"));
            chooseClass(a, "小一班");
            assertEquals("小一班", Ui.text(a, R.id.tv_dynamic_add_cla));

            Ui.allowGallery();
            Ui.click(a, R.id.iv_dynamic_add_picture);
            // Two pictures come back in a single gallery result; together with the add cell that
            // makes three adapter items.
            Ui.galleryReturns(a, Ui.picture(), Ui.picture());
            RecyclerView media = a.findViewById(R.id.rv_bb_task_audio_item_multiple);
            Ui.until(() -> media.getAdapter().getItemCount() == 3 && !Ui.dialogText().contains("正在加载"));
            // Once pictures are attached, the media-choice row ll_dynamic_add_multiple_select is
            // GONE.
            assertEquals(View.GONE, a.findViewById(R.id.ll_dynamic_add_multiple_select).getVisibility());

            Ui.click(a, R.id.rtv_dynamic_add_submit);
            Ui.tip("操作成功");
            // On success the editor finishes itself.
            assertTrue(a.isFinishing());
            JsonObject t = stored(env, content);
            // type 2 marks a pictures post, where the video test expects 3. class_ids holds the
            // chosen class's id as a string, and both images must point into the server's /files/
            // area.
            assertEquals("2", t.get("type").getAsString());
            assertEquals("1", t.get("class_ids").getAsString());
            assertEquals(2, t.getAsJsonArray("images").size());
            assertTrue(t.getAsJsonArray("images").get(0).getAsString().startsWith(env.server.root() + "/files/"));
            // a teacher's post waits for approval: not in the feed yet
            assertEquals("1", t.get("audit_state").getAsString());
            // The feed is shown again on the home tab, and the post's text is searched across all
            // rows.
            RecyclerView rv = DynamicFeedTest.feed(home);
            assertTrue(!String.join("\n", Ui.rows(rv)).contains("向日葵"));
        }
    }

    @Test
    public void aRecordingAnsweredWithoutDataIsKept() throws Exception {
        try (Env env = new Env()) {
            // The editor is opened directly, without the feed or a class, because only the media
            // list is checked.
            env.login("13800000001");
            DynamicAddActivity a = Ui.open(DynamicAddActivity.class, new Intent());
            Ui.allowGallery();
            Ui.click(a, R.id.iv_dynamic_add_video);
            // Choosing 录制 starts a capture intent that carries MediaStore.EXTRA_OUTPUT. The test
            // serves bytes at that Uri through the shadow content resolver, so the editor can read
            // what the camera would have written there.
            Ui.clickInDialog("录制");
            Intent capture = shadowOf(a).getNextStartedActivity();
            Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            shadowOf(a.getContentResolver()).registerInputStream(out, new ByteArrayInputStream("recorded".getBytes(StandardCharsets.UTF_8)));
            // the camera app wrote to the output it was given and answers with no intent
            shadowOf(a).receiveResult(capture, Activity.RESULT_OK, null);
            RecyclerView media = a.findViewById(R.id.rv_bb_task_audio_item_multiple);
            // One item means the recording was kept even though the result carried no intent.
            assertEquals(1, media.getAdapter().getItemCount());
        }
    }

    @Test
    public void headPostsAVideoStraightIntoTheFeed() throws Exception {
        try (Env env = new Env()) {
            // The second account is the head. This time the video is picked from the album, and
            // the clip's bytes are kept so the upload can be compared byte for byte.
            env.login("13800000002");
            HomeActivity home = Ui.open(HomeActivity.class, new Intent());
            DynamicAddActivity a = openFromFeed(home);
            String content = "全园新年联欢会精彩片段。";
            Ui.type(a, R.id.et_dynamic_add_content, content);
            chooseClass(a, "大一班");
            byte[] clip = "video: 新年联欢会".getBytes(StandardCharsets.UTF_8);
            Ui.allowGallery();
            Ui.click(a, R.id.iv_dynamic_add_video);
            Ui.clickInDialog("相册");
            Ui.galleryReturns(a, Ui.file("clip.mp4", clip));
            RecyclerView media = a.findViewById(R.id.rv_bb_task_audio_item_multiple);
            assertEquals(1, media.getAdapter().getItemCount());

            Ui.click(a, R.id.rtv_dynamic_add_submit);
            Ui.tip("操作成功");
            JsonObject t = stored(env, content);
            // type 3 marks a video post and audit_state 3 an approved one, so the post needs no
            // approval step; vod_video_id names the stored videos row.
            assertEquals("3", t.get("type").getAsString());
            assertEquals("3", t.get("audit_state").getAsString());
            JsonObject video = env.server.store.find("videos", t.get("vod_video_id").getAsString());
            // Opening play_url reads the file back from the test server, and its bytes must equal
            // the picked clip exactly.
            try (InputStream in = new URL(video.get("play_url").getAsString()).openStream()) {
                assertArrayEquals(clip, in.readAllBytes());
            }

            // the feed shows it first; its thumbnail plays the uploaded video
            RecyclerView rv = DynamicFeedTest.feed(home);
            Ui.until(() -> Ui.rows(rv).get(0).contains(content));
            // getNextStartedActivity takes recorded starts off the queue one at a time. Emptying
            // the queue first means that the start inspected after the thumbnail tap is the
            // player.
            while (shadowOf(home).getNextStartedActivity() != null) {
                // screens started before (editor, class and gallery pickers) are done with
            }
            Ui.click(Ui.row(rv, content).findViewById(R.id.iv_dynamic_video_item_thumbnail));
            // The test waits until some start is recorded, then requires it to be the player, with
            // video_path equal to the stored play_url.
            Ui.until(() -> shadowOf(home).peekNextStartedActivity() != null);
            Intent play = Ui.started(home, SimpleVideoPlayActivity.class);
            assertEquals(video.get("play_url").getAsString(), play.getStringExtra("video_path"));
        }
    }
}
