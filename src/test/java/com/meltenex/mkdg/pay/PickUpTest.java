/*
 * Robolectric tests of the pick-up screens reached from the Me tab: page taps a status tab of
 * SendStuActivity and finds that status's SendStuFragment list, and the tests compare its rows
 * with the server's delivers records. Notices are resent from a list row's button and from the
 * detail screen, each raising the record's notice_count by one, while an agreed record is never
 * resent. Adding walks the form through its validation tips in order (child, photo, note) before a
 * record is stored and shown first in the waiting list.
 */
package com.meltenex.mkdg.pay;

import static com.meltenex.mkdg.Ui.click;
import static com.meltenex.mkdg.Ui.next;
import static com.meltenex.mkdg.Ui.open;
import static com.meltenex.mkdg.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.FreshStatics;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.Ui;
import com.meltenex.mkdg.ui.HomeActivity;
import com.meltenex.mkdg.ui.me.SendStuActivity;
import com.meltenex.mkdg.ui.me.SendStuInfoActivity;
import com.meltenex.mkdg.ui.me.fragment.SendStuFragment;
import com.meltenex.mkdg.widght.botom.BottomBarLayout;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Pick-up persons — the list by status, a record, notifying the parents, adding one. */
@RunWith(RobolectricTestRunner.class)
public class PickUpTest {

    @Rule
    public final FreshStatics fresh = new FreshStatics();

    /** Taps the tab of a status ("1" waiting, "2" agreed, "3" refused); answers its list once loaded. */
    static RecyclerView page(SendStuActivity a, String status) throws InterruptedException {
        // Tab index is the status minus one, so "2" taps the second tab; the click comes first so
        // the fragment for that tab has a view.
        click(((ViewGroup) a.findViewById(R.id.tab_common_tab_vp)).getChildAt(Integer.parseInt(status) - 1));
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // The fragment must match the "status" argument and already have a view, since its
            // list is read from that view.
            if (f instanceof SendStuFragment && status.equals(f.getArguments().getString("status")) && f.getView() != null) {
                RecyclerView rv = f.getView().findViewById(R.id.common_rv);
                Ui.until(() -> rv.getTranslationY() == 0);
                return rv;
            }
        }
        // Fails the test outright when no page for that status is found.
        throw new AssertionError("no page " + status);
    }

    static SendStuActivity openFromMeTab() {
        HomeActivity home = open(HomeActivity.class, new Intent());
        click(((BottomBarLayout) home.findViewById(R.id.bbl_home_tab)).getChildAt(3));
        click(home, R.id.tv_me_pick_up);
        return next(home, SendStuActivity.class);
    }

    /**
     * Taps submit and returns the resulting tip, dismissing it so the next call waits for a new
     * one.
     */
    static String submitTip(SendStuInfoActivity add) throws InterruptedException {
        click(add, R.id.rtv_send_stu_info_submit);
        String tip = Ui.awaitTip();
        Ui.tipGone();
        return tip;
    }

    @Test
    public void listNotifyAndAdd() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            SendStuActivity list = openFromMeTab();
            // The first ten characters of created_at are the date, so rows can be compared without
            // knowing today's date.
            String today = env.server.store.find("delivers", "781").get("created_at").getAsString().substring(0, 10);
            RecyclerView waiting = page(list, "1");
            assertEquals(Collections.singletonList("张子轩|今天由爷爷来接|" + today + " 08:10|重发通知"), Ui.rows(waiting));
            assertTrue(Ui.rows(page(list, "2")).get(0).startsWith("王雨桐|小姨代接|"));

            // the row's button sends the parents the request again
            JsonObject d = env.server.store.find("delivers", "781");
            click(Ui.row(waiting, 0).findViewById(R.id.send_stu_item_status));
            assertEquals("操作成功", Ui.awaitTip());
            assertEquals("2", d.get("notice_count").getAsString());
            Ui.tipGone();

            click(Ui.row(waiting, 0));
            SendStuInfoActivity info = next(list, SendStuInfoActivity.class);
            Ui.until(() -> Ui.state(info, R.id.sfl_send_stu_info).isEmpty());
            assertEquals("张子轩|张子轩|今天由爷爷来接|" + today + " 08:10|待确认|重发通知",
                    String.join("|", Ui.texts(info.findViewById(R.id.ll_send_stu_info_show))));
            click(info, R.id.rtv_send_stu_info_notice);
            assertEquals("操作成功", Ui.awaitTip());
            assertEquals("3", d.get("notice_count").getAsString());
            Ui.tipGone();

            // adding: each missing input is named, then the record is stored and listed
            click(list, R.id.common_right);
            SendStuInfoActivity add = next(list, SendStuInfoActivity.class);
            assertEquals("添加接送", text(add, R.id.common_title));
            assertEquals("请选择幼儿", submitTip(add));
            // the children come by their own call; until then a tap answers 暂无幼儿列表
            Ui.until(() -> {
                click(add, R.id.tv_send_stu_info_select_baby);
                return ShadowDialog.getLatestDialog() instanceof AlertDialog;
            });
            ListView kids = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            assertEquals(3, kids.getAdapter().getCount());
            // Position 1 of the three children is chosen; the select field then shows that child's
            // name.
            kids.performItemClick(kids.getAdapter().getView(1, null, kids), 1, 1);
            Ui.idle();
            assertEquals("王雨桐", text(add, R.id.tv_send_stu_info_select_baby));
            assertEquals("请上传接送人照片", submitTip(add));
            RecyclerView pics = add.findViewById(R.id.rv_send_stu_info_picture);
            Ui.pickPicture(add, Ui.row(pics, 0).findViewById(R.id.ll_upload_picture_add_item));
            // Waits until position 0 reports view type 0, taken here as the uploaded picture
            // having replaced the add cell.
            Ui.until(() -> pics.getAdapter().getItemViewType(0) == 0);
            assertEquals("请输入接送说明", submitTip(add));
            ((EditText) add.findViewById(R.id.et_send_stu_info_title)).setText("外婆来接");
            JsonArray stored = env.server.store.table("delivers");
            // The table size before submitting gives the index of the new record.
            int before = stored.size();
            click(add, R.id.rtv_send_stu_info_submit);
            assertEquals("操作成功", Ui.awaitTip());
            JsonObject row = stored.get(before).getAsJsonObject();
            // The new record has child id 102, the typed note and status "1", waiting.
            assertEquals(Arrays.asList("102", "外婆来接", "1"), Arrays.asList(row.get("baby_id").getAsString(),
                    row.get("title").getAsString(), row.get("status").getAsString()));
            // Splitting the base URL at "/api/" keeps the server root that the stored image URL
            // must start with.
            assertTrue(row.get("image_url").getAsString().startsWith(env.server.baseUrl().split("/api/")[0]));
            Ui.tipGone();
            assertTrue(add.isFinishing());
            // The waiting list refreshes to two rows, with the new record first.
            Ui.until(() -> waiting.getAdapter().getItemCount() == 2);
            assertTrue(Ui.rows(waiting).get(0).startsWith("王雨桐|外婆来接|"));
        }
    }

    @Test
    public void answeredRecordIsNotNotified() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            SendStuActivity list = openFromMeTab();
            RecyclerView agreed = page(list, "2");
            JsonObject d = env.server.store.find("delivers", "782");
            // The button on an agreed record gives no tip and leaves notice_count at 1.
            click(Ui.row(agreed, 0).findViewById(R.id.send_stu_item_status));
            Ui.tipGone();
            assertEquals("", Ui.tip());
            assertEquals("1", d.get("notice_count").getAsString());

            click(Ui.row(agreed, 0));
            SendStuInfoActivity info = next(list, SendStuInfoActivity.class);
            Ui.until(() -> Ui.state(info, R.id.sfl_send_stu_info).isEmpty());
            assertEquals("已同意", text(info, R.id.tv_send_stu_info_status));
            // An agreed record's detail shows its state and hides the resend button.
            assertEquals(View.GONE, info.findViewById(R.id.rtv_send_stu_info_notice).getVisibility());
        }
    }
}
