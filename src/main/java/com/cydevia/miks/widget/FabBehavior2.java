/*
 * A CoordinatorLayout behaviour that hides a floating action button when content scrolls forward
 * by more than 5 pixels in one step and shows it again after a backward scroll of more than 5
 * pixels. It joins every vertical nested scroll and uses the button's own hide and show
 * animations.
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

public class FabBehavior2 extends FloatingActionButton.Behavior {

    private boolean isAnimating = false;

    public FabBehavior2(Context context, AttributeSet attributeSet) {
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes, int type) {
        // Vertical-only scrolls are accepted even when the base behaviour declines them.
        return (super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type)) || (nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL);
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, @NonNull int[] consumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);

        // The 5-pixel dead zone ignores tiny scrolls. A step of dyConsumed 3 does nothing, while a
        // step of 8 hides the button.
        if(dyConsumed>5 && child.getVisibility()==View.VISIBLE){
            child.hide(new FloatingActionButton.OnVisibilityChangedListener() {
                @Override
                public void onHidden(FloatingActionButton fab) {
                    // CoordinatorLayout skips GONE children when it dispatches nested scrolls.
                    // Keeping the button INVISIBLE lets it go on receiving scrolls, so the show
                    // branch can run later.
                    fab.setVisibility(View.INVISIBLE);
                }
            });
        }else if(dyConsumed<-5 &&child.getVisibility()!=View.VISIBLE){
            child.show();
        }
    }

    public class AnimatorStateListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {
            isAnimating = true;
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
