/*
 * A view that draws a stroked arc starting at twelve o'clock and sweeping clockwise, its length
 * set by setPercent. The size is fixed in onMeasure, and the stroke width and arc bounds are
 * derived from the height on each layout.
 */
package com.cydevia.miks.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.cydevia.miks.R;

public class DragProgressView extends View {
    private static final String TAG = "DragProgressView";
    private Paint paint;
    private RectF arcBounds;
    private float sweepAngle = 0.0f;
    private float strokeWidth;
    private int viewWidth, viewHeight;

    @RequiresApi(api = Build.VERSION_CODES.M)
    public DragProgressView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(context.getResources().getColor(R.color.color_head_progress));
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A sweep of 360 or more draws the whole oval, so percent values of 1.0 or above show a
        // full ring.
        canvas.drawArc(arcBounds, -90, sweepAngle, false, paint);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // The stroke is a fixed fraction of the height. A 48px height gives a 7px stroke.
        strokeWidth = height * 0.14583333f;


        paint.setStrokeWidth(strokeWidth);

        // The bounds are inset by half the stroke so the line stays inside the view. At 48x48 with
        // a 7px stroke they are (3.5, 3.5, 44.5, 44.5).
        arcBounds = new RectF(strokeWidth / 2, strokeWidth / 2, width - strokeWidth / 2, height - strokeWidth / 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The spec sizes are taken whatever their mode, so with wrap_content the view fills all
        // the space the parent offers.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(viewWidth, viewHeight);
    }


    public void setPercent(float percent) {
        // A percent of 0.25 gives 90 degrees, a quarter circle.
        sweepAngle = percent * 360;
        this.invalidate();
    }
}
