/*
 * Finds the type label and root of a FootHolder row by id and stores them in its fields; unbind
 * nulls both and throws if called again.
 */
package com.cydevia.miks.ui.search.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;

public class FootHolder_ViewBinding implements Unbinder {
  private FootHolder target;

  @UiThread
  public FootHolder_ViewBinding(FootHolder target, View source) {
    this.target = target;

    target.tvHeadType = Utils.findRequiredViewAsType(source, R.id.tv_head_type, "field 'tvHeadType'", TextView.class);
    // The root is requested as RelativeLayout, so a layout using another container for item_root
    // throws here.
    target.itemRoot = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'itemRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FootHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadType = null;
    target.itemRoot = null;
  }
}
