// Stand-in for CircleProgressBar (com.dinuscxj.progressbar): a progress ring with the percentage in its middle.
package com.dinuscxj.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** Draws a background ring, an arc of progress/100 over it from 12 o'clock, and "NN%" inside. */
public class CircleProgressBar extends View {
    private static final int MAX = 100;
    private static final int PROGRESS_COLOR = 0xff3f51b5;
    private static final int BACKGROUND_COLOR = 0x33000000;

    private int mProgress;
    private final float mProgressStrokeWidth;
    private final float mProgressTextSize;
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    /**
     * Stroke width, text size and both colours are fixed values here, and the attrs reach only
     * View, so styling attributes given in XML are ignored, unlike the library's
     * CircleProgressBar, which reads them.
     */
    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mProgressStrokeWidth = 3 * density;
        mProgressTextSize = 11 * density;
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeCap(Paint.Cap.ROUND);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = mProgressStrokeWidth / 2;
        mRect.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        mRingPaint.setStrokeWidth(mProgressStrokeWidth);
        mRingPaint.setColor(BACKGROUND_COLOR);
        canvas.drawArc(mRect, 0, 360, false, mRingPaint);
        mRingPaint.setColor(PROGRESS_COLOR);
        canvas.drawArc(mRect, -90, 360f * mProgress / MAX, false, mRingPaint);
        mTextPaint.setColor(PROGRESS_COLOR);
        mTextPaint.setTextSize(mProgressTextSize);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        canvas.drawText(mProgress + "%", mRect.centerX(), mRect.centerY() - (fm.ascent + fm.descent) / 2, mTextPaint);
    }

    /** Clamped to 0..100. */
    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(progress, MAX));
        invalidate();
    }
}
