// Stand-in for SmartRefreshLayout 1.x's API (com.scwang.smartrefresh.layout), handing on to the served refresh-layout-kernel 2.0.6.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

import androidx.annotation.NonNull;

/** Makes the header of every SmartRefreshLayout that has none (see SmartRefreshLayout.setDefaultRefreshHeaderCreator). */
public interface DefaultRefreshHeaderCreator {
    @NonNull
    RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout);
}
