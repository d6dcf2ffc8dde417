/*
 * Binds the views of GroupMessageActivity by id into its fields and sets them back to null on
 * unbind. There is no base binding class: it implements Unbinder directly, so the constructor
 * looks up every field itself and unbind calls no super method. The fields are written directly
 * from this class, so they must not be private in GroupMessageActivity.
 */
package com.cydevia.miks.ui.edit.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.makeramen.roundedimageview.RoundedImageView;

public class GroupMessageActivity_ViewBinding implements Unbinder {
  private GroupMessageActivity target;

  /**
   * Searches from the activity window's decor view, so the activity's content view must already be
   * set when this runs.
   */
  @UiThread
  public GroupMessageActivity_ViewBinding(GroupMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call throws if the id is absent under source or the view is not of
   * the stated type. The quoted field name appears in that error.
   */
  @UiThread
  public GroupMessageActivity_ViewBinding(GroupMessageActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.headerHidden = Utils.findRequiredViewAsType(source, R.id.header_hidden, "field 'headerHidden'", ImageView.class);
    target.groupIvShare = Utils.findRequiredViewAsType(source, R.id.group_iv_share, "field 'groupIvShare'", ImageView.class);
    // The header is cast to the androidx Toolbar, so the layout must use that class for the cast
    // to succeed.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", Toolbar.class);
    target.imageGroupHead = Utils.findRequiredViewAsType(source, R.id.image_group_head, "field 'imageGroupHead'", RoundedImageView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.tvGroupDesc = Utils.findRequiredViewAsType(source, R.id.tv_group_desc, "field 'tvGroupDesc'", TextView.class);
    target.btnNextGroup = Utils.findRequiredViewAsType(source, R.id.btn_next_group, "field 'btnNextGroup'", ImageView.class);
    target.mineSettingAvatar = Utils.findRequiredViewAsType(source, R.id.mine_setting_avatar, "field 'mineSettingAvatar'", RelativeLayout.class);
    target.groupMemberCount = Utils.findRequiredViewAsType(source, R.id.group_member_count, "field 'groupMemberCount'", TextView.class);
    target.rlGroupMember = Utils.findRequiredViewAsType(source, R.id.rl_group_member, "field 'rlGroupMember'", RelativeLayout.class);
    target.rlGroupInvite = Utils.findRequiredViewAsType(source, R.id.rl_group_invite, "field 'rlGroupInvite'", RelativeLayout.class);
    target.rlGroupUnion = Utils.findRequiredViewAsType(source, R.id.rl_group_union, "field 'rlGroupUnion'", RelativeLayout.class);
    target.rlGroupJurisdiction = Utils.findRequiredViewAsType(source, R.id.rl_group_jurisdiction, "field 'rlGroupJurisdiction'", RelativeLayout.class);
    target.rlGroupArchive = Utils.findRequiredViewAsType(source, R.id.rl_group_archive, "field 'rlGroupArchive'", RelativeLayout.class);
    // The two divider lines are kept as plain View, so only their presence is checked, not their
    // type.
    target.lineOne = Utils.findRequiredView(source, R.id.line_one, "field 'lineOne'");
    target.lineTwo = Utils.findRequiredView(source, R.id.line_two, "field 'lineTwo'");
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switchBtn'", SwitchButton.class);
    target.ivPublicType = Utils.findRequiredViewAsType(source, R.id.iv_public_type, "field 'ivPublicType'", ImageView.class);
    target.tvPublicType = Utils.findRequiredViewAsType(source, R.id.tv_public_type, "field 'tvPublicType'", TextView.class);
    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tvOrgName'", TextView.class);
    target.llCompanyMessage = Utils.findRequiredViewAsType(source, R.id.ll_company_message, "field 'llCompanyMessage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMessageActivity target = this.target;
    // A second unbind throws instead of clearing again, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views once binding ends.
    target.btnBack = null;
    target.headerHidden = null;
    target.groupIvShare = null;
    target.header = null;
    target.imageGroupHead = null;
    target.tvGroupName = null;
    target.tvGroupDesc = null;
    target.btnNextGroup = null;
    target.mineSettingAvatar = null;
    target.groupMemberCount = null;
    target.rlGroupMember = null;
    target.rlGroupInvite = null;
    target.rlGroupUnion = null;
    target.rlGroupJurisdiction = null;
    target.rlGroupArchive = null;
    target.lineOne = null;
    target.lineTwo = null;
    target.switchBtn = null;
    target.ivPublicType = null;
    target.tvPublicType = null;
    target.tvOrgName = null;
    target.llCompanyMessage = null;
  }
}
