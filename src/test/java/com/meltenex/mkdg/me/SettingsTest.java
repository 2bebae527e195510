/*
 * Exercises the settings screen: the update check against the server's app version, the privacy
 * and about pages, log out, and cancelling the account. The installed version name is set on
 * Robolectric's package info, and the version label is waited on to show the result of comparing
 * it with the app_version object in the stub store. Log out is checked through the stored login
 * flag and the loading screen's redirect. Cancellation is checked through the user's status and
 * the tip the login screen gives.
 */
package com.meltenex.mkdg.me;

import static com.meltenex.mkdg.Ui.click;
import static com.meltenex.mkdg.Ui.next;
import static com.meltenex.mkdg.Ui.open;
import static com.meltenex.mkdg.Ui.started;
import static com.meltenex.mkdg.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.FreshStatics;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.Ui;
import com.meltenex.mkdg.common.Constant;
import com.meltenex.mkdg.ui.LoadingActivity;
import com.meltenex.mkdg.ui.PrivacyActivity;
import com.meltenex.mkdg.ui.me.AboutAsActivity;
import com.meltenex.mkdg.ui.me.PersonalSetActivity;
import com.meltenex.mkdg.ui.user.LoginActivity;
import com.xuexiang.xutil.data.SPUtils;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Settings — version check, privacy, about, log out, cancel the account. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Rule
    public final FreshStatics fresh = new FreshStatics();

    /**
     * Sets versionName on Robolectric's package info for this app; it must run before the settings
     * screen opens for the label to reflect it.
     */
    private static void appVersion(String name) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = name;
    }

    private static PersonalSetActivity settings(String shows) throws InterruptedException {
        PersonalSetActivity set = open(PersonalSetActivity.class);
        // Opens a new settings screen and waits until its version label reads the given text.
        Env.idleUntil(() -> shows.equals(text(set, R.id.tv_personal_set_version)));
        return set;
    }

    @Test
    public void versionPrivacyAboutLogout() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            appVersion("2.1.0");
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // With the installed version equal to the server's 2.1.0, a click waits 500 ms of real
            // time, and no dialog text is expected.
            click(settings("已是最新版本"), R.id.ll_personal_set_version);
            Ui.idleRealTime(500);
            assertEquals("", Ui.dialogText());
            // Raising the server's version to 2.2.0 and opening a new screen makes the label
            // report a newer version.
            env.server.store.object("app_version").addProperty("version", "2.2.0");
            PersonalSetActivity set = settings("有新版本");

            // XUpdate 的弹框：以后再说关闭，立即更新打开服务器给的下载地址
            click(set, R.id.ll_personal_set_version);
            Env.idleUntil(() -> Ui.dialogText().startsWith("是否升级到2.2.0版本？|1. 新增亲子任务语音作业"));
            // android.R.id.button2 is the dialog's negative button; pressing it closes the dialog,
            // and nothing is opened.
            click(ShadowDialog.getLatestDialog().findViewById(android.R.id.button2));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            click(set, R.id.ll_personal_set_version);
            Env.idleUntil(() -> Ui.dialogText().contains("立即更新"));
            Ui.confirm();
            Intent view = shadowOf(set).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("https://example.com/kg/app/mkdg-2.1.0.apk", view.getDataString());

            click(set, R.id.userprivate);
            PrivacyActivity privacy = next(set, PrivacyActivity.class);
            assertEquals("用户隐私", text(privacy, R.id.common_title));
            // The privacy screen loads a page ending in .html.
            assertTrue(shadowOf((WebView) privacy.findViewById(R.id.web_privacy)).getLastLoadedUrl().endsWith(".html"));
            click(set, R.id.tv_personal_set_about_us);
            AboutAsActivity about = next(set, AboutAsActivity.class);
            assertEquals("关于我们", text(about, R.id.common_title));

            click(set, R.id.tv_personal_set_logout);
            assertTrue(Ui.dialogText().contains("是否确定退出登录"));
            Ui.confirm();
            started(set, LoginActivity.class);
            // The default passed is true, so reading false proves log out stored the flag as
            // false.
            assertFalse(SPUtils.getBoolean(SPUtils.getDefaultSharedPreferences(), Constant.USER_IS_LOGIN, true));
            LoadingActivity loading = open(LoadingActivity.class);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            // After 300 ms of main-looper time, the loading screen sends a logged-out user to
            // login.
            started(loading, LoginActivity.class);
        }
    }

    @Test
    public void cancelAccount() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            PersonalSetActivity set = open(PersonalSetActivity.class);
            click(set, R.id.usercancel);
            assertTrue(Ui.dialogText().contains("是否确定注销账号"));
            Ui.confirm();
            // The cancel request finishes in the background, so the test waits for the next screen
            // before asserting.
            Env.idleUntil(() -> shadowOf(set).peekNextStartedActivity() != null);
            Intent toLogin = started(set, LoginActivity.class);
            // Cancelling sets the user's status to "0" in the store, and logging in with the old
            // credentials is then refused with the cancelled-account tip.
            assertEquals("0", env.server.store.find("users", "1").get("status").getAsString());
            LoginActivity login = open(LoginActivity.class, toLogin);
            assertEquals("该账号已注销", AccountTest.login(login, "13800000001", "123456"));
        }
    }
}
