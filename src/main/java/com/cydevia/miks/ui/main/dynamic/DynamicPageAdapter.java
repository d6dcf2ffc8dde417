/*
 * Serves pager pages from a list of fragments in the order they were added, with the page count
 * equal to the list size.
 */
package com.cydevia.miks.ui.main.dynamic;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class DynamicPageAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();

    public DynamicPageAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    /**
     * This does not notify the pager. Fragments added after the adapter is attached need
     * notifyDataSetChanged from the caller before the pager shows them.
     */
    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
