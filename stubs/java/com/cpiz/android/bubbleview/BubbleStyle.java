// Stand-in for BubbleView's API (com.cpiz.android.bubbleview): a text bubble with an arrow, shown in a PopupWindow.
package com.cpiz.android.bubbleview;

import android.view.View;

/** A view drawn as a bubble whose arrow points from one of its sides towards a target. */
public interface BubbleStyle {
    enum ArrowDirection {
        None, Auto, Left, Up, Right, Down
    }

    void setArrowDirection(ArrowDirection arrowDirection);

    /** The view the arrow points at (its centre), or null for the middle of the bubble's side. */
    void setArrowTo(View targetView);
}
