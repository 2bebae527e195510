/*
 * Drives the not-done list of a task from its detail screen against the test server. It checks two
 * rows: one child with no parent record, whose contact action fails, and one whose listed parent
 * can be called. One child's parents are emptied in the store before any screen opens, so the list
 * reads the changed data. Each Env.idleUntil waits for an asynchronous load before the assertions
 * run.
 */
package com.meltenex.mkdg.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.FreshStatics;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.Ui;
import com.meltenex.mkdg.ui.bb_task.BBTaskInfoActivity;
import com.meltenex.mkdg.ui.bb_task.BBTaskNoActivity;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The children of the class who have not done a task, and calling one's parent. */
@RunWith(RobolectricTestRunner.class)
public class TaskNotDoneTest {

    @Rule
    public final FreshStatics fresh = new FreshStatics();

    @Test
    public void childrenNotDoneAndTheirParents() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            // The call permission is granted on the application's shadow before any screen opens,
            // so the call at the end runs as if the user had already allowed phone calls.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
            // This must happen before the screens load, because it is what makes the second row's
            // contact action show an error later.
            env.server.store.find("babies", "103").add("parents", new JsonArray()); // 李浩然: no parent on file
            // task 522: only 张子轩 of 小一班 has replied
            BBTaskInfoActivity info = Ui.open(BBTaskInfoActivity.class, new Intent().putExtra("t_id", "522"));
            // The count of 2 matches the two rows the not-done list must show.
            Env.idleUntil(() -> Ui.text(info, R.id.tv_bb_task_info_no_complete_count).equals("2"));
            Ui.click(info, R.id.ll_bb_task_info_no_complete_count);
            BBTaskNoActivity a = Ui.next(info, BBTaskNoActivity.class);
            RecyclerView rv = a.findViewById(R.id.rv_common_sfl_rv_layout);
            Env.idleUntil(() -> Ui.rows(rv).size() == 2);
            assertEquals("未完成列表", Ui.text(a, R.id.common_title));
            assertEquals(Arrays.asList("王雨桐|联系家长", "李浩然|联系家长"), Ui.rows(rv));

            // Row 1 is the child whose parents array was emptied, so a tip appears and no popup
            // window is created.
            Ui.click(Ui.row(rv, 1).findViewById(R.id.bb_task_no_complete_stu_item_contact_parent));
            assertEquals("!|获取家长信息失败", Ui.dialogText());
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

            Ui.click(Ui.row(rv, 0).findViewById(R.id.bb_task_no_complete_stu_item_contact_parent));
            View parents = Ui.popup();
            assertEquals("王雨桐|王雨桐妈妈", String.join("|", Ui.texts(parents)));
            // The first RecyclerView inside the popup holds the parents, and clicking one starts
            // the call intent checked below.
            Ui.click(Ui.row(Ui.all(parents, RecyclerView.class).get(0), "王雨桐妈妈"));
            Intent call = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_CALL, call.getAction());
            assertEquals("tel:13900000203", call.getDataString());
        }
    }
}
