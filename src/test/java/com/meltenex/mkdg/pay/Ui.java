package com.meltenex.mkdg.pay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What a user does on the pick-up and paid-viewing screens under Robolectric. */
final class Ui {
    private Ui() {
    }

    /** Runs the main looper with its clock a little on, so list animations end too. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Idles until done holds; server replies arrive through the main looper. */
    static void until(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        idle();
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
            idle();
        }
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return a;
    }

    static void click(View v) {
        v.performClick();
        idle();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The activity the last tap started, checked to be of that class. */
    static Intent next(Activity a, Class<?> expected) {
        Intent i = shadowOf(a).getNextStartedActivity();
        if (i == null || !i.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + ", started " + i);
        }
        return i;
    }

    /** Texts of the shown TextViews under v, joined by '|'. */
    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** The message of the tip (✓ / ✕ / ! and a text) shown last, or "" while none shows. */
    static String tip() {
        Dialog d = ShadowDialog.getLatestDialog();
        String s = d != null && d.isShowing() ? texts(d.getWindow().getDecorView()) : "";
        for (String icon : new String[]{"✓|", "✕|", "!|"}) {
            if (s.startsWith(icon)) {
                return s.substring(2, s.length() - 1);
            }
        }
        return "";
    }

    static String awaitTip() throws InterruptedException {
        until(() -> !tip().isEmpty());
        return tip();
    }

    /** Lets a tip's 1.5 s pass, so it closes and runs what follows it. */
    static void tipGone() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The row views of a list, laid out first. */
    static List<View> rows(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            if (h != null) {
                out.add(h.itemView);
            }
        }
        return out;
    }

    /** The message a StatefulLayout shows instead of its content, or "" while content shows. */
    static String state(Activity a, int id) {
        ViewGroup sfl = a.findViewById(id);
        for (int i = 0; i < sfl.getChildCount(); i++) {
            View v = sfl.getChildAt(i);
            if (v.getVisibility() == View.VISIBLE && v instanceof ViewGroup
                    && ((ViewGroup) v).getChildAt(0) instanceof android.widget.ProgressBar) {
                return ((TextView) ((ViewGroup) v).getChildAt(1)).getText().toString();
            }
        }
        return "";
    }

    /** Taps the view that opens the gallery and answers it with one picture, as the picker would. */
    static void pickPicture(Activity a, View opener) throws Exception {
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        click(opener);
        Intent gallery = shadowOf(a).getNextStartedActivity();
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick_" + System.nanoTime() + ".png");
        Bitmap bmp = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia m = LocalMedia.generateLocalMedia(f.getPath(), "image/png");
        m.setRealPath(f.getPath());
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(m);
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(list));
        idle();
    }
}
