/*
 * Drives the attendance screens against the data Env serves. A head account goes from the tab
 * screen to the per-class overview and checks today's totals and rows. It steps a day back and
 * forward, is refused a future day, then opens one class's detail. A teacher account opens class
 * attendance, switches class through the sheet found by classSheet, and checks that recreating the
 * screen with the sheet open drops it. Data arrives asynchronously, so each read waits with
 * Env.idleUntil for a value to appear first.
 */
package com.meltenex.mkdg.attend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.FreshStatics;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.Ui;
import com.meltenex.mkdg.ui.bb_attend.BBAttendActivity;
import com.meltenex.mkdg.ui.bb_attend.BBAttendTabActivity;
import com.meltenex.mkdg.ui.bb_attend.BBClassAttendActivity;

import java.time.LocalDate;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The head's attendance overview per class; a teacher's class attendance and class choice. */
@RunWith(RobolectricTestRunner.class)
public class AttendOverviewTest {

    @Rule
    public final FreshStatics fresh = new FreshStatics();

    /**
     * Taps the title until the class choice sheet (BottomDialogFragment "BottomDialog") is up (the
     * class list may still be on its way) and gives its list.
     */
    static RecyclerView classSheet(FragmentActivity a) throws InterruptedException {
        // Each poll checks for the sheet before tapping, so the title is not tapped again once the
        // sheet is up. An early tap that opens nothing, because the classes are not loaded yet, is
        // simply repeated. Returning false keeps idleUntil polling.
        Env.idleUntil(() -> {
            if (a.getSupportFragmentManager().findFragmentByTag("BottomDialog") != null) {
                return true;
            }
            a.findViewById(R.id.common_title).performClick();
            return false;
        });
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("BottomDialog");
        // The list lives in the dialog's own window, not in the activity's views, so it is looked
        // up through the DialogFragment's dialog.
        return ((DialogFragment) f).getDialog().findViewById(R.id.rv_dialog_select_list);
    }

    @Test
    public void headSeesEveryClassAndOpensOne() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000002");
            BBAttendTabActivity tab = Ui.open(BBAttendTabActivity.class, new Intent());
            Ui.click(tab, R.id.bb_attend_tab_cla_attend);
            BBAttendActivity a = Ui.next(tab, BBAttendActivity.class);
            Env.idleUntil(() -> !Ui.text(a, R.id.tv_bb_attend_total_count).isEmpty());
            // The numbers hang together: the rows below give 2+2+2 = 6 arrived and 1+1+0 = 2
            // absent, so 8 in all, and 6/8 shows as 75%.
            assertEquals("75%|8|6|2", Ui.text(a, R.id.tv_bb_attend_percentage) + "|" + Ui.text(a, R.id.tv_bb_attend_total_count)
                    + "|" + Ui.text(a, R.id.tv_bb_attend_attend_count) + "|" + Ui.text(a, R.id.tv_bb_attend_absence_count));
            RecyclerView rv = a.findViewById(R.id.rv_bb_attend);
            assertEquals(Arrays.asList("小一班|未到1人,已到2人", "中一班|未到1人,已到2人", "大一班|未到0人,已到2人"), Ui.rows(rv));

            // yesterday everyone came; a day after today is refused
            Ui.click(a, R.id.iv_bb_attend_time_previous);
            // The date change reloads asynchronously, so the wait is for the new percentage. The
            // date label then holds yesterday in ISO form, as LocalDate.toString gives it.
            Env.idleUntil(() -> Ui.text(a, R.id.tv_bb_attend_percentage).equals("100%"));
            assertEquals(LocalDate.now().minusDays(1).toString(), Ui.text(a, R.id.tv_bb_attend_time));
            Ui.click(a, R.id.iv_bb_attend_time_next);
            Env.idleUntil(() -> Ui.text(a, R.id.tv_bb_attend_percentage).equals("75%"));
            // Stepping past today raises a dialog with the refusal text, and the label stays on
            // today.
            Ui.click(a, R.id.iv_bb_attend_time_next);
            assertTrue(Ui.dialogText().contains("不能大于当前日期"));
            assertEquals(LocalDate.now().toString(), Ui.text(a, R.id.tv_bb_attend_time));

            Ui.clickRow(rv, "中一班");
            BBClassAttendActivity cla = Ui.next(a, BBClassAttendActivity.class);
            Env.idleUntil(() -> !Ui.text(cla, R.id.tv_bb_class_attend_percentage).isEmpty());
            assertEquals("中一班", Ui.text(cla, R.id.common_title));
            // Two of the class's three children arrived, and 2/3 shows as 67%.
            assertEquals("67%", Ui.text(cla, R.id.tv_bb_class_attend_percentage));
            // The first row is the header. A child with no sign-out time gives just two texts,
            // because Ui.rows skips empty TextViews.
            assertEquals(Arrays.asList("姓名|签到时间|签退时间", "陈思琪|07:58", "刘一诺|08:20"),
                    Ui.rows(cla.findViewById(R.id.rv_bb_class_attend_reach)));
            assertEquals(Arrays.asList("杨欣怡|未签到"), Ui.rows(cla.findViewById(R.id.rv_bb_class_attend_not_reach)));
        }
    }

    @Test
    public void teacherChoosesAnotherClass() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000004");
            // An Intent with no extras opens the teacher's own class, whose name becomes the
            // title.
            BBClassAttendActivity a = Ui.open(BBClassAttendActivity.class, new Intent());
            Env.idleUntil(() -> !Ui.text(a, R.id.tv_bb_class_attend_percentage).isEmpty());
            assertEquals("小一班", Ui.text(a, R.id.common_title));
            assertEquals(Arrays.asList("李浩然|病假"), Ui.rows(a.findViewById(R.id.rv_bb_class_attend_not_reach)));

            Ui.clickRow(classSheet(a), "中一班");
            // both classes show 67%: the class's lists are back when the loading view is gone
            Env.idleUntil(() -> Ui.text(a, R.id.common_title).equals("中一班") && a.findViewById(R.id.rv_bb_class_attend_not_reach).isShown());
            assertEquals("67%", Ui.text(a, R.id.tv_bb_class_attend_percentage));
            assertEquals(Arrays.asList("杨欣怡|未签到"), Ui.rows(a.findViewById(R.id.rv_bb_class_attend_not_reach)));

            // the sheet, open when the screen is recreated (a turn), closes instead of crashing
            ActivityController<BBClassAttendActivity> turned = Robolectric.buildActivity(BBClassAttendActivity.class).setup();
            classSheet(turned.get());
            // recreate runs a configuration-change cycle, destroying and rebuilding the activity
            // while the sheet's fragment is still attached.
            turned.recreate();
            Ui.idle();
            assertNull(turned.get().getSupportFragmentManager().findFragmentByTag("BottomDialog"));
        }
    }
}
