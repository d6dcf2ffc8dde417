/*
 * Binds the recycler view and refresh layout of a MixFragment from a source view, after the parent
 * binding has bound the inherited fields. On unbind it clears these two fields before handing over
 * to the parent unbind. The target reference is nulled first, so a second unbind throws.
 */
package com.cydevia.miks.ui.search;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.cydevia.miks.R;
import com.cydevia.miks.base.RefreshListFragment_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MixFragment_ViewBinding extends RefreshListFragment_ViewBinding {
  private MixFragment target;

  @UiThread
  public MixFragment_ViewBinding(MixFragment target, View source) {
    // The parent constructor binds the inherited views from the same source before this class
    // binds its own two.
    super(target, source);

    this.target = target;

    target.squareRvContent = Utils.findRequiredViewAsType(source, R.id.square_rv_content, "field 'squareRvContent'", RecyclerView.class);
    target.dynamicRefreshLayout = Utils.findRequiredViewAsType(source, R.id.dynamic_refreshLayout, "field 'dynamicRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MixFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.squareRvContent = null;
    target.dynamicRefreshLayout = null;

    // The parent unbind runs last, after this class's own fields are already cleared.
    super.unbind();
  }
}
