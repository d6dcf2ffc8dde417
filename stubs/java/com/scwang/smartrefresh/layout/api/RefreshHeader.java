// Stand-in for SmartRefreshLayout 1.x's API (com.scwang.smartrefresh.layout), handing on to the served refresh-layout-kernel 2.0.6.
package com.scwang.smartrefresh.layout.api;

/** A pull-down header; it is a header of the served kernel, so the kernel drives it. */
public interface RefreshHeader extends com.scwang.smart.refresh.layout.api.RefreshHeader {
}
