/*
 * Generated ButterKnife binding for BoostPageFragment that assigns its RecyclerView field from the
 * inflated view and clears it on unbind.
 */
package com.cydevia.miks.ui.boost;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;

public class BoostPageFragment_ViewBinding implements Unbinder {
  private BoostPageFragment fragment;

  @UiThread
  public BoostPageFragment_ViewBinding(BoostPageFragment fragment, View view) {
    this.fragment = fragment;
    // The lookup is required, so the layout must contain rv_boost_content as a RecyclerView or
    // binding throws.
    fragment.rvBoostContent = Utils.findRequiredViewAsType(view, R.id.rv_boost_content, "field 'rvBoostContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoostPageFragment fragment = this.fragment;
    // A second call to unbind throws, because the reference is set to null just below.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;
    fragment.rvBoostContent = null;
  }
}
