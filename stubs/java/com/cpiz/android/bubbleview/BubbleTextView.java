// Stand-in for BubbleView's API (com.cpiz.android.bubbleview): a text bubble with an arrow, shown in a PopupWindow.
package com.cpiz.android.bubbleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A TextView drawn inside a rounded bubble with a triangular arrow on the side given by the arrow
 * direction; the padding grows by the arrow's height on that side so the text stays in the body.
 */
public class BubbleTextView extends TextView implements BubbleStyle {
    private ArrowDirection mArrowDirection = ArrowDirection.None;
    private View mArrowTo;
    private final float mArrowHeight;
    private final float mArrowWidth;
    private final float mCornerRadius;
    private final int mFillColor = 0xCC000000;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final int[] mPadding = new int[4];

    /**
     * Arrow height, arrow width, corner radius and fill colour are fixed here, and the attrs are
     * passed on only to TextView, so bubble attributes set in XML have no effect, unlike the
     * library's BubbleTextView, which reads its styling attributes from the layout.
     */
    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mArrowHeight = 6 * density;
        mArrowWidth = 10 * density;
        mCornerRadius = 4 * density;
        mPadding[0] = getPaddingLeft();
        mPadding[1] = getPaddingTop();
        mPadding[2] = getPaddingRight();
        mPadding[3] = getPaddingBottom();
        mPaint.setStyle(Paint.Style.FILL);
        updatePadding();
    }

    private void updatePadding() {
        int arrow = (int) mArrowHeight;
        super.setPadding(mPadding[0] + (mArrowDirection == ArrowDirection.Left ? arrow : 0),
                mPadding[1] + (mArrowDirection == ArrowDirection.Up ? arrow : 0),
                mPadding[2] + (mArrowDirection == ArrowDirection.Right ? arrow : 0),
                mPadding[3] + (mArrowDirection == ArrowDirection.Down ? arrow : 0));
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if (mPadding == null) {
            super.setPadding(left, top, right, bottom);
            return;
        }
        mPadding[0] = left;
        mPadding[1] = top;
        mPadding[2] = right;
        mPadding[3] = bottom;
        updatePadding();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), a = mArrowHeight;
        RectF body = new RectF(
                mArrowDirection == ArrowDirection.Left ? a : 0,
                mArrowDirection == ArrowDirection.Up ? a : 0,
                w - (mArrowDirection == ArrowDirection.Right ? a : 0),
                h - (mArrowDirection == ArrowDirection.Down ? a : 0));
        mPath.reset();
        mPath.addRoundRect(body, mCornerRadius, mCornerRadius, Path.Direction.CW);
        float half = mArrowWidth / 2;
        boolean horizontal = mArrowDirection == ArrowDirection.Up || mArrowDirection == ArrowDirection.Down;
        float center = arrowCenter(horizontal, horizontal ? body.left : body.top, horizontal ? body.right : body.bottom);
        switch (mArrowDirection) {
            case Up:
                triangle(center - half, body.top, center, 0, center + half, body.top);
                break;
            case Down:
                triangle(center - half, body.bottom, center, h, center + half, body.bottom);
                break;
            case Left:
                triangle(body.left, center - half, 0, center, body.left, center + half);
                break;
            case Right:
                triangle(body.right, center - half, w, center, body.right, center + half);
                break;
            // Auto ends up here and draws no arrow, with no padding added for one, whereas the
            // library's Auto picks the arrow's side from where the target view lies.
            default:
                break;
        }
        mPaint.setColor(mFillColor);
        canvas.drawPath(mPath, mPaint);
        super.onDraw(canvas);
    }

    /** Where along the arrow's side its tip lies: facing the target's centre, kept inside the corners. */
    private float arrowCenter(boolean horizontal, float start, float end) {
        float center = (start + end) / 2;
        if (mArrowTo != null && mArrowTo.getWidth() > 0) {
            int[] target = new int[2];
            int[] self = new int[2];
            mArrowTo.getLocationOnScreen(target);
            getLocationOnScreen(self);
            center = horizontal ? target[0] + mArrowTo.getWidth() / 2f - self[0] : target[1] + mArrowTo.getHeight() / 2f - self[1];
        }
        float min = start + mCornerRadius + mArrowWidth / 2, max = end - mCornerRadius - mArrowWidth / 2;
        return max < min ? (start + end) / 2 : Math.max(min, Math.min(max, center));
    }

    private void triangle(float x1, float y1, float x2, float y2, float x3, float y3) {
        Path arrow = new Path();
        arrow.moveTo(x1, y1);
        arrow.lineTo(x2, y2);
        arrow.lineTo(x3, y3);
        arrow.close();
        mPath.addPath(arrow);
    }

    @Override
    public void setArrowDirection(ArrowDirection arrowDirection) {
        mArrowDirection = arrowDirection == null ? ArrowDirection.None : arrowDirection;
        updatePadding();
        invalidate();
    }

    @Override
    public void setArrowTo(View targetView) {
        mArrowTo = targetView;
        invalidate();
    }
}
