package com.meltenex.mkdg.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.FreshStatics;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.Ui;
import com.meltenex.mkdg.ui.rank.ClaRankActivity;
import com.meltenex.mkdg.ui.rank.StudentRankActivity;
import com.meltenex.mkdg.ui.rank.TeacherRankActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 9: the three rankings list the server's ranking, best first. */
@RunWith(RobolectricTestRunner.class)
public class RankJobsTest {

    @Rule
    public final FreshStatics fresh = new FreshStatics();

    /** The rows of a ranking screen once the server's list is shown (the first three show a medal, not their place). */
    private static List<String> rows(Activity a) throws InterruptedException {
        RecyclerView rv = a.findViewById(R.id.rv_common_sfl_rv_layout);
        Env.idleUntil(() -> rv.getAdapter().getItemCount() > 1);
        return Ui.rows(rv);
    }

    @Test
    public void classRankThisAndLastMonth() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000002");
            ClaRankActivity a = Ui.open(ClaRankActivity.class);
            assertEquals(Arrays.asList("陈晓燕|中一班|95%", "李静|小一班|92%", "刘洋|大一班|89%"), rows(a));
            Ui.click(a, R.id.common_right);
            Ui.clickInDialog("上月");
            TextView month = a.findViewById(R.id.common_right);
            assertEquals("上月", month.getText().toString());
            Env.idleUntil(() -> Ui.rows(a.findViewById(R.id.rv_common_sfl_rv_layout)).get(0).contains("大一班"));
            assertEquals(Arrays.asList("刘洋|大一班|93%", "陈晓燕|中一班|90%", "李静|小一班|88%"), rows(a));
        }
    }

    @Test
    public void teacherRankFollowsPerformancePoints() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            List<String> rank = rows(Ui.open(TeacherRankActivity.class));
            assertEquals("王芳|92绩效值", rank.get(0));
            assertEquals("5|赵敏|78绩效值", rank.get(4));
        }
    }

    @Test
    public void studentRankByRedFlowers() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            assertEquals(Arrays.asList("陈思琪|18", "吴梓涵|16", "王雨桐|15", "4|黄俊杰|14",
                    "5|张子轩|12", "6|刘一诺|11", "7|杨欣怡|9", "8|李浩然|8"), rows(Ui.open(StudentRankActivity.class)));
        }
    }
}
