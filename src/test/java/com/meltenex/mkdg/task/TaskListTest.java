package com.meltenex.mkdg.task;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.FreshStatics;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.Ui;
import com.meltenex.mkdg.ui.bb_task.BBTaskActivity;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The task list of the user's class, and of another class chosen from the title. */
@RunWith(RobolectricTestRunner.class)
public class TaskListTest {

    @Rule
    public final FreshStatics fresh = new FreshStatics();

    @Test
    public void classTasksThenAnotherClass() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000002");
            BBTaskActivity a = TaskUi.taskScreen();
            RecyclerView rv = TaskUi.taskTab(a);
            // the first class's tasks, newest first; the title shows that class
            Env.idleUntil(() -> Ui.text(a, R.id.common_title).equals("小一班"));
            assertEquals(Arrays.asList(
                    "赵敏|2026-12-16 17:10|今晚请和孩子一起读一本绘本，说说故事里最喜欢的角色。",
                    "李静|2026-12-15 16:30|请家长和孩子一起去户外找一找冬天的小秘密，拍照上传。"), Ui.rows(rv));

            // the classes come by their own call; until then the title answers 暂无班级列表
            Env.idleUntil(() -> {
                Ui.click(a, R.id.common_title);
                return !Ui.dialogText().contains("暂无班级列表");
            });
            assertEquals("请选择班级|关闭|小一班|中一班|大一班", Ui.dialogText());
            Ui.click(Ui.row(Ui.all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class).get(0), "中一班"));
            Env.idleUntil(() -> Ui.rows(rv).get(0).contains("小雪花"));
            assertEquals(Arrays.asList("陈晓燕|2026-12-16 18:00|听一听老师录的儿歌《小雪花》，请孩子跟着唱一唱。|语音任务|暂无完成照片"),
                    Ui.rows(rv));
            assertEquals("中一班", Ui.text(a, R.id.common_title));
        }
    }
}
