/*
 * Connects the activity's annotated view fields to views looked up by id, and clears them again,
 * in the form ButterKnife generates. Utils.findRequiredViewAsType fails when an id is absent or
 * has the wrong view type, and its message names the field.
 */
package com.cydevia.miks.ui.edit.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class GroupSettingActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind knows which activity to clear, and set to null after the first unbind.
   */
  private GroupSettingActivity target;

  @UiThread
  public GroupSettingActivity_ViewBinding(GroupSettingActivity target) {
    // Searches the activity's whole window through its decor view, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupSettingActivity_ViewBinding(GroupSettingActivity target, View source) {
    this.target = target;

    // Each assignment writes straight into the activity's package-visible field, which is why
    // those fields are not private.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.imageGroupHead = Utils.findRequiredViewAsType(source, R.id.image_group_head, "field 'imageGroupHead'", RoundedImageView.class);
    target.groupSettingAvatar = Utils.findRequiredViewAsType(source, R.id.group_setting_avatar, "field 'groupSettingAvatar'", RelativeLayout.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.groupSettingName = Utils.findRequiredViewAsType(source, R.id.group_setting_name, "field 'groupSettingName'", RelativeLayout.class);
    target.tvGroupAbs = Utils.findRequiredViewAsType(source, R.id.tv_group_abs, "field 'tvGroupAbs'", TextView.class);
    target.groupSettingAbs = Utils.findRequiredViewAsType(source, R.id.group_setting_abs, "field 'groupSettingAbs'", RelativeLayout.class);
    target.tvGroupPublic = Utils.findRequiredViewAsType(source, R.id.tv_group_public, "field 'tvGroupPublic'", TextView.class);
    target.groupSettingPublic = Utils.findRequiredViewAsType(source, R.id.group_setting_public, "field 'groupSettingPublic'", RelativeLayout.class);
    target.ivGuidePower = Utils.findRequiredViewAsType(source, R.id.iv_guide_power, "field 'ivGuidePower'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupSettingActivity target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.imageGroupHead = null;
    target.groupSettingAvatar = null;
    target.tvGroupName = null;
    target.groupSettingName = null;
    target.tvGroupAbs = null;
    target.groupSettingAbs = null;
    target.tvGroupPublic = null;
    target.groupSettingPublic = null;
    target.ivGuidePower = null;
  }
}
