/*
 * Walks one task's detail screen for the logged-in teacher. The screen is opened from the task
 * tab's second row and checked against the seeded replies and comments. It is then changed by
 * commenting, evaluating, replying, deleting and finally removing the task. Each change goes
 * through a dialog, and the test waits for the affected list to reload before reading it. Server
 * tables are counted to confirm the writes. rows reads the text rows of either list on the screen
 * by its view id.
 */
package com.meltenex.mkdg.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.FreshStatics;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.Ui;
import com.meltenex.mkdg.ui.bb_task.BBTaskActivity;
import com.meltenex.mkdg.ui.bb_task.BBTaskInfoActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A task with its replies; commenting, evaluating, deleting (its media: TaskPublishTest). */
@RunWith(RobolectricTestRunner.class)
public class TaskInfoTest {

    @Rule
    public final FreshStatics fresh = new FreshStatics();

    static List<String> rows(BBTaskInfoActivity a, int list) {
        return Ui.rows(a.findViewById(list));
    }

    @Test
    public void detailCommentEvaluateDelete() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            BBTaskActivity list = TaskUi.taskScreen();
            // Row 1 is the older picture task.
            Ui.click(Ui.row(TaskUi.taskTab(list), 1));
            BBTaskInfoActivity a = Ui.next(list, BBTaskInfoActivity.class);
            int replies = R.id.rv_bb_task_info_reply;
            int comments = R.id.rv_bb_task_info_comment;
            // The detail loads from the server; a non-empty name marks that it has arrived.
            Env.idleUntil(() -> Ui.text(a, R.id.tv_bb_task_info_name).length() > 0);
            // her picture task: two pictures, two replies, one child not done
            assertTrue(String.join("|", Ui.texts(a.findViewById(R.id.sfl_bb_task_info))).startsWith("李静|2026-12-15 16:30|请家长和孩子一起去户外找一找冬天的小秘密，拍照上传。|未完成|1|"));
            assertEquals(2, ((ViewGroup) a.findViewById(R.id.nine_bb_task_info_img)).getChildCount());
            assertEquals(Arrays.asList("王雨桐妈妈|2026-12-15 20:05|评价|雨桐发现树叶都掉光了，她说大树在睡觉。",
                    "张子轩爸爸|2026-12-15 19:22|评价|我们在公园里找到了结冰的小水坑！|李静 : 子轩观察得真仔细，棒棒哒！|张子轩爸爸 回复 李静 : 谢谢李老师的鼓励！"),
                    rows(a, replies));
            assertEquals(Arrays.asList("赵敏 : 家长们都很积极，明天在班里分享照片。"), rows(a, comments));

            // a comment on the task (an empty one is refused by the box)
            Ui.click(a, R.id.iv_bb_task_info_evaluate);
            // An empty comment is refused with a toast and sends nothing.
            Ui.sendInDialog("");
            assertEquals("请输入文字", ShadowToast.getTextOfLatestToast());
            Ui.sendInDialog("照片都很棒！");
            Env.idleUntil(() -> rows(a, comments).contains("李静 : 照片都很棒！"));

            // evaluating a reply, answering a parent's comment
            Ui.click(Ui.row(a.findViewById(replies), 0).findViewById(R.id.bb_task_reply_item_evaluate));
            Ui.sendInDialog("说得真好！");
            // An evaluation appears as a sub-comment at the end of that reply's row.
            Env.idleUntil(() -> rows(a, replies).get(0).endsWith("|李静 : 说得真好！"));
            ViewGroup talk = Ui.row(a.findViewById(replies), "张子轩爸爸").findViewById(R.id.rv_bb_task_reply_item_comment);
            // Tapping a parent's sub-comment opens a menu whose 回复 answers that parent, so the new
            // line names them as the one replied to.
            Ui.click(Ui.row(talk, "张子轩爸爸 回复 李静 : 谢谢李老师的鼓励！"));
            Ui.clickInDialog("回复");
            Ui.sendInDialog("继续加油！");
            Env.idleUntil(() -> rows(a, replies).get(1).endsWith("|李静 回复 张子轩爸爸 : 继续加油！"));

            // deleting comments: another's offers nothing, her own goes
            Ui.click(Ui.row(a.findViewById(comments), "赵敏 : 家长们都很积极，明天在班里分享照片。"));
            // A comment written by someone else offers only 取消 and no delete.
            assertEquals("取消", Ui.dialogText());
            Ui.clickInDialog("取消");
            Ui.click(Ui.row(a.findViewById(comments), "李静 : 照片都很棒！"));
            Ui.clickInDialog("删除");
            Env.idleUntil(() -> rows(a, comments).size() == 1);
            assertEquals(5, env.server.store.table("task_comments").size()); // 3 seeded + 3 new - 1

            // deleting a reply: that child has not done the task again
            Ui.click(Ui.row(a.findViewById(replies), 0).findViewById(R.id.bb_task_reply_item_del));
            assertEquals("提示|是否确定删除该回复|取消|确定", Ui.dialogText());
            Ui.confirm();
            Env.idleUntil(() -> rows(a, replies).size() == 1);
            // Deleting the reply raises the not-done count from 1 to 2.
            assertEquals("2", Ui.text(a, R.id.tv_bb_task_info_no_complete_count));

            // deleting the task: gone from the server and from the list opened again
            Ui.click(a, R.id.common_right);
            assertEquals("提示|是否确定删除该任务?|取消|确定", Ui.dialogText());
            Ui.confirm();
            Ui.until(a::isFinishing);
            // Task 521 is gone from the server, and one reply row remains in the table.
            assertNull(env.server.store.find("class_tasks", "521"));
            assertEquals(1, env.server.store.table("task_replies").size());
            // After finishing, the detail screen starts the list again, whose tab now shows only
            // the other task, the one about 绘本.
            List<String> left = Ui.rows(TaskUi.taskTab(Ui.next(a, BBTaskActivity.class)));
            assertEquals(1, left.size());
            assertTrue(left.get(0).contains("绘本"));
        }
    }
}
