/*
 * Binds InviteActivity's back button, hint row and three invite rows from a source view, and nulls
 * them on unbind. The one-argument constructor uses the activity's decor view, so the content view
 * must already be set. Each lookup is required, so a missing id or wrong view type throws at bind
 * time. A second unbind throws because the target is already cleared.
 */
package com.cydevia.miks.ui.edit;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.llInviteOutHint = Utils.findRequiredViewAsType(source, R.id.ll_invite_out_hint, "field 'llInviteOutHint'", LinearLayout.class);
    target.inviteByEmail = Utils.findRequiredViewAsType(source, R.id.invite_by_email, "field 'inviteByEmail'", RelativeLayout.class);
    target.inviteByWeixin = Utils.findRequiredViewAsType(source, R.id.invite_by_weixin, "field 'inviteByWeixin'", RelativeLayout.class);
    target.inviteByMembers = Utils.findRequiredViewAsType(source, R.id.invite_by_members, "field 'inviteByMembers'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind hits the check above instead of touching the
    // activity again.
    this.target = null;

    target.btnBack = null;
    target.llInviteOutHint = null;
    target.inviteByEmail = null;
    target.inviteByWeixin = null;
    target.inviteByMembers = null;
  }
}
