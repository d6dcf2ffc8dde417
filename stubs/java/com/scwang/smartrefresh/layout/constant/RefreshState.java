// Stand-in for SmartRefreshLayout 1.x's API (com.scwang.smartrefresh.layout), mirroring the served refresh-layout-kernel 2.0.6's RefreshState.
package com.scwang.smartrefresh.layout.constant;

/** The same states, in the same order, as the kernel's RefreshState; converted by name. */
public enum RefreshState {
    None, PullDownToRefresh, PullUpToLoad, PullDownCanceled, PullUpCanceled, ReleaseToRefresh, ReleaseToLoad,
    ReleaseToTwoLevel, TwoLevelReleased, RefreshReleased, LoadReleased, Refreshing, Loading, TwoLevel,
    RefreshFinish, LoadFinish, TwoLevelFinish;

    /** The 1.x state for a state of the served kernel. */
    public static RefreshState from(com.scwang.smart.refresh.layout.constant.RefreshState state) {
        return state == null ? null : valueOf(state.name());
    }
}
