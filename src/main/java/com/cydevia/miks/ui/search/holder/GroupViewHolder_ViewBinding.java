/*
 * Looks up all six views of a group result row and assigns them to a GroupViewHolder; unbind then
 * drops every reference. The lookups run in field order, and the first missing or mistyped view
 * throws, leaving later fields unset.
 */
package com.cydevia.miks.ui.search.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class GroupViewHolder_ViewBinding implements Unbinder {
  private GroupViewHolder target;

  @UiThread
  public GroupViewHolder_ViewBinding(GroupViewHolder target, View source) {
    this.target = target;

    // ivGroupCover is the only lookup that requires a RoundedImageView; the rest need a TextView
    // or, for the root, a LinearLayout.
    target.ivGroupCover = Utils.findRequiredViewAsType(source, R.id.iv_group_cover, "field 'ivGroupCover'", RoundedImageView.class);
    target.tvSubscribe = Utils.findRequiredViewAsType(source, R.id.tv_subscribe, "field 'tvSubscribe'", TextView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.tvGroupOwner = Utils.findRequiredViewAsType(source, R.id.tv_group_owner, "field 'tvGroupOwner'", TextView.class);
    target.memberTvRight = Utils.findRequiredViewAsType(source, R.id.member_tv_right, "field 'memberTvRight'", TextView.class);
    target.itemRoot = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'itemRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The null check above and this reset make unbind single-use for each binding object.
    this.target = null;

    target.ivGroupCover = null;
    target.tvSubscribe = null;
    target.tvGroupName = null;
    target.tvGroupOwner = null;
    target.memberTvRight = null;
    target.itemRoot = null;
  }
}
