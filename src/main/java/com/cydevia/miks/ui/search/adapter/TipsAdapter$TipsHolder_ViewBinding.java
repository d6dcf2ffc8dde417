/*
 * Fills a TipsAdapter.TipsHolder's icon, name and root fields from a tip row, and unbind nulls
 * them so the holder stops referencing the row views.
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
import com.makeramen.roundedimageview.RoundedImageView;

public class TipsAdapter$TipsHolder_ViewBinding implements Unbinder {
  private TipsAdapter.TipsHolder target;

  @UiThread
  public TipsAdapter$TipsHolder_ViewBinding(TipsAdapter.TipsHolder target, View source) {
    this.target = target;

    // The quoted field name only labels the error thrown when the id is missing or the view has
    // the wrong type.
    target.iconLeft = Utils.findRequiredViewAsType(source, R.id.icon_left, "field 'iconLeft'", RoundedImageView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.itemRoot = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'itemRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TipsAdapter.TipsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind hit the null check above and throw.
    this.target = null;

    target.iconLeft = null;
    target.tvGroupName = null;
    target.itemRoot = null;
  }
}
