/*
 * Connects the nine view fields of MineSettingActivity to their layout views by id and releases
 * them on unbind. The one-argument constructor uses the activity's decor view as the search root,
 * so it only works after setContentView. Each lookup finds the view and casts it to the field's
 * type, labelling any failure with the quoted field name. viewDividerPwdTop is the one field kept
 * as a plain View, so it is found without a cast. unbind sets every field to null so the activity
 * no longer holds its views.
 */
package com.cydevia.miks.ui.edit.user;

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

public class MineSettingActivity_ViewBinding implements Unbinder {
  private MineSettingActivity target;

  @UiThread
  public MineSettingActivity_ViewBinding(MineSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineSettingActivity_ViewBinding(MineSettingActivity target, View source) {
    this.target = target;

    // The avatar is bound as a RoundedImageView, so the layout view with this id must be of that
    // type.
    target.imageMineHead = Utils.findRequiredViewAsType(source, R.id.image_mine_head, "field 'imageMineHead'", RoundedImageView.class);
    target.userInfoName = Utils.findRequiredViewAsType(source, R.id.mine_user_info_name, "field 'userInfoName'", TextView.class);
    target.userInfoEmail = Utils.findRequiredViewAsType(source, R.id.mine_user_info_email, "field 'userInfoEmail'", TextView.class);
    target.change_pwd = Utils.findRequiredViewAsType(source, R.id.mine_setting_changepwd, "field 'change_pwd'", RelativeLayout.class);
    target.change_name = Utils.findRequiredViewAsType(source, R.id.mine_setting_name, "field 'change_name'", RelativeLayout.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageView.class);
    target.mineSettingAvatar = Utils.findRequiredViewAsType(source, R.id.mine_setting_avatar, "field 'mineSettingAvatar'", RelativeLayout.class);
    target.mineSettingHeaderTitle = Utils.findRequiredViewAsType(source, R.id.mine_setting_header_title, "field 'mineSettingHeaderTitle'", TextView.class);
    target.viewDividerPwdTop = Utils.findRequiredView(source, R.id.view_divider_pwd_top, "field 'viewDividerPwdTop'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MineSettingActivity target = this.target;
    // target is cleared before the fields, so any second unbind fails with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageMineHead = null;
    target.userInfoName = null;
    target.userInfoEmail = null;
    target.change_pwd = null;
    target.change_name = null;
    target.btn_back = null;
    target.mineSettingAvatar = null;
    target.mineSettingHeaderTitle = null;
    target.viewDividerPwdTop = null;
  }
}
