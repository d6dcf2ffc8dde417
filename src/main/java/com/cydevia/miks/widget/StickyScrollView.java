/*
 * Scroll view that pins a tagged descendant to the top once its top has scrolled past the edge,
 * and paints a copy of it over the content with an optional shadow below. Views whose tag contains
 * "sticky" are collected when children are added and again on every layout. On each scroll,
 * updateStickyView picks the most recently passed one and computes how far the next one below
 * pushes it up. dispatchDraw paints the copy at that offset. dispatchTouchEvent and onTouchEvent
 * shift touch coordinates, so taps on the copy reach the real view while scrolling still sees
 * on-screen positions.
 */
package com.cydevia.miks.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import androidx.core.widget.NestedScrollView;

import com.cydevia.miks.R;

import java.util.ArrayList;

public class StickyScrollView extends NestedScrollView {
    /**
     * Tags are matched with contains, so any tag holding this text counts, including combinations
     * with the suffixes below, such as sticky-nonconstant.
     */
    public static final String STICKY_TAG = "sticky";
    /**
     * While a view with this in its tag is pinned, invalidateRunnable keeps redrawing its region.
     */
    public static final String NONCONSTANT_TAG = "-nonconstant";
    /**
     * With this in its tag, the real view is made fully transparent while pinned and is made
     * opaque only while its copy is drawn, so it does not show twice.
     */
    public static final String HAS_TRANSPARENCY_TAG = "-hastransparancy";

    private static final int DEFAULT_SHADOW_HEIGHT_DP = 10;

    private ArrayList<View> stickyViews;
    private View currentStickyView;
    /**
     * Zero or negative: how far the pinned copy is pushed up by the next sticky view arriving from
     * below.
     */
    private float stickyOffset;
    private Drawable shadowDrawable;
    private int shadowHeight;
    /**
     * Left edge of the pinned view in content coordinates, used to place its copy horizontally.
     */
    private int stickyLeft;
    private boolean clipToPadding;
    /**
     * Records whether setClipToPadding was ever called, so onLayout does not override a value that
     * was set explicitly.
     */
    private boolean clipToPaddingSet;
    /**
     * Stays true until an ACTION_DOWN reaches onTouchEvent in the current gesture and is reset on
     * UP or CANCEL. While true, the base class is first fed a down built from the current event.
     */
    private boolean needsDownEvent = true;
    /**
     * Whether the current gesture is inside the band where the copy is drawn; this decides whether
     * touch y is shifted to the real view's position.
     */
    private boolean touchingSticky;

    public StickyScrollView(Context context) {
        this(context, null);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.scrollViewStyle);
    }

    public StickyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The list must exist before any addView override calls collectStickyViews.
        createStickyList();
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.StickyScrollView, defStyle, 0);

        // index 1: shadow height
        shadowHeight = ta.getDimensionPixelSize(1,
                (int) (DEFAULT_SHADOW_HEIGHT_DP
                        * context.getResources().getDisplayMetrics().density + 0.5f));

        // index 0: shadow drawable
        final int shadowDrawableRes = ta.getResourceId(0, -1);
        // -1 is the fallback when the attribute is unset; shadowDrawable then stays null and
        // dispatchDraw draws no shadow.
        if (shadowDrawableRes != -1) {
            shadowDrawable = context.getResources().getDrawable(
                    shadowDrawableRes);
        }

        ta.recycle();
    }

    /**
     * Public way to collect sticky views again after tags or the hierarchy change outside addView
     * and layout.
     */
    public void refresh() {
        rebuildStickyViews();
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        // Each addView variant gathers sticky views from the new child; onLayout rebuilds the
        // whole list anyway.
        collectStickyViews(child);
    }

    @Override
    public void addView(View child, int index) {
        super.addView(child, index);
        collectStickyViews(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        collectStickyViews(child);
    }

    @Override
    public void addView(View child, int width, int height) {
        super.addView(child, width, height);
        collectStickyViews(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        collectStickyViews(child);
    }

    @Override
    public void setClipToPadding(boolean clipToPadding) {
        super.setClipToPadding(clipToPadding);
        this.clipToPadding = clipToPadding;
        clipToPaddingSet = true;
    }

    public void createStickyList() {
        stickyViews = new ArrayList<>();
    }

    private void collectStickyViews(View v) {
        // A ViewGroup passed in is not tested itself; only its children are. A tagged child ends
        // the descent on that branch, so sticky views nested inside a sticky view are not
        // collected.
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                String tagString = getTagString(vg.getChildAt(i));
                // First see if the view at i has the sticky tag
                if (tagString != null && tagString.contains(STICKY_TAG)) {
                    stickyViews.add(vg.getChildAt(i));
                }
                // Otherwise, recurse into the child hierarchy
                else if (vg.getChildAt(i) instanceof ViewGroup) {
                    collectStickyViews(vg.getChildAt(i));
                }
            }
        } else {
            // Reached only when a non-group view is passed in directly, such as a single leaf
            // child of the scroll view.
            String tag = (String) v.getTag();
            if (tag != null) {
                if (tag.contains(STICKY_TAG)) {
                    stickyViews.add(v);
                }
            }
        }
    }

    /**
     * Adds getTop up the parent chain until the parent is the scroll view's child, which gives a
     * top in content coordinates. For example, top 20 inside a group at 300 gives 320. The view
     * must lie under that child for the recursion to end there.
     */
    private int getRelativeTop(View myView) {
        if (myView.getParent() == this.getChildAt(0))
            return myView.getTop();
        else {
            // Else, we'll keep finding the parent's top and add until
            // we have the relative top with respect to the ScrollView.
            return myView.getTop() + getRelativeTop((View) myView.getParent());
        }
    }

    private int getRelativeLeft(View myView) {
        if (myView.getParent() == this.getChildAt(0))
            return myView.getLeft();
        else {
            // Else, we'll keep finding the parent's left and add until
            // we have the relative left with respect to the ScrollView.
            return myView.getLeft() + getRelativeLeft((View) myView.getParent());
        }
    }

    /**
     * getBottom is already in parent coordinates, so adding the parent's relative top gives the
     * content bottom.
     */
    private int getRelativeBottom(View myView) {
        if (myView.getParent() == this.getChildAt(0))
            return myView.getBottom();
        else {
            // Else, we'll add the parent's relative top to get
            // the relative bottom with respect to the ScrollView.
            return myView.getBottom() + getRelativeTop((View) myView.getParent());
        }
    }

    private int getRelativeRight(View myView) {
        if (myView.getParent() == this.getChildAt(0))
            return myView.getRight();
        else {
            // Else, we'll add the parent's relative left to get
            // the relative right with respect to the ScrollView.
            return myView.getRight() + getRelativeLeft((View) myView.getParent());
        }
    }

    /**
     * Clearing the current view first restores the opacity of a transparent pinned view before the
     * list is replaced; the pinned choice is then recomputed for the current scroll.
     */
    private void rebuildStickyViews() {
        if (currentStickyView != null) {
            clearCurrentStickyView();
        }

        stickyViews.clear();

        collectStickyViews(getChildAt(0));

        updateStickyView();
        invalidate();
    }

    private void updateStickyView() {
        View stickyViewCandidateTop = null;
        View stickyViewCandidateBottom = null;

        for (View stickyView : stickyViews) {
            // Top relative to the visible edge: a content top of 500 at scrollY 520 with
            // clipToPadding gives -20, already scrolled past. Without clipToPadding, the top
            // padding is added.
            int stickyViewTop = getRelativeTop(stickyView) - getScrollY()
                    + (clipToPadding ? 0 : getPaddingTop());

            // If the sticky view top bound is at most 0, it should be on "top" right now.
            // Keep the one closest to 0.
            if (stickyViewTop <= 0) {
                // The larger value (closer to zero) wins, so the most recently passed sticky view
                // is pinned.
                if (stickyViewCandidateTop == null
                        || stickyViewTop > getRelativeTop(stickyViewCandidateTop)
                        - getScrollY() + (clipToPadding ? 0 : getPaddingTop())) {
                    stickyViewCandidateTop = stickyView;
                }
            }

            // If the sticky view top bound is greater than 0, it should be on "bottom" right now.
            // Keep the one closest to 0.
            else {
                // The smaller value wins, giving the next sticky view coming up from below.
                if (stickyViewCandidateBottom == null
                        || stickyViewTop < getRelativeTop(stickyViewCandidateBottom)
                        - getScrollY() + (clipToPadding ? 0 : getPaddingTop())) {
                    stickyViewCandidateBottom = stickyView;
                }
            }
        }

        // Hey, we found one!
        if (stickyViewCandidateTop != null) {

            // The view being "pushed by the bottom" will always be the 'top' of the two sticky views
            stickyOffset = stickyViewCandidateBottom == null ? 0 : Math.min(
                    0,
                    getRelativeTop(stickyViewCandidateBottom)
                            - getScrollY() + (clipToPadding ? 0 : getPaddingTop())
                            - stickyViewCandidateTop.getHeight());

            // stickyOffset is min(0, next top - pinned height). With a pinned height of 80 and the
            // next top at 50, it is -30, which lifts the copy by 30; at 80 or more it is 0. The
            // pinned view is swapped only when the winner changes, and the old one is cleared
            // first so its opacity is restored.
            if (stickyViewCandidateTop != currentStickyView) {
                if (currentStickyView != null) {
                    clearCurrentStickyView();
                }
                // Left is fixed at the swap; each layout clears the view and pins it again through
                // rebuildStickyViews, which recomputes it.
                stickyLeft = getRelativeLeft(stickyViewCandidateTop);
                setCurrentStickyView(stickyViewCandidateTop);
            }
        } else if (currentStickyView != null) {
            // No view is at or above the edge, so nothing stays pinned.
            clearCurrentStickyView();
        }
    }

    private void setCurrentStickyView(View stickyView) {
        currentStickyView = stickyView;

        if (getTagString(currentStickyView).contains(HAS_TRANSPARENCY_TAG)) {
            makeTransparent(currentStickyView);
        }

        // Posting starts invalidateRunnable, which reposts itself until clearCurrentStickyView
        // removes it.
        if (((String) currentStickyView.getTag()).contains(NONCONSTANT_TAG)) {
            post(invalidateRunnable);
        }
    }

    private void clearCurrentStickyView() {
        if (getTagString(currentStickyView).contains(HAS_TRANSPARENCY_TAG)) {
            makeOpaque(currentStickyView);
        }
        currentStickyView = null;
        // Ends the invalidateRunnable loop; nothing happens if it was not posted.
        removeCallbacks(invalidateRunnable);
    }

    private String getTagString(View view) {
        // String.valueOf turns a null tag into the text "null", so the contains checks are false
        // instead of throwing.
        return String.valueOf(view.getTag());
    }

    private void makeTransparent(View view) {
        // setAlpha exists from Honeycomb on. Older releases use a zero-length alpha animation that
        // holds its end value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            view.setAlpha(0);
        } else {
            final AlphaAnimation anim = new AlphaAnimation(1, 0);
            anim.setDuration(0);
            anim.setFillAfter(true);
            view.startAnimation(anim);
        }
    }

    private void makeOpaque(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            view.setAlpha(1);
        } else {
            final AlphaAnimation anim = new AlphaAnimation(0, 1);
            anim.setDuration(0);
            anim.setFillAfter(true);
            view.startAnimation(anim);
        }
    }

    /**
     * Children are drawn first and the copy is drawn on top. The canvas is moved to scrollY plus
     * stickyOffset, plus the top padding when clipping to padding, so the copy sits at the top of
     * the visible area wherever the real view is in the content.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (currentStickyView != null) {
            canvas.save();
            canvas.translate(getPaddingLeft() + stickyLeft,
                    getScrollY() + stickyOffset
                            + (clipToPadding ? getPaddingTop() : 0));
            // The first clip covers the pinned height plus the shadow. With clipToPadding, a top
            // of -stickyOffset hides the part pushed past the padding edge: an offset of -30 clips
            // from y 30.
            canvas.clipRect (
                    0,
                    (clipToPadding ? -stickyOffset : 0),
                    getWidth() - stickyLeft,
                    currentStickyView.getHeight() + shadowHeight + 1);



            // The shadow spans the pinned view's width, directly below it and shadowHeight tall.
            if (shadowDrawable != null) {
                int left = 0;
                int top = currentStickyView.getHeight();
                int right = currentStickyView.getWidth();
                int bottom = currentStickyView.getHeight() + shadowHeight;
                shadowDrawable.setBounds(left, top, right, bottom);
                shadowDrawable.draw(canvas);
            }

            // The second clip narrows drawing to the view's own height, so the view content stays
            // out of the shadow band.
            canvas.clipRect (
                    0,
                    (clipToPadding ? -stickyOffset : 0),
                    getWidth(),
                    currentStickyView.getHeight());
            // The view is made opaque only for this draw and then transparent again, so only the
            // copy is seen.
            if (getTagString(currentStickyView).contains(HAS_TRANSPARENCY_TAG)) {
                makeOpaque(currentStickyView);
                currentStickyView.draw(canvas);
                makeTransparent(currentStickyView);
            } else {
                currentStickyView.draw(canvas);
            }
            canvas.restore();
        }
    }

    /**
     * ACTION_DOWN sets touchingSticky true, and it is then narrowed to whether the touch is within
     * the copy's band: y up to its height plus offset, and x between its left and right. Later
     * events are tested again only while it is still true, so leaving the band ends the redirect
     * for that gesture.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchingSticky = true;
        }

        if (touchingSticky) {
            touchingSticky = currentStickyView != null;
            if (touchingSticky) {
                touchingSticky = ev.getY() <= currentStickyView.getHeight() + stickyOffset &&
                        ev.getX() >= getRelativeLeft(currentStickyView) &&
                        ev.getX() <= getRelativeRight(currentStickyView);
            }
        } else if (currentStickyView == null) {
            touchingSticky = false;
        }

        if (touchingSticky) {
            // Moves y from the copy to the real view's position. With the view at content top 500,
            // scrollY 520 and offset 0, the shift is -20, so a tap at y 10 on the copy lands at
            // -10 on the real view.
            ev.offsetLocation(0, -1 * ((getScrollY() + stickyOffset) - getRelativeTop(currentStickyView)));
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (touchingSticky) {
            // Undoes the dispatch shift, so the scroll view's own drag handling works in on-screen
            // coordinates.
            ev.offsetLocation(0, ((getScrollY() + stickyOffset) - getRelativeTop(currentStickyView)));
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            needsDownEvent = false;
        }

        if (needsDownEvent) {
            // This copy, marked as ACTION_DOWN, lets the base class start tracking a drag when its
            // first event here is a move, for example after a child took the real down.
            MotionEvent down = MotionEvent.obtain(ev);
            down.setAction(MotionEvent.ACTION_DOWN);
            super.onTouchEvent(down);
            down.recycle();
            needsDownEvent = false;
        }

        if (ev.getAction() == MotionEvent.ACTION_UP
                || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            needsDownEvent = true;
        }

        return super.onTouchEvent(ev);
    }

    /**
     * Positions are valid only after layout, so the sticky list and the pinned choice are rebuilt
     * on each pass.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!clipToPaddingSet) {
            // When setClipToPadding was never called, the class treats padding as clipped.
            clipToPadding = true;
        }
        rebuildStickyViews();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The pinned choice and stickyOffset are recomputed on every scroll change.
        updateStickyView();
    }

    /**
     * Keeps invalidating the area of a sticky view tagged as non-constant,
     * re-posting itself every 16 ms.
     */
    private final Runnable invalidateRunnable = new Runnable() {
        @Override
        public void run() {
            if (currentStickyView != null) {
                int l = getRelativeLeft(currentStickyView);
                int t = getRelativeBottom(currentStickyView);
                int r = getRelativeRight(currentStickyView);
                // The dirty rectangle spans the real view's left and right, from its content
                // bottom down to the bottom of the copy at scrollY plus height plus offset.
                int b = (int) (getScrollY() + (currentStickyView.getHeight() + stickyOffset));
                invalidate(l, t, r, b);
            }
            // Reposts even when nothing is pinned; only removeCallbacks in clearCurrentStickyView
            // stops the loop.
            postDelayed(this, 16);
        }
    };

    public void setShadowHeight(int height) {
        // Value is in pixels and takes effect on the next draw; nothing is invalidated here.
        shadowHeight = height;
    }
}
