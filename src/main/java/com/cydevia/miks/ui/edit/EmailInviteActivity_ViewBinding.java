/*
 * Binds EmailInviteActivity's view fields by looking up each layout id in a source view. It clears
 * them again on unbind. The one-argument constructor uses the activity's window decor view as the
 * source, so it can only run after the content view is set.
 */
package com.cydevia.miks.ui.edit;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class EmailInviteActivity_ViewBinding implements Unbinder {
  private EmailInviteActivity target;

  @UiThread
  public EmailInviteActivity_ViewBinding(EmailInviteActivity target) {
    // The decor view contains the whole inflated layout, so every id bound below can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmailInviteActivity_ViewBinding(EmailInviteActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type raises an exception that
    // names the field, rather than leaving a null.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.inviteEmailEdit = Utils.findRequiredViewAsType(source, R.id.invite_email_edit, "field 'inviteEmailEdit'", EditText.class);
    target.publishHintCancle = Utils.findRequiredViewAsType(source, R.id.publish_hint_cancel, "field 'publishHintCancle'", RoundedImageView.class);
    target.intvteBgEmail = Utils.findRequiredViewAsType(source, R.id.intvte_bg_email, "field 'intvteBgEmail'", RelativeLayout.class);
    target.inviteEmailAdress = Utils.findRequiredViewAsType(source, R.id.invite_email_address, "field 'inviteEmailAdress'", TextView.class);
    target.memberTvRight = Utils.findRequiredViewAsType(source, R.id.member_tv_right, "field 'memberTvRight'", TextView.class);
    target.inviteEmailContent = Utils.findRequiredViewAsType(source, R.id.invite_email_content, "field 'inviteEmailContent'", RelativeLayout.class);
    target.inviteRv = Utils.findRequiredViewAsType(source, R.id.invite_rv, "field 'inviteRv'", RecyclerView.class);
    target.inviteTv = Utils.findRequiredViewAsType(source, R.id.invite_tv, "field 'inviteTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailInviteActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so this binding no longer holds the
    // activity.
    this.target = null;

    // After this, every bound field on the activity is null, and any later use of them will fail.
    target.btnBack = null;
    target.inviteEmailEdit = null;
    target.publishHintCancle = null;
    target.intvteBgEmail = null;
    target.inviteEmailAdress = null;
    target.memberTvRight = null;
    target.inviteEmailContent = null;
    target.inviteRv = null;
    target.inviteTv = null;
  }
}
