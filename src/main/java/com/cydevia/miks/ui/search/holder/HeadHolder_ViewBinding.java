/*
 * Assigns a HeadHolder's label and root views from its row and clears them on unbind, which throws
 * on a second call for the same binding.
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

public class HeadHolder_ViewBinding implements Unbinder {
  private HeadHolder target;

  @UiThread
  public HeadHolder_ViewBinding(HeadHolder target, View source) {
    this.target = target;

    target.tvHeadType = Utils.findRequiredViewAsType(source, R.id.tv_head_type, "field 'tvHeadType'", TextView.class);
    // A root of any class other than RelativeLayout makes this lookup throw when the header is
    // created.
    target.itemRoot = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'itemRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadType = null;
    target.itemRoot = null;
  }
}
