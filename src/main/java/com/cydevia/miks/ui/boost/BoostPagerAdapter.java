/*
 * Serves one BoostPageFragment per BoostStruct to a ViewPager and saves and restores the state of
 * fragments that leave the page window. It keeps a SparseArray from position to the live fragment:
 * instantiateItem adds an entry and destroyItem removes it, so getFragment returns only fragments
 * that currently exist. The one-argument constructor leaves boosts null, which gives a count of
 * zero.
 */
package com.cydevia.miks.ui.boost;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.cydevia.miks.api.model.BoostStruct;

import java.util.List;

public class BoostPagerAdapter extends FragmentStatePagerAdapter {
    private List<BoostStruct> boosts;
    private SparseArray<Fragment> fragments = new SparseArray<>();

    public BoostPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public BoostPagerAdapter(FragmentManager fm, List<BoostStruct> boosts) {
        super(fm);
        this.boosts = boosts;
    }

    /**
     * Returns null for any position whose fragment has not been created or has already been
     * destroyed.
     */
    public Fragment getFragment(int pos) {
        return fragments.get(pos);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The entry is removed before the superclass tears the fragment down, so getFragment
        // cannot return a destroyed fragment.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return boosts == null ? 0 : boosts.size();
    }

    @Override
    public Fragment getItem(int position) {
        return BoostPageFragment.newInstance(boosts.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The superclass may return a restored fragment instead of calling getItem, so the
        // fragment is recorded here and not in getItem.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }
}
