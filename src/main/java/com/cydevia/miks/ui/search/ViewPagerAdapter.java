/*
 * Serves a growing list of fragments to a pager in the order they were added. The page count is
 * the list size, and page i is the i-th added fragment.
 */
package com.cydevia.miks.ui.search;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    public ViewPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        // An index outside 0 to size-1 throws IndexOutOfBoundsException from the list.
        return fragments.get(i);
    }
}
