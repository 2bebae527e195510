package com.meltenex.mkdg.attend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.mkdg.Env;
import com.meltenex.mkdg.R;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Screen helpers for the attendance and diet job tests. */
final class Ui {
    private Ui() {
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T a = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Every visible text under v, in layout order, joined with "|". */
    static String texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return String.join("|", out);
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

    /** Texts of the bound rows of a list, one entry per row. */
    static List<String> rows(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(texts(rv.getChildAt(i)));
        }
        return out;
    }

    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? "" : texts(d.getWindow().getDecorView());
    }

    /** Clicks the row of a list whose texts contain the given text. */
    static void clickRow(RecyclerView rv, String text) {
        rows(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(text)) {
                rv.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + rows(rv));
    }

    /**
     * Taps the title until the class choice sheet (BottomDialogFragment "BottomDialog") is up (the
     * class list may still be on its way) and gives its list.
     */
    static RecyclerView classSheet(FragmentActivity a) throws InterruptedException {
        Env.idleUntil(() -> {
            if (a.getSupportFragmentManager().findFragmentByTag("BottomDialog") != null) {
                return true;
            }
            a.findViewById(R.id.common_title).performClick();
            return false;
        });
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("BottomDialog");
        return ((DialogFragment) f).getDialog().findViewById(R.id.rv_dialog_select_list);
    }

    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + ", got " + intent);
        }
        return open(expected, intent);
    }
}
