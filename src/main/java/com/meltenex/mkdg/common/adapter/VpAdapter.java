/*
 * Serves a held list of fragments to a ViewPager, one page per entry, in list order.
 */
package com.meltenex.mkdg.common.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 页面适配器，每页一个 Fragment（标题由 SlidingTabLayout 自己设置）
 */
public class VpAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> mFragments;

    public VpAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        // With this behavior only the visible page's fragment is resumed; the other pages stop at
        // started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list reports zero pages; the list is held by reference, not copied.
        return mFragments == null ? 0 : mFragments.size();
    }
}
