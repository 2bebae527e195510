package com.meltenex.mkdg.news;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.Ui;

import java.lang.reflect.Field;

/** The news and album screens' pages and sheets (the rest is com.meltenex.mkdg.Ui). */
final class NewsUi {
    private NewsUi() {
    }

    /** The list of page i of the activity's pager (its adapter hands out the page fragments). */
    static RecyclerView pageList(Activity a, int pagerId, int i) {
        ViewPager pager = a.findViewById(pagerId);
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
        return page.getView().findViewById(R.id.common_rv);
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
        Ui.idle();
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }
}
