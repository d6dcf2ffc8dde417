// Stand-in for SmartRefreshLayout 1.x's API (com.scwang.smartrefresh.layout), handing on to the served refresh-layout-kernel 2.0.6.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * The served kernel's SmartRefreshLayout (it does the dragging, animation and state machine) with
 * the 1.x listener, creator and fluent types: each 1.x listener is wrapped into the kernel's
 * listener type and hears this layout as its RefreshLayout.
 */
public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The 1.x view of a layout the kernel hands to a listener or component (always one of these here). */
    static RefreshLayout wrap(com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
        return (RefreshLayout) layout;
    }

    //<editor-fold desc="default header and footer">
    public static void setDefaultRefreshHeaderCreator(@NonNull final DefaultRefreshHeaderCreator creator) {
        com.scwang.smart.refresh.layout.SmartRefreshLayout.setDefaultRefreshHeaderCreator(
                new com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator() {
                    @NonNull
                    @Override
                    public com.scwang.smart.refresh.layout.api.RefreshHeader createRefreshHeader(
                            @NonNull Context context, @NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
                        return creator.createRefreshHeader(context, wrap(layout));
                    }
                });
    }

    public static void setDefaultRefreshFooterCreator(@NonNull final DefaultRefreshFooterCreator creator) {
        com.scwang.smart.refresh.layout.SmartRefreshLayout.setDefaultRefreshFooterCreator(
                new com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator() {
                    @NonNull
                    @Override
                    public com.scwang.smart.refresh.layout.api.RefreshFooter createRefreshFooter(
                            @NonNull Context context, @NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
                        return creator.createRefreshFooter(context, wrap(layout));
                    }
                });
    }
    //</editor-fold>

    //<editor-fold desc="listeners">
    public SmartRefreshLayout setOnRefreshListener(final OnRefreshListener listener) {
        super.setOnRefreshListener(listener == null ? null : new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
                listener.onRefresh(wrap(layout));
            }
        });
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(final OnRefreshLoadMoreListener listener) {
        super.setOnRefreshLoadMoreListener(listener == null ? null : new com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
                listener.onRefresh(wrap(layout));
            }

            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
                listener.onLoadMore(wrap(layout));
            }
        });
        return this;
    }

    public SmartRefreshLayout setOnMultiPurposeListener(final OnMultiPurposeListener listener) {
        // Only header moving, header start, header finish, footer released and footer finish are
        // passed on, with refresh, load-more and state changes; the kernel's header-released,
        // footer-moving and footer-start calls never reach a 1.x listener here, unlike in 1.x.
        super.setOnMultiListener(listener == null ? null : new com.scwang.smart.refresh.layout.simple.SimpleMultiListener() {
            @Override
            public void onHeaderMoving(com.scwang.smart.refresh.layout.api.RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                listener.onHeaderMoving(header(header), isDragging, percent, offset, headerHeight, maxDragHeight);
            }

            @Override
            public void onHeaderStartAnimator(com.scwang.smart.refresh.layout.api.RefreshHeader header, int headerHeight, int maxDragHeight) {
                listener.onHeaderStartAnimator(header(header), headerHeight, maxDragHeight);
            }

            @Override
            public void onHeaderFinish(com.scwang.smart.refresh.layout.api.RefreshHeader header, boolean success) {
                listener.onHeaderFinish(header(header), success);
            }

            @Override
            public void onFooterReleased(com.scwang.smart.refresh.layout.api.RefreshFooter footer, int footerHeight, int maxDragHeight) {
                listener.onFooterReleased(footer(footer), footerHeight, maxDragHeight);
            }

            @Override
            public void onFooterFinish(com.scwang.smart.refresh.layout.api.RefreshFooter footer, boolean success) {
                listener.onFooterFinish(footer(footer), success);
            }

            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
                listener.onRefresh(wrap(layout));
            }

            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
                listener.onLoadMore(wrap(layout));
            }

            @Override
            public void onStateChanged(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout,
                                       @NonNull com.scwang.smart.refresh.layout.constant.RefreshState oldState,
                                       @NonNull com.scwang.smart.refresh.layout.constant.RefreshState newState) {
                listener.onStateChanged(wrap(layout), RefreshState.from(oldState), RefreshState.from(newState));
            }
        });
        return this;
    }

    /**
     * A kernel header that is not a 1.x RefreshHeader reaches the 1.x listener as null; in 1.x
     * every header is of that type, so the listener always gets the header itself.
     */
    private static RefreshHeader header(com.scwang.smart.refresh.layout.api.RefreshHeader header) {
        return header instanceof RefreshHeader ? (RefreshHeader) header : null;
    }

    private static RefreshFooter footer(com.scwang.smart.refresh.layout.api.RefreshFooter footer) {
        return footer instanceof RefreshFooter ? (RefreshFooter) footer : null;
    }
    //</editor-fold>

    //<editor-fold desc="1.x fluent setters (the kernel does the work)">
    @Override
    public SmartRefreshLayout setReboundDuration(int duration) {
        // Only these two setters return the 1.x type here; the kernel's other setters are
        // inherited and return the kernel's RefreshLayout, where in 1.x each returned the 1.x
        // layout.
        super.setReboundDuration(duration);
        return this;
    }

    @Override
    public SmartRefreshLayout setHeaderMaxDragRate(float rate) {
        super.setHeaderMaxDragRate(rate);
        return this;
    }
    //</editor-fold>
}
