/*
 * Slides its content sideways by animating scrollX with an OverScroller. openMenu and closeMenu
 * start an 800 ms scroll that moves by one width of the first child. invalidate then causes
 * computeScroll to apply each step until the scroller finishes. The direction depends on the first
 * child's start margin: if it is non-negative, closed is 0 and open is +width; if it is negative,
 * closed is -width and open is 0. Every method reads getChildAt(0), so a first child must be
 * present.
 */
package com.cydevia.miks.ui.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A row whose content slides sideways through scrollX. The menu counts as open when scrollX is
 * past the closed position that closeMenu scrolls to.
 */
public class SwipeLinearLayout extends LinearLayout {

    private static final String TAG = "SwipeLinearLayout";

    /**
     * Holds the running slide; isMenuOpen reports false while it is still moving.
     */
    private final OverScroller scroller;

    public SwipeLinearLayout(@NonNull Context context) {
        this(context, null);
    }

    public SwipeLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(getContext());
    }

    public void openMenu() {
        int width = getChildAt(0).getWidth();
        // With a width of 180 px and a non-negative margin, scrollX moves from 0 to 180; with a
        // negative margin, it moves from -180 to 0.
        if (((LinearLayout.LayoutParams) getChildAt(0).getLayoutParams()).getMarginStart() >= 0)
            scroller.startScroll(0, 0, width, 0, 800);
        else scroller.startScroll(-width, 0, width, 0, 800);
        // Requests a redraw, which calls computeScroll and starts the animation frames.
        invalidate();
    }

    public boolean isMenuOpen() {
        int width = getChildAt(0).getWidth();
        boolean marginNonNegative =
                ((LinearLayout.LayoutParams) getChildAt(0).getLayoutParams()).getMarginStart() >= 0;
        // Returns false during any animation, even one that is opening the menu.
        return scroller.isFinished() && (marginNonNegative ? getScrollX() > 0 : getScrollX() > -width);
    }

    public void closeMenu() {
        int width = getChildAt(0).getWidth();
        // With a non-negative margin the slide starts from the current scrollX, so from 180 it
        // ends at 0. With a negative margin it always runs from 0 to -width.
        if (((LinearLayout.LayoutParams) getChildAt(0).getLayoutParams()).getMarginStart() >= 0)
            scroller.startScroll(getScrollX(), 0, -width, 0, 800);
        else scroller.startScroll(0, 0, -width, 0, 800);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset returns false once the scroll ends, which stops this redraw loop.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
