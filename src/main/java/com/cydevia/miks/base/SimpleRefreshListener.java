package com.cydevia.miks.base;

import com.scwang.smartrefresh.layout.c.f_2;
import com.scwang.smartrefresh.layout.c.g_2;
import com.scwang.smartrefresh.layout.c.j_2;

/**
 * Every callback is empty except a(j_2), so subclasses only need to implement handleRefresh.
 */
public abstract class SimpleRefreshListener implements com.scwang.smartrefresh.layout.f.c_2 {
    @Override
    public void a(g_2 header, boolean success) {

    }

    @Override
    public void a(f_2 footer, boolean success) {

    }

    @Override
    public void a(f_2 footer, int offset, int bounds) {

    }

    @Override
    public void b(g_2 header, int offset, int bounds) {

    }

    /**
     * Passes the refresh layout unchanged to handleRefresh.
     */
    @Override
    public void a(j_2 refreshLayout) {
        handleRefresh(refreshLayout);
    }

    abstract void handleRefresh(j_2 refreshLayout);

    @Override
    public void a(j_2 refreshLayout, com.scwang.smartrefresh.layout.d.b oldState, com.scwang.smartrefresh.layout.d.b newState) {

    }

}
