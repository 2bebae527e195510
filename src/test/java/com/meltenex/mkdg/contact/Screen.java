package com.meltenex.mkdg.contact;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.widght.picker.widget.PickerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Test helpers for the address book and chat screens: start, look at texts, click. */
final class Screen {
    private Screen() {
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** Starts the activity the last click of from opened, with that intent. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent i = shadowOf(from).getNextStartedActivity();
        if (i == null || !i.getComponent().getClassName().equals(cls.getName())) {
            throw new AssertionError("opened " + (i == null ? "nothing" : i.getComponent().getClassName()));
        }
        return start(cls, i);
    }

    /** Lays the view out on a tall screen, so lists bind every row. */
    static View layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 720, root.getMeasuredHeight());
        return root;
    }

    /** Texts of the shown TextViews under root, in layout order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(layout(root), out);
        return out;
    }

    static List<String> texts(Activity a) {
        return texts(a.findViewById(android.R.id.content));
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The shown TextView under root whose text is text. */
    static TextView find(View root, String text) {
        TextView found = findIn(layout(root), text);
        if (found == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        return found;
    }

    private static TextView findIn(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findIn(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Clicks the row (the clickable parent) showing text. */
    static void clickRow(View root, String text) {
        View v = find(root, text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        click(v);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Texts of the latest dialog. */
    static List<String> dialogTexts() {
        return texts(dialog().getWindow().getDecorView());
    }

    /** Lets the clock run 2 s: shown tips close and their dismiss actions run. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Waits for a tip (✓ / ✕ / !) newer than before and answers its message. */
    static String tip(Dialog before) throws InterruptedException {
        Env.idleUntil(() -> dialog() != before && dialog().isShowing() && isTip(dialogTexts()));
        List<String> t = dialogTexts();
        return t.get(t.size() - 1);
    }

    private static boolean isTip(List<String> t) {
        return t.size() == 2 && (t.contains("✓") || t.contains("✕") || t.contains("!"));
    }

    /** In the picker opened by clicking row (tapped again while its choices are on their way): chooses position, then 确定. */
    static void pick(Activity a, int row, int position) throws InterruptedException {
        Dialog before = dialog();
        Env.idleUntil(() -> {
            click(a, row);
            return dialog() != before && dialog().isShowing();
        });
        View d = dialog().getWindow().getDecorView();
        first(d, PickerView.class).setSelectedPosition(position);
        click(d.findViewById(android.R.id.button1));
    }

    static <V extends View> V first(View v, Class<V> cls) {
        if (cls.isInstance(v)) {
            return cls.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = first(((ViewGroup) v).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }
}
