/*
 * Drives the app under Robolectric against the stub server held by Env to check push behaviour,
 * with each test inside its own try-with-resources Env. The first test reads the device id the
 * application got from the cloud push service at start. It then logs in through the login screen
 * and looks up the server's login_devices rows for that id. The second test posts two
 * notifications, delivers a new intent carrying one pushId to a home screen that is already set
 * up, and checks through the shadowed NotificationManager which notification is left.
 */
package com.meltenex.mkdg.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.google.gson.JsonObject;
import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.FreshStatics;
import com.meltenex.mkdg.MkdgApplication;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.Ui;
import com.meltenex.mkdg.ui.HomeActivity;
import com.meltenex.mkdg.ui.user.LoginActivity;
import com.meltenex.mkdg.utils.notify.NotificationUtils;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Push: the device registers, login names it to the server, a notification opens home. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * JUnit applies this rule around each test method in the class.
     */
    @Rule
    public final FreshStatics fresh = new FreshStatics();

    @Test
    public void theDeviceRegistersAndLoginNamesIt() throws Exception {
        try (Env env = new Env()) {
            assertTrue(RuntimeEnvironment.getApplication() instanceof MkdgApplication);
            // the application registered the device with the push service at start
            String deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
            // Only the length is checked, because the id's value comes from the push service and
            // is not fixed by the test.
            assertEquals(32, deviceId.length());
            LoginActivity a = Ui.open(LoginActivity.class);
            Ui.type(a, R.id.et_login_phone, "13800000001");
            Ui.type(a, R.id.et_login_pwd, "123456");
            Ui.click(a, R.id.bt_login_submit);
            // Waits for the success dialog, so the server lookup below runs only after the login
            // round trip has finished.
            Env.idleUntil(() -> Ui.dialogText().contains("登录成功"));
            // the login named the push device, so the server can push to this account's device
            List<JsonObject> devices = env.server.store.rows("login_devices", d -> d.get("device_id").getAsString().equals(deviceId));
            // Exactly one row must exist for this device, so a second registration of the same id
            // would fail here; user_id "1" is the account behind the phone number typed above.
            assertEquals(1, devices.size());
            assertEquals("1", devices.get(0).get("user_id").getAsString());
        }
    }

    @Test
    public void aNotificationOpensHomeWhichClearsIt() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
            Ui.idle();
            Context app = RuntimeEnvironment.getApplication();
            NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            // Two notifications on the app's channel let the test tell a targeted cancel, where
            // only 12 goes, from one that clears everything.
            nm.notify(12, new NotificationCompat.Builder(app, NotificationUtils.CHANNEL_ID).setContentTitle("新通知").build());
            nm.notify(13, new NotificationCompat.Builder(app, NotificationUtils.CHANNEL_ID).setContentTitle("请假审批").build());
            // tapping notification 12 opens home with its pushId; home clears that one only
            home.newIntent(new Intent(app, HomeActivity.class).putExtra("pushId", 12));
            Ui.idle();
            assertNull(shadowOf(nm).getNotification(12));
            assertNotNull(shadowOf(nm).getNotification(13));
        }
    }
}
