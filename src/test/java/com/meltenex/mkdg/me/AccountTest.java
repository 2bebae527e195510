/*
 * Drives the account screens under Robolectric against a stub server, then reads the server's
 * store to confirm what the client sent. Each test opens an Env in try-with-resources and logs in
 * a seeded phone. It then types into views and clicks, and asserts the tip each step raises before
 * clearing it and moving on. Verification codes are read back from the store after a send, and a
 * refused code is made by changing the first digit. The login helper is also called from the
 * settings tests.
 */
package com.meltenex.mkdg.me;

import static com.meltenex.mkdg.Ui.click;
import static com.meltenex.mkdg.Ui.next;
import static com.meltenex.mkdg.Ui.open;
import static com.meltenex.mkdg.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.FreshStatics;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.Ui;
import com.meltenex.mkdg.ui.me.AccountProtectActivity;
import com.meltenex.mkdg.ui.me.SetPwdActivity;
import com.meltenex.mkdg.ui.me.UpdatePhoneActivity;
import com.meltenex.mkdg.ui.user.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

/** Password and phone changed with SMS codes; account protection and devices. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own
     * FreshStatics rule.
     */
    @Rule
    public final FreshStatics fresh = new FreshStatics();

    /** Types phone and password on the login screen and submits; answers the tip it shows. */
    static String login(Activity login, String phone, String pwd) throws InterruptedException {
        Ui.type(login, R.id.et_login_phone, phone);
        Ui.type(login, R.id.et_login_pwd, pwd);
        click(login, R.id.bt_login_submit);
        // The tip text is kept before it is cleared, and callers compare that text;
        // changePasswordWithCode runs this helper twice on one login screen.
        String tip = Ui.awaitTip();
        Ui.tipGone();
        return tip;
    }

    /** A code that is not the one issued. */
    private static String wrong(String code) {
        // Changes only the first character, so the result always differs from the issued code:
        // "482913" becomes "982913", and "935100" becomes "135100". The code must have at least
        // one character, or charAt(0) throws.
        return code.charAt(0) == '9' ? "1" + code.substring(1) : "9" + code.substring(1);
    }

    @Test
    public void changePasswordWithCode() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            Store st = env.server.store;
            // With intent_type "set" the screen is expected to show the logged-in phone without
            // any typing.
            SetPwdActivity set = open(SetPwdActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), SetPwdActivity.class).putExtra("intent_type", "set"));
            assertEquals("13800000001", text(set, R.id.tv_set_pwd_phone));
            click(set, R.id.rtv_set_pwd_send_code);
            assertEquals("操作成功", Ui.awaitTip());
            // Read after the send succeeded, so this is the code just issued for this phone.
            String code = st.lastCode("13800000001");
            Ui.type(set, R.id.et_set_pwd_code, wrong(code));
            Ui.type(set, R.id.et_set_pwd_pwd, "654321");
            // The confirmation differs from the password in its last digit, so the submit is
            // expected to stop at the mismatch; its tip is read with tip, not awaitTip.
            Ui.type(set, R.id.et_login_pwd_two, "654320");
            click(set, R.id.rtv_set_pwd_submit);
            assertEquals("两次输入的密码不一致", Ui.tip());
            Ui.tipGone();

            // With the passwords now matching, the wrong code is the only fault left, so the next
            // tip comes from the code check.
            Ui.type(set, R.id.et_login_pwd_two, "654321");
            click(set, R.id.rtv_set_pwd_submit);
            assertEquals("验证码错误", Ui.awaitTip());
            Ui.tipGone();
            // The refused code left the seeded password in the user row with id "1" unchanged.
            assertEquals("123456", st.find("users", "1").get("password").getAsString());

            // Only the code is retyped; the matching passwords typed earlier stay in their fields.
            Ui.type(set, R.id.et_set_pwd_code, code);
            click(set, R.id.rtv_set_pwd_submit);
            assertEquals("操作成功", Ui.awaitTip());
            Ui.tipGone();
            LoginActivity login = next(set, LoginActivity.class);
            // After the change the old password is refused and the new one logs in.
            assertEquals("账号或密码错误", login(login, "13800000001", "123456"));
            assertEquals("登录成功", login(login, "13800000001", "654321"));
        }
    }

    @Test
    public void changePhoneWithCode() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            Store st = env.server.store;
            UpdatePhoneActivity up = open(UpdatePhoneActivity.class);
            // This is the other seeded user's login phone, so a code for it is refused as already
            // in use.
            Ui.type(up, R.id.et_set_pwd_phone, "13800000002");
            click(up, R.id.rtv_set_pwd_send_code);
            assertEquals("该手机号已被使用", Ui.awaitTip());
            Ui.tipGone();
            // An unused number, so the send succeeds and a code is stored for it.
            Ui.type(up, R.id.et_set_pwd_phone, "13800000099");
            click(up, R.id.rtv_set_pwd_send_code);
            assertEquals("操作成功", Ui.awaitTip());
            String code = st.lastCode("13800000099");
            Ui.tipGone();

            // a wrong code is refused: the phone stays, the screen stays and shows the server's message
            Ui.type(up, R.id.et_set_pwd_code, wrong(code));
            click(up, R.id.rtv_set_pwd_submit);
            assertEquals("验证码错误", Ui.awaitTip());
            Ui.tipGone();
            assertEquals("13800000001", st.find("users", "1").get("mobile_phone").getAsString());
            assertNull(shadowOf(up).peekNextStartedActivity());

            Ui.type(up, R.id.et_set_pwd_code, code);
            click(up, R.id.rtv_set_pwd_submit);
            assertEquals("操作成功", Ui.awaitTip());
            // The store holds the new phone before the client returns to login.
            assertEquals("13800000099", st.find("users", "1").get("mobile_phone").getAsString());
            Ui.tipGone();
            LoginActivity login = next(up, LoginActivity.class);
            // The password was never touched, so the seeded one works with the new phone.
            assertEquals("登录成功", login(login, "13800000099", "123456"));
        }
    }

    @Test
    public void protectionAndDevices() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            Store st = env.server.store;
            AccountProtectActivity ap = open(AccountProtectActivity.class);
            RecyclerView rv = ap.findViewById(R.id.rv_account_protect_device);
            // Waits for both seeded devices; row 0 is expected to be the one named Mate 40.
            Env.idleUntil(() -> rv.getAdapter().getItemCount() == 2);
            assertEquals("Mate 40", ((TextView) Ui.row(rv, 0).findViewById(R.id.login_device_item_name)).getText().toString());
            // Protection starts off for this user.
            assertFalse(ap.findViewById(R.id.iv_account_protect_switch).isSelected());

            click(ap, R.id.iv_account_protect_switch);
            assertEquals("操作成功", Ui.awaitTip());
            assertTrue(ap.findViewById(R.id.iv_account_protect_switch).isSelected());
            // One click flips the switch on the screen and sets protect_status to "1" in the user
            // row.
            assertEquals("1", st.find("users", "1").get("protect_status").getAsString());
            Ui.tipGone();

            // Deleting row 0 asks for confirmation first; once confirmed, the list drops to one
            // row and login_devices row "1" is gone, so row 0 showed that device.
            click(Ui.row(rv, 0).findViewById(R.id.login_device_item_del));
            assertTrue(Ui.dialogText().contains("是否确定删除"));
            Ui.confirm();
            assertEquals("操作成功", Ui.awaitTip());
            Env.idleUntil(() -> rv.getAdapter().getItemCount() == 1);
            assertNull(st.find("login_devices", "1"));
        }
    }
}
