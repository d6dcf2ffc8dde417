// Stand-in for CircleProgressBar (com.dinuscxj.progressbar): a progress ring with the percentage in its middle.
package com.dinuscxj.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** Draws a background ring, an arc of progress/max over it from 12 o'clock, and "NN%" inside. */
public class CircleProgressBar extends View {
    private int mMax = 100;
    private int mProgress;
    private float mProgressStrokeWidth;
    private int mProgressStartColor = 0xff3f51b5;
    private int mProgressBackgroundColor = 0x33000000;
    private int mProgressTextColor = 0xff3f51b5;
    private float mProgressTextSize;
    private boolean mDrawProgressText = true;
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
        mRingPaint.setColor(mProgressBackgroundColor);
        canvas.drawArc(mRect, 0, 360, false, mRingPaint);
        mRingPaint.setColor(mProgressStartColor);
        canvas.drawArc(mRect, -90, 360f * mProgress / Math.max(1, mMax), false, mRingPaint);
        if (mDrawProgressText) {
            mTextPaint.setColor(mProgressTextColor);
            mTextPaint.setTextSize(mProgressTextSize);
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            canvas.drawText(getPercent() + "%", mRect.centerX(), mRect.centerY() - (fm.ascent + fm.descent) / 2, mTextPaint);
        }
    }

    private int getPercent() {
        return (int) (100L * mProgress / Math.max(1, mMax));
    }

    public int getProgress() {
        return mProgress;
    }

    /** Clamped to 0..max. */
    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(progress, mMax));
        invalidate();
    }

    public int getMax() {
        return mMax;
    }

    public void setMax(int max) {
        mMax = Math.max(1, max);
        mProgress = Math.min(mProgress, mMax);
        invalidate();
    }

    public void setProgressStrokeWidth(float width) {
        mProgressStrokeWidth = width;
        invalidate();
    }

    public void setProgressStartColor(int color) {
        mProgressStartColor = color;
        invalidate();
    }

    public void setProgressBackgroundColor(int color) {
        mProgressBackgroundColor = color;
        invalidate();
    }

    public void setProgressTextColor(int color) {
        mProgressTextColor = color;
        invalidate();
    }

    public void setProgressTextSize(float size) {
        mProgressTextSize = size;
        invalidate();
    }

    public void setDrawProgressText(boolean draw) {
        mDrawProgressText = draw;
        invalidate();
    }
}
