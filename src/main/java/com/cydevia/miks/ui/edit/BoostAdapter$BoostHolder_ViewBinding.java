/*
 * Generated ButterKnife binding for BoostAdapter.BoostHolder that assigns tv_boost_user from the
 * row view and clears it on unbind.
 */
package com.cydevia.miks.ui.edit;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;

public class BoostAdapter$BoostHolder_ViewBinding implements Unbinder {
  private BoostAdapter.BoostHolder holder;

  @UiThread
  public BoostAdapter$BoostHolder_ViewBinding(BoostAdapter.BoostHolder holder, View view) {
    this.holder = holder;
    // The lookup is required, so an item_boost layout without a TextView named tv_boost_user
    // throws when the holder is built.
    holder.tv_boost_user = Utils.findRequiredViewAsType(view, R.id.tv_boost_user, "field 'tv_boost_user'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoostAdapter.BoostHolder holder = this.holder;
    // The holder reference is cleared next, so calling unbind again throws.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;
    holder.tv_boost_user = null;
  }
}
