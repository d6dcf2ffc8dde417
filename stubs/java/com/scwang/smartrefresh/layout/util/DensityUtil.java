// Stand-in for SmartRefreshLayout 1.x's API (com.scwang.smartrefresh.layout), handing on to the served refresh-layout-kernel 2.0.6's SmartUtil.
package com.scwang.smartrefresh.layout.util;

import com.scwang.smart.refresh.layout.util.SmartUtil;

/** dp/px conversion at the system density. */
public class DensityUtil {
    public static int dp2px(float dpValue) {
        return SmartUtil.dp2px(dpValue);
    }
}
