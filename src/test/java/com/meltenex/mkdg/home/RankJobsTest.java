package com.meltenex.mkdg.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.FreshStatics;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.ui.rank.ClaRankActivity;
import com.meltenex.mkdg.ui.rank.StudentRankActivity;
import com.meltenex.mkdg.ui.rank.TeacherRankActivity;

import java.time.LocalDateTime;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 9: the three rankings list the server's ranking, best first. */
@RunWith(RobolectricTestRunner.class)
public class RankJobsTest {

    @Rule
    public final FreshStatics fresh = new FreshStatics();

    /** The rows of a ranking screen once the server's list is shown. */
    private static String[] rows(Activity a) throws InterruptedException {
        RecyclerView rv = a.findViewById(R.id.rv_common_sfl_rv_layout);
        Env.idleUntil(() -> rv.getAdapter().getItemCount() > 1);
        return Ui.rows(rv);
    }

    @Test
    public void classRankThisAndLastMonth() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000002");
            ClaRankActivity a = Ui.open(ClaRankActivity.class);
            assertArrayEquals(new String[] {"1|陈晓燕|中一班|95%|", "2|李静|小一班|92%|", "3|刘洋|大一班|89%|"}, rows(a));
            Ui.click(a, R.id.common_right);
            Ui.clickInDialog("上月");
            TextView month = a.findViewById(R.id.common_right);
            assertEquals("上月", month.getText().toString());
            Env.idleUntil(() -> Ui.rows(a.findViewById(R.id.rv_common_sfl_rv_layout))[0].contains("大一班"));
            assertArrayEquals(new String[] {"1|刘洋|大一班|93%|", "2|陈晓燕|中一班|90%|", "3|李静|小一班|88%|"}, rows(a));
        }
    }

    @Test
    public void teacherRankFollowsPerformancePoints() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            String[] before = rows(Ui.open(TeacherRankActivity.class));
            assertEquals("1|王芳|92绩效值|", before[0]);
            assertEquals("5|赵敏|78绩效值|", before[4]);
            // 赵敏本月又得了 20 绩效分
            JsonObject log = new JsonObject();
            log.addProperty("user_id", "4");
            log.addProperty("performance_type", "share");
            log.addProperty("points", 20);
            log.addProperty("created_at", LocalDateTime.now().toString().replace('T', ' ').substring(0, 16));
            env.server.store.insert("performance_log", log);
            String[] after = rows(Ui.open(TeacherRankActivity.class));
            assertEquals("1|赵敏|98绩效值|", after[0]);
            assertEquals("2|王芳|92绩效值|", after[1]);
        }
    }

    @Test
    public void studentRankByRedFlowers() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            assertArrayEquals(new String[] {"1|陈思琪|18|", "2|吴梓涵|16|", "3|王雨桐|15|", "4|黄俊杰|14|",
                    "5|张子轩|12|", "6|刘一诺|11|", "7|杨欣怡|9|", "8|李浩然|8|"}, rows(Ui.open(StudentRankActivity.class)));
        }
    }
}
