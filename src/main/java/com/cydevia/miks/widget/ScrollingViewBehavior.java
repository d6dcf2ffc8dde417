/*
 * Floating action button behavior that hides the button when content scrolls down by more than 10
 * px in one nested-scroll step and shows it when content scrolls up by more than that. It claims
 * every vertical nested scroll so those steps reach onNestedScroll. A hidden button is kept
 * INVISIBLE, so the next upward scroll can bring it back.
 */
package com.cydevia.miks.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ScrollingViewBehavior extends FloatingActionButton.Behavior {


    public ScrollingViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child,
                                       View directTargetChild, View target, int nestedScrollAxes) {
        // Accepting every vertical scroll is what makes the coordinator send onNestedScroll here;
        // other axes fall back to the base behavior's answer.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL ||
                super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    /**
     * Threshold applies to each onNestedScroll call, not to a running total: a dy of exactly 10
     * does nothing, while 11 hides or shows.
     */
    private static final int MIN_SHOW_OR_HIDE_DY = 10;

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child,
                               View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed) {
        super.onNestedScroll(
                coordinatorLayout,
                child,
                target,
                dxConsumed,
                dyConsumed,
                dxUnconsumed,
                dyUnconsumed);
        // Only consumed distance counts, so overscroll at the list ends, which is reported as
        // unconsumed, never toggles the button.
        if (dyConsumed > MIN_SHOW_OR_HIDE_DY && child.getVisibility() == View.VISIBLE) {
            child.hide(new FloatingActionButton.OnVisibilityChangedListener() {
                @Override
                public void onHidden(FloatingActionButton fab) {
                    super.onHidden(fab);
                    // Stay INVISIBLE rather than GONE so nested scroll events still reach this behavior.
                    fab.setVisibility(View.INVISIBLE);
                }
            });
        } else if (dyConsumed < -MIN_SHOW_OR_HIDE_DY && child.getVisibility() != View.VISIBLE) {
            // The check is just "not VISIBLE", so this also runs from GONE as well as INVISIBLE.
            child.show();
        }
    }
}
