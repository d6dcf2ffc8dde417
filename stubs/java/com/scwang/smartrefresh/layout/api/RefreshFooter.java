// Stand-in for SmartRefreshLayout 1.x's API (com.scwang.smartrefresh.layout), handing on to the served refresh-layout-kernel 2.0.6.
package com.scwang.smartrefresh.layout.api;

/** A pull-up footer; it is a footer of the served kernel, so the kernel drives it. */
public interface RefreshFooter extends com.scwang.smart.refresh.layout.api.RefreshFooter {
}
