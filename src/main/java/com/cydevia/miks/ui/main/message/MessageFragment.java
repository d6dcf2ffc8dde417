/*
 * Shows a two-tab message screen: a ViewPager with an interact page and a notice page, under a
 * MagicIndicator title strip whose titles carry count badges. onCreate builds the tab titles and
 * an empty badge list. onCreateView binds the views, registers with EventBus, builds the indicator
 * and then the pager. The navigator's title factory fills badgeViews, and setBadgeCounts reads
 * entries 0 and 1 from it. Counts come first from the fragment arguments and later from
 * StatusTriple events, and page selections are posted back onto EventBus as IntBoolPair.
 */
package com.cydevia.miks.ui.main.message;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevia.miks.R;
import com.cydevia.miks.event.IntBoolPair;
import com.cydevia.miks.event.StatusTriple;
import com.cydevia.miks.widget.BadgeView;
import com.cydevia.miks.widget.ScaleTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends Fragment {

    private static final String TAG = "MessageFragment";

    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.message_viewpager)
    ViewPager mViewPager;

    /**
     * Tab labels; their size sets the page count for both the navigator adapter and
     * MessageTabAdapter.
     */
    private List<String> titles;
    private CommonNavigator navigator;
    /**
     * One badge per tab, stored at the tab's index by getTitleView and read by setBadgeCounts.
     */
    private List<BadgeView> badgeViews;

    /**
     * Builds a CommonNavigator whose titles are bold 22sp ScaleTitleViews wrapped in badge
     * containers, then attaches it to the indicator.
     */
    private void initMagicIndicator() {

        navigator = new CommonNavigator(getActivity());

        CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTitleView simplePagerTitleView = new ScaleTitleView(context);
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                simplePagerTitleView.setText(titles.get(index));
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                // Clipping is turned off so the badge, placed at the content's right edge shifted
                // 10dp left and aligned to its top, can draw past the title's bounds.
                badgePagerTitleView.setClipChildren(false);
                badgePagerTitleView.setClipToPadding(false);
                RelativeLayout badagView = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.view_badge_notify, null);
                BadgeView badgeView = badagView.findViewById(R.id.view_badge);
                // Badges start hidden, and only setBadgeCounts shows them once a count is
                // positive.
                badgeView.setVisibility(View.INVISIBLE);
                // Stored by tab index so badgeViews.get(0) and get(1) line up with the interact
                // and notice tabs.
                badgeViews.add(index,badgeView);
                badgePagerTitleView.setBadgeView(badagView);
                badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, UIUtil.dip2px(context, -10)));
                badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
                // Keeps the badge when its tab is selected, so only setBadgeCounts decides its
                // visibility.
                badgePagerTitleView.setAutoCancelBadge(false);

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title pages the ViewPager, and the page listener below moves
                        // the indicator to match.
                        mViewPager.setCurrentItem(index);
                    }
                });

                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator line is drawn under the titles.
                return null;
            }
        };

        navigator.setAdapter(adapter);

        mMagicIndicator.setNavigator(navigator);

    }

    /**
     * Sets up the two pages and forwards ViewPager callbacks to the indicator by hand, since the
     * two are not otherwise linked here.
     */
    private void initViewPager() {

        // The pages live inside this fragment, so they are managed by the child fragment manager.
        MessageTabAdapter adapter = new MessageTabAdapter(getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both pages alive instead of rebuilding them on
        // swipe.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                mMagicIndicator.onPageScrolled(i, v, i1);
            }

            @Override
            public void onPageSelected(int i) {
                mMagicIndicator.onPageSelected(i);
                // Announces the newly selected index, paired with false, to any EventBus
                // subscriber.
                EventBus.getDefault().post(new IntBoolPair(i, false));
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                mMagicIndicator.onPageScrollStateChanged(i);
            }
        });

        mViewPager.setCurrentItem(0);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Applies the counts passed to newInstance, with missing keys read as 0, which keeps both
        // badges hidden. This runs after onCreateView, so the badge list has already been filled.
        setBadgeCounts(getArguments().getInt("interact",0),getArguments().getInt("notice",0));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before onCreateView so getTitleView has a list to add to.
        badgeViews = new ArrayList<>();
        titles = new ArrayList<>();
        titles.add(getActivity().getResources().getString(R.string.message_interact));
        titles.add(getActivity().getResources().getString(R.string.message_notice));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        ButterKnife.bind(this, view);
        // Registration here is paired with unregistration in onDestroyView, so StatusTriple events
        // are delivered only while this view hierarchy exists.
        EventBus.getDefault().register(this);
        initMagicIndicator();
        initViewPager();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * POSTING runs the handler on whichever thread posted the StatusTriple.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StatusTriple statusTriple) {
        if (statusTriple == null) return;
        // first is the interact count and second is the notice count, matching setBadgeCounts'
        // parameter order.
        setBadgeCounts(statusTriple.first,statusTriple.second);
    }

    /**
     * Stores both starting counts in the arguments bundle under the same keys that
     * onActivityCreated reads back.
     */
    public static MessageFragment newInstance(int interact , int notice) {
        Bundle args = new Bundle();
        MessageFragment fragment = new MessageFragment();
        args.putInt("interact",interact);
        args.putInt("notice",notice);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Page 0 is InteractFragment, page 1 is NoticeFragment, and the count follows titles, which
     * holds exactly those two labels.
     */
    private class MessageTabAdapter extends FragmentPagerAdapter {

        MessageTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return InteractFragment.newInstance();
                case 1:
                    return NoticeFragment.newInstance();
                default:
                    return null;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    /**
     * A positive count sets the number and shows the badge, and zero or a negative count hides it.
     * For example, (3, 0) shows "3" on the interact tab and hides the notice badge if it was
     * visible.
     */
    public void setBadgeCounts(int interact,int notice){
        if (interact > 0){
            badgeViews.get(0).setNumber(interact);
            badgeViews.get(0).setVisibility(View.VISIBLE);
        }else {
            if (badgeViews.get(0).getVisibility() == View.VISIBLE){
                badgeViews.get(0).setVisibility(View.INVISIBLE);
            }
        }

        if (notice > 0) {
            badgeViews.get(1).setNumber(notice);
            badgeViews.get(1).setVisibility(View.VISIBLE);
        }else {
            if (badgeViews.get(1).getVisibility() == View.VISIBLE){
                badgeViews.get(1).setVisibility(View.INVISIBLE);
            }
        }
    }

}
