// Stand-in for SmartRefreshLayout 1.x's API (com.scwang.smartrefresh.layout), handing on to the served refresh-layout-kernel 2.0.6.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Base of the 1.x headers and footers: the served kernel's SimpleComponent (a RelativeLayout with
 * the component's defaults). The kernel's callbacks (kernel RefreshLayout and RefreshState) are
 * handed on to the 1.x-typed callbacks below, which subclasses override.
 */
public abstract class InternalAbstract extends SimpleComponent {

    /** The 1.x style; it hides the kernel's field of that name, and getSpinnerStyle converts it. */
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
    public com.scwang.smart.refresh.layout.constant.SpinnerStyle getSpinnerStyle() {
        return mSpinnerStyle == null ? com.scwang.smart.refresh.layout.constant.SpinnerStyle.Translate : mSpinnerStyle.toKernel();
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
    //</editor-fold>
}
