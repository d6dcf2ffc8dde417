// Stand-in for Diooto's API (net.moyokoo.diooto): a full-screen image viewer over a list of URLs.
package net.moyokoo.diooto.interfaces;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/** A row of dots at the bottom of the viewer, the current picture's dot white (hidden for one picture). */
public class CircleIndexIndicator implements IIndicator {
    private LinearLayout mDots;

    @Override
    public void attach(FrameLayout parent) {
        mDots = new LinearLayout(parent.getContext());
        mDots.setOrientation(LinearLayout.HORIZONTAL);
        mDots.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        lp.bottomMargin = dp(parent, 24);
        parent.addView(mDots, lp);
    }

    private static int dp(View view, float value) {
        return (int) (value * view.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onShow(ViewPager viewPager) {
        if (mDots == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        mDots.removeAllViews();
        if (count <= 1) {
            return;
        }
        for (int i = 0; i < count; i++) {
            View dot = new View(mDots.getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(mDots, 6), dp(mDots, 6));
            lp.leftMargin = lp.rightMargin = dp(mDots, 4);
            mDots.addView(dot, lp);
        }
        select(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    private void select(int position) {
        for (int i = 0; i < mDots.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == position ? 0xffffffff : 0x66ffffff);
            mDots.getChildAt(i).setBackground(shape);
            mDots.getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    public void onRemove() {
        if (mDots != null && mDots.getParent() instanceof ViewGroup) {
            ((ViewGroup) mDots.getParent()).removeView(mDots);
        }
        mDots = null;
    }
}
