/*
 * Fills a TipsAdapter.FootHolder's view fields from its footer row and clears them again on
 * unbind. unbind may run only once per binding.
 */
package com.cydevia.miks.ui.search.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;

public class TipsAdapter$FootHolder_ViewBinding implements Unbinder {
  private TipsAdapter.FootHolder target;

  @UiThread
  public TipsAdapter$FootHolder_ViewBinding(TipsAdapter.FootHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row lacks this id or the view has another type, so a wrong layout
    // fails as soon as the holder is built.
    target.itemRoot = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'itemRoot'", LinearLayout.class);
    target.tv_delete_all = Utils.findRequiredViewAsType(source, R.id.tv_delete_all, "field 'tv_delete_all'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TipsAdapter.FootHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemRoot = null;
    target.tv_delete_all = null;
  }
}
