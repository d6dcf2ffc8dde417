/*
 * Looks up the add tile's root layout by id for an ImageListAdapter.AddHolder and clears that
 * field on unbind, which throws if called a second time.
 */
package com.cydevia.miks.ui.publish;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;

public class ImageListAdapter$AddHolder_ViewBinding implements Unbinder {
  private ImageListAdapter.AddHolder target;

  @UiThread
  public ImageListAdapter$AddHolder_ViewBinding(ImageListAdapter.AddHolder target, View source) {
    this.target = target;

    // Throws if item_root is missing from the tile or is not a RelativeLayout.
    target.itemRoot = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'itemRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageListAdapter.AddHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemRoot = null;
  }
}
