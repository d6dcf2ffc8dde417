// Stand-in for SmartRefreshLayout 1.x's API (com.scwang.smartrefresh.layout), handing on to the served refresh-layout-kernel 2.0.6.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Base of the classic header and footer: a title, an optional arrow and a progress view that spins
 * from release until finish. Subclasses create these views (mTitleText, mArrowView if they show
 * one, mProgressView) themselves, by inflating a layout or in code.
 */
@SuppressWarnings({"unchecked", "UnusedReturnValue"})
public abstract class InternalClassics<T extends InternalClassics> extends InternalAbstract {

    protected TextView mTitleText;
    protected ImageView mArrowView;
    protected ImageView mProgressView;
    protected RefreshKernel mRefreshKernel;
    protected ProgressDrawable mProgressDrawable;
    protected int mBackgroundColor;
    protected int mFinishDuration = 500;

    public InternalClassics(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        // The library's constructor builds the arrow, progress and title views itself; this one
        // creates none of them, so until a subclass sets them the null checks below skip their
        // work.
        super(context, attrs, defStyleAttr);
        mSpinnerStyle = SpinnerStyle.Translate;
    }

    protected T self() {
        return (T) this;
    }

    //<editor-fold desc="component">
    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        mRefreshKernel = kernel;
        mRefreshKernel.requestDrawBackgroundFor(this, mBackgroundColor);
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        onStartAnimator(refreshLayout, height, maxDragHeight);
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        if (mProgressView != null && mProgressView.getVisibility() != VISIBLE) {
            mProgressView.setVisibility(VISIBLE);
            Drawable drawable = mProgressView.getDrawable();
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            } else {
                mProgressView.animate().rotation(36000).setDuration(100000);
            }
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        if (mProgressView != null) {
            Drawable drawable = mProgressView.getDrawable();
            if (drawable instanceof Animatable) {
                if (((Animatable) drawable).isRunning()) {
                    ((Animatable) drawable).stop();
                }
            } else {
                mProgressView.animate().rotation(0).setDuration(0);
            }
            mProgressView.setVisibility(GONE);
        }
        return mFinishDuration;
    }
    //</editor-fold>

    //<editor-fold desc="API">
    public T setSpinnerStyle(SpinnerStyle style) {
        mSpinnerStyle = style;
        return self();
    }

    public T setPrimaryColor(@ColorInt int primaryColor) {
        mBackgroundColor = primaryColor;
        if (mRefreshKernel != null) {
            mRefreshKernel.requestDrawBackgroundFor(this, primaryColor);
        }
        return self();
    }

    // The arrow keeps its colour here, unlike the library, which also recolours its arrow drawable
    // with the accent colour.
    public T setAccentColor(@ColorInt int accentColor) {
        if (mTitleText != null) {
            mTitleText.setTextColor(accentColor);
        }
        if (mProgressDrawable != null) {
            mProgressDrawable.setColor(accentColor);
            if (mProgressView != null) {
                mProgressView.invalidateDrawable(mProgressDrawable);
            }
        }
        return self();
    }

    /** How long (ms) the finished text stays before the header/footer closes. */
    public T setFinishDuration(int delay) {
        mFinishDuration = delay;
        return self();
    }
    //</editor-fold>
}
