/*
 * Binds GroupListAdapter.GroupViewHolder's views. The constructor finds the rounded group image,
 * the name text and the root layout in the row view and assigns them to the holder. unbind nulls
 * them and the target, so it can run only once.
 */
package com.cydevia.miks.share;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class GroupListAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private GroupListAdapter.GroupViewHolder target;

  @UiThread
  public GroupListAdapter$GroupViewHolder_ViewBinding(GroupListAdapter.GroupViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or its view is not of the expected class, and the
    // message carries the field name given here.
    target.ivGroupImage = Utils.findRequiredViewAsType(source, R.id.iv_group_image, "field 'ivGroupImage'", RoundedImageView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.itemRoot = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'itemRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupListAdapter.GroupViewHolder target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGroupImage = null;
    target.tvGroupName = null;
    target.itemRoot = null;
  }
}
