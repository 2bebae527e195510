/*
 * Checks the Me tab of the home screen, the profile screen's photo upload, reminder switches for a
 * plain teacher and for a head teacher, and the performance screen with its rules page. Each shown
 * value is waited for until it matches the stub server's data for the logged-in user. Each change
 * is confirmed by reading that user's row back from the store. Storage, audio and camera
 * permissions are granted on the application before the profile screen picks a picture.
 */
package com.meltenex.mkdg.me;

import static com.meltenex.mkdg.Ui.click;
import static com.meltenex.mkdg.Ui.next;
import static com.meltenex.mkdg.Ui.open;
import static com.meltenex.mkdg.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.FreshStatics;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.Ui;
import com.meltenex.mkdg.ui.HomeActivity;
import com.meltenex.mkdg.ui.me.MePerformanceActivity;
import com.meltenex.mkdg.ui.me.MeRemindActivity;
import com.meltenex.mkdg.ui.me.MeRuleActivity;
import com.meltenex.mkdg.ui.me.UserInfoActivity;
import com.meltenex.mkdg.widght.botom.BottomBarLayout;
import com.xuexiang.xutil.data.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The Me tab shows the teacher from the server; the profile changes the photo.
 * Reminder switches. Performance and its rules.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    @Rule
    public final FreshStatics fresh = new FreshStatics();

    @Test
    public void meTabAndPhotoChange() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
            // The controller is kept so the same home screen can be paused and resumed later in
            // the test.
            ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
            HomeActivity h = home.get();
            BottomBarLayout bar = h.findViewById(R.id.bbl_home_tab);
            // Child 3 of the bottom bar is expected to bring up the Me view with the user's name.
            click(bar.getChildAt(3));
            Env.idleUntil(() -> "李静".equals(text(h, R.id.tv_me_user_name)));
            assertEquals("总绩效 : 2", text(h, R.id.tv_me_user_performance_value));

            click(h, R.id.iv_me_user_icon);
            UserInfoActivity info = next(h, UserInfoActivity.class);
            Env.idleUntil(() -> "小一班".equals(text(info, R.id.tv_contact_info_class_text)));
            assertEquals("13800000001", text(info, R.id.tv_contact_info_phone));
            assertEquals("班主任", text(info, R.id.tv_contact_info_role_name));

            Ui.pickPicture(info, info.findViewById(R.id.iv_contact_info_icon));
            assertEquals("操作成功", Ui.awaitTip());
            // The upload stores a URL under the stub server's files path in the user's photo_url.
            String photo = env.server.store.find("users", "1").get("photo_url").getAsString();
            assertTrue(photo, photo.startsWith(env.server.root() + "/files/"));

            // back on the Me tab the new photo comes from the server
            home.pause().resume();
            Env.idleUntil(() -> photo.equals(SPUtils.getString(SPUtils.getDefaultSharedPreferences(), "user_photo", "")));
        }
    }

    @Test
    public void reminderSwitchIsKept() throws Exception {
        try (Env env = new Env()) {
            // User 2 is the head teacher, whose reminder screen shows the leader section.
            env.login("13800000002");
            MeRemindActivity r = open(MeRemindActivity.class);
            Env.idleUntil(() -> Ui.state(r, R.id.sfl_me_remind).isEmpty());
            assertTrue(r.findViewById(R.id.iv_me_remind_fabulous).isSelected());
            // the head sees the switches for the class trends
            assertEquals(View.VISIBLE, r.findViewById(R.id.ll_me_remind_leader).getVisibility());

            // One click turns the switch off and writes "0" to trend_teacher_status under the
            // user's remind object.
            click(r, R.id.iv_me_remind_trend_teacher);
            assertEquals("操作成功", Ui.awaitTip());
            assertFalse(r.findViewById(R.id.iv_me_remind_trend_teacher).isSelected());
            assertEquals("0", env.server.store.find("users", "2").getAsJsonObject("remind").get("trend_teacher_status").getAsString());

            // A second screen loads the saved switches from the server: the changed one stays off,
            // and the others keep their values.
            MeRemindActivity again = open(MeRemindActivity.class);
            Env.idleUntil(() -> Ui.state(again, R.id.sfl_me_remind).isEmpty());
            assertFalse(again.findViewById(R.id.iv_me_remind_trend_teacher).isSelected());
            assertTrue(again.findViewById(R.id.iv_me_remind_comment).isSelected());

            // Logging in as user 1 on the same Env switches to a plain teacher, whose screen hides
            // the leader section.
            env.login("13800000001");
            MeRemindActivity teacher = open(MeRemindActivity.class);
            assertEquals(View.GONE, teacher.findViewById(R.id.ll_me_remind_leader).getVisibility());
        }
    }

    @Test
    public void performanceAndRules() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            MePerformanceActivity p = open(MePerformanceActivity.class);
            // The total equals the one shown on the Me tab in meTabAndPhotoChange.
            Env.idleUntil(() -> "2".equals(text(p, R.id.tv_me_performance_value)));
            RecyclerView rv = p.findViewById(R.id.rv_me_performance);
            assertEquals(4, rv.getAdapter().getItemCount());
            View share = Ui.row(rv, 0);
            assertEquals("分享通知或文章", ((TextView) share.findViewById(R.id.me_performance_item_name)).getText().toString());
            assertEquals("绩效值+1", ((TextView) share.findViewById(R.id.me_performance_item_value)).getText().toString());
            assertEquals("0/5", ((TextView) share.findViewById(R.id.me_performance_item_status)).getText().toString());

            // The title bar's right button opens the rules page, which loads a URL ending in
            // rule_performance.
            click(p, R.id.common_right);
            MeRuleActivity rule = next(p, MeRuleActivity.class);
            assertEquals("绩效规则", text(rule, R.id.common_title));
            assertTrue(shadowOf((WebView) rule.findViewById(R.id.web_me_rule)).getLastLoadedUrl().endsWith("rule_performance"));
        }
    }
}
