// Stand-in for SmartRefreshLayout 1.x's API (com.scwang.smartrefresh.layout), handing on to the served refresh-layout-kernel 2.0.6.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Base of the 1.x headers and footers: a RelativeLayout that is a component of the served kernel.
 * The kernel's callbacks (kernel RefreshLayout and RefreshState) are handed on to the 1.x-typed
 * callbacks below, which subclasses override.
 */
public abstract class InternalAbstract extends RelativeLayout implements RefreshComponent {

    protected SpinnerStyle mSpinnerStyle;

    protected InternalAbstract(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private static RefreshLayout layout(com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
        return layout instanceof RefreshLayout ? (RefreshLayout) layout : null;
    }

    //<editor-fold desc="1.x callbacks">
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    /** @return how long (ms) the finished state stays before the header/footer closes. */
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        return 0;
    }

    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
    }
    //</editor-fold>

    //<editor-fold desc="kernel component">
    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public com.scwang.smart.refresh.layout.constant.SpinnerStyle getSpinnerStyle() {
        return mSpinnerStyle == null ? com.scwang.smart.refresh.layout.constant.SpinnerStyle.Translate : mSpinnerStyle.toKernel();
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public final void onReleased(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout, int height, int maxDragHeight) {
        onReleased(layout(refreshLayout), height, maxDragHeight);
    }

    @Override
    public final void onStartAnimator(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout, int height, int maxDragHeight) {
        onStartAnimator(layout(refreshLayout), height, maxDragHeight);
    }

    @Override
    public final int onFinish(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout, boolean success) {
        return onFinish(layout(refreshLayout), success);
    }

    @Override
    public final void onStateChanged(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout,
                                     @NonNull com.scwang.smart.refresh.layout.constant.RefreshState oldState,
                                     @NonNull com.scwang.smart.refresh.layout.constant.RefreshState newState) {
        onStateChanged(layout(refreshLayout), RefreshState.from(oldState), RefreshState.from(newState));
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }

    /** The kernel's RefreshFooter.setNoMoreData; footers override it. */
    public boolean setNoMoreData(boolean noMoreData) {
        return false;
    }
    //</editor-fold>
}
