package com.meltenex.mkdg.news;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.meltenex.mkdg.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Reads and taps the news and album screens as a user sees them. */
final class NewsUi {
    private NewsUi() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list of page i of the activity's pager (its adapter hands out the page fragments). */
    static RecyclerView pageList(Activity a, int pagerId, int i) {
        ViewPager pager = a.findViewById(pagerId);
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
        return page.getView().findViewById(R.id.common_rv);
    }

    /** Lays the list out on a tall screen and answers the text of view id in each row ("" if hidden). */
    static List<String> texts(RecyclerView rv, int id) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView tv = rv.getChildAt(i).findViewById(id);
            if (tv != null) {
                out.add(tv.getVisibility() == View.VISIBLE ? tv.getText().toString() : "");
            }
        }
        return out;
    }

    static View row(RecyclerView rv, int position) {
        texts(rv, View.NO_ID);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static void click(View v) {
        v.performClick();
        idle();
    }

    static void tap(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Every non-empty text under v, joined by "|". */
    static String text(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** The texts of the latest dialog (TipDialog, MessageDialog). */
    static String dialogText() {
        return ShadowDialog.getLatestDialog() == null ? "" : text(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** Taps 确定 of the MessageDialog on screen. */
    static void confirm() {
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The content of the latest popup menu. */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** A field's value (for what a screen keeps without showing it). */
    static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /** The view of the bottom sheet shown under tag. */
    static View sheet(FragmentActivity a, String tag) {
        idle();
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }
}
