package com.cydevia.miks.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.cydevia.miks.util.StringUtils;

/**
 * A round red count badge: setNumber shows the count, "99+" above 99.
 */
public class BadgeView extends AppCompatTextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setSingleLine();
        // Converts dp to pixels: 4 dp at density 3 is 12 px of side padding.
        int padding = Math.round(4 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        // A 16 dp minimum width and height keep a one-digit badge round.
        setMinWidth(Math.round(16 * getResources().getDisplayMetrics().density));
        setMinHeight(Math.round(16 * getResources().getDisplayMetrics().density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#F54A45"));
        // The 100 dp radius is far above half of any badge height, so the ends stay fully round as
        // longer counts widen the badge.
        background.setCornerRadius(100 * getResources().getDisplayMetrics().density);
        setBackground(background);
    }

    public void setNumber(int number) {
        setText(StringUtils.formatBadgeCount(number));
    }
}
