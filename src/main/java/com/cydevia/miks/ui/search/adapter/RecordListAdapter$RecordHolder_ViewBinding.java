/*
 * Finds a RecordHolder's record text, delete icon and row root by ID, as required views of the
 * given types, and clears all three on unbind. A missing view or a wrong type fails when the
 * holder is built. unbind may run only once; a second call throws IllegalStateException.
 */
package com.cydevia.miks.ui.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;

public class RecordListAdapter$RecordHolder_ViewBinding implements Unbinder {
  private RecordListAdapter.RecordHolder target;

  @UiThread
  public RecordListAdapter$RecordHolder_ViewBinding(RecordListAdapter.RecordHolder target, View source) {
    this.target = target;

    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.itemRoot = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'itemRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordListAdapter.RecordHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecord = null;
    target.ivDelete = null;
    target.itemRoot = null;
  }
}
