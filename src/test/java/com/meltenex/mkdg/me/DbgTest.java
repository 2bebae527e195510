package com.meltenex.mkdg.me;

import static com.meltenex.mkdg.me.Ui.click;
import static com.meltenex.mkdg.me.Ui.open;

import androidx.fragment.app.DialogFragment;

import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.ui.me.WebsiteActivity;
import com.xuexiang.xutil.data.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DbgTest {
    @Test
    public void dbg() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            WebsiteActivity site = open(WebsiteActivity.class);
            Thread.sleep(1000); Ui.idle();
            for (String f : new String[]{"mInfoShareUrl", "mInfoShareTitle", "mInfoShareImg"}) {
                java.lang.reflect.Field fl = WebsiteActivity.class.getDeclaredField(f); fl.setAccessible(true);
                System.out.println("DBG " + f + "=" + fl.get(site));
            }
            click(site, R.id.common_right);
            DialogFragment share = (DialogFragment) site.getSupportFragmentManager().findFragmentByTag("ShareBottomDialog");
            System.out.println("DBG share=" + share + " view=" + (share == null ? null : share.getView()));
            click(share.getView().findViewById(R.id.dialog_good_share_friend));
            for (int i = 0; i < 30; i++) { Thread.sleep(100); Ui.idle(); }
            System.out.println("DBG dialogs=" + ShadowDialog.getShownDialogs() + " text=" + Ui.dialogText());
            System.out.println("DBG sp=" + SPUtils.getString(SPUtils.getDefaultSharedPreferences(), "wchat_share_type", "none"));
            System.out.println("DBG log=" + env.server.store.table("performance_log").size());
        }
    }
}
