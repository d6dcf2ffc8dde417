/*
 * Binds a dynamic list item's cover image, red marker image, group name text and root layout onto
 * a DynamicHolder by resource ID, and clears those fields again on unbind. The binding object
 * holds the holder until unbind, and a second unbind throws.
 */
package com.cydevia.miks.ui.main.dynamic;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class DynamicAdapter$DynamicHolder_ViewBinding implements Unbinder {
  /**
   * This reference is nulled by unbind, and its null value marks the binding as already cleared.
   */
  private DynamicAdapter.DynamicHolder holder;

  @UiThread
  public DynamicAdapter$DynamicHolder_ViewBinding(DynamicAdapter.DynamicHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup fails with an exception if the ID is missing from the item view or the view has
    // a different type.
    holder.dynamicCover = Utils.findRequiredViewAsType(source, R.id.dynamic_cover, "field 'dynamicCover'", RoundedImageView.class);
    holder.dynamicRed = Utils.findRequiredViewAsType(source, R.id.dynamic_red, "field 'dynamicRed'", RoundedImageView.class);
    holder.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
    holder.itemRoot = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'itemRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicAdapter.DynamicHolder holder = this.holder;
    // A repeated unbind fails loudly instead of silently clearing nothing.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.dynamicCover = null;
    holder.dynamicRed = null;
    holder.groupName = null;
    holder.itemRoot = null;
  }
}
