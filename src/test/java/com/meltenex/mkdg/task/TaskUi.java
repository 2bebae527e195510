/*
 * Helpers shared by the task tests: opening the task screen, finding one of its fragment pages,
 * reading the task tab's list and choosing classes. chooseClasses opens the class picker directly
 * as its own activity. It then feeds the picker's result back to the calling screen through the
 * shadow's receiveResult, in place of a real activity round trip.
 */
package com.meltenex.mkdg.task;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.Ui;
import com.meltenex.mkdg.ui.bb_task.BBTaskActivity;
import com.meltenex.mkdg.ui.bb_task.BabyTaskFragment;
import com.meltenex.mkdg.ui.bb_task.TaskMeClaSelectActivity;

/** The task screen's tabs and its class choice (the rest is com.meltenex.mkdg.Ui). */
final class TaskUi {
    private TaskUi() {
    }

    static BBTaskActivity taskScreen() {
        return Ui.open(BBTaskActivity.class, new Intent().putExtra("title", "亲子任务"));
    }

    /**
     * Returns the first attached fragment of the requested type and fails the test with an
     * AssertionError when none is attached.
     */
    static <T extends Fragment> T page(BBTaskActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The 亲子任务 tab's list, once it shows something. */
    static RecyclerView taskTab(BBTaskActivity a) throws Exception {
        Ui.click(Ui.find(a.findViewById(R.id.tab_campus_news), "亲子任务"));
        RecyclerView rv = page(a, BabyTaskFragment.class).getView().findViewById(R.id.common_rv);
        // "暂无数据" is the empty placeholder row, so waiting past it means the first page has loaded.
        Env.idleUntil(() -> !Ui.rows(rv).get(0).equals("暂无数据"));
        return rv;
    }

    /** Chooses classes on TaskMeClaSelectActivity, opened by the screen's class row. */
    static void chooseClasses(Activity a, String... names) throws Exception {
        Ui.click(a, R.id.ll_add_bb_task_cla);
        // The intent the click started is kept so that receiveResult can match the result to that
        // same request.
        Intent request = Ui.started(a, TaskMeClaSelectActivity.class);
        TaskMeClaSelectActivity pick = Ui.open(TaskMeClaSelectActivity.class, request);
        RecyclerView rv = pick.findViewById(R.id.rv_common_sfl_rv_layout);
        // Only the first name is awaited, because all the class rows arrive together in one loaded
        // list.
        Env.idleUntil(() -> String.join("|", Ui.rows(rv)).contains(names[0]));
        for (String name : names) {
            Ui.click(Ui.row(rv, name));
        }
        Ui.click(pick, R.id.common_right);
        // The result code and intent are read from the picker's shadow after confirming, then
        // delivered to the calling screen.
        shadowOf(a).receiveResult(request, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
    }
}
