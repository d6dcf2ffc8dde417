/*
 * Fills DeleteHolder's itemRoot with the required item_root LinearLayout from the row view and
 * sets it back to null on unbind. A missing ID fails at bind time, and a second unbind throws
 * IllegalStateException.
 */
package com.cydevia.miks.ui.search.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;

public class RecordListAdapter$DeleteHolder_ViewBinding implements Unbinder {
  private RecordListAdapter.DeleteHolder target;

  @UiThread
  public RecordListAdapter$DeleteHolder_ViewBinding(RecordListAdapter.DeleteHolder target, View source) {
    this.target = target;

    target.itemRoot = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'itemRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordListAdapter.DeleteHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemRoot = null;
  }
}
