/*
 * A FragmentPagerAdapter backed by a list that callers fill through addFragment, so page order is
 * insertion order and the page count is the list size.
 */
package com.cydevia.miks.ui.main.message;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MessagePageAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();


    public MessagePageAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        // The position is used directly as a list index, so it must be below getCount().
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }


}
