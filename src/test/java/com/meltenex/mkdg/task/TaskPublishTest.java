package com.meltenex.mkdg.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.ui.bb_task.AddBBTaskActivity;
import com.meltenex.mkdg.ui.bb_task.BBTaskActivity;
import com.meltenex.mkdg.ui.bb_task.TaskMeClaSelectActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 17: publishing a task with text and pictures, a video, or a recorded voice note. */
@RunWith(RobolectricTestRunner.class)
public class TaskPublishTest {
    // 16x9 grey PNG
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAABAAAAAJCAIAAAC0SDtlAAAAE0lEQVR42mOIyq4hCTGMahgUGgB9trSRVBKsYQAAAABJRU5ErkJggg==");

    static File file(String name, byte[] data) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), data);
        return f;
    }

    static void grantMedia() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
    }

    /** From the task list: 发布 -> 任务. */
    static AddBBTaskActivity openFromList() {
        BBTaskActivity list = Ui.open(BBTaskActivity.class, new Intent().putExtra("title", "亲子任务"));
        Ui.click(list, R.id.common_right);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Ui.click(Ui.find(menu.getContentView(), "任务"));
        return Ui.next(list, AddBBTaskActivity.class);
    }

    /** Chooses the classes on TaskMeClaSelectActivity and hands the choice back. */
    static void chooseClasses(Activity a, String... names) throws Exception {
        Ui.click(a, R.id.ll_add_bb_task_cla);
        Intent request = Ui.started(a, TaskMeClaSelectActivity.class);
        TaskMeClaSelectActivity pick = Ui.open(TaskMeClaSelectActivity.class, request);
        RecyclerView rv = pick.findViewById(R.id.rv_common_sfl_rv_layout);
        Env.idleUntil(() -> String.join("|", Ui.rows(rv)).contains(names[0]));
        for (String name : names) {
            Ui.click(Ui.rowOf(rv, name));
        }
        Ui.click(pick, R.id.common_right);
        shadowOf(a).receiveResult(request, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
    }

    @Test
    public void textAndPictures() throws Exception {
        try (Env env = new Env()) {
            org.robolectric.shadows.ShadowLog.stream = System.out;
            env.login("13800000001");
            grantMedia();
            AddBBTaskActivity a = openFromList();
            int before = env.server.store.table("class_tasks").size();

            // nothing written yet: the code's own message
            Ui.click(a, R.id.rtv_add_bb_task_submit);
            assertEquals("!|请输入内容", Ui.dialogText());

            chooseClasses(a, "小一班");
            assertEquals("小一班", Ui.text(a, R.id.tv_add_bb_task_cla));

            Ui.later(); // the picker ignores a second open within 600 ms of (fake) uptime
            Ui.click(a, R.id.iv_add_bb_task_picture);
            Intent gallery = shadowOf(a).getNextStartedActivity();
            shadowOf(a).receiveResult(gallery, Activity.RESULT_OK,
                    Ui.picked(file("leaf1.png", PNG), file("leaf2.png", PNG)));
            RecyclerView media = a.findViewById(R.id.rv_bb_task_audio_item_multiple);
            Env.idleUntil(() -> media.getAdapter().getItemCount() == 3);

            ((EditText) a.findViewById(R.id.et_add_bb_task_content)).setText("和孩子一起捡落叶，拍两张照片。");
            Ui.click(a, R.id.rtv_add_bb_task_submit);
            Env.idleUntil(() -> env.server.store.table("class_tasks").size() == before + 1);
            Env.idleUntil(() -> Ui.dialogText().contains("✓"));
            System.out.println("TIP: " + Ui.dialogText());
            List<JsonObject> rows = env.server.store.rows("class_tasks", t -> true);
            System.out.println("STORED: " + rows.get(rows.size() - 1));
        }
    }
}
