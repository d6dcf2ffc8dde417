/*
 * A full-screen dialog that shows a strip of boost tabs above a swipeable pager, with one tab and
 * one page per BoostStruct in the list given at construction. ButterKnife binds the views in
 * onCreateView, onActivityCreated styles the dialog window, and onStart wires the cover, the
 * indicator and the pager. The tab strip and the pager stay in step both ways: a tapped title
 * moves the pager, and the pager's scroll and selection events are passed on to the indicator.
 * Both read the same boostList, and a null list yields zero tabs and zero pages.
 */
package com.cydevia.miks.ui.boost;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cydevia.miks.R;
import com.cydevia.miks.api.model.BoostStruct;
import com.cydevia.miks.constant.ArticleEvents;
import com.cydevia.miks.util.ContentTypeUtil;
import com.cydevia.miks.util.DensityUtils;
import com.cydevia.miks.widget.CustomViewPager;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class BoostMessageFragment extends DialogFragment {
    private static final String TAG = "boostMessageFragment";

    /**
     * Shared by the indicator adapter and the pager adapter, so tab i and page i always describe
     * the same entry.
     */
    private final List<BoostStruct> boostList;
    private Unbinder unbinder;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    CustomViewPager viewPager;

    @BindView(R.id.view_edit_back)
    LinearLayout viewEditBack;
    @BindView(R.id.view_back)
    LinearLayout viewBack;
    @BindView(R.id.view_cover)
    View viewCover;

    private String keyword = "";

    /**
     * The framework recreates fragments through this no-argument constructor, so a recreated
     * dialog holds a null list and shows no tabs or pages.
     */
    public BoostMessageFragment() {
        this(null);
    }

    public BoostMessageFragment(List<BoostStruct> boostList) {
        this.boostList = boostList;
    }

    /**
     * Called from onStart, so the bound view fields set in onCreateView are already non-null here.
     */
    private void setupListeners() {
        viewCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BoostMessageFragment.this.dismiss();
            }
        });
        // The indicator's navigator is set before the pager is configured, so the pager's
        // page-change events have a navigator to reach.
        setupMagicIndicator();
        setupViewPager();
    }

    /**
     * 生成Indicator样式
     */
    private void setupMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());

        // The navigator runs with adjust mode off and an 11 dp inset on each side, converted to
        // pixels for the current screen density.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setRightPadding(DensityUtils.dp2px(getActivity(), 11.0F));
        commonNavigator.setLeftPadding(DensityUtils.dp2px(getActivity(), 11.0F));

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null guard matches BoostPagerAdapter.getCount, so the indicator and the
                // pager report the same number of entries.
                return boostList == null ? 0 : boostList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // Each title is inflated from item_boost_tab without a parent and then handed to
                // the CommonPagerTitleView wrapper as its content.
                LinearLayout titleView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_boost_tab, null);
                ImageView contentTypeIcon = titleView.findViewById(R.id.iv_boost_type);
                TextView tvContentCount = titleView.findViewById(R.id.tv_boost_count);

                // getTypeIndex maps the entry's content type to an index, and that index must fall
                // within CONTENT_TYPE_ICONS or the lookup throws.
                contentTypeIcon.setImageResource(ArticleEvents.
                        CONTENT_TYPE_ICONS[ContentTypeUtil.getTypeIndex(boostList.get(i).getContent_type())]);
                // Prefixing "" turns the int count into a String, because TextView.setText(int)
                // treats an int as a string resource id, so a count of 5 would be looked up as
                // resource 5.
                tvContentCount.setText("" + boostList.get(i).getContent_count());
                commonPagerTitleView.setContentView(titleView);
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is captured as a final parameter, and the pager's
                        // page-change listener then moves the indicator line to this tab.
                        viewPager.setCurrentItem(i);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line is 10 dp wide and 4 dp tall with 3 dp corners, and it uses the theme
                // colour.
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 4.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 10.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3.0));
                // The two different interpolators move the line's leading and trailing edges at
                // different rates while a page is being swiped.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.color_theme));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int i) {
                // Every title gets the same weight of 1.
                return 1.0f;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
    }

    /**
     * 设置viewPager
     */
    private void setupViewPager() {
        // The child fragment manager makes this dialog, not the activity, own the page fragments.
        PagerAdapter adapter = new BoostPagerAdapter(getChildFragmentManager(), boostList);
        viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // All three pager callbacks go to the indicator, so the line follows a finger drag and not
        // only finished page changes.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }
        });
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // requestFeature must come before super.onActivityCreated, because DialogFragment sets the
        // dialog's content view there and a window feature cannot be requested after content is
        // added.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        // ImmersionBar uses dark status-bar text and keeps the layout adjusted when the soft
        // keyboard opens.
        ImmersionBar.with(this).statusBarDarkFont(true).keyboardEnable(true).init();
        final Window window = getDialog().getWindow();
        // A transparent window background together with a MATCH_PARENT layout lets the fragment's
        // own layout, including the cover view, fill the whole screen, while a dim amount of 0.3
        // shades the screen behind the dialog.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.getAttributes().dimAmount = 0.3f;
    }

    @Override
    public void onStart() {
        super.onStart();
        setupListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot false because the fragment framework attaches
        // the returned view itself.
        View view = inflater.inflate(R.layout.fragment_boost_content, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before onCreateView ran, since unbind throws
        // once bindings are already cleared.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
