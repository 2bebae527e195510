/*
 * Drives the login, SMS-code login and password-reset screens against the fake server, then checks
 * the tips shown, the screen started next and what was saved in default shared preferences.
 * Successful logins are verified by mapping the stored access token back to a user in the server's
 * store. Other tests change that store first, to require SMS verification or to check a new
 * password. The last test swaps in a token the server does not know and expects the app to drop
 * the login.
 */
package com.meltenex.mkdg.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.FreshStatics;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.Ui;
import com.meltenex.mkdg.ui.HomeActivity;
import com.meltenex.mkdg.ui.me.SetPwdActivity;
import com.meltenex.mkdg.ui.rank.ClaRankActivity;
import com.meltenex.mkdg.ui.user.LoginActivity;
import com.meltenex.mkdg.ui.user.LoginCodeActivity;
import com.xuexiang.xutil.data.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Password login, SMS-code login, forgotten password, token expiry. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @Rule
    public final FreshStatics fresh = new FreshStatics();

    /**
     * Fills phone and password and presses submit. The activity is returned so the caller can
     * inspect which screen, if any, it started.
     */
    private static LoginActivity login(String phone, String pwd) {
        LoginActivity a = Ui.open(LoginActivity.class);
        Ui.type(a, R.id.et_login_phone, phone);
        Ui.type(a, R.id.et_login_pwd, pwd);
        Ui.click(a, R.id.bt_login_submit);
        return a;
    }

    private static String pref(String key) {
        // Defaults to "", so a key that was never written and a cleared one both read as "". The
        // tests rely on this to assert that no token was stored.
        return SPUtils.getString(SPUtils.getDefaultSharedPreferences(), key, "");
    }

    private static String userOfStoredToken(Env env) {
        // Resolves the stored token to the server's user id, proving it is a token the server
        // issued for that user and not just any non-empty string.
        return env.server.store.userByToken(pref("user_access_token")).get("id").getAsString();
    }

    @Test
    public void passwordLoginStoresTokenAndOpensHome() throws Exception {
        try (Env env = new Env()) {
            LoginActivity a = login("13800000001", "123456");
            Ui.tip("登录成功");
            Ui.started(a, HomeActivity.class);
            assertEquals("1", userOfStoredToken(env));
            assertEquals("李静", pref("user_name"));
            assertEquals("阳光幼儿园", pref("user_school_name"));
        }
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() throws Exception {
        try (Env env = new Env()) {
            LoginActivity a = login("13800000001", "654321");
            Ui.tip("账号或密码错误");
            assertNull(Shadows.shadowOf(a).getNextStartedActivity());
            // A failed login must not leave a token behind.
            assertEquals("", pref("user_access_token"));
        }
    }

    @Test
    public void emptyPhoneIsRefusedBeforeAnyRequest() throws Exception {
        try (Env env = new Env()) {
            LoginActivity a = login("", "123456");
            assertTrue(Ui.dialogText().contains("请输入手机号"));
            Ui.click(a, R.id.tv_login_code_login);
            // With no phone number, the SMS-code login link must not start its screen either.
            assertNull(Shadows.shadowOf(a).getNextStartedActivity());
        }
    }

    @Test
    public void smsCodeLogin() throws Exception {
        try (Env env = new Env()) {
            LoginActivity a = Ui.open(LoginActivity.class);
            Ui.type(a, R.id.et_login_phone, "13800000002");
            // 先输错了密码: 验证码登录不看它
            Ui.type(a, R.id.et_login_pwd, "654321");
            Ui.click(a, R.id.tv_login_code_login);
            LoginCodeActivity c = Ui.open(LoginCodeActivity.class, Shadows.shadowOf(a).getNextStartedActivity());
            assertEquals("13800000002", ((TextView) c.findViewById(R.id.tv_login_phone)).getText().toString());
            Ui.click(c, R.id.tv_login_send_code);
            Ui.tip("操作成功");
            String code = env.server.store.lastCode("13800000002");
            // 倒计时在走, 按钮不能再点
            TextView send = c.findViewById(R.id.tv_login_send_code);
            // After waiting 3000 ms the button label must read 50s to 59s, showing the countdown
            // has started and is still running.
            Ui.wait(3000);
            assertTrue(send.getText().toString(), send.getText().toString().matches("5\\ds"));
            assertFalse(send.isClickable());

            // Five digits are refused with the six-digit tip, and the wrong-code tip follows only
            // for a full-length code.
            Ui.type(c, R.id.et_login_code, "12345");
            Ui.click(c, R.id.bt_login_submit);
            Ui.tip("请输入6位数验证码");
            // Picks a six-digit code that cannot equal the real one: "111111" if the real code
            // happens to be "000000", otherwise "000000".
            Ui.type(c, R.id.et_login_code, "000000".equals(code) ? "111111" : "000000");
            Ui.click(c, R.id.bt_login_submit);
            Ui.tip("验证码错误");

            Ui.type(c, R.id.et_login_code, code);
            Ui.click(c, R.id.bt_login_submit);
            Ui.tip("登录成功");
            Ui.started(c, HomeActivity.class);
            assertEquals("2", userOfStoredToken(env));
        }
    }

    @Test
    public void protectedAccountOnNewDeviceIsVerifiedBySms() throws Exception {
        try (Env env = new Env()) {
            // Setting protect_status to "1" on user 1 in the store makes a correct password login
            // go to SMS verification instead of finishing.
            env.server.store.find("users", "1").addProperty("protect_status", "1");
            LoginActivity a = login("13800000001", "123456");
            // The code screen is started only after the server's reply, so the test waits for it
            // before reading the intent.
            Env.idleUntil(() -> Shadows.shadowOf(a).peekNextStartedActivity() != null);
            Intent next = Shadows.shadowOf(a).getNextStartedActivity();
            assertEquals(LoginCodeActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("", pref("user_access_token"));

            LoginCodeActivity c = Ui.open(LoginCodeActivity.class, next);
            Ui.click(c, R.id.tv_login_send_code);
            Ui.tip("操作成功");
            Ui.type(c, R.id.et_login_code, env.server.store.lastCode("13800000001"));
            Ui.click(c, R.id.bt_login_submit);
            Ui.tip("登录成功");
            assertEquals("1", userOfStoredToken(env));
        }
    }

    @Test
    public void forgottenPasswordThenLoginWithNewOne() throws Exception {
        try (Env env = new Env()) {
            LoginActivity a = Ui.open(LoginActivity.class);
            Ui.click(a, R.id.tv_login_forget_pwd);
            SetPwdActivity s = Ui.open(SetPwdActivity.class, Shadows.shadowOf(a).getNextStartedActivity());
            Ui.type(s, R.id.et_set_pwd_phone, "13800009999");
            Ui.click(s, R.id.rtv_set_pwd_send_code);
            // An unregistered number is refused at the send-code step with the server's message.
            Ui.tip("该手机号未注册");
            Ui.type(s, R.id.et_set_pwd_phone, "13800000001");
            Ui.click(s, R.id.rtv_set_pwd_send_code);
            Ui.tip("操作成功");
            Ui.type(s, R.id.et_set_pwd_code, env.server.store.lastCode("13800000001"));
            Ui.type(s, R.id.et_set_pwd_pwd, "abc12345");
            Ui.type(s, R.id.et_login_pwd_two, "abc12345");
            Ui.click(s, R.id.rtv_set_pwd_submit);
            Ui.tip("操作成功");
            assertTrue(s.isFinishing());
            // The new password is read back from the server's store, so the reset reached the
            // server.
            assertEquals("abc12345", env.server.store.find("users", "1").get("password").getAsString());
        }
    }

    @Test
    public void expiredTokenReturnsToLogin() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            // Replaces the token with one the server does not recognize. Opening a screen that
            // loads data should then clear the login and return to the login screen.
            SPUtils.putString(SPUtils.getDefaultSharedPreferences(), "user_access_token", "expired-token");
            ClaRankActivity a = Ui.open(ClaRankActivity.class);
            Env.idleUntil(() -> Shadows.shadowOf(a).peekNextStartedActivity() != null);
            Ui.started(a, LoginActivity.class);
            assertTrue(a.isFinishing());
            // The default here is true, so reading false proves the flag was actually written as
            // false, not merely absent.
            assertFalse(SPUtils.getBoolean(SPUtils.getDefaultSharedPreferences(), "user_islogin", true));
            assertEquals("", pref("user_access_token"));
        }
    }
}
