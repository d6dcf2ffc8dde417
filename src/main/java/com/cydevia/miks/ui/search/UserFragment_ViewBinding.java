/*
 * Binds UserFragment's list view and refresh layout to its fields after the parent binding has
 * run, and clears them again on unbind. Both lookups are required, so a layout missing either ID
 * fails when the binding is constructed.
 */
package com.cydevia.miks.ui.search;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.cydevia.miks.R;
import com.cydevia.miks.base.RefreshListFragment_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserFragment_ViewBinding extends RefreshListFragment_ViewBinding {
    private UserFragment target;

    @UiThread
    public UserFragment_ViewBinding(UserFragment target, View source) {
        super(target, source);

        this.target = target;

        target.squareRvContnt = Utils.findRequiredViewAsType(source, R.id.square_rv_content, "field 'squareRvContnt'", RecyclerView.class);
        target.dynamicRefreshLayout = Utils.findRequiredViewAsType(source, R.id.dynamic_refreshLayout, "field 'dynamicRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        UserFragment target = this.target;
        // A second unbind throws, because target is cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.squareRvContnt = null;
        target.dynamicRefreshLayout = null;

        // The fragment's own fields are cleared before the parent binding runs its unbind.
        super.unbind();
    }
}
