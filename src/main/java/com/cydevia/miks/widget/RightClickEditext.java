/*
 * EditText that shows its right compound drawable only while it holds text and reports a
 * touch-down on that drawable to one registered listener. The drawable is read once when the view
 * is built and kept in a field. A text watcher puts it back or removes it on every edit, and
 * onTouchEvent uses the padding around it to test for a hit.
 */
package com.cydevia.miks.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class RightClickEditext extends EditText {

    private Drawable rightDrawable;

    public interface DrawableClickListener {
        void onDrawableClick();
    }

    public RightClickEditext(Context context) {
        super(context);
        setupRightDrawable();
    }

    public RightClickEditext(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupRightDrawable();
    }

    public RightClickEditext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupRightDrawable();
    }

    // 重写触屏事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //getWidth()为控件宽度，getPaddingRight是rightDrawable到右边的距离
        if (event.getAction() == MotionEvent.ACTION_DOWN
                && rightClickListener != null && rightDrawable != null) {
            //判断手指按下的位置是否在rightDrawable的范围内
            if (getWidth() - getCompoundPaddingRight() < event.getX()
                    && getWidth() - getPaddingRight() > event.getX()) {
                // A hit is an x strictly between width minus the compound right padding (drawable
                // plus padding) and width minus the plain right padding. For example, width 400,
                // compound 60 and padding 10 give 340 < x < 390. Returning false skips EditText's
                // own handling, and the rest of this gesture is not delivered to this view.
                rightClickListener.onDrawableClick();
                return false;
            }
        }
        return super.onTouchEvent(event);
    }

    private DrawableClickListener rightClickListener;

    // 注册右侧图标的点击事件
    public void setDrawableRightClick(DrawableClickListener listener) {
        // Only one listener is kept, so a later call replaces it, and null turns the hit test off.
        rightClickListener = listener;
    }

    private void setupRightDrawable() {
        Drawable[] drawables = getCompoundDrawables();
        // Index 2 is the right slot (left, top, right, bottom). It is read once here, so a
        // drawable set later is not picked up, and null here disables the click check.
        rightDrawable = drawables[2];


        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    // Clearing all four slots also drops any left, top or bottom drawable; only
                    // the saved right one is restored when text returns.
                    setCompoundDrawables(null, null, null, null);
                } else {
                    setCompoundDrawables(null, null, rightDrawable, null);
                }
            }
        });
    }

}
