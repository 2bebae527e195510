package com.meltenex.mkdg.attend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.ui.bb_attend.BBAttendActivity;
import com.meltenex.mkdg.ui.bb_attend.BBAttendTabActivity;
import com.meltenex.mkdg.ui.bb_attend.BBSignInActivity;
import com.meltenex.mkdg.ui.bb_attend.fragment.BBSignInFragment;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 11: a class's sign-in list; signing a child in moves it between the tabs and into the counts. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /** The page of the given tab type ("1" not signed, "2" signed, "3" leave). */
    static View page(BBSignInActivity a, String type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof BBSignInFragment && type.equals(f.getArguments().getString("type")) && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + type);
    }

    static RecyclerView list(BBSignInActivity a, String type) {
        return page(a, type).findViewById(R.id.rv_f_bb_sign_in);
    }

    @Test
    public void signChildInChangesListAndCounts() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000004");
            BBAttendTabActivity tab = Ui.open(BBAttendTabActivity.class, new Intent());
            Ui.click(tab, R.id.bb_attend_tab_sign_in);
            BBSignInActivity a = Ui.next(tab, BBSignInActivity.class);
            Env.idleUntil(() -> Ui.text(a, R.id.common_title).equals("小一班"));
            Ui.click(a, R.id.common_title);
            Ui.clickRow(Ui.sheetList(a), "中一班");
            Env.idleUntil(() -> Ui.rows(list(a, "1")).equals(Collections.singletonList("杨欣怡")));
            assertEquals(Arrays.asList("陈思琪", "刘一诺"), Ui.rows(list(a, "2")));

            // no child chosen
            page(a, "1").findViewById(R.id.tv_f_bb_sign_in_add_card).performClick();
            Env.idleUntil(() -> Ui.dialogText().contains("请选择学生"));

            Ui.rows(list(a, "1"));
            list(a, "1").getChildAt(0).findViewById(R.id.bb_sign_in_item_icon).performClick();
            page(a, "1").findViewById(R.id.tv_f_bb_sign_in_add_card).performClick();
            Env.idleUntil(() -> Ui.rows(list(a, "1")).equals(Collections.singletonList("暂无数据")));
            assertTrue(Ui.dialogText().contains("操作成功"));
            Env.idleUntil(() -> Ui.rows(list(a, "2")).size() == 3);
            assertTrue(Ui.rows(list(a, "2")).contains("杨欣怡"));

            BBAttendActivity all = Ui.open(BBAttendActivity.class, new Intent());
            Env.idleUntil(() -> !Ui.text(all, R.id.tv_bb_attend_total_count).isEmpty());
            assertEquals(Arrays.asList("小一班|未到1人,已到2人", "中一班|未到0人,已到3人"), Ui.rows(all.findViewById(R.id.rv_bb_attend)));
        }
    }
}
