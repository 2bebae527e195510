/*
 * Robolectric tests of the demo screen YcTextActivity: one test presses each button and checks the
 * dialog, toast or started activity it yields, and the other feeds two gallery pictures to the
 * upload grid and deletes one. turn walks the time picker dialog's view tree so its columns can be
 * set by their type tag before confirming. Only the grid test logs in through Env, since uploads
 * need the server.
 */
package com.meltenex.mkdg.shared;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.FreshStatics;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.Ui;
import com.meltenex.mkdg.ui.demo.CvActivity;
import com.meltenex.mkdg.ui.demo.GaActivity;
import com.meltenex.mkdg.ui.demo.NestWebActivity;
import com.meltenex.mkdg.ui.user.YcTextActivity;
import com.meltenex.mkdg.ui.videotape.JcmActivity;
import com.meltenex.mkdg.ui.videotape.VideotapeActivity;
import com.meltenex.mkdg.widght.picker.picker.TimePicker;
import com.meltenex.mkdg.widght.picker.widget.PickerView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The component demo screen, its buttons and the demos it opens. */
@RunWith(RobolectricTestRunner.class)
public class DemoTest {

    @Rule
    public final FreshStatics fresh = new FreshStatics();

    @Before
    public void grantAll() {
        Ui.allowGallery();
    }

    /** Turns the picker's column of that type (TimePicker.TYPE_*) to a position. */
    private static void turn(View v, int type, int position) {
        if (v instanceof PickerView && v.getTag().equals(type)) {
            ((PickerView) v).setSelectedPosition(position);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            turn(((ViewGroup) v).getChildAt(i), type, position);
        }
    }

    @Test
    public void eachButtonDoesWhatItsCodeSays() throws Exception {
        YcTextActivity a = Ui.open(YcTextActivity.class);
        // 选择时间: 年月日时分 columns; the chosen time fills the button
        Ui.click(a, R.id.bt_jc_time1);
        assertEquals("取消|请选择时间|确定", Ui.dialogText());
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Positions are zero-based: month 4 gives 05, day 2 gives 03, hour 14 and minute 30; the
        // year column is left as is, so the current year is expected.
        turn(picker, TimePicker.TYPE_MONTH, 4);
        turn(picker, TimePicker.TYPE_DAY, 2);
        turn(picker, TimePicker.TYPE_HOUR, 14);
        turn(picker, TimePicker.TYPE_MINUTE, 30);
        Ui.clickInDialog("确定");
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) + "-05-03 14:30:00", Ui.text(a, R.id.bt_jc_time1));

        Ui.click(a, R.id.bt_jc_v1);
        assertEquals("✓|TipDialog开发领导力发快递犯的接口时间段开始贷款贷款困了的", Ui.dialogText());
        Ui.tipGone();
        Ui.click(a, R.id.bt_jc_v2);
        assertEquals("加载中...", Ui.dialogText());
        // The loading dialog turns into the success tip only after the wait.
        Ui.wait(3000);
        assertEquals("✓|加载成功", Ui.dialogText());
        Ui.tipGone();
        Ui.click(a, R.id.bt_jc_v3);
        assertEquals("拍照|相册|取消", Ui.dialogText());
        Ui.clickInDialog("相册");
        assertEquals("点击->相册--1", ShadowToast.getTextOfLatestToast());
        // Choosing an item closes the sheet, so no dialog text remains.
        assertEquals("", Ui.dialogText());
        Ui.click(a, R.id.bt_jc_v4);
        assertEquals("提示|是否确定|取消|确定", Ui.dialogText());
        Ui.clickInDialog("确定");
        assertEquals("确定", ShadowToast.getTextOfLatestToast());
        assertEquals("", Ui.dialogText());

        // the demos it opens
        Ui.click(a, R.id.bt_jc_cv);
        CvActivity cv = Ui.next(a, CvActivity.class);
        // The image grid demo shows nine children.
        assertEquals(9, ((ViewGroup) cv.findViewById(R.id.ngl_images)).getChildCount());
        Ui.click(a, R.id.bt_jc_ga);
        Ui.next(a, GaActivity.class);
        Ui.click(a, R.id.bt_net_nest_web);
        NestWebActivity web = Ui.next(a, NestWebActivity.class);
        // The nested web demo loads its page into the WebView and lists ten items below it.
        assertEquals("https://blog.example/archives/48947.html", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(10, ((RecyclerView) web.findViewById(R.id.rv_nest_web)).getAdapter().getItemCount());
        Ui.click(a, R.id.bt_jc_m);
        Ui.next(a, JcmActivity.class);
        Ui.click(a, R.id.bt_video);
        Ui.next(a, VideotapeActivity.class);
    }

    @Test
    public void thePictureGridAddsUploadedPicturesAndRemovesThem() throws Exception {
        try (Env env = new Env()) {
            env.login("13800000001");
            YcTextActivity a = Ui.open(YcTextActivity.class);
            RecyclerView grid = a.findViewById(R.id.rv_yc_text);
            // An empty grid holds only the add cell.
            assertEquals(1, grid.getAdapter().getItemCount());
            Ui.click(Ui.row(grid, 0).findViewById(R.id.ll_upload_picture_add_item));
            File slide = Ui.picture();
            File sandbox = Ui.picture();
            Ui.galleryReturns(a, slide, sandbox);
            // two uploaded pictures and the add cell (the grid holds 3)
            Env.idleUntil(() -> grid.getAdapter().getItemCount() == 3);
            // The private list mIconList is read by reflection to compare the uploaded bytes;
            // index 1 is the second picture returned by the gallery.
            Field f = YcTextActivity.class.getDeclaredField("mIconList");
            f.setAccessible(true);
            @SuppressWarnings("unchecked")
            List<String> shown = (List<String>) f.get(a);
            assertArrayEquals(Files.readAllBytes(sandbox.toPath()), Ui.fetch(shown.get(1)));
            String second = shown.get(1);
            // Deleting row 0 removes the first picture; the list from reflection shrinks too, so
            // it is the activity's live list, now holding only the second URL.
            Ui.click(Ui.row(grid, 0).findViewById(R.id.iv_upload_picture_item_del));
            assertEquals(2, grid.getAdapter().getItemCount());
            assertEquals(1, shown.size());
            assertEquals(second, shown.get(0));
        }
    }
}
