// Stand-in for XBanner's API (com.stx.xhb.androidx): a paged, auto-playing banner over androidx ViewPager.
package com.stx.xhb.androidx;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.androidx.entity.BaseBannerInfo;
import com.stx.xhb.androidx.transformers.Transformer;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner: one page per item of a list, each inflated from a layout and filled by the
 * XBannerAdapter; dots under it show the current page; it turns by itself every few seconds when
 * auto play is on (paused while touched); a tap on a page reaches the OnItemClickListener.
 */
public class XBanner extends RelativeLayout {
    /**
     * Fixed at five seconds with no setter here, unlike the library, where the auto-play interval
     * can be set by an XML attribute.
     */
    private static final int DEFAULT_AUTO_PLAY_TIME = 5000;

    private final ViewPager mViewPager;
    private final LinearLayout mPointContainer;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BaseBannerInfo> mModels = new ArrayList<>();
    private int mLayoutResId;
    private boolean mIsAutoPlay = true;
    private boolean mIsShowIndicatorOnlyOne = false;
    private boolean mPlaying;
    private OnItemClickListener mOnItemClickListener;
    private XBannerAdapter mAdapter;

    private final Runnable mAutoSwitchTask = new Runnable() {
        @Override
        public void run() {
            int count = mModels.size();
            if (count > 1) {
                // Goes from the last page back to page 0 with an animated scroll across all the
                // pages between; the library instead keeps moving forward through a looped page
                // count.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count, true);
            }
            mHandler.postDelayed(this, DEFAULT_AUTO_PLAY_TIME);
        }
    };

    public XBanner(Context context, AttributeSet attrs) {
        // Only hands attrs to RelativeLayout; the library's own XML attributes (auto play,
        // interval, looping, indicator drawables and position) are not read here, so setting them
        // has no effect.
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mPointContainer = new LinearLayout(context);
        mPointContainer.setOrientation(LinearLayout.HORIZONTAL);
        mPointContainer.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.bottomMargin = dp(8);
        addView(mPointContainer, lp);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePoints(position);
            }
        });
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Shows one page per model, each inflated from layoutResId. */
    public void setBannerData(@LayoutRes int layoutResId, @NonNull List<? extends BaseBannerInfo> models) {
        mLayoutResId = layoutResId;
        mModels.clear();
        mModels.addAll(models);
        mViewPager.setAdapter(new BannerPageAdapter());
        mViewPager.setCurrentItem(0, false);
        buildPoints();
        if (mIsAutoPlay) {
            startAutoPlay();
        }
    }

    /** Fills each page when it is created (e.g. loads its picture). */
    public void loadImage(XBannerAdapter adapter) {
        mAdapter = adapter;
        PagerAdapter pagerAdapter = mViewPager.getAdapter();
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** The only transformer, Transformer.Default, is the pager's own plain slide: nothing to set. */
    public void setPageTransformer(Transformer transformer) {
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        mIsAutoPlay = autoPlayAble;
        if (autoPlayAble) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
    }

    /** Whether the dots show when there is a single page. */
    public void setShowIndicatorOnlyOne(boolean showIndicatorOnlyOne) {
        mIsShowIndicatorOnlyOne = showIndicatorOnlyOne;
        buildPoints();
    }

    public void startAutoPlay() {
        stopAutoPlay();
        if (mIsAutoPlay && mModels.size() > 1) {
            mPlaying = true;
            mHandler.postDelayed(mAutoSwitchTask, DEFAULT_AUTO_PLAY_TIME);
        }
    }

    public void stopAutoPlay() {
        mPlaying = false;
        mHandler.removeCallbacks(mAutoSwitchTask);
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mIsAutoPlay) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                stopAutoPlay();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                startAutoPlay();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mIsAutoPlay && !mPlaying) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoPlay();
    }

    private void buildPoints() {
        mPointContainer.removeAllViews();
        int count = mModels.size();
        if (count == 0 || (count == 1 && !mIsShowIndicatorOnlyOne)) {
            return;
        }
        for (int i = 0; i < count; i++) {
            View point = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = lp.rightMargin = dp(3);
            mPointContainer.addView(point, lp);
        }
        updatePoints(mViewPager.getCurrentItem());
    }

    private void updatePoints(int selected) {
        for (int i = 0; i < mPointContainer.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == selected ? 0xffffffff : 0x80ffffff);
            View point = mPointContainer.getChildAt(i);
            point.setBackground(dot);
            point.setSelected(i == selected);
        }
    }

    private class BannerPageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mModels.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            final View view = LayoutInflater.from(getContext()).inflate(mLayoutResId, container, false);
            final Object model = mModels.get(position);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(XBanner.this, model, view, position);
                    }
                }
            });
            if (mAdapter != null) {
                mAdapter.loadBanner(XBanner.this, model, view, position);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }
}
