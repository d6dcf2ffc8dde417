/*
 * Image span whose draw does not use the vertical alignment and instead centers the drawable on
 * the midpoint of the font's ascent and descent around the baseline.
 */
package com.cydevia.miks.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class VerticalCenterImageSpan extends ImageSpan {

    public VerticalCenterImageSpan(Drawable drawable) {
        super(drawable);
    }


    public VerticalCenterImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();

        // Center the drawable vertically on the text line
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // Midpoint of ascent and descent, minus half of bounds.bottom (the full height when bounds
        // start at 0). For example, baseline 100, ascent -40 and descent 10 give a center of 85,
        // so a 30-high drawable gets transY 70. Integer division drops any half pixel.
        int transY = ((y + fontMetricsInt.descent + y + fontMetricsInt.ascent) / 2 - b.getBounds().bottom / 2);
        canvas.save();
        canvas.translate(x,transY);
        b.draw(canvas);
        canvas.restore();
    }

}
