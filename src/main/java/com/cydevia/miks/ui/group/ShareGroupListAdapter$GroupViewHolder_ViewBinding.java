/*
 * Attaches the four views of a share-list row to a ShareGroupListAdapter.GroupViewHolder and
 * clears them on unbind, which throws if called a second time.
 */
package com.cydevia.miks.ui.group;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ShareGroupListAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private ShareGroupListAdapter.GroupViewHolder target;

  @UiThread
  public ShareGroupListAdapter$GroupViewHolder_ViewBinding(ShareGroupListAdapter.GroupViewHolder target,
      View source) {
    this.target = target;

    target.ivGroupCover = Utils.findRequiredViewAsType(source, R.id.iv_group_cover, "field 'ivGroupCover'", RoundedImageView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    // The row root is looked up as a plain View with no type cast, so any view carrying the
    // item_root id satisfies it.
    target.itemRoot = Utils.findRequiredView(source, R.id.item_root, "field 'itemRoot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareGroupListAdapter.GroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGroupCover = null;
    target.tvGroupName = null;
    target.tvUserName = null;
    target.itemRoot = null;
  }
}
