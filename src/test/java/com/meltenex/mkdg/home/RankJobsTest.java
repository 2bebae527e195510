package com.meltenex.mkdg.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.FreshStatics;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.Ui;
import com.meltenex.mkdg.ui.bb_attend.BBSignInActivity;
import com.meltenex.mkdg.ui.rank.ClaRankActivity;
import com.meltenex.mkdg.ui.rank.StudentRankActivity;
import com.meltenex.mkdg.ui.rank.TeacherRankActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The three rankings list the server's ranking, best first. */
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

    /** The rate a class ranking shows for a class. */
    private static int rate(List<String> rows, String className) {
        for (String r : rows) {
            if (r.contains("|" + className + "|")) {
                return Integer.parseInt(r.substring(r.lastIndexOf('|') + 1, r.length() - 1));
            }
        }
        throw new AssertionError(className);
    }

    /** Switches a class ranking to last month and answers its rows, once they replace this month's. */
    private static List<String> lastMonth(ClaRankActivity a, List<String> thisMonth) throws InterruptedException {
        Ui.click(a, R.id.common_right);
        Ui.clickInDialog("上月");
        assertEquals("上月", ((TextView) a.findViewById(R.id.common_right)).getText().toString());
        Env.idleUntil(() -> !thisMonth.equals(Ui.rows(a.findViewById(R.id.rv_common_sfl_rv_layout))));
        return rows(a);
    }

    @Test
    public void classRankThisAndLastMonth() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000003");
            ClaRankActivity a = Ui.open(ClaRankActivity.class);
            List<String> month = rows(a);
            // 大一班's two children were signed in on each day the school signed children in
            assertEquals("刘洋|大一班|100%", month.get(0));
            List<String> last = lastMonth(a, month);

            // 陈晓燕 signs 杨欣怡 of 中一班 in today: its rate this month rises, last month's stays
            BBSignInActivity s = Ui.open(BBSignInActivity.class, new Intent().putExtra("type", "sign_in"));
            Env.idleUntil(() -> s.findViewById(R.id.rv_f_bb_sign_in) != null);
            RecyclerView kids = s.findViewById(R.id.rv_f_bb_sign_in);
            Env.idleUntil(() -> Ui.rows(kids).equals(Arrays.asList("杨欣怡")));
            Ui.click(kids.getChildAt(0).findViewById(R.id.bb_sign_in_item_icon));
            Ui.click(s, R.id.tv_f_bb_sign_in_add_card);
            Env.idleUntil(() -> Ui.dialogText().contains("操作成功"));
            ClaRankActivity again = Ui.open(ClaRankActivity.class);
            List<String> after = rows(again);
            assertTrue(rate(after, "中一班") > rate(month, "中一班"));
            assertEquals(last, lastMonth(again, after));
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
