/*
 * Adapts the refresh layout's multi purpose listener so that a refresh is handled by one method.
 * onRefresh passes its layout straight to handleRefresh, and the header, footer and state
 * callbacks shown do nothing.
 */
package com.cydevia.miks.base;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;

/**
 * Every callback is empty except onRefresh, so subclasses only need to implement handleRefresh.
 */
public abstract class SimpleRefreshListener implements OnMultiPurposeListener {
    @Override
    public void onHeaderFinish(RefreshHeader header, boolean success) {

    }

    @Override
    public void onFooterFinish(RefreshFooter footer, boolean success) {

    }

    @Override
    public void onFooterReleased(RefreshFooter footer, int offset, int bounds) {

    }

    @Override
    public void onHeaderStartAnimator(RefreshHeader header, int offset, int bounds) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        handleRefresh(refreshLayout);
    }

    /**
     * Package-private, so a concrete subclass can only be written in this package.
     */
    abstract void handleRefresh(RefreshLayout refreshLayout);

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }

}
