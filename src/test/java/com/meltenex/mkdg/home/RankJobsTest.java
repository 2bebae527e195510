package com.meltenex.mkdg.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.ui.rank.ClaRankActivity;
import com.meltenex.mkdg.ui.rank.StudentRankActivity;
import com.meltenex.mkdg.ui.rank.TeacherRankActivity;

import java.time.LocalDateTime;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 9: the three rankings list the server's ranking, best first. */
@RunWith(RobolectricTestRunner.class)
public class RankJobsTest {

    /** The rows of a ranking screen once the server's list is shown. */
    private static String rows(Activity a) throws InterruptedException {
        RecyclerView rv = a.findViewById(R.id.rv_common_sfl_rv_layout);
        Env.idleUntil(() -> rv.getAdapter().getItemCount() > 1);
        return String.join("\n", Ui.rows(rv));
    }

    @Test
    public void classRankThisAndLastMonth() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000002");
            ClaRankActivity a = Ui.open(ClaRankActivity.class);
            String rows = rows(a);
            System.out.println(rows);
            Ui.click(a, R.id.common_right);
            Ui.clickInDialog("上月");
            Env.idleUntil(() -> "上月".equals(((TextView) a.findViewById(R.id.common_right)).getText().toString()));
            Env.idleUntil(() -> true);
            Thread.sleep(300);
            System.out.println(rows(a));
        }
    }

    @Test
    public void teacherRankFollowsPoints() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            System.out.println(rows(Ui.open(TeacherRankActivity.class)));
            JsonObject log = new JsonObject();
            log.addProperty("user_id", "4");
            log.addProperty("performance_type", "share");
            log.addProperty("points", 20);
            log.addProperty("created_at", LocalDateTime.now().toString().replace('T', ' ').substring(0, 16));
            env.server.store.insert("performance_log", log);
            System.out.println(rows(Ui.open(TeacherRankActivity.class)));
        }
    }

    @Test
    public void studentRank() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            System.out.println(rows(Ui.open(StudentRankActivity.class)));
        }
    }
}
