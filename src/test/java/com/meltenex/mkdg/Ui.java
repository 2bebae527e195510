package com.meltenex.mkdg;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.meltenex.mkdg.widght.picker.widget.PickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What a user does on a screen under Robolectric: open, tap, type, read texts, lists, dialogs and tips, pick pictures. */
public final class Ui {
    private Ui() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Env.idleUntil with the device clock moving on too (postDelayed steps, animations). */
    public static void until(BooleanSupplier done) throws InterruptedException {
        Env.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return done.getAsBoolean();
        });
    }

    /** Lets that much device time pass. */
    public static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets a tip's 1.5 s pass, so it closes and runs what follows it. */
    public static void tipGone() {
        wait(2000);
    }

    /** Gives an answer that shows nothing that much real time to come back. */
    public static void idleRealTime(int millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            idle();
        }
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return a;
    }

    public static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** The intent of the screen the last tap started, checked to be of that class. */
    public static Intent started(Activity from, Class<?> expected) {
        Intent i = shadowOf(from).getNextStartedActivity();
        if (i == null || !expected.getName().equals(i.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + ", started " + i);
        }
        return i;
    }

    /** The screen the last tap started, opened with its intent. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        return open(expected, started(from, expected));
    }

    /** Hands what a screen opened for a result answered back to the screen that opened it. */
    public static void answer(Activity caller, Intent request, Activity callee) {
        shadowOf(caller).receiveResult(request, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        idle();
    }

    public static void click(View v) {
        v.performClick();
        idle();
    }

    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Texts of the shown TextViews under v, in layout order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Texts the screen shows, laid out on a tall screen first so its lists bind every row. */
    public static List<String> texts(Activity a) {
        View content = a.findViewById(android.R.id.content);
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 1080, content.getMeasuredHeight());
        return texts(content);
    }

    /** The text of view id in each row of a list ("" where it is hidden). */
    public static List<String> texts(RecyclerView rv, int id) {
        layout(rv, 20000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView tv = rv.getChildAt(i).findViewById(id);
            if (tv != null) {
                out.add(tv.getVisibility() == View.VISIBLE ? tv.getText().toString() : "");
            }
        }
        return out;
    }

    /** The view under root showing exactly this text, or null. */
    public static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The views of a type under v, in layout order. */
    public static <V extends View> List<V> all(View v, Class<V> type) {
        List<V> out = new ArrayList<>();
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(all(((ViewGroup) v).getChildAt(i), type));
        }
        return out;
    }

    /** Lays a view out 1080 px wide and height high, so list rows exist as views. */
    public static void layout(View v, int height) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, height);
    }

    /** The rows a list shows, each as its texts joined by "|". */
    public static List<String> rows(ViewGroup list) {
        layout(list, 20000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(String.join("|", texts(list.getChildAt(i))));
        }
        return out;
    }

    /** The row view at an adapter position, laid out first. */
    public static View row(RecyclerView rv, int position) {
        layout(rv, 20000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row of a list whose texts contain text. */
    public static View row(ViewGroup list, String text) {
        List<String> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + rows);
    }

    public static void clickRow(ViewGroup list, String text) {
        click(row(list, text));
    }

    /** Texts of the dialog showing last, joined by "|"; "" when none shows. */
    public static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : String.join("|", texts(d.getWindow().getDecorView()));
    }

    /** Taps the entry (button, menu item) with this text in the dialog showing last. */
    public static void clickInDialog(String text) {
        View v = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no '" + text + "' in " + dialogText());
        }
        click(v);
    }

    /** Types into the input of the dialog showing last (a comment box) and taps its 发送. */
    public static void sendInDialog(String text) {
        all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).get(0).setText(text);
        clickInDialog("发送");
    }

    /** Presses the positive button of the confirmation shown last. */
    public static void confirm() {
        click(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
    }

    /** In the option picker showing, turns its wheel to position and confirms. */
    public static void pickOption(int position) {
        all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), PickerView.class).get(0).setSelectedPosition(position);
        confirm();
    }

    /** The content of the popup menu shown last. */
    public static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The message of the tip (✓ / ✕ / ! and a text) showing, or "" while none shows. */
    public static String tip() {
        String d = dialogText();
        return d.length() > 2 && "✓✕!".indexOf(d.charAt(0)) >= 0 && d.charAt(1) == '|' ? d.substring(2) : "";
    }

    /** Waits for the answer the screen shows as a tip. */
    public static String awaitTip() throws InterruptedException {
        Env.idleUntil(() -> !tip().isEmpty());
        return tip();
    }

    /** Waits for a dialog showing text, then lets it close (1.5 s) and what follows it run. */
    public static void tip(String text) throws InterruptedException {
        Env.idleUntil(() -> dialogText().contains(text));
        tipGone();
    }

    /** The message a StatefulLayout shows instead of its content, or "" while content shows. */
    public static String state(Activity a, int id) {
        ViewGroup sfl = a.findViewById(id);
        for (int i = 0; i < sfl.getChildCount(); i++) {
            View v = sfl.getChildAt(i);
            if (v.getVisibility() == View.VISIBLE && v instanceof ViewGroup && ((ViewGroup) v).getChildAt(0) instanceof ProgressBar) {
                return ((TextView) ((ViewGroup) v).getChildAt(1)).getText().toString();
            }
        }
        return "";
    }

    /**
     * Storage and camera granted, and a second of device time passed: the picture picker ignores a tap
     * within 600 ms of its last one.
     */
    public static void allowGallery() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        wait(1000);
    }

    /** A file with these bytes in the app's cache. */
    public static File file(String name, byte[] data) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), data);
        return f;
    }

    /** A small PNG picture in the app's cache. */
    public static File picture() throws Exception {
        File f = File.createTempFile("picked", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        Bitmap bmp = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Answers the gallery the screen opened last with these files (.mp4 a video), as PictureSelector would. */
    public static void galleryReturns(Activity a, File... files) {
        ArrayList<LocalMedia> list = new ArrayList<>();
        for (File f : files) {
            LocalMedia m = LocalMedia.generateLocalMedia(f.getAbsolutePath(), f.getName().endsWith(".mp4") ? "video/mp4" : "image/png");
            m.setRealPath(f.getAbsolutePath());
            list.add(m);
        }
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, PictureSelector.putIntentResult(list));
        idle();
    }

    /** Taps the view that opens the gallery and answers it with one picture. */
    public static void pickPicture(Activity a, View opener) throws Exception {
        allowGallery();
        click(opener);
        galleryReturns(a, picture());
    }

    /** The bytes a URL serves. */
    public static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
