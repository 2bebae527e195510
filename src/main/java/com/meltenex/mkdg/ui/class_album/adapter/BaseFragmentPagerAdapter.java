package com.meltenex.mkdg.ui.class_album.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.meltenex.mkdg.base.BaseMvpFragment;

import java.util.List;

/**
 * ViewPager adapter over a fragment list the caller also holds. Pages can be replaced at run time
 * (removeFragmentAll, then addFragment): each fragment instance gets its own item id, and pages no
 * longer in the list are dropped, so new fragments are shown instead of the cached old ones.
 */
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<BaseMvpFragment> mFragmentList;

    public BaseFragmentPagerAdapter(FragmentManager fm, List<BaseMvpFragment> fragmentList) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList == null ? 0 : mFragmentList.size();
    }

    /**
     * The fragment tag is built from this id, so a new instance at the same position is not
     * mistaken for the one the FragmentManager still holds.
     */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(mFragmentList.get(position));
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int index = mFragmentList.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    public void addFragment(BaseMvpFragment fragment) {
        mFragmentList.add(fragment);
        notifyDataSetChanged();
    }

    public void removeFragmentAll() {
        mFragmentList.clear();
        notifyDataSetChanged();
    }
}
