/*
 * Binds the five view fields of a GroupListAdapter row holder from the row's item view, and clears
 * them on unbind. Only the two-argument constructor is present, because a holder has no window to
 * use as a root.
 */
package com.cydevia.miks.ui.user;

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

    // The ids are looked up inside the given row view, and the lookup fails if one of them is
    // missing or has a different type.
    target.ivGroupCover = Utils.findRequiredViewAsType(source, R.id.iv_group_cover, "field 'ivGroupCover'", RoundedImageView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.itemRoot = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'itemRoot'", LinearLayout.class);
    target.tvGroupType = Utils.findRequiredViewAsType(source, R.id.tv_group_type, "field 'tvGroupType'", TextView.class);
    target.tvGroupHq = Utils.findRequiredViewAsType(source, R.id.tv_group_hq, "field 'tvGroupHq'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupListAdapter.GroupViewHolder target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGroupCover = null;
    target.tvGroupName = null;
    target.itemRoot = null;
    target.tvGroupType = null;
    target.tvGroupHq = null;
  }
}
