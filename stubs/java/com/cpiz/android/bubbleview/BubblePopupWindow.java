// Stand-in for BubbleView's API (com.cpiz.android.bubbleview): a text bubble with an arrow, shown in a PopupWindow.
package com.cpiz.android.bubbleview;

import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow holding a bubble: showArrowTo places it beside the anchor on the side opposite the
 * arrow (arrow Up: below the anchor) and points the arrow at the anchor's centre.
 */
public class BubblePopupWindow extends PopupWindow {
    private final BubbleStyle mBubbleView;

    public BubblePopupWindow(View contentView, BubbleStyle bubbleView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (bubbleView == null) {
            throw new NullPointerException("Bubble can not be null");
        }
        mBubbleView = bubbleView;
        setBackgroundDrawable(new ColorDrawable(0));
        setClippingEnabled(false);
        setCancelOnTouch(true);
        setCancelOnTouchOutside(true);
    }

    /** Whether a tap on the bubble closes it. */
    public void setCancelOnTouch(boolean cancel) {
        getContentView().setOnClickListener(cancel ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        } : null);
        getContentView().setClickable(cancel);
    }

    /** Whether a tap outside the bubble closes it. */
    public void setCancelOnTouchOutside(boolean cancel) {
        setOutsideTouchable(cancel);
        setFocusable(cancel);
    }

    public void showArrowTo(View anchor, BubbleStyle.ArrowDirection arrowDirection) {
        if (arrowDirection == null || arrowDirection == BubbleStyle.ArrowDirection.Auto) {
            arrowDirection = BubbleStyle.ArrowDirection.Up;
        }
        mBubbleView.setArrowDirection(arrowDirection);
        mBubbleView.setArrowTo(anchor);

        View content = getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = content.getMeasuredWidth(), height = content.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int centerX = location[0] + anchor.getWidth() / 2, centerY = location[1] + anchor.getHeight() / 2;
        int x, y;
        switch (arrowDirection) {
            case Down:
                x = centerX - width / 2;
                y = location[1] - height;
                break;
            case Left:
                x = location[0] + anchor.getWidth();
                y = centerY - height / 2;
                break;
            case Right:
                x = location[0] - width;
                y = centerY - height / 2;
                break;
            case Up:
            default:
                x = centerX - width / 2;
                y = location[1] + anchor.getHeight();
                break;
        }
        DisplayMetrics metrics = anchor.getResources().getDisplayMetrics();
        x = Math.max(0, Math.min(x, metrics.widthPixels - width));
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }
}
