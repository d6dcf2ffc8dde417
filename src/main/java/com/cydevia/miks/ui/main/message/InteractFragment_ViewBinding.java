/*
 * Binds InteractFragment's list and refresh layout after the base RefreshListFragment binding has
 * bound its own fields. The constructor looks up each required view by id and type and throws if
 * one is missing; unbind clears those fields and can succeed only once.
 */
package com.cydevia.miks.ui.main.message;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.cydevia.miks.R;
import com.cydevia.miks.base.RefreshListFragment_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InteractFragment_ViewBinding extends RefreshListFragment_ViewBinding {
  private InteractFragment target;

  @UiThread
  public InteractFragment_ViewBinding(InteractFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mInteractRvContent = Utils.findRequiredViewAsType(source, R.id.interact_rv_content, "field 'mInteractRvContent'", RecyclerView.class);
    target.messageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.message_refreshLayout, "field 'messageRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    InteractFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInteractRvContent = null;
    target.messageRefreshLayout = null;

    // This class clears its own fields first, then lets the base binding clear the fields it
    // bound.
    super.unbind();
  }
}
