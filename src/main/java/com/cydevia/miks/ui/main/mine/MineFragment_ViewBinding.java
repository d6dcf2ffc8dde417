/*
 * Looks up each MineFragment view field in the inflated layout by id when constructed, and sets
 * every one of those fields back to null on unbind; unlike the notice binding it has no base
 * binding to delegate to.
 */
package com.cydevia.miks.ui.main.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already released.
   */
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or, for the typed calls, if the view is not of the
    // given class, naming the field in the message.
    target.mineMembers = Utils.findRequiredViewAsType(source, R.id.mine_members, "field 'mineMembers'", RelativeLayout.class);
    target.mMineUserInfo = Utils.findRequiredViewAsType(source, R.id.mine_user_info, "field 'mMineUserInfo'", RelativeLayout.class);
    target.mMineArticle = Utils.findRequiredViewAsType(source, R.id.mine_article, "field 'mMineArticle'", RelativeLayout.class);
    target.mMineCollect = Utils.findRequiredViewAsType(source, R.id.mine_collect, "field 'mMineCollect'", RelativeLayout.class);
    target.mMineReport = Utils.findRequiredViewAsType(source, R.id.mine_report, "field 'mMineReport'", RelativeLayout.class);
    target.llMili = Utils.findRequiredViewAsType(source, R.id.ll_mili, "field 'llMili'", LinearLayout.class);
    target.mine_refreshLayout = Utils.findRequiredViewAsType(source, R.id.mine_refreshLayout, "field 'mine_refreshLayout'", SmartRefreshLayout.class);
    target.imageMineHead = Utils.findRequiredViewAsType(source, R.id.image_mine_head, "field 'imageMineHead'", RoundedImageView.class);
    target.userInfoName = Utils.findRequiredViewAsType(source, R.id.mine_user_info_name, "field 'userInfoName'", TextView.class);
    target.mineUserInfoToken = Utils.findRequiredViewAsType(source, R.id.mine_usre_info_token, "field 'mineUserInfoToken'", TextView.class);
    target.mineUserSetting = Utils.findRequiredViewAsType(source, R.id.mine_user, "field 'mineUserSetting'", LinearLayout.class);
    target.sysSetting = Utils.findRequiredViewAsType(source, R.id.mine_sys_setting, "field 'sysSetting'", RelativeLayout.class);
    // This field is a plain View, so the untyped lookup is enough.
    target.lineUnderMembers = Utils.findRequiredView(source, R.id.line_under_members, "field 'lineUnderMembers'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second call throws instead of repeating the release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first makes any later unbind hit the check above.
    this.target = null;

    target.mineMembers = null;
    target.mMineUserInfo = null;
    target.mMineArticle = null;
    target.mMineCollect = null;
    target.mMineReport = null;
    target.llMili = null;
    target.mine_refreshLayout = null;
    target.imageMineHead = null;
    target.userInfoName = null;
    target.mineUserInfoToken = null;
    target.mineUserSetting = null;
    target.sysSetting = null;
    target.lineUnderMembers = null;
  }
}
