// Stand-in for SmartRefreshLayout 1.x's API (com.scwang.smartrefresh.layout), handing on to the served refresh-layout-kernel 2.0.6.
package com.scwang.smartrefresh.layout.api;

/** The refresh layout as the app's listeners, headers and creators see it (implemented by SmartRefreshLayout). */
public interface RefreshLayout {
    RefreshLayout setReboundDuration(int duration);

    RefreshLayout setHeaderMaxDragRate(float rate);
}
