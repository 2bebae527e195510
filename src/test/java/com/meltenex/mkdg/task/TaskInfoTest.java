package com.meltenex.mkdg.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.ui.bb_task.BBTaskActivity;
import com.meltenex.mkdg.ui.bb_task.BBTaskInfoActivity;
import com.meltenex.mkdg.ui.bb_task.BabyTaskFragment;
import com.meltenex.mkdg.ui.video_play.SimpleVideoPlayActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Job 18: a task with its replies; commenting, evaluating, deleting; playing its media. */
@RunWith(RobolectricTestRunner.class)
public class TaskInfoTest {

    /** Types into the open comment box and sends it. */
    static void send(String text) {
        Dialog box = Ui.dialog();
        EditText input = Ui.findEditText(box.getWindow().getDecorView());
        input.setText(text);
        Ui.click(Ui.find(box.getWindow().getDecorView(), "发送"));
    }

    static List<String> replies(BBTaskInfoActivity a) {
        return Ui.rows(a.findViewById(R.id.rv_bb_task_info_reply));
    }

    static List<String> comments(BBTaskInfoActivity a) {
        return Ui.rows(a.findViewById(R.id.rv_bb_task_info_comment));
    }

    static void confirm() {
        Ui.click(((AlertDialog) Ui.dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void detailCommentEvaluateDelete() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            BBTaskActivity list = Ui.open(BBTaskActivity.class, new Intent().putExtra("title", "亲子任务"));
            Ui.click(Ui.find(list.findViewById(R.id.tab_campus_news), "亲子任务"));
            RecyclerView rv = TaskListTest.list(TaskListTest.page(list, BabyTaskFragment.class));
            Env.idleUntil(() -> Ui.rows(rv).size() == 2);
            Ui.click(Ui.row(rv, 1));
            BBTaskInfoActivity a = Ui.next(list, BBTaskInfoActivity.class);
            Env.idleUntil(() -> Ui.text(a, R.id.tv_bb_task_info_name).length() > 0);
            assertEquals("李静|2026-12-15 16:30|请家长和孩子一起去户外找一找冬天的小秘密，拍照上传。|未完成|1|任务回复|评价",
                    Ui.texts(a.findViewById(R.id.sfl_bb_task_info)).split("\\|王雨桐")[0]);
            assertEquals(2, ((ViewGroup) a.findViewById(R.id.nine_bb_task_info_img)).getChildCount());
            assertEquals(Arrays.asList("王雨桐妈妈|2026-12-15 20:05|评价|雨桐发现树叶都掉光了，她说大树在睡觉。",
                    "张子轩爸爸|2026-12-15 19:22|评价|我们在公园里找到了结冰的小水坑！|李静 : 子轩观察得真仔细，棒棒哒！|张子轩爸爸 回复 李静 : 谢谢李老师的鼓励！"),
                    replies(a));
            assertEquals(Arrays.asList("赵敏 : 家长们都很积极，明天在班里分享照片。"), comments(a));
            assertEquals(View.VISIBLE, a.findViewById(R.id.common_right).getVisibility()); // her own task

            // a comment on the task; an empty one is refused by the box
            Ui.click(a, R.id.iv_bb_task_info_evaluate);
            send("");
            assertEquals("请输入文字", ShadowToast.getTextOfLatestToast());
            send("照片都很棒，明天课上一起看。");
            Env.idleUntil(() -> comments(a).size() == 2);
            assertEquals("李静 : 照片都很棒，明天课上一起看。", comments(a).get(1));

            // evaluating a reply, answering a parent's comment
            Ui.click(Ui.row(a.findViewById(R.id.rv_bb_task_info_reply), 0).findViewById(R.id.bb_task_reply_item_evaluate));
            send("雨桐说得真好！");
            Env.idleUntil(() -> replies(a).get(0).endsWith("李静 : 雨桐说得真好！"));
            Ui.click(Ui.rowOf(a.findViewById(R.id.rv_bb_task_info_reply), "张子轩爸爸 回复 李静 : 谢谢李老师的鼓励！"));
            Ui.clickInDialog("回复");
            send("不客气，继续加油！");
            Env.idleUntil(() -> replies(a).get(1).endsWith("李静 回复 张子轩爸爸 : 不客气，继续加油！"));

            // deleting: someone else's comment offers nothing, her own goes
            Ui.click(Ui.rowOf(a.findViewById(R.id.rv_bb_task_info_comment), "赵敏 : 家长们都很积极，明天在班里分享照片。"));
            assertEquals("取消", Ui.dialogText());
            Ui.clickInDialog("取消");
            Ui.click(Ui.rowOf(a.findViewById(R.id.rv_bb_task_info_comment), "李静 : 照片都很棒，明天课上一起看。"));
            Ui.clickInDialog("删除");
            Env.idleUntil(() -> comments(a).size() == 1);
            assertEquals(1, env.server.store.rows("task_comments", m -> m.get("task_id").getAsString().equals("521")
                    && m.get("reply_id").getAsString().isEmpty()).size());

            // deleting a reply: the child counts as not completed again
            Ui.click(Ui.row(a.findViewById(R.id.rv_bb_task_info_reply), 0).findViewById(R.id.bb_task_reply_item_del));
            assertEquals("提示|是否确定删除该回复|取消|确定", Ui.dialogText());
            confirm();
            Env.idleUntil(() -> replies(a).size() == 1);
            assertEquals("2", Ui.text(a, R.id.tv_bb_task_info_no_complete_count));

            // deleting the task: gone from the server and from the list opened again
            Ui.click(a, R.id.common_right);
            assertEquals("提示|是否确定删除该任务?|取消|确定", Ui.dialogText());
            confirm();
            Env.idleUntil(() -> env.server.store.find("class_tasks", "521") == null);
            assertEquals(0, env.server.store.rows("task_replies", r -> r.get("task_id").getAsString().equals("521")).size());
            Ui.await(a::isFinishing);
            BBTaskActivity again = Ui.next(a, BBTaskActivity.class);
            Ui.click(Ui.find(again.findViewById(R.id.tab_campus_news), "亲子任务"));
            RecyclerView rv2 = TaskListTest.list(TaskListTest.page(again, BabyTaskFragment.class));
            Env.idleUntil(() -> Ui.rows(rv2).get(0).contains("绘本"));
            assertEquals(1, Ui.rows(rv2).size());
        }
    }

    @Test
    public void voiceNotePlaysInItsDialog() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            String url = "https://example.com/kg/task/523.mp3";
            ShadowMediaMetadataRetriever.addMetadata(url, MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(url)),
                    new ShadowMediaPlayer.MediaInfo(4000, 0));
            BBTaskInfoActivity a = Ui.open(BBTaskInfoActivity.class, new Intent().putExtra("t_id", "523"));
            Env.idleUntil(() -> a.findViewById(R.id.ll_bb_task_info_audio).getVisibility() == View.VISIBLE);
            Ui.click(a, R.id.ll_bb_task_info_audio);
            Dialog player = Ui.dialog();
            assertEquals("停止|00:04|播放|停止|退出", Ui.dialogText());
            View play = player.findViewById(R.id.audio_play_dialog_play_pause);
            ProgressBar bar = player.findViewById(R.id.pb_audio_play_dialog);
            Ui.click(play);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
            assertEquals("正在播放...", ((TextView) player.findViewById(R.id.audio_play_dialog_status)).getText().toString());
            assertEquals(50, bar.getProgress());
            assertFalse(play.isClickable());
            // played to the end: back to the start, ready to play again
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
            assertEquals(0, bar.getProgress());
            assertTrue(play.isClickable());
            Ui.click(player.findViewById(R.id.audio_play_dialog_quit));
            assertFalse(player.isShowing());
        }
    }

    @Test
    public void videoOpensThePlayer() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            JsonObject t = new JsonObject();
            t.addProperty("class_id", "1");
            t.addProperty("user_id", "4");
            t.addProperty("content", "看视频学跳绳。");
            t.addProperty("task_type", "3");
            t.add("images", new JsonArray());
            t.addProperty("vod_video_id", "");
            t.addProperty("music_url", "");
            t.addProperty("video_url", "https://example.com/kg/task/jump.mp4");
            t.addProperty("video_image", "https://example.com/kg/task/jump.jpg");
            t.addProperty("created_at", "2026-12-17 09:00");
            String id = env.server.store.insert("class_tasks", t).get("id").getAsString();
            BBTaskInfoActivity a = Ui.open(BBTaskInfoActivity.class, new Intent().putExtra("t_id", id));
            Env.idleUntil(() -> a.findViewById(R.id.ll_bb_task_info_video).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, a.findViewById(R.id.common_right).getVisibility()); // not hers
            Ui.click(a, R.id.ll_bb_task_info_video);
            Intent play = Ui.started(a, SimpleVideoPlayActivity.class);
            assertEquals("https://example.com/kg/task/jump.mp4", play.getStringExtra("video_path"));
        }
    }
}
