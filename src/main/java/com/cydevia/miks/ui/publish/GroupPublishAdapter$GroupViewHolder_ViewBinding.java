/*
 * Fills the six view fields of a GroupPublishAdapter row holder from its item view and clears them
 * on unbind. The GroupViewHolder constructor triggers it through ButterKnife.bind(this, itemView).
 */
package com.cydevia.miks.ui.publish;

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

public class GroupPublishAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private GroupPublishAdapter.GroupViewHolder target;

  @UiThread
  public GroupPublishAdapter$GroupViewHolder_ViewBinding(GroupPublishAdapter.GroupViewHolder target,
      View source) {
    // Kept so that unbind can later clear the same holder's fields.
    this.target = target;

    // Lookups run inside source, the inflated row. Each throws if its id is missing or its view
    // has another type, and the quoted text names the field in the message.
    target.ivGroupCover = Utils.findRequiredViewAsType(source, R.id.iv_group_cover, "field 'ivGroupCover'", RoundedImageView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.itemRoot = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'itemRoot'", LinearLayout.class);
    target.tvGroupHq = Utils.findRequiredViewAsType(source, R.id.tv_group_hq, "field 'tvGroupHq'", TextView.class);
    target.iconOpenType = Utils.findRequiredViewAsType(source, R.id.icon_open_type, "field 'iconOpenType'", ImageView.class);
    target.tvOpenType = Utils.findRequiredViewAsType(source, R.id.tv_open_type, "field 'tvOpenType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupPublishAdapter.GroupViewHolder target = this.target;
    // Bindings can be cleared once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGroupCover = null;
    target.tvGroupName = null;
    target.itemRoot = null;
    target.tvGroupHq = null;
    target.iconOpenType = null;
    target.tvOpenType = null;
  }
}
