/*
 * Covers the sign-in screen, whose ViewPager holds one BBSignInFragment per tab type, and how
 * actions there change the server store and the per-class counts on the attendance overview. page
 * and names find a tab's fragment by its "type" argument and read its rows. Until that fragment
 * has a view they return null or an empty list, so assertions wait with Env.idleUntil instead of
 * reading once. pick taps a child's icon on the type "1" page to select it, and the page's
 * add-card and leave buttons then act on the children selected.
 */
package com.meltenex.mkdg.attend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.FreshStatics;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.Ui;
import com.meltenex.mkdg.ui.bb_attend.BBAttendActivity;
import com.meltenex.mkdg.ui.bb_attend.BBAttendTabActivity;
import com.meltenex.mkdg.ui.bb_attend.BBSignInActivity;
import com.meltenex.mkdg.ui.bb_attend.fragment.BBSignInFragment;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A class's sign-in list; signing a child in moves it between the tabs and into the counts. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Rule
    public final FreshStatics fresh = new FreshStatics();

    /** The page of the given tab type ("1" not signed, "2" signed, "3" leave), null before it is built. */
    static View page(BBSignInActivity a, String type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Matching on the "type" argument means the pager position does not matter, and a
            // fragment that has no view yet is skipped.
            if (f instanceof BBSignInFragment && type.equals(f.getArguments().getString("type")) && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    static List<String> names(BBSignInActivity a, String type) {
        View page = page(a, type);
        // A page that is not built yet reads as an empty list, so the call can sit inside an
        // idleUntil condition without throwing.
        return page == null ? Collections.emptyList() : Ui.rows(page.findViewById(R.id.rv_f_bb_sign_in));
    }

    @Test
    public void signChildInChangesListAndCounts() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000004");
            BBAttendTabActivity tab = Ui.open(BBAttendTabActivity.class, new Intent());
            Ui.click(tab, R.id.bb_attend_tab_sign_in);
            BBSignInActivity a = Ui.next(tab, BBSignInActivity.class);
            // The screen opens on the first class; choosing another class from the class sheet
            // reloads both tabs for that class.
            Env.idleUntil(() -> Ui.text(a, R.id.common_title).equals("小一班"));
            Ui.clickRow(AttendOverviewTest.classSheet(a), "中一班");
            Env.idleUntil(() -> names(a, "1").equals(Collections.singletonList("杨欣怡")));
            Env.idleUntil(() -> names(a, "2").equals(Arrays.asList("陈思琪", "刘一诺")));

            // no child chosen
            page(a, "1").findViewById(R.id.tv_f_bb_sign_in_add_card).performClick();
            Env.idleUntil(() -> Ui.dialogText().contains("请选择学生"));

            pick(a, "杨欣怡");
            page(a, "1").findViewById(R.id.tv_f_bb_sign_in_add_card).performClick();
            // The one child not yet signed in leaves tab 1, which then shows only the placeholder
            // row, and tab 2 grows from 2 to 3.
            Env.idleUntil(() -> names(a, "1").equals(Collections.singletonList("暂无数据")));
            assertTrue(Ui.dialogText().contains("操作成功"));
            Env.idleUntil(() -> names(a, "2").size() == 3);
            assertTrue(names(a, "2").contains("杨欣怡"));

            BBAttendActivity all = Ui.open(BBAttendActivity.class, new Intent());
            Env.idleUntil(() -> !Ui.text(all, R.id.tv_bb_attend_total_count).isEmpty());
            // The overview must reflect the sign-in: the second class now has 0 absent and 3
            // present.
            assertEquals(Arrays.asList("小一班|未到1人,已到2人", "中一班|未到0人,已到3人"), Ui.rows(all.findViewById(R.id.rv_bb_attend)));
        }
    }

    static void pick(BBSignInActivity a, String name) {
        RecyclerView rv = page(a, "1").findViewById(R.id.rv_f_bb_sign_in);
        Ui.rows(rv);
        // Only rows currently attached to the list are searched; a name not among them fails the
        // test with that name as the message.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (Ui.texts(rv.getChildAt(i)).equals(Collections.singletonList(name))) {
                rv.getChildAt(i).findViewById(R.id.bb_sign_in_item_icon).performClick();
                return;
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void markLeaveMovesChildToLeaveTab() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            // Deleting card record 302 before the screen opens leaves exactly one child in the
            // not-signed tab, as the next wait expects.
            env.server.store.delete("baby_cards", "302");
            BBSignInActivity a = Ui.open(BBSignInActivity.class, new Intent().putExtra("type", "sign_in"));
            Env.idleUntil(() -> names(a, "1").equals(Collections.singletonList("王雨桐")));
            pick(a, "王雨桐");
            page(a, "1").findViewById(R.id.tv_f_bb_sign_in_leave).performClick();
            Env.idleUntil(() -> names(a, "1").equals(Collections.singletonList("暂无数据")));
            ((ViewPager) a.findViewById(R.id.vp_bb_sign_in)).setCurrentItem(2);
            Env.idleUntil(() -> names(a, "3").equals(Arrays.asList("王雨桐", "李浩然")));
            // The leave button writes today's card row for baby 102, and its card_status is "2".
            assertEquals("2", env.server.store.rows("baby_cards", o -> o.get("baby_id").getAsString().equals("102")
                    && o.get("day_time").getAsString().equals(LocalDate.now().toString())).get(0).get("card_status").getAsString());

            // no day after today
            Ui.click(a, R.id.iv_bb_sign_in_time_next);
            // This message is read straight away, without idleUntil.
            assertTrue(Ui.dialogText().contains("不能大于当前日期"));
        }
    }

    @Test
    public void signOutNeedsSignIn() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            env.server.store.delete("baby_cards", "302");
            // The sign_out type turns the same screen into sign-out, so the add-card button reads
            // 补签退.
            BBSignInActivity a = Ui.open(BBSignInActivity.class, new Intent().putExtra("type", "sign_out"));
            Env.idleUntil(() -> names(a, "1").equals(Arrays.asList("张子轩", "王雨桐")));
            assertEquals("补签退", ((TextView) page(a, "1").findViewById(R.id.tv_f_bb_sign_in_add_card)).getText().toString());
            pick(a, "王雨桐");
            page(a, "1").findViewById(R.id.tv_f_bb_sign_in_add_card).performClick();
            Env.idleUntil(() -> Ui.dialogText().contains("王雨桐还未签到,不能签退"));

            // The second pick of the same child is expected to clear its selection, so that only
            // the other child is signed out and the refused child stays in tab 1.
            pick(a, "王雨桐");
            pick(a, "张子轩");
            page(a, "1").findViewById(R.id.tv_f_bb_sign_in_add_card).performClick();
            Env.idleUntil(() -> names(a, "2").equals(Collections.singletonList("张子轩")));
            Env.idleUntil(() -> names(a, "1").equals(Collections.singletonList("王雨桐")));
        }
    }
}
