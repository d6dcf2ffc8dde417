/*
 * Wires the views of one group-list row into the fields of a GroupListAdapter.GroupViewHolder and
 * releases them again. The constructor looks up each of the eight views in the row's view tree by
 * id, casts it to the expected type and stores it in the holder's matching field. unbind sets
 * those fields back to null and can succeed only once per binding.
 */
package com.cydevia.miks.ui.group;

import android.view.View;
import android.widget.ImageView;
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

    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view has another type, so the row layout must contain all eight ids.
    target.ivGroupCover = Utils.findRequiredViewAsType(source, R.id.iv_group_cover, "field 'ivGroupCover'", RoundedImageView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.tvGroupOwner = Utils.findRequiredViewAsType(source, R.id.tv_group_owner, "field 'tvGroupOwner'", TextView.class);
    target.itemRoot = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'itemRoot'", LinearLayout.class);
    target.tv_subscribe = Utils.findRequiredViewAsType(source, R.id.tv_subscribe, "field 'tv_subscribe'", TextView.class);
    target.member_tv_right = Utils.findRequiredViewAsType(source, R.id.member_tv_right, "field 'member_tv_right'", TextView.class);
    target.iv_icon_subscribe = Utils.findRequiredViewAsType(source, R.id.iv_icon_subscribe, "field 'iv_icon_subscribe'", ImageView.class);
    target.circle_item_tv_subscribe = Utils.findRequiredViewAsType(source, R.id.circle_item_tv_subscribe, "field 'circle_item_tv_subscribe'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupListAdapter.GroupViewHolder target = this.target;
    // A second unbind call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGroupCover = null;
    target.tvGroupName = null;
    target.tvGroupOwner = null;
    target.itemRoot = null;
    target.tv_subscribe = null;
    target.member_tv_right = null;
    target.iv_icon_subscribe = null;
    target.circle_item_tv_subscribe = null;
  }
}
