/*
 * A CoordinatorLayout behaviour that hides a floating action button when content scrolls toward
 * its end and shows it again when content scrolls back. It joins every vertical nested scroll, and
 * it relies on two flags updated by FabAnimatorListener to avoid starting a second animation or
 * repeating the current one.
 */
package com.cydevia.miks.widget;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cydevia.miks.util.FabAnimUtils;

public class FabBehavior extends FloatingActionButton.Behavior {

    /**
     * True from an animation's start to its end; scroll events during that time are ignored.
     */
    private boolean isAnimating = false;

    /**
     * Flipped when an animation starts rather than when it ends, so it already reflects the target
     * state.
     */
    private boolean isShown = true;

    public FabBehavior(Context context, AttributeSet attributeSet) {
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes, int type) {
        // Vertical-only scrolls (axis value 2) are accepted even when the base behaviour declines;
        // a scroll reporting both axes (value 3) depends on the base behaviour.
        return (super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type)) || (nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL);
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // Consumed and unconsumed deltas both count, so scrolling past the end of the content
        // still triggers the hide.
        if (((dyConsumed > 0)||(dyUnconsumed>0)) && !isAnimating && isShown) {
            // When scroll down,hide the bar
            FabAnimUtils.scaleHide(child, new FabAnimatorListener());
        } else if (((dyConsumed < 0)||(dyUnconsumed<0)) && !isAnimating && !isShown) {
            // When scroll up,show the bar
            FabAnimUtils.scaleShow(child, new FabAnimatorListener[]{new FabAnimatorListener()});
        }
    }

    public class FabAnimatorListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {
            // Together with isShown, this gates the next trigger until the animation ends.
            isAnimating = true;
            isShown = !isShown;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            isAnimating = false;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }
}
