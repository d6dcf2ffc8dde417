/*
 * Binds GroupFragment's RecyclerView and SmartRefreshLayout fields to views found by id in the
 * inflated layout, and clears them again on unbind. In both directions
 * RefreshListFragment_ViewBinding also handles its own bindings: first in the constructor, last in
 * unbind.
 */
package com.cydevia.miks.ui.search;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.cydevia.miks.R;
import com.cydevia.miks.base.RefreshListFragment_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GroupFragment_ViewBinding extends RefreshListFragment_ViewBinding {
  private GroupFragment target;

  @UiThread
  public GroupFragment_ViewBinding(GroupFragment target, View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type. The quoted
    // field name is used in that failure's message.
    target.squareRvContent = Utils.findRequiredViewAsType(source, R.id.square_rv_content, "field 'squareRvContent'", RecyclerView.class);
    target.dynamicRefreshLayout = Utils.findRequiredViewAsType(source, R.id.dynamic_refreshLayout, "field 'dynamicRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GroupFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.squareRvContent = null;
    target.dynamicRefreshLayout = null;

    super.unbind();
  }
}
