/*
 * On each drawable-state change, checks the pressed state and either lays a translucent black
 * filter over the image or removes it.
 */
package com.cydevia.miks.widget.nine;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * One cell of a NineGridView: an image that darkens while it is pressed.
 */
public class NineGridViewWrapper extends AppCompatImageView {

    public NineGridViewWrapper(Context context) {
        super(context);
    }

    public NineGridViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        // Calls super first so the view's drawables are refreshed for the new state.
        super.drawableStateChanged();
        if (isPressed()) {
            // Black at alpha 0x40 (64 of 255) darkens only where the image is drawn, since
            // SRC_ATOP leaves transparent areas clear.
            setColorFilter(Color.argb(0x40, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
        } else {
            // Removes the filter when the press ends or is cancelled.
            clearColorFilter();
        }
    }
}
