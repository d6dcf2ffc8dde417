package com.cydevia.miks.widget;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/**
 * Slides the child off the bottom of the CoordinatorLayout on forward scroll and back on backward
 * scroll, keeping it INVISIBLE while hidden.
 */
public class SearchViewBehavior
        extends CoordinatorLayout.Behavior<View> {
    private static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();
    private static final String LOG_TAG = "SearchViewBehavior";
    private boolean animating;
    private float hiddenOffset;

    public SearchViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        return super.onDependentViewChanged(parent, child, dependency);
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {


        // animating blocks new animations while one runs, so a stream of scroll events starts only
        // one. Unconsumed distance counts too, so overscroll at the list ends also toggles the
        // view. It is shown only from INVISIBLE, not from GONE.
        if ((dyConsumed > 0 || dyUnconsumed > 0) && !animating && child.getVisibility() == View.VISIBLE) {
            // User scrolled down and the view is currently visible -> hide the view
            hideView(child);
        } else if ((dyConsumed < 0 || dyUnconsumed < 0) && !animating && child.getVisibility() == View.INVISIBLE) {
            // User scrolled up and the view is currently not visible -> show the view
            showView(child);
        }
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes, int type) {
        // hiddenOffset is measured once, while the view sits visible: the distance from its top to
        // the parent's bottom, e.g. parent 1920 px, child y 1760 gives 160. Zero means not yet
        // measured, so it is retried on each start.
        if (child.getVisibility() == View.VISIBLE &&
                hiddenOffset == 0) {

            hiddenOffset = coordinatorLayout.getHeight() - child.getY();
        }

        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type) ||
                nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    private void showView(final View view) {
        ViewPropertyAnimator animatorCompat =
                view.animate()
                        .translationY(0)
                        .setInterpolator(INTERPOLATOR)
                        .setDuration(200);

        animatorCompat.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // VISIBLE is set at the start so the view is drawn while sliding in.
                view.setVisibility(View.VISIBLE);
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                // A cancelled show is followed by a hide.
                hideView(view);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });

        animatorCompat.start();
    }

    private void hideView(final View view) {
        ViewPropertyAnimator animatorCompat =
                view.animate()
                        .translationY(hiddenOffset)
                        .setInterpolator(INTERPOLATOR)
                        .setDuration(200);

        animatorCompat.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // INVISIBLE only after the slide ends, so the view stays drawn while moving out.
                view.setVisibility(View.INVISIBLE);
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                // A cancelled hide is followed by a show.
                showView(view);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });

        animatorCompat.start();
    }

}
