package com.meltenex.mkdg.pay;

import static com.meltenex.mkdg.pay.Ui.click;
import static com.meltenex.mkdg.pay.Ui.next;
import static com.meltenex.mkdg.pay.Ui.open;
import static com.meltenex.mkdg.pay.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.ui.HomeActivity;
import com.meltenex.mkdg.ui.me.SendStuActivity;
import com.meltenex.mkdg.ui.me.SendStuInfoActivity;
import com.meltenex.mkdg.ui.me.fragment.SendStuFragment;
import com.meltenex.mkdg.widght.botom.BottomBarLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 50: pick-up persons — the list by status, a record, notifying the parents, adding one. */
@RunWith(RobolectricTestRunner.class)
public class PickUpTest {

    /** The list of the page for a status ("1" waiting, "2" agreed, "3" refused), once loaded. */
    static RecyclerView page(SendStuActivity a, String status) throws InterruptedException {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof SendStuFragment && status.equals(f.getArguments().getString("status")) && f.getView() != null) {
                RecyclerView rv = f.getView().findViewById(R.id.common_rv);
                Ui.until(() -> rv.getTranslationY() == 0);
                return rv;
            }
        }
        throw new AssertionError("no page " + status);
    }

    static List<String> rows(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (View v : Ui.rows(rv)) {
            out.add(Ui.texts(v));
        }
        return out;
    }

    @Test
    public void listNotifyAndAdd() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
            HomeActivity home = open(HomeActivity.class, new Intent());
            click(((BottomBarLayout) home.findViewById(R.id.bbl_home_tab)).getChildAt(3));
            click(home, R.id.tv_me_pick_up);
            SendStuActivity list = open(SendStuActivity.class, next(home, SendStuActivity.class));

            RecyclerView waiting = page(list, "1");
            System.out.println(rows(waiting));
            System.out.println(rows(page(list, "2")));
        }
    }
}
