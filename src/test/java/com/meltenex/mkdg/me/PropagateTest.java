/*
 * Covers the school publicity screen, which holds a poster page and a website page as fragments,
 * plus the website edit, submit, background music and share screens. Tests find the fragments by
 * class, and they read private fields by reflection where the loaded data has no view of its own.
 * They also insert rows into the stub store to change what the server reports. The edit flow
 * passes from edit to submit to the music picker, whose result is handed back by hand; the saved
 * website row is checked at the end.
 */
package com.meltenex.mkdg.me;

import static com.meltenex.mkdg.Ui.click;
import static com.meltenex.mkdg.Ui.next;
import static com.meltenex.mkdg.Ui.open;
import static com.meltenex.mkdg.Ui.started;
import static com.meltenex.mkdg.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.FreshStatics;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.Ui;
import com.meltenex.mkdg.ui.bb_task.auido_service.MusicService;
import com.meltenex.mkdg.ui.me.WebsiteActivity;
import com.meltenex.mkdg.ui.propagate.BgMusicActivity;
import com.meltenex.mkdg.ui.propagate.PropagateActivity;
import com.meltenex.mkdg.ui.propagate.WebsiteEditActivity;
import com.meltenex.mkdg.ui.propagate.WebsiteSubmitActivity;
import com.meltenex.mkdg.ui.propagate.fragment.PosterFragment;
import com.meltenex.mkdg.ui.propagate.fragment.WebsiteFragment;

import java.lang.reflect.Field;
import java.time.LocalDateTime;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

/** The school's mini-site (templates, info, music, sharing). Posters. */
@RunWith(RobolectricTestRunner.class)
public class PropagateTest {

    @Rule
    public final FreshStatics fresh = new FreshStatics();

    /**
     * The title extra becomes the screen's common title, as postersAreListed checks.
     */
    private static PropagateActivity propagate() {
        return open(PropagateActivity.class, new Intent(RuntimeEnvironment.getApplication(), PropagateActivity.class)
                .putExtra("title", "学校宣传"));
    }

    /**
     * Returns the first attached fragment of the class; if none matches, the AssertionError names
     * the class and fails the test.
     */
    private static <T extends Fragment> T page(PropagateActivity a, Class<T> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /**
     * Turns IllegalAccessException into an AssertionError, so callers, the wait lambdas below
     * among them, need not handle a checked exception.
     */
    private static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The view must be a TextView, or the cast throws.
     */
    private static String shown(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void postersAreListed() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            PropagateActivity a = propagate();
            assertEquals("学校宣传", text(a, R.id.common_title));
            RecyclerView rv = page(a, PosterFragment.class).getView().findViewById(R.id.common_rv);
            Env.idleUntil(() -> rv.getAdapter().getItemCount() == 4);
            assertEquals("秋季招生海报", shown(Ui.row(rv, 0), R.id.poster_item_title));
        }
    }

    @Test
    public void switchTemplateAndSeeVisits() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            Store st = env.server.store;
            PropagateActivity a = propagate();
            WebsiteFragment site = page(a, WebsiteFragment.class);
            View root = site.getView();
            // the numbers show once loaded (the layout's "0" before); the template list comes by its own call
            Field list = WebsiteFragment.class.getDeclaredField("mListTemplate");
            // setAccessible allows the private field to be read. The wait needs both the shown
            // numbers and a non-empty template list, so the dialog below has its three templates
            // to list.
            list.setAccessible(true);
            Env.idleUntil(() -> root.findViewById(R.id.tv_website_browse_number).isShown() && !((List<?>) get(list, site)).isEmpty());
            // The browse count before the new visit is inserted; the final wait expects exactly
            // one more.
            int browsed = Integer.parseInt(shown(root, R.id.tv_website_browse_number));

            // a visit of the site today counts in this week's numbers
            JsonObject visit = new JsonObject();
            visit.addProperty("school_id", "1");
            visit.addProperty("type", "browse");
            visit.addProperty("visitor", "wx_visitor_9");
            // LocalDateTime's text puts a T between date and time; swapping it for a space and
            // keeping 16 characters leaves the pattern yyyy-MM-dd HH:mm, with no seconds.
            visit.addProperty("created_at", LocalDateTime.now().toString().replace('T', ' ').substring(0, 16));
            st.insert("website_events", visit);

            click(root.findViewById(R.id.rtv_website_template));
            // The template dialog is found by tag in the website fragment's child fragment
            // manager, not the activity's.
            View dialog = ((DialogFragment) site.getChildFragmentManager().findFragmentByTag("TemplateBottomDialog")).getView();
            RecyclerView templates = dialog.findViewById(R.id.rv_website_template_dialog);
            assertEquals(3, templates.getAdapter().getItemCount());
            click(Ui.row(templates, 1));
            click(dialog.findViewById(R.id.website_template_dialog_ok));
            assertEquals("操作成功", Ui.awaitTip());
            // Choosing row 1 and confirming stores template "742" on website "745".
            assertEquals("742", st.find("websites", "745").get("template_id").getAsString());
            // After the switch the numbers reload, and the visit inserted above must show in the
            // browse count.
            Env.idleUntil(() -> String.valueOf(browsed + 1).equals(shown(root, R.id.tv_website_browse_number)));
        }
    }

    @Test
    public void editInfoPictureAndMusic() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
            PropagateActivity a = propagate();
            click(page(a, WebsiteFragment.class).getView().findViewById(R.id.rtv_website_edit));
            WebsiteEditActivity edit = next(a, WebsiteEditActivity.class);
            // Waits until the school's saved info fills the form before the short intro is
            // changed.
            Env.idleUntil(() -> "阳光幼儿园".equals(text(edit, R.id.et_website_edit_school_name)));
            ((TextView) edit.findViewById(R.id.et_website_edit_intro_short)).setText("爱与自由，快乐成长");
            click(edit, R.id.tv_website_edit_next);
            WebsiteSubmitActivity submit = next(edit, WebsiteSubmitActivity.class);
            // The submit screen first shows the seeded background music.
            assertEquals("欢乐童年", text(submit, R.id.tv_website_submit_music));

            click(submit, R.id.ll_website_submit_music);
            Intent toMusic = started(submit, BgMusicActivity.class);
            // the system binds the player service the screen asks for
            Application app = RuntimeEnvironment.getApplication();
            MusicService player = Robolectric.buildService(MusicService.class).create().get();
            // The service's binder is made from the same intent that starts the music screen and
            // is registered for that component, so the screen's bind succeeds.
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), player.onBind(toMusic));
            BgMusicActivity music = open(BgMusicActivity.class, toMusic);
            RecyclerView tracks = music.findViewById(R.id.rv_bg_music);
            Env.idleUntil(() -> tracks.getAdapter().getItemCount() == 4);
            // Picking row 1 sets the music screen's result, which is fed back to the submit screen
            // by hand through receiveResult.
            click(Ui.row(tracks, 1).findViewById(R.id.bg_music_item_make));
            shadowOf(submit).receiveResult(toMusic, Activity.RESULT_OK, shadowOf(music).getResultIntent());
            assertEquals("小星星变奏曲", text(submit, R.id.tv_website_submit_music));

            RecyclerView pictures = submit.findViewById(R.id.rv_website_submit_picture);
            // The picture picked at row 2's add item is uploaded, and the list grows to four rows.
            Ui.pickPicture(submit, Ui.row(pictures, 2).findViewById(R.id.ll_upload_picture_add_item));
            Env.idleUntil(() -> pictures.getAdapter().getItemCount() == 4);

            TextView content = submit.findViewById(R.id.et_website_submit_content);
            // An empty description makes the save stop with the incomplete-info tip, and nothing
            // is saved.
            content.setText("");
            click(submit, R.id.common_right);
            assertEquals("请完善信息", Ui.awaitTip());
            Ui.tipGone();
            content.setText("阳光幼儿园创办于2008年，现有12个教学班。");
            click(submit, R.id.common_right);
            assertEquals("操作成功", Ui.awaitTip());
            Ui.tipGone();
            // A successful save returns to the publicity screen.
            started(submit, PropagateActivity.class);

            JsonObject w = env.server.store.find("websites", "745");
            assertEquals("爱与自由，快乐成长", w.getAsJsonObject("index_data").get("intro_short").getAsString());
            assertEquals("642", w.get("music_id").getAsString());
            // The saved row holds the new intro, the picked music "642", three images and the new
            // description text.
            assertEquals(3, w.getAsJsonObject("school_desc_data").getAsJsonArray("images").size());
            assertTrue(w.getAsJsonObject("school_desc_data").get("content").getAsString().endsWith("12个教学班。"));
        }
    }

    @Test
    public void shareSiteCountsPerformance() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            Store st = env.server.store;
            // Counted before the site opens, so the final wait sees only the log row the share
            // adds.
            int logged = st.table("performance_log").size();
            WebsiteActivity site = open(WebsiteActivity.class);
            // The page loaded for the school's site ends with school=1.
            assertTrue(shadowOf((android.webkit.WebView) site.findViewById(R.id.web_website_me)).getLastLoadedUrl().endsWith("school=1"));
            // the share info arrives in the background; nothing shows it until a share is made
            Field url = WebsiteActivity.class.getDeclaredField("mInfoShareUrl");
            url.setAccessible(true);
            // Waits until the private share URL field's string form is non-empty.
            Env.idleUntil(() -> !String.valueOf(get(url, site)).isEmpty());
            assertEquals("分享", text(site, R.id.common_right));
            click(site, R.id.common_right);
            // The share dialog is found by tag in the activity's support fragment manager.
            DialogFragment share = (DialogFragment) site.getSupportFragmentManager().findFragmentByTag("ShareBottomDialog");
            click(share.getView().findViewById(R.id.dialog_good_share_friend));
            // the WeChat SDK hands the server's share info to WeChat's entry screen
            Env.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            // peek only checks that an intent is queued; getNextStartedActivity then takes it off
            // the queue.
            Intent wx = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("com.tencent.mm", wx.getComponent().getPackageName());
            // The page URL is built from the stub server's root, and the title and description
            // come from the seeded school.
            assertEquals(env.server.root() + "/share/web?school_id=1", wx.getStringExtra("_wxwebpageobject_webpageUrl"));
            assertEquals("阳光幼儿园", wx.getStringExtra("_wxobject_title"));
            assertEquals("快乐成长，从阳光开始", wx.getStringExtra("_wxobject_description"));
            // the teacher earns the share's performance
            Env.idleUntil(() -> st.table("performance_log").size() == logged + 1);
        }
    }
}
