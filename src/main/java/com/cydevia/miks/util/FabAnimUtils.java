package com.cydevia.miks.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

/**
 * Scale animations for floating buttons. The view keeps its visibility; hidden means scaled to 0,
 * so a CoordinatorLayout behavior still gets the scroll events that bring it back.
 */
public class FabAnimUtils {

    private static final long DURATION = 200L;

    /**
     * Scales the view from its current size to 0. Null listeners are skipped.
     */
    public static void scaleHide(View view, Animator.AnimatorListener... listeners) {
        scaleTo(view, 0f, new AccelerateInterpolator(), listeners);
    }

    /**
     * Scales the view from its current size back to full size.
     */
    public static void scaleShow(View view, Animator.AnimatorListener... listeners) {
        scaleTo(view, 1f, new DecelerateInterpolator(), listeners);
    }

    public static void expand(View view) {
        scaleShow(view);
    }

    public static void collapse(View view, Animator.AnimatorListener listener) {
        scaleHide(view, listener);
    }

    private static void scaleTo(View view, float scale, android.animation.TimeInterpolator interpolator,
                                Animator.AnimatorListener... listeners) {
        if (view == null) {
            return;
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, scale),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, scale),
                ObjectAnimator.ofFloat(view, View.ALPHA, scale));
        set.setDuration(DURATION);
        set.setInterpolator(interpolator);
        if (listeners != null) {
            for (Animator.AnimatorListener listener : listeners) {
                if (listener != null) {
                    set.addListener(listener);
                }
            }
        }
        set.start();
    }
}
