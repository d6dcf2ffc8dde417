/*
 * Binds ArticleFragment's list and refresh layout from the inflated view on top of the parent
 * binding, and clears them again on unbind.
 */
package com.cydevia.miks.ui.search;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.cydevia.miks.R;
import com.cydevia.miks.base.RefreshListFragment_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ArticleFragment_ViewBinding extends RefreshListFragment_ViewBinding {
  private ArticleFragment target;

  @UiThread
  public ArticleFragment_ViewBinding(ArticleFragment target, View source) {
    // The parent binding runs first, then this class fills the two fields of its own.
    super(target, source);
    this.target = target;

    // Each lookup throws when the view with that id is missing or has another type.
    target.squareRvContent = Utils.findRequiredViewAsType(source, R.id.square_rv_content, "field 'squareRvContent'", RecyclerView.class);
    target.dynamicRefreshLayout = Utils.findRequiredViewAsType(source, R.id.dynamic_refreshLayout, "field 'dynamicRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ArticleFragment target = this.target;
    // A second unbind throws; the fields are nulled before the parent unbinds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.squareRvContent = null;
    target.dynamicRefreshLayout = null;

    super.unbind();
  }
}
