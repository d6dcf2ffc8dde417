/*
 * Shows a two-tab screen: a MagicIndicator title row above a ViewPager holding SquareFragment and
 * SubscribeFragment, plus a search icon that opens SearchActivity. onCreateView binds the views,
 * fills tabTitles from string resources, and then builds the indicator and the pager. That order
 * matters because both adapters read tabTitles for their count and titles. Pager callbacks are
 * forwarded to the indicator so it follows swipes, and tapping a title moves the pager. Selecting
 * a page logs a tracking event.
 */
package com.cydevia.miks.ui.main.dynamic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cydevia.miks.R;
import com.cydevia.miks.base.BaseFragment;
import com.cydevia.miks.ui.search.SearchActivity;
import com.cydevia.miks.util.ClickThrottle;
import com.cydevia.miks.widget.ScaleTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class DynamicFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "DynamicFragment";

    @BindView(R.id.magic_indicator)
    MagicIndicator tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewpager;
    @BindView(R.id.iv_search)
    ImageView ivSearch;

    /**
     * Kept from the bind in onCreateView so that onDestroyView can release exactly that binding.
     */
    private Unbinder unbinder;

    /**
     * Index i holds the title of page i, and its size is the page count for both the indicator and
     * the pager.
     */
    public List<String> tabTitles;

    /**
     * Arguments are attached as an empty bundle; onCreate reads them but uses none.
     */
    public static DynamicFragment newInstance() {
        DynamicFragment fragment = new DynamicFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupIndicator() {
        // The search icon's click listener is attached here, so it only works after setupIndicator
        // has run.
        ivSearch.setOnClickListener(this);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads tabTitles on each call, so the list must be filled before the navigator is
                // attached.
                return tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ScaleTitleView commonPagerTitleView = new ScaleTitleView(context);
                commonPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                commonPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f);
                // Each title view is built per position, and the position is captured so that a
                // tap selects the matching page.
                commonPagerTitleView.setText(tabTitles.get(position));
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewpager.setCurrentItem(position);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator line is drawn under the titles.
                return null;
            }
        });
        tabLayout.setNavigator(commonNavigator);
    }

    private void setupViewPager() {

        // A limit of 2 keeps both pages of this two-page pager alive rather than recreating them
        // when swiping.
        viewpager.setOffscreenPageLimit(2);
        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        viewpager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Each pager callback is passed straight to the indicator so the title row tracks
                // the swipe position.
                tabLayout.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                tabLayout.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.onPageSelected(position);
                // Page 0 logs the discuss event; every other page logs the subscribe event.
                if (position == 0) {
                    trackEvent("Miks_discuss_uv", new String[]{});
                } else {
                    trackEvent("Miks_subscribe_click", new String[]{});
                }
            }
        });
        // Starts on the first (discuss) tab.
        viewpager.setCurrentItem(0);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_search) {
            // A tap that ClickThrottle reports as too quick is dropped, so repeated taps do not
            // open several search screens.
            if (ClickThrottle.isQuickTap()) {
                return;
            }
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            // The overall flag is passed to SearchActivity as true.
            intent.putExtra("overall", true);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dynamic, container, false);
        unbinder = ButterKnife.bind(this, view);

        // A fresh list is built each time the view is created, so the titles pick up the current
        // resources.
        tabTitles = new ArrayList<>();
        tabTitles.add(getActivity().getResources().getString(R.string.miks_discuss));
        tabTitles.add(getActivity().getResources().getString(R.string.miks_subscribe));
        // Indicator and pager are set up only after tabTitles is filled, since both of their
        // adapters depend on it.
        setupIndicator();
        setupViewPager();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Unbinding before super clears the view fields while the fragment is still tearing down
        // its view.
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * An inner class, so it reads the fragment's tabTitles directly for its count and titles.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {
        TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Only positions 0 and 1 have pages; any other position returns null.
            switch (position) {
                case 0:
                    return SquareFragment.newInstance();
                case 1:
                    return SubscribeFragment.newInstance();
            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }
    }

}
