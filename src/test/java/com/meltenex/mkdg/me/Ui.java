package com.meltenex.mkdg.me;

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
import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.R;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What a user does on a screen under Robolectric: open, tap, read dialogs, pick a picture. */
final class Ui {
    private Ui() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return a;
    }

    static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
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

    /** The activity the last click started (its intent), checked to be of that class. */
    static Intent next(Activity a, Class<?> expected) {
        Intent i = shadowOf(a).getNextStartedActivity();
        if (i == null || !i.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + ", started " + i);
        }
        return i;
    }

    /** All texts of the dialog shown last (tips, confirmations). */
    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        StringBuilder sb = new StringBuilder();
        if (d != null && d.isShowing()) {
            texts(d.getWindow().getDecorView(), sb);
        }
        return sb.toString();
    }

    private static void texts(View v, StringBuilder sb) {
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** Presses the positive button of the confirmation shown last. */
    static void confirm() {
        click(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
    }

    /** Gives a call whose answer shows nothing half a second to come back. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            idle();
        }
    }

    /** Lets the tip's 1.5 s pass, so it closes and runs what follows it. */
    static void tipGone() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Types phone and password on the login screen and submits; answers the tip it shows. */
    static String login(Activity login, String phone, String pwd) throws InterruptedException {
        ((TextView) login.findViewById(R.id.et_login_phone)).setText(phone);
        ((TextView) login.findViewById(R.id.et_login_pwd)).setText(pwd);
        click(login, R.id.bt_login_submit);
        String tip = awaitTip();
        tipGone();
        return tip;
    }

    /** The message of the tip (✓ / ✕ / ! and a text) shown last, or "" while none shows. */
    static String tip() {
        String d = dialogText();
        for (String icon : new String[]{"✓|", "✕|", "!|"}) {
            if (d.startsWith(icon)) {
                return d.substring(2, d.length() - 1);
            }
        }
        return "";
    }

    /** Waits for the answer the screen shows as a tip. */
    static String awaitTip() throws InterruptedException {
        Env.idleUntil(() -> !tip().isEmpty());
        return tip();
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

    /** The row view at a position, laid out first. */
    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Taps the view that opens the gallery and answers it with one picture, as the picker would.
     * The picker ignores taps within 600 ms of device time of its last one, so that much passes
     * first (its last tap from an earlier test of this JVM, on a clock since reset, is forgotten).
     */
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
